// Stand-in for the fund's bank server (test support only, not part of the app):
// date helpers, Gregorian <-> Shamsi (Jalali), and the relative dates of bankdata.json.
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats: ISO "yyyy-MM-ddTHH:mm:ss" (Gregorian, as the app parses server dates), Shamsi
 * "yyyy/MM/dd" (as the app sends and shows dates) and Shamsi "yyyyMMdd".
 * In bankdata.json a whole string value may be a date relative to today, so the data never ages:
 * "@iso(-30)" (10:00:00), "@iso(-30,14:20:00)", "@shamsi(-30)", "@shamsi8(-30)".
 */
public final class Dates {
    private Dates() {}

    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern TOKEN = Pattern.compile("@(iso|shamsi|shamsi8)\\((-?\\d+)(?:,(\\d\\d:\\d\\d:\\d\\d))?\\)");

    public static String nowIso() { return LocalDateTime.now().withNano(0).format(ISO); }
    public static String iso(LocalDateTime t) { return t.withNano(0).format(ISO); }
    public static String todayShamsi() { return shamsi(LocalDate.now()); }

    /** Gregorian date → Shamsi "yyyy/MM/dd". */
    public static String shamsi(LocalDate d) {
        int[] j = toJalali(d);
        return String.format("%04d/%02d/%02d", j[0], j[1], j[2]);
    }

    /** Gregorian date → {year, month, day} Shamsi. */
    public static int[] toJalali(LocalDate d) {
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30);
        int jd = (int) (1 + (days < 186 ? days % 31 : (days - 186) % 30));
        return new int[]{(int) jy, jm, jd};
    }

    /** Shamsi "yyyy/MM/dd", "yyyy-MM-dd" or "yyyyMMdd" (Latin or Persian digits) → Gregorian date. */
    public static LocalDate fromShamsi(String s) {
        String t = latinDigits(s).trim().replace("-", "/");
        int y, m, d;
        if (t.matches("\\d{8}")) {
            y = Integer.parseInt(t.substring(0, 4)); m = Integer.parseInt(t.substring(4, 6)); d = Integer.parseInt(t.substring(6));
        } else {
            String[] p = t.split("/");
            y = Integer.parseInt(p[0]); m = Integer.parseInt(p[1]); d = Integer.parseInt(p[2].split("\\D")[0]);
        }
        // Start from an estimate, then step until the forward conversion matches.
        LocalDate g = LocalDate.of(y + 621, 3, 21).plusDays(m <= 6 ? (m - 1) * 31L + d - 1 : 186 + (m - 7) * 30L + d - 1);
        for (int i = 0; i < 4; i++) {
            int[] j = toJalali(g);
            int cmp = Integer.compare(j[0] * 400 + j[1] * 32 + j[2], y * 400 + m * 32 + d);
            if (cmp == 0) return g;
            g = g.plusDays(cmp < 0 ? 1 : -1);
        }
        return g;
    }

    /** Maps Persian and Arabic-Indic digits to Latin ones. */
    public static String latinDigits(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            b.append(c);
        }
        return b.toString();
    }

    /** Replaces every relative date value ("@iso(-3)" …) in the tree by today's real date. */
    public static JsonElement expand(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) en.setValue(expand(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TOKEN.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(2)));
                switch (m.group(1)) {
                    case "iso":
                        return new JsonPrimitive(iso(d.atTime(m.group(3) == null ? LocalTime.of(10, 0) : LocalTime.parse(m.group(3)))));
                    case "shamsi":
                        return new JsonPrimitive(shamsi(d));
                    default:
                        return new JsonPrimitive(shamsi(d).replace("/", ""));
                }
            }
        }
        return e;
    }
}
