/*
 * Shows the loans of the first locally stored person as a one-column list by chaining two REST
 * calls. The first call fetches every loan detail record for personID. For each record whose
 * account ID matches a locally stored account, a second call fetches that account and checks
 * whether it still has a remaining sum. Each successful second reply appends one row to
 * loandetailsresultlistList and rebuilds the RecyclerView adapter, so rows appear in reply order.
 * NetCheck shows the shared nDialog before requests go out and the callbacks dismiss it. A
 * separate path holds a SOAP call, a JSON-to-tblLoanInstallment task and two ArrayAdapters that
 * open the details and installment screens.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

/**
 * Fields are shared between onCreate and the network callbacks, which all run on the main thread,
 * so they are read and written without locking.
 */
public class LoanAccountListActivity extends AppCompatActivity {
    /**
     * Font applied to every text view and button built here; loaded in onCreate before any view or
     * toast uses it.
     */
    Typeface textfont;
    ImageView imgback;
    TextView tvtitle;
    ListView myListView;
    /**
     * Progress dialog created by each NetCheck run and dismissed by the REST callbacks. Every
     * retry replaces it with a new instance, so later dismiss calls reach only the newest one.
     */
    public ProgressDialog nDialog;
    /**
     * Holds the most recent connection-error dialog; each failure callback overwrites it with a
     * new one.
     */
    AlertDialog dialogerrorserver;
    /**
     * Wait dialog that LoanAccountAsync shows in onPreExecute and cancels first thing in
     * onPostExecute; back and outside touches cannot close it.
     */
    ProgressDialog myProgressDialog;

    /**
     * Rows parsed by LoanAccountAsync with entries whose account status is 1 removed; backs
     * MyListAdapter.
     */
    List<tblLoanInstallment> myList;
    /**
     * Every row LoanAccountAsync parses, none removed; backs MyListAllAdapter.
     */
    List<tblLoanInstallment> myListAll;
    /**
     * Local account table; the loan callback reads its count and, per index, the account ID and
     * account number to match loans to accounts.
     */
    dbAccounts myAccounts;
    dbPerson myPerson;
    /**
     * Sized to the local account count in onCreate.
     */
    String[] AccountNumbers;
    /**
     * Raw text of the last SOAP reply. getLoanList sets it before the JSON parse, so it still
     * holds the reply when parsing fails.
     */
    String strresponse = "";

    /**
     * Header records of loan-list replies. The list is never cleared, so each retried request that
     * succeeds appends another header.
     */
    List<Loandetailslist> loandetailslistList;
    /**
     * The rows the RecyclerView shows. One row is appended per successful account lookup, and the
     * list is never cleared, so retries add to earlier rows.
     */
    List<Loandetailsresultlist> loandetailsresultlistList;
    RecyclerView recyclerViewloanaccountlist;
    RecyclerViewLoanAccountListAdapter recyclerViewLoanAccountListAdapter;

    /**
     * ID of the first local person, sent with the loan-list request. It stays empty when no person
     * row exists, and in that case no request is made.
     */
    String personID = "";

    /**
     * Scratch value for the row being built: 1 when the account's remaining sum is not exactly
     * "0", and 0 when it is. It holds -1 only before the first account reply arrives.
     */
    int statusvaam = -1;


    /**
     * Sets up the title and back buttons, then starts NetCheck and the loan-list request when a
     * person row exists. The lists the callbacks fill are created further down this method. That
     * works because enqueue returns at once, and Retrofit on Android delivers its callbacks on the
     * main thread, which runs them only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanaccountlist);



        // Loaded before any setTypeface call below; a null result would leave views on the default
        // font.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);

        imgback=(ImageView) findViewById(R.id.imgback);
        tvtitle=(TextView) findViewById(R.id.tvtitle);

        tvtitle.setTypeface(textfont);
        tvtitle.setText("وام های دریافتی");


        // The header back icon only closes this screen; nothing is saved or cancelled first.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myAccounts = new dbAccounts(LoanAccountListActivity.this);
        // One slot per local account.
        AccountNumbers = new String[myAccounts.Count()];

        myPerson = new dbPerson(LoanAccountListActivity.this);
        if(myPerson.Count()>0) {

            // Only index 0 is used, so with several stored persons the first one's loans are
            // listed. The value is trimmed so stray spaces are not sent in the query.
            personID = myPerson.tblPerson_ID(0).toString().trim();

            // Must come before getallloanlist: the callbacks call nDialog.dismiss(), and nDialog
            // is created in NetCheck's onPreExecute. AsyncTask.execute runs onPreExecute
            // synchronously on the calling thread, so the dialog exists before the request is
            // queued.
            new NetCheck().execute();

            getallloanlist();

        }else{
            // With no person row the user sees only a "no information found" toast. No request is
            // sent and no progress dialog is created.
            showErrorAlert("اطلاعاتی یافت نشد.");
        }

        loandetailslistList = new ArrayList<Loandetailslist>();

        loandetailsresultlistList = new ArrayList<Loandetailsresultlist>();

        // The adapter and layout manager are attached to this view only when the first account
        // reply arrives, so until then it shows nothing.
        recyclerViewloanaccountlist = (RecyclerView)findViewById(R.id.recyclerview_loanaccountlist);





        ///////////////// Layer Menu Except Back
        View menuLayer = (LayoutInflater.from(this)).inflate(R.layout.layer_main, null);
        // The inflated menu layer gets the same title text and font as the header.
        TextView title = (TextView)menuLayer.findViewById(R.id.title_text);
        title.setText("وام های دریافتی");
        title.setTypeface(textfont,0);
        ImageView imgbut = (ImageView)menuLayer.findViewById(R.id.imageButton);
        imgbut.setImageResource(R.drawable.ic_action_forward);

        // The layer's forward icon closes the screen, like the back icon.
        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });

        ImageView title_image=(ImageView) menuLayer.findViewById(R.id.menu_layer_image);
        title_image.setImageResource(R.drawable.loanwhite001);
        ///////////////// End of Layer Menu Except Back


        //Progress Dialog
        myProgressDialog = new ProgressDialog(this);
        // Back presses and outside touches cannot close this dialog, so it stays until
        // LoanAccountAsync cancels it in onPostExecute.
        myProgressDialog.setCancelable(false);
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");


        // Both lists start empty here. LoanAccountAsync's index bookkeeping relies on myList being
        // empty when its loop begins.
        myList = new ArrayList<tblLoanInstallment>();
        myListAll = new ArrayList<tblLoanInstallment>();


    }



    //Toast Alert
    public void showErrorAlert(String text) {
        // Inflates the custom error layout, sets its text in the shared font and shows it as a
        // short toast. The application context is used, so the toast does not depend on this
        // window.
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message,null);
        TextView errortext = (TextView)layout.findViewById(R.id.activity_error_message_txt);
        errortext.setTypeface(textfont);
        errortext.setText(text);


        Toast toast = new Toast(context);
        toast.setView(layout);
        // Centered on screen and shifted 200 pixels downward from the center.
        toast.setGravity(Gravity.CENTER,0,200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Builds a SOAP 1.1 request for the getLoanAccountList operation, sends it with a blocking
     * HTTP call and parses the text reply as a JSON array. It returns null when anything fails.
     */
    public JSONArray getLoanList(String Username,String mobile) {

        // Create request
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "getLoanAccountList");

        // Property which holds input parameters
        PropertyInfo prop;

        // Properties go out in this order: LoanKind, UserName, Password, id and Sync. The mobile
        // argument is sent as Password, and id is always 0.
        prop = new PropertyInfo();
        prop.setName("LoanKind");
        prop.setValue(AppInformation.LoanKind);
        prop.setType(Integer.class);
        request.addProperty(prop);

        prop = new PropertyInfo();
        prop.setName("UserName");
        prop.setValue(Username);
        prop.setType(String.class);
        request.addProperty(prop);

        prop = new PropertyInfo();
        prop.setName("Password");
        prop.setValue(mobile);
        prop.setType(String.class);
        request.addProperty(prop);

        prop = new PropertyInfo();
        prop.setName("id");
        prop.setValue(0);
        prop.setType(Long.class);
        request.addProperty(prop);

        prop = new PropertyInfo();
        prop.setName("Sync");
        prop.setValue(AppInformation.LoanSync);
        prop.setType(String.class);
        request.addProperty(prop);

        // Create soap Envelope for .Net
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Turns on ksoap2's .NET compatibility mode for how the request body is encoded.
        envelope.dotNet = true;

        // Set output soap object
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);

        JSONArray Result = null;

        try {
            // Invoke web service
            androidHttpTransport.call( AppInformation.SOAP_ACTION + "getLoanAccountList", envelope);

            // Get the response
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // Stored before parsing, so the raw text survives a malformed JSON reply.
            strresponse = response.toString();
            Result = new JSONArray(response.toString());

        } catch (Exception e) {
            // Network, cast and JSON syntax errors all end here with only a stack trace, so
            // callers must treat a null return as failure.
            e.printStackTrace();
        }

        return Result;
    }

    /**
     * Only shows nDialog. Its background step returns null at once, and with no onPostExecute the
     * dialog stays up until a REST callback dismisses it.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A fresh dialog on every run. The field now points at it, so a dialog from an earlier
            // run can no longer be dismissed through nDialog.
            nDialog = new ProgressDialog(LoanAccountListActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back button can close it, but a touch outside cannot.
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
     * Queues the loan detail request for personID. On success it replaces nulls with empty
     * strings, stores the header, and calls getOneAccount for every pair of detail record and
     * local account with equal account IDs. On failure it shows a blocking dialog whose retry
     * repeats this whole method.
     */
    public void getallloanlist() {

        // Connect and read timeouts are each 1000 seconds, about 16 minutes 40 seconds. A new
        // client and Retrofit instance are built on every call, including retries.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiAllloandetailslist.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiAllloandetailslist apiInterface = retrofit.create(ApiAllloandetailslist.class);

        // Arguments are a fixed key string, LoanKind turned into text by concatenation with "",
        // and personID.
        Call<Loandetailslist> call = apiInterface.getloandetails("API_PASSWORD_PLACEHOLDER",  "" + AppInformation.LoanKind, personID);


        call.enqueue(new Callback<Loandetailslist>() {
            @Override
            public void onResponse(Call<Loandetailslist> call, Response<Loandetailslist> response) {
                // Replies that arrive while the activity is finishing are ignored, so no dialog is
                // opened on a closing window.
                if (isFinishing()) return;

                Log.e("pdf1dddddddddddddddddddddd: ", "" + response);
                // A non-2xx HTTP status takes the same path as a network failure: dismiss the
                // progress dialog and offer a retry.
                if (!response.isSuccessful()) {




                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanAccountListActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Retry starts a new NetCheck, which creates a new progress dialog, then sends
                    // the same request again. Rows from earlier attempts are kept, so a retried
                    // success adds to them.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck g = new NetCheck();
                            g.execute();
                            getallloanlist();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining only closes the dialog. The list keeps whatever it had,
                            // and nothing is requested again.
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Set after show, so from then on the user must pick one of the two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                } else {

                    // The body as Gson parsed it from JSON.
                    Loandetailslist loandetailslist = response.body();

                    Log.e("pdf1eeeeeeeeeeeeeeeeeeeeeeeeeeeee: ", "" + response);

                    // Header fields that came back null are replaced with "" before the header is
                    // stored.
                    if (loandetailslist.getId() == null) {
                        loandetailslist.setId("");
                    }

                    if (loandetailslist.getDateTime() == null) {
                        loandetailslist.setDateTime("");
                    }


                    if (loandetailslist.getStatus() == null) {
                        loandetailslist.setStatus("");
                    }

                    if (loandetailslist.getKind() == null) {
                        loandetailslist.setKind("");
                    }



                    if (loandetailslist.getError() == null) {
                        loandetailslist.setError("");
                    }


                    if (loandetailslist.getResult() == null) {
                        loandetailslist.setResult(null);
                    }

                    // Stores the header record. Nothing in the shown flow reads this list back.
                    loandetailslistList.add(new Loandetailslist(
                            loandetailslist.getId(),
                            loandetailslist.getDateTime(),
                            loandetailslist.getStatus(),
                            loandetailslist.getKind(),
                            loandetailslist.getError(),
                            loandetailslist.getResult()

                    ));
                    // A missing result list means the server had no loan records, which ends in
                    // the not-found toast in the else branch.
                    if (loandetailslist.getResult() != null) {

                        int size = loandetailslist.getResult().size();
                        // Every field the row needs is defaulted to "" when null. The account ID
                        // must not be null, because the matching loop below calls
                        // toString().trim() on it.
                        for (Loandetailsresultlist myloandetailsresultlist : loandetailslist.getResult()) {


                            if (myloandetailsresultlist.getTblLoanDetails_ID() == null) {
                                myloandetailsresultlist.setTblLoanDetails_ID("");
                            }
                            if (myloandetailsresultlist.getTblLoanDetails__tblAccount_ID() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblAccount_ID("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblLoanRequest_ID() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblLoanRequest_ID("");
                            }


                            if (myloandetailsresultlist.getTblLoanDetails_RequestNumber() == null) {
                                myloandetailsresultlist.setTblLoanDetails_RequestNumber("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblContract_ID() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblContract_ID("");
                            }


                            if (myloandetailsresultlist.getTblLoanDetails_InstallmentType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_InstallmentType("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblLoanType_ID() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblLoanType_ID("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_ScoreType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_ScoreType("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblPerson_ID_CalcRating1() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblPerson_ID_CalcRating1("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblPerson_ID_CalcRating2() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblPerson_ID_CalcRating2("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_ScoreValue1() == null) {
                                myloandetailsresultlist.setTblLoanDetails_ScoreValue1("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_ScoreValue2() == null) {
                                myloandetailsresultlist.setTblLoanDetails_ScoreValue2("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_DocWarranterType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_DocWarranterType("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_DocLoanerType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_DocLoanerType("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_BlockedType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_BlockedType("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_PaymentDate() == null) {
                                myloandetailsresultlist.setTblLoanDetails_PaymentDate("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_FolderNumber() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FolderNumber("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_DelayedType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_DelayedType("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_BlockedAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_BlockedAmount("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_BlockedAmountPayment() == null) {
                                myloandetailsresultlist.setTblLoanDetails_BlockedAmountPayment("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_Amount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_Amount("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_InstallmentCount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_InstallmentCount("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_Duration() == null) {
                                myloandetailsresultlist.setTblLoanDetails_Duration("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_StartInstallmentDate() == null) {
                                myloandetailsresultlist.setTblLoanDetails_StartInstallmentDate("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_FirstInstallmentAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FirstInstallmentAmount("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_OtherInstallmentAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_OtherInstallmentAmount("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_FeesAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FeesAmount("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_FeesFirstInstallmentAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FeesFirstInstallmentAmount("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_FeesOtherInstallmentAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FeesOtherInstallmentAmount("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_InsuranceAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_InsuranceAmount("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_RelationType_Site() == null) {
                                myloandetailsresultlist.setTblLoanDetails_RelationType_Site("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_CreationDate_Shamsi() == null) {
                                myloandetailsresultlist.setTblLoanDetails_CreationDate_Shamsi("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails_CreationDate_Miladi() == null) {
                                myloandetailsresultlist.setTblLoanDetails_CreationDate_Miladi("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_EditionDate() == null) {
                                myloandetailsresultlist.setTblLoanDetails_EditionDate("");
                            }




                            if (myloandetailsresultlist.getTblLoanDetails__tblUser_ID_Creator() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblUser_ID_Creator("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails__tblUser_ID_Editor() == null) {
                                myloandetailsresultlist.setTblLoanDetails__tblUser_ID_Editor("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_FeesInstallmentType() == null) {
                                myloandetailsresultlist.setTblLoanDetails_FeesInstallmentType("");
                            }

                            if (myloandetailsresultlist.getTblLoanDetails_AutomaticPayInstallment() == null) {
                                myloandetailsresultlist.setTblLoanDetails_AutomaticPayInstallment("");
                            }



                            if (myloandetailsresultlist.getTblLoanDetails_VojoohAmount() == null) {
                                myloandetailsresultlist.setTblLoanDetails_VojoohAmount("");
                            }





                            // Debug log of the account ID being matched.
                            Log.e("loan5: ", myloandetailsresultlist.getTblLoanDetails__tblAccount_ID().toString() + "  bbbbb");




                            // The local account count is read once per detail record; the inner
                            // loop then reads the ID and number by index.
                            int size1 = myAccounts.Count();

                            Log.e("loan7: ", size1 + "  bbbbb");

                            for (int i1 = 0; i1 < size1; i1++) {

                                Log.e("loan6: ", myAccounts.tblAccount_ID(i1) + "  bbbbb");

                                Log.e("loan8: ", myAccounts.tbl_Account_AccountNumber(i1) + "  bbbbb");


                                // IDs match after trimming, so "42 " equals "42". Otherwise the
                                // text must be exact, so "042" does not match "42". Each matching
                                // local account triggers its own lookup, so duplicate local IDs
                                // produce duplicate rows.
                                if (myloandetailsresultlist.getTblLoanDetails__tblAccount_ID().toString().trim().equals(myAccounts.tblAccount_ID(i1).toString().trim())) {



                                    Log.e("loan4: ", myAccounts.tbl_Account_AccountNumber(i1) + "  bbbbb");

                                    String AccountNumber = myAccounts.tbl_Account_AccountNumber(i1);
                                    // Passes the loan's account ID, the local account number to
                                    // show in the row, and the detail record whose fields
                                    // getOneAccount copies into the new row.
                                    getOneAccount(myloandetailsresultlist.getTblLoanDetails__tblAccount_ID().toString(), myAccounts.tbl_Account_AccountNumber(i1).toString(), myloandetailsresultlist);


                                }
                            }

                        }
                        // Dismissed once the lookups are queued, before any of them replies. When
                        // no local account matched, the screen is left without an adapter and
                        // shows no rows.
                        nDialog.dismiss();
                    } else {
                        // Result list missing: the user gets the not-found toast and the progress
                        // dialog closes.
                        showErrorAlert("اطلاعاتی یافت نشد !");
                        nDialog.dismiss();
                    }
                }

                }


                @Override
                public void onFailure(Call<Loandetailslist> call, Throwable t) {
                    // Retrofit calls this on I/O errors such as timeouts and on failures to
                    // convert the body. It offers the same retry as a bad HTTP status.
                    if (isFinishing()) return;


                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanAccountListActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Same retry as the bad-status branch: a new progress dialog, then the
                            // full loan-list request again.
                            NetCheck g = new NetCheck();
                            g.execute();
                            getallloanlist();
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
     * Fetches one account by ID. If the account record comes back, it appends one display row
     * built from the loan detail record, a paid-off flag and the local account number, then
     * rebuilds the list adapter. Failures offer a retry of this same lookup only.
     */
    public void getOneAccount(String OneAccountID, String AccountNumber, Loandetailsresultlist myloandetailsresultlist) {

        // Same 1000-second timeouts as the loan-list request, again on a new client each call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetOneAccount.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiGetOneAccount_ID apiInterface = retrofit.create(ApiGetOneAccount_ID.class);

        // Sends the same fixed key string and LoanKind text as the loan-list request, with the
        // account ID as the third argument.
        Call<OneAccountlist> call = apiInterface.getOneAccount("API_PASSWORD_PLACEHOLDER", "" + AppInformation.LoanKind, OneAccountID);

        Log.e("loan1: ", OneAccountID + "  bbbbb");

        call.enqueue(new Callback<OneAccountlist>() {
            @Override
            public void onResponse(Call<OneAccountlist> call, Response<OneAccountlist> response) {
                // Skipped while the activity is finishing, so no row is added and no dialog is
                // shown after leaving.
                if (isFinishing()) return;

                Log.e("loan2: ", response.toString() + "  bbbbb");

                // A bad status here affects only this one account. Rows already shown stay, and
                // the retry repeats only this lookup.
                if (!response.isSuccessful()) {




                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanAccountListActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            NetCheck g = new NetCheck();
                            g.execute();
                            // Retries with the same three captured arguments, so a success adds
                            // the row this attempt would have added.
                            getOneAccount( OneAccountID,  AccountNumber, myloandetailsresultlist);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining leaves this loan without a row; other lookups go on
                            // independently.
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                } else {

                    // The account reply parsed by Gson.
                    OneAccountlist oneAccountlist = response.body();

                    // Header fields that came back null are replaced with "".
                    if (oneAccountlist.getId() == null) {
                        oneAccountlist.setId("");
                    }

                    if (oneAccountlist.getDateTime() == null) {
                        oneAccountlist.setDateTime("");
                    }


                    if (oneAccountlist.getStatus() == null) {
                        oneAccountlist.setStatus("");
                    }

                    if (oneAccountlist.getKind() == null) {
                        oneAccountlist.setKind("");
                    }



                    if (oneAccountlist.getError() == null) {
                        oneAccountlist.setError("");
                    }


                    if (oneAccountlist.getResult() == null) {
                        oneAccountlist.setResult(null);
                    }

                    // When the reply has no account record, no row is added, but the adapter is
                    // still rebuilt and the progress dialog dismissed below.
                    Accountresultlist myaccountlist = oneAccountlist.getResult();
                    if (myaccountlist != null) {
                        Log.e("loan2: ", response.toString() + "  bbbbb");










                        // Account fields are defaulted to "" when null. SumRemained must not be
                        // null, because the paid-off test below trims it.
                        if (myaccountlist.getTblAccount_ID() == null) {
                            myaccountlist.setTblAccount_ID("");
                        }
                        if (myaccountlist.getTblAccount__tblContract_ID() == null) {
                            myaccountlist.setTblAccount__tblContract_ID("");
                        }

                        if (myaccountlist.getTblAccount_Code() == null) {
                            myaccountlist.setTblAccount_Code("");
                        }


                        if (myaccountlist.getTblAccount_Type() == null) {
                            myaccountlist.setTblAccount_Type("");
                        }

                        if (myaccountlist.getTblAccount__tblPerson_ID() == null) {
                            myaccountlist.setTblAccount__tblPerson_ID("");
                        }



                        if (myaccountlist.getTblAccount_Status() == null) {
                            myaccountlist.setTblAccount_Status("");
                        }

                        if (myaccountlist.getTblAccount_OpenDate() == null) {
                            myaccountlist.setTblAccount_OpenDate("");
                        }



                        if (myaccountlist.getTblAccount_CloseDate() == null) {
                            myaccountlist.setTblAccount_CloseDate("");
                        }

                        if (myaccountlist.getTblAccount_SumRemained() == null) {
                            myaccountlist.setTblAccount_SumRemained("");
                        }



                        if (myaccountlist.getTblAccount_ContractCode() == null) {
                            myaccountlist.setTblAccount_ContractCode("");
                        }

                        if (myaccountlist.getTblAccount_ContractName() == null) {
                            myaccountlist.setTblAccount_ContractName("");
                        }



                        if (myaccountlist.getTblAccount_Status() != null) {


                            // Only a remaining sum that is exactly "0" after trimming counts as
                            // paid off. "0" and " 0 " give 0, while "0.00", "" and "150000" give
                            // 1.
                            if (!myaccountlist.getTblAccount_SumRemained().trim().equals("0")) {

                                statusvaam = 1;
                            } else {

                                statusvaam = 0;
                            }




                            // The sixth argument, between the contract ID and the loan type ID,
                            // receives statusvaam as text ("1" or "0"). In this position the
                            // detail record's InstallmentType would otherwise go. The last
                            // argument is the local account number.
                            loandetailsresultlistList.add(new Loandetailsresultlist(
                                    myloandetailsresultlist.getTblLoanDetails_ID(),
                                    myloandetailsresultlist.getTblLoanDetails__tblAccount_ID(),
                                    myloandetailsresultlist.getTblLoanDetails__tblLoanRequest_ID(),
                                    myloandetailsresultlist.getTblLoanDetails_RequestNumber(),
                                    myloandetailsresultlist.getTblLoanDetails__tblContract_ID(),
                                    statusvaam + "",
                                    myloandetailsresultlist.getTblLoanDetails__tblLoanType_ID(),
                                    myloandetailsresultlist.getTblLoanDetails_ScoreType(),
                                    myloandetailsresultlist.getTblLoanDetails__tblPerson_ID_CalcRating1(),
                                    myloandetailsresultlist.getTblLoanDetails__tblPerson_ID_CalcRating2(),
                                    myloandetailsresultlist.getTblLoanDetails_ScoreValue1(),
                                    myloandetailsresultlist.getTblLoanDetails_ScoreValue2(),
                                    myloandetailsresultlist.getTblLoanDetails_DocWarranterType(),
                                    myloandetailsresultlist.getTblLoanDetails_DocLoanerType(),
                                    myloandetailsresultlist.getTblLoanDetails_BlockedType(),
                                    myloandetailsresultlist.getTblLoanDetails_PaymentDate(),
                                    myloandetailsresultlist.getTblLoanDetails_FolderNumber(),
                                    myloandetailsresultlist.getTblLoanDetails_DelayedType(),
                                    myloandetailsresultlist.getTblLoanDetails_BlockedAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_BlockedAmountPayment(),
                                    myloandetailsresultlist.getTblLoanDetails_Amount(),
                                    myloandetailsresultlist.getTblLoanDetails_InstallmentCount(),
                                    myloandetailsresultlist.getTblLoanDetails_Duration(),
                                    myloandetailsresultlist.getTblLoanDetails_StartInstallmentDate(),
                                    myloandetailsresultlist.getTblLoanDetails_FirstInstallmentAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_OtherInstallmentAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_FeesAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_FeesFirstInstallmentAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_FeesOtherInstallmentAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_InsuranceAmount(),
                                    myloandetailsresultlist.getTblLoanDetails_RelationType_Site(),
                                    myloandetailsresultlist.getTblLoanDetails_CreationDate_Shamsi(),
                                    myloandetailsresultlist.getTblLoanDetails_CreationDate_Miladi(),
                                    myloandetailsresultlist.getTblLoanDetails_EditionDate(),
                                    myloandetailsresultlist.getTblLoanDetails__tblUser_ID_Creator(),
                                    myloandetailsresultlist.getTblLoanDetails__tblUser_ID_Editor(),
                                    myloandetailsresultlist.getTblLoanDetails_FeesInstallmentType(),
                                    myloandetailsresultlist.getTblLoanDetails_AutomaticPayInstallment(),
                                    myloandetailsresultlist.getTblLoanDetails_VojoohAmount(),
                                    AccountNumber





                            ));


                            int accountsize = loandetailsresultlistList.size();

                        } else {

                            // Shown when the account status is missing; no row is added for this
                            // loan.
                            showErrorAlert("خطا در برقراری اتصال .");

                        }

                    }

                    // A new adapter over the whole list is set on every successful reply. With a
                    // one-column grid, rows appear in the order replies arrived, which can differ
                    // from the order the lookups were sent.
                    recyclerViewLoanAccountListAdapter = new RecyclerViewLoanAccountListAdapter(LoanAccountListActivity.this, loandetailsresultlistList);
                    recyclerViewloanaccountlist.setLayoutManager(new GridLayoutManager(LoanAccountListActivity.this, 1));
                    recyclerViewloanaccountlist.setAdapter(recyclerViewLoanAccountListAdapter);






                    // Dismissed again after each reply. By now 603 may already have closed the
                    // dialog, which was shown only once.
                    nDialog.dismiss();

                }

            }

            @Override
            public void onFailure(Call<OneAccountlist> call, Throwable t) {
                // Network or conversion failure for this single account; the retry repeats only
                // this lookup.
                if (isFinishing()) return;


                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanAccountListActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NetCheck g = new NetCheck();
                        g.execute();
                        // Same captured arguments as the first attempt.
                        getOneAccount( OneAccountID,  AccountNumber, myloandetailsresultlist);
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
     * Plain container for the views of one list row. getView builds a new Holder on every call and
     * does not store it on the view, so the views are looked up again each time.
     */
    public class Holder {

        private Button btnShowDetails;
        private Button btnQest;
        private TextView lblLoan;
        private TextView txtLoan;
        private TextView lblAmount;
        private TextView txtAmount;
        private TextView lblCount;
        private TextView txtCount;
        private TextView lblDate;
        private TextView txtDate;

        public Button getBtnShowDetails() {
            return btnShowDetails;
        }

        public void setBtnShowDetails(Button btnShowDetails) {
            this.btnShowDetails = btnShowDetails;
        }

        public Button getBtnQest() {
            return btnQest;
        }

        public void setBtnQest(Button btnQest) {
            this.btnQest = btnQest;
        }

        public TextView getLblLoan() {
            return lblLoan;
        }

        public void setLblLoan(TextView lblLoan) {
            this.lblLoan = lblLoan;
        }

        public TextView getTxtLoan() {
            return txtLoan;
        }

        public void setTxtLoan(TextView txtLoan) {
            this.txtLoan = txtLoan;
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

        public TextView getLblCount() {
            return lblCount;
        }

        public void setLblCount(TextView lblCount) {
            this.lblCount = lblCount;
        }

        public TextView getTxtCount() {
            return txtCount;
        }

        public void setTxtCount(TextView txtCount) {
            this.txtCount = txtCount;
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
    }

    /**
     * Shows myProgressDialog while it runs, then in onPostExecute turns the Result array into
     * tblLoanInstallment rows for myList and myListAll. Its background step returns null without
     * assigning Result.
     */
    public class LoanAccountAsync extends AsyncTask<String, Void, Void> {
        JSONArray Result = null;
        String username;
        String password;

        /**
         * Stores the two credentials given at creation.
         */
        public LoanAccountAsync(String username, String password){

            this.username = username;
            this.password = password;
        }
        /**
         * Runs on the thread that calls execute, before the background step.
         */
        protected void onPreExecute() {

            myProgressDialog.show();
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after the background step, so it may touch the lists and show
         * toasts.
         */
        protected void onPostExecute(Void result) {

            // Cancelled before anything else, so the wait dialog closes on every outcome below.
            myProgressDialog.cancel();

            // A null Result means nothing was fetched, and the user gets the not-found toast at
            // the end.
            if (Result != null) {
                if (Result.equals("-1")) {
                    showErrorAlert("درخواست غیر مجاز !");
                } else if (Result.equals("-2")) {
                    showErrorAlert("نام کاربری یا کلمه عبور صحیح نیست !");
                } else if (Result.equals("-3")) {
                    showErrorAlert("اطلاعاتی یافت نشد !");
                } else {
                    // index into myList, which lags behind the JSON index when entries are removed
                    int i = 0;
                    // Length is read once; the loop visits each JSON element in order.
                    int length = Result.length();
                    for (int index = 0; index < length; index++) {
                        try {
                            // An element that is not a JSON object throws here. It is skipped with
                            // a stack trace, neither list gets it, and i is left unchanged.
                            JSONObject json = Result.getJSONObject(index);
                            tblLoanInstallment myLoanAccount = new tblLoanInstallment();
                            myLoanAccount.setJsonObject(json);

                            // The same object goes into both lists; myListAll keeps every parsed
                            // row.
                            myList.add(myLoanAccount);
                            myListAll.add(myLoanAccount);

                            //Remove Deactive Account From myList
                            if (myList.get(i).get_tblAccount_Status() == 1) {
                                myList.remove(i);

                                // Cancels the increment below, so i keeps pointing at the slot the
                                // next item will occupy.
                                i--;
                            }
                            i++;

                        } catch (JSONException e) {
                            // The malformed element is only logged; parsing moves on to the next
                            // index.
                            e.printStackTrace();
                        }
                    }

                    populateListView();


                }
            } else {
                showErrorAlert("اطلاعاتی یافت نشد !");
            }

            super.onPostExecute(result);


        }

        @Override
        protected Void doInBackground(String... arg0) {

            return null;
        }




    }

    private void populateListView()
    {
    }

    /**
     * ArrayAdapter over myList, so it shows only rows whose account status is not 1. getView reads
     * myList by position itself, so the row shown always matches the list's current contents.
     */
    public class MyListAdapter extends ArrayAdapter<tblLoanInstallment>
    {
        public MyListAdapter()
        {
            super(LoanAccountListActivity.this, R.layout.layer_accountloan, myList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused as is. Otherwise the layout is inflated with parent for
            // layout params but not attached, which the adapter view does itself.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.layer_accountloan, parent, false);

            }



            // Final so the click listeners can capture it. Listeners are set again on every call,
            // so a recycled row opens the item now at its position, not the one it showed before.
            final tblLoanInstallment currentMenu = myList.get(position);

            Holder holder=new Holder();

            holder.setLblLoan((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblLoan));
            holder.setTxtLoan((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtLoan));
            holder.setLblAmount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblAmount));
            holder.setTxtAmount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtAmount));
            holder.setLblCount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblCount));
            holder.setTxtCount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtCount));
            holder.setLblDate((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblDate));
            holder.setTxtDate((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtDate));
            holder.setBtnShowDetails((Button)convertView.findViewById(R.id.activity_loanAccountlist_btnDetails));
            holder.setBtnQest((Button)convertView.findViewById(R.id.activity_loanAccountlist_btnQest));


            holder.getLblLoan().setTypeface(textfont);
            holder.getTxtLoan().setTypeface(textfont);
            // The loan label shows the account code.
            holder.getTxtLoan().setText(currentMenu.get_tblAccount_Code());

            holder.getLblAmount().setTypeface(textfont);
            holder.getTxtAmount().setTypeface(textfont);
            // The amount is formatted by PublicMethods.SeperateString and followed by the rial
            // word. The count is followed by the word for installment.
            holder.getTxtAmount().setText(PublicMethods.SeperateString(currentMenu.gettblLoanDetails_Amount()) + " ريال");

            holder.getLblCount().setTypeface(textfont);
            holder.getTxtCount().setTypeface(textfont);
            holder.getTxtCount().setText(currentMenu.gettblLoanDetails_InstallmentCount() + " قسط");

            holder.getLblDate().setTypeface(textfont);
            holder.getTxtDate().setTypeface(textfont);
            holder.getTxtDate().setText(currentMenu.gettblLoanDetails_StartInstallmentDate());

            holder.getBtnShowDetails().setTypeface(textfont);
            holder.getBtnQest().setTypeface(textfont);

            holder.getBtnShowDetails().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen gets the account code, the person's name, raw dates and
                    // the installment count as text. All amounts are formatted with
                    // PublicMethods.SeperateString.
                    Intent myintent = new Intent(LoanAccountListActivity.this, LoanAccountDetailsActivity.class);
                    myintent.putExtra("_number", currentMenu.get_tblAccount_Code());
                    myintent.putExtra("_name", currentMenu.get_tblPerson_FullName());
                    myintent.putExtra("_date", currentMenu.gettblLoanDetails_PaymentDate());
                    myintent.putExtra("_startdate", currentMenu.gettblLoanDetails_StartInstallmentDate());
                    myintent.putExtra("_amount", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_Amount()));
                    myintent.putExtra("_fees", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesAmount()));
                    myintent.putExtra("_count", String.valueOf(currentMenu.gettblLoanDetails_InstallmentCount()));

                    myintent.putExtra("_q1", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FirstInstallmentAmount()));
                    myintent.putExtra("_qo", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_OtherInstallmentAmount()));
                    myintent.putExtra("_qf1", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesFirstInstallmentAmount()));
                    myintent.putExtra("_qfo", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesOtherInstallmentAmount()));
                    startActivity(myintent);
                }
            });

            holder.getBtnQest().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The installment screen gets the account code, the loan detail ID, and both
                    // fee installment amounts unformatted, unlike the details screen.
                    Intent myintent = new Intent(LoanAccountListActivity.this, InstallmentListActivity.class);
                    myintent.putExtra("_code", currentMenu.get_tblAccount_Code());
                    myintent.putExtra("_id", currentMenu.gettblLoanDetails_ID());
                    myintent.putExtra("_qf1", currentMenu.gettblLoanDetails_FeesFirstInstallmentAmount());
                    myintent.putExtra("_qfo", currentMenu.gettblLoanDetails_FeesOtherInstallmentAmount());
                    startActivity(myintent);
                }
            });

            return convertView;
        }

    }

    /**
     * Same row layout, bindings and buttons as MyListAdapter, but backed by myListAll, so rows
     * whose account status is 1 also appear.
     */
    public class MyListAllAdapter extends ArrayAdapter<tblLoanInstallment>
    {
        public MyListAllAdapter()
        {
            super(LoanAccountListActivity.this, R.layout.layer_accountloan, myListAll);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.layer_accountloan, parent, false);

            }

            // Read from myListAll, the list this adapter was built on, so positions line up with
            // its count.
            final tblLoanInstallment currentMenu = myListAll.get(position);

            Holder holder=new Holder();

            holder.setLblLoan((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblLoan));
            holder.setTxtLoan((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtLoan));
            holder.setLblAmount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblAmount));
            holder.setTxtAmount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtAmount));
            holder.setLblCount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblCount));
            holder.setTxtCount((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtCount));
            holder.setLblDate((TextView)convertView.findViewById(R.id.activity_loanAccountlist_lblDate));
            holder.setTxtDate((TextView)convertView.findViewById(R.id.activity_loanAccountlist_txtDate));
            holder.setBtnShowDetails((Button)convertView.findViewById(R.id.activity_loanAccountlist_btnDetails));
            holder.setBtnQest((Button)convertView.findViewById(R.id.activity_loanAccountlist_btnQest));


            holder.getLblLoan().setTypeface(textfont);
            holder.getTxtLoan().setTypeface(textfont);
            // The loan label shows the account code.
            holder.getTxtLoan().setText(currentMenu.get_tblAccount_Code());

            holder.getLblAmount().setTypeface(textfont);
            holder.getTxtAmount().setTypeface(textfont);
            // The amount is formatted by PublicMethods.SeperateString and followed by the rial
            // word, as in MyListAdapter.
            holder.getTxtAmount().setText(PublicMethods.SeperateString(currentMenu.gettblLoanDetails_Amount()) + " ريال");

            holder.getLblCount().setTypeface(textfont);
            holder.getTxtCount().setTypeface(textfont);
            holder.getTxtCount().setText(currentMenu.gettblLoanDetails_InstallmentCount() + " قسط");

            holder.getLblDate().setTypeface(textfont);
            holder.getTxtDate().setTypeface(textfont);
            holder.getTxtDate().setText(currentMenu.gettblLoanDetails_StartInstallmentDate());

            holder.getBtnShowDetails().setTypeface(textfont);
            holder.getBtnQest().setTypeface(textfont);

            holder.getBtnShowDetails().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras match MyListAdapter's details button, with amounts formatted for
                    // display.
                    Intent myintent = new Intent(LoanAccountListActivity.this, LoanAccountDetailsActivity.class);
                    myintent.putExtra("_number", currentMenu.get_tblAccount_Code());
                    myintent.putExtra("_name", currentMenu.get_tblPerson_FullName());
                    myintent.putExtra("_date", currentMenu.gettblLoanDetails_PaymentDate());
                    myintent.putExtra("_startdate", currentMenu.gettblLoanDetails_StartInstallmentDate());
                    myintent.putExtra("_amount", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_Amount()));
                    myintent.putExtra("_fees", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesAmount()));
                    myintent.putExtra("_count", String.valueOf(currentMenu.gettblLoanDetails_InstallmentCount()));

                    myintent.putExtra("_q1", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FirstInstallmentAmount()));
                    myintent.putExtra("_qo", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_OtherInstallmentAmount()));
                    myintent.putExtra("_qf1", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesFirstInstallmentAmount()));
                    myintent.putExtra("_qfo", PublicMethods.SeperateString(currentMenu.gettblLoanDetails_FeesOtherInstallmentAmount()));
                    startActivity(myintent);
                }
            });

            holder.getBtnQest().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras match MyListAdapter's installment button, with fee amounts passed
                    // unformatted.
                    Intent myintent = new Intent(LoanAccountListActivity.this, InstallmentListActivity.class);
                    myintent.putExtra("_code", currentMenu.get_tblAccount_Code());
                    myintent.putExtra("_id", currentMenu.gettblLoanDetails_ID());
                    myintent.putExtra("_qf1", currentMenu.gettblLoanDetails_FeesFirstInstallmentAmount());
                    myintent.putExtra("_qfo", currentMenu.gettblLoanDetails_FeesOtherInstallmentAmount());
                    startActivity(myintent);
                }
            });

            return convertView;
        }

    }

}
