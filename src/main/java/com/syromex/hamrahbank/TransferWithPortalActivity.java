/*
 * Runs a money transfer from the app to a destination account through an external payment gateway
 * page opened in the browser. The user enters an amount and an account number. The check button
 * runs getOneAccount and then getperson, which fill the holder's name label. Tapping the gateway
 * row runs getAllPortalsanbox, which fills a picker dialog. The transfer button checks all inputs,
 * then asks the chosen gateway service for a payment URL and opens it. InsertPaymentRequest and
 * inquiryPaymentReq form a second path: the first saves a pending row to the local payment log and
 * opens the portal, and onResume later asks the server for the result and updates that row. Each
 * request is preceded by `new NetCheck().execute()`, which creates the shared progress dialog
 * `nDialog` that the response callbacks dismiss, so that call has to come before the request.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransferWithPortalActivity  extends AppCompatActivity {
    EditText edamounttransfer, ednumberaccounttransfer , eddescriptiontransfer;
    TextView tvnameaccounttransfer,tvselectportaltransfer;
    TextView TXT_Port;

    Button btntransfer, btnvalidaccounttransfer;
    LinearLayout layoutselectportaltransfer;
    ImageView imgback;
    /**
     * Posts UI work from OkHttp 2 callbacks, which run on a background thread, back to the main
     * thread. Retrofit callbacks on Android already arrive on the main thread and touch views
     * directly.
     */
    private Handler mHandler;
    /**
     * Replaced by every NetCheck run. A dismiss call only reaches the dialog from the most recent
     * run, so any earlier dialog must be dismissed before a new NetCheck starts.
     */
    public ProgressDialog nDialog;
    private PortsanboxAdapter portsanboxAdapter;
    /**
     * Local row id returned by `dbPaymentLog.insert` in InsertPaymentRequest. onResume runs an
     * inquiry only when this is positive and `guid` is non-empty.
     */
    long Payment_ID;
    /**
     * In-memory copy of the log entry built when the payment request is inserted.
     * inquiryPaymentReq sets the reference and status on it alongside the row it read back from
     * the database.
     */
    PaymentLogBuilder _paymentasl;
    PaymentLogBuilder _payment1;
    public AlertDialog.Builder alertDialogselectbank;
    public AlertDialog alertselectbank;
    List<LoanPortBuilder> myListPort;
    /**
     * Backing list for the gateway picker's adapter. getAllPortalsanbox clears and refills it, and
     * the item click listener reads `bankName` from it by position, so its order must match the
     * list view.
     */
    ArrayList<GetAllPortresultlist> portlistsandbox;
    ListView lstselectbank;
    RequestQueue r;
    Map<String,String> params = new HashMap<String,String>();
    AlertDialog dialogerrorserver;

    /**
     * Holds the last raw response body from an OkHttp call, or the exception text when the call
     * failed.
     */
    String responseXML;
    /**
     * Text under the root element's `content` key, parsed on the OkHttp thread. checkvalidaccount
     * reads it later inside a posted Runnable, so the field carries the value across threads.
     */
    String strmessage = "";
    List<OneAccountlist> accountlistList;
    List<Personlist> personlistList;
    /**
     * checkvalidaccount compares this with 1399 after a successful lookup. On a match it clears
     * the form and sets the flag back to 0.
     */
    int flagtransfer = 0;
    String accountID_From = "";
    String accountID_To = "";
    String accountCode = "";
    String BankName = "";
    String BankID = "";
    /**
     * Server GUID for the pending payment. InsertPaymentRequest sets it on success and
     * inquiryPaymentReq clears it. A non-empty value makes onResume query the payment status.
     */
    String guid= "";
    Spinner mySpinnerPort;
    /**
     * The destination `tblAccount_ID` that getOneAccount stores after an active account is found.
     * The transfer button passes it to the gateway calls in place of the typed account code.
     */
    String AccountIDTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_with_portal);
        // Bound to the main looper so Runnables posted from network threads can create dialogs and
        // change views.
        mHandler = new Handler(Looper.getMainLooper());
        personlistList = new ArrayList<Personlist>();
        accountlistList = new ArrayList<OneAccountlist>();
        imgback = (ImageView)findViewById(R.id.imgback);
        ednumberaccounttransfer = (EditText) findViewById(R.id.ednumberaccounttransfer);
        edamounttransfer = (EditText) findViewById(R.id.edamounttransfer);
        eddescriptiontransfer = (EditText) findViewById(R.id.eddescriptiontransfer);
        tvnameaccounttransfer = (TextView) findViewById(R.id.tvnameaccounttransfer);
        tvselectportaltransfer = (TextView) findViewById(R.id.tvportaltransfer);
        btntransfer = (Button) findViewById(R.id.btntransfer);
        btnvalidaccounttransfer = (Button) findViewById(R.id.btnvalidaccounttransfer);
        layoutselectportaltransfer = (LinearLayout) findViewById(R.id.layoutselectportaltransfer);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any edit to the account number clears the holder's name label. The transfer button
        // requires a non-empty label, so changing the number forces the user to run the account
        // check again before sending.
        ednumberaccounttransfer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        tvnameaccounttransfer.setText("");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvnameaccounttransfer.setText("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        tvnameaccounttransfer.setText("");
                    }
                });


        // Checks run in a fixed order and each failure shows its own toast. The order is: amount
        // not empty or literally "0", amount above 99, account number present, name label filled
        // by a successful lookup, gateway chosen. Example: "۱٬۲۰۰" normalizes to "1,200", becomes
        // 1200 once commas are removed, and passes the above-99 check, while "99" stops at that
        // check with the below-100 message.
        btntransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact strings "" and "0" are caught here. Input such as "00" passes
                // this check and is then rejected by the numeric check below, because it parses to
                // 0.
                if ((edamounttransfer.getText().toString().equals("0") || edamounttransfer.getText().toString().equals(""))){
                    Toast.makeText(TransferWithPortalActivity.this, "مبلغ نمی تواند خالی یا صفر باشد.", Toast.LENGTH_LONG).show();
                }else{
                    // Persian digits become ASCII digits, the Arabic thousands separator becomes a
                    // comma and the Unicode minus becomes a hyphen, then all commas are stripped.
                    // This undoes the grouping that the amount watcher adds, so `Long.parseLong`
                    // sees plain digits.
                    if (Long.parseLong(edamounttransfer.getText().toString().replace("۰","0").replace("۱","1").replace("۲","2").replace("۳","3").replace("۴","4").replace("۵","5").replace("۶","6").replace("۷","7").replace("۸","8").replace("۹","9").replace("٬",",").replace("−","-").replaceAll(",","")) > 99) {
                        if (!ednumberaccounttransfer.getText().toString().equals("")){
                            if (!tvnameaccounttransfer.getText().toString().equals("")) {
                                if (!tvselectportaltransfer.getText().toString().trim().equals("")) {

                                    // The same normalization again, so the gateway receives the
                                    // amount as plain ASCII digits with no grouping, for example
                                    // "1200".
                                    String amount = edamounttransfer.getText().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-").replaceAll(",", "");
                                    // The gateway is picked by comparing the label text, which the
                                    // picker sets from a port's `bankName`, with two fixed names.
                                    // If the label matches neither name, nothing is sent. In both
                                    // branches NetCheck runs first so that `nDialog` exists before
                                    // the callback dismisses it.
                                    if (tvselectportaltransfer.getText().toString().equals("زرین پال")) {
                                        new NetCheck().execute();
                                        getPortalBankzarin(AccountIDTo,amount);
                                    }
                                    if (tvselectportaltransfer.getText().toString().equals("رایان پی")) {
                                        new NetCheck().execute();
                                        getPortalBankrayanpay(AccountIDTo,amount);
                                    }
                                } else {
                                    Toast.makeText(TransferWithPortalActivity.this, "یک درگاه انتخاب کنید.", Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(TransferWithPortalActivity.this, "دکمه بررسی شماره حساب را  بزنید.", Toast.LENGTH_LONG).show();

                            }
                        }else {
                            Toast.makeText(TransferWithPortalActivity.this, "شماره حساب مقصد را وارد کنید.", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(TransferWithPortalActivity.this,"مبلغ نمی تواند کمتر از 100 ریال باشد.",Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        // Regroups the amount into thousands as the user types. The transfer button and the
        // gateway calls strip the commas again before use.
        edamounttransfer.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!edamounttransfer.getText().toString().trim().equals("")){
                        String str = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");

                    }
                }
                catch (Exception e) {
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // `setText` below would fire this watcher again and recurse without end, so the
                // watcher is detached for the rewrite. It is re-attached at the end, after the
                // catch, so a parse failure does not leave it detached.
                edamounttransfer.removeTextChangedListener(this);

                try {
                    // Example: typing "۱۲۳۴۵" gives "12345", which parses to 12345 and is shown as
                    // "12,345". Adding a "6" gives "12,3456", which becomes 123456 once commas are
                    // removed and is shown as "123,456".
                    String originalString = editable.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    longval = Long.parseLong(originalString);
                    // The US locale fixes a comma as the grouping character and ASCII digits in
                    // the output. That matches the comma removal done everywhere the amount is
                    // read back.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);
                    edamounttransfer.setText(formattedString);
                    // Replacing the text would otherwise move the cursor, so it is put back at the
                    // end for continued typing.
                    edamounttransfer.setSelection(edamounttransfer.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                edamounttransfer.addTextChangedListener(this);
            }
        });

        // Looks up the typed destination account. Digits are normalized to ASCII but separators
        // are not stripped. The progress dialog is shown first because getOneAccount, and
        // getperson after it, dismiss `nDialog`.
        btnvalidaccounttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ednumberaccounttransfer.getText().toString().equals("")){
                    Toast.makeText(TransferWithPortalActivity.this, " شماره حساب مقصد نباید خالی باشد.", Toast.LENGTH_LONG).show();

                }
                else {
                    // The Arabic separator is not mapped here, unlike the amount, so the code is
                    // sent with any other characters left as typed.
                    String accountcode = ednumberaccounttransfer.getText().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");
                    new TransferWithPortalActivity.NetCheck().execute();

                    getOneAccount(accountcode);



                }
            }
        });
        // Tapping the gateway row fetches the list of gateways from the server. The picker dialog
        // only opens once that response arrives with at least one entry.
        layoutselectportaltransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TransferWithPortalActivity.NetCheck().execute();
                getAllPortalsanbox();
            }
        });



        // The picker dialog is built once and reused. Its list view is bound to `portlistsandbox`,
        // which getAllPortalsanbox refills before each show.
        alertDialogselectbank = new AlertDialog.Builder(this,R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.alertselectbank, null);
        alertDialogselectbank.setView(view);
        lstselectbank = (ListView) view.findViewById(R.id.lstselectbank);
        portlistsandbox = new ArrayList<GetAllPortresultlist>();
        portsanboxAdapter = new PortsanboxAdapter(this, R.layout.customportbank, portlistsandbox);
        lstselectbank.setAdapter(portsanboxAdapter);
        alertselectbank = alertDialogselectbank.create();
        // Touching outside does not close the picker. It closes through its close button or by
        // choosing an item.
        alertselectbank.setCanceledOnTouchOutside(false);
        Button btncloseselectbank = (Button) view.findViewById(R.id.btncloseselectbank);
        btncloseselectbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectbank.cancel();
            }
        });

        // The chosen bank name is written to the gateway label. That text is what the transfer
        // button later compares to decide which gateway service to call.
        lstselectbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvselectportaltransfer.setText(portlistsandbox.get(position).bankName);
                alertselectbank.cancel();
            }
        });
        layoutselectportaltransfer = (LinearLayout) findViewById(R.id.layoutselectportaltransfer);

    }
    private ArrayAdapter selectbankAdapter;

    /**
     * Looks up an account by code with a GET to `GetAccountInfo`, passing `kind`, the code and the
     * sync value. The reply is XML whose text is either "-1", "0" or "Error" for an invalid
     * account, or "name:id". Example: content "NAME:57" sets `accountID_To` to "57", shows "NAME"
     * in the label and stores the code in `accountCode`.
     */
    public void checkvalidaccount(String tblAccount_Code, final int kind) {
        final HttpUrl url = HttpUrl.parse(AppInformation.URL11 + "/GetAccountInfo").newBuilder()
                .addQueryParameter("kind", String.valueOf(kind))
                .addQueryParameter("tblAccount_Code", tblAccount_Code)
                .addQueryParameter("Sync", AppInformation.LoanSync)
                .build();
        final OkHttpClient client = new OkHttpClient();
        // Host names are checked by delegating to the platform's default HTTPS verifier.
        client.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String arg0, SSLSession arg1) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
            }
        });

        new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("message", "message").build();
        Request request = new Request.Builder().url(url.toString()).get().build();

        // The call is asynchronous. Both callbacks run on an OkHttp worker thread, so every dialog
        // or view change goes through `mHandler`.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a transport failure the exception text is kept, and the main thread shows a
                // dialog. Its retry button shows a new progress dialog and repeats this same
                // lookup with the same arguments, and its other button just closes the dialog.
                responseXML = e.toString();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                checkvalidaccount(tblAccount_Code,kind);
                            }
                        });
                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        // Back and outside touches do not close this dialog, so the user has to
                        // answer retry or decline.
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });


            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the worker thread and converted to JSON. The nested try
                // blocks print and swallow parse errors, so the posted Runnable still runs
                // afterwards.
                responseXML = response.body().string();
                JSONObject jsonObject = convertXmlToJson(responseXML);
                JSONObject strJsonObj = null;
                try {
                    strJsonObj = jsonObject.getJSONObject("string");
                    try {
                        strmessage = strJsonObj.getString("content");
                        nDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // These three values mean no usable account. Any other value is expected
                        // to contain a colon separating the holder's name from the account id.
                        if (strmessage.equals("-1") || strmessage.equals("0") || strmessage.equals("Error")) {
                            Toast.makeText(TransferWithPortalActivity.this , "شماره حساب مقصد نامعتبر است.", Toast.LENGTH_LONG).show();
                        } else {
                            String ssrt = strmessage;
                            String[] resultSet = strmessage.split(":");
                            accountID_To = resultSet[1];
                            tvnameaccounttransfer.setText(resultSet[0]);
                            accountCode = tblAccount_Code;
                            // The 1399 flag makes a successful lookup reset the whole form,
                            // including the chosen gateway and the amount, and then lowers the
                            // flag to 0.
                            if (flagtransfer == 1399) {
                                tvnameaccounttransfer.setText("");
                                tvselectportaltransfer.setText("");
                                edamounttransfer.setText("");
                                ednumberaccounttransfer.setText("");
                                flagtransfer = 0;
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Registers a payment request on the server. The call passes login credentials with Persian
     * digits normalized, the loan kind, the sync value, the destination account, the amount and
     * the bank id. On success the server's reply is used as a GUID: a pending row is saved to the
     * local payment log and the portal page opens in the browser. onResume then finishes the flow
     * through inquiryPaymentReq.
     */
    public void InsertPaymentRequest(final String accountid,final String accountcode,final String amount,final String bankid) {
        final String Sync = AppInformation.LoanSync.replaceAll("&", "%26");
        final String username = AppInformation.tblPerson_Username.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
        final String pass = AppInformation.tblPerson_Password.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
        // `HttpUrl` builds and percent-encodes each query parameter itself, which is why the raw
        // `LoanSync` value is passed here.
        final HttpUrl url = HttpUrl.parse(AppInformation.URL11 + "/insertPaymentRequest").newBuilder()
                .addQueryParameter("LoanKind", String.valueOf(AppInformation.LoanKind))
                .addQueryParameter("UserName", username)
                .addQueryParameter("Password", pass)
                .addQueryParameter("Sync", AppInformation.LoanSync)
                .addQueryParameter("accountid", accountid)
                .addQueryParameter("accountCode", accountcode)
                .addQueryParameter("amount", amount)
                .addQueryParameter("bankId", bankid)
                .build();
        final OkHttpClient client = new OkHttpClient();
        client.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String arg0, SSLSession arg1) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
            }
        });

        new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("message", "message").build();
        Request request = new Request.Builder().url(url.toString()).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                InsertPaymentRequest(accountid,accountcode,amount,bankid);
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

            @Override
            public void onResponse(Response response) throws IOException {
                // Parse errors at this stage are only printed. The posted Runnable parses the same
                // JSON object again on the main thread and reports failures to the user there.
                responseXML = response.body().string();
                JSONObject jsonObject = convertXmlToJson(responseXML);
                JSONObject strJsonObj = null;
                try {
                    strJsonObj = jsonObject.getJSONObject("string");
                    try {
                        strmessage = strJsonObj.getString("content");
                        nDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject strJsonObj = null;
                        try {
                            strJsonObj = jsonObject.getJSONObject("string");
                            String myJsonStr_;
                            try {
                                myJsonStr_ = strJsonObj.getString("content");
                                // A body of `[{"Column1":null}]`, `[]` or blank text counts as a
                                // connection problem, and only a toast is shown.
                                if (myJsonStr_.toString().trim().equals("[{\"Column1\":null}]")) {
                                    nDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                                } else {
                                    if (myJsonStr_.toString().trim().equals("[]") || myJsonStr_.toString().trim().equals("")) {
                                        nDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                                    } else {
                                        nDialog.dismiss();
                                        guid = myJsonStr_;
                                        if (guid.equals("")) {
                                            showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
                                        } else {
                                            // Codes -1 to -4 mean, in order: request not allowed,
                                            // wrong username or password, no internet gateway, and
                                            // a save error. Any other text is taken as the GUID of
                                            // the new request.
                                            switch (guid) {
                                                case "-1":
                                                    showErrorAlert("درخواست غیر مجاز !");
                                                    break;
                                                case "-2":
                                                    showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                                                    break;
                                                case "-3":
                                                    showErrorAlert("درگاه اینترنتی وجود ندارد !");
                                                    break;
                                                case "-4":
                                                    showErrorAlert("خطا در ثبت اطلاعات لطفا مجددا تلاش نمایید !");
                                                    break;
                                                default:
                                                    dbPerson dbPerson = new dbPerson(TransferWithPortalActivity.this);
                                                    JDF jdf = new JDF();
                                                    Time time = new Time();
                                                    time.setToNow();
                                                    _paymentasl = new PaymentLogBuilder();
                                                    // The log entry starts with type "deposit to
                                                    // account", status "awaiting payment" and reference
                                                    // "0". inquiryPaymentReq later replaces the status
                                                    // and reference with the server's answer.
                                                    _paymentasl.setTblPaymentLog_GhName(dbPerson.tblPerson_LoanName(0));
                                                    _paymentasl.setTblPaymentLog_GUID(guid);
                                                    _paymentasl.setTblPaymentLog_Type("واریز به حساب");
                                                    _paymentasl.setTblPaymentLog_Account(accountcode);
                                                    _paymentasl.setTblPaymentLog_Amount(amount);
                                                    _paymentasl.setTblPaymentLog_Status("در انتظار پرداخت");
                                                    _paymentasl.setTblPaymentLog_Port(BankName);
                                                    _paymentasl.setTblPaymentLog_Date(jdf.getIranianDate());
                                                    // `%2s` pads to two characters with spaces and the
                                                    // spaces are then turned into zeros. Example: hour 9
                                                    // and minute 5 give " 9" and " 5", which become
                                                    // "09:05".
                                                    _paymentasl.setTblPaymentLog_Time(String.format("%2s", time.hour).replace(' ', '0') + ":" + String.format("%2s", time.minute).replace(' ', '0'));
                                                    _paymentasl.setTblPaymentLog_Reference("0");
                                                    dbPaymentLog dbPaymentLog = new dbPaymentLog(TransferWithPortalActivity.this);
                                                    // The new row id is kept so onResume can read this
                                                    // exact row back and check its status when the user
                                                    // comes back from the browser.
                                                    Payment_ID = dbPaymentLog.insert(_paymentasl.getContentValues());
                                                    // Opens the portal page in an external app, passing
                                                    // the GUID, the loan kind and `BankID` as query
                                                    // parameters. Leaving the activity here is what
                                                    // makes onResume run afterwards.
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/mobilebank/transfertobankport?GUID=" + guid + "&kind=" + AppInformation.LoanKind + "&bank=" + BankID));
                                                    startActivity(intent);
                                                    break;
                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                nDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "در بارگذاری اطلاعات مشکلی ایجاد شده است.", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            nDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "در بارگذاری اطلاعات مشکلی ایجاد شده است.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }
    /**
     * Asks the server for the outcome of the payment identified by `guid_` and records the answer
     * in the payment log row `_payment`. The reply is either an error code from -1 to -3 or
     * "reference:status". Status 0 or 1 marks the row failed, and status 2 marks it paid and
     * clears the form. The row is saved by its id and a dialog then reports the outcome.
     */
    public void inquiryPaymentReq(final String guid_, final PaymentLogBuilder _payment) {
        final String Sync = AppInformation.LoanSync.replaceAll("&", "%26");
        final String username = AppInformation.tblPerson_Username.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
        final String pass = AppInformation.tblPerson_Password.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
        final HttpUrl url = HttpUrl.parse(AppInformation.URL11 + "/inquiryPaymentRequest").newBuilder()
                .addQueryParameter("LoanKind", String.valueOf(AppInformation.LoanKind))
                .addQueryParameter("UserName", username)
                .addQueryParameter("Password", pass)
                .addQueryParameter("Sync", AppInformation.LoanSync)
                .addQueryParameter("guid", guid_)
                .build();
        final OkHttpClient client = new OkHttpClient();
        client.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String arg0, SSLSession arg1) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
            }
        });

        new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("message", "message").build();
        Request request = new Request.Builder().url(url.toString()).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                // The retry passes the `guid` field rather than the `guid_`
                                // argument, together with the same log row.
                                inquiryPaymentReq(guid,_payment);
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

            @Override
            public void onResponse(Response response) throws IOException {
                responseXML = response.body().string();
                // Cleared as soon as any reply arrives, so a later onResume does not query the
                // same payment again. Because it is cleared before the body is checked, an error
                // reply also ends the automatic inquiry.
                guid = "";

                JSONObject jsonObject = convertXmlToJson(responseXML);
                JSONObject strJsonObj = null;
                try {
                    strJsonObj = jsonObject.getJSONObject("string");
                    try {
                        strmessage = strJsonObj.getString("content");
                        nDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject strJsonObj = jsonObject.getJSONObject("string");
                            String myJsonStr_;
                            try {
                                myJsonStr_ = strJsonObj.getString("content");
                                if (myJsonStr_.toString().trim().equals("[{\"Column1\":null}]")) {
                                    nDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                                } else {
                                    if (myJsonStr_.toString().trim().equals("[]") || myJsonStr_.toString().trim().equals("")) {
                                        nDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                                    } else {
                                        nDialog.dismiss();
                                        if (myJsonStr_.equals("")) {
                                            showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
                                        } else {
                                            // Codes -1 to -3 mean, in order: request not allowed,
                                            // wrong username or password, and no data found. Any
                                            // other content is split on ":" into a reference and a
                                            // status code.
                                            switch (myJsonStr_) {
                                                case "-1":
                                                    showErrorAlert("درخواست غیر مجاز !");
                                                    break;
                                                case "-2":
                                                    showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                                                    break;
                                                case "-3":
                                                    showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                                                    break;
                                                default:
                                                    // Example: "842117:2" gives reference "842117" and
                                                    // status "2", so the row becomes paid and the
                                                    // success dialog shows "842117" as the tracking
                                                    // number.
                                                    String[] resultSet = myJsonStr_.split(":");
                                                    String errorcode = resultSet[1];
                                                    // Fields only change for statuses 0, 1 and 2, but
                                                    // the row is written back to the database after this
                                                    // switch in every case.
                                                    switch (errorcode) {
                                                        case "0":
                                                            _payment.setTblPaymentLog_Reference(resultSet[0]);
                                                            _payment.setTblPaymentLog_Status("عملیات ناموفق");
                                                            _paymentasl.setTblPaymentLog_Reference(resultSet[0]);
                                                            _paymentasl.setTblPaymentLog_Status("عملیات ناموفق");
                                                            break;
                                                        case "1":
                                                            _payment.setTblPaymentLog_Reference(resultSet[0]);
                                                            _payment.setTblPaymentLog_Status("عملیات ناموفق");
                                                            _paymentasl.setTblPaymentLog_Reference(resultSet[0]);
                                                            _paymentasl.setTblPaymentLog_Status("عملیات ناموفق");
                                                            break;
                                                        case "2":
                                                            _payment.setTblPaymentLog_Reference(resultSet[0]);
                                                            _payment.setTblPaymentLog_Status("پرداخت شده");
                                                            _paymentasl.setTblPaymentLog_Reference(resultSet[0]);
                                                            _paymentasl.setTblPaymentLog_Status("پرداخت شده");
                                                            // Only a confirmed payment clears the amount,
                                                            // account, description and name fields. That also
                                                            // means a new account check is needed before the
                                                            // next transfer.
                                                            edamounttransfer.setText("");
                                                            ednumberaccounttransfer.setText("");
                                                            eddescriptiontransfer.setText("");
                                                            tvnameaccounttransfer.setText("");
                                                            break;
                                                    }
                                                    dbPaymentLog dbPaymentLog = new dbPaymentLog(TransferWithPortalActivity.this);
                                                    // The update goes through the id stored in
                                                    // `_payment`, which is the row onResume read using
                                                    // `Payment_ID`.
                                                    dbPaymentLog.update(_payment.getContentValues(), _payment.getTblPaymentLog_ID());
                                                    // The framework's `android.app.AlertDialog` is used
                                                    // here, unlike the AppCompat dialogs elsewhere. Its
                                                    // title, message and button depend on the status
                                                    // code.
                                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TransferWithPortalActivity.this);
                                                    switch (resultSet[1]) {
                                                        case "0":
                                                            builder.setTitle("واریز به حساب");
                                                            builder.setMessage("تراکنش شما به بانک ارسال نشد لطفا مجددا تلاش نمایید !");
                                                            builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int id) {

                                                                }

                                                            });
                                                            break;
                                                        case "1":
                                                            builder.setTitle("واریز به حساب");
                                                            builder.setMessage("تراکنش شما با خطا مواجه شد درصورت کسر شدن مبلغ از حسابتان پس از 72 ساعت با قرض الحسنه مربوطه تماس حاصل فرمایید !");
                                                            builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int id) {

                                                                }

                                                            });
                                                            break;
                                                        case "2":
                                                            builder.setTitle("پرداخت ");
                                                            builder.setMessage("تراکنش شما به شماره پیگیری " + resultSet[0] + " با موفقیت انجام شد !");
                                                            // Only the success dialog offers a way forward: its
                                                            // button opens the payment log screen. The failure
                                                            // dialogs' buttons do nothing beyond closing.
                                                            builder.setPositiveButton("لیست تراکنش ها", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    Intent intent = new Intent(TransferWithPortalActivity.this, PaymentLogActivity.class);
                                                                    startActivity(intent);
                                                                }

                                                            });
                                                            break;
                                                    }
                                                    android.app.AlertDialog alertDialog = builder.create();
                                                    alertDialog.show();
                                                    break;
                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                nDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "در بارگذاری اطلاعات مشکلی ایجاد شده است.", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            nDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "در بارگذاری اطلاعات مشکلی ایجاد شده است.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Turns the XML body into a JSONObject. Callers read the text of the root `string` element
     * from its `content` key. A null result becomes an empty object, so a bad body makes the
     * callers' `getJSONObject("string")` throw a JSONException, which they catch, instead of a
     * NullPointerException.
     */
    public JSONObject convertXmlToJson(String MyResponse) {
        XmlToJson xmlToJson = new XmlToJson.Builder(MyResponse).forceList("/library/book").build();
        JSONObject jsonObject = xmlToJson.toJson();
        return jsonObject != null ? jsonObject : new JSONObject();
    }

    /**
     * Used only for its `onPreExecute`, which runs on the calling thread before `execute` returns.
     * Calling it right before a request therefore guarantees that `nDialog` points at a visible
     * progress dialog by the time the callback dismisses it. The background step does no work.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(TransferWithPortalActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back button can cancel the progress dialog, but touching outside cannot.
            // Cancelling does not stop the network call.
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
     * Runs on every return to the screen, including the first start. On the first start `guid` is
     * empty and `Payment_ID` is 0, so nothing happens. After InsertPaymentRequest has opened the
     * browser, coming back reads the saved row and asks the server for its status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!guid.toString().equals("") && Payment_ID > 0){
            dbPaymentLog DbPayment = new dbPaymentLog(TransferWithPortalActivity.this);
            PaymentLogBuilder payment = DbPayment.selectOne("tblPaymentLog_ID = " + Payment_ID);
            // Only a row with a positive id leads to an inquiry. The row's own GUID is sent, not
            // the `guid` field.
            if (payment.getTblPaymentLog_ID() > 0){
                new NetCheck().execute();
                inquiryPaymentReq(payment.getTblPaymentLog_GUID(),payment);
            }
        }

    }

    /**
     * Shows the message as a short toast with a custom layout, centred and shifted 200 pixels
     * down. It uses the application context for the toast and the activity's inflater for the
     * view.
     */
    public void showErrorAlert(String text){
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message, null);
        TextView tv1 = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        tv1.setText(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

 /**
  * Asks the first gateway's service, through Retrofit, for a payment URL. The request carries a
  * fixed key, the loan kind, the destination account id and the plain-digit amount. A non-empty
  * result opens in an external app, and an empty one shows "no gateway defined for this
  * institution". The client allows connect and read timeouts of 3000 seconds.
  */
 public void getPortalBankzarin(final String AccountID, final String amount){

     okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(3000, TimeUnit.SECONDS)
             .readTimeout(3000, TimeUnit.SECONDS)
             .build();

     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiPortalBankZarin.Base_Url)
             .client(client)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiPortalBankZarin api = retrofit.create(ApiPortalBankZarin.class);
     Call<PortalBanklist> call = api.getPortalBank("API_KEY_PLACEHOLDER",""+ AppInformation.LoanKind,AccountID,amount);
     call.enqueue(new retrofit2.Callback<PortalBanklist>() {

         @Override
         public void onResponse(Call<PortalBanklist> call, final retrofit2.Response<PortalBanklist> response) {
             // Retrofit counts only 2xx replies as successful. Any other status gets the same
             // retry-or-decline dialog as a transport failure.
             if (response.isSuccessful())//گرفتن جواب بعد از اتصال
             {
                 PortalBanklist portalBanklist = response.body();
                 // Every missing field in the body is replaced with "", so the `trim().equals("")`
                 // check on the result below never meets a null.
                 if (portalBanklist.getId() == null){
                     portalBanklist.setId("");
                 }
                 if (portalBanklist.getDateTime() == null){
                     portalBanklist.setDateTime("");
                 }
                 if (portalBanklist.getStatus() == null){
                     portalBanklist.setStatus("");
                 }
                 if (portalBanklist.getKind() == null){
                     portalBanklist.setKind("");
                 }
                 if (portalBanklist.getError() == null){
                     portalBanklist.setError("");
                 }
                 if (portalBanklist.getResult() == null){
                     portalBanklist.setResult("");
                 }

                 // A non-empty result is parsed as a URI and opened with ACTION_VIEW. No local
                 // payment log row is written on this path.
                 if (!portalBanklist.getResult().trim().equals("")){
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portalBanklist.getResult().toString().trim()));
                     startActivity(intent);
                     nDialog.dismiss();

                 }
                 else{
                     showErrorAlert("برای این موسسه درگاه تعریف نشده است.");
                     nDialog.dismiss();
                 }
                 nDialog.dismiss();
             } else {
                 nDialog.dismiss();
                 AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         new NetCheck().execute();
                         // The retry shows a new progress dialog and repeats the request with the
                         // same account id and amount.
                         getPortalBankzarin(AccountID,amount);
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
         public void onFailure(Call<PortalBanklist> call, Throwable t) {
             nDialog.dismiss();
             AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getPortalBankzarin(AccountID,amount);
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
  * Same flow as getPortalBankzarin, but against the second gateway's API and base URL. It sends
  * the same fixed key, loan kind, account id and amount, and opens the returned URL or reports
  * that no gateway is defined.
  */
 public void getPortalBankrayanpay(final String AccountID, final String amount){

     okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(3000, TimeUnit.SECONDS)
             .readTimeout(3000, TimeUnit.SECONDS)
             .build();

     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiPortalBankRayanPay.Base_Url)
             .client(client)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiPortalBankRayanPay api = retrofit.create(ApiPortalBankRayanPay.class);
     Call<PortalBanklist> call = api.getPortalBank("API_KEY_PLACEHOLDER",""+ AppInformation.LoanKind,AccountID,amount);
     call.enqueue(new retrofit2.Callback<PortalBanklist>() {

         @Override
         public void onResponse(Call<PortalBanklist> call, final retrofit2.Response<PortalBanklist> response) {
             if (response.isSuccessful())//گرفتن جواب بعد از اتصال
             {
                 PortalBanklist portalBanklist = response.body();
                 if (portalBanklist.getId() == null){
                     portalBanklist.setId("");
                 }
                 if (portalBanklist.getDateTime() == null){
                     portalBanklist.setDateTime("");
                 }
                 if (portalBanklist.getStatus() == null){
                     portalBanklist.setStatus("");
                 }
                 if (portalBanklist.getKind() == null){
                     portalBanklist.setKind("");
                 }
                 if (portalBanklist.getError() == null){
                     portalBanklist.setError("");
                 }
                 if (portalBanklist.getResult() == null){
                     portalBanklist.setResult("");
                 }

                 // An empty result, including one that was null and was replaced above, shows the
                 // error toast instead of opening a browser.
                 if (!portalBanklist.getResult().trim().equals("")){
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portalBanklist.getResult().toString().trim()));
                     startActivity(intent);
                     nDialog.dismiss();

                 }
                 else{
                     showErrorAlert("برای این موسسه درگاه تعریف نشده است.");
                     nDialog.dismiss();
                 }
                 nDialog.dismiss();
             } else {
                 nDialog.dismiss();
                 AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         new NetCheck().execute();
                         getPortalBankrayanpay(AccountID,amount);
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
         public void onFailure(Call<PortalBanklist> call, Throwable t) {
             nDialog.dismiss();
             AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getPortalBankrayanpay(AccountID,amount);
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
     * Looks up the destination account by its code with connect and read timeouts of 1000 seconds.
     * The lookup continues to getperson only when the account's status trims to "0" and it has an
     * owner id. A status other than "0" shows "account is blocked". An empty status or a missing
     * owner shows "account not found". A null result shows no message.
     */
    public void getOneAccount(final String  AccountCode) {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetOneAccount.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiGetOneAccount api = retrofit.create(ApiGetOneAccount.class);
        Call<OneAccountlist> call = api.getOneAccount("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind,AccountCode);
        call.enqueue(new retrofit2.Callback<OneAccountlist>() {

            @Override
            public void onResponse(Call<OneAccountlist> call, final retrofit2.Response<OneAccountlist> response) {
                if (response.isSuccessful())//گرفتن جواب بعد از اتصال
                {
                    OneAccountlist oneAccountlist = response.body();
                    if(oneAccountlist.getId() == null){
                        oneAccountlist.setId("");
                    }
                    if(oneAccountlist.getDateTime() == null){
                        oneAccountlist.setDateTime("");
                    }
                    if(oneAccountlist.getStatus() == null){
                        oneAccountlist.setStatus("");
                    }
                    if(oneAccountlist.getKind() == null){
                        oneAccountlist.setKind("");
                    }
                    if(oneAccountlist.getError() == null){
                        oneAccountlist.setError("");
                    }
                    if(oneAccountlist.getResult() == null){
                        oneAccountlist.setResult(null);
                    }
                    // A copy of every reply is appended to `accountlistList`, so the list grows by
                    // one entry on each lookup, successful or not.
                    accountlistList.add(new   OneAccountlist(oneAccountlist.getId(),oneAccountlist.getDateTime(),oneAccountlist.getStatus(),oneAccountlist.getKind(),oneAccountlist.getError(),oneAccountlist.getResult()));
                    Accountresultlist resultlist = oneAccountlist.getResult();
                    if (resultlist != null) {
                        // Each null account field is replaced with "", so the status and owner
                        // checks below can call `equals` and `trim` without null checks.
                        if (resultlist.getTblAccount_ID() == null) {
                            resultlist.setTblAccount_ID("");
                        }
                        if (resultlist.getTblAccount__tblContract_ID() == null) {
                            resultlist.setTblAccount__tblContract_ID("");
                        }
                        if (resultlist.getTblAccount_Code() == null) {
                            resultlist.setTblAccount_Code("");
                        }
                        if (resultlist.getTblAccount_Type() == null) {
                            resultlist.setTblAccount_Type("");
                        }
                        if (resultlist.getTblAccount__tblPerson_ID() == null) {
                            resultlist.setTblAccount__tblPerson_ID("");
                        }
                        if (resultlist.getTblAccount_Status() == null) {
                            resultlist.setTblAccount_Status("");
                        }
                        if (resultlist.getTblAccount_OpenDate() == null) {
                            resultlist.setTblAccount_OpenDate("");
                        }
                        if (resultlist.getTblAccount_CloseDate() == null) {
                            resultlist.setTblAccount_CloseDate("");
                        }
                        if (resultlist.getTblAccount_SumRemained() == null) {
                            resultlist.setTblAccount_SumRemained("");
                        }
                        if (resultlist.getTblAccount_ContractCode() == null) {
                            resultlist.setTblAccount_ContractCode("");
                        }
                        if (resultlist.getTblAccount_ContractName() == null) {
                            resultlist.setTblAccount_ContractName("");
                        }
                        if (!resultlist.tblAccount_Status.equals("")){
                            if (resultlist.tblAccount_Status.trim().equals("0")){
                                if (!resultlist.getTblAccount__tblPerson_ID().equals("")){
                                    String PersonID = resultlist.getTblAccount__tblPerson_ID();
                                    // The internal account id is stored for the transfer button,
                                    // which passes it to the gateway calls.
                                    AccountIDTo = resultlist.getTblAccount_ID();
                                    // The current dialog is dismissed before NetCheck replaces
                                    // `nDialog`. Otherwise it would stay on screen with nothing
                                    // left holding a reference that could dismiss it.
                                    nDialog.dismiss();
                                    new NetCheck().execute();
                                    getperson(PersonID);

                                }else{
                                    showErrorAlert("شماره حساب موردنظر پیدا نشد.");
                                }
                            }else{
                                showErrorAlert("شماره حساب موردنظر مسدود می باشد.");
                            }
                        }else{
                            showErrorAlert("شماره حساب موردنظر پیدا نشد.");
                        }
                    }
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getOneAccount(AccountCode);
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
            public void onFailure(Call<OneAccountlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getOneAccount(AccountCode);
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
     * Fetches the account owner's record by person id. On success it writes "name -- father's
     * name" to both the check button and the name label. That non-empty label is what allows the
     * transfer button to proceed. A null result shows "wrong account number".
     */
    public void getperson(final String personID) {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apigetoneperson.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apigetoneperson api = retrofit.create(Apigetoneperson.class);
        Call<Personlist> call = api.getperson("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind,personID);
        call.enqueue(new retrofit2.Callback<Personlist>() {

            @Override
            public void onResponse(Call<Personlist> call, final retrofit2.Response<Personlist> response) {
                if (response.isSuccessful())//گرفتن جواب بعد از اتصال
                {
                    Personlist personlist = response.body();
                    if(personlist.getId() == null){
                        personlist.setId("");
                    }
                    if(personlist.getDateTime() == null){
                        personlist.setDateTime("");
                    }
                    if(personlist.getStatus() == null){
                        personlist.setStatus("");
                    }
                    if(personlist.getKind() == null){
                        personlist.setKind("");
                    }
                    if(personlist.getError() == null){
                        personlist.setError("");
                    }
                    if(personlist.getResult() == null){
                        personlist.setResult(null);
                    }
                    // Like getOneAccount, every reply is appended to `personlistList`.
                    personlistList.add(new Personlist(personlist.getId(),personlist.getDateTime(),personlist.getStatus(),personlist.getKind(),personlist.getError(),personlist.getResult()));

                    if (personlist.getResult() != null) {
                        Personresultlist personresultlist = personlist.getResult();
                        // All null person fields become "", so the text built below never contains
                        // the word "null".
                        if (personresultlist.getTblPerson_ID() == null ) {
                            personresultlist.setTblPerson_ID("");
                        }
                        if (personresultlist.getTblPerson_Code() == null) {
                            personresultlist.setTblPerson_Code("");
                        }
                        if (personresultlist.getTblPerson_Type() == null) {
                            personresultlist.setTblPerson_Type("");
                        }
                        if (personresultlist.getTblPerson_FullName() == null) {
                            personresultlist.setTblPerson_FullName("");
                        }
                        if (personresultlist.getTblPerson_FatherName() == null) {
                            personresultlist.setTblPerson_FatherName("");
                        }

                        if (personresultlist.getTblPerson_IdentityNo() == null) {
                            personresultlist.setTblPerson_IdentityNo("");
                        }
                        if (personresultlist.getTblPerson_NationalCode() == null) {
                            personresultlist.setTblPerson_NationalCode("");
                        }
                        if (personresultlist.getTblPerson_Mobile() == null) {
                            personresultlist.setTblPerson_Mobile("");
                        }
                        if (personresultlist.getTblPerson_UserNameSite() == null) {
                            personresultlist.setTblPerson_UserNameSite("");
                        }
                        if (personresultlist.getTblPerson_PasswordSite() == null) {
                            personresultlist.setTblPerson_PasswordSite("");
                        }
                        if (personresultlist.getTblPerson_PersonelCode() == null) {
                            personresultlist.setTblPerson_PersonelCode("");
                        }
                        if (personresultlist.getTblPerson_BirthDate() == null) {
                            personresultlist.setTblPerson_BirthDate("");
                        }

                        // The holder's text also replaces the check button's own caption. Later
                        // edits to the account number clear only the label, not the button text.
                        btnvalidaccounttransfer.setText("بنام :" + personresultlist.getTblPerson_FullName() + "--نام پدر :" +personresultlist.getTblPerson_FatherName());
                        String firstName = "بنام :" + personresultlist.getTblPerson_FullName() +"--نام پدر :" +personresultlist.getTblPerson_FatherName();
                        tvnameaccounttransfer.setText(firstName);
                    }else{
                        showErrorAlert("شماره حساب اشتباه می باشد");
                    }
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getperson(personID);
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
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getperson(personID);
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
     * Fetches all gateways for the current loan kind and shows them in the picker dialog. The list
     * is cleared first so repeated taps on the gateway row do not add duplicates. If the reply
     * holds no entries, an error toast replaces the dialog.
     */
    public void getAllPortalsanbox(){
        portlistsandbox.clear();


        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApigetAllport.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApigetAllport api = retrofit.create(ApigetAllport.class);
        Call<GetAllPortlist> call = api.getAllPort("API_KEY_PLACEHOLDER","" + AppInformation.LoanKind);
        call.enqueue(new retrofit2.Callback<GetAllPortlist>() {

            @Override
            public void onResponse(Call<GetAllPortlist> call, final retrofit2.Response<GetAllPortlist> response) {
                Log.e("uuid3:::    ", response.toString());
                if (response.isSuccessful())//گرفتن جواب بعد از اتصال
                {
                    Log.e("uuid1:::    ", response.toString());
                    GetAllPortlist portlist = response.body();
                    if(portlist.getId() == null){
                        portlist.setId("");
                    }
                    if(portlist.getDateTime() == null){
                        portlist.setDateTime("");
                    }
                    if(portlist.getStatus() == null){
                        portlist.setStatus("");
                    }
                    if(portlist.getKind() == null){
                        portlist.setKind("");
                    }
                    if(portlist.getError() == null){
                        portlist.setError("");
                    }
                    if(portlist.getResult() == null){
                        portlist.setResult(null);
                    }


                    if (portlist.getResult() != null) {
                        Log.e("uuid2:::    ", portlist.getResult().size()+"");
                        portlist.getResult().size();
                        // Each entry's null id, type or bank name becomes "" before it is copied
                        // into the backing list. The bank name is the text the picker writes into
                        // the gateway label.
                        for (GetAllPortresultlist resultLists : portlist.getResult()) {


                            if (resultLists.getId() == null){
                                resultLists.setId("");
                            }
                            if (resultLists.getType() == null){
                                resultLists.setType("");
                            }
                            if (resultLists.getBankName() == null){
                                resultLists.setBankName("");
                            }

                            portlistsandbox.add(new GetAllPortresultlist(resultLists.getId(), resultLists.getType(), resultLists.getBankName()));

                            portsanboxAdapter.notifyDataSetChanged();
                        }
                        // A new adapter over the same refilled list is attached after the loop, so
                        // the list view shows the current entries when the dialog opens.
                        portsanboxAdapter = new PortsanboxAdapter(TransferWithPortalActivity.this, R.layout.customportbank, portlistsandbox);
                        lstselectbank.setAdapter(portsanboxAdapter);

                        // The dialog opens only when at least one gateway came back. An empty list
                        // shows "no gateway found" instead.
                        if (portlistsandbox.size() != 0){
                            alertselectbank.show();
                        }else {
                            showErrorAlert("درگاهی یافت نشد");
                        }

                    } else {
                        // A null result also shows "no gateway found" and closes the picker in
                        // case it is still open from an earlier tap.
                        showErrorAlert("درگاهی یافت نشد");
                        alertselectbank.dismiss();
                        alertselectbank.cancel();

                        nDialog.dismiss();
                    }
                    nDialog.dismiss();
                    nDialog.dismiss();
                } else {
                    // Non-2xx replies are logged and then get the same retry dialog as a transport
                    // failure. A retry clears the list and fetches it again.
                    nDialog.dismiss();
                    Log.e("uuid4:::    ", response.toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getAllPortalsanbox();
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
            public void onFailure(Call<GetAllPortlist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("uuid5:::    ",  t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferWithPortalActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getAllPortalsanbox();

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
}
