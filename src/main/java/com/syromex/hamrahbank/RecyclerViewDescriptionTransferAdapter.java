/*
 * Lists transfer descriptions in a RecyclerView, one cardview_descriptiontransfer card per entry,
 * showing only the name text. onCreateViewHolder inflates the card and MyViewHolder finds the name
 * view once. onBindViewHolder then sets that view's text from the entry at the position. The
 * adapter holds the caller's list, not a copy, so the caller must notify it after changing that
 * list.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewDescriptionTransferAdapter
        extends RecyclerView.Adapter<RecyclerViewDescriptionTransferAdapter.MyViewHolder> {

    private Context mContext;

    private List<Descriptiontransferlist> mData;
    private int [] colors = new int [] {0x30FF0000,0x300000FF,0x30FFC107,0x3015951A} ;


    public RecyclerViewDescriptionTransferAdapter(Context mContext, List<Descriptiontransferlist> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           int viewType) {

        RecyclerViewDescriptionTransferAdapter.MyViewHolder myViewHolder = null;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.cardview_descriptiontransfer, parent, false);
        myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewDescriptionTransferAdapter.MyViewHolder holder, int position) {

        // Only the name is bound; its text is overwritten on every bind, so a recycled card never
        // keeps a stale name.
        holder.tvname.setText(mData.get(position).getTvnameDescriptiontransfer());



    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so an empty list shows no cards.
        return mData.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void populateItemRows(RecyclerViewDescriptionTransferAdapter.MyViewHolder viewHolder, int position) {

    }

    private void showLoadingView(RecyclerViewDescriptionTransferAdapter.LoadingViewHolder viewHolder, int position) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvname;


        /**
         * The view is looked up once per holder; if the inflated layout lacks this id,
         * findViewById returns null and binding fails.
         */
        public MyViewHolder(View itemView) {
            super(itemView);


            tvname = (TextView) itemView.findViewById(R.id.tvnamedescriptiontransfer);


        }

    }

}
