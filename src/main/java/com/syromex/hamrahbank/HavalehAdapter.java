/*
 * Shows transfer-request rows built from Havalehlist objects and supports text search. data is the
 * very list handed to ArrayAdapter's constructor, so clearing or refilling it in filter changes
 * what the list shows. data1 keeps every row ever added, for filter to draw from. Rows should be
 * appended through addListItemToAdapter so both lists stay in step, and getView builds each row
 * fresh from data.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;

public class HavalehAdapter extends ArrayAdapter {
    public Activity activity;
    public ArrayList<Havalehlist> data;
    public ArrayList<Havalehlist> data1;
    public static AlertDialog alertdetail;
    public static AlertDialog.Builder alertDialogdetail;
    public int resourceid;
    private Handler mHandler;
    public ProgressDialog nDialog;
    String responseXML;
    AlertDialog dialogerrorserver;
    Globals globals = new Globals();
    TextView tvtransferrequestid;
    TextView tvtransferrequestdatetime;
    TextView tvtransferrequestaccountcode;
    TextView tvtransferrequestamount;
    TextView tvtransferrequestaccountname;
    TextView tvtransferrequestcardnumber;
    TextView tvtransferrequestaccountnumber;
    TextView tvtransferrequestsheba;
    TextView tvtransferrequestbankname;
    TextView tvtransferrequestdepositnumber;
    TextView tvtransferrequestdescription;
    TextView tvtransferrequeststatus;

    /**
     * activity supplies the layout inflater used in getView, and resourceid is the row layout it
     * inflates.
     */
    public HavalehAdapter(Activity activity, int resourceid, ArrayList<Havalehlist> data) {
        super(activity, resourceid, data);
        this.activity = activity;
        this.resourceid = resourceid;
        this.data = data;
        // Unfiltered copy used by filter()
        this.data1 = new ArrayList<Havalehlist>();
        this.data1.addAll(data);
    }

    /**
     * Appends to both the shown and the full list; if a filter is active, the new rows still
     * appear unfiltered until filter runs again.
     */
    public void addListItemToAdapter(ArrayList<Havalehlist> list){
        data.addAll(list);
        data1.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no row is reused and no
        // stale text carries over between positions. The TextView fields are reassigned here each
        // time, so they only ever point at the most recently built row.
        View row = activity.getLayoutInflater().inflate(resourceid, null);
        tvtransferrequestid = (TextView) row.findViewById(R.id.tvtransferrequestid);
        tvtransferrequestdatetime = (TextView) row.findViewById(R.id.tvtvtransferrequestdatetime);
        tvtransferrequestaccountcode = (TextView) row.findViewById(R.id.tvtransferrequestaccountcode);
        tvtransferrequestamount= (TextView) row.findViewById(R.id.tvtransferrequestamount);
        tvtransferrequestaccountname = (TextView) row.findViewById(R.id.tvtransferrequestaccountname);
        tvtransferrequestcardnumber = (TextView) row.findViewById(R.id.tvtransferrequestcardnumber);
        tvtransferrequestaccountnumber = (TextView) row.findViewById(R.id.tvtransferrequestaccountnumber);
        tvtransferrequestsheba = (TextView) row.findViewById(R.id.tvtransferrequestsheba);
        tvtransferrequestbankname = (TextView) row.findViewById(R.id.tvtransferrequestbankname);
        tvtransferrequestdepositnumber = (TextView) row.findViewById(R.id.tvtransferrequestdepositnumber);
        tvtransferrequestdescription = (TextView) row.findViewById(R.id.tvtransferrequestdescription);
        tvtransferrequeststatus = (TextView) row.findViewById(R.id.tvtransferrequeststatus);

        // position indexes data, the current filtered list, not data1.
        Havalehlist propertycustom = data.get(position);
        tvtransferrequestid.setText(propertycustom.getTvtransferrequestid());
        tvtransferrequestdatetime.setText(propertycustom.getTvtransferrequestdatetime());
        tvtransferrequestaccountcode.setText(propertycustom.getTvtransferrequestaccountcode());
        tvtransferrequestamount.setText(propertycustom.getTvtransferrequestamount());
        tvtransferrequestaccountname.setText(propertycustom.getTvtransferrequestaccountname());
        tvtransferrequestcardnumber.setText(propertycustom.getTvtransferrequestcardnumber());
        tvtransferrequestaccountnumber.setText(propertycustom.getTvtransferrequestaccountnumber());
        tvtransferrequestsheba.setText(propertycustom.getTvtransferrequestsheba());
        tvtransferrequestbankname.setText(propertycustom.getTvtransferrequestbankname());
        tvtransferrequestdepositnumber.setText(propertycustom.getTvtransferrequestdepositnumber());
        tvtransferrequestdescription.setText(propertycustom.getTvtransferrequestdescription());
        // Status 0, 1 and 2 get Persian labels for under review, approved and cancelled; any other
        // value leaves the layout's own text in the status view.
        if (propertycustom.getTvtransferrequeststatus().toString().equals("0")) {
            tvtransferrequeststatus.setText("در حال بررسی");
        }
        if (propertycustom.getTvtransferrequeststatus().toString().equals("1")) {
            tvtransferrequeststatus.setText("تایید شده");
        }
        if (propertycustom.getTvtransferrequeststatus().toString().equals("2")) {
            tvtransferrequeststatus.setText("لغو شده");
        }

        return row;
    }

    public void filter(String charText) {
        // Matching ignores case under the default locale: the query and each field are lowercased
        // before contains. An empty query restores every row from data1.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data1);
        } else {
            // Checks the account name, then the account number; a row whose name and number both
            // contain the query is added by each check.
            for (Havalehlist wp : data1) {
                if (wp.getTvtransferrequestaccountname().toLowerCase(Locale.getDefault()).contains(charText)) {

                    data.add(wp);
                }
                if (wp.getTvtransferrequestaccountnumber().toLowerCase(Locale.getDefault()).contains(charText)) {

                    data.add(wp);
                }
            }
        }
        // Makes the ListView redraw from the changed data list.
        notifyDataSetChanged();
    }

    private void hideKeyboard() {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
