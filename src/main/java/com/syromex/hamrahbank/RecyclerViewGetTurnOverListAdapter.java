/*
 * Shows account turnover vouchers in a RecyclerView, one cardview_getturnoverlist card per entry.
 * onBindViewHolder picks a text colour and a Persian label from the voucher's nature and formats
 * the amount and running remaining balance with digit grouping. It then copies the date, time,
 * row, description, code and cheque number into views that MyViewHolder found once. Entries hold
 * every value as a string, so the amount fields must parse as numbers for binding to succeed.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerViewGetTurnOverListAdapter
        extends RecyclerView.Adapter<RecyclerViewGetTurnOverListAdapter.MyViewHolder> {

    private Context mContext;
    private List<Turnoverresultlist> mData;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 0;
    String nameimage = "";
    int flagidproduct = 0;
    int countcartt = 0;
    Globals globals = new Globals();
    String strimgproduct = "";

    public RecyclerViewGetTurnOverListAdapter(Context mContext, List<Turnoverresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           int viewType) {

        MyViewHolder myViewHolder = null;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.cardview_getturnoverlist, parent, false);
        myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewGetTurnOverListAdapter.MyViewHolder holder, int position) {

        // Starts empty, so a nature other than "0" or "1" leaves the nature label blank.
        String PersainNature = "";
        if (mData.get(position).getTblVoucher_Type().trim().equals("0")) {

        }
        if (mData.get(position).getTblVoucher_Type().trim().equals("1")) {

        }

        // nature "0" is debit (red), "1" is credit (green)
        if (mData.get(position).getTblVoucher_Nature().trim().equals("0")) {
            // Values are trimmed before comparing, so a padded " 0" still counts as debit.
            holder.tvvoucheramount.setTextColor(Color.parseColor("#F44336"));
            PersainNature = "بدهکار";
        }
        // The two tests cannot both match, so at most one colour and label apply; any other nature
        // keeps the text colour the recycled view last had.
        if (mData.get(position).getTblVoucher_Nature().trim().equals("1")) {
            holder.tvvoucheramount.setTextColor(Color.parseColor("#4CAF50"));
            PersainNature = "بستانکار";
        }


        // Groups digits in threes with no fraction digits: "2500000" shows as "2,500,000" where
        // the locale's grouping mark is a comma, and any fraction is rounded away half-even.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        // A null amount throws NullPointerException and a non-numeric one throws
        // NumberFormatException, either of which ends the bind.
        Double getmojodi = Double.parseDouble(mData.get(position).getTblVoucher_Amount());
        String miandar = formatter.format(getmojodi);
        // The remaining balance goes through the same parse and format, so it has the same numeric
        // precondition.
        Double getremained = Double.parseDouble(mData.get(position).getTblVoucher_SumRemainedAmount());
        String miandar1 = formatter.format(getremained);


        holder.tvvoucherdate.setText(mData.get(position).getTblVoucher_Date());
        holder.tvvouchertime.setText(mData.get(position).getTblVoucher_Time());
        holder.tvvoucherrow.setText(mData.get(position).getTblVoucher_Row());
        holder.tvvoucherdescription.setText(mData.get(position).getTblVoucher_Description());
        holder.tvvouchercode.setText(mData.get(position).getTblVoucher_Code());
        // The label chosen above, which is blank when the nature is neither value.
        holder.tvvouchernature.setText(PersainNature);
        holder.tvvoucheramount.setText(miandar);
        holder.tvvoucherremained.setText(miandar1);
        holder.tvchequenumber.setText(mData.get(position).getTblCheque_Number());

    }

    @Override
    public int getItemCount() {
        // The count is the size of the caller's list, which is read on each call rather than
        // copied.
        return mData.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void populateItemRows(RecyclerViewGetTurnOverListAdapter.MyViewHolder viewHolder, int position) {

    }

    private void showLoadingView(RecyclerViewGetTurnOverListAdapter.LoadingViewHolder viewHolder, int position) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvvoucherremained;
        TextView tvvoucherdate;
        TextView tvvouchertime;
        TextView tvvouchercode;
        TextView tvvouchernature;
        TextView tvvoucherrow;
        TextView tvchequenumber;
        CardView cardgetturnvoucherlist;
        TextView tvvoucheramount;
        TextView tvvoucherdescription;


        public MyViewHolder(View itemView) {
            super(itemView);

            tvvouchertime = (TextView) itemView.findViewById(R.id.tvvouchertime);
            tvvoucherdate = (TextView) itemView.findViewById(R.id.tvvoucherdate);
            // This field is bound to the id tvrowvoucher, whose name does not match the field's
            // name.
            tvvoucherrow = (TextView) itemView.findViewById(R.id.tvrowvoucher);
            tvvoucherdescription = (TextView) itemView.findViewById(R.id.tvvoucherdescription);
            tvvouchercode = (TextView) itemView.findViewById(R.id.tvvouchercode);
            tvvouchernature = (TextView) itemView.findViewById(R.id.tvvouchernature);
            tvvoucheramount = (TextView) itemView.findViewById(R.id.tvvoucheramount);
            tvvoucherremained = (TextView) itemView.findViewById(R.id.tvvoucherremained);
            tvchequenumber = (TextView) itemView.findViewById(R.id.tvchequenumber);
            // All ten views are looked up once here; onBindViewHolder fills nine of them and
            // leaves the card view itself unchanged.
            cardgetturnvoucherlist = (CardView) itemView.findViewById(R.id.cardgetturnoverlist);


        }

    }

}
