/*
 * Four mission scopes: private, public, worldwide and country, as constants.
 */
package app.com.myscoop.enums;

public enum MISSION_TYPE {

    PRIVATE,
    PUBLIC,
    WORLD_WIDE,
    COUNTRY

}
