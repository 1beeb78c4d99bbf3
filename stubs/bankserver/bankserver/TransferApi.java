// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// transfers and withdrawals (shared/notes/g5-transfer.md, g7-withdraw.md).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Fee, account and person look-up, transfer within the fund (Voucher/AddVoucher2), card and IBAN
 * inquiry (from the data's bankDirectory), today's withdrawn sum, SMS and the open-banking
 * withdrawal (OpenBanking/Transfer). Withdrawals are kept in the list "openBankingTransfers".
 */
final class TransferApi {

    private TransferApi() {
    }

    /** Accountresultlist's fields shown for someone else's account (no balance). */
    private static final String[] ACCOUNT_INFO = {"tblAccount_ID", "tblAccount__tblContract_ID", "tblAccount_Code",
            "tblAccount_Type", "tblAccount__tblPerson_ID", "tblAccount_Status", "tblAccount_OpenDate", "tblAccount_CloseDate",
            "tblAccount_ContractCode", "tblAccount_ContractName"};

    static void register(BankServer s) {
        // The card-gateway fee of the fund ("-1" when it has none).
        s.soap("getKarmozd", r -> {
            String v = s.setting(r.kind(), "karmozd");
            return v == null ? "-1" : v;
        });

        // Unknown code: an empty account (the app reads its empty status as "not found").
        s.route("GET", "Account/GetByCode", r -> {
            JsonObject a = null;
            for (JsonObject x : s.where("accounts", "tblAccount_Code", r.digits("AccountCode"))) if (ofFund(s, r, x)) a = x;
            return a == null ? s.wrap(r, BankServer.pick(null, ACCOUNT_INFO), "Account not found") : s.ok(r, BankServer.pick(a, ACCOUNT_INFO));
        });

        s.route("GET", "Person/GetOne", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("tblPerson_ID"));
            return p == null ? s.error(r, LoginApi.NO_PERSON) : s.ok(r, BankServer.pick(p,
                    "tblPerson_ID", "tblPerson_Code", "tblPerson_Type", "tblPerson_FullName", "tblPerson_FatherName"));
        });

        // Result: the tracking number (the debit voucher's code), or "" with the reason as error.
        s.route("POST", "Voucher/AddVoucher2", r -> {
            JsonObject from = s.account(r.digits("Account_ID_From")), to = s.account(r.digits("Account_ID_To"));
            long amount = amount(r.digits("Amount"));
            String why = null;
            if (!ofFund(s, r, from) || !BankServer.str(from, "tblAccount_Code").equals(r.digits("Account_Code_From"))
                    || !ofFund(s, r, to) || !BankServer.str(to, "tblAccount_Code").equals(r.digits("Account_Code_TO"))) why = "Account not found";
            else if (!active(from) || !active(to)) why = "Account is blocked";
            else if (from == to) why = "Same account";
            else if (amount <= 0) why = "Invalid amount";
            else if (amount > balance(from)) why = "Not enough balance";
            if (why != null) return s.wrap(r, "", why);
            String code = voucher(s, from, -amount, "انتقال به حساب " + BankServer.str(to, "tblAccount_Code"));
            voucher(s, to, amount, "انتقال از حساب " + BankServer.str(from, "tblAccount_Code"));
            return s.ok(r, code);
        });

        s.route("POST", "OpenBanking/IBANCard", r -> {
            JsonObject d = s.find("bankDirectory", "cardNumber", r.digits("CardNumber"));
            if (d == null) return s.error(r, "Card not found");
            JsonObject o = new JsonObject();
            o.addProperty("Iban", BankServer.str(d, "iban"));
            o.addProperty("BankName", BankServer.str(d, "bankName"));
            o.addProperty("DepositStatus", "فعال");
            o.addProperty("DepositOwners", BankServer.str(d, "firstName") + " " + BankServer.str(d, "lastName"));
            return s.ok(r, o);
        });

        s.route("POST", "OpenBanking/InquiryIBAN", r -> {
            JsonObject d = s.find("bankDirectory", "iban", r.digits("IBAN").toUpperCase(Locale.ROOT));
            if (d == null) return s.error(r, "IBAN not found");
            JsonObject o = new JsonObject(), owner = new JsonObject();
            owner.addProperty("FirstName", BankServer.str(d, "firstName"));
            owner.addProperty("LastName", BankServer.str(d, "lastName"));
            JsonArray owners = new JsonArray();
            owners.add(owner);
            o.addProperty("_IBAN", BankServer.str(d, "iban"));
            o.addProperty("BankName", BankServer.str(d, "bankName"));
            o.addProperty("DepositStatus", "فعال");
            o.addProperty("ErrorDescription", "");
            o.add("DepositOwners", owners);
            return s.ok(r, o);
        });

        // The rials this person withdrew (OpenBanking/Transfer) on that Shamsi date: a number.
        s.route("GET", "person/GetSumRemind", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("Person_ID"));
            if (p == null) return s.error(r, LoginApi.NO_PERSON);
            return s.ok(r, withdrawnOn(s, BankServer.str(p, "tblPerson_ID"), r.digits("date")));
        });

        // The text goes to the mobile on file of the person named in the body.
        s.route("POST", "SMS/SmsSend", r -> {
            JsonObject b = r.jsonObject();
            JsonObject p = LoginApi.personOfFund(s, r, BankServer.str(b, "tblSMSSend__tblPerson_ID"));
            if (p == null) return s.wrap(r, "false", LoginApi.NO_PERSON);
            s.sendSms(BankServer.str(p, "tblPerson_Mobile"), BankServer.str(b, "tblSMSSend_Contant"));
            return s.ok(r, "true");
        });

        // Withdrawal to a card's IBAN or an IBAN of the bankDirectory, within the balance and what
        // is left of the daily maximum (personal AmountMove, or the fund's when that is "0").
        s.route("POST", "OpenBanking/Transfer", r -> {
            JsonObject b = r.jsonObject();
            JsonObject a = s.account(BankServer.str(b, "account_ID"));
            JsonObject p = a == null ? null : LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID"));
            JsonObject dest = s.find("bankDirectory", "iban", BankServer.str(b, "destinationAccountNumber").toUpperCase(Locale.ROOT));
            long amount = amount(BankServer.str(b, "amount"));
            String why = null;
            if (p == null || !BankServer.str(a, "tblAccount_Code").equals(BankServer.str(b, "account_Code"))) why = "Account not found";
            else if (!active(a) || BankServer.str(a, "tblAccount_Type").equals("2")) why = "Account cannot be debited";
            else if (dest == null) why = "Destination not found";
            else if (amount <= 0) why = "Invalid amount";
            else if (amount > balance(a)) why = "Not enough balance";
            else if (amount > dailyMax(s, r, p) - withdrawnOn(s, BankServer.str(p, "tblPerson_ID"), Dates.todayShamsi())) why = "Above the daily maximum";
            JsonObject o = new JsonObject();
            o.addProperty("amount", String.valueOf(amount));
            o.addProperty("destinationAccountNumber", BankServer.str(b, "destinationAccountNumber"));
            o.addProperty("sourceAccountNumber", BankServer.str(b, "account_Code"));
            if (why != null) {
                o.addProperty("erro", why);
                return s.ok(r, o);
            }
            String id = s.nextId("openBankingTransfers", "id");
            String trace = String.valueOf(880000000L + Long.parseLong(id));
            String doc = voucher(s, a, -amount, "برداشت به " + BankServer.str(dest, "iban") + " " + BankServer.str(b, "description"));
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("tblPerson_ID", BankServer.str(p, "tblPerson_ID"));
            t.addProperty("tblAccount_ID", BankServer.str(a, "tblAccount_ID"));
            t.addProperty("amount", amount);
            t.addProperty("date", Dates.todayShamsi());
            t.addProperty("traceNumber", trace);
            t.addProperty("iban", BankServer.str(dest, "iban"));
            t.addProperty("name", BankServer.str(b, "destinationAccountName"));
            t.addProperty("description", BankServer.str(b, "description"));
            s.list("openBankingTransfers").add(t);
            o.addProperty("id", id);
            o.addProperty("traceNumber", trace);
            o.addProperty("masseg", "عملیات با موفقیت انجام شد");
            o.addProperty("erro", "");
            o.addProperty("destinationBank", BankServer.str(dest, "bankName"));
            JsonArray banks = s.fund(r.kind()).getAsJsonArray("bankAccounts");
            o.addProperty("sourceBank", banks == null || banks.size() == 0 ? "" : BankServer.str(banks.get(0).getAsJsonObject(), "name"));
            o.addProperty("docNumberGH", doc);
            return s.ok(r, o);
        });
    }

    /** The account exists and its person belongs to the request's fund. */
    private static boolean ofFund(BankServer s, Request r, JsonObject a) {
        return a != null && LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID")) != null;
    }

    private static boolean active(JsonObject a) { return BankServer.str(a, "tblAccount_Status").equals("0"); }

    private static long balance(JsonObject a) { return amount(BankServer.str(a, "tblAccount_SumRemained")); }

    /** A whole number of rials (separators dropped), or -1 when it is not one. */
    private static long amount(String v) {
        try {
            return Long.parseLong(v.replace(",", "").trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long dailyMax(BankServer s, Request r, JsonObject p) {
        String own = p.has("permissions") ? BankServer.str(p.getAsJsonObject("permissions"), "tblPersonPermissions_AmountMove") : "";
        if (own.isEmpty()) return 0;
        return amount(own.equals("0") ? String.valueOf(s.setting(r.kind(), "MaximumAmountForSatnaPayaSite")) : own);
    }

    private static long withdrawnOn(BankServer s, String personId, String shamsi) {
        long sum = 0;
        for (JsonObject t : s.where("openBankingTransfers", "tblPerson_ID", personId)) {
            if (BankServer.str(t, "date").equals(shamsi)) sum += t.get("amount").getAsLong();
        }
        return sum;
    }

    /**
     * Adds (credit, delta > 0) or takes (debit) the amount on the account and appends its voucher;
     * returns the voucher's code.
     */
    private static String voucher(BankServer s, JsonObject a, long delta, String description) {
        String accountId = BankServer.str(a, "tblAccount_ID");
        long remained = balance(a) + delta;
        a.addProperty("tblAccount_SumRemained", String.valueOf(remained));
        JsonObject v = new JsonObject();
        String code = s.nextId("vouchers", "tblVoucher_Code");
        v.addProperty("tblVoucher_ID", s.nextId("vouchers", "tblVoucher_ID"));
        v.addProperty("tblVoucher__tblAccount_ID", accountId);
        v.addProperty("tblVoucher_Code", code);
        v.addProperty("tblVoucher_Type", "1");
        v.addProperty("tblVoucher_Date", Dates.todayShamsi());
        v.addProperty("tblVoucher_Time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        v.addProperty("tblVoucher_Amount", String.valueOf(Math.abs(delta)));
        v.addProperty("tblVoucher_Nature", delta > 0 ? "1" : "0");
        v.addProperty("tblVoucher_Row", String.valueOf(s.where("vouchers", "tblVoucher__tblAccount_ID", accountId).size() + 1));
        v.addProperty("tblVoucher_SumRemainedAmount", String.valueOf(remained));
        v.addProperty("tblVoucher_Description", description);
        s.list("vouchers").add(v);
        return code;
    }
}
