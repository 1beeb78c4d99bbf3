package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;
import bankserver.Dates;

/**
 * Shared steps of the app's tests: the bank-server stand-in, the device, waiting for the main
 * looper, and the steps several screens share (home tiles, the date picker, toasts, started screens).
 */
final class AppTest {

    private AppTest() {
    }

    /**
     * The bank-server stand-in with its starting data, the app pointed at it (as SplashActivity and
     * LoanListActivity do), and a device as newly installed: no local database, mobile data up.
     */
    static BankServer server() {
        // One shared server for every test. reset() brings back the starting data, so changes made
        // by an earlier test do not leak into the next one.
        BankServer server = BankServer.shared();
        server.reset();
        // The app reads its server address from this static field, and every test must set it
        // before a screen starts.
        AppInformation.BaseUrl = server.url() + "/";
        // Deleting the database file makes the device look newly installed. A missing file is
        // fine, because delete() just returns false.
        new File(Database.path + Database.name).delete();
        // The network is set before any screen is built, because the screens check for a
        // connection before calling the server.
        connectMobileNetwork();
        return server;
    }

    /**
     * The device as a first login of this person leaves it (CheckCodeActivity): the local database
     * holds the person and their active accounts, and AppInformation their details.
     */
    static BankServer loggedIn(String personId) {
        BankServer server = server();
        android.content.Context context = RuntimeEnvironment.getApplication();
        new Database(context).CreateDatabase();
        JsonObject person = server.person(personId);
        int kind = person.get("kind").getAsInt();
        // Indexed by tblAccount_Type: 0 is savings, 1 current, 2 loan. Any other type throws
        // ArrayIndexOutOfBoundsException.
        String[] types = {"پس انداز", "جاری", "وام"};
        for (JsonObject account : server.where("accounts", "tblAccount__tblPerson_ID", personId)) {
            // Only accounts with status "0" are stored, matching what a first login keeps.
            if (BankServer.str(account, "tblAccount_Status").equals("0")) {
                new dbAccounts(context).dbAccounts_Insert(BankServer.str(account, "tblAccount_Code"),
                        types[Integer.parseInt(BankServer.str(account, "tblAccount_Type"))],
                        BankServer.str(account, "tblAccount_ID"));
            }
        }
        dbPerson persona = new dbPerson(context);
        persona.dbPerson_Insert(BankServer.str(person, "tblPerson_FullName"), BankServer.str(person, "tblPerson_UserNameSite"), "",
                BankServer.str(person, "tblPerson_Mobile"), BankServer.str(person, "tblPerson_Code"),
                BankServer.str(person, "tblPerson_PasswordSite"), kind, BankServer.str(server.fund("" + kind), "name"), personId);
        AppInformation.LoanKind = kind;
        // These are read back from row 0, which is the person just inserted into the freshly
        // created database.
        AppInformation.tblPerson_Username = persona.tblPerson_Username(0);
        AppInformation.tblPerson_Name = persona.tblPerson_Name(0);
        AppInformation.tblPerson_Password = persona.tblPerson_Password(0);
        AppInformation.tblPerson_Mobile = persona.tblPerson_Mobile(0);
        AppInformation.tblPerson_PersonID = "" + persona.tblPerson_ID(0);
        return server;
    }

    /** Idles the main looper until the condition holds (the app's replies arrive on it). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 1200 tries of 25 ms give about 30 seconds of wall time before the test fails.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // This is real sleep, not simulated time, so the app's background threads get to
            // finish their calls and post replies.
            Thread.sleep(25);
        }
        throw new AssertionError("the screen did not get there");
    }

    /** A device with mobile data up (Robolectric's default network infos carry no state). */
    static void connectMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Both the per-type info and the active info are set, so the check works whichever way the
        // app asks.
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    /** A local port with nothing listening on it. */
    static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed on return, so nothing is
        // listening there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Idles the main looper until a showing alert dialog other than {@code previous} appears. */
    static AlertDialog waitForAlertDialog(AlertDialog previous) throws InterruptedException {
        // 200 tries of 25 ms, about 5 seconds.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Passing the previous dialog keeps one already handled from being returned again.
            if (dialog != null && dialog != previous && dialog.isShowing()) return dialog;
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog appeared");
    }

    /** Lets layout and animations run (simulated time) until the condition holds. */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            // Each try advances the simulated clock by 20 ms, so pending layout passes and
            // animations move forward.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    // ---------------------------------------------------------------- device storage

    /** The device's shared storage, /storage/emulated/0 (Robolectric lists none). */
    static void sharedStorage() {
        ShadowEnvironment.addExternalDir("emulated/0");
    }

    /**
     * Shared storage with its Download folder, where the user has given the app access to all files
     * (Settings), as the PDF and withdraw screens ask.
     */
    static void allFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        sharedStorage();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
    }

    // ---------------------------------------------------------------- the home screen

    /** The live home screen (MainActivityTest), set up. */
    static MainActivityTest home() {
        return Robolectric.buildActivity(MainActivityTest.class).setup().get();
    }

    /** The home grid's tile with this label, scrolled into view and laid out. */
    static View homeTile(Activity home, String label) throws InterruptedException {
        RecyclerView grid = home.findViewById(R.id.recyclerview_item);
        waitUntil(() -> grid.getAdapter() != null);
        // RecyclerView only binds holders for visible rows, so each position is scrolled to and
        // laid out before it is read.
        for (int p = 0; p < grid.getAdapter().getItemCount(); p++) {
            grid.scrollToPosition(p);
            int position = p;
            settle(() -> grid.findViewHolderForAdapterPosition(position) != null);
            View tile = grid.findViewHolderForAdapterPosition(p).itemView;
            if (label.equals(((TextView) tile.findViewById(R.id.tvnameitem)).getText().toString())) return tile;
        }
        throw new AssertionError("no tile " + label);
    }

    /**
     * Taps the home tile with this label as a finger does (the grid takes touches, not clicks), a
     * second after any earlier tap so that it is not taken for a double tap.
     */
    static void tapTile(Activity home, String label) throws InterruptedException {
        // One second of simulated time separates this tap from any earlier one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView grid = home.findViewById(R.id.recyclerview_item);
        View tile = homeTile(home, label);
        // getX and getY are relative to the tile's parent, which is the grid that receives the
        // events, so this is the tile's centre in grid coordinates.
        float x = tile.getX() + tile.getWidth() / 2f, y = tile.getY() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(down);
        grid.dispatchTouchEvent(up);
        // The events are recycled only after both have been dispatched.
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the home tile with this label; the next screen started must be of that class, and is brought up. */
    static <T extends Activity> T openTile(Activity home, String label, Class<T> screen) throws InterruptedException {
        // The empty body drains every intent already queued, so nextStarted sees only the one
        // caused by this tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started earlier (the PDF screens open the all-files-access settings)
        }
        tapTile(home, label);
        Intent intent = nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // ---------------------------------------------------------------- started screens

    /** Waits until the app starts a screen and returns its intent. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array carries the lambda's result out, because a lambda cannot assign a
        // local variable.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until an activity of that class was started (passing over others) and returns its intent. */
    static Intent started(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents of other classes are taken off the queue and dropped, so a later wait will
            // not see them.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity of that class started next from there (passing over others), brought up from its intent. */
    static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    // ---------------------------------------------------------------- dialogs and toasts

    /**
     * Opens the Persian date picker (the stand-in's dialog of three wheels) with that view, turns
     * its year, month and day wheels to that day as a user does, and presses OK.
     */
    static void pickDate(View opener, LocalDate day) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        AlertDialog[] picker = new AlertDialog[1];
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            wheels.clear();
            // The list is cleared on every try, so pickers from a dialog still being built or from
            // an older dialog are not counted.
            if (d == before || !(d instanceof AlertDialog) || !d.isShowing()) return false;
            collect(d.getWindow().getDecorView(), wheels);
            picker[0] = (AlertDialog) d;
            return wheels.size() == 3;
        });
        // The Jalali date comes in year, month, day order, matching the depth-first order in which
        // the wheels were collected.
        int[] date = Dates.toJalali(day);
        // Year and month are turned before the day, so the day wheel already has that month's
        // range when its value is set.
        for (int i = 0; i < 3; i++) {
            int old = wheels.get(i).getValue();
            wheels.get(i).setValue(date[i]);
            // setValue does not report the turn; the month wheel's listener sets the day wheel's range.
            NumberPicker.OnValueChangeListener turned = shadowOf(wheels.get(i)).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheels.get(i), old, date[i]);
        }
        picker[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker[0].isShowing());
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Depth-first traversal, so the list follows the order of the views in the layout.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The latest toast's text: the message of the app's own error toast, or a plain toast's text; null if none. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // The app's own toasts use a custom layout. Only when that layout lacks the error text
        // view does this fall back to the plain toast text.
        if (toast.getView() != null) {
            TextView t = toast.getView().findViewById(R.id.activity_error_message_txt);
            if (t != null) return t.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of that view in the latest toast's own layout (the app's error or information toast). */
    static String toastText(int viewId) {
        // Throws a NullPointerException when there is no toast, or when its layout has no view
        // with this id.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(viewId)).getText().toString();
    }

    // ---------------------------------------------------------------- text and pages

    /** The text with its ASCII digits written in Persian digits, as the screens show numbers. */
    static String persian(String s) {
        StringBuilder b = new StringBuilder();
        // Shifts each digit onto the Persian digit block, so "1,234" becomes "۱,۲۳۴". All other
        // characters are kept as they are.
        for (char c : s.toCharArray()) b.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return b.toString();
    }

    /** The page at that address, as the browser would get it. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
