// Stands in for the jude SwipeBackHelper: keeps a swipe-back page for each activity between onCreate and onDestroy.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's finish() and page relating have no counterpart in this stub.
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> pages = new HashMap<>();

    public static void onCreate(Activity activity) {
        pages.put(activity, new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        if (page != null) {
            page.onPostCreate();
        }
    }

    public static void onDestroy(Activity activity) {
        pages.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        if (page == null) {
            throw new RuntimeException("Call SwipeBackHelper.onCreate(activity) first");
        }
        return page;
    }
}
