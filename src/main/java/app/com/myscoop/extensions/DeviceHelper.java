/*
 * Reads device identity from Build and appends lines to a log file on external storage.
 * getDeviceName joins manufacturer and model and capitalizes words through capitalize. isNexus5X
 * logs that name through appendLog and then checks it for "5X".
 */
package app.com.myscoop.extensions;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.com.myscoop.commons.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceHelper
{
    public static void appendLog(String text)
    {
        // The file sits under the app folder in Android/Data on external storage. If that folder
        // is missing, createNewFile and the write both throw an IOException, which is caught and
        // printed, and nothing is logged.
        File logFile = new File(Environment.getExternalStorageDirectory() + "/Android/Data/" + Constants.PACKAGE_NAME + "/log.txt");
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            // Each call opens the file in append mode, adds one line and closes the file again.
            buf.append(text);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace and keeps other
     * characters unchanged, so "lge nexus" becomes "Lge Nexus". Null or empty input is returned as
     * is.
     */
    private static String capitalize(String s)
    {
        if (TextUtils.isEmpty(s))
        {
            return s;
        }

        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        for (char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            }
            else if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Avoids repeating the maker when the model already begins with it, so manufacturer
        // "Maker" with model "Maker X1" gives "Maker X1", not "Maker Maker X1".
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        }

        // Only the manufacturer is capitalized; the model is appended unchanged.
        return capitalize(manufacturer) + " " + model;
    }

    public static boolean isNexus5X()
    {
        boolean isNexus5x = false;
        String deviceName = DeviceHelper.getDeviceName();

        // Every call writes the device name to the log file, even when the check below fails.
        DeviceHelper.appendLog(deviceName);

        // Matches "5X" anywhere in the upper-cased name, so any device whose name contains it
        // counts.
        if (deviceName != null && !deviceName.isEmpty() && (deviceName.toUpperCase().contains("5X")))
        {
            isNexus5x = true;
            DeviceHelper.appendLog("isNexus5x = true");
        }

        return isNexus5x;
    }
}
