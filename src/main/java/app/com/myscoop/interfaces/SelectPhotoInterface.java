/*
 * Callbacks for selecting video, taking a photo, picking from the gallery, or dismissing.
 */
package app.com.myscoop.interfaces;

public interface SelectPhotoInterface {
    void onSelectVideo();
    void onTakePhoto();
    void onSelectGallery();
    void onDismiss();

}
