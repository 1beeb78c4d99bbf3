// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the older home screen MainActivity and GetBalanceActivity (shared/notes/g2-home.md).
package bankserver;

/** The remittance and internal-transfer switches MainActivity asks (asmx GET, answered from the fund's settings). */
final class MainApi {

    private MainApi() {
    }

    static void register(BankServer s) {
        for (String key : new String[]{"AllowTransferRequest", "AllowTransferWithInternalAccount"}) {
            s.soap(key, r -> "true".equalsIgnoreCase(s.setting(r.kind(), key)) ? "true" : "false");
        }
    }
}
