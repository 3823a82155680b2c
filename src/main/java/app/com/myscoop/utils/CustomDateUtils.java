/*
 * Computes spans between dates and turns them into short display strings. The Date helpers divide
 * raw millisecond differences. The single-argument getRelativeTimeSpanString switches the system
 * Resources locale to English so Android's phrase can be shortened by matching English words, then
 * restores the saved locale. The Context variant chooses between now, seconds, minutes, hours or
 * days ago, or a formatted date, using localized resource strings.
 */
package app.com.myscoop.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.com.myscoop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class CustomDateUtils {

    /**
     * Integer division truncates toward zero, so 47 hours gives 1, and d2 earlier than d1 gives a
     * negative count.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Partial seconds are dropped: 1999 ms gives 1.
     */
    public static int secondsBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000));
    }

    public static int minutesBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60));
    }

    public static String getJoinedTimeOfUser(DateTime joinDate) {
        Date date = new Date(joinDate.getMillis());
        // Locale.US keeps English month names whatever the device locale, giving Joined followed
        // by the full month name and year.
        return "Joined " + new SimpleDateFormat("MMMM yyyy", Locale.US).format(date);
    }

    public static String getRelativeTimeSpanString(long time) {
        // Works on a copy of the system configuration so the original locale can be read first and
        // put back after formatting.
        Configuration systemWideConfiguration = new Configuration(Resources.getSystem().getConfiguration());
        Locale originalLocale = systemWideConfiguration.locale;
        systemWideConfiguration.locale = Locale.ENGLISH;
        systemWideConfiguration.setLocale(Locale.ENGLISH);
        Resources.getSystem().updateConfiguration(systemWideConfiguration, null);

        // With only one time given, Android measures against the current time and words the result
        // with the English resources just applied, such as 5 minutes ago.
        String output = android.text.format.DateUtils.getRelativeTimeSpanString(time).toString();
        // Shortens English unit words: 5 minutes ago becomes 5m ago, 1 hour ago becomes 1h ago, 3
        // days ago becomes 3d ago.
        if (output.toLowerCase().contains(" minute")) {
            output = output.replaceAll(output.toLowerCase().contains(" minutes") ? " minutes" : " minute", "m");
        }

        if (output.toLowerCase().contains(" hour")) {
            output = output.replaceAll(output.toLowerCase().contains(" hours") ? " hours" : " hour", "h");
        }

        if (output.toLowerCase().contains(" days")) {
            output = output.replaceAll(output.toLowerCase().contains(" day") ? " days" : " day", "d");
        }

        // set configurations back to original
        systemWideConfiguration.locale = originalLocale;
        systemWideConfiguration.setLocale(originalLocale);
        // Pushes the saved locale back so system resources return to their previous language.
        Resources.getSystem().updateConfiguration(systemWideConfiguration, null);

        return output;
    }

    /**
     * Each span is measured from currentDateTime to lastPostDateTime, so it is positive only when
     * lastPostDateTime is later; a null argument returns the literal Just now.
     */
    public static String getRelativeTimeSpanString(Context context, DateTime currentDateTime, DateTime lastPostDateTime) {
        StringBuffer relativeTimeSpanString = new StringBuffer();

        if (currentDateTime == null || lastPostDateTime == null) {
            relativeTimeSpanString.append("Just now");
            return relativeTimeSpanString.toString();
        }

        int daysin = Days.daysBetween(currentDateTime, lastPostDateTime).getDays();
        int week = daysin / 7;
        int minutesin = Minutes.minutesBetween(currentDateTime, lastPostDateTime).getMinutes();
        int hours = minutesin / 60;
        if (daysin == 0) {
            int secondin = Seconds.secondsBetween(currentDateTime, lastPostDateTime).getSeconds();
            // Over 60 minutes shows whole hours, so 150 minutes gives 2 plus the hour and ago
            // strings; exactly 60 minutes goes to the else branch.
            if (minutesin > 60) {
                if (hours >= 1 && hours <= 24) {
                    relativeTimeSpanString.append(String.format("%s%s %s", hours, context.getString(R.string.hour), context.getString(R.string.ago)));
                }
            } else {
                // Up to 30 seconds shows the now string, 31 to 60 shows seconds, and longer spans
                // up to 60 minutes show minutes, so 600 seconds gives 10 plus the minutes string.
                if (secondin <= 30) {
                    relativeTimeSpanString.append(context.getString(R.string.now));
                } else if (secondin > 30 && secondin <= 60) {
                    relativeTimeSpanString.append(String.format("%s%s %s", secondin, context.getString(R.string.seconds), context.getString(R.string.ago)));
                } else if (secondin >= 60 && minutesin <= 60) {
                    relativeTimeSpanString.append(String.format("%s%s %s", minutesin, context.getString(R.string.minutes), context.getString(R.string.ago)));
                }
            }
        } else if (hours < 24 || daysin >= 7) {
            // Reached when the day count is nonzero and hours are under 24 or days are at least
            // seven; it formats currentDateTime, and yyy still prints the full year.
            Date date = new Date(currentDateTime.getMillis());
            SimpleDateFormat sdf;
            if (currentDateTime.getYear() != lastPostDateTime.getYear()) {
                sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
            } else {
                sdf = new SimpleDateFormat("dd MMM yyy", Locale.US);
            }

            return sdf.format(date);
        } else {
            // Only a span of one to six days with at least 24 hours reaches this line, so 3 days
            // gives 3 plus the days and ago strings.
            relativeTimeSpanString.append(String.format("%s%s %s", daysin, context.getString(R.string.days), context.getString(R.string.ago)));
        }
        return relativeTimeSpanString.toString();
    }
}
