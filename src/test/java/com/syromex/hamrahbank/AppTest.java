package com.syromex.hamrahbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** Shared steps of the app's tests: the bank-server stand-in, the device, waiting for the main looper. */
final class AppTest {

    private AppTest() {
    }

    /**
     * The bank-server stand-in with its starting data, the app pointed at it (as SplashActivity and
     * LoanListActivity do), and a device as newly installed: no local database, mobile data up.
     */
    static BankServer server() {
        BankServer server = BankServer.shared();
        server.reset();
        AppInformation.BaseUrl = server.url() + "/";
        new File(Database.path + Database.name).delete();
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
        String[] types = {"پس انداز", "جاری", "وام"};
        for (JsonObject account : server.where("accounts", "tblAccount__tblPerson_ID", personId)) {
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
        AppInformation.tblPerson_Username = persona.tblPerson_Username(0);
        AppInformation.tblPerson_Name = persona.tblPerson_Name(0);
        AppInformation.tblPerson_Password = persona.tblPerson_Password(0);
        AppInformation.tblPerson_Mobile = persona.tblPerson_Mobile(0);
        AppInformation.tblPerson_PersonID = "" + persona.tblPerson_ID(0);
        return server;
    }

    /** Idles the main looper until the condition holds (the app's replies arrive on it). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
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
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    /** A local port with nothing listening on it. */
    static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Idles the main looper until a showing alert dialog other than {@code previous} appears. */
    static AlertDialog waitForAlertDialog(AlertDialog previous) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != previous && dialog.isShowing()) return dialog;
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog appeared");
    }
}
