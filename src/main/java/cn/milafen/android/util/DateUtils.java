package cn.milafen.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the backend's form "yyyy-MM-dd HH:mm:ss", as in vip_expire_time.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * The given date plus the given number of months, e.g. ("2024-01-31 10:00:00", 1) gives
     * "2024-02-29 10:00:00". A null date or one not in the form above gives "".
     */
    public static String addAfterDate(String date, int months) {
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.MONTH, months);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }
}
