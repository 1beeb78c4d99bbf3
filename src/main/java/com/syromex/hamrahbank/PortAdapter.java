/*
 * Shows a list of portal entries in an Android list view, one row per entry, each row displaying
 * that entry's bank name.
 */
package com.syromex.hamrahbank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PortAdapter extends ArrayAdapter
{
    public Activity activity;
    public int resourceid;
    public ArrayList<com.syromex.hamrahbank.AllPortalresultlist> data;
    /**
     * A copy of the list taken at construction; addListItemToAdapter does not update it.
     */
    public ArrayList<com.syromex.hamrahbank.AllPortalresultlist> data1;
    TextView tvdetailfactor,tvnameport;
    public PortAdapter(Activity act, int rid, ArrayList<AllPortalresultlist> ned)
    {
        super(act,rid,ned);
        activity=act;
        resourceid=rid;
        data=ned;
        data1=new ArrayList<AllPortalresultlist>();
        data1.addAll(data);
    }
    public void addListItemToAdapter(ArrayList<com.syromex.hamrahbank.AllPortalresultlist> list)
    {
        // Appends to data and then calls notifyDataSetChanged so the list view redraws with the
        // new rows.
        data.addAll(list);
        notifyDataSetChanged();
    }
    public View getView(int position,View v,ViewGroup p)
    {
        LayoutInflater inflater=activity.getLayoutInflater();
        // A fresh row is inflated on every call and the passed-in view v is never reused; position
        // must be a valid index into data.
        @SuppressLint("ViewHolder")
        View vi=inflater.inflate(resourceid,null);
        tvnameport=(TextView)vi.findViewById(R.id.tvportname);
        tvnameport.setText(data.get(position).tblLoanPort_BankName);

        return vi;
    }
}
