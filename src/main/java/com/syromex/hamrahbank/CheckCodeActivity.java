/*
 * Checks the four-digit activation code sent by SMS. On a match it loads the user's accounts,
 * stores them and the person record locally, and opens the main screen. onCreate reads the
 * expected code and the person data from the intent extras, wires four one-digit fields whose
 * watchers move focus forward, and lets SmsVerifyCatcher fill those fields from an incoming
 * message. The login button compares the typed digits against the expected code, with Persian
 * digits mapped to Latin first. It then runs NetCheck to show the shared nDialog and calls
 * getallAccount, whose Retrofit callbacks dismiss that dialog and offer a retry on error. A
 * blocking SOAP login helper, an SMS request call and a five-minute countdown sit beside this
 * flow.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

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
     * Views, intent data and network results are kept in instance fields that the anonymous
     * listeners and callbacks below read and write, so most of them are only usable after onCreate
     * has run.
     */
    public class CheckCodeActivity extends AppCompatActivity {

        Button btnLogin;
        TextView lblTimer, lblEditNumber, lblNote;
        ImageView imgback;
        /**
         * Static so the digit fields can be written from the SMS listeners and recivedSms; each
         * onCreate reassigns them, so they point at the views of the most recently created
         * instance of this activity.
         */
        public static EditText ed1smscode;
        public static EditText ed2smscode;
        public static EditText ed3smscode;
        public static EditText ed4smscode;
        
        Typeface textfont;
        /**
         * Login data copied from the intent extras in onCreate; LoanName is written into the
         * stored person record by getallAccount.
         */
        String Pass,User,LoanName,Mobile;
        /**
         * Expected activation code from the "smscode" extra; it is compared as a plain string, so
         * an expected "0123" must be typed with its leading zero.
         */
        String SmsCode = "";
        /**
         * Loan kind from the "loancode" extra (0 when the extra is absent, per Bundle.getInt); it
         * is sent as LoanKind by LoginUser, as a string to the account API, and stored with the
         * person.
         */
        int LoanCode = 0;
        TextView mTitleTextView;
        androidx.appcompat.app.AlertDialog dialogerrorserver;
        dbPerson myPerson;
        /**
         * Created and shown by NetCheck.onPreExecute; every Retrofit callback in getallAccount and
         * sendsms dismisses it, so NetCheck must be executed before those requests or their
         * callbacks would find it null.
         */
        public ProgressDialog nDialog;
        /**
         * Built by the login button handler and then shown and cancelled by LoginUserAsync, which
         * therefore depends on that handler having run first.
         */
        ProgressDialog myProgressDialog;
        /**
         * Raw person fields from the "personresultlistList" extra; onCreate reads indexes 0
         * through 11, so the array must hold at least twelve entries.
         */
        String[] s2;
        /**
         * onCreate adds a single entry built from s2, and the later code reads only index 0 of
         * this list.
         */
        List<Personresultlist> personresultlistList;
        /**
         * These lists are created in onCreate and only appended to here, so every successful
         * response, including one after a retry, adds another entry.
         */
        List<Accountlist> accountlistList;
        List<Accountresultlist> accountresultlistList;
        List<Sendsmslist> sendsmslistList;

        /**
         * Replaced by a new instance in sendsms; onStart, onStop and the permission callback
         * forward to whichever instance the field holds at that moment.
         */
        SmsVerifyCatcher smsVerifyCatcher;
        TextView tvtitle;
           /**
            * Stays null until startTimer first runs, which is why cancelTimer checks it.
            */
           CountDownTimer cTimer = null;
         Globals globals=new Globals();
        /**
         * Passed as the serial value to dbPerson_Insert; nothing in this class assigns it beyond
         * its initializer.
         */
        String strserial="";
        /**
         * Set by sendsms from the result of the first entry in sendsmslistList.
         */
        String smsnumber="";
        Handler handler = new Handler();
        int delay = 5000; //مدت تاخر در بر حسب میلی ثانیه
        Runnable runnable;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_check_code);


            // Only acts when some view already has focus; otherwise it does nothing.
            hideSoftKeyboard();

            textfont = ResourcesCompat.getFont(this, R.font.iransans);

            // getExtras() must be non-null here, and a missing string key yields null, which later
            // makes the code comparison fail or throw.
            SmsCode = getIntent().getExtras().getString("smscode");
            LoanCode= getIntent().getExtras().getInt("loancode");
            User = getIntent().getExtras().getString("User");
            Pass= getIntent().getExtras().getString("Pass");
            LoanName= getIntent().getExtras().getString("LoanName");
            Mobile= getIntent().getExtras().getString("Mobile");
            s2= getIntent().getExtras().getStringArray("personresultlistList");
            personresultlistList = new ArrayList<Personresultlist>();
            accountlistList = new ArrayList<Accountlist>();
            accountresultlistList = new ArrayList<Accountresultlist>();
            sendsmslistList = new ArrayList<Sendsmslist>();
            // The twelve array slots are passed in order, so the sender must fill s2 in the same
            // order as the Personresultlist constructor parameters.
            personresultlistList.add(new Personresultlist(s2[0],s2[1],s2[2],s2[3],s2[4],s2[5],s2[6],s2[7],s2[8],s2[9],s2[10],s2[11]));

            imgback = (ImageView) findViewById(R.id.imgback);
            tvtitle = findViewById(R.id.tvtitle);
            tvtitle.setTypeface(textfont);
            tvtitle.setText("ورود کد فعالسازی");
             // Back arrow just finishes this activity and returns to the caller without verifying
             // anything.
             imgback.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v)
                 {
                     finish();
                 }
             });



            LayoutInflater mInflater = LayoutInflater.from(this);
            // Title bar layout inflated with no parent; its title text and forward icon are
            // configured below, and the icon also finishes the activity.
            View mCustomView = mInflater.inflate(R.layout.layer_main, null);
            mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

            mTitleTextView.setText("ورود کد فعالسازی");
            mTitleTextView.setTypeface(textfont, 0);
            ImageView mImageView = (ImageView) mCustomView.findViewById(R.id.imageButton);

            mImageView.setImageResource(R.drawable.ic_action_forward);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            final ImageView menu_layer_image = (ImageView) mCustomView.findViewById(R.id.menu_layer_image);
            menu_layer_image.setImageResource(R.drawable.iconhamrabank001);

            btnLogin = (Button) findViewById(R.id.activity_checkcode_btnLogin);
            lblTimer = (TextView) findViewById(R.id.activity_checkcode_lblTimer);
            lblEditNumber=(TextView) findViewById(R.id.activity_checkcode_lblEditNumber);
            lblNote=(TextView) findViewById(R.id.activity_checkcode_lblNote);

// initializing EditText Views from layout file
         ed1smscode=  (EditText) findViewById(R.id.ed1smscode);
         ed2smscode= (EditText) findViewById(R.id.ed2smscode);
         ed3smscode= (EditText) findViewById(R.id.ed3smscode);
         ed4smscode= (EditText) findViewById(R.id.ed4smscode);


            // One buffer is shared by the watchers of the first three fields; it holds the last
            // digit that caused a focus jump, and clearing it before each edit lets the next
            // single digit advance focus again.
            final StringBuilder sb = new StringBuilder();
            ed1smscode.addTextChangedListener(new TextWatcher() {

                // Emptying the shared buffer before any edit makes the check in onTextChanged see
                // an empty buffer for the new character.
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    if (sb.length() == 1)
                        sb.deleteCharAt(0);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Advances only when this field now holds exactly one character; for example,
                    // typing "5" into an empty field stores "5" in sb and moves focus to
                    // ed2smscode.
                    if (ed1smscode.length() == 1 & sb.length() == 0) {

                        sb.append(s);

                        ed1smscode.clearFocus();
                        ed2smscode.requestFocus();
                        ed2smscode.setCursorVisible(true);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // After a deletion sb stays empty, so focus is pulled back to this field,
                    // which keeps the cursor where the user is correcting.
                    if (sb.length() == 0) {
                        ed1smscode.requestFocus();
                    }

                }

            });

            // Same pattern as the first field: a single character here moves focus on to
            // ed3smscode, and a deletion keeps focus on this field.
            ed2smscode.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    if (sb.length() == 1)
                        sb.deleteCharAt(0);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    if (ed2smscode.length() == 1 & sb.length() == 0) {

                        sb.append(s);

                        ed2smscode.clearFocus();
                        ed3smscode.requestFocus();
                        ed3smscode.setCursorVisible(true);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (sb.length() == 0) {
                        ed2smscode.requestFocus();
                    }

                }

            });

            // Same pattern again, moving focus to ed4smscode; the fourth field has no watcher, so
            // focus stops there.
            ed3smscode.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    if (sb.length() == 1)
                        sb.deleteCharAt(0);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    if (ed3smscode.length() == 1 & sb.length() == 0) {

                        sb.append(s);

                        ed3smscode.clearFocus();
                        ed4smscode.requestFocus();
                        ed4smscode.setCursorVisible(true);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (sb.length() == 0) {
                        ed3smscode.requestFocus();
                    }

                }

            });

            btnLogin.setTypeface(textfont);
            lblTimer.setTypeface(textfont);
            lblEditNumber.setTypeface(textfont);
            lblNote.setTypeface(textfont);

            // The edit-number label is hidden, so the user cannot change the mobile number from
            // this screen.
            lblEditNumber.setVisibility(View.INVISIBLE);
            ed1smscode.requestFocus();
            ed1smscode.setFocusableInTouchMode(true);

            // Autofill from SMS: parseCode returns either exactly four digits or an empty string,
            // so the length test drops messages without a standalone four-digit number.
            smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
                @Override public void onSmsCatch(String message) {
                    String code = parseCode(message);
                    if (code.length() < 4) return;
                    Log.e("message999",""+message);
                    Log.e("message444",""+code);
                    // Each setText fires that field's watcher, so filling the four fields in order
                    // also walks focus forward to the last one.
                    ed1smscode.setText(code.substring(0,1));
                    ed2smscode.setText(code.substring(1,2));
                    ed3smscode.setText(code.substring(2,3));
                    ed4smscode.setText(code.substring(3,4));



                }
            });



            // Tapping the timer label calls startTimer again, which assigns a fresh 300-second
            // countdown to cTimer.
            lblTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startTimer();

                }
            });







            // The countdown starts as soon as the screen is built.
            startTimer();


            btnLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    // Any blank field stops submission before the code is assembled.
                    if(ed1smscode.getText().toString().equals("") || ed2smscode.getText().toString().equals("") || ed3smscode.getText().toString().equals("") || ed4smscode.getText().toString().equals(""))
                    {
                        showErrorAlert("لطفا کد ورود را وارد نمایید !");
                        return;
                    }

                    // Each field must hold exactly one non-blank character after trimming; a field
                    // holding " " passes the empty check above but fails here.
                    if( ed1smscode.getText().toString().trim().length()==1 &&
                            ed2smscode.getText().toString().trim().length()==1 &&
                            ed3smscode.getText().toString().trim().length()==1 &&
                            ed4smscode.getText().toString().trim().length()==1 ) {
                    }
                    else {
                        showErrorAlert("کاربر گرامی کد وارد شده اشتباه می باشد !");
                        return;
                    }



                    String strcode = "";
                    // Digits are joined in field order, so fields "1","2","3","4" give "1234".
                    strcode =ed1smscode.getText().toString().trim()+ ed2smscode.getText().toString().trim() +ed3smscode.getText().toString().trim()+ ed4smscode.getText().toString().trim();


                    // Persian digits and signs are mapped to their Latin forms before comparing
                    String codemain = strcode.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");

                    // ""+SmsCode turns a missing extra into the text "null", which four digits can
                    // never equal.
                    if(!codemain.toString().trim().equals(""+SmsCode))
                    {
                        showErrorAlert("کاربر گرامی کد وارد شده اشتباه می باشد !");
                        return;
                    }


                    // Prepared for LoginUserAsync but not shown here; it cannot be dismissed by
                    // back or by an outside touch.
                    myProgressDialog = new ProgressDialog(CheckCodeActivity.this);
                    myProgressDialog.setCancelable(false);
                    myProgressDialog.setCanceledOnTouchOutside(false);
                    myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");







                        // NetCheck is started first because execute() runs its onPreExecute at
                        // once on this thread, creating nDialog before getallAccount's callbacks
                        // try to dismiss it.
                        new CheckCodeActivity.NetCheck().execute();
                        getallAccount();






                }
            });

        }
        /**
         * Counts 300000 ms down in 1000 ms steps, so the label runs from about 299 down to 0 over
         * five minutes.
         */
        void startTimer() {
            cTimer = new CountDownTimer(300000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the fraction, so 299500 ms remaining shows "299".
                    lblTimer.setText(""+(int)(millisUntilFinished/1000));
                }
                public void onFinish() {

                    lblTimer.setText("0");
                    // Called once the countdown has already ended, so cancelling here has no
                    // further visible effect.
                    cancelTimer();
                }
            };
            cTimer.start();
        }

        //cancel timer
        void cancelTimer() {
            // Guard for calls made before any timer was created.
            if(cTimer!=null)
                cTimer.cancel();
        }





        /**
         * Shows a message as a custom toast built from the activity_error_message layout in the
         * app font.
         */
        public void showErrorAlert(String str) {
            // The application context outlives this activity, so the toast can still show if the
            // activity is finishing.
            final Context context = getApplicationContext();

            LayoutInflater inflater = getLayoutInflater();
            final View toastRoot = inflater.inflate(R.layout.activity_error_message, null);

            TextView txt = (TextView) toastRoot.findViewById(R.id.activity_error_message_txt);
            txt.setTypeface(textfont);

            txt.setText(str);

            // Posting to the UI thread lets callers on worker threads use this method; the view
            // itself is inflated on the calling thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast toast = new Toast(context);
                    toast.setView(toastRoot);
                    // Centred on screen and moved 200 pixels down from the centre.
                    toast.setGravity(Gravity.CENTER, 0, 200);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            });

        }








        /**
         * Sends a blocking SOAP call to the CheckLogLogin operation and returns the server's reply
         * as text, or "Empty!" when the call or the response cast fails.
         */
        public String LoginUser(String UserName, String Password, long ID,String Code) {

            SoapObject request = new SoapObject(AppInformation.NAMESPACE, "CheckLogLogin");

            PropertyInfo LoanKind = new PropertyInfo();
            LoanKind.setName("LoanKind");
            // LoanKind comes from the LoanCode field, not from a parameter, so the value read in
            // onCreate is always used.
            LoanKind.setValue(LoanCode);
            LoanKind.setType(Integer.class);
            request.addProperty(LoanKind);

            // These local PropertyInfo names hide the User and Pass fields inside this method
            // only.
            PropertyInfo User = new PropertyInfo();
            User.setName("UserName");
            User.setValue(UserName);
            User.setType(String.class);
            request.addProperty(User);

            PropertyInfo Pass = new PropertyInfo();
            Pass.setName("Password");
            Pass.setValue(Password);
            Pass.setType(String.class);
            request.addProperty(Pass);

            PropertyInfo id = new PropertyInfo();
            id.setName("id");
            id.setValue(ID);
            id.setType(Long.class);
            request.addProperty(id);

            PropertyInfo code = new PropertyInfo();
            code.setName("code");
            code.setValue(Code);
            code.setType(String.class);
            request.addProperty(code);

            PropertyInfo sync = new PropertyInfo();
            sync.setName("Sync");
            sync.setValue(AppInformation.LoanSync);
            sync.setType(String.class);
            request.addProperty(sync);

            // SOAP 1.1 with dotNet set, which makes ksoap2 serialise the request in the form .NET
            // web services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE ht = new HttpTransportSE(AppInformation.URL11);
            String SOAP_ACTION = AppInformation.SOAP_ACTION+ "CheckLogLogin";
            String Return = "Empty!";
            try {
                // Network I/O happens on the calling thread, so this must run off the main thread,
                // where Android rejects network calls.
                ht.call(SOAP_ACTION, envelope);
                // A reply that is not a primitive throws ClassCastException, which the catch below
                // absorbs, leaving "Empty!".
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Return = response.toString();
            } catch (Exception exception) {
            }
            return Return;
        }




        /**
         * Returns the last standalone group of exactly four ASCII digits, or "" when none exists;
         * "Code 1234 ref 98765 then 5678" yields "5678", and 98765 is skipped because the word
         * boundaries reject five digits.
         */
        private String parseCode(String message) {
            Pattern p = Pattern.compile("\\b\\d{4}\\b");
            Matcher m = p.matcher(message);
            String code = "";
            while (m.find()) {
                code = m.group(0);
            }
            return code;
        }

        @Override
        protected void onStart() {
            super.onStart();
            // The catcher is started and stopped with the visible lifetime of the activity, so SMS
            // autofill only happens while the screen is visible.
            smsVerifyCatcher.onStart();
        }

        @Override
        protected void onStop() {
            super.onStop();
            smsVerifyCatcher.onStop();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Passing the permission result on lets the catcher learn whether SMS permission was
            // granted.
            smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
         * Fills the fields from the first standalone four-digit group in the message, unlike
         * parseCode, which keeps the last one.
         */
        public void recivedSms(String message) {
            // Any exception, such as a null message making Pattern.matcher throw, is swallowed and
            // the fields are left as they were.
            try {


                Pattern p = Pattern.compile("\\b\\d{4}\\b");
                Matcher m = p.matcher(message);
                String code = "";
                int i=0;
                while (m.find()) {
                    code = m.group(0);

                    if(code!=null) {
                        // Only the first match (i == 0) fills the fields; later matches only
                        // increment i.
                        if(i==0)
                        {
                            Log.e("message777",""+message);
                            Log.e("message666",""+code);
                            ed1smscode.setText(code.substring(0,1));
                            ed2smscode.setText(code.substring(1,2));
                            ed3smscode.setText(code.substring(2,3));
                            ed4smscode.setText(code.substring(3,4));
                        }
                        i++;
                    }


                }














            } catch (Exception e) {

            }
        }

        public void hideSoftKeyboard() {
            // getCurrentFocus supplies the window token; without a focused view there is nothing
            // to hide.
            if(getCurrentFocus()!=null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }




        /**
         * Does no background work: its only effect is onPreExecute creating and showing nDialog,
         * which stays up until a Retrofit callback dismisses it.
         */
        public class NetCheck extends AsyncTask<String,String,Boolean>
        {
            @Override
            protected void onPreExecute(){
                super.onPreExecute();
                // A new dialog replaces the field on every execute, so a retry dismisses only the
                // newest one.
                nDialog = new ProgressDialog(CheckCodeActivity.this);
                nDialog.setTitle("بررسی اتصال به اینترنت");
                nDialog.setMessage("در حال بارگذاری...");
                nDialog.setIndeterminate(false);
                // Back can close this dialog but an outside touch cannot.
                nDialog.setCancelable(true);
                nDialog.setCanceledOnTouchOutside(false);
                nDialog.show();
            }
            @Override
            protected Boolean doInBackground(String... args) {

                // Returns immediately with no result; no onPostExecute is defined, so the dialog
                // is not closed here.
                return null;
            }


        }



        /**
         * Holds login inputs and maps the server's Return text to an error toast after the task
         * ends.
         */
        public class LoginUserAsync extends AsyncTask<String, Void, Void> {
            String Return;
            String Username;
            String Password;
            String Code;
            long ID;


            public LoginUserAsync(String UserName, String Pass, long id, String code) {
                Username = UserName;
                Password = Pass;
                Code = code;
                ID = id;
            }

            @Override
            protected Void doInBackground(String... params) {

                return null;
            }

            @Override
            protected void onPreExecute() {
                // Uses the dialog that the login button handler created; running this task before
                // that would find the field null.
                myProgressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                myProgressDialog.cancel();
                // Known error replies each get their own message; any other reply shows nothing.
                if (Return.equals("Empty!")) {
                    showErrorAlert("لطفا ورودی های خود را کنترل نمایید !");
                } else if (Return.equals("AccessDenied!")) {
                    showErrorAlert("درخواست غیرمجاز !");
                } else if (Return.equals("UserNotFound!")) {
                    showErrorAlert("کاربری با این مشخصات یافت نشد !");
                } else if (Return.equals("InCorrect!")) {
                    showErrorAlert("خطا در برقراری اتصال \nلطفا مجددا تلاش نمایید !");
                }
                super.onPostExecute(result);
            }
        }




        //****************************************** JSON  *********************************
        public void getallAccount() {
            // Connect and read timeouts are 1000 seconds each, so a stalled server keeps nDialog
            // up for a long time before onFailure runs.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Apiaccountlist.Base_Url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Apiaccountlist cr = retrofit.create(Apiaccountlist.class);
            // Sends a fixed API key, LoanCode as text and the ID of the single stored person
            // entry.
            Call<Accountlist> call = cr.getAllAccount("YOUR_API_PASSWORD",""+LoanCode,personresultlistList.get(0).tblPerson_ID);
            call.enqueue(new Callback<Accountlist>() {
                @Override
                public void onResponse(Call<Accountlist> call, Response<Accountlist> response) {
                    // Only a 2xx response reaches this branch; other HTTP codes go to the retry
                    // dialog below.
                    if (response.isSuccessful()) {
                        Accountlist accountlist = response.body();
                        // Missing header fields are replaced with empty strings so the copy below
                        // and later string use see no nulls.
                        if (accountlist.getId() == null) {
                            accountlist.setId("");
                        }
                        if (accountlist.getDateTime() == null) {
                            accountlist.setDateTime("");
                        }
                        if (accountlist.getStatus() == null) {
                            accountlist.setStatus("");
                        }
                        if (accountlist.getKind() == null) {
                            accountlist.setKind("");
                        }
                        if (accountlist.getError() == null) {
                            accountlist.setError("");
                        }
                        if (accountlist.getResult() == null)
                        {
                            accountlist.setResult(null);


                        }

                        accountlistList.add(new Accountlist(accountlist.getId(),accountlist.getDateTime(),accountlist.getStatus(),accountlist.getKind(),accountlist.getError(),accountlist.getResult()));


                        // The result list is walked after the header is copied; each account's
                        // null fields are first replaced with empty strings.
                        for (Accountresultlist obj : accountlist.getResult())
                        {
                            if (obj.getTblAccount_ID() == null) {
                                obj.setTblAccount_ID("");
                            }
                            if (obj.getTblAccount__tblContract_ID() == null) {
                                obj.setTblAccount__tblContract_ID("");
                            }
                            if (obj.getTblAccount_Code() == null) {
                                obj.setTblAccount_Code("");
                            }
                            if (obj.getTblAccount_Type() == null) {
                                obj.setTblAccount_Type("");
                            }
                            if (obj.getTblAccount__tblPerson_ID() == null) {
                                obj.setTblAccount__tblPerson_ID("");
                            }
                            if (obj.getTblAccount_Status() == null) {
                                obj.setTblAccount_Status("");
                            }
                            if (obj.getTblAccount_OpenDate() == null) {
                                obj.setTblAccount_OpenDate("");
                            }
                            if (obj.getTblAccount_CloseDate() == null) {
                                obj.setTblAccount_CloseDate("");
                            }
                            if (obj.getTblAccount_SumRemained() == null) {
                                obj.setTblAccount_SumRemained("");
                            }
                            if (obj.getTblAccount_ContractCode() == null) {
                                obj.setTblAccount_ContractCode("");
                            }
                            if (obj.getTblAccount_ContractName() == null) {
                                obj.setTblAccount_ContractName("");
                            }

                            // Only accounts whose status trims to "0" are kept in memory and saved
                            // to the local account table.
                            if (obj.tblAccount_Status != null && obj.tblAccount_Status.trim().equals("0")) {
                                accountresultlistList.add(new Accountresultlist(obj.getTblAccount_ID(), obj.getTblAccount__tblContract_ID(),
                                        obj.getTblAccount_Code(), obj.getTblAccount_Type(), obj.getTblAccount__tblPerson_ID(), obj.getTblAccount_Status(),
                                        obj.getTblAccount_OpenDate(), obj.getTblAccount_CloseDate(), obj.getTblAccount_SumRemained(), obj.getTblAccount_ContractCode(), obj.getTblAccount_ContractName()));

                                dbAccounts accountr = new dbAccounts(CheckCodeActivity.this);

                                    // Type "0", "1" and "2" map to savings, current and loan
                                    // labels; any other type leaves the label empty.
                                    String accountypee="";
                                    if(obj.getTblAccount_Type().toString().trim().equals("0"))
                                    {
                                        accountypee="پس انداز";
                                    }
                                    if(obj.getTblAccount_Type().toString().trim().equals("1"))
                                    {
                                        accountypee="جاری";

                                    }
                                    if(obj.getTblAccount_Type().toString().trim().equals("2"))
                                    {
                                        accountypee="وام";

                                    }




                                    // Stores the account code, type label and account ID in the
                                    // local accounts database.
                                    accountr.dbAccounts_Insert(obj.getTblAccount_Code(), accountypee, obj.getTblAccount_ID());


                                    accountr.Count();
                                    // Overwritten for each kept account, so the code of the last
                                    // kept account in the response wins.
                                    AppInformation.AccountingCode = obj.getTblAccount_Code();
                            }
                        }




                         // Saves the person with LoanCode and LoanName after the accounts, then
                         // reads row 0 back into AppInformation for the next screen.
                         dbPerson persona = new dbPerson(CheckCodeActivity.this);
                         persona.dbPerson_Insert(personresultlistList.get(0).tblPerson_FullName, personresultlistList.get(0).getTblPerson_UserNameSite(), strserial, personresultlistList.get(0).getTblPerson_Mobile(), personresultlistList.get(0).getTblPerson_Code(), personresultlistList.get(0).getTblPerson_PasswordSite(), LoanCode, LoanName, personresultlistList.get(0).getTblPerson_ID());

                                 Intent intent = new Intent(CheckCodeActivity.this, MainActivityTest.class);

                                 // Values come from the stored row 0 rather than from
                                 // personresultlistList.
                                 AppInformation.tblPerson_Username = persona.tblPerson_Username(0);
                                 AppInformation.tblPerson_Name = persona.tblPerson_Name(0);
                                 AppInformation.tblPerson_Password = persona.tblPerson_Password(0);
                                 AppInformation.tblPerson_Mobile = persona.tblPerson_Mobile(0);
                                 AppInformation.tblPerson_PersonID = "" + persona.tblPerson_ID(0);

                                 startActivity(intent);
                                 // Dismissed after startActivity, so the dialog stays up until the
                                 // next screen has been requested.
                                 nDialog.dismiss();

                     }


                    else {
                        // Non-2xx reply: the progress dialog closes and a modal dialog offers to
                        // retry or give up.
                        nDialog.dismiss();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckCodeActivity.this);
                        alertDialog.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");
                        // Retry runs NetCheck again first so that a new nDialog exists before the
                        // repeated request's callback dismisses it.
                        alertDialog.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                new NetCheck().execute();
                                getallAccount();

                            }
                        });

                        alertDialog.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();


                            }

                        });

                         // The dialog cannot be dismissed by back or by an outside touch; the user
                         // must pick a button.
                         dialogerrorserver = alertDialog.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                }

                @Override
                public void onFailure(Call<Accountlist> call, Throwable t) {
                    // Transport errors and timeouts take the same retry-or-give-up path as a
                    // non-2xx reply.
                    nDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckCodeActivity.this);
                    alertDialog.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    alertDialog.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            new NetCheck().execute();
                            getallAccount();

                        }
                    });

                    alertDialog.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();


                        }

                    });

                    dialogerrorserver = alertDialog.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            });

        }

    
    
    
     /**
      * Requests that the server send an SMS; on success it stores the returned number, re-creates
      * the SMS catcher and reports the outcome with a toast.
      */
     public void sendsms(String kind, String username, String password) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apisendsms.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apisendsms cr = retrofit.create(Apisendsms.class);
        // Passes a fixed API key along with the kind, username and password given by the caller.
        Call<Sendsmslist> call = cr.getsms("YOUR_API_PASSWORD",kind, username, password);
        Log.e("pdf1: ",kind);
        call.enqueue(new Callback<Sendsmslist>() {
            @Override
            public void onResponse(Call<Sendsmslist> call, Response<Sendsmslist> response) {
                Log.e("pdf1: ",""+response);
                if (response.isSuccessful()) {
                    Sendsmslist senddd = response.body();
                    // Null fields are replaced with empty strings, so the result test below cannot
                    // hit a null.
                    if (senddd.getId() == null) {
                        senddd.setId("");
                    }
                    if (senddd.getDateTime() == null) {
                        senddd.setDateTime("");
                    }
                    if (senddd.getStatus() == null) {
                        senddd.setStatus("");
                    }
                    if (senddd.getKind() == null) {
                        senddd.setKind("");
                    }
                    if (senddd.getError() == null) {
                        senddd.setError("");
                    }
                    if (senddd.getResult() == null)
                    {
                        senddd.setResult("");


                    }


                    // The reply is appended to sendsmslistList, which is never cleared here, so
                    // get(0) below always reads the first reply received.
                    sendsmslistList.add(new Sendsmslist(senddd.getId(),senddd.getDateTime(),senddd.getStatus(),senddd.getKind(),senddd.getError(),senddd.getResult()));


// A non-empty result counts as the SMS having been sent.
if(!senddd.getResult().equals(""))
{
    smsnumber=""+sendsmslistList.get(0).result;
    // The new catcher replaces the field but is not started here; onStart and onStop later forward
    // to it.
    smsVerifyCatcher = new SmsVerifyCatcher(CheckCodeActivity.this, new OnSmsCatchListener<String>() {
        @Override public void onSmsCatch(String message) {
            String code = parseCode(message);
            if (code.length() < 4) return;
            Log.e("message999",""+message);
            Log.e("message444",""+code);
            ed1smscode.setText(code.substring(0,1));
            ed2smscode.setText(code.substring(1,2));
            ed3smscode.setText(code.substring(2,3));
            ed4smscode.setText(code.substring(3,4));



        }
    });

    // A short toast confirms the send; an empty result instead shows the not-sent toast.
    showErrorAlert("پیامک ارسال شد");
}
else {

    showErrorAlert("پیامک ارسال نشد");
}
                    // The dialog is closed on both outcomes, which requires NetCheck to have run
                    // before this request.
                    nDialog.dismiss();
                   }


                else {
                    // Non-2xx reply: the same modal retry-or-give-up dialog as getallAccount.
                    nDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckCodeActivity.this);
                    alertDialog.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    alertDialog.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            // Retry re-creates nDialog through NetCheck, then repeats the call
                            // with the same arguments.
                            new NetCheck().execute();
                            sendsms(kind, username, password);



                        }
                    });

                    alertDialog.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();


                        }

                    });

                    dialogerrorserver = alertDialog.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Sendsmslist> call, Throwable t) {
                // Transport failure closes the progress dialog and offers the same retry choice.
                nDialog.dismiss();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckCodeActivity.this);
                alertDialog.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                alertDialog.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        new NetCheck().execute();
                        sendsms(kind, username, password);

                    }
                });

                alertDialog.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();


                    }

                });

                dialogerrorserver = alertDialog.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }
    
    //****************************************** END JSON ******************************
    }
