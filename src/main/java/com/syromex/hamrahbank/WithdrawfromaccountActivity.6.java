package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen that runs a withdrawal to the target held in strshebatransfer and strnametransfer. The
 * static fields below are shared by every instance of this class, so a new instance sees the
 * values left by the last one.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {

    public ProgressDialog nDialog;
    AlertDialog dialogerrorserver;
    static String strshebatransfer;
    static String strnametransfer;

    static String AccountCodeFrom;

    static String AccountIDFrom;


    static dbPerson myPerson;


    LinearLayout layoutwithdraw;


    EditText edamountwithdrawalert4;
    EditText eddescriptionwithdrawalert5;



    static TextView tvmsgalertsuccess;
    static TextView tvnameloanalertsuccess;
    static TextView tvnumreceivealertsuccess;
    static TextView tvnamereceivealertsuccess;


    static TextView tvnumsenderalertsuccess;
    static TextView tvnamesenderalertsuccess;
    static TextView tvamountalertsuccess;
    static TextView tvdescriptionalertsuccess;
    static TextView tvidalertsuccess;
    static TextView tvtracenumalertsuccess;


    static TextView tvaccountnumsenderalertsuccess;
    static TextView tvaccountnumreceivealertsuccess;
    static TextView tvbanknamesenderalertsuccess;
    static TextView tvbanknamereceivealertsuccess;

    public static AlertDialog alertwithdraw1;
    public static AlertDialog alertwithdraw2;
    public static AlertDialog alertwithdraw3;
    public static AlertDialog alertwithdraw4;
    public static AlertDialog alertwithdraw5;
    public static AlertDialog alertwithdraw6;
    public static AlertDialog alertsuccess;



    /**
     * Asks the server for the "IBANMoveForSatnaPayaSite" setting of the current
     * AppInformation.LoanKind. A result of "0", "1", any other value, or empty after trimming,
     * each shows a different toast.
     */
    public void getpermissionsSheba() { /*دریافت مجوزهای انجام عملیات شبا*/

        // Connect and read timeouts are 1000 seconds each, about 16.7 minutes. A new client and
        // Retrofit instance are built on every call.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        final ApiSettingTransfer api = new Retrofit.Builder()
                .baseUrl(ApiSettingTransfer.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiSettingTransfer.class);


        api.getsettingtransfer(
                "API_PASSWORD_PLACEHOLDER",
                AppInformation.LoanKind + "",
                "IBANMoveForSatnaPayaSite")

                .enqueue(new Callback<SettingTransferlist>() {
                    @Override
                    public void onResponse(Call<SettingTransferlist> call, Response<SettingTransferlist> response) {
                        Log.e("0: ", response.toString());
                        Log.e("transfer2: ", String.valueOf(response.body()));

                        if (response.isSuccessful()) {

                            SettingTransferlist transferlist = response.body();
                            Log.e("transfer3: ", response.body().toString());

                            // Null fields are replaced with "" so the trim and equals calls below
                            // cannot throw.
                            if (transferlist.getId() == null)
                                transferlist.setId("");

                            if (transferlist.getDateTime() == null)
                                transferlist.setDateTime("");

                            if (transferlist.getStatus() == null)
                                transferlist.setStatus("");

                            if (transferlist.getKind() == null)
                                transferlist.setKind("");

                            if (transferlist.getError() == null)
                                transferlist.setError("");

                            if (transferlist.getResult() == null)
                                transferlist.setResult("");


                            if (transferlist.getResult() != null) {

                                // An all-blank result is handled apart from unknown values, so "
                                // " and "" reach the same toast.
                                if (!transferlist.getResult().trim().equals("")) {

                                    if (transferlist.getResult().trim().equals("0")) {

                                        Toast.makeText(WithdrawfromaccountActivity.this, "از لیست میخونه", Toast.LENGTH_LONG).show();
                                    } else if (transferlist.getResult().trim().equals("1")) {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "شبا را خودش بزنه", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "ارسال با شبا نداره", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(WithdrawfromaccountActivity.this, "شبا را خودش وارد کنه", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(WithdrawfromaccountActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();

                            }

                            // nDialog must already exist: every path through both callbacks
                            // dismisses it.
                            nDialog.dismiss();

                        } else {

                            nDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                            builder.setMessage("مشکل در اتصال به سرور")
                                    .setTitle("اخطار");

                            builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The retry button runs NetCheck and sends the request again
                                    // at once. It does not wait for NetCheck to finish.
                                    new NetCheck().execute();
                                    getpermissionsSheba();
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
                            // Once these flags are set, the dialog can be closed only through its
                            // two buttons, not with back or an outside touch.
                            dialogerrorserver.setCancelable(false);
                            dialogerrorserver.setCanceledOnTouchOutside(false);

                        }


                    }

                    @Override
                    public void onFailure(Call<SettingTransferlist> call, Throwable t) {
                        // Reached on network errors and on a response body that cannot be
                        // converted. It offers the same retry dialog as an unsuccessful HTTP
                        // status.
                        nDialog.dismiss();
                        Log.e("1: ", t.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");

                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new NetCheck().execute();
                                getpermissionsSheba();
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
    }


    /**
     * Sends a withdrawal built from the two input fields and the static source and target fields.
     * The callbacks dismiss nDialog and cancel alertwithdraw1 to alertwithdraw6, so these must
     * already hold live dialogs.
     */
    public void withdrawfromaccount() { //برداشت از حساب

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        final ApiOpenBankingWithdraw api = new Retrofit.Builder()
                .baseUrl(ApiOpenBankingWithdraw.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiOpenBankingWithdraw.class);

        // Persian digits and separators are normalized to ASCII before sending the amount
        String Amount = edamountwithdrawalert4.getText().toString().replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2").replace("\u06f3", "3").replace("\u06f4", "4").replace("\u06f5", "5").replace("\u06f6", "6").replace("\u06f7", "7").replace("\u06f8", "8").replace("\u06f9", "9").replace("\u066c", ",").replace("\u2212", "-").replace(",", "");
        Log.e("55555555:::::::::::::: ", strnametransfer);
        String DescriptionInfo = eddescriptionwithdrawalert5.getText().toString();


        // Amount is digits only by now. For example, "۱٬۲۵۰٬۰۰۰" becomes "1250000": the Arabic
        // thousands separator is mapped to "," before all commas are removed, so the order of the
        // replace calls matters. The fifth argument is the four-letter text "NULL", not a null
        // reference.
        GetOpenBankingWithdraw obj = new GetOpenBankingWithdraw(AccountIDFrom + "", AccountCodeFrom + "", "android", Amount, "NULL", strshebatransfer, strnametransfer, DescriptionInfo);

        api.getOpenBankingWithdraw("API_PASSWORD_PLACEHOLDER", AppInformation.LoanKind + "", obj)
                .enqueue(new Callback<Withdrawlist>() {
                    @Override
                    public void onResponse(final Call<Withdrawlist> call, Response<Withdrawlist> response) {

                        Log.e("9999:::::::::::::: ", response.toString());
                        Log.e("withdraw: ", response.toString());
                        if (response.isSuccessful()) {

                            Withdrawlist objwithdrawlist = response.body();

                            // Missing text fields become "" so the equals checks below cannot
                            // throw on a null.
                            if (objwithdrawlist.getId() == null)
                                objwithdrawlist.setId("");

                            if (objwithdrawlist.getDateTime() == null)
                                objwithdrawlist.setDateTime("");

                            if (objwithdrawlist.getStatus() == null)
                                objwithdrawlist.setStatus("");

                            if (objwithdrawlist.getKind() == null)
                                objwithdrawlist.setKind("");

                            if (objwithdrawlist.getError() == null)
                                objwithdrawlist.setError("");

                            if (objwithdrawlist.getResult() == null)
                                objwithdrawlist.setResult(null);


                            if (objwithdrawlist.getResult() != null) {

                                Withdrawresultlist objwithdrawresult = objwithdrawlist.getResult();

                                // Null result fields become "" so the getErro and getTraceNumber
                                // checks below, and the toString calls on the success path, cannot
                                // throw.
                                if (objwithdrawresult.getId() == null) {
                                    objwithdrawresult.setId("");

                                }
                                if (objwithdrawresult.getTraceNumber() == null) {
                                    objwithdrawresult.setTraceNumber("");
                                }
                                if (objwithdrawresult.getMasseg() == null) {
                                    objwithdrawresult.setMasseg("");
                                }


                                if (objwithdrawresult.getErro() == null) {
                                    objwithdrawresult.setErro("");
                                }


                                if (objwithdrawresult.getAmount() == null) {
                                    objwithdrawresult.setAmount("");
                                }


                                if (objwithdrawresult.getDestinationBank() == null) {
                                    objwithdrawresult.setDestinationBank(null);
                                }


                                if (objwithdrawresult.getDestinationAccountNumber() == null) {
                                    objwithdrawresult.setDestinationAccountNumber("");
                                }

                                if (objwithdrawresult.getSourceBank() == null) {
                                    objwithdrawresult.setSourceBank("");
                                }


                                if (objwithdrawresult.getSourceAccountNumber() == null) {
                                    objwithdrawresult.setSourceAccountNumber("");
                                }


                                if (objwithdrawresult.getDocNumberGH() == null) {
                                    objwithdrawresult.setDocNumberGH("");
                                }

                                // A non-empty Erro counts as failure even when a trace number came
                                // back. Only dialogs 5 and 6 are closed before the activity
                                // finishes.
                                if (!objwithdrawresult.getErro().equals("")) {
                                    Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                    alertwithdraw6.cancel();
                                    alertwithdraw5.cancel();
                                    finish();

                                } else {

                                    // Success needs an empty Erro and a non-empty TraceNumber. An
                                    // empty Erro with no trace number is also reported as failure.
                                    if (!objwithdrawresult.getTraceNumber().equals("")) {

                                        tvmsgalertsuccess.setText(" عملیات با موفقیت انجام شد");
                                        // Name details come from row 0 of myPerson.
                                        tvnameloanalertsuccess.setText(myPerson.tblPerson_LoanName(0) + "");
                                        tvnumreceivealertsuccess.setText(strshebatransfer);
                                        tvnamereceivealertsuccess.setText(strnametransfer);


                                        tvnumsenderalertsuccess.setText(AccountCodeFrom);
                                        tvnamesenderalertsuccess.setText(myPerson.tblPerson_Name(0));
                                        // This shows the amount as the user typed it, with Persian
                                        // digits and separators, not the normalized Amount that
                                        // was sent.
                                        tvamountalertsuccess.setText(edamountwithdrawalert4.getText().toString());
                                        tvdescriptionalertsuccess.setText(eddescriptionwithdrawalert5.getText().toString());
                                        tvidalertsuccess.setText(objwithdrawresult.getId().toString());
                                        tvtracenumalertsuccess.setText(objwithdrawresult.getTraceNumber().toString());


                                        tvaccountnumsenderalertsuccess.setText(AccountCodeFrom + "");
                                        tvaccountnumreceivealertsuccess.setText(strshebatransfer);
                                        tvbanknamesenderalertsuccess.setText(objwithdrawresult.getSourceBank().toString());
                                        // Unlike the other result fields, DestinationBank is not
                                        // defaulted to "", so it may still be null here.
                                        tvbanknamereceivealertsuccess.setText(objwithdrawresult.getDestinationBank());


                                        // All six step dialogs are closed before the success
                                        // dialog opens, so only alertsuccess stays on screen.
                                        alertwithdraw6.cancel();
                                        alertwithdraw5.cancel();
                                        alertwithdraw4.cancel();
                                        alertwithdraw3.cancel();
                                        alertwithdraw2.cancel();
                                        alertwithdraw1.cancel();

                                        alertsuccess.show();
                                        // The withdraw form is hidden only on success. Every
                                        // failure path ends the activity instead.
                                        layoutwithdraw.setVisibility(View.GONE);
                                        pdf1();


                                    } else {
                                        Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                        alertwithdraw6.cancel();
                                        alertwithdraw5.cancel();
                                        finish();
                                    }


                                }
                            } else {
                                // A missing Result closes all six step dialogs, while the error
                                // branches above close only 5 and 6.
                                Toast.makeText(WithdrawfromaccountActivity.this, "عملیات با خطا مواجه شد.", Toast.LENGTH_LONG).show();
                                alertwithdraw6.cancel();
                                alertwithdraw5.cancel();
                                alertwithdraw4.cancel();
                                alertwithdraw3.cancel();
                                alertwithdraw2.cancel();
                                alertwithdraw1.cancel();
                                finish();
                            }


                            // finish() in the branches above does not stop this line from running,
                            // so the progress dialog is dismissed on every successful HTTP
                            // response.
                            nDialog.dismiss();
                        } else {

                            nDialog.dismiss();

                            AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                            builder.setMessage("مشکل در اتصال به سرور")
                                    .setTitle("اخطار");

                            builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new NetCheck().execute();
                                    // Each press builds a new request from the current field
                                    // values, so a retry sends the withdrawal again. There is no
                                    // limit on retries.
                                    withdrawfromaccount();
                                }
                            });

                            builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Declining a retry abandons the withdrawal: it closes the
                                    // last two step dialogs and ends the activity.
                                    alertwithdraw6.cancel();
                                    alertwithdraw5.cancel();
                                    finish();
                                }
                            });
                            dialogerrorserver = builder.create();
                            dialogerrorserver.show();
                            dialogerrorserver.setCancelable(false);
                            dialogerrorserver.setCanceledOnTouchOutside(false);

                        }


                    }

                    @Override
                    public void onFailure(Call<Withdrawlist> call, Throwable t) {
                        nDialog.dismiss();
                        Log.e("1:::::::::::::::::: ", t.toString());
                        // Same retry and decline behaviour as the unsuccessful-response branch. A
                        // retry sends the withdrawal again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور")
                                .setTitle("اخطار");

                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new NetCheck().execute();
                                withdrawfromaccount();
                            }
                        });

                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                alertwithdraw6.cancel();
                                alertwithdraw5.cancel();
                                finish();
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
