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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawfromaccountActivity extends AppCompatActivity {

    /**
     * Static, so this view and strIBAN are shared by every instance of the activity and outlive
     * any single one.
     */
    static TextView tvmaxamountwithdraw;
    Button btnmaxamountwithdraw;

    public ProgressDialog nDialog;
    AlertDialog dialogerrorserver;
    static String strIBAN = "";


    /**
     * Asks the server for the "MaximumAmountForSatnaPayaSite" setting for the current LoanKind. A
     * blank, zero or negative result hides the withdraw button and shows the no-permission
     * message. A positive amount is passed to getMaxAmountTransferToday. Retrofit on Android runs
     * these callbacks on the main thread, so the views can be updated directly.
     */
    public void getpermissionsFund(String personID) {


        // Both timeouts are 1000 seconds, about 16.7 minutes, so a stalled connection keeps the
        // progress dialog up that long.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000,TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiSettingTransfer.Base_Url).
                client(okHttpClient).addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiSettingTransfer apiSettingTransfer = retrofit.create(ApiSettingTransfer.class);

        Call<SettingTransferlist> settingTransferlistCall = apiSettingTransfer.getsettingtransfer("YOUR_API_KEY",
                ""+AppInformation.LoanKind,
                "MaximumAmountForSatnaPayaSite" );

        settingTransferlistCall.enqueue(new Callback<SettingTransferlist>() {
            @Override
            public void onResponse(Call<SettingTransferlist> call, Response<SettingTransferlist> response) {

                Log.e("0: " ,  response.toString());
                Log.e("transfer7: " ,String.valueOf(response.body()));
                if(response.isSuccessful())
                {
                    SettingTransferlist tranferlast = response.body();

                    Log.e("transfer8: " ,response.body().toString());

                    // Null fields become empty strings so the trim() and equals() calls below
                    // cannot throw on a missing JSON field.
                    if(tranferlast.getId() == null)
                    {
                        tranferlast.setId("");
                    }
                    if(tranferlast.getDateTime() == null)
                    {
                        tranferlast.setDateTime("");
                    }
                    if(tranferlast.getStatus() == null)
                    {
                        tranferlast.setStatus("");
                    }
                    if(tranferlast.getKind() == null)
                    {
                        tranferlast.setKind("");
                    }
                    if(tranferlast.getError() == null)
                    {
                        tranferlast.setError("");
                    }
                    if(tranferlast.getResult() == null)
                    {
                        tranferlast.setResult("");
                    }


                    if(tranferlast.getResult() != null) {





                        // An empty or whitespace-only result means the user has no withdrawal
                        // permission.
                        if(tranferlast.getResult().trim().equals(""))
                        {


                            tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");

                            btnmaxamountwithdraw.setVisibility(View.GONE);


                        }else
                        {


                            // Normalize Persian digits and separators before parsing
                            String flag = tranferlast.getResult().toString().toString().replace("۰","0")
                                    .replace("۱","1")
                                    .replace("۲","2")
                                    .replace("۳","3")
                                    .replace("۴","4")
                                    .replace("۵","5")
                                    .replace("۶","6")
                                    .replace("۷","7")
                                    .replace("۸","8")
                                    .replace("۹","9")
                                    .replace("٬",",")
                                    .replace("−","-")
                                    .replace(",","");


                            Log.e("flag:::::::: ",  flag);
                            Long intflag = Long.parseLong(flag);
                            Log.e("intflag:::::::: ", ""  + intflag);

                            // Zero and negative limits both count as no permission. Only a
                            // positive amount lets the withdrawal continue.
                            if(intflag == 0) {


                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);
                            }else if(intflag > 0) {


                                // Groups digits in threes with the default locale's grouping
                                // separator, so 1250000 is shown as "1,250,000".
                                DecimalFormat df = new DecimalFormat("#,###,###,###");



                                    // The value goes through Double only for DecimalFormat. Longs
                                    // up to 2^53 (about 9.0e15) convert exactly.
                                    Double s =  Double.parseDouble(""+intflag);



                                String OutPutamount = df.format(s);



                                if(s > 0) {


                                    // Passes both the formatted text for display and the numeric
                                    // value for comparisons.
                                    getMaxAmountTransferToday(personID, OutPutamount, s);


                                }else {


                                    tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با مدیریت صندوق تماس بگیرید");
                                    btnmaxamountwithdraw.setVisibility(View.GONE);




                                }


                            }else {

                                tvmaxamountwithdraw.setText("کاربر گرامی شما اجازه برداشت از حساب ندارید، جهت دریافت دسترسی با صندوق تماس بگیرید");
                                btnmaxamountwithdraw.setVisibility(View.GONE);

                            }





                        }

                    }else
                    {

                        Toast.makeText(WithdrawfromaccountActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();
                    }

                    // The progress dialog is closed on every successful-response path, whatever
                    // the result value.
                    nDialog.dismiss();

                }else {

                    nDialog.dismiss();

                    // A non-2xx HTTP response. The user can retry or close the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {


                            // Starts NetCheck and re-sends the same request at once with the same
                            // personID. It does not wait for NetCheck to finish.
                            new NetCheck().execute();

                            getpermissionsFund(personID);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    //Creating dialog box
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();
                    // These flags take effect even though they are set after show(). Back and
                    // outside taps cannot close the dialog, so the user must pick one of the two
                    // buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);



                }

            }

            // Called for network errors or an unparseable body. It offers the same retry dialog as
            // an HTTP error.
            @Override
            public void onFailure(Call<SettingTransferlist> call, Throwable t) {


                nDialog.dismiss();


                Log.e("transfer13: " , t.toString());

                Log.e("1: " ,  t.toString());





                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        new NetCheck().execute();

                        getpermissionsFund(personID);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                dialogerrorserver = builder.create();

                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);




            }
        });
    }


    /**
     * Sends getSMS to the SMS-permission endpoint for the current LoanKind. The user is told
     * whether the confirmation SMS was sent.
     */
    public void getsmspermission(GetSMS1 getSMS) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000,TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(ApiSendSMSPermission.Base_Url).
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiSendSMSPermission api = retrofit.create(ApiSendSMSPermission.class);

        Log.e("-1: " ,  getSMS.toString());

        Call<SmsSendPermissionlist> callerror = api.getSMS("YOUR_API_KEY",AppInformation.LoanKind+"",getSMS);

        callerror.enqueue(new Callback<SmsSendPermissionlist>() {
            @Override
            public void onResponse(Call<SmsSendPermissionlist> call, Response<SmsSendPermissionlist> response) {

                Log.e("0: " ,  response.toString());
                Log.e("transfer4: " ,String.valueOf(response.body()));
                if(response.isSuccessful())
                {
                    SmsSendPermissionlist error = response.body();

                    Log.e("transfer5: " ,response.body().toString());

                    if(error.getId() == null)
                    {
                        error.setId("");
                    }
                    if(error.getDateTime() == null)
                    {
                        error.setDateTime("");
                    }
                    if(error.getStatus() == null)
                    {
                        error.setStatus("");
                    }
                    if(error.getKind() == null)
                    {
                        error.setKind("");
                    }
                    if(error.getError() == null)
                    {
                        error.setError("");
                    }
                    if(error.getResult() == null)
                    {
                        error.setResult("");
                    }


                    if(error.getResult() != null)
                    {

                        // Only "true", ignoring case and surrounding whitespace, counts as sent.
                        // Any other value, including an empty one, reports that the SMS was not
                        // sent.
                        if(error.getResult().toString().trim().toLowerCase().equals("true")){


                            Toast.makeText(WithdrawfromaccountActivity.this, "کاربر گرامی پیامک تأیید برای شما ارسال شد", Toast.LENGTH_SHORT).show();

                            // strIBAN is cleared only after a successful send, so a failed attempt
                            // keeps it.
                            strIBAN ="";
                        }else
                        {

                            Toast.makeText(WithdrawfromaccountActivity.this, "متاسفانه پیامک تأیید برای شما ارسال نشد", Toast.LENGTH_SHORT).show();


                        }

                    }else
                    {

                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        showErrorAlert("پیامک ارسال نشد");
                    }

                    nDialog.dismiss();

                }else {

                    nDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            new NetCheck().execute();

                            // The retry resends the same getSMS object unchanged.
                            getsmspermission(getSMS);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    //Creating dialog box
                    dialogerrorserver = builder.create();

                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);



                }

            }

            // A network or parsing failure gets the same retry dialog as an HTTP error.
            @Override
            public void onFailure(Call<SmsSendPermissionlist> call, Throwable t) {

                nDialog.dismiss();

                Log.e("1: " ,  t.toString());

                Log.e("transfer14: " , t.toString());



                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        new NetCheck().execute();

                        getsmspermission(getSMS);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                //Creating dialog box
                dialogerrorserver = builder.create();

                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);



            }
        });

    }

}
