/*
 * Two explore tab-bar modes, featured and discover, with no data.
 */
package app.com.myscoop.enums;

public enum EXPLORE_TABBAR_MODE {

    FEATURED,
    DISCOVER

}
