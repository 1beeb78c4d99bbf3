// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// transfers and withdrawals (shared/notes/g5-transfer.md, g7-withdraw.md).
package bankserver;

final class TransferApi {

    private TransferApi() {
    }

    static void register(BankServer s) {
    }
}
