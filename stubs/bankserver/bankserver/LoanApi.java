// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// loans, installments, payment gateways, credit cards and loan requests (shared/notes/g4-loans.md).
package bankserver;

final class LoanApi {

    private LoanApi() {
    }

    static void register(BankServer s) {
    }
}
