/*
 * Robolectric tests for the turnover, statement, cheque list, cheque status, archive and payment
 * log screens, each opened through AppTest.openTile from a logged-in home screen. search fills a
 * statement or cheque-list form and waits for the bottom sheet that follows Show. selectAccount
 * picks a spinner entry by its number. cards, rows and texts read the shown rows into lists of
 * strings, and those lists are compared whole against expected lists. The expected dates come from
 * day, so they move with today's date, and the archive test reuses the PDFs that search causes the
 * screens to write.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import bankserver.BankServer;
import bankserver.Dates;

/** Turnover, statement, cheque list, cheque status, archive and payment log, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverJobsTest {

    /**
     * The no-result message; the screens with no stored accounts show it with a trailing period,
     * hence NO_DATA + ".".
     */
    private static final String NO_DATA = "اطلاعاتی یافت نشد";

    @Test
    public void turnoverShowsTheLastVouchersOfTheAccountNewestFirst() throws Exception {
        AppTest.loggedIn("101");
        GetTurnOverActivity screen = AppTest.openTile(AppTest.home(), "مشاهده گردش حساب", GetTurnOverActivity.class);
        // Account 1001001 is picked by its number, not by its position in the spinner.
        selectAccount(screen, R.id.activity_get_turnover_spinner, "1001001");
        screen.findViewById(R.id.layout3turnover).performClick();
        screen.findViewById(R.id.activity_get_turnover_btnShow).performClick();

        ListView list = screen.findViewById(R.id.activity_get_turnover_lstTurnover);
        // The adapter is set only once the server answers, so its presence marks the end of the
        // request.
        AppTest.waitUntil(() -> list.getAdapter() != null);
        // Rows run newest first, each with the balance after it. The oldest, a 10,000,000 deposit,
        // leaves 28,000,000; a 3,000,000 withdrawal leaves 25,000,000; a 500,000 withdrawal leaves
        // 24,500,000.
        assertEquals(Arrays.asList(
                Arrays.asList(day(-2) + " ساعت 12:00", "مبلغ 500,000 ريال ", "برداشت", "24,500,000 ريال"),
                Arrays.asList(day(-10) + " ساعت 14:20", "مبلغ 3,000,000 ريال ", "برداشت", "25,000,000 ريال"),
                Arrays.asList(day(-19) + " ساعت 10:05", "مبلغ 10,000,000 ريال ", "واریز", "28,000,000 ريال")),
                rows(list, R.id.tvdateturnover, R.id.tvamountturnover, R.id.tvstatusturnover, R.id.tvremainedturnover));
    }

    @Test
    public void turnoverOfAnAccountWithoutVouchersSaysNoDataFound() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // Vouchers of server account 202 (local 1001002) are removed through the iterator, which
        // is the way to delete while iterating.
        for (Iterator<JsonElement> i = server.list("vouchers").iterator(); i.hasNext(); ) {
            if (BankServer.str(i.next().getAsJsonObject(), "tblVoucher__tblAccount_ID").equals("202")) i.remove();
        }
        GetTurnOverActivity screen = AppTest.openTile(AppTest.home(), "مشاهده گردش حساب", GetTurnOverActivity.class);
        selectAccount(screen, R.id.activity_get_turnover_spinner, "1001002");
        screen.findViewById(R.id.activity_get_turnover_btnShow).performClick();

        AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(NO_DATA, AppTest.toastText(R.id.activity_error_message_txt));
        // An adapter is still set, with no rows, rather than left null.
        assertEquals(0, ((ListView) screen.findViewById(R.id.activity_get_turnover_lstTurnover)).getAdapter().getCount());
    }

    /** A server that answers with an empty list: turnover drops the earlier rows and, as the statement, says nothing was found. */
    @Test
    public void anEmptyListFromTheServerSaysNoDataFound() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        MainActivityTest home = AppTest.home();
        GetTurnOverActivity turnover = AppTest.openTile(home, "مشاهده گردش حساب", GetTurnOverActivity.class);
        ListView list = turnover.findViewById(R.id.activity_get_turnover_lstTurnover);
        // A first Show fills the list, so the later empty answer has rows to clear.
        turnover.findViewById(R.id.activity_get_turnover_btnShow).performClick();
        AppTest.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        GetTurnOverListActivity statement = AppTest.openTile(home, "دریافت لیست صورتحساب", GetTurnOverListActivity.class);
        // Both voucher routes answer with an empty array from here on; the replaced handlers are
        // kept for the finally block.
        BankServer.Handler byCount = server.route("GET", "Voucher/GetByCount", r -> server.ok(r, new JsonArray()));
        BankServer.Handler byDate = server.route("GET", "Voucher", r -> server.ok(r, new JsonArray()));
        try {
            // Toasts are reset so the wait picks up only the toast caused by the next tap.
            ShadowToast.reset();
            turnover.findViewById(R.id.activity_get_turnover_btnShow).performClick();
            AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(NO_DATA, AppTest.toastText(R.id.activity_error_message_txt));
            // The earlier rows are gone, not left on screen under the message.
            assertEquals(0, list.getAdapter().getCount());
            ShadowToast.reset();
            statement.findViewById(R.id.activity_get_turnover_list_btnShowList).performClick();
            AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(NO_DATA, AppTest.toastText(R.id.activity_error_message_txt));
        } finally {
            server.route("GET", "Voucher/GetByCount", byCount);
            server.route("GET", "Voucher", byDate);
        }
    }

    /** The statement and cheque list screens send the user to Settings for all-files access only while it is not given. */
    @Test
    public void listScreensAskForAllFilesAccessOnlyWithoutIt() throws Exception {
        AppTest.loggedIn("101");
        AppTest.sharedStorage();
        Context app = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT on the manage-external-storage op means access is not given, whatever the
        // test setup granted before.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        MainActivityTest home = AppTest.home();
        // The first pass runs without access and the second with it, on the same home screen.
        for (boolean granted : new boolean[]{false, true}) {
            if (granted) AppTest.allFilesAccess();
            for (Class<? extends Activity> screenClass : Arrays.asList(ChequeListActivity.class, GetTurnOverListActivity.class)) {
                Activity screen = AppTest.openTile(home, screenClass == ChequeListActivity.class ? "دریافت لیست چک ها" : "دریافت لیست صورتحساب", screenClass);
                Intent settings = shadowOf(screen).getNextStartedActivity();
                // Without access each screen starts the system settings action; with access it
                // starts nothing, compared here as null.
                assertEquals(granted ? null : Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings == null ? null : settings.getAction());
            }
        }
    }

    @Test
    public void statementListsTheVouchersInRangeAndSavesThemAsPdf() throws Exception {
        AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        GetTurnOverListActivity screen = AppTest.openTile(AppTest.home(), "دریافت لیست صورتحساب", GetTurnOverListActivity.class);
        // Type 0 skips the type tap, and the range runs from 45 to 5 days ago. The voucher from 2
        // days ago falls outside it.
        search(screen, "1001001", 0, -45, -5, null);

        // Unlike turnover, the statement lists the vouchers oldest first; the one from 40 days ago
        // brings the balance to 18,000,000.
        assertEquals(Arrays.asList(
                Arrays.asList(day(-40), "11:30", "برداشت نقدی", "بدهکار", "2,000,000", "18,000,000"),
                Arrays.asList(day(-19), "10:05", "وصول چک 123456", "بستانکار", "10,000,000", "28,000,000"),
                Arrays.asList(day(-10), "14:20", "برداشت نقدی", "بدهکار", "3,000,000", "25,000,000")),
                cards(shownView(R.id.recyclerview_getturnoverlist), R.id.tvvoucherdate, R.id.tvvouchertime,
                        R.id.tvvoucherdescription, R.id.tvvouchernature, R.id.tvvoucheramount, R.id.tvvoucherremained));
        // One Show adds exactly one archive row, naming the account and the date range.
        dbArchive archive = new dbArchive(screen);
        assertEquals(1, (int) archive.Count());
        assertEquals("صورتحساب 1001001", archive.tblArchive_Name(0));
        assertEquals("از تاریخ " + day(-45) + " تا تاریخ " + day(-5), archive.tblArchive_Date(0));
        // The PDF must lie in that folder under external storage and contain each balance.
        String pdf = pdfText(archive.tblArchive_Path(0), "Download/HamrahBank/");
        for (String amount : new String[]{"18,000,000", "28,000,000", "25,000,000"}) assertTrue(pdf.contains(amount));
    }

    @Test
    public void chequeListShowsTheChequesDeliveredInRangeAndSavesThemAsPdf() throws Exception {
        AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        ChequeListActivity screen = AppTest.openTile(AppTest.home(), "دریافت لیست چک ها", ChequeListActivity.class);
        // The search uses the delivery-date type, over 40 to 4 days ago.
        search(screen, "1001001", R.id.layoutdeliverydatecheque, -40, -4, null);

        // Both cheques were delivered inside that range; the second is due 15 days from now and is
        // still held.
        assertEquals(Arrays.asList(
                Arrays.asList("123456", day(-35), day(-20), "10,000,000", "وصول شده", "ملی تهران 017"),
                Arrays.asList("654321", day(-5), day(15), "7,500,000", "نزد صندوق", "ملت تهران 012")),
                chequeRows());
        dbArchive archive = new dbArchive(screen);
        assertEquals(1, (int) archive.Count());
        assertEquals("لیست چکهای 1001001 (تاریخ سررسید)", archive.tblArchive_Name(0));
        assertEquals("از تاریخ " + day(-40) + " تا تاریخ " + day(-4), archive.tblArchive_Date(0));
        String pdf = pdfText(archive.tblArchive_Path(0), "Download/HamrahBank/");
        assertTrue(pdf.contains("123456") && pdf.contains("654321") && pdf.contains("7,500,000"));
    }

    /** By due date; a cheque with no status yet shows none, not the status of the cheque before it. */
    @Test
    public void chequeListByDueDateShowsEachChequesOwnLastStatus() throws Exception {
        AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        ChequeListActivity screen = AppTest.openTile(AppTest.home(), "دریافت لیست چک ها", ChequeListActivity.class);
        // The search uses the other date type, over 25 days ago to 12 days ahead. Cheque 654321,
        // due in 15 days, falls outside; 888002, due in 10, falls inside.
        search(screen, "1001001", R.id.layoutreceivedatecheque, -25, 12, null);

        // Cheque 888002 has no status yet, so its status cell is empty.
        assertEquals(Arrays.asList(
                Arrays.asList("123456", day(-35), day(-20), "10,000,000", "وصول شده", "ملی تهران 017"),
                Arrays.asList("888002", day(-2), day(10), "3,200,000", "", "صادرات اصفهان 019")),
                chequeRows());
    }

    @Test
    public void chequeStatusShowsTheLastStatusOfTheCheque() throws Exception {
        AppTest.loggedIn("101");
        ChequeStatusActivity screen = AppTest.openTile(AppTest.home(), "استعلام وضعیت چک", ChequeStatusActivity.class);
        selectAccount(screen, R.id.activity_cheque_Status_spinner, "1001001");
        TextView label = screen.findViewById(R.id.activity_cheque_status_lblChequeStatus);
        View show = screen.findViewById(R.id.activity_cheque_status_btnShowChequeStatus);

        // With no number the check runs before any request, so the label is set at once.
        show.performClick();
        assertEquals("کاربر گرامی، شماره چک الزامی است.", label.getText().toString());

        ((TextView) screen.findViewById(R.id.activity_cheque_status_txtChequeNumber)).setText("123456");
        show.performClick();
        // The status comes from the server, so the test waits for the label to fill.
        AppTest.waitUntil(() -> label.getText().length() > 0);
        assertEquals("وصول شده", label.getText().toString());
    }

    /** A member with no stored accounts: Show on the cheque list, statement, cheque status and turnover finds nothing. */
    @Test
    public void withoutStoredAccountsShowSaysNoDataFound() throws Exception {
        AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        new dbAccounts(RuntimeEnvironment.getApplication()).dbAccounts_Delete();
        MainActivityTest home = AppTest.home();
        for (Class<? extends Activity> screenClass : Arrays.asList(ChequeListActivity.class, GetTurnOverListActivity.class)) {
            Activity screen = AppTest.openTile(home, screenClass == ChequeListActivity.class ? "دریافت لیست چک ها" : "دریافت لیست صورتحساب", screenClass);
            // Dates are picked even though no account exists, so the screens get as far as the
            // account check.
            AppTest.pickDate(screen.findViewById(R.id.imgfromdate), LocalDate.now().minusDays(30));
            AppTest.pickDate(screen.findViewById(R.id.imgtodate), LocalDate.now());
            screen.findViewById(screenClass == ChequeListActivity.class ? R.id.activity_cheque_list_btnShowList : R.id.activity_get_turnover_list_btnShowList).performClick();
            // toastText is called here without a layout id.
            assertEquals(NO_DATA + ".", AppTest.toastText());
            // The reset keeps the next screen's check from reading this toast.
            ShadowToast.reset();
        }
        ChequeStatusActivity status = AppTest.openTile(home, "استعلام وضعیت چک", ChequeStatusActivity.class);
        ((TextView) status.findViewById(R.id.activity_cheque_status_txtChequeNumber)).setText("123456");
        status.findViewById(R.id.activity_cheque_status_btnShowChequeStatus).performClick();
        // Cheque status shows the message in its label, not as a toast.
        assertEquals(NO_DATA + ".", ((TextView) status.findViewById(R.id.activity_cheque_status_lblChequeStatus)).getText().toString());
        AppTest.openTile(home, "مشاهده گردش حساب", GetTurnOverActivity.class).findViewById(R.id.activity_get_turnover_btnShow).performClick();
        assertEquals(NO_DATA + ".", AppTest.toastText());
    }

    @Test
    public void archiveListsTheSavedPdfsAndOpensAndDeletesThem() throws Exception {
        AppTest.loggedIn("101");
        AppTest.allFilesAccess();
        MainActivityTest home = AppTest.home();
        // The statement's bottom sheet is kept so the cheque-list search can demand a different
        // one.
        Dialog sheet = search(AppTest.openTile(home, "دریافت لیست صورتحساب", GetTurnOverListActivity.class), "1001001", 0, -45, -5, null);
        // The PDFs are named by the second they are written in.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) Thread.sleep(10);
        // Passing the earlier sheet makes the wait hold until the cheque list's own sheet shows.
        search(AppTest.openTile(home, "دریافت لیست چک ها", ChequeListActivity.class), "1001001", R.id.layoutdeliverydatecheque, -40, -4, sheet);

        ArchiveActivity screen = AppTest.openTile(home, "بایگانی", ArchiveActivity.class);
        ListView list = screen.findViewById(R.id.activity_archive_lst);
        // The archive lists the PDFs in the order they were saved.
        assertEquals(Arrays.asList(
                Arrays.asList("صورتحساب 1001001", "از تاریخ " + day(-45) + " تا تاریخ " + day(-5)),
                Arrays.asList("لیست چکهای 1001001 (تاریخ سررسید)", "از تاریخ " + day(-40) + " تا تاریخ " + day(-4))),
                rows(list, R.id.layer_archive_txt1, R.id.layer_archive_txt2));
        File statement = new File(new dbArchive(screen).tblArchive_Path(0));

        // row builds a fresh view through the adapter, so the click runs that row's listeners.
        row(list, 0).findViewById(R.id.layer_archive_view).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is served as a content URI of the app's provider, named after the file, with
        // read permission granted.
        assertEquals("content://com.syromex.hamrahbank/download/" + statement.getName(), view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the provider must report the real file size under OpenableColumns.SIZE.
        try (Cursor served = screen.getContentResolver().query(view.getData(), null, null, null, null)) {
            served.moveToFirst();
            assertEquals(statement.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }

        row(list, 0).findViewById(R.id.layer_archive_delete).performClick();
        AlertDialog confirm = AppTest.waitForAlertDialog(null);
        assertEquals("حذف شود ؟!", shadowOf(confirm).getMessage().toString());
        // The negative button is the one that deletes: the file disappears, and one archive row
        // stays.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(statement.exists());
        assertEquals(1, (int) new dbArchive(screen).Count());
        assertEquals(Arrays.asList(Arrays.asList("لیست چکهای 1001001 (تاریخ سررسید)", "از تاریخ " + day(-40) + " تا تاریخ " + day(-4))),
                rows(list, R.id.layer_archive_txt1, R.id.layer_archive_txt2));
    }

    @Test
    public void paymentLogListsTheLoggedPaymentsNewestFirst() throws Exception {
        AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();
        int[] fields = {R.id.layer_paymentlog_ghname, R.id.layer_paymentlog_type, R.id.layer_paymentlog_account,
                R.id.layer_paymentlog_amount, R.id.layer_paymentlog_port, R.id.layer_paymentlog_date,
                R.id.layer_paymentlog_time, R.id.layer_paymentlog_status, R.id.layer_paymentlog_reference};
        // Before any payment is logged, the list is empty.
        PaymentLogActivity empty = AppTest.openTile(home, "لیست تراکنش ها", PaymentLogActivity.class);
        assertEquals(0, ((ListView) empty.findViewById(R.id.activity_payment_log_lst)).getAdapter().getCount());

        // The log stores today's Iranian date from JDF, so the expected rows use the same call.
        String today = new JDF().getIranianDate();
        logPayment("واریز به حساب", "1001001", "2500000", "زرین پال", "09:05", "در انتظار پرداخت", "0");
        logPayment("پرداخت قسط", "1001003", "10000000", "رایان پی", "09:40", "پرداخت شده", "778899");
        PaymentLogActivity screen = AppTest.openTile(home, "لیست تراکنش ها", PaymentLogActivity.class);
        String fund = "صندوق قرض الحسنه امید";
        // The row logged second, at 09:40, comes first.
        assertEquals(Arrays.asList(
                Arrays.asList(fund, "پرداخت قسط", "1001003", "10000000", "رایان پی", today, "09:40", "پرداخت شده", "778899"),
                Arrays.asList(fund, "واریز به حساب", "1001001", "2500000", "زرین پال", today, "09:05", "در انتظار پرداخت", "0")),
                rows((ListView) screen.findViewById(R.id.activity_payment_log_lst), fields));
    }

    // ------------------------------------------------------------------ steps

    /**
     * On a statement or cheque-list screen: the account, the search type (a layout to tap, or 0),
     * both dates through the date picker, then "show"; returns the bottom sheet that says the PDF
     * was saved (a new one, not {@code previous}).
     */
    private static Dialog search(Activity screen, String account, int type, int fromDays, int toDays, Dialog previous) throws Exception {
        // The screen's class picks the spinner and Show button ids; every other step is the same
        // for both screens.
        boolean cheques = screen instanceof ChequeListActivity;
        selectAccount(screen, cheques ? R.id.activity_cheque_list_spinner : R.id.activity_get_turnover_list_spinner, account);
        // A type of 0 keeps the screen's default search type.
        if (type != 0) screen.findViewById(type).performClick();
        AppTest.pickDate(screen.findViewById(R.id.imgfromdate), LocalDate.now().plusDays(fromDays));
        AppTest.pickDate(screen.findViewById(R.id.imgtodate), LocalDate.now().plusDays(toDays));
        screen.findViewById(cheques ? R.id.activity_cheque_list_btnShowList : R.id.activity_get_turnover_list_btnShowList).performClick();
        // Only a showing BottomSheetDialog other than previous counts, so an older sheet still on
        // screen is not returned.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Spinner items read as type, then an asterisk, then the number, so the number is matched as a
     * suffix; the AssertionError names an account that is missing.
     */
    private static void selectAccount(Activity screen, int spinnerId, String accountNumber) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().endsWith("*" + accountNumber)) {
                spinner.setSelection(i);
                // Idling runs the selection callback before the next step reads the screen.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no account " + accountNumber);
    }

    private static List<List<String>> chequeRows() {
        return cards(shownView(R.id.recyclerview_getchequelist), R.id.tvchequenumber, R.id.tvchequedeliverydate,
                R.id.tvchequeduedate, R.id.tvchequeamount, R.id.tvchequestatus, R.id.tvchequebank);
    }

    /** A view of a showing dialog. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shownView(int id) {
        // The first showing dialog that holds the view wins; a dismissed dialog is skipped even if
        // it holds the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return (T) d.findViewById(id);
        }
        throw new AssertionError("no dialog shows that view");
    }

    /** The texts of those views in each row the list shows. */
    private static List<List<String>> cards(RecyclerView list, int... ids) {
        // A 20000-pixel-tall exact layout lets the RecyclerView bind every item; a row it did not
        // bind would give a null view holder.
        layout(list, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView, ids));
        return rows;
    }

    private static List<List<String>> rows(ListView list, int... ids) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(texts(row(list, i), ids));
        return rows;
    }

    /**
     * A null convertView makes the adapter build a new row each call, apart from whatever the list
     * shows.
     */
    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    private static List<String> texts(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size; layout keeps the view's current left and top.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
    }

    /** The Shamsi date that many days from today, as the screens show it. */
    private static String day(int daysFromToday) {
        // Dates.shamsi formats a Gregorian date in the form the screens show, so expected rows
        // follow today.
        return Dates.shamsi(LocalDate.now().plusDays(daysFromToday));
    }

    /** The text of the PDF at that path, which must lie in that folder of external storage. */
    private static String pdfText(String path, String folder) throws Exception {
        File file = new File(path);
        // Both sides are made canonical, so links or relative parts in the stored path do not
        // break the folder check.
        assertEquals(new File(Environment.getExternalStorageDirectory(), folder).getCanonicalFile(), file.getParentFile().getCanonicalFile());
        PdfReader reader = new PdfReader(path);
        try {
            StringBuilder text = new StringBuilder();
            // PdfReader numbers pages from 1, so the loop runs 1 to getNumberOfPages inclusive.
            for (int p = 1; p <= reader.getNumberOfPages(); p++) text.append(PdfTextExtractor.getTextFromPage(reader, p));
            return text.toString();
        } finally {
            reader.close();
        }
    }

    /** A payment-log row written as the payment screens write it. */
    private static void logPayment(String type, String account, String amount, String port, String time, String status, String reference) {
        Context context = RuntimeEnvironment.getApplication();
        PaymentLogBuilder row = new PaymentLogBuilder();
        // The fund name comes from stored person row 0, as the real screens fill it.
        row.setTblPaymentLog_GhName(new dbPerson(context).tblPerson_LoanName(0));
        // A fresh random GUID keeps every logged row distinct.
        row.setTblPaymentLog_GUID(java.util.UUID.randomUUID().toString());
        row.setTblPaymentLog_Type(type);
        row.setTblPaymentLog_Account(account);
        row.setTblPaymentLog_Amount(amount);
        row.setTblPaymentLog_Status(status);
        row.setTblPaymentLog_Port(port);
        row.setTblPaymentLog_Date(new JDF().getIranianDate());
        row.setTblPaymentLog_Time(time);
        row.setTblPaymentLog_Reference(reference);
        new dbPaymentLog(context).insert(row.getContentValues());
    }
}
