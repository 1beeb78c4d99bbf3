/*
 * Shows a one-column list of loan time slots for the loan kind in AppInformation.LoanKind, after
 * first fetching the server's current time. onCreate shows a progress dialog through NetCheck and
 * calls getTimeOnline; on success that cuts the time at its first '.', shows a new progress dialog
 * and passes the result to getloantimelist. getloantimelist fetches the slots, fills null fields
 * with empty strings, pairs each slot with the time and binds them to the RecyclerView. Both
 * requests share the nDialog field, which each NetCheck replaces and each callback dismisses. On
 * an HTTP error or failed call, a non-cancelable dialog offers to repeat the same request.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoanRequestTimeActivity extends AppCompatActivity {
    /**
     * Holds the progress dialog made by the latest NetCheck; every callback dismisses whatever
     * dialog this field holds at that moment, so a new NetCheck must run before each request.
     */
    public ProgressDialog nDialog;
    AlertDialog dialogerrorserver;
    RecyclerView recyclerViewloanlisttime;
    List<LoanTimeresultlist> loanitemresultlists;
    /**
     * Rows handed to the adapter; getloantimelist appends one entry per slot to this list created
     * in onCreate.
     */
    List<ShowLoanTimeresultlist> showLoanTimeresultlists;
    RecyclerViewLoanTimeListAdapter recyclerViewLoanTimeListAdapter;
    /**
     * Server time with its part after the first '.' removed; starts as an empty string until
     * getTimeOnline succeeds.
     */
    String getOnlineTime;
    List<LoanTimeList> loanTimeLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_request_time);

        // The view must exist before any callback sets its layout manager and adapter.
        recyclerViewloanlisttime= (RecyclerView) findViewById(R.id.recyclerview_getloanlisttime);

        loanitemresultlists=new ArrayList<>();
        showLoanTimeresultlists=new ArrayList<>();
        getOnlineTime="";
        // execute() runs onPreExecute on the calling thread, so nDialog is assigned before
        // getTimeOnline's callback can try to dismiss it.
        new NetCheck().execute();

        // Only the time request starts here; the slot list is requested from its success path,
        // because each slot row needs the time value.
        getTimeOnline();

    }


    /**
     * Used only for its onPreExecute, which puts up the progress dialog; callers pair each
     * execute() with a network request whose callback dismisses it.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the field, so an earlier dialog still on screen is no longer reachable
            // through nDialog.
            nDialog = new ProgressDialog(LoanRequestTimeActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back button may close the dialog, but a touch outside it may not.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }


        // Only the progress dialog is shown; no actual connectivity check is done here.
        @Override
        protected Boolean doInBackground(String... strings) {
            return null;
        }

    }

    /**
     * Shows msg in a toast built from a custom layout instead of a plain text toast.
     */
    public void showErrorAlert( String msg)
    {
        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.activity_error_message, null);

        TextView customtext= (TextView)layout.findViewById(R.id.activity_error_message_txt);
        customtext.setText(msg);

        Toast toast = new Toast(context);
        toast.setView(layout);

        // Centered, then moved 200 pixels down from the center.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Requests the slots for the current loan kind and builds one row per slot, each carrying
     * timeOnline unchanged so the adapter has the server time.
     */
    public void getloantimelist(final String timeOnline){

        // Connect and read limits are both 1000 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApigetloanTimelist.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApigetloanTimelist sv = retrofit.create(ApigetloanTimelist.class);
        // The loan kind is concatenated onto an empty string so the request gets its string form.
        Call<LoanTimeList> svc = sv.getLoanTimeList("API_PASSWORD_PLACEHOLDER",""+AppInformation.LoanKind);
        svc.enqueue(new Callback<LoanTimeList>() {
            @Override
            public void onResponse(Call<LoanTimeList> call, Response<LoanTimeList> response) {
                // A successful status with a body that parsed; response.body() is used directly
                // afterward.
                if (response.isSuccessful()) {
                    LoanTimeList loanTimeList = response.body();

                    // Null fields become empty strings so later reads of these getters return a
                    // String rather than null.
                    if (loanTimeList.getId() == null) {
                        loanTimeList.setId("");
                    }
                    if (loanTimeList.getDateTime() == null) {
                        loanTimeList.setDateTime("");
                    }
                    if (loanTimeList.getStatus() == null) {
                        loanTimeList.setStatus("");
                    }
                    if (loanTimeList.getKind() == null) {
                        loanTimeList.setKind("");
                    }
                    if (loanTimeList.getError() == null) {
                        loanTimeList.setError("");
                    }
                    if (loanTimeList.getResult() == null) {
                        loanTimeList.setResult(null);
                    }

                    // A null result and an empty result both lead to the same not-found message
                    // and dismissal of the dialog.
                    if (loanTimeList.getResult() != null) {
                        int resultlenght = loanTimeList.getResult().size();
                        if (resultlenght != 0) {
                            ArrayList<LoanTimeresultlist> result = loanTimeList.getResult();
                            int sizeresult = result.size();
                            // Shows the slot count, for example 3 for a three-item result.
                            Toast.makeText(LoanRequestTimeActivity.this, "" + sizeresult, Toast.LENGTH_SHORT).show();
                            for (LoanTimeresultlist loanres : result) {
                                if (loanres.getId() == null) {
                                    loanres.setId("");
                                }
                                // Null start and end become empty strings so each row gets
                                // non-null values.
                                if (loanres.getStart() == null) {
                                    loanres.setStart("");
                                }
                                if (loanres.getEnd() == null) {
                                    loanres.setEnd("");
                                }
                                // Each row copies the slot's id, start and end and adds the
                                // trimmed server time passed in.
                                showLoanTimeresultlists.add(new ShowLoanTimeresultlist(loanres.getId(),loanres.getStart(),loanres.getEnd(),timeOnline));

                            }
                            // A new adapter is created over the whole accumulated list on each
                            // successful response.
                            recyclerViewLoanTimeListAdapter=new RecyclerViewLoanTimeListAdapter(LoanRequestTimeActivity.this,showLoanTimeresultlists);
                            // A grid with a span count of 1 lays the rows out as a single column.
                            recyclerViewloanlisttime.setLayoutManager(new GridLayoutManager(LoanRequestTimeActivity.this,1));
                            recyclerViewloanlisttime.setAdapter(recyclerViewLoanTimeListAdapter);
                            // The dialog is dismissed only after the adapter is attached, in every
                            // branch.
                            nDialog.dismiss();

                        } else {
                            LoanRequestTimeActivity.this.showErrorAlert("اطلاعاتی یافت نشد");
                            nDialog.dismiss();
                        }

                    } else {
                        LoanRequestTimeActivity.this.showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();
                    }


                } else {
                    // Dismissed first so the progress dialog is not left behind the error dialog.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanRequestTimeActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry shows a new progress dialog and repeats the slot request with
                            // the same time value, so the time is not fetched again.
                            new NetCheck().execute();
                            getloantimelist(timeOnline);
                        }
                    });

                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Made non-cancelable after show(), so the user must choose one of the two
                    // buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }

            }

            @Override
            public void onFailure(Call<LoanTimeList> call, Throwable t) {
                // A network or parsing failure takes the same path as an HTTP error status.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanRequestTimeActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getloantimelist(timeOnline);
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
     * Fetches the current time as a plain string and, on success, starts the slot request with it.
     */
    public void getTimeOnline(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetTimeOnline.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiGetTimeOnline sv = retrofit.create(ApiGetTimeOnline.class);
        Call<String> svc = sv.getOnlineTime("API_PASSWORD_PLACEHOLDER");
        svc.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if(response.isSuccessful()) {
                    // The dialog from onCreate is dismissed here; NetCheck below shows a new one
                    // for the slot request.
                    nDialog.dismiss();
                    if(response!=null) {
                        // A null body makes the replace below throw; the catch then shows the date
                        // and time error toast.
                        getOnlineTime=response.body();
                        try {
                            Toast.makeText(LoanRequestTimeActivity.this,getOnlineTime+" nnnn ",Toast.LENGTH_SHORT).show();
                            // Drop the fractional part after the first '.'
                            getOnlineTime=getOnlineTime.replace(".","g");
                            Toast.makeText(LoanRequestTimeActivity.this,getOnlineTime+" uuu ",Toast.LENGTH_LONG).show();
                            // For example "12.5" becomes "12g5", splits into "12" and "5", and
                            // "12" is kept; a value without '.' is kept whole, and an empty string
                            // gives "".
                            String[] splitgetOnlineTime=getOnlineTime.split("g");
                            Toast.makeText(LoanRequestTimeActivity.this,splitgetOnlineTime[0]+" bbbb ",Toast.LENGTH_SHORT).show();
                            getOnlineTime=splitgetOnlineTime[0];
                            // A new progress dialog is needed because the previous one was
                            // dismissed above.
                            new NetCheck().execute();
                            getloantimelist(getOnlineTime);

                        } catch (Exception ex) {
                            // Any exception from the trimming or the next requests' setup ends
                            // here with only a toast; no retry is offered.
                            Toast.makeText(LoanRequestTimeActivity.this, "امکان دریافت تاریخ و زمان از سرور فراهم نشد!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoanRequestTimeActivity.this, "امکان دریافت تاریخ و زمان از سرور فراهم نشد!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Non-success status: the progress dialog goes and a retry dialog is shown
                    // instead.
                    nDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanRequestTimeActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            // Retry repeats the time request, which on success triggers the slot
                            // request again.
                            getTimeOnline();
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
            public void onFailure(Call<String> call, Throwable t) {

                // Same retry dialog as for an error status, used when the call fails outright.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanRequestTimeActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getTimeOnline();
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
