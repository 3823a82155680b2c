/*
 * Two interest tab modes, trending and recent, with no data.
 */
package app.com.myscoop.enums;

public enum INTEREST_TAB_MODE {

    TRENDING,
    RECENT

}
