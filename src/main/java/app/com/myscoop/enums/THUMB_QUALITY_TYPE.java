/*
 * Four thumbnail quality levels, full quality down to small, as constants.
 */
package app.com.myscoop.enums;

public enum THUMB_QUALITY_TYPE {

    FULL_QUALITY,
    HIGH,
    MEDIUM,
    SMALL

}
