/*
 * Shows liked entries as list rows with a name and a delete icon, narrows them by name, and
 * handles delete and open taps. The shown list is data, which the ArrayAdapter uses directly.
 * data1 is a separate full copy taken at construction, and filter rebuilds data from it. A
 * confirmed delete removes matching database rows through LikeRepo.deleteitem and passes the name
 * and row position to LoanListActivity.deleteitem.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;

public class LikechAdapter extends ArrayAdapter<Likech> {

    public  Activity activity;
    public  int resourceid;
    public ArrayList<Likech> data = new ArrayList<>();
    /**
     * Copied in the constructor, so when filter later clears data, this list stays whole.
     */
    public ArrayList<Likech> data1 = new ArrayList<>();
    ArrayAdapter likeAdapterArrayAdapterdel;
    ArrayList<Likech> likelistsdel;
    AlertDialog dialogmessage;

    public LikechAdapter(Activity activity,int resourceid, ArrayList<Likech> data){
        super(activity,resourceid,data);
        this.activity=activity;
        this.resourceid=resourceid;
        this.data=data;
        data1.addAll(data);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent){

        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row view is inflated on every call; convertview is not reused.
        View view = inflater.inflate(resourceid, null);
        TextView tvfund = (TextView) view.findViewById(R.id.tvnamelikelist);

        final Likech likelist = data.get(position);

        tvfund.setText(likelist.getKEY_name());
        ImageView imgdelete = view.findViewById(R.id.imgdeletelikelist);
        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("آیا این موسسه از لیست حذف شود؟");
                builder.setTitle("حذف موسسه");
                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        LikeRepo likeRepo = new LikeRepo(activity);
                        // Deletes every stored row whose namelike equals this name, so duplicates
                        // of the name are removed together.
                        likelistsdel = (ArrayList<Likech>) likeRepo.deleteitem(likelist.getKEY_name());

                        likeAdapterArrayAdapterdel = new LikechAdapter(activity, R.layout.customlikelist, likelistsdel);
                        // Dropping the item from data1 keeps a later filter call from bringing it
                        // back; data itself is left as it is here.
                        data1.remove(likelist);

                        LoanListActivity.deleteitem(likelist.getKEY_name(), position + "");
                    }
                });
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;

                    }
                });
                // Create and show the AlertDialog
                dialogmessage = builder.create();
                dialogmessage.show();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(activity, LoginActivity.class);
                // parseInt throws NumberFormatException unless kind is decimal integer text; for
                // "12" the extra LoanCode is 12.
                intent.putExtra("LoanCode", Integer.parseInt(likelist.getKEY_kind()));
                intent.putExtra("LoanName", likelist.getKEY_name());
                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Both the query and each name are lower-cased with the default locale and matched as
     * substrings, so "ab" keeps "Cab". An empty query restores every item of data1.
     */
    public void filter(String charText){
        charText=charText.toLowerCase(Locale.getDefault());
        data.clear();
        if(charText.length()==0){

            data.addAll(data1);

        }else{

            for(Likech q:data1){

                if(q.getKEY_name().toLowerCase(Locale.getDefault()).contains(charText)){
                    data.add(q);
                }
            }
        }
        notifyDataSetChanged();
    }
}
