/*
 * List adapter for choosing a transfer type, showing each Selecttransferlist's name and icon with
 * text filtering. The constructor gives the caller's list to ArrayAdapter as data and keeps a
 * separate copy in data1. filter rebuilds data from that copy, and because ArrayAdapter holds the
 * same list object, the displayed rows change with it.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class SelecttransferAdapter extends ArrayAdapter {

    public Activity activity;
    public ArrayList<Selecttransferlist> data;
    /**
     * Snapshot taken at construction; filter always searches this copy.
     */
    public ArrayList<Selecttransferlist> data1;
    public int resourceid;
    public SelecttransferAdapter(Activity act , int resId, ArrayList<Selecttransferlist> arraylist)
    {
        super(act, resId , arraylist);

        activity = act;
        resourceid = resId;
        data = arraylist;

        data1 = new ArrayList<Selecttransferlist>();
        data1.addAll(data);
    }

    public void addListItemToAdapter(ArrayList<Selecttransferlist> list)
    {
        // Appends only to data, not to data1, so the next filter call starts from the snapshot
        // without these items.
        data.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row and ignores convertView, so no row views are reused.
        convertView = inflater.inflate(resourceid, null);

        TextView tvnameselecttransfer = convertView.findViewById(R.id.tvnameselecttransfer);
        ImageView imgtransfer = convertView.findViewById(R.id.imgtransfer);

        Selecttransferlist selecttransferlist = data.get(position);
        tvnameselecttransfer.setText(selecttransferlist.getTvnameselecttransfer());
        // The icon is stored as a string and parsed as a drawable resource ID; a non-numeric value
        // throws NumberFormatException.
        imgtransfer.setImageResource(Integer.parseInt(selecttransferlist.getimgtransfer()));


        return convertView;
    }

    /**
     * Case-insensitive substring search on the name. An empty query restores all snapshot items;
     * e.g. "ca" keeps names that contain "Ca" or "CA".
     */
    public void filter(String newText) {
        newText = newText.toLowerCase(Locale.getDefault());
        data.clear();
        if (newText.length() == 0)
        {
            data.addAll(data1);
        }
        else
        {
            for (Selecttransferlist selecttransferlist: data1)
            {
                if (selecttransferlist.getTvnameselecttransfer().toLowerCase(Locale.getDefault()).contains(newText))
                {
                    data.add(selecttransferlist);
                }
            }
        }
        notifyDataSetChanged();
    }
    public JSONObject convertXmlToJson(String xml) {

        // Converts XML to JSON and forces /library/book to be a JSON array, even when only one
        // such element is present.
        JSONObject jsonObj = new XmlToJson.Builder(xml).forceList("/library/book").build().toJson();
        return jsonObj;
    }

}
