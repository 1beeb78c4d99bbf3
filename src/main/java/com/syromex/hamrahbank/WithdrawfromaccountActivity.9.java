package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawfromaccountActivity extends AppCompatActivity {
     public ProgressDialog nDialog;

  static TextView tvmaxamountwithdraw;
  Button btnmaxamountwithdraw;
    AlertDialog dialogerrorserver;
  static String maxamounttransfer,dateShamsi;

    // Fetches today's transferred total and shows the remaining amount that can still be transferred
    public void getMaxAmountTransferToday(String personID, String OutPutamount, Double  number) {

        // Both timeouts are 1000 seconds, about 16.7 minutes, so a silent server keeps the
        // progress dialog up for that long before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiTransferToday.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiTransferToday jsonApi = retrofit.create(ApiTransferToday.class);

        Utilities utilities = new Utilities();
        // If parsing fails, date keeps the current time from the new Date() above, so a Shamsi
        // date is still produced.
        String trimmeddate= Calendar.getInstance().getTime().toString().replace("T"," ");
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(trimmeddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The date is sent as the year, then a two-digit month and day, separated by slashes.
        dateShamsi= utilities.getCurrentShamsidate(date);

        Call<TransferTodaylist> callAsync = jsonApi.gettransfertoday("API_KEY_PLACEHOLDER", AppInformation.LoanKind+"",personID,dateShamsi);

        Log.e("transfer01: ",callAsync.toString()  );

        callAsync.enqueue(new Callback<TransferTodaylist>() {
            @Override
            public void onResponse(Call<TransferTodaylist> callAsync, Response<TransferTodaylist> response) {

                Log.e("transfer0: ",response.toString()  );

                Log.e("0: ",response.toString()  );
                if (response.isSuccessful()) {
                    TransferTodaylist ko = response.body();
                    Log.e("transfer1: ",response.body().toString()  );

                    if (ko.getId()==null){
                        ko.setId("");
                    }
                    if (ko.getDateTime()==null){
                        ko.setDateTime("");
                    }if (ko.getStatus()==null){
                        ko.setStatus("");
                    }if (ko.getKind()==null){
                        ko.setKind("");
                    }
                    if (ko.getError()==null){
                        ko.setErorr("");
                    }
                    // A missing result counts as nothing transferred today, so the full number is
                    // shown as transferable.
                    if (ko.getResult()==null){
                        ko.setResult(0.0);
                    }
                    if (ko.getResult()!=null) {

                        // nDialog is only created in NetCheck.onPreExecute, so a NetCheck must
                        // have run before this callback or this call throws.
                        nDialog.dismiss();

                        Double result=ko.getResult();
                        // This is the remaining allowance, for example 500,000,000 minus
                        // 120,000,000 gives 380,000,000, shown as "380,000,000". If result exceeds
                        // number, the value is negative and shows a minus sign.
                        Double  amountTransferAble  =   (number  -   result);
                        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
                         String amountTransferAbleComma = (formatter.format(amountTransferAble )  );
                        String  maxAmountTransfer=  "هشدار! حداکثر مبلغ قابل انتقال\n" +  amountTransferAbleComma+ " ریال" ;
                        tvmaxamountwithdraw.setText(maxAmountTransfer);
                        btnmaxamountwithdraw.setVisibility(View.VISIBLE);
                        // This stores the comma-grouped display text, not a number, so separators
                        // must be removed before any parsing.
                        maxamounttransfer=""+amountTransferAbleComma;

                    }else {
                        tvmaxamountwithdraw.setText("متاسفانه ارتباط با سرور برقرار نشد، زمان دیگری امتحان کنید.");
                        btnmaxamountwithdraw.setVisibility(View.GONE);

                    }


                     nDialog.dismiss();

                }   else {

                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Retrying starts a new NetCheck, which shows a fresh progress dialog for this
                    // request, then repeats the call with the same arguments.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetCheck netCheck = new NetCheck();
                            netCheck.execute();
                            getMaxAmountTransferToday(personID, OutPutamount,number);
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
                    // These are applied after show(); from then on the dialog closes only through
                    // its two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);

                }

            }

            @Override
            public void onFailure(Call<TransferTodaylist> callAsync, Throwable t) {

                nDialog.dismiss();
                Log.e("transfer02: ",t.toString()  );

                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        NetCheck netCheck=new NetCheck();
                        netCheck.execute();

                        Log.e("transfer03: ",t.toString()  );

                        getMaxAmountTransferToday(personID, OutPutamount,number);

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

    public static class Utilities {
        public String getCurrentShamsidate(Date date) {
            // A fixed locale, rather than the device default, keeps the digits in %02d independent
            // of the device language.
            Locale loc = new Locale("en_US");
            Utilities u = new Utilities();
            Utilities.SolarCalendar sc = u.new SolarCalendar(date);
            String sy = String.valueOf(sc.year);
            String sm = String.format(loc, "%02d", sc.month);
            String sd = String.format(loc, "%02d", sc.date);
            String currentDate = sy + "/" + sm + "/" + sd;
            return currentDate;
        }
        private class SolarCalendar {
            public String strWeekDay = "";
            public String strMonth = "";
            int year, month, date;

            public SolarCalendar(Date date) {
                calcSolarCalendar(date);
            }

            // Converts a Gregorian date to the Solar Hijri (Shamsi) calendar
            private void calcSolarCalendar(Date date) {
                int gy, gm, gd;
                // These are the cumulative days before each Gregorian month, in common years and
                // in leap years.
                int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                int[] gdmLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                int day_no, sy, sm, sd, i = 0;


                gy = date.getYear() + 1900;// AD
                gm = date.getMonth() + 1;
                gd = date.getDate();
                // Date.getDay() returns 0 for Sunday through 6 for Saturday, which matches the
                // weekday switch below.
                int gre_miladdate = date.getDay();

                if ((gy % 4) != 0) {
                    day_no = gdm[gm - 1] + gd;
                    // In a common year, day 79 is the last day before month 1. For example, day 91
                    // becomes day_no 12, which is month 1, day 12.
                    if (day_no > 79) {
                        day_no = day_no - 79;
                        // Months 1 to 6 have 31 days (6 × 31 = 186), and months 7 to 12 have 30
                        // days.
                        if (day_no <= 186) {
                            // A day_no that is an exact multiple belongs to the end of the
                            // previous month. For example, 31 gives month 1, day 31, not month 2,
                            // day 0.
                            if ((day_no % 31) != 0) {
                                sm = (day_no / 31) + 1;
                                sd = (day_no % 31);
                            } else {
                                sm = (day_no / 31);
                                sd = 31;

                            }
                            sy = gy - 621;
                        } else {
                            // For example, day_no 195 leaves 9 after this subtraction, which is
                            // month 7, day 9.
                            day_no = day_no - 186;
                            if ((day_no % 30) != 0) {
                                sm = (day_no / 30) + 7;
                                sd = (day_no % 30);
                            } else {
                                sm = (day_no / 30) + 6;
                                sd = 30;
                            }
                            sy = gy - 621;
                        }
                    } else {
                        // Days before month 1 fall in months 10 to 12 of the previous Shamsi year,
                        // hence gy - 622. For example, day 1 plus 10 gives month 10, day 11.
                        if (((gy > 1996) && (gy % 4) == 1))
                            day_no = day_no + 11;
                        else
                            day_no = day_no + 10;
                        if ((day_no % 30) != 0) {
                            sm = (day_no / 30) + 10;
                            sd = (day_no % 30);
                        } else {
                            sm = (day_no / 30) + 9;
                            sd = 30;
                        }
                        sy = gy - 622;
                    }
                } else {
                    day_no = gdmLeap[gm - 1] + gd;
                    // Leap years use gdmLeap. The cutoff before month 1 is day 80 before 1996 and
                    // day 79 from 1996 on.
                    if (gy < 1996)//1996 miladi is leap
                        i = 80;
                    else
                        i = 79;
                    if (day_no > i) {
                        day_no = day_no - i;
                        if (day_no <= 186) {
                            if ((day_no % 31) != 0) {
                                sm = (day_no / 31) + 1;
                                sd = (day_no % 31);
                            } else {
                                sm = (day_no / 31);
                                sd = 31;

                            }
                            sy = gy - 621;
                        } else {
                            day_no = day_no - 186;
                            if ((day_no % 30) != 0) {
                                sm = (day_no / 30) + 7;
                                sd = (day_no % 30);
                            } else {
                                sm = (day_no / 30) + 6;
                                sd = 30;
                            }
                            sy = gy - 621;
                        }
                    } else {
                        day_no = day_no + 10;
                        if ((day_no % 30) != 0) {
                            sm = (day_no / 30) + 10;
                            sd = (day_no % 30);
                        } else {
                            sm = (day_no / 30) + 9;
                            sd = 30;
                        }
                        sy = gy - 622;
                    }

                }
                this.date = sd;
                this.month = sm;
                this.year = sy;

                // This gives the month name, 1 to 12. strMonth stays empty if sm is out of that
                // range.
                switch (sm) {
                    case 1:
                        strMonth = "فروردين";
                        break;
                    case 2:
                        strMonth = "ارديبهشت";
                        break;
                    case 3:
                        strMonth = "خرداد";
                        break;
                    case 4:
                        strMonth = "تير";
                        break;
                    case 5:
                        strMonth = "مرداد";
                        break;
                    case 6:
                        strMonth = "شهريور";
                        break;
                    case 7:
                        strMonth = "مهر";
                        break;
                    case 8:
                        strMonth = "آبان";
                        break;
                    case 9:
                        strMonth = "آذر";
                        break;
                    case 10:
                        strMonth = "دي";
                        break;
                    case 11:
                        strMonth = "بهمن";
                        break;
                    case 12:
                        strMonth = "اسفند";
                        break;
                }

                switch (gre_miladdate) {
                    case 0:
                        strWeekDay = "يکشنبه";
                        break;
                    case 1:
                        strWeekDay = "دوشنبه";
                        break;
                    case 2:
                        strWeekDay = "سه شنبه";
                        break;
                    case 3:
                        strWeekDay = "چهارشنبه";
                        break;
                    case 4:
                        strWeekDay = "پنج شنبه";
                        break;
                    case 5:
                        strWeekDay = "جمعه";
                        break;
                    case 6:
                        strWeekDay = "شنبه";
                        break;
                }

            }
        }
    }



    @Override
    public void onBackPressed() {
        backButtonHandler();
        return;
    }

    /**
     * The back button only closes this screen and keeps nothing.
     */
    public void backButtonHandler() {
        finish();
    }

    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // The dialog is left open after doInBackground. Only the transfer callbacks dismiss
            // it.
            nDialog = new ProgressDialog(WithdrawfromaccountActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return null;


        }


    }
}
