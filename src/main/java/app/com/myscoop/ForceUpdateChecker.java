/*
 * Reads the minimum app version, a store link and a required flag from Firebase Remote Config,
 * using only the values the Remote Config instance already holds, since check fetches nothing
 * itself. It compares that version with the installed app's versionName and tells the listener
 * when the app is older. Builder collects the context and the listener, then builds a fresh
 * checker and runs it in one call.
 */
package app.com.myscoop;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares the app's version with the one in Remote Config. When the app is older, the listener
 * gets the store link and whether the update is required.
 */
public class ForceUpdateChecker {
    /**
     * Remote Config keys. The required flag goes through Boolean.parseBoolean, so only the text
     * "true" (in any case) makes the update required; an empty or other value means optional.
     */
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_STORE_URL = "force_update_store_url";

    private final Context context;
    private final OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl, boolean isNeedFinish);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
        // Without a listener nothing happens. A negative result means the installed version is
        // older: app "4.9" against remote "4.10" compares 9 with 10 and gives -1, so the listener
        // is called. An empty remote value counts as version 0, so it never triggers an update.
        if (onUpdateNeededListener != null && compareVersions(getAppVersion(), currentVersion) < 0) {
            onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_STORE_URL),
                    Boolean.parseBoolean(remoteConfig.getString(KEY_UPDATE_REQUIRED)));
        }
    }

    private String getAppVersion() {
        try {
            // versionName of this package as declared in the manifest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty version compares as 0, so any remote version with a non-zero part counts as
            // newer and triggers the listener.
            return "";
        }
    }

    /**
     * Compares dot-separated numbers part by part, so "4.9" is older than "4.10". An empty or
     * non-numeric part counts as 0.
     */
    private static int compareVersions(String version, String other) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = other == null ? new String[0] : other.split("\\.");
        // Runs to the longer array, with missing parts read as 0, so "1.0" and "1" are equal and
        // "1.0.1" is newer than "1".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(toNumber(a, i), toNumber(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int toNumber(String[] parts, int index) {
        try {
            // A part such as "2-beta" fails to parse and counts as 0, so "1.2-beta" compares like
            // "1.0". Surrounding spaces are trimmed first.
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public void check() {
            // Each call builds a new checker, so a listener changed on the builder applies to
            // later checks only.
            new ForceUpdateChecker(context, onUpdateNeededListener).check();
        }
    }
}
