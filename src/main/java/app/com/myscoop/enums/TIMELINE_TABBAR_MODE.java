/*
 * Three timeline tab modes: following, featured and reports, no data.
 */
package app.com.myscoop.enums;

public enum TIMELINE_TABBAR_MODE {

    FOLLOWING,
    FEATURED,
    REPORTS

}
