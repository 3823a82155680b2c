/*
 * Pages through media files full screen, with one zoomable image view per page. instantiateItem
 * inflates a page, chooses how to load its image from the media id, adds it to the container and
 * returns the view as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it. A touch listener on each image reports short taps to ItemClicked and
 * passes down and up events to an optional horizontal-list listener set through the setter. Inside
 * FullScreenActivity it also disables swipe-down while the device is in landscape or the image is
 * zoomed.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.com.myscoop.R;
import app.com.myscoop.activities.FullScreenActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.TouchImageView2;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.ProcessImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class FullScreenAlbumAdapter extends PagerAdapter {

    private Context mContext;
    private List<MediaFiles> mediaFiles;
    private ItemClicked itemClicked;
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;
    /**
     * Passed to every page's image view through setEnableTouch after its listener is attached.
     */
    private boolean enableTouch;

    public FullScreenAlbumAdapter(Context mContext, List<MediaFiles> listOfMedia, ItemClicked itemClicked, boolean enableTouch) {
        this.mContext = mContext;
        this.mediaFiles = listOfMedia;
        this.itemClicked = itemClicked;
        this.enableTouch = enableTouch;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mediaFiles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        TouchImageView2 imageView = (TouchImageView2) view.findViewById(R.id.imgBig);
        // A media id without a slash is treated as a bare file name in the draft folder. The path
        // starts with the app's external files folder when CameraConstants.isInternal is set, or
        // the shared external storage folder otherwise, followed by Constants.DRAFT_PATH and the
        // trimmed id. Ids that contain a slash go straight to ProcessImageUtils.
        if(!mediaFiles.get(position).getMedia_id().contains("/")){
            String path = (CameraConstants.isInternal ?
                    mContext.getExternalFilesDir("") :
                    Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH + mediaFiles.get(position).getMedia_id().trim();
            // The decoded bitmap is delivered to a SimpleTarget and set on the image view by hand.
            Glide.with(mContext).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            });
        }else {
            ProcessImageUtils.onLoadFullThumbWithGlideForTouchImageView(
                    imageView,
                    mediaFiles.get(position).getMedia_id());
        }
        container.addView(view);
        imageView.setOnTouchListener(new View.OnTouchListener() {

            private int CLICK_ACTION_THRESHHOLD = 200;
            private long lastTouchDown;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This check runs on every event, not just the first, so a zoom change during a
                // gesture disables swipe-down on the next event. The zoom is compared exactly
                // against 1.0.
                if (mContext instanceof FullScreenActivity
                        && (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        || Float.compare(imageView.getCurrentZoom(), 1.0f) != 0)) {
                    //Landscape mode or zoomed in
                    //Disable swipe down
                    ((FullScreenActivity) mContext).disableSwipeDown();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mOnHorizontalListInViewPagerTouchListener != null) {
                            mOnHorizontalListInViewPagerTouchListener.onActionDown();
                        }
                        lastTouchDown = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mOnHorizontalListInViewPagerTouchListener != null) {
                            mOnHorizontalListInViewPagerTouchListener.onActionUp();
                        }
                        // A tap counts as a click only when the up event comes less than 200 ms
                        // after the down event. A down at 1000 and an up at 1150 reports the page,
                        // but an up at 1250 does not. Finger movement is not checked.
                        if (System.currentTimeMillis() - lastTouchDown < CLICK_ACTION_THRESHHOLD) {
                            //click action
                            itemClicked.onItemClicked(position);
                        }
                        break;
                }
                // Returning false leaves the event to the image view's own handling, so zooming
                // and panning keep working.
                return false;
            }
        });
        imageView.setEnableTouch(enableTouch);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = mOnHorizontalListInViewPagerTouchListener;
    }

    public interface ItemClicked {
        public void onItemClicked(int position);
    }
}
