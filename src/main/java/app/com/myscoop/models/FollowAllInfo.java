/*
 * Serializable request body carrying an array of ids under the ids key, set by the constructor or
 * by setIds.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowAllInfo implements Serializable {
    public FollowAllInfo(Integer[] ids){
        this.ids = ids;
    }
    @SerializedName("ids")
    Integer[] ids;

    public void setIds(Integer[] ids) {
        this.ids = ids;
    }
}
