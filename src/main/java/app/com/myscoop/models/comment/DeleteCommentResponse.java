/*
 * Maps a JSON boolean under the key data; no accessor exposes it.
 */
package app.com.myscoop.models.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteCommentResponse implements Serializable {

    @SerializedName("data")
    private boolean data;
}
