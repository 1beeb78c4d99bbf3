/*
 * Runs the login screen. It reads the loan kind from the launching intent, restores any person
 * saved in the local database, and offers a password login, a fingerprint login and a
 * forgotten-password request. Both login routes first fetch the server's app version and continue
 * only when it equals "4.4.4". A first login chains getperson, getsmsnumber and sendsms toward
 * CheckCodeActivity; a saved user's password or fingerprint login chains into gettimechangepass,
 * getpermissions and getallAccount, ending in ChangePasswordActivity or MainActivityTest. The
 * Retrofit steps share the nDialog progress dialog, which NetCheck opens and each callback
 * dismisses, and they share the dialogerrorserver retry dialog; the SOAP helpers and their
 * AsyncTasks build login requests and read the server's reply strings.
 */
package com.syromex.hamrahbank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps views, flags and result lists as fields because the Retrofit callbacks and dialog
 * listeners created inside its methods read and write them long after the method that registered
 * them has returned.
 */
public class LoginActivity extends AppCompatActivity {
    EditText TXT_Username;
    EditText TXT_Password;
    EditText TXT_Mobile;
    TextView TXT_LoanName;
    Button BTN_Login;
    Button BTN_ShowList;
    Button BTN_ForgetPass;
    TextView mTitleTextView;
    /**
     * Taken from the "LoanCode" intent extra, 0 when absent. The SOAP requests and getallAccount
     * send this field, while getnewpass, getpermissions and gettimechangepass send
     * AppInformation.LoanKind, which onCreate overwrites with the saved person's loan code when
     * one exists, so the two can differ.
     */
    Integer LoanCode;
    /**
     * Shown in TXT_LoanName; sendsms and UserLogin read the text back from that view rather than
     * from this field.
     */
    String LoanName;
    /**
     * Copied from the "Login" intent extra; when true, backButtonHandler turns the system back key
     * and both header back arrows into AppExit instead of a plain finish.
     */
    private boolean Login;
    private static final int TIME_INTERVAL = 2000;
    private long mBackPressed;
    /**
     * Set in onCreate: true when the local person table has at least one row. getversion uses it
     * to choose getpersonwithoutsms, which has no SMS step, over getperson, which ends in SMS
     * verification.
     */
    Boolean Logined;
    /**
     * Local tables opened once in onCreate; row 0 of myPerson supplies the person ID that both
     * saved-user routes pass to gettimechangepass.
     */
    dbAccounts myAccount;
    dbPerson myPerson;
    /**
     * Non-cancelable dialog used only by the SOAP AsyncTasks; the Retrofit chain uses nDialog, so
     * the two never replace each other.
     */
    ProgressDialog myProgressDialog;
    Typeface textfont;

    /**
     * The forgotten-password dialog, its entry field and its submit button are created once in
     * onCreate and reused on each BTN_ForgetPass tap, so text typed earlier stays until it is
     * cleared.
     */
    AlertDialog.Builder alertDialogforgetpass;
    AlertDialog alertforgetpass;
    TextView tvcodealertforgetpass;
    Button btnalertforgetpass;
    Handler mHandler;
    /**
     * Latest retry dialog built by a failing Retrofit call; each failure overwrites this
     * reference, so only the most recent dialog is reachable through it.
     */
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    /**
     * Rebuilt in getversionAutentication every time the version check passes, so each fingerprint
     * tap gets a fresh prompt and callback.
     */
    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo promptInfo;
    LinearLayout mMainlayout,layoutmobile;
    LinearLayout layoutfingerprint;
    ImageView imgback;
    ImageView imgfingerprint;
    TextView tvfingerprint;
    TextView tvtitle;
    /**
     * Carries the SMS number: getsmsnumber and UserLogin store it with setnumbersms, and sendsms
     * reads it back with getnumbersms when building the CheckCodeActivity intent.
     */
    Globals globals=new Globals();
    String strserial="";

    /**
     * The setup runs in a fixed order: the result lists exist before any listener can start a
     * request that appends to them, the EXIT check comes before any layout work, and the
     * saved-person block runs only after the views it hides or shows have been bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The Retrofit callbacks append to these lists; creating them here, before any listener is
        // registered, means the first add never meets a null list.
        personresultlistList=new ArrayList<>();
        personlistList=new ArrayList<>();;
        smsnumberresultlistList = new ArrayList<>();
        smsnumberlistList = new ArrayList<>();
        sendsmslistList = new ArrayList<>();
        accountlistList=new ArrayList<>();
        accountresultlistList=new ArrayList<>();

        // A launch carrying EXIT=true, the extra that AppExit puts on its own intent, finishes
        // this activity and ends the process with System.exit(0) before any view is touched.
        Intent intent = getIntent();
        Boolean exit = intent.getBooleanExtra("EXIT", false);
        if (exit) {
            finish();
            System.exit(0);
        }


        // One font is loaded once and applied to the title, inputs, buttons and the custom toast
        // built in showErrorAlert.
        textfont= ResourcesCompat.getFont(this,R.font.iransans);
        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);
        layoutfingerprint=findViewById(R.id.layoutfingerprint);
        tvfingerprint=findViewById(R.id.tvfingerprint);
        imgfingerprint=findViewById(R.id.imgfingerprint);

        tvtitle.setTypeface(textfont);
        tvtitle.setText("ورود");

        // The header back arrow follows the same rule as the system back key: unless
        // backButtonHandler has already exited the app, it simply closes this screen.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!backButtonHandler()){finish();}

            }
        });

        // layoutmobile wraps the mobile input and is hidden together with TXT_Mobile when a saved
        // username is restored below.
        layoutmobile=findViewById(R.id.layoutmobile);



        // A second title layout is inflated with a null parent and given the same title text and
        // back behaviour as the header views bound just above.
        View mCustomView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layer_main, null);
        mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        mTitleTextView.setText("ورود");
        ImageView mImageButton = (ImageView) mCustomView.findViewById(R.id.imageButton);
        mImageButton.setImageResource(R.drawable.ic_action_forward);
        mImageButton.setVisibility(View.VISIBLE);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!backButtonHandler()){finish();}
            }
        });
        ImageView iconConver = (ImageView) mCustomView.findViewById(R.id.menu_layer_image);
        iconConver.setImageResource(R.drawable.iconhamrabank001);
        // The launch parameters are read after the header is set up; AppInformation.LoanKind takes
        // LoanCode now and may be replaced by the saved person's loan code further down.
        Intent startedIntent = getIntent();
        LoanCode = startedIntent.getIntExtra("LoanCode", 0);
        LoanName = startedIntent.getStringExtra("LoanName");
        Login = startedIntent.getBooleanExtra("Login", false);
        AppInformation.LoanKind=LoanCode;
       // These bindings must come before the saved-person block, which fills and disables
       // TXT_Username and hides TXT_Mobile.
       TXT_Username = (EditText) findViewById(R.id.activity_login_txtUsername);
        TXT_Password = (EditText) findViewById(R.id.activity_login_txtPassword);
        TXT_Mobile = (EditText) findViewById(R.id.activity_login_txtMobile);
        BTN_Login = (Button) findViewById(R.id.activity_login_btnLogin);
        TXT_LoanName = (TextView) findViewById(R.id.activity_login_LoanName);
        BTN_ShowList = (Button) findViewById(R.id.activity_login_btnshowlist);
        BTN_ForgetPass=findViewById(R.id.btnforgetpass);


        // TXT_Mobile, TXT_Username and TXT_Password are later normalised from Persian to ASCII
        // digits before being sent, so the font choice only affects display.
        TXT_Mobile.setTypeface(textfont);
        TXT_Username.setTypeface(textfont);
        TXT_Password.setTypeface(textfont);
        BTN_Login.setTypeface(textfont);
        BTN_ShowList.setTypeface(textfont);
        TXT_LoanName.setTypeface(textfont);

        // Logout button: after confirmation it deletes the stored person and accounts, so the next
        // start of this screen takes the Logined=false path with the full form, then calls AppExit
        // and opens LoanListActivity. The negative button only closes the dialog.
        BTN_ShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle("خروج از حساب");
                builder.setMessage("آیا می خواهید از حساب خود خارج شوید ؟\nدرصورت خروج بایستی مجددا مراحل احراز هویت را سپری کنید!");
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                // AppExit and the following startActivity both target LoanListActivity; the first
                // carries EXIT=true with FLAG_ACTIVITY_CLEAR_TOP, the second is a plain launch.
                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dbPerson myDatabase = new dbPerson(LoginActivity.this);
                        myDatabase.dbPerson_Delete();
                        dbAccounts account=new dbAccounts(LoginActivity.this);
                        account.dbAccounts_Delete();
                        AppExit();
                        Intent intent = new Intent(LoginActivity.this, LoanListActivity.class);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        });

        // Database creation is attempted a second time if the first call throws; an exception from
        // the second attempt is not caught and ends onCreate.
        try {
            Database database = new Database(LoginActivity.this);
            database.CreateDatabase();
        } catch (Exception e) {
            Database database = new Database(LoginActivity.this);
            database.CreateDatabase();
        }

        //*********************************************************************************************************************************
//****************************************** Get Person Information and check for autoLogin ***************************************
//*********************************************************************************************************************************
        myAccount = new dbAccounts(LoginActivity.this);
        // AppInformation is the shared holder read by the other screens, so it is filled from row
        // 0 of the local person table, or blanked when the table is empty.
        myPerson = new dbPerson(LoginActivity.this);
        SharedPreferences prefs = getSharedPreferences("flag", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("tag", "false");
        // A saved person row means SMS verification was completed once before; Logined=true sends
        // the login button through getpersonwithoutsms and the fingerprint area relies on the same
        // stored row.
        if(myPerson.Count()>0)
        {
            TXT_Username.setText(myPerson.tblPerson_Username(0));
            AppInformation.tblPerson_Username=myPerson.tblPerson_Username(0);
            AppInformation.tblPerson_Name=myPerson.tblPerson_Name(0);
            AppInformation.tblPerson_Password=myPerson.tblPerson_Password(0);
            AppInformation.tblPerson_Mobile=myPerson.tblPerson_Mobile(0);
            AppInformation.LoanKind=myPerson.tblPerson_LoanCode(0);
            // AccountingCode comes from row 0 of the local accounts table, the same table
            // getallAccount empties and refills after each successful login.
            AppInformation.AccountingCode=myAccount.tbl_Account_AccountNumber(0);

            Logined=true;
            // With a stored username the mobile field is hidden, so getversion's mobile-required
            // check, which only applies while TXT_Mobile is visible, is skipped; the username is
            // locked and the logout and fingerprint controls appear. An empty stored username
            // shows the full first-login form instead.
            if(!TXT_Username.getText().toString().equals(""))
            {
                TXT_Mobile.setEnabled(false);
                TXT_Mobile.setVisibility(View.INVISIBLE);
                BTN_ShowList.setVisibility(View.VISIBLE);
                layoutfingerprint.setVisibility(View.VISIBLE);
                TXT_Username.setEnabled(false);
                layoutmobile.setEnabled(false);
                layoutmobile.setVisibility(View.INVISIBLE);
            }else
            {
                TXT_Mobile.setEnabled(true);
                TXT_Mobile.setVisibility(View.VISIBLE);
                BTN_ShowList.setVisibility(View.INVISIBLE);
                layoutfingerprint.setVisibility(View.INVISIBLE);
                TXT_Username.setEnabled(true);
                layoutmobile.setEnabled(true);
                layoutmobile.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // No saved person: the form and the shared AppInformation fields are cleared so values
            // left from an earlier session are not sent with the first-login requests.
            Logined=false;
            TXT_Mobile.requestFocus();
            TXT_Mobile.setText("");
            TXT_Username.setText("");
            TXT_Password.setText("");
            AppInformation.tblPerson_Mobile="";
            AppInformation.tblPerson_Username="";
            AppInformation.tblPerson_Password="";
            AppInformation.tblPerson_Name="";
        }
            // Shown by Login_AsyncTask and UserLogin while they run; the back key and outside taps
            // cannot close it, so only their onPostExecute does.
            myProgressDialog = new ProgressDialog(LoginActivity.this);
            myProgressDialog.setCancelable(false);
            myProgressDialog.setCanceledOnTouchOutside(false);
            myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");

    // All three parts of the fingerprint area run the same sequence: NetCheck opens nDialog, then
    // getversionAutentication checks the version and, if it is current, shows the biometric
    // prompt.
    layoutfingerprint.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new NetCheck().execute();
            getversionAutentication();
        }
    });
    tvfingerprint.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new NetCheck().execute();
            getversionAutentication();
        }
    });
    imgfingerprint.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new NetCheck().execute();
            getversionAutentication();
        }
    });

        // Password login: NetCheck shows nDialog first because getversion's callbacks dismiss it,
        // then the version check decides whether the credentials are sent at all.
        BTN_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetCheck().execute();
                getversion();
            }
        });


        //****************************************************************
        //***********************   forget pass *************************
        //***************************************************************

        alertDialogforgetpass=new AlertDialog.Builder(this,R.style.CustomDialog);
        // The dialog layout is inflated once; the close button, the entry field and the submit
        // button below all belong to this single instance.
        final View customDialogforgetpass= getLayoutInflater().inflate(R.layout.alertforgettransfer,null);
        alertDialogforgetpass.setView(customDialogforgetpass);
        alertforgetpass=alertDialogforgetpass.create();
        alertforgetpass.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button btnclosealertforgetpass=customDialogforgetpass.findViewById(R.id.btnclosealertforgetpass);
        tvcodealertforgetpass=customDialogforgetpass.findViewById(R.id.tvcodealertforgetpass);
        btnalertforgetpass=customDialogforgetpass.findViewById(R.id.btnalertforgetpass);


        // Closing cancels the dialog and empties the entry, so the next opening starts blank; a
        // successful reset in getnewpass does the same.
        btnclosealertforgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertforgetpass.cancel();
                tvcodealertforgetpass.setText("");
            }
        });
        // Accepts only a trimmed entry of 10 or 11 characters before calling getnewpass. For
        // example a 10-character entry is sent, a 9- or 12-character one shows the wrong-entry
        // toast, and an empty or all-space one shows the enter-code toast.
        btnalertforgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is trimmed before both checks, so leading and trailing spaces count
                // neither toward the length nor toward the value sent.
                if (!tvcodealertforgetpass.getText().toString().trim().equals("")) {
                    if(tvcodealertforgetpass.getText().toString().trim().length() >= 10 && tvcodealertforgetpass.getText().toString().trim().length() <= 11) {
                        new NetCheck().execute();
                        getnewpass(tvcodealertforgetpass.getText().toString().trim());
                    }else {
                        Toast.makeText(LoginActivity.this, "کد ملی یا شماره موبایل را اشتباه وارد شده.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "کد ملی یا شماره موبایل خود را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reopens the dialog built once in onCreate; any text left from a previous attempt that
        // was not closed or completed is still present.
        BTN_ForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertforgetpass.show();
            }
        });
        // The loan name comes from the intent; sendsms and UserLogin read it back from this view
        // into the CheckCodeActivity intent.
        TXT_LoanName.setText(LoanName);
    }

    /**
     * Defers to backButtonHandler first; the default back behaviour runs only when it returns
     * false.
     */
    @Override
    public void onBackPressed() {
        if(!backButtonHandler()) { super.onBackPressed(); }
    }

    /**
     * Returns true after calling AppExit when the screen was opened with Login=true, telling
     * callers not to finish or go back themselves; otherwise it does nothing and returns false.
     */
    public Boolean backButtonHandler() {

        if (Login) { AppExit(); return true; }
        return false;

    }

    /**
     * Starts LoanListActivity with EXIT=true; this activity's own onCreate exits the process when
     * it receives that same extra.
     */
    public void AppExit() {
        Intent broadcastIntent = new Intent(LoginActivity.this, LoanListActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a LoanListActivity is already in the task, the
        // activities above it, including this one, are finished and that instance receives the
        // intent; otherwise a new instance starts.
        broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        broadcastIntent.putExtra("EXIT", true);
        startActivity(broadcastIntent);
    }
    /*****************************************************************************************************************************************************************/
    /*******************************************************************************  متد های نمایش خطا و پیغام *************************************************/
    /*****************************************************************************************************************************************************************/

    public void showErrorAlert(String message)
    {
        // Builds a custom short toast from the activity_error_message layout using the shared
        // font, centred on screen and moved 200 pixels down by the y offset. The Retrofit
        // callbacks call it on the main thread, where Retrofit delivers responses on Android.
        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.activity_error_message,null);
        TextView txt = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        txt.setTypeface(textfont);
        txt.setText(message);
        // The toast is created on the activity, so its layout is inflated with the activity's
        // theme.
        Toast mytoast = new Toast(LoginActivity.this);
        mytoast.setView(layout); mytoast.setGravity(Gravity.CENTER, 0, 200); mytoast.setDuration(Toast.LENGTH_SHORT); mytoast.show();
    }
    /*****************************************************************************************************************************************************************/
    /*******************************************************************************  و لابی  متد های سرویس تحت *************************************************/
    /*****************************************************************************************************************************************************************/

    public String LoginUser(String Username,String Password,String Mobile)
    {
        // Sends a SOAP request with five properties in this order: LoanKind from the LoanCode
        // field, Mobile, UserName, Password and Sync from AppInformation.LoanSync. It performs
        // network I/O on the calling thread, so it has to run off the main thread.
        String  METHOD_NAME = "UserLoginToHamrahBank";
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);

        // Each property carries an explicit type so ksoap2 serialises LoanKind as an integer and
        // the other four as strings.
        PropertyInfo prop_LoanKind = new PropertyInfo();
        prop_LoanKind.setName("LoanKind");
        prop_LoanKind.setValue(LoanCode);
        prop_LoanKind.setType(Integer.class);
        Request.addProperty(prop_LoanKind);

        PropertyInfo prop_LoanMobile = new PropertyInfo();
        prop_LoanMobile.setName("Mobile");
        prop_LoanMobile.setValue(Mobile);
        prop_LoanMobile.setType(String.class);
        Request.addProperty(prop_LoanMobile);

        PropertyInfo prop_UserName = new PropertyInfo();
        prop_UserName.setName("UserName");
        prop_UserName.setValue(Username);
        prop_UserName.setType(String.class);
        Request.addProperty(prop_UserName);

        PropertyInfo prop_Password = new PropertyInfo();
        prop_Password.setName("Password");
        prop_Password.setValue(Password);
        prop_Password.setType(String.class);
        Request.addProperty(prop_Password);

        // Sync is not taken from the method's arguments but from the shared AppInformation value,
        // so it is the same for every caller.
        PropertyInfo prop_Sync = new PropertyInfo();
        prop_Sync.setName("Sync");
        prop_Sync.setValue(AppInformation.LoanSync);
        prop_Sync.setType(String.class);
        Request.addProperty(prop_Sync);

        // The literal 110 equals SoapEnvelope.VER11, the constant GetLoginInformation names
        // explicitly; dotNet=true switches ksoap2 to the serialisation .NET web services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        // The transport posts to AppInformation.URL11, and the action sent is SOAP_ACTION followed
        // by the method name.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);

        // Any exception, including a reply that is not a SoapPrimitive, leaves this default in
        // place; "Error!" is one of the codes UserLogin's onPostExecute recognises.
        String result="Error!";
        try
        {
            androidHttpTransport.call(AppInformation.SOAP_ACTION +METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result=response.toString();
        }catch (Exception e){}
        return result;
    }
    /**
     * Builds the same five-property request as LoginUser but for the Login method; on any
     * exception it returns the failure prefix followed by the exception text instead of "Error!",
     * and Login_AsyncTask detects failures by that prefix.
     */
    public String GetLoginInformation(String Username,String Password,String Mobile)
    {
        String result;
        String  METHOD_NAME = "Login";
        SoapObject Request=new SoapObject(AppInformation.NAMESPACE,METHOD_NAME);
        PropertyInfo prop_LoanKind=new PropertyInfo();
        prop_LoanKind.setName("LoanKind");
        prop_LoanKind.setValue(LoanCode);
        prop_LoanKind.setType(Integer.class);
        Request.addProperty(prop_LoanKind);

        PropertyInfo prop_LoanMobile=new PropertyInfo();
        prop_LoanMobile.setName("Mobile");
        prop_LoanMobile.setValue(Mobile);
        prop_LoanMobile.setType(String.class);
        Request.addProperty(prop_LoanMobile);

        PropertyInfo prop_UserName=new PropertyInfo();
        prop_UserName.setName("UserName");
        prop_UserName.setValue(Username);
        prop_UserName.setType(String.class);
        Request.addProperty(prop_UserName);

        PropertyInfo prop_Password=new PropertyInfo();
        prop_Password.setName("Password");
        prop_Password.setValue(Password);
        prop_Password.setType(String.class);
        Request.addProperty(prop_Password);

        PropertyInfo prop_Sync=new PropertyInfo();
        prop_Sync.setName("Sync");
        prop_Sync.setValue(AppInformation.LoanSync);
        prop_Sync.setType(String.class);
        Request.addProperty(prop_Sync);

        // Same envelope settings as LoginUser: SOAP 1.1 with .NET-style serialisation.
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet=true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport=new HttpTransportSE(AppInformation.URL11);
        // The call blocks until the server answers or the transport throws, so this method belongs
        // on a worker thread such as Login_AsyncTask's doInBackground.
        try
        {
            androidHttpTransport.call(AppInformation.SOAP_ACTION +METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result=response.toString();
        }catch (Exception e){result= "خطا! " + e.toString();}
        return result;
    }

    /*****************************************************************************************************************************************************************/
    /*******************************************************************************  و API retrofits library  *************************************************/
    /*****************************************************************************************************************************************************************/
    String newversion="";
    /**
     * Runs GetLoginInformation on a worker thread while myProgressDialog is shown; onPostExecute
     * only reports the failure case and takes no further action on a successful reply.
     */
    public class Login_AsyncTask extends AsyncTask<String, Void, Void>
    {
        String Username;
        String Password;
        String Mobile;
        String Return;
        /**
         * The credentials are captured here because doInBackground ignores its varargs and reads
         * these fields instead.
         */
        public Login_AsyncTask(String Username,String Password,String Mobile)
        {
            this.Username=Username;
            this.Password=Password;
            this.Mobile=Mobile;
        }
        @Override
        protected Void doInBackground(String... arg0) {
            Return=GetLoginInformation(Username, Password, Mobile);
            return null;
        }
        /**
         * onPreExecute runs on the calling thread before the background work starts, so the dialog
         * is already visible when the request begins.
         */
        @Override
        protected void onPreExecute() {
            myProgressDialog.show();
            super.onPreExecute();
        }
        /**
         * The progress dialog is cancelled first; a reply beginning with the failure prefix
         * produced by GetLoginInformation's catch block then shows the retry message.
         */
        @Override
        protected void onPostExecute(Void result) {
            myProgressDialog.cancel();
            if(Return.startsWith("خطا"))
            {
                showErrorAlert("خطا در برقراری اتصال . لطفا مجددا تلاش نمایید");
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Reads a colon-separated login reply: a known error code in the first part selects a message,
     * otherwise the parts are treated as a login ID and an SMS number for CheckCodeActivity.
     */
    public class UserLogin extends AsyncTask<String, Void, Void>
    {
        String Username;
        String Password;
        String Mobile;
        String Return;
        /**
         * Stores the credentials that onPostExecute forwards to CheckCodeActivity together with
         * the parsed reply.
         */
        public UserLogin(String Username,String Password,String Mobile)
        {
            this.Username=Username;
            this.Password=Password;
            this.Mobile=Mobile;
        }
        @Override
        protected Void doInBackground(String... arg0) {

            return null;
        }
        @Override
        protected void onPreExecute() {
            myProgressDialog.show();
            super.onPreExecute();
        }
        /**
         * The codes are tested in the order Empty!, AccessDenied!, UserNotFound!, Request!,
         * Error!, and only the first part is compared, so "UserNotFound!:x" still counts as not
         * found.
         */
        @Override
        protected void onPostExecute(Void result) {
            myProgressDialog.cancel();
            // Splitting on ':' yields the parts tested below; for example "57:3000" gives "57" and
            // "3000", while "57" alone gives a single part.
            String[] Response = Return.split(":");

            if(!Response[0].equals("Empty!"))
            {
                if(!Response[0].equals("AccessDenied!"))
                {
                    if(!Response[0].equals("UserNotFound!"))
                    {
                        if(!Response[0].equals("Request!"))
                        {
                            if(!Response[0].equals("Error!"))
                            {
                                // With two parts the first is sent as loginID and the second as
                                // numbersms; a single non-error part shows the no-SMS-number
                                // message, and three or more parts show nothing.
                                if(Response.length==2)
                                {
                                   Intent intent = new Intent(LoginActivity.this,CheckCodeActivity.class);
                                    intent.putExtra("loginID",Response[0]);
                                    intent.putExtra("loancode",LoanCode);
                                    intent.putExtra("User",Username);
                                    intent.putExtra("Pass",Password);
                                    intent.putExtra("LoanName",TXT_LoanName.getText());
                                    intent.putExtra("Mobile",Mobile);
                                    intent.putExtra("numbersms",Response[1]);
                                    startActivity(intent);
                                    // The SMS number is stored after the new activity has been
                                    // requested; startActivity does not block, so the stored value
                                    // is set before this callback returns.
                                    globals.setnumbersms(Response[1]);
                                }
                                else if(Response.length==1)
                                {
                                    showErrorAlert("تماس با شرکت نمونه،برای همراه بانک شما،شماره پیامک تعریف نشده است !");
                                }
                            }
                            else
                            {
                                showErrorAlert("خطا در برقراری اتصال \nلطفا مجددا تلاش نمایید !");
                            }
                        }
                        else
                        {
                            showErrorAlert("تعداد درخواست شما به حد نصاب رسیده است !");
                        }
                    }
                    else
                    {
                        showErrorAlert("کاربری با این مشخصات یافت نشد !");
                    }
                }
                else
                {
                    showErrorAlert("درخواست غیرمجاز !");
                }
            }
            else
            {
                showErrorAlert("لطفا ورودی های خود را کنترل نمایید !");
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Lists filled by the Retrofit callbacks. Row 0 of personresultlistList is the accepted
     * person, and getsmsnumber and sendsms read its site credentials, so those two only work after
     * getperson has added that row.
     */
    List<Personlist> personlistList;
    List<Personresultlist> personresultlistList;
    List<Accountlist> accountlistList;
    List<Accountresultlist>accountresultlistList;
    List<Smsnumberlist>smsnumberlistList;
    List<Smsnumberresultlist> smsnumberresultlistList;
    /**
     * sendsmslistList is cleared at the start of each sendsms call, so its row 0 always holds that
     * call's reply when the intent is built.
     */
    List<Sendsmslist>sendsmslistList;


    /**
     * First-login step: fetches the person for the username, password and loan kind, and moves on
     * to getsmsnumber only when the server returns a person whose mobile equals the number typed
     * in TXT_Mobile. Null header and person fields are replaced with "" before use.
     */
    public void getperson(String code,String password,String kind)
    {
        // Clearing first makes row 0 the person from this response, which getsmsnumber and sendsms
        // read.
        personresultlistList.clear();

        // Connect and read timeouts are 1000 seconds each; a new client and Retrofit instance are
        // built on every call.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Apiperson api = new Retrofit.Builder().baseUrl(Apiperson.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Apiperson.class);

        // The arguments go out in the order key, kind, code, password; code is the normalised
        // username and kind is LoanCode as text.
        final Call<Personlist> call = api.getperson("API_KEY_PLACEHOLDER",kind,code,password);
        Log.e("loan3333: ",code+"  bbbbb");
        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks may update views directly.
        call.enqueue(new Callback<Personlist>() {

            @Override
            public void onResponse(Call<Personlist> call, Response<Personlist> response) {
                Log.e("loan333: ",response.toString()+"  bbbbb");

                // isSuccessful covers HTTP status codes 200 to 299; other codes go to the retry
                // dialog in the else branch, while transport or conversion errors go to onFailure.
                if (response.isSuccessful()) {

                    // Header fields missing from the JSON arrive as null after Gson conversion,
                    // which is why each is replaced with "" before string methods are called on
                    // it.
                    Personlist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if(users.getId()==null )
                    {
                        users.setId("");
                    }
                    if(users.getDateTime()==null )
                    {
                        users.setDateTime("");
                    }
                    if(users.getStatus()==null )
                    {
                        users.setStatus("");
                    }
                    if(users.getKind()==null )
                    {
                        users.setKind("");
                    }
                    if(users.getError()==null )
                    {
                        users.setError("");
                    }
                    if(users.getResult()==null )
                    {
                        users.setResult(null);
                    }
                    Log.e("loan003: ",users.getError()+"  bbbbb");

                    // Each successful response is appended here even when the person is rejected
                    // below; this method does not clear personlistList.
                    personlistList.add(new Personlist(
                            users.getId(),
                            users.getDateTime(),
                            users.getStatus(),
                            users.getKind(),
                            users.getError(),
                            users.getResult()
                    ));


                    // A non-null result is a single person object; its twelve fields are defaulted
                    // to "" one by one.
                    if (users.getResult() != null) {

                        Personresultlist res = users.getResult();

                        if(res.getTblPerson_ID()==null )
                        {
                            res.setTblPerson_ID("");
                        }
                        if(res.getTblPerson_Code()==null )
                        {
                            res.setTblPerson_Code("");
                        }
                        if(res.getTblPerson_Type()==null )
                        {
                            res.setTblPerson_Type("");
                        }

                        if(res.getTblPerson_FullName()==null )
                        {
                            res.setTblPerson_FullName("");
                        }
                        if(res.getTblPerson_FatherName()==null )
                        {
                            res.setTblPerson_FatherName("");
                        }
                        if(res.getTblPerson_IdentityNo()==null )
                        {
                            res.setTblPerson_IdentityNo("");
                        }
                        if(res.getTblPerson_NationalCode()==null )
                        {
                            res.setTblPerson_NationalCode("");
                        }
                        if(res.getTblPerson_Mobile()==null )
                        {
                            res.setTblPerson_Mobile("");
                        }
                        if(res.getTblPerson_UserNameSite()==null )
                        {
                            res.setTblPerson_UserNameSite("");
                        }
                        if(res.getTblPerson_PasswordSite()==null )
                        {
                            res.setTblPerson_PasswordSite("");
                        }
                        if(res.getTblPerson_PersonelCode()==null )
                        {
                            res.setTblPerson_PersonelCode("");
                        }
                        if(res.getTblPerson_BirthDate()==null )
                        {
                            res.setTblPerson_BirthDate("");
                        }

                        // Mobile was set to "" above if missing, so this test passes and the exact
                        // comparison below decides.
                        if (res.getTblPerson_Mobile()!= null) {

                            // persian to english number
                            String mobilenumber=TXT_Mobile.getText().toString();
                            // Normalises the typed mobile so Persian digits match the server's
                            // ASCII digits: each of ۰ to ۹ becomes 0 to 9 and the minus sign
                            // U+2212 becomes '-'. For example "۰۹۱" becomes "091"; spaces are
                            // kept, so a stray space still causes a mismatch.
                            mobilenumber=mobilenumber.replace("۰","0").replace
                                    ("۱","1").replace("۲","2").replace
                                    ("۳","3").replace("۴","4").replace
                                    ("۵","5").replace("۶","6").replace
                                    ("۷","7").replace("۸","8").replace
                                    ("۹","9").replace("−","-");
                            // The server's mobile is compared with the normalised input exactly;
                            // on a mismatch the person is not stored and the chain stops with an
                            // error toast.
                            if(!res.getTblPerson_Mobile().toString().equals(mobilenumber))
                            {
                                showErrorAlert("شماره همراه اشتباه می باشد");
                            }else {


                                // Copied field by field in constructor order; sendsms later reads
                                // this row to fill the CheckCodeActivity intent.
                                personresultlistList.add(new Personresultlist(
                                        res.getTblPerson_ID(),
                                        res.getTblPerson_Code(),
                                        res.getTblPerson_Type(),
                                        res.getTblPerson_FullName(),
                                        res.getTblPerson_FatherName(),
                                        res.getTblPerson_IdentityNo(),
                                        res.getTblPerson_NationalCode(),
                                        res.getTblPerson_Mobile(),
                                        res.getTblPerson_UserNameSite(),
                                        res.getTblPerson_PasswordSite(),
                                        res.getTblPerson_PersonelCode(),
                                        res.getTblPerson_BirthDate()
                                ));

                                Log.e("loan4: ",res.getTblPerson_Mobile()+"  bbbbb");

                                // Passes the same loan kind string on; getsmsnumber reads row 0 of
                                // personresultlistList, which was just added.
                                getsmsnumber(kind);
                            }
                        }
                    }
                    else if(users.getError()!=null){

                        // Because getError was defaulted to "" above, this block is reached
                        // whenever result is null; an empty error falls through to the final
                        // generic message.
                        if (users.getError().toString().equals("Person dont Exists")) {
                            showErrorAlert("نام کاربری یا کلمه عبور اشتباه می باشد");
                        } else if (users.getError().toString().equals("No response was received from the institution")) {
                            showErrorAlert("مشکل در اتصال به سرور");
                            Log.e("loan33: ",response.toString()+"  bbbbb");
                        } else  {
                            Log.e("loan3: ",response.toString()+"  bbbbb");
                            showErrorAlert("متاسفانه ارتباط با سرور برقرار نشد");
                        }
                    }
                    // Dismisses the dialog that the NetCheck started before this request opened,
                    // after either outcome of the checks above.
                    nDialog.dismiss();
                }
                else {
                    // For a non-2xx reply the dialog is dismissed first, then a retry dialog is
                    // built.
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    // Retry runs NetCheck to reopen nDialog and calls getperson again with the
                    // same captured code, password and kind.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getperson(code,password,kind);
                        }
                    });
                    // Declining only closes the dialog; the login flow stops and the user stays on
                    // this screen.
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            // A network or conversion failure gets the same retry dialog as the non-2xx case.
            @Override
            public void onFailure(Call<Personlist> call, Throwable t) {
                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getperson(code,password,kind);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Saved-user step: re-checks the stored username and password with the server and, when a
     * person is returned, continues to gettimechangepass with the ID from row 0 of the local
     * person table rather than the ID in this response. No mobile comparison or SMS step happens
     * here.
     */
    public void getpersonwithoutsms(String code,String password,String kind){
        // The list is cleared so row 0 belongs to this reply, just as in getperson.
        personresultlistList.clear();
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Apiperson api = new Retrofit.Builder().baseUrl(Apiperson.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Apiperson.class);

        // Same request as getperson; only the handling of the reply differs.
        final Call<Personlist> call = api.getperson("API_KEY_PLACEHOLDER",kind,code,password);
        call.enqueue(new Callback<Personlist>() {

            @Override
            public void onResponse(Call<Personlist> call, Response<Personlist> response) {
                Log.e("loan0022: ",response.toString()+"  bbbbb");

                if (response.isSuccessful()) {

                    Personlist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if(users.getId()==null )
                    {
                        users.setId("");
                    }
                    if(users.getDateTime()==null )
                    {
                        users.setDateTime("");
                    }
                    if(users.getStatus()==null )
                    {
                        users.setStatus("");
                    }
                    if(users.getKind()==null )
                    {
                        users.setKind("");
                    }
                    if(users.getError()==null )
                    {
                        users.setError("");
                    }
                    if(users.getResult()==null )
                    {
                        users.setResult(null);
                    }
                    Log.e("loan0021: ",users.getError()+"  bbbbb");
                    // As in getperson, each successful reply is appended here.
                    personlistList.add(new Personlist(
                            users.getId(),
                            users.getDateTime(),
                            users.getStatus(),
                            users.getKind(),
                            users.getError(),
                            users.getResult()
                    ));


                    // With a person in the result the chain proceeds to gettimechangepass,
                    // whichever way the inner mobile check goes.
                    if (users.getResult() != null) {

                        if (users.getResult() != null) {

                            Personresultlist res = users.getResult();

                            if(res.getTblPerson_ID()==null )
                            {
                                res.setTblPerson_ID("");
                            }
                            if(res.getTblPerson_Code()==null )
                            {
                                res.setTblPerson_Code("");
                            }
                            if(res.getTblPerson_Type()==null )
                            {
                                res.setTblPerson_Type("");
                            }

                            if(res.getTblPerson_FullName()==null )
                            {
                                res.setTblPerson_FullName("");
                            }
                            if(res.getTblPerson_FatherName()==null )
                            {
                                res.setTblPerson_FatherName("");
                            }
                            if(res.getTblPerson_IdentityNo()==null )
                            {
                                res.setTblPerson_IdentityNo("");
                            }
                            if(res.getTblPerson_NationalCode()==null )
                            {
                                res.setTblPerson_NationalCode("");
                            }
                            if(res.getTblPerson_Mobile()==null )
                            {
                                res.setTblPerson_Mobile("");
                            }
                            if(res.getTblPerson_UserNameSite()==null )
                            {
                                res.setTblPerson_UserNameSite("");
                            }
                            if(res.getTblPerson_PasswordSite()==null )
                            {
                                res.setTblPerson_PasswordSite("");
                            }
                            if(res.getTblPerson_PersonelCode()==null )
                            {
                                res.setTblPerson_PersonelCode("");
                            }
                            if(res.getTblPerson_BirthDate()==null )
                            {
                                res.setTblPerson_BirthDate("");
                            }
                            Log.e("loan002: ",response.toString()+"  bbbbb");
                            // Mobile was defaulted to "" above, so the row is always added when a
                            // person was returned.
                            if (res.getTblPerson_Mobile()!= null) {


                                personresultlistList.add(new Personresultlist(
                                        res.getTblPerson_ID(),
                                        res.getTblPerson_Code(),
                                        res.getTblPerson_Type(),
                                        res.getTblPerson_FullName(),
                                        res.getTblPerson_FatherName(),
                                        res.getTblPerson_IdentityNo(),
                                        res.getTblPerson_NationalCode(),
                                        res.getTblPerson_Mobile(),
                                        res.getTblPerson_UserNameSite(),
                                        res.getTblPerson_PasswordSite(),
                                        res.getTblPerson_PersonelCode(),
                                        res.getTblPerson_BirthDate()
                                ));}

                            }

                        // AsyncTask.execute runs onPreExecute on the calling thread before
                        // returning, so nDialog already refers to the fresh dialog when
                        // gettimechangepass is called.
                        new NetCheck().execute();
                        // The ID comes from the local table's row 0, so the permissions and
                        // accounts fetched next belong to the person saved on this device.
                        gettimechangepass(myPerson.tblPerson_ID(0).toString());

                    }

                    else if(!users.getError().toString().trim().equals("")){
                        // Unlike getperson, an empty error here shows no message; with a null
                        // result and an empty error the flow ends with only the dialog dismissed.
                        nDialog.dismiss();
                        if (users.getError() != null) {

                            if (users.getError().toString().equals("Person dont Exists")) {
                                showErrorAlert("نام کاربری یا کلمه عبور اشتباه می باشد");
                            } else if (users.getError().toString().equals("No response was received from the institution")) {
                                showErrorAlert("مشکل در اتصال به سرور");
                            } else {
                                Log.e("loan2: ",response.toString()+"  bbbbb");
                                showErrorAlert("متاسفانه ارتباط با سرور برقرار نشد");
                            }
                        }
                    }
                    // Because the NetCheck started in the person branch has already replaced
                    // nDialog, this call closes that newest dialog.
                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getpersonwithoutsms(code,password,kind);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Personlist> call, Throwable t) {
                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getpersonwithoutsms(code,password,kind);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Fetches the SMS configuration for the loan kind; when a value is present it is stored in
     * globals and sendsms is called with the site username and password from row 0 of
     * personresultlistList.
     */
    public void getsmsnumber(String kind){

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Apismsnumber api = new Retrofit.Builder().baseUrl(Apismsnumber.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Apismsnumber.class);

        // Only the key and the loan kind are sent; the reply is a single configuration object.
        final Call<Smsnumberlist> call = api.getsmsnumber("API_KEY_PLACEHOLDER",kind);
        call.enqueue(new Callback<Smsnumberlist>() {

            @Override
            public void onResponse(Call<Smsnumberlist> call, Response<Smsnumberlist> response) {
                Log.e("loan41: ",response.toString()+"  bbbbb");
                if (response.isSuccessful()) {

                    Smsnumberlist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if(users.getId()==null )
                    {
                        users.setId("");
                    }
                    if(users.getDateTime()==null )
                    {
                        users.setDateTime("");
                    }
                    if(users.getStatus()==null )
                    {
                        users.setStatus("");
                    }
                    if(users.getKind()==null )
                    {
                        users.setKind("");
                    }
                    if(users.getError()==null )
                    {
                        users.setError("");
                    }
                    if(users.getResult()==null )
                    {
                        users.setResult(null);
                    }
                    smsnumberlistList.add(new Smsnumberlist(
                            users.getId(),
                            users.getDateTime(),
                            users.getStatus(),
                            users.getKind(),
                            users.getError(),
                            users.getResult()
                    ));


                    // A null result skips straight to the no-SMS-number message in the else
                    // branch.
                    if (users.getResult() != null) {

                        Smsnumberresultlist res = users.getResult();

                        if(res.getTblSMSConfig_Key()==null )
                        {
                            res.setTblSMSConfig_Key("");
                        }
                        if(res.getTblSMSConfig_Value()==null )
                        {
                            res.setTblSMSConfig_Value("");
                        }

                        if(res.getTblSMSConfig_Type()==null )
                        {
                            res.setTblSMSConfig_Type("");
                        }
                        if(res.getTblSMSConfig_Description()==null )
                        {
                            res.setTblSMSConfig_Description("");
                        }
                        if(res.getTblSMSConfig_SystemDate()==null )
                        {
                            res.setTblSMSConfig_SystemDate("");
                        }
                        if(res.getTblSMSConfig_CreationDate_Shamsi()==null )
                        {
                            res.setTblSMSConfig_CreationDate_Shamsi("");
                        }
                        if(res.getTblSMSConfig_CreationDate_Miladi()==null )
                        {
                            res.setTblSMSConfig_CreationDate_Miladi("");
                        }
                        if(res.getTblSMSConfig_EditionDate()==null )
                        {
                            res.setTblSMSConfig_EditionDate("");
                        }
                        if(res.getTblSMSConfig__tblUser_ID_Editor()==null )
                        {
                            res.setTblSMSConfig__tblUser_ID_Editor("");
                        }
                        if(res.getTblSMSConfig__tblUser_ID_Creator()==null )
                        {
                            res.setTblSMSConfig__tblUser_ID_Creator("");
                        }

                        // The value was defaulted to "" above, so this branch is taken even when
                        // the server sent none; an empty number is then stored and passed on.
                        if (res.getTblSMSConfig_Value() != null) {


                            String sss= res.getTblSMSConfig_Value().toString();
                            // Stored before sendsms starts so that sendsms's callback can put it
                            // into the intent as "numbersms".
                            globals.setnumbersms(sss);

                                    // The site credentials for the SMS request come from the
                                    // person accepted in getperson, not from the text fields.
                                    sendsms(kind,personresultlistList.get(0).tblPerson_UserNameSite,personresultlistList.get(0).tblPerson_PasswordSite);


                        }else{
                            showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");

                        }
                    }
                    else {
                        // A missing result ends the flow with the no-SMS-number message.
                        showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");

                    }
                    // Runs after sendsms has been enqueued; sendsms itself does not start a
                    // NetCheck.
                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getsmsnumber(kind);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getsmsnumber(kind);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Asks the server to send the verification SMS using the person's site credentials; a
     * non-empty result goes to CheckCodeActivity as "smscode" together with the person's data, and
     * an empty one shows the SMS-not-sent message.
     */
    public void sendsms(String kind,String usersite,String passsite){
        // Clearing first makes row 0 this reply, which is read when the intent is built.
        sendsmslistList.clear();

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Apisendsms api = new Retrofit.Builder().baseUrl(Apisendsms.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Apisendsms.class);

        // The arguments are key, kind and the site username and password taken from getsmsnumber's
        // caller.
        final Call<Sendsmslist> call = api.getsms("API_KEY_PLACEHOLDER",kind,usersite,passsite);
        Log.e("pdf1: ",kind);
        call.enqueue(new Callback<Sendsmslist>() {

            @Override
            public void onResponse(Call<Sendsmslist> call, Response<Sendsmslist> response) {
                Log.e("pdf1: ",response+"");
                if (response.isSuccessful()) {



                    Sendsmslist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if(users.getId()==null )
                    {
                        users.setId("");
                    }
                    if(users.getDateTime()==null )
                    {
                        users.setDateTime("");
                    }
                    if(users.getStatus()==null )
                    {
                        users.setStatus("");
                    }
                    if(users.getKind()==null )
                    {
                        users.setKind("");
                    }
                    if(users.getError()==null )
                    {
                        users.setError("");
                    }
                    // Result is a string here, so a missing one becomes "" and the test below
                    // never meets null.
                    if(users.getResult()==null )
                    {
                        users.setResult("");
                    }
                    sendsmslistList.add(new Sendsmslist(
                    users.getId(),
                            users.getDateTime(),
                            users.getStatus(),
                            users.getKind(),
                            users.getError(),
                            users.getResult()
                    ));
                    // Any non-empty result is accepted; its content is passed on without being
                    // checked here.
                    if (!users.getResult().equals(""))
                    {
                            //for going to security code activity
                            Intent intent = new Intent(LoginActivity.this,CheckCodeActivity.class);
                            // Row 0 of sendsmslistList holds the same result that was just tested.
                            intent.putExtra("smscode",sendsmslistList.get(0).result);
                            intent.putExtra("loancode",LoanCode);
                            // User, Pass and Mobile are the server's stored values for the person,
                            // not the typed text.
                            intent.putExtra("User",personresultlistList.get(0).tblPerson_UserNameSite);
                            intent.putExtra("Pass",personresultlistList.get(0).tblPerson_PasswordSite);
                            intent.putExtra("LoanName",TXT_LoanName.getText());
                            intent.putExtra("Mobile",personresultlistList.get(0).tblPerson_Mobile);
                            // Reads the number stored by getsmsnumber before this request was
                            // sent.
                            intent.putExtra("numbersms",globals.getnumbersms());
                             // The twelve person fields go as a String array in the same order as
                             // the Personresultlist constructor, so a receiver reading them by
                             // index depends on that order.
                             intent.putExtra("personresultlistList",new String[]{
                                    personresultlistList.get(0).getTblPerson_ID(),
                                    personresultlistList.get(0).getTblPerson_Code(),
                                    personresultlistList.get(0).getTblPerson_Type(),
                                    personresultlistList.get(0).getTblPerson_FullName(),
                                    personresultlistList.get(0).getTblPerson_FatherName(),
                                    personresultlistList.get(0).getTblPerson_IdentityNo(),
                                    personresultlistList.get(0).getTblPerson_NationalCode(),
                                    personresultlistList.get(0).getTblPerson_Mobile(),
                                    personresultlistList.get(0).getTblPerson_UserNameSite(),
                                    personresultlistList.get(0).getTblPerson_PasswordSite(),
                                    personresultlistList.get(0).getTblPerson_PersonelCode(),
                                    personresultlistList.get(0).getTblPerson_BirthDate()
                            });
                            // This activity is not finished, so returning from CheckCodeActivity
                            // shows the login screen again.
                            startActivity(intent);

                    }else
                    {
                      // An empty result shows the SMS-not-sent message and the flow stops.
                      showErrorAlert("پیامک ارسال نشد");
                    }


                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            sendsms(kind,usersite,passsite);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Sendsmslist> call, Throwable t) {
                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                     sendsms(kind,usersite,passsite);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Requests a new password for the national code or mobile entered in the dialog. A result of
     * "true" in any letter case logs out locally as the logout button does and closes the dialog;
     * any other non-empty result shows a connection toast; an empty result only dismisses nDialog.
     */
    public void getnewpass(String nationalcode){
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        // Built with the same 1000-second timeouts as the other requests.
        ApiForgetpass api = new Retrofit.Builder().baseUrl(ApiForgetpass.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiForgetpass.class);

        // LoanKind becomes text by string concatenation, e.g. 4 becomes "4".
        api.getnewpass("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",nationalcode).enqueue(new Callback<Forgetpass>() {

            @Override
            public void onResponse(Call<Forgetpass> call, Response<Forgetpass> response) {
                if (response.isSuccessful()) {
                    Forgetpass users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if (users.getId() == null) {
                        users.setId("");
                    }
                    if (users.getDateTime() == null) {
                        users.setDateTime("");
                    }
                    if (users.getStatus() == null) {
                        users.setStatus("");
                    }
                    if (users.getKind() == null) {
                        users.setKind("");
                    }
                    if (users.getError() == null) {
                        users.setError("");
                    }
                    if (users.getResult() == null) {
                        users.setResult("");
                    }
                    // A null result was replaced with "" above, so this test separates the empty
                    // case without a null check.
                    if (!users.result.trim().equals(""))
                    {
                        // Case is ignored, so "True" and "TRUE" both count as success; "false" or
                        // any other text shows the connection toast.
                        if (users.result.trim().toLowerCase().equals("true")) {
                            Toast.makeText(LoginActivity.this, "کاربر گرامی،رمز جدید برای شما ارسال خواهد شد.", Toast.LENGTH_SHORT).show();
                            // Clearing the saved person and accounts means the next visit to this
                            // screen takes the first-login path, which needs the new password and
                            // SMS verification.
                            dbPerson myDatabase = new dbPerson(LoginActivity.this);
                            myDatabase.dbPerson_Delete();
                            dbAccounts account=new dbAccounts(LoginActivity.this);
                            account.dbAccounts_Delete();
                            // The same exit-and-relaunch pair used by the logout button.
                            AppExit();
                            Intent intent = new Intent(LoginActivity.this, LoanListActivity.class);
                            startActivity(intent);

                            // Closing and clearing the dialog here leaves it blank if the user
                            // comes back to this screen.
                            alertforgetpass.cancel();
                            tvcodealertforgetpass.setText("");
                        } else {
                            Toast.makeText(LoginActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed in every successful-reply case, including the empty-result case
                    // that shows nothing else.
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getnewpass(nationalcode);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Forgetpass> call, Throwable t) {

                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getnewpass(nationalcode);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Chooses between forcing a password change and loading the accounts. It reads the person's
     * last password-change time, adds countday days, and compares the result with now; countday
     * "0" turns the check off.
     */
    public void getpermissions(String  id,String countday){
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        ApiGetPermissions api = new Retrofit.Builder().baseUrl(ApiGetPermissions.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiGetPermissions.class);

        // Sends AppInformation.LoanKind as text and the person ID handed down from
        // gettimechangepass.
        final Call<Permissionslist> call = api.getpermissions("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",id);
        Log.e("login001: ",id+"");

        call.enqueue(new Callback<Permissionslist>() {

            @Override
            public void onResponse(Call<Permissionslist> call, Response<Permissionslist> response) {
                if (response.isSuccessful()) {



                    Permissionslist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")

                    if (users.getId() == null) {
                        users.setId("");
                    }
                    if (users.getDateTime() == null) {
                        users.setDateTime("");
                    }
                    if (users.getStatus() == null) {
                        users.setStatus("");
                    }
                    if (users.getKind() == null) {
                        users.setKind("");
                    }
                    if (users.getError() == null) {
                        users.setError("");
                    }
                    if (users.getResult() == null) {
                        users.setResult(null);
                    }

                    // A null result ends the chain with a connection toast in the else branch.
                    if (users.getResult() != null)
                    {
                        Permissionsresultlist res = users.getResult();


                        if(res.getTblPersonPermissions_ID()==null)
                        {
                            res.setTblPersonPermissions_ID("");
                        }
                        if(res.getTblPersonPermissions__tblPerson_ID()==null)
                        {
                            res.setTblPersonPermissions__tblPerson_ID("");
                        }
                        if(res.getTblPersonPermissions_ChangePass()==null)
                        {
                            res.setTblPersonPermissions_ChangePass("");
                        }
                        if(res.getTblPersonPermissions_LastChangePass()==null)
                        {
                            res.setTblPersonPermissions_LastChangePass("");
                        }
                        if(res.getTblPersonPermissions_AmountMove()==null)
                        {
                            res.setTblPersonPermissions_AmountMove("");
                        }
                        if(res.getTblPersonPermissions_IBANMove()==null)
                        {
                            // IBANMove and ChangeAddress keep null when missing; neither is read
                            // in this method.
                            res.setTblPersonPermissions_IBANMove(null);
                        }
                        if(res.getTblPersonPermissions_RandomPassword()==null)
                        {
                            res.setTblPersonPermissions_RandomPassword("");
                        }
                        if(res.getTblPersonPermissions_ChangeMoblie()==null)
                        {
                            res.setTblPersonPermissions_ChangeMoblie("");
                        }
                        if(res.getTblPersonPermissions_ChangeAddress()==null)
                        {
                            res.setTblPersonPermissions_ChangeAddress(null);
                        }
                        // Converts the server timestamp into the pattern parsed below: 'T' becomes
                        // a space, Persian digits become ASCII, the Arabic thousands separator
                        // becomes a comma and U+2212 becomes '-'.
                        String lastchangepass= res.getTblPersonPermissions_LastChangePass().replace("T"," ").toString().replace("۰","0").replace
                                ("۱","1").replace("۲","2").replace
                                ("۳","3").replace("۴","4").replace
                                ("۵","5").replace("۶","6").replace
                                ("۷","7").replace("۸","8").replace
                                ("۹","9").replace("٬",",").replace("−","-");

                        // The pattern is fixed-width, with 24-hour time and the largest unit
                        // first, which makes the string comparison below agree with time order.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendarcurrentdate=Calendar.getInstance();
                        Log.e("login002: ",lastchangepass+"");

                        // DateFormat.parse ignores text after the seconds; a value that does not
                        // start in the pattern, such as the "" default, throws, nDialog is
                        // dismissed, and the calendar keeps the current time, so the expiry is
                        // counted from now.
                        try {
                            calendarcurrentdate.setTime(df.parse(lastchangepass));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            nDialog.dismiss();
                        }

                        // 9999 is the fallback when countday is not an integer, which moves the
                        // expiry about 27 years ahead (9999 / 365 ≈ 27.4).
                        int daysconstant=9999;

                        // gettimechangepass always sends the decimal text of an int, so this parse
                        // normally succeeds; the fallback covers other callers.
                        try {
                            daysconstant=Integer.parseInt(countday);
                        }catch (Exception ee){}
                        // Example: with countday 90 and a last change 100 days ago, newDate is 10
                        // days in the past, formattedDate compares greater and
                        // ChangePasswordActivity opens; with a change 30 days ago newDate is 60
                        // days ahead and getallAccount runs. A negative countday moves the expiry
                        // earlier.
                        if(daysconstant!=0) {
                            // Calendar.add rolls months and years over as needed, so large day
                            // counts such as 9999 land on a valid date.
                            calendarcurrentdate.add(Calendar.DATE, daysconstant);
                            String newDate = df.format(calendarcurrentdate.getTime());


                            Calendar c = Calendar.getInstance();
                            String formattedDate = df.format(c.getTime());
                            Log.e("login0038: ", newDate + "");
                            Log.e("login0039: ", formattedDate + "");
                            // Exactly one of these two tests is true, and the password-change
                            // branch does not go on to load the accounts.
                            if (formattedDate.compareTo(newDate) > 0) {
                                Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                                startActivity(intent);
                            }


                            // Equal strings, meaning the expiry is this second, still count as
                            // valid and load the accounts.
                            if (formattedDate.compareTo(newDate) <= 0) {
                                // store all accounts of this person in the local database
                                getallAccount(id);

                            }
                        }
                        // A zero period means no expiry check: the accounts are loaded directly.
                        if(daysconstant==0){
                            // store all accounts of this person in the local database
                            getallAccount(id);
                        }
                    } else {
                        // Without a permissions record neither the change-password screen nor the
                        // accounts load runs.
                        Toast.makeText(LoginActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_SHORT).show();

                    }
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getpermissions(id,countday);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Permissionslist> call, Throwable t) {

                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getpermissions(id,countday);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Reads the password-change period, requested under the key ChangePasswordPeriodSite for
     * AppInformation.LoanKind, and passes it to getpermissions as a day count in text for the
     * given person ID.
     */
    public void gettimechangepass(String  personid){
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        ApiGetTimechangepass api = new Retrofit.Builder().baseUrl(ApiGetTimechangepass.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiGetTimechangepass.class);

        // The third argument is a fixed configuration key; only the loan kind varies between
        // calls.
        final Call<Timechangepasslist> call = api.gettimechangepass("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"","ChangePasswordPeriodSite");
        call.enqueue(new Callback<Timechangepasslist>() {

            @Override
            public void onResponse(Call<Timechangepasslist> call, Response<Timechangepasslist> response) {
                if (response.isSuccessful()) {

                    Timechangepasslist users = response.body();

                    //check the response with the properties,if properties is null, then insert item by empty ("")
                    if (users.getId() == null) {
                        users.setId("");
                    }
                    if (users.getDateTime() == null) {
                        users.setDateTime("");
                    }
                    if (users.getStatus() == null) {
                        users.setStatus("");
                    }
                    if (users.getKind() == null) {
                        users.setKind("");
                    }
                    if (users.getError() == null) {
                        users.setError("");
                    }
                    if (users.getResult() == null) {
                        users.setResult("");
                    }

                    Log.e("time change pass 001: ",users.getResult()+"");

                    // A non-empty result that is not an integer, such as "30d", falls back to 9999
                    // days.
                    if(!users.getResult().toString().trim().equals("")) {
                        int days = 0;
                        try {
                            days = Integer.parseInt(users.getResult().toString());
                        } catch (Exception e) {
                            days = 9999;
                            Log.e("time change pass 002: ", users.getResult() + "");
                        }
                        // NetCheck reopens nDialog before the chained request, because
                        // getpermissions's callbacks dismiss it.
                        new NetCheck().execute();
                        getpermissions(personid,days+"");

                    }
                    else {
                        // This branch always ends in the catch, because Integer.parseInt("")
                        // throws, so an empty period becomes 365 days.
                        int days = 0;
                        try {
                            days = Integer.parseInt(users.getResult().toString());
                        } catch (Exception e) {
                            days = 365;
                            Log.e("time change pass 002: ", users.getResult() + "");
                        }
                        new NetCheck().execute();
                        getpermissions(personid,days+"");

                    }


                    // nDialog now refers to the dialog opened by the NetCheck just above, so this
                    // call closes it.
                    nDialog.dismiss();


                } else {
                    nDialog.dismiss();

                    Log.e("time change pass 004: ","yyyyyyyyyyyyyyyyyyy");
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            gettimechangepass(personid);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Timechangepasslist> call, Throwable t) {

                nDialog.dismiss();
                Log.e("time change pass 005: ",t+"");
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        gettimechangepass(personid);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Fetches the current app version and gates the password login on it equalling "4.4.4" after
     * trimming. A mismatch shows an update dialog whose positive button opens the store listing
     * and whose negative button calls AppExit; a match validates the form and calls getperson or
     * getpersonwithoutsms depending on Logined.
     */
    public void getversion(){
        // A lenient Gson lets a bare, unquoted string body convert to the String the call returns.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        ApiVersionAndroid api = new Retrofit.Builder().baseUrl(ApiVersionAndroid.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create( gson )).build().create(ApiVersionAndroid.class);

        // The version request takes no arguments; the same endpoint is used by
        // getversionAutentication.
        api.getVersionAndroid().enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("0: ",response.toString());
                // nDialog is dismissed before the body is checked; the chained request below opens
                // a new one through NetCheck.
                nDialog.dismiss();
                if (response.isSuccessful()) {
                    newversion = response.body();
                    nDialog.dismiss();
                    // Any other string, including an empty body, counts as outdated and blocks the
                    // login.
                    if(!newversion.toString().trim().equals("4.4.4")) {
                        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                        builder.setMessage("برنامه خود را بروزرسانی کنید")
                                .setTitle("هشدار")
                        ;
                        // The store listing opens through ACTION_VIEW; the dialog closes when the
                        // button is pressed and the login does not go ahead.
                        builder.setPositiveButton("بروزرسانی", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Uri uri = Uri.parse("https://cafebazaar.ir/app/com.syromex.hamrahbank");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri); startActivity(intent);
                            }
                        });
                        // Declining the update exits through AppExit, so an outdated app cannot
                        // continue to log in.
                        builder.setNegativeButton("فعلا نه", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                AppExit();
                            }
                        });
                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                    else if(newversion.toString().trim().equals("4.4.4")) {
                        // Checks stop at the first empty field: mobile (only while visible), then
                        // username, then password. matches("") is true only for the empty string,
                        // so a field holding only spaces passes.
                        if (TXT_Mobile.getVisibility()==View.VISIBLE &&  TXT_Mobile.getText().toString().matches("")) { showErrorAlert("شماره موبایل خود را وارد نمایید !"); }
                        else if (TXT_Username.getText().toString().matches("")) { showErrorAlert("نام کاربری خود را وارد نمایید !"); }
                        else if (TXT_Password.getText().toString().matches("")) { showErrorAlert("کلمه عبور خود را وارد نمایید !"); }
                        else {
                            // Logined decides the route: no saved person means the SMS-verified
                            // first login; a saved person goes straight to the period and
                            // permissions checks.
                            if(!Logined){

                                new NetCheck().execute();
                                // Username and password get the same Persian-to-ASCII digit
                                // mapping as the mobile check in getperson, and the loan kind is
                                // sent as LoanCode's decimal text, e.g. 3 becomes "3".
                                getperson(TXT_Username.getText().toString().replace("۰","0").replace
                                        ("۱","1").replace("۲","2").replace
                                        ("۳","3").replace("۴","4").replace
                                        ("۵","5").replace("۶","6").replace
                                        ("۷","7").replace("۸","8").replace
                                        ("۹","9").replace("−","-"),
                                        TXT_Password.getText().toString().replace("۰","0").replace
                                                ("۱","1").replace("۲","2").replace
                                                ("۳","3").replace("۴","4").replace
                                                ("۵","5").replace("۶","6").replace
                                                ("۷","7").replace("۸","8").replace
                                                ("۹","9").replace("−","-"),LoanCode+"");

                             }else{

                                // Same arguments as the first-login call, but getpersonwithoutsms
                                // does not compare the mobile number or send an SMS.
                                new NetCheck().execute();
                                getpersonwithoutsms(TXT_Username.getText().toString().replace("۰","0").replace
                                        ("۱","1").replace("۲","2").replace
                                        ("۳","3").replace("۴","4").replace
                                        ("۵","5").replace("۶","6").replace
                                        ("۷","7").replace("۸","8").replace
                                        ("۹","9").replace("−","-"),
                                        TXT_Password.getText().toString().replace("۰","0").replace
                                                ("۱","1").replace("۲","2").replace
                                                ("۳","3").replace("۴","4").replace
                                                ("۵","5").replace("۶","6").replace
                                                ("۷","7").replace("۸","8").replace
                                                ("۹","9").replace("−","-"),LoanCode+"");
                            }
                        }
                    }
                } else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                          getversion();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<String> call, Throwable t) {
                nDialog.dismiss();
                Log.e("1: ",t.toString());
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                       getversion();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Same version gate as getversion, but a match shows a biometric prompt; a successful scan
     * continues the saved-user chain at gettimechangepass with the stored person ID, without
     * calling getpersonwithoutsms.
     */
    public void getversionAutentication(){
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        ApiVersionAndroid api = new Retrofit.Builder().baseUrl(ApiVersionAndroid.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create( gson )).build().create(ApiVersionAndroid.class);

        api.getVersionAndroid().enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("0: ",response.toString());
                nDialog.dismiss();
                if (response.isSuccessful()) {
                    newversion = response.body();
                    nDialog.dismiss();
                    // The version string is compared the same way as in getversion, so both login
                    // routes block on the same values.
                    if(!newversion.toString().trim().equals("4.4.4")) {
                        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                        builder.setMessage("برنامه خود را بروزرسانی کنید")
                                .setTitle("هشدار")
                        ;
                        builder.setPositiveButton("بروزرسانی", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Uri uri = Uri.parse("https://cafebazaar.ir/app/com.syromex.hamrahbank");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri); startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("فعلا نه", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                AppExit();
                            }
                        });
                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                    else if(newversion.toString().trim().equals("4.4.4")) {

                        //autentication fingerprint
                        mMainlayout = findViewById(R.id.mainlayout);
                        // The status toasts only inform the user; authenticate is still called
                        // below whatever status was returned, and a status not listed in the
                        // switch shows nothing.
                        BiometricManager biometricManager = BiometricManager.from(LoginActivity.this);
                        switch (biometricManager.canAuthenticate()) {
                            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                                Toast.makeText(getApplicationContext(),
                                        "این دستگاه حسگر اثرانگشت ندارد",
                                        Toast.LENGTH_SHORT).show();
                                break;

                            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                                Toast.makeText(getApplicationContext(),
                                        "حسگر اثر انگشت دستگاه با مشکل مواجه شده است",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case BiometricManager.BIOMETRIC_SUCCESS:
                                break;
                            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                                Toast.makeText(getApplicationContext(),
                                        "هیچ اثرانگشتی برای این دستگاه تعریف نشده است!",
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // The main executor delivers the callbacks on the UI thread, so they can
                        // show toasts and start requests directly.
                        Executor executor = ContextCompat.getMainExecutor(LoginActivity.this);
                        biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                                // Errors, including pressing the negative button, only cancel the
                                // prompt; the user stays on this screen and can log in with the
                                // password.
                                super.onAuthenticationError(errorCode, errString);
                                biometricPrompt.cancelAuthentication();
                            }

                            @Override
                            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                                // Success relies on row 0 of the local person table, which exists
                                // because the fingerprint area is shown only for a saved person.
                                super.onAuthenticationSucceeded(result);
                                Toast.makeText(getApplicationContext(),
                                        "احراز هویت با موفقیت انجام شد!", Toast.LENGTH_SHORT)
                                        .show();

                                // NetCheck opens nDialog before the request because
                                // gettimechangepass's callbacks dismiss it.
                                new NetCheck().execute();
                                Log.e("test102: ", myPerson.tblPerson_ID(0).toString()+  "");
                                gettimechangepass(myPerson.tblPerson_ID(0).toString());
                            }

                            @Override
                            public void onAuthenticationFailed() {

                                // A rejected finger only shows a toast; the prompt stays open for
                                // another attempt.
                                super.onAuthenticationFailed();
                                Toast.makeText(getApplicationContext(),
                                        "احراز هویت انجام نشد!", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                        // PromptInfo.Builder requires a negative button text when device
                        // credentials are not allowed; build() throws without it.
                        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                .setTitle("ورود با  حسگر اثر انگشت")
                                .setSubtitle("شما میتوانید با حسگر اثر انگشت به حساب خود وارد شوید")
                                .setNegativeButtonText("ورود با کلمه عبور")
                                .build();

                        // Shown on this activity; every outcome is reported through the callback
                        // set above.
                        biometricPrompt.authenticate(promptInfo);
                    }
                } else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getversionAutentication();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<String> call, Throwable t) {
                nDialog.dismiss();
                Log.e("1: ",t.toString());
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getversionAutentication();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Replaces the local accounts table with the person's accounts from the server and then opens
     * MainActivityTest. Only accounts whose status trims to "0" are stored, each with a label
     * chosen from its type.
     */
    public void getallAccount(String id){
        Log.e("allaccount001:::    ", "  001");

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Apiaccountlist api = new Retrofit.Builder().baseUrl(Apiaccountlist.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Apiaccountlist.class);
        Log.e("allaccount0001:::    ", id+  "  001");
        // Sends LoanCode, not AppInformation.LoanKind, with the person ID handed down from
        // getpermissions.
        final Call<Accountlist> call = api.getAllAccount("API_KEY_PLACEHOLDER",LoanCode+"",id);

        Log.e("allaccount002:::    ", id+  "");
        call.enqueue(new Callback<Accountlist>() {

            @Override
            public void onResponse(Call<Accountlist> call, Response<Accountlist> response) {
                Log.e("allaccount003:::    ", response.toString());
                if (response.isSuccessful()) {
                    Accountlist users = response.body();
                    //check the response with the properties,if properties is null, then insert item by empty ("")
                    if(users.getId()==null )
                    {
                        users.setId("");
                    }
                    if(users.getDateTime()==null )
                    {
                        users.setDateTime("");
                    }
                    if(users.getStatus()==null )
                    {
                        users.setStatus("");
                    }
                    if(users.getKind()==null )
                    {
                        users.setKind("");
                    }
                    if(users.getError()==null )
                    {
                        users.setError("");
                    }
                    if(users.getResult()==null )
                    {
                        users.setResult(null);
                    }

                    // The header is appended before the accounts are processed; this method does
                    // not clear accountlistList.
                    accountlistList.add(new Accountlist(
                            users.getId(),
                            users.getDateTime(),
                            users.getStatus(),
                            users.getKind(),
                            users.getError(),
                            users.getResult()
                    ));

                    // The table is emptied before the loop, so a repeated login does not duplicate
                    // rows; if the server returns no status-"0" accounts the device is left with
                    // none.
                    new dbAccounts(LoginActivity.this).dbAccounts_Delete();
                    // The result here is a list of accounts, unlike the single objects returned by
                    // the person and permissions requests.
                    for(Accountresultlist res : users.getResult()) {




                        if (res.getTblAccount_ID() == null) {
                            res.setTblAccount_ID("");
                        }
                        if (res.getTblAccount__tblContract_ID() == null) {
                            res.setTblAccount__tblContract_ID("");
                        }
                        if (res.getTblAccount_Code() == null) {
                            res.setTblAccount_Code("");
                        }

                        if (res.getTblAccount_Type() == null) {
                            res.setTblAccount_Type("");
                        }
                        if (res.getTblAccount__tblPerson_ID() == null) {
                            res.setTblAccount__tblPerson_ID("");
                        }
                        if (res.getTblAccount_Status() == null) {
                            res.setTblAccount_Status("");
                        }
                        if (res.getTblAccount_OpenDate() == null) {
                            res.setTblAccount_OpenDate("");
                        }
                        if (res.getTblAccount_CloseDate() == null) {
                            res.setTblAccount_CloseDate("");
                        }
                        if (res.getTblAccount_SumRemained() == null) {
                            res.setTblAccount_SumRemained("");
                        }
                        if (res.getTblAccount_ContractCode() == null) {
                            res.setTblAccount_ContractCode("");
                        }
                        if (res.getTblAccount_ContractName() == null) {
                            res.setTblAccount_ContractName("");
                        }
                            // Only accounts whose status trims to "0" are kept; any other status,
                            // including the "" default, is skipped.
                            if (res.tblAccount_Status != null && res.tblAccount_Status.trim().equals("0")) {

                                // Accepted accounts are also kept in accountresultlistList for
                                // later use on this screen.
                                accountresultlistList.add(new Accountresultlist(
                                        res.getTblAccount_ID(),
                                        res.getTblAccount__tblContract_ID(),
                                        res.getTblAccount_Code(),
                                        res.getTblAccount_Type(),
                                        res.getTblAccount__tblPerson_ID(),
                                        res.getTblAccount_Status(),
                                        res.getTblAccount_OpenDate(),
                                        res.getTblAccount_CloseDate(),
                                        res.getTblAccount_SumRemained(),
                                        res.getTblAccount_ContractCode(),
                                        res.getTblAccount_ContractName()
                                ));

                                // A new helper is opened for each inserted account; the rows go to
                                // the same table emptied before the loop.
                                dbAccounts account = new dbAccounts(LoginActivity.this);
                                String accounttag="";
                                // Type codes map to labels: "0" savings, "1" current, "2" loan,
                                // and any other type is stored with an empty label. For example a
                                // type of " 1 " trims to "1" and gets the current label.
                                if (res.getTblAccount_Type().toString().trim().equals("0")) { accounttag="پس انداز"; }
                                if (res.getTblAccount_Type().toString().trim().equals("1")) { accounttag="جاری"; }
                                if (res.getTblAccount_Type().toString().trim().equals("2")) { accounttag="وام"; }
                                // Each row stores the account code, the label and the account ID.
                                account.dbAccounts_Insert(res.getTblAccount_Code(), accounttag,
                                        res.getTblAccount_ID());

                                int countaccount = account.Count();
                                // Overwritten for each stored account, so AccountingCode ends as
                                // the code of the last stored account in server order; if none is
                                // stored it keeps its earlier value.
                                AppInformation.AccountingCode=res.getTblAccount_Code();

                        }
                    }
                    // MainActivityTest starts after the loop even when no account was stored; this
                    // activity stays in the back stack.
                    startActivity(new Intent(LoginActivity.this, MainActivityTest.class));
                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار")
                    ;
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getallAccount(id);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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
            public void onFailure(Call<Accountlist> call, Throwable t) {
                nDialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار")
                ;
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getallAccount(id);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
     * Shared progress dialog: replaced on each NetCheck run and dismissed by the Retrofit
     * callbacks in this class. Since NetCheck dismisses the old instance before creating a new
     * one, at most one of them is showing.
     */
    public ProgressDialog nDialog;
    // shows the shared loading dialog; the requests dismiss it when they finish
    public class NetCheck extends AsyncTask<String,String,Boolean> {

        /**
         * Dismissing the earlier dialog before creating a new one keeps repeated NetCheck runs
         * from stacking dialogs. Because AsyncTask.execute calls onPreExecute on the calling
         * thread before returning, the dialog is already showing when execute() returns and the
         * request is enqueued.
         */
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // The null check covers the first run, before any dialog has been created.
            if (nDialog != null) nDialog.dismiss();
            nDialog = new ProgressDialog(LoginActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can close the dialog but an outside touch cannot; closing it does not
            // stop the request, whose callback still runs.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }
        /**
         * The background step does nothing and returns null; the task's whole effect is the dialog
         * shown in onPreExecute.
         */
        @Override
        protected Boolean doInBackground(String... args){
            return null;
        }

    }
}
