/*
 * Robolectric tests that drive the home screen and the screens reached from it: the drawer,
 * settings, change password, about, the payment link and the tiles. Each test gets a BankServer
 * from AppTest.loggedIn, changes its data or routes where it needs to, and asserts on views,
 * toasts, dialogs, started intents and the local db classes. The private helpers find views:
 * withText searches a view tree by exact text, fromDrawer drives the drawer, and accountPage finds
 * a pager page by account number. Route handlers replaced during a test are put back in finally
 * blocks, so later loop passes still get the usual answers.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bankserver.BankServer;
import bankserver.Reply;

/** The live home MainActivityTest, its drawer, settings, change password, about and payment link. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The message the app toasts for a tile the fund has switched off; the tile tests compare the
     * latest toast against it.
     */
    private static final String DISABLED = "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.";

    /**
     * Class name of the activity an intent targets. It calls getComponent, so it works only for
     * explicit intents and throws on an implicit one.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // Depth-first and in child order, so the first match wins; the root itself is returned
        // when it is a TextView with exactly this text, and spans or styling are ignored through
        // toString.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        // A null from a child lets the loop go on to its siblings, so null reaches the caller only
        // when no view in the tree matches.
        return null;
    }

    /** Opens the drawer with the toolbar's menu item, taps the item with this title, returns what it starts. */
    private static Intent fromDrawer(MainActivityTest home, String title) throws InterruptedException {
        // The drawer slides in from the END side, which is the side both waits below check.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Tapping the toolbar's action_settings item is what opens the drawer here; no swipe is
        // simulated.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // The slide moves on drawn frames (computeScroll), which Robolectric does not draw.
        AppTest.settle(() -> {
            // Each poll both steps the slide and checks it, because without frames the drawer
            // would never finish opening.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        // The title is usually on a plain TextView inside the row, so the loop below climbs to the
        // first ancestor that has a click listener.
        View item = withText(home.findViewById(R.id.nav_view1), title);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        // The started intent is taken before waiting for the close, so it is the one this tap
        // caused.
        Intent intent = AppTest.nextStarted(home);
        // Waiting until the drawer is fully hidden lets a second fromDrawer call, as in
        // drawerOpensSettingsAndAbout, start from a closed drawer.
        AppTest.settle(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.END);
        });
        return intent;
    }

    /** The pager page showing this account number (in Persian digits), after paging to it. */
    private static View accountPage(ViewPager pager, int position, String number) throws InterruptedException {
        // Jumping without smooth scroll lands on the page at once, but the pager also keeps
        // neighbouring pages as children, so the page is found by its number rather than by child
        // index.
        pager.setCurrentItem(position, false);
        // A one-element array lets the lambda below store the match.
        View[] page = new View[1];
        AppTest.settle(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View v = pager.getChildAt(i);
                // The shown number uses Persian digits, so the expected number goes through
                // AppTest.persian first; if two children matched, the later one would be kept.
                if (AppTest.persian(number).equals(((TextView) v.findViewById(R.id.tvcardnumberaccount1)).getText().toString())) page[0] = v;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * The cast assumes the background is a plain ColorDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int colour(View page, int id) {
        return ((ColorDrawable) page.findViewById(id).getBackground()).getColor();
    }

    /** Header from the stored person; one page per stored account in its type's colours; a balance tap shows the server's balance. */
    @Test
    public void homeShowsPersonAccountsAndTheServersBalance() throws Exception {
        // Server account 202 gets a balance of 1234567; the click further down expects it
        // formatted as ۱,۲۳۴,۵۶۷, with thousands separators and Persian digits.
        BankServer server = AppTest.loggedIn("101");
        server.account("202").addProperty("tblAccount_SumRemained", "1234567");
        MainActivityTest home = AppTest.home();

        assertEquals("صندوق قرض الحسنه امید", ((TextView) home.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("علی رضایی", ((TextView) home.findViewById(R.id.activity_main_txtPName)).getText().toString());
        ViewPager pager = home.findViewById(R.id.pagermaintest);
        // Person 101 has three stored accounts, so the pager has one page for each.
        assertEquals(3, pager.getAdapter().getCount());
        // Each row holds an account number, the type label its page should show, and the colour of
        // its balance strip. The colour is compared as the ARGB int from Color.parseColor.
        String[][] accounts = {{"1001001", "پس انداز", "#0fb9b1"}, {"1001002", "جاری", "#a5b1c2"}, {"1001003", "وام", "#fed330"}};
        for (int i = 0; i < 3; i++) {
            View page = accountPage(pager, i, accounts[i][0]);
            assertEquals(accounts[i][1], ((TextView) page.findViewById(R.id.tvfullnameaccount1)).getText().toString());
            assertEquals(Color.parseColor(accounts[i][2]), colour(page, R.id.layoutremainedaccount1));
        }

        // Page 1 is account 1001002, and the test relies on it being server account 202, whose
        // balance was set above.
        accountPage(pager, 1, "1001002").findViewById(R.id.tvremainedaccount1).performClick();
        AlertDialog balance = ShadowAlertDialog.getLatestAlertDialog();
        TextView amount = balance.findViewById(R.id.tvshowremainedalertremained);
        // The balance dialog opens before the server answers, so the test waits for text rather
        // than reading it at once.
        AppTest.waitUntil(() -> amount.getText().length() > 0);
        assertTrue(balance.isShowing());
        assertEquals("۱,۲۳۴,۵۶۷", amount.getText().toString());
    }

    /** Each tile opens its screen; the three the fund can switch off show the disabled message when it has. */
    @Test
    public void tilesOpenTheirScreensAndFundSwitchesAreObeyed() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();
        // A LinkedHashMap keeps the taps in insertion order, so a failure names the first tile
        // that misbehaves.
        Map<String, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put("مشاهده گردش حساب", GetTurnOverActivity.class);
        tiles.put("دریافت شناسه واریز", GetDepositIDActivity.class);
        tiles.put("واریز به حساب از کارت شتابی", TransferToAccountActivity.class);
        tiles.put("انتقال درون صندوقی", TransferToOtherAccountActivity.class);
        tiles.put("واریز به حساب دیگران از کارت شتابی", TransferWithPortalActivity.class);
        tiles.put("برداشت از حساب", WithdrawfromaccountActivity.class);
        tiles.put("اقساط وام", LoanAccountListActivity.class);
        tiles.put("دریافت لیست صورتحساب", GetTurnOverListActivity.class);
        tiles.put("استعلام وضعیت چک", ChequeStatusActivity.class);
        tiles.put("دریافت لیست چک ها", ChequeListActivity.class);
        tiles.put("حواله", HavaleVarizActivity.class);
        tiles.put("بایگانی", ArchiveActivity.class);
        tiles.put("لیست تراکنش ها", PaymentLogActivity.class);
        tiles.put("ارسال لینک پرداخت", SendLinkActivity.class);
        tiles.put("کارت اعتباری", CreditCardBalanceActivity.class);
        tiles.put("گفتگو", ChatActivity.class);
        for (Map.Entry<String, Class<?>> tile : tiles.entrySet()) {
            AppTest.tapTile(home, tile.getKey());
            // The tile title is the assertion message, so a failure says which tile opened the
            // wrong screen.
            assertEquals(tile.getKey(), tile.getValue().getName(), screen(AppTest.nextStarted(home)));
        }
        // With the fund's default settings, the loan request tile already answers with the
        // disabled message.
        AppTest.tapTile(home, "درخواست وام");
        AppTest.waitUntil(() -> DISABLED.equals(ShadowToast.getTextOfLatestToast()));

        // The settings object is edited in place, so the server's next answers carry each switch
        // turned off below.
        JsonObject settings = server.fund("5").getAsJsonObject("settings");
        for (String[] tile : new String[][]{{"TransferTo", "برداشت از حساب"}, {"CreditCard", "کارت اعتباری"}, {"Chat", "گفتگو"}}) {
            // The switch is the string "false", not a JSON boolean.
            settings.addProperty(tile[0], "false");
            // The toast count is taken before the tap, so the wait sees a new toast even when its
            // text equals the last one.
            int toasts = ShadowToast.shownToastCount();
            AppTest.tapTile(home, tile[1]);
            AppTest.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(DISABLED, ShadowToast.getTextOfLatestToast());
            // A switched-off tile must start no activity at all.
            assertNull(tile[1], shadowOf(home).getNextStartedActivity());
        }
    }

    /** Back asks first: "no" stays; "yes" leaves through the splash and the fund list's exit. */
    @Test
    public void backAsksToLeaveAndLeaves() throws Exception {
        AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();

        // Back on home asks first instead of leaving.
        home.onBackPressed();
        // The argument is the dialog seen before: null here, and at the second back press the
        // earlier dialog, so the dismissed one is not taken again.
        AlertDialog ask = AppTest.waitForAlertDialog(null);
        assertEquals("خروج از برنامه", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is handled on the main looper, which must run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        AppTest.waitForAlertDialog(ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes starts two activities: the fund list, with EXIT and CLEAR_TOP, then the splash. The
        // test expects them in that order.
        Intent exit = AppTest.nextStarted(home);
        assertEquals(LoanListActivity.class.getName(), screen(exit));
        Intent splash = AppTest.nextStarted(home);
        assertEquals(SplashActivity.class.getName(), screen(splash));
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The toolbar's menu item opens the drawer; its items open settings and about, and it closes. */
    @Test
    public void drawerOpensSettingsAndAbout() throws Exception {
        // fromDrawer is called twice on the same home screen, which works only because each call
        // waits for the drawer to close again.
        AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();

        assertEquals(SettingActivity.class.getName(), screen(fromDrawer(home, "تنظیمات")));
        assertEquals(AboutUsActivity.class.getName(), screen(fromDrawer(home, "درباره ما")));
    }

    /** Refresh logs in again by SOAP and rebuilds the local person and accounts: an account the fund added shows. */
    @Test
    public void settingsRefreshShowsAnAccountTheServerAdded() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // A deep copy of server account 202 brings its type along, so the new account should show
        // as current; the copy gets its own id and the code 1001004.
        JsonObject added = server.account("202").deepCopy();
        added.addProperty("tblAccount_ID", server.nextId("accounts", "tblAccount_ID"));
        added.addProperty("tblAccount_Code", "1001004");
        server.list("accounts").add(added);
        // Settings is built from the intent the drawer really started, not a bare intent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromDrawer(AppTest.home(), "تنظیمات")).setup().get();
        assertEquals("علی رضایی", ((TextView) settings.findViewById(R.id.activity_setting_PersonName)).getText().toString());

        settings.findViewById(R.id.activity_setting_btnrefresh).performClick();
        // A successful refresh restarts home and shows a success toast through the information
        // layout.
        Intent intent = AppTest.nextStarted(settings);
        assertEquals(MainActivityTest.class.getName(), screen(intent));
        assertEquals("بروزرسانی حسابها با موفقیت به پایان رسید", AppTest.toastText(R.id.activity_information_message_txt));
        // Local rows are rebuilt from the server: there are now 4 accounts, and person row 0 still
        // holds the same name.
        assertEquals(4, (int) new dbAccounts(settings).Count());
        assertEquals("علی رضایی", new dbPerson(settings).tblPerson_Name(0));
        // A new home built from the refresh intent reads the rebuilt table, so its pager has 4
        // pages, and page 3 is the added account.
        MainActivityTest home = Robolectric.buildActivity(MainActivityTest.class, intent).setup().get();
        ViewPager pager = home.findViewById(R.id.pagermaintest);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("جاری", ((TextView) accountPage(pager, 3, "1001004").findViewById(R.id.tvfullnameaccount1)).getText().toString());
    }

    /** A refresh the server refuses (the password was changed elsewhere) shows an error and keeps the local data. */
    @Test
    public void settingsRefreshRefusedKeepsLocalData() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // Changing the server's stored password makes the app's stored one fail on the next login.
        server.person("101").addProperty("tblPerson_PasswordSite", "999999");
        // Built without an intent; the refresh path does not depend on how settings was opened.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.activity_setting_btnrefresh).performClick();
        AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("خطا در برقراری اتصال . لطفا مجددا تلاش نمایید", AppTest.toastText(R.id.activity_error_message_txt));
        // A refused login must leave both local tables as they were: 3 accounts and 1 person.
        assertEquals(3, (int) new dbAccounts(settings).Count());
        assertEquals(1, (int) new dbPerson(settings).Count());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Exit account asks, then deletes the local person and accounts and goes back to login. */
    @Test
    public void settingsExitAccountDeletesLocalPersonAndAccounts() throws Exception {
        AppTest.loggedIn("101");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromDrawer(AppTest.home(), "تنظیمات")).setup().get();

        settings.findViewById(R.id.activity_setting_btnexitaccount).performClick();
        AlertDialog ask = AppTest.waitForAlertDialog(null);
        assertEquals("خروج از حساب", shadowOf(ask).getTitle().toString());
        // The positive button confirms; the local person and account tables end up empty, and
        // login is started with EXIT.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = AppTest.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), screen(login));
        assertTrue(login.getBooleanExtra("EXIT", false));
        assertEquals(0, (int) new dbPerson(settings).Count());
        assertEquals(0, (int) new dbAccounts(settings).Count());
    }

    /**
     * Settings → change password: a new password typed in Persian digits goes to the server, which
     * then holds it; the app stores the same form, so the next login (a refresh) succeeds with it.
     */
    @Test
    public void changePasswordChangesItOnTheServerAndLocally() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromDrawer(AppTest.home(), "تنظیمات")).setup().get();
        settings.findViewById(R.id.activity_setting_btnchangepass).performClick();
        Intent intent = AppTest.nextStarted(settings);
        assertEquals(ChangePasswordActivity.class.getName(), screen(intent));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();

        ((TextView) change.findViewById(R.id.activity_change_password_current)).setText("123456");
        ((TextView) change.findViewById(R.id.activity_change_password_new)).setText("۱۲۳۴۵۶۷۸");
        ((TextView) change.findViewById(R.id.activity_change_password_renew)).setText("۱۲۳۴۵۶۷۸");
        // The current password is typed in Latin digits and the new one in Persian digits. The
        // server, dbPerson and AppInformation must all end up with 12345678 in Latin digits.
        change.findViewById(R.id.activity_change_password_btnchange).performClick();
        // The screen finishes itself once the server accepts, so finishing marks the end of the
        // request.
        AppTest.waitUntil(change::isFinishing);
        assertEquals("تغییر رمز با موفقیت انجام شد.", AppTest.toastText(R.id.activity_information_message_txt));
        assertEquals("12345678", BankServer.str(server.person("101"), "tblPerson_PasswordSite"));
        assertEquals("12345678", new dbPerson(change).tblPerson_Password(0));
        assertEquals("12345678", AppInformation.tblPerson_Password);

        // A refresh logs in again with the stored password, so reaching home proves the server and
        // local copies agree.
        settings.findViewById(R.id.activity_setting_btnrefresh).performClick();
        assertEquals(MainActivityTest.class.getName(), screen(AppTest.nextStarted(settings)));
    }

    /** The checks run in order, each with its message, and none reaches the server. */
    @Test
    public void changePasswordChecksInOrder() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // An 8-character current password, so that "unchanged" can be reached.
        new dbPerson(RuntimeEnvironment.getApplication()).dbPerson_UpdatePassword("87654321");
        // Built without an intent, since these checks need nothing from settings.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the current, new and repeat values plus the expected error. Each row
        // passes every check before its own: row 3 gives the current password in Persian digits,
        // so it passes the current check and stops at the empty new one. Row 4 has 7 characters
        // against the minimum of 8, row 5 differs in the repeat, and row 6 repeats the current
        // password.
        String[][] steps = {
                {"", "", "", "کلمه عبور قبلی را وارد نمایید."},
                {"11111111", "", "", "کلمه عبور فعلی صحیح نیست."},
                {"۸۷۶۵۴۳۲۱", "", "", "کلمه عبور جدید را وارد نمایید."},
                {"87654321", "1234567", "1234567", "کلمه عبور وارد شده باید حداقل 8 کاراکتر باشد."},
                {"87654321", "12345678", "12345679", "تکرار کلمه عبور صحیح نمی باشد."},
                {"87654321", "87654321", "87654321", "کلمه عبور جدید نمی تواند تکراری باشد"}};
        for (String[] step : steps) {
            ((TextView) change.findViewById(R.id.activity_change_password_current)).setText(step[0]);
            ((TextView) change.findViewById(R.id.activity_change_password_new)).setText(step[1]);
            ((TextView) change.findViewById(R.id.activity_change_password_renew)).setText(step[2]);
            change.findViewById(R.id.activity_change_password_btnchange).performClick();
            // The toast is posted through the main looper, so it must run before it is read.
            ShadowLooper.idleMainLooper();
            assertEquals(step[3], AppTest.toastText(R.id.activity_error_message_txt));
        }
        // No dialog and an unchanged server password (still 123456) show that no check sent a
        // request.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("123456", BankServer.str(server.person("101"), "tblPerson_PasswordSite"));
    }

    /** About shows the version, and the company, the fund and the contact rows. */
    @Test
    public void aboutShowsVersionAndCompanyLists() throws Exception {
        AppTest.loggedIn("101");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, fromDrawer(AppTest.home(), "درباره ما")).setup().get();
        ListView versions = about.findViewById(R.id.activity_about_us_list1);
        ListView company = about.findViewById(R.id.activity_about_us_list2);
        // The versions list has one row, and the company list has four: company, fund, company
        // phone and a mobile number.
        assertEquals(1, versions.getAdapter().getCount());
        assertEquals(4, company.getAdapter().getCount());
        assertEquals("نسخه 4.4.4", text(versions, 0));
        String[] rows = {"شرکت نمونه", "صندوق قرض الحسنه امید", "شماره تماس شرکت نمونه:00000000 000", "09000000000"};
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], text(company, i));
    }

    /** The text of a list row, scrolled into view. */
    private static String text(ListView list, int row) throws InterruptedException {
        // setSelection only asks for the scroll, so the wait holds until the row is among the
        // laid-out children.
        list.setSelection(row);
        AppTest.settle(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= row && row <= list.getLastVisiblePosition());
        // A ListView keeps child views only for visible rows, so the child index is the row minus
        // the first visible position.
        View shown = list.getChildAt(row - list.getFirstVisiblePosition());
        return ((TextView) shown.findViewById(R.id.layer_about_us_text)).getText().toString();
    }

    /**
     * A member with no stored accounts: the screens that list the accounts open with an empty list,
     * and send on the payment link asks for an account first.
     */
    @Test
    public void withoutStoredAccountsTheAccountScreensOpen() throws Exception {
        AppTest.loggedIn("101");
        // Access to all files is granted first, so no screen leaves for the system settings page
        // while the test opens them.
        AppTest.allFilesAccess();
        // Deleting every local account is the empty case each screen below must survive.
        new dbAccounts(RuntimeEnvironment.getApplication()).dbAccounts_Delete();
        MainActivityTest home = AppTest.home();
        // Opening each screen without an exception is what these lines assert.
        AppTest.openTile(home, "دریافت شناسه واریز", GetDepositIDActivity.class);
        AppTest.openTile(home, "انتقال درون صندوقی", TransferToOtherAccountActivity.class);
        AppTest.openTile(home, "برداشت از حساب", WithdrawfromaccountActivity.class);
        // The remittance list has no home tile here, so it is built directly.
        Robolectric.buildActivity(ListRemittanceActivity.class).setup();

        SendLinkActivity link = AppTest.openTile(home, "ارسال لینک پرداخت", SendLinkActivity.class);
        link.findViewById(R.id.btnsendlink).performClick();
        // With no account picked, sending stops with a toast asking for one.
        assertEquals("لطفا شماره حساب را انتخاب کنید.", ShadowToast.getTextOfLatestToast());
    }

    /** Payment link: pick an account, send shows the link for its code, copy puts it on the clipboard. */
    @Test
    public void sendLinkShowsAndCopiesThePickedAccountsLink() throws Exception {
        AppTest.loggedIn("101");
        SendLinkActivity link = AppTest.openTile(AppTest.home(), "ارسال لینک پرداخت", SendLinkActivity.class);

        // Tapping the account row opens a picker dialog that lists the stored accounts.
        link.findViewById(R.id.layoutselectnumberaccountsendlink).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = picker.findViewById(R.id.lstselecttransfer);
        // The wait holds until all three account rows are laid out, so getChildAt(1) exists.
        AppTest.settle(() -> picker.isShowing() && rows.getChildCount() == 3);
        // Row 1 is the current account 1001002, and the label then shows type and number joined by
        // an asterisk.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        assertEquals("جاری*1001002", ((TextView) link.findViewById(R.id.tvnumberaccountsendlink)).getText().toString());

        link.findViewById(R.id.btnsendlink).performClick();
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        // The expected text carries fund 5 and the picked account code, with amount and
        // description left empty.
        String expected = "http://bank-portal.example/5/home/paylink?AccountCode=1001002&Amount=&description=";
        assertEquals(expected, ((TextView) sent.findViewById(R.id.edsmslink)).getText().toString());
        sent.findViewById(R.id.btncopylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the same text on the system clipboard and confirms it with a toast.
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("لینک پرداخت کپی شد.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The user leaves a screen while its request is pending, and the request then fails: the left
     * screen shows no error dialog (on a device that dialog crashes the app).
     */
    @Test
    public void aRequestFailingAfterItsScreenIsLeftShowsNoDialog() throws Exception {
        // For each screen, the server holds its request, the test leaves the screen, and only then
        // does the request fail. No dialog may appear after the leave.
        BankServer server = AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();
        // Each row holds the tile title (null for a screen built directly), the server path to
        // hold, the activity class, and the button that sends the request, or 0 when opening the
        // screen sends it.
        Object[][] screens = {{"کارت اعتباری", "CreditCard", CreditCardBalanceActivity.class, 0},
                {"اقساط وام", "loan/GetByPersonID", LoanAccountListActivity.class, 0},
                {"مشاهده گردش حساب", "Voucher/GetByCount", GetTurnOverActivity.class, R.id.activity_get_turnover_btnShow},
                {"استعلام وضعیت چک", "Cheque/GetByNumber", ChequeStatusActivity.class, R.id.activity_cheque_status_btnShowChequeStatus},
                {null, "TransferRequest", ListRemittanceActivity.class, R.id.btnlisthavaleh}};
        for (Object[] screen : screens) {
            String path = (String) screen[1];
            // arrived marks the request at the server, release lets the handler go on after the
            // screen is finished, and answered marks the reply as sent.
            CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1), answered = new CountDownLatch(1);
            // route returns the handler it replaces, which the finally block puts back.
            BankServer.Handler handler = server.route("GET", path, r -> {
                arrived.countDown();
                release.await();
                answered.countDown();
                // A body that is not JSON makes the app's handling of the reply fail.
                return Reply.text("not json");
            });
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screenClass = (Class<? extends Activity>) screen[2];
                Activity left = screen[0] == null ? Robolectric.buildActivity(screenClass).setup().get()
                        : AppTest.openTile(home, (String) screen[0], screenClass);
                // The cheque status screen sends nothing without a number; it shows the "number
                // required" message instead, as chequeStatusShowsTheLastStatusOfTheCheque checks.
                if (left instanceof ChequeStatusActivity) {
                    ((TextView) left.findViewById(R.id.activity_cheque_status_txtChequeNumber)).setText("123456");
                }
                if ((int) screen[3] != 0) left.findViewById((int) screen[3]).performClick();
                // Ten seconds at most for the request to reach the server; the path names the
                // screen on failure.
                assertTrue(path, arrived.await(10, TimeUnit.SECONDS));
                // The dialog seen now, while the request is pending, is the baseline; a later
                // dialog would differ from it.
                Dialog shown = ShadowDialog.getLatestDialog();
                // The screen is finished before the handler is released, so the failure arrives
                // after the leave.
                left.finish();
                release.countDown();
                answered.await(10, TimeUnit.SECONDS);
                // Twenty rounds of idling plus a 25 ms sleep give about half a second for the
                // failure's callback to reach the main looper.
                for (int i = 0; i < 20; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(25);
                }
                // assertSame checks the very same dialog object, so any new dialog fails the test.
                assertSame(path, shown, ShadowDialog.getLatestDialog());
            } finally {
                // Releasing again is harmless when already released, and it keeps a failed
                // assertion from leaving the handler blocked.
                release.countDown();
                server.route("GET", path, handler);
            }
        }
    }
}
