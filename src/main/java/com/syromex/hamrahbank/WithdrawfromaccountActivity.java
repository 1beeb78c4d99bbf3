/*
 * Runs a withdrawal wizard that moves money from one of the user's stored accounts to a card or
 * IBAN whose owner is found through remote lookups. onCreate builds every step up front as an
 * AlertDialog: account and balance, card-or-IBAN choice, number entry, amount, reason, four-digit
 * SMS code, and a success receipt. Each button shows the next step, and a chain of permission and
 * daily-total requests sets the ceiling that the amount step checks. Most state sits in static
 * fields that the dialogs, the Retrofit callbacks and the SMS catcher share. Network calls are
 * mostly launched right after NetCheck, which creates the progress dialog nDialog that the
 * callbacks dismiss. A successful withdrawal fills the receipt, writes a PDF copy under Download
 * and records it in the archive table.
 */
package com.syromex.hamrahbank;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Views and flow state are mostly static so that anonymous callbacks and the public SMS helpers
 * can reach them without an instance reference; being static, they keep their last values after
 * finish() until the next onCreate assigns them again.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {
    /**
     * Backs the account picker with AccountNumbers as it stands after listnumberaccount;
     * ArrayAdapter wraps the array it is given, so assigning a new array to AccountNumbers later
     * would not change what the list shows.
     */
    private static ArrayAdapter selectaccountAdapter;
    public AlertDialog.Builder alertDialogwithdraw7, alertDialogwithdraw8;
    /**
     * Builders for the wizard steps and pickers; onCreate uses each one once to create the
     * matching dialog held in the fields on the next line.
     */
    public static AlertDialog.Builder alertDialogsuccess, alertDialogwithdraw1, alertDialogwithdraw2, alertDialogwithdraw3, alertDialogwithdraw4, alertDialogwithdraw5, alertDialogwithdraw6, alertDialogdescriptiontransfer, alertDialogselectaccount;
    /**
     * alertwithdraw1 to alertwithdraw6 are the wizard steps in order, alertsuccess is the receipt,
     * and the last two are pickers; showing a step does not close the one before it, so the steps
     * stack and backing out of one reveals the previous one.
     */
    public static AlertDialog alertsuccess, alertwithdraw1, alertwithdraw2, alertwithdraw3, alertwithdraw4, alertwithdraw5, alertwithdraw6, alertdescriptiontransfer, alertselectaccount;
    public AlertDialog alertwithdraw7, alertwithdraw8;
    /**
     * Progress dialog created anew by each NetCheck run; the Retrofit callbacks in this class
     * dismiss it, so a NetCheck has to have run before such a callback arrives.
     */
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
    /**
     * Shows either the remaining transferable amount from getMaxAmountTransferToday or a
     * no-permission message from the permission callbacks.
     */
    static TextView tvmaxamountwithdraw;
    static TextView tvnumberaccountwithdrawalert1;
    /**
     * Holds the balance text written by getremained; the amount step parses this text back into a
     * number after stripping separators.
     */
    static TextView tvremaindwithdrawalert1;
    /**
     * Owner name and IBAN of the destination; both lookups clear them first and fill them only on
     * a usable reply, withdrawfromaccount sends them and the receipt and PDF show them.
     */
    static String strnametransfer;
    static String strshebatransfer;
    /**
     * Number and ID of the source account, set together when a row is picked in the account list;
     * the ID also goes into the SMS request and the withdrawal request.
     */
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
    /**
     * Reason entries listed in the reason picker; a tap copies the entry's name into step five,
     * where it gates the SMS step.
     */
    static ArrayList<Descriptiontransferlist> descriptiontransferlists;
    static DescriptionAdapter1Adapter descriptiontransferAdapter;
    /**
     * Raw card or IBAN text that goes into the SMS body; it is cleared once the server reports
     * that the SMS was sent.
     */
    static String strIBAN = "";
    /**
     * myList holds every stored account and myListwithoutvaam the subset shown in the picker; the
     * subset shares its order with AccountNumbers, so a list position indexes both.
     */
    private static List<AccountsBuilder> myList;
    private static List<AccountsBuilder> myListwithoutvaam;
    static dbPerson myPerson;
    SmsVerifyCatcher smsVerifyCatcher;
    Map<String, String> params = new HashMap<>();
    String strmessage = "";
    Globals globals = new Globals();
    AlertDialog dialogerrorserver;
    private static final int PERMISSION_REQUEST_CODE = 2296;
    /**
     * Used both for the runtime storage request below Android 11 and for the settings-screen
     * launches in requestStoragePermission.
     */
    private static final int STORAGE_PERMISSION_CODE = 2296;
    public static int PERMISSION_ok = 1401;
    /**
     * Four-digit code from the latest SMS request, between 1000 and 9999; it stays 0 until a code
     * is generated, and the confirm button and the SMS helpers read it.
     */
    static int smscode;
    /**
     * Receives a copy of each successful SMS-number response in getsmsnumber.
     */
    static List<Smsnumberlist> smsnumberlistList;
    static RecyclerViewDescriptionTransferAdapter recyclerViewdescriptiontransferAdapter;
    /**
     * Name and Shamsi date stored with the receipt PDF in the archive table.
     */
    static String _date = "";
    static String _name = "";
    /**
     * Picker labels in type*number form, one per account kept in myListwithoutvaam.
     */
    static String[] AccountNumbers;
    /**
     * maxamounttransfer is the comma-grouped remaining ceiling written by
     * getMaxAmountTransferToday and parsed again by the amount check; dateShamsi is the latest
     * Shamsi date computed by the SMS step or the daily-total request, and it is the date archived
     * with the PDF.
     */
    static String maxamounttransfer, dateShamsi;
    /**
     * Location of the latest receipt, relative to the external storage root.
     */
    static String dest_file_path = "";
    // Warns when all-files access was not granted on Android 11 and later
    private ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // isExternalStorageManager exists only from Android 11, hence the version
                    // gate; on older versions this callback does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Toast.makeText(WithdrawfromaccountActivity.this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawfromaccount);

        // Row 0 of the local person table stands for the signed-in user throughout this class.
        myPerson = new dbPerson(this);
        myPerson.tblPerson_ID(0);

        // Asks for all-files access early because pdf1 later writes the receipt straight into the
        // public Download folder.
        requestForStoragePermissions();

        layoutwithdraw=(LinearLayout)findViewById(R.id.layoutwithdraw);
        imgback=(ImageView) findViewById(R.id.imgback);

        tvmaxamountwithdraw=(TextView)findViewById(R.id.tvmaxamountwithdraw) ;
        btnmaxamountwithdraw=(Button)findViewById(R.id.btnmaxamountwithdraw) ;

        // Both lists must exist before listnumberaccount runs, because it appends to them.
        myList = new ArrayList<AccountsBuilder>();
        myListwithoutvaam = new ArrayList<AccountsBuilder>();

        // The empty array stays in place when the account table has no rows, since
        // listnumberaccount then never reaches its sizing step, so the picker adapter still gets a
        // valid array.
        AccountNumbers=new String[0];
        listnumberaccount();

        smsnumberlistList = new ArrayList<>();

        // Shows nDialog, which the callbacks of the permission and SMS-number requests started
        // below dismiss.
        new NetCheck().execute();

        // Starts the chain that decides the ceiling: the person's own limit, possibly the
        // fund-wide setting, then today's transferred total, which finally shows the start button.
        getpermissionsPerson(""+myPerson.tblPerson_ID(0));
        Log.e("transfer10: ", ""+myPerson.tblPerson_ID(0));

        // Fetches the SMS sender number and stores it in globals; it runs in parallel with the
        // permission chain and dismisses the same nDialog.
        getsmsnumber();

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //select account
        alertDialogselectaccount = new AlertDialog.Builder(this, R.style.CustomDialog);

        // The account picker is its own dialog, opened from the account row of step one and closed
        // by its close button or by a pick.
        LayoutInflater inflaterselectaccount = getLayoutInflater();
        View dialogLayoutselectaccount = inflaterselectaccount.inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(dialogLayoutselectaccount);
        lstselectaccount=(ListView)dialogLayoutselectaccount.findViewById(R.id.lstselecttransfer);
        alertselectaccount=alertDialogselectaccount.create();
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseselecttransfer =(Button) dialogLayoutselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertselectaccount.cancel();
            }
        });

        // The adapter is built here, after listnumberaccount at the top of onCreate has already
        // sized and filled AccountNumbers.
        selectaccountAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AccountNumbers);
        lstselectaccount.setAdapter(selectaccountAdapter);

        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes AccountNumbers and myListwithoutvaam alike because
                // listnumberaccount fills both in the same order with the same filter; with
                // accounts A, B, C where only B has the excluded type, the rows are A and C, so
                // tapping row 1 selects C.
                tvnumberaccountwithdrawalert1.setText(AccountNumbers[i].toString());
                AccountIDFrom= myListwithoutvaam.get(i).GetAccount_ID().toString();
                AccountCodeFrom= myListwithoutvaam.get(i).GetAccount_Number().toString();
                // NetCheck comes first so that nDialog exists when getremained's callback
                // dismisses it.
                new NetCheck().execute();
                // The balance for the picked account arrives asynchronously into
                // tvremaindwithdrawalert1; until then that text is whatever it held before.
                getremained(""+myListwithoutvaam.get(i).GetAccount_ID());
                alertselectaccount.cancel();
            }
        });

        //select des transfer
        alertDialogdescriptiontransfer = new AlertDialog.Builder(this, R.style.CustomDialog);

        LayoutInflater inflaterdes = getLayoutInflater();
        View dialogLayout1des = inflaterdes.inflate(R.layout.alertdescriptiontransfer, null);
        alertDialogdescriptiontransfer.setView(dialogLayout1des);
        alertdescriptiontransfer = alertDialogdescriptiontransfer.create();
        alertdescriptiontransfer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        btnclosealertdescriptiontransfer=(Button)dialogLayout1des.findViewById(R.id.btnclosedescriptiontransfer);
        lstdescriptiontransfer = (ListView) dialogLayout1des.findViewById(R.id.lstdescriptiontransfer);

        btnclosealertdescriptiontransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the reason text makes the step-five button refuse to continue until a
                // reason is picked again.
                alertdescriptiontransfer.cancel();
                tvtransferwithdrawalert5.setText("");
            }
        });

        descriptiontransferlists = new ArrayList<>();

        descriptiontransferAdapter = new DescriptionAdapter1Adapter(this, R.layout.cardview_descriptiontransfer, descriptiontransferlists);
        lstdescriptiontransfer.setAdapter(descriptiontransferAdapter);

        // Each entry holds an index, a display name and a four-letter code; this activity reads
        // only the name, through getTvnameDescriptiontransfer, when a row is tapped.
        descriptiontransferlists.add(new Descriptiontransferlist("0", "واریز حقوق", "POSA"));
        descriptiontransferlists.add(new Descriptiontransferlist("1","امور بیمه خدمات ","IOSP"));
        descriptiontransferlists.add(new Descriptiontransferlist("2","امور درمانی","HIPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("3","امور سرمایه گذاری و بورس","ISAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("4","امور ارزی در چارچوب ضوابط و مقررات","FXAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("5"," پرداخت قرض و تأییدیه دیون ،قرض الحسنه ","DRPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("6","امور بازنشستگی","RTAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("7","معاملات اموال منقول","MPTP"));
        descriptiontransferlists.add(new Descriptiontransferlist("8","معاملات اموال غیر منقول","IMPT"));
        descriptiontransferlists.add(new Descriptiontransferlist("9","مدیریت نقدینگی","LMAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("10","عوارض گمرکی","CDAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("11","تسویه مالیاتی","TCAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("12","سایر خدمات دولتی","GEAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("13","تسهیلات و تعهدات","LRPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("14","تودیع وثیقه","CCPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("15","هزینه عمومی و امور روزمره","GPAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("16","کمکهای خیریه","CPAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("17","خرید کالا","GPPC"));
        descriptiontransferlists.add(new Descriptiontransferlist("18","خرید خدمات","SPAC"));

        descriptiontransferAdapter.notifyDataSetChanged();
        descriptiontransferAdapter = new DescriptionAdapter1Adapter(this, R.layout.cardview_descriptiontransfer, descriptiontransferlists);
        lstdescriptiontransfer.setAdapter(descriptiontransferAdapter);

        lstdescriptiontransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the display name is copied into step five, and withdrawfromaccount later
                // prefixes the free-text description with it.
                tvtransferwithdrawalert5.setText(descriptiontransferlists.get(i).getTvnameDescriptiontransfer().toString());
                alertdescriptiontransfer.cancel();
            }
        });

        // Each step uses a full-screen light theme and ignores touches outside, so it is left only
        // through its own buttons or the back key.
        alertDialogwithdraw1 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw1 = getLayoutInflater();
        View dialogLayoutwithdraw1 = inflaterwithdraw1.inflate(R.layout.alert1withdrawfromaccount, null);
        alertDialogwithdraw1.setView(dialogLayoutwithdraw1);
        alertwithdraw1 = alertDialogwithdraw1.create();
        alertwithdraw1.setCanceledOnTouchOutside(false);

        layoutselectnumberaccountwithdrawalert1=(LinearLayout)dialogLayoutwithdraw1.findViewById(R.id.layoutselectnumberaccountwithdrawalert1);
        tvnumberaccountwithdrawalert1 =(TextView) dialogLayoutwithdraw1.findViewById(R.id.tvnumberaccountwithdrawalert1) ;
        tvremaindwithdrawalert1 =(TextView) dialogLayoutwithdraw1.findViewById(R.id.tvremaindwithdrawalert1) ;
        btnaccountwithdrawalert1 = dialogLayoutwithdraw1.findViewById(R.id.btnaccountwithdrawalert1);
        ImageView imgexitwithdrawfromaccount1 =(ImageView) dialogLayoutwithdraw1.findViewById(R.id.imgexitwithdrawfromaccount1);
        imgexitwithdrawfromaccount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit icon on each step ends the whole activity, not just the step.
                finish();
            }
        });
        ImageView imgback1 =(ImageView) dialogLayoutwithdraw1.findViewById(R.id.imgback1);
        imgback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backing out of step one wipes the inputs of every later step, so the next run
                // starts empty; these views are looked up further down in onCreate, which has
                // finished before any click arrives.
                tvremaindwithdrawalert1.setText("");
                tvnumberaccountwithdrawalert1.setText("");
                edshebawithdrawalert3.setText("");
                edcardwithdrawalert3.setText("");
                edamountwithdrawalert4.setText("");
                eddescriptionwithdrawalert5.setText("");
                tvtransferwithdrawalert5.setText("");
                ed1smscodewithdrawalert6.setText("");
                ed2smscodewithdrawalert6.setText("");
                ed3smscodewithdrawalert6.setText("");
                ed4smscodewithdrawalert6.setText("");
                tvamountwithdrawalert6.setText("");
                tvinfoshebacardwithdrawalert4.setText("");
                tvinfoshebacardwithdrawalert6.setText("");

                alertwithdraw1.cancel();
            }
        });

        btnaccountwithdrawalert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank account label means no row was picked, so step two stays closed and
                // AccountIDFrom cannot be stale from this run.
                if (tvnumberaccountwithdrawalert1.getText().toString().equals("")){
                    Toast.makeText(WithdrawfromaccountActivity.this, "کاربر گرامی یک شماره حساب انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
                else{
                    alertwithdraw2.show();}
            }
        });

        alertDialogwithdraw2 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw2 = getLayoutInflater();
        View dialogLayoutwithdraw2 = inflaterwithdraw2.inflate(R.layout.alert2withdrawfromaccount, null);
        alertDialogwithdraw2.setView(dialogLayoutwithdraw2);
        alertwithdraw2 = alertDialogwithdraw2.create();
        alertwithdraw2.setCanceledOnTouchOutside(false);

        btnshebawithdrawalert2 =(Button) dialogLayoutwithdraw2.findViewById(R.id.btnshebawithdrawalert2);
        btncardwithdrawalert2 =(Button) dialogLayoutwithdraw2.findViewById(R.id.btncardwithdrawalert2);

        btncardwithdrawalert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility pair of these two layouts is the only record of whether the user
                // chose card or IBAN; the validate button and the SMS step both read the pair back
                // to decide which field to use.
                layoutsheba.setVisibility(View.GONE);
                layoutcard.setVisibility(View.VISIBLE);
                edcardwithdrawalert3.setText("");
                alertwithdraw3.show();
            }
        });

        btnshebawithdrawalert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutcard.setVisibility(View.GONE);
                layoutsheba.setVisibility(View.VISIBLE);
                edshebawithdrawalert3.setText("");
                alertwithdraw3.show();
            }
        });
        ImageView imgexitwithdrawfromaccount2 =(ImageView) dialogLayoutwithdraw2.findViewById(R.id.imgexitwithdrawfromaccount2);
        imgexitwithdrawfromaccount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgback2 =(ImageView) dialogLayoutwithdraw2.findViewById(R.id.imgback2);
        imgback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only this step leaves step one, still showing beneath it, in front
                // again.
                alertwithdraw2.cancel();

            }
        });

        alertDialogwithdraw3 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw3 = getLayoutInflater();
        View dialogLayoutwithdraw3 = inflaterwithdraw3.inflate(R.layout.alert3withdrawfromaccount, null);
        alertDialogwithdraw3.setView(dialogLayoutwithdraw3);
        alertwithdraw3 = alertDialogwithdraw3.create();
        alertwithdraw3.setCanceledOnTouchOutside(false);

        edshebawithdrawalert3 = (EditText) dialogLayoutwithdraw3.findViewById(R.id.edshebawithdrawalert3);
        edcardwithdrawalert3 = (EditText) dialogLayoutwithdraw3.findViewById(R.id.edcardwithdrawalert3);
        btnvalidcardshebawithdrawalert3 =(Button) dialogLayoutwithdraw3.findViewById(R.id.btnvalidcardshebawithdrawalert3);
        layoutsheba =(LinearLayout)dialogLayoutwithdraw3.findViewById(R.id.layoutshebawithdrawalert3);
        layoutcard =(LinearLayout)dialogLayoutwithdraw3.findViewById(R.id.layoutcardwithdrawalert3);

        ImageView imgexitwithdrawfromaccount3 =(ImageView) dialogLayoutwithdraw3.findViewById(R.id.imgexitwithdrawfromaccount3);

        imgexitwithdrawfromaccount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        ImageView imgback3 =(ImageView) dialogLayoutwithdraw3.findViewById(R.id.imgback3);
        imgback3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw3.cancel();

            }
        });

        alertDialogwithdraw4 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw4 = getLayoutInflater();
        View dialogLayoutwithdraw4 = inflaterwithdraw4.inflate(R.layout.alert4withdrawfromaccount, null);
        alertDialogwithdraw4.setView(dialogLayoutwithdraw4);
        alertwithdraw4 = alertDialogwithdraw4.create();
        alertwithdraw4.setCanceledOnTouchOutside(false);

        // Step four holds the amount field and the owner name that a successful lookup writes
        // before showing this step.
        btnamounttransferwithdrawalert4=dialogLayoutwithdraw4.findViewById(R.id.btnamounttransferwithdrawalert4);
        edamountwithdrawalert4 =(EditText) dialogLayoutwithdraw4.findViewById(R.id.edamountwithdrawalert4);
        tvinfoshebacardwithdrawalert4=(TextView)dialogLayoutwithdraw4.findViewById(R.id.tvinfoshebacardwithdrawalert4);

        ImageView imgexitwithdrawfromaccount4 =(ImageView) dialogLayoutwithdraw4.findViewById(R.id.imgexitwithdrawfromaccount4);

        imgexitwithdrawfromaccount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback4 =(ImageView) dialogLayoutwithdraw4.findViewById(R.id.imgback4);
        imgback4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw4.cancel();

            }
        });

        alertDialogwithdraw5 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw5 = getLayoutInflater();
        View dialogLayoutwithdraw5 = inflaterwithdraw5.inflate(R.layout.alert5withdrawfromaccount, null);
        alertDialogwithdraw5.setView(dialogLayoutwithdraw5);
        alertwithdraw5 = alertDialogwithdraw5.create();
        alertwithdraw5.setCanceledOnTouchOutside(false);

        // Step five holds the chosen reason, which is filled only by the reason picker, and a
        // free-text description.
        eddescriptionwithdrawalert5=(EditText)dialogLayoutwithdraw5.findViewById(R.id.eddescriptionwithdrawalert5);
        tvtransferwithdrawalert5=(TextView)dialogLayoutwithdraw5.findViewById(R.id.tvtransferwithdrawalert5);

        layoutselectdescwithdrawalert5=(LinearLayout) dialogLayoutwithdraw5.findViewById(R.id.layoutselectdescwithdrawalert5);
        btndescriptionwithdrawalert5=(Button) dialogLayoutwithdraw5.findViewById(R.id.btndescriptionwithdrawalert5);

        btndescriptionwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(tvtransferwithdrawalert5.getText().toString()).equals("")){
                    alertwithdraw6.show();
                    alertwithdraw5.cancel();
                    tvinfoshebacardwithdrawalert6.setText(tvinfoshebacardwithdrawalert4.getText().toString());
                    tvamountwithdrawalert6.setText(edamountwithdrawalert4.getText().toString());
                }else {
                    showErrorAlert("کاربر گرامی بخش (انتقال بابت) را تکمیل کنید");
                }
            }
        });

        ImageView imgexitwithdrawfromaccount5 =(ImageView) dialogLayoutwithdraw5.findViewById(R.id.imgexitwithdrawfromaccount5);

        imgexitwithdrawfromaccount5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback5 =(ImageView) dialogLayoutwithdraw5.findViewById(R.id.imgback5);
        imgback5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw5.cancel();
            }
        });

        alertDialogwithdraw6 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw6 = getLayoutInflater();
        View dialogLayoutwithdraw6 = inflaterwithdraw6.inflate(R.layout.alert6withdrawfromaccount, null);
        alertDialogwithdraw6.setView(dialogLayoutwithdraw6);
        alertwithdraw6 = alertDialogwithdraw6.create();
        alertwithdraw6.setCanceledOnTouchOutside(false);

        // The four single-digit boxes of step six; the confirm button joins them in order into the
        // typed code.
        ed1smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed1smscodewithdrawalert6);
        ed2smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed2smscodewithdrawalert6);
        ed3smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed3smscodewithdrawalert6);
        ed4smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed4smscodewithdrawalert6);

        // Shared by the watchers of boxes one to three, it holds at most one character and works
        // as a gate for moving focus: typing 5 into box one finds the buffer empty, stores 5 and
        // moves focus to box two; typing there first clears the buffer in beforeTextChanged, then
        // stores the new digit and moves to box three.
        final StringBuilder digitBuffer = new StringBuilder();

        ed1smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    // Emptying the buffer before each change lets the next single digit pass the
                    // check in onTextChanged.
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The single & evaluates both sides, and as neither has side effects it acts like
                // &&; a digit is accepted only when the box then holds exactly one character.
                if ((digitBuffer.length() == 0) & (ed1smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed1smscodewithdrawalert6.clearFocus();
                    ed2smscodewithdrawalert6.requestFocus();
                    ed2smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    // When a digit is deleted, beforeTextChanged has emptied the buffer and
                    // nothing is appended, so focus stays on this box instead of moving on.
                    ed1smscodewithdrawalert6.requestFocus();
                }

            }
        });

        ed2smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((digitBuffer.length() == 0) & (ed2smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed2smscodewithdrawalert6.clearFocus();

                    ed3smscodewithdrawalert6.requestFocus();
                    ed3smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    ed2smscodewithdrawalert6.requestFocus();
                }

            }
        });
        ed3smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box three hands focus to box four; box four has no watcher, so focus stops there
                // after the last digit.
                if ((digitBuffer.length() == 0) & (ed3smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed3smscodewithdrawalert6.clearFocus();
                    ed4smscodewithdrawalert6.requestFocus();
                    ed4smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    ed3smscodewithdrawalert6.requestFocus();
                }

            }
        });
        // The confirm button of step six is the view with id btncodewithdrawalert6, kept in
        // btntransferwithdrawalert6.
        btntransferwithdrawalert6=(Button) dialogLayoutwithdraw6.findViewById(R.id.btncodewithdrawalert6);
        tvinfoshebacardwithdrawalert6=(TextView) dialogLayoutwithdraw6.findViewById(R.id.tvinfoshebacardwithdrawalert6);
        tvamountwithdrawalert6=(TextView) dialogLayoutwithdraw6.findViewById(R.id.tvamountwithdrawalert6);

        ImageView imgexitwithdrawfromaccount6 =(ImageView) dialogLayoutwithdraw6.findViewById(R.id.imgexitwithdrawfromaccount6);

        imgexitwithdrawfromaccount6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback6 =(ImageView) dialogLayoutwithdraw6.findViewById(R.id.imgback6);
        imgback6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw6.cancel();
            }
        });

        // Pressing continue on step five opens step six, generates a new code and asks the server
        // to send it by SMS; a blank reason shows an error instead, and each press makes a fresh
        // code that replaces the previous one.
        btndescriptionwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(tvtransferwithdrawalert5.getText().toString()).equals("")){
                    alertwithdraw6.show();
                    tvinfoshebacardwithdrawalert6.setText(tvinfoshebacardwithdrawalert4.getText().toString());
                    tvamountwithdrawalert6.setText(edamountwithdrawalert4.getText().toString());
                    Random randomCode = new SecureRandom();
                    // nextInt(9000) returns 0 to 8999, so the code lies between 1000 and 9999 and
                    // always has four digits, which the four boxes and the substring splits rely
                    // on.
                    int smscode = randomCode.nextInt(9000) + 1000;

                    Utilities utils = new Utilities();
                    Date date = Calendar.getInstance().getTime();
                    String ShamsiDate = date.toString();
                    String ShamsiDate1 = date.toString();
                    String dateEn=ShamsiDate.replace("T"," ");
                    String MiladiPattern = "yyyy-MM-dd HH:mm:ss";
                    Date shamsiDate = new Date();
                    Date miladiDate = new Date();

                    try {
                        // Date.toString has a weekday-first form that does not match
                        // MiladiPattern, so both parses end in the catch and shamsiDate keeps the
                        // current time it was given just above; the Shamsi date below is therefore
                        // today's.
                        shamsiDate = (Date) new SimpleDateFormat(MiladiPattern).parse(dateEn);
                        miladiDate = (Date) new SimpleDateFormat(MiladiPattern).parse(ShamsiDate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // dateShamsi is static, so this also becomes the date archived with a receipt
                    // made later in the same run.
                    dateShamsi = utils.getCurrentShamsidate(shamsiDate);
                    ///for time
                    Date currentTime = Calendar.getInstance().getTime();
                    // hh is the 12-hour hour with no AM or PM marker and goes into the SMS text;
                    // sdf2 gives the full timestamp that is sent with the SMS record.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String currentDateandTime=sdf.format(currentTime);
                    String currentDateandTime2=sdf2.format(currentTime);
                    String Entimeeven=currentDateandTime.toString();
                    String Entimeeven2=currentDateandTime2.toString();
                    // Two replace chains run side by side, one for the short time and one for the
                    // full timestamp, turning Persian digits into ASCII digits in case the default
                    // locale formats with them.
                    String Entimeeven15=Entimeeven.replace("۰",  "0");
                    String Entimeeven16=Entimeeven2.replace("۰",  "0");
                    String Entimeeven11=Entimeeven15.replace("۱",  "1");
                    String Entimeeven12=Entimeeven16.replace("۱",  "1");
                    String Entimeeven13=Entimeeven11.replace("۲",  "2");
                    String Entimeeven14=Entimeeven12.replace("۲",  "2");
                    String Entimeeven5=Entimeeven13.replace("۳",  "3");
                    String Entimeeven6=Entimeeven14.replace("۳",  "3");
                    String Entimeeven7=Entimeeven5.replace("۴",  "4");
                    String Entimeeven8=Entimeeven6.replace("۴",  "4");
                    String Entimeeven1=Entimeeven7.replace("۵",  "5");
                    String Entimeeven4=Entimeeven8.replace("۵",  "5");
                    String Entimeeven17=Entimeeven1.replace("۶",  "6");
                    String Entimeeven18=Entimeeven4.replace("۶",  "6");
                    String Entimeeven22=Entimeeven17.replace("۷",  "7");
                    String Entimeeven21=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven22.replace("۸",  "8");
                    String Entimeeven31=Entimeeven21.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven20=Entimeeven31.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("−", "-");
                    String Entimeeven30=Entimeeven20.replace("−", "-");
                    ////for account num
                    if(layoutcard.getVisibility() == View.VISIBLE&&layoutsheba.getVisibility() == View.GONE){
                        strIBAN = edcardwithdrawalert3.getText().toString();
                    }
                    if(layoutsheba.getVisibility() == View.VISIBLE&&layoutcard.getVisibility() == View.GONE){
                        strIBAN = edshebawithdrawalert3.getText().toString();
                    }

                    String code="کد: ";
                    // The SMS text is the loan name, a label and the code on the first line, then
                    // the amount, source account, target number, Shamsi date and time joined with
                    // fixed Persian words.
                    String SMSBody = myPerson.tblPerson_LoanName(0)+" "+code+""+smscode+"\n";
                    SMSBody+=" برداشت ";
                    SMSBody+=edamountwithdrawalert4.getText().toString();
                    SMSBody+=" ریال از حساب ";
                    SMSBody+=AccountCodeFrom;
                    SMSBody+=" به ";
                    SMSBody+=strIBAN;
                    SMSBody+=dateShamsi+"ت"+Entimeeven19;
                    // Only here does the generated code become the class-wide value, so the
                    // confirm button and the SMS helpers always compare against the latest
                    // request.
                    WithdrawfromaccountActivity.smscode=smscode;
                    Log.e("-131111: ", Entimeeven30);

                    miladiDate.toString();
                    dateEn=dateEn.replace(" ","T");

                    GetSMSBodylist GetSMSBodylist = new GetSMSBodylist("0","" + myPerson.tblPerson_ID(0),AccountIDFrom,SMSBody,myPerson.tblPerson_Mobile(0),"false",dateShamsi,dateEn,"11");
                    // AccountIDFrom is set together with the account label that step one requires;
                    // an ID that is not numeric would make Integer.parseInt throw
                    // NumberFormatException here.
                    GetSMS1 smspost=new GetSMS1(0,myPerson.tblPerson_ID(0),Integer.parseInt(AccountIDFrom),SMSBody,myPerson.tblPerson_Mobile(0),false,dateShamsi,Entimeeven30,22);
                    new NetCheck().execute();
                    // The returned result decides which toast appears; the code itself stays valid
                    // in smscode either way.
                    getsmspermission(smspost);

                }else {
                    showErrorAlert("کاربر گرامی بخش (انتقال بابت) را تکمیل کنید");
                }
            }
        });

        btntransferwithdrawalert6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four boxes must hold text, otherwise the enter-the-code error is shown and
                // nothing is sent.
                if (!ed1smscodewithdrawalert6.getText().toString().equals("")&&!ed2smscodewithdrawalert6.getText().toString().equals("")&&!ed3smscodewithdrawalert6.getText().toString().equals("")&&!ed4smscodewithdrawalert6.getText().toString().equals("")){
                    String smscodeentered="";
                    smscodeentered += ed1smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed2smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed3smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed4smscodewithdrawalert6.getText().toString().trim();

                    // Persian digits typed into the boxes are mapped to ASCII before comparing, so
                    // boxes holding a Persian one, then 2, 3 and 4 match a smscode of 1234.
                    String Entertocodesms=smscodeentered;
                    String Entimeeven15=Entertocodesms.replace("۰",  "0");

                    String Entimeeven13=Entimeeven15.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    String T=Entimeeven30.trim();

                    // The joined text is compared with the decimal form of smscode; before any
                    // code is generated smscode is 0, which four filled boxes cannot match.
                    if (T.equals(""+smscode)){
                        new NetCheck().execute();
                        // A matching code goes straight to the withdrawal request after NetCheck
                        // has shown nDialog for its callbacks.
                        withdrawfromaccount();
                    }
                    else {
                        showErrorAlert("کد نامعتبر است!");
                    }

                }
                else {
                    showErrorAlert( "کد تایید را وارد کنید!");
                }
            }
        });

        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                parseCode(message);//Parse verification code
                String smscodesent="";
                // The boxes are filled from the code this activity generated, not from digits in
                // the message; while smscode is still 0 the text is "0", shorter than four, so the
                // method returns without touching the boxes.
                smscodesent =""+smscode;
                if (smscodesent.length() < 4) return;
                // Setting each box runs its watcher, which moves focus along as the digits arrive.
                ed1smscodewithdrawalert6.setText(smscodesent.substring(0,1));
                ed2smscodewithdrawalert6.setText(smscodesent.substring(1,2));
                ed3smscodewithdrawalert6.setText(smscodesent.substring(2,3));
                ed4smscodewithdrawalert6.setText(smscodesent.substring(3,4));
            }
        });

        alertDialogsuccess = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflatersuccess = getLayoutInflater();
        View dialogLayoutsuccess = inflatersuccess.inflate(R.layout.alertsuccesswithdraw, null);
        alertDialogsuccess.setView(dialogLayoutsuccess);
        alertsuccess = alertDialogsuccess.create();
        alertsuccess.setCanceledOnTouchOutside(false);

        // Receipt views filled by withdrawfromaccount and read back by pdf1 when it builds the PDF
        // table.
        tvmsgalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvmsgalertsuccess);
        tvnameloanalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnameloanalertsuccess);
        tvnumreceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnumreceivealertsuccess);
        tvnumsenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnumsenderalertsuccess);
        tvnamereceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnamereceivealertsuccess);
        tvnamesenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnamesenderalertsuccess);
        tvamountalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvamountalertsuccess);
        tvdescriptionalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvdescriptionalertsuccess);
        tvidalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvidalertsuccess);
        tvtracenumalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvtracenumalertsuccess);
        tvaccountnumsenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvaccountnumsenderalertsuccess);
        tvaccountnumreceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvaccountnumreceivealertsuccess);
        tvbanknamesenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvbanknamesenderalertsuccess);
        tvbanknamereceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvbanknamereceivealertsuccess);

        // Both receipt controls close the activity; by the time the receipt is visible pdf1 has
        // already run.
        Button btnpdfsuccess =(Button) dialogLayoutsuccess.findViewById(R.id.btnpdfsuccess);
        btnpdfsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgexitalertsuccess =(ImageView) dialogLayoutsuccess.findViewById(R.id.imgexitalertsuccess);
        imgexitalertsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the account row on step one opens the account picker.
        layoutselectnumberaccountwithdrawalert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertselectaccount.show();
            }
        });
        btnvalidcardshebawithdrawalert3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount and owner text are cleared first so that a previous lookup's name
                // does not remain on step four if this lookup fails.
                edamountwithdrawalert4.setText("");
                tvinfoshebacardwithdrawalert4.setText("");
                if (layoutsheba.getVisibility() == View.VISIBLE&&layoutcard.getVisibility() == View.GONE){
                    if (!edshebawithdrawalert3.getText().toString().trim().equals("")){
                        // The user types the 24 characters that follow IR, and the prefix is added
                        // before the lookup, so a 24-digit entry becomes a 26-character IBAN
                        // starting with IR.
                        if (edshebawithdrawalert3.getText().toString().trim().length()==24){

                            new NetCheck().execute();
                            Log.e("sheba number:::::::: ", edshebawithdrawalert3.getText().toString().trim());
                            validationInquiryIBAN("IR"+edshebawithdrawalert3.getText().toString().trim());

                        }else {
                            showErrorAlert("شماره شبا بدون IR دارای 24 رقم می باشد");

                        }
                    }else {
                        showErrorAlert("لطفا شماره شبا 24 رقمی خود بدون IR را وارد نمایید");

                    }
                }
                if (layoutcard.getVisibility() == View.VISIBLE&&layoutsheba.getVisibility() == View.GONE){

                    if (!edcardwithdrawalert3.getText().toString().trim().equals("")){
                        // Only the length is checked here; whether the card exists is decided by
                        // the service behind validationIBANCard.
                        if (edcardwithdrawalert3.getText().toString().trim().length()==16){
                            new NetCheck().execute();
                            Log.e("card number:::::::: ", edcardwithdrawalert3.getText().toString().trim());
                            validationIBANCard(edcardwithdrawalert3.getText().toString().trim());
                        }else {
                            showErrorAlert("شماره کارت 16 رقم می باشد");
                        }

                    }else {
                        showErrorAlert("لطفا شماره کارت 16 رقمی را وارد نمایید");
                    }
                }
            }
        });

        edamountwithdrawalert4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if (!edamountwithdrawalert4.getText().toString().trim().equals("")){
                        String Entimeeven15=s.toString().replace("۰",  "0");
                        String Entimeeven13=Entimeeven15.replace("۱",  "1");
                        String Entimeeven5=Entimeeven13.replace("۲",  "2");
                        String Entimeeven7=Entimeeven5.replace("۳",  "3");
                        String Entimeeven1=Entimeeven7.replace("۴",  "4");
                        String Entimeeven17=Entimeeven1.replace("۵",  "5");
                        String Entimeeven18=Entimeeven17.replace("۶",  "6");
                        String Entimeeven2=Entimeeven18.replace("۷",  "7");
                        String Entimeeven3=Entimeeven2.replace("۸",  "8");
                        String Entimeeven10=Entimeeven3.replace("۹",  "9");
                        String Entimeeven19=Entimeeven10.replace("٬",  ",");
                        String Entimeeven30=Entimeeven19.replace("−", "-");
                    }

                }catch (Exception ex){

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The listener is detached while the text is rewritten, because setText would
                // otherwise call this method again from inside itself.
                edamountwithdrawalert4.removeTextChangedListener(this);

                try {
                    String Entimeeven15=s.toString().replace("۰",  "0");
                    String Entimeeven13=Entimeeven15.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    String v=Entimeeven30;

                    String originalString = v;

                    long longval;

                    // Grouping commas from the previous formatting are removed so the digits parse
                    // as one number: after typing 5 behind 1,234 the text is 1,2345, which becomes
                    // 12345.
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }

                    // Empty text, any non-digit, or more digits than a long holds throws
                    // NumberFormatException; the catch below then leaves the text exactly as
                    // typed.
                    longval = Long.parseLong(originalString);


                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // US symbols keep ASCII digits and a comma every three digits, so 12345 is
                    // shown as 12,345 and 1234567 as 1,234,567.
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    edamountwithdrawalert4.setText(formattedString);
                    // The cursor goes back to the end, since replacing the text would otherwise
                    // move it.
                    edamountwithdrawalert4.setSelection(edamountwithdrawalert4.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // Re-attached on both paths, so formatting continues after a failed parse.
                edamountwithdrawalert4.addTextChangedListener(this);
            }

        });

        layoutselectdescwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdescriptiontransfer.show();
            }
        });

        btnmaxamountwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each start clears the account pick, so step one makes the user pick again;
                // AccountIDFrom keeps its old value until that pick.
                tvremaindwithdrawalert1.setText("");
                tvnumberaccountwithdrawalert1.setText("");
                alertwithdraw1.show();
            }
        });

        btnamounttransferwithdrawalert4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eddescriptionwithdrawalert5.setText("");
                tvtransferwithdrawalert5.setText("");
                // Amount, balance and ceiling are normalised the same way and then compared; an
                // empty amount skips this whole block and only the toast at the end appears.
                if (!edamountwithdrawalert4.getText().toString().equals("")){
                    String flag1="";
                    flag1=edamountwithdrawalert4.getText().toString().replace("۰",  "0");
                    String Entimeeven13=flag1.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    Entimeeven30=Entimeeven30.replace(",","");
                    flag1=Entimeeven30.trim();
                    // After commas are removed, anything other than digits and minus signs is
                    // dropped, so surrounding label text does not stop the parse and a negative
                    // ceiling keeps its sign.
                    flag1 = flag1.replaceAll("[^0-9-]","");
                    Log.e("flag1:::::::: ", flag1);

                    String flag2="";
                    flag2=tvremaindwithdrawalert1.getText().toString().replace("۰",  "0");
                    String Entimeeven15=flag2.replace("۱",  "1");
                    String Entimeeven51=Entimeeven15.replace("۲",  "2");
                    String Entimeeven71=Entimeeven51.replace("۳",  "3");
                    String Entimeeven11=Entimeeven71.replace("۴",  "4");
                    String Entimeeven175=Entimeeven11.replace("۵",  "5");
                    String Entimeeven185=Entimeeven175.replace("۶",  "6");
                    String Entimeeven21=Entimeeven185.replace("۷",  "7");
                    String Entimeeven33=Entimeeven21.replace("۸",  "8");
                    String Entimeeven100=Entimeeven33.replace("۹",  "9");
                    String Entimeeven190=Entimeeven100.replace("٬",  ",");
                    String Entimeeven300=Entimeeven190.replace("−", "-");
                    Entimeeven300=Entimeeven300.replace(",","");
                    flag2=Entimeeven300.trim();
                    flag2 = flag2.replaceAll("[^0-9-]","");
                    Log.e("flag2:::::::: ", flag2);

                    String flag3="";
                    // maxamounttransfer is written only by the success path of
                    // getMaxAmountTransferToday, the same callback that makes the start button
                    // visible.
                    flag3=maxamounttransfer.toString().replace("۰",  "0");
                    String Entimeeven15f=flag3.replace("۱",  "1");
                    String Entimeeven5f=Entimeeven15f.replace("۲",  "2");
                    String Entimeeven7f=Entimeeven5f.replace("۳",  "3");
                    String Entimeeven1f=Entimeeven7f.replace("۴",  "4");
                    String Entimeeven17f=Entimeeven1f.replace("۵",  "5");
                    String Entimeeven18f=Entimeeven17f.replace("۶",  "6");
                    String Entimeeven2f=Entimeeven18f.replace("۷",  "7");
                    String Entimeeven3f=Entimeeven2f.replace("۸",  "8");
                    String Entimeeven10f=Entimeeven3f.replace("۹",  "9");
                    String Entimeeven19f=Entimeeven10f.replace("٬",  ",");
                    String Entimeeven30f=Entimeeven19f.replace("−", "-");
                    Entimeeven30f=Entimeeven30f.replace(",","");
                    flag3=Entimeeven30f.trim();
                    flag3 = flag3.replaceAll("[^0-9-]","");
                    Log.e("flag3:::::::: ", flag3);

                    long edvalamountwithraw = 0;
                    // iferror counts failed parses; each failure shows its own toast and any
                    // failure skips the comparison below.
                    int iferror=0;
                    try {
                        edvalamountwithraw=Long.parseLong(flag1);
                    }catch (Exception ex){

                        Toast.makeText(WithdrawfromaccountActivity.this, "برای وارد کردن مبلغ تنها از اعداد استفاده کنید", Toast.LENGTH_SHORT).show();
                        iferror++;

                    }
                    long valremainwithraw = 0;
                    try {
                        valremainwithraw=Long.parseLong(flag2);
                    }catch (Exception ex){

                        iferror++;
                        Toast.makeText(WithdrawfromaccountActivity.this, "مانده حساب شما نامعتبر است", Toast.LENGTH_SHORT).show();

                    }
                    long valmaxwithraw = 0;
                    try {
                        valmaxwithraw=Long.parseLong(flag3);
                    }catch (Exception ex){
                        iferror++;
                        Toast.makeText(WithdrawfromaccountActivity.this, " سقف مبلغ قابل انتقال نامعتبر است", Toast.LENGTH_SHORT).show();


                    }

                    if (iferror==0){
                        // The amount must fit both the balance and the ceiling; with amount
                        // 500,000, balance 1,200,000 and ceiling 300,000 the first two tests fail
                        // and the ceiling-only error is shown.
                        if(edvalamountwithraw<= valremainwithraw && edvalamountwithraw<=valmaxwithraw ) {
                            alertwithdraw5.show();
                        }
                        else if (edvalamountwithraw>valmaxwithraw&&edvalamountwithraw>valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از سقف تعین شده از سمت قرض الحسنه  و بیش از موجودی شما می باشد");


                        }else if (edvalamountwithraw>valmaxwithraw&&edvalamountwithraw<=valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از سقف تعین شده از سمت قرض الحسنه می باشد");


                        }
                        else if (edvalamountwithraw<=valmaxwithraw&&edvalamountwithraw>valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از موجودی شما می باشد");


                        }
                    }





                }
                // Checked separately from the block above, so an empty amount shows only this
                // toast.
                if (edamountwithdrawalert4.getText().toString().equals("")){
                    Toast.makeText(WithdrawfromaccountActivity.this, "لطفا مبلغ را وارد کنید", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows a message through a custom toast view, centred and shifted 200 pixels down; the
     * activity is used as the toast context.
     */
    public void showErrorAlert(String strMessage) {
        getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.activity_error_message, null);
        TextView mGeneratedPasswordTV = toastView.findViewById(R.id.activity_error_message_txt);
        mGeneratedPasswordTV.setText(strMessage);
        final Toast toast = new Toast(WithdrawfromaccountActivity.this);
        toast.setView(toastView);
        // The offset moves the toast below the centre so that the step dialogs stay readable.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Fills myList with every stored account and builds the picker data from the accounts whose
     * type text differs from the one literal type excluded below, in table order.
     */
    private void listnumberaccount() {
        dbAccounts dbaccounts = new dbAccounts(WithdrawfromaccountActivity.this);
        Integer count = dbaccounts.Count();
        int counterwithoutvaam = 0;
        int accountIndex = 0;
        // The first pass only counts picker rows; the array size is known only after the last row,
        // so the real filling happens when i reaches count - 1.
        for (int i = 0; i < count; i++) {
            myList.add(new AccountsBuilder(dbaccounts.tblAccount_ID(i), dbaccounts.tbl_Account_AccountNumber(i), dbaccounts.tbl_Account_AccountType(i)));
            if (!dbaccounts.tbl_Account_AccountType(i).toString().equals("وام"))
                counterwithoutvaam++;

            // The second pass rebuilds myList from scratch so that each account appears in it
            // once, and fills the picker array and list in step; with three rows where only the
            // middle has the excluded type, AccountNumbers ends up with two labels, for rows 0 and
            // 2.
            if (i == count - 1) {
                AccountNumbers = new String[counterwithoutvaam];
                myList.clear();
                for (int j = 0; j < count; j++) {
                    myList.add(new AccountsBuilder(dbaccounts.tblAccount_ID(j), dbaccounts.tbl_Account_AccountNumber(j), dbaccounts.tbl_Account_AccountType(j)));
                    if (!dbaccounts.tbl_Account_AccountType(j).toString().equals("وام")) {
                        myListwithoutvaam.add(new AccountsBuilder(dbaccounts.tblAccount_ID(j), dbaccounts.tbl_Account_AccountNumber(j), dbaccounts.tbl_Account_AccountType(j)));
                        // Labels read type*number, and the label is shown as is in both the picker
                        // and step one.
                        AccountNumbers[accountIndex] = dbaccounts.tbl_Account_AccountType(j) + "*" + dbaccounts.tbl_Account_AccountNumber(j);
                        accountIndex++;
                    }
                }
            }
        }
    }

    /**
     * Fetches the balance of the account with ID strNo and writes it into tvremaindwithdrawalert1;
     * a failure offers a retry dialog that calls this method again with the same ID.
     */
    public void getremained(final String strNo) {
        // Connect and read timeouts of 1000 seconds each, so a stalled request keeps nDialog on
        // screen for that long.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Apiremained.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiremained apiremained = retrofit.create(Apiremained.class);
        // The request carries a fixed key, the loan kind from AppInformation and the account ID.
        Call<Remainedlist> call = apiremained.getRemained("API_PASSWORD_PLACEHOLDER", "" + AppInformation.LoanKind, strNo);
        call.enqueue(new Callback<Remainedlist>() {
            @Override
            public void onResponse(Call<Remainedlist> call, Response<Remainedlist> response) {
                if (response.isSuccessful()) {
                    Remainedlist remainedlist = response.body();
                    // Absent fields are replaced with empty text so the checks below can call
                    // string methods on them.
                    if (remainedlist.getId() == null)
                        remainedlist.setId("");
                    if (remainedlist.getDateTime() == null)
                        remainedlist.setDateTime("");
                    if (remainedlist.getStatus() == null)
                        remainedlist.setStatus("");
                    if (remainedlist.getKind() == null)
                        remainedlist.setKind("");
                    if (remainedlist.getError() == null)
                        remainedlist.setError("");
                    if (remainedlist.getResult() == null)
                        remainedlist.setResult("");

                    if (remainedlist.getResult() != null) {
                        String trueRemindText = "0";
                        // After the fill-in, an empty result shows 0 and any other text goes
                        // through PublicMethods.SeperateString before display.
                        if (!remainedlist.getResult().trim().toString().equals("")) {
                            trueRemindText = PublicMethods.SeperateString(remainedlist.getResult().toString().trim());
                        }
                        tvremaindwithdrawalert1.setText(trueRemindText);
                    } else {
                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        tvremaindwithdrawalert1.setText("0");
                        showErrorAlert("موجودی یافت نشد");
                    }
                    // Dismissing here closes the dialog of the NetCheck that ran just before this
                    // request.
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    // A reply with an error status shows a non-cancelable warning whose positive
                    // button repeats the request and whose negative button only closes the
                    // warning.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);

                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getremained(strNo);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Neither the back key nor an outside tap closes the warning, so the user must
                    // pick one of the two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Remainedlist> call, Throwable t) {
                // Transport failures, such as no route to the server, get the same retry warning
                // as an error reply.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getremained(strNo);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }


    /**
     * Looks up the owners of the IBAN in Sheba and, when at least one is found, writes the name to
     * step four and opens it; the saved destination fields are reset first, so a failed lookup
     * leaves them empty.
     */
    void validationInquiryIBAN(final String Sheba) {
        strshebatransfer = "";
        strnametransfer = "";
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiInquiryIBAN.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiInquiryIBAN apiInquiryIBAN = retrofit.create(ApiInquiryIBAN.class);
        // Sheba already carries the IR prefix added by the validate button.
        Call<InquiryIBANlist> call = apiInquiryIBAN.getInquiryIBAN("API_PASSWORD_PLACEHOLDER", "" + AppInformation.LoanKind, Sheba);
        call.enqueue(new Callback<InquiryIBANlist>() {
            @Override
            public void onResponse(Call<InquiryIBANlist> call, Response<InquiryIBANlist> response) {
                Log.e("get card number 2: ", response.toString());
                if (response.isSuccessful()) {
                    InquiryIBANlist inquiryIBANlist = response.body();
                    if (inquiryIBANlist.getId() == null)
                        inquiryIBANlist.setId("");
                    if (inquiryIBANlist.getDateTime() == null)
                        inquiryIBANlist.setDateTime("");
                    if (inquiryIBANlist.getStatus() == null)
                        inquiryIBANlist.setStatus("");
                    if (inquiryIBANlist.getKind() == null)
                        inquiryIBANlist.setKind("");
                    if (inquiryIBANlist.getError() == null)
                        inquiryIBANlist.setError("");
                    if (inquiryIBANlist.getResult() == null)
                        inquiryIBANlist.setResult(null);

                    // The fill-in above sets an absent result to null, so this test is what
                    // separates an unknown IBAN from a found one.
                    if (inquiryIBANlist.result != null) {
                        InquiryIBANresultlist inquiryIBANresultlist = inquiryIBANlist.getResult();
                        if (inquiryIBANresultlist.get_IBAN() == null)
                            inquiryIBANresultlist.set_IBAN("");
                        if (inquiryIBANresultlist.getBankName() == null)
                            inquiryIBANresultlist.setBankName("");
                        if (inquiryIBANresultlist.getDeposit() == null)
                            inquiryIBANresultlist.setDeposit("");
                        if (inquiryIBANresultlist.getDepositDescription() == null)
                            inquiryIBANresultlist.setDepositDescription("");
                        if (inquiryIBANresultlist.getDepositStatus() == null)
                            inquiryIBANresultlist.setDepositStatus("");
                        if (inquiryIBANresultlist.getErrorDescription() == null)
                            inquiryIBANresultlist.setErrorDescription("");
                        if (inquiryIBANresultlist.getDepositOwners() == null)
                            inquiryIBANresultlist.setDepositOwners(null);

                        // An absent owner list shows the wrong-IBAN error, while an empty list
                        // shows nothing and step four stays closed.
                        if (inquiryIBANresultlist.getDepositOwners() != null) {
                            ArrayList<depositOwnersresultlist> depositOwnersresultlists = inquiryIBANresultlist.getDepositOwners();

                            if (depositOwnersresultlists.size() != 0) {
                                for (depositOwnersresultlist depositOwnersresultlist : depositOwnersresultlists) {

                                    if (depositOwnersresultlist.getFirstName() == null)
                                        depositOwnersresultlist.setFirstName("");
                                    if (depositOwnersresultlist.getLastName() == null)
                                        depositOwnersresultlist.setLastName("");

                                    // Each owner overwrites the label and the saved name, so with
                                    // several owners the last one in the list is the one sent and
                                    // shown.
                                    tvinfoshebacardwithdrawalert4.setText(depositOwnersresultlist.getFirstName() + " " + depositOwnersresultlist.getLastName());
                                    alertwithdraw4.show();

                                    // In the IBAN flow the destination sent later is exactly the
                                    // IBAN that was looked up.
                                    strshebatransfer = Sheba;
                                    strnametransfer = depositOwnersresultlist.getFirstName().toString().trim() + " " + depositOwnersresultlist.getLastName().toString().trim();
                                }
                            }
                        } else
                            showErrorAlert("شماره شبا اشتباه می باشد");
                    } else {
                        showErrorAlert("شماره شبا اشتباه می باشد");
                    }
                    // The progress dialog is dismissed on every branch of a successful reply,
                    // whether or not an owner was found.
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            validationInquiryIBAN(Sheba);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<InquiryIBANlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        validationInquiryIBAN(Sheba);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Looks up the card number strrenumber6 and, on success, saves the IBAN and owner that the
     * service returns and opens step four with the owner name.
     */
    void validationIBANCard(final String strrenumber6) {
        strshebatransfer = "";
        strnametransfer = "";
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        // This card service is reached through the base URL declared on ApiInquiryIBAN.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInquiryIBAN.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiIBANCard apib = retrofit.create(ApiIBANCard.class);
        // The request carries a key, the loan kind and the 16-character card number.
        apib.getIBANCard("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, strrenumber6).enqueue(new Callback<IBANCardist>() {
            @Override
            public void onResponse(Call<IBANCardist> call, Response<IBANCardist> response) {
                Log.e("get card number: ", "" + response.toString());
                if (response.isSuccessful()) {
                    final IBANCardist cardist = response.body();
                    if (cardist.getId() == null) {
                        cardist.setId("");
                    }
                    if (cardist.getDateTime() == null) {
                        cardist.setDateTime("");
                    }
                    if (cardist.getStatus() == null) {
                        cardist.setStatus("");
                    }
                    if (cardist.getKind() == null) {
                        cardist.setKind("");
                    }
                    if (cardist.getError() == null) {
                        cardist.setError("");
                    }

                    if (cardist.getResult() == null) {
                        cardist.setResult(null);
                    }
                    if (cardist.result != null) {
                        IBANCardresultlist result = cardist.getResult();
                        if (result.getIban() == null) {
                            result.setIban("");
                        }
                        if (result.getBankName() == null) {
                            result.setBankName("");
                        }
                        if (result.getDeposit() == null) {
                            result.setDeposit("");
                        }
                        if (result.getDepositDescription() == null) {
                            result.setDepositDescription("");
                        }
                        if (result.getDepositStatus() == null) {
                            result.setDepositStatus("");
                        }

                        if (result.getDepositOwners() == null) {
                            result.setDepositOwners(null);
                        }
                        // Here depositOwners is a single text value that becomes both the label on
                        // step four and the saved name.
                        if (result.getDepositOwners() != null) {
                            tvinfoshebacardwithdrawalert4.setText(result.getDepositOwners());
                            alertwithdraw4.show();
                            // In the card flow the destination sent later is the IBAN returned by
                            // the service, not the typed card number, and the receipt shows that
                            // IBAN too.
                            strshebatransfer = result.getIban().toString().trim();
                            strnametransfer = result.getDepositOwners().toString().trim();
                        } else {
                            showErrorAlert("شماره کارت اشتباه می باشد");
                        }


                    } else {
                        showErrorAlert("شماره کارت اشتباه می باشد");

                    }
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            validationIBANCard(strrenumber6);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    // Create the AlertDialog
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();

                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<IBANCardist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        validationIBANCard(strrenumber6);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                dialogerrorserver = builder.create();

                dialogerrorserver.show();

                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }



    /**
     * Reads the person's transfer limit and either denies withdrawals, hands over to the fund-wide
     * setting, or passes the limit to getMaxAmountTransferToday; errors offer a retry with the
     * same person ID.
     */
    public void getpermissionsPerson(final String personID) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetPermissions.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiGetPermissions apipermissions = retrofit.create(ApiGetPermissions.class);
        Log.e("transfer129: ", AppInformation.LoanKind + "   " + personID);
        apipermissions.getpermissions("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, personID).enqueue(new Callback<Permissionslist>() {
            @Override
            public void onResponse(Call<Permissionslist> call, Response<Permissionslist> response) {
                Log.e("transfer9: ", "" + response.toString());
                if (response.isSuccessful()) {
                    Log.e("transfer9: ", "" + response.toString());
                    Permissionslist permissionslist = response.body();
                    if (permissionslist.getId() == null) {
                        permissionslist.setId("");
                    }
                    if (permissionslist.getDateTime() == null) {
                        permissionslist.setDateTime("");
                    }
                    if (permissionslist.getStatus() == null) {
                        permissionslist.setStatus("");
                    }
                    if (permissionslist.getKind() == null) {
                        permissionslist.setKind("");
                    }
                    if (permissionslist.getError() == null) {
                        permissionslist.setError("");
                    }
                    if (permissionslist.getResult() == null) {
                        permissionslist.setResult(null);
                    }
                    if (permissionslist.getResult() != null) {
                        Permissionsresultlist permissionsresultlist = permissionslist.getResult();
                        if (permissionsresultlist.getTblPersonPermissions_ID() == null) {
                            permissionsresultlist.setTblPersonPermissions_ID("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions__tblPerson_ID() == null) {
                            permissionsresultlist.setTblPersonPermissions__tblPerson_ID("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_ChangePass() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangePass("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_LastChangePass() == null) {
                            permissionsresultlist.setTblPersonPermissions_LastChangePass("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_AmountMove() == null) {
                            permissionsresultlist.setTblPersonPermissions_AmountMove("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_IBANMove() == null) {
                            permissionsresultlist.setTblPersonPermissions_IBANMove("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_RandomPassword() == null) {
                            permissionsresultlist.setTblPersonPermissions_RandomPassword("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_ChangeMoblie() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangeMoblie("");
                        }

                        if (permissionsresultlist.getTblPersonPermissions_ChangeAddress() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangeAddress("");
                        }

                        // Three cases follow: empty text denies and hides the start button, "0"
                        // defers to the fund setting, and any other value is parsed as the limit.
                        if (permissionsresultlist.getTblPersonPermissions_AmountMove().trim().equals("")) {
                            tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                            btnmaxamountwithdraw.setVisibility(View.GONE);
                        } else if (permissionsresultlist.getTblPersonPermissions_AmountMove().equals("0")) {
                            // No personal limit: fall back to the fund's permissions
                            nDialog.dismiss();
                            // nDialog is dismissed and NetCheck shows a fresh one for
                            // getpermissionsFund's callbacks to close.
                            new NetCheck().execute();
                            getpermissionsFund(personID);
                            Log.e("transfer15: ", "" + response.toString());
                        } else {
                            nDialog.dismiss();

                            // The limit is grouped for display and kept as a number: "5000000"
                            // becomes 5,000,000 and is passed on with the value 5.0E6.
                            final NumberFormat formatter2 = new DecimalFormat("#,###,###,###");
                            Double dbmaxamount = Double.parseDouble(permissionsresultlist.getTblPersonPermissions_AmountMove());
                            String strmaxwithdrawamount = formatter2.format(dbmaxamount);
                            // A zero or negative parsed limit denies withdrawals just like an
                            // empty one.
                            if (dbmaxamount > 0) {
                               getMaxAmountTransferToday(personID, strmaxwithdrawamount, dbmaxamount);
                                Log.e("transfer16: ", "" + response.toString());
                            } else {
                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);
                            }

                        }
                    } else {

                        // A reply without a result only shows a connection toast, leaving the
                        // ceiling text and button as they were.
                        Toast.makeText(WithdrawfromaccountActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.e("transfer16: ", "" + response.toString());
                            new NetCheck().execute();
                            getpermissionsPerson(personID);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    // Create the AlertDialog
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();

                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Permissionslist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("transfer11: ", t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getpermissionsPerson(personID);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                dialogerrorserver = builder.create();

                dialogerrorserver.show();

                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }

    /**
     * Uses the fund-wide maximum as the limit when the person's own limit is 0; an empty, zero or
     * negative setting denies withdrawals, and a positive one goes on to
     * getMaxAmountTransferToday.
     */
    public void getpermissionsFund(String personID) {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000,TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiSettingTransfer.Base_Url).
                client(okHttpClient).addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiSettingTransfer apiSettingTransfer = retrofit.create(ApiSettingTransfer.class);

        // The setting is requested by its key, MaximumAmountForSatnaPayaSite, together with the
        // loan kind.
        Call<SettingTransferlist> settingTransferlistCall = apiSettingTransfer.getsettingtransfer("YOUR_API_KEY",
                ""+AppInformation.LoanKind,
                "MaximumAmountForSatnaPayaSite" );

        settingTransferlistCall.enqueue(new Callback<SettingTransferlist>() {
            @Override
            public void onResponse(Call<SettingTransferlist> call, Response<SettingTransferlist> response) {

                Log.e("0: " ,  response.toString());
                Log.e("transfer7: " ,String.valueOf(response.body()));
                if(response.isSuccessful())
                {
                    SettingTransferlist tranferlast = response.body();

                    Log.e("transfer8: " ,response.body().toString());

                    if(tranferlast.getId() == null)
                    {
                        tranferlast.setId("");
                    }
                    if(tranferlast.getDateTime() == null)
                    {
                        tranferlast.setDateTime("");
                    }
                    if(tranferlast.getStatus() == null)
                    {
                        tranferlast.setStatus("");
                    }
                    if(tranferlast.getKind() == null)
                    {
                        tranferlast.setKind("");
                    }
                    if(tranferlast.getError() == null)
                    {
                        tranferlast.setError("");
                    }
                    if(tranferlast.getResult() == null)
                    {
                        tranferlast.setResult("");
                    }


                    if(tranferlast.getResult() != null) {





                        // The fill-in above turns an absent result into empty text, which is
                        // treated as no permission.
                        if(tranferlast.getResult().trim().equals(""))
                        {


                            tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");

                            btnmaxamountwithdraw.setVisibility(View.GONE);


                        }else
                        {


                            // Normalize Persian digits and separators before parsing
                            String flag = tranferlast.getResult().toString().toString().replace("۰","0")
                                    .replace("۱","1")
                                    .replace("۲","2")
                                    .replace("۳","3")
                                    .replace("۴","4")
                                    .replace("۵","5")
                                    .replace("۶","6")
                                    .replace("۷","7")
                                    .replace("۸","8")
                                    .replace("۹","9")
                                    .replace("٬",",")
                                    .replace("−","-")
                                    .replace(",","");


                            Log.e("flag:::::::: ",  flag);
                            // After normalising, a Persian-digit 2,000,000 reaches this line as
                            // 2000000; text that is still not a plain integer makes parseLong
                            // throw inside this callback.
                            Long intflag = Long.parseLong(flag);
                            Log.e("intflag:::::::: ", ""  + intflag);

                            // Zero and negative values both lead to the no-permission text and a
                            // hidden start button.
                            if(intflag == 0) {


                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);
                            }else if(intflag > 0) {


                                DecimalFormat df = new DecimalFormat("#,###,###,###");



                                    // The limit is turned into a Double through its decimal text,
                                    // matching the type that getMaxAmountTransferToday expects.
                                    Double s =  Double.parseDouble(""+intflag);



                                String OutPutamount = df.format(s);



                                if(s > 0) {


                                    // OutPutamount carries the grouped form, for example
                                    // 2,000,000, along with the numeric limit.
                                    getMaxAmountTransferToday(personID, OutPutamount, s);


                                }else {


                                    tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                                    btnmaxamountwithdraw.setVisibility(View.GONE);




                                }


                            }else {

                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);

                            }





                        }

                    }else
                    {

                        // Shown only when the result is null after the fill-in above.
                        Toast.makeText(WithdrawfromaccountActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();
                    }

                    nDialog.dismiss();

                }else {

                    nDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {


                            new NetCheck().execute();

                            getpermissionsFund(personID);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    //Creating dialog box
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);



                }

            }

            @Override
            public void onFailure(Call<SettingTransferlist> call, Throwable t) {


                nDialog.dismiss();


                Log.e("transfer13: " , t.toString());

                Log.e("1: " ,  t.toString());





                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        new NetCheck().execute();

                        getpermissionsFund(personID);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                dialogerrorserver = builder.create();

                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);




            }
        });
    }


    /**
     * Posts the SMS record built in the step-five listener; the server's true or false result only
     * picks which toast appears, and errors offer a retry.
     */
    public void getsmspermission(GetSMS1 getSMS) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000,TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiSendSMSPermission.Base_Url).
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiSendSMSPermission api = retrofit.create(ApiSendSMSPermission.class);

        Log.e("-1: " ,  getSMS.toString());

        // The record goes as the request body, with the key and loan kind as separate arguments.
        Call<SmsSendPermissionlist> callerror = api.getSMS("YOUR_API_KEY",AppInformation.LoanKind+"",getSMS);

        callerror.enqueue(new Callback<SmsSendPermissionlist>() {
            @Override
            public void onResponse(Call<SmsSendPermissionlist> call, Response<SmsSendPermissionlist> response) {

                Log.e("0: " ,  response.toString());
                Log.e("transfer4: " ,String.valueOf(response.body()));
                if(response.isSuccessful())
                {
                    SmsSendPermissionlist error = response.body();

                    Log.e("transfer5: " ,response.body().toString());

                    if(error.getId() == null)
                    {
                        error.setId("");
                    }
                    if(error.getDateTime() == null)
                    {
                        error.setDateTime("");
                    }
                    if(error.getStatus() == null)
                    {
                        error.setStatus("");
                    }
                    if(error.getKind() == null)
                    {
                        error.setKind("");
                    }
                    if(error.getError() == null)
                    {
                        error.setError("");
                    }
                    if(error.getResult() == null)
                    {
                        error.setResult("");
                    }


                    if(error.getResult() != null)
                    {

                        // Only the text true, in any letter case and with surrounding spaces
                        // allowed, counts as sent.
                        if(error.getResult().toString().trim().toLowerCase().equals("true")){


                            Toast.makeText(WithdrawfromaccountActivity.this, "کاربر گرامی پیامک تأیید برای شما ارسال شد", Toast.LENGTH_SHORT).show();

                            // strIBAN is cleared only on this path; the next press of the
                            // step-five button reads the entry field again anyway.
                            strIBAN ="";
                        }else
                        {

                            Toast.makeText(WithdrawfromaccountActivity.this, "متاسفانه پیامک تأیید برای شما ارسال نشد", Toast.LENGTH_SHORT).show();


                        }

                    }else
                    {

                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        showErrorAlert("پیامک ارسال نشد");
                    }

                    nDialog.dismiss();

                }else {

                    nDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            new NetCheck().execute();

                            // A retry posts the same GetSMS1 object, so the resent SMS carries the
                            // same code and smscode still matches it.
                            getsmspermission(getSMS);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    //Creating dialog box
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);



                }

            }

            @Override
            public void onFailure(Call<SmsSendPermissionlist> call, Throwable t) {

                nDialog.dismiss();

                Log.e("1: " ,  t.toString());

                Log.e("transfer14: " , t.toString());



                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        new NetCheck().execute();

                        getsmspermission(getSMS);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                dialogerrorserver = builder.create();

                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);



            }
        });

    }

    /**
     * Reads the IBANMoveForSatnaPayaSite setting and reports it only through toasts: result 0,
     * result 1, any other text and empty text each get their own message, and nothing else in the
     * flow changes.
     */
    public void getpermissionsSheba() { /*دریافت مجوزهای انجام عملیات شبا*/

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        final ApiSettingTransfer api = new Retrofit.Builder()
                .baseUrl(ApiSettingTransfer.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiSettingTransfer.class);


        // Built in one chain: key, loan kind and setting name go to getsettingtransfer and the
        // call is queued at once.
        api.getsettingtransfer(
                "API_PASSWORD_PLACEHOLDER",
                AppInformation.LoanKind + "",
                "IBANMoveForSatnaPayaSite")

                .enqueue(new Callback<SettingTransferlist>() {
                    @Override
                    public void onResponse(Call<SettingTransferlist> call, Response<SettingTransferlist> response) {
                        Log.e("0: ", response.toString());
                        Log.e("transfer2: ", String.valueOf(response.body()));

                        if (response.isSuccessful()) {

                            SettingTransferlist transferlist = response.body();
                            Log.e("transfer3: ", response.body().toString());

                            if (transferlist.getId() == null)
                                transferlist.setId("");

                            if (transferlist.getDateTime() == null)
                                transferlist.setDateTime("");

                            if (transferlist.getStatus() == null)
                                transferlist.setStatus("");

                            if (transferlist.getKind() == null)
                                transferlist.setKind("");

                            if (transferlist.getError() == null)
                                transferlist.setError("");

                            if (transferlist.getResult() == null)
                                transferlist.setResult("");


                            if (transferlist.getResult() != null) {

                                if (!transferlist.getResult().trim().equals("")) {

                                    // Values are compared after trimming, so " 1 " counts as 1.
                                    if (transferlist.getResult().trim().equals("0")) {

                                        Toast.makeText(WithdrawfromaccountActivity.this, "از لیست میخونه", Toast.LENGTH_LONG).show();
                                    } else if (transferlist.getResult().trim().equals("1")) {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "شبا را خودش بزنه", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "ارسال با شبا نداره", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(WithdrawfromaccountActivity.this, "شبا را خودش وارد کنه", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(WithdrawfromaccountActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();

                            }

                            nDialog.dismiss();

                        } else {

                            nDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                            builder.setMessage("مشکل در اتصال به سرور")
                                    .setTitle("اخطار");

                            builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new NetCheck().execute();
                                    getpermissionsSheba();
                                }
                            });

                            builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialogerrorserver = builder.create();
                            dialogerrorserver.show();
                            dialogerrorserver.setCancelable(false);
                            dialogerrorserver.setCanceledOnTouchOutside(false);

                        }


                    }

                    @Override
                    public void onFailure(Call<SettingTransferlist> call, Throwable t) {
                        nDialog.dismiss();
                        Log.e("1: ", t.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");

                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new NetCheck().execute();
                                getpermissionsSheba();
                            }
                        });

                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });
    }


    /**
     * Sends a withdrawal built from the amount, the chosen reason with the typed description, and
     * the static source and target fields.
     * The callbacks dismiss nDialog and cancel alertwithdraw1 to alertwithdraw6, so these must
     * already hold live dialogs.
     */
    public void withdrawfromaccount() { //برداشت از حساب

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        final ApiOpenBankingWithdraw api = new Retrofit.Builder()
                .baseUrl(ApiOpenBankingWithdraw.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiOpenBankingWithdraw.class);

        // Persian digits and separators are normalized to ASCII before sending the amount
        String Amount = edamountwithdrawalert4.getText().toString().replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2").replace("\u06f3", "3").replace("\u06f4", "4").replace("\u06f5", "5").replace("\u06f6", "6").replace("\u06f7", "7").replace("\u06f8", "8").replace("\u06f9", "9").replace("\u066c", ",").replace("\u2212", "-").replace(",", "");
        // Amount above has Persian digits mapped and all commas removed, so a displayed 1,250,000
        // is sent as 1250000.
        Log.e("55555555:::::::::::::: ", strnametransfer);
        // The description sent is the chosen reason's name, one space, then the free text; with an
        // empty free text it ends in a trailing space.
        String DescriptionInfo = tvtransferwithdrawalert5.getText() + " " + eddescriptionwithdrawalert5.getText().toString();


        // The request carries the source account ID and number, the platform name android, the
        // amount, the literal NULL, the destination IBAN and owner name saved by the lookup, and
        // the description.
        GetOpenBankingWithdraw obj = new GetOpenBankingWithdraw(AccountIDFrom + "", AccountCodeFrom + "", "android", Amount, "NULL", strshebatransfer, strnametransfer, DescriptionInfo);

        // The key and loan kind go as separate arguments next to the request object.
        api.getOpenBankingWithdraw("API_PASSWORD_PLACEHOLDER", AppInformation.LoanKind + "", obj)
                .enqueue(new Callback<Withdrawlist>() {
                    @Override
                    public void onResponse(final Call<Withdrawlist> call, Response<Withdrawlist> response) {

                        Log.e("9999:::::::::::::: ", response.toString());
                        Log.e("withdraw: ", response.toString());
                        if (response.isSuccessful()) {

                            Withdrawlist objwithdrawlist = response.body();

                            // Absent text fields get empty text so that the error and trace checks
                            // below can compare with equals.
                            if (objwithdrawlist.getId() == null)
                                objwithdrawlist.setId("");

                            if (objwithdrawlist.getDateTime() == null)
                                objwithdrawlist.setDateTime("");

                            if (objwithdrawlist.getStatus() == null)
                                objwithdrawlist.setStatus("");

                            if (objwithdrawlist.getKind() == null)
                                objwithdrawlist.setKind("");

                            if (objwithdrawlist.getError() == null)
                                objwithdrawlist.setError("");

                            if (objwithdrawlist.getResult() == null)
                                objwithdrawlist.setResult(null);


                            // A null result counts as failure: every step is cancelled and the
                            // activity closes.
                            if (objwithdrawlist.getResult() != null) {

                                Withdrawresultlist objwithdrawresult = objwithdrawlist.getResult();

                                if (objwithdrawresult.getId() == null) {
                                    objwithdrawresult.setId("");

                                }
                                if (objwithdrawresult.getTraceNumber() == null) {
                                    objwithdrawresult.setTraceNumber("");
                                }
                                if (objwithdrawresult.getMasseg() == null) {
                                    objwithdrawresult.setMasseg("");
                                }


                                if (objwithdrawresult.getErro() == null) {
                                    objwithdrawresult.setErro("");
                                }


                                if (objwithdrawresult.getAmount() == null) {
                                    objwithdrawresult.setAmount("");
                                }


                                if (objwithdrawresult.getDestinationBank() == null) {
                                    objwithdrawresult.setDestinationBank(null);
                                }


                                if (objwithdrawresult.getDestinationAccountNumber() == null) {
                                    objwithdrawresult.setDestinationAccountNumber("");
                                }

                                if (objwithdrawresult.getSourceBank() == null) {
                                    objwithdrawresult.setSourceBank("");
                                }


                                if (objwithdrawresult.getSourceAccountNumber() == null) {
                                    objwithdrawresult.setSourceAccountNumber("");
                                }


                                if (objwithdrawresult.getDocNumberGH() == null) {
                                    objwithdrawresult.setDocNumberGH("");
                                }

                                // A non-empty Erro takes precedence: the run is reported as failed
                                // and the activity closes even if a trace number also came back.
                                if (!objwithdrawresult.getErro().equals("")) {
                                    Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                    alertwithdraw6.cancel();
                                    alertwithdraw5.cancel();
                                    finish();

                                } else {

                                    // Success is recognised only by a non-empty trace number; the
                                    // receipt is filled from the static transfer fields, the
                                    // person table and this response.
                                    if (!objwithdrawresult.getTraceNumber().equals("")) {

                                        tvmsgalertsuccess.setText(" عملیات با موفقیت انجام شد");
                                        tvnameloanalertsuccess.setText(myPerson.tblPerson_LoanName(0) + "");
                                        tvnumreceivealertsuccess.setText(strshebatransfer);
                                        tvnamereceivealertsuccess.setText(strnametransfer);


                                        tvnumsenderalertsuccess.setText(AccountCodeFrom);
                                        tvnamesenderalertsuccess.setText(myPerson.tblPerson_Name(0));
                                        tvamountalertsuccess.setText(edamountwithdrawalert4.getText().toString());
                                        tvdescriptionalertsuccess.setText(eddescriptionwithdrawalert5.getText().toString());
                                        tvidalertsuccess.setText(objwithdrawresult.getId().toString());
                                        tvtracenumalertsuccess.setText(objwithdrawresult.getTraceNumber().toString());


                                        tvaccountnumsenderalertsuccess.setText(AccountCodeFrom + "");
                                        tvaccountnumreceivealertsuccess.setText(strshebatransfer);
                                        tvbanknamesenderalertsuccess.setText(objwithdrawresult.getSourceBank().toString());
                                        // DestinationBank is kept as null by the fill-in above,
                                        // and TextView shows null as empty text.
                                        tvbanknamereceivealertsuccess.setText(objwithdrawresult.getDestinationBank());


                                        // All six steps are cancelled before the receipt appears,
                                        // so only the receipt remains, with layoutwithdraw hidden
                                        // beneath it.
                                        alertwithdraw6.cancel();
                                        alertwithdraw5.cancel();
                                        alertwithdraw4.cancel();
                                        alertwithdraw3.cancel();
                                        alertwithdraw2.cancel();
                                        alertwithdraw1.cancel();

                                        alertsuccess.show();
                                        layoutwithdraw.setVisibility(View.GONE);
                                        // pdf1 reads the receipt views that were just filled, so
                                        // it has to run after them.
                                        pdf1();


                                    } else {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                        alertwithdraw6.cancel();
                                        alertwithdraw5.cancel();
                                        finish();
                                    }


                                }
                            } else {
                                // The error toast is shown and the activity closes after the steps
                                // are cancelled.
                                Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                alertwithdraw6.cancel();
                                alertwithdraw5.cancel();
                                alertwithdraw4.cancel();
                                alertwithdraw3.cancel();
                                alertwithdraw2.cancel();
                                alertwithdraw1.cancel();
                                finish();
                            }


                            // Dismissed after every branch of a successful reply, including those
                            // that have already called finish.
                            nDialog.dismiss();
                        } else {

                            nDialog.dismiss();

                            AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                            builder.setMessage("مشکل در اتصال به سرور")
                                    .setTitle("اخطار");

                            builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new NetCheck().execute();
                                    // Here the server answered with an error status; the retry
                                    // calls withdrawfromaccount again, reading the current field
                                    // values afresh.
                                    withdrawfromaccount();
                                }
                            });

                            builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining closes the last two steps and the activity,
                                    // leaving the outcome to be checked elsewhere.
                                    dialog.dismiss();
                                    alertwithdraw6.cancel();
                                    alertwithdraw5.cancel();
                                    finish();
                                }
                            });
                            dialogerrorserver = builder.create();
                            dialogerrorserver.show();
                            dialogerrorserver.setCancelable(false);
                            dialogerrorserver.setCanceledOnTouchOutside(false);

                        }


                    }

                    @Override
                    public void onFailure(Call<Withdrawlist> call, Throwable t) {
                        nDialog.dismiss();
                        Log.e("1:::::::::::::::::: ", t.toString());
                        // Same decline behaviour as the unsuccessful-response branch. A retry
                        // sends the withdrawal again only when no connection was made.
                        AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");

                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                                    new NetCheck().execute();
                                    withdrawfromaccount();
                                } else {
                                    Toast.makeText(WithdrawfromaccountActivity.this, "وضعیت تراکنش نامشخص است، لطفا گردش حساب را بررسی کنید", Toast.LENGTH_LONG).show();
                                    alertwithdraw6.cancel();
                                    alertwithdraw5.cancel();
                                    finish();
                                }
                            }
                        });

                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                alertwithdraw6.cancel();
                                alertwithdraw5.cancel();
                                finish();
                            }
                        });
                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });


    }

    /**
     * Writes the receipt as an A4 PDF into Download/HamrahBank on external storage, records it in
     * the archive table and shows a bottom sheet; any exception along the way is logged and stops
     * the remaining steps.
     */
    public void pdf1() {
        // Margins are 5 points left and right and 50 points top and bottom.
        Document mydocument = new Document(PageSize.A4, 5, 5, 50, 50);

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            // The folder sits under the external storage root, which the storage permission
            // requests in this class are meant to open.
            File dir = new File(sdCard.getAbsolutePath() + "/Download/" + "HamrahBank" + "/");
            boolean success = false;

            if (!dir.exists()) {
                // mkdir creates only the last folder, so Download must already exist; its result
                // is only printed.
                success = dir.mkdir();

            }
            Log.e("pdf1: ", dir.getPath());


            System.out.println("" + success);


            Date date = new Date();
            // kk is the hour from 1 to 24; once colons, dashes and the space are removed the file
            // name is fourteen digits of year, month, day, hour, minute and second plus .pdf, so
            // two receipts within one second get the same name.
            CharSequence s = DateFormat.format("yyyy-MM-dd kk:mm:ss", date.getTime());
            try {
                new SimpleDateFormat("yyyyMMddHHmmss").parse(s.toString());

            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("pdf0: ", e.getMessage().toString());
            }
            // file name: timestamp with Persian digits mapped to ASCII and separators removed
            String filename = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4")
                    .replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9")
                    .replace("٬", ",").replace("−", "-").toString().
                            replace(":", "").toString().replace("-", "").toString().
                            replace(" ", "") + ".pdf";
            // fname is the absolute path of the file to write.
            String fname = dir.getPath() + "/" + filename;

            Log.e("pdf2: ", fname);
            // The output stream is opened here; a folder that does not exist or denied storage
            // access throws and lands in the catch below.
            PdfWriter writer = PdfWriter.getInstance(mydocument, new FileOutputStream(fname));

            // The document must be open before any content or page event is used.
            mydocument.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            myPerson = new dbPerson(this);
            String str = (myPerson.Count() > 0) ? myPerson.tblPerson_LoanName(0) : "";
            str = str + "رسید برداشت از حساب ";
            // The header text is the loan name from the person table, or nothing if the table is
            // empty, followed by a fixed receipt title, and it is handed to the event directly
            // before the event is registered.
            event.onStartPage(writer, mydocument, str);


            // Registered after the direct call, so later page starts are handled by the writer
            // itself.
            writer.setPageEvent(event);

            // Text is placed at absolute page coordinates in points from the bottom-left corner:
            // an empty phrase at x 30 and a centred title at x 400, both at y 800.
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(""), 30, 800, 0);
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(" برداشت از حساب "),
                    400, 800, 0);

            // A single column, so each label cell and the value cell after it stack as alternating
            // full-width rows.
            PdfPTable pdfTable = new PdfPTable(1);
            pdfTable.setWidths(new int[]{300});
            new Paragraph();


            // The font is loaded by resource path and embedded with the IDENTITY_H encoding, which
            // the Persian labels need; each cell also sets right-to-left run direction.
            BaseFont base = BaseFont.createFont("res/font/iransans.ttf",
                    BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font f12 = new Font(base, 12f);

            pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            pdfTable.setWidthPercentage(100);
            pdfTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            Paragraph p2 = new Paragraph();

            // The receipt views are refreshed from the static transfer fields before the cells
            // read them, so the PDF matches what was sent.
            tvnameloanalertsuccess.setText("" + myPerson.tblPerson_LoanName(0));
            tvnumreceivealertsuccess.setText(strshebatransfer);
            tvnamereceivealertsuccess.setText(strnametransfer);
            tvnumsenderalertsuccess.setText(AccountCodeFrom);

            Paragraph p1 = new Paragraph();
            p1.setAlignment(Element.ALIGN_CENTER);
            p1.setFont(f12);
            p1.add("شماره حساب مقصد : ");
            PdfPCell pp1 = new PdfPCell(new Phrase(p1));
            pp1.setBorder(Rectangle.BOX);
            pp1.setBackgroundColor(new BaseColor(226, 226, 226));
            // setBorder replaces the previous flags, so this label cell ends with only its top and
            // left edges drawn.
            pp1.setBorder(Rectangle.TOP | Rectangle.LEFT);
            pp1.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp1);

            Paragraph p3 = new Paragraph();
            p3.setAlignment(Element.ALIGN_CENTER);
            p3.setFont(f12);
            p3.add(tvnumreceivealertsuccess.getText().toString());
            PdfPCell pp2 = new PdfPCell(new Phrase(p3));
            pp2.setBorder(Rectangle.BOX);
            pp2.setPadding(5);
            pp2.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp2);


            Paragraph p4 = new Paragraph();

            p4.setAlignment(Element.ALIGN_CENTER);
            p4.setFont(f12);
            p4.add("به نام : ");
            PdfPCell pp3 = new PdfPCell(new Phrase(p4));
            pp3.setBorder(Rectangle.BOX);
            pp3.setBackgroundColor(new BaseColor(226, 226, 226));
            pp3.setPadding(5);
            pp3.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp3);

            Paragraph p5 = new Paragraph();
            p5.setAlignment(Element.ALIGN_CENTER);
            p5.setFont(f12);
            p5.add(tvnamereceivealertsuccess.getText().toString());
            PdfPCell pp4 = new PdfPCell(new Phrase(p5));
            pp4.setBorder(Rectangle.BOX);
            pp4.setPadding(5);
            pp4.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp4);


            Paragraph p6 = new Paragraph();
            p6.setAlignment(Element.ALIGN_CENTER);
            p6.setFont(f12);
            p6.add("شماره حساب مبدا : ");
            PdfPCell pp5 = new PdfPCell(new Phrase(p6));
            pp5.setBorder(Rectangle.BOX);
            pp5.setBackgroundColor(new BaseColor(226, 226, 226));
            pp5.setPadding(5);
            pp5.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp5);

            Paragraph p7 = new Paragraph();
            p7.setAlignment(Element.ALIGN_CENTER);
            p7.setFont(f12);
            p7.add(tvnumsenderalertsuccess.getText().toString());
            PdfPCell pp6 = new PdfPCell(new Phrase(p7));
            pp6.setBorder(Rectangle.BOX);
            pp6.setPadding(5);
            pp6.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp6);


            Paragraph p8 = new Paragraph();
            p8.setAlignment(Element.ALIGN_CENTER);
            p8.setFont(f12);
            p8.add("صاحب حساب : ");
            PdfPCell pp7 = new PdfPCell(new Phrase(p8));
            pp7.setBorder(Rectangle.BOX);
            pp7.setBackgroundColor(new BaseColor(226, 226, 226));
            pp7.setPadding(5);
            pp7.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp7);

            Paragraph p9 = new Paragraph();
            p9.setAlignment(Element.ALIGN_CENTER);
            p9.setFont(f12);
            p9.add(tvnamesenderalertsuccess.getText().toString());
            PdfPCell pp8 = new PdfPCell(new Phrase(p9));
            pp8.setBorder(Rectangle.BOX);
            pp8.setPadding(5);
            pp8.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp8.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp8);

            Paragraph p10 = new Paragraph();
            p10.setAlignment(Element.ALIGN_CENTER);
            p10.setFont(f12);
            p10.add("مبلغ : ");
            PdfPCell pp9 = new PdfPCell(new Phrase(p10));
            pp9.setBorder(Rectangle.BOX);
            pp9.setBackgroundColor(new BaseColor(226, 226, 226));
            pp9.setPadding(5);
            pp9.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp9);

            Paragraph p11 = new Paragraph();
            p11.setAlignment(Element.ALIGN_CENTER);
            p11.setFont(f12);
            p11.add(tvamountalertsuccess.getText().toString());
            PdfPCell pp10 = new PdfPCell(new Phrase(p11));
            pp10.setBorder(Rectangle.BOX);
            pp10.setBackgroundColor(new BaseColor(226, 226, 226));
            pp10.setPadding(5);
            pp10.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp10.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp10.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp10);

            Paragraph p12 = new Paragraph();
            p12.setAlignment(Element.ALIGN_CENTER);
            p12.setFont(f12);
            p12.add("توضیحات : ");
            PdfPCell pp11 = new PdfPCell(new Phrase(p12));
            pp11.setBorder(Rectangle.BOX);
            pp11.setBackgroundColor(new BaseColor(226, 226, 226));
            pp11.setPadding(5);
            pp11.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp11.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp11);

            Paragraph p13 = new Paragraph();
            p13.setAlignment(Element.ALIGN_CENTER);
            p13.setFont(f12);
            p13.add(tvdescriptionalertsuccess.getText().toString());

            PdfPCell pp12 = new PdfPCell(new Phrase(p13));
            pp12.setBorder(Rectangle.BOX);
            pp12.setBorderWidth(1);
            // Border value 3 is TOP (1) plus BOTTOM (2), replacing the BOX set two lines above,
            // and the width of 1 applies to those edges.
            pp12.setBorder(3);
            pp12.setPadding(5);
            pp12.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp12.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp12);

            Paragraph p14 = new Paragraph();
            p14.setAlignment(Element.ALIGN_CENTER);
            p14.setFont(new Font(base, 12f));
            p14.add("شماره پیگیری داخلی : ");
            PdfPCell pp13 = new PdfPCell(new Phrase(p14));
            pp13.setBorder(Rectangle.BOX);
            pp13.setBackgroundColor(new BaseColor(226, 226, 226));
            pp13.setPadding(5);
            pp13.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp13.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp13.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp13);

            Paragraph p15 = new Paragraph();
            p15.setAlignment(Element.ALIGN_CENTER);
            p15.setFont(new Font(base, 12f));
            p15.add(tvidalertsuccess.getText().toString());
            PdfPCell pp14 = new PdfPCell(new Phrase(p15));
            pp14.setBorder(Rectangle.BOX);
            pp14.setPadding(5);
            pp14.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp14.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp14.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp14);

            Paragraph p16 = new Paragraph();
            p16.setAlignment(Element.ALIGN_CENTER);
            p16.setFont(new Font(base, 12f));
            p16.add("شماره پیگیری : ");

            PdfPCell pp15 = new PdfPCell(new Phrase(p16));
            pp15.setBorder(Rectangle.BOX);
            pp15.setBackgroundColor(new BaseColor(226, 226, 226));

            pp15.setPadding(5);
            pp15.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp15.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp15.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp15);

            Paragraph p17 = new Paragraph();
            p17.setAlignment(Element.ALIGN_CENTER);
            p17.setFont(new Font(base, 12f));
            p17.add(tvtracenumalertsuccess.getText().toString());
            PdfPCell pp16 = new PdfPCell(new Phrase(p17));
            pp16.setBorder(Rectangle.BOX);
            pp16.setPadding(5);
            pp16.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp16.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp16.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp16);

            Paragraph p18 = new Paragraph();
            p18.setAlignment(Element.ALIGN_CENTER);
            p18.setFont(f12);
            p18.add("شماره حساب بانکی مبدا : ");
            PdfPCell pp17 = new PdfPCell(new Phrase(p18));

            pp17.setBorder(Rectangle.BOX);
            pp17.setBackgroundColor(new BaseColor(226, 226, 226));
            pp17.setPadding(5);
            pp17.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp17.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp17.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp17);

            Paragraph p19 = new Paragraph();
            p19.setAlignment(Element.ALIGN_CENTER);
            p19.setFont(f12);
            p19.add(tvaccountnumsenderalertsuccess.getText().toString());
            PdfPCell pp18 = new PdfPCell(new Phrase(p19));
            pp18.setBorder(Rectangle.BOX);
            pp18.setBorderWidth(1);
            pp18.setBorder(3);
            pp18.setPadding(5);
            pp18.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp18.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp18.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp18);

            Paragraph p20 = new Paragraph();
            p20.setAlignment(Element.ALIGN_CENTER);
            p20.setFont(f12);
            p20.add("بانک مبدا : ");
            PdfPCell pp19 = new PdfPCell(new Phrase(p20));
            pp19.setBorder(Rectangle.BOX);
            pp19.setBackgroundColor(new BaseColor(226, 226, 226));
            pp19.setPadding(5);
            pp19.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp19.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp19.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp19);

            Paragraph p21a = new Paragraph();
            p21a.setAlignment(Element.ALIGN_CENTER);
            p21a.setFont(f12);
            p21a.add(tvbanknamesenderalertsuccess.getText().toString());
            PdfPCell pp19a = new PdfPCell(new Phrase(p21a));
            pp19a.setBorder(Rectangle.BOX);
            pp19a.setPadding(5);
            pp19a.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp19a.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp19a.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp19a);

            Paragraph p21 = new Paragraph();
            p21.setAlignment(Element.ALIGN_CENTER);
            p21.setFont(f12);
            p21.add("شماره حساب بانکی مقصد : ");
            PdfPCell pp20 = new PdfPCell(new Phrase(p21));
            pp20.setBorder(Rectangle.BOX);
            pp20.setBackgroundColor(new BaseColor(226, 226, 226));
            pp20.setPadding(5);
            pp20.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp20.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp20.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp20);

            Paragraph p22 = new Paragraph();
            p22.setAlignment(Element.ALIGN_CENTER);
            p22.setFont(f12);
            p22.add(tvaccountnumreceivealertsuccess.getText().toString());
            PdfPCell pp21 = new PdfPCell(new Phrase(p22));
            pp21.setBorder(Rectangle.BOX);
            pp21.setPadding(5);
            pp21.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp21.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp21.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp21);

            Paragraph p23 = new Paragraph();
            p23.setAlignment(Element.ALIGN_CENTER);
            p23.setFont(f12);
            p23.add("بانک مقصد : ");
            PdfPCell pp22 = new PdfPCell(new Phrase(p23));
            pp22.setBorder(Rectangle.BOX);
            pp22.setBackgroundColor(new BaseColor(226, 226, 226));
            pp22.setPadding(5);
            pp22.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp22.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp22.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp22);

            // p2 was created before the font existed and is filled only here, for the
            // destination-bank cell.
            p2.setAlignment(Element.ALIGN_CENTER);
            p2.setFont(f12);

            p2.add(tvbanknamereceivealertsuccess.getText().toString());
            PdfPCell pp23 = new PdfPCell(new Phrase(p2));

            pp23.setBorder(Rectangle.BOX);
            pp23.setPadding(5);
            pp23.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp23.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp23.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp23);

            // The whole table is added at once after all its cells are in place.
            mydocument.add(pdfTable);

            // dest_file_path is relative to external storage; finalPath below rebuilds the same
            // absolute path as fname for the archive row.
            dest_file_path = "Download/" + "HamrahBank" + "/" + filename;

            _name = "برداشت از حساب";
            _date = dateShamsi;
            dbArchive archive = new dbArchive(this);
            String finalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dest_file_path;


            // The archive row holds the PDF icon, the fixed name, the Shamsi date from dateShamsi
            // and the full path.
            archive.tblArchive_Insert(R.drawable.pdficon, _name, _date, finalPath);
            // The bottom sheet appears only when the file and the archive row were both written
            // without an exception.
            BottomSheetDialog BSDialog_pdf = new BottomSheetDialog(this);
            BSDialog_pdf.setContentView(R.layout.alertpdffile);
            BSDialog_pdf.show();

        } catch (Exception e) {
            // Reaching this catch skips the archive row and the bottom sheet, since both come
            // after the write.
            e.printStackTrace();
            Log.e("pdf1: ", e.getMessage().toString());
        }

        // close runs on both paths, and on success it finishes writing the file.
        mydocument.close();
    }

    /**
     * From Android 11 it opens the app's all-files access screen, falling back to the general
     * screen if that fails; below 11 it asks at runtime for read and write storage when either is
     * not granted.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                // STORAGE_PERMISSION_CODE is shared with onRequestPermissionsResult and the below-R
                // request. A settings screen reports back through onActivityResult, not the
                // runtime-permission callback.
                startActivityForResult(intent, STORAGE_PERMISSION_CODE);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, STORAGE_PERMISSION_CODE);
            }
        } else {
            //Below android 11
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Permissions are requested in the order read then write, which fixes the order of
                // grantResults in the callback.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The runtime-permission result arrives here with the results in the order the permissions
        // were requested.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the below-R runtime request reaches this branch with STORAGE_PERMISSION_CODE.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // The granted toast needs both entries granted; any other combination shows the denied
            // toast.
            if (grantResults.length > 0) {
                boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (read && write) {
                    Toast.makeText(this, "Storage Permissions Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Acts only on Android 11 and later, and only while all-files access is not granted; both of
     * its paths open a settings screen through storageActivityResultLauncher, whose callback
     * reports a refusal.
     */
    private void requestForStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) { //Check if storage permission is granted or not
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        // If any call in this try throws, the catch opens the general all-files
                        // settings screen instead of the app-specific one.
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setData(uri);
                        storageActivityResultLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        storageActivityResultLauncher.launch(intent);
                    }
                } else {
                    //request for the permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                }
            }
        }
    }


    /**
     * Fetches the SMS number configured for this loan kind and keeps it in globals; a reply
     * without a value shows an error toast and errors offer a retry.
     */
    public void getsmsnumber() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apismsnumber.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apismsnumber userService = retrofit.create(Apismsnumber.class);

        userService.getsmsnumber("API_PASSWORD_PLACEHOLDER", String.valueOf(AppInformation.LoanKind)).enqueue(new Callback<Smsnumberlist>() {
            @Override
            public void onResponse(Call<Smsnumberlist> call, Response<Smsnumberlist> response) {
                if (response.isSuccessful()) {
                    Smsnumberlist smsnumberlist = response.body();
                    if (smsnumberlist.getId() == null) {
                        smsnumberlist.setId("");
                    }
                    if (smsnumberlist.getDateTime() == null) {
                        smsnumberlist.setDateTime("");
                    }
                    if (smsnumberlist.getStatus() == null) {
                        smsnumberlist.setStatus("");
                    }
                    if (smsnumberlist.getKind() == null) {
                        smsnumberlist.setKind("");
                    }
                    if (smsnumberlist.getError() == null) {
                        smsnumberlist.setError("");
                    }
                    if (smsnumberlist.getResult() == null) {
                        smsnumberlist.setResult(null);
                    }

                    // A copy of the reply goes into smsnumberlistList on each successful reply,
                    // before its result is checked.
                    smsnumberlistList.add(new Smsnumberlist(smsnumberlist.getId(), smsnumberlist.getDateTime(), smsnumberlist.getStatus(), smsnumberlist.getKind(),
                            smsnumberlist.getError(), smsnumberlist.getResult()));
                    if (smsnumberlist.getResult() != null) {
                        Smsnumberresultlist smsnumberresultlist = smsnumberlist.getResult();
                        if (smsnumberresultlist.getTblSMSConfig_Key() == null) {
                            smsnumberresultlist.setTblSMSConfig_Key("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Value() == null) {
                            smsnumberresultlist.setTblSMSConfig_Value("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Type() == null) {
                            smsnumberresultlist.setTblSMSConfig_Type("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Description() == null) {
                            smsnumberresultlist.setTblSMSConfig_Description("");
                        }

                        if (smsnumberresultlist.getTblSMSConfig_SystemDate() == null) {
                            smsnumberresultlist.setTblSMSConfig_SystemDate("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_CreationDate_Shamsi() == null) {
                            smsnumberresultlist.setTblSMSConfig_CreationDate_Shamsi("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_CreationDate_Miladi() == null) {
                            smsnumberresultlist.setTblSMSConfig_CreationDate_Miladi("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_EditionDate() == null) {
                            smsnumberresultlist.setTblSMSConfig_EditionDate("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig__tblUser_ID_Editor() == null) {
                            smsnumberresultlist.setTblSMSConfig__tblUser_ID_Editor("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig__tblUser_ID_Creator() == null) {
                            smsnumberresultlist.setTblSMSConfig__tblUser_ID_Creator("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Value() != null) {
                            String SMSNumber = smsnumberresultlist.getTblSMSConfig_Value().toString();
                            // The configured value is stored through globals.setnumbersms for the
                            // rest of the app.
                            globals.setnumbersms(SMSNumber);
                        } else {
                            showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");


                        }
                    } else {
                        showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");
                    }
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getsmsnumber();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Smsnumberlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getsmsnumber();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Returns the last standalone four-digit group in message, or empty text if there is none; a
     * message holding 1234 and later 5678 yields 5678.
     */
    private String parseCode(String message) {
        Log.e("message1", "length " + (message == null ? 0 : message.length()));
        // \b keeps digits inside longer numbers from matching, so a six-digit run does not count
        // as a code.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Log.e("message2",""+p);
        Matcher m = p.matcher(message);
        Log.e("message3",""+m);
        String code = "";
        // Each match overwrites code, which is why the last match wins.
        while (m.find()) {
            code = m.group(0);
        }
        Log.e("message4", "found " + (code != null && !code.isEmpty()));
        return code;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The catcher starts and stops together with the activity, so SMS messages are caught only
        // between onStart and onStop.
        smsVerifyCatcher.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Scans message for four-digit groups and, on the first match, fills the four boxes from
     * smscode, the generated code; later matches change nothing, and any exception, such as one
     * from a null message, is only logged.
     */
    public void recivedSms(String message) {
        //in here we receive our code and we are free to do everything with it like put it into
        //edittext
        Log.e("message: ", "length " + (message == null ? 0 : message.length()));
        try {
            Pattern p = Pattern.compile("\\b\\d{4}\\b");
            Matcher m = p.matcher(message);
            Log.e("message5", "" + m);
            String code = "";
            int i = 0;
            // i counts every match, and it is raised before the test below, so the first match
            // sees i equal to 1.
            while (m.find()) {
                code = m.group(0);
                if (code != null) {
                    if (code.toString().trim().equals("")) {
                        i++;
                    } else {
                        Log.e("message66", "found");
                        i++;

                        Log.e("message77", "found");
                        if (i == 0 || i == 1) {
                            String code1 = smscode + "";
                            // smscode is between 1000 and 9999 once generated, so it splits into
                            // exactly four one-digit substrings.
                            WithdrawfromaccountActivity.ed1smscodewithdrawalert6.setText(code1.substring(0, 1));
                            WithdrawfromaccountActivity.ed2smscodewithdrawalert6.setText(code1.substring(1, 2));
                            WithdrawfromaccountActivity.ed3smscodewithdrawalert6.setText(code1.substring(2, 3));
                            WithdrawfromaccountActivity.ed4smscodewithdrawalert6.setText(code1.substring(3, 4));
                        }
                    }
                }
            }

            Log.e("message6", "found " + (code != null && !code.isEmpty()));
        }catch (Exception e1){
            Log.e("e333: ",""+e1);
        }
    }
    /**
     * Hides the keyboard only when some view has focus, since the window token comes from that
     * view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Fetches today's transferred total and shows the remaining amount that can still be transferred
    public void getMaxAmountTransferToday(String personID, String OutPutamount, Double  number) {

        // Computes how much can still be moved today as the limit in number minus the server's
        // total for today, shows it on the start screen and stores it in maxamounttransfer; errors
        // offer a retry with the same arguments.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiTransferToday.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiTransferToday jsonApi = retrofit.create(ApiTransferToday.class);

        Utilities utilities = new Utilities();
        // Date.toString does not match the yyyy-MM-dd pattern, so the parse ends in the catch and
        // date keeps the current time from new Date(); the Shamsi date is therefore today's.
        String trimmeddate= Calendar.getInstance().getTime().toString().replace("T"," ");
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(trimmeddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This also overwrites the static dateShamsi, which the receipt archive uses later.
        dateShamsi= utilities.getCurrentShamsidate(date);

        // The request carries the key, the loan kind, the person ID and today's Shamsi date.
        Call<TransferTodaylist> callAsync = jsonApi.gettransfertoday("API_KEY_PLACEHOLDER", AppInformation.LoanKind+"",personID,dateShamsi);

        Log.e("transfer01: ",callAsync.toString()  );

        callAsync.enqueue(new Callback<TransferTodaylist>() {
            @Override
            public void onResponse(Call<TransferTodaylist> callAsync, Response<TransferTodaylist> response) {

                Log.e("transfer0: ",response.toString()  );

                Log.e("0: ",response.toString()  );
                if (response.isSuccessful()) {
                    TransferTodaylist ko = response.body();
                    Log.e("transfer1: ",response.body().toString()  );

                    if (ko.getId()==null){
                        ko.setId("");
                    }
                    if (ko.getDateTime()==null){
                        ko.setDateTime("");
                    }if (ko.getStatus()==null){
                        ko.setStatus("");
                    }if (ko.getKind()==null){
                        ko.setKind("");
                    }
                    if (ko.getError()==null){
                        ko.setErorr("");
                    }
                    // An absent total counts as 0.0, so the full limit is available.
                    if (ko.getResult()==null){
                        ko.setResult(0.0);
                    }
                    if (ko.getResult()!=null) {

                        nDialog.dismiss();

                        Double result=ko.getResult();
                        // With a limit of 5,000,000 and a total of 1,200,000 the remainder is
                        // 3,800,000, shown as "3,800,000"; a total above the limit gives a
                        // negative remainder, which the amount check then keeps with its sign.
                        Double  amountTransferAble  =   (number  -   result);
                        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
                         String amountTransferAbleComma = (formatter.format(amountTransferAble )  );
                        String  maxAmountTransfer=  "هشدار! حداکثر مبلغ قابل انتقال\n" +  amountTransferAbleComma+ " ریال" ;
                        tvmaxamountwithdraw.setText(maxAmountTransfer);
                        btnmaxamountwithdraw.setVisibility(View.VISIBLE);
                        // The grouped text is stored for the amount check, which strips the commas
                        // again before parsing.
                        maxamounttransfer=""+amountTransferAbleComma;

                    }else {
                        tvmaxamountwithdraw.setText("متاسفانه ارتباط با سرور برقرار نشد، زمان دیگری امتحان کنید.");
                        btnmaxamountwithdraw.setVisibility(View.GONE);

                    }


                     nDialog.dismiss();

                }   else {

                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetCheck netCheck = new NetCheck();
                            netCheck.execute();
                            // The retry repeats the request with the same person, display text and
                            // limit.
                            getMaxAmountTransferToday(personID, OutPutamount,number);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);

                }

            }

            @Override
            public void onFailure(Call<TransferTodaylist> callAsync, Throwable t) {

                nDialog.dismiss();
                Log.e("transfer02: ",t.toString()  );

                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        NetCheck netCheck=new NetCheck();
                        netCheck.execute();

                        Log.e("transfer03: ",t.toString()  );

                        getMaxAmountTransferToday(personID, OutPutamount,number);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);


            }
        });



    }

    /**
     * Converts a Date to a Shamsi date string through the inner SolarCalendar; it keeps no state
     * between calls.
     */
    public static class Utilities {
        public String getCurrentShamsidate(Date date) {
            // This locale name has no Persian digits, so the padded month and day come out as
            // ASCII digits.
            Locale loc = new Locale("en_US");
            Utilities u = new Utilities();
            // SolarCalendar is an inner class, so it has to be created through an instance of
            // Utilities.
            Utilities.SolarCalendar sc = u.new SolarCalendar(date);
            String sy = String.valueOf(sc.year);
            String sm = String.format(loc, "%02d", sc.month);
            String sd = String.format(loc, "%02d", sc.date);
            // The result is year, month and day joined by slashes, with month and day padded to
            // two digits, so month 1 and day 5 appear as 01 and 05.
            String currentDate = sy + "/" + sm + "/" + sd;
            return currentDate;
        }
        /**
         * Holds the Solar year, month and day computed from a Gregorian Date, plus month and
         * weekday names.
         */
        private class SolarCalendar {
            public String strWeekDay = "";
            public String strMonth = "";
            int year, month, date;

            public SolarCalendar(Date date) {
                calcSolarCalendar(date);
            }

            // Converts a Gregorian date to the Solar Hijri (Shamsi) calendar
            private void calcSolarCalendar(Date date) {
                int gy, gm, gd;
                // Days elapsed before each Gregorian month, for common and leap years; adding the
                // day of the month gives the day of the year.
                int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                int[] gdmLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                int day_no, sy, sm, sd, i = 0;


                // The Date getters work in the default time zone, with years counted from 1900 and
                // months from 0.
                gy = date.getYear() + 1900;// AD
                gm = date.getMonth() + 1;
                gd = date.getDate();
                int gre_miladdate = date.getDay();

                // Divisibility by four alone chooses between the common-year and leap-year tables.
                if ((gy % 4) != 0) {
                    day_no = gdm[gm - 1] + gd;
                    // Day 79 is the last day before the Solar year starts in a common year; day
                    // 91, the first of April in such a year, becomes day 12 of the Solar year.
                    if (day_no > 79) {
                        day_no = day_no - 79;
                        // The first 186 days are six months of 31 days: day 12 gives month 1 and
                        // day 12, and day 62 divides evenly and gives month 2 and day 31.
                        if (day_no <= 186) {
                            if ((day_no % 31) != 0) {
                                sm = (day_no / 31) + 1;
                                sd = (day_no % 31);
                            } else {
                                sm = (day_no / 31);
                                sd = 31;

                            }
                            // From the Solar new year onward the Solar year is the Gregorian year
                            // minus 621.
                            sy = gy - 621;
                        } else {
                            day_no = day_no - 186;
                            if ((day_no % 30) != 0) {
                                sm = (day_no / 30) + 7;
                                sd = (day_no % 30);
                            } else {
                                sm = (day_no / 30) + 6;
                                sd = 30;
                            }
                            sy = gy - 621;
                        }
                    } else {
                        // Before the Solar new year the date falls in the last Solar months: the
                        // fifteenth of January becomes day 25 (or 26 when the year after 1996 has
                        // remainder 1), which gives month 10.
                        if (((gy > 1996) && (gy % 4) == 1))
                            day_no = day_no + 11;
                        else
                            day_no = day_no + 10;
                        if ((day_no % 30) != 0) {
                            sm = (day_no / 30) + 10;
                            sd = (day_no % 30);
                        } else {
                            sm = (day_no / 30) + 9;
                            sd = 30;
                        }
                        // Before the Solar new year the Solar year is the Gregorian year minus
                        // 622.
                        sy = gy - 622;
                    }
                } else {
                    day_no = gdmLeap[gm - 1] + gd;
                    // In Gregorian leap years the Solar new year threshold is day 80 before 1996
                    // and day 79 from then on.
                    if (gy < 1996)//1996 miladi is leap
                        i = 80;
                    else
                        i = 79;
                    if (day_no > i) {
                        day_no = day_no - i;
                        if (day_no <= 186) {
                            if ((day_no % 31) != 0) {
                                sm = (day_no / 31) + 1;
                                sd = (day_no % 31);
                            } else {
                                sm = (day_no / 31);
                                sd = 31;

                            }
                            sy = gy - 621;
                        } else {
                            day_no = day_no - 186;
                            if ((day_no % 30) != 0) {
                                sm = (day_no / 30) + 7;
                                sd = (day_no % 30);
                            } else {
                                sm = (day_no / 30) + 6;
                                sd = 30;
                            }
                            sy = gy - 621;
                        }
                    } else {
                        day_no = day_no + 10;
                        if ((day_no % 30) != 0) {
                            sm = (day_no / 30) + 10;
                            sd = (day_no % 30);
                        } else {
                            sm = (day_no / 30) + 9;
                            sd = 30;
                        }
                        sy = gy - 622;
                    }

                }
                // Only these three numbers are read by getCurrentShamsidate.
                this.date = sd;
                this.month = sm;
                this.year = sy;

                // strMonth gets the Persian name of month sm and is not read by
                // getCurrentShamsidate.
                switch (sm) {
                    case 1:
                        strMonth = "فروردين";
                        break;
                    case 2:
                        strMonth = "ارديبهشت";
                        break;
                    case 3:
                        strMonth = "خرداد";
                        break;
                    case 4:
                        strMonth = "تير";
                        break;
                    case 5:
                        strMonth = "مرداد";
                        break;
                    case 6:
                        strMonth = "شهريور";
                        break;
                    case 7:
                        strMonth = "مهر";
                        break;
                    case 8:
                        strMonth = "آبان";
                        break;
                    case 9:
                        strMonth = "آذر";
                        break;
                    case 10:
                        strMonth = "دي";
                        break;
                    case 11:
                        strMonth = "بهمن";
                        break;
                    case 12:
                        strMonth = "اسفند";
                        break;
                }

                // Maps the Date.getDay value from 0 to 6 to a weekday name; like strMonth, it is
                // not read by getCurrentShamsidate.
                switch (gre_miladdate) {
                    case 0:
                        strWeekDay = "يکشنبه";
                        break;
                    case 1:
                        strWeekDay = "دوشنبه";
                        break;
                    case 2:
                        strWeekDay = "سه شنبه";
                        break;
                    case 3:
                        strWeekDay = "چهارشنبه";
                        break;
                    case 4:
                        strWeekDay = "پنج شنبه";
                        break;
                    case 5:
                        strWeekDay = "جمعه";
                        break;
                    case 6:
                        strWeekDay = "شنبه";
                        break;
                }

            }
        }
    }



    @Override
    public void onBackPressed() {
        // Back presses that reach the activity close it at once.
        backButtonHandler();
        return;
    }

    public void backButtonHandler() {
        finish();
    }

    /**
     * Used only to show a progress dialog before a request: onPreExecute does the work, and
     * callers then start their Retrofit call on the main thread.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Each run assigns a new dialog to nDialog, so a later dismiss closes only the most
            // recently shown one.
            nDialog = new ProgressDialog(WithdrawfromaccountActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can close it, but an outside tap cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // Returns null without doing any work, so onPostExecute has nothing to act on.
            return null;


        }


    }
}
