// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the home screen, settings, change password, about and payment link (shared/notes/g2-home.md).
package bankserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** An account's balance, the SOAP Login that rebuilds the local person and accounts, password change. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(BankServer s) {
        // The balance (tblAccount_SumRemained) of any account of a person of the request's fund.
        s.route("GET", "Account/AvailableRemained", r -> {
            JsonObject a = s.account(r.digits("Account_ID"));
            if (a == null || LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID")) == null) {
                return s.error(r, "Account not found");
            }
            return s.ok(r, BankServer.str(a, "tblAccount_SumRemained"));
        });

        // "type:code:id;...;;name:personCode:personId" of the person's active accounts; a reply
        // starting with "خطا" when the fund, user, password or mobile do not match.
        s.soap("Login", r -> {
            JsonObject p = s.fund(r.kind()) == null ? null : LoginApi.login(s, r);
            String mobile = r.digits("Mobile");
            if (p == null || !mobile.isEmpty() && !mobile.equals(BankServer.str(p, "tblPerson_Mobile"))) {
                return "خطا: نام کاربری یا کلمه عبور صحیح نیست";
            }
            String id = BankServer.str(p, "tblPerson_ID");
            List<String> rows = new ArrayList<>();
            for (JsonObject a : s.where("accounts", "tblAccount__tblPerson_ID", id)) {
                if (BankServer.str(a, "tblAccount_Status").equals("0")) {
                    rows.add(BankServer.str(a, "tblAccount_Type") + ":" + BankServer.str(a, "tblAccount_Code") + ":"
                            + BankServer.str(a, "tblAccount_ID"));
                }
            }
            return String.join(";", rows) + ";;" + BankServer.str(p, "tblPerson_FullName") + ":"
                    + BankServer.str(p, "tblPerson_Code") + ":" + id;
        });

        // Sets the person's site password (the next login needs it) and stamps the change.
        s.route("POST", "Person/ChangePassword", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("tblPerson_ID"));
            String pass = r.digits("NewPass");
            if (p == null) return s.wrap(r, "false", LoginApi.NO_PERSON);
            if (pass.isEmpty()) return s.wrap(r, "false", "NewPass is empty");
            p.addProperty("tblPerson_PasswordSite", pass);
            if (p.has("permissions")) {
                p.getAsJsonObject("permissions").addProperty("tblPersonPermissions_LastChangePass", Dates.nowIso());
                p.getAsJsonObject("permissions").addProperty("tblPersonPermissions_RandomPassword", "false");
            }
            return s.ok(r, "true");
        });
    }
}
