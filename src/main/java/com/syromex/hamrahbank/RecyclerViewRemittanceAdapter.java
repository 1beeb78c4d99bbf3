/*
 * Binds a list of transfer request records to card rows and, when a card is tapped, fetches and
 * shows that request's attached files in a full-screen dialog. Each bind formats the amount, turns
 * numeric status and type codes into labels, and installs a click handler that runs its steps in
 * order. It creates a fresh static file list, builds the dialog and its inner list on that list,
 * starts NetCheck to show a progress dialog, then enqueues the Retrofit request. The response
 * callback fills the shared list, rebinds the inner list, shows the dialog and closes the progress
 * dialog, while failures offer a retry that repeats the progress and request steps. The file list,
 * dialog and inner adapter are static, so every instance of this adapter shares them.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Uses a single view type, so every position is inflated as a remittance card and bound through
 * MyViewHolder.
 */
public class RecyclerViewRemittanceAdapter extends RecyclerView.Adapter<RecyclerViewRemittanceAdapter.MyViewHolder> {
    AlertDialog dialogerrorserver;
    Globals globals = new Globals();
    public Context mContext;
    private List<TransferRequestresultlist> mData;
    /**
     * Static and shared by all adapter instances. Each card tap replaces it with a new empty list
     * before the dialog's adapter is built on it, and the request callback appends the returned
     * entries to it.
     */
    public static List<String> showimageremittancelist;
    /**
     * Rebuilt on every tap by showAlertdialoglistshowimage and shown by the request callback only
     * when at least one file comes back.
     */
    public static AlertDialog alertshowimageremittance;
    public static AlertDialog.Builder alertDialogshowimageremittance;
    public static RecyclerViewShowImageRemittanceAdapter recyclerViewShowImageRemittanceAdapter;
    public static RecyclerView recyclerview_showimageremittance;
    /**
     * Looks up the card's text views and the clickable card once per inflated row, so binding only
     * has to set text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        CardView cardremittance;


        TextView tvdateremittance, tvtimeremittance, tvrowremittance, tvnameremittance, tvshebaremittance, tvcardremittance, tvaccountremittance, tvstatusremittance, tvamountremittance, tvtyperemittance;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvdateremittance= (TextView) itemView.findViewById(R.id.tvdateremittance);
            tvtimeremittance= (TextView) itemView.findViewById(R.id.tvtimeremittance);
            tvrowremittance= (TextView) itemView.findViewById(R.id.tvrowremittance);
            tvnameremittance= (TextView) itemView.findViewById(R.id.tvnameremittance);
            tvshebaremittance= (TextView) itemView.findViewById(R.id.tvshebaremittance);
            tvcardremittance= (TextView) itemView.findViewById(R.id.tvcardremittance);
            tvaccountremittance= (TextView) itemView.findViewById(R.id.tvaccountremittance);
            tvstatusremittance= (TextView) itemView.findViewById(R.id.tvstatusremittance);
            tvamountremittance= (TextView) itemView.findViewById(R.id.tvamountremittance);
            tvtyperemittance= (TextView) itemView.findViewById(R.id.tvtyperemittance);



            cardremittance=itemView.findViewById(R.id.cardremittance);
        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the caller's list reference, so the item count and every bind follow whatever that
     * list holds at the time.
     */
    public RecyclerViewRemittanceAdapter(Context mContext, List<TransferRequestresultlist> mData) {

        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_remittance,parent,false);
        MyViewHolder vHolder = new MyViewHolder(view);


        return vHolder;



    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  int position) {
        // The pattern groups thousands and keeps no fraction digits, so "1234567" shows as
        // "1,234,567" and "1234.5" rounds half-even to "1,234". A null or non-numeric amount makes
        // parseDouble throw and the bind fails.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        String amount= formatter.format(Double.parseDouble(mData.get(position).getAmount()));

        holder.tvdateremittance.setText(mData.get(position).getDate());
        holder.tvtimeremittance.setText(mData.get(position).getTime());
        // The row number is the zero-based adapter position, so the first card shows 0.
        holder.tvrowremittance.setText(position+"");
        holder.tvnameremittance.setText(mData.get(position).getDepositOwner());
        holder.tvshebaremittance.setText(mData.get(position).getIban());
        holder.tvcardremittance.setText(mData.get(position).getCardNumber());
        holder.tvaccountremittance.setText(mData.get(position).getDepositNumber());
        // The raw status code is set first, so any code other than 0 to 4 stays visible as it came
        // from the server.
        holder.tvstatusremittance.setText(mData.get(position).getStatus());
        holder.tvamountremittance.setText(amount);


        // Set Status
        if(mData.get(position).getStatus().toString().trim().equals("0"))
        {
            holder.tvstatusremittance.setText("درحال بررسی");
        }
        if(mData.get(position).getStatus().toString().trim().equals("1"))
        {
            holder.tvstatusremittance.setText("تأیید شده");
        }

        if(mData.get(position).getStatus().toString().trim().equals("2"))
        {
            holder.tvstatusremittance.setText("لغو درخواست");
        }
        if(mData.get(position).getStatus().toString().trim().equals("3"))
        {
            holder.tvstatusremittance.setText("پرداخت شده");
        }
        if(mData.get(position).getStatus().toString().trim().equals("4"))
        {
            holder.tvstatusremittance.setText("درحال پرداخت");
        }


        // Set Type
        if (mData.get(position).getType().toString().trim().equals("0")) {

            holder.tvtyperemittance.setText("برداشت");
            holder.tvtyperemittance.setTextColor(Color.parseColor("#F44336"));

        }
        if (mData.get(position).getType().toString().trim().equals("1")) {

            holder.tvtyperemittance.setText("واریز");
            holder.tvtyperemittance.setTextColor(Color.parseColor("#4CAF50"));

        }


        // The steps in this handler must run in this order: the list must exist before the
        // dialog's adapter is built on it, and before getAllFileRemittance clears it.
        holder.cardremittance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showimageremittancelist = new ArrayList<>();
                showAlertdialoglistshowimage();
                // execute runs onPreExecute on this thread before it returns, so nDialog is
                // created and shown before the request is enqueued and before any callback
                // dismisses it.
                new NetCheck().execute();

                // The request is keyed by the tapped record's id. The dialog appears only later,
                // from the response callback.
                getAllFileRemittance(mData.get(position).id);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the caller must call a notify method after
        // changing that list.
        return mData.size();
    }


    private void populateItemRows(MyViewHolder holder, int position) {
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }


    // -------------------------------------------------------------------------------------------------------  All File Remittance -------------------------------------------------------------------------------------------------------
    public void showAlertdialoglistshowimage() {
        // Uses a full-screen light device-default theme without an action bar, so the file list
        // fills the screen.
        alertDialogshowimageremittance = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.alertlistshowimageremittance, null);
        alertDialogshowimageremittance.setView(row);
        alertshowimageremittance = alertDialogshowimageremittance.create();
        // The title feature is requested before the dialog is shown. The transparent window
        // background lets the inflated layout draw its own frame.
        alertshowimageremittance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertshowimageremittance.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertshowimageremittance.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertshowimageremittance.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        recyclerview_showimageremittance = row.findViewById(R.id.recyclerview_showimageremittance);
        ImageView imgBack = (ImageView) row.findViewById(R.id.imgbacklistsowimagehavaleh);


        Log.e("card03: ", "bbbbb");

        // Binds the inner list to the current static list, which is still empty here. The response
        // callback replaces this adapter once files arrive.
        recyclerViewShowImageRemittanceAdapter = new RecyclerViewShowImageRemittanceAdapter(mContext, showimageremittancelist);
        recyclerview_showimageremittance.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview_showimageremittance.setAdapter(recyclerViewShowImageRemittanceAdapter);

        //=================Exit Dialog================
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing only hides the dialog. The next tap builds a new one.
                alertshowimageremittance.dismiss();

            }
        });
        //==========Exit Dialog================



    }

    public void getAllFileRemittance(String ID) {
        // Emptying the shared list first keeps a retry from appending the same files a second
        // time.
        showimageremittancelist.clear();
        // A new client with connect and read timeouts of 1000 seconds each is built for every
        // request, so a stalled server keeps the progress dialog up for a long time.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetAllFileRemittance.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiGetAllFileRemittance api = retrofit.create(ApiGetAllFileRemittance.class);
        // Sends the key, the loan kind turned into a string by concatenation, and the record id.
        Call<GetAllFileRemittanceList> getAllFileRemittanceListCall = api.getallfile("YOUR_API_KEY", "" + AppInformation.LoanKind, ID);
        getAllFileRemittanceListCall.enqueue(new Callback<GetAllFileRemittanceList>() {
            @Override
            public void onResponse(Call<GetAllFileRemittanceList> call, Response<GetAllFileRemittanceList> response) {
                Log.e("havaleh 0: ", response.toString());
                if (response.isSuccessful()) {
                    GetAllFileRemittanceList getAllFileRemittanceList = response.body();
                    // Null header fields are replaced with empty strings so later reads of them do
                    // not hit null.
                    if (getAllFileRemittanceList.getId() == null)
                        getAllFileRemittanceList.setId("");
                    if (getAllFileRemittanceList.getDateTime() == null)
                        getAllFileRemittanceList.setDateTime("");
                    if (getAllFileRemittanceList.getStatus() == null)
                        getAllFileRemittanceList.setStatus("");
                    if (getAllFileRemittanceList.getKind() == null)
                        getAllFileRemittanceList.setKind("");
                    if (getAllFileRemittanceList.getError() == null)
                        getAllFileRemittanceList.setError("");
                    if (getAllFileRemittanceList.getResult() == null)
                        getAllFileRemittanceList.setResult(null);

                    // Check Result
                    if (getAllFileRemittanceList.getResult() != null) {
                        if (getAllFileRemittanceList.getResult().size() != 0)
                        {

                            // Copies each returned entry into the shared list in server order.
                            for (int i = 0; i < getAllFileRemittanceList.getResult().size(); i++) {
                                showimageremittancelist.add(getAllFileRemittanceList.getResult().get(i));
                            }
                            // A new adapter is bound to the now filled list, so the inner list
                            // draws the entries without a notify call.
                            recyclerViewShowImageRemittanceAdapter = new RecyclerViewShowImageRemittanceAdapter(mContext, showimageremittancelist);
                            recyclerview_showimageremittance.setLayoutManager(new GridLayoutManager(mContext, 1));
                            recyclerview_showimageremittance.setAdapter(recyclerViewShowImageRemittanceAdapter);
                            // The dialog was built on the tap but is shown only here, once at
                            // least one file exists.
                            alertshowimageremittance.show();

                            Toast.makeText(mContext, "این حواله دارای عکس می باشد " + getAllFileRemittanceList.getResult().size(), Toast.LENGTH_SHORT).show();
                        }

                        // An empty result only shows a short toast, and no dialog appears.
                        if(getAllFileRemittanceList.getResult().size()==0)
                            Toast.makeText(mContext, "این حواله عکس ندارد", Toast.LENGTH_SHORT).show();



                    }
                    // The progress dialog is closed on every successful response, whatever the
                    // result holds.
                    nDialog.dismiss();
                } else {

                    // A non-success HTTP status is handled like a network failure: the progress
                    // dialog closes and a retry prompt appears.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    // Retry first starts NetCheck, so a new progress dialog exists before the
                    // repeated request's callbacks dismiss nDialog.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getAllFileRemittance(ID);
                        }
                    });
                    // Declining only closes the prompt, so no file dialog appears for this tap.
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Back and outside touches cannot close the prompt, so the user must choose
                    // one of the two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);


                }
            }

            @Override
            public void onFailure(Call<GetAllFileRemittanceList> call, Throwable t) {
                // Runs for transport errors such as a timeout or no connection, after which the
                // user gets the same retry prompt as a failed response.
                nDialog.dismiss();
                Log.e("havaleh 001: 11", t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getAllFileRemittance(ID);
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
    // ------------------------------------------------------------------------------------------------------ End All File Remittance -------------------------------------------------------------------------------------------------------




    public ProgressDialog nDialog;
// Shows the loading dialog; the request callbacks dismiss it

    public class NetCheck extends AsyncTask<String, String, Boolean> {


        /**
         * Runs on the calling thread before execute returns. It replaces nDialog with a new
         * dialog, and a back press may close it before the request ends.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(mContext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);

            nDialog.show();
        }

        /**
         * Does no background work and returns null, so the task's only effect is the progress
         * dialog shown in onPreExecute.
         */
        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }

    }
}
