/*
 * Five screen modes, timeline through my wall, as plain constants.
 */
package app.com.myscoop.enums;

public enum SCREEN_MODE {

    TIME_LINE,
    EXPLORE,
    MISSION,
    HIRING,
    MY_WALL

}
