package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Network-driven flows that validate an IBAN card and fetch a person's transfer
 * permissions, with their retry and error dialogs.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {

    /**
     * These fields are static, so every instance of the activity shares the values written by
     * validationIBANCard.
     */
    static String strshebatransfer, strnametransfer;
    static TextView tvinfoshebacardwithdrawalert4,tvmaxamountwithdraw;
    Button btnmaxamountwithdraw;


    public ProgressDialog nDialog;


    AlertDialog dialogerrorserver;

    public static AlertDialog alertwithdraw4;


    /**
     * Looks up the card number on the server and fills strshebatransfer and strnametransfer only
     * when the reply names deposit owners. nDialog, alertwithdraw4 and
     * tvinfoshebacardwithdrawalert4 must already exist, because the callback uses them without
     * checks. Retrofit delivers the callback on the main thread, so it may touch views directly.
     */
    void validationIBANCard(final String strrenumber6) {
        // Both values are cleared before the request, so a rejected or failed lookup leaves them
        // empty instead of holding the previous card's values.
        strshebatransfer = "";
        strnametransfer = "";
        // Connect and read timeouts are 1000 seconds each, about 16.7 minutes, so a stalled server
        // keeps the progress dialog up that long before onFailure runs. Every call builds a new
        // client and Retrofit instance.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInquiryIBAN.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiIBANCard apib = retrofit.create(ApiIBANCard.class);
        // Concatenating with "" turns LoanKind into a String whatever its declared type.
        apib.getIBANCard("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, strrenumber6).enqueue(new Callback<IBANCardist>() {
            @Override
            public void onResponse(Call<IBANCardist> call, Response<IBANCardist> response) {
                Log.e("get card number: ", "" + response.toString());
                if (response.isSuccessful()) {
                    // Null string fields become "" so that later trim() or equals() calls on them
                    // cannot throw.
                    final IBANCardist cardist = response.body();
                    if (cardist.getId() == null) {
                        cardist.setId("");
                    }
                    if (cardist.getDateTime() == null) {
                        cardist.setDateTime("");
                    }
                    if (cardist.getStatus() == null) {
                        cardist.setStatus("");
                    }
                    if (cardist.getKind() == null) {
                        cardist.setKind("");
                    }
                    if (cardist.getError() == null) {
                        cardist.setError("");
                    }

                    if (cardist.getResult() == null) {
                        cardist.setResult(null);
                    }
                    if (cardist.result != null) {
                        IBANCardresultlist result = cardist.getResult();
                        if (result.getIban() == null) {
                            result.setIban("");
                        }
                        if (result.getBankName() == null) {
                            result.setBankName("");
                        }
                        if (result.getDeposit() == null) {
                            result.setDeposit("");
                        }
                        if (result.getDepositDescription() == null) {
                            result.setDepositDescription("");
                        }
                        if (result.getDepositStatus() == null) {
                            result.setDepositStatus("");
                        }

                        if (result.getDepositOwners() == null) {
                            result.setDepositOwners(null);
                        }
                        // A non-null owner is the only success path. The alert is shown before the
                        // two fields are stored, but its buttons are handled on this same thread,
                        // so they can only run after lines 105 and 106 finish.
                        if (result.getDepositOwners() != null) {
                            tvinfoshebacardwithdrawalert4.setText(result.getDepositOwners());
                            alertwithdraw4.show();
                            // getIban() cannot be null here, because lines 83 and 84 replace null
                            // with "".
                            strshebatransfer = result.getIban().toString().trim();
                            strnametransfer = result.getDepositOwners().toString().trim();
                        } else {
                            showErrorAlert("شماره کارت اشتباه می باشد");
                        }


                    } else {
                        showErrorAlert("شماره کارت اشتباه می باشد");

                    }
                    // The progress dialog is dismissed on every branch of an HTTP-success reply,
                    // after any error alert has been shown.
                    nDialog.dismiss();
                } else {
                    // A non-2xx reply and a transport failure lead to the same retry dialog. Retry
                    // runs NetCheck and repeats the request with the same card number. Each retry
                    // creates a new dialog and overwrites dialogerrorserver.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            validationIBANCard(strrenumber6);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    // Create the AlertDialog
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();

                    // These are applied after show(), so the dialog can be closed only through its
                    // two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<IBANCardist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        validationIBANCard(strrenumber6);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                dialogerrorserver = builder.create();

                dialogerrorserver.show();

                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }



    /**
     * Picks the branch from TblPersonPermissions_AmountMove. An empty value shows the
     * no-permission text and hides the button. Exactly "0" falls back to the fund's permissions. A
     * positive number goes on to today's transfer limit. A value that parses to zero or less gets
     * the no-permission text.
     */
    public void getpermissionsPerson(final String personID) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetPermissions.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiGetPermissions apipermissions = retrofit.create(ApiGetPermissions.class);
        Log.e("transfer129: ", AppInformation.LoanKind + "   " + personID);
        apipermissions.getpermissions("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, personID).enqueue(new Callback<Permissionslist>() {
            @Override
            public void onResponse(Call<Permissionslist> call, Response<Permissionslist> response) {
                Log.e("transfer9: ", "" + response.toString());
                if (response.isSuccessful()) {
                    Log.e("transfer9: ", "" + response.toString());
                    Permissionslist permissionslist = response.body();
                    if (permissionslist.getId() == null) {
                        permissionslist.setId("");
                    }
                    if (permissionslist.getDateTime() == null) {
                        permissionslist.setDateTime("");
                    }
                    if (permissionslist.getStatus() == null) {
                        permissionslist.setStatus("");
                    }
                    if (permissionslist.getKind() == null) {
                        permissionslist.setKind("");
                    }
                    if (permissionslist.getError() == null) {
                        permissionslist.setError("");
                    }
                    if (permissionslist.getResult() == null) {
                        permissionslist.setResult(null);
                    }
                    if (permissionslist.getResult() != null) {
                        Permissionsresultlist permissionsresultlist = permissionslist.getResult();
                        if (permissionsresultlist.getTblPersonPermissions_ID() == null) {
                            permissionsresultlist.setTblPersonPermissions_ID("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions__tblPerson_ID() == null) {
                            permissionsresultlist.setTblPersonPermissions__tblPerson_ID("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_ChangePass() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangePass("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_LastChangePass() == null) {
                            permissionsresultlist.setTblPersonPermissions_LastChangePass("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_AmountMove() == null) {
                            permissionsresultlist.setTblPersonPermissions_AmountMove("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_IBANMove() == null) {
                            permissionsresultlist.setTblPersonPermissions_IBANMove("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_RandomPassword() == null) {
                            permissionsresultlist.setTblPersonPermissions_RandomPassword("");
                        }
                        if (permissionsresultlist.getTblPersonPermissions_ChangeMoblie() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangeMoblie("");
                        }

                        if (permissionsresultlist.getTblPersonPermissions_ChangeAddress() == null) {
                            permissionsresultlist.setTblPersonPermissions_ChangeAddress("");
                        }

                        // The empty test must come before the "0" test and parseDouble, because
                        // parseDouble("") throws NumberFormatException. Because of trim(), an
                        // all-space value is also treated as empty.
                        if (permissionsresultlist.getTblPersonPermissions_AmountMove().trim().equals("")) {
                            tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                            btnmaxamountwithdraw.setVisibility(View.GONE);
                        } else if (permissionsresultlist.getTblPersonPermissions_AmountMove().equals("0")) {
                            // No personal limit: fall back to the fund's permissions
                            nDialog.dismiss();
                            // The progress dialog is dismissed before the fund request starts.
                            new NetCheck().execute();
                            getpermissionsFund(personID);
                            Log.e("transfer15: ", "" + response.toString());
                        } else {
                            nDialog.dismiss();

                            // Groups digits by three, so 2500000 becomes "2,500,000". With no
                            // fraction digits in the pattern, fractions are rounded off.
                            final NumberFormat formatter2 = new DecimalFormat("#,###,###,###");
                            // A non-numeric value makes parseDouble throw NumberFormatException
                            // inside this callback.
                            Double dbmaxamount = Double.parseDouble(permissionsresultlist.getTblPersonPermissions_AmountMove());
                            String strmaxwithdrawamount = formatter2.format(dbmaxamount);
                            if (dbmaxamount > 0) {
                               // Both the display string and the raw amount are passed on, so the
                               // next step can show the limit and compare against it.
                               getMaxAmountTransferToday(personID, strmaxwithdrawamount, dbmaxamount);
                                Log.e("transfer16: ", "" + response.toString());
                            } else {
                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);
                            }

                        }
                    } else {

                        // A successful reply with no result gets only a toast, with no retry
                        // dialog.
                        Toast.makeText(WithdrawfromaccountActivity.this, "مشکل در اتصال به سرور", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Add the buttons
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // This logs the response captured from the failed outer call, not a
                            // new one.
                            Log.e("transfer16: ", "" + response.toString());
                            new NetCheck().execute();
                            getpermissionsPerson(personID);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });

                    // Create the AlertDialog
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();

                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Permissionslist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("transfer11: ", t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                // Add the buttons
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getpermissionsPerson(personID);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                dialogerrorserver = builder.create();

                dialogerrorserver.show();

                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }

}
