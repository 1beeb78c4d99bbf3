package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import bankserver.BankServer;
import bankserver.LoginApi;

/** The start and login jobs, each driven from the screen the user starts it on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Person 101's mobile: codeScreen types it, and the server's SMS log is looked up by it.
     */
    private static final String MOBILE_101 = "09121234567";

    /**
     * LoginApi.codes is static and shared by every test in the run, so a test that swaps it for a
     * fixed Random must not leave it set for the next one.
     */
    @After
    public void restoreCodes() {
        LoginApi.codes = new SecureRandom();
    }

    /** Splash finds the server up, has READ_PHONE_STATE, and opens the fund list. */
    @Test
    public void startChecksServerAndOpensFundList() throws Exception {
        AppTest.server();
        // Granted before the activity is built, so Splash already holds the permission when it
        // starts.
        grantPhoneState();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppTest.waitUntil(splash::isFinishing);
        AppTest.started(splash, LoanListActivity.class);
    }

    /** A device with Wi-Fi and no mobile radio: Splash finds the server and opens the fund list. */
    @Test
    public void wifiOnlyDeviceFindsTheServerAndOpensFundList() throws Exception {
        AppTest.server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // No mobile network info at all and Wi-Fi as the active network, so only a Wi-Fi
        // connection can reach the server.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        grantPhoneState();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppTest.waitUntil(splash::isFinishing);
        AppTest.started(splash, LoanListActivity.class);
    }

    /** The fund list shows the server's funds, search filters them, favourites are added, listed and removed. */
    @Test
    public void fundListSearchesAndKeepsFavourites() throws Exception {
        BankServer server = AppTest.server();
        LoanListActivity list = fundList();
        ListView funds = list.findViewById(R.id.lstloan);
        assertEquals(server.list("funds").size(), funds.getAdapter().getCount());
        // Row 0 is the first fund the server lists; firstLoginScreen taps this same row.
        assertEquals("صندوق قرض الحسنه امید", rowText(funds, 0, R.id.tvnameloanlist));

        ((SearchView) list.findViewById(R.id.edsearchloanlist)).setQuery("مهر", false);
        // Search narrows the three funds to the one whose name holds the query.
        assertEquals(1, funds.getAdapter().getCount());
        assertEquals("صندوق قرض الحسنه مهر", rowText(funds, 0, R.id.tvnameloanlist));
        ((SearchView) list.findViewById(R.id.edsearchloanlist)).setQuery("", false);
        assertEquals(3, funds.getAdapter().getCount());

        row(funds, 0).findViewById(R.id.imglikeloanlist).performClick();
        assertEquals("صندوق قرض الحسنه امید به لیست مورد علاقه ها اضافه شد. ", ShadowToast.getTextOfLatestToast());
        // Tapping the same fund a second time adds nothing and shows the already-added message.
        row(funds, 0).findViewById(R.id.imglikeloanlist).performClick();
        assertEquals("قبلا به بخش مورد علاقه ها اضافه شده است", ShadowToast.getTextOfLatestToast());
        row(funds, 1).findViewById(R.id.imglikeloanlist).performClick();

        list.findViewById(R.id.imglikelist).performClick();
        // The favourites dialog and its list are static fields of LoanListActivity, read here from
        // the class.
        AppTest.waitUntil(() -> LoanListActivity.alertreadloanlikelist.isShowing());
        ListView likes = LoanListActivity.lstlike;
        // Two favourites: row 0 once (the repeat was refused) and row 1.
        assertEquals(2, likes.getAdapter().getCount());
        assertEquals("صندوق قرض الحسنه مهر", rowText(likes, 1, R.id.tvnamelikelist));

        row(likes, 0).findViewById(R.id.imgdeletelikelist).performClick();
        // The delete confirmation is an appcompat AlertDialog; casting it to
        // android.app.AlertDialog would fail.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 0 is the first favourite added, so only the second fund is left.
        AppTest.waitUntil(() -> likes.getAdapter().getCount() == 1);
        SearchView likeSearch = (SearchView) ((View) likes.getParent()).findViewById(R.id.edsearchlikelist);
        likeSearch.setQuery("امید", false);
        // Searching and then clearing must not bring back the deleted row.
        likeSearch.setQuery("", false);
        assertEquals(1, likes.getAdapter().getCount());
        assertEquals("صندوق قرض الحسنه مهر", rowText(likes, 0, R.id.tvnamelikelist));
        List<Likech> kept = new LikeRepo(list).getAll();
        assertEquals(1, kept.size());
        // The stored row is checked too, not just the adapter.
        assertEquals("12", kept.get(0).getKEY_kind());
    }

    /**
     * First login: fund, mobile/username/password, Login pressed twice (back from the code screen),
     * the first SMS code refused, the newest one typed, then home shows the person and accounts.
     */
    @Test
    public void firstLoginWithSmsCodeReachesHome() throws Exception {
        BankServer server = AppTest.server();
        // Each code drawn is 1234 times the number of draws: 1234 for the first SMS, 2468 for the
        // second. The two codes differ, so the refused one can be told apart.
        LoginApi.codes = new Random() {
            int sent;
            @Override
            public int nextInt(int bound) {
                return 1234 * ++sent;
            }
        };
        LoginActivity login = firstLoginScreen();
        codeScreen(login);
        String first = lastWord(server.lastSms(MOBILE_101));
        // Back on the login screen, Login is pressed again and a second SMS goes out with a new
        // code.
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        CheckCodeActivity check = AppTest.open(login, CheckCodeActivity.class);
        String code = lastWord(server.lastSms(MOBILE_101));
        assertNotEquals(first, code);
        // The first code was valid when sent but is refused once a newer one exists.
        typeCode(check, first);
        check.findViewById(R.id.activity_checkcode_btnLogin).performClick();
        expectToast("کاربر گرامی کد وارد شده اشتباه می باشد !");
        typeCode(check, code);
        check.findViewById(R.id.activity_checkcode_btnLogin).performClick();

        MainActivityTest home = AppTest.open(check, MainActivityTest.class);
        assertEquals("علی رضایی", text(home, R.id.activity_main_txtPName));
        assertEquals("صندوق قرض الحسنه امید", text(home, R.id.tvtitle));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pagermaintest)).getAdapter().getCount());
        dbAccounts accounts = new dbAccounts(home);
        // Index 2 is the third stored account. After a later login drops 202 it moves to index 1.
        assertEquals("1001003", accounts.tbl_Account_AccountNumber(2));
        assertEquals("وام", accounts.tbl_Account_AccountType(2));
        // The stored person id is that of the person whose mobile was typed.
        assertEquals(101, (int) new dbPerson(home).tblPerson_ID(0));
    }

    /** An empty field, a wrong or missing code get the app's messages; a code with a leading zero is accepted. */
    @Test
    public void firstLoginErrorsAndLeadingZeroCode() throws Exception {
        AppTest.server();
        LoginActivity login = firstLoginScreen();
        type(login, R.id.activity_login_txtUsername, "rezaei");
        type(login, R.id.activity_login_txtPassword, "123456");
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        // Username and password are set but mobile is empty, so the mobile message comes first.
        expectToast("شماره موبایل خود را وارد نمایید !");

        // A code below 1000; the test expects it to be sent and typed with a leading zero, as
        // "0427".
        LoginApi.codes = new Random() {
            @Override
            public int nextInt(int bound) {
                return 427;
            }
        };
        type(login, R.id.activity_login_txtMobile, MOBILE_101);
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        CheckCodeActivity check = AppTest.open(login, CheckCodeActivity.class);

        // One more than the real code, so it is refused.
        typeCode(check, "0428");
        check.findViewById(R.id.activity_checkcode_btnLogin).performClick();
        expectToast("کاربر گرامی کد وارد شده اشتباه می باشد !");
        // Clearing box 4 alone is enough to get the empty-code message.
        type(check, R.id.ed4smscode, "");
        check.findViewById(R.id.activity_checkcode_btnLogin).performClick();
        expectToast("لطفا کد ورود را وارد نمایید !");
        // Accepted with its leading zero. A code read as a number would lose the zero and fail
        // here.
        typeCode(check, "0427");
        check.findViewById(R.id.activity_checkcode_btnLogin).performClick();
        AppTest.open(check, MainActivityTest.class);
    }

    /** The SMS with the code, arriving on the code screen, fills the four code boxes. */
    @Test
    public void incomingSmsFillsTheCode() throws Exception {
        BankServer server = AppTest.server();
        CheckCodeActivity check = codeScreen();
        String sms = server.lastSms(MOBILE_101);
        // Sent from the number the fund's SMS config holds, as the fund's SMS would be.
        String sender = BankServer.str(server.fund("5").getAsJsonObject("smsConfig"), "tblSMSConfig_Value");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu(sender, sms)}).putExtra("format", "3gpp"));
        // Box 4 is filled last, so once it holds a digit all four are filled.
        AppTest.waitUntil(() -> text(check, R.id.ed4smscode).length() == 1);
        assertEquals(lastWord(sms), text(check, R.id.ed1smscode) + text(check, R.id.ed2smscode)
                + text(check, R.id.ed3smscode) + text(check, R.id.ed4smscode));
    }

    /** An SMS with no four-digit code in it, arriving on the code screen, leaves the code boxes empty. */
    @Test
    public void incomingSmsWithoutACodeLeavesTheBoxesEmpty() throws Exception {
        AppTest.server();
        CheckCodeActivity check = codeScreen();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu("3000", "به صندوق خوش آمدید")}).putExtra("format", "3gpp"));
        // The condition is always true, so nothing is waited for. The broadcast is only given time
        // to be handled before checking that it changed nothing.
        AppTest.settle(() -> true);
        // Both boxes empty makes their joined text empty.
        assertEquals("", text(check, R.id.ed1smscode) + text(check, R.id.ed4smscode));
    }

    /** The saved user types the password: home, with the accounts stored once and no loading dialog left behind. */
    @Test
    public void laterLoginWithPasswordReachesHome() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        LoginActivity login = savedUserScreen();
        assertEquals("rezaei", text(login, R.id.activity_login_txtUsername));
        assertFalse(login.findViewById(R.id.activity_login_txtUsername).isEnabled());
        // For the saved user the username is fixed and the mobile field is hidden; only the
        // password is typed.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.layoutmobile).getVisibility());

        // Marks account 202 with status "1" on the server after it was stored locally. That is why
        // home shows two accounts, not the three stored.
        server.account("202").addProperty("tblAccount_Status", "1");
        type(login, R.id.activity_login_txtPassword, "123456");
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        assertHomeShowsFetchedAccounts(login);
    }

    /** A wrong password gets the server's error; a password older than the fund's period opens ChangePasswordActivity. */
    @Test
    public void laterLoginWrongPasswordAndExpiredPassword() throws Exception {
        BankServer server = AppTest.loggedIn("102");
        LoginActivity login = savedUserScreen();
        type(login, R.id.activity_login_txtPassword, "111111");
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        expectToast("نام کاربری یا کلمه عبور اشتباه می باشد");

        // The correct password, stored at the server with a date older than the fund's period
        // allows.
        type(login, R.id.activity_login_txtPassword, BankServer.str(server.person("102"), "tblPerson_PasswordSite"));
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        AppTest.started(login, ChangePasswordActivity.class);
        // Only ChangePasswordActivity is started; home is not opened as well.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The fingerprint prompt's success leads home the same way (Robolectric's BiometricPrompt shadow is the sensor). */
    @Test
    public void fingerprintLoginReachesHome() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        LoginActivity login = savedUserScreen();
        server.account("202").addProperty("tblAccount_Status", "1");
        login.findViewById(R.id.layoutfingerprint).performClick();
        // The prompt is shown asynchronously, so the test waits before driving the shadow.
        AppTest.waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        expectToast("احراز هویت با موفقیت انجام شد!");
        assertHomeShowsFetchedAccounts(login);
    }

    /** Forgot password: too short gets the app's message; a national code gets a new password by SMS and clears the device. */
    @Test
    public void forgotPasswordSendsNewPassword() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        LoginActivity login = savedUserScreen();
        login.findViewById(R.id.btnforgetpass).performClick();
        AlertDialog dialog = AppTest.waitForAlertDialog(null);
        EditText code = dialog.findViewById(R.id.tvcodealertforgetpass);
        // Five digits is refused with the app's message.
        code.setText("00123");
        dialog.findViewById(R.id.btnalertforgetpass).performClick();
        expectToast("کد ملی یا شماره موبایل را اشتباه وارد شده.");

        // A ten-digit national code is accepted.
        code.setText("0012345678");
        dialog.findViewById(R.id.btnalertforgetpass).performClick();
        expectToast("کاربر گرامی،رمز جدید برای شما ارسال خواهد شد.");
        String password = BankServer.str(server.person("101"), "tblPerson_PasswordSite");
        assertNotEquals("123456", password);
        // The new password is the last part of the SMS sent to the person's mobile.
        assertTrue(server.lastSms(MOBILE_101).endsWith(password));
        // Person and accounts are deleted on the device, so the next start is a first login again.
        assertEquals(0, (int) new dbPerson(login).Count());
        assertEquals(0, (int) new dbAccounts(login).Count());
        AppTest.open(login, LoanListActivity.class);
    }

    /** Logout from the login screen deletes the local person and accounts and goes back to the fund list. */
    @Test
    public void logoutClearsDeviceAndShowsFundList() throws Exception {
        AppTest.loggedIn("101");
        LoginActivity login = savedUserScreen();
        login.findViewById(R.id.activity_login_btnshowlist).performClick();
        AlertDialog confirm = AppTest.waitForAlertDialog(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTest.waitUntil(() -> new dbPerson(login).Count() == 0);
        assertEquals(0, (int) new dbAccounts(login).Count());
        LoanListActivity list = AppTest.open(login, LoanListActivity.class);
        // The fund list loads its three funds after the local data is gone.
        AppTest.waitUntil(() -> ((ListView) list.findViewById(R.id.lstloan)).getAdapter().getCount() == 3);
        // Only the logout's AppExit (EXIT: the process ends) is left; no login screen opened by itself.
        assertTrue(shadowOf(list).getNextStartedActivity().getBooleanExtra("EXIT", false));
    }

    // ------------------------------------------------------------------ steps

    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The fund list as Splash opens it, with the funds loaded. */
    private static LoanListActivity fundList() throws InterruptedException {
        // Without the permission the fund list would not start as it does from Splash.
        grantPhoneState();
        LoanListActivity list = Robolectric.buildActivity(LoanListActivity.class).setup().get();
        AppTest.waitUntil(() -> ((ListView) list.findViewById(R.id.lstloan)).getAdapter().getCount() > 0);
        return list;
    }

    /** The first fund tapped on the fund list. */
    private static LoginActivity firstLoginScreen() throws InterruptedException {
        LoanListActivity list = fundList();
        // Row 0 is the fund the first-login tests expect on home.
        row(list.findViewById(R.id.lstloan), 0).performClick();
        return AppTest.open(list, LoginActivity.class);
    }

    /** Person 101 has typed mobile, username and password on the first login. */
    private static CheckCodeActivity codeScreen() throws InterruptedException {
        return codeScreen(firstLoginScreen());
    }

    /** The same typed and sent on that login screen. */
    private static CheckCodeActivity codeScreen(LoginActivity login) throws InterruptedException {
        // Mobile, username and password all filled, so Login goes on to the code screen.
        type(login, R.id.activity_login_txtMobile, MOBILE_101);
        type(login, R.id.activity_login_txtUsername, "rezaei");
        type(login, R.id.activity_login_txtPassword, "123456");
        login.findViewById(R.id.activity_login_btnLogin).performClick();
        return AppTest.open(login, CheckCodeActivity.class);
    }

    /** The login screen the fund list opens by itself for the saved person. */
    private static LoginActivity savedUserScreen() throws InterruptedException {
        // With a saved person the fund list opens the login screen without a tap.
        return AppTest.open(fundList(), LoginActivity.class);
    }

    /**
     * Home after a later login shows the accounts fetched again in place of the stored ones (202,
     * closed at the fund since the last login, goes), and no loading dialog is left on the login screen.
     */
    private static void assertHomeShowsFetchedAccounts(LoginActivity login) throws InterruptedException {
        // Home is checked by building the activity from the intent login started.
        Intent home = AppTest.started(login, MainActivityTest.class);
        // Every dialog shown so far, including the loading one, must be closed by now.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        MainActivityTest main = Robolectric.buildActivity(MainActivityTest.class, home).setup().get();
        // Three accounts are stored from the first login; the new fetch leaves two once 202 is
        // dropped.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pagermaintest)).getAdapter().getCount());
        assertEquals(2, (int) new dbAccounts(main).Count());
        assertEquals("1001003", new dbAccounts(main).tbl_Account_AccountNumber(1));
    }

    private static View row(ListView list, int position) {
        // A new row view is built each time (no view to reuse), so its state is what the adapter
        // binds now.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void typeCode(CheckCodeActivity check, String code) {
        // The code must have at least four characters; only the first four are typed, one per box.
        int[] boxes = {R.id.ed1smscode, R.id.ed2smscode, R.id.ed3smscode, R.id.ed4smscode};
        for (int i = 0; i < 4; i++) type(check, boxes[i], code.substring(i, i + 1));
    }

    private static String lastWord(String text) {
        // With no space lastIndexOf gives -1, so the whole text is returned.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    /** Waits until the latest toast (the app's own custom error toast, or a plain one) shows this text. */
    private static void expectToast(String expected) throws InterruptedException {
        // Waits rather than reads once, as the toast can appear after a background call returns.
        AppTest.waitUntil(() -> expected.equals(AppTest.toastText()));
    }

    /** A GSM SMS-DELIVER PDU from that number, the text in UCS-2. */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        // Type-of-address byte from GSM 03.40, written before the digits.
        pdu.write(0x81);
        // Digits are packed two per byte with the nibbles swapped and F padding an odd count.
        // "3000" gives 0x03 0x00; "12345" gives 0x21 0x43 0xF5.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}); // time stamp
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length is in bytes, two per character. One SMS holds 140 bytes (70
        // characters), and the write keeps only the low byte of any length.
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
