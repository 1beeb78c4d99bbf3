package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawfromaccountActivity extends AppCompatActivity {

    private static List<AccountsBuilder> myList;
    private static List<AccountsBuilder> myListwithoutvaam;
    static String[] AccountNumbers;

    public static AlertDialog alertwithdraw4;
    static TextView tvinfoshebacardwithdrawalert4;
    AlertDialog dialogerrorserver;

    static String strnametransfer;
    static String strshebatransfer;

    /**
     * Shows the message in a custom toast view, centred and shifted 200 pixels down.
     */
    public void showErrorAlert(String strMessage) {
        getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.activity_error_message, null);
        TextView mGeneratedPasswordTV = toastView.findViewById(R.id.activity_error_message_txt);
        mGeneratedPasswordTV.setText(strMessage);
        final Toast toast = new Toast(WithdrawfromaccountActivity.this);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    public ProgressDialog nDialog;

    /**
     * Fills the static account lists from the local table. AccountNumbers only gets rows whose
     * type is not "وام", in the form type + "*" + number, and its order matches myListwithoutvaam.
     */
    private void listnumberaccount() {
        dbAccounts dbaccounts = new dbAccounts(WithdrawfromaccountActivity.this);
        Integer count = dbaccounts.Count();
        int counterwithoutvaam = 0;
        int accountIndex = 0;
        for (int i = 0; i < count; i++) {
            myList.add(new AccountsBuilder(dbaccounts.tblAccount_ID(i), dbaccounts.tbl_Account_AccountNumber(i), dbaccounts.tbl_Account_AccountType(i)));
            if (!dbaccounts.tbl_Account_AccountType(i).toString().equals("وام"))
                counterwithoutvaam++;

            // The lists and the array are built on the last pass, once the count of non-"وام" rows
            // is known, because the array size must be fixed first. For example, 3 rows with one
            // "وام" give 2 entries such as "type*number". With 0 rows the loop never runs, so
            // AccountNumbers keeps whatever it held before.
            if (i == count - 1) {
                AccountNumbers = new String[counterwithoutvaam];
                // Empties the rows added by the earlier passes, so myList ends with exactly count
                // entries and no duplicates.
                myList.clear();
                for (int j = 0; j < count; j++) {
                    myList.add(new AccountsBuilder(dbaccounts.tblAccount_ID(j), dbaccounts.tbl_Account_AccountNumber(j), dbaccounts.tbl_Account_AccountType(j)));
                    if (!dbaccounts.tbl_Account_AccountType(j).toString().equals("وام")) {
                        myListwithoutvaam.add(new AccountsBuilder(dbaccounts.tblAccount_ID(j), dbaccounts.tbl_Account_AccountNumber(j), dbaccounts.tbl_Account_AccountType(j)));
                        AccountNumbers[accountIndex] = dbaccounts.tbl_Account_AccountType(j) + "*" + dbaccounts.tbl_Account_AccountNumber(j);
                        accountIndex++;
                    }
                }
            }
        }
    }

    static TextView tvremaindwithdrawalert1;

    /**
     * Asks the server for the balance of the given account and writes it into
     * tvremaindwithdrawalert1. That view and nDialog must already be set, because every callback
     * path dismisses nDialog.
     */
    public void getremained(final String strNo) {
        // Timeouts of 1000 seconds mean a stalled connection keeps the progress dialog up for a
        // long time before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Apiremained.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Apiremained apiremained = retrofit.create(Apiremained.class);
        Call<Remainedlist> call = apiremained.getRemained("API_PASSWORD_PLACEHOLDER", "" + AppInformation.LoanKind, strNo);
        call.enqueue(new Callback<Remainedlist>() {
            @Override
            public void onResponse(Call<Remainedlist> call, Response<Remainedlist> response) {
                if (response.isSuccessful()) {
                    Remainedlist remainedlist = response.body();
                    // Null fields are replaced with empty strings so the string checks below do
                    // not throw.
                    if (remainedlist.getId() == null)
                        remainedlist.setId("");
                    if (remainedlist.getDateTime() == null)
                        remainedlist.setDateTime("");
                    if (remainedlist.getStatus() == null)
                        remainedlist.setStatus("");
                    if (remainedlist.getKind() == null)
                        remainedlist.setKind("");
                    if (remainedlist.getError() == null)
                        remainedlist.setError("");
                    if (remainedlist.getResult() == null)
                        remainedlist.setResult("");

                    if (remainedlist.getResult() != null) {
                        String trueRemindText = "0";
                        // An empty or blank result is shown as "0". Otherwise the trimmed value is
                        // formatted by SeperateString.
                        if (!remainedlist.getResult().trim().toString().equals("")) {
                            trueRemindText = PublicMethods.SeperateString(remainedlist.getResult().toString().trim());
                        }
                        tvremaindwithdrawalert1.setText(trueRemindText);
                    } else {
                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        tvremaindwithdrawalert1.setText("0");
                        showErrorAlert("موجودی یافت نشد");
                    }
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);

                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        // Retry checks the network and then sends the same request again with the
                        // same account number.
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getremained(strNo);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // The dialog cannot be dismissed by the back key or an outside touch, so the
                    // user must choose retry or cancel.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Remainedlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getremained(strNo);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }


    /**
     * Looks up the owners of the given IBAN and shows alertwithdraw4 with the owner name.
     * alertwithdraw4, tvinfoshebacardwithdrawalert4 and nDialog must already be set, because the
     * callback uses them directly.
     */
    void validationInquiryIBAN(final String Sheba) {
        // Cleared before the request, so a failed, pending or ownerless inquiry leaves both values
        // empty.
        strshebatransfer = "";
        strnametransfer = "";
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiInquiryIBAN.Base_Url).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiInquiryIBAN apiInquiryIBAN = retrofit.create(ApiInquiryIBAN.class);
        Call<InquiryIBANlist> call = apiInquiryIBAN.getInquiryIBAN("API_PASSWORD_PLACEHOLDER", "" + AppInformation.LoanKind, Sheba);
        call.enqueue(new Callback<InquiryIBANlist>() {
            @Override
            public void onResponse(Call<InquiryIBANlist> call, Response<InquiryIBANlist> response) {
                Log.e("get card number 2: ", response.toString());
                if (response.isSuccessful()) {
                    InquiryIBANlist inquiryIBANlist = response.body();
                    // Null text fields become empty strings so the later trim calls and name
                    // concatenation do not throw.
                    if (inquiryIBANlist.getId() == null)
                        inquiryIBANlist.setId("");
                    if (inquiryIBANlist.getDateTime() == null)
                        inquiryIBANlist.setDateTime("");
                    if (inquiryIBANlist.getStatus() == null)
                        inquiryIBANlist.setStatus("");
                    if (inquiryIBANlist.getKind() == null)
                        inquiryIBANlist.setKind("");
                    if (inquiryIBANlist.getError() == null)
                        inquiryIBANlist.setError("");
                    if (inquiryIBANlist.getResult() == null)
                        inquiryIBANlist.setResult(null);

                    // A missing result object means the server did not recognise the IBAN, and the
                    // user is told the number is wrong.
                    if (inquiryIBANlist.result != null) {
                        InquiryIBANresultlist inquiryIBANresultlist = inquiryIBANlist.getResult();
                        if (inquiryIBANresultlist.get_IBAN() == null)
                            inquiryIBANresultlist.set_IBAN("");
                        if (inquiryIBANresultlist.getBankName() == null)
                            inquiryIBANresultlist.setBankName("");
                        if (inquiryIBANresultlist.getDeposit() == null)
                            inquiryIBANresultlist.setDeposit("");
                        if (inquiryIBANresultlist.getDepositDescription() == null)
                            inquiryIBANresultlist.setDepositDescription("");
                        if (inquiryIBANresultlist.getDepositStatus() == null)
                            inquiryIBANresultlist.setDepositStatus("");
                        if (inquiryIBANresultlist.getErrorDescription() == null)
                            inquiryIBANresultlist.setErrorDescription("");
                        if (inquiryIBANresultlist.getDepositOwners() == null)
                            inquiryIBANresultlist.setDepositOwners(null);

                        if (inquiryIBANresultlist.getDepositOwners() != null) {
                            ArrayList<depositOwnersresultlist> depositOwnersresultlists = inquiryIBANresultlist.getDepositOwners();

                            if (depositOwnersresultlists.size() != 0) {
                                // Each owner overwrites the label and the stored name, so with
                                // several owners the last one wins. An empty owner list shows
                                // neither an error nor the dialog.
                                for (depositOwnersresultlist depositOwnersresultlist : depositOwnersresultlists) {

                                    if (depositOwnersresultlist.getFirstName() == null)
                                        depositOwnersresultlist.setFirstName("");
                                    if (depositOwnersresultlist.getLastName() == null)
                                        depositOwnersresultlist.setLastName("");

                                    // Shows the full name as it came from the server. The stored
                                    // name below uses trimmed parts instead.
                                    tvinfoshebacardwithdrawalert4.setText(depositOwnersresultlist.getFirstName() + " " + depositOwnersresultlist.getLastName());
                                    alertwithdraw4.show();

                                    // The stored values are set only here, after an owner was
                                    // found, and always in pairs.
                                    strshebatransfer = Sheba;
                                    strnametransfer = depositOwnersresultlist.getFirstName().toString().trim() + " " + depositOwnersresultlist.getLastName().toString().trim();
                                }
                            }
                        } else
                            showErrorAlert("شماره شبا اشتباه می باشد");
                    } else {
                        showErrorAlert("شماره شبا اشتباه می باشد");
                    }
                    nDialog.dismiss();
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            // Retry sends the same IBAN again. The check above clears the stored
                            // name and IBAN first.
                            validationInquiryIBAN(Sheba);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<InquiryIBANlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        validationInquiryIBAN(Sheba);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

}
