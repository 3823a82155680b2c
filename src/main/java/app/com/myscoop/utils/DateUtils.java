/*
 * Tells whether a date lies at or after the present moment by the device clock.
 */
package app.com.myscoop.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static boolean isAfterCurrentDate(Date dateFromServer) {
        Calendar.getInstance().getTime();
        Date currentDate = new Date();
        return !currentDate.after(dateFromServer);
    }
}
