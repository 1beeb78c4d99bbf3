// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the home screen, settings, change password, about and payment link (shared/notes/g2-home.md).
package bankserver;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BankServer s) {
    }
}
