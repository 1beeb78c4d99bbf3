/*
 * Binds a list of cheques to cards in a RecyclerView, one card per entry of mData. Each card shows
 * the code, number, delivery and due dates, status, bank and a digit-grouped amount.
 * onCreateViewHolder inflates a cardview_chequelist card and MyViewHolder looks its views up once.
 * onBindViewHolder then fills them from the entry at the given position. The adapter keeps the
 * caller's list itself, so changes to that list appear only after the caller notifies the adapter.
 */
package com.syromex.hamrahbank;

import android.content.Context;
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

public class RecyclerViewChequeListAdapter
        extends RecyclerView.Adapter<RecyclerViewChequeListAdapter.MyViewHolder> {

    private Context mContext;

    private List<Showchequelist> mData;
    /**
     * getItemViewType is not overridden, so every row is created as the same cheque card whatever
     * these values are.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 0;
    String nameimage = "";
    int flagidproduct = 0;
    int countcartt = 0;
    Globals globals = new Globals();
    String strimgproduct = "";

    public RecyclerViewChequeListAdapter(Context mContext, List<Showchequelist> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           int viewType) {

        RecyclerViewChequeListAdapter.MyViewHolder myViewHolder = null;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.cardview_chequelist, parent, false);
        myViewHolder = new RecyclerViewChequeListAdapter.MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Groups digits in threes with no fraction digits, rounding half-even: "1234567.8" becomes
        // "1,234,568" in a locale whose grouping mark is a comma.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        // parseDouble throws NumberFormatException on a non-numeric amount and
        // NullPointerException on null, which ends the bind, so each amount must be a number
        // string.
        Double getmojodi = Double.parseDouble(mData.get(position).getTvchequeamount());
        String miandar = formatter.format(getmojodi);


        // Every field is set on each bind, so a recycled card shows nothing from its previous
        // position.
        holder.tvchequecode.setText(mData.get(position).getTvchequecode());
        holder.tvchequenumber.setText(mData.get(position).getTvchequenumber());
        holder.tvchecuedeliverydate.setText(mData.get(position).getTvchecuedeliverydate());
        holder.tvchecueduedate.setText(mData.get(position).getTvchecueduedate());
        holder.tvchequestatus.setText(mData.get(position).getTvchequestatus());

        holder.tvchequeamount.setText(miandar);

        holder.tvchequebank.setText(mData.get(position).getTvchequebank());


    }

    @Override
    public int getItemCount() {
        // The count is the size of the caller's list, so an empty list shows no cards.
        return mData.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void populateItemRows(RecyclerViewChequeListAdapter.MyViewHolder viewHolder, int position) {

    }

    private void showLoadingView(RecyclerViewChequeListAdapter.LoadingViewHolder viewHolder, int position) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvchequecode;
        TextView tvchequenumber;
        CardView cardchequelist;
        TextView tvchecuedeliverydate;
        TextView tvchecueduedate;
        TextView tvchequestatus;
        TextView tvchequeamount;
        TextView tvchequebank;


        /**
         * Views are found once per holder and reused on every rebind, so binding only has to set
         * text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tvchecuedeliverydate = (TextView) itemView.findViewById(R.id.tvchequedeliverydate);
            tvchecueduedate = (TextView) itemView.findViewById(R.id.tvchequeduedate);
            tvchequeamount = (TextView) itemView.findViewById(R.id.tvchequeamount);
            tvchequestatus = (TextView) itemView.findViewById(R.id.tvchequestatus);
            tvchequecode = (TextView) itemView.findViewById(R.id.tvchequecode);
            tvchequenumber = (TextView) itemView.findViewById(R.id.tvchequenumber);
            tvchequebank = (TextView) itemView.findViewById(R.id.tvchequebank);
            // The holder field names keep the "checue" spelling while the ids use "cheque"; a
            // missing id makes findViewById return null.
            cardchequelist = (CardView) itemView.findViewById(R.id.cardchequelist);
        }

    }

}
