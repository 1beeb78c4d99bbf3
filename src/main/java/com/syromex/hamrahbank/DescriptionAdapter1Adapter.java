/*
 * Shows a list of transfer descriptions by filling one TextView per row with each item's name. The
 * list given to the constructor is also the list the base ArrayAdapter displays. So
 * addListItemToAdapter grows it in place and then asks the view to redraw. data1 is a separate
 * copy taken at construction and is not updated later.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class DescriptionAdapter1Adapter extends ArrayAdapter {
    public Activity activity;
    public int resourceid;
    public ArrayList<Descriptiontransferlist> data;
    public ArrayList<Descriptiontransferlist> data1;
    TextView tvnamedescriptiontransfer;
    public DescriptionAdapter1Adapter(@NonNull Activity activity, int resource, @NonNull ArrayList<Descriptiontransferlist> data) {
        super(activity, resource, data);
     this.activity = activity;
     this.resourceid = resource;
     this.data=data;
        data1=new ArrayList<>();
        data1.addAll(this.data);

    }
    public void addListItemToAdapter(ArrayList<Descriptiontransferlist> list){
        data.addAll(list);
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertview, @NonNull ViewGroup parent) {
        // convertview is ignored, so every call inflates a new row.
        View row=this.activity.getLayoutInflater().inflate(resourceid,null);
        tvnamedescriptiontransfer=row.findViewById(R.id.tvnamedescriptiontransfer);
        // A null name throws here, because toString is called on it.
        tvnamedescriptiontransfer.setText(data.get(position).getTvnameDescriptiontransfer().toString());
        return row ;
    }


}
