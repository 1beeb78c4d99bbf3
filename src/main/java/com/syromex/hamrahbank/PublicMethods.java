/*
 * Shared helpers for number text: grouping digits with commas, turning Persian digits into ASCII
 * ones, and spelling a number out in Persian words. num2str splits the number into three-digit
 * groups, spells each group with getnum3 from the word tables, and adds the scale word for that
 * group.
 */
package com.syromex.hamrahbank;

import java.text.DecimalFormat;
import java.util.List;

public class PublicMethods
{
    /**
     * Static and shared by all callers; it is null until some code assigns it.
     */
    public static List<LoanPortBuilder> loanPortList;
    public static String SeperateString(String var)
    {
        // Parses the input as a double and formats it with comma grouping and no fraction digits,
        // so "1234567" becomes "1,234,567". Non-numeric input throws NumberFormatException, and
        // the grouping separator follows the default locale.
        var=new DecimalFormat("#,###,###,###").format(Double.parseDouble(var));
        return var;
    }
    public static String ToEnglishNumber(String var)
    {
        String value=var.replace("۰", "0").replace("۱", "1")
                .replace("۲", "2").replace("۳", "3")
                .replace("۴", "4").replace("۵", "5")
                .replace("۶", "6").replace("۷", "7")
                .replace("۸", "8").replace("۹", "9")
                .replace("−", "-");
        return value;
    }
    private static String[] yekan = { "صفر", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه" };
    private static String[] dahgan = { "", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود" };
    private static String[] dahyek = { "ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده" };
    private static String[] sadgan = { "", "یکصد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد" };
    private static String[] basex = { "", "هزار", "میلیون", "میلیارد", "تریلیون" };

    private static String getnum3(int num3) {
        String s = "";
        // Example 215: the hundreds digit 2 picks sadgan[2], and the remainder 15 falls in the 10
        // to 19 case and picks dahyek[5].
        int t123 = num3 / 100;
        int t12  = num3 % 100;
        if (t123 != 0)
            s = sadgan[t123] + " و ";
        if ((t12 >= 10) && (t12 <= 19)) {
            s += dahyek[t12-10];
        } else {
            int t2 = t12 / 10;
            if (t2 != 0)
                s += dahgan[t2] + " و ";
            int t3 = num3 % 10;
            if (t3 != 0)
                s += yekan[t3] + " و ";
            // num3 must not be 0, because with nothing appended this substring would get a
            // negative end; num2str calls it only with nonzero groups.
            s = s.substring(0, s.length()-3);     //-- remove " و " at end of string;
        }
        return s;
    }

    public static String num2str(String snum) {
        String s = "";
        int t, t2;
        if (!snum.equals("")) {
            snum = snum.replace(",", "");
            if (snum.equals("0"))
                return yekan[0];
            // left-pad with zeros so the digits split into whole groups of three
            while (snum.length() % 3 != 0)
                snum = "0" + snum;
            t = snum.length() / 3 - 1;
            for (int i = 0; i <= t; i++)
            {
                t2 = Integer.parseInt(snum.substring((i * 3), (i * 3) + 3));
                // Zero groups are skipped, so "1,000,005" gives words only for the million group
                // and the units group. basex has five entries, so at most fifteen digits fit.
                if (t2 != 0)
                    s += getnum3(t2) + " " + basex[t - i] + " و ";
            }
            s = s.substring(0, s.length() - 3);    //--- remove " و " at end of string;
            s = s.replace("    ", " ");
            s = s.replace("   ", " ");
            s = s.replace("  ", " ");
        }
        return s;
    }

}
