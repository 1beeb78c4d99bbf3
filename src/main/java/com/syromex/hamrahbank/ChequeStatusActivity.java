/*
 * Lets the user look up a cheque's status from a cheque number, a bank name, a Persian-calendar
 * date and an account picked from a spinner filled from the local accounts table. Pressing the
 * button validates the input, then shows a connection progress dialog through NetCheck.
 * getchequeStatus then sends an asynchronous Retrofit request keyed by the selected account and
 * the cheque number. The callback copies the reply into activity-level lists, turning null text
 * fields into empty strings, and writes the last status entry into the status label; on HTTP or
 * network failure it offers a retry dialog. A SOAP route, GetChequeStatus with
 * GetChequeStatus_AsyncTask, builds a similar request and turns a semicolon- and colon-separated
 * reply into one status sentence.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.List;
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
 * Screen state is held in fields rather than locals because the click handler, the date picker
 * callback and the Retrofit and AsyncTask callbacks all run after onCreate returns and reach the
 * same views and lists.
 */
public class ChequeStatusActivity extends AppCompatActivity {
    TextView LBL_ChequeStatus;
    EditText TXT_ChequeNumber;
    EditText TXT_BankName;
    TextView TXT_ChequeDate;
    Button BTN_ShowChequeStatus;
    /**
     * Holds the most recently built retry dialog; each failed response or network failure builds a
     * new one and overwrites this reference.
     */
    AlertDialog dialogerrorserver;
    /**
     * Rebuilt on every button press as non-cancellable; GetChequeStatus_AsyncTask shows it in
     * onPreExecute and cancels it in onPostExecute.
     */
    ProgressDialog myProgressDialog;
    Typeface textfont;
    TextView tvtitle;
    ImageView imgback, imgreceiveddate;
    TextView TXT_Choice;

    /**
     * Created and shown by NetCheck.onPreExecute and dismissed by the Retrofit callbacks, so the
     * request's callbacks dismiss whichever dialog the latest NetCheck assigned here.
     */
    public ProgressDialog nDialog;

    /**
     * Spinner position of the chosen account; starts at 0 so the first account is used if the user
     * never touches the spinner.
     */
    Integer ItemIndex = 0;
    Spinner mySpinner;
    /**
     * Filled in the same loop as AccountNumbers, so spinner position i and myList.get(i) describe
     * the same account; getchequeStatus relies on that to turn ItemIndex into an account ID.
     */
    private List<AccountsBuilder> myList;
    /**
     * Spinner labels, null until populateSpinnerList sizes it to the number of stored accounts.
     */
    String AccountNumbers[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cheque_status);
        super.onCreate(savedInstanceState);

        // The six result lists are created once per activity; the Retrofit callback clears and
        // refills some of them on each reply.
        chequelistList = new ArrayList<Chequelist>();
        chequeresultlistList = new ArrayList<Chequeresultlist>();
        bankchequelistList = new ArrayList<Bankchequelist>();
        citychequelistList = new ArrayList<Citychequelist>();
        tblChequeStatuseschequelistList = new ArrayList<TblChequeStatuseschequelist>();
        showchequelistList = new ArrayList<Showchequelist>();

        LayoutInflater factory = LayoutInflater.from(this);

        TXT_Choice = (TextView) findViewById(R.id.activity_cheque_Status_txtchoise);
        mySpinner = (Spinner) findViewById(R.id.activity_cheque_Status_spinner);

        // The font is loaded once and reused for every text view here and for the error toast in
        // showErrorAlert.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        TXT_Choice.setTypeface(textfont);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgreceiveddate = (ImageView) findViewById(R.id.imgreceiveddate);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("استعلام وضعیت چک");

        // The back image finishes the activity, which returns to whatever screen started it.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View v = factory.inflate(R.layout.layer_main, null);
        TextView btm = (TextView) v.findViewById(R.id.title_text);
        btm.setText("استعلام وضعیت چک");
        ImageView im = (ImageView) v.findViewById(R.id.imageButton);
        im.setImageResource(R.drawable.ic_action_forward);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView im2 = (ImageView) v.findViewById(R.id.menu_layer_image);
        im2.setImageResource(R.drawable.chequestatuse001);

        // The status label doubles as the output area: validation messages, parsed SOAP results
        // and the latest Retrofit status are all written into it.
        LBL_ChequeStatus = (TextView) findViewById(R.id.activity_cheque_status_lblChequeStatus);
        TXT_ChequeNumber = (EditText) findViewById(R.id.activity_cheque_status_txtChequeNumber);

        TXT_BankName = (EditText) findViewById(R.id.activity_cheque_status_txtBankName);
        TXT_ChequeDate = (TextView) findViewById(R.id.activity_cheque_status_ChequeDate);
        BTN_ShowChequeStatus = (Button) findViewById(R.id.activity_cheque_status_btnShowChequeStatus);

        LBL_ChequeStatus.setTypeface(textfont);
        TXT_ChequeNumber.setTypeface(textfont);
        TXT_BankName.setTypeface(textfont);
        TXT_ChequeDate.setTypeface(textfont);

        BTN_ShowChequeStatus.setTypeface(textfont);

        // With no key listener the date field cannot be typed into, so its text changes only
        // through the date picker callback or onActivityResult.
        TXT_ChequeDate.setKeyListener(null);

        // myList must exist before populateSpinnerList adds to it, and AccountNumbers is allocated
        // there, so these two lines have to stay ahead of the population calls.
        myList = new ArrayList<>();
        AccountNumbers = null;

        // Order matters: populateSpinnerList allocates and fills AccountNumbers, and
        // populateSpinner hands that array to the adapter, so swapping the calls would give the
        // adapter a null array.
        populateSpinnerList();
        populateSpinner();
        // The listener only records the position; nothing is fetched until the button is pressed.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                ItemIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Input is checked in a fixed order: an empty cheque number is reported first, then an
        // empty account list, and only then are requests started.
        BTN_ShowChequeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh non-cancellable progress dialog is built on each press, so a previous
                // press's dialog is not reused.
                myProgressDialog = new ProgressDialog(ChequeStatusActivity.this);
                myProgressDialog.setCancelable(false);
                myProgressDialog.setCanceledOnTouchOutside(false);
                LBL_ChequeStatus.setText("");
                // Trimming makes a number made only of spaces count as missing; the cheque number
                // is otherwise sent exactly as typed.
                if (TXT_ChequeNumber.getText().toString().trim().equals("")) {
                    LBL_ChequeStatus.setText("کاربر گرامی، شماره چک الزامی است.");
                } else if (myList.isEmpty()) {
                    // This branch stops the request when no accounts are stored, which keeps
                    // myList.get(ItemIndex) in getchequeStatus from running on an empty list.
                    LBL_ChequeStatus.setText("اطلاعاتی یافت نشد.");
                } else {
                    myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                    // Clearing the cheque result list before the new request stops rows from a
                    // previous lookup from mixing with the new reply.
                    chequeresultlistList.clear();
                    LBL_ChequeStatus.setText("");
                    // AsyncTask.execute runs onPreExecute synchronously on this thread, so nDialog
                    // is assigned and shown before getchequeStatus enqueues its call; the
                    // callbacks dismiss nDialog, so this line must stay before the call.
                    new NetCheck().execute();
                    getchequeStatus();
                }
            }
        });

        // The date field starts at today's Persian date; getPersianMonth is zero-based, hence the
        // +1. The four checks run in order and the last matching one wins: for month 3 and day 4,
        // the first writes 03/4, the second 3/04 and the third 03/04, which stays. Month 5 with
        // day 12 matches only the first (05/12), and month 11 with day 7 only the second (11/07).
        PersianCalendar persianCalendar = new PersianCalendar();
        if ((persianCalendar.getPersianMonth() + 1) < 10) {
            TXT_ChequeDate.setText(persianCalendar.getPersianYear() + "/0" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay());
        }
        if ((persianCalendar.getPersianDay()) < 10) {
            TXT_ChequeDate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth() + 1) + "/0" + persianCalendar.getPersianDay());
        }
        if ((persianCalendar.getPersianDay() < 10) && (persianCalendar.getPersianMonth() + 1 < 10)) {
            TXT_ChequeDate.setText(persianCalendar.getPersianYear() + "/0" + (persianCalendar.getPersianMonth() + 1) + "/0" + persianCalendar.getPersianDay());
        }
        // This branch covers the case where neither part needs padding, for example month 11 and
        // day 20 giving year/11/20.
        if ((persianCalendar.getPersianDay() >= 10) && (persianCalendar.getPersianMonth() + 1 >= 10)) {
            TXT_ChequeDate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay());
        }

        // The picker is built once here and shown again on each tap of the date image, so it opens
        // on today's date as set at creation rather than on the last chosen date.
        final com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialogdate;

        datePickerDialogdate = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // The picker reports monthOfYear zero-based, like PersianCalendar, so the same +1
                // and the same four padding checks apply: picking the 3rd of the second month runs
                // the first, second and third checks and ends as year/02/03.
                if ((monthOfYear + 1) < 10) {
                    TXT_ChequeDate.setText(year + "/0" + (monthOfYear + 1) + "/" + dayOfMonth);
                }
                if ((dayOfMonth) < 10) {
                    TXT_ChequeDate.setText(year + "/" + (monthOfYear + 1) + "/0" + dayOfMonth);
                }
                if ((dayOfMonth < 10) && (monthOfYear + 1 < 10)) {
                    TXT_ChequeDate.setText(year + "/0" + (monthOfYear + 1) + "/0" + dayOfMonth);
                }
                if ((dayOfMonth >= 10) && (monthOfYear + 1 >= 10)) {
                    TXT_ChequeDate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                }

            }
        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        // The date image opens the shared picker through the activity's fragment manager under the
        // tag tpd1.
        imgreceiveddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialogdate.show(getFragmentManager(), "tpd1");
            }
        });

    }

    /**
     * Only request code 1 with RESULT_OK changes the date; any other result leaves the field as it
     * was.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Integer myYear = -1;
                Integer myMonth = -1;
                Integer myDay = -1;
                // Each part falls back to 100 when its extra is missing, so an incomplete result
                // would still write a date built from 100 for the missing parts.
                myYear = data.getIntExtra("jYear", 100);
                myMonth = data.getIntExtra("jMonth", 100);
                myDay = data.getIntExtra("jDay", 100);
                // String.format with %2s right-aligns to width two with spaces, which replace
                // turns into zeros: month 5 gives " 5" and then "05", while 12 stays "12". The
                // year is written unpadded.
                TXT_ChequeDate.setText(myYear.toString() + "/" + String.format("%2s", myMonth.toString()).replace(' ', '0') + "/" + String.format("%2s", myDay.toString()).replace(' ', '0'));
            }
        }
    }

    /**
     * Builds the spinner from AccountNumbers, so it has to run after populateSpinnerList has
     * allocated that array.
     */
    private void populateSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, AccountNumbers);

        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        mySpinner.setAdapter(adapter);
    }

    /**
     * Reads every stored account by index from dbAccounts and fills myList and AccountNumbers side
     * by side, keeping the same index for the same account in both.
     */
    private void populateSpinnerList() {
        dbAccounts accounts = new dbAccounts(this);
        // When Count returns 0 both collections stay empty, the spinner shows nothing and the
        // button handler stops at its empty-list check.
        Integer tt = accounts.Count();
        AccountNumbers = new String[tt];
        for (int i = 0; i < tt; i++) {

            myList.add(new AccountsBuilder(accounts.tblAccount_ID(i), accounts.tbl_Account_AccountNumber(i), accounts.tbl_Account_AccountType(i)));
            // Each label joins the account type and number with an asterisk; a type "A" with
            // number "123" shows as A*123.
            AccountNumbers[i] = accounts.tbl_Account_AccountType(i) + "*" + accounts.tbl_Account_AccountNumber(i);
        }
    }

    /**
     * Shows the message as a long toast with a custom layout and the shared font, centred and
     * shifted 200 pixels down. It uses the application context, so it does not depend on this
     * activity's window.
     */
    public void showErrorAlert(String strError) {
        Context context2 = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.activity_error_message, null);

        TextView mytext = (TextView) customToastroot.findViewById(R.id.activity_error_message_txt);
        mytext.setTypeface(textfont);
        mytext.setText(strError);

        Toast customtoast = new Toast(context2);
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.CENTER, 0, 200);
        customtoast.setDuration(Toast.LENGTH_LONG);
        customtoast.show();
    }

    /**
     * Builds a ChequeStatus SOAP request from the three input fields and values kept in
     * AppInformation, sends it and returns the reply as text. The call blocks the calling thread
     * until the server answers or fails, and every failure comes back as a string starting with
     * the error prefix instead of an exception.
     */
    public String GetChequeStatus() {
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "ChequeStatus");
        //---------------------
        PropertyInfo pi5 = new PropertyInfo();
        // LoanKind is the only property sent as Integer; the rest, including the dates and the
        // sync flag, go as strings.
        pi5.setName("LoanKind");
        pi5.setValue(AppInformation.LoanKind);
        pi5.setType(Integer.class);
        request.addProperty(pi5);
        //---------------------
        PropertyInfo pi = new PropertyInfo();
        pi.setName("ChequeNumber");
        // Cheque number, bank name and date are read from the fields at call time, so edits made
        // after pressing the button but before this runs would be sent.
        pi.setValue(TXT_ChequeNumber.getText().toString());
        pi.setType(String.class);
        request.addProperty(pi);
        //---------------------
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("BankName");
        pi2.setValue(TXT_BankName.getText().toString());
        pi2.setType(String.class);
        request.addProperty(pi2);
        //---------------------
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ChequeDate");
        pi3.setValue(TXT_ChequeDate.getText().toString());
        pi3.setType(String.class);
        request.addProperty(pi3);
        //---------------------
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("PersonCode");
        // The server's PersonCode parameter is filled with the stored mobile value, not a separate
        // person code.
        pi4.setValue(AppInformation.tblPerson_Mobile);
        pi4.setType(String.class);
        request.addProperty(pi4);
        //---------------------
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("UserName");
        pi6.setValue(AppInformation.tblPerson_Username);
        pi6.setType(String.class);
        request.addProperty(pi6);
        //---------------------
        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("Password");
        pi7.setValue(AppInformation.tblPerson_Password);
        pi7.setType(String.class);
        request.addProperty(pi7);

        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        request.addProperty(piSync);

        // SOAP 1.1 with dotNet set makes ksoap2 serialize the request the way .NET web services
        // expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        String IsResponse = "";
        try {
            // The SOAP action is the shared action prefix plus the method name, matching the
            // operation name given to the SoapObject.
            androidHttpTransport.call(AppInformation.SOAP_ACTION + "ChequeStatus", envelope);
            // The reply is cast to SoapPrimitive, so a structured reply throws ClassCastException
            // here, which the catch below turns into an error string.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            IsResponse = response.toString();
        } catch (Exception exception) {
            // The error prefix written here is what GetChequeStatus_AsyncTask.onPostExecute checks
            // with startsWith to tell failures from real replies.
            IsResponse = "خطا! " + exception.toString();
        }
        return IsResponse;
    }

    /**
     * Drives the SOAP result onto the screen: onPreExecute shows myProgressDialog and
     * onPostExecute cancels it and turns the text in Return into a status sentence.
     */
    public class GetChequeStatus_AsyncTask extends AsyncTask<String, Void, Void> {
        String Return;

        @Override
        protected Void doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the background step, so the user cannot interact while
            // the lookup runs.
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            myProgressDialog.cancel();
            // Replies starting with the error prefix skip parsing and show the connection toast;
            // the literal "false" means the cheque was not found.
            if (!Return.startsWith("خطا")) {

                if (Return.equals("false")) {
                    LBL_ChequeStatus.setText("چک مورد نظر یافت نشد");
                } else {
                    try {
                        // The reply is split on semicolons, then its first part on colons. For
                        // "123:ABC:1;1402/05/10" the first part gives 123, ABC and status code 1,
                        // and the second part gives the date 1402/05/10.
                        String[] myStringArray = Return.split(";");
                        String DK1 = myStringArray[0];
                        String[] myStringArray2 = DK1.split(":");
                        Integer VazeiatCode = -1;
                        String Vazeiat = "";
                        // Status codes 0 to 6 each map to a fixed status text; any other code
                        // leaves Vazeiat empty, so the sentence ends without a status.
                        switch (myStringArray2[2]) {
                            case "0":
                                VazeiatCode = 6;
                                Vazeiat = "نزد صندوق";
                                break;
                            case "1":
                                VazeiatCode = 4;
                                Vazeiat = "وصول شده";
                                break;

                            case "2":
                                VazeiatCode = 4;
                                Vazeiat = "برگشتی";
                                break;
                            case "3":
                                VazeiatCode = 3;
                                Vazeiat = "ارسال شده به بانک";
                                break;
                            case "4":
                                VazeiatCode = 3;
                                Vazeiat = "ارسال شده به بانک";
                                break;
                            case "5":
                                VazeiatCode = 3;
                                Vazeiat = "نزد صندوق";
                                break;
                            case "6":
                                VazeiatCode = 5;
                                Vazeiat = "عودت به شخص";
                                break;

                        }
                        // The sentence puts together the first two colon fields, the date part and
                        // the status text; with the example above it lists cheque 123 ABC, date
                        // 1402/05/10 and the text for code 1.
                        LBL_ChequeStatus.setText("چک شماره " + myStringArray2[0] + " " + myStringArray2[1] + " تاریخ " + myStringArray[1] + " " + Vazeiat);
                    } catch (Exception exception) {
                        // Any parse failure, for example a reply with fewer than three colon
                        // fields or no semicolon part, lands here: the toast asks the user to
                        // retry and the label shows an ellipsis.
                        showErrorAlert(
                                "خطا در برقراری اتصال . لطفا مجددا تلاش نمایید"
                        );
                        LBL_ChequeStatus.setText("...");
                    }
                }
            } else {
                // Failed SOAP calls only show the toast; the label keeps whatever it held before.
                showErrorAlert(
                        "خطا در برقراری اتصال . لطفا مجددا تلاش نمایید"
                );
            }
        }
    }

    /**
     * Only onPreExecute does visible work: it creates and shows nDialog, which the Retrofit
     * callbacks later dismiss.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(ChequeStatusActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key may dismiss the dialog but a touch outside it may not.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return null;
        }
    }

    /**
     * Results of the Retrofit lookup: the top-level reply, its cheque rows and each row's status
     * history are copied here with null text replaced by empty strings.
     */
    List<Chequelist> chequelistList;
    List<Chequeresultlist> chequeresultlistList;
    List<Bankchequelist> bankchequelistList;
    List<Citychequelist> citychequelistList;
    List<TblChequeStatuseschequelist> tblChequeStatuseschequelistList;
    List<Showchequelist> showchequelistList;

    /**
     * Sends the status lookup asynchronously and handles the reply in callbacks on the main
     * thread, where they may touch views directly. The request carries a key, the loan kind as
     * text, the ID of the account at spinner position ItemIndex and the cheque number as typed.
     * The caller must have run NetCheck first so nDialog is set.
     */
    public void getchequeStatus() {
        // A new client is built per call with 1000-second connect and read timeouts, about 16.7
        // minutes each, so a silent server keeps nDialog up that long before onFailure runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        // CREATE RETROFIT
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apichequestatus.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // CREATE INSTANCE FOR OUR INTERFACE
        Apichequestatus api = retrofit.create(Apichequestatus.class);
        // BUILD THE REQUEST
        Call<Chequelist> call = api.getchequeStatus("YOUR_API_KEY",
                "" + AppInformation.LoanKind,
                "" + myList.get(ItemIndex).GetAccount_ID(),
                TXT_ChequeNumber.getText().toString());

        // SEND THE REQUEST ASYNCHRONOUSLY
        call.enqueue(new Callback<Chequelist>() {
            @Override
            public void onResponse(Call<Chequelist> call, Response<Chequelist> response) {
                // Once the activity is finishing, the reply is dropped so no dialog or view of a
                // closing screen is touched.
                if (isFinishing()) return;

                // isSuccessful covers HTTP 2xx codes only; any other code goes to the retry dialog
                // below rather than to onFailure.
                if (response.isSuccessful()) {
                    Chequelist datalogin = response.body();

                    // The list is cleared before the add, so it holds only the top-level reply of
                    // the latest successful call.
                    chequelistList.clear();

                    // Null text fields become empty strings before copying, so later code can use
                    // them as strings without null checks.
                    if (datalogin.getId() == null) {
                        datalogin.setId("");
                    }
                    if (datalogin.getDateTime() == null) {
                        datalogin.setDateTime("");
                    }
                    if (datalogin.getStatus() == null) {
                        datalogin.setStatus("");
                    }
                    if (datalogin.getKind() == null) {
                        datalogin.setKind("");
                    }
                    if (datalogin.getError() == null) {
                        datalogin.setError("");
                    }
                    if (datalogin.getResult() == null) {
                        datalogin.setResult(null);
                    }
                    chequelistList.add(new Chequelist(
                            datalogin.getId(),
                            datalogin.getDateTime(),
                            datalogin.getStatus(),
                            datalogin.getKind(),
                            datalogin.getError(),
                            datalogin.getResult()));

                    // Only a non-null result list is walked; a missing one is reported as no data
                    // found below.
                    if (datalogin.getResult() != null) {
                        int t = datalogin.getResult().size();
                        List<Chequeresultlist> result = datalogin.getResult();
                        chequeresultlistList.clear();
                        // Each cheque row is normalised the same way, with null text replaced by
                        // an empty string, and then copied into chequeresultlistList.
                        for (Chequeresultlist resultchequelist : result) {

                            if (resultchequelist.getTblCheque_ID() == null) {
                                resultchequelist.setTblCheque_ID("");
                            }
                            if (resultchequelist.getTblCheque_Code() == null) {
                                resultchequelist.setTblCheque_Code("");
                            }
                            if (resultchequelist.getTblCheque_Number() == null) {
                                resultchequelist.setTblCheque_Number("");
                            }
                            if (resultchequelist.getTblCheque__tblCity_ID() == null) {
                                resultchequelist.setTblCheque__tblCity_ID("");
                            }
                            if (resultchequelist.getTblCheque_AreaCode() == null) {
                                resultchequelist.setTblCheque_AreaCode("");
                            }
                            if (resultchequelist.getTblCheque_CurrentAccount() == null) {
                                resultchequelist.setTblCheque_CurrentAccount("");
                            }
                            if (resultchequelist.getTblCheque__tblBank_ID() == null) {
                                resultchequelist.setTblCheque__tblBank_ID("");
                            }
                            if (resultchequelist.getTblCheque_BranchName() == null) {
                                resultchequelist.setTblCheque_BranchName("");
                            }
                            if (resultchequelist.getTblCheque_BranchCode() == null) {
                                resultchequelist.setTblCheque_BranchCode("");
                            }
                            if (resultchequelist.getTblCheque_Amount() == null) {
                                resultchequelist.setTblCheque_Amount("");
                            }
                            if (resultchequelist.getTblCheque_DueDate() == null) {
                                resultchequelist.setTblCheque_DueDate("");
                            }
                            if (resultchequelist.getTblCheque__tblAccount_ID_Deliver() == null) {
                                resultchequelist.setTblCheque__tblAccount_ID_Deliver("");
                            }
                            if (resultchequelist.getTblCheque__tblAccountTopic_ID_Deliver() == null) {
                                resultchequelist.setTblCheque__tblAccountTopic_ID_Deliver("");
                            }
                            if (resultchequelist.getTblCheque_DeliveryDate() == null) {
                                resultchequelist.setTblCheque_DeliveryDate("");
                            }
                            if (resultchequelist.getTblCheque_ProtestType() == null) {
                                resultchequelist.setTblCheque_ProtestType("");
                            }
                            if (resultchequelist.getTblCheque_RecoveryType() == null) {
                                resultchequelist.setTblCheque_RecoveryType("");
                            }
                            if (resultchequelist.getTblCheque__tblAccount_ID_Recovery() == null) {
                                resultchequelist.setTblCheque__tblAccount_ID_Recovery("");
                            }
                            if (resultchequelist.getTblCheque__tblAccountTopic_ID_Recovery() == null) {
                                resultchequelist.setTblCheque__tblAccountTopic_ID_Recovery("");
                            }
                            if (resultchequelist.getTblCheque_Description() == null) {
                                resultchequelist.setTblCheque_Description("");
                            }
                            if (resultchequelist.getTblCheque_SystemDate() == null) {
                                resultchequelist.setTblCheque_SystemDate("");
                            }
                            if (resultchequelist.getTblCheque_RelationType_Site() == null) {
                                resultchequelist.setTblCheque_RelationType_Site("");
                            }
                            if (resultchequelist.getTblCheque_CreationDate_Shamsi() == null) {
                                resultchequelist.setTblCheque_CreationDate_Shamsi("");
                            }
                            if (resultchequelist.getTblCheque_CreationDate_Miladi() == null) {
                                resultchequelist.setTblCheque_CreationDate_Miladi("");
                            }
                            if (resultchequelist.getTblCheque_EditionDate() == null) {
                                resultchequelist.setTblCheque_EditionDate("");
                            }
                            if (resultchequelist.getTblCheque__tblUser_ID_Editor() == null) {
                                resultchequelist.setTblCheque__tblUser_ID_Editor("");
                            }
                            if (resultchequelist.getTblCheque__tblUser_ID_Creator() == null) {
                                resultchequelist.setTblCheque__tblUser_ID_Creator("");
                            }

                            if (resultchequelist.getTblCheque_CurrentYearCheque() == null) {
                                resultchequelist.setTblCheque_CurrentYearCheque("");
                            }
                            if (resultchequelist.getTblCheque_Series() == null) {
                                resultchequelist.setTblCheque_Series("");
                            }
                            if (resultchequelist.getTblCheque_SayadiNumber() == null) {
                                resultchequelist.setTblCheque_SayadiNumber("");
                            }
                            if (resultchequelist.getTblCheque_FeesOfRecover() == null) {
                                resultchequelist.setTblCheque_FeesOfRecover("");
                            }
                            if (resultchequelist.getTblCheque__tblPerson_ID_Deliver() == null) {
                                resultchequelist.setTblCheque__tblPerson_ID_Deliver("");
                            }
                            if (resultchequelist.getTblCheque_PersonFullName_Deliver() == null) {
                                resultchequelist.setTblCheque_PersonFullName_Deliver("");
                            }
                            // The nested bank, city and status objects are passed on as they are,
                            // so they can still be null in the copy.
                            if (resultchequelist.getBank() == null) {
                                resultchequelist.setBank(null);
                            }
                            if (resultchequelist.getCity() == null) {
                                resultchequelist.setCity(null);
                            }
                            if (resultchequelist.getTblChequeStatuses() == null) {
                                resultchequelist.setTblChequeStatuses(null);
                            }

                            chequeresultlistList.add(new Chequeresultlist(
                                    resultchequelist.getTblCheque_ID(),
                                    resultchequelist.getTblCheque_Code(),
                                    resultchequelist.getTblCheque_Number(),
                                    resultchequelist.getTblCheque__tblCity_ID(),
                                    resultchequelist.getTblCheque_AreaCode(),
                                    resultchequelist.getTblCheque_CurrentAccount(),
                                    resultchequelist.getTblCheque__tblBank_ID(),
                                    resultchequelist.getTblCheque_BranchName(),
                                    resultchequelist.getTblCheque_BranchCode(),
                                    resultchequelist.getTblCheque_DueDate(),
                                    resultchequelist.getTblCheque_Amount(),
                                    resultchequelist.getTblCheque__tblAccount_ID_Deliver(),
                                    resultchequelist.getTblCheque__tblAccountTopic_ID_Deliver(),
                                    resultchequelist.getTblCheque_DeliveryDate(),
                                    resultchequelist.getTblCheque_ProtestType(),
                                    resultchequelist.getTblCheque_RecoveryType(),
                                    resultchequelist.getTblCheque__tblAccount_ID_Recovery(),
                                    resultchequelist.getTblCheque__tblAccountTopic_ID_Recovery(),
                                    resultchequelist.getTblCheque_Description(),
                                    resultchequelist.getTblCheque_RelationType_Site(),
                                    resultchequelist.getTblCheque_SystemDate(),
                                    resultchequelist.getTblCheque_CreationDate_Shamsi(),
                                    resultchequelist.getTblCheque_CreationDate_Miladi(),
                                    resultchequelist.getTblCheque_EditionDate(),
                                    resultchequelist.getTblCheque__tblUser_ID_Creator(),
                                    resultchequelist.getTblCheque__tblUser_ID_Editor(),
                                    resultchequelist.getTblCheque_CurrentYearCheque(),
                                    resultchequelist.getTblCheque_Series(),
                                    resultchequelist.getTblCheque_SayadiNumber(),
                                    resultchequelist.getTblCheque_FeesOfRecover(),
                                    resultchequelist.getTblCheque__tblPerson_ID_Deliver(),
                                    resultchequelist.getTblCheque_PersonFullName_Deliver(),
                                    resultchequelist.getBank(),
                                    resultchequelist.getCity(),
                                    resultchequelist.getTblChequeStatuses()));

                            // A row's status history is processed only when it is present; an
                            // empty list gives y of 0, the loop does not run and the label keeps
                            // the text set on the button press.
                            if (resultchequelist.getTblChequeStatuses() != null) {
                                int y = resultchequelist.getTblChequeStatuses().size();
                                datalogin.getResult();
                                List<TblChequeStatuseschequelist> resulttblChequeStatuseschequelists = resultchequelist.getTblChequeStatuses();
                                // k counts entries from 1, so k equals y exactly on the final
                                // entry.
                                int k = 0;
                                chequeresultlistList.clear();
                                for (TblChequeStatuseschequelist restblChequeStatus : resulttblChequeStatuseschequelists) {
                                    k = k + 1;

                                    // Each status entry gets the same null-to-empty treatment
                                    // before it is copied into tblChequeStatuseschequelistList.
                                    if (restblChequeStatus.getTblChequeStatus_ID() == null) {
                                        restblChequeStatus.setTblChequeStatus_ID("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus__tblCheque_ID() == null) {
                                        restblChequeStatus.setTblChequeStatus__tblCheque_ID("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_SentDate() == null) {
                                        restblChequeStatus.setTblChequeStatus_SentDate("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_ResultDate() == null) {
                                        restblChequeStatus.setTblChequeStatus_ResultDate("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_ReturnPersonDate() == null) {
                                        restblChequeStatus.setTblChequeStatus_ReturnPersonDate("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_CurrentStatus() == null) {
                                        restblChequeStatus.setTblChequeStatus_CurrentStatus("");
                                    }
                                    if (restblChequeStatus.getStatus() == null) {
                                        restblChequeStatus.setStatus("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_RelationType_SMS() == null) {
                                        restblChequeStatus.setTblChequeStatus_RelationType_SMS("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_RelationType_Site() == null) {
                                        restblChequeStatus.setTblChequeStatus_RelationType_Site("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_SystemDate() == null) {
                                        restblChequeStatus.setTblChequeStatus_SystemDate("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_CreationDate_Shamsi() == null) {
                                        restblChequeStatus.setTblChequeStatus_CreationDate_Shamsi("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_CreationDate_Miladi() == null) {
                                        restblChequeStatus.setTblChequeStatus_CreationDate_Miladi("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus_EditionDate() == null) {
                                        restblChequeStatus.setTblChequeStatus_EditionDate("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus__tblUser_ID_Creator() == null) {
                                        restblChequeStatus.setTblChequeStatus__tblUser_ID_Creator("");
                                    }
                                    if (restblChequeStatus.getTblChequeStatus__tblUser_ID_Editor() == null) {
                                        restblChequeStatus.setTblChequeStatus__tblUser_ID_Editor("");
                                    }
                                    tblChequeStatuseschequelistList.add(new TblChequeStatuseschequelist(
                                            restblChequeStatus.getTblChequeStatus_ID(),
                                            restblChequeStatus.getTblChequeStatus__tblCheque_ID(),
                                            restblChequeStatus.getTblChequeStatus_SentDate(),
                                            restblChequeStatus.getTblChequeStatus_ResultDate(),
                                            restblChequeStatus.getTblChequeStatus_ReturnPersonDate(),
                                            restblChequeStatus.getTblChequeStatus_CurrentStatus(),
                                            restblChequeStatus.getStatus(),
                                            restblChequeStatus.getTblChequeStatus_RelationType_SMS(),
                                            restblChequeStatus.getTblChequeStatus_RelationType_Site(),
                                            restblChequeStatus.getTblChequeStatus_SystemDate(),
                                            restblChequeStatus.getTblChequeStatus_CreationDate_Shamsi(),
                                            restblChequeStatus.getTblChequeStatus_CreationDate_Miladi(),
                                            restblChequeStatus.getTblChequeStatus_EditionDate(),
                                            restblChequeStatus.getTblChequeStatus__tblUser_ID_Creator(),
                                            restblChequeStatus.getTblChequeStatus__tblUser_ID_Editor()
                                    ));

                                    // the last status entry is the current one
                                    if (k == y) {
                                        // With three status entries y is 3 and the third entry's
                                        // status text is shown. If several cheque rows come back,
                                        // each row's last entry is written in turn, so the label
                                        // ends with the last row's final status.
                                        String result2 = restblChequeStatus.getStatus();
                                        LBL_ChequeStatus.setText(result2);
                                    }
                                }
                            }

                        }

                        // nDialog is dismissed only after every row has been processed, so it
                        // stays up while the label is being filled.
                        nDialog.dismiss();
                    } else {
                        // A successful reply with no result list is shown as a no-data toast, and
                        // the progress dialog is closed.
                        showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();
                    }
                } else {
                    // HANDLE REQUEST ERRORS

                    nDialog.dismiss();
                    // A non-2xx reply closes the progress dialog and offers a retry dialog that
                    // has to be answered with one of its buttons.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChequeStatusActivity.this);

                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the button's order: NetCheck first so a new nDialog
                            // exists, then a fresh request with the current fields and spinner
                            // position.
                            new NetCheck().execute();
                            getchequeStatus();
                        }
                    });


                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only closes the dialog; the label and lists keep their
                            // previous contents.
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // The flags are set after show on the same dialog instance, so back and
                    // outside touches are blocked while it is visible.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);


                }
            }

            @Override
            public void onFailure(Call<Chequelist> call, Throwable t) {
                // Network-level failures, such as timeouts or no connection, end here instead of
                // in onResponse; the same finishing check applies.
                if (isFinishing()) return;
                // HANDLE NETWORK ERRORS
                nDialog.dismiss();
                // This builds the same retry dialog as the non-2xx branch, with the same retry
                // order and a decline button that only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(ChequeStatusActivity.this);

                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getchequeStatus();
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

}
