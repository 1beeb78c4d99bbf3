/*
 * Binds a list of loan records to card rows in a RecyclerView and converts their Gregorian
 * timestamps to Shamsi date strings for display. onBindViewHolder reads the record at the bound
 * position and formats its amount with thousands separators. It parses the start-installment
 * timestamp, turns it into a yyyy/MM/dd Shamsi string through Utilities, and maps the
 * installment-type code to a status label. Tapping the card's details area opens
 * LoanAccountDetailsActivity with preformatted string extras, and tapping the installment-count
 * area opens InstallmentListActivity with the loan and account ids.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecyclerViewLoanAccountListAdapter extends RecyclerView.Adapter<RecyclerViewLoanAccountListAdapter.MyViewHolder>{
    public Context mContext;
    /**
     * Read by position in every bind and click handler, and its size is the item count, so it must
     * not be null and must match what the RecyclerView was last told.
     */
    private List<Loandetailsresultlist> mData;
    /**
     * Resolves every child view once when a card is inflated, so binding only sets text and
     * listeners.
     */
    public  static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvstartinstallmentdateloanaccount,tvcountinstallmentloanaccount,tvamountloanaccount,tvaccountcode;
        TextView tvstatusloanaccount;
        CardView cardloanaccountlist;
        LinearLayout layoutshowdetailsloanaccount,layoutshowinstallmentcountloanaccount;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvstartinstallmentdateloanaccount=(TextView)itemView.findViewById(R.id.tvStartInstallmentDate);
            tvcountinstallmentloanaccount=(TextView)itemView.findViewById(R.id.tvInstallmentCount);
            tvamountloanaccount=(TextView)itemView.findViewById(R.id.tvloanaccountamount);
            tvstatusloanaccount=(TextView)itemView.findViewById(R.id.tvloanaccountstatus);
            tvaccountcode=(TextView)itemView.findViewById(R.id.tvaccountcode);
            cardloanaccountlist=(CardView)itemView.findViewById(R.id.cardloanaccountlist);
            layoutshowdetailsloanaccount=(LinearLayout)itemView.findViewById(R.id.layoutshowdetailsloanaccount);
            layoutshowinstallmentcountloanaccount=(LinearLayout)itemView.findViewById(R.id.layoutshowinstallmentcountloanaccount);

        }

    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerViewLoanAccountListAdapter(Context mContext, List<Loandetailsresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerViewLoanAccountListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        View view;

        // Every row uses the same card layout whatever viewType is; attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        view= LayoutInflater.from(mContext).inflate(R.layout.cardview_loanaccountlist,viewGroup,false);
        return new RecyclerViewLoanAccountListAdapter.MyViewHolder(view);

    }
Globals globals=new Globals();
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewLoanAccountListAdapter.MyViewHolder myViewHolder, final int position) {

        // Groups the integer part in thousands and drops decimals, so "1500000" shows as
        // "1,500,000" and "1250.6" rounds to "1,251"; a non-numeric amount makes parseDouble throw
        // and the bind fails.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        String amount=formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_Amount()));

        Utilities utilities=new Utilities();
        // The server timestamp separates date and time with 'T', so "2020-03-25T00:00:00" becomes
        // "2020-03-25 00:00:00" to match the parse pattern; trailing text such as fractional
        // seconds is ignored because parse reads only a leading match.
        String startinstllmentdate=mData.get(position).getTblLoanDetails_StartInstallmentDate().replace("T"," ");

        // Both start as the current time, so if parsing fails the row shows today's Shamsi date
        // instead of failing.
        Date date=new Date();
        Date systemdate=new Date();
        try {
            date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startinstllmentdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The parsed Gregorian date becomes a Shamsi "yyyy/MM/dd" string, for example 2020-03-25
        // gives "1399/01/05".
        String systemdate_persian=utilities.getCurrentShamsidate(date);
        myViewHolder.tvstartinstallmentdateloanaccount.setText(systemdate_persian);
        myViewHolder.tvamountloanaccount.setText(amount);
        myViewHolder.tvaccountcode.setText(mData.get(position).getAccountcode());
        myViewHolder.tvcountinstallmentloanaccount.setText(mData.get(position).getTblLoanDetails_InstallmentCount());
        // The code is trimmed before comparing, so " 1 " still matches; "0" shows the settled
        // label in the layout's text color, "1" the unsettled label in red, and "-1" the unknown
        // label in gray, while any other value leaves the text and color as they were, including
        // from a previously bound record when the view is reused.
        if(mData.get(position).getTblLoanDetails_InstallmentType().trim().equals("0")){
            myViewHolder.tvstatusloanaccount.setText("تسویه شده");
        }else if(mData.get(position).getTblLoanDetails_InstallmentType().trim().equals("1")){
            myViewHolder.tvstatusloanaccount.setText("تسویه نشده");
            myViewHolder.tvstatusloanaccount.setTextColor(Color.parseColor("#F44336"));
        }else if(mData.get(position).getTblLoanDetails_InstallmentType().trim().equals("-1")){
            myViewHolder.tvstatusloanaccount.setText("نامشخص");
            myViewHolder.tvstatusloanaccount.setTextColor(Color.parseColor("#505050"));
        }



        // The handler keeps the position captured at bind time and rereads the record from mData
        // only when tapped, so the list must still hold that index then.
        myViewHolder.layoutshowdetailsloanaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NumberFormat formatter = new DecimalFormat("#,###,###,###");
                String amount=formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_Amount()));

                Intent i=new Intent(mContext,LoanAccountDetailsActivity.class);

                Utilities utilities=new Utilities();
                // Payment and start timestamps are both needed; they are parsed in one try block,
                // so if the payment date fails to parse the start date is skipped too and both
                // fall back to the current time.
                String paymentdate=mData.get(position).getTblLoanDetails_PaymentDate().replace("T"," ");
                String startdate=mData.get(position).getTblLoanDetails_StartInstallmentDate().replace("T"," ");

                Date date=new Date();
                Date datestart=new Date();

                try {
                    date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(paymentdate);
                    datestart=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startdate);


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String systemdate_persian=utilities.getCurrentShamsidate(date);
                String systemdate_persian_start=utilities.getCurrentShamsidate(datestart);



                // Every extra is already formatted display text, so the details screen receives
                // Shamsi date strings and comma-grouped amounts rather than raw numbers.
                i.putExtra("_date",systemdate_persian);
                i.putExtra("_startdate",systemdate_persian_start);
                i.putExtra("_amount",amount);
                // Fees and both pairs of first and other installment amounts go through the same
                // grouping format; any of them failing to parse throws before startActivity runs.
                i.putExtra("_fees",formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_FeesAmount())));
                i.putExtra("_count",mData.get(position).getTblLoanDetails_InstallmentCount());
                i.putExtra("_q1",formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_FirstInstallmentAmount())));
                i.putExtra("_qo",formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_OtherInstallmentAmount())));
                i.putExtra("_qf1",formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_FeesFirstInstallmentAmount())));
                i.putExtra("_qfo",formatter.format(Double.parseDouble(mData.get(position).getTblLoanDetails_FeesOtherInstallmentAmount())));
                mContext.startActivity(i);
            }
        });


        // The installment list screen receives only the loan id and its account id, as returned by
        // the record's getters.
        myViewHolder.layoutshowinstallmentcountloanaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(mContext,InstallmentListActivity.class);
                i.putExtra("_id",mData.get(position).getTblLoanDetails_ID());
                i.putExtra("_AccountID",mData.get(position).getTblLoanDetails__tblAccount_ID());
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from mData, so changes to the list need a matching notify call
        // on the adapter.
        return mData.size();    }

    private void populateItemRows(RecyclerViewLoanAccountListAdapter.MyViewHolder viewHolder, int position) {

    }

    private void showLoadingView(RecyclerViewLoanAccountListAdapter.LoadingViewHolder viewHolder, int position) {

    }

    /**
     * Static so getCurrentShamsidate can be used without an adapter instance.
     */
    public static class Utilities {
        /**
         * Builds a SolarCalendar for d and joins its year, month and day with slashes, padding
         * month and day to two digits while the year is left as computed.
         */
        public String   getCurrentShamsidate(Date d)  {

            Locale locale = new Locale("en_US" );

            Utilities obj=new Utilities();
            // SolarCalendar is a non-static inner class, so it needs an enclosing Utilities
            // instance, and a fresh one is created for that.
            SolarCalendar sc = obj.new SolarCalendar(d);

            String date = String.valueOf(sc.year)
                    + "/" + String.format(locale, "%02d", sc.month)
                    + "/" + String.format(locale, "%02d", sc.date);

            return date ;
        }

        /**
         * Convert a Gregorian to Shamsi calendar.
         */
        private class SolarCalendar {

            /**
             * Output of calcSolarCalendar: the Shamsi year, month from 1 to 12, and day of month.
             */
            int year;
            int month;
            int date;
            /**
             * Both name fields are filled during conversion, but getCurrentShamsidate reads only
             * year, month and date.
             */
            public String strWeekDay = "";
            public String strMonth = "";

            public SolarCalendar(Date d){

                calcSolarCalendar(d);
            }


            /**
             * Converts Gregorian date to Shamsi date.
             */
            private void calcSolarCalendar(Date d) {

                // Uses the Date getters in the default time zone; year2 is the Gregorian year mod
                // 4 and decides whether the leap table is used.
                int tempYear = d.getYear() + 1900;
                int year2 = tempYear % 4;
                int tempMonth = d.getMonth() + 1;
                int i = d.getDate();
                int i2 = d.getDay();

                int gregorianYear = tempYear;

                int dayINextWeek = i2;

                // Days before the first of each Gregorian month, so days[tempMonth - 1] + day is
                // the day of the year; the leap table is one larger from March on.
                int days[] = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

                int leap[] = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

                // Non-leap years: a day of year above 79 falls in the Shamsi year gregorianYear -
                // 621, and a day at or below it falls in the last months of the year before.
                if (year2 != 0) {

                    //normal
                    this.date = days[tempMonth - 1] + i;

                    // Example: March 25 of a non-leap year gives 59 + 25 = 84, minus 79 is 5, so
                    // month 1 day 5.
                    if (this.date > 79) {

                        this.date = this.date - 79;
                        // The first 186 days of the Shamsi year are six months of 31 days; beyond
                        // that, months are counted in blocks of 30.
                        if (this.date <= 186) {
                            // A day count that is an exact multiple is the last day of the earlier
                            // month, so 62 gives month 2 day 31 rather than month 3 day 0.
                            if (this.date % 31 != 0) {
                                this.month = (this.date / 31) + 1;
                                this.date = (this.date % 31);

                            } else {
                                this.month = this.date / 31;
                                this.date = 31;

                            }
                            this.year = gregorianYear - 621;
                        } else {
                            // Example: December 31 of a non-leap year gives 334 + 31 - 79 = 286,
                            // minus 186 is 100, so month 100/30 + 7 = 10 and day 10.
                            this.date = this.date - 186;
                            if (this.date % 30 != 0) {
                                this.month = (this.date / 30) + 6 + 1;
                                this.date = (this.date % 30);

                            } else {
                                this.month = this.date / 30 + 6;
                                this.date = 30;

                            }
                            this.year = gregorianYear - 621;
                        }

                    } else {

                        // Early-year days are shifted by 10 and counted from month 10 of the
                        // previous Shamsi year; for example January 10 gives 20, so month 10 day
                        // 20 and year gregorianYear - 622.
                        this.date = this.date + 10;

                        // After 1996, years with a remainder of 1 mod 4 add one more day to this
                        // early-year offset; no other non-leap year does.
                        if(gregorianYear > 1996){
                            if(year2 == 1){
                                this.date += 1;
                            }
                        }

                        if (this.date % 30 != 0) {
                            this.month = (this.date / 30) + 10;
                            this.date = (this.date % 30);
                        } else {
                            this.month = (this.date / 30) + 10 - 1;
                            this.date = 30;
                        }
                        this.year = gregorianYear - 622;


                    }
                } else {

                    //leap
                    this.date = leap[tempMonth - 1] + i;
                    // For years divisible by 4, years before 1996 use 80 as the start of the new
                    // Shamsi year and 1996 onward use 79; for example March 20, 2000 gives 60 + 20
                    // = 80, minus 79 is 1, so 1379/01/01.
                    if (gregorianYear < 1996) {

                        if (this.date > 80) {

                            this.date = this.date - 80;
                            if (this.date <= 186) {
                                if (this.date % 31 != 0) {
                                    this.month = (this.date / 31) + 1;
                                    this.date = (this.date % 31);

                                } else {
                                    this.month = this.date / 31;
                                    this.date = 31;

                                }
                                this.year = gregorianYear - 621;
                            } else {
                                this.date = this.date - 186;
                                if (this.date % 30 != 0) {
                                    this.month = (this.date / 30) + 6 + 1;
                                    this.date = (this.date % 30);

                                } else {
                                    this.month = this.date / 30 + 6;
                                    this.date = 30;

                                }
                                this.year = gregorianYear - 621;
                            }

                        } else {

                            // Unlike the non-leap branch, this early-year offset never gets the
                            // extra day.
                            this.date = this.date + 10;

                            if (this.date % 30 != 0) {
                                this.month = (this.date / 30) + 10;
                                this.date = (this.date % 30);
                            } else {
                                this.month = (this.date / 30) + 10 - 1;
                                this.date = 30;
                            }
                            this.year = gregorianYear - 622;


                        }
                    } else {
                        // Same month arithmetic as the non-leap branch, only applied to the leap
                        // table's day of year.
                        if (this.date > 79) {

                            this.date = this.date - 79;
                            if (this.date <= 186) {
                                if (this.date % 31 != 0) {
                                    this.month = (this.date / 31) + 1;
                                    this.date = (this.date % 31);

                                } else {
                                    this.month = this.date / 31;
                                    this.date = 31;

                                }
                                this.year = gregorianYear - 621;
                            } else {
                                this.date = this.date - 186;
                                if (this.date % 30 != 0) {
                                    this.month = (this.date / 30) + 6 + 1;
                                    this.date = (this.date % 30);

                                } else {
                                    this.month = this.date / 30 + 6;
                                    this.date = 30;

                                }
                                this.year = gregorianYear - 621;
                            }

                        } else {

                            this.date = this.date + 10;

                            if (this.date % 30 != 0) {
                                this.month = (this.date / 30) + 10;
                                this.date = (this.date % 30);
                            } else {
                                this.month = (this.date / 30) + 10 - 1;
                                this.date = 30;
                            }
                            this.year = gregorianYear - 622;


                        }
                    }
                }

                // Stores the Persian name of the computed month; only values 1 to 12 get a name,
                // otherwise strMonth stays empty.
                switch (this.month) {

                    case 10:
                        this.strMonth = "دي";
                        break;
                    case 11:
                        this.strMonth = "بهمن";
                        break;
                    case 12:
                        this.strMonth = "اسفند";
                        break;
                    case 1:
                        this.strMonth = "فروردين";
                        break;
                    case 2:
                        this.strMonth = "ارديبهشت";
                        break;
                    case 3:
                        this.strMonth = "خرداد";
                        break;
                    case 4:
                        this.strMonth = "تير";
                        break;
                    case 5:
                        this.strMonth = "مرداد";
                        break;
                    case 6:
                        this.strMonth = "شهريور";
                        break;
                    case 7:
                        this.strMonth = "مهر";
                        break;
                    case 8:
                        this.strMonth = "آبان";
                        break;
                    case 9:
                        this.strMonth = "آذر";
                        break;
                }

                // getDay counts 0 as Sunday through 6 as Saturday, so Saturday's case holds the
                // name of the first day of the Persian week.
                switch (dayINextWeek) {
                    case 6:
                        this.strWeekDay = "شنبه";
                        break;
                    case 0:
                        this.strWeekDay = "يکشنبه";
                        break;
                    case 1:
                        this.strWeekDay = "دوشنبه";
                        break;
                    case 2:
                        this.strWeekDay = "سه شنبه";
                        break;
                    case 3:
                        this.strWeekDay = "چهارشنبه";
                        break;
                    case 4:
                        this.strWeekDay = "پنج شنبه";
                        break;
                    case 5:
                        this.strWeekDay = "جمعه";
                        break;
                }
            }

        }


    }

}
