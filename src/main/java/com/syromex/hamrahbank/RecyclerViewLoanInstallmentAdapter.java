/*
 * Shows a list of loan installments as cards and lets the user pay an unpaid or partly paid
 * installment through an online payment gateway. Binding turns each row's amount into a grouped
 * number, turns its dates into Solar Hijri strings through the nested Utilities class, and picks a
 * status label and background from the status code. Tapping the status of an unpaid row does four
 * things in order. It opens a confirmation dialog and stores the amount due in allamount. It
 * builds the gateway picker. It shows a progress dialog through NetCheck. Then getAllPortalsanbox
 * fetches the gateway list. Picking a gateway sends allamount to one of two payment-link requests,
 * and the link that comes back is opened with an ACTION_VIEW intent. The request callbacks, the
 * picker and NetCheck share nDialog, the list fields, lstselectbank and alertselectbank, so they
 * rely on being called in that order.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * RecyclerView adapter over mData, one card per installment. Besides binding rows, it owns the
 * payment flow, so it also holds dialog and list state that lives across several asynchronous
 * callbacks.
 */
public class RecyclerViewLoanInstallmentAdapter extends RecyclerView.Adapter<RecyclerViewLoanInstallmentAdapter.MyViewHolder>{
    /**
     * Scratch values for the Solar Hijri due date and payment date. Each bind, and each payment
     * dialog, overwrites them before use, so they carry no state from one row to the next.
     */
    String c1,c2;
    String portalname;

    public ProgressDialog nDialog;
    /**
     * Rows shown by the adapter. Every string field read from a row is used directly with trim,
     * replace or parse, so the code needs these fields to be non-null.
     */
    private List<Loaninstallmentresultlist> mData ;
    public Context mContext;
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogselectbank;
    public androidx.appcompat.app.AlertDialog alertselectbank;

    ListView lstselectbank;
    /**
     * Raw date strings from the current row, with the "T" separator replaced by a space so they
     * match the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    String sDate1, sDate2, sDate3;
    private PortAdapter portAdapter ;
    /**
     * Gateway rows for PortAdapter, filled by getAllPortal. It is created new in
     * alertdialogselectportal, so it must not be used before that method runs.
     */
    ArrayList<AllPortalresultlist> portlists;

    private PortsanboxAdapter portsanboxAdapter ;
    /**
     * Gateway rows shown in the picker. alertdialogselectportal creates this list and
     * getAllPortalsanbox fills it. The picker's item click reads the bank name from it, using the
     * same index the ListView reports.
     */
    ArrayList<GetAllPortresultlist> portlistsandbox;
    AlertDialog.Builder alertDialogBuilderPay;
    AlertDialog alertDialogPay;


    Globals globals=new Globals();



    /**
     * Total to pay for the installment last confirmed: the remaining principal plus any fee still
     * owed. It is set when the payment dialog is built and read later, when a gateway is picked,
     * where it is sent as a decimal string.
     */
    long allamount=0;



    /**
     * Keeps the context and the list it is given. The context is later cast to Activity for the
     * gateway adapters, and it is used to show dialogs, so it must be an Activity.
     */
    public RecyclerViewLoanInstallmentAdapter(Context mContext, List<Loaninstallmentresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Inflates the installment card layout for every row. parent is passed with attachToRoot false
     * so that RecyclerView attaches the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = null;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.cardview_installmentlist,parent,false);
        return new MyViewHolder(view);



    }


    /**
     * Fills one card from mData at the given position and installs a click handler that starts
     * payment. The handler captures position when the card is bound, so if the list changes
     * without a fresh bind, a tap could read a different row.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The amount is parsed as a double and grouped by thousands, so "1500000" shows as
        // "1,500,000". A non-numeric amount throws NumberFormatException, and binding stops there.
        String formatsellingPrice = new DecimalFormat("#,###,###,###").format(((Double.parseDouble(mData.get(position).getTblLoanInstallment_Amount()))));
        Utilities utilities= new Utilities();
        sDate1= mData.get(position).getTblLoanInstallment_Date();
        // Turns a server value like "2023-03-21T00:00:00" into "2023-03-21 00:00:00" so
        // SimpleDateFormat can parse it. If a value has no "T" it is left unchanged.
        sDate1=sDate1.replace("T"," ");
        sDate2= mData.get(position).getTblLoanInstallment_PaymentDate();
        sDate2=sDate2.replace("T"," ");
        Date date1 = new Date();
        Date date2 = new Date();

        // If either string fails to parse, the exception is printed and the date that failed keeps
        // its default of the current time. An empty date is then blanked by the empty-string
        // checks below.
        try { date1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sDate1);
            date2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sDate2);
        } catch (ParseException e) {e.printStackTrace(); }
        // Converts each parsed Gregorian date to a "yyyy/MM/dd" Solar Hijri string. For example,
        // 21 March 2023 becomes "1402/01/01".
        c1 = utilities.getCurrentShamsidate(date1);
        c2= utilities.getCurrentShamsidate(date2);
        // An empty date string cannot be parsed and would otherwise show today's converted date,
        // so the display text is cleared instead.
        if(mData.get(position).getTblLoanInstallment_Date().trim().equals(""))
        {
            c1="";
        }
        if(mData.get(position).getTblLoanInstallment_PaymentDate().trim().equals(""))
        {
            c2="";
        }
        holder.tvloaninstallmentdate.setText(c1);
        holder.tvloaninstallmentpaymentdate.setText(c2);
        holder.tvloaninstallmentamount.setText(formatsellingPrice);
        holder.tvloaninstallmentnumber.setText(mData.get(position).getTblLoanInstallment_Number());
        // Status code "0", "1" or "2" chooses both the label and the background drawable. Any
        // other code sets neither, so a recycled view keeps whatever the previous row left there.
        if (mData.get(position).getTblLoanInstallment_Status().trim().toString().equals("0")) {
            holder.tvloaninstallmentstaus.setText("پرداخت نشده");
            holder.layoutloaninstallmentstatus.setBackgroundResource(R.drawable.installmentlistnotpay);
        }
        else if(mData.get(position).getTblLoanInstallment_Status().trim().toString().equals("1"))
        {
            holder.tvloaninstallmentstaus.setText("پرداخت شده");
            holder.layoutloaninstallmentstatus.setBackgroundResource(R.drawable.installmentlistpay);

        }
        else if(mData.get(position).getTblLoanInstallment_Status().trim().toString().equals("2"))
        {
            holder.tvloaninstallmentstaus.setText("کامل پرداخت نشده");
            holder.layoutloaninstallmentstatus.setBackgroundResource(R.drawable.installmentlistincomplete);

        }

       //gheste vam neshode ya nepardakhte shode

        holder.tvloaninstallmentstaus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Payment is offered only for status "0" or "2". A tap on a row with any other
                // status does nothing.
                if (mData.get(position).getTblLoanInstallment_Status().trim().toString().equals("0") || mData.get(position).getTblLoanInstallment_Status().trim().toString().equals("2")) {
                    //پروداخت

                    if(AppInformation.AccountID!=null && !AppInformation.AccountID.toString().trim().equals("") ) {
                        // The dialog is built only when AppInformation.AccountID is non-null and
                        // not blank, because that ID is later sent to the gateway request.
                        alertDialogBuilderPay = new AlertDialog.Builder(mContext);
                        alertDialogBuilderPay.setTitle("پرداخت قسط");
                        Utilities utilities = new Utilities();
                        // The due date is converted again here, in the same way as during binding,
                        // and it overwrites the shared c1 for the dialog message.
                        sDate3 = mData.get(position).getTblLoanInstallment_Date();
                        sDate3 = sDate3.replace("T", " ");
                        Date date = new Date();
                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sDate3);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        c1 = utilities.getCurrentShamsidate(date);
                        if (mData.get(position).getTblLoanInstallment_Date().trim().equals("")) {
                            c1 = "";
                        }
                        // All amounts are parsed as whole numbers, so the server strings must hold
                        // integers. A value like "1500000.0" would throw NumberFormatException
                        // here, even though binding accepts it through Double.parseDouble.
                        long RemainingAmount = 0;
                        Long AmountLong=Long.parseLong(mData.get(position).getTblLoanInstallment_Amount());
                        long Amountdd= Long.parseLong(mData.get(position).getTblLoanInstallment_Amount());
                        long WageAmount= Long.parseLong(mData.get(position).getTblLoanInstallment_FeesAmount());
                        long apaymentd= Long.parseLong(mData.get(position).getTblLoanInstallment_PaymentAmount());
                        long wagepaymentd= Long.parseLong(mData.get(position).getTblLoanInstallment_PaymentAmountFees());
                        // once any fee has been paid, no further fee is charged
                        if (wagepaymentd != 0) {
                            WageAmount = 0;
                        }
                        // What is still owed on the principal is the installment amount minus what
                        // has already been paid.
                        RemainingAmount = Amountdd - apaymentd ;


                        // The total sent to the gateway. For example, amount 1,000,000, paid
                        // 400,000, fee 20,000 and fee paid 0 give 600,000 + 20,000 = 620,000. If
                        // the fee had already been paid, the total would be 600,000.
                        allamount = RemainingAmount + WageAmount;
                        // The message lists the installment number, the remaining amount and the
                        // fee, both passed through PublicMethods.SeperateString, and the converted
                        // due date.
                        alertDialogBuilderPay.setMessage("قسط شماره : " + mData.get(position).getTblLoanInstallment_Number()  +  "\n مبلغ : " + PublicMethods.SeperateString(""+RemainingAmount) + "\n کارمزد : " +PublicMethods.SeperateString(""+WageAmount)+ " ريال " + "\n تاریخ سررسید : " + c1 + " \n پرداخت می کنید ؟");

                        // The positive button has an empty handler, so pressing it only closes the
                        // dialog and no payment starts.
                        alertDialogBuilderPay.setPositiveButton("خیر !",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        // The negative button is the one that starts payment.
                        alertDialogBuilderPay.setNegativeButton("پرداخت می کنم !",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The order matters. The picker and its lists must exist
                                        // before getAllPortalsanbox clears and fills them.
                                        // NetCheck must run before the request because execute()
                                        // runs onPreExecute at once on this thread and creates
                                        // nDialog, which the request callbacks later dismiss.
                                        alertdialogselectportal(position);
                                        new NetCheck().execute();
                                        getAllPortalsanbox();
                                    }
                                });

                        alertDialogPay = alertDialogBuilderPay.create();
                        alertDialogPay.show();
                    }
                }

            }
        });

    }

    /**
     * One card per element of mData. An empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding only sets text
     * and backgrounds. The amount, date and payment-date fields use ids with a doubled "tvtv"
     * prefix, which must match the layout.
     */
    public static  class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvloaninstallmentnumber ;
        TextView tvloaninstallmentamount ;
        TextView tvloaninstallmentdate;
        TextView tvloaninstallmentpaymentdate;
        TextView tvloaninstallmentstaus;
        CardView cardloaninstallment ;
        LinearLayout layoutloaninstallmentstatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvloaninstallmentnumber = itemView.findViewById(R.id.tvloaninstallmentnumber) ;
            tvloaninstallmentamount = itemView.findViewById(R.id.tvtvloaninstallmentamount) ;
            tvloaninstallmentdate = itemView.findViewById(R.id.tvtvloaninstallmentdate);
            tvloaninstallmentpaymentdate = itemView.findViewById(R.id.tvtvloaninstallmentpaymentdate);
            tvloaninstallmentstaus = itemView.findViewById(R.id.tvloaninstallmentstatus);
            cardloaninstallment = itemView.findViewById(R.id.cardloaninstallment);
            layoutloaninstallmentstatus = itemView.findViewById(R.id.layoutloaninstallmentstatus) ;
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }

    private void populateItemRows(MyViewHolder holder, int position) {
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Used only to show a progress dialog. doInBackground returns null at once, so the dialog
     * stays up until a request callback dismisses nDialog.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog and then call doInBackground() method
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each execute() replaces the shared nDialog with a new dialog. A callback then
            // dismisses whichever dialog was created most recently.
            nDialog = new ProgressDialog(mContext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        /**
         * Does no background work. Its return value is not used by any code in this class.
         */
        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }
    }

    /**
     * Converts Gregorian dates to Solar Hijri date strings. It is static, so callers can create it
     * without an adapter. SolarCalendar is an inner class that needs an enclosing Utilities
     * instance.
     */
    public static class Utilities {





        /**
         * Holds the Solar Hijri year, month and day, plus month and weekday names, all computed
         * once in the constructor from a java.util.Date.
         */
        private class SolarCalendar {

            public String strWeekDay="";
            public String strMonth="";
            int date;
            int month;
            int year;

            /*
             * کانستراکتور کلاس را خارج از کلاس صدا نزنید. برای بدست آوردن تاریخ شمسی و اسم روز
             * هفته و اسم ماه از کلاس دیگر استفاده کنید
             */
            public SolarCalendar(Date AD) {
                calcSolarCalendar(AD);
            }

            /**
             * Works out the day of the Gregorian year, and from that the Solar Hijri date. If the
             * day falls after the new-year boundary (limit), it counts from 1 Farvardin. Otherwise
             * it continues the previous Solar Hijri year from the month of Dey.
             */
            private void calcSolarCalendar(Date AD) {
                int gy, gm, gd;
                int g_d_m[];
                int days;
                int limit;

                // The deprecated Date getters give the year minus 1900, a month from 0 to 11, the
                // day of the month and a weekday with 0 for Sunday, all in the default time zone.
                // These lines convert them to a real year and a month from 1 to 12.
                gy = (AD.getYear() + 1900);
                gm = AD.getMonth() + 1;
                gd = AD.getDate();
                int weekDay = AD.getDay();

                // Cumulative days before each month. Years divisible by 4 use the leap-year table,
                // whose values from March onward are one higher.
                if ((gy % 4) == 0)
                    g_d_m = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                else
                    g_d_m = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

                // Day of the year, counting from 1. For example, 21 March in a non-leap year gives
                // 59 + 21 = 80.
                days = g_d_m[gm - 1] + gd;
                // limit is the last Gregorian day of the year that still belongs to the previous
                // Solar Hijri year. It is 79 in most cases, and 80 in leap years before 1996.
                if ((gy % 4) != 0)
                    limit = 79;
                else
                    limit = (gy < 1996 ? 80 : 79);

                // After the boundary the Solar Hijri year is gy − 621. For example, 21 March 2023
                // gives days 80 − 79 = 1, year 1402, month 1 and day 1.
                if (days > limit) {
                    days = days - limit;
                    year = gy - 621;
                    // The first 186 days fall in six 31-day months. A day count that is an exact
                    // multiple of 31 is the last day of the previous month. For example, days 62
                    // gives month 2 and day 31, not month 3 and day 0.
                    if (days <= 186) {
                        if (days % 31 != 0) {
                            month = days / 31 + 1;
                            date = days % 31;
                        } else {
                            month = days / 31;
                            date = 31;
                        }
                    } else {
                        // Days after 186 fall in 30-day months starting at month 7. For example,
                        // days 200 becomes 14, which gives month 7 and day 14.
                        days = days - 186;
                        if (days % 30 != 0) {
                            month = days / 30 + 7;
                            date = days % 30;
                        } else {
                            month = days / 30 + 6;
                            date = 30;
                        }
                    }
                } else {
                    // Before the boundary the date falls in the previous Solar Hijri year. An
                    // offset of 10, or 11 for non-leap years after 1996 with gy % 4 == 1, puts 1
                    // January on the right day of Dey. For example, 1 January 2023 gives 1 + 10 =
                    // 11, which is 11 Dey. 1 January 2021 gives 1 + 11 = 12.
                    if ((gy % 4) != 0)
                        days = days + ((gy > 1996 && (gy % 4) == 1) ? 11 : 10);
                    else
                        days = days + 10;
                    // For example, 10 January 2023 gives days 20 and year 1401. Since 20 % 30 is
                    // not 0, the month is 0 + 10 = 10 and the day is 20.
                    year = gy - 622;
                    if (days % 30 != 0) {
                        month = days / 30 + 10;
                        date = days % 30;
                    } else {
                        month = days / 30 + 9;
                        date = 30;
                    }
                }
                // Fills strMonth from the month number. getCurrentShamsidate uses only the numeric
                // year, month and date.
                switch (month) {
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
                // Maps the weekday from getDay(), where 0 is Sunday, to a Persian day name stored
                // in strWeekDay.
                switch (weekDay) {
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


        /**
         * Returns "year/MM/dd", with month and day padded to two digits, for example "1402/01/01".
         * The initial "-" is always replaced, so it is never returned.
         */
        public String getCurrentShamsidate(Date p) {
            String currentShamsidate = "-";
            Locale locale = new Locale("en_US");
            Utilities ut= new Utilities();


            // SolarCalendar is an inner class, so it is created through a Utilities instance. The
            // conversion happens inside its constructor.
            SolarCalendar sc = ut.new SolarCalendar(p);


            // Month and day go through %02d, so 1 becomes "01". The year is added without padding.
            currentShamsidate = String.valueOf(sc.year + "/"+String.format(locale,"%02d",sc.month) +"/" + String.format(locale,"%02d",sc.date));


            return currentShamsidate;
        }


    }


    /**
     * Asks the first gateway's API for a payment link for this account and amount, then opens that
     * link. AccountID and amount are captured by the retry handlers, so a retry resends the same
     * values.
     */
    public void getPortalBankzarin(String AccountID,String amount) {
        //شروع درگاه زرین پال
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS);

        // A new OkHttp client and Retrofit instance are built on each call, with connect and read
        // timeouts of 3000 seconds, and Gson is used for the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiPortalBankZarin.Base_Url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiPortalBankZarin api = retrofit.create(ApiPortalBankZarin.class);
        // Sends the credential string, AppInformation.LoanKind as a string, the account ID and the
        // amount. enqueue runs the request off the main thread and delivers the callbacks back on
        // the main thread on Android.
        Call<PortalBanklist> call2 = api.getPortalBank("YOUR_API_PASSWORD",""+ AppInformation.LoanKind,AccountID,amount);


        call2.enqueue(new Callback<PortalBanklist>() {


            @Override
            public void onResponse(Call<PortalBanklist> call, Response<PortalBanklist> response) {

                // Only a 2xx response is treated as success. Every other status goes to the retry
                // dialog, just as a network failure does.
                if (response.isSuccessful()) {
                    PortalBanklist list = response.body();
                    // Null fields of the response are replaced with empty strings, so the trim and
                    // equals calls below do not throw. The body itself is not checked, so an empty
                    // 2xx body would throw here.
                    if(list.getId()==null)
                    {list.setId("");}

                    if(list.getDateTime()==null)
                    {list.setDateTime("");}

                    if(list.getStatus()==null)
                    {list.setStatus("");}

                    if(list.getKind()==null)
                    {list.setKind("");}

                    if(list.getError()==null)
                    {list.setError("");}

                    if(list.getResult()==null)
                    {list.setResult("");}


                    // A non-empty result is taken as the payment URL and opened with ACTION_VIEW,
                    // which hands it to whatever app handles the link. An empty result shows a
                    // long toast instead.
                    if(!list.getResult().trim().equals("")) {

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(list.getResult().toString().trim()));
                        mContext.startActivity(i);
                    }
                    else {
                        Toast.makeText(mContext, "کاربر گرامی ،ارتباط با درگاه انتخابی امکان پذیر نمی باشد،مشکل پیش آمده را از طریق صندوق مورد نظر پیگیری کنید.", Toast.LENGTH_LONG).show();
                    }

                    nDialog.dismiss();

                } else {
                    // Both the error path and the failure path close the progress dialog, then
                    // show a dialog that cannot be cancelled and offers retry or give up.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Retry shows a new progress dialog through NetCheck and then calls this
                    // method again with the same arguments. Nothing limits how many times the user
                    // can retry.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new NetCheck().execute();
                            getPortalBankzarin(AccountID,amount);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });

                    // setCancelable and setCanceledOnTouchOutside are called after show(). The
                    // dialog can then be closed only with one of its two buttons.
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            // Network errors and exceptions while parsing the response arrive here. They are
            // handled in the same way as a non-2xx status.
            @Override
            public void onFailure(Call<PortalBanklist> call, Throwable t) {
                nDialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        new NetCheck().execute();
                        getPortalBankzarin(AccountID,amount);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
        //پایان درگاه زرین پال

    }


    /**
     * The same flow as getPortalBankzarin, but against the second gateway's API and base URL. It
     * takes the same arguments and handles the result and errors in the same way.
     */
    public void getPortalBankrayanpay(String AccountID,String amount) {
        //شروع درگاه رایان پی
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiPortalBankRayanPay.Base_Url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiPortalBankRayanPay api = retrofit.create(ApiPortalBankRayanPay.class);
        Call<PortalBanklist> call2 = api.getPortalBank("YOUR_API_PASSWORD",""+ AppInformation.LoanKind,AccountID,amount);


        call2.enqueue(new Callback<PortalBanklist>() {


            @Override
            public void onResponse(Call<PortalBanklist> call, Response<PortalBanklist> response) {

                if (response.isSuccessful()) {
                    PortalBanklist list = response.body();
                    if(list.getId()==null)
                    {list.setId("");}

                    if(list.getDateTime()==null)
                    {list.setDateTime("");}

                    if(list.getStatus()==null)
                    {list.setStatus("");}

                    if(list.getKind()==null)
                    {list.setKind("");}

                    if(list.getError()==null)
                    {list.setError("");}

                    if(list.getResult()==null)
                    {list.setResult("");}

                    if(!list.getResult().trim().equals("")) {

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(list.getResult().toString().trim()));
                        mContext.startActivity(i);
                    }
                    else {
                        Toast.makeText(mContext, "کاربر گرامی ،ارتباط با درگاه انتخابی امکان پذیر نمی باشد،مشکل پیش آمده را از طریق صندوق مورد نظر پیگیری کنید.", Toast.LENGTH_LONG).show();
                    }

                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new NetCheck().execute();
                            getPortalBankrayanpay(AccountID,amount);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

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
            public void onFailure(Call<PortalBanklist> call, Throwable th) {
                nDialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        new NetCheck().execute();
                        getPortalBankrayanpay(AccountID,amount);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
        //پایان درگاه رایان پی

    }

    /**
     * Fetches the gateway list for AppInformation.LoanKind into portlists and shows it in the
     * picker with a new PortAdapter. It uses portlists, lstselectbank, alertselectbank and
     * nDialog, so alertdialogselectportal and NetCheck must have run first.
     */
    public void getAllPortal() {
        // Clearing first means a retry replaces the previous rows instead of adding to them.
        portlists.clear();
        //شروع درگاه
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiAllPortal.Base_Url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiAllPortal api = retrofit.create(ApiAllPortal.class);
        Call<AllPortallist> call2 = api.getAllPortal("YOUR_API_PASSWORD",""+ AppInformation.LoanKind);


        call2.enqueue(new Callback<AllPortallist>() {


            @Override
            public void onResponse(Call<AllPortallist> call, Response<AllPortallist> response) {

                if (response.isSuccessful()) {
                    AllPortallist list = response.body();
                    if(list.getId()==null)
                    {list.setId("");}

                    if(list.getDateTime()==null)
                    {list.setDateTime("");}

                    if(list.getStatus()==null)
                    {list.setStatus("");}

                    if(list.getKind()==null)
                    {list.setKind("");}

                    if(list.getError()==null)
                    {list.setError("");}

                    if(list.getResult()==null)
                    {list.setResult(null);}

                    // A null result shows the "not found" toast and closes the picker. A non-null
                    // but empty result falls through to the size check further down.
                    if(list.getResult()!=null) {
                        int sss = list.getResult().size();
                        for (AllPortalresultlist item : list.getResult()) {

                            if(item.getTblLoanPort_Id()==null){item.setTblLoanPort_Id("");}
                            if(item.getTblLoanPort_UserName()==null){item.setTblLoanPort_UserName("");}
                            if(item.getTblLoanPort_Password()==null){item.setTblLoanPort_Password("");}
                            if(item.getTblLoanPort_BankName()==null){item.setTblLoanPort_BankName("");}
                            if(item.getTblLoanPort_BankId()==null){item.setTblLoanPort_BankId("");}
                            if(item.getTblLoanPort_TerminalId()==null){item.setTblLoanPort_TerminalId("");}
                            if(item.getTblLoanPort__WageAmount()==null){item.setTblLoanPort__WageAmount("");}
                            if(item.getTblLoanPort__tblFund_Id()==null){item.setTblLoanPort__tblFund_Id("");}
                            if(item.getTblLoanPort_CreateDate()==null){item.setTblLoanPort_CreateDate("");}
                            if(item.getTblLoanPort_PinCode()==null){item.setTblLoanPort_PinCode("");}
                            if(item.getTblLoanPort_IBAN()==null){item.setTblLoanPort_IBAN("");}



                            // Each item has its null fields set to empty strings, then a new copy
                            // is added to portlists. notifyDataSetChanged inside the loop acts on
                            // the previous adapter, and the new adapter built after the loop is
                            // the one the ListView shows.
                            portlists.add(new AllPortalresultlist(item.getTblLoanPort_Id(),item.getTblLoanPort_UserName(),item.getTblLoanPort_Password(), item.getTblLoanPort_BankName(), item.getTblLoanPort_BankId(),item.getTblLoanPort_TerminalId(),item.getTblLoanPort__WageAmount(),item.getTblLoanPort__tblFund_Id(),item.getTblLoanPort_CreateDate(),item.getTblLoanPort_PinCode(),item.getTblLoanPort_IBAN()));
                            portAdapter.notifyDataSetChanged();



                        }

                        // The cast needs mContext to be an Activity. A new adapter is attached
                        // every time the method succeeds.
                        portAdapter = new PortAdapter((Activity) mContext, R.layout.customportbank, portlists);
                        lstselectbank.setAdapter(portAdapter);

                        // The picker opens only when at least one gateway was returned. Otherwise
                        // a short centered toast reports that none was found.
                        if(portlists.size()!=0)
                        {alertselectbank.show();}
                        else {
                            showErrorAlert("درگاهی یافت نشد");
                        }


                    }
                    else {
                        showErrorAlert("درگاهی یافت نشد");
                        alertselectbank.dismiss();
                        alertselectbank.cancel();
                        nDialog.dismiss();
                    }

                    // The progress dialog is dismissed on every success path, including the empty
                    // one.
                    nDialog.dismiss();
                    nDialog.dismiss();

                } else {
                    // Same retry-or-give-up dialog as the payment requests. Retry calls
                    // getAllPortal again, which clears portlists first.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new NetCheck().execute();
                            getAllPortal();

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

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
            public void onFailure(Call<AllPortallist> call, Throwable t) {
                nDialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        new NetCheck().execute();
                        getAllPortal();

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
        //پایان درگاه


    }

    /**
     * Fetches id, type and bank name for each gateway into portlistsandbox, then shows the picker.
     * This is the list that the picker's item click reads, so it decides which payment request is
     * sent.
     */
    public void getAllPortalsanbox() {
        // Needs the list created by alertdialogselectportal. Clearing it lets a retry replace the
        // earlier rows.
        portlistsandbox.clear();
        //شروع درگاه
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApigetAllport.Base_Url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApigetAllport api = retrofit.create(ApigetAllport.class);
        Call<GetAllPortlist> call2 = api.getAllPort("YOUR_API_PASSWORD",""+ AppInformation.LoanKind);


        call2.enqueue(new Callback<GetAllPortlist>() {


            @Override
            public void onResponse(Call<GetAllPortlist> call, Response<GetAllPortlist> response) {
                // The response is logged at error level both before and after the success check,
                // with the labels "uuid1" to "uuid5" telling the paths apart.
                Log.e("uuid3:::    ",response.toString());

                if (response.isSuccessful()) {
                    Log.e("uuid1:::    ",response.toString());
                    GetAllPortlist list = response.body();
                    if(list.getId()==null)
                    {list.setId("");}

                    if(list.getDateTime()==null)
                    {list.setDateTime("");}

                    if(list.getStatus()==null)
                    {list.setStatus("");}

                    if(list.getKind()==null)
                    {list.setKind("");}

                    if(list.getError()==null)
                    {list.setError("");}

                    if(list.getResult()==null)
                    {list.setResult(null);}

                    // Nulls in each item's id, type and bank name become empty strings. An item
                    // whose bank name is empty matches neither gateway name in the picker, so
                    // picking it only closes the picker.
                    if(list.getResult()!=null) {
                        Log.e("uuid2:::    ",""+list.getResult().size());
                        int sss = list.getResult().size();
                        for (GetAllPortresultlist item : list.getResult()) {

                            if(item.getId()==null){item.setId("");}
                            if(item.getType()==null){item.setType("");}
                            if(item.getBankName()==null){item.setBankName("");}


                            // A fresh GetAllPortresultlist is built from the cleaned fields, so
                            // the list holds new objects, not the parsed ones.
                            portlistsandbox.add(new GetAllPortresultlist(item.getId(),item.getType(),item.getBankName()));
                            portsanboxAdapter.notifyDataSetChanged();



                        }

                        // Replaces the placeholder adapter that alertdialogselectportal attached
                        // with one over the filled list.
                        portsanboxAdapter = new PortsanboxAdapter((Activity) mContext, R.layout.customportbank, portlistsandbox);
                        lstselectbank.setAdapter(portsanboxAdapter);

                        // As in getAllPortal, an empty list shows the "not found" toast and the
                        // picker stays hidden.
                        if(portlistsandbox.size()!=0)
                        {alertselectbank.show();}
                        else {
                            showErrorAlert("درگاهی یافت نشد");
                        }


                    }
                    else {
                        showErrorAlert("درگاهی یافت نشد");
                        alertselectbank.dismiss();
                        alertselectbank.cancel();
                        nDialog.dismiss();
                    }

                    nDialog.dismiss();
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    Log.e("uuid4:::    ",response.toString());
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((Activity) mContext);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new NetCheck().execute();
                            getAllPortalsanbox();

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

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
            public void onFailure(Call<GetAllPortlist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("uuid5:::    ",t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((Activity) mContext);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        new NetCheck().execute();
                        getAllPortalsanbox();

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
        //پایان درگاه


    }

    /**
     * Builds the gateway-picker dialog and resets both gateway lists. It does not show the dialog;
     * the fetch callbacks show it once rows arrive. The position parameter is not read, because
     * the item-click handler declares its own position.
     */
    public void alertdialogselectportal(int position) {


        // Uses the CustomDialog style and the alertselectbank layout, which must contain
        // lstselectbank and btncloseselectbank.
        alertDialogselectbank = new  androidx.appcompat.app.AlertDialog.Builder(mContext,R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.alertselectbank, null);
        alertDialogselectbank.setView(customView);

        lstselectbank= (ListView) customView.findViewById(R.id.lstselectbank);

        // New lists on every call, so state from an earlier payment attempt cannot leak into the
        // picker.
        portlists = new ArrayList<>();
        portlistsandbox = new ArrayList<>();
        // An empty adapter is attached so the ListView has an adapter before the fetch completes.
        portsanboxAdapter = new PortsanboxAdapter((Activity) mContext, R.layout.customportbank, portlistsandbox);
        lstselectbank .setAdapter(portsanboxAdapter);
        // The dialog is kept in alertselectbank, so the fetch callbacks can show or dismiss it and
        // the close button can cancel it.
        alertselectbank = alertDialogselectbank.create();
        alertselectbank.setCanceledOnTouchOutside(false);
        //بستن الرت دیتا
        Button btncloseselectbank = (Button) customView.findViewById(R.id.btncloseselectbank);
        // The close button cancels the picker without sending any payment request.
        btncloseselectbank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertselectbank.cancel();

            }
        });
        // Each tap on a row decides which payment request is sent for the amount confirmed
        // earlier.
        lstselectbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position here is the clicked row in the ListView, not the installment. It
                // indexes portlistsandbox, which is the list the displayed adapter was built from.
                portalname =portlistsandbox.get(position).bankName;
                // Only the two known bank names start a request. For either one, NetCheck runs
                // before the request so that nDialog exists for the callbacks, and allamount is
                // sent as a decimal string, for example "620000".
                if(portalname.toString().equals("زرین پال")){
                    new RecyclerViewLoanInstallmentAdapter.NetCheck().execute();
                    getPortalBankzarin(AppInformation.AccountID,""+allamount);}
                if(portalname.toString().equals("رایان پی")){
                    new RecyclerViewLoanInstallmentAdapter.NetCheck().execute();
                    getPortalBankrayanpay(AppInformation.AccountID,""+allamount);}
                // The picker closes on any tap, whether or not a request was started.
                alertselectbank.cancel();

            }
        });

    }

    /**
     * Shows msg in a toast with a custom view built from activity_error_message, which must
     * contain activity_error_message_txt.
     */
    public void showErrorAlert(String msg) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_error_message, null);
        TextView text = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        text.setText(msg);

        // A custom view is set on the toast with setView, in place of the standard text toast.
        Toast toast = new Toast(mContext);
        toast.setView(layout);
        // Centers the toast, moved down by 200 pixels, and shows it for the short duration.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
