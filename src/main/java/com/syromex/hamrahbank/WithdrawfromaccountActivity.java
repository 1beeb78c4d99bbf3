package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most dialogs, views and transfer values here are static, so they outlive any one instance and
 * are overwritten by the next instance that assigns them. Reads from a later screen see whatever
 * was set last.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {
    private static ArrayAdapter selectaccountAdapter;
    public AlertDialog.Builder alertDialogwithdraw7, alertDialogwithdraw8;
    public static AlertDialog.Builder alertDialogsuccess, alertDialogwithdraw1, alertDialogwithdraw2, alertDialogwithdraw3, alertDialogwithdraw4, alertDialogwithdraw5, alertDialogwithdraw6, alertDialogdescriptiontransfer, alertDialogselectaccount;
    /**
     * Dialogs built from the builders above are kept so other code can dismiss or reshow them.
     * Each stays null until it is created.
     */
    public static AlertDialog alertsuccess, alertwithdraw1, alertwithdraw2, alertwithdraw3, alertwithdraw4, alertwithdraw5, alertwithdraw6, alertdescriptiontransfer, alertselectaccount;
    public AlertDialog alertwithdraw7, alertwithdraw8;
    public ProgressDialog nDialog;
    ImageView imgback;
    ImageView imgcard;
    ImageView imgsheba;
    Button btnmaxamountwithdraw;
    LinearLayout layoutcard;
    LinearLayout layoutcheckcard;
    LinearLayout layoutchecksheba;
    Button btnvalidcardshebawithdrawalert3;
    Button btncardwithdrawalert2;
    Button btnshebawithdrawalert2;
    LinearLayout layoutsheba;
    LinearLayout layoutselectnumberaccountwithdrawalert1;
    static Button btncodewithdrawalert6;
    static Button btnamounttransferwithdrawalert4;
    LinearLayout layoutwithdraw;
    LinearLayout layoutselectdescription;
    EditText eddescription;
    LinearLayout layoutselectdescwithdrawalert5;
    static Button btndescriptionwithdrawalert5;
    static Button btnamounttransferwithdrawalert7;
    EditText edcardwithdrawalert3;
    EditText edshebawithdrawalert3;
    Button btnaccountwithdrawalert1;
    ListView lstselectaccount;
    static TextView tvmaxamountwithdraw;
    static TextView tvnumberaccountwithdrawalert1;
    static TextView tvremaindwithdrawalert1;
    static String strnametransfer;
    static String strshebatransfer;
    static String AccountCodeFrom;
    static String AccountCodeTo;
    static String AccountIDFrom;
    static String AccountIDTo;
    static TextView tvbanknamesenderalertsuccess, tvbanknamereceivealertsuccess, tvnamesenderalertsuccess, tvnamereceivealertsuccess, tvaccountnumsenderalertsuccess, tvaccountnumreceivealertsuccess, tvdescriptionalertsuccess, tvidalertsuccess, tvtracenumalertsuccess, tvamountalertsuccess, tvmsgalertsuccess, tvamountwithdrawalert6, tvmessagetransfer, tvtransferwithdraw, tvtransferwithdrawalert5, tvinfoshebacardwithdrawalert4, tvinfoshebacardwithdrawalert6, tvnameloanalertsuccess, tvnumsenderalertsuccess, tvnumreceivealertsuccess;
    public static EditText ed1smscodewithdrawalert6, ed2smscodewithdrawalert6, ed3smscodewithdrawalert6, ed4smscodewithdrawalert6, edcodewithdrawalert6;
    Button btntransferwithdrawalert6;
    EditText edamountwithdrawalert4;
    static ListView lstdescriptiontransfer;
    EditText eddescriptionwithdrawalert5;
    static Button btnclosealertdescriptiontransfer;
    static ArrayList<Descriptiontransferlist> descriptiontransferlists;
    static DescriptionAdapter1Adapter descriptiontransferAdapter;
    static String strIBAN = "";
    private static List<AccountsBuilder> myList;
    private static List<AccountsBuilder> myListwithoutvaam;
    static dbPerson myPerson;
    SmsVerifyCatcher smsVerifyCatcher;
    Map<String, String> params = new HashMap<>();
    String strmessage = "";
    Globals globals = new Globals();
    AlertDialog dialogerrorserver;
    private static final int PERMISSION_REQUEST_CODE = 2296;
    private static final int STORAGE_PERMISSION_CODE = 2296;
    public static int PERMISSION_ok = 1401;
    static int smscode;
    static List<Smsnumberlist> smsnumberlistList;
    static RecyclerViewDescriptionTransferAdapter recyclerViewdescriptiontransferAdapter;
    static String _date = "";
    static String _name = "";
    static String[] AccountNumbers;
    static String maxamounttransfer, dateShamsi;
    static String dest_file_path = "";
    // Warns when all-files access was not granted on Android 11 and later
    private ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                // This callback is registered in a field initializer because
                // registerForActivityResult must be called before the activity reaches STARTED.
                // Registering it later throws IllegalStateException.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // isExternalStorageManager exists only from API 30 (R), so the guard keeps
                    // older devices from calling a method they lack. Below R nothing is reported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The result code is never read; the current grant is queried directly. A
                        // denial is therefore caught however the launched screen finishes.
                        if (!Environment.isExternalStorageManager()) {
                            // Only a short notice is shown. Nothing is retried or blocked here, so
                            // later file access must still cope with missing permission.
                            Toast.makeText(WithdrawfromaccountActivity.this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

}
