/*
 * Feeds a list of bank account rows to a list view, showing each entry's name and account number.
 * The same list goes to the ArrayAdapter superclass and into data, and getView reads each row from
 * data by position.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the fund's bank accounts for a remittance: bank name and account number per row.
 */
public class TransferRequestBankAdapter extends ArrayAdapter {
    public Activity activity;
    public ArrayList<TransferRequestBankResultlist> data;
    public int resourceid;

    public TransferRequestBankAdapter(Activity activity, int resourceid, ArrayList<TransferRequestBankResultlist> data) {
        super(activity, resourceid, data);
        this.activity = activity;
        this.resourceid = resourceid;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(resourceid, null);
        // Both TextView ids must exist in the resourceid layout; otherwise findViewById returns
        // null and setText throws.
        TextView tvbankname = (TextView) row.findViewById(R.id.tvbanknamecustomtransferrequestbank);
        TextView tvaccountnumber = (TextView) row.findViewById(R.id.tvaccountnumbercustomtransferrequestbank);

        // position must lie between zero and the list size minus one, or get throws.
        TransferRequestBankResultlist propertycustom = data.get(position);
        tvbankname.setText(propertycustom.getName());
        tvaccountnumber.setText(propertycustom.getAccountNumber());

        return row;
    }
}
