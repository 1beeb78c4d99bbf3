/*
 * Settings screen that shows the stored person's name and offers three actions: open password
 * change, sign out, and refresh accounts from the server. Sign-out empties the local person and
 * account tables and returns to the login screen. Refresh calls the SOAP Login operation on a
 * background thread with the credentials held in AppInformation. On success it wipes both tables,
 * parses the reply into new account and person rows, updates AppInformation from the new person
 * row and opens the main screen. LoanCode and LoanName, read from the stored person at start, are
 * carried into the re-inserted person row.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SettingActivity extends Activity {
    //    Define Control
    Button BTN_Refresh,BTN_ExitAccount,BTN_ChangePassword;
    //    Define Class
    private dbPerson myPerson;
    //    Define Variables
    Integer LoanCode;
    String LoanName;
    Typeface textfont;
    /**
     * Created anew on each refresh click before the task starts. onPreExecute shows it and
     * onPostExecute cancels it.
     */
    ProgressDialog myProgressDialog ;
    Globals globals=new Globals();
    String simserial="";
    TextView tvtitle;
    ImageView imgback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
//        define objects
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("تنظیمات");
//        onclik
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
//        Create Custom action view bar
        View viewLayer = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView tvspltital = (TextView) viewLayer.findViewById(R.id.title_text);
        tvspltital.setText("تنظیمات");
        tvspltital.setTypeface(textfont, Typeface.NORMAL);
        ImageView imgback = (ImageView) viewLayer.findViewById(R.id.imageButton);
        imgback.setImageResource(R.drawable.ic_action_forward);
        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });

        ImageView imgmenulayer = (ImageView) viewLayer
                .findViewById(R.id.menu_layer_image);
        imgmenulayer.setImageResource(R.drawable.settingwhite001);
//        Initial Control
        BTN_Refresh = findViewById(R.id.activity_setting_btnrefresh);
        BTN_Refresh.setTypeface(textfont);
        BTN_ExitAccount = findViewById(R.id.activity_setting_btnexitaccount);
        BTN_ExitAccount.setTypeface(textfont);
        BTN_ChangePassword=findViewById(R.id.activity_setting_btnchangepass);
        BTN_ChangePassword.setTypeface(textfont);
//        Click Event
        BTN_ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                Open Change Password activity
                Intent intent=new Intent(SettingActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        BTN_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                Show Progress Dialog
                myProgressDialog = new ProgressDialog(SettingActivity.this);
                myProgressDialog.setCancelable(false);
                myProgressDialog.setCanceledOnTouchOutside(false);
                myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                // Credentials come from AppInformation rather than the person table; the
                // constructor values are the ones sent to the server.
                new SettingActivity.Login_AsyncTask(AppInformation.tblPerson_Username,
                        AppInformation.tblPerson_Password,
                        AppInformation.tblPerson_Mobile).execute(AppInformation.tblPerson_Password);
            }
        });
        BTN_ExitAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                Show Dialog Box
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("خروج از حساب");
                builder.setMessage("آیا می خواهید از حساب خود خارج شوید ؟\nدرصورت خروج بایستی مجددا مراحل احراز هویت را سپری کنید!");

                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
//                        Delete persons
                        dbPerson myPerson = new dbPerson(SettingActivity.this);
                        myPerson.dbPerson_Delete();
//                        Delete accounts
                        dbAccounts myAccount = new dbAccounts(SettingActivity.this);
                        myAccount.dbAccounts_Delete();
//                        Exit to login actvity
                        AppExit();

                    }
                });

                builder.show();
            }
        });
//        Define Variables
        myPerson = new dbPerson(SettingActivity.this);
        //        Find loan code and name
        if (myPerson.Count() > 0) {
            LoanCode = myPerson.tblPerson_LoanCode(0);
            LoanName = myPerson.tblPerson_LoanName(0);
        }
//        Find Person and Set Name on TextView
        TextView tvPersonName = findViewById(R.id.activity_setting_PersonName);
        tvPersonName.setText(myPerson.tblPerson_Name(0));
    }
    /**
     * Starts the login screen with CLEAR_TOP. If a login activity is already in the task, the
     * activities above it, this one included, are finished. The EXIT extra is set to true for the
     * login screen to read.
     */
    public void AppExit() {
//        This Method Exit to login activity
//        Creating An Intent
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
// clear the activities above the login activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }
    /**
     * Shows Message in a long toast with the error layout and the app font, centred and shifted
     * 200 pixels down.
     */
    public void showErrorAlert(String Message) {
        Context context = getApplicationContext();
//        Create The Layout
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message,
                null);
        TextView txt = (TextView) layout
                .findViewById(R.id.activity_error_message_txt);
//        Set Font And Text
        txt.setTypeface(textfont);
        txt.setText(Message);
//        Create The Toast
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
    /**
     * Same as showErrorAlert but with the information layout and its text view.
     */
    public void showInformationAlert(String Message) {
        Context context = getApplicationContext();
//        Create The Layout
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_information_message,
                null);
        TextView txt = (TextView) layout
                .findViewById(R.id.activity_information_message_txt);
//        Set Font And Text
        txt.setTypeface(textfont);
        txt.setText(Message);
//        Create The Toast
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
    /**
     * Runs GetLoginInformation off the main thread with the credentials given to its constructor,
     * then applies the result on the main thread in onPostExecute.
     */
    public class Login_AsyncTask extends AsyncTask<String, Void, Void> {
        String Return, Username, Password, Mobile;

        public Login_AsyncTask(String Username_, String Password_, String Mobile_) {
            Username = Username_;
            Password = Password_;
            Mobile = Mobile_;
        }

        @Override
        protected Void doInBackground(String... params) {

            // GetLoginInformation returns a string in every case. Failures come back starting with
            // the same prefix that onPostExecute tests for.
            Return = GetLoginInformation(Username, Password, Mobile);
            return null;
        }

        @Override
        protected void onPreExecute() {

            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {

            myProgressDialog.cancel();

            // Success means the reply does not start with the prefix that GetLoginInformation puts
            // on caught exceptions; a server reply starting with that prefix is also treated as a
            // failure.
            if (!Return.startsWith("خطا")) {

                dbPerson myPerson = new dbPerson(SettingActivity.this);
                // Old rows are deleted before parsing, so afterwards the tables hold only what
                // this reply lists.
                myPerson.dbPerson_Delete();

                dbAccounts myAccount = new dbAccounts(SettingActivity.this);
                myAccount.dbAccounts_Delete();

                // The reply separates the account records from the person record with ';;',
                // separates accounts with ';' and separates fields with ':'. For
                // '0:A1:B1;2:A2:B2;;N:X:Y', two accounts are inserted, (A1, label for code 0, B1)
                // and (A2, label for code 2, B2), and the person row gets N, X and Y.
                String[] Sparator = Return.split(";;");
                String[] Sparator2 = null;
                String[] Sparator3 = null;

                Sparator2 = Sparator[0].split(";");

                for (int i = 0; i < Sparator2.length; i++) {

                    String Type="";
                    Sparator3 = Sparator2[i].split(":");

                    // Codes 0, 1 and 2 map to fixed type labels. Any other code leaves Type empty,
                    // and the row is still inserted.
                    switch (Sparator3[0]) {
                        case "0":
                            Type = "پس انداز";
                            break;
                        case "1":
                            Type = "جاری";
                            break;
                        case "2":
                            Type = "وام";
                            break;
                    }
                    dbAccounts myAccounts = new dbAccounts(SettingActivity.this);
                    myAccounts.dbAccounts_Insert(Sparator3[1], Type, Sparator3[2]);
                }

                // Person part: three fields are used as given, and with two fields "0" fills the
                // last one. Any other count inserts no person row.
                Sparator2 = Sparator[1].split(":");

                dbPerson myPerson_ = new dbPerson(SettingActivity.this);

                simserial = globals.getsimserial();

                if (Sparator2.length == 3) {
                    myPerson_.dbPerson_Insert(Sparator2[0], AppInformation.tblPerson_Username,
                            simserial, AppInformation.tblPerson_Mobile, Sparator2[1],
                            AppInformation.tblPerson_Password, LoanCode,
                            LoanName, Sparator2[2]);
                } else if (Sparator2.length == 2) {
                    myPerson_.dbPerson_Insert(Sparator2[0], AppInformation.tblPerson_Username,
                            simserial, AppInformation.tblPerson_Mobile, Sparator2[1],
                            AppInformation.tblPerson_Password, LoanCode,
                            LoanName, "0");
                }

                // AppInformation is refreshed from person row 0 of the rewritten table before the
                // main screen starts.
                Intent intent = new Intent(SettingActivity.this, MainActivityTest.class);
                AppInformation.tblPerson_Username = myPerson_.tblPerson_Username(0);
                AppInformation.tblPerson_Name = myPerson_.tblPerson_Name(0);
                AppInformation.tblPerson_Password = myPerson_.tblPerson_Password(0);
                AppInformation.tblPerson_PersonID = "" + myPerson_.tblPerson_ID(0);
                startActivity(intent);
                showInformationAlert("بروزرسانی حسابها با موفقیت به پایان رسید");
            } else {
                showErrorAlert("خطا در برقراری اتصال . لطفا مجددا تلاش نمایید");
            }
            super.onPostExecute(result);
        }
    }
    public String GetLoginInformation(String UserName,String Password,String Mobile){
        // Builds a request for the Login operation with five properties: loan kind, mobile, user
        // name, password and the sync value from AppInformation.
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, "Login");
        PropertyInfo Property = new PropertyInfo();
        Property.setName("LoanKind");
        Property.setValue(AppInformation.LoanKind);
        Property.setType(Integer.class);
        Request.addProperty(Property);

        Property = new PropertyInfo();
        Property.setName("Mobile");
        Property.setValue(Mobile);
        Property.setType(String.class);
        Request.addProperty(Property);

        Property = new PropertyInfo();
        Property.setName("UserName");
        Property.setValue(UserName);
        Property.setType(String.class);
        Request.addProperty(Property);

        Property = new PropertyInfo();
        Property.setName("Password");
        Property.setValue(Password);
        Property.setType(String.class);
        Request.addProperty(Property);

        Property = new PropertyInfo();
        Property.setName("Sync");
        Property.setValue(AppInformation.LoanSync);
        Property.setType(String.class);
        Request.addProperty(Property);

        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet mode makes ksoap2 serialize the request in the form .NET web services expect.
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);

        HttpTransportSE aht = new HttpTransportSE(AppInformation.URL11);

        String Response;

        try {
            // Blocking network call; it runs on the task's background thread when reached from
            // doInBackground.
            aht.call(AppInformation.SOAP_ACTION + "Login", Envelope);

            // The reply is read as a single primitive. A different reply type, a null result or
            // any transport error ends in the catch and becomes an error-prefixed message, so this
            // method never returns null.
            SoapPrimitive Result = (SoapPrimitive) Envelope.getResponse();

            Response = Result.toString();
        } catch (Exception E) {
            Response = "خطا! " + E.toString();
        }
        return Response;
    }
}
