package app.util;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * date format helper
 */
public class DateUtils {
  /**
   * These formatters use the default locale and time zone, so output and parsing follow the device
   * settings.
   */
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  public static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
  public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
  public static SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
  public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
  public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
  public static SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("yyyy-MM-dd EE");
  public static SimpleDateFormat exifDateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

  /**
   * Takes epoch seconds, not milliseconds.
   */
  public static String formatShortDateTime(long secs) {
    Date date = new Date(secs * 1000);
    return shortDateTimeFormat.format(date);
  }

  /**
   * Takes epoch milliseconds. A begin time in the future is clamped to zero and reads as just now.
   * Under one minute gives just_now. Otherwise the largest whole unit is shown, truncated: 90
   * minutes gives 1 plus hour_suffix.
   */
  public static String getRelativeTime(long beginTime) {
    long now = new Date().getTime();
    long diff = now - beginTime;
    if (diff < 0) {
      diff = 0;
    }
    Context context = XmApplication.getInstance();
    long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
    long hours = TimeUnit.MILLISECONDS.toHours(diff);
    long days = TimeUnit.MILLISECONDS.toDays(diff);
    // From seven days on, a date replaces the count; the year is left out only when it matches the
    // current year.
    if (days >= 7) {
      Calendar beginCalendar = Calendar.getInstance();
      beginCalendar.setTimeInMillis(beginTime);

      Calendar nowCalendar = Calendar.getInstance();
      Date date = new Date(beginTime);
      if (nowCalendar.get(Calendar.YEAR) == beginCalendar.get(Calendar.YEAR)) {
        return chineseMonthDayFormat.format(date);
      } else {
        return chineseDateFormat.format(date);
      }
    } else if (days >= 1) {
      return days + context.getString(R.string.day_suffix);
    } else if (hours >= 1) {
      return hours + context.getString(R.string.hour_suffix);
    } else if (minutes >= 1) {
      return minutes + context.getString(R.string.min_suffix);
    } else {
      return context.getString(R.string.just_now);
    }
  }

  /**
   * Turns seconds into an optional day count followed by HH:mm:ss. 90061 gives "1天01:01:01" and 59
   * gives "00:00:59".
   */
  public static String formatDurationWithDays(int duration) {
    StringBuilder sb = new StringBuilder();
    int days = duration / 86400;
    if (days > 0) {
      sb.append(days);
      sb.append("天");
    }
    duration = duration % 86400;
    sb.append(String.format("%02d", duration / 3600)).append(":");
    duration = duration % 3600;
    sb.append(String.format("%02d", duration/ 60 )).append(":");
    duration = duration % 60;
    sb.append(String.format("%02d", duration));
    return sb.toString();
  }

  public static String formatDateWithWeekday(long secs) {
    Date date = new Date(secs * 1000);
    return weekdayDateFormat.format(date);
  }

  /**
   * Hours are not wrapped at 24. 3725 gives "01:02:05", and 125 gives "02:05" with no hour field.
   */
  public static String formatMinuteSecond(int duration) {
    int second = duration % 60;
    int minute = (duration / 60) % 60;
    int hour = (duration / 60) / 60;
    if (hour > 0) {
      return String.format("%02d:%02d:%02d", hour, minute, second);
    }
    return String.format("%02d:%02d", minute, second);
  }

  public static String getRelativeTimeFromSeconds(long secs) {
    return getRelativeTime(secs * 1000L);
  }

  public static long getCurrentTimeSeconds() {
    return System.currentTimeMillis() / 1000;
  }

  public static String getCurrentTimeMillisString() {
    return String.valueOf(System.currentTimeMillis());
  }

  /**
   * Returns null after logging when the input is not in yyyy-MM-dd HH:mm:ss form, so callers must
   * check for null.
   */
  public static Date parseDateTime(String timeStr) {
    Date returnDate;
    try {
      returnDate = dateTimeFormat.parse(timeStr);
    } catch (Exception e) {
      Logger.log(e.toString());
      returnDate = null;
    }
    return returnDate;
  }

  /**
   * Takes epoch milliseconds, unlike the seconds-based formatters above.
   */
  public static String formatDotDateTime(long timestamp) {
    Date date = new Date(timestamp);
    if (CommonUtils.isPresent(date)) {
      return dotDateTimeFormat.format(date);
    } else {
      return String.format("%d", timestamp);
    }
  }

  public static String formatCalendarDay(CalendarDay calendarDay) {
    // Month is treated as zero-based; the +1 gives 01 to 12 in the output, so month 0 prints as
    // "01".
    return String.format("%04d-%02d-%02d", calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay());
  }

  public static int getCurrentYear() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.YEAR);
  }

  /**
   * Same contract as parseDateTime, but for the colon-separated EXIF layout yyyy:MM:dd HH:mm:ss.
   */
  public static Date parseExifDateTime(String timeStr) {
    Date returnDate;
    try {
      returnDate = exifDateTimeFormat.parse(timeStr);
    } catch (Exception e) {
      Logger.log(e.toString());
      returnDate = null;
    }
    return returnDate;
  }

  /**
   * Unlike the parse helpers above, an unparseable string throws ParseException here. On success
   * the time of day is midnight of the parsed date; if no date comes back, the calendar keeps the
   * current time.
   */
  public static Calendar parseCalendar(String timeStr) throws ParseException {
    Date releasedDate = dateFormat.parse(timeStr);
    Calendar calendar = Calendar.getInstance();
    if (CommonUtils.isPresent(releasedDate)) {
      calendar.setTime(releasedDate);
    }
    return calendar;
  }
}
