/*
 * onCreate finds the views, builds the selection dialog around a ListView, and only then calls
 * listnumberaccount, which reads every stored account through dbAccounts into myList and a
 * matching label array. Tapping layoutselectnumberaccount opens the dialog. Tapping an item copies
 * that account's values into the two fields, updates tvnumberaccount and closes the dialog. The ID
 * button reads AccountCodeFrom at click time, so it shows whatever was picked last.
 */
package com.syromex.hamrahbank;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the stored accounts from a dialog. The chosen account's ID and number
 * end up in AccountIDFrom and AccountCodeFrom, and its label goes into tvnumberaccount.
 * btngetid shows the picked account's code in tvshowid.
 */
public class GetDepositIDActivity extends AppCompatActivity  {
    Button btngetid;
    ImageView imgback;
    dbAccounts myAccounts;
    LinearLayout layoutselectnumberaccount;
    ListView lstselectaccount;
    public AlertDialog alertselectaccount;
    public AlertDialog.Builder alertDialogselectaccount;
    private ArrayAdapter selectaccountAdapter;
    /**
     * Labels parallel to myList: index i of both arrays describes the same account, and
     * onItemClick relies on that.
     */
    String[] AccountNumbers;
    /**
     * Both of these stay null until the user picks an item in the dialog.
     */
    String AccountIDFrom;
    String AccountCodeFrom;
    private List<AccountsBuilder> myList;
    TextView tvshowid;
    TextView tvnumberaccount;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_deposit_idactivity);

        // Must exist before listnumberaccount runs, since that method adds to it.
        myList = new ArrayList<>();
        Log.e("log001:::    ", " nnnnnnnnnnnnnnn ");
        imgback=(ImageView)findViewById(R.id.imgback);
        tvnumberaccount = (TextView)findViewById(R.id.tvnumberaccount);
        tvshowid = (TextView)findViewById(R.id.tvshowid);
        btngetid=(Button) findViewById(R.id.btngetid);
        layoutselectnumberaccount = (LinearLayout)findViewById(R.id.layoutselectnumberaccount);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the picked account's code as its deposit ID.
        btngetid.setOnClickListener(v -> tvshowid.setText(AccountCodeFrom));
        // The dialog is only built further down, but this works because alertselectaccount is read
        // only when the row is tapped, after onCreate has finished.
        layoutselectnumberaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.show();
            }
        });
        Log.e("log002:::    ", " nnnnnnnnnnnnnnn ");
        alertDialogselectaccount = new AlertDialog.Builder(GetDepositIDActivity.this, R.style.CustomDialog);
        LayoutInflater inflateralertdialogselectaccount= getLayoutInflater();
        View dialogViewselectaccount = inflateralertdialogselectaccount.inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(dialogViewselectaccount);
        lstselectaccount = (ListView)dialogViewselectaccount.findViewById(R.id.lstselecttransfer);
        // Created after setView so the dialog holds the inflated list. Because outside taps are
        // turned off, the close button below is the way to dismiss it from the screen.
        alertselectaccount = alertDialogselectaccount.create();
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseselecttransfer = (Button)dialogViewselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.cancel();
            }
        });
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position indexes both myList and AccountNumbers, which listnumberaccount fills
                // in the same order, so the ID, number and label all come from the same account.
                AccountIDFrom= myList.get(position).GetAccount_ID().toString();
                AccountCodeFrom= myList.get(position).GetAccount_Number().toString();
                tvnumberaccount.setText(AccountNumbers[position].toString());
                Log.e("accountid002: ", myList.get(position).GetAccount_ID().toString()+"   "+myList.get(position).GetAccount_Number()+"   "+AppInformation.LoanKind);
                alertselectaccount.cancel();
            }
        });
        // Runs last because it sets the adapter on lstselectaccount, which is looked up from the
        // dialog view above.
        listnumberaccount();
        Log.e("log003:::    ", " nnnnnnnnnnnnnnn ");
    }

    // Fills the account list and the "type*number" labels shown in the selection dialog
    private void listnumberaccount() {

        myAccounts=new dbAccounts(GetDepositIDActivity.this);
        Integer mycount=myAccounts.Count();
        Integer loop=0;
        // Only the last pass of this loop decides the result. At i == mycount-1 it sizes
        // AccountNumbers to loop (equal to mycount), clears what earlier passes added and rebuilds
        // myList, so each account ends up once. With mycount 3, passes 0 and 1 add two entries and
        // pass 2 a third; the clear and inner loop then leave exactly three entries and three
        // labels.
        for(int i=0;i<mycount;i++)
        {
            myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(i),myAccounts.tbl_Account_AccountNumber(i),myAccounts.tbl_Account_AccountType(i)));
            loop++;
            if(i == mycount-1) {
                AccountNumbers = new String[loop];
                myList.clear();
                int j = 0;
                for(int g=0;g<mycount;g++)
                {
                    myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(g),myAccounts.tbl_Account_AccountNumber(g),myAccounts.tbl_Account_AccountType(g)));
                    // Label is type, an asterisk, then number; for example, type X and number 123
                    // give X*123.
                    AccountNumbers[j] = myAccounts.tbl_Account_AccountType(g)+"*"+myAccounts.tbl_Account_AccountNumber(g);
                    j++;
                }

                break;

            }
        }
        // With no accounts the loop body never runs and AccountNumbers stays null, so an empty
        // array is handed over and the dialog list is empty.
        selectaccountAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AccountNumbers != null ? AccountNumbers : new String[0]);
        lstselectaccount.setAdapter(selectaccountAdapter);
    }
}
