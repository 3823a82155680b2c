/*
 * Cropping screen: it loads the image whose path cacheService holds, lets the user crop it at the
 * requested aspect ratio and writes the result to the photo directory. On save, the new file path
 * is stored back into cacheService and RESULT_OK is set. Header-mission, cover and avatar crops
 * use fixed file names, so each new crop overwrites the last; other crops get a timestamped name.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Events;
import app.com.myscoop.utils.CameraConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class CropPhotoActivity extends BaseActivity {

    @ViewById(R.id.cropImageView)
    CropImageView cropImageView;

    @ViewById(R.id.flContent)
    FrameLayout contentLayout;

    @Extra
    boolean isCover;

    @Extra
    boolean isAvatar;

    @Extra
    boolean isHeaderMission;

    /**
     * Defaults to a 16:9 crop frame when the caller passes no ratio extras.
     */
    @Extra
    public int aspectRatioX = 16, aspectRatioY = 9;

    @AfterViews
    void afterViews() {
        hideNavigationBar();
        checkAndFixNewRatioScreen(contentLayout);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // A signature based on the current time gives each load its own cache key, so an image
        // rewritten under the same path is read fresh instead of from cache.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(Long.toString(System.currentTimeMillis())));

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                cropImageView.setImageBitmap(bitmap);
                // The ratio is applied only after the bitmap has arrived, together with the image.
                cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
            }
        };

        Glide.with(this).asBitmap().load(cacheService.getCroppedBitmapPath()).apply(options).into(target);
    }

    @Click(R.id.tv_cancle)
    void onCloseClicked() {
        finish();
    }

    @Click(R.id.tv_save)
    void onCropClicked() {
        // saveBitmap runs synchronously, so the path and RESULT_OK are set before finish; if
        // writing fails, the callback is skipped and the result stays at its default cancelled
        // state.
        saveBitmap(cropImageView.getCroppedImage(), System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {
                cacheService.setCroppedBitmapPath(path);
                setResult(RESULT_OK);
            }
        });

        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the transition animation when the screen pauses or leaves, unlike the slide-in
        // used on entry.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusChanged(hasFocus);
    }

    public void saveBitmap(Bitmap bitmap, String fileName, Events.IOnFinish iOnfinishCp) {
        // Fixed names take precedence in this order: header mission, then cover, then avatar; when
        // none of these flags is set, the caller's timestamp name is kept.
        if (isHeaderMission) {
            fileName = "myscoop_header_mission_img.jpeg";
        } else if (isCover) {
            fileName = "myscoop_cover_img.jpeg";
        } else if (isAvatar) {
            fileName = "myscoop_avatar_img.jpeg";
        }
        String filePath = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
        File sdImageMainDirectory = new File(filePath);
        // Creates any missing parent folders; the result is ignored, and if the folder cannot be
        // made, opening the stream fails and is caught below.
        sdImageMainDirectory.mkdirs();
        File cropPhoto = new File(sdImageMainDirectory, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(cropPhoto)) {
            // Every file name used here contains ".jpeg", so JPEG at quality 90 is chosen; PNG
            // would be used only for a name without that suffix.
            bitmap.compress(fileName.toLowerCase().contains(".jpeg")
                            ? Bitmap.CompressFormat.JPEG
                            : Bitmap.CompressFormat.PNG, 90,
                    fileOutputStream);
            fileOutputStream.close();
            if (iOnfinishCp != null) {
                // The callback receives the written file's path only after compressing succeeded
                // without an exception.
                iOnfinishCp.onFinish(cropPhoto.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
