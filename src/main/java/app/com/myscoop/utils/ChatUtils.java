/*
 * Turns a chat message's timestamp and numeric status code into display strings: a clock time, a
 * status label, and a day label that is Today, Yesterday or a numeric date.
 */
package app.com.myscoop.utils;

import app.com.myscoop.models.chat.Messages;

import org.joda.time.DateTime;

public class ChatUtils {

    /**
     * Joda pattern hh:mm a gives a zero-padded 12-hour clock with a marker, so 14:05 shows as
     * 02:05 PM.
     */
    public static String getTime(Messages msg) {
        return msg.getDateTime().toString("hh:mm a");
    }

    public static String getStatus(Messages messages) {
        // Default label; any code other than 2, 3, 4 or 99, such as 0 or 1, matches no case and
        // stays Sent.
        String status = "Sent";
        switch (messages.getMessagesJson().getMessageStatus()){
            case 2:
                status = "Received";
                 break;
            case 3:
                status = "Seen";
                 break;
            case 4:
                status = "Sending";
                break;
            case 99:
                status = "Error";
                break;
        }
        return status;
    }

    public static String getDateStr(Messages messages) {
        String day = "Today";
        final DateTime currentDateTimeObj = DateTime.now();
        final DateTime yesterdayDateTimeObj = currentDateTimeObj.minusDays(1);

        DateTime dateTimeofUserMessage = messages.getDateTime();

        // Compares calendar fields rather than instants, so any time on the same day, month and
        // year as now counts as Today.
        if ((dateTimeofUserMessage.getDayOfMonth() == currentDateTimeObj.getDayOfMonth()) && ((dateTimeofUserMessage.getMonthOfYear() == currentDateTimeObj.getMonthOfYear())
                && (dateTimeofUserMessage.getYear() == currentDateTimeObj.getYear()))) {

            day = "Today";

        } else if ((dateTimeofUserMessage.getDayOfMonth() == yesterdayDateTimeObj.getDayOfMonth()) && ((dateTimeofUserMessage.getMonthOfYear() == yesterdayDateTimeObj.getMonthOfYear())
                && (dateTimeofUserMessage.getYear() == yesterdayDateTimeObj.getYear()))) {

            // Yesterday comes from minusDays(1), which crosses month and year boundaries, so the
            // first of a month matches the previous month's last day.
            day = "Yesterday";

        } else {
            // Older and future days both land here, as zero-padded month/day/four-digit year.
            day = dateTimeofUserMessage.toString("MM/dd/yyyy");
        }

        return day;
    }
}
