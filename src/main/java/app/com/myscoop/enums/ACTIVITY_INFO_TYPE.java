/*
 * Names four info targets: terms, privacy policy, help center, browser.
 */
package app.com.myscoop.enums;

public enum ACTIVITY_INFO_TYPE {

    TERM,
    PRIVACY_POLICY,
    GO_TO_HELP_CENTER,
    AS_BROWSER

}
