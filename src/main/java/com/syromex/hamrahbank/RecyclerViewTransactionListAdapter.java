/*
 * Shows account transactions as cards, one per Transactionresultlist entry. Each card shows the
 * row number, date, time, debit/credit label, voucher number, aqid, formatted amount and op code.
 * Only onCreateViewHolder and onBindViewHolder do any work. The bind reformats the amount with
 * grouping separators and lets the label set the type text's colour.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerViewTransactionListAdapter extends RecyclerView.Adapter<RecyclerViewTransactionListAdapter.MyViewHolder> {

    private Context mContext;
    private List<Transactionresultlist> mData;



    int flagidproduct=0,countcartt=0;
    Globals globals = new Globals();
    String nameimage ="";
    String strimgproduct ="";

    private class LoadingViewHolder extends  RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Keeps the caller's list itself, so later changes to it show once the adapter is notified.
     */
    public RecyclerViewTransactionListAdapter(Context mContext, List<Transactionresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @NonNull
    @Override
    public RecyclerViewTransactionListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(mContext).inflate(R.layout.cardview_transactionlist, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewTransactionListAdapter.MyViewHolder holder, final int position) {

        // The pattern has no fraction part, so the amount is rounded to a whole number and grouped
        // in threes with the default locale's separator; e.g. "1234567.6" becomes 1,234,568 in an
        // English locale.
        DecimalFormat decim = new DecimalFormat("#,###,###,###");
        // A null amount, or one that is not a number, throws here and stops the bind.
        Double examplde = Double.parseDouble(mData.get(position).getAmntLong());
        String amntlongformat = decim.format(examplde);
        holder.tvrowtransaction.setText(mData.get(position).getRow());

        String dt = mData.get(position).getDt();

        holder.tvdatetransaction.setText(mData.get(position).getDt());

        holder.tvtimetransaction.setText(mData.get(position).getTm());
        holder.tvtypetransaction.setText(mData.get(position).getCrdbString());

        // The label is trimmed first, so spaces around it still match. One label paints the text
        // red (#F44336), the other green (#4CAF50), and any other label keeps the colour the view
        // already has.
        if (mData.get(position).getCrdbString().trim().equals("کاهش"))
        {
            holder.tvtypetransaction.setTextColor(Color.parseColor("#F44336"));
        }
        if (mData.get(position).getCrdbString().trim().equals("افزایش"))
        {
            holder.tvtypetransaction.setTextColor(Color.parseColor("#4CAF50"));
        }
        holder.tvvouchernumbertransaction.setText(mData.get(position).getDocNo());
        holder.tvaqidtransaction.setText(mData.get(position).getAqid());
        holder.tvamounttransaction.setText(amntlongformat);
        holder.tvopcodetransaction.setText(mData.get(position).getOpCode());
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }



    /**
     * Looks up every text view and the card once per inflated row, so each bind only sets text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvrowtransaction,tvdatetransaction,tvtimetransaction,tvtypetransaction,tvamounttransaction,tvvouchernumbertransaction,tvaqidtransaction,tvopcodetransaction;
        CardView cardtransaction;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvrowtransaction = (TextView) itemView.findViewById(R.id.tvrowtransaction) ;
            tvdatetransaction           =(TextView) itemView.findViewById(R.id.tvdatetransaction);
            tvtimetransaction           =(TextView) itemView.findViewById(R.id.tvtimetransaction);
            tvtypetransaction           =(TextView) itemView.findViewById(R.id.tvtypetransaction);
            tvamounttransaction         =(TextView) itemView.findViewById(R.id.tvamounttransaction);
            tvvouchernumbertransaction  =(TextView) itemView.findViewById(R.id.tvvouchernumbertransaction);
            tvaqidtransaction           =(TextView) itemView.findViewById(R.id.tvaqidtransaction);
            tvopcodetransaction         =(TextView) itemView.findViewById(R.id.tvvopcodetransaction);

            cardtransaction         =(CardView) itemView.findViewById(R.id.cardtransaction);

        }

    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }


    private void populateItemRows(RecyclerViewTransactionListAdapter.MyViewHolder viewHolder, int position) {

    }

}
