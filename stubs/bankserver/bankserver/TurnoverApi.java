// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// turnover, statements, cheques and their PDFs (shared/notes/g3-turnover.md).
package bankserver;

final class TurnoverApi {

    private TurnoverApi() {
    }

    static void register(BankServer s) {
    }
}
