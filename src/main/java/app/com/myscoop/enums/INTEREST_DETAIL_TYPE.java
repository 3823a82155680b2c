/*
 * Three kinds of interest detail: event, category or hashtag.
 */
package app.com.myscoop.enums;

public enum INTEREST_DETAIL_TYPE {

    EVENT,
    CATEGORY,
    HASHTAG

}
