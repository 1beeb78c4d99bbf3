// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the older home screen MainActivity and GetBalanceActivity (shared/notes/g2-home.md).
package bankserver;

final class MainApi {

    private MainApi() {
    }

    static void register(BankServer s) {
    }
}
