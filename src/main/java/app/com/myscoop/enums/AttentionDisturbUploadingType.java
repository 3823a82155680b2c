/*
 * Four constant states: logout, processing, scoop creation, profile loading.
 */
package app.com.myscoop.enums;

public enum AttentionDisturbUploadingType {

    LOGOUT,
    PROCESSING,
    CREATE_SCOOP,
    LOADING_PROFILE

}
