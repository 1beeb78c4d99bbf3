/*
 * Shows a loan's installments and lets the user pay one through an online bank port. On creation
 * NetCheck shows a progress dialog, then getLoanInstallment fetches the installments over Retrofit
 * and binds them to a single-column RecyclerView. Paying runs a chain of AsyncTasks built on SOAP
 * calls: LoanPortReturnAsync loads the bank ports, a dialog picks one and confirms the amount, and
 * InsertReqAsync registers the request, logs it locally and opens the bank page in a browser. When
 * the user comes back, onResume uses the saved Payment_ID to run InquiryReqAsync, which updates
 * the local payment log and reports the outcome.
 */
package com.syromex.hamrahbank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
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

public class InstallmentListActivity extends AppCompatActivity {
    /**
     * Created anew by each NetCheck run and dismissed only by the getLoanInstallment callbacks, so
     * NetCheck must have run before those callbacks fire.
     */
    public ProgressDialog nDialog;
    ListView myListView;
    TextView mTitleTextView;
    /**
     * Extra sums added to an installment's amount before it is shown or paid: longqf1 for
     * installment number 1, longqfo for every other number.
     */
    long longqf1, longqfo;
    /**
     * One progress dialog shared by the payment-related tasks, each showing it in onPreExecute and
     * cancelling it in onPostExecute; it is created once in onCreate.
     */
    ProgressDialog myProgressDialog;
    /**
     * Source list of MyListAdapter; LoanAccountAsync appends to it, so it must be a list instance
     * by the time that task's onPostExecute runs.
     */
    List<tblLoanInstallment> myList;
    AlertDialog alertDialogPay;
    AlertDialog.Builder alertDialogBuilderPay;
    Typeface textfont;
    /**
     * _ID and _AccountID are read from the launching intent's extras in onCreate; _ID selects the
     * loan whose installments are requested.
     */
    String _code, _AccountID, _ID, _qf1, _qfo;
    TextView tvtitle;
    ImageView imgback;
    Dialog portDialog;
    /**
     * Raw string of the latest insertPaymentReq call, written from InsertReqAsync's background
     * thread.
     */
    String lastResult = "";
    /**
     * Local payment-log row id of the last payment started on this screen; 0 means none, and
     * onResume only runs an inquiry when it is above 0.
     */
    long Payment_ID;
    /**
     * Bank ports from the latest successful LoanPortReturnAsync; the port dialog both displays
     * this list and indexes it by the clicked position.
     */
    List<LoanPortBuilder> loanPortList = new ArrayList<>();
    /**
     * Number, amount and date of the installment whose pay button was tapped last, saved by the
     * click handler so the port dialog opened later can build its confirmation text.
     */
    int tblLoanInstallment_Number = 0;
    String tblLoanInstallment_Amount = "";
    String tblLoanInstallment_Date = "";
    /**
     * Retry dialog shown when the installment request fails or returns a non-success status; it
     * cannot be cancelled by the back key or an outside tap.
     */
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    /**
     * Each successful response is appended here as one entry; the RecyclerView is driven by the
     * flattened list below instead.
     */
    List<LoanInstallmentlist> loanInstallmentlistList;
    /**
     * Flattened installment rows from every successful response, each with its null fields
     * replaced by empty strings; the RecyclerView adapter is built over this list.
     */
    List<Loaninstallmentresultlist> loaninstallmentresultlistList;
    RecyclerView recyclerViewloaninstallment;
    RecyclerViewLoanInstallmentAdapter recyclerViewLoanInstallmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in this method: NetCheck is executed before getLoanInstallment because
        // AsyncTask.execute runs onPreExecute, which creates nDialog, synchronously on this
        // thread, and the Retrofit callbacks later dismiss nDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installmentlist);
        // Loads the iransans font once; every text view and button on this screen, including the
        // rows built by MyListAdapter and the toast in showErrorAlert, reuses this Typeface.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);

        loanInstallmentlistList = new ArrayList<>();
        loaninstallmentresultlistList = new ArrayList<>();

        recyclerViewloaninstallment = findViewById(R.id.recyclerview_loaninstallment);
        // Starts at 0 so onResume skips the payment inquiry until InsertReqAsync has saved a log
        // row.
        Payment_ID = 0;
        // Created here, before any task that shows it can run.
        myProgressDialog = new ProgressDialog(this);
        // getExtras() must not be null: this screen expects to be started by an intent carrying
        // the _id and _AccountID extras, and a missing _id gives a null _ID.
        _ID = getIntent().getExtras().getString("_id");
        // Also published to the static AppInformation.AccountID, shared with the rest of the app.
        AppInformation.AccountID = _AccountID = getIntent().getExtras().getString("_AccountID");

        LayoutInflater inflater = LayoutInflater.from(this);
        tvtitle.setText("اقساط وام");
        // The back arrow simply finishes the activity.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //-----------------------------------------------------------------------[NETCHECK]
        new NetCheck().execute();
        //-----------------------------------------------------------------------[getLoanInstallment]
        getLoanInstallment();
        // the title layer is inflated but never attached to the activity
        View customNav = inflater.inflate(R.layout.layer_main, null);
        mTitleTextView = (TextView) customNav.findViewById(R.id.title_text);
        mTitleTextView.setText("اقساط وام : " + _code);
        mTitleTextView.setTypeface(textfont, 0);
        ImageView imageButton = (ImageView) customNav.findViewById(R.id.imageButton);
        imageButton.setImageResource(R.drawable.ic_action_forward);
        // The forward icon of the inflated title layer would close the screen in the same way as
        // imgback.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstallmentListActivity.this.finish();
            }
        });
        ((ImageView) customNav.findViewById(R.id.menu_layer_image)).setImageResource(R.drawable.getturnover001);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a payment was started before leaving for the bank page: check its status
        if (Payment_ID > 0) {
            // Reloads the log row written by InsertReqAsync through a raw where clause built from
            // Payment_ID, e.g. "tblPaymentLog_ID = 42".
            PaymentLogBuilder _payment = new dbPaymentLog(InstallmentListActivity.this).selectOne("tblPaymentLog_ID = " + Payment_ID);
            // A row id of 0 or below is taken as no matching row, so no inquiry starts. Payment_ID
            // is not cleared here, so each later resume repeats the inquiry for the same row.
            if (_payment.getTblPaymentLog_ID() > 0) {
                new InquiryReqAsync(AppInformation.tblPerson_Username,
                        AppInformation.tblPerson_Password,
                        _payment).execute("");
            }
        }
    }

    /**
     * Shows message as a short toast using the custom error layout and the screen font, centred
     * and shifted 200 pixels down. Every failure branch of the tasks below reports through here,
     * from their onPostExecute, which runs on the main thread as the toast requires.
     */
    public void showErrorAlert(String message) {
        final Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.activity_error_message,
                null);
        TextView text = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        text.setTypeface(textfont);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Binds myList to myListView through a new MyListAdapter; LoanAccountAsync calls it after
     * appending the fetched rows.
     */
    private void populateListView() {
        ArrayAdapter<tblLoanInstallment> adapter = new MyListAdapter();
        myListView.setAdapter(adapter);
    }

    /**
     * Builds and shows the port-selection dialog over loanPortList. The parameters id, code,
     * amount and account are captured by the click listeners and passed on to InsertReqAsync,
     * while the confirmation text is built from the tblLoanInstallment_* fields saved by the pay
     * button, so both must describe the same installment.
     */
    private void populateLoanPortList(final String username, final String password, final long id, final long code, final String amount, final String account) {
        portDialog = new Dialog(this);
        portDialog.setContentView(R.layout.activity_loan_port);
        portDialog.setTitle("انتخاب درگاه");
        final ListView portListView = (ListView) portDialog.findViewById(R.id.activity_loanport_lst);
        ImageView backImage = portDialog.findViewById(R.id.imgback);
        // Falls back to an empty list when loanPortList is null; otherwise the adapter shares
        // loanPortList itself, so a clicked position indexes the same list the dialog shows.
        List<LoanPortBuilder> _loanPortList = new ArrayList<>();
        if (loanPortList == null) _loanPortList = new ArrayList<>();
        else _loanPortList = loanPortList;
        LoanPortAdapter DateAdapter = new LoanPortAdapter(InstallmentListActivity.this, _loanPortList);
        portListView.setAdapter(DateAdapter);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                portDialog.dismiss();
            }
        });
        // Tapping a port only opens a confirmation dialog; nothing is sent to the service until
        // the user confirms.
        portListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long rowId) {
                String karmozd = AppInformation.Karmozd;
                loanPortList.get(position).GetBankName().trim().equals("پرداخت نوین");
                alertDialogBuilderPay = new AlertDialog.Builder(InstallmentListActivity.this);
                alertDialogBuilderPay.setTitle("پرداخت قسط");
                // The confirmation amount follows the pay-button rule: installment 1 adds longqf1,
                // any other adds longqfo. For example amount "250000" on installment 3 with
                // longqfo 5000 shows 255000, formatted by PublicMethods.SeperateString.
                // tblLoanInstallment_Amount must parse as a long, or parseLong throws here.
                if (tblLoanInstallment_Number == 1) {
                    long sum = Long.parseLong(tblLoanInstallment_Amount) + longqf1;
                    alertDialogBuilderPay.setMessage("قسط شماره : " + tblLoanInstallment_Number + "\n مبلغ : " + PublicMethods.SeperateString("" + sum) + " ريال \n تاریخ سررسید : " + tblLoanInstallment_Date + " \n پرداخت می کنید ؟");
                }
                if (tblLoanInstallment_Number != 1) {
                    long sum = Long.parseLong(tblLoanInstallment_Amount) + longqfo;
                    alertDialogBuilderPay.setMessage("قسط شماره : " + tblLoanInstallment_Number + "\n مبلغ : " + PublicMethods.SeperateString("" + sum) + " ريال \n تاریخ سررسید : " + tblLoanInstallment_Date + " \n پرداخت می کنید ؟");
                }
                // The positive button only closes the dialog; the payment starts from the negative
                // button.
                alertDialogBuilderPay.setPositiveButton("خیر !", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialogBuilderPay.setNegativeButton("پرداخت می کنم !", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the AppInformation credentials, not this method's username and
                        // password. The chosen port's BankID must be a decimal integer string,
                        // since Integer.valueOf throws otherwise.
                        new InsertReqAsync(AppInformation.tblPerson_Username,
                                AppInformation.tblPerson_Password,
                                id, code, amount, account,
                                Integer.valueOf(loanPortList.get(position).GetBankID()),
                                loanPortList.get(position).GetBankName()).execute("");
                        // The port dialog closes right after the request task starts; the
                        // confirmation dialog closes by itself when either of its buttons is
                        // pressed.
                        portDialog.dismiss();
                    }

                });
                alertDialogPay = alertDialogBuilderPay.create();
                alertDialogPay.show();
            }
        });
        // The dialog is shown even when the list is empty, e.g. after a failed port fetch left
        // loanPortList empty.
        portDialog.show();
    }

    /**
     * Asks the SOAP service for the state of the payment identified by guid and returns the
     * service's reply text. It blocks on network I/O, so it must run off the main thread; any
     * exception, including a non-primitive reply failing the cast, yields the string "ERROR"
     * instead of a throw.
     */
    public String inquiryPaymentReq(String username, String password, String guid) {
        String METHOD_NAME = "inquiryPaymentRequest";
        // Each SOAP helper in this class builds the same request shape: a SoapObject in
        // AppInformation.NAMESPACE with LoanKind, then credentials and call-specific fields, then
        // Sync, serialized in the order added and sent as SOAP 1.1 to AppInformation.URL11.
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        PropertyInfo piKind = new PropertyInfo();
        piKind.setName("LoanKind");
        piKind.setValue(AppInformation.LoanKind);
        piKind.setType(Integer.class);
        Request.addProperty(piKind);
        PropertyInfo piU = new PropertyInfo();
        piU.setName("UserName");
        piU.setValue(username);
        piU.setType(String.class);
        Request.addProperty(piU);
        PropertyInfo piP = new PropertyInfo();
        piP.setName("Password");
        piP.setValue(password);
        piP.setType(String.class);
        Request.addProperty(piP);
        PropertyInfo piGUID = new PropertyInfo();
        piGUID.setName("guid");
        piGUID.setValue(guid);
        piGUID.setType(String.class);
        Request.addProperty(piGUID);
        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        Request.addProperty(piSync);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet selects the ksoap2 encoding style used for .NET web services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        // A new transport is built for every call; URL11 is the one endpoint used by all the SOAP
        // helpers here.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        String str = "";
        try {
            // The SOAPAction header is the configured prefix followed by the method name, e.g.
            // SOAP_ACTION + "inquiryPaymentRequest".
            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);
            // Expects a single primitive result; a complex reply fails this cast and falls into
            // the catch.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            str = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = "ERROR";
        }
        return str;
    }

    /**
     * Registers a new payment request for the account and bank port and returns the service's
     * reply text: "-1" to "-4" are rejection codes, and any other non-empty string is what
     * InsertReqAsync stores and uses as the payment GUID. Must run off the main thread.
     */
    public String insertPaymentReq(String username, String password, long accountid, long accountCode, String amount, int bankId) {
        String METHOD_NAME = "insertPaymentRequest";
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        PropertyInfo piKind = new PropertyInfo();
        piKind.setName("LoanKind");
        piKind.setValue(AppInformation.LoanKind);
        piKind.setType(Integer.class);
        Request.addProperty(piKind);
        PropertyInfo piU = new PropertyInfo();
        piU.setName("UserName");
        piU.setValue(username);
        piU.setType(String.class);
        Request.addProperty(piU);
        PropertyInfo piP = new PropertyInfo();
        piP.setName("Password");
        piP.setValue(password);
        piP.setType(String.class);
        Request.addProperty(piP);
        PropertyInfo piAccountID = new PropertyInfo();
        piAccountID.setName("accountid");
        piAccountID.setValue(accountid);
        piAccountID.setType(Long.class);
        Request.addProperty(piAccountID);
        PropertyInfo piAccountCode = new PropertyInfo();
        piAccountCode.setName("accountCode");
        piAccountCode.setValue(accountCode);
        piAccountCode.setType(Long.class);
        Request.addProperty(piAccountCode);
        // The amount travels as text, the sum built by the pay button, e.g. "255000".
        PropertyInfo piAmount = new PropertyInfo();
        piAmount.setName("amount");
        piAmount.setValue(amount);
        piAmount.setType(String.class);
        Request.addProperty(piAmount);
        PropertyInfo piBankID = new PropertyInfo();
        piBankID.setName("bankId");
        piBankID.setValue(bankId);
        piBankID.setType(Integer.class);
        Request.addProperty(piBankID);
        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        Request.addProperty(piSync);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        // Starts as null and stays null when the call throws, unlike the "ERROR" string of the
        // other string helpers; InsertReqAsync treats null and empty alike as a connection
        // failure.
        String
                str = null;
        try {
            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            str = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Fetches the loan account rows for id as a JSON array parsed from the service's reply text.
     * Returns null when the call throws or the reply is not array text; a bare code such as "-2"
     * also fails JSONArray parsing and gives null.
     */
    public JSONArray getLoanList(String username, String password, long id) {
        String METHOD_NAME = "getLoanAccountList";
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        PropertyInfo piKind = new PropertyInfo();
        piKind.setName("LoanKind");
        piKind.setValue(AppInformation.LoanKind);
        piKind.setType(Integer.class);
        Request.addProperty(piKind);
        PropertyInfo piU = new PropertyInfo();
        piU.setName("UserName");
        piU.setValue(username);
        piU.setType(String.class);
        Request.addProperty(piU);
        PropertyInfo piP = new PropertyInfo();
        piP.setName("Password");
        piP.setValue(password);
        piP.setType(String.class);
        Request.addProperty(piP);
        PropertyInfo piCode = new PropertyInfo();
        piCode.setName("id");
        // The loan or account id is sent as a Long.
        piCode.setValue(id);
        piCode.setType(Long.class);
        Request.addProperty(piCode);
        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        Request.addProperty(piSync);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        JSONArray jsonArray = null;
        try {
            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // The reply text is parsed directly as a JSON array; any other shape throws
            // JSONException and the method returns null.
            jsonArray = new JSONArray(response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Fetches the bank ports for the current LoanKind using the credentials held in
     * AppInformation. Each element is expected to carry LoanPortID, BankID, BankName, TerminalID,
     * UserName and Password, which LoanPortReturnAsync reads.
     */
    public JSONArray getLoanPorts() {
        String METHOD_NAME = "LoanPortsReturn";
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        PropertyInfo piKind = new PropertyInfo();
        piKind.setName("LoanKind");
        piKind.setValue(AppInformation.LoanKind);
        piKind.setType(String.class);
        Request.addProperty(piKind);
        PropertyInfo piU = new PropertyInfo();
        piU.setName("UserName");
        piU.setValue(AppInformation.tblPerson_Username);
        piU.setType(String.class);
        Request.addProperty(piU);
        PropertyInfo piP = new PropertyInfo();
        piP.setName("Password");
        piP.setValue(AppInformation.tblPerson_Password);
        piP.setType(String.class);
        Request.addProperty(piP);
        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        Request.addProperty(piSync);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        JSONArray jsonArray = null;
        try {
            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // As in getLoanList, reply text that is not a JSON array lands in the catch and the
            // method returns null.
            jsonArray = new JSONArray(response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Requests the fee value and returns the reply text, or "ERROR" when the call throws;
     * GetKarmozdAsync turns this into AppInformation.Karmozd and KarmozdOK.
     */
    public String getKarmozd() {
        String METHOD_NAME = "getKarmozd";
        SoapObject Request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);

        PropertyInfo pi = new PropertyInfo();
        PropertyInfo piCode = new PropertyInfo();
        piCode.setName("id");
        // The id is fixed at 1; no caller-supplied value reaches this request.
        piCode.setValue(1);
        piCode.setType(Integer.class);
        Request.addProperty(piCode);
        PropertyInfo piKind = new PropertyInfo();
        piKind.setName("LoanKind");
        piKind.setValue(AppInformation.LoanKind);
        piKind.setType(String.class);
        Request.addProperty(piKind);
        PropertyInfo piSync = new PropertyInfo();
        piSync.setName("Sync");
        piSync.setValue(AppInformation.LoanSync);
        piSync.setType(String.class);
        Request.addProperty(piSync);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        String str = "";
        try {
            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            str = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = "ERROR";
        }
        return str;

    }

    /**
     * Fetches the installments of loan _ID over Retrofit and fills the RecyclerView. The call is
     * enqueued, so this returns at once and the callbacks run later on the main thread, where they
     * dismiss nDialog and either bind the list or offer a retry. Each call builds a new OkHttp
     * client and Retrofit instance.
     */
    public void getLoanInstallment() {
        // Connect and read timeouts are both 1000 seconds, so a stalled server keeps nDialog up
        // for a long time before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apiloaninstallmentlist.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiloaninstallmentlist apiloaninstallmentlist = retrofit.create(Apiloaninstallmentlist.class);
        // LoanKind and _ID are sent as strings through concatenation; a null _ID would be sent as
        // the text "null".
        Call<LoanInstallmentlist> apiloaninstallmentlistCall = apiloaninstallmentlist.getloaninstallment("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, "" + _ID);
        apiloaninstallmentlistCall.enqueue(new Callback<LoanInstallmentlist>() {
            @Override
            public void onResponse(Call<LoanInstallmentlist> call, Response<LoanInstallmentlist> response) {
                // Only 2xx responses reach this branch; any other HTTP status gets the retry
                // dialog below.
                if (response.isSuccessful()) {


                    // Header fields the JSON left out arrive as null and are replaced by "" so the
                    // copy below and later readers need no null checks.
                    LoanInstallmentlist loanInstallmentlist = response.body();
                    if (loanInstallmentlist.getId() == null) {
                        loanInstallmentlist.setId("");
                    }
                    if (loanInstallmentlist.getDateTime() == null) {
                        loanInstallmentlist.setDateTime("");
                    }
                    if (loanInstallmentlist.getStatus() == null) {
                        loanInstallmentlist.setStatus("");
                    }
                    if (loanInstallmentlist.getKind() == null) {
                        loanInstallmentlist.setKind("");
                    }
                    if (loanInstallmentlist.getError() == null) {
                        loanInstallmentlist.setError("");
                    }
                    if (loanInstallmentlist.getResult() == null) {
                        loanInstallmentlist.setResult(null);
                    }


                    // A copy of the header fields, not the Gson-built object, is stored.
                    loanInstallmentlistList.add(new LoanInstallmentlist(loanInstallmentlist.getId(),
                            loanInstallmentlist.getDateTime(),
                            loanInstallmentlist.getStatus(),
                            loanInstallmentlist.getKind(),
                            loanInstallmentlist.getError(),
                            loanInstallmentlist.getResult()));
                    // A null result list means the loan has no installments: the user gets a short
                    // toast and the RecyclerView keeps whatever it showed before.
                    if (loanInstallmentlist.getResult() != null) {
                        int ResultCount = loanInstallmentlist.getResult().size();

                        // Each entry gets its null fields replaced by empty strings and is then
                        // copied into loaninstallmentresultlistList, which keeps growing across
                        // calls.
                        for (Loaninstallmentresultlist loaninstallmentresultlist : loanInstallmentlist.getResult()) {

                            if (loaninstallmentresultlist.getTblLoanInstallment_ID() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_ID("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment__tblLoanDetails_ID() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment__tblLoanDetails_ID("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_Number() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_Number("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_Amount() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_Amount("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_Date() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_Date("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_Status() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_Status("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_PaymentDate() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_PaymentDate("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_PaymentAmount() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_PaymentAmount("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_RelationType_Site() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_RelationType_Site("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_SystemDate() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_SystemDate("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_CreationDate_Shamsi() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_CreationDate_Shamsi("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_CreationDate_Miladi() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_CreationDate_Miladi("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_EditionDate() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_EditionDate("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment__tblUser_ID_Creator() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment__tblUser_ID_Creator("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment__tblUser_ID_Editor() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment__tblUser_ID_Editor("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_DelayedStatusPrev() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_DelayedStatusPrev("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_DelayedStatusNow() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_DelayedStatusNow("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_PaymentAmountPrev() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_PaymentAmountPrev("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_LastDateOfDelayedCalculate() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_LastDateOfDelayedCalculate("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_FeesAmount() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_FeesAmount("");
                            }
                            if (loaninstallmentresultlist.getTblLoanInstallment_PaymentAmountFees() == null) {
                                loaninstallmentresultlist.setTblLoanInstallment_PaymentAmountFees("");
                            }

                            // Copies the normalised entry into a new object for the adapter's
                            // list.
                            loaninstallmentresultlistList.add(new Loaninstallmentresultlist(
                                    loaninstallmentresultlist.getTblLoanInstallment_ID(),
                                    loaninstallmentresultlist.getTblLoanInstallment__tblLoanDetails_ID(),
                                    loaninstallmentresultlist.getTblLoanInstallment_Number(),
                                    loaninstallmentresultlist.getTblLoanInstallment_Date(),
                                    loaninstallmentresultlist.getTblLoanInstallment_Amount(),
                                    loaninstallmentresultlist.getTblLoanInstallment_Status(),
                                    loaninstallmentresultlist.getTblLoanInstallment_PaymentDate(),
                                    loaninstallmentresultlist.getTblLoanInstallment_PaymentAmount(),
                                    loaninstallmentresultlist.getTblLoanInstallment_RelationType_Site(),
                                    loaninstallmentresultlist.getTblLoanInstallment_SystemDate(),
                                    loaninstallmentresultlist.getTblLoanInstallment_CreationDate_Shamsi(),
                                    loaninstallmentresultlist.getTblLoanInstallment_CreationDate_Miladi(),
                                    loaninstallmentresultlist.getTblLoanInstallment_EditionDate(),
                                    loaninstallmentresultlist.getTblLoanInstallment__tblUser_ID_Creator(),
                                    loaninstallmentresultlist.getTblLoanInstallment__tblUser_ID_Editor(),
                                    loaninstallmentresultlist.getTblLoanInstallment_DelayedStatusPrev(),
                                    loaninstallmentresultlist.getTblLoanInstallment_DelayedStatusNow(),
                                    loaninstallmentresultlist.getTblLoanInstallment_PaymentAmountPrev(),
                                    loaninstallmentresultlist.getTblLoanInstallment_LastDateOfDelayedCalculate(),
                                    loaninstallmentresultlist.getTblLoanInstallment_FeesAmount(),
                                    loaninstallmentresultlist.getTblLoanInstallment_PaymentAmountFees()));
                            int loaninstallmentresultlistsize = loaninstallmentresultlistList.size();
                        }
                        // A new adapter is built over the whole accumulated list after each
                        // successful response; a GridLayoutManager with span count 1 lays the rows
                        // out as a single column.
                        recyclerViewLoanInstallmentAdapter = new RecyclerViewLoanInstallmentAdapter(InstallmentListActivity.this, loaninstallmentresultlistList);
                        recyclerViewloaninstallment.setLayoutManager(new GridLayoutManager(InstallmentListActivity.this, 1));
                        recyclerViewloaninstallment.setAdapter(recyclerViewLoanInstallmentAdapter);
                    } else {

                        Toast.makeText(InstallmentListActivity.this, "عدم وجود وام", Toast.LENGTH_SHORT).show();

                    }
                    // nDialog was created by NetCheck before this call was enqueued; it is
                    // dismissed on every path through both callbacks.
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(InstallmentListActivity.this);
                    alertDialogBuilder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    // Retry repeats the startup pair in the same order: NetCheck first, so a fresh
                    // nDialog exists before the new request's callbacks dismiss it.
                    alertDialogBuilder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getLoanInstallment();
                        }
                    });
                    // Declining only closes the dialog and leaves the screen without the fetched
                    // data.
                    alertDialogBuilder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = alertDialogBuilder.create();
                    dialogerrorserver.show();
                    // Back-key and outside-tap cancel are turned off so the user must choose one
                    // of the two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<LoanInstallmentlist> call, Throwable t) {
                nDialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(InstallmentListActivity.this);
                alertDialogBuilder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                alertDialogBuilder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getLoanInstallment();
                    }
                });
                alertDialogBuilder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogerrorserver = alertDialogBuilder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }


    /**
     * Sends the payment request in the background and, on success, writes a pending entry to the
     * local payment log and opens the bank page. Its fields carry the account, amount and chosen
     * port from the port dialog; Port is the bank id, sent both to the service and in the link.
     */
    public class InsertReqAsync extends AsyncTask<String, Void, Void> {
        String Result = "";
        String username;
        String password;
        String amount;
        String account;
        long id, code;
        int Port;
        String bankName;

        public InsertReqAsync(String username, String password, long id, long code, String amount, String account, int Port, String bankName) {
            this.username = username;
            this.password = password;
            this.amount = amount;
            this.id = id;
            this.code = code;
            this.account = account;
            this.Port = Port;
            this.bankName = bankName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog; onPostExecute cancels it on every outcome.
            myProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs insertPaymentReq off the main thread; Result is null when the call failed.
            Result = insertPaymentReq(username, password, id, code, amount, Port);
            lastResult = Result;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Null or empty Result counts as a connection failure and "-1" to "-4" are service
            // codes, each with its own toast below; any other reply is taken as the payment GUID.
            if (Result != null && !Result.equals("")) {
                if (!Result.equals("-1"))//دسترسی غیر مجاز
                    if (!Result.equals("-2"))//نام کاربری یا کلمه عبور صحیح نیست.
                        if (!Result.equals("-3")) //درگاه اینترنتی وجود ندارد.
                            if (!Result.equals("-4")) { // خطا در ثبت اطلاعات لطفا مجددا تلاش نمایید
                                // Builds the pending log row from the GUID, account, amount and
                                // port name held by this task, a date from JDF and the current
                                // time, with a reference of "0" until an inquiry fills it in.
                                dbPerson _dbPerosn = new dbPerson(InstallmentListActivity.this);
                                JDF _jdf = new JDF();
                                Time _Time = new Time();
                                _Time.setToNow();
                                PaymentLogBuilder _Pay = new PaymentLogBuilder();
                                _Pay.setTblPaymentLog_GhName(_dbPerosn.tblPerson_LoanName(0));
                                _Pay.setTblPaymentLog_GUID(Result);
                                _Pay.setTblPaymentLog_Type("پرداخت قسط");
                                _Pay.setTblPaymentLog_Account(account);
                                _Pay.setTblPaymentLog_Amount(amount);
                                _Pay.setTblPaymentLog_Status("در انتظار پرداخت");
                                _Pay.setTblPaymentLog_Port(bankName);
                                _Pay.setTblPaymentLog_Date(_jdf.getIranianDate());
                                // Zero-pads hour and minute to two digits: "%2s" right-aligns the
                                // number in two characters and the padding space becomes 0, so 9
                                // hours 5 minutes becomes "09:05".
                                _Pay.setTblPaymentLog_Time(String.format("%2s", _Time.hour).replace(' ', '0') + ":" + String.format("%2s", _Time.minute).replace(' ', '0'));
                                _Pay.setTblPaymentLog_Reference("0");
                                // The new row id goes to Payment_ID so that onResume, which runs
                                // when the user returns from the bank page, can reload this row
                                // and start InquiryReqAsync.
                                Payment_ID = new dbPaymentLog(InstallmentListActivity.this).insert(_Pay.getContentValues());
                                // Opens the bank page in an external app with the GUID, LoanKind
                                // and bank id as query parameters; the log row is written first
                                // because leaving the app here is what leads to the later onResume
                                // check.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payments.example/mobilebank/transfertobankport?GUID=" + Result + "&kind=" + AppInformation.LoanKind + "&bank=" + Port));
                                startActivity(intent);
                            } else showErrorAlert("خطا در ثبت اطلاعات لطفا مجددا تلاش نمایید !");
                        else showErrorAlert("درگاه اینترنتی وجود ندارد !");
                    else showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                else showErrorAlert("درخواست غیر مجاز !");
            } else
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            // Cancelling the ProgressDialog also dismisses it, on both the success and the error
            // paths.
            myProgressDialog.cancel();
        }
    }

    //عملیات استعلام گرفتن تراکنش
    public class InquiryReqAsync extends AsyncTask<String, Void, Void> {
        String Result;
        String username;
        String password;
        PaymentLogBuilder _payment;

        public InquiryReqAsync(String username, String password, PaymentLogBuilder payment) {
            this.username = username;
            this.password = password;
            _payment = payment;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog, which is cancelled again at the end of
            // onPostExecute.
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Null or empty Result counts as a connection failure; "-1" to "-3" are service codes
            // with their own toasts.
            if (Result != null && !Result.equals("")) {
                if (!Result.equals("-1"))
                    if (!Result.equals("-2"))
                        if (!Result.equals("-3")) {
                            // The reply must contain a colon: the part before it is the reference
                            // and the part after it the state code, e.g. "884211:2" gives
                            // reference 884211 and code 2. Without a colon serverResult has one
                            // element and reading serverResult[1] throws.
                            String[] serverResult = Result.split(":");
                            // Codes 0, 1 and 2 each store the reference with a status text; code 0
                            // reuses the text InsertReqAsync wrote, so the row stays pending. Any
                            // other code leaves the row's fields as they were, though the row is
                            // still written back.
                            switch (serverResult[1]) {
                                case "0":
                                    _payment.setTblPaymentLog_Reference(serverResult[0]);
                                    _payment.setTblPaymentLog_Status("در انتظار پرداخت");
                                    break;
                                case "1"://عملیات ناموفق
                                    _payment.setTblPaymentLog_Reference(serverResult[0]);
                                    _payment.setTblPaymentLog_Status("عملیات ناموفق");
                                    break;
                                case "2": //پرداخت شده
                                    _payment.setTblPaymentLog_Reference(serverResult[0]);
                                    _payment.setTblPaymentLog_Status("پرداخت شده");
                                    break;
                            }
                            // The updated row is saved under its existing id before the dialog
                            // appears, so the log is current even if the user ignores the dialog.
                            new dbPaymentLog(InstallmentListActivity.this).update(_payment.getContentValues(), _payment.getTblPaymentLog_ID());
                            AlertDialog.Builder builder = new AlertDialog.Builder(InstallmentListActivity.this);
                            // The second switch picks the dialog text for the same code; code 1
                            // offers a button that opens PaymentLogActivity, while the other codes
                            // only close the dialog.
                            switch (serverResult[1]) {
                                case "0":
                                    builder.setTitle("پرداخت قسط");
                                    builder.setMessage("تراکنش شما به بانک ارسال نشد لطفا مجددا تلاش نمایید !");
                                    builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    break;
                                case "1":
                                    builder.setTitle("پرداخت قسط");
                                    builder.setMessage("تراکنش شما با خطا مواجه شد درصورت کسر شدن مبلغ از حسابتان پس از 72 ساعت با قرض الحسنه مربوطه تماس حاصل فرمایید !");
                                    builder.setPositiveButton("لیست تراکنش ها", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(InstallmentListActivity.this, PaymentLogActivity.class));
                                        }
                                    });
                                    break;
                                case "2":
                                    builder.setTitle("پرداخت قسط");
                                    // Code 2 shows the reference taken from the reply in the
                                    // success message.
                                    builder.setMessage("تراکنش شما به شماره پیگیری " + serverResult[0] + " با موفقیت انجام شد !");
                                    builder.setPositiveButton("تایید !", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    break;
                            }
                            builder.create().show();
                        } else showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                    else showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                else showErrorAlert("درخواست غیر مجاز !");
            } else
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            super.onPostExecute(aVoid);
            myProgressDialog.cancel();
        }
    }

    /**
     * ArrayAdapter over myList for myListView: each row shows an installment's number, due date,
     * amount with the extra sum added, payment date and status, plus a pay button that starts the
     * bank-port lookup.
     */
    public class MyListAdapter extends ArrayAdapter<tblLoanInstallment> {
        public MyListAdapter() {
            // ArrayAdapter keeps the myList reference it is given, so its count and getView's own
            // myList.get(position) read the same list.
            super(InstallmentListActivity.this, R.layout.layer_installmentlist, myList);
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Reuses the recycled row view when the ListView passes one and inflates
            // layer_installmentlist only when none is given.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layer_installmentlist, parent, false);
            }
            final tblLoanInstallment currentMenu = myList.get(position);

            // A new Holder is filled on each call from the views of the current row.
            Holder viewHolder = new Holder();
            viewHolder.setLblNumber((TextView) convertView.findViewById(R.id.activity_installmentlist_lblNumber));
            viewHolder.setTxtNumber((TextView) convertView.findViewById(R.id.activity_installmentlist_txtNumber));
            viewHolder.setLblDate((TextView) convertView.findViewById(R.id.activity_installmentlist_lblDate));
            viewHolder.setTxtDate((TextView) convertView.findViewById(R.id.activity_installmentlist_txtDate));
            viewHolder.setLblAmount((TextView) convertView.findViewById(R.id.activity_installmentlist_lblAmount));
            viewHolder.setTxtAmount((TextView) convertView.findViewById(R.id.activity_installmentlist_txtAmount));
            viewHolder.setLblDateP((TextView) convertView.findViewById(R.id.activity_installmentlist_lblDateP));
            viewHolder.setTxtDateP((TextView) convertView.findViewById(R.id.activity_installmentlist_txtDateP));
            viewHolder.setLblStatus((TextView) convertView.findViewById(R.id.activity_installmentlist_lblStatus));
            viewHolder.setTxtStatus((TextView) convertView.findViewById(R.id.activity_installmentlist_txtStatus));
            viewHolder.setBtnPay((Button) convertView.findViewById(R.id.activity_installmentlist_btnPay));
            viewHolder.getLblNumber().setTypeface(textfont);
            viewHolder.getTxtNumber().setTypeface(textfont);
            viewHolder.getTxtNumber().setText("" + currentMenu.get_tblLoanInstallment_Number());
            viewHolder.getLblDate().setTypeface(textfont);
            viewHolder.getTxtDate().setTypeface(textfont);
            viewHolder.getTxtDate().setText("" + currentMenu.get_tblLoanInstallment_Date());
            viewHolder.getLblAmount().setTypeface(textfont);

            viewHolder.getTxtAmount().setTypeface(textfont);

            // Same amount rule as the confirmation dialog: installment 1 adds longqf1, any other
            // number adds longqfo. The amount string must parse as a long, or parseLong throws
            // while the row is drawn.
            if (currentMenu.get_tblLoanInstallment_Number() == 1) {
                long sum = Long.parseLong(currentMenu.get_tblLoanInstallment_Amount()) + longqf1;
                viewHolder.getTxtAmount().setText(PublicMethods.SeperateString("" + sum) + " ريال");
            }
            if (currentMenu.get_tblLoanInstallment_Number() != 1) {
                long sum = Long.parseLong(currentMenu.get_tblLoanInstallment_Amount()) + longqfo;
                viewHolder.getTxtAmount().setText(PublicMethods.SeperateString("" + sum) + " ريال");
            }
            viewHolder.getLblDateP().setTypeface(textfont);
            viewHolder.getTxtDateP().setTypeface(textfont);
            viewHolder.getTxtDateP().setText("" + currentMenu.get_tblLoanInstallment_PaymentDate());
            viewHolder.getLblStatus().setTypeface(textfont);
            viewHolder.getTxtStatus().setTypeface(textfont);
            // Status 0 shows the unpaid text and any other value the paid text, while the button
            // below tests for 1: a status of, say, 2 reads as paid but keeps the button red and
            // enabled.
            viewHolder.getTxtStatus().setText((currentMenu.get_tblLoanInstallment_Status() == 0) ? "پرداخت نشده" : "پرداخت شده");
            viewHolder.getBtnPay().setTypeface(textfont);
            // Status 1 makes the button green, disabled and labelled as paid; any other status
            // leaves it red and enabled for payment.
            viewHolder.getBtnPay().setBackgroundResource((currentMenu.get_tblLoanInstallment_Status() == 1) ? R.drawable.shadow_green : R.drawable.shadow_red);
            viewHolder.getBtnPay().setEnabled((currentMenu.get_tblLoanInstallment_Status() == 1) ? false : true);
            viewHolder.getBtnPay().setText((currentMenu.get_tblLoanInstallment_Status() == 1) ? "پرداخت شده" : "پرداخت قسط");

            // The listener captures this row's installment, so a recycled view gets a new listener
            // bound to its current item.
            viewHolder.getBtnPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        // Saves the installment's number, amount and date for the confirmation
                        // dialog that populateLoanPortList builds once the ports arrive.
                        tblLoanInstallment_Number = currentMenu.get_tblLoanInstallment_Number();
                        tblLoanInstallment_Amount = currentMenu.get_tblLoanInstallment_Amount();
                        tblLoanInstallment_Date = currentMenu.get_tblLoanInstallment_Date();

                        // Starts LoanPortReturnAsync with the account id, the account code both as
                        // a long and as text, and the amount plus extra as a string; e.g. amount
                        // "250000" on installment 1 with longqf1 0 sends "250000". A non-numeric
                        // amount or account code throws inside the try, and the empty catch ends
                        // the click without a request.
                        if (currentMenu.get_tblLoanInstallment_Number() == 1) {
                            long sum = Long.parseLong(currentMenu.get_tblLoanInstallment_Amount()) + longqf1;
                            new LoanPortReturnAsync(AppInformation.tblPerson_Username, AppInformation.tblPerson_Password,
                                    currentMenu.get_tblAccount_ID(), Long.valueOf(currentMenu.get_tblAccount_Code()),
                                    "" + sum, currentMenu.get_tblAccount_Code()).execute("");
                        }
                        if (currentMenu.get_tblLoanInstallment_Number() != 1) {
                            long sum = Long.parseLong(currentMenu.get_tblLoanInstallment_Amount()) + longqfo;
                            new LoanPortReturnAsync(AppInformation.tblPerson_Username, AppInformation.tblPerson_Password,
                                    currentMenu.get_tblAccount_ID(), Long.valueOf(currentMenu.get_tblAccount_Code()),
                                    "" + sum, currentMenu.get_tblAccount_Code()).execute("");
                        }
                    } catch (Exception e) {

                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds a row's five label views, five value views and pay button; getView fills it with
     * findViewById results and then reads the views back through the getters.
     */
    public class Holder {

        private TextView lblNumber, lblDate, lblAmount, lblDateP, lblStatus;
        private TextView txtNumber, txtDate, txtAmount, txtDateP, txtStatus;
        private Button btnPay;

        public TextView getLblNumber() {
            return lblNumber;
        }

        public void setLblNumber(TextView lblNumber) {
            this.lblNumber = lblNumber;
        }

        public TextView getTxtNumber() {
            return txtNumber;
        }

        public void setTxtNumber(TextView txtNumber) {
            this.txtNumber = txtNumber;
        }

        public TextView getLblDate() {
            return lblDate;
        }

        public void setLblDate(TextView lblDate) {
            this.lblDate = lblDate;
        }

        public TextView getTxtDate() {
            return txtDate;
        }

        public void setTxtDate(TextView txtDate) {
            this.txtDate = txtDate;
        }

        public TextView getLblAmount() {
            return lblAmount;
        }

        public void setLblAmount(TextView lblAmount) {
            this.lblAmount = lblAmount;
        }

        public TextView getTxtAmount() {
            return txtAmount;
        }

        public void setTxtAmount(TextView txtAmount) {
            this.txtAmount = txtAmount;
        }

        public TextView getLblDateP() {
            return lblDateP;
        }

        public void setLblDateP(TextView lblDateP) {
            this.lblDateP = lblDateP;
        }

        public TextView getTxtDateP() {
            return txtDateP;
        }

        public void setTxtDateP(TextView txtDateP) {
            this.txtDateP = txtDateP;
        }

        public TextView getLblStatus() {
            return lblStatus;
        }

        public void setLblStatus(TextView lblStatus) {
            this.lblStatus = lblStatus;
        }

        public TextView getTxtStatus() {
            return txtStatus;
        }

        public void setTxtStatus(TextView txtStatus) {
            this.txtStatus = txtStatus;
        }

        public Button getBtnPay() {
            return btnPay;
        }

        public void setBtnPay(Button btnPay) {
            this.btnPay = btnPay;
        }
    }

    /**
     * Loads the loan account rows for id through getLoanList in the background, converts each one
     * with tblLoanInstallment.setJsonObject and appends it to myList before populateListView binds
     * the list.
     */
    public class LoanAccountAsync extends AsyncTask<String, Void, Void> {
        String username;
        String password;
        long id;
        JSONArray Result = null;

        public LoanAccountAsync(String username, String password, long id) {
            this.username = username;
            this.password = password;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog until onPostExecute.
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            Result = getLoanList(username, password, id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A null Result, from a failed call or a reply that is not a JSON array, gets the
            // connection-failure toast.
            if (Result != null) {
                if (!Result.equals("-1"))
                    if (!Result.equals("-2"))
                        if (!Result.equals("-3")) {
                            // A row that raises JSONException while being read or converted is
                            // skipped and the loop goes on, so one bad row does not drop the rest.
                            for (int index = 0; index < Result.length(); index++) {
                                try {
                                    JSONObject row = Result.getJSONObject(index);
                                    tblLoanInstallment myObject = new tblLoanInstallment();
                                    myObject.setJsonObject(row);
                                    myList.add(myObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                    else showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                else showErrorAlert("درخواست غیر مجاز !");
            } else
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            // The list is rebound on every outcome, including errors, so the screen shows whatever
            // myList then holds.
            myProgressDialog.cancel();
            populateListView();
            super.onPostExecute(aVoid);
        }
    }

    //گرفتن لیست درگاه های بانکی
    public class LoanPortReturnAsync extends AsyncTask<String, Void, Void> {
        String username;
        String password;
        long id, code;
        String amount, account;
        JSONArray Result = null;

        public LoanPortReturnAsync(String username, String password, long id, long code, String amount, String account) {
            this.username = username;
            this.password = password;
            this.amount = amount;
            this.id = id;
            this.code = code;
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // getLoanPorts reads its credentials from AppInformation, so the username and password
            // held by this task are only handed on to populateLoanPortList.
            Result = getLoanPorts();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (Result != null) {
                if (!Result.equals("-1"))
                    if (!Result.equals("-2"))
                        if (!Result.equals("-3")) {
                            // loanPortList is replaced only when a reply was parsed; each port
                            // needs all six keys, and a row missing any of them is skipped by the
                            // catch.
                            loanPortList = new ArrayList<>();
                            for (int index = 0; index < Result.length(); index++) {
                                try {
                                    JSONObject row = Result.getJSONObject(index);
                                    loanPortList.add(new LoanPortBuilder(row.getString("LoanPortID"), row.getString("BankID"), row.getString("BankName"), row.getString("TerminalID"), row.getString("UserName"), row.getString("Password")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else showErrorAlert("اطلاعات یافت نشد لطفا دوباره تلاش نمایید !");
                    else showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                else showErrorAlert("درخواست غیر مجاز !");
            } else
                showErrorAlert("خطا در برقراری ارتباط.لطفا مجددا تلاش نمایید.");
            // The progress dialog is cancelled before the port dialog opens; populateLoanPortList
            // runs on every outcome, so after an error it shows the previous or an empty list.
            myProgressDialog.cancel();
            populateLoanPortList(username, password, id, code, amount, account);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the fee value in the background and publishes it to the static
     * AppInformation.Karmozd, with AppInformation.KarmozdOK telling other code whether the last
     * fetch succeeded.
     */
    public class GetKarmozdAsync extends AsyncTask<String, Void, Void> {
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
            // "ERROR" and "-1" both set KarmozdOK false and leave Karmozd unchanged; any other
            // reply, e.g. "5000", becomes Karmozd with KarmozdOK true.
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
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Shows the loading dialog stored in nDialog before the installment request; the
     * getLoanInstallment callbacks are what dismiss it.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog replaces nDialog on each run, so on the retry path the new request
            // dismisses the dialog of its own run.
            nDialog = new ProgressDialog(InstallmentListActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can close the dialog, but outside taps cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            return null;
        }
    }

}
