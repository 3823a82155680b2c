/*
 * Groups gallery items under a folder name and thumbnail. The constructor starts an empty list,
 * and addItem appends to it in call order, keeping duplicates.
 */
package app.com.myscoop.models;

import java.util.ArrayList;
import java.util.List;

public class VideoFolder {
    public String folderName;
    public String thumbnail;
    public List<GalleryGridItem> items;

    public VideoFolder(String folderName, String thumbnail) {
        items = new ArrayList<>();
        this.folderName = folderName;
        this.thumbnail = thumbnail;
    }

    public void addItem(GalleryGridItem item){
        this.items.add(item);
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the folder.
     */
    public List<GalleryGridItem> getItems() {
        return items;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
