// Stands in for the app's REST backend: an error answer, sent in the envelope NetworkProvider parses.
package backend;

/**
 * Thrown by a handler; the server answers with the HTTP status and the body
 * {"code":code,"errors":[{"error_code":code,"error_title":title,"error_message":message}]}.
 */
public class ApiError extends RuntimeException {
    final int status;
    final int code;
    final String title;

    public ApiError(int status, int code, String title, String message) {
        super(message);
        this.status = status;
        this.code = code;
        this.title = title;
    }

    public static ApiError badRequest(int code, String message) {
        return new ApiError(400, code, "Error", message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, 401, "Unauthorized", "Unauthorized");
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, 404, "Not found", message);
    }
}
