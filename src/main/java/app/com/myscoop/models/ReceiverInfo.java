/*
 * Carries receiver ids as a long array that Gson writes and reads under the key ids.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class ReceiverInfo {
    @SerializedName("ids")
    private long[] receiverIds;

    public ReceiverInfo(long[] receiverIds) {
        // Keeps the caller's array itself, not a copy, so later changes to it show up here.
        this.receiverIds = receiverIds;
    }

    public long[] getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(long[] receiverIds) {
        this.receiverIds = receiverIds;
    }
}
