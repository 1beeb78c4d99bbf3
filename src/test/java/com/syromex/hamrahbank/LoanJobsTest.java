/*
 * Runs the loan, installment, credit-card, deposit-ID, loan-request and gateway screens under
 * Robolectric as person 101 against a freshly reset BankServer. Each test compares what a screen
 * shows with values from the server's starting data and then checks the server's records after an
 * action. Expected dates are computed from today through Dates, so the Shamsi strings move with
 * the clock. Screens are reached from home tiles through AppTest.openTile or built directly. Some
 * tests change server data before a screen opens, so the first request sees the change. The
 * private helpers at the bottom wait for rows, dialogs and balances that arrive on the main
 * looper.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bankserver.BankServer;
import bankserver.Dates;

/** Loans, installments and their payment, credit cards, deposit ID, loan request screens. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

    /** "اقساط وام": the loan of person 101 with its values; details and installments open their screens. */
    @Test
    public void loanListShowsTheLoanAndOpensItsDetailsAndInstallments() throws Exception {
        // loggedIn resets the server, so every test starts from the same single loan of person
        // 101.
        AppTest.loggedIn("101");
        LoanAccountListActivity list = openLoanList();

        View row = row(list.findViewById(R.id.recyclerview_loanaccountlist), 0);
        assertEquals("1001003", text(row, R.id.tvaccountcode));
        assertEquals("100,000,000", text(row, R.id.tvloanaccountamount));
        // The loan's first installment fell 120 days ago; the details screen below also shows the
        // loan date, 150 days ago.
        assertEquals(Dates.shamsi(LocalDate.now().minusDays(120)), text(row, R.id.tvStartInstallmentDate));
        assertEquals("10", text(row, R.id.tvInstallmentCount));
        assertEquals("تسویه نشده", text(row, R.id.tvloanaccountstatus));

        row.findViewById(R.id.layoutshowdetailsloanaccount).performClick();
        // getNextStartedActivity hands back the intent the click queued; building the details
        // screen from it gives that screen the same extras.
        Intent details = shadowOf(list).getNextStartedActivity();
        LoanAccountDetailsActivity d = Robolectric.buildActivity(LoanAccountDetailsActivity.class, details).setup().get();
        assertEquals(Dates.shamsi(LocalDate.now().minusDays(150)), text(d, R.id.activity_lad_txtDate));
        assertEquals(Dates.shamsi(LocalDate.now().minusDays(120)), text(d, R.id.activity_lad_txtDateStart));
        assertEquals("100,000,000 ريال", text(d, R.id.activity_lad_txtAmount));
        assertEquals("2,000,000 ريال", text(d, R.id.activity_lad_txtFees));
        assertEquals("10", text(d, R.id.activity_lad_txtCount));
        // 100,000,000 split over 10 installments is 10,000,000 each, and the 2,000,000 fee over 10
        // is the 200,000 per installment on the next line.
        assertEquals("10,000,000 ريال", text(d, R.id.activity_lad_txtQ1));
        assertEquals("200,000 ريال", text(d, R.id.activity_lad_txtQFo));

        row.findViewById(R.id.layoutshowinstallmentcountloanaccount).performClick();
        Intent installments = shadowOf(list).getNextStartedActivity();
        assertEquals(InstallmentListActivity.class.getName(), installments.getComponent().getClassName());
        // The installments screen gets loan id 301 and account id 203 as string extras.
        assertEquals("301", installments.getStringExtra("_id"));
        assertEquals("203", installments.getStringExtra("_AccountID"));
    }

    /** A loan whose account has nothing left to pay shows as settled. */
    @Test
    public void loanWithNothingRemainingShowsSettled() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // addProperty replaces account 203's remaining sum before the list is opened, so the
        // list's first request already sees zero.
        server.account("203").addProperty("tblAccount_SumRemained", "0");
        LoanAccountListActivity list = openLoanList();
        assertEquals("تسویه شده", text(row(list.findViewById(R.id.recyclerview_loanaccountlist), 0), R.id.tvloanaccountstatus));
    }

    /**
     * The installments with dates, amounts and states; paying an unpaid one asks with amount and
     * fee, lists the gateways and opens the gateway's page, which answers unpaid: nothing is credited.
     */
    @Test
    public void unpaidInstallmentIsPaidThroughTheChosenGatewaysPageAndNothingIsCredited() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        InstallmentListActivity screen = openInstallments();
        RecyclerView list = screen.findViewById(R.id.recyclerview_loaninstallment);
        // All 10 installments are in the adapter, matching the loan's count of 10.
        assertEquals(10, list.getAdapter().getItemCount());

        View paid = row(list, 0);
        assertEquals("1", text(paid, R.id.tvloaninstallmentnumber));
        assertEquals(Dates.shamsi(LocalDate.now().minusDays(120)), text(paid, R.id.tvtvloaninstallmentdate));
        assertEquals(Dates.shamsi(LocalDate.now().minusDays(120)), text(paid, R.id.tvtvloaninstallmentpaymentdate));
        assertEquals("10,000,000", text(paid, R.id.tvtvloaninstallmentamount));
        assertEquals("پرداخت شده", text(paid, R.id.tvloaninstallmentstatus));
        // Row 3 is partly paid; row 4, below, is due today and has no payment date, so that column
        // is empty.
        assertEquals("کامل پرداخت نشده", text(row(list, 3), R.id.tvloaninstallmentstatus));
        View unpaid = row(list, 4);
        assertEquals(Dates.shamsi(LocalDate.now()), text(unpaid, R.id.tvtvloaninstallmentdate));
        assertEquals("", text(unpaid, R.id.tvtvloaninstallmentpaymentdate));
        assertEquals("پرداخت نشده", text(unpaid, R.id.tvloaninstallmentstatus));

        // Tapping the status of an unpaid row opens the payment confirmation dialog.
        unpaid.findViewById(R.id.tvloaninstallmentstatus).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) shown(d -> d instanceof android.app.AlertDialog
                && "پرداخت قسط".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle())));
        String message = String.valueOf(shadowOf(ask).getMessage());
        assertTrue(message, message.contains("مبلغ : 10,000,000") && message.contains("کارمزد : 200,000 ريال"));
        // In this dialog the negative button is the one that goes on to choosing a gateway, as the
        // next lines rely on.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The fund's two gateways are listed in server order.
        ListView gateways = (ListView) shown(d -> d.findViewById(R.id.lstselectbank) != null).findViewById(R.id.lstselectbank);
        assertEquals(Arrays.asList("زرین پال", "رایان پی"), rowTexts(gateways, R.id.tvportname));
        // A null view is enough here; position 0 picks the first gateway.
        gateways.performItemClick(null, 0, 0);

        Intent browser = AppTest.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = browser.getData().toString();
        // The browser address points at the test server, so the test can fetch the page itself.
        assertTrue(url, url.startsWith(server.url() + "/"));
        String page = AppTest.fetch(url);
        // 10,000,000 installment plus the 200,000 fee gives the 10200000 charged.
        assertTrue(page, page.contains("زرین پال") && page.contains("10200000") && page.contains("پرداخت نشده"));

        JsonObject payment = server.list("gatewayPayments").get(0).getAsJsonObject();
        assertEquals("203", BankServer.str(payment, "tblAccount_ID"));
        assertEquals("10200000", BankServer.str(payment, "amount"));
        assertEquals("unpaid", BankServer.str(payment, "status"));
        // Because the gateway answered unpaid, installment 3015 keeps status "0" and account 203's
        // remaining sum stays 66,000,000.
        assertEquals("0", BankServer.str(server.find("installments", "tblLoanInstallment_ID", "3015"), "tblLoanInstallment_Status"));
        assertEquals("66000000", BankServer.str(server.account("203"), "tblAccount_SumRemained"));
    }

    /** A fund that offers no gateway: paying says so and no chooser opens. */
    @Test
    public void payingWithoutGatewaysSaysNoneWasFound() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // Index 1 goes first: with two gateways, remove(1) leaves one at index 0 and remove(0)
        // then empties the array; the other order would look for index 1 in a one-element array.
        server.fund("5").getAsJsonArray("gateways").remove(1);
        server.fund("5").getAsJsonArray("gateways").remove(0);
        InstallmentListActivity screen = openInstallments();
        row(screen.findViewById(R.id.recyclerview_loaninstallment), 4).findViewById(R.id.tvloaninstallmentstatus).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) shown(d -> d instanceof android.app.AlertDialog
                && "پرداخت قسط".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle())));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("درگاهی یافت نشد", AppTest.toastText(R.id.activity_error_message_txt));
        // Every shown dialog either has no gateway list or is no longer showing, so no chooser is
        // left open.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d.findViewById(R.id.lstselectbank) == null || !d.isShowing());
        // No gateway payment record was created.
        assertEquals(0, server.list("gatewayPayments").size());
    }

    /**
     * "کارت اعتباری": the card, its balance, an increase and a decrease that change the balance,
     * and the transactions between two picked dates, the new ones among them.
     */
    @Test
    public void creditCardShowsBalanceChargesDecreasesAndTransactions() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        CreditCardBalanceActivity screen = AppTest.openTile(AppTest.home(), "کارت اعتباری", CreditCardBalanceActivity.class);
        ViewPager pager = screen.findViewById(R.id.my_pager);
        // One child page in the pager means one card is shown.
        AppTest.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 1);
        View card = pager.getChildAt(0);
        assertEquals("علی رضایی", text(card, R.id.tvfullnamecreditcard));
        assertEquals("۶۲۱۹-۸۶۱۰-۱۲۳۴-۵۶۷۸", text(card, R.id.tvcardnumbercreditcard));
        // Balances are shown grouped and in Persian digits; balance() opens and closes the balance
        // dialog to read it.
        assertEquals("۳,۰۰۰,۰۰۰", balance(card));

        card.findViewById(R.id.layoutincreasecreditcard).performClick();
        Dialog increase = shown(d -> d.findViewById(R.id.edamountincreaseceditcard) != null);
        TextView amount = increase.findViewById(R.id.edamountincreaseceditcard);
        amount.setText("500000");
        // The amount field regroups and converts digits as they are typed.
        assertEquals("۵۰۰,۰۰۰", amount.getText().toString());
        increase.findViewById(R.id.btninsertincreasecreditcard).performClick();
        AppTest.waitUntil(() -> "شارژ انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
        // 3,000,000 + 500,000 = 3,500,000 on the server and on screen.
        assertEquals("3500000", BankServer.str(server.find("creditCards", "id", "401"), "availableBalance"));
        assertEquals("۳,۵۰۰,۰۰۰", balance(card));

        card.findViewById(R.id.layoutdecreasecreditcard).performClick();
        Dialog decrease = shown(d -> d.findViewById(R.id.edamountdecreaseceditcard) != null);
        ((TextView) decrease.findViewById(R.id.edamountdecreaseceditcard)).setText("200000");
        decrease.findViewById(R.id.btninsertdecreasecreditcard).performClick();
        AppTest.waitUntil(() -> "کاهش شارژ انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
        // 3,500,000 − 200,000 = 3,300,000.
        assertEquals("۳,۳۰۰,۰۰۰", balance(card));

        LocalDate from = LocalDate.now().minusDays(40);
        // A Jalali day above 29 is moved back two days: 31 becomes 29 and 30 becomes 28, a day
        // every Jalali month has. pickDate turns year, month and then day, and the month wheel's
        // listener sets the day wheel's range.
        if (Dates.toJalali(from)[2] > 29) from = from.minusDays(2);
        AppTest.pickDate(card.findViewById(R.id.imgfromdatecreditcard), from);
        assertEquals(Dates.shamsi(from), text(card, R.id.tvfromdatecreditcard));
        // The end date is not picked and keeps today.
        assertEquals(Dates.todayShamsi(), text(card, R.id.tvtodatecreditcard));
        card.findViewById(R.id.btnshowtransactioncreditcard).performClick();
        RecyclerView rows = shown(d -> d.findViewById(R.id.recyclerview_transactionlist) != null).findViewById(R.id.recyclerview_transactionlist);
        // Four rows: the two starting transactions, both within the last 40 days, plus today's
        // increase and decrease.
        AppTest.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View r = row(rows, i);
            seen.add(text(r, R.id.tvtypetransaction) + " " + text(r, R.id.tvamounttransaction) + " " + text(r, R.id.tvdatetransaction));
        }
        // The transaction list shows dates without slashes, so the expected strings drop them too.
        String today = Dates.todayShamsi().replace("/", "");
        assertEquals(Arrays.asList("شارژ 5,000,000 " + Dates.shamsi(LocalDate.now().minusDays(30)).replace("/", ""),
                "خرید 2,000,000 " + Dates.shamsi(LocalDate.now().minusDays(12)).replace("/", ""),
                "افزایش 500,000 " + today, "کاهش 200,000 " + today), seen);
    }

    /** With two cards, the dates picked on the first card show on it and its transactions are asked for from them. */
    @Test
    public void datesPickedOnTheFirstOfTwoCardsAreItsOwn() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // deepCopy keeps the new card's changes out of card 401's record.
        JsonObject second = server.find("creditCards", "id", "401").deepCopy();
        second.addProperty("id", "402");
        second.addProperty("number", "6219861087654321");
        server.list("creditCards").add(second);
        CreditCardBalanceActivity screen = AppTest.openTile(AppTest.home(), "کارت اعتباری", CreditCardBalanceActivity.class);
        ViewPager pager = screen.findViewById(R.id.my_pager);
        // Two pages, one for each card.
        AppTest.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        View card = pager.getChildAt(0);

        LocalDate from = LocalDate.now().minusDays(40);
        if (Dates.toJalali(from)[2] > 29) from = from.minusDays(2);
        AppTest.pickDate(card.findViewById(R.id.imgfromdatecreditcard), from);
        assertEquals(Dates.shamsi(from), text(card, R.id.tvfromdatecreditcard));
        card.findViewById(R.id.btnshowtransactioncreditcard).performClick();
        RecyclerView rows = shown(d -> d.findViewById(R.id.recyclerview_transactionlist) != null).findViewById(R.id.recyclerview_transactionlist);
        // Two rows: the starting transactions that fall inside the picked range, with no charge
        // made in this test.
        AppTest.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("شارژ", text(row(rows, 0), R.id.tvtypetransaction));
    }

    /** A decrease beyond the balance is refused and changes nothing. */
    @Test
    public void decreaseBeyondTheBalanceIsRefused() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        CreditCardBalanceActivity screen = Robolectric.buildActivity(CreditCardBalanceActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.my_pager);
        AppTest.waitUntil(() -> pager.getChildCount() == 1);
        pager.getChildAt(0).findViewById(R.id.layoutdecreasecreditcard).performClick();
        Dialog decrease = shown(d -> d.findViewById(R.id.edamountdecreaseceditcard) != null);
        ((TextView) decrease.findViewById(R.id.edamountdecreaseceditcard)).setText("3000001");
        decrease.findViewById(R.id.btninsertdecreasecreditcard).performClick();
        AppTest.waitUntil(() -> "متاسفانه کاهش شارژ انجام نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3000000", BankServer.str(server.find("creditCards", "id", "401"), "availableBalance"));
        // Still only the two starting transactions, so the refused decrease recorded nothing.
        assertEquals(2, server.list("cardTransactions").size());
    }

    /** "دریافت شناسه واریز": the picked account's code is shown as its deposit ID. */
    @Test
    public void depositIdShowsThePickedAccountsCode() throws Exception {
        AppTest.loggedIn("101");
        GetDepositIDActivity screen = AppTest.openTile(AppTest.home(), "دریافت شناسه واریز", GetDepositIDActivity.class);

        screen.findViewById(R.id.layoutselectnumberaccount).performClick();
        ListView accounts = (ListView) shown(d -> d.findViewById(R.id.lstselecttransfer) != null).findViewById(R.id.lstselecttransfer);
        // Each row reads type*code, for the three active accounts loggedIn stored, in the order
        // they were stored.
        assertEquals(Arrays.asList("پس انداز*1001001", "جاری*1001002", "وام*1001003"), rowTexts(accounts, android.R.id.text1));
        // Position 1 picks the second account in the list.
        accounts.performItemClick(null, 1, 1);
        assertEquals("جاری*1001002", text(screen, R.id.tvnumberaccount));
        screen.findViewById(R.id.btngetid).performClick();
        // The deposit ID shown is the chosen account's code with the type removed.
        assertEquals("1001002", text(screen, R.id.tvshowid));
    }

    /** The loan-request times, active or not by the server's time. */
    @Test
    public void loanRequestTimesAreActiveOrInactiveByTheServersTime() throws Exception {
        AppTest.loggedIn("101");
        LoanRequestTimeActivity screen = Robolectric.buildActivity(LoanRequestTimeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_getloanlisttime);
        AppTest.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View open = row(list, 0);
        // Dates are expected in Persian digits: the first period runs from yesterday 08:00 to
        // tomorrow 20:00, so it holds now and shows as active.
        assertEquals(" تاریخ " + AppTest.persian(Dates.shamsi(LocalDate.now().minusDays(1))) + "-- زمان ۰۸:۰۰:۰۰", text(open, R.id.tvstarttimeloan));
        assertEquals(" تاریخ " + AppTest.persian(Dates.shamsi(LocalDate.now().plusDays(1))) + "-- زمان ۲۰:۰۰:۰۰", text(open, R.id.tvendtimeloan));
        assertEquals("فعال", text(open, R.id.tvstatusloantime));
        assertEquals("غیرفعال", text(row(list, 1), R.id.tvstatusloantime));
    }

    /** The loan request: its conditions dialog opens and closes, and the amount is grouped as typed. */
    @Test
    public void loanRequestShowsConditionsAndGroupsTheAmount() throws Exception {
        AppTest.loggedIn("101");
        LoanrequestActivity screen = Robolectric.buildActivity(LoanrequestActivity.class).setup().get();
        screen.findViewById(R.id.tvconditionloanrequest).performClick();
        Dialog conditions = shown(d -> d.findViewById(R.id.btnalertcondition) != null);
        conditions.findViewById(R.id.btnalertcondition).performClick();
        // The dismiss runs on the main looper, so it is idled before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(!conditions.isShowing());

        TextView amount = screen.findViewById(R.id.edpriceloanrequest);
        // Persian digits typed in come back as grouped ASCII digits.
        amount.setText("۱۲۵۰۰۰۰");
        assertEquals("1,250,000", amount.getText().toString());
    }

    /** The gateway screen lists the gateways held in PublicMethods.loanPortList. */
    @Test
    public void loanPortListsTheHeldGateways() throws Exception {
        AppTest.loggedIn("101");
        // loanPortList is static and shared by every test in the JVM, so it is saved here and
        // restored in finally, even when an assertion fails.
        List<LoanPortBuilder> saved = PublicMethods.loanPortList;
        PublicMethods.loanPortList = Arrays.asList(new LoanPortBuilder("1", "11", "بانک ملت", "t1", "u1", "p1"),
                new LoanPortBuilder("2", "12", "بانک ملی", "t2", "u2", "p2"));
        try {
            LoanPortActivity screen = Robolectric.buildActivity(LoanPortActivity.class).setup().get();
            assertEquals("انتخاب درگاه پرداخت", text(screen, R.id.tvtitle));
            assertEquals(Arrays.asList("بانک ملت", "بانک ملی"), rowTexts(screen.findViewById(R.id.activity_loanport_lst), R.id.txtTitle));
        } finally {
            PublicMethods.loanPortList = saved;
        }
    }

    // ---------------------------------------------------------------- steps

    /** From the home tile "اقساط وام" to the loan list with its one row. */
    private static LoanAccountListActivity openLoanList() throws Exception {
        LoanAccountListActivity list = AppTest.openTile(AppTest.home(), "اقساط وام", LoanAccountListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview_loanaccountlist);
        // The person has one loan, so the list is ready once its adapter holds one item.
        AppTest.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        return list;
    }

    /** From the loan list to the loan's installments, loaded. */
    private static InstallmentListActivity openInstallments() throws Exception {
        LoanAccountListActivity list = openLoanList();
        row(list.findViewById(R.id.recyclerview_loanaccountlist), 0).findViewById(R.id.layoutshowinstallmentcountloanaccount).performClick();
        // The installments screen is built from the intent the click queued, so it gets the loan
        // and account extras.
        InstallmentListActivity screen = Robolectric.buildActivity(InstallmentListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview_loaninstallment);
        AppTest.waitUntil(() -> rows.getAdapter() != null);
        return screen;
    }

    /** The laid-out row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        View[] found = new View[1];
        AppTest.waitUntil(() -> {
            // Scrolling on each poll makes the RecyclerView create the holder for that position;
            // idling lets layout run before the lookup.
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return (found[0] = h == null ? null : h.itemView) != null;
        });
        return found[0];
    }

    /** The texts a list adapter shows in that view of each row. */
    private static List<String> rowTexts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds a new row for every adapter item, so this reads
        // all items, not only those laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(text(list.getAdapter().getView(i, null, list), id));
        return out;
    }

    /** The last shown dialog that matches, once it is showing. */
    private static Dialog shown(java.util.function.Predicate<Dialog> match) throws Exception {
        Dialog[] found = new Dialog[1];
        AppTest.waitUntil(() -> {
            found[0] = null;
            // Every shown dialog is scanned and the last match kept, so a newer matching dialog
            // wins over an older one still showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && match.test(d)) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the card's balance, reads what the balance dialog shows, and closes it. */
    private static String balance(View card) throws Exception {
        card.findViewById(R.id.layoutremainedcreditcard).performClick();
        Dialog d = shown(x -> x.findViewById(R.id.tvshowremainedalertremained) != null);
        TextView shown = d.findViewById(R.id.tvshowremainedalertremained);
        // The balance arrives from the server after the dialog opens, so the text is awaited until
        // it is non-empty.
        AppTest.waitUntil(() -> shown.getText().length() > 0);
        String value = shown.getText().toString();
        d.findViewById(R.id.btnclosealertremained).performClick();
        // Idling lets the dismiss finish before the caller taps the next control.
        ShadowLooper.idleMainLooper();
        return value;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
