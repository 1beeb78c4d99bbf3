// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// turnover, statements, cheques and their PDFs (shared/notes/g3-turnover.md).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Voucher/GetByCount, Voucher (date range), Cheque/GetByDate and Cheque/GetByNumber. The app's
 * SOAP calls of these screens (GetTurnOver, GetVoucherListFile, DeletePdfFile, ChequeStatus) and
 * its PdfFiles download are never reached, so they have no endpoint here. "No data" is a null
 * result, as the app reads it.
 */
final class TurnoverApi {

    private TurnoverApi() {
    }

    static final String NO_ACCOUNT = "Account not found";
    static final String NO_DATA = "No data";

    /** Turnoverresultlist's fields. */
    static final String[] VOUCHER_FIELDS = {"tblVoucher_ID", "tblVoucher_Type", "tblVoucher__tblAccount_ID", "tblVoucher_Code",
            "tblVoucher_Date", "tblVoucher_Time", "tblVoucher_Amount", "tblVoucher_Nature", "tblVoucher_Row",
            "tblVoucher_InstallmentNumber", "tblVoucher__tblFishPage_ID", "tblFishPage_Number", "tblCheque_Number",
            "tblVoucher__tblCheque_ID", "tblVoucher_Description", "tblAccountCode", "tblVoucher_SumRemainedAmount", "fishPageID"};

    static void register(BankServer s) {
        // The last `count` vouchers of the account, newest first.
        s.route("GET", "Voucher/GetByCount", r -> {
            JsonObject a = account(s, r);
            if (a == null) return s.error(r, NO_ACCOUNT);
            List<JsonObject> all = vouchers(s, a);
            Collections.reverse(all);
            int n = Math.max(0, Integer.parseInt(r.digits("count")));
            return rows(s, r, all.subList(0, Math.min(n, all.size())));
        });

        // The account's vouchers dated FromDate..ToDate (Shamsi, both included), oldest first.
        s.route("GET", "Voucher", r -> {
            JsonObject a = account(s, r);
            if (a == null) return s.error(r, NO_ACCOUNT);
            LocalDate from = Dates.fromShamsi(r.param("FromDate", "")), to = Dates.fromShamsi(r.param("ToDate", ""));
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject v : vouchers(s, a)) {
                LocalDate d = Dates.fromShamsi(BankServer.str(v, "tblVoucher_Date"));
                if (!d.isBefore(from) && !d.isAfter(to)) in.add(v);
            }
            return rows(s, r, in);
        });

        // The cheques the account delivered, by delivery date (Type 1) or due date (Type 2).
        s.route("GET", "Cheque/GetByDate", r -> {
            JsonObject a = account(s, r);
            if (a == null) return s.error(r, NO_ACCOUNT);
            String field = r.digits("Type").equals("2") ? "tblCheque_DueDate" : "tblCheque_DeliveryDate";
            LocalDate from = Dates.fromShamsi(r.param("FromDate", "")), to = Dates.fromShamsi(r.param("ToDate", ""));
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject c : cheques(s, a)) {
                LocalDate d = LocalDate.parse(BankServer.str(c, field).substring(0, 10));
                if (!d.isBefore(from) && !d.isAfter(to)) in.add(c);
            }
            in.sort(Comparator.comparing((JsonObject c) -> BankServer.str(c, field)).thenComparing(c -> num(c, "tblCheque_ID")));
            return chequeRows(s, r, in);
        });

        // The account's cheques with that number, each with its status history.
        s.route("GET", "Cheque/GetByNumber", r -> {
            JsonObject a = account(s, r);
            if (a == null) return s.error(r, NO_ACCOUNT);
            return chequeRows(s, r, BankServer.where(array(cheques(s, a)), "tblCheque_Number", r.digits("Number")));
        });
    }

    /** The request's AccountID if it belongs to a person of the request's fund, else null. */
    private static JsonObject account(BankServer s, Request r) {
        JsonObject a = s.account(r.digits("AccountID"));
        JsonObject p = a == null ? null : LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID"));
        return p == null ? null : a;
    }

    /**
     * The account's vouchers, oldest first, as the app reads them: the row number and the balance
     * after each one follow from the vouchers before it (a loan account's balance is what is owed).
     */
    static List<JsonObject> vouchers(BankServer s, JsonObject account) {
        List<JsonObject> list = s.where("vouchers", "tblVoucher__tblAccount_ID", BankServer.str(account, "tblAccount_ID"));
        list.sort(Comparator.comparing((JsonObject v) -> Dates.fromShamsi(BankServer.str(v, "tblVoucher_Date")))
                .thenComparing(v -> BankServer.str(v, "tblVoucher_Time")).thenComparing(v -> num(v, "tblVoucher_ID")));
        boolean loan = BankServer.str(account, "tblAccount_Type").equals("2");
        long balance = 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list) {
            long amount = Long.parseLong(BankServer.str(v, "tblVoucher_Amount"));
            balance += BankServer.str(v, "tblVoucher_Nature").equals("1") != loan ? amount : -amount;
            JsonObject row = BankServer.pick(v, VOUCHER_FIELDS);
            row.addProperty("tblVoucher_Row", String.valueOf(out.size() + 1));
            row.addProperty("tblAccountCode", BankServer.str(account, "tblAccount_Code"));
            row.addProperty("tblVoucher_SumRemainedAmount", String.valueOf(balance));
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> cheques(BankServer s, JsonObject account) {
        return s.where("cheques", "tblCheque__tblAccount_ID_Deliver", BankServer.str(account, "tblAccount_ID"));
    }

    private static Reply rows(BankServer s, Request r, List<JsonObject> rows) {
        return rows.isEmpty() ? s.error(r, NO_DATA) : s.ok(r, array(rows));
    }

    private static Reply chequeRows(BankServer s, Request r, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) out.add(c.deepCopy());
        return rows.isEmpty() ? s.error(r, NO_DATA) : s.ok(r, out);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) a.add(e);
        return a;
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(BankServer.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
