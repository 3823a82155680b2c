/*
 * Holds the numeric error codes and a few fixed message strings used to tag failures.
 * GENERAL_ERROR is the code ServiceResultError falls back to when none is given. All integer
 * values here are distinct, so each code names one case.
 */
package app.com.myscoop.services.common;

public class ErrorCodes {
    public static final int GENERAL_ERROR = 999;
    public static final int NOT_AUTHENTICATED_ERROR = 1000;
    public static final int PARENT_SCOOP_WAS_DELETED_ERROR = 404;
    public static final String NOT_AUTHENTICATED_1 = "Unauthorized";
    public static final int NOT_AUTHENTICATED_ERROR_401 = 401;
    public static final int NETWORK_NOT_AVAILABLE_ERROR = 1001;
    public static final int HTTP_IO_ERROR = 1002;
    public static final int HTTP_TIMEOUT_ERROR = 1003;
    public static final int HTTP_JSON_SYNTAX_ERROR = 1004;
    public static final int USERNAME_HAVE_BEEN_TAKEN_ERROR = 1005;
    public static final int USER_NOT_CHOOSE_INTEREST_YET = 3002;
    public static final int EXCEPTION_ERROR = 3003;
    public static final String SESSION_INVALID = "Your session is invalid. Please try logging in again!";
}
