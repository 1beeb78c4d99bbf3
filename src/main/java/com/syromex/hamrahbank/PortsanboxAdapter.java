/*
 * Shows a list of port entries in an Android list view, one row per entry displaying its bankName
 * field. It works the same way as PortAdapter but for a different result type.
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

public class PortsanboxAdapter extends ArrayAdapter
{
    public Activity activity;
    public int resourceid;
    public ArrayList<GetAllPortresultlist> data;
    /**
     * A snapshot copy of the list made in the constructor; later appends go to data only.
     */
    public ArrayList<GetAllPortresultlist> data1;
    TextView tvdetailfactor,tvnameport;
    public PortsanboxAdapter(Activity act, int rid, ArrayList<GetAllPortresultlist> ned)
    {
        super(act,rid,ned);
        activity=act;
        resourceid=rid;
        data=ned;
        data1=new ArrayList<>();
        data1.addAll(data);
    }
    public void addListItemToAdapter(ArrayList<com.syromex.hamrahbank.GetAllPortresultlist> list)
    {
        data.addAll(list);
        notifyDataSetChanged();
    }
    public View getView(int position,View v,ViewGroup p)
    {
        LayoutInflater inflater=activity.getLayoutInflater();
        // Each call inflates a new row and ignores the recycled view v; position must index into
        // data.
        @SuppressLint("ViewHolder")
        View vi=inflater.inflate(resourceid,null);
        tvnameport=(TextView)vi.findViewById(R.id.tvportname);
        tvnameport.setText(data.get(position).bankName);

        return vi;
    }
}
