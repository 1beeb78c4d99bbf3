// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar (the Persian
// Material date picker library): a GregorianCalendar that also gives its date in the Persian
// (Jalali) calendar. The month is zero-based, like Calendar.MONTH.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    // Counts days from a fixed epoch and splits them by the 33-year cycle of 8 leap years.
    // Months 1-6 have 31 days, 7-11 have 30 and the last has 29 (30 in a leap year).
    private int[] toPersian() {
        int gy = get(Calendar.YEAR);
        int gm = get(Calendar.MONTH) + 1;
        int gd = get(Calendar.DAY_OF_MONTH);
        int leapYear = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        int year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int month = days < 186 ? days / 31 : 6 + (days - 186) / 30;
        int day = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{year, month, day};
    }
}
