/*
 * Drives the older home MainActivity under Robolectric, with person 101 logged in to the
 * BankServer. Each test builds the activity, taps a tile or a dialog row, and then checks which
 * activity the tap started or which toast appeared. The helpers tap, started and classOf turn the
 * next started Intent into a Class, so a tile can be compared with its screen through
 * assertEquals. Where a test goes on to a second screen, it builds that screen from the exact
 * Intent the tile started. Expected texts are read back from the server's accounts, and one test
 * changes a fund setting mid-run to switch a tile off.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.Locale;

import bankserver.BankServer;

/** The older home MainActivity (started directly, as nothing in the app starts it) and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    /**
     * Toast text that both the loan-request tile and, once the fund's AllowTransferRequest is
     * "false", the remittance tile produce instead of opening a screen.
     */
    private static final String DISABLED = "در حال حاضر این بخش غیرفعال است.";

    private static MainActivity home() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked; each call gives a fresh instance with no extras.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view and returns the screen the app starts. */
    private static Class<?> tap(Activity activity, int viewId) throws InterruptedException {
        activity.findViewById(viewId).performClick();
        // The click has to start an activity; started reads that Intent through
        // AppTest.nextStarted and returns its class.
        return started(activity);
    }

    private static Class<?> started(Activity activity) throws InterruptedException {
        return classOf(AppTest.nextStarted(activity));
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Works only for explicit Intents: a null component makes getClassName throw
            // NullPointerException.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an AssertionError instead of surfacing a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Eight tiles are tapped in turn on one home instance, each paired with the activity its click
     * must start. The loan-request tile starts nothing and only toasts DISABLED, so it is checked
     * on the latest toast rather than through tap.
     */
    @Test
    public void tilesOpenTheirScreens() throws Exception {
        AppTest.loggedIn("101");
        MainActivity home = home();

        assertEquals(GetBalanceActivity.class, tap(home, R.id.layoutgetbalance));
        assertEquals(GetTurnOverActivity.class, tap(home, R.id.layoutgetturnover));
        assertEquals(GetTurnOverListActivity.class, tap(home, R.id.layoutgetturnoverlist));
        assertEquals(ChequeStatusActivity.class, tap(home, R.id.layoutchequestatus));
        assertEquals(ChequeListActivity.class, tap(home, R.id.layoutchequelist));
        assertEquals(LoanAccountListActivity.class, tap(home, R.id.layoutloanlist));
        assertEquals(ArchiveActivity.class, tap(home, R.id.layoutarchive));
        assertEquals(PaymentLogActivity.class, tap(home, R.id.layoutpayment));
        home.findViewById(R.id.layoutloanrequest).performClick();
        AppTest.waitUntil(() -> DISABLED.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferChooserShowsThreeRowsWithTheirImagesAndEachOpensItsScreen() throws Exception {
        AppTest.loggedIn("101");
        MainActivity home = home();
        // Images are compared by the resource id Robolectric records on each drawable, not by
        // their pixels.
        int[] images = {0x7f080113, 0x7f08010b, 0x7f08012b};
        String[] labels = {"واریز به حساب", "انتقال وجه", "واریز به حساب دیگران از درگاه"};
        Class<?>[] screens = {TransferToAccountActivity.class, TransferToOtherAccountActivity.class, TransferWithPortalActivity.class};

        // The chooser is reopened on every pass because picking a row dismisses it; pass i checks
        // all three rows and then clicks row i.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.layouttransfermony).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            ListView rows = chooser.findViewById(R.id.lstselecttransfer);
            // The list fills after the dialog opens, so rows are read only once three children
            // exist.
            AppTest.waitUntil(() -> chooser.isShowing() && rows.getChildCount() == 3);
            for (int j = 0; j < 3; j++) {
                ImageView image = rows.getChildAt(j).findViewById(R.id.imgtransfer);
                assertEquals(images[j], shadowOf(image.getDrawable()).getCreatedFromResId());
                assertEquals(labels[j], ((TextView) rows.getChildAt(j).findViewById(R.id.tvnameselecttransfer)).getText().toString());
            }
            // performItemClick needs a position and an id; the id is taken from the adapter at
            // that same position.
            rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
            assertEquals(screens[i], started(home));
            // The pick must also close the chooser.
            assertFalse(chooser.isShowing());
        }
    }

    /**
     * Both remittance tiles consult the fund before opening. With fund 5's AllowTransferRequest
     * set to the string "false", the remittance tile toasts DISABLED and starts nothing.
     */
    @Test
    public void remittanceTilesAskTheFundFirst() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        MainActivity home = home();

        assertEquals(HavaleVarizActivity.class, tap(home, R.id.layoutremittance));
        assertEquals(ListRemittanceActivity.class, tap(home, R.id.layoutlistremittance));

        // The settings JsonObject returned by the server is changed in place, and the next tap has
        // to read it back for the DISABLED toast to appear.
        JsonObject settings = server.fund("5").getAsJsonObject("settings");
        settings.addProperty("AllowTransferRequest", "false");
        home.findViewById(R.id.layoutremittance).performClick();
        AppTest.waitUntil(() -> DISABLED.equals(ShadowToast.getTextOfLatestToast()));
        // A null here shows that the refused tap queued no Intent.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void getBalanceShowsThePickedAccountsBalance() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        MainActivity home = home();
        home.findViewById(R.id.layoutgetbalance).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The screen is built from the Intent the tile produced, so any extras the tile sets reach
        // GetBalanceActivity.
        GetBalanceActivity screen = Robolectric.buildActivity(GetBalanceActivity.class, intent).setup().get();

        screen.findViewById(R.id.layoutselectnumberaccount).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = picker.findViewById(R.id.lstselecttransfer);
        AppTest.waitUntil(() -> picker.isShowing() && rows.getChildCount() == 3);
        // Row 1 of the three-row picker is account 202; its label is a type prefix, '*' and the
        // server's tblAccount_Code.
        assertEquals("جاری*" + BankServer.str(server.account("202"), "tblAccount_Code"), ((TextView) rows.getChildAt(1)).getText().toString());
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));

        TextView balance = screen.findViewById(R.id.tvbalance);
        // The balance reply arrives asynchronously; an empty TextView means it has not been shown
        // yet.
        AppTest.waitUntil(() -> balance.getText().length() > 0);
        String held = BankServer.str(server.account("202"), "tblAccount_SumRemained");
        // Expected text is tblAccount_SumRemained grouped by thousands under Locale.US, then a
        // space and the currency word; for example, 3800000 becomes "3,800,000 ریال".
        assertEquals(String.format(Locale.US, "%,d", Long.parseLong(held)) + " ریال", balance.getText().toString());
    }

    /**
     * No server login is made here; the test only checks that Main3Activity's decor view and
     * ExitAppActivity's content view are shown after setup().
     */
    @Test
    public void main3AndExitAppOpen() {
        Main3Activity main3 = Robolectric.buildActivity(Main3Activity.class).setup().get();
        assertTrue(main3.getWindow().getDecorView().isShown());
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        assertTrue(exit.findViewById(android.R.id.content).isShown());
    }
}
