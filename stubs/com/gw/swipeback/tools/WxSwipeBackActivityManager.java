// Stands in for the gongwen swipe-back library's WxSwipeBackActivityManager; no screen here uses its swipe-back layout.
package com.gw.swipeback.tools;

import android.app.Application;

public class WxSwipeBackActivityManager {
    private static final WxSwipeBackActivityManager INSTANCE = new WxSwipeBackActivityManager();

    private WxSwipeBackActivityManager() {
    }

    public static WxSwipeBackActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
