/*
 * Converts between date strings and Date or millisecond values, mostly by parsing the pattern
 * yyyy-MM-dd HH:mm:ss and reformatting it for display. Each method that parses or formats builds a
 * new SimpleDateFormat on every call, so no formatter is shared. Most methods swallow parse
 * failures and return "" or null, while compareDate passes ParseException to its caller. Patterns
 * built with Locale.ENGLISH give English month and day names, the others follow the device locale,
 * and all use the device time zone.
 */
package com.rendario.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats in the device locale; a null date or formatting error yields "", but a pattern that
     * SimpleDateFormat rejects throws from the constructor before the try.
     */
    public static String dateToString(Date date, String format_str) {
        SimpleDateFormat format = new SimpleDateFormat(format_str);
        String date_str = "";
        try {
            date_str = format.format(date);
        } catch (Exception e) {

        }
        return date_str;
    }

    /**
     * Returns null when the text is null or does not match the pattern, so callers must check the
     * result.
     */
    public static Date stringtoDate(String date, String formate) {
        SimpleDateFormat df = new SimpleDateFormat(formate);
        Date date1 = null;
        try {
            date1 = df.parse(date);

        } catch (Exception e) {

        }
        return date1;
    }

    public static String dateFormateToShow(String creatdDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj;
        String str = "";
        try {
            dateObj = simpleDateFormat.parse(creatdDate);
            // The time 14:30:00 comes out as 02:30 PM, since hh is the 12-hour clock and a adds AM
            // or PM. Only ParseException is caught, so a null argument throws NullPointerException
            // to the caller.
            simpleDateFormat = new SimpleDateFormat("EEE, MMM dd yyyy - hh:mm a", Locale.ENGLISH);
            str = simpleDateFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getYear(String creatdDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj;
        String str = "";
        try {
            dateObj = simpleDateFormat.parse(creatdDate);
            simpleDateFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            str = simpleDateFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean compareDate(String from_datestr, Date current_date) throws ParseException {

        // Formatting current_date and parsing it back drops its milliseconds, so both sides
        // compare at whole seconds and a time in the same second counts as not before.
        String cuurentDate = new SimpleDateFormat(LONG_DATE_FORMAT).format(current_date);
        SimpleDateFormat dfDate = new SimpleDateFormat(LONG_DATE_FORMAT);
        boolean b = false;
        if (dfDate.parse(from_datestr).before(dfDate.parse(cuurentDate))) {
            b = true;//If the given date is before the current date
        }
        return b;
    }

    public static String dateUi(String creatdDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj;
        String strr = "";
        try {
            dateObj = simpleDateFormat.parse(creatdDate);
            simpleDateFormat = new SimpleDateFormat("MMM, dd yyyy", Locale.ENGLISH);
            strr = simpleDateFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strr;
    }

    public static String dateTime(String creatdDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj;
        String strr = "";
        try {
            dateObj = simpleDateFormat.parse(creatdDate);
            simpleDateFormat = new SimpleDateFormat("EEE, hh:mm a", Locale.ENGLISH);
            strr = simpleDateFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strr;
    }

    /**
     * Both arguments are epoch milliseconds. Integer division truncates: a 36-hour gap
     * (129,600,000 ms) gives 1, any gap under 24 hours gives 0, and today at or after vTime gives
     * -1.
     */
    public static long getDays(long today, long vTime) {
        long daysLeft = -1;
        if (today < vTime) {
            long diff = vTime - today;
            daysLeft = diff / 1000 / 60 / 60 / 24;
            if (daysLeft > 0) {
                return daysLeft;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * When the text does not parse, the result is the current time, so a bad value looks like now
     * instead of failing.
     */
    public static long CounterSheduleDate(String creatdDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj = null;
        try {
            dateObj = simpleDateFormat.parse(creatdDate);
            long millis = dateObj.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar mcurrentDate = Calendar.getInstance();
        if (dateObj != null) {
            mcurrentDate.setTime(dateObj);
        }

        return mcurrentDate.getTimeInMillis();
    }


    // Parses the raw string with the first pattern and formats it with the second one.
    public static String formateDate(String getraw, String... format) {
        // Needs at least two patterns: with none, format[0] throws ArrayIndexOutOfBoundsException;
        // with one, format[1] throws after a successful parse. Only ParseException is caught and
        // turned into "".
        SimpleDateFormat simpleDateFormat;
        Date dateObj;
        String formated = "";
        simpleDateFormat = new SimpleDateFormat(format[0], Locale.ENGLISH);
        try {
            dateObj = simpleDateFormat.parse(getraw);

            simpleDateFormat = new SimpleDateFormat(format[1], Locale.ENGLISH);
            formated = simpleDateFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formated;
    }

}
