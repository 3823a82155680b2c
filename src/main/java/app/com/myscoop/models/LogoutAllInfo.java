/*
 * Wraps the token array that Gson sends under the key tokens for a logout-all request.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogoutAllInfo implements Serializable {

    @SerializedName("tokens")
    String[] tokens;

    public LogoutAllInfo(String[] tokens) {
        this.tokens = tokens;
    }
}
