/*
 * Screen that builds a payment link for one of the locally stored accounts and lets the user copy
 * it. onCreate loads every account row through dbaccount_select into two parallel structures: a
 * label array for the picker list and a list of account records. It then wires two dialogs, a
 * picker whose item click records the chosen account's ID and number, and a link dialog. The send
 * button needs a chosen account number, formats the link into the dialog's text field, and the
 * copy button puts that field's text on the clipboard.
 */
package com.syromex.hamrahbank;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SendLinkActivity extends AppCompatActivity {
    //views
    Button btnsenlink,btncopylink
            ;
    TextView tvnumberaccountsendlink;
    ImageView imgback;
    LinearLayout layoutselectnumberaccountsendlink;
    EditText edsmslink;
    //alertdialog
    public AlertDialog alertselectaccount;
    public AlertDialog.Builder alertDialogselectaccount;
    public AlertDialog alertsms;
    public AlertDialog.Builder alertDialogsms;
    //string
    String[] AccountNumbers;
    /**
     * AccountCodeFrom stays null until a picker item is clicked, and the send button checks for
     * that null.
     */
    String AccountIDFrom,AccountCodeFrom,AccountIDTo,AccountCodeTo;
    //string
    String strIBAN="";
    //listview
    ListView lstselectaccount;
    //list
    private List<AccountsBuilder> myList;
    private List<AccountsBuilder> myListwithoutvaam;
    //adapter
    private ArrayAdapter selectaccountAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_link);
        //define objects
        btnsenlink=findViewById(R.id.btnsendlink);
        imgback=findViewById(R.id.imgback);
        tvnumberaccountsendlink=findViewById(R.id.tvnumberaccountsendlink);
        layoutselectnumberaccountsendlink=findViewById(R.id.layoutselectnumberaccountsendlink);
        //event
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //run classes
        myList = new ArrayList<>();
        myListwithoutvaam = new ArrayList<>();
        // Start with an empty array so the lists have valid contents when the account table has no
        // rows. dbaccount_select replaces this array only when rows exist.
        AccountNumbers=new String[0];
        // Must run before the adapter below is built, because it swaps in a new AccountNumbers
        // array and the adapter is handed the array at construction.
        dbaccount_select();
//        alert select account
        alertDialogselectaccount = new AlertDialog.Builder(
                SendLinkActivity.this,R.style.CustomDialog);
        View view0 = getLayoutInflater().inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(view0);
        //    define onjects
        lstselectaccount=view0.findViewById(R.id.lstselecttransfer);
        alertselectaccount = alertDialogselectaccount.create();
        // A touch outside the picker does not close it; the close button or an item click does.
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btnclosealertselectaccountcard=view0.findViewById(R.id.btncloseselecttransfer);
        //click close
        btnclosealertselectaccountcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertselectaccount.cancel();
            }
        });
        //listview adapter
        selectaccountAdapter=new ArrayAdapter(this,
                android.R.layout.simple_list_item_1,AccountNumbers);
        //set adapter to list view
        lstselectaccount.setAdapter(selectaccountAdapter);
        //    click on a item in list view
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both the label array and myListwithoutvaam, which
                // dbaccount_select fills in the same order from the same rows.
                tvnumberaccountsendlink.setText(AccountNumbers[position].toString()); // set account number to show on view
                AccountIDFrom=myListwithoutvaam.get(position).GetAccount_ID().toString(); // set account ID from
                AccountCodeFrom=myListwithoutvaam.get(position).GetAccount_Number().toString(); // set account code from
                alertselectaccount.cancel(); // close the alert
            }
        });
//        alert sms
        alertDialogsms=new AlertDialog.Builder(
                this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        // inflate the link layout
        View viewsmstransfer = getLayoutInflater().inflate(R.layout.alertsendlink, null);
        alertDialogsms.setView(viewsmstransfer);
        // create the dialog
        alertsms = alertDialogsms.create();
        alertsms.setCanceledOnTouchOutside(false);
        edsmslink=viewsmstransfer.findViewById(R.id.edsmslink);
        btncopylink=viewsmstransfer.findViewById(R.id.btncopylink);
        ImageView imgexitsendlink1=viewsmstransfer.findViewById(R.id.imgexitsendlink1);
        ImageView imgbacksendlink1=viewsmstransfer.findViewById(R.id.imgbacksendlink1);
        imgexitsendlink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgbacksendlink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear the field before dismissing so a stale link is not kept; the send button
                // writes it again on the next open.
                edsmslink.setText("");
                alertsms.dismiss();

            }
        });
        btnsenlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No account chosen yet: show a message and do not open the link dialog.
                if(AccountCodeFrom==null){
                    Toast.makeText(SendLinkActivity.this, "لطفا شماره حساب را انتخاب کنید.", Toast.LENGTH_LONG).show();
                    return;
                }
                 // The link carries the loan kind and the chosen account number, with empty amount
                 // and description parameters.
                 String link="http://bank-portal.example/"+AppInformation.LoanKind+"/home/paylink?AccountCode="+AccountCodeFrom+"&Amount=&description=";
                // Any space, for example inside the loan kind or the account number, becomes a
                // hyphen, so the link holds no spaces.
                link=link.replace(" ","-");
                edsmslink.setText("");
                edsmslink.setText(link);
                alertsms.show();
            }
        });
        btncopylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies what the editable field holds at that moment, so any edit the user made
                // to the link is copied too.
                clipboard.setText(edsmslink.getText().toString());
                Toast.makeText(SendLinkActivity.this, "لینک پرداخت کپی شد.", Toast.LENGTH_LONG).show();
            }
        });
        layoutselectnumberaccountsendlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertselectaccount.show();
            }
        });

    }
    /**
     * Reads every account row by index from 0 to Count()-1. The outer loop adds rows to myList,
     * and on its last pass it sizes AccountNumbers to the row count, clears myList and reloads
     * both lists plus the labels. With 3 rows, i1 reaches 3 at i=2, so AccountNumbers gets 3
     * slots, index runs 0..2, and each list ends with 3 records. With 0 rows neither loop runs,
     * and the empty lists and array from onCreate stay.
     */
    private void dbaccount_select(){
        dbAccounts db=new dbAccounts(this);
        int i1=0;
        int index=0;
        Integer count=db.Count();
//count select item loop
        for (int i = 0; i< count; i++){
//        select from db
            myList.add(new AccountsBuilder(db.tblAccount_ID(i),
                    db.tbl_Account_AccountNumber(i),
                db.tbl_Account_AccountType(i)));
            i1++;
            if(i==count-1){
                AccountNumbers=new String[i1]; // one entry per account
                myList.clear();
                //            add to list
                for (int j = 0; j< count; j++){
//        select from db
                    myList.add(new AccountsBuilder(db.tblAccount_ID(j),
                            db.tbl_Account_AccountNumber(j),
                            db.tbl_Account_AccountType(j)));
                    myListwithoutvaam.add(new AccountsBuilder(db.tblAccount_ID(j),
                            db.tbl_Account_AccountNumber(j),
                            db.tbl_Account_AccountType(j)));
//                set values to string object
                    AccountNumbers[index]=db.tbl_Account_AccountType(j)+"*"+
                            db.tbl_Account_AccountNumber(j);
                    index++;

                }
            }
        }

    }
}
