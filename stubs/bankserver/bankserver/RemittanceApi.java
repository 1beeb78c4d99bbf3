// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// remittance (transfer) requests and their files (shared/notes/g6-remittance.md).
package bankserver;

final class RemittanceApi {

    private RemittanceApi() {
    }

    static void register(BankServer s) {
    }
}
