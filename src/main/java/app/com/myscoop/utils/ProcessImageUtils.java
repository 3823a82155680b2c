package app.com.myscoop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.com.myscoop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading through Glide and the bitmap work behind avatars, covers and map markers.
 */
public class ProcessImageUtils {
    private static final int MAX_SEND_SIZE = 1280;

    public static void onLoadAvatarWithGlide(ImageView imageView, String url, int size) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().override(size, size).centerCrop().dontAnimate()
                        .placeholder(R.drawable.empty_avatar).error(R.drawable.empty_avatar))
                .into(imageView);
    }

    public static void onLoadFullThumbWithGlide(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads the image at 1/scale of the view's size, for list rows that are redrawn often.
     */
    public static void onLoadFullThumbWithGlide(ImageView imageView, String url, int scale) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().sizeMultiplier(1f / scale))
                .into(imageView);
    }

    /**
     * The bitmap is set by hand so the view's own zoom matrix is not replaced by a Glide scale
     * type.
     */
    public static void onLoadFullThumbWithGlideForTouchImageView(ImageView imageView, String url) {
        Glide.with(imageView).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }

    public static void onLoadSmallThumbWithGlide(ImageView imageView, String url, int width, int height) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }

    public static void onLoadInterestIconWithGlide(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    public static void loadFitImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    public static void loadCoverWithBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    public static Bitmap convertToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders a drawable resource (vector or bitmap) at its intrinsic size; null when the resource
     * cannot be loaded.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        return convertToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    /**
     * Mission marker: the photo sits in the head of the pin, with the same margin above it as on
     * its sides.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap base, Bitmap overlay, Context context) {
        return drawInPinHead(base, overlay);
    }

    /**
     * User marker with a placeholder avatar, which is cut to a circle first.
     */
    public static Bitmap overlayBitmapToCenter3(Bitmap base, Bitmap overlay, Context context) {
        return drawInPinHead(base, circleCrop(overlay));
    }

    /**
     * User marker with an avatar that is already round.
     */
    public static Bitmap overlayBitmapToCenter4(Bitmap base, Bitmap overlay, Context context) {
        return drawInPinHead(base, overlay);
    }

    private static Bitmap drawInPinHead(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig() != null ? base.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        float margin = (base.getWidth() - overlay.getWidth()) / 2f;
        canvas.drawBitmap(overlay, margin, margin, null);
        return result;
    }

    /**
     * Writes a JPEG copy no larger than MAX_SEND_SIZE on either side into the cache folder and
     * returns its path. A path that does not decode as an image is returned unchanged.
     */
    public static String resizeAndCompressImageBeforeSend(Context context, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return filePath;
        }
        float scale = Math.min(1f, (float) MAX_SEND_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(context.getCacheDir(), "send_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
        return file.getAbsolutePath();
    }
}
