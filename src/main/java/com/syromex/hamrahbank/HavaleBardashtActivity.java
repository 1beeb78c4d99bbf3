/*
 * Loads the person's transfer requests for the last month, keeps those of one type, and lets the
 * user send a new one through a form dialog. onCreate reads the person id from dbPerson, computes
 * the Shamsi date range, starts the list request and builds two dialogs: the form and an account
 * picker that fills AccountIDFrom and AccountCodeFrom. insertBardasht validates the form and hands
 * a GetTransferRequest to insertTransferRequest, which closes the form and reloads the list with
 * the same range once the server accepts. A network failure opens a dialog that can rerun the
 * failed call.
 */
package com.syromex.hamrahbank;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The withdrawal twin of HavaleVarizActivity: lists this person's type "0" transfer requests and
 * posts new ones with type 0, from one of the person's accounts to a destination the user types.
 */
public class HavaleBardashtActivity extends AppCompatActivity {
    /**
     * Set together only by the account picker; insertBardasht takes a non-empty picker label as
     * proof that these hold a current pick.
     */
    String AccountIDFrom,AccountCodeFrom;
    /**
     * Stays null when dbPerson holds no row, and is then passed as is to the list request.
     */
    String personId;
    /**
     * Filled once in onCreate and reused by every later reload, so the range does not move while
     * the screen stays open.
     */
    String dateShamsiCurrent="",dateShamsiCurrentmoremonth="";
    dbPerson myPerson;
    List<AccountsBuilder> myList;
    List<TransferRequestresultlist> transferRequestresultlistList;
    RecyclerView recyclerViewHavaleBardasht;
    /**
     * Shared by both requests; each call replaces it with its own progress dialog, and that call's
     * callback dismisses it.
     */
    ProgressDialog nDialog;
    AlertDialog alertaddbardasht,alertselectaccount;
    TextView tvaccountbardasht;
    EditText edcardbardasht,edshebabardasht,edaccountbardasht,ednamebardasht,edbanknamebardasht,edamountbardasht,eddescriptionbardasht;
    ListView lstselectaccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havale_bardasht);

        TextView tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText("درخواست حواله برداشت");
        recyclerViewHavaleBardasht = findViewById(R.id.recyclerview_remittancebardasht);
        findViewById(R.id.imgbackremittancebardasht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvtabvariz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here makes the two tabs replace each other instead of stacking on the
                // back stack.
                startActivity(new Intent(HavaleBardashtActivity.this, HavaleVarizActivity.class));
                finish();
            }
        });

        // The list range runs from one month back up to today, as in HavaleVarizActivity.
        HavaleVarizActivity.Utilities utilities = new HavaleVarizActivity.Utilities();
        Calendar cal = Calendar.getInstance();
        dateShamsiCurrent = utilities.getCurrentShamsidate(cal.getTime());
        // Calendar.add clamps the day, so from 31 March this gives 28 or 29 February rather than
        // spilling into March.
        cal.add(Calendar.MONTH, -1);
        dateShamsiCurrentmoremonth = utilities.getCurrentShamsidate(cal.getTime());

        transferRequestresultlistList = new ArrayList<>();
        myPerson = new dbPerson(HavaleBardashtActivity.this);
        if (myPerson.Count() > 0) {
            // Only the first local person row is used.
            personId = myPerson.tblPerson_ID(0)+"";
        }
        getTransferRequestList(dateShamsiCurrentmoremonth,dateShamsiCurrent);

        View vselectaccount = getLayoutInflater().inflate(R.layout.alertselecttransfer, null);
        alertselectaccount = new AlertDialog.Builder(this, R.style.CustomDialog).setView(vselectaccount).create();
        // Outside taps do not close the picker; the close button or a pick does.
        alertselectaccount.setCanceledOnTouchOutside(false);
        lstselectaccount = vselectaccount.findViewById(R.id.lstselecttransfer);
        Button btncloseaccount = vselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.cancel();
            }
        });
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes myList directly, which holds because listnumberaccount fills
                // myList and the adapter rows in one loop, in the same order.
                AccountIDFrom = myList.get(position).GetAccount_ID().toString();
                AccountCodeFrom = myList.get(position).GetAccount_Number();
                // The label also serves as the "account chosen" flag that insertBardasht checks.
                tvaccountbardasht.setText(parent.getItemAtPosition(position).toString());
                alertselectaccount.cancel();
            }
        });

        View vaddbardasht = getLayoutInflater().inflate(R.layout.alertaddbardasht, null);
        alertaddbardasht = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar).setView(vaddbardasht).create();
        alertaddbardasht.setCanceledOnTouchOutside(false);
        tvaccountbardasht = vaddbardasht.findViewById(R.id.tvaccountbardasht);
        edcardbardasht = vaddbardasht.findViewById(R.id.edcardbardasht);
        edshebabardasht = vaddbardasht.findViewById(R.id.edshebabardasht);
        edaccountbardasht = vaddbardasht.findViewById(R.id.edaccountbardasht);
        ednamebardasht = vaddbardasht.findViewById(R.id.ednamebardasht);
        edbanknamebardasht = vaddbardasht.findViewById(R.id.edbanknamebardasht);
        edamountbardasht = vaddbardasht.findViewById(R.id.edamountbardasht);
        eddescriptionbardasht = vaddbardasht.findViewById(R.id.eddescriptionbardasht);
        vaddbardasht.findViewById(R.id.imgexitaddbardasht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertaddbardasht.cancel();
            }
        });
        vaddbardasht.findViewById(R.id.layoutselectaccountbardasht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every open, so it reflects the local accounts at that
                // moment.
                listnumberaccount();
                alertselectaccount.show();
            }
        });
        vaddbardasht.findViewById(R.id.btninsertbardasht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertBardasht();
            }
        });

        findViewById(R.id.layoutaddbardasht).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every new request starts from an empty form and forces a new account pick.
                tvaccountbardasht.setText("");
                for (EditText ed : new EditText[]{edcardbardasht,edshebabardasht,edaccountbardasht,ednamebardasht,edbanknamebardasht,edamountbardasht,eddescriptionbardasht}) {
                    ed.setText("");
                }
                alertaddbardasht.show();
            }
        });
    }

    /**
     * Fills myList and the picker from the local accounts in the same order; each entry reads
     * "type*number".
     */
    private void listnumberaccount() {
        dbAccounts myAccounts = new dbAccounts(HavaleBardashtActivity.this);
        myList = new ArrayList<>();
        List<String> accountNumbers = new ArrayList<>();
        // Count() is read on each pass; with no accounts both lists stay empty and the picker
        // shows no rows.
        for (int counter = 0; counter < myAccounts.Count(); counter++) {
            myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(counter), myAccounts.tbl_Account_AccountNumber(counter), myAccounts.tbl_Account_AccountType(counter)));
            accountNumbers.add(myAccounts.tbl_Account_AccountType(counter) + "*" + myAccounts.tbl_Account_AccountNumber(counter));
        }
        lstselectaccount.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers));
    }

    /**
     * Checks run in this order: account pick, then name and amount, then amount parsing; the first
     * failure shows a toast and nothing is sent.
     */
    private void insertBardasht() {
        if (tvaccountbardasht.getText().toString().equals("")) {
            Toast.makeText(HavaleBardashtActivity.this, "کاربر گرامی یک شماره حساب انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ednamebardasht.getText().toString().trim().equals("") || edamountbardasht.getText().toString().trim().equals("")) {
            Toast.makeText(HavaleBardashtActivity.this, "کاربر گرامی فیلد نام و مبلغ نباید خالی باشد", Toast.LENGTH_SHORT).show();
            return;
        }
        int allamount;
        try {
            // After PublicMethods.ToEnglishNumber the commas are dropped, so a converted
            // "1,500,000" parses to 1500000; text above 2147483647, or with any other character,
            // throws and is reported as invalid.
            allamount = Integer.parseInt(PublicMethods.ToEnglishNumber(edamountbardasht.getText().toString().trim()).replace(",",""));
        } catch (NumberFormatException e) {
            Toast.makeText(HavaleBardashtActivity.this, "کاربر گرامی مبلغ وارد شده معتبر نیست", Toast.LENGTH_SHORT).show();
            return;
        }
        // Local time on a 24-hour clock, for example "14:05"; the date sent with it comes from the
        // same Utilities helper as the list range.
        @SuppressLint("SimpleDateFormat") String time = new SimpleDateFormat("HH:mm").format(new Date());
        // The leading 0 is the type the list filter keeps, so a request sent from here matches
        // that filter on reload.
        GetTransferRequest getTransferRequest = new GetTransferRequest(0,AccountIDFrom,AccountCodeFrom,
                edcardbardasht.getText().toString().trim(),edshebabardasht.getText().toString().trim(),edaccountbardasht.getText().toString().trim(),
                ednamebardasht.getText().toString().trim(),allamount,edbanknamebardasht.getText().toString().trim(),
                new HavaleVarizActivity.Utilities().getCurrentShamsidate(new Date()),time,eddescriptionbardasht.getText().toString().trim(),
                "",0,0,"","");
        insertTransferRequest(getTransferRequest);
    }

    /**
     * Builds a new Retrofit for each request; the Gson converter turns the JSON body into the
     * reply classes.
     */
    private Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * Shows a progress dialog, requests the range fromDate to toDate and rebuilds the adapter from
     * the result; a retry reuses the same dates.
     */
    public void getTransferRequestList(final String fromDate, final String toDate) {
        nDialog = ProgressDialog.show(this, "بررسی اتصال به اینترنت", "در حال بارگذاری...");
        ApiTransferRequest apiTransferRequest = retrofit(ApiTransferRequest.Base_Url).create(ApiTransferRequest.class);
        apiTransferRequest.getTransferRequest("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",personId,fromDate,toDate).enqueue(new Callback<TransferRequestlist>() {
            @Override
            public void onResponse(Call<TransferRequestlist> call, Response<TransferRequestlist> response) {
                nDialog.dismiss();
                if (!response.isSuccessful()) {
                    showServerError(new Runnable() {
                        public void run() {
                            getTransferRequestList(fromDate,toDate);
                        }
                    });
                    return;
                }
                // Cleared before refilling so a reload does not append to the previous rows.
                transferRequestresultlistList.clear();
                if (response.body().getResult() != null) {
                    for (TransferRequestresultlist row : response.body().getResult()) {
                        // The type is trimmed first, so " 0 " is kept, while "1" or a null type is
                        // dropped.
                        if (row.getType() != null && row.getType().trim().equals("0")) {
                            transferRequestresultlistList.add(row);
                        }
                    }
                }
                // A one-column grid; the layout manager and adapter are replaced on every load.
                recyclerViewHavaleBardasht.setLayoutManager(new GridLayoutManager(HavaleBardashtActivity.this,1));
                recyclerViewHavaleBardasht.setAdapter(new RecyclerViewRemittanceAdapter(HavaleBardashtActivity.this,transferRequestresultlistList));
                // An empty result still installs the empty adapter, so the old rows disappear
                // before the notice shows.
                if (transferRequestresultlistList.isEmpty()) {
                    showErrorAlert("اطلاعاتی یافت نشد");
                }
            }
            @Override
            public void onFailure(Call<TransferRequestlist> call, Throwable t) {
                nDialog.dismiss();
                showServerError(new Runnable() {
                    public void run() {
                        getTransferRequestList(fromDate,toDate);
                    }
                });
            }
        });
    }

    /**
     * A positive numeric id in the result means the request was accepted.
     */
    public void insertTransferRequest(final GetTransferRequest getTransferRequest) {
        nDialog = ProgressDialog.show(this, "بررسی اتصال به اینترنت", "در حال بارگذاری...");
        ApiInsertTransferRequest apiInsertTransferRequest = retrofit(ApiInsertTransferRequest.Base_Url).create(ApiInsertTransferRequest.class);
        apiInsertTransferRequest.getRemittance("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",getTransferRequest).enqueue(new Callback<InsertTransferRequestlist>() {
            @Override
            public void onResponse(Call<InsertTransferRequestlist> call, Response<InsertTransferRequestlist> response) {
                nDialog.dismiss();
                // An HTTP error ends with a notice and no retry, unlike a network failure below.
                if (!response.isSuccessful()) {
                    showErrorAlert("حواله شما ثبت نشد");
                    return;
                }
                long requestId = 0;
                try {
                    // A null or non-numeric result throws, leaving requestId at 0, which takes the
                    // failure branch; "57" gives 57 and counts as accepted.
                    requestId = Long.parseLong(response.body().getResult());
                } catch (Exception e) {
                }
                if (requestId > 0) {
                    Toast.makeText(HavaleBardashtActivity.this, "کاربر گرامی حواله برداشت ثبت شد", Toast.LENGTH_SHORT).show();
                    alertaddbardasht.dismiss();
                    // Reloads with the range fixed in onCreate.
                    getTransferRequestList(dateShamsiCurrentmoremonth,dateShamsiCurrent);
                } else {
                    Toast.makeText(HavaleBardashtActivity.this, "متاسفانه حواله شما ثبت نشد", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<InsertTransferRequestlist> call, Throwable t) {
                nDialog.dismiss();
                showServerError(new Runnable() {
                    public void run() {
                        // Resends the same request object, so the form values from the first tap
                        // are used.
                        insertTransferRequest(getTransferRequest);
                    }
                });
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it; the negative button has no
     * listener and only dismisses, while the positive one runs retry, which opens a new progress
     * dialog.
     */
    private void showServerError(final Runnable retry) {
        AlertDialog dialogerrorserver = new AlertDialog.Builder(HavaleBardashtActivity.this)
                .setTitle("اخطار").setMessage("مشکل در اتصال به سرور")
                .setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        retry.run();
                    }
                })
                .setNegativeButton("مایل نیستم", null)
                .setCancelable(false)
                .create();
        dialogerrorserver.setCanceledOnTouchOutside(false);
        dialogerrorserver.show();
    }

    /**
     * Shows message in a toast with a custom layout, centred and offset by 200 on the y axis.
     */
    public void showErrorAlert(String message) {
        View layout = getLayoutInflater().inflate(R.layout.activity_error_message, null);
        TextView textViewMessageText = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        textViewMessageText.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
