package app.com.myscoop.services.google;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the Places answers: the payload is under "results".
 */
public class GoogleResponseResult<T> {

    @SerializedName("results")
    private T mResults;

    public T getResults() {
        return mResults;
    }
}
