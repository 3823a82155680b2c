/*
 * Shows a small draggable upload-progress badge over a screen. onAddProgressUploading attaches the
 * given FrameLayout to a RelativeLayout root, stores the activity and the badge's child views, and
 * loads a thumbnail. The update methods for percent, status text, album flag and count post their
 * changes to the UI thread through the stored BaseActivity, and do nothing until an add call has
 * stored it. onRemoveProgressUploading puts the badge back to its starting progress state and
 * detaches it, while isShow records whether it is attached.
 */
package app.com.myscoop.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class ProgressUploadingLayout{
    private ImageView ivThumb;
    private TextView tvPercentUploading;
    private RelativeLayout mScreenRoot;
    private FrameLayout mProgressUploadingLayout;
    /**
     * Set from the context by onAddProgressUploading; every update method checks it and uses it to
     * reach the UI thread.
     */
    private BaseActivity baseActivity;
    /**
     * Set true once the badge has been added to the root, and false by every call to
     * onRemoveProgressUploading.
     */
    private boolean isShow = false;
    private ProgressBar pbUploading,pbUploadingFinishing;
    private TextView tvCount;
    private TextView tvFinishing;
    private ImageView ivAlbum;
    private FrameLayout flCount;
    /**
     * Kept so that onRemoveProgressUploading can check the video mode and orientation.
     */
    private CacheService cacheService;

    public boolean isShow() {
        return isShow;
    }

    public void onAddProgressUploading(Context context, CacheService cacheService, RelativeLayout screenRoot, final FrameLayout progressUploadingLayout, boolean isAlbum, int count){
        // Either view missing ends the call before any state is changed.
        if(screenRoot==null || progressUploadingLayout == null){
            return;
        }
        try {
            baseActivity = (BaseActivity)context;
            // A null context casts to null and ends the call here; a context that is not a
            // BaseActivity makes the cast throw, and the empty catch at the end then ends the
            // method.
            if(baseActivity == null) return;
            this.cacheService = cacheService;
            // The badge is a square whose side is the progress_uploading_layout_size dimension,
            // anchored at the bottom-left of the root.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.progress_uploading_layout_size),
                    (int) context.getResources().getDimension(R.dimen.progress_uploading_layout_size));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = (int) baseActivity.getResources().getDimension(R.dimen.upload_progress_margin);
            // On HomeActivity the bottom margin also adds main_menu_height, which keeps the badge
            // clear of that height at the bottom; other activities use only the plain margin.
            if(baseActivity instanceof HomeActivity){
                params.bottomMargin = (int) baseActivity.getResources().getDimension(R.dimen.main_menu_height) + (int) baseActivity.getResources().getDimension(R.dimen.upload_progress_margin);
            }else{
                params.bottomMargin = (int) baseActivity.getResources().getDimension(R.dimen.upload_progress_margin);
            }

            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so a badge still attached elsewhere is detached first.
            if(progressUploadingLayout.getParent() != null) {
                ((ViewGroup)progressUploadingLayout.getParent()).removeView(progressUploadingLayout);
            }
            screenRoot.addView(progressUploadingLayout, params);
            isShow = true;
            mScreenRoot = screenRoot;
            mProgressUploadingLayout = progressUploadingLayout;
            ivThumb = progressUploadingLayout.findViewById(R.id.ivThumb);
            tvPercentUploading = progressUploadingLayout.findViewById(R.id.tvPercent);
            pbUploading = progressUploadingLayout.findViewById(R.id.circular_progress_bar);
            pbUploadingFinishing = progressUploadingLayout.findViewById(R.id.circular_progress_bar_indeterminate);
            ivAlbum = progressUploadingLayout.findViewById(R.id.ivAlbum);
            flCount = progressUploadingLayout.findViewById(R.id.flCount);
            tvCount = progressUploadingLayout.findViewById(R.id.tvCount);
            tvFinishing = progressUploadingLayout.findViewById(R.id.tvFinishing);
            if(tvFinishing != null){
                tvFinishing.setVisibility(View.VISIBLE);
                tvFinishing.setText(context.getString(R.string.processing));
            }
            // Start in percent mode: determinate bar and percent text shown, indeterminate bar
            // hidden. The block assumes tvPercentUploading and pbUploadingFinishing exist whenever
            // pbUploading does.
            if(pbUploading != null) {
                pbUploading.setVisibility(View.VISIBLE);
                tvPercentUploading.setVisibility(View.VISIBLE);
                pbUploadingFinishing.setVisibility(View.INVISIBLE);
            }

            final String nextPostThumbnail = cacheService.getNextPostThumbnail();
            // The load is posted through the view's queue so it runs later on the UI thread; any
            // Glide failure is only printed.
            ivThumb.post(() -> {
                try{
                    if(nextPostThumbnail != null && !nextPostThumbnail.isEmpty()
                            && (new File(nextPostThumbnail).exists() || nextPostThumbnail.contains("content"))){
                        Glide.with(context)
                                .load(nextPostThumbnail)
                                .into(ivThumb);
                    }else{
                        Glide.with(context)
                                .load(cacheService.getUploadingPath())
                                .into(ivThumb);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            });
            Log.d("ISALBUM", isAlbum + " ProgressUploadingLayout 95");
            ivAlbum.setVisibility(isAlbum? View.VISIBLE : View.GONE);
            // A count of 3 shows "3" in the count bubble; 0 or a negative count hides the bubble.
            if(count > 0){
                tvCount.setText("" + count);
                flCount.setVisibility(View.VISIBLE);
            }else{
                flCount.setVisibility(View.GONE);
            }
            progressUploadingLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_MOVE:
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                    progressUploadingLayout.getLayoutParams();
                            // The bottom and left alignment rules are dropped, so that from the
                            // first move onward the margins alone place the badge.
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // The cast binds before the division, so the size is halved as an
                            // integer: with a 101 px size and a touch at x 400, leftMargin is 400
                            // - 50 = 350, centering the badge on the finger.
                            layoutParams.leftMargin = x_cord - (int) context.getResources().getDimension(R.dimen.progress_uploading_layout_size) / 2;
                            layoutParams.topMargin = y_cord - (int) context.getResources().getDimension(R.dimen.progress_uploading_layout_size) / 2;
                            progressUploadingLayout.setLayoutParams(layoutParams);
                            break;
                    }
                    screenRoot.invalidate();
                    // Returning true consumes every touch on the badge, so it receives the whole
                    // drag gesture and no touch passes through to views behind it.
                    return true;
                }
            });
        }catch (Exception e){

        }
    }

    public void onUpdateFinishingTV(){
        if(baseActivity != null){
            // runOnUiThread lets callers report from any thread, since the views may only be
            // changed on the UI thread.
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvFinishing.setText(baseActivity.getString(R.string.uploading));
                }
            });
        }
    }

    /**
     * Only percent text and bar are changed; this does not switch the view to the indeterminate
     * bar.
     */
    public void onUpdateUIPercent(final int percent) {
        if(baseActivity != null && tvPercentUploading != null){
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the bar reads 100, later updates are ignored until
                    // onRemoveProgressUploading resets it to 0; for example 100 followed by 40
                    // leaves 100 shown.
                    if(pbUploading.getProgress() != 100) {
                        tvPercentUploading.setText(percent + "%");
                        pbUploading.setProgress(percent);
                    }
                }
            });
        }
    }

    public void onUpdateTextViewWhen99Percents() {
        // The finishing text is set only while the percent text has no animation attached.
        if(tvPercentUploading != null && baseActivity != null && tvPercentUploading.getAnimation() == null){
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(tvFinishing != null) {
                        tvFinishing.setText(baseActivity.getString(R.string.finishing));
                    }
                }
            });

        }
    }

    /**
     * Resets the badge to the state onAddProgressUploading starts from, so the same layout can be
     * added again, then detaches it from the stored root.
     */
    public void onRemoveProgressUploading(){
        if(mScreenRoot != null && mProgressUploadingLayout != null) {
            // Clearing the image leaves no thumbnail from this upload to appear briefly on the
            // next add.
            ivThumb.setImageBitmap(null);

            // Rotation is reset to 0 only when the cache reports video mode in portrait
            // orientation.
            if(cacheService != null && cacheService.isVideoMode() && cacheService.getOrientation() == Orientation.PORTRAIT){
                ivThumb.setRotation(0);
            }
            if(tvFinishing != null){
                tvFinishing.setVisibility(View.GONE);
            }
            if(pbUploading != null) {
                pbUploading.setProgress(0);
                pbUploading.setVisibility(View.VISIBLE);
                tvPercentUploading.setVisibility(View.VISIBLE);
                pbUploadingFinishing.setVisibility(View.INVISIBLE);
            }

            // Both references are kept after removal, so the same root and badge remain stored
            // until the next add replaces them.
            mScreenRoot.removeView(mProgressUploadingLayout);
        }
        // Set false even when nothing was attached, so isShow reads false after any remove call.
        isShow = false;
    }

    public void onUpdateAlbumFlag(final boolean isAlbum){
        if(baseActivity != null && ivAlbum != null) {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Visible when isAlbum is true, otherwise gone, the same rule the add call
                    // applies.
                    ivAlbum.setVisibility(isAlbum ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void onUpdateCount(int count){
        if(baseActivity != null && tvCount != null && flCount != null){
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same rule as in the add call: positive counts are shown as text, and 0 or
                    // less hides the bubble.
                    if(count > 0){
                        Log.d("COUNTSCOOP", count + " - SETTED");
                        tvCount.setText("" + count);
                        flCount.setVisibility(View.VISIBLE);
                    }else{
                        flCount.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
