/*
 * Lets the signed-in user change their password. The button handler checks the typed fields
 * against each other and against the password held by dbPerson, then sends the new password
 * through changepass. changepass is a Retrofit call whose callback writes the new password back to
 * dbPerson and AppInformation.tblPerson_Password and closes the screen. NetCheck has to be
 * executed just before changepass, because its onPreExecute creates nDialog and both callback
 * branches dismiss that dialog. _ChangePassword and the ChangePassword task form a SOAP route to
 * the same operation, and ChangePassword.onPostExecute turns its result strings into messages.
 */
package com.syromex.hamrahbank;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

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

public class ChangePasswordActivity extends AppCompatActivity {

    EditText TXT_Current;
    EditText TXT_New;
    EditText TXT_ReNew;
    Button BTN_Change;
    /**
     * Built as non-cancelable by the click handler; the ChangePassword task shows it before its
     * work and cancels it afterwards.
     */
    ProgressDialog myProgressDialog;
    dbPerson myPerson;
    /**
     * Text form of tblPerson_ID(0); it stays null when dbPerson holds no rows, and personID+""
     * then yields the text "null".
     */
    String personID;
    Typeface textfont;
    ImageView imgback;
    TextView tvtitle;
    /**
     * Created by NetCheck.onPreExecute and dismissed by the changepass callbacks, so each retry
     * replaces it with a new dialog.
     */
    public ProgressDialog nDialog;
    /**
     * Holds the latest retry prompt built by a changepass callback.
     */
    AlertDialog dialogerrorserver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        myPerson = new dbPerson(this);
        if (myPerson.Count() != 0) {
            personID = myPerson.tblPerson_ID(0) + "";
        }
        textfont = ResourcesCompat.getFont(this,R.font.iransans);
        imgback=(ImageView)findViewById(R.id.imgback);
        tvtitle=(TextView)findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("تغییر کلمه عبور");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        /*----------------- گرفتن ویو مینو بار بالای صفحه------------------------*/

        View myCustomNav = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView title_text = (TextView) myCustomNav.findViewById(R.id.title_text);
        title_text.setText("تغییر کلمه عبور");
        ImageView imageButton=(ImageView)myCustomNav.findViewById(R.id.imageButton);
        imageButton.setImageResource(R.drawable.ic_action_forward);
        ImageView menu_layer_image = (ImageView)myCustomNav.findViewById(R.id.menu_layer_image);
        menu_layer_image.setImageResource(R.drawable.changepass001);
        // The inflated layer_main bar gets its own back handler, which also only finishes the
        // activity.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*------------------------------------------------------------------------*/



        TXT_Current = (EditText) findViewById(R.id.activity_change_password_current);
        TXT_New = (EditText) findViewById(R.id.activity_change_password_new);
        TXT_ReNew = (EditText) findViewById(R.id.activity_change_password_renew);
        BTN_Change = (Button) findViewById(R.id.activity_change_password_btnchange);

        // Each failed check focuses the offending field, shows a toast and returns, so one tap
        // gives at most one message. The checks run in this order: current password empty, current
        // password wrong, new password empty, new password shorter than 8, repeat differs, new
        // password equal to current.
        BTN_Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (TXT_Current.getText().toString().matches("")) {
                    TXT_Current.requestFocus();
                    showErrorAlert("کلمه عبور قبلی را وارد نمایید.");
                    return;
                }


                // Maps the Persian digits ۰ to ۹ onto ASCII 0 to 9 and the U+2212 minus onto '-',
                // so "۱۲۳۴" and "1234" compare equal; the stored password gets the same mapping on
                // the next line.
                String TXT_CurrentStr = TXT_Current.getText().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");
                String MyPassStr = myPerson.tblPerson_Password(0).toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");
                //===============  بررسی صحت کلمه عبور فعلی
                if (!TXT_CurrentStr.trim().equals(MyPassStr)) {
                    TXT_Current.requestFocus();
                    showErrorAlert("کلمه عبور فعلی صحیح نیست.");
                    return;
                }

                //===============  بررسی وجود کلمه عبور جدید
                if (TXT_New.getText().toString().matches("")) {
                    TXT_New.requestFocus();
                    showErrorAlert("کلمه عبور جدید را وارد نمایید.");
                    return;
                }
                else
                {
                    // Counts characters of the raw text before digit mapping; each Persian digit
                    // is one char, so "۱۲۳۴۵۶۷" (7) is rejected and "۱۲۳۴۵۶۷۸" (8) passes.
                    if ((TXT_New.getText().length() < 8))
                    {
                        TXT_New.requestFocus();
                        showErrorAlert("کلمه عبور وارد شده باید حداقل 8 کاراکتر باشد.");
                        return;
                    }
                    //===============  بررسی صحت کلمه عبور جدید
                    if (!TXT_New.getText().toString().equals(TXT_ReNew.getText().toString())) {
                        TXT_ReNew.requestFocus();
                        showErrorAlert("تکرار کلمه عبور صحیح نمی باشد.");
                        return;
                    }

                    //===============  بررسی یکسان بودن کلمه عبور فعلی و کلمه عبور جدید
                    if ((TXT_Current.getText().toString().equals(TXT_New.getText().toString())) && (TXT_Current.getText().toString().equals(TXT_ReNew.getText().toString()))) {
                        TXT_ReNew.requestFocus();
                        showErrorAlert("کلمه عبور جدید نمی تواند تکراری باشد");
                        return;
                    }

                    myProgressDialog = new ProgressDialog(ChangePasswordActivity.this);
                    myProgressDialog.setCancelable(false);
                    myProgressDialog.setCanceledOnTouchOutside(false);
                    myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                    // The new password is sent in ASCII-digit form, the same mapping used for the
                    // current-password check.
                    String NewpassURl = TXT_New.getText().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");
                    // execute() runs NetCheck.onPreExecute synchronously on this thread, so
                    // nDialog exists before changepass enqueues the request whose callbacks
                    // dismiss it.
                    new NetCheck().execute();
                    changepass(personID+"",NewpassURl);
                }
            }
        });

    }

    //region showErrorAlert
    public void showErrorAlert(String Msg) {
        Context context = getApplicationContext();
        LayoutInflater myInflater = getLayoutInflater();
        View toastView = myInflater.inflate(R.layout.activity_error_message, null);
        TextView txt = (TextView) toastView.findViewById(R.id.activity_error_message_txt);
        txt.setText(Msg);
        Toast myToast = new Toast(context);
        myToast.setView(toastView);
        myToast.setGravity(Gravity.CENTER, 0, 200);
        myToast.setDuration(Toast.LENGTH_SHORT);
        myToast.show();
    }
    //endregion

    //region showInformationAlert
    public void showInformationAlert(String Msg) {
        Context context = getApplicationContext();
        LayoutInflater myInflater = getLayoutInflater();
        View toastView = myInflater.inflate(R.layout.activity_information_message, null);
        TextView txt = (TextView) toastView.findViewById(R.id.activity_information_message_txt);
        txt.setText(Msg);
        Toast myToast = new Toast(context);
        myToast.setView(toastView);
        myToast.setGravity(Gravity.CENTER, 0, 200);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }
    //endregion

    //region _ChangePassword
    public String _ChangePassword(String NewPassword, String Username, String Password){
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "ChangePassword");

        //---------------Property_LoanKind
        PropertyInfo LoanKindPI = new PropertyInfo();
        LoanKindPI.setName("LoanKind");
        LoanKindPI.setValue(AppInformation.LoanKind);
        LoanKindPI.setType(Integer.class);
        request.addProperty(LoanKindPI);

        //---------------Property_NewPassword
        PropertyInfo NewPasswordPI = new PropertyInfo();
        NewPasswordPI.setName("NewPassword");
        NewPasswordPI.setValue(NewPassword);
        NewPasswordPI.setType(String.class);
        request.addProperty(NewPasswordPI);

        //---------------Property_UserName
        PropertyInfo UsernamePI = new PropertyInfo();
        UsernamePI.setName("UserName");
        UsernamePI.setValue(AppInformation.tblPerson_Username);
        UsernamePI.setType(String.class);
        request.addProperty(UsernamePI);

        //---------------Property_Password
        PropertyInfo PasswordPI = new PropertyInfo();
        PasswordPI.setName("Password");
        PasswordPI.setValue(AppInformation.tblPerson_Password);
        PasswordPI.setType(String.class);
        request.addProperty(PasswordPI);

        //---------------Property_Sync
        PropertyInfo LoanSyncPI = new PropertyInfo();
        LoanSyncPI.setName("Sync");
        LoanSyncPI.setValue(AppInformation.LoanSync);
        LoanSyncPI.setType(String.class);
        request.addProperty(LoanSyncPI);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 format the envelope the way .NET web services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);

        try {
            // The SOAPAction is AppInformation.SOAP_ACTION followed by the operation name; call()
            // does blocking network I/O, which Android refuses on the main thread.
            androidHttpTransport.call(AppInformation.SOAP_ACTION + "ChangePassword", soapEnvelope);
            SoapPrimitive result = (SoapPrimitive) soapEnvelope.getResponse();
            return result.toString();
        } catch (Exception e) {
            return "خطا! " + e.toString();
        }
    }
    //endregion

    public class ChangePassword extends AsyncTask<String, Void, Void> {
        String NewPassword, Username, Password,Return;
        public ChangePassword(String NewPassword, String Username, String Password){
            this.NewPassword = NewPassword;
            this.Username = Username;
            this.Password = Password;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            myProgressDialog.cancel();
            // A result starting with the error prefix from _ChangePassword shows nothing. The
            // codes -1, -2 and -3 each show their own error, and any other value counts as
            // success.
            if (!Return.startsWith("خطا")) {
                if (Return.equals("-1")) {
                    //خطا در برقراری ارتباط
                    myProgressDialog.cancel();
                    showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                    return;
                } else if (Return.equals("-2")) {
                    myProgressDialog.cancel();
                    showErrorAlert("کلمه عبور شما تغییر یافته است لطفا از منوی تنظیمات خروج از حساب را انتخاب کنید و مجددا وارد شوید.");
                    return;
                } else if (Return.equals("-3")) {
                    // مشکل در انجام عملیات
                    myProgressDialog.cancel();
                    showErrorAlert("عملیات با خطا مواجه شد . لطفا مجددا تلاش نمایید.");
                    return;
                } else {
                    // On success it stores the new password locally and in AppInformation, then
                    // finishes and opens LoginActivity so the user signs in again with it.
                    dbPerson myPerson = new dbPerson(ChangePasswordActivity.this);
                    myPerson.dbPerson_UpdatePassword(NewPassword);
                    AppInformation.tblPerson_Password = NewPassword;
                    showInformationAlert("تغییر رمز با موفقیت انجام شد.");
                    finish();
                    //-------------------------بیرون کردن وی از اکانت  و مجبور به لاگین مجدد
                    Intent in = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    startActivity(in);
                    return;
                }
            }
        }
    }

    /**
     * Its work happens in onPreExecute, which replaces nDialog with a new progress dialog; back
     * can cancel that dialog, but a touch outside it cannot.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(ChangePasswordActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }

    }
    /**
     * Sends a key, AppInformation.LoanKind as text, id and the new password through ApiChangepass,
     * with connect and read timeouts of 1000 seconds each. Retrofit runs the callbacks on the
     * Android main thread, so they can show toasts and dialogs and finish the activity directly.
     */
    public void changepass(String id,String pass)
    {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiChangepass.Base_Url)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiChangepass stackoverflowapi = retrofit.create(ApiChangepass.class);
        Call<Changepass> call = stackoverflowapi.getnewpass("API_KEY_PLACEHOLDER" , ""+AppInformation.LoanKind,id,pass);
        call.enqueue(new Callback<Changepass>() {

            @Override
            public void onResponse(Call<Changepass> call, Response<Changepass> response) {

                if(response.isSuccessful()) {
                    Changepass changepass = response.body();
                    // Null body fields become empty strings so that the trim and compare calls
                    // below do not throw.
                    if (changepass.getId()==null){changepass.setId("");}
                    if (changepass.getDateTime()==null){changepass.setDateTime("");}
                    if (changepass.getStatus()==null){changepass.setStatus("");}
                    if (changepass.getKind()==null){changepass.setKind("");}
                    if (changepass.getError()==null){changepass.setError("");}
                    if (changepass.getResult()==null){changepass.setResult("");}
                    String myresult=changepass.getResult();
                    String mypass=pass;
                    // Only a result of "true", ignoring case and surrounding spaces, counts as
                    // success. An empty result shows the failure toast, and any other non-empty
                    // value only dismisses nDialog.
                    if(!myresult.trim().equals(""))
                    {
                        if(myresult.trim().toLowerCase().equals("true"))
                        {
                            Toast.makeText(ChangePasswordActivity.this, "کلمه عبور با موفقیت تغییر یافت", Toast.LENGTH_SHORT).show();
                            dbPerson myfamily1=new dbPerson(ChangePasswordActivity.this);
                            // What gets stored is the ASCII-mapped password, the same form the
                            // current-password check compares against.
                            myfamily1.dbPerson_UpdatePassword(mypass);
                            AppInformation.tblPerson_Password=mypass;
                            showInformationAlert("تغییر رمز با موفقیت انجام شد.");
                            finish();
                        }
                    }
                    else
                    {
                        Toast.makeText(ChangePasswordActivity.this, "متاسفانه عملیات با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                    }
                    nDialog.dismiss();
                }
                else
                {
                    nDialog.dismiss();
                    AlertDialog.Builder myAlert = new AlertDialog.Builder(ChangePasswordActivity.this);
                    myAlert.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    myAlert.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the NetCheck-then-changepass order so that a fresh
                            // nDialog exists for the new callback.
                            new NetCheck().execute();
                            changepass(id,pass);

                        }
                    });
                    myAlert.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    dialogerrorserver = myAlert.create();
                    dialogerrorserver.show();
                    // Made non-cancelable after show, so the user has to pick one of the two
                    // buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Changepass> call, Throwable t) {

                nDialog.dismiss();
                AlertDialog.Builder myAlert = new AlertDialog.Builder(ChangePasswordActivity.this);
                myAlert.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                myAlert.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        changepass(id,pass);

                    }
                });
                myAlert.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                dialogerrorserver = myAlert.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }
}
