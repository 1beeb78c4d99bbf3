/*
 * Drives the transfer screens opened from home tiles as person 101: card-gateway deposits into
 * one's own or another's account, transfers within the fund, and withdrawals to a card or an IBAN
 * confirmed by an SMS code. Step helpers fill the multi-dialog flows and locate each dialog
 * through showing, which returns the newest showing dialog that holds a given view id. After each
 * flow the test reads the BankServer's balances, vouchers, openBankingTransfers and sent SMS to
 * check what the app sent, and it fetches gateway pages from the server's URL. Replies arrive
 * asynchronously, so results are awaited with AppTest.waitUntil or waitForToast rather than
 * asserted straight after a click.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bankserver.BankServer;

/** Transfers to own and others' accounts, within the fund, and withdrawal to a card or IBAN. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    /** Card gateway into one's own account: fee note, account, gateway, amount, confirm → the payment page. */
    @Test
    public void depositToOwnAccountByCardOpensTheGatewayPage() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        TransferToAccountActivity screen = AppTest.openTile(AppTest.home(), "واریز به حساب از کارت شتابی", TransferToAccountActivity.class);
        TextView note = screen.findViewById(R.id.activity_transfer_note1);
        // The fee note is filled after the screen loads and is awaited before the form is touched.
        AppTest.waitUntil(() -> note.getText().toString().equals("کارمزد: 5,000 ریال"));

        Spinner accounts = screen.findViewById(R.id.activity_transfer_spinner);
        // Spinner items are matched on String.valueOf, which must equal the account label.
        accounts.setSelection(position(accounts.getAdapter(), "جاری*1001002"));
        pickGateway(screen, R.id.layoutselectportal, "زرین پال");
        assertEquals("زرین پال", ((TextView) screen.findViewById(R.id.tvportal)).getText().toString());
        ((EditText) screen.findViewById(R.id.activity_transfer_amount)).setText("250000");
        screen.findViewById(R.id.activity_transfer_btnPay).performClick();

        AlertDialog confirm = AppTest.waitForAlertDialog(null);
        // The confirm text shows the amount grouped by thousands and the destination account code.
        assertEquals("مبلغ : 250,000\n واریز به حساب : 1001002\n پرداخت می کنید ؟", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitForStarted skips any started Intents that are not ACTION_VIEW.
        Intent page = waitForStarted(screen, Intent.ACTION_VIEW);
        // The page must be on the server's URL so that AppTest.fetch can load it.
        assertTrue(page.getDataString(), page.getDataString().startsWith(server.url() + "/"));
        String shown = AppTest.fetch(page.getDataString());
        assertTrue(shown, shown.contains("1001002") && shown.contains("250000") && shown.contains("پرداخت نشده"));
        // Opening the unpaid page leaves account 202 at 3800000.
        assertEquals("3800000", BankServer.str(server.account("202"), "tblAccount_SumRemained"));
    }

    /** The pay button's checks, in the app's order: empty, zero, no gateway, under 1000. */
    @Test
    public void depositToOwnAccountChecksTheForm() throws Exception {
        AppTest.loggedIn("101");
        TransferToAccountActivity screen = AppTest.openTile(AppTest.home(), "واریز به حساب از کارت شتابی", TransferToAccountActivity.class);
        EditText amount = screen.findViewById(R.id.activity_transfer_amount);
        View pay = screen.findViewById(R.id.activity_transfer_btnPay);

        // Each click toasts only the first failing check: an empty amount, then "0", then 900 with
        // no gateway, then 900 with a gateway, which is under the 1000 minimum.
        pay.performClick();
        assertEquals("لطفا مبلغ را وارد نمایید.", AppTest.toastText());
        amount.setText("0");
        pay.performClick();
        assertEquals("مبلغ نمی تواند صفر باشد.", AppTest.toastText());
        amount.setText("900");
        pay.performClick();
        assertEquals("یک درگاه انتخاب کنید.", AppTest.toastText());
        pickGateway(screen, R.id.layoutselectportal, "رایان پی");
        pay.performClick();
        assertEquals("مبلغ نمی تواند کمتر از 1000 ریال باشد.", AppTest.toastText());
    }

    /** Within the fund: source and balance, destination holder's name, amount → money moved and the receipt. */
    @Test
    public void transferWithinFundMovesTheMoneyAndShowsTheReceipt() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        TransferToOtherAccountActivity screen = AppTest.openTile(AppTest.home(), "انتقال درون صندوقی", TransferToOtherAccountActivity.class);
        // Source 1001001 (account 201) is picked, and its 24,500,000 balance must show.
        pickSource(screen, "24,500,000");
        checkDestination(screen, "1002001");
        // The check button's own text is replaced by the holder's name label.
        assertEquals("بنام :مریم احمدی--نام پدر :محمد", ((TextView) screen.findViewById(R.id.btnvalidaccounttransfer)).getText().toString());
        ((EditText) screen.findViewById(R.id.edamounttransfer)).setText("1250000");
        screen.findViewById(R.id.btnamounttransfer).performClick();

        // The receipt dialog is found through its tracking-number view once it shows.
        AppTest.waitUntil(() -> showing(R.id.tvnumberalerttransfer) != null);
        Dialog receipt = showing(R.id.tvnumberalerttransfer);
        List<JsonObject> debits = server.where("vouchers", "tblVoucher__tblAccount_ID", "201");
        // The latest voucher on account 201 is this transfer's debit, and its code is the tracking
        // number on the receipt.
        JsonObject debit = debits.get(debits.size() - 1);
        assertEquals("شماره پیگیری : " + BankServer.str(debit, "tblVoucher_Code"), text(receipt, R.id.tvnumberalerttransfer));
        assertEquals("مبلغ(ریال) : 1,250,000", text(receipt, R.id.tvamountalerttransfer));
        assertEquals("1002001", text(receipt, R.id.tvtoaccountalerttransfer));
        // Worked: 24,500,000 − 1,250,000 = 23,250,000 on account 201, and 8,000,000 + 1,250,000 =
        // 9,250,000 on account 204.
        assertEquals("23250000", BankServer.str(server.account("201"), "tblAccount_SumRemained"));
        assertEquals("9250000", BankServer.str(server.account("204"), "tblAccount_SumRemained"));
        // The debit voucher has nature "0" and the credit "1"; the credit also records the balance
        // after it.
        assertEquals("0", BankServer.str(debit, "tblVoucher_Nature"));
        List<JsonObject> credits = server.where("vouchers", "tblVoucher__tblAccount_ID", "204");
        JsonObject credit = credits.get(credits.size() - 1);
        assertEquals("1", BankServer.str(credit, "tblVoucher_Nature"));
        assertEquals("1250000", BankServer.str(credit, "tblVoucher_Amount"));
        assertEquals("9250000", BankServer.str(credit, "tblVoucher_SumRemainedAmount"));
    }

    /**
     * A blocked or unknown destination gets the app's message; an amount above the balance is
     * refused by the app; the same account as source and destination is refused by the server.
     */
    @Test
    public void transferWithinFundRefusals() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        TransferToOtherAccountActivity screen = AppTest.openTile(AppTest.home(), "انتقال درون صندوقی", TransferToOtherAccountActivity.class);
        pickSource(screen, "24,500,000");
        EditText destination = screen.findViewById(R.id.ednumberaccounttransfer);
        destination.setText("1002002");
        screen.findViewById(R.id.btnvalidaccounttransfer).performClick();
        // waitForToast resets the toasts first, so only a toast shown for this check can match.
        waitForToast("شماره حساب موردنظر مسدود می باشد.");
        destination.setText("9999999");
        screen.findViewById(R.id.btnvalidaccounttransfer).performClick();
        // Unknown 9999999 gets the same message as blocked 1002002, and the button keeps its
        // unchecked label.
        waitForToast("شماره حساب موردنظر مسدود می باشد.");
        assertEquals("بررسی شماره حساب", ((TextView) screen.findViewById(R.id.btnvalidaccounttransfer)).getText().toString());

        checkDestination(screen, "1002001");
        EditText amount = screen.findViewById(R.id.edamounttransfer);
        // One rial above the 24,500,000 balance; the toast is read at once, with no wait.
        amount.setText("24500001");
        screen.findViewById(R.id.btnamounttransfer).performClick();
        assertEquals("مبلغ وارد شده از موجودی بیشتر است.", AppTest.toastText());

        // The destination is the source account itself; the app lets the transfer through and the
        // server refuses it.
        checkDestination(screen, "1001001");
        amount.setText("1000");
        screen.findViewById(R.id.btnamounttransfer).performClick();
        waitForToast("متاسفانه انتقال انجام نشد");
        // Neither balance moved after the server's refusal.
        assertEquals("24500000", BankServer.str(server.account("201"), "tblAccount_SumRemained"));
        assertEquals("8000000", BankServer.str(server.account("204"), "tblAccount_SumRemained"));
    }

    /** The destination edited while its holder is still looked up: the late reply unlocks no transfer. */
    @Test
    public void destinationEditedDuringItsCheckStaysUnchecked() throws Exception {
        AppTest.loggedIn("101");
        TransferToOtherAccountActivity screen = AppTest.openTile(AppTest.home(), "انتقال درون صندوقی", TransferToOtherAccountActivity.class);
        pickSource(screen, "24,500,000");
        EditText destination = screen.findViewById(R.id.ednumberaccounttransfer);
        TextView check = screen.findViewById(R.id.btnvalidaccounttransfer);
        destination.setText("1002001");
        check.performClick();
        // One task at a time, so that the edit comes after the account's reply and before the holder's.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time until AccountCodeTo holds the checked code,
        // sleeping 25 ms while idle so the background reply can post; 1200 rounds cap the idle
        // sleep at about 30 seconds.
        for (int i = 0; i < 1200 && !"1002001".equals(screen.AccountCodeTo); i++) {
            if (main.isIdle()) Thread.sleep(25);
            else main.runOneTask();
        }
        // The edit lands after the account reply but before the holder reply.
        destination.setText("1001003");

        // One entry in personlistList shows that the late reply was handled, and the button must
        // still carry its unchecked label.
        AppTest.waitUntil(() -> screen.personlistList.size() == 1);
        assertEquals("بررسی شماره حساب", check.getText().toString());
    }

    /** Card gateway into someone else's account: destination checked, amount, gateway → the payment page. */
    @Test
    public void depositToOthersByCardOpensTheGatewayPage() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        TransferWithPortalActivity screen = AppTest.openTile(AppTest.home(), "واریز به حساب دیگران از کارت شتابی", TransferWithPortalActivity.class);
        ((EditText) screen.findViewById(R.id.ednumberaccounttransfer)).setText("1002001");
        screen.findViewById(R.id.btnvalidaccounttransfer).performClick();
        TextView name = screen.findViewById(R.id.tvnameaccounttransfer);
        AppTest.waitUntil(() -> name.getText().toString().equals("بنام :مریم احمدی--نام پدر :محمد"));
        ((EditText) screen.findViewById(R.id.edamounttransfer)).setText("99");
        screen.findViewById(R.id.btntransfer).performClick();
        // 99 is under this screen's 100-rial minimum, which differs from the own-account screen's
        // 1000.
        assertEquals("مبلغ نمی تواند کمتر از 100 ریال باشد.", AppTest.toastText());
        ((EditText) screen.findViewById(R.id.edamounttransfer)).setText("100");
        pickGateway(screen, R.id.layoutselectportaltransfer, "رایان پی");
        screen.findViewById(R.id.btntransfer).performClick();

        Intent page = waitForStarted(screen, Intent.ACTION_VIEW);
        assertTrue(page.getDataString(), page.getDataString().startsWith(server.url() + "/"));
        String shown = AppTest.fetch(page.getDataString());
        assertTrue(shown, shown.contains("رایان پی") && shown.contains("1002001") && shown.contains("پرداخت نشده"));
        // The page is unpaid, so account 204 keeps 8000000.
        assertEquals("8000000", BankServer.str(server.account("204"), "tblAccount_SumRemained"));
    }

    /**
     * Withdrawal to a card: account and balance, the card's owner, amount within the daily
     * maximum, a reason, the SMS code → receipt, PDF and archive row; the server debits the
     * account and counts it in today's sum.
     */
    @Test
    public void withdrawToCardWithTheSmsCode() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        WithdrawfromaccountActivity screen = openWithdraw();
        TextView max = screen.findViewById(R.id.tvmaxamountwithdraw);
        // The daily maximum shows 50,000,000 here; the next test lowers it through the person's
        // permissions.
        AppTest.waitUntil(() -> max.getText().toString().equals("هشدار! حداکثر مبلغ قابل انتقال\n50,000,000 ریال"));
        // A 16-digit number sends destination down the card path.
        destination(screen, "6104337798765432", "علی رضایی");
        Dialog sms = toSmsStep(screen, "1250000", " پرداخت قرض و تأییدیه دیون ،قرض الحسنه ");
        // The code is read from the SMS the server logged and then typed one digit per box.
        String code = smsCode(server);
        typeCode(sms, code);
        sms.findViewById(R.id.btncodewithdrawalert6).performClick();

        AppTest.waitUntil(() -> showing(R.id.tvtracenumalertsuccess) != null);
        Dialog receipt = showing(R.id.tvtracenumalertsuccess);
        // Only one open-banking transfer exists, so index 0 is this one.
        JsonObject done = server.list("openBankingTransfers").get(0).getAsJsonObject();
        assertEquals(BankServer.str(done, "traceNumber"), text(receipt, R.id.tvtracenumalertsuccess));
        assertEquals("IR060120000000009876543210", text(receipt, R.id.tvaccountnumreceivealertsuccess));
        assertEquals("ملت", text(receipt, R.id.tvbanknamereceivealertsuccess));
        assertEquals("1,250,000", text(receipt, R.id.tvamountalertsuccess));
        // 24,500,000 − 1,250,000 leaves 23,250,000 on account 201.
        assertEquals("23250000", BankServer.str(server.account("201"), "tblAccount_SumRemained"));
        assertEquals(1250000, done.get("amount").getAsLong());
        assertEquals(bankserver.Dates.todayShamsi(), BankServer.str(done, "date"));
        // Only part of the picked reason is checked, so whatever the app trims or adds around it
        // does not matter.
        assertTrue(BankServer.str(done, "description"), BankServer.str(done, "description").contains("پرداخت قرض و تأییدیه دیون"));

        // The archive must hold exactly one new row, named after the withdrawal, whose file is not
        // empty.
        dbArchive archive = new dbArchive(screen);
        assertEquals(1, (int) archive.Count());
        assertEquals("برداشت از حساب", archive.tblArchive_Name(0));
        assertTrue(new File(archive.tblArchive_Path(0)).length() > 0);
    }

    /**
     * To an IBAN: above the daily maximum (a personal limit) gets the app's message; a wrong SMS
     * code sends nothing.
     */
    @Test
    public void withdrawRefusesAboveTheDailyMaximumAndAWrongCode() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        // The AmountMove permission is lowered to 10,000,000 before the screen opens, so the shown
        // maximum changes.
        server.person("101").getAsJsonObject("permissions").addProperty("tblPersonPermissions_AmountMove", "10000000");
        WithdrawfromaccountActivity screen = openWithdraw();
        TextView max = screen.findViewById(R.id.tvmaxamountwithdraw);
        AppTest.waitUntil(() -> max.getText().toString().equals("هشدار! حداکثر مبلغ قابل انتقال\n10,000,000 ریال"));
        // Twenty-four digits rather than 16, so destination takes the IBAN path; the number is
        // given without IR.
        destination(screen, "540560000000000123456789", "سارا محمدی");
        ((EditText) showing(R.id.edamountwithdrawalert4).findViewById(R.id.edamountwithdrawalert4)).setText("12000000");
        // 12,000,000 exceeds the 10,000,000 maximum; the refusal leaves step 4 open for toSmsStep
        // to reuse.
        showing(R.id.btnamounttransferwithdrawalert4).findViewById(R.id.btnamounttransferwithdrawalert4).performClick();
        assertEquals("کاربر گرامی مبلغ برداشت شما بیش از سقف تعین شده از سمت قرض الحسنه می باشد", AppTest.toastText());

        Dialog sms = toSmsStep(screen, "5000000", "خرید کالا");
        String code = smsCode(server);
        // A wrong code of the same length keeps the first three digits and changes the fourth,
        // with 9 wrapping to 0: 4829 becomes 4820 and 1234 becomes 1235.
        typeCode(sms, code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : (char) (code.charAt(3) + 1)));
        sms.findViewById(R.id.btncodewithdrawalert6).performClick();
        assertEquals("کد نامعتبر است!", AppTest.toastText());
        // Nothing was sent, and account 201 kept 24,500,000.
        assertEquals(0, server.list("openBankingTransfers").size());
        assertEquals("24500000", BankServer.str(server.account("201"), "tblAccount_SumRemained"));
    }

    // ---------------------------------------------------------------- steps

    /** The withdraw screen on a device with its shared storage, where the user granted all-files access. */
    private static WithdrawfromaccountActivity openWithdraw() throws Exception {
        // Access is granted before the tile is tapped, so the screen has it from its first start.
        AppTest.allFilesAccess();
        return AppTest.openTile(AppTest.home(), "برداشت از حساب", WithdrawfromaccountActivity.class);
    }

    /** Withdraw: the account 1001001 (its balance shows), a card or an IBAN (no IR), its owner's name. */
    private static void destination(WithdrawfromaccountActivity screen, String number, String owner) throws Exception {
        // A number of exactly 16 characters is treated as a card; any other length as an IBAN.
        boolean card = number.length() == 16;
        screen.findViewById(R.id.btnmaxamountwithdraw).performClick();
        Dialog step1 = showing(R.id.layoutselectnumberaccountwithdrawalert1);
        step1.findViewById(R.id.layoutselectnumberaccountwithdrawalert1).performClick();
        // The account picker is a separate dialog; its list is found through showing and the row
        // is picked by label.
        pickRow(showing(R.id.lstselecttransfer).findViewById(R.id.lstselecttransfer), "پس انداز*1001001");
        // The balance must show in step 1 before the flow continues.
        AppTest.waitUntil(() -> text(step1, R.id.tvremaindwithdrawalert1).equals("24,500,000"));
        step1.findViewById(R.id.btnaccountwithdrawalert1).performClick();
        // The step-2 choice decides which field is filled in step 3.
        int choice = card ? R.id.btncardwithdrawalert2 : R.id.btnshebawithdrawalert2;
        showing(choice).findViewById(choice).performClick();
        // Step 3 is found by its card field, and the IBAN field lives in that same dialog.
        Dialog step3 = showing(R.id.edcardwithdrawalert3);
        ((EditText) step3.findViewById(card ? R.id.edcardwithdrawalert3 : R.id.edshebawithdrawalert3)).setText(number);
        step3.findViewById(R.id.btnvalidcardshebawithdrawalert3).performClick();
        AppTest.waitUntil(() -> showing(R.id.tvinfoshebacardwithdrawalert4) != null);
        // The owner looked up for the card or IBAN must match the expected name.
        assertEquals(owner, text(showing(R.id.tvinfoshebacardwithdrawalert4), R.id.tvinfoshebacardwithdrawalert4));
    }

    /** Withdraw: amount, a reason, confirm → the SMS step, after the app says the code was sent. */
    private static Dialog toSmsStep(WithdrawfromaccountActivity screen, String amount, String reason) throws Exception {
        Dialog step4 = showing(R.id.edamountwithdrawalert4);
        ((EditText) step4.findViewById(R.id.edamountwithdrawalert4)).setText(amount);
        step4.findViewById(R.id.btnamounttransferwithdrawalert4).performClick();
        Dialog step5 = showing(R.id.layoutselectdescwithdrawalert5);
        step5.findViewById(R.id.layoutselectdescwithdrawalert5).performClick();
        // Reasons are Descriptiontransferlist items, matched by their name text in position.
        pickRow(showing(R.id.lstdescriptiontransfer).findViewById(R.id.lstdescriptiontransfer), reason);
        step5.findViewById(R.id.btndescriptionwithdrawalert5).performClick();
        // The confirm on step 5 asks for the SMS, and its toast must appear before the code dialog
        // is used.
        waitForToast("کاربر گرامی پیامک تأیید برای شما ارسال شد");
        return showing(R.id.btncodewithdrawalert6);
    }

    /** The code in the last SMS the stand-in sent to the person's mobile. */
    private static String smsCode(BankServer server) {
        // Takes the four digits after the code label in the last SMS to the person's mobile; the
        // test fails if there are none.
        Matcher m = Pattern.compile("کد: (\\d{4})").matcher(server.lastSms("09121234567"));
        assertTrue(m.find());
        return m.group(1);
    }

    private static void typeCode(Dialog sms, String code) {
        int[] boxes = {R.id.ed1smscodewithdrawalert6, R.id.ed2smscodewithdrawalert6, R.id.ed3smscodewithdrawalert6, R.id.ed4smscodewithdrawalert6};
        // Types one character per box in order; the code must have at least four characters.
        for (int i = 0; i < 4; i++) ((EditText) sms.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    /** Within the fund: the source account 1001001 from the picker, until its balance shows. */
    private static void pickSource(TransferToOtherAccountActivity screen, String balance) throws Exception {
        screen.findViewById(R.id.layoutselectnumberaccounttransfer).performClick();
        pickRow(showing(R.id.lstselecttransfer).findViewById(R.id.lstselecttransfer), "پس انداز*1001001");
        TextView shown = screen.findViewById(R.id.tvremaindtransfer);
        // The picked source's balance must show before the caller goes on.
        AppTest.waitUntil(() -> shown.getText().toString().equals(balance));
    }

    /** Within the fund: a destination code and its check, until the holder's name shows. */
    private static void checkDestination(TransferToOtherAccountActivity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.ednumberaccounttransfer)).setText(code);
        TextView check = screen.findViewById(R.id.btnvalidaccounttransfer);
        check.performClick();
        // Waits until the button's label changes to the holder's name.
        AppTest.waitUntil(() -> check.getText().toString().startsWith("بنام :"));
    }

    /** A tap on the gateway row, then the gateway with that name in the list the server sent. */
    private static void pickGateway(Activity screen, int row, String gateway) throws Exception {
        screen.findViewById(row).performClick();
        AppTest.waitUntil(() -> showing(R.id.lstselectbank) != null);
        // Each row is built from the adapter and matched on its gateway-name view; the position
        // doubles as the item id.
        ListView list = showing(R.id.lstselectbank).findViewById(R.id.lstselectbank);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v.findViewById(R.id.tvportname)).getText().toString().equals(gateway)) {
                list.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no gateway " + gateway);
    }

    private static void pickRow(ListView list, String label) {
        int i = position(list.getAdapter(), label);
        // The row view is built fresh from the adapter, and the position is passed as the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static int position(Adapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Descriptiontransferlist items are matched by their name text and any other item by
            // String.valueOf, so account labels must be their toString.
            String shown = item instanceof Descriptiontransferlist ? ((Descriptiontransferlist) item).getTvnameDescriptiontransfer() : String.valueOf(item);
            if (shown.equals(label)) return i;
        }
        throw new AssertionError("no row " + label);
    }

    /** The newest showing dialog that holds a view with that id, or null. */
    private static Dialog showing(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dismissed dialogs, so a finished step with the same id
        // is never returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    private static String text(Dialog dialog, int viewId) {
        // Throws NullPointerException if the dialog lacks the view.
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    private static Intent waitForStarted(Activity screen, String action) throws Exception {
        Intent[] found = new Intent[1];
        AppTest.waitUntil(() -> {
            // Each poll takes the next started Intent and discards it if its action differs; found
            // keeps the first match.
            Intent i = shadowOf(screen).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a new toast (shown after this call) with that text. */
    private static void waitForToast(String message) throws Exception {
        // The reset comes first, so a toast shown before this call cannot match.
        ShadowToast.reset();
        AppTest.waitUntil(() -> message.equals(AppTest.toastText()));
    }
}
