package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer that carries only a message for the user.
 */
public class MessageReponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
