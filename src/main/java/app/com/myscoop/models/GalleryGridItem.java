/*
 * Holds one gallery file path and whether the grid has it selected.
 */
package app.com.myscoop.models;

public class GalleryGridItem {
    public String path;
    public boolean isSelected = false;
    public GalleryGridItem(String path){
        this.path = path;
    }
}
