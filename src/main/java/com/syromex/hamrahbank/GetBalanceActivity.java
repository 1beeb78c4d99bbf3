/*
 * onCreate copies every stored account into two parallel collections, myList for ids and
 * AccountNumbers for labels, and fills the picker dialog with the labels. Tapping the selector row
 * opens that dialog. Picking an entry shows its label, clears the old balance and calls
 * getremained with the matching id. getremained sends one request per pick and writes the grouped
 * result into tvbalance, or shows a toast on any failure.
 */
package com.syromex.hamrahbank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Started by MainActivity's "getbalance" tile. The user picks one of the stored accounts and the
 * screen shows its balance from Account/AvailableRemained.
 */
public class GetBalanceActivity extends AppCompatActivity {
    ImageView imgback;
    dbAccounts myAccounts;
    LinearLayout layoutselectnumberaccount;
    ListView lstselectaccount;
    /**
     * Built once in onCreate, before any click listener can show it, and reused for every pick.
     */
    public AlertDialog alertselectaccount;
    /**
     * Index g of AccountNumbers and of myList describe the same account, since one loop fills
     * both; the item click handler relies on this to map a list position to an id.
     */
    String[] AccountNumbers;
    private List<AccountsBuilder> myList;
    TextView tvnumberaccount;
    TextView tvbalance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance);
        myList = new ArrayList<>();
        imgback = (ImageView) findViewById(R.id.imgback);
        tvnumberaccount = (TextView) findViewById(R.id.tvnumberaccount);
        tvbalance = (TextView) findViewById(R.id.tvbalance);
        layoutselectnumberaccount = (LinearLayout) findViewById(R.id.layoutselectnumberaccount);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutselectnumberaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.show();
            }
        });
        View dialogViewselectaccount = LayoutInflater.from(this).inflate(R.layout.alertselecttransfer, null);
        lstselectaccount = (ListView) dialogViewselectaccount.findViewById(R.id.lstselecttransfer);
        alertselectaccount = new AlertDialog.Builder(GetBalanceActivity.this, R.style.CustomDialog).setView(dialogViewselectaccount).create();
        // Touching outside does not close the dialog; only the close button or picking an account
        // does.
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseselecttransfer = (Button) dialogViewselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.cancel();
            }
        });
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                tvnumberaccount.setText(AccountNumbers[position]);
                // Cleared so the previous account's balance is not shown beside the new number
                // while the request runs.
                tvbalance.setText("");
                alertselectaccount.cancel();
                getremained(myList.get(position).GetAccount_ID().toString());
            }
        });
        myAccounts = new dbAccounts(GetBalanceActivity.this);
        // With no stored accounts the arrays stay empty and the dialog opens with no rows.
        Integer mycount = myAccounts.Count();
        AccountNumbers = new String[mycount];
        for (int g = 0; g < mycount; g++) {
            myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(g), myAccounts.tbl_Account_AccountNumber(g), myAccounts.tbl_Account_AccountType(g)));
            // The label is the type, then "*", then the number; type "A" with number "1001" gives
            // "A*1001".
            AccountNumbers[g] = myAccounts.tbl_Account_AccountType(g) + "*" + myAccounts.tbl_Account_AccountNumber(g);
        }
        lstselectaccount.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, AccountNumbers));
    }

    // Asks the server for the picked account's balance and shows it with digit grouping
    public void getremained(String accountId) {
        // A new client is built per request, with connect and read timeouts of 1000 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apiremained.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiremained restapietrofit = retrofit.create(Apiremained.class);
        // Carries the fixed first argument, the loan kind and the picked account id, all as text.
        Call<Remainedlist> callremained = restapietrofit.getRemained("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, accountId);
        callremained.enqueue(new Callback<Remainedlist>() {
            @Override
            public void onResponse(Call<Remainedlist> call, Response<Remainedlist> response) {
                // Only a successful reply with a non-blank result is shown; a missing or blank
                // result gives the same toast as a network failure.
                if (response.isSuccessful() && response.body().getResult() != null && !response.body().getResult().trim().isEmpty()) {
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // Locale.US gives comma separators and ASCII digits, and the pattern groups by
                    // three, so a result of "1234567" shows as "1,234,567 ریال".
                    formatter.applyPattern("#,###,###,###");
                    tvbalance.setText(formatter.format(Long.parseLong(response.body().getResult().trim())) + " ریال");
                } else {
                    Toast.makeText(GetBalanceActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Remainedlist> call, Throwable t) {
                // Network errors and timeouts end here with the same message as a bad reply.
                Toast.makeText(GetBalanceActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_LONG).show();
            }
        });
    }
}
