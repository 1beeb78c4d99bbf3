/*
 * Shows credit cards in a RecyclerView, one cardview_creditcardlist card per entry, with the
 * holder's full name and the card number. onCreateViewHolder inflates the card and MyViewHolder
 * finds its views. onBindViewHolder fills the name and number from the entry at that position and
 * attaches a click listener to the remaining-balance layout. NetCheck is an AsyncTask that, once
 * executed, builds and shows a progress dialog on mContext before its background step starts.
 */
package com.syromex.hamrahbank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewCreditCardBalanceAdapter
        extends RecyclerView.Adapter<RecyclerViewCreditCardBalanceAdapter.MyViewHolder> {

    /**
     * Used both for inflating cards and by NetCheck to build its dialog; ProgressDialog.show needs
     * a context that can host a window, such as an Activity.
     */
    public Context mContext;
    private PortAdapter portAdapter;
    private List<Creditcardbalanceresultlist> mData;
    Globals globals = new Globals();
    /**
     * Each NetCheck run reassigns this field, so code that dismisses it reaches only the dialog
     * from the latest run.
     */
    public ProgressDialog nDialog;
    ArrayList<AllPortalresultlist> portlists;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogselectbank;
    public androidx.appcompat.app.AlertDialog alertselectbank;
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    ListView lstselectbank;
    String sDate1;
    String sDate2;
    String sDate3;
    String portalname;
    String c1;
    String c2;
    AlertDialog alertDialogPay;
    AlertDialog.Builder alertDialogBuilderPay;
    long allamount = 0;

    public RecyclerViewCreditCardBalanceAdapter(Context mContext, List<Creditcardbalanceresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           int viewType) {

        MyViewHolder myViewHolder = null;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.cardview_creditcardlist, parent, false);
        myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The name is the first name, one space and then the last name, so "A" and "B" give "A B".
        // Calling toString throws NullPointerException if either getter returns null.
        holder.tvfullnamecreditcard.setText(mData.get(position).getFirstName().toString() + " " + mData.get(position).getLastName().toString() + "");
        // The number is shown exactly as the entry returns it, with no grouping or masking.
        holder.tvcardnumbercreditcard.setText(mData.get(position).getNumber().toString() + "");


        // Each bind sets a new listener on this layout, replacing the old one, so a recycled card
        // never keeps the listener of its previous position.
        holder.layoutremainedcreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call, so entries added there appear
        // once the adapter is notified.
        return mData.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void populateItemRows(RecyclerViewCreditCardBalanceAdapter.MyViewHolder viewHolder, int position) {

    }

    private void showLoadingView(RecyclerViewCreditCardBalanceAdapter.LoadingViewHolder viewHolder, int position) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvcardnumbercreditcard;
        /**
         * onBindViewHolder does not set this view, so it shows whatever text the layout gives it.
         */
        TextView tvremainedcreditcard;
        TextView tvfullnamecreditcard;
        LinearLayout layoutremainedcreditcard;
        CardView cardcreditcard;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvremainedcreditcard = (TextView) itemView.findViewById(R.id.tvremainedcreditcard);
            tvfullnamecreditcard = (TextView) itemView.findViewById(R.id.tvfullnamecreditcard);
            tvcardnumbercreditcard = (TextView) itemView.findViewById(R.id.tvcardnumbercreditcard);
            cardcreditcard = (CardView) itemView.findViewById(R.id.cardviewcreditcard);
            layoutremainedcreditcard = (LinearLayout) itemView.findViewById(R.id.layoutremainedcreditcard);


        }

    }

    /**
     * onPreExecute runs on the UI thread, so the dialog is shown before doInBackground starts on a
     * worker thread.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            nDialog = new ProgressDialog(mContext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The dialog can be dismissed with the back button but not by touching outside it.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {

            return null;
        }
    }

}
