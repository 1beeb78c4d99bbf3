// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// loans, installments, payment gateways, credit cards and loan requests (shared/notes/g4-loans.md).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Loans and their installments, the fund's payment gateways and their payment page, credit cards,
 * the server time and the loan-request times. Accounts, loans and cards belong to a fund through
 * the person who holds the account.
 */
final class LoanApi {

    private LoanApi() {
    }

    /** Loandetailsresultlist's fields. */
    static final String[] LOAN_FIELDS = {"tblLoanDetails_ID", "tblLoanDetails__tblAccount_ID", "tblLoanDetails__tblLoanRequest_ID",
            "tblLoanDetails_RequestNumber", "tblLoanDetails__tblContract_ID", "tblLoanDetails_InstallmentType",
            "tblLoanDetails__tblLoanType_ID", "tblLoanDetails_ScoreType", "tblLoanDetails__tblPerson_ID_CalcRating1",
            "tblLoanDetails__tblPerson_ID_CalcRating2", "tblLoanDetails_ScoreValue1", "tblLoanDetails_ScoreValue2",
            "tblLoanDetails_DocWarranterType", "tblLoanDetails_DocLoanerType", "tblLoanDetails_BlockedType",
            "tblLoanDetails_PaymentDate", "tblLoanDetails_FolderNumber", "tblLoanDetails_DelayedType",
            "tblLoanDetails_BlockedAmount", "tblLoanDetails_BlockedAmountPayment", "tblLoanDetails_Amount",
            "tblLoanDetails_InstallmentCount", "tblLoanDetails_Duration", "tblLoanDetails_StartInstallmentDate",
            "tblLoanDetails_FirstInstallmentAmount", "tblLoanDetails_OtherInstallmentAmount", "tblLoanDetails_FeesAmount",
            "tblLoanDetails_FeesFirstInstallmentAmount", "tblLoanDetails_FeesOtherInstallmentAmount",
            "tblLoanDetails_InsuranceAmount", "tblLoanDetails_RelationType_Site", "tblLoanDetails_CreationDate_Shamsi",
            "tblLoanDetails_CreationDate_Miladi", "tblLoanDetails_EditionDate", "tblLoanDetails__tblUser_ID_Creator",
            "tblLoanDetails__tblUser_ID_Editor", "tblLoanDetails_FeesInstallmentType", "tblLoanDetails_AutomaticPayInstallment",
            "tblLoanDetails_VojoohAmount"};

    /** Loaninstallmentresultlist's fields. */
    static final String[] INSTALLMENT_FIELDS = {"tblLoanInstallment_ID", "tblLoanInstallment__tblLoanDetails_ID",
            "tblLoanInstallment_Number", "tblLoanInstallment_Date", "tblLoanInstallment_Amount", "tblLoanInstallment_Status",
            "tblLoanInstallment_PaymentDate", "tblLoanInstallment_PaymentAmount", "tblLoanInstallment_RelationType_Site",
            "tblLoanInstallment_SystemDate", "tblLoanInstallment_CreationDate_Shamsi", "tblLoanInstallment_CreationDate_Miladi",
            "tblLoanInstallment_EditionDate", "tblLoanInstallment__tblUser_ID_Creator", "tblLoanInstallment__tblUser_ID_Editor",
            "tblLoanInstallment_DelayedStatusPrev", "tblLoanInstallment_DelayedStatusNow", "tblLoanInstallment_PaymentAmountPrev",
            "tblLoanInstallment_LastDateOfDelayedCalculate", "tblLoanInstallment_FeesAmount", "tblLoanInstallment_PaymentAmountFees"};

    /** Creditcardbalanceresultlist's fields. */
    static final String[] CARD_FIELDS = {"id", "tblAccount_ID", "number", "firstName", "lastName", "description", "shamsi"};

    /** Transactionresultlist's fields. */
    static final String[] CARD_TRANSACTION_FIELDS = {"opCode", "amnt", "crdb", "dt", "tm", "docNo", "aqid", "row", "crdbString",
            "cardNo", "lastBal", "brCode", "flag", "amntLong", "lastBalLong"};

    /** Where the gateways' payment page lives; ToZarin/ToRayanPay answer a URL under it. */
    static final String PAY_PAGE = "stand-in/pay";

    static void register(BankServer s) {
        s.route("GET", "loan/GetByPersonID", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("PersonID"));
            if (p == null) return s.error(r, LoginApi.NO_PERSON);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("loans")) {
                JsonObject a = s.account(BankServer.str(e.getAsJsonObject(), "tblLoanDetails__tblAccount_ID"));
                if (BankServer.str(a, "tblAccount__tblPerson_ID").equals(BankServer.str(p, "tblPerson_ID"))) {
                    rows.add(BankServer.pick(e.getAsJsonObject(), LOAN_FIELDS));
                }
            }
            return s.ok(r, rows);
        });

        s.route("GET", "Account/GetOne", r -> {
            JsonObject a = accountOfFund(s, r, r.digits("tblAccount_ID"));
            return a == null ? s.error(r, "Account not found") : s.ok(r, BankServer.pick(a, LoginApi.ACCOUNT_FIELDS));
        });

        // The loan's installments by number.
        s.route("GET", "Loan/GetLoanInstallment", r -> {
            JsonObject loan = s.find("loans", "tblLoanDetails_ID", r.digits("LoanDetailsID"));
            if (loan == null || accountOfFund(s, r, BankServer.str(loan, "tblLoanDetails__tblAccount_ID")) == null) {
                return s.error(r, "Loan not found");
            }
            List<JsonObject> list = new ArrayList<>(s.where("installments", "tblLoanInstallment__tblLoanDetails_ID",
                    BankServer.str(loan, "tblLoanDetails_ID")));
            list.sort(Comparator.comparingLong(i -> number(BankServer.str(i, "tblLoanInstallment_Number"))));
            JsonArray rows = new JsonArray();
            for (JsonObject i : list) rows.add(BankServer.pick(i, INSTALLMENT_FIELDS));
            return s.ok(r, rows);
        });

        // ---------------------------------------------------------------- payment gateways

        s.route("GET", "OpenBanking/Port", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.error(r, LoginApi.NO_FUND);
            JsonArray rows = new JsonArray();
            if (f.has("gateways")) {
                for (JsonElement g : f.getAsJsonArray("gateways")) rows.add(BankServer.pick(g.getAsJsonObject(), "id", "type", "bankName"));
            }
            return s.ok(r, rows);
        });
        s.route("POST", "OpenBanking/ToZarin", r -> toGateway(s, r, "زرین پال"));
        s.route("POST", "OpenBanking/ToRayanPay", r -> toGateway(s, r, "رایان پی"));

        // The gateway's page: it shows the payment and answers "unpaid"; nothing is ever credited.
        s.route("GET", PAY_PAGE + "/*", r -> {
            JsonObject pay = s.find("gatewayPayments", "id", r.rest());
            if (pay == null) return Reply.text(404, "payment not found");
            JsonObject a = s.account(BankServer.str(pay, "tblAccount_ID"));
            return Reply.html("<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>"
                    + BankServer.esc(BankServer.str(pay, "gateway")) + "</title></head><body><h1>"
                    + BankServer.esc(BankServer.str(pay, "gateway")) + "</h1><p>حساب: " + BankServer.esc(BankServer.str(a, "tblAccount_Code"))
                    + "</p><p>مبلغ: " + BankServer.esc(BankServer.str(pay, "amount")) + " ريال</p><p id=\"status\">"
                    + BankServer.esc(BankServer.str(pay, "status")) + "</p><p>پرداخت نشده</p></body></html>");
        });

        // ---------------------------------------------------------------- credit cards

        s.route("GET", "CreditCard", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("Person_ID"));
            if (p == null) return s.error(r, LoginApi.NO_PERSON);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("creditCards")) {
                JsonObject a = s.account(BankServer.str(e.getAsJsonObject(), "tblAccount_ID"));
                if (BankServer.str(a, "tblAccount__tblPerson_ID").equals(BankServer.str(p, "tblPerson_ID"))) {
                    rows.add(BankServer.pick(e.getAsJsonObject(), CARD_FIELDS));
                }
            }
            return s.ok(r, rows);
        });

        s.route("GET", "CreditCard/Remaind", r -> {
            JsonObject c = cardOfFund(s, r, "number", r.digits("CardNumber"));
            if (c == null) return s.error(r, "Card not found");
            JsonObject o = new JsonObject();
            o.addProperty("availableBalance", BankServer.str(c, "availableBalance"));
            o.addProperty("availableBalanceSign", "+");
            o.addProperty("actualBalance", BankServer.str(c, "actualBalance"));
            o.addProperty("actualBalanceSign", "+");
            o.addProperty("errorOccur", "false");
            return s.ok(r, o);
        });

        // Between two Shamsi dates "yyyyMMdd", both included.
        s.route("GET", "CreditCard/Gettransaction", r -> {
            JsonObject c = cardOfFund(s, r, "number", r.digits("CardNumber"));
            if (c == null) return s.error(r, "Card not found");
            String from = r.digits("FromDate"), to = r.digits("ToDate");
            JsonArray rows = new JsonArray();
            for (JsonObject t : s.where("cardTransactions", "cardNo", BankServer.str(c, "number"))) {
                String dt = BankServer.str(t, "dt");
                if (dt.compareTo(from) >= 0 && dt.compareTo(to) <= 0) rows.add(BankServer.pick(t, CARD_TRANSACTION_FIELDS));
            }
            return s.ok(r, rows);
        });

        s.route("POST", "CreditCard/Charge", r -> charge(s, r, 1));
        s.route("POST", "CreditCard/DCharge", r -> charge(s, r, -1));

        // ---------------------------------------------------------------- loan request times

        // Retrofit's Gson reads a Call<String>: a quoted JSON string; the app cuts the fraction.
        s.route("GET", "mk/GetDateTime", r -> Reply.json(new JsonPrimitive(
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS")))));

        s.route("GET", "Loan/GetLoanTime", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.error(r, LoginApi.NO_FUND);
            JsonArray rows = new JsonArray();
            if (f.has("loanTimes")) {
                for (JsonElement t : f.getAsJsonArray("loanTimes")) rows.add(BankServer.pick(t.getAsJsonObject(), "id", "start", "end"));
            }
            return s.ok(r, rows);
        });
    }

    /**
     * A gateway of the fund with that name takes a payment into an account of the fund: it is
     * recorded unpaid, and the answer is the URL of its payment page ("" with an error otherwise).
     */
    private static Reply toGateway(BankServer s, Request r, String gateway) {
        JsonObject f = s.fund(r.kind());
        if (f == null) return s.wrap(r, "", LoginApi.NO_FUND);
        boolean offered = false;
        if (f.has("gateways")) {
            for (JsonElement g : f.getAsJsonArray("gateways")) offered |= BankServer.str(g.getAsJsonObject(), "bankName").equals(gateway);
        }
        if (!offered) return s.wrap(r, "", "Gateway not available");
        JsonObject a = accountOfFund(s, r, r.digits("Account_ID"));
        if (a == null) return s.wrap(r, "", "Account not found");
        long amount = number(r.digits("Amount"));
        if (amount <= 0) return s.wrap(r, "", "Invalid amount");
        JsonObject pay = new JsonObject();
        pay.addProperty("id", s.nextId("gatewayPayments", "id"));
        pay.addProperty("gateway", gateway);
        pay.addProperty("kind", r.kind());
        pay.addProperty("tblAccount_ID", BankServer.str(a, "tblAccount_ID"));
        pay.addProperty("amount", String.valueOf(amount));
        pay.addProperty("status", "unpaid");
        pay.addProperty("dateTime", Dates.nowIso());
        s.list("gatewayPayments").add(pay);
        String host = r.header("Host");
        String base = host == null || host.isEmpty() ? s.url() : "http://" + host;
        return s.ok(r, base + "/" + PAY_PAGE + "/" + BankServer.str(pay, "id"));
    }

    /** Charge (+1) or decrease (-1) a card of the fund by a positive amount; a decrease needs the balance. */
    private static Reply charge(BankServer s, Request r, int sign) {
        JsonObject c = cardOfFund(s, r, "id", r.digits("CreditCard_ID"));
        if (c == null) return s.wrap(r, "false", "Card not found");
        long amount = number(r.digits("Amount"));
        long balance = number(BankServer.str(c, "availableBalance"));
        if (amount <= 0) return s.wrap(r, "false", "Invalid amount");
        if (sign < 0 && amount > balance) return s.wrap(r, "false", "Not enough balance");
        long after = balance + sign * amount;
        c.addProperty("availableBalance", String.valueOf(after));
        c.addProperty("actualBalance", String.valueOf(number(BankServer.str(c, "actualBalance")) + sign * amount));
        String card = BankServer.str(c, "number");
        long docNo = 0;
        for (JsonElement e : s.list("cardTransactions")) docNo = Math.max(docNo, number(BankServer.str(e.getAsJsonObject(), "docNo")));
        JsonObject t = new JsonObject();
        t.addProperty("cardNo", card);
        t.addProperty("row", String.valueOf(s.where("cardTransactions", "cardNo", card).size() + 1));
        t.addProperty("opCode", sign > 0 ? "01" : "03");
        t.addProperty("amnt", String.valueOf(amount));
        t.addProperty("amntLong", String.valueOf(amount));
        t.addProperty("crdb", sign > 0 ? "C" : "D");
        t.addProperty("crdbString", sign > 0 ? "افزایش" : "کاهش");
        t.addProperty("dt", Dates.todayShamsi().replace("/", ""));
        t.addProperty("tm", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        t.addProperty("docNo", String.valueOf(docNo + 1));
        t.addProperty("lastBal", String.valueOf(after));
        t.addProperty("lastBalLong", String.valueOf(after));
        s.list("cardTransactions").add(t);
        return s.ok(r, "true");
    }

    /** The account with that id if its holder belongs to the request's fund, else null. */
    static JsonObject accountOfFund(BankServer s, Request r, String id) {
        JsonObject a = s.account(id);
        return a == null ? null : LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID")) == null ? null : a;
    }

    /** The card whose field has that value, if its account belongs to the request's fund, else null. */
    private static JsonObject cardOfFund(BankServer s, Request r, String field, String value) {
        JsonObject c = s.find("creditCards", field, value);
        return c == null || accountOfFund(s, r, BankServer.str(c, "tblAccount_ID")) == null ? null : c;
    }

    /** Whole-number text as a long, -1 when it is not one. */
    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
