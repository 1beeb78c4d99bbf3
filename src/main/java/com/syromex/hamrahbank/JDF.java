package com.syromex.hamrahbank;

import java.util.Calendar;

/**
 * Today's date, given as a Persian (Jalali) date. Leap years follow the 33-year rule, which
 * matches the official calendar for the years in use today.
 */
public class JDF {

    /**
     * Fixed when the object is built, so getIranianDate keeps reporting that day even if called
     * after midnight.
     */
    private int gYear, gMonth, gDay;

    public JDF() {
        Calendar c = Calendar.getInstance();
        gYear = c.get(Calendar.YEAR);
        gMonth = c.get(Calendar.MONTH) + 1;
        gDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy/m/d", month and day not zero-padded.
     */
    public String getIranianDate() {
        // 1 Farvardin 1403 fell on 20 March 2024.
        int days = dayNumber(gYear, gMonth, gDay) - dayNumber(2024, 3, 20);
        int year = 1403;
        // Moves year by year until 0 <= days < that year's length, so days counts from 1 Farvardin
        // of year.
        while (days < 0) {
            year--;
            days += yearLength(year);
        }
        while (days >= yearLength(year)) {
            days -= yearLength(year);
            year++;
        }
        int month, day;
        // The first six months have 31 days, the rest 30 (Esfand 29 or 30).
        if (days < 186) {
            month = days / 31 + 1;
            day = days % 31 + 1;
        } else {
            month = (days - 186) / 30 + 7;
            day = (days - 186) % 30 + 1;
        }
        return year + "/" + month + "/" + day;
    }

    // Days since 1 January of year 1 (proleptic Gregorian), counting that day as 1.
    private static int dayNumber(int y, int m, int d) {
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int p = y - 1;
        int n = 365 * p + p / 4 - p / 100 + p / 400 + before[m - 1] + d;
        boolean leap = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
        return (leap && m > 2) ? n + 1 : n;
    }

    private static int yearLength(int jalaliYear) {
        // Brings negative years into 0..32 as well, since Java's % keeps the sign.
        int r = ((jalaliYear % 33) + 33) % 33;
        boolean leap = r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
        return leap ? 366 : 365;
    }
}
