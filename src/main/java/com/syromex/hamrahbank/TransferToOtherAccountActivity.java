/*
 * Moves money from one of the user's own accounts to another account, in three steps. First the
 * user picks a source from a dialog of local accounts whose type is not the literal وام, and that
 * account's balance is fetched. Next the user types a destination code and validates it: the
 * account is looked up, then its owner, and the owner's name is written onto the validate button.
 * Last the user enters an amount and confirms, which sends the transfer and shows a receipt
 * dialog. Clicks and retries first run new NetCheck().execute(), which puts a fresh progress
 * dialog in nDialog for the network callback to dismiss. Fields share the source and destination
 * IDs and codes between these steps, and the validate button's label doubles as the flag for
 * "destination checked".
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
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
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All screen state is kept in fields because the asynchronous callbacks below read and write it
 * after the methods that started them have returned.
 */
public class TransferToOtherAccountActivity extends AppCompatActivity {
    TextView tvremainedtransfer,tvmessagetransfer,tvnumberaccount;
    EditText ednumberaccounttransfer,edamounttransfer;
    Button btnamounttransfer,btnvalidaccounttransfer;
    /**
     * Labels for the source-account picker, one per local account whose type is not وام, in the
     * same order as myListwithoutvaam. listnumberaccount fills it.
     */
    String[] AccountNumbers;
    Typeface textfont;
    ImageView imgback;
    LinearLayout layoutselectnumberaccounttransfer;
    /**
     * Raw body of the last OkHttp 2 reply in checkvalidaccount or TransferAmount, or the exception
     * text when that call failed.
     */
    String responseXML;
    /**
     * Bound to the main looper so that work posted from OkHttp 2 callbacks, which run off the main
     * thread, can touch views.
     */
    private Handler mHandler;
    /**
     * Progress dialog shown by the most recent NetCheck. Each NetCheck replaces the reference, and
     * the network callbacks dismiss whichever dialog it points at when they run.
     */
    public ProgressDialog nDialog;
    /**
     * Holds every local account row, rebuilt by listnumberaccount.
     */
    private List<AccountsBuilder> myList;
    /**
     * Only the rows whose type is not وام, index-aligned with AccountNumbers, so a picker position
     * selects the matching account.
     */
    private List<AccountsBuilder> myListwithoutvaam;
    RequestQueue requestQueue;

    public AlertDialog.Builder alertDialogselectaccount;
    public AlertDialog alertselectaccount;
    ListView lstselectaccount;
    private ArrayAdapter selectaccountAdapter;

    public AlertDialog.Builder alertDialogtransfer;
    public AlertDialog alerttransfer;

    Button btnclosealerttransfer,btnalerttransfer;
    TextView tvnumberalerttransfer,tvnamealerttransfer,tvamountalerttransfer,tvtoaccountalerttransfer,tvforaccountalerttransfer;

    /**
     * Server IDs of the source account (set when a picker item is chosen) and of the checked
     * destination (set by getOneAccount). Both are sent by getinternaltransfer.
     */
    String AccountIDFrom,AccountIDTo;
    /**
     * Account codes that match the IDs above. They go into the transfer request alongside those
     * IDs.
     */
    String AccountCodeFrom,AccountCodeTo;
    /**
     * Destination text as it stood when getOneAccount started, recorded only once that lookup
     * found an active account. getperson writes the owner's name only while the field still equals
     * this value.
     */
    private String checkedDestination = "";
    /**
     * Most recently built connection-error dialog. Each failure path replaces this reference with
     * a new dialog.
     */
    AlertDialog dialogerrorserver;

    /**
     * Lookup results: accountlistList and personlistList each gain one entry per successful reply
     * and are not cleared anywhere in this class.
     */
    List<Accountresultlist>accountresultlistList;
    List<Personlist> personlistList;
    List<Personresultlist> personresultlistList;
    List<OneAccountlist>accountlistList;

    /**
     * IDs used on the checkvalidaccount and TransferAmount path. accountID_To is set from the
     * GetAccountInfo reply.
     */
    int accountID_From = 0;
    int accountID_To = 0;
    String accountCode = "";
    /**
     * The transfer button sets this to 1399. checkvalidaccount reads that value as a pending
     * transfer, calls TransferAmount and then resets it to 0.
     */
    int flagtransfer = 0;
    Map<String,String> params=new HashMap<>();

    /**
     * Text content of the last XML reply. If a reply lacks string.content, the field keeps the
     * previous call's value, and the checks that follow read that old value.
     */
    String strmessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_other_account);

        mHandler = new Handler(Looper.getMainLooper());
        // Created before any lookup can run because the Retrofit callbacks append to these lists.
        personlistList = new ArrayList<>();
        accountlistList = new ArrayList<>();

        tvremainedtransfer=findViewById(R.id.tvremaindtransfer);
        tvmessagetransfer=findViewById(R.id.tvmessagetransfer);
        tvnumberaccount=findViewById(R.id.tvnumberaccount);
        ednumberaccounttransfer=findViewById(R.id.ednumberaccounttransfer);
        edamounttransfer=findViewById(R.id.edamounttransfer);
        btnamounttransfer=findViewById(R.id.btnamounttransfer);
        btnvalidaccounttransfer=findViewById(R.id.btnvalidaccounttransfer);


        // Needs both a chosen source and a typed destination. Persian digits and the Unicode minus
        // in the destination are mapped to ASCII before the lookup, so ۱۲−۳ becomes 12-3.
        btnvalidaccounttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!tvnumberaccount.getText().toString().equals("") && !ednumberaccounttransfer.getText().toString().equals("")) {
                    String AccountCode = ednumberaccounttransfer.getText().toString().replace("۰", "0")
                            .replace("۱", "1")
                            .replace("۲", "2")
                            .replace("۳", "3")
                            .replace("۴", "4")
                            .replace("۵", "5")
                            .replace("۶", "6")
                            .replace("۷", "7")
                            .replace("۸", "8")
                            .replace("۹", "9")
                            .replace("−", "-");
                    // The progress dialog has to exist before getOneAccount starts, because every
                    // branch of its callbacks calls nDialog.dismiss().
                    new NetCheck().execute();
                    getOneAccount(AccountCode);
                }
                else {
                    Toast.makeText(TransferToOtherAccountActivity.this,"شماره حساب مبدا یا شماره حساب مقصد نباید خالی باشد.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // The checks run in order: source and destination filled, destination validated, amount
        // neither empty nor "0", amount not above the shown balance, formatted amount at most 20
        // characters. Only when all of them pass is the transfer sent.
        btnamounttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!tvnumberaccount.getText().toString().equals("") && !ednumberaccounttransfer.getText().toString().equals("")) {
                    // A label still equal to its initial text means the destination has not been
                    // looked up since its last edit, because the destination watcher restores that
                    // label on every change.
                    if (!btnvalidaccounttransfer.getText().toString().equals("بررسی شماره حساب")) {
                        if ((!edamounttransfer.getText().toString().equals("")) && (!edamounttransfer.getText().toString().equals("0"))) {
                            // Both the ASCII comma and the Arabic thousands separator are removed
                            // before the Persian digits are mapped, so ۱٬۵۰۰ becomes 1500.
                            String Amount = edamounttransfer.getText().toString().trim().replace(",", "").replace("٬", "")
                                    .replace("۰", "0")
                                    .replace("۱", "1")
                                    .replace("۲", "2")
                                    .replace("۳", "3")
                                    .replace("۴", "4")
                                    .replace("۵", "5")
                                    .replace("۶", "6")
                                    .replace("۷", "7")
                                    .replace("۸", "8")
                                    .replace("۹", "9")
                                    .replace("−", "-");
                            // The balance label holds the grouped figure written by getremained.
                            // It is normalised the same way so both values parse as long.
                            String remaind = tvremainedtransfer.getText().toString().trim().replace(",", "").replace("٬", "")
                                    .replace("۰", "0")
                                    .replace("۱", "1")
                                    .replace("۲", "2")
                                    .replace("۳", "3")
                                    .replace("۴", "4")
                                    .replace("۵", "5")
                                    .replace("۶", "6")
                                    .replace("۷", "7")
                                    .replace("۸", "8")
                                    .replace("۹", "9")
                                    .replace("−", "-");
                            // Any parse failure lands in the catch below and is reported as an
                            // invalid amount. Examples are an empty balance label after a finished
                            // transfer, or an amount beyond Long.MAX_VALUE.
                            try {
                                long i = Long.parseLong(Amount);
                                long j = Long.parseLong(remaind);
                                // For example, amount 1500 against balance 2000 goes on, while
                                // 2500 against 2000 is refused with a toast.
                                if (i > j) {
                                    Toast.makeText(TransferToOtherAccountActivity.this, "مبلغ وارد شده از موجودی بیشتر است.", Toast.LENGTH_LONG).show();
                                } else {
                                    // The length check counts the formatted text, commas included,
                                    // so at most 15 digits pass. Fifteen digits plus four commas
                                    // is 19 characters, while sixteen digits plus five commas is
                                    // 21.
                                    if (edamounttransfer.getText().toString().trim().length() > 20) {
                                        Toast.makeText(TransferToOtherAccountActivity.this, "مبلغ وارد شده نا معتبر است.", Toast.LENGTH_LONG).show();
                                    } else {
                                        String ToAccount = ednumberaccounttransfer.getText().toString().replace("۰", "0")
                                                .replace("۱", "1")
                                                .replace("۲", "2")
                                                .replace("۳", "3")
                                                .replace("۴", "4")
                                                .replace("۵", "5")
                                                .replace("۶", "6")
                                                .replace("۷", "7")
                                                .replace("۸", "8")
                                                .replace("۹", "9")
                                                .replace("−", "-");
                                        // Marks a transfer request for the checkvalidaccount path.
                                        // getinternaltransfer itself does not read this flag.
                                        flagtransfer = 1399;

                                        // A new progress dialog is created first, because
                                        // getinternaltransfer's callbacks dismiss nDialog.
                                        new NetCheck().execute();
                                        // Sends the stored source and destination IDs and codes
                                        // with the parsed amount rendered as a decimal string. The
                                        // string "null" fills the last argument.
                                        getinternaltransfer(AccountIDFrom,AccountCodeFrom,AccountIDTo,AccountCodeTo,i + "","null");

                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(TransferToOtherAccountActivity.this, "مبلغ وارد شده نا معتبر است.", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(TransferToOtherAccountActivity.this, "مبلغ را وارد کنید.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(TransferToOtherAccountActivity.this, "شماره حساب را بررسی کنید.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(TransferToOtherAccountActivity.this,"شماره حساب مبدا یا شماره حساب مقصد نباید خالی باشد.",Toast.LENGTH_LONG).show();
                }
            }
        });

        layoutselectnumberaccounttransfer=findViewById(R.id.layoutselectnumberaccounttransfer);
        imgback=findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // alertselectaccount is only assigned further down in onCreate. A click can only arrive
        // after onCreate returns, so the dialog exists by then.
        layoutselectnumberaccounttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.show();
            }
        });

        myList = new ArrayList<>();
        myListwithoutvaam = new ArrayList<>();
        // Starts as an empty array so the adapter has something to show when no local rows exist.
        // listnumberaccount must run before the adapter is built, because ArrayAdapter keeps the
        // array it is given and does not follow later reassignments of this field.
        AccountNumbers = new String[0];
        listnumberaccount();

        //region setTextChangedListener for edit texts
        ednumberaccounttransfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels an earlier lookup by restoring the initial label, which the
                // transfer button checks for. Clearing the field after a successful transfer also
                // passes through here, so the next transfer needs a new lookup.
                btnvalidaccounttransfer.setText("بررسی شماره حساب");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edamounttransfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String origString = null;
                    if (!edamounttransfer.getText().toString().trim().equals("")) {
                        origString = s.toString()
                                .replace("۰", "0")
                                .replace("۱", "1")
                                .replace("۲", "2")
                                .replace("۳", "3")
                                .replace("۴", "4")
                                .replace("۵", "5")
                                .replace("۶", "6")
                                .replace("۷", "7")
                                .replace("۸", "8")
                                .replace("۹", "9")
                                .replace("٬", ",");
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself because the setText below would otherwise re-enter
                // it. It is reattached at the end whether or not formatting worked.
                edamounttransfer.removeTextChangedListener(this);

                try {
                    // Persian digits become ASCII and the Arabic thousands separator becomes a
                    // comma, so the comma removal below strips both kinds of separator.
                    String originalString = s.toString()
                            .replace("۰", "0")
                            .replace("۱", "1")
                            .replace("۲", "2")
                            .replace("۳", "3")
                            .replace("۴", "4")
                            .replace("۵", "5")
                            .replace("۶", "6")
                            .replace("۷", "7")
                            .replace("۸", "8")
                            .replace("۹", "9")
                            .replace("٬", ",");

                    Long longval;

                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }

                    // Empty, non-numeric or over-long text throws NumberFormatException. It is
                    // caught, and the text stays as typed.
                    longval = Long.parseLong(originalString);

                    // The US locale makes the grouping separator an ASCII comma, and the pattern
                    // groups every three digits. For example, 1234567 becomes 1,234,567, and
                    // typing one more digit reformats 1,234,5678 to 12,345,678.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    edamounttransfer.setText(formattedString);
                    // Puts the cursor after the last character, since replacing the whole text
                    // does not keep it at the end.
                    edamounttransfer.setSelection(edamounttransfer.getText().length());

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                edamounttransfer.addTextChangedListener(this);
            }
        });
        //endregion

        //region alertSelectAccount
        alertDialogselectaccount = new AlertDialog.Builder(this, R.style.CustomDialog);


        // Inflated once. The same view and dialog are reused each time the source row is tapped.
        View views1 = getLayoutInflater().inflate(R.layout.alertselecttransfer, null);

        alertDialogselectaccount.setView(views1);
        lstselectaccount = (ListView) views1.findViewById(R.id.lstselecttransfer);

        alertselectaccount = alertDialogselectaccount.create();
        alertselectaccount.setCanceledOnTouchOutside(false);

        final Button btncloseselecttransfer = (Button) views1.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.cancel();
            }
        });

        // Initializing an ArrayAdapter
        selectaccountAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, AccountNumbers );

        lstselectaccount.setAdapter(selectaccountAdapter);

        // The same position indexes AccountNumbers and myListwithoutvaam, which listnumberaccount
        // fills in step, so the label, ID and code all belong to one account.
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvnumberaccount.setText(AccountNumbers[position].toString());
                AccountIDFrom = myListwithoutvaam.get(position).GetAccount_ID().toString();
                AccountCodeFrom = myListwithoutvaam.get(position).GetAccount_Number().toString();
                // Shows a progress dialog, then loads the chosen account's balance into
                // tvremainedtransfer. The transfer button compares amounts against that balance.
                new NetCheck().execute();
                getremained(myListwithoutvaam.get(position).GetAccount_ID()+"");

                alertselectaccount.cancel();
            }
        });

        //endregion

        //region alertTransfer
        alertDialogtransfer = new AlertDialog.Builder(this, R.style.CustomDialog);


        final View views2 = getLayoutInflater().inflate(R.layout.alerttransfer, null);

        alertDialogtransfer.setView(views2);
        alerttransfer = alertDialogtransfer.create();
        // The no-title feature is requested before the dialog is first shown, which is when it can
        // still take effect.
        alerttransfer.requestWindowFeature(Window.FEATURE_NO_TITLE);


        btnclosealerttransfer = (Button) views2.findViewById(R.id.btnclosealerttrasfer);
        btnalerttransfer = (Button) views2.findViewById(R.id.btnalerttransfer);
        tvnumberalerttransfer = (TextView) views2.findViewById(R.id.tvnumberalerttransfer);
        tvnamealerttransfer = (TextView) views2.findViewById(R.id.tvnamealerttransfer);
        tvamountalerttransfer = (TextView) views2.findViewById(R.id.tvamountalerttransfer);
        tvtoaccountalerttransfer = (TextView) views2.findViewById(R.id.tvtoaccountalerttransfer);
        tvforaccountalerttransfer = (TextView) views2.findViewById(R.id.tvforaccountalerttransfer);


        // Both receipt buttons close the dialog and blank its fields. The transfer callbacks fill
        // the fields again before the next show.
        btnclosealerttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerttransfer.cancel();
                tvnumberalerttransfer.setText("");
                tvnamealerttransfer.setText("");
                tvamountalerttransfer.setText("");
                tvtoaccountalerttransfer.setText("");
                tvforaccountalerttransfer.setText("");
            }
        });

        btnalerttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerttransfer.cancel();
                tvnumberalerttransfer.setText("");
                tvnamealerttransfer.setText("");
                tvamountalerttransfer.setText("");
                tvtoaccountalerttransfer.setText("");
                tvforaccountalerttransfer.setText("");
            }
        });

        //endregion
    }


    //region listNumberAccount
    private void listnumberaccount(){
        // Reads the local account table through dbAccounts. The outer loop counts rows whose type
        // is not وام. At the last row it sizes AccountNumbers by that count and rebuilds both
        // lists from scratch. For example, types A, وام, B give c = 2, labels A*n0 and B*n2, and
        // myListwithoutvaam holding rows 0 and 2.
        dbAccounts dba = new dbAccounts(this);
        // With zero rows the loop body never runs, and AccountNumbers stays the empty array set in
        // onCreate.
        Integer len = dba.Count();
        int c = 0;
        for (int i = 0; i < len; i++) {
            myList.add(new AccountsBuilder(
                    dba.tblAccount_ID(i),
                    dba.tbl_Account_AccountNumber(i),
                    dba.tbl_Account_AccountType(i)));

            if(!dba.tbl_Account_AccountType(i).toString().equals("وام")){
                c += 1;
            }
            // The second pass starts only after the whole table has been counted, because the
            // label array must be sized before it is filled.
            if(i == len-1){
                AccountNumbers = new String[c];
                // Drops the entries added during the counting pass, so myList ends with exactly
                // one entry per row.
                myList.clear();
                int k = 0;
                for (int j=0;j<len;j++){
                    myList.add(new AccountsBuilder(
                            dba.tblAccount_ID(j),
                            dba.tbl_Account_AccountNumber(j),
                            dba.tbl_Account_AccountType(j)));
                    if(!dba.tbl_Account_AccountType(j).toString().equals("وام")) {
                                            myListwithoutvaam.add(new AccountsBuilder(
                            dba.tblAccount_ID(j),
                            dba.tbl_Account_AccountNumber(j),
                            dba.tbl_Account_AccountType(j)));
                        // Each label is the account type, an asterisk, then the account number. k
                        // advances only for included rows, keeping this array aligned with
                        // myListwithoutvaam.
                        AccountNumbers[k] = dba.tbl_Account_AccountType(j) + "*" + dba.tbl_Account_AccountNumber(j);
                        k = k + 1;
                    }
                }
            }
        }
    }

    //endregion

    //region checkValidAccount
    public void checkvalidaccount(final String AccountCode, final int PersonOrAccount) {
        // Looks up a destination through the GetAccountInfo endpoint with OkHttp 2. On a usable
        // reply it writes the holder's name onto the validate button, and when flagtransfer is
        // 1399 it goes straight on to TransferAmount.
        String URL11 = AppInformation.URL11;
        // Ampersands in the sync value are encoded as %26 so they stay inside the Sync parameter
        // instead of starting new query parameters.
        String Sync2 = AppInformation.LoanSync.replaceAll("&", "%26");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(URL11 + "/" + "GetAccountInfo?kind=" + PersonOrAccount + "&tblAccount_Code=" + AccountCode + "&Sync=" + Sync2).newBuilder();
        String url = urlBuilder.build().toString();
        OkHttpClient client1 = new OkHttpClient();
        // Each hostname check is handed to the platform's default HttpsURLConnection verifier.
        client1.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        MultipartBuilder multipartBuilder =new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message");
        multipartBuilder.build();

        // Sent as a GET, with every value carried in the query string.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // OkHttp 2 runs both callbacks on a background thread, so view work is posted to mHandler.
        client1.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML=e.toString();

                // The retry button shows a new progress dialog and repeats the lookup with the
                // same code and kind. The other button only closes the dialog.
                mHandler.post(new Runnable() {
                    public void run() {
                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                checkvalidaccount(AccountCode,PersonOrAccount);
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
                        // Made non-cancellable so Back and outside taps do not close it. The user
                        // has to choose one of the two buttons.
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The XML body is converted, then the text is read from string.content. If either
                // key is missing, the JSONException is printed and strmessage keeps its old value.
                responseXML=response.body().string();
                JSONObject JSO = convertXmlToJson(responseXML);
                try {
                    JSONObject JSO1 = JSO.getJSONObject("string");

                    try {
                        strmessage = JSO1.getString("content");
                        nDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();

                mHandler.post(new Runnable() {
                    public void run() {
                        // The replies -1, 0 and Error are treated as an invalid destination.
                        // Anything else is read as name:id, so Name:42 sets accountID_To to 42 and
                        // shows Name on the button.
                        if (!strmessage.equals("-1") && !strmessage.equals("0") && !strmessage.equals("Error")) {

                            String strm = strmessage;
                            String str[] = strmessage.split(":");

                            accountID_To = Integer.parseInt(str[1]);

                            btnvalidaccounttransfer.setText("نام دارنده حساب :" + str[0]);

                            // Clears the pending-transfer flag so a later lookup does not start a
                            // second transfer.
                            if(flagtransfer == 1399){
                                TransferAmount(accountID_From,accountID_To);
                                flagtransfer = 0;
                            }
                        } else {
                            Toast.makeText(TransferToOtherAccountActivity.this,"شماره حساب مقصد نامعتبر است.",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    //endregion

    //region transfer Amount

    public void TransferAmount(int Account_ID_From,int Account_ID_To) {
        // Posts a voucher through InsertVoucherOnline using the amount currently typed, with
        // grouping commas removed, so 1,500 is sent as 1500. The receipt is shown when the reply
        // parses as a positive number.
        String amount = edamounttransfer.getText().toString().replaceAll(",","");
        String URL11 = AppInformation.URL11;
        String Sync2 = AppInformation.LoanSync.replaceAll("&", "%26");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(URL11 + "/" + "InsertVoucherOnline?kind=" +
                AppInformation.LoanKind +"&tblAccount_ID_From="+Account_ID_From+"&tblAccount_ID_To="+
                Account_ID_To +"&Sync=" + Sync2 + "&amount=" + amount).newBuilder();
        String url = urlBuilder.build().toString();
        OkHttpClient client1 = new OkHttpClient();
        client1.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        MultipartBuilder multipartBuilder =new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message");
        multipartBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client1.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Holds the exception text for this call, as responseXML does on every failure
                // path.
                responseXML=e.toString();

                mHandler.post(new Runnable() {
                    public void run() {
                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only a ConnectException or UnknownHostException is retried,
                                // because in both the connection was never made and resending
                                // cannot post the voucher twice. Any other failure may have come
                                // after the server received the request, so a toast is shown
                                // instead of resending.
                                if (e instanceof ConnectException || e instanceof UnknownHostException) {
                                    new NetCheck().execute();
                                    TransferAmount(Account_ID_From,Account_ID_To);
                                } else {
                                    Toast.makeText(TransferToOtherAccountActivity.this, "وضعیت تراکنش نامشخص است، لطفا گردش حساب را بررسی کنید", Toast.LENGTH_LONG).show();
                                }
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
                        // Non-cancellable for the same reason as the lookup's error dialog.
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsed exactly as in checkvalidaccount, with the same stale-value behaviour when
                // string.content is missing.
                responseXML=response.body().string();
                JSONObject JSO = convertXmlToJson(responseXML);
                try {
                    JSONObject JSO1 = JSO.getJSONObject("string");

                    try {
                        strmessage = JSO1.getString("content");
                        nDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();

                mHandler.post(new Runnable() {
                    public void run() {
                        if (!strmessage.equals("-1") && !strmessage.equals("0") && !strmessage.equals("Error")) {
                            // The reply is taken as a tracking number. Only a value above zero
                            // fills and shows the receipt, and zero or below leaves the screen
                            // unchanged.
                            int depositnum = Integer.parseInt(strmessage);

                            if(depositnum > 0) {
                                // The receipt reads the inputs before they are cleared below.
                                // Clearing the destination restores the validate label through its
                                // watcher, and clearing the balance makes the next transfer
                                // attempt fail parsing until a source is picked again.
                                tvnumberalerttransfer.setText("شماره پیگیری : " + strmessage);
                                tvnamealerttransfer.setText(btnvalidaccounttransfer.getText().toString());
                                tvamountalerttransfer.setText("مبلغ(ریال) : " + edamounttransfer.getText().toString());
                                tvtoaccountalerttransfer.setText(ednumberaccounttransfer.getText().toString());
                                tvforaccountalerttransfer.setText(tvnumberaccount.getText().toString());

                                alerttransfer.show();
                                tvremainedtransfer.setText("");
                                edamounttransfer.setText("");
                                ednumberaccounttransfer.setText("");
                            }


                        } else {
                            Toast.makeText(TransferToOtherAccountActivity.this,"انتقال انجام نشد.",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    //endregion

    //region convert xml to json
    public JSONObject convertXmlToJson(String xml){
        // Converts a reply body with XmlToJson. forceList makes nodes at /library/book always
        // arrays, which does not touch the string element the callers read.
        XmlToJson xmlToJson=new XmlToJson.Builder(xml)
                .forceList("/library/book")
                .build();
        // A null conversion gives an empty object, so a caller's getJSONObject("string") throws a
        // JSONException it already catches, rather than a NullPointerException.
        return xmlToJson.toJson() != null ? xmlToJson.toJson() : new JSONObject();
    }
    //endregion

    //region show toast error alert
    public void showErrorAlert(String AlertMessage){
        // Shows AlertMessage in a toast built from the activity_error_message layout, centred and
        // moved 200 pixels down, for the short duration.
        Context context = getApplicationContext();
        final LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.activity_error_message, null);

        final TextView text = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        text.setTypeface(textfont);
        text.setText(AlertMessage);

        final Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    //endregion

    //region Netcheck
    public class NetCheck extends AsyncTask<String,String,Boolean> {
        /**
         * execute() runs this on the main thread before returning, so nDialog already holds the
         * new dialog when the caller starts its request. The dialog can be cancelled with Back but
         * not by touching outside.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(TransferToOtherAccountActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        /**
         * Does no work and returns null, so the task's only effect is the dialog shown above. The
         * network callback the caller starts is what dismisses it.
         */
        @Override
        protected Boolean doInBackground(String... voids) {
            return null;
        }

    }
    //endregion

    //region getoneaccount
    public void getOneAccount(final String AccCode){
        // Captured now because the user may edit the field while the lookup runs. It is copied
        // into checkedDestination only when the account proves active.
        final String shownDestination = ednumberaccounttransfer.getText().toString();
        // Connect and read timeouts are 1000 seconds each, and a new client and Retrofit instance
        // are built on every call.
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS);

        okhttp3.OkHttpClient client = httpClient.build();
        Retrofit retro = new Retrofit.Builder().baseUrl(ApiGetOneAccount.Base_Url).client(client).
                addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiGetOneAccount apiGetOneAccount = retro.create(ApiGetOneAccount.class);
        // Queries the account by the normalised code, passing the LoanKind setting as a string.
        Call<OneAccountlist> call = apiGetOneAccount.getOneAccount("YOUR_AUTHORIZATION_KEY","" + AppInformation.LoanKind,AccCode);
        // Retrofit delivers these callbacks on the Android main thread, so views are updated here
        // without going through mHandler.
        call.enqueue(new Callback<OneAccountlist>() {
            @Override
            public void onResponse(Call<OneAccountlist> call, retrofit2.Response<OneAccountlist> response) {
                if(response.isSuccessful()){
                    OneAccountlist acclist = response.body();
                    // Null header fields are replaced with empty strings before a copy is stored
                    // in accountlistList. A null result stays null.
                    if(acclist.getId() == null){
                        acclist.setId("");
                    }
                    if(acclist.getDateTime() == null){
                        acclist.setDateTime("");
                    }
                    if(acclist.getStatus() == null){
                        acclist.setStatus("");
                    }
                    if(acclist.getKind() == null){
                        acclist.setKind("");
                    }
                    if(acclist.getError() == null){
                        acclist.setError("");
                    }
                    if(acclist.getResult() == null){
                        acclist.setResult(null);
                    }
                    accountlistList.add(new OneAccountlist(acclist.getId(),acclist.getDateTime(),acclist.getStatus(),acclist.getKind(),acclist.getError(),acclist.getResult()));

                    Accountresultlist accournt = acclist.getResult();

                    // With a null result no message is shown, and only the progress dialog is
                    // dismissed below.
                    if(accournt != null){

                        if(accournt.getTblAccount_ID() == null){
                            accournt.setTblAccount_ID("");
                        }
                        if(accournt.getTblAccount__tblContract_ID() == null){
                            accournt.setTblAccount__tblContract_ID("");
                        }
                        if(accournt.getTblAccount_Code() == null){
                            accournt.setTblAccount_Code("");
                        }
                        if(accournt.getTblAccount_Type() == null){
                            accournt.setTblAccount_Type("");
                        }
                        if(accournt.getTblAccount__tblPerson_ID() == null){
                            accournt.setTblAccount__tblPerson_ID("");
                        }
                        if(accournt.getTblAccount_Status() == null){
                            accournt.setTblAccount_Status("");
                        }
                        if(accournt.getTblAccount_OpenDate() == null){
                            accournt.setTblAccount_OpenDate("");
                        }
                        if(accournt.getTblAccount_CloseDate() == null){
                            accournt.setTblAccount_CloseDate("");
                        }
                        if(accournt.getTblAccount_SumRemained() == null){
                            accournt.setTblAccount_SumRemained("");
                        }
                        if(accournt.getTblAccount_ContractCode() == null){
                            accournt.setTblAccount_ContractCode("");
                        }
                        if(accournt.getTblAccount_ContractName() == null){
                            accournt.setTblAccount_ContractName("");
                        }

                        // A status of "0", after trimming, is the only one accepted. Any other
                        // status shows an error toast and leaves the destination fields unchanged.
                        if(accournt.tblAccount_Status != null){
                            if(accournt.tblAccount_Status.trim().equals("0")){
                                String AccountID =  accournt.getTblAccount__tblPerson_ID();
                                AccountIDTo = accournt.getTblAccount_ID();
                                AccountCodeTo = accournt.getTblAccount_Code();
                                checkedDestination = shownDestination;
                                // The lookup's dialog is swapped for a new one before getperson
                                // runs. Returning here skips the dismiss below, which would
                                // otherwise close the new dialog, since nDialog now points at it.
                                nDialog.dismiss();
                                new NetCheck().execute();
                                getperson(AccountID);
                                return;
                            }
                            else {
                                showErrorAlert("شماره حساب موردنظر مسدود می باشد.");
                            }
                        }
                        else {
                            showErrorAlert("خطا در برقراری اتصال .");
                        }
                    }
                    nDialog.dismiss();
                }
                else{
                    // An unsuccessful HTTP status offers the retry dialog, which repeats the
                    // lookup with the same code.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getOneAccount(AccCode);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<OneAccountlist> call, Throwable t) {
                // A transport failure gets the same retry dialog as an unsuccessful HTTP status.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getOneAccount(AccCode);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
                TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }
    //endregion

    //region getperson info
    public void getperson(final String AccountCode){
        // Fetches the destination's owner. The parameter receives the person ID from
        // getOneAccount. Connect and read timeouts here are 3000 seconds each.
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS);

        okhttp3.OkHttpClient client = httpClient.build();
        Retrofit retro = new Retrofit.Builder().baseUrl(Apigetoneperson.Base_Url).client(client).
                addConverterFactory(GsonConverterFactory.create())
                .build();
        Apigetoneperson apigetoneperson = retro.create(Apigetoneperson.class);
        Call<Personlist> call = apigetoneperson.getperson("YOUR_AUTHORIZATION_KEY",""+AppInformation.LoanKind,AccountCode);
        call.enqueue(new Callback<Personlist>() {
            @Override
            public void onResponse(Call<Personlist> call, retrofit2.Response<Personlist> response) {
                if(response.isSuccessful()){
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
                    // Appended with empty strings in place of null header fields.
                    personlistList.add(new Personlist(personlist.getId(),personlist.getDateTime(),personlist.getStatus(),personlist.getKind(),personlist.getError(),personlist.getResult()));
                    if(personlist.getResult() != null){
                        Personresultlist personresultlist = personlist.getResult();

                        // Every null person field becomes an empty string, so the name label below
                        // never shows the text null.
                        if(personresultlist.getTblPerson_ID() == null){
                            personresultlist.setTblPerson_ID("");
                        }
                        if(personresultlist.getTblPerson_Code() == null){
                            personresultlist.setTblPerson_Code("");
                        }
                        if(personresultlist.getTblPerson_Type() == null){
                            personresultlist.setTblPerson_Type("");
                        }
                        if(personresultlist.getTblPerson_FullName() == null){
                            personresultlist.setTblPerson_FullName("");
                        }
                        if(personresultlist.getTblPerson_FatherName() == null){
                            personresultlist.setTblPerson_FatherName("");
                        }
                        if(personresultlist.getTblPerson_IdentityNo() == null){
                            personresultlist.setTblPerson_IdentityNo("");
                        }
                        if(personresultlist.getTblPerson_NationalCode() == null){
                            personresultlist.setTblPerson_NationalCode("");
                        }
                        if(personresultlist.getTblPerson_Mobile() == null){
                            personresultlist.setTblPerson_Mobile("");
                        }
                        if(personresultlist.getTblPerson_UserNameSite() == null){
                            personresultlist.setTblPerson_UserNameSite("");
                        }
                        if(personresultlist.getTblPerson_PasswordSite() == null){
                            personresultlist.setTblPerson_PasswordSite("");
                        }
                        if(personresultlist.getTblPerson_PersonelCode() == null){
                            personresultlist.setTblPerson_PersonelCode("");
                        }
                        if(personresultlist.getTblPerson_BirthDate() == null){
                            personresultlist.setTblPerson_BirthDate("");
                        }
                        // Writes the owner's full name and father's name only if the destination
                        // field still matches what was looked up. If the field was edited
                        // meanwhile, its watcher has already restored the initial label, which
                        // must stay so the transfer button keeps refusing.
                        if(ednumberaccounttransfer.getText().toString().equals(checkedDestination)) {
                            btnvalidaccounttransfer.setText("بنام :"+personresultlist.getTblPerson_FullName()+"--نام پدر :"+personresultlist.getTblPerson_FatherName());
                        }
                    }
                    else {
                        // A successful reply with no result gets an error toast, and the button
                        // keeps its current label.
                        showErrorAlert("شماره حساب اشتباه می باشد");
                    }
                    nDialog.dismiss();
                }
                else{
                    // An unsuccessful HTTP status offers a retry that repeats the owner lookup
                    // with the same ID.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getperson(AccountCode);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Personlist> call, Throwable t) {
                // A transport failure gets the same retry dialog.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getperson(AccountCode);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
                TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }
    //endregion

    //region getremained
    public void getremained(final String AccountID){
        // Fetches the balance of the source chosen in the picker and shows it grouped by
        // PublicMethods.SeperateString. The transfer button later parses that label after
        // stripping commas.
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS);

        okhttp3.OkHttpClient client = httpClient.build();
        Retrofit retro = new Retrofit.Builder().baseUrl(Apiremained.Base_Url).client(client).
                addConverterFactory(GsonConverterFactory.create())
                .build();

        Apiremained apir = retro.create(Apiremained.class);
        Call<Remainedlist> call = apir.getRemained("YOUR_AUTHORIZATION_KEY",""+AppInformation.LoanKind,AccountID);
        call.enqueue(new Callback<Remainedlist>() {
            @Override
            public void onResponse(Call<Remainedlist> call, retrofit2.Response<Remainedlist> response) {
                if(response.isSuccessful()){
                    Remainedlist rl = response.body();
                    if(rl.getId() == null){
                        rl.setId("");
                    }
                    if(rl.getDateTime() == null){
                        rl.setDateTime("");
                    }
                    if(rl.getStatus() == null){
                        rl.setStatus("");
                    }
                    if(rl.getKind() == null){
                        rl.setKind("");
                    }
                    if(rl.getError() == null){
                        rl.setError("");
                    }
                    // A null result becomes an empty string, which the branch below shows as 0.
                    if(rl.getResult() == null){
                        rl.setResult("");
                    }
                    if(rl.getResult() != null){
                        String remind = "";
                        // A blank result shows "0". Any other value is trimmed and passed through
                        // SeperateString before being shown.
                        if(!rl.getResult().trim().toString().equals("")) {
                            remind = PublicMethods.SeperateString(rl.getResult().toString().trim());
                        }
                        else {
                            remind = "0";
                        }

                        tvremainedtransfer.setText(remind);
                    }
                    else {
                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        tvremainedtransfer.setText("0");
                        showErrorAlert("موجودی یافت نشد");
                    }
                    nDialog.dismiss();
                }
                else{
                    // An unsuccessful HTTP status offers a retry for the same account ID.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getremained(AccountID);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Remainedlist> call, Throwable t) {
                // A transport failure gets the same retry dialog.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getremained(AccountID);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
                TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }
    //endregion

    //region getinternaltransfer
    public void getinternaltransfer(final String AccountFrom , String MobileFrom,String AccountTo,
                                    String MobileTo,String Amount,String TransfereeName)
    {
        // Sends the transfer through the internal-transfer API and shows the receipt on a positive
        // result. The second and fourth parameters carry the account codes of source and
        // destination.
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS);

        okhttp3.OkHttpClient client = httpClient.build();
        Retrofit retro = new Retrofit.Builder().baseUrl(ApiInternalTransfer.Base_Url).client(client).
                addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInternalTransfer apir = retro.create(ApiInternalTransfer.class);
        // Arguments are passed in declared order after the authorization value and the LoanKind
        // setting.
        Call<InternalTransferlist> call = apir.getInternalTransfer("YOUR_AUTHORIZATION_KEY",""+AppInformation.LoanKind,AccountFrom,MobileFrom,AccountTo,
                MobileTo,Amount,TransfereeName);
        call.enqueue(new Callback<InternalTransferlist>() {
            @Override
            public void onResponse(Call<InternalTransferlist> call, retrofit2.Response<InternalTransferlist> response) {
                if(response.isSuccessful()){
                    InternalTransferlist transwerlist = response.body();
                    if(transwerlist.getId() == null){
                        transwerlist.setId("");
                    }
                    if(transwerlist.getDateTime() == null){
                        transwerlist.setDateTime("");
                    }
                    if(transwerlist.getStatus() == null){
                        transwerlist.setStatus("");
                    }
                    if(transwerlist.getKind() == null){
                        transwerlist.setKind("");
                    }
                    if(transwerlist.getError() == null){
                        transwerlist.setError("");
                    }
                    // A null result becomes an empty string, so the emptiness check below covers
                    // both.
                    if(transwerlist.getResult() == null){
                        transwerlist.setResult("");
                    }

                    // An empty result is reported as a failed transfer with an error toast.
                    if(transwerlist.getResult().trim().equals("")) {

                        if(transwerlist.getResult().trim().equals("")) {
                            showErrorAlert("متاسفانه انتقال انجام نشد");
                        }
                    }
                    else{
                        // A non-empty result is parsed as a tracking number. A positive value
                        // shows the receipt, and zero or below shows the failure toast.
                        int transfernum = Integer.parseInt(transwerlist.getResult().trim());
                        if(transfernum > 0) {
                            tvnumberalerttransfer.setText("شماره پیگیری : " + transwerlist.getResult().toString());
                            tvnamealerttransfer.setText(btnvalidaccounttransfer.getText().toString());
                            tvamountalerttransfer.setText("مبلغ(ریال) : " + edamounttransfer.getText().toString());
                            tvtoaccountalerttransfer.setText(ednumberaccounttransfer.getText().toString());
                            tvforaccountalerttransfer.setText(tvnumberaccount.getText().toString());

                            // The receipt is filled from the inputs before they are cleared.
                            // Clearing the destination forces a new lookup, and the empty balance
                            // makes the transfer button report an invalid amount until a source is
                            // picked again.
                            alerttransfer.show();
                            tvremainedtransfer.setText("");
                            edamounttransfer.setText("");
                            ednumberaccounttransfer.setText("");
                        }
                        if(transfernum <=0) {
                            showErrorAlert("متاسفانه انتقال انجام نشد");
                        }
                    }
                    nDialog.dismiss();

                }
                else{
                    // An unsuccessful HTTP status gets the retry dialog, which resends the same
                    // six arguments.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getinternaltransfer(AccountFrom,MobileFrom,AccountTo,
                                    MobileTo,Amount,TransfereeName);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);

                }
            }

            @Override
            public void onFailure(Call<InternalTransferlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToOtherAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // As in TransferAmount, only a ConnectException or UnknownHostException,
                        // where no connection was made, resends the transfer. Any other failure
                        // shows a toast instead, because the server may already have received the
                        // request.
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            new NetCheck().execute();
                            getinternaltransfer(AccountFrom,MobileFrom,AccountTo,
                                    MobileTo,Amount,TransfereeName);
                        } else {
                            Toast.makeText(TransferToOtherAccountActivity.this, "وضعیت تراکنش نامشخص است، لطفا گردش حساب را بررسی کنید", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
                TransferToOtherAccountActivity.this.dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                // Non-cancellable, so the user must choose between the retry button and the
                // dismiss button.
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }
    //endregion
}
