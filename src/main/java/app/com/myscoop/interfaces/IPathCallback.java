/*
 * Callback that delivers one selected image path as a string.
 */
package app.com.myscoop.interfaces;

public interface IPathCallback {
    void onPath(String selectedImagePath);
}
