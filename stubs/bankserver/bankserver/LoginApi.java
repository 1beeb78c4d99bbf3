// Stand-in for the fund's bank server (test support only, not part of the app): the start and
// login endpoints (shared/notes/g1-login.md §2.1).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

/** Funds, version, person login, SMS number and code, accounts, settings, permissions, forgot password. */
public final class LoginApi {
    private LoginApi() {}

    /** The app's error texts (LoginActivity maps them to its own messages). */
    public static final String NO_PERSON = "Person dont Exists";
    public static final String NO_FUND = "No response was received from the institution";

    /** Personresultlist's fields: a person row as the app reads it. */
    public static final String[] PERSON_FIELDS = {"tblPerson_ID", "tblPerson_Code", "tblPerson_Type", "tblPerson_FullName",
            "tblPerson_FatherName", "tblPerson_IdentityNo", "tblPerson_NationalCode", "tblPerson_Mobile",
            "tblPerson_UserNameSite", "tblPerson_PasswordSite", "tblPerson_PersonelCode", "tblPerson_BirthDate"};

    /** Accountresultlist's fields. */
    public static final String[] ACCOUNT_FIELDS = {"tblAccount_ID", "tblAccount__tblContract_ID", "tblAccount_Code",
            "tblAccount_Type", "tblAccount__tblPerson_ID", "tblAccount_Status", "tblAccount_OpenDate", "tblAccount_CloseDate",
            "tblAccount_SumRemained", "tblAccount_ContractCode", "tblAccount_ContractName"};

    /** Permissionsresultlist's fields (a person's "permissions" object). */
    public static final String[] PERMISSION_FIELDS = {"tblPersonPermissions_ID", "tblPersonPermissions__tblPerson_ID",
            "tblPersonPermissions_ChangePass", "tblPersonPermissions_LastChangePass", "tblPersonPermissions_AmountMove",
            "tblPersonPermissions_IBANMove", "tblPersonPermissions_RandomPassword", "tblPersonPermissions_ChangeMoblie",
            "tblPersonPermissions_ChangeAddress"};

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Where the 4-digit SMS codes (0000-9999) come from; a test may put its own in. */
    public static Random codes = new SecureRandom();

    public static void register(BankServer s) {
        // Splash's reachability check.
        s.route("GET", "/", r -> Reply.text("bank server stand-in"));

        s.route("GET", "fund/mobile", r -> {
            JsonArray funds = new JsonArray();
            for (com.google.gson.JsonElement f : s.list("funds")) funds.add(fundRow(f.getAsJsonObject()));
            return s.ok(r, funds);
        });

        // Retrofit's Gson reads a Call<String>: a quoted JSON string.
        s.route("GET", "mk/versionandroid", r -> Reply.json(new JsonPrimitive(BankServer.str(s.data(), "appVersion"))));

        s.route("GET", "person", r -> {
            if (s.fund(r.kind()) == null) return s.error(r, NO_FUND);
            JsonObject p = login(s, r);
            return p == null ? s.error(r, NO_PERSON) : s.ok(r, BankServer.pick(p, PERSON_FIELDS));
        });

        s.route("GET", "sms/getnumber", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.error(r, NO_FUND);
            return f.has("smsConfig") ? s.ok(r, f.get("smsConfig")) : s.error(r, "SMS number not found");
        });

        // The code goes by SMS to the person's mobile and, as the app expects, back in the reply.
        s.route("GET", "person/SendSmsCode", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.error(r, NO_FUND);
            JsonObject p = login(s, r);
            if (p == null) return s.wrap(r, "", NO_PERSON);
            String code = String.format(Locale.ROOT, "%04d", codes.nextInt(10000));
            s.sendSms(BankServer.str(p, "tblPerson_Mobile"), BankServer.str(f, "name") + "\nکد ورود به همراه بانک: " + code);
            return s.ok(r, code);
        });

        s.route("GET", "Account", r -> {
            JsonObject p = personOfFund(s, r, r.digits("tblPerson_ID"));
            JsonArray rows = new JsonArray();
            if (p == null) return s.wrap(r, rows, NO_PERSON);
            for (JsonObject a : s.where("accounts", "tblAccount__tblPerson_ID", BankServer.str(p, "tblPerson_ID"))) {
                rows.add(BankServer.pick(a, ACCOUNT_FIELDS));
            }
            return s.ok(r, rows);
        });

        s.route("GET", "Fund/Setting", r -> {
            if (s.fund(r.kind()) == null) return s.error(r, NO_FUND);
            String v = s.setting(r.kind(), r.param("Key", ""));
            return v == null ? s.error(r, "Setting not found") : s.ok(r, v);
        });

        s.route("GET", "Person/GetPermission", r -> {
            JsonObject p = personOfFund(s, r, r.digits("Person_ID"));
            if (p == null) return s.error(r, NO_PERSON);
            return s.ok(r, BankServer.pick(p.getAsJsonObject("permissions"), PERMISSION_FIELDS));
        });

        // By national code or mobile: a new password is set and sent by SMS.
        s.route("POST", "Person/ForgotPassword", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.wrap(r, "false", NO_FUND);
            String key = r.digits("NationalCode");
            JsonObject p = null;
            for (JsonObject q : s.where("persons", "kind", r.kind())) {
                if (!key.isEmpty() && (key.equals(BankServer.str(q, "tblPerson_NationalCode")) || key.equals(BankServer.str(q, "tblPerson_Mobile")))) p = q;
            }
            if (p == null) return s.wrap(r, "false", NO_PERSON);
            String pass = String.valueOf(100000 + RANDOM.nextInt(900000));
            p.addProperty("tblPerson_PasswordSite", pass);
            if (p.has("permissions")) {
                p.getAsJsonObject("permissions").addProperty("tblPersonPermissions_LastChangePass", Dates.nowIso());
                p.getAsJsonObject("permissions").addProperty("tblPersonPermissions_RandomPassword", "true");
            }
            s.sendSms(BankServer.str(p, "tblPerson_Mobile"), BankServer.str(f, "name") + "\nرمز عبور جدید شما: " + pass);
            return s.ok(r, "true");
        });
    }

    private static JsonObject fundRow(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.get("id").getAsInt());
        o.addProperty("name", BankServer.str(f, "name"));
        return o;
    }

    /** The person of the request's fund with that UserName (any case) and Password, or null. */
    public static JsonObject login(BankServer s, Request r) {
        String user = r.digits("UserName"), pass = r.digits("Password");
        for (JsonObject p : s.where("persons", "kind", r.kind())) {
            if (!user.isEmpty() && user.equalsIgnoreCase(BankServer.str(p, "tblPerson_UserNameSite"))
                    && pass.equals(BankServer.str(p, "tblPerson_PasswordSite"))) return p;
        }
        return null;
    }

    /** The person with that id if it belongs to the request's fund, else null. */
    public static JsonObject personOfFund(BankServer s, Request r, String id) {
        JsonObject p = s.person(id);
        return p != null && BankServer.str(p, "kind").equals(r.kind()) ? p : null;
    }
}
