/*
 * A FrameLayout that stacks a full-size TextureView for video frames under a full-size ImageView;
 * children added later draw on top. Every constructor ends in init, which also tags the layout
 * "aah_vi" so it can be found by that tag.
 */
package app.com.myscoop.autoplay;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class AAH_VideoImage extends FrameLayout {

    private ImageView iv;
    private TextureView textureView;

    public AAH_VideoImage(Context context) {
        super(context);
        init();
    }

    public AAH_VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAH_VideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public AAH_VideoImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setTag("aah_vi");

        // Transparent backgrounds on both children let whichever one has content show through. The
        // image is center-cropped to fill the frame.
        textureView = new TextureView(getContext());
        textureView.setBackgroundColor(Color.TRANSPARENT);

        iv = new ImageView(getContext());
        iv.setBackgroundColor(Color.TRANSPARENT);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(textureView, new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(iv, new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getCustomVideoView() {
        return textureView;
    }

    public ImageView getImageView() {
        return iv;
    }
}
