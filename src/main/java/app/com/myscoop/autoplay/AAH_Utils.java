package app.com.myscoop.autoplay;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Static helpers over the default SharedPreferences, here mapping a video url to a local file
 * path. The preferences are loaded from the first context passed in and reused after that.
 */
public class AAH_Utils {

    private static SharedPreferences sharedPrefs;

    public static String getString(Context context, String key) {
        if (null == sharedPrefs) {
            initialize(context);
        }
        return sharedPrefs.getString(key, null);
    }

    /**
     * initialize the default SharedPreferences.
     */
    public static void initialize(Context context) {

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Checks only that an entry exists for the url, not that the file is still there.
     */
    public static boolean isVideoDownloaded(Context context, String url) {
            return (getString(context, url) != null);
    }

    public static void remove(Context context, String key) {
        if (null == sharedPrefs) {
            initialize(context);
        }
        sharedPrefs.edit().remove(key).apply();
    }

    /**
     * Store a string value in the app's SharedPreferences.
     *
     * @param context Context to access app's SharedPreferences.
     * @param key preference key.
     * @param value String value to store.
     */
    public static void saveString(Context context, String key, String value) {
        if (null == sharedPrefs) {
            initialize(context);
        }
        sharedPrefs.edit().putString(key, value).apply();
    }
}
