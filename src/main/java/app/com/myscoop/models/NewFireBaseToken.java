/*
 * Gson model that reads the firebase_token value from a JSON body; it has no setter.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class NewFireBaseToken {
    @SerializedName("firebase_token")
    String firebase_token;

    public String getFirebase_token() {
        return firebase_token;
    }
}
