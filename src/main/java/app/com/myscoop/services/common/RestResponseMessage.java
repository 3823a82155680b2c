/*
 * Generic envelope for a REST reply, holding a numeric code, a typed data payload and a list of
 * errors.
 */
package app.com.myscoop.services.common;

import java.util.ArrayList;
import java.util.List;

public class RestResponseMessage<T> {

    private int code;
    private T data;
    /**
     * Starts as an empty list, so getErrors returns a list before any setter runs; only setErrors
     * can replace it, including with null.
     */
    private List<RestResponseError> errors = new ArrayList<>();

    public RestResponseMessage() {

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RestResponseError> getErrors() {
        return errors;
    }

    public void setErrors(List<RestResponseError> errors) {
        this.errors = errors;
    }

    public T getData() {
        return data;
    }

    public void setData(T value) {
        this.data = value;
    }
}
