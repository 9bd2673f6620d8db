/*
 * Formats dates and elapsed time for display. Three shared SimpleDateFormat instances convert
 * between full date-time text, a short month-day-time form and plain days. timeAgo turns a
 * millisecond timestamp into the largest whole unit of elapsed time, followed by a localized
 * suffix.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zalletia.letsgo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long currentTimeSeconds() {
        // Integer division drops the millisecond part, so 1999 ms reads as 1 second.
        return System.currentTimeMillis() / 1000;
    }

    public static String formatCalendarDay(CalendarDay calendarDay) {
        // The month gets 1 added because CalendarDay's month is zero-based. Month index 0 and day
        // 3 print as "-01-03" after a four-digit, zero-padded year.
        return String.format("%04d-%02d-%02d", calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay());
    }
    
    public static Date now(){
        return Calendar.getInstance().getTime();
    }

    public static String formatDateString(String formattedDateString) {
        Date date = null;
        try {
            // If the text does not match the full pattern, the exception is printed and date stays
            // null, so the input string is returned unchanged.
            date = dateTimeFormat.parse(formattedDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String result = formattedDateString;
        if (Utils.isObjectNotEmpty(date)) {
            result = shortDateTimeFormat.format(date);
        }
        return result;
    }

    public static String timeAgo(Context context, long millis) {
        // A future timestamp gives a negative difference, which is clamped to 0 so it reads as
        // right now.
        long diff = new Date().getTime() - millis;
        if (diff < 0)
            diff = 0;

        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        long days = TimeUnit.MILLISECONDS.toDays(diff);

        // Months count as 30-day blocks and years as 365-day blocks, so 45 days shows as 1 month
        // and 400 days as 1 year. The checks run from the largest unit down, and only the first
        // unit of at least 1 is shown.
        long months = days / 30;
        long years  = days / 365;

        if (years >= 1)
            return years + context.getString(R.string.years_ago_suffix);
        else if (months >= 1)
            return months  + context.getString(R.string.months_ago_suffix);
        else if (days >= 1)
            return days    + context.getString(R.string.days_ago_suffix);
        else if (hours >= 1)
            return hours   + context.getString(R.string.hours_ago_suffix);
        else if (minutes >= 1)
            return minutes + context.getString(R.string.minutes_ago_suffix);
        else
            return context.getString(R.string.right_now);
    }
}
