/*
 * Gson model for a category, extending GroupSocial, with a name, two icon URLs and a list of
 * posts. Favorite status may arrive under either the isFavorite or the favorite key. Both are
 * kept, and the accessors reconcile them.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category extends GroupSocial {

    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("icon_detail_url")
    @Nullable
    @io.reactivex.annotations.Nullable
    private String icon_detail_url;
    @SerializedName("small_icon")
    @Nullable
    @io.reactivex.annotations.Nullable
    private String smallIcon;
    @SerializedName("scoops")
    private List<Posts> listPosts;
    @SerializedName("isFavorite")
    @Nullable
    private boolean isFavorite;
    @SerializedName("favorite")
    @Nullable
    private boolean favorite;

    public String getIcon_detail_url() {
        return icon_detail_url;
    }

    public List<Posts> getListPosts() {
        return listPosts;
    }

    public String getName() {
        return name;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    /**
     * True when either key was true; for example, a payload with favorite true and no isFavorite
     * key still counts as a favorite.
     */
    public boolean isFavorite(){
        if(isFavorite || favorite)
            return true;
        else
            return false;
    }

    /**
     * Writes both fields so that isFavorite() reports exactly the new value, not an old true left
     * in the other field.
     */
    public void setFavorite(boolean favorite){
        this.isFavorite = favorite;
        this.favorite = favorite;
    }

    public void setIcon_detail_url(String icon_detail_url) {
        this.icon_detail_url = icon_detail_url;
    }

    public void setListPosts(List<Posts> listPosts) {
        this.listPosts = listPosts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
}
