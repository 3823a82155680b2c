/*
 * Describes a failed service result by code, message, optional title and underlying exception.
 * Every constructor funnels into the four-argument one, and the constructors without an exception
 * build a plain Exception from the message.
 */
package app.com.myscoop.services.common;

public class ServiceResultError {
    private int errorCode;
    private String errorMessage;
    private String errorTitle;
    private Exception exception;

    public ServiceResultError(Exception exception) {
        // The exception's message lands in errorMessage and the title stays null. A null
        // exception throws NullPointerException here.
        this(ErrorCodes.GENERAL_ERROR, exception.getMessage(), null, exception);
    }

    /**
     * Only the code is given, so the message becomes generated text such as ERROR MESSAGE OF CODE
     * 1001 and the title stays null.
     */
    public ServiceResultError(int errorCode) {
        this(errorCode, null, String.format("ERROR MESSAGE OF CODE %s", errorCode));
    }

    /**
     * Used when only text is known; the code defaults to GENERAL_ERROR (999) and the title is
     * null.
     */
    public ServiceResultError(String errorMessage) {
        this(ErrorCodes.GENERAL_ERROR, null, errorMessage);
    }

    /**
     * The parameter order differs from the four-argument form: here the title comes before the
     * message, and the two are swapped when forwarded.
     */
    public ServiceResultError(int errorCode, String errorTitle, String errorMessage) {
        this(errorCode, errorMessage, errorTitle, new Exception(errorMessage));
    }

    public ServiceResultError(int errorCode, String errorMessage, String errorTitle, Exception exception) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }
}
