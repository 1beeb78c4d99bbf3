/*
 * Shows the signed-in person's credit cards as swipeable pages, loaded from a remote service.
 * onCreate takes the first stored person ID, starts NetCheck to put up a progress dialog, and then
 * sends the Retrofit request. The callback replaces null text fields with "", copies each card
 * into listItems and passes that list to the pager adapter. NetCheck shows the shared nDialog and
 * the callback dismisses it, so NetCheck has to start before the request is sent. When the server
 * returns an error or the call fails, an alert offers a retry that repeats both steps.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreditCardBalanceActivity extends AppCompatActivity {
    private ViewPager page;
    /**
     * Gets a copy of each response envelope that arrives, added once per successful response.
     */
    List<Creditcardbalancelist> creditcardbalancelist1;
    List<Creditcardbalanceresultlist> creditcardbalanceresultlistList1;
    /**
     * The card entries shown in the pager, filled only while a successful response is being
     * handled.
     */
    private List<Creditcardbalanceresultlist> listItems;
    ImageView imgback;
    TextView tvtitle;
    public ProgressDialog nDialog;
    Map<String, String> params = new HashMap<String, String>();
    dbPerson myPerson;
    String personID;
    AlertDialog dialogerrorserver;
    RecyclerViewLoanInstallmentAdapter recyclerViewLoanInstallmentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_balance);

        page = (ViewPager) findViewById(R.id.my_pager);
        creditcardbalancelist1 = new ArrayList<>();
        listItems = new ArrayList<>();
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        imgback = (ImageView) findViewById(R.id.imgback);

        tvtitle.setText("کارت اعتباری");
        myPerson = new dbPerson(this);
        // Only row index 0 is read. With no person row, personID stays null and the request later
        // sends it as the text "null".
        if (myPerson.Count() != 0) {
            personID = "" + myPerson.tblPerson_ID(0);
        }
        Log.e("test6:::    ", "001");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // execute() runs onPreExecute on this thread before it returns, so nDialog exists before
        // any callback from getAllCreditCard can dismiss it.
        new NetCheck().execute();
        getAllCreditCard();

    }

    /**
     * Its only effect is the progress dialog built in onPreExecute, because the background step
     * returns null straight away.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(CreditCardBalanceActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can cancel the dialog but a touch outside it cannot, so it stays until
            // the back key is pressed or the callback dismisses it.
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
     * Builds a new client and Retrofit instance on every call, including each retry from the error
     * dialogs.
     */
    public void getAllCreditCard() {
        Log.e("card0: ", "bbbbb");
        // Each timeout is 1000 seconds, about 16.7 minutes, so a slow server keeps the progress
        // dialog up for that long before onFailure runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiCreditCardBalance.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiCreditCardBalance api = retrofit.create(ApiCreditCardBalance.class);
        // The loan kind and person ID are turned into strings by appending "", and they go out
        // with a fixed key string.
        Call<Creditcardbalancelist> call = api.getAllcreditcardbalance("API_PASSWORD_PLACEHOLDER", AppInformation.LoanKind + "", personID + "");
        Log.e("card1: ", "bbbbb");
        call.enqueue(new Callback<Creditcardbalancelist>() {
            @Override
            public void onResponse(Call<Creditcardbalancelist> call, Response<Creditcardbalancelist> response) {
                // The response can arrive after the user has closed the screen, and returning here
                // keeps dialogs from opening on a finishing activity.
                if (isFinishing()) return;
                Log.e("card2: ", response.toString());
                if (response.isSuccessful()) {
                    Creditcardbalancelist cclist = response.body();
                    // Null text fields become "" so the stored copy and later readers never get
                    // null for them.
                    if (cclist.getId() == null) {
                        cclist.setId("");
                    }
                    if (cclist.getDateTime() == null) {
                        cclist.setDateTime("");
                    }
                    if (cclist.getStatus() == null) {
                        cclist.setStatus("");
                    }
                    if (cclist.getKind() == null) {
                        cclist.setKind("");
                    }
                    if (cclist.getError() == null) {
                        cclist.setError("");
                    }
                    // A missing result stays null so the no-card branch below is taken.
                    if (cclist.getResult() == null) {
                        cclist.setResult(null);
                    }

                    creditcardbalancelist1.add(new Creditcardbalancelist(cclist.getId(), cclist.getDateTime(), cclist.getStatus(), cclist.getKind()
                            , cclist.getError(), cclist.getResult()));

                    // A null result means no cards and shows a short toast instead of setting up
                    // the pager.
                    if (cclist.getResult() != null) {
                        cclist.getResult().size();
                        // Each entry has its null fields set to "" before it is copied, so an
                        // entry with a null description shows in the pager with an empty one.
                        for (Creditcardbalanceresultlist ccResultList : cclist.getResult()) {
                            if (ccResultList.getId() == null) {
                                ccResultList.setId("");
                            }
                            if (ccResultList.getTblAccount_ID() == null) {
                                ccResultList.setTblAccount_ID("");
                            }
                            if (ccResultList.getNumber() == null) {
                                ccResultList.setNumber("");
                            }
                            if (ccResultList.getFirstName() == null) {
                                ccResultList.setFirstName("");
                            }
                            if (ccResultList.getLastName() == null) {
                                ccResultList.setLastName("");
                            }
                            if (ccResultList.getDescription() == null) {
                                ccResultList.setDescription("");
                            }
                            if (ccResultList.getShamsi() == null) {
                                ccResultList.setShamsi("");
                            }
                            listItems.add(new Creditcardbalanceresultlist(ccResultList.getId(),ccResultList.getTblAccount_ID()
                            ,ccResultList.getNumber(),ccResultList.getFirstName()
                            ,ccResultList.getLastName(),ccResultList.getDescription()
                                    ,ccResultList.getShamsi()
                            ));
                        }
                        // The adapter is created after the loop so it holds every entry. An empty
                        // but non-null result gives a pager with no pages and no toast.
                        The_Slide_items_Pager_Adapter mDemoSlidePagerAdapter = new The_Slide_items_Pager_Adapter(CreditCardBalanceActivity.this, listItems);
                        page.setAdapter(mDemoSlidePagerAdapter);
                    } else {
                        Toast.makeText(CreditCardBalanceActivity.this, "عدم وجود کارت", Toast.LENGTH_SHORT).show();
                    }

                    // Both outcomes of a successful response close the progress dialog.
                    nDialog.dismiss();
                } else {
                    // This is a completed call with a non-2xx HTTP status. The progress dialog
                    // closes before the alert opens.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreditCardBalanceActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // The retry shows a new progress dialog and sends a new request, because the
                    // earlier dialog was already dismissed.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getAllCreditCard();
                        }
                    });

                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.e("card3: ", response.toString());
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // These are set after show(), so the alert can be closed only with one of its
                    // two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Creditcardbalancelist> call, Throwable t) {
                // Runs when no response was received, for example a network error or a body that
                // could not be parsed, and offers the same retry as an HTTP error.
                if (isFinishing()) return;
                nDialog.dismiss();
                Log.e("card4: ", t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(CreditCardBalanceActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getAllCreditCard();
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
