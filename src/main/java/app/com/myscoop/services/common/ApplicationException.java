package app.com.myscoop.services.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The one error type of the service layer. errorCode is the code callers test (1000 not
 * authenticated, 1001 no network, 1005 username taken, or the HTTP envelope's code); errors holds
 * what a screen shows, one ServiceResultError per server error.
 */
public class ApplicationException extends Exception {

    private int errorCode;
    private String message;
    private List<ServiceResultError> errors = new ArrayList<>();

    private ApplicationException(int errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ApplicationException from(int errorCode, String message) {
        return from(errorCode, message, null);
    }

    public static ApplicationException from(int errorCode, String message, Exception cause) {
        ApplicationException exception = new ApplicationException(errorCode, message, cause);
        exception.errors.add(new ServiceResultError(errorCode, null, message));
        return exception;
    }

    public static ApplicationException from(String message) {
        return from(ErrorCodes.GENERAL_ERROR, message);
    }

    /**
     * The code and message are the first error's.
     */
    public static ApplicationException from(List<ServiceResultError> errors) {
        ServiceResultError first = errors.isEmpty() ? null : errors.get(0);
        ApplicationException exception = new ApplicationException(
                first != null ? first.getErrorCode() : ErrorCodes.GENERAL_ERROR,
                first != null ? first.getErrorMessage() : null, null);
        exception.errors.addAll(errors);
        return exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<ServiceResultError> getErrors() {
        return errors;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
