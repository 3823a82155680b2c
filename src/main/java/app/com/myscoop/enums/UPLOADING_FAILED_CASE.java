/*
 * Two upload failure cases, UNKNOW and REPLY_WAS_DELETED_SCOOP, as plain constants.
 */
package app.com.myscoop.enums;

public enum UPLOADING_FAILED_CASE {

    UNKNOW,
    REPLY_WAS_DELETED_SCOOP

}
