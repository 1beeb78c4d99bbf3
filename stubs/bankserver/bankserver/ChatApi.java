// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the chat with the fund (shared/notes/g6-remittance.md).
package bankserver;

final class ChatApi {

    private ChatApi() {
    }

    static void register(BankServer s) {
    }
}
