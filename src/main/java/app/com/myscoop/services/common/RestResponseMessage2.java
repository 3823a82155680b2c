package app.com.myscoop.services.common;

/**
 * Error envelope whose errors member is a single object rather than a list.
 */
public class RestResponseMessage2 {

    private int code;
    private String message;
    private RestResponseError errors;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RestResponseError getErrors() {
        return errors;
    }
}
