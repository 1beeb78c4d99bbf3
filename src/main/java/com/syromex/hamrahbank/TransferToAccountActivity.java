/*
 * Lets the user pay an entered amount into one of the accounts stored in the local database,
 * through an online payment gateway picked from a server list. onCreate fills the account spinner,
 * starts a background fee lookup that fills a note label, and wires a gateway picker dialog that
 * getAllPortalsanbox fills. The pay button checks the amount, asks for confirmation, then calls
 * getPortalBankzarin or getPortalBankrayanpay, which open the returned web address in a browser. A
 * SOAP path logs a pending payment (InsertReqAsync), and onResume asks for its status
 * (InquiryReqAsync) and updates the log. NetCheck shows nDialog, and the Retrofit callbacks
 * dismiss it.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import androidx.core.content.res.ResourcesCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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

public class TransferToAccountActivity extends AppCompatActivity {

    /**
     * Font loaded at the start of onCreate and applied to the title, labels, button and error
     * toast text; showErrorAlert reads it, so it must be set before any error can be shown.
     */
    Typeface textfont;
    /**
     * LBL_Note1's text is a template: GetKarmozdAsync replaces any "{0}" in it with the formatted
     * fee once the fee request finishes.
     */
    TextView LBL_Note1, LBL_Note, TXT_Choice;
    EditText TXT_Amount;
    Button BTN_Pay;
    /**
     * Loading dialog that each NetCheck run creates anew; the field holds only the most recently
     * created one, and the Retrofit callbacks dismiss whatever instance it holds when they finish.
     */
    public ProgressDialog nDialog;
    /**
     * Starts at 0; getKarmozd sends 1 instead of 0, so the fee lookup in onCreate asks for bank 1.
     * InsertReqAsync has its own field of the same name and does not use this one.
     */
    int BankID;
/**
 * Payment log row built by InsertReqAsync before it is inserted; InquiryReqAsync writes the
 * reference and status into it as well as into the row it reloads.
 */
PaymentLogBuilder _paymentasl;
    /**
     * Written by InsertReqAsync.doInBackground with that task's Result.
     */
    String lastResult = "";
    String BankName = "";
    Spinner mySpinner;
    /**
     * Accounts read from dbAccounts, kept in the same order as AccountNumbers, so a spinner
     * position indexes both.
     */
    private List<AccountsBuilder> myList;
    /**
     * Spinner labels, each built as "type*number" for the account at the same position in myList.
     */
    String[] AccountNumbers;
    /**
     * Position of the selected spinner entry; it starts at 0, so the first account is used until
     * the spinner reports a selection.
     */
    Integer ItemIndex = 0;
    /**
     * Shared non-cancelable dialog for the SOAP tasks: shown in their onPreExecute and cancelled
     * at the end of their onPostExecute, after every result branch.
     */
    ProgressDialog myProgressDialog;
    /**
     * PortNames and PortIdes are parallel arrays rebuilt by populateLoanPortList, one entry per
     * element of myListPort.
     */
    String[] PortNames;
    Integer[] PortIdes;
    /**
     * Ports parsed by LoanPortReturnAsync; it is replaced by a new list only when that task gets a
     * non-null response.
     */
    List<LoanPortBuilder> loanPortList = new ArrayList<LoanPortBuilder>();
    /**
     * Port list that populateLoanPortList reads; LoanPortReturnAsync points it at loanPortList
     * before calling it.
     */
    List<LoanPortBuilder> myListPort;


    /**
     * layoutportal is the tappable row that fetches the gateway list and opens the picker dialog.
     */
    LinearLayout layoutdargah,layoutportal;
    /**
     * Name of the chosen gateway. Empty text means no gateway is chosen, and the pay confirmation
     * compares this text with two fixed gateway labels to decide which request to send.
     */
    TextView tvportal;
    private PortAdapter portAdapter;
    /**
     * Backing list for portAdapter, filled by getAllPortal, which clears it first.
     */
    ArrayList<AllPortalresultlist> portlists;
    private PortsanboxAdapter portsanboxAdapter;
    /**
     * Backing list for portsanboxAdapter and the list the picker's item click reads.
     * getAllPortalsanbox clears it and refills it on each fetch.
     */
    ArrayList<GetAllPortresultlist> portlistsandbox;
    /**
     * Gateway picker dialog, created once in onCreate and shown again after each successful fetch;
     * the builder below only supplies its layout and style.
     */
    public AlertDialog alertselectbank;
    public AlertDialog.Builder alertDialogselectbank;
    ListView lstselectbank;
    /**
     * The most recent "problem connecting to the server" dialog built by a Retrofit error path,
     * made non-cancelable after it is shown.
     */
    AlertDialog dialogerrorserver;

    /**
     * Row id that dbPaymentLog.insert returned for the payment logged by InsertReqAsync; it stays
     * 0 until then, and onResume queries the payment only while it is positive.
     */
    long Payment_ID;

    TextView mTitleTextView;

    ImageView imgback;

    TextView tvtitle;

    /**
     * Builds the screen in a fixed order. The font comes first, the fee request starts early, and
     * the account list is read before the spinner adapter is made. The picker dialog is created
     * before the listeners that show it, and the pay button's checks run in order, ending in a
     * confirmation dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_account);

        // Loaded before any setTypeface call below and before any error toast can appear, since
        // both use it.
        textfont = ResourcesCompat.getFont(TransferToAccountActivity.this, R.font.iransans);

        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);

        layoutdargah = findViewById(R.id.layoutdargah);
        layoutportal=findViewById(R.id.layoutselectportal);
        tvportal = findViewById(R.id.tvportal);

        tvtitle.setTypeface(textfont);
        tvtitle.setText("واریز وجه به حساب ها");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A separate navigation layout is inflated and given the same title, a forward arrow icon,
        // a logo and a back action that closes the activity.
        View customNav = LayoutInflater.from(TransferToAccountActivity.this).inflate(R.layout.layer_main, null);

        mTitleTextView = (TextView) customNav.findViewById(R.id.title_text);
        mTitleTextView.setText("واریز وجه به حساب ها");
        mTitleTextView.setTypeface(textfont,Typeface.NORMAL);
        ImageView backButton =(ImageView) customNav.findViewById(R.id.imageButton);
        backButton.setImageResource(R.drawable.ic_action_forward);
        ImageView logo=(ImageView) customNav.findViewById(R.id.menu_layer_image);
        logo.setImageResource(R.drawable.transfermony001);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fee request runs in the background, but its onPostExecute is delivered on the main
        // thread, which stays busy with onCreate until it returns. LBL_Note1, looked up a few
        // lines below, is therefore assigned before the result writes to it.
        new GetKarmozdAsync().execute("");

        TXT_Choice = (TextView) findViewById(R.id.activity_transfer_txtchoise);
        mySpinner = (Spinner) findViewById(R.id.activity_transfer_spinner);
        TXT_Amount = (EditText) findViewById(R.id.activity_transfer_amount);
        BTN_Pay = (Button) findViewById(R.id.activity_transfer_btnPay);
        LBL_Note = (TextView) findViewById(R.id.activity_transfer_note);
        LBL_Note1 = (TextView) findViewById(R.id.activity_transfer_note1);
        TXT_Choice.setTypeface(textfont);
        TXT_Amount.setTypeface(textfont);
        BTN_Pay.setTypeface(textfont);
        LBL_Note.setTypeface(textfont);
        LBL_Note1.setTypeface(textfont);
        // Resets the chosen bank state; with BankID at 0, any later getKarmozd call asks for bank
        // 1.
        BankName = "";
        BankID = 0;
        // Neither the back key nor an outside touch can close this dialog, so only the tasks' own
        // cancel calls close it.
        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
        // myList must exist before populateSpinnerList appends to it, and populateSpinnerList must
        // run before populateSpinner, because the adapter is built from the AccountNumbers array
        // that it fills.
        myList = new ArrayList<AccountsBuilder>();
        AccountNumbers = null;
        populateSpinnerList();
        populateSpinner();


        // The picker is built once with the custom dialog style. Its list uses a PortsanboxAdapter
        // over portlistsandbox, so refilling that list and notifying the adapter is enough to
        // update it.
        alertDialogselectbank =
                new AlertDialog.Builder(TransferToAccountActivity.this, R.style.CustomDialog);
        LayoutInflater inflaterselectbank = this.getLayoutInflater();
        View vselectbank = inflaterselectbank.inflate(R.layout.alertselectbank, null);
        alertDialogselectbank.setView(vselectbank);

        lstselectbank = (ListView) vselectbank.findViewById(R.id.lstselectbank);
        portlistsandbox=new ArrayList<GetAllPortresultlist>();

        portsanboxAdapter=new PortsanboxAdapter(TransferToAccountActivity.this,R.layout.customportbank,portlistsandbox);
        lstselectbank.setAdapter(portsanboxAdapter);


        // Outside touches cannot close the picker; only the close button or choosing an item
        // cancels it.
        alertselectbank = alertDialogselectbank.create();
        alertselectbank.setCanceledOnTouchOutside(false);

        Button btn_closeselectbank = (Button) vselectbank.findViewById(R.id.btncloseselectbank);
        btn_closeselectbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectbank.cancel();
            }
        });
        // Keeps only the bank name of the tapped gateway, in tvportal. That text alone later
        // decides which gateway request the pay confirmation sends. The entry's id and type are
        // not kept.
        lstselectbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvportal.setText(portlistsandbox.get(position).bankName);
                alertselectbank.cancel();
            }
        });
        // Shows the NetCheck loading dialog and then starts the asynchronous gateway fetch; that
        // fetch's callbacks dismiss the dialog and show the picker or an error.
        layoutportal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetCheck().execute();
                getAllPortalsanbox();
            }
        });

        // Normalizes the amount while the user types. Persian digits become ASCII digits, the
        // Arabic thousands separator becomes a comma and the minus sign becomes '-', and the
        // number is then shown with comma grouping.
        TXT_Amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                try {
                    if (!TXT_Amount.getText().toString().trim().equals("")) {
                        cs.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬",",")
                                .replace("−","-");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            // The listener removes itself before setText and adds itself back afterwards; without
            // this, setText would call afterTextChanged again and recurse. Example: typing "12345"
            // gives "12,345", with the cursor moved to the end.
            public void afterTextChanged(Editable s) {
                TXT_Amount.removeTextChangedListener(this);
                try {

                    // Example: "۱۲۳۴" becomes "1234" here and is shown as "1,234" below.
                    String originalString = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬",",")
                            .replace("−","-");

                    Long longval;
                    // Commas from the previous formatting must go before parsing. After the user
                    // types a fifth digit into "1,234", the text "1,2345" becomes "12345", which
                    // is shown as "12,345".
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Empty text, a lone "-", or a number outside the long range throws
                    // NumberFormatException. The catch below leaves the field as typed, and the
                    // listener is still added back.
                    longval = Long.parseLong(originalString);

                    // Locale.US fixes the grouping separator as ',' on every device locale, which
                    // matches the comma stripping here and in the pay button.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    TXT_Amount.setText(formattedString);
                    TXT_Amount.setSelection(TXT_Amount.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                TXT_Amount.addTextChangedListener(this);
            }

        });

        // Only the position is stored; the confirmation reads myList at this index.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ItemIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks run in order: empty amount, literal "0", no gateway, unparsable amount, below
        // 1000, no stored accounts. Only input that passes all of them reaches the confirmation
        // dialog.
        BTN_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TXT_Amount.getText().toString().equals("")) {
                    showErrorAlert("لطفا مبلغ را وارد نمایید.");
                    return;
                }
                // Only the exact text "0" is caught here; "00" passes, parses to 0 and is then
                // rejected by the 1000 minimum.
                if (TXT_Amount.getText().toString().equals("0")) {
                    showErrorAlert("مبلغ نمی تواند صفر باشد.");
                    return;
                }

                if(tvportal.getText().toString().trim().equals(""))
                {
                    showErrorAlert("یک درگاه انتخاب کنید.");
                    return;
                }


                long enteredAmount;
                try {
                    // The grouping separators are removed before parsing. Example: "1,500" gives
                    // 1500 and passes; "999" gives 999, which the next check rejects.
                    enteredAmount = Long.parseLong(TXT_Amount.getText().toString().trim().replace("٬", ",").replace(",", ""));
                } catch (NumberFormatException e) {
                    showErrorAlert("لطفا مبلغ را وارد نمایید.");
                    return;
                }
                // Minimum amount is 1000; for example, 950 is rejected with a message.
                if (!TXT_Amount.getText().toString().equals("0") && enteredAmount < 1000) {
                    showErrorAlert("مبلغ نمی تواند کمتر از 1000 ریال باشد.");
                    return;
                }
                // Checked before the message below reads myList at ItemIndex, which needs at least
                // one account.
                if (myList.size() == 0) {
                    showErrorAlert("برای شما،هیچ شماره حسابی تعریف نشده است !");
                    return;
                }
                android.app.AlertDialog.Builder builder1 =
                        new android.app.AlertDialog.Builder(TransferToAccountActivity.this);

                String Msg = "";
                Msg = AppInformation.Karmozd;
                builder1.setTitle("واریز به حساب");
                // Shows the amount as formatted in the field and the selected account's number,
                // not its id.
                builder1.setMessage(
                        "مبلغ : " + TXT_Amount.getText()
                                + "\n واریز به حساب : " + myList.get(ItemIndex).GetAccount_Number()
                                + "\n پرداخت می کنید ؟");
                // On "yes", the account is checked again, the amount is stripped of separators,
                // and tvportal's text is matched exactly against two gateway labels. A label
                // matching neither sends nothing. Both requests pass the account id, not the
                // number, as a string.
                builder1.setPositiveButton(
                        "بله",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (myList.size() == 0) {
                                    showErrorAlert("برای شما،هیچ شماره حسابی تعریف نشده است !");
                                    return;
                                }
                                if (myList.get(ItemIndex).GetAccount_Number() != null && !myList.get(ItemIndex).GetAccount_Number().toString().trim().equals("")) {
                                    String amountrequest = TXT_Amount.getText().toString().trim().replace("٬", ",").replace(",", "");
                                    if(tvportal.getText().toString().equals("زرین پال")) {
                                        // NetCheck shows nDialog first, and the request's
                                        // callbacks dismiss it on success, HTTP error or failure.
                                        new NetCheck().execute();
                                        getPortalBankzarin("" + myList.get(ItemIndex).GetAccount_ID(), amountrequest);
                                    }

                                    if(tvportal.getText().toString().equals("رایان پی"))
                                    {
                                        new NetCheck().execute();
                                        getPortalBankrayanpay("" + myList.get(ItemIndex).GetAccount_ID(), amountrequest);
                                        Log.e("accountid 1: ", myList.get(ItemIndex).GetAccount_ID().toString());
                                    }

                                } else {
                                    showErrorAlert("برای شما،هیچ شماره حسابی تعریف نشده است !");
                                }
                            }
                        });
                // "No" only closes the confirmation; nothing is sent.
                builder1.setNegativeButton(
                        "خیر!",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });


                android.app.AlertDialog alert11 = builder1.create();

                alert11.show();
            }
        });

    }


    /**
     * Builds the spinner adapter straight from AccountNumbers, so populateSpinnerList must have
     * run first. With zero accounts the spinner is empty and the pay button stops at its account
     * check.
     */
    private void populateSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, AccountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mySpinner.setAdapter(adapter);
    }

    /**
     * Reads the row count once, then fills myList and AccountNumbers at the same index. For
     * example, a count of 2 gives positions 0 and 1 in both. It appends to myList without clearing
     * it.
     */
    private void populateSpinnerList() {
        dbAccounts _accounts = new dbAccounts(TransferToAccountActivity.this);
        Integer count = _accounts.Count();
        AccountNumbers = new String[count];
        for (int i = 0; i < count; i++) {
            myList.add(new AccountsBuilder(_accounts.tblAccount_ID(i),
                    _accounts.tbl_Account_AccountNumber(i),
                    _accounts.tbl_Account_AccountType(i)
            ));
            AccountNumbers[i] = _accounts.tbl_Account_AccountType(i) + "*" + _accounts.tbl_Account_AccountNumber(i);
        }
    }

    /**
     * Shows the message in the error layout as a short toast at the center of the screen, moved
     * 200 pixels down, with the custom font. It uses the application context.
     */
    public void showErrorAlert(String Error) {
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message, null);
        TextView txt = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        txt.setTypeface(textfont);
        txt.setText(Error);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private boolean isWebUrl(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && uri.getHost() != null
                && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"));
    }


    /**
     * Holds the request values given to its constructor and reacts to Result in onPostExecute.
     * Codes "-1" to "-4" and the empty string show error toasts. Any other value is used as the
     * payment GUID: a pending log row is written, its id is kept in Payment_ID, and the browser
     * opens the payment page for that GUID.
     */
    public class InsertReqAsync extends AsyncTask<String, Void, Void> {
        String Result = "";
        String username;
        String password;
        String amount;
        long id;
        long code;
        String account;
        /**
         * These shadow the activity's BankID and BankName. The task uses its own copies, set from
         * the constructor's bankid and branchname.
         */
        int BankID;
        String BankName;

        public InsertReqAsync(String username, String password, long id, long code, String amount, String account,String branchname,int bankid) {
            this.username = username;
            this.password = password;
            this.amount = amount;
            this.id = id;
            this.code = code;
            this.account = account;
            this.BankName=branchname;
            this.BankID=bankid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelled at the end of onPostExecute whichever result branch runs.
            myProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Copies this task's Result to the activity's lastResult and returns.
            lastResult = Result;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Each nested check rejects one server code in turn; the matching else branch,
            // labelled with its code, shows that code's message.
            if (!Result.equals("")) {
                if (!Result.equals("-1")) {
                    if (!Result.equals("-2")) {
                        if (!Result.equals("-3")) {
                            if (!Result.equals("-4")) {
                                dbPerson _person = new dbPerson(TransferToAccountActivity.this);
                                JDF _jdf = new JDF();
                                // Current wall-clock time, read for the hour and minute of the log
                                // row.
                                Time now = new Time();
                                now.setToNow();
                                _paymentasl = new PaymentLogBuilder();
                                // The lender name comes from the first person row in dbPerson, and
                                // the gateway name comes from this task's BankName.
                                _paymentasl.setTblPaymentLog_GhName(_person.tblPerson_LoanName(0));
                                _paymentasl.setTblPaymentLog_GUID(Result);
                                _paymentasl.setTblPaymentLog_Type("واریز به حساب");
                                _paymentasl.setTblPaymentLog_Account(account);
                                _paymentasl.setTblPaymentLog_Amount(amount);
                                _paymentasl.setTblPaymentLog_Status("در انتظار پرداخت");
                                _paymentasl.setTblPaymentLog_Port(BankName);
                                // Date as given by JDF.getIranianDate; the time below is
                                // zero-padded.
                                _paymentasl.setTblPaymentLog_Date(_jdf.getIranianDate());
                                // "%2s" pads to two characters with a leading space, which the
                                // replace turns into '0'. For example, 9:05 becomes "09:05".
                                _paymentasl.setTblPaymentLog_Time(String.format("%2s", now.hour).replace(' ', '0') + ":" + String.format("%2s", now.minute).replace(' ', '0'));
                                // "0" marks a payment with no reference yet; InquiryReqAsync
                                // overwrites it with the reference from the server.
                                _paymentasl.setTblPaymentLog_Reference("0");
                                // Saving the new row id here is what lets onResume query this
                                // payment when the user returns from the browser.
                                Payment_ID = new dbPaymentLog(TransferToAccountActivity.this).insert(_paymentasl.getContentValues());

                                // The GUID is URL-encoded so characters such as '&' cannot split
                                // the query. The loan kind and this task's bank id are added as
                                // further parameters.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://payments.example/mobilebank/transfertobankport?GUID=" + Uri.encode(Result) + "&kind=" + AppInformation.LoanKind+"&bank="+BankID));
                                startActivity(browserIntent);
                            } else {//-4
                                showErrorAlert("خطا در ثبت اطلاعات لطفا مجددا تلاش نمایید !");
                            }
                        } else {//-3
                            showErrorAlert("درگاه اینترنتی وجود ندارد !");
                        }
                    } else {//-2
                        showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                    }
                } else {//-1
                    showErrorAlert("درخواست غیر مجاز !");
                }
            } else {
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            }
            myProgressDialog.cancel();
        }
    }

    /**
     * Runs on every resume, including the return from the browser. While Payment_ID is positive,
     * the row is reloaded by id and its status is queried, so each later resume queries the same
     * payment again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Payment_ID > 0) {
            PaymentLogBuilder temppayment = new dbPaymentLog(TransferToAccountActivity.this).selectOne("tblPaymentLog_ID = " + Payment_ID);
            // Goes on only if the loaded row has a positive id, which this check takes to mean the
            // row exists.
            if (temppayment.getTblPaymentLog_ID() > 0) {
                new InquiryReqAsync(AppInformation.tblPerson_Username, AppInformation.tblPerson_Password, temppayment).execute("");

            }
        }
    }

    /**
     * Sends a SOAP 1.1 insertPaymentRequest with LoanKind, UserName, Password, accountid,
     * accountCode, amount, bankId and Sync, in that order. dotNet mode sets the envelope up for a
     * .NET service. It returns the response text, or null if the call or the cast throws, so
     * callers must check for null as well as for the server's error codes.
     */
    public String insertPaymentReq(String username, String password, long id, long codee, String amount,int bankid) {
        String SOAP_ACTION = AppInformation.SOAP_ACTION + "insertPaymentRequest";
        String METHOD_NAME = "insertPaymentRequest";
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        String result = "";
        PropertyInfo unp = new PropertyInfo();
        PropertyInfo unp2 = new PropertyInfo();

        unp2.setName("LoanKind");
        unp2.setValue(AppInformation.LoanKind);
        unp2.setType(Integer.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("UserName");
        unp2.setValue(username);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("Password");
        unp2.setValue(password);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("accountid");
        unp2.setValue(id);
        unp2.setType(Long.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("accountCode");
        unp2.setValue(codee);
        unp2.setType(Long.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("amount");
        unp2.setValue(amount);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("bankId");
        unp2.setValue(bankid);
        unp2.setType(Integer.class);
        request.addProperty(unp2);


        unp2 = new PropertyInfo();
        unp2.setName("Sync");
        unp2.setValue(AppInformation.LoanSync);
        unp2.setType(String.class);
        request.addProperty(unp2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(AppInformation.URL11);
        try {
            aht.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Asks the server for the status of one logged payment and stores the answer in the local log.
     * The answer is parsed as "reference:status". For example, "123456:2" records reference 123456
     * as paid and offers a link to the payment log screen. Status 0 or 1 records a failure, with a
     * message that differs by code.
     */
    public class InquiryReqAsync extends AsyncTask<String, Void, Void> {
        String username;
        String password;
        PaymentLogBuilder _payment;
        String Result;

        public InquiryReqAsync(String username, String password, PaymentLogBuilder payment) {
            this.username = username;
            this.password = password;
            this._payment = payment;

        }


        @Override
        protected void onPreExecute() {
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // inquiryPaymentReq returns "ERROR" rather than null on failure, so the equals checks
            // in onPostExecute can run on Result directly.
            Result = inquiryPaymentReq(username, password, this._payment.getTblPaymentLog_GUID());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // "ERROR" (an exception in the call) and an empty reply both count as a connection
            // problem.
            if (!Result.equals("") && !Result.equals("ERROR")) {
                if (!Result.equals("-1")) {
                    if (!Result.equals("-2")) {
                        if (!Result.equals("-3")) {
                            // Splits at ':'. The first part is the reference and the second the
                            // status code that both switch statements below read.
                            String[] transinfo = Result.split(":");
                            switch (transinfo[1]) {
                                case "0": {
                                    _payment.setTblPaymentLog_Reference(transinfo[0]);
                                    _payment.setTblPaymentLog_Status("عملیات ناموفق");
                                    // Keeps the builder made by InsertReqAsync in step with the
                                    // reloaded row.
                                    _paymentasl.setTblPaymentLog_Reference(transinfo[0]);
                                    _paymentasl.setTblPaymentLog_Status("عملیات ناموفق");

                                    break;
                                }
                                case "1": {
                                    _payment.setTblPaymentLog_Reference(transinfo[0]);
                                    _payment.setTblPaymentLog_Status("عملیات ناموفق");
                                    _paymentasl.setTblPaymentLog_Reference(transinfo[0]);
                                    _paymentasl.setTblPaymentLog_Status("عملیات ناموفق");
                                    break;
                                }
                                case "2": {
                                    _payment.setTblPaymentLog_Reference(transinfo[0]);
                                    _payment.setTblPaymentLog_Status("پرداخت شده");
                                    _paymentasl.setTblPaymentLog_Reference(transinfo[0]);
                                    _paymentasl.setTblPaymentLog_Status("پرداخت شده");
                                    break;
                                }
                            }
                            // Writes the updated reference and status back to the row with the
                            // same id. If the status is not 0, 1 or 2, no case matches and the row
                            // is written back unchanged.
                            dbPaymentLog _paymentDB = new dbPaymentLog(TransferToAccountActivity.this);
                            _paymentDB.update(_payment.getContentValues(), _payment.getTblPaymentLog_ID());

                            // Picks the dialog text by status code. For a code outside 0, 1 and 2
                            // the builder gets no title, message or button.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TransferToAccountActivity.this);
                            switch (transinfo[1]) {
                                case "0": {
                                    builder.setTitle("واریز به حساب");
                                    builder.setMessage("تراکنش شما به بانک ارسال نشد لطفا مجددا تلاش نمایید !");
                                    builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    break;
                                }
                                case "1": {
                                    builder.setTitle("واریز به حساب");
                                    builder.setMessage("تراکنش شما با خطا مواجه شد درصورت کسر شدن مبلغ از حسابتان پس از 72 ساعت با قرض الحسنه مربوطه تماس حاصل فرمایید !");
                                    builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    break;
                                }
                                case "2": {
                                    builder.setTitle("پرداخت ");
                                    builder.setMessage("تراکنش شما به شماره پیگیری " + transinfo[0] + " با موفقیت انجام شد !");
                                    // Only the success dialog's button leads on, opening the
                                    // payment log list.
                                    builder.setPositiveButton("لیست تراکنش ها", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent i = new Intent(TransferToAccountActivity.this, PaymentLogActivity.class);
                                            startActivity(i);
                                        }
                                    });
                                    break;
                                }
                            }
                            android.app.AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {//-3
                            showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                        }
                    } else {//-2
                        showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                    }
                } else {//-1
                    showErrorAlert("درخواست غیر مجاز !");
                }
            } else {
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            }
            super.onPostExecute(aVoid);
            myProgressDialog.cancel();
        }
    }

    /**
     * Sends a SOAP inquiryPaymentRequest with LoanKind, UserName, Password, guid and Sync. It
     * returns the response text, or "ERROR" if the call or the cast throws.
     */
    public String inquiryPaymentReq(String username, String password, String guid) {
        String SOAP_ACTION = AppInformation.SOAP_ACTION + "inquiryPaymentRequest";
        String METHOD_NAME = "inquiryPaymentRequest";
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        String result = "";
        PropertyInfo unp = new PropertyInfo();
        PropertyInfo unp2 = new PropertyInfo();

        unp2.setName("LoanKind");
        unp2.setValue(AppInformation.LoanKind);
        unp2.setType(Integer.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("UserName");
        unp2.setValue(username);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("Password");
        unp2.setValue(password);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("guid");
        unp2.setValue(guid);
        unp2.setType(String.class);
        request.addProperty(unp2);


        unp2 = new PropertyInfo();
        unp2.setName("Sync");
        unp2.setValue(AppInformation.LoanSync);
        unp2.setType(String.class);
        request.addProperty(unp2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(AppInformation.URL11);
        try {
            aht.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            result = response.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "ERROR";
        }
        return result;
    }

    /**
     * Fetches the loan ports as a JSON array and rebuilds loanPortList from it. Each element is
     * read as six string fields; an element missing one of them throws JSONException, which skips
     * that element and moves on to the rest. At the end it points myListPort at loanPortList and
     * rebuilds the port arrays.
     */
    public class LoanPortReturnAsync extends AsyncTask<String, Void, Void> {
        JSONArray Result = null;
        String username;
        String password;
        String account;
        long id;
        long code;
        String amount;

        @Override
        protected void onPreExecute() {
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            Result = getLoanPorts();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A null Result comes from getLoanPorts when the call fails or the reply is not a JSON
            // array, and is reported as a connection problem.
            if (Result != null) {
                if (!Result.equals("-1")) {
                    if (!Result.equals("-2")) {
                        if (!Result.equals("-3")) {
                            // A fresh list, so ports from an earlier run are dropped before
                            // parsing.
                            loanPortList = new ArrayList<LoanPortBuilder>();
                            for (int i = 0; i < Result.length(); i++) {
                                JSONObject c;
                                try {
                                    c = Result.getJSONObject(i);
                                    loanPortList.add(new LoanPortBuilder(
                                            c.getString("LoanPortID"),
                                            c.getString("BankID"),
                                            c.getString("BankName"),
                                            c.getString("TerminalID"),
                                            c.getString("UserName"),
                                            c.getString("Password")
                                    ));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {//-3
                            showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                        }
                    } else {//-2
                        showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                    }
                } else {//-1
                    showErrorAlert("درخواست غیر مجاز !");
                }
            } else {
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            }
            // Runs after every branch: the dialog closes, and the port arrays are rebuilt from
            // loanPortList, which keeps its previous contents when no new list was parsed.
            myProgressDialog.cancel();
            myListPort = loanPortList;
            populateLoanPortList();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Loads the fee without any dialog. A reply other than "ERROR" or "-1" is stored in
     * AppInformation.Karmozd with KarmozdOK set to true. Otherwise KarmozdOK becomes false and
     * Karmozd keeps whatever it held. The note label is then filled from Karmozd in every case.
     */
    public class GetKarmozdAsync extends AsyncTask<String, Void, Void> {
        /**
         * Starts as "ERROR", so if doInBackground does not run, onPostExecute takes the failure
         * branch.
         */
        String Result = "ERROR";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            Result = getKarmozd();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (!Result.equals("ERROR")) {
                if (!Result.equals("-1")) {
                    AppInformation.KarmozdOK = true;
                    AppInformation.Karmozd = Result;
                } else {
                    AppInformation.KarmozdOK = false;
                }
            } else {
                AppInformation.KarmozdOK = false;

            }
            // Replaces "{0}" with the value PublicMethods.SeperateString returns for the stored
            // fee. The replacement happens only once, because the placeholder is gone after it.
            LBL_Note1.setText(LBL_Note1.getText().toString().replace("{0}", PublicMethods.SeperateString(AppInformation.Karmozd)));
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Turns myListPort into PortNames and PortIdes at matching indexes; a null list is first
     * replaced by an empty one, giving empty arrays.
     */
    private void populateLoanPortList() {
        if (myListPort == null)
            myListPort = new ArrayList<LoanPortBuilder>();
        PortNames = new String[myListPort.size()];
        PortIdes = new Integer[myListPort.size()];
        for (int i = 0; i < myListPort.size(); i++) {
            PortNames[i] = myListPort.get(i).GetBankName();
            // Converts each port's bank id with Integer.valueOf.
            PortIdes[i] = Integer.valueOf(myListPort.get(i).GetBankID());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, PortNames);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

    }


    /**
     * Sends a SOAP LoanPortsReturn with LoanKind (typed as String here), the stored user name and
     * password, and Sync. The response text is parsed as a JSONArray. A transport error, or any
     * reply that is not a JSON array, such as a bare code, makes it return null.
     */
    public JSONArray getLoanPorts() {
        String SOAP_ACTION = AppInformation.SOAP_ACTION + "LoanPortsReturn";
        String METHOD_NAME = "LoanPortsReturn";
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        JSONArray Result = null;
        PropertyInfo unp = new PropertyInfo();
        PropertyInfo unp2 = new PropertyInfo();
        unp2.setName("LoanKind");
        unp2.setValue(AppInformation.LoanKind);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("UserName");
        unp2.setValue(AppInformation.tblPerson_Username);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("Password");
        unp2.setValue(AppInformation.tblPerson_Password);
        unp2.setType(String.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("Sync");
        unp2.setValue(AppInformation.LoanSync);
        unp2.setType(String.class);
        request.addProperty(unp2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(AppInformation.URL11);
        try {
            aht.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Result = new JSONArray(response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Result = null;
        }
        return Result;
    }

    /**
     * Sends a SOAP getKarmozd with the bank id, LoanKind and Sync. It returns the response text,
     * or "ERROR" if the call or the cast throws; GetKarmozdAsync reads both.
     */
    public String getKarmozd() {
        String SOAP_ACTION = AppInformation.SOAP_ACTION + "getKarmozd";
        String METHOD_NAME = "getKarmozd";
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        String result = "";
        PropertyInfo unp = new PropertyInfo();
        PropertyInfo unp2 = new PropertyInfo();
        unp2.setName("id");
        // no bank chosen yet: ask for the fee of bank 1
        if(BankID==0)
        {
            unp2.setValue(1);
        }else{
            unp2.setValue(BankID);
        }

        unp2.setType(Integer.class);
        request.addProperty(unp2);

        unp2 = new PropertyInfo();
        unp2.setName("LoanKind");
        unp2.setValue(AppInformation.LoanKind);
        unp2.setType(String.class);
        request.addProperty(unp2);


        unp2 = new PropertyInfo();
        unp2.setName("Sync");
        unp2.setValue(AppInformation.LoanSync);
        unp2.setType(String.class);
        request.addProperty(unp2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(AppInformation.URL11);
        try {
            aht.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "ERROR";
        }
        return result;
    }

    // Only shows the loading dialog; the callers dismiss it when their request finishes.
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        /**
         * The user can close the dialog with the back key but not by touching outside it. Nothing
         * in the task closes it, so the caller's callbacks must.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog each run replaces the nDialog reference, so a later dismiss reaches
            // only the most recent one.
            nDialog = new ProgressDialog(TransferToAccountActivity.this);

            nDialog.setTitle("بررسی اتصال به اینترنت");

            nDialog.setMessage("در حال بارگذاری...");

            nDialog.setIndeterminate(false);

            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);

            nDialog.show();
        }

        /**
         * Returns at once with no result.
         */
        @Override
        protected Boolean doInBackground(String... args) {

           return null;

        }

    }

    /**
     * Asks this gateway's REST service for a payment address for the account id and amount,
     * sending the token and loan kind with them. The call runs asynchronously. On success, null
     * fields of the reply become "", and a non-blank http or https result opens in a browser. An
     * HTTP error or a failure shows a retry dialog; retrying shows NetCheck again and repeats this
     * method with the same arguments.
     */
    public void getPortalBankzarin(String AccountID,final String amount) {

        final String token = "YOUR_API_TOKEN";
        final String kind = "" + AppInformation.LoanKind;

        // Both the connect and the read timeout are 3000 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        // Gson turns the JSON reply into a PortalBanklist. A new client and Retrofit instance are
        // built on each call, including each retry.
        Retrofit retrofit= new Retrofit.Builder().
                baseUrl(ApiPortalBankZarin.Base_Url
                )
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiPortalBankZarin cnt=retrofit.create(ApiPortalBankZarin.class);
        Call<PortalBanklist> call = cnt.getPortalBank(token,kind,AccountID,amount);
        call.enqueue(new Callback<PortalBanklist>() {
            @Override
            public void onResponse(Call<PortalBanklist> call, Response<PortalBanklist> response) {

                if (response.isSuccessful()) {

                    PortalBanklist mylistintent=response.body();

                    Log.e("uuid3:::    ", response.toString());
                    // Null fields are replaced with "" so the string concatenation and the trim
                    // below work on text values.
                    if(mylistintent.getId()==null)
                    {
                        mylistintent.setId("");
                    }

                    Log.e("uuid6:::    ", ""+mylistintent.getId());
                    if(mylistintent.getDateTime()==null)
                    {
                        mylistintent.setDateTime("");
                    }

                    Log.e("uuid7:::    ", ""+mylistintent.getDateTime());
                    if(mylistintent.getStatus()==null)
                    {
                        mylistintent.setStatus("");
                    }

                    Log.e("uuid8:::    ", ""+mylistintent.getStatus());
                    if(mylistintent.getKind()==null)
                    {
                        mylistintent.setKind("");
                    }

                    Log.e("uuid9:::    ", ""+mylistintent.getKind());
                    if(mylistintent.getError()==null)
                    {
                        mylistintent.setError("");
                    }

                    Log.e("uuid10:::    ", ""+mylistintent.getError());
                    Log.e("uuid77:::    ", ""+mylistintent.getResult());
                    if(mylistintent.getResult()==null)
                    {
                        mylistintent.setResult("");
                    }
                    Log.e("uuid5:::    ", ""+mylistintent.getResult());

                    // Only a non-blank result is parsed, after trimming, and it must pass isWebUrl
                    // before a browser is started. A result that fails the check opens nothing.
                    if(!mylistintent.getResult().trim().equals("")) {

                        Uri portalUri = Uri.parse(mylistintent.getResult().toString().trim());
                        if (isWebUrl(portalUri)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, portalUri);
                            startActivity(browserIntent);
                        }
                    }

                    // The loading dialog closes on a successful response whether or not a browser
                    // was opened.
                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();


                    // Reached when the server answers with a non-2xx status. The dialog offers a
                    // retry or a refusal, and it is made non-cancelable after showing, so the user
                    // has to pick a button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck b = new NetCheck();
                            b.execute();
                            getPortalBankzarin(AccountID,amount);
                        }
                    });


                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
            public void onFailure(Call<PortalBanklist> call, Throwable t) {
                nDialog.dismiss();



                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetCheck b = new NetCheck();
                        b.execute();
                        getPortalBankzarin(AccountID,amount);
                    }
                });

                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
     * Same flow as getPortalBankzarin, but with ApiPortalBankRayanPay's base address and
     * interface. It also logs the account id before the call and the raw response on arrival.
     * Retrying repeats this method with the same arguments.
     */
    public void getPortalBankrayanpay(String AccountID,final String amount) {

        final String token = "YOUR_API_TOKEN";
        final String kind = "" + AppInformation.LoanKind;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit= new Retrofit.Builder().
                baseUrl(ApiPortalBankRayanPay.Base_Url
                )
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiPortalBankRayanPay cnt=retrofit.create(ApiPortalBankRayanPay.class);

        // AccountID is the account id as a string, as built in the pay confirmation.
        Log.e("uuid39:::    ", AccountID.toString());
        Call<PortalBanklist> call = cnt.getPortalBank(token,kind,AccountID,amount);
        call.enqueue(new Callback<PortalBanklist>() {
            @Override
            public void onResponse(Call<PortalBanklist> call, Response<PortalBanklist> response) {
                Log.e("uuid37:::    ", response.toString());
                if (response.isSuccessful()) {

                    PortalBanklist mylistintent=response.body();

                    Log.e("uuid3:::    ", response.toString());
                    if(mylistintent.getId()==null)
                    {
                        mylistintent.setId("");
                    }

                    Log.e("uuid6:::    ", ""+mylistintent.getId());
                    if(mylistintent.getDateTime()==null)
                    {
                        mylistintent.setDateTime("");
                    }

                    Log.e("uuid7:::    ", ""+mylistintent.getDateTime());
                    if(mylistintent.getStatus()==null)
                    {
                        mylistintent.setStatus("");
                    }

                    Log.e("uuid8:::    ", ""+mylistintent.getStatus());
                    if(mylistintent.getKind()==null)
                    {
                        mylistintent.setKind("");
                    }

                    Log.e("uuid9:::    ", ""+mylistintent.getKind());
                    if(mylistintent.getError()==null)
                    {
                        mylistintent.setError("");
                    }

                    Log.e("uuid10:::    ", ""+mylistintent.getError());
                    Log.e("uuid77:::    ", ""+mylistintent.getResult());
                    if(mylistintent.getResult()==null)
                    {
                        mylistintent.setResult("");
                    }
                    Log.e("uuid5:::    ", ""+mylistintent.getResult());

                    // Same rule as the other gateway: trimmed, non-blank, and accepted by isWebUrl
                    // before a browser starts.
                    if(!mylistintent.getResult().trim().equals("")) {

                        Uri portalUri = Uri.parse(mylistintent.getResult().toString().trim());
                        if (isWebUrl(portalUri)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, portalUri);
                            startActivity(browserIntent);
                        }

                        Log.e("uuid4:::    ", mylistintent.getResult().toString().trim());
                    }

                    nDialog.dismiss();
                }
                else {
                    nDialog.dismiss();


                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck b = new NetCheck();
                            b.execute();
                            getPortalBankrayanpay(AccountID,amount);
                        }
                    });


                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
            public void onFailure(Call<PortalBanklist> call, Throwable t) {
                nDialog.dismiss();



                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetCheck b = new NetCheck();
                        b.execute();
                        getPortalBankrayanpay(AccountID,amount);
                    }
                });

                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
     * Fetches all gateway ports from ApiAllPortal, copies each entry into portlists with its null
     * fields replaced by "", then puts a new PortAdapter on the picker list. The picker opens if
     * at least one port came back; otherwise a "no gateway found" toast appears. HTTP errors and
     * failures show the retry dialog, which calls this method again.
     */
    public void getAllPortal() {

        final String token = "YOUR_API_TOKEN";
        final String kind = "" + AppInformation.LoanKind;
        // Cleared before the request, so a failed fetch leaves the list empty.
        portlists.clear();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiAllPortal.Base_Url
                )
                .client(client)

                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiAllPortal cnt = retrofit.create(ApiAllPortal.class);
        Call<AllPortallist> call = cnt.getAllPortal(token,kind);
        call.enqueue(new Callback<AllPortallist>() {
            @Override
            public void onResponse(Call<AllPortallist> call, Response<AllPortallist> response) {

                Log.e("uuid3:::    ", response.toString());

                if (response.isSuccessful()) {
                    Log.e("uuid1:::    ", response.toString());

                    AllPortallist myintentlist = response.body();

                    if (myintentlist.getId() == null) {
                        myintentlist.setId("");
                    }

                    if (myintentlist.getDateTime() == null) {
                        myintentlist.setDateTime("");
                    }

                    if (myintentlist.getStatus() == null) {
                        myintentlist.setStatus("");
                    }

                    if (myintentlist.getKind() == null) {
                        myintentlist.setKind("");
                    }

                    if (myintentlist.getError() == null) {
                        myintentlist.setError("");
                    }


                    if (myintentlist.getResult() == null) {
                        myintentlist.setResult(null);
                    }
                    // A null result list goes to the "no gateway found" branch, which also closes
                    // the picker and the loading dialog.
                    if (myintentlist.getResult() != null) {


                        Log.e("uuid2:::    ", "" + myintentlist.getResult().size());
                        int q = myintentlist.getResult().size();


                        for (AllPortalresultlist allstates1 : myintentlist.getResult()) {

                            if (allstates1.getTblLoanPort_Id() == null) {
                                allstates1.setTblLoanPort_Id("");
                            }

                            if (allstates1.getTblLoanPort_UserName() == null) {
                                allstates1.setTblLoanPort_UserName("");
                            }

                            if (allstates1.getTblLoanPort_Password() == null) {
                                allstates1.setTblLoanPort_Password("");
                            }

                            if (allstates1.getTblLoanPort_BankName() == null) {
                                allstates1.setTblLoanPort_BankName("");
                            }

                            if (allstates1.getTblLoanPort_BankId() == null) {
                                allstates1.setTblLoanPort_BankId("");
                            }

                            if (allstates1.getTblLoanPort_TerminalId() == null) {
                                allstates1.setTblLoanPort_TerminalId("");
                            }

                            if (allstates1.getTblLoanPort__WageAmount() == null) {
                                allstates1.setTblLoanPort__WageAmount("");
                            }

                            if (allstates1.getTblLoanPort__tblFund_Id() == null) {
                                allstates1.setTblLoanPort__tblFund_Id("");
                            }

                            if (allstates1.getTblLoanPort_CreateDate() == null) {
                                allstates1.setTblLoanPort_CreateDate("");
                            }

                            if (allstates1.getTblLoanPort_PinCode() == null) {
                                allstates1.setTblLoanPort_PinCode("");
                            }

                            if (allstates1.getTblLoanPort_IBAN() == null) {
                                allstates1.setTblLoanPort_IBAN("");
                            }

                            // Each port is copied with all of its fields, now non-null, in
                            // constructor order.
                            portlists.add(new AllPortalresultlist(allstates1.getTblLoanPort_Id(), allstates1.getTblLoanPort_UserName(),allstates1.getTblLoanPort_Password(),allstates1.getTblLoanPort_BankName(),
                                    allstates1.getTblLoanPort_BankId(),allstates1.getTblLoanPort_TerminalId(),allstates1.getTblLoanPort__WageAmount(),allstates1.getTblLoanPort__tblFund_Id(),allstates1.getTblLoanPort_CreateDate(),allstates1.getTblLoanPort_PinCode(),allstates1.getTblLoanPort_IBAN()));

                            portAdapter.notifyDataSetChanged();
                        }

                        // The adapter on the picker list is replaced by a new PortAdapter over the
                        // filled list.
                        portAdapter = new PortAdapter(TransferToAccountActivity.this,R.layout.customportbank, portlists);
                        lstselectbank.setAdapter(portAdapter);


                        // The picker is shown only when there is at least one entry.
                        if (portlists.size() == 0) {
                            showErrorAlert("درگاهی یافت نشد");
                        } else {
                            alertselectbank.show();
                        }
                    } else {
                        showErrorAlert("درگاهی یافت نشد");
                        alertselectbank.dismiss();
                        alertselectbank.cancel();
                        nDialog.dismiss();
                    }

                    // The loading dialog is closed on every successful response, whichever branch
                    // ran.
                    nDialog.dismiss();
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    Log.e("uuid4:::    ", response.toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck b = new NetCheck();
                            b.execute();
                            getAllPortal();
                        }
                    });


                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
            public void onFailure(Call<AllPortallist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("uuid5:::    ", t.toString());


                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetCheck b = new NetCheck();
                        b.execute();
                        getAllPortal();
                    }
                });


                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
     * Fetches the gateway list that the picker uses, from ApigetAllport. It clears
     * portlistsandbox, copies each entry's id, type and bank name with nulls replaced by "", and
     * puts a new PortsanboxAdapter on the picker list. The picker opens only if the list is not
     * empty. Its item click reads bankName from this same list, so positions line up. HTTP errors
     * and failures show the retry dialog, which calls this method again.
     */
    public void getAllPortalsanbox() {

        final String token = "YOUR_API_TOKEN";
        final String kind = "" + AppInformation.LoanKind;
        // Cleared before the request, so a tap on a stale picker entry cannot point at an old
        // list; a failed fetch leaves the list empty.
        portlistsandbox.clear();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApigetAllport.Base_Url
                )
                .client(client)

                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApigetAllport cnt = retrofit.create(ApigetAllport.class);
        Call<GetAllPortlist> call = cnt.getAllPort(token,kind);
        call.enqueue(new Callback<GetAllPortlist>() {
            @Override
            public void onResponse(Call<GetAllPortlist> call, Response<GetAllPortlist> response) {

                Log.e("uuid3:::    ", response.toString());

                if (response.isSuccessful()) {
                    Log.e("uuid1:::    ", response.toString());

                    GetAllPortlist myintentlist = response.body();

                    if (myintentlist.getId() == null) {
                        myintentlist.setId("");
                    }

                    if (myintentlist.getDateTime() == null) {
                        myintentlist.setDateTime("");
                    }

                    if (myintentlist.getStatus() == null) {
                        myintentlist.setStatus("");
                    }

                    if (myintentlist.getKind() == null) {
                        myintentlist.setKind("");
                    }

                    if (myintentlist.getError() == null) {
                        myintentlist.setError("");
                    }


                    if (myintentlist.getResult() == null) {
                        myintentlist.setResult(null);
                    }
                    // A null result list leads to a "no gateway found" toast and closes both the
                    // picker and the loading dialog.
                    if (myintentlist.getResult() != null) {


                        Log.e("uuid2:::    ", "" + myintentlist.getResult().size());
                        int q = myintentlist.getResult().size();


                        for (GetAllPortresultlist allstates1 : myintentlist.getResult()) {

                            if (allstates1.getId() == null) {
                                allstates1.setId("");
                            }

                            if (allstates1.getType() == null) {
                                allstates1.setType("");
                            }

                            if (allstates1.getBankName() == null) {
                                allstates1.setBankName("");
                            }

                            // Copies id, type and bank name into a new entry; the item click later
                            // uses only the bank name.
                            portlistsandbox.add(new GetAllPortresultlist(allstates1.getId(), allstates1.getType(),allstates1.getBankName()));

                            portsanboxAdapter.notifyDataSetChanged();
                        }

                        // The new adapter wraps the same portlistsandbox object, so the item click
                        // listener set in onCreate still indexes the displayed entries.
                        portsanboxAdapter = new PortsanboxAdapter(TransferToAccountActivity.this,R.layout.customportbank, portlistsandbox);
                        lstselectbank.setAdapter(portsanboxAdapter);

                        // An empty list gives a toast instead of opening an empty picker.
                        if (portlistsandbox.size() == 0) {
                            showErrorAlert("درگاهی یافت نشد");
                        } else {
                            alertselectbank.show();
                        }
                    } else {

                        showErrorAlert("درگاهی یافت نشد");
                        alertselectbank.dismiss();
                        alertselectbank.cancel();
                        nDialog.dismiss();
                    }

                    // The loading dialog closes on every successful response, whichever branch
                    // ran.
                    nDialog.dismiss();
                    nDialog.dismiss();
                } else {
                    // Non-2xx reply: the loading dialog closes and the non-cancelable retry dialog
                    // appears.
                    nDialog.dismiss();
                    Log.e("uuid4:::    ", response.toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck b = new NetCheck();
                            b.execute();
                            getAllPortalsanbox();
                        }
                    });


                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
            public void onFailure(Call<GetAllPortlist> call, Throwable t) {
                // Network or parsing failure: the loading dialog closes, the error is logged, and
                // the same retry dialog appears.
                nDialog.dismiss();
                Log.e("uuid5:::    ", t.toString());


                AlertDialog.Builder builder = new AlertDialog.Builder(TransferToAccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetCheck b = new NetCheck();
                        b.execute();
                        getAllPortalsanbox();
                    }
                });


                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
