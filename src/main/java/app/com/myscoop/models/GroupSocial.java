/*
 * Gson-mapped social group with a color, description and icon, plus a local selection flag that
 * has no JSON key annotation. Icon data may arrive as a nested image object or as a bare URL
 * string, and getIcon merges the two so callers always receive an Image.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class GroupSocial extends BaseEntity {

    @SerializedName("icon_url")
    @Nullable
    private String icon_url;

    @SerializedName("icon")
    private Image icon;

    private boolean isSelected = false;
    @SerializedName("color")
    private String colorCode;

    @SerializedName("description")
    private String description;

    public String getColorCode() {
        return colorCode;
    }

    public String getDescription() {
        return description;
    }

    public Image getIcon() {
        // A path of only spaces counts as missing, so an icon path of "  " falls through to
        // icon_url. Each fallback call builds a new Image, so changes made to it are not kept.
        if (icon != null && icon.getPath() != null && !icon.getPath().trim().equalsIgnoreCase("")) {
            return icon;
        }
        // Fall back to the plain icon URL without replacing the stored icon
        Image image = new Image();
        image.setPath(icon_url);
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
