/*
 * Lets the user pick a date range, fetches their transfer requests from a web service and shows
 * them in a full-screen list dialog. onCreate fills both date fields with today's Persian date and
 * wires the date pickers. It also builds the account and status picker dialogs, the account one
 * from the local accounts table, and prepares the result dialog. Tapping the list button checks
 * the dates and reads the person id from the local person table, then starts NetCheck to open a
 * progress dialog and calls getTransferRequestList. Its Retrofit callback fills
 * transferRequestresultlistList and shows the result dialog, or shows a toast or a retry dialog,
 * and it dismisses the progress dialog held in the shared nDialog field.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as a SearchView query listener through the two query methods at the end, which normalise
 * the typed text before filtering havalehAdapter.
 */
public class ListRemittanceActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    ImageView imgback, imgfromdate, imgtodate;
    TextView tvfromdate, tvtodate, tvstatushavaleh, tvmessagehavaleh;
    Button btnlisthavaleh;
    LinearLayout layoutselectstatushavaleh;
    public AlertDialog.Builder alertDialogselectaccount,alertDialoglisthavaleh,alertDialogselectstatus;
    /**
     * myList and myListwithoutvaam are filled row by row from the accounts table in the same order
     * as AccountNumbers, so a list position in the account picker indexes myListwithoutvaam
     * directly.
     */
    private List<AccountsBuilder> myList,myListwithoutvaam;
    String[] AccountNumbers;
    public AlertDialog alertselectaccount,alertlisthavaleh,alertselectstatus;
    ListView lstselectaccount;
    /**
     * Set by the account picker: accountID_From holds the chosen account's id and accountID_To its
     * account number, both as strings.
     */
    String accountID_From = "", accountID_To = "";
    String accountCode = "";
    ListView lsthavaleh,lstselectstatus;
    private HavalehAdapter havalehAdapter;
    private ArrayAdapter selectaccountAdapter,selectstatusAdapter;
    ArrayList<Havalehlist> havalehlists;
    int flagstatus = -1;
    String straccountcode = "";
    /**
     * Starts as "0", which the list button treats as "no logged-in person" and refuses to request.
     */
    String personId = "0";
    private dbPerson myPerson;
    SearchView edsearch;
    String strsearch = "";
    Map<String, String> params = new HashMap<String, String>();
    String strmessage = "";
    /**
     * Created by NetCheck.onPreExecute and dismissed by every branch of the request callback, so
     * it must exist before any response arrives.
     */
    public ProgressDialog nDialog;
    RequestQueue r;
    RecyclerView recyclerview_remittance;
    /**
     * Shared between the request callback, which clears and refills it, and the remittance
     * adapter, which is built on it.
     */
    List<TransferRequestresultlist> transferRequestresultlistList;
    String responseXML;
    RecyclerViewRemittanceAdapter recyclerViewRemittanceListAdapter;
    AlertDialog dialogerrorserver;
    // Handler Creation
    private Handler mHandler;

    private RecyclerViewShowImageRemittanceAdapter recyclerViewShowImageRemittanceAdapter;
    ArrayList<String> showimageRemittanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_remittance);

        // Bound to the main looper, so anything posted to it runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        myList = new ArrayList<>();
        myListwithoutvaam = new ArrayList<>();
        AccountNumbers = null;

        transferRequestresultlistList = new ArrayList<>();
        imgback = findViewById(R.id.imgback);
        imgfromdate = findViewById(R.id.imgfromdate);
        imgtodate = findViewById(R.id.imgtodate);
        tvfromdate = findViewById(R.id.tvfromdate);
        tvtodate = findViewById(R.id.tvtodate);
        tvmessagehavaleh = findViewById(R.id.tvmessagehavaleh);
        btnlisthavaleh = findViewById(R.id.btnlisthavaleh);
        imgback.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                ListRemittanceActivity.this.finish();

            }

        });
        myPerson = new dbPerson(this);
        PersianCalendar persianCalendar = new PersianCalendar();
        // The four checks run in order and a later match overwrites an earlier one, so the text
        // always ends zero-padded. For month index 2 and day 5, the first sets Y/03/5, the second
        // Y/3/05 and the third Y/03/05. The month gets +1 because the code treats getPersianMonth
        // as zero-based.
        if ((persianCalendar.getPersianMonth() + 1) < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + "0" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + "0" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() < 10 && (persianCalendar.getPersianMonth() + 1) < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + "0" + (persianCalendar.getPersianMonth() + 1) + "/" + "0" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() >= 10 && (persianCalendar.getPersianMonth() + 1) >= 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay());
        }
        // The picker opens on today's date, and its callback applies the same overwrite-in-order
        // padding to the chosen date before writing it into the from field.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // For a picked month index 10 and day 5, only the second check matches and
                        // gives Y/11/05. For month index 2 and day 15, only the first matches and
                        // gives Y/03/15.
                        if ((monthOfYear + 1) < 10) {
                            tvfromdate.setText(year + "/" + "0" + (monthOfYear + 1) + "/" + dayOfMonth);
                        }

                        if (dayOfMonth < 10) {
                            tvfromdate.setText(year + "/" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                        }

                        if (dayOfMonth < 10 && (monthOfYear + 1) < 10) {
                            tvfromdate.setText(year + "/" + "0" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                        }
                        if (dayOfMonth >= 10 && (monthOfYear + 1) >= 10) {
                            tvfromdate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                        }
                    }
                },
                persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay()
        );
        final Boolean[] setdate = {true};
        imgfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the platform fragment manager, which this picker library's show method
                // takes.
                datePickerDialog.show((ListRemittanceActivity.this).getFragmentManager(), "tpd1");
            }


        });
        // Fills the to field with today's date using the same padding steps as the from field, so
        // by default both ends of the range are the same day.
        PersianCalendar persianCalendardate = new PersianCalendar();
        if ((persianCalendardate.getPersianMonth() + 1) < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + "0" + (persianCalendardate.getPersianMonth() + 1) + "/" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + (persianCalendardate.getPersianMonth() + 1) + "/" + "0" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() < 10 && (persianCalendardate.getPersianMonth() + 1) < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + "0" + (persianCalendardate.getPersianMonth() + 1) + "/" + "0" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() >= 10 && (persianCalendardate.getPersianMonth() + 1) >= 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + (persianCalendardate.getPersianMonth() + 1) + "/" + persianCalendardate.getPersianDay());
        }
        // Second picker for the to field; it differs from the first only in the TextView it writes
        // to.
        DatePickerDialog datePickerDialogdate = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        if ((monthOfYear + 1) < 10) {
                            tvtodate.setText(year + "/" + "0" + (monthOfYear + 1) + "/" + dayOfMonth);
                        }

                        if (dayOfMonth < 10) {
                            tvtodate.setText(year + "/" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                        }

                        if (dayOfMonth < 10 && (monthOfYear + 1) < 10) {
                            tvtodate.setText(year + "/" + "0" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                        }
                        if (dayOfMonth >= 10 && (monthOfYear + 1) >= 10) {
                            tvtodate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                        }
                    }
                },
                persianCalendardate.getPersianYear(),
                persianCalendardate.getPersianMonth(),
                persianCalendardate.getPersianDay()
        );
        imgtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePickerDialogdate.show((ListRemittanceActivity.this).getFragmentManager(), "tpd1");
            }


        });

        // Fresh lists and an empty label array are set up before loading, so with no stored
        // accounts the picker adapter still gets a non-null, zero-length array.
        myList = new ArrayList<>();
        AccountNumbers = new String[0];

        // Must run before the account adapter is created below, because ArrayAdapter is given the
        // AccountNumbers array as it stands at that moment.
        listnumberaccount();

        ////////////////////////////////alert for select account
        alertDialogselectaccount = new AlertDialog.Builder(ListRemittanceActivity.this, R.style.CustomDialog);
        LayoutInflater layoutInflaterShow = getLayoutInflater();
        View customLayout = layoutInflaterShow.inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(customLayout);


        // initialize listview
        lstselectaccount = customLayout.findViewById(R.id.lstselecttransfer);
        // create the dialog and bind it
        alertselectaccount = alertDialogselectaccount.create();

        // Only the close button or an item tap dismisses the account picker; touches outside are
        // ignored.
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseselecttransfer = (Button) customLayout.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectaccount.cancel();

            }
        });
        // Each row shows a "type*number" label built in listnumberaccount.
        selectaccountAdapter = new ArrayAdapter<String>(ListRemittanceActivity.this, android.R.layout.simple_list_item_1, AccountNumbers);
        lstselectaccount.setAdapter(selectaccountAdapter);
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Relies on myListwithoutvaam having the same order and length as AccountNumbers,
                // as both are filled in one loop.
                accountID_From = myListwithoutvaam.get(position).GetAccount_ID().toString();
                accountID_To=myListwithoutvaam.get(position).GetAccount_Number().toString();

                alertselectaccount.cancel();
            }
        });

        ////////////////////////////////select status alert
        alertDialogselectstatus = new AlertDialog.Builder(ListRemittanceActivity.this, R.style.CustomDialog);
        LayoutInflater layoutInflatstatus = getLayoutInflater();
        View customLayoutStatus = layoutInflatstatus.inflate(R.layout.alertselectstatus, null);
        alertDialogselectstatus.setView(customLayoutStatus);


        // initialize listview
        lstselectstatus = customLayoutStatus.findViewById(R.id.lstselectstatus);
        // create the dialog and bind it
        alertselectstatus = alertDialogselectstatus.create();

        alertselectstatus.setCanceledOnTouchOutside(false);
        Button btncloseselectstatus = (Button) customLayoutStatus.findViewById(R.id.btncloseselectstatus);
        btncloseselectstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectstatus.cancel();

            }
        });
        // Six fixed status labels, the first covering all remittances. An item tap only closes the
        // dialog, and nothing here records the choice.
        String[] statusArray = {"تمام حواله ها","درحال بررسی","تایید شده","ثبت سند","درحال ثبت سند","لغو شده"};
        selectstatusAdapter = new ArrayAdapter<String>(ListRemittanceActivity.this, android.R.layout.simple_list_item_1, statusArray);
        lstselectstatus.setAdapter(selectstatusAdapter);
        lstselectstatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                alertselectstatus.cancel();
            }
        });

        //////////////////////////////////////////load the transfer list and show it in a recyclerview dialog
        btnlisthavaleh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the previous message so each tap shows only the outcome of this attempt.
                tvmessagehavaleh.setText("");

                // Both dates start filled, so this mainly catches a field emptied some other way;
                // the request is not sent when either is blank.
                if (tvfromdate.getText().toString().equals("") || tvtodate.getText().toString().equals("")) {

                    tvmessagehavaleh.setText("کاربر گرامی تمام بخش ها باید مقدار داشته باشد.");
                } else {
                    transferRequestresultlistList.clear();
                    // Takes the id from the first person row. String concatenation turns a null id
                    // into the text "null", which is why the next check also compares against
                    // "null".
                    if (myPerson.Count() > 0) {
                        personId = "" + myPerson.tblPerson_ID(0);

                    }
                    // With no stored person, personId keeps its "0" default and the user gets a
                    // message to sign out fully and sign back in instead of a request.
                    if (personId == null || personId.equals("0") || personId.toLowerCase().equals("null")) {
                        tvmessagehavaleh.setText("");
                        tvmessagehavaleh.setText("برای مشاهده لیست حواله ها ،در صفحه اصلی از منوی بالا، تنظیمات،سپس خروج از حساب را انتخاب کنید تا کامل از حساب خود خارج شوید و دوباره وارد حساب شوید.");

                    } else {

                        // NetCheck runs first because execute calls onPreExecute right away on
                        // this thread, which sets nDialog before getTransferRequestList's callback
                        // can dismiss it.
                        new NetCheck().execute();
                        getTransferRequestList();

                    }


                }
            }

        });
        // Uses a no-action-bar device theme so the result list fills the screen rather than
        // appearing as a small dialog.
        alertDialoglisthavaleh = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater layoutInflaterhavaleh = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customLayouthavaleh = layoutInflaterhavaleh.inflate(R.layout.alertlisthavaleh, null);
        alertDialoglisthavaleh.setView(customLayouthavaleh);
        alertlisthavaleh = alertDialoglisthavaleh.create();
        // Removes the window title bar; it is requested here, before the dialog is first shown.
        alertlisthavaleh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerview_remittance = customLayouthavaleh.findViewById(R.id.recyclerview_remittance);

        ImageView imgbacklisthavaleh = customLayouthavaleh.findViewById(R.id.imgbacklisthavaleh);
        imgbacklisthavaleh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertlisthavaleh.dismiss();
            }
        });

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Fills the account lists and the "type*number" labels from the local accounts table
    private void listnumberaccount() {

        // Reads the accounts table through index-based getters; n rows give n entries in each list
        // and n labels.
        dbAccounts myAccounts = new dbAccounts(this);
        int i = 0, j = 0, k = 0;
        int n = myAccounts.Count();

        // On the last pass (i == n - 1) the inner block sizes AccountNumbers to k, which equals n,
        // then clears myList and re-reads every row. The inner loop reuses i and leaves it at n,
        // which ends the outer loop. For n = 3, the outer loop adds rows 0 to 2, and at i = 2 the
        // array gets 3 slots refilled from rows 0 to 2. For n = 0 nothing runs and the arrays stay
        // empty.
        for (i = 0; i < n; i++) {

            myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(i), myAccounts.tbl_Account_AccountNumber(i), myAccounts.tbl_Account_AccountType(i)));
            k = k + 1;

            if (i == n - 1) {
                AccountNumbers = new String[k];
                myList.clear();
                for (i = 0; i < n; i++) {

                    myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(i), myAccounts.tbl_Account_AccountNumber(i), myAccounts.tbl_Account_AccountType(i)));
                    myListwithoutvaam.add(new AccountsBuilder(myAccounts.tblAccount_ID(i), myAccounts.tbl_Account_AccountNumber(i), myAccounts.tbl_Account_AccountType(i)));
                    // The label joins the account type and number with "*", and it is the text
                    // shown in the account picker.
                    AccountNumbers[j] = myAccounts.tbl_Account_AccountType(i) + "*" + myAccounts.tbl_Account_AccountNumber(i);
                    j = j + 1;
                }
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void getTransferRequestList() {

        // Builds a new client and service on every call, with connect and read timeouts of 1000
        // seconds each, so a slow server keeps the progress dialog open a long time.
        final OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        final ApiTransferRequest apiService = new Retrofit.Builder().baseUrl(ApiTransferRequest.Base_Url).client(okClient).addConverterFactory(GsonConverterFactory.create()).build().create(ApiTransferRequest.class);
        Log.e(" person id 001: ", personId);
        // Sends the loan kind, person id and the two date strings exactly as shown in the text
        // fields, in the padded year/month/day form.
        Call<TransferRequestlist> call_service = apiService.getTransferRequest("YOUR_API_PASSWORD", AppInformation.LoanKind + "", personId, tvfromdate.getText().toString(), tvtodate.getText().toString()


        );

        call_service.enqueue(new Callback<TransferRequestlist>() {

            @Override
            public void onResponse(Call<TransferRequestlist> call, Response<TransferRequestlist> response) {
                // Retrofit delivers this on the main thread; the finishing check stops dialogs and
                // toasts from being shown on an activity that is closing.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    TransferRequestlist transferRequestlist = response.body();
                    transferRequestresultlistList.clear();

                    // Replaces null header fields with empty strings so later reads of them return
                    // text rather than null.
                    if (transferRequestlist.getId() == null) {
                        transferRequestlist.setId("");
                    }
                    if (transferRequestlist.getDateTime() == null) {
                        transferRequestlist.setDateTime("");
                    }
                    if (transferRequestlist.getStatus() == null) {
                        transferRequestlist.setStatus("");
                    }
                    if (transferRequestlist.getKind() == null) {
                        transferRequestlist.setKind("");
                    }
                    if (transferRequestlist.getError() == null) {
                        transferRequestlist.setError("");
                    }

                    if (transferRequestlist.getResult() == null) {
                        transferRequestlist.setResult(null);
                    }


                    // A null result and an empty result both give the same toast and close the
                    // progress dialog; only a non-empty result opens the list dialog.
                    if (transferRequestlist.getResult() != null) {
                        if (transferRequestlist.getResult().size() == 0) {
                            showErrorAlert("اطلاعاتی یافت نشد");
                            nDialog.dismiss();

                        } else {


                            // Each item has every null string field replaced by "" before it is
                            // copied into a new object, so the adapter never sees null text.
                            for (TransferRequestresultlist bindingDataresult : transferRequestlist.getResult()) {

                                if (bindingDataresult.getId() == null) {
                                    bindingDataresult.setId("");
                                }
                                if (bindingDataresult.getTblAccount_ID() == null) {
                                    bindingDataresult.setTblAccount_ID("");
                                }
                                if (bindingDataresult.getTblAccount_Code() == null) {
                                    bindingDataresult.setTblAccount_Code("");
                                }

                                if (bindingDataresult.getCardNumber() == null) {
                                    bindingDataresult.setCardNumber("");
                                }
                                if (bindingDataresult.getIban() == null) {
                                    bindingDataresult.setIban("");
                                }
                                if (bindingDataresult.getDepositNumber() == null) {
                                    bindingDataresult.setDepositNumber("");
                                }

                                if (bindingDataresult.getDepositOwner() == null) {
                                    bindingDataresult.setDepositOwner("");
                                }

                                if (bindingDataresult.getAmount() == null) {
                                    bindingDataresult.setAmount("");
                                }
                                if (bindingDataresult.getBankName() == null) {
                                    bindingDataresult.setBankName("");
                                }
                                if (bindingDataresult.getDate() == null) {
                                    bindingDataresult.setDate("");
                                }

                                if (bindingDataresult.getTime() == null) {
                                    bindingDataresult.setTime("");
                                }
                                if (bindingDataresult.getDescription() == null) {
                                    bindingDataresult.setDescription("");
                                }

                                if (bindingDataresult.getIdPey() == null) {
                                    bindingDataresult.setIdPey("");
                                }

                                if (bindingDataresult.getStatus() == null) {
                                    bindingDataresult.setStatus("");
                                }
                                if (bindingDataresult.getType() == null) {
                                    bindingDataresult.setType("");
                                }
                                if (bindingDataresult.getTransferRequestBank_ID() == null) {
                                    bindingDataresult.setTransferRequestBank_ID("");
                                }

                                // The constructor arguments follow the getter order shown, id
                                // first and transfer-request bank id last; a change to the
                                // constructor's order must be matched here.
                                transferRequestresultlistList.add(new TransferRequestresultlist(bindingDataresult.getId(), bindingDataresult.getTblAccount_ID(), bindingDataresult.getTblAccount_Code(), bindingDataresult.getCardNumber(), bindingDataresult.getIban(),
                                        bindingDataresult.getDepositNumber(), bindingDataresult.getDepositOwner(), bindingDataresult.getAmount(), bindingDataresult.getBankName(), bindingDataresult.getDate(),
                                        bindingDataresult.getTime(), bindingDataresult.getDescription(), bindingDataresult.getIdPey(), bindingDataresult.getStatus(), bindingDataresult.getType(),
                                        bindingDataresult.getTransferRequestBank_ID()));
                            }//end for


                            // A new adapter is made on each successful load over the shared list,
                            // which was cleared before filling, so old results do not remain.
                            recyclerViewRemittanceListAdapter = new RecyclerViewRemittanceAdapter(ListRemittanceActivity.this, transferRequestresultlistList);
                            // A grid with one column behaves as a plain vertical list.
                            recyclerview_remittance.setLayoutManager(new GridLayoutManager(ListRemittanceActivity.this, 1));
                            recyclerview_remittance.setAdapter(recyclerViewRemittanceListAdapter);

                            // The progress dialog is dismissed right after the list dialog opens,
                            // so both are briefly on screen together.
                            alertlisthavaleh.show();
                            nDialog.dismiss();



                        }

                    } else {
                        showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();

                    }

                } else {

                    // A non-2xx response is treated like a network failure: the progress dialog
                    // closes and a retry dialog opens.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListRemittanceActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    // Retry repeats the same pair of steps as the list button, NetCheck and then
                    // the request, so nDialog is recreated before the new callback dismisses it.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getTransferRequestList();

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();
                    // Made non-cancelable after show, so the user has to tap one of the two
                    // buttons to leave it.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<TransferRequestlist> call, Throwable t) {
                // Called for I/O errors and timeouts; it gives the same retry dialog as an
                // unsuccessful response.
                if (isFinishing()) return;

                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(ListRemittanceActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getTransferRequestList();

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();

                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }/////////////////////////////////////////////////////////////////////////////////////
    /**
     * Used only for its onPreExecute, which opens the progress dialog. doInBackground does no
     * work, and the task does not close the dialog; the request callback does that.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made on each run and stored in the shared field, replacing whatever
            // the field held before.
            nDialog = new ProgressDialog(ListRemittanceActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can still dismiss it, while touches outside cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        String newquery = query;

        // Maps Persian digits, the Arabic thousands separator and the minus sign to ASCII so typed
        // text can match stored numbers, amounts and dashes. For example, "۱۲۳" becomes "123".
        newquery = newquery.replace("۰", "0");
        newquery = newquery.replace("۱", "1");
        newquery = newquery.replace("۲", "2");
        newquery = newquery.replace("۳", "3");
        newquery = newquery.replace("۴", "4");
        newquery = newquery.replace("۵", "5");
        newquery = newquery.replace("۶", "6");
        newquery = newquery.replace("۷", "7");
        newquery = newquery.replace("۸", "8");
        newquery = newquery.replace("۹", "9");
        newquery = newquery.replace("٬", ",");
        newquery = newquery.replace("−", "-");

        // Returns false afterwards, so the SearchView also applies its default handling.
        havalehAdapter.filter(newquery);


        return false;
    }
    /**
     * Shows the message through a custom toast layout rather than a dialog, so it disappears on
     * its own after the short duration.
     */
    public void showErrorAlert(String msg) {
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = getLayoutInflater();

        View customToastroot = layoutInflater.inflate(R.layout.activity_error_message, null);
        TextView tvmessage = customToastroot.findViewById(R.id.activity_error_message_txt);
        tvmessage.setText(msg);
        Toast customtoast = new Toast(context);

        customtoast.setView(customToastroot);
        // Centred, then shifted 200 pixels down from the centre.
        customtoast.setGravity(Gravity.CENTER, 0, 200);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.show();
    }/////////////////////////////////////////////////////////////////////////////////
}
