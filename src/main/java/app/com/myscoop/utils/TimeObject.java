/*
 * Formats playback positions as h:m:ss or m:ss and converts between milliseconds and whole-number
 * percentages for a progress bar. Both conversions work in whole seconds.
 */
package app.com.myscoop.utils;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

public class TimeObject {
    public String milliSecondsToTimer(long milliseconds, AuthenticationServiceInterface authenticationService) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // For example, 3,725,000 ms gives hours 1 and a remainder of 125,000, then minutes 2 and
        // seconds 5, so the result is 1:2:05. Minutes are not zero-padded.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // When a service is given, business types 2 and 3 show 2:01 as 2:00, and every other type
        // shows 1:01 as 1:00. Hours are not checked, so for types 2 and 3 the time 1:02:01 also
        // becomes 1:02:00.
        if (authenticationService != null) {
            if (authenticationService.getCurrentUser().getBusinessType() == 2 || authenticationService.getCurrentUser().getBusinessType() == 3) {
                if (minutes == 2 && seconds == 1) {
                    seconds = 0;
                }
            } else {
                if (minutes == 1 && seconds == 1) {
                    seconds = 0;
                }
            }
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both durations are cut to whole seconds first: 45,900 of 120,000 ms becomes 45/120,
        // which is 37.5, returned as 37. A total under 1,000 ms gives 0 seconds. Then 0/0 is NaN,
        // which returns 0, and any positive current value gives infinity, which returns
        // Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }

    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        // Works as the inverse of getProgressPercentage: progress 37 of 120,000 ms gives 120 s,
        // which gives 44.4, cut to 44 and returned as 44,000 ms.
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
