/*
 * Shows one photo from a path through Glide and reports taps, together with its position, to a
 * callback. setPhotoPath reloads at once when the view already exists, and loadPhoto handles a
 * path that was set before the view was bound. updateBitmap does nothing until both the view and a
 * non-empty path exist.
 */
package app.com.myscoop.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.Orientation;

import com.bumptech.glide.Glide;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_edit_photo)
public class EditPhotoFragment extends BaseFragment {

    private String photoPath;
    private Orientation orientation = Orientation.LANDSCAPE;

    IClickCallback clickCallback;
    int position = 0;

    @ViewById(R.id.imageView)
    ImageView photoView;

    private void updateBitmap() {
        if (photoView != null && photoPath != null && !photoPath.isEmpty()) {
            Glide.with(getActivity())
                    .load(photoPath)
                    .into(photoView);
        }
    }

    @AfterViews
    void loadPhoto() {
        updateBitmap();
    }

    @Click(R.id.imageView)
    void onPhotoClick() {
        if (clickCallback != null) {
            clickCallback.onClick(position);
        }
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise with width and height swapped, and recycles
     * src, so the caller must not draw or reuse src afterwards. Example: a 400x300 source gives a
     * 300x400 result.
     */
    public Bitmap rotateBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        src.recycle();

        return rotatedBitmap;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        updateBitmap();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setiClickCallback(IClickCallback iClickCallback) {
        this.clickCallback = iClickCallback;
    }
}
