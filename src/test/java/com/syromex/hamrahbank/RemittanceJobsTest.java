/*
 * Exercises the remittance screens as person 101: HavaleVarizActivity for deposit requests,
 * HavaleBardashtActivity for withdrawal requests, and ListRemittanceActivity for both kinds
 * between two dates. Tests reach dialog views by id through inDialog, which searches the newest
 * showing dialog. They pick rows by visible text with pickItem and read list rows with texts,
 * which forces a layout so the RecyclerViews bind their children. After each submit the test reads
 * the server's transferRequests and transferFiles back to check exactly what the app sent. For the
 * document picker, the Pictures ContentProvider answers the Uri, and a registered input stream
 * supplies its bytes.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import bankserver.BankServer;
import bankserver.Dates;

@RunWith(RobolectricTestRunner.class)
public class RemittanceJobsTest {

    /** The home tile "حواله" lists this person's deposit (type 1) requests of the last month; the filter's two dates re-list them. */
    @Test
    public void homeTileListsDepositRequestsAndFilterDatesRelistThem() throws Exception {
        // loggedIn101 is used rather than AppTest.loggedIn, so touch mode and shared storage are
        // set before the screen opens.
        loggedIn101();
        HavaleVarizActivity screen = AppTest.openTile(AppTest.home(), "حواله", HavaleVarizActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_remittancevariz);
        // The adapter is set only once the list reply is handled; before that, texts would read no
        // rows.
        AppTest.waitUntil(() -> list.getAdapter() != null);
        // 501 (deposit, 5 days ago); not 502 (a withdrawal), 503 (60 days ago) nor 504 (person 102).
        assertEquals(Arrays.asList("2,000,000"), texts(list, R.id.tvamountremittance));
        assertEquals(Arrays.asList("واریز"), texts(list, R.id.tvtyperemittance));
        assertEquals(Arrays.asList("تأیید شده"), texts(list, R.id.tvstatusremittance));

        screen.findViewById(R.id.tvfiltervariz).performClick();
        // The filter window runs from 90 to 30 days back, so it holds request 503 (60 days ago)
        // and drops 501 (5 days ago).
        AppTest.pickDate(inDialog(R.id.imgfromdatefilter), LocalDate.now().minusDays(90));
        AppTest.pickDate(inDialog(R.id.imgtodatefilter), LocalDate.now().minusDays(30));
        inDialog(R.id.btnlisthavalehfilter).performClick();
        // The re-listing is asynchronous, so the test waits on the new amounts instead of
        // asserting right after the click.
        AppTest.waitUntil(() -> texts(list, R.id.tvamountremittance).equals(Arrays.asList("7,300,000")));
        // The date column is compared with Dates.shamsi of the same day, 60 days back.
        assertEquals(Arrays.asList(Dates.shamsi(LocalDate.now().minusDays(60))), texts(list, R.id.tvdateremittance));
    }

    /**
     * "Add" walks account, name/amount/tracking code, the fund's bank account and description; the
     * stand-in stores a type-1 request with the typed values, and a picked image is compressed and
     * uploaded to it, the count showing.
     */
    @Test
    public void addDepositRequestSendsTypedValuesThenUploadsPickedImage() throws Exception {
        BankServer server = loggedIn101();
        // The screen is built directly rather than from the home tile; only its own list load is
        // awaited.
        HavaleVarizActivity screen = Robolectric.buildActivity(HavaleVarizActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_remittancevariz);
        AppTest.waitUntil(() -> list.getAdapter() != null);

        screen.findViewById(R.id.layoutaddvariz).performClick();
        // Step 0 of the add flow opens an account picker, and its button moves on to step 1.
        inDialog(R.id.layoutselectnumberaccountremittancealertvariz0).performClick();
        pickItem((ListView) inDialog(R.id.lstselecttransfer), "جاری*1001002");
        assertEquals("جاری*1001002", ((TextView) inDialog(R.id.tvnumberaccountremittancealertvariz0)).getText().toString());
        inDialog(R.id.btnaccountremittancealertvariz0).performClick();

        EditText name = (EditText) inDialog(R.id.ednamefamilyremittancevariz1);
        // Step 1 opens with the logged-in person's full name already filled in.
        assertEquals("علی رضایی", name.getText().toString());
        EditText amount = (EditText) inDialog(R.id.edamountremittancevariz1);
        // The amount is typed in Persian digits; the field's formatting shows it in Latin digits
        // grouped by thousands, so 2500000 reads "2,500,000".
        amount.setText("۲۵۰۰۰۰۰");
        assertEquals("2,500,000", amount.getText().toString());
        ((EditText) inDialog(R.id.edTrackingCoderemittancevariz1)).setText("778899");
        inDialog(R.id.btncontinueremittancevarizalert1).performClick();

        inDialog(R.id.layoutselectnumberaccountremittancealertvariz2).performClick();
        // Step 2 picks one of the fund's bank accounts; its label joins the bank name and the
        // account number with '-'.
        pickItem((ListView) inDialog(R.id.lstselecttransferrequestbank), "بانک ملت");
        assertEquals("بانک ملت-4455667788", ((TextView) inDialog(R.id.tvnumberaccountremittancealertvariz2)).getText().toString());
        ((EditText) inDialog(R.id.eddescriptionremittancealertzariz2)).setText("قسط خرداد");
        // Minutes are captured on either side of the insert click, so the stored time may be
        // either one if a minute boundary passes in between.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        inDialog(R.id.btninsertremittancevarizalert2).performClick();

        // inDialog blocks until the image dialog shows; the success toast is checked only after
        // that.
        View pick = inDialog(R.id.tvselectimagehavale);
        assertTrue(ShadowToast.showedToast("کاربر گرامی حواله واریزی ثبت شد"));
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        JsonArray requests = server.list("transferRequests");
        // The last element of transferRequests is taken to be the request just sent.
        JsonObject sent = requests.get(requests.size() - 1).getAsJsonObject();
        // Type "1" is a deposit request; withdrawal requests are stored as "0", as the withdrawal
        // test checks.
        assertEquals("1", BankServer.str(sent, "type"));
        assertEquals("202", BankServer.str(sent, "tblAccount_ID"));
        assertEquals("1001002", BankServer.str(sent, "tblAccount_Code"));
        assertEquals("علی رضایی", BankServer.str(sent, "depositOwner"));
        // The amount is stored without the grouping commas it shows with on screen.
        assertEquals("2500000", BankServer.str(sent, "amount"));
        assertEquals("778899", BankServer.str(sent, "idPey"));
        assertEquals("قسط خرداد", BankServer.str(sent, "description"));
        assertEquals("بانک ملت", BankServer.str(sent, "bankName"));
        assertEquals("2", BankServer.str(sent, "transferRequestBank_ID"));
        assertEquals("IR340120000000004455667788", BankServer.str(sent, "iban"));
        // depositNumber is the trailing part of the IBAN, the same number step 2 shows after the
        // '-'.
        assertEquals("4455667788", BankServer.str(sent, "depositNumber"));
        assertEquals(Dates.todayShamsi(), BankServer.str(sent, "date"));
        // The message argument puts the actual stored time into any failure report.
        assertTrue(BankServer.str(sent, "time"), Arrays.asList(before, after).contains(BankServer.str(sent, "time")));
        // The new request must also appear in this screen's own list.
        AppTest.waitUntil(() -> texts(list, R.id.tvamountremittance).contains("2,500,000"));

        // The user picks a photo of the receipt in the document picker.
        pick.performClick();
        // startedForResult skips queued for-result Intents until it finds one with
        // ACTION_OPEN_DOCUMENT.
        ShadowActivity.IntentForResult request = startedForResult(screen, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals("image/*", request.intent.getType());
        // RESULT_OK carrying the content Uri of a 1200×900 image is handed back to the screen the
        // way a picker reply would be.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(pickedImage(1200, 900)));
        // The preview dialog's send button starts the upload.
        inDialog(R.id.imgsendbeforesendimage).performClick();
        TextView count = (TextView) inDialog(R.id.tvcountselectimagehavale);
        // The count label turns visible with the number of images sent once the upload reply is
        // handled.
        AppTest.waitUntil(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("1 تصویر همراه حواله ارسال شد"));
        // Files are linked to their request through the request's server id.
        List<JsonObject> files = server.where("transferFiles", "transferRequest_ID", BankServer.str(sent, "id"));
        assertEquals(1, files.size());
        byte[] jpeg = Base64.getDecoder().decode(BankServer.str(files.get(0), "base64"));
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(jpeg));
        // The 1200×900 photo, compressed to fit 612×816, as a JPEG.
        assertEquals(0xff, jpeg[0] & 0xff);
        assertEquals(0xd8, jpeg[1] & 0xff);
        // The scale keeps the aspect ratio: the width bound to 612 gives a height of 900 × 612 /
        // 1200 = 459, which stays under 816.
        assertEquals(612, uploaded.getWidth());
        assertEquals(459, uploaded.getHeight());
    }

    /** Tapping a request lists its files (GetFiles); tapping one downloads it (GetFile), shows it full screen and shares the saved copy. */
    @Test
    public void tappingRequestListsItsImagesAndTappingOneShowsItFullScreen() throws Exception {
        loggedIn101();
        HavaleVarizActivity screen = Robolectric.buildActivity(HavaleVarizActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_remittancevariz);
        AppTest.waitUntil(() -> list.getAdapter() != null);
        // RecyclerView rows exist only after measure and layout, so the list is laid out before
        // its first card is clicked.
        layout(list);
        list.getChildAt(0).findViewById(R.id.cardremittance).performClick();

        RecyclerView images = (RecyclerView) inDialog(R.id.recyclerview_showimageremittance);
        // The image list fills after the files reply; request 501 is expected to have exactly one
        // file.
        AppTest.waitUntil(() -> images.getAdapter().getItemCount() == 1);
        assertTrue(ShadowToast.showedToast("این حواله دارای عکس می باشد 1"));
        // The image dialog's list is laid out too, for the same reason.
        layout(images);
        images.getChildAt(0).findViewById(R.id.cardshowimageremittance).performClick();

        ImageView full = (ImageView) inDialog(R.id.imgfullscreen);
        // Opening a file saves a copy before the full-screen view is checked.
        assertTrue(ShadowToast.showedToast("تصویر ذخیره شد"));
        assertNotNull(full.getDrawable());
        // The 4×4 PNG the stand-in holds for request 501.
        assertEquals(4, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());

        // Share wraps an ACTION_SEND in a chooser, and its stream extra is the saved copy's Uri.
        inDialog(R.id.imgshare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri saved = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved copy must sit under Download/HamrahBank/ImagesHavale in shared storage; a zero
        // length would mean nothing was written.
        assertTrue(saved.getPath(), saved.getPath().endsWith("/Download/HamrahBank/ImagesHavale/1pand.jpg") && new File(saved.getPath()).length() > 0);
    }

    /** ListRemittanceActivity lists this person's requests of all types between the two dates picked. */
    @Test
    public void listRemittanceShowsAllTypesBetweenTwoDates() throws Exception {
        loggedIn101();
        ListRemittanceActivity screen = Robolectric.buildActivity(ListRemittanceActivity.class).setup().get();
        // Only the from-date is picked, 90 days back; the to-date keeps the screen's default.
        AppTest.pickDate(screen.findViewById(R.id.imgfromdate), LocalDate.now().minusDays(90));
        screen.findViewById(R.id.btnlisthavaleh).performClick();

        // The results show in a dialog rather than on the screen itself.
        RecyclerView list = (RecyclerView) inDialog(R.id.recyclerview_remittance);
        assertEquals(Arrays.asList("2,000,000", "1,500,000", "7,300,000"), texts(list, R.id.tvamountremittance));
        assertEquals(Arrays.asList("واریز", "برداشت", "واریز"), texts(list, R.id.tvtyperemittance));
        // subList(1, 2) checks only row 1's card number, the withdrawal's.
        assertEquals(Arrays.asList("6104337798765432"), texts(list, R.id.tvcardremittance).subList(1, 2));
    }

    /**
     * The deposit screen's tab opens the withdrawal requests; an empty amount is refused with the
     * app's message; a request with the typed values is stored as type 0 and listed here, not in
     * the deposit list.
     */
    @Test
    public void withdrawalRequestSentAppearsInWithdrawalListOnly() throws Exception {
        BankServer server = loggedIn101();
        HavaleVarizActivity deposit = Robolectric.buildActivity(HavaleVarizActivity.class).setup().get();
        deposit.findViewById(R.id.tvtabbardasht).performClick();
        // AppTest.open gets the deposit screen that tapped the tab and the class the tab must
        // start.
        HavaleBardashtActivity screen = AppTest.open(deposit, HavaleBardashtActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_remittancebardasht);
        AppTest.waitUntil(() -> list.getAdapter() != null);
        // Before anything is added, only the existing 1,500,000 withdrawal request is listed.
        assertEquals(Arrays.asList("1,500,000"), texts(list, R.id.tvamountremittance));

        screen.findViewById(R.id.layoutaddbardasht).performClick();
        inDialog(R.id.layoutselectaccountbardasht).performClick();
        pickItem((ListView) inDialog(R.id.lstselecttransfer), "پس انداز*1001001");
        ((EditText) inDialog(R.id.edcardbardasht)).setText("6219861012345678");
        ((EditText) inDialog(R.id.edshebabardasht)).setText("IR560560000000000123456789");
        ((EditText) inDialog(R.id.edaccountbardasht)).setText("0123456789");
        ((EditText) inDialog(R.id.ednamebardasht)).setText("حسین رضایی");
        ((EditText) inDialog(R.id.edbanknamebardasht)).setText("سامان");
        ((EditText) inDialog(R.id.eddescriptionbardasht)).setText("شهریه");
        // The stored count taken before the refused insert proves that the refusal sends nothing.
        int stored = server.list("transferRequests").size();
        inDialog(R.id.btninsertbardasht).performClick();
        // The amount field is still empty, so the shared name-and-amount message is toasted.
        assertEquals("کاربر گرامی فیلد نام و مبلغ نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.list("transferRequests").size());

        ((EditText) inDialog(R.id.edamountbardasht)).setText("3200000");
        inDialog(R.id.btninsertbardasht).performClick();
        // Waiting for two rows confirms that the list reloaded after the insert.
        AppTest.waitUntil(() -> texts(list, R.id.tvamountremittance).size() == 2);
        assertTrue(ShadowToast.showedToast("کاربر گرامی حواله برداشت ثبت شد"));
        assertEquals(Arrays.asList("1,500,000", "3,200,000"), texts(list, R.id.tvamountremittance));
        assertEquals(Arrays.asList("برداشت", "برداشت"), texts(list, R.id.tvtyperemittance));
        // stored is the old count, so this index is the first request added after the refusal.
        JsonObject sent = server.list("transferRequests").get(stored).getAsJsonObject();
        assertEquals("0", BankServer.str(sent, "type"));
        // Account 1001001 is stored under id 201.
        assertEquals("201", BankServer.str(sent, "tblAccount_ID"));
        assertEquals("1001001", BankServer.str(sent, "tblAccount_Code"));
        assertEquals("6219861012345678", BankServer.str(sent, "cardNumber"));
        assertEquals("IR560560000000000123456789", BankServer.str(sent, "iban"));
        assertEquals("0123456789", BankServer.str(sent, "depositNumber"));
        assertEquals("حسین رضایی", BankServer.str(sent, "depositOwner"));
        assertEquals("سامان", BankServer.str(sent, "bankName"));
        assertEquals("3200000", BankServer.str(sent, "amount"));
        assertEquals("شهریه", BankServer.str(sent, "description"));

        // Back on the deposit tab, the new type-0 request is absent and only 2,000,000 is listed.
        screen.findViewById(R.id.tvtabvariz).performClick();
        HavaleVarizActivity back = AppTest.open(screen, HavaleVarizActivity.class);
        RecyclerView depositList = back.findViewById(R.id.recyclerview_remittancevariz);
        AppTest.waitUntil(() -> depositList.getAdapter() != null);
        assertEquals(Arrays.asList("2,000,000"), texts(depositList, R.id.tvamountremittance));
    }

    /** A deposit request needs a name and an amount: the app's message, and step 2 never opens. */
    @Test
    public void depositRequestWithoutNameOrAmountIsRefused() throws Exception {
        BankServer server = loggedIn101();
        HavaleVarizActivity screen = Robolectric.buildActivity(HavaleVarizActivity.class).setup().get();
        AppTest.waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.recyclerview_remittancevariz)).getAdapter() != null);
        int stored = server.list("transferRequests").size();
        screen.findViewById(R.id.layoutaddvariz).performClick();
        inDialog(R.id.layoutselectnumberaccountremittancealertvariz0).performClick();
        pickItem((ListView) inDialog(R.id.lstselecttransfer), "پس انداز*1001001");
        inDialog(R.id.btnaccountremittancealertvariz0).performClick();

        ((EditText) inDialog(R.id.edamountremittancevariz1)).setText("1000000");
        ((EditText) inDialog(R.id.ednamefamilyremittancevariz1)).setText(" ");
        // The name is a single space, which the app must treat as empty.
        inDialog(R.id.btncontinueremittancevarizalert1).performClick();
        assertEquals("کاربر گرامی فیلد نام و مبلغ نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        // The reset keeps the second assertion from passing on the first toast.
        ShadowToast.reset();
        ((EditText) inDialog(R.id.ednamefamilyremittancevariz1)).setText("علی رضایی");
        ((EditText) inDialog(R.id.edamountremittancevariz1)).setText("");
        inDialog(R.id.btncontinueremittancevarizalert1).performClick();
        assertEquals("کاربر گرامی فیلد نام و مبلغ نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        // alertremittancevariz2 is the activity's step-2 dialog; it must stay hidden after both
        // refusals.
        assertFalse(screen.alertremittancevariz2.isShowing());
        assertEquals(stored, server.list("transferRequests").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Person 101's device as a first login leaves it: a phone used by touch, with its shared storage. */
    private static BankServer loggedIn101() {
        BankServer server = AppTest.loggedIn("101");
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        AppTest.sharedStorage();
        return server;
    }

    /** Lays a view out on a phone-sized screen, so lists bind their rows. */
    private static void layout(View v) {
        // Exact specs of 1080×1920 fix the size, so only the rows that fit are bound; rows beyond
        // that height are never read by texts.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity from, String action) {
        // Robolectric removes each for-result Intent from its queue as it is read, so the ones
        // skipped here are gone for later calls.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(i.intent.getAction())) return i;
        }
        throw new AssertionError("not started: " + action);
    }

    /** The view with that id in the newest showing dialog that has one, once it shows. */
    private static View inDialog(int id) throws InterruptedException {
        // The one-element array lets the lambda hand out the view, since lambdas capture only
        // effectively final locals.
        View[] found = new View[1];
        AppTest.waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The search runs newest first over showing dialogs only, so a dismissed earlier step
            // with the same id is skipped.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && (found[0] = shown.get(i).findViewById(id)) != null) return true;
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of a picker list that shows this text. */
    private static void pickItem(ListView list, String text) throws InterruptedException {
        // The rows load asynchronously, so the adapter must have at least one before the search
        // starts.
        AppTest.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            // Each row view is built fresh from the adapter instead of read from the ListView's
            // children, so rows not laid out are still found.
            View row = list.getAdapter().getView(p, null, list);
            // A row matches if any TextView in it, at any depth, has exactly this text.
            if (viewTexts(row).contains(text)) {
                list.performItemClick(row, p, list.getAdapter().getItemId(p));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Walks depth first: a TextView's own text, then each child's in order; a view that is neither
     * adds nothing.
     */
    private static List<String> viewTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(viewTexts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The text of that view in each row the list shows. */
    private static List<String> texts(RecyclerView list, int id) {
        // Returns the texts of bound rows only, in child order; a row without that id throws
        // NullPointerException.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** A photo the document picker hands over: a content Uri of this provider, as picker results are. */
    private static Uri pickedImage(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
        // A new TYPE_INT_RGB image is all black, written as PNG into the app's files directory.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri uri = Uri.parse("content://" + Pictures.AUTHORITY + "/receipt.png");
        // Pictures reads this static field, so it must be set before the provider answers any
        // query.
        Pictures.file = file;
        // Registers Pictures under its authority, so queries on the Uri reach it.
        Robolectric.setupContentProvider(Pictures.class, Pictures.AUTHORITY);
        // Bytes are supplied separately from the provider, with a new FileInputStream each time
        // the supplier runs.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** The documents provider of the picked photo: its name and size. */
    public static class Pictures extends ContentProvider {
        static final String AUTHORITY = "com.example.pictures";
        /**
         * Set by pickedImage; query dereferences it, so it must be non-null before any query.
         */
        static File file;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns one row with the file's name and size whatever the Uri, projection or
            // selection; getType always answers image/png, and insert, delete and update do
            // nothing.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{file.getName(), file.length()});
            return c;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
