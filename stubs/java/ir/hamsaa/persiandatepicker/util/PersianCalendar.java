// Stand-in for Persian-Date-Picker-Dialog's ir.hamsaa.persiandatepicker.util.PersianCalendar (JitPack only):
// a GregorianCalendar that also reads and sets its date in the Persian (Jalali, solar hijri) calendar.
package ir.hamsaa.persiandatepicker.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianCalendar extends GregorianCalendar {
    /**
     * Latin spellings, so getPersianMonthName gives other text than the library, whose month names
     * are in Persian script.
     */
    private static final String[] MONTH_NAMES = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad",
            "Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    /** Years (Jalali) where the 33-year leap pattern restarts. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060,
            2097, 2192, 2262, 2324, 2394, 2456, 3178};

    /** Today. */
    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long millis) {
        super();
        setTimeInMillis(millis);
    }

    public int getPersianYear() {
        return toJalali()[0];
    }

    /** 1 (Farvardin) to 12 (Esfand). */
    public int getPersianMonth() {
        return toJalali()[1];
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[getPersianMonth() - 1];
    }

    public String getPersianShortDate() {
        return getPersianYear() + "/" + getPersianMonth() + "/" + getPersianDay();
    }

    /** Sets the date (keeping the time of day) from a Persian year, month (1-12) and day. */
    public void setPersianDate(int year, int month, int day) {
        int[] g = fromDayNumber(jalaliToDayNumber(year, month, day));
        set(g[0], g[1] - 1, g[2]);
    }

    public boolean isPersianLeapYear() {
        return leapInfo(getPersianYear())[0] == 0;
    }

    /** Days in a Persian month: 31 for the first six, 30 for the next five, 29 or 30 for Esfand. */
    public static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return leapInfo(year)[0] == 0 ? 30 : 29;
    }

    private int[] toJalali() {
        return dayNumberToJalali(dayNumber(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)));
    }

    /** Days since 1970-01-01 of a Gregorian date. */
    private static long dayNumber(int year, int month, int day) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return Math.floorDiv(utc.getTimeInMillis(), 86_400_000L);
    }

    private static int[] fromDayNumber(long days) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(days * 86_400_000L);
        return new int[]{utc.get(Calendar.YEAR), utc.get(Calendar.MONTH) + 1, utc.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * For a Jalali year: {years since the last leap year (0 = leap), day in March of 1 Farvardin}.
     */
    private static int[] leapInfo(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = Math.floorMod(Math.floorMod(n + 1, 33) - 1, 4);
        return new int[]{leap, march};
    }

    private static long jalaliToDayNumber(int jy, int jm, int jd) {
        int march = leapInfo(jy)[1];
        long first = dayNumber(jy + 621, 3, march);
        int dayOfYear = jm <= 7 ? (jm - 1) * 31 : 6 * 31 + (jm - 7) * 30;
        return first + dayOfYear + jd - 1;
    }

    private static int[] dayNumberToJalali(long days) {
        int gy = fromDayNumber(days)[0];
        int jy = gy - 621;
        long k = days - dayNumber(gy, 3, leapInfo(jy)[1]);
        if (k < 0) {
            jy--;
            k = days - dayNumber(gy - 1, 3, leapInfo(jy)[1]);
        }
        int dayOfYear = (int) k;
        if (dayOfYear < 186) return new int[]{jy, 1 + dayOfYear / 31, 1 + dayOfYear % 31};
        dayOfYear -= 186;
        return new int[]{jy, 7 + dayOfYear / 30, 1 + dayOfYear % 30};
    }
}
