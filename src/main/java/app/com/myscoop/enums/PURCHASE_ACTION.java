/*
 * Two purchase actions, download or repost, as plain enum constants.
 */
package app.com.myscoop.enums;

public enum PURCHASE_ACTION {
    DOWNLOAD,
    REPOST
}
