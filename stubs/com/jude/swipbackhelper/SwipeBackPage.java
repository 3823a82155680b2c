// Stands in for the jude SwipeBackHelper's SwipeBackPage: the swipe-back settings of one activity.
package com.jude.swipbackhelper;

import android.app.Activity;

/**
 * Lacks the library's page setters for enabling swipe-back, scrim colour and relating.
 */
public class SwipeBackPage {
    private final Activity activity;
    private final SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        layout = new SwipeBackLayout(activity);
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        layout.setEdgePercent(swipeEdgePercent);
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        layout.addListener(listener);
        return this;
    }

    void onPostCreate() {
        layout.attachToActivity(activity);
    }
}
