package app.com.myscoop.services.common;

import com.google.gson.annotations.SerializedName;

/**
 * One error of a failed response, as the server sends it.
 */
public class RestResponseError {

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_title")
    private String errorTitle;

    @SerializedName("error_message")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
