/*
 * Displays a list of loan time windows in a RecyclerView, one card per entry. Each card shows the
 * window's start and end as a Shamsi date plus a clock time in Persian digits, and a colour and
 * status label. onBindViewHolder reads the start, end and online-time strings from each entry,
 * splits and parses the start and end, and passes the parsed Dates to the nested Utilities
 * converter. It then compares the three raw strings to choose the status. Utilities builds a
 * SolarCalendar for each date, which derives year, month and day arithmetically from the Gregorian
 * fields of java.util.Date.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecyclerViewLoanTimeListAdapter extends RecyclerView.Adapter<RecyclerViewLoanTimeListAdapter.MyViewHolder> {

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 2;
    private final static int TYPE_FOOTER = 1;

    private Context mContext;
    /**
     * The adapter keeps the caller's list object itself rather than a copy, so getItemCount and
     * onBindViewHolder always see its current contents.
     */
    private List<ShowLoanTimeresultlist> mData;

    String nameimage = "";
    int flagidproduct = 0;
    int countcartt = 0;

    Globals globals = new Globals();
    String strimgproduct = "";

    public RecyclerViewLoanTimeListAdapter(Context mContext, List<ShowLoanTimeresultlist> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * viewType is ignored, so every row inflates cardview_loantimelist. It is not attached to
     * parent here, because RecyclerView attaches it later.
     */
    @Override
    public RecyclerViewLoanTimeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View layout = LayoutInflater.from(mContext).inflate(R.layout.cardview_loantimelist, parent, false);
        return new MyViewHolder(layout);
    }

    private void populateItemRows(RecyclerViewLoanTimeListAdapter.MyViewHolder holder, int position) {

    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerViewLoanTimeListAdapter.MyViewHolder holder, int position) {

        Utilities utilities = new Utilities();

        // Start and end are expected as a date and a time joined by "T", e.g.
        // "2023-04-01T08:30:00". A value with no "T" makes the parts[1] lookups below throw
        // ArrayIndexOutOfBoundsException.
        String astartTime = mData.get(position).getStart().toString();
        String aendtime = mData.get(position).getEnd().toString();

        // Only the part after "T" is displayed, as the clock time. The date shown comes from the
        // Shamsi conversion below instead.
        String[] parts_Thestart = astartTime.split("T");
        String start_part1 = parts_Thestart[0];
        String start_part2 = parts_Thestart[1];

        String[] parts_Theend = aendtime.split("T");
        String end_part1 = parts_Theend[0];
        String end_part2 = parts_Theend[1];

        // Swapping "T" for a space gives the "yyyy-MM-dd HH:mm:ss" shape the parser expects.
        String new_astartTime = astartTime.replace("T", " ");
        String new_aendTime = aendtime.replace("T", " ");

        // Both dates default to the moment of binding. If parsing fails, the row shows today's
        // Shamsi date while the time text still comes from the raw string.
        Date date1 = new Date();
        Date date2 = new Date();
        try {
            // The parser uses the device's default time zone. parse(String) reads only as much
            // text as the pattern needs, so trailing characters after the seconds do not cause a
            // failure.
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new_astartTime);
            date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new_aendTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String startshamsi = utilities.getCurrentShamsidate(date1);
        String endshamsi = utilities.getCurrentShamsidate(date2);


        // Each replace swaps one ASCII digit for its Persian counterpart, so "1402/01/12" becomes
        // "۱۴۰۲/۰۱/۱۲". Separators such as "/" and ":" are left unchanged.
        String farsistart = startshamsi.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");
        String farsiend = endshamsi.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");

        String farsistartTime = start_part2.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");
        String farsiendTime = end_part2.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");


        // Both rows use the same template: a date label, the Shamsi date, "--", a time label and
        // the clock time.
        holder.tvstarttime.setText(" تاریخ " + farsistart + "-- زمان " + farsistartTime);
        holder.tvendtime.setText(" تاریخ " + farsiend + "-- زمان " + farsiendTime);


        // The status compares the original strings lexicographically, not the parsed dates. This
        // orders them correctly only while all three share the same fixed-width format.
        String myendtime = mData.get(position).getEnd().toString();
        String mystarttime = mData.get(position).getStart().toString();
        String onlinetime = mData.get(position).getOnlineTime().toString();


        // An online time later than the end always gives the inactive colour and label.
        if (onlinetime.compareTo(myendtime) > 0) {
            holder.layoutloantime.setBackgroundColor(Color.parseColor("#C3C3C3"));
            holder.tvstatusloantime.setText("غیرفعال");
        }

        // Before the end, a row is active only when the online time is also after the start, e.g.
        // start "…T08:00:00", end "…T12:00:00", online "…T09:30:00". An online time exactly equal
        // to the start or the end matches no branch, so that bind sets neither the background nor
        // the label.
        if (onlinetime.compareTo(myendtime) < 0) {

            if (onlinetime.compareTo(mystarttime) > 0) {
                holder.layoutloantime.setBackgroundColor(Color.parseColor("#8BC34A"));
                holder.tvstatusloantime.setText("فعال");
            }

            if (onlinetime.compareTo(mystarttime) < 0) {
                holder.layoutloantime.setBackgroundColor(Color.parseColor("#C3C3C3"));
                holder.tvstatusloantime.setText("غیرفعال");
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // class for view holder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvstarttime;
        TextView tvendtime;
        TextView tvstatusloantime;
        CardView cardrequestloantime;
        LinearLayout layoutloantime;


        /**
         * Looks up the card's views once per holder, so each bind can set them directly without
         * searching the view tree.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvstarttime = itemView.findViewById(R.id.tvstarttimeloan);
            tvendtime = (TextView) itemView.findViewById(R.id.tvendtimeloan);
            tvstatusloantime = (TextView) itemView.findViewById(R.id.tvstatusloantime);
            cardrequestloantime = (CardView) itemView.findViewById(R.id.cardrequestloantime);
            layoutloantime = itemView.findViewById(R.id.layoutloantime);

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Converts a Date to a Shamsi "year/month/day" string. SolarCalendar does the arithmetic and
     * getCurrentShamsidate formats the result.
     */
    public static class Utilities {

        /**
         * This is an inner, non-static class, so creating one needs an enclosing Utilities
         * instance; that is why getCurrentShamsidate creates one.
         */
        private class SolarCalendar {
            int year;
            int month;
            int date;
            public String strWeekDay = "";
            public String strMonth = "";

            public SolarCalendar(Date date) {
                calcSolarCalendar(date);
            }

            private void calcSolarCalendar(Date date) {

                // The deprecated Date getters read the date in the device's default time zone. The
                // year is offset from 1900 and the month is zero-based, hence the +1900 and +1.
                int gy = date.getYear() + 1900;
                int gm = date.getMonth() + 1;
                int gd = date.getDate();
                int gDayOfWeek = date.getDay();

                // These hold the cumulative days before each Gregorian month, for ordinary and
                // leap years. Index gm-1 plus gd gives the day number within the year.
                final int GDaysInMonth[] = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                final int GDaysInMonthLeap[] = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

                // The leap test uses only divisibility by four.
                boolean isLeep = (gy % 4) == 0;
                if (!isLeep) {
                    int tmpDays = GDaysInMonth[gm - 1] + gd;
                    // Day numbers past 79 fall in Shamsi year gy - 621. The first six Shamsi
                    // months are counted as 31 days and the rest as 30. Example: 2023-04-01 gives
                    // tmpDays 90 + 1 = 91, so date 12, month 1 and year 1402.
                    if (tmpDays > 79) {
                        this.date = tmpDays - 79;
                        if (this.date <= 6 * 31) {
                            // A remainder of zero means the last day of the previous month. In
                            // that case the month is the quotient alone and the day is set to 31
                            // instead of 0.
                            if (this.date % 31 != 0) {
                                this.month = (int) (this.date / 31) + 1;
                                this.date = this.date % 31;
                            } else {
                                this.month = (int) (this.date / 31);
                                this.date = 31;
                            }
                            this.year = gy - 621;
                        } else {
                            // Past the first 186 days, the remaining days are counted in 30-day
                            // months starting at month 7.
                            this.date = this.date - 6 * 31;
                            if (this.date % 30 != 0) {
                                this.month = (int) (this.date / 30) + 7;
                                this.date = this.date % 30;
                            } else {
                                this.month = (int) (this.date / 30) + 6;
                                this.date = 30;
                            }
                            this.year = gy - 621;
                        }
                    } else {
                        // Day numbers up to 79 belong to months 10 to 12 of Shamsi year gy - 622,
                        // and the added offset shifts them into that range. Example: 2023-02-09
                        // gives tmpDays 31 + 9 = 40; adding 10 gives 50, so month 11, day 20 and
                        // year 1401.
                        tmpDays += ((gy > 1996) && (gy % 4 == 1)) ? 11 : 10;

                        if (tmpDays % 30 != 0) {
                            this.month = (int) (tmpDays / 30) + 10;
                            this.date = tmpDays % 30;
                        } else {
                            this.month = (int) (tmpDays / 30) + 9;
                            this.date = 30;
                        }
                        this.year = gy - 622;
                    }
                } else {
                    int tmpDays = GDaysInMonthLeap[gm - 1] + gd;
                    // Leap years use a threshold of 80 before 1996 and 79 from 1996 on. Otherwise
                    // the steps mirror the ordinary-year branch.
                    if (tmpDays > ((gy < 1996) ? 80 : 79)) {
                        this.date = tmpDays - ((gy < 1996) ? 80 : 79);
                        if (this.date <= 6 * 31) {
                            if (this.date % 31 != 0) {
                                this.month = (int) (this.date / 31) + 1;
                                this.date = this.date % 31;
                            } else {
                                this.month = (int) (this.date / 31);
                                this.date = 31;
                            }
                            this.year = gy - 621;
                        } else {
                            this.date = this.date - 6 * 31;
                            if (this.date % 30 != 0) {
                                this.month = (int) (this.date / 30) + 7;
                                this.date = this.date % 30;
                            } else {
                                this.month = (int) (this.date / 30) + 6;
                                this.date = 30;
                            }
                            this.year = gy - 621;
                        }
                    } else {
                        // Leap-year days at or below the threshold always get an offset of 10,
                        // with no year-based exception.
                        tmpDays += 10;

                        if (tmpDays % 30 != 0) {
                            this.month = (int) (tmpDays / 30) + 10;
                            this.date = tmpDays % 30;
                        } else {
                            this.month = (int) (tmpDays / 30) + 9;
                            this.date = 30;
                        }
                        this.year = gy - 622;
                    }
                }

                // Fills strMonth only for months 1 to 12; any other value leaves it empty.
                switch (this.month) {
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

                // getDay returns 0 for Sunday through 6 for Saturday, and the matching name is
                // stored in strWeekDay.
                switch (gDayOfWeek) {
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
         * Converts the given date to a Shamsi date string (yyyy/MM/dd).
         **/
        public String getCurrentShamsidate(Date mydate) {
            // The result has an unpadded year and a month and day zero-padded to two digits, e.g.
            // 1402/01/12.
            Locale loc = new Locale("en_US");
            Utilities utilities = new Utilities();
            // mydate goes straight to SolarCalendar, so a null date fails inside
            // calcSolarCalendar.
            Utilities.SolarCalendar sc = utilities.new SolarCalendar(mydate);
            int year = sc.year;
            int month = sc.month;
            int day = sc.date;

            String datetime = String.format(loc, "%02d", day);
            String datemonth = String.format(loc, "%02d", month);
            String dateyear = String.valueOf(year);
            String mdate = dateyear + "/" + datemonth + "/" + datetime;
            return mdate;
        }
    }

}
