/*
 * Shows loan entries in a list, each row with a name and a like icon, and keeps two lists: data is
 * what the list currently shows and data1 holds every entry given to the adapter. filter rebuilds
 * data from data1 with a case-insensitive substring match on the name, so a cleared query restores
 * everything. Tapping the icon stores the entry as a favourite through LikeRepo unless its name is
 * already stored. Tapping the row opens LoginActivity with the loan's code and name.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class ReadloanAdapter extends ArrayAdapter {
    /**
     * The base ArrayAdapter was built on this same list object, so clearing or refilling it
     * changes what is shown.
     */
    public ArrayList<Readloanlist> data;
    public ArrayList<Readloanlist> data1;
    public int resourceid;
    public Activity activity;

    public Dbmainlike db = new Dbmainlike(activity);


    public ReadloanAdapter(Activity activity, int resourceid, ArrayList<Readloanlist> data) {
        super(activity, resourceid, data);
        this.activity = activity;
        this.resourceid = resourceid;
        this.data = data;
        // A separate copy, so that data.clear() in filter does not also empty the source that
        // filter reads from.
        data1 = new ArrayList<Readloanlist>();
        data1.addAll(this.data);
    }


    /**
     * Items added here reach both data and data1, so the next filter call still sees them.
     */
    public void addListItemToAdapter(ArrayList<Readloanlist> list) {
        data.addAll(list);
        data1.addAll(list);
        this.notifyDataSetChanged();
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView, so no icon or
        // listener carries over from another position.
        View view = activity.getLayoutInflater().inflate(resourceid, null);
        final TextView tvnameloanlist = (TextView) view.findViewById(R.id.tvnameloanlist);
        ImageView imglikeloanlist = (ImageView) view.findViewById(R.id.imglikeloanlist);
        final Readloanlist readloanlist = data.get(position);
        tvnameloanlist.setText(readloanlist.getTvnameloanlist());
        imglikeloanlist.setImageResource(readloanlist.getImglikeloanlist());
        imglikeloanlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikeRepo repo = new LikeRepo(activity);

                // A result of 0 is taken to mean the name is not stored yet; the name is the key,
                // so two entries with the same name share one favourite.
                if (repo.searchID(readloanlist.getTvnameloanlist()) == 0) {
                    Likech likech = new Likech();
                    likech.setKEY_name(readloanlist.getTvnameloanlist());
                    // Appending "" turns a null kind into the text "null" rather than failing.
                    likech.setKEY_kind(readloanlist.tvkindloanlist + "");
                    repo.insert(likech);
                    Toast.makeText(activity, tvnameloanlist.getText().toString() + " به لیست مورد علاقه ها اضافه شد. ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "قبلا به بخش مورد علاقه ها اضافه شده است", Toast.LENGTH_LONG).show();
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(activity,LoginActivity.class);
                // Integer.parseInt throws NumberFormatException unless the kind is a decimal
                // integer: "12" passes, while "12a" or null does not.
                i.putExtra("LoanCode",Integer.parseInt(readloanlist.tvkindloanlist));
                i.putExtra("LoanName",readloanlist.getTvnameloanlist());
                activity.startActivity(i);

            }
        });

        return view;


    }

    public void filter(String charText) {

        // Query and names are lower-cased with the same default locale, so "ab" matches a name
        // containing "xABy".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data1);
        } else {
            for (Readloanlist wp : data1) {
                if (wp.getTvnameloanlist().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    data.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }

}
