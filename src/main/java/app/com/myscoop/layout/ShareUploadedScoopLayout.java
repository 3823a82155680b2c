/*
 * Turns a sliding-up panel into a share sheet for a just-uploaded scoop:
 * onAddShareUploadedScoopLayout binds the panel's views, loads a thumbnail, expands the panel and
 * routes every button tap to onClick. A tap is acted on at once by doShareLink when a share link
 * is already known. Otherwise it is handed to BaseActivity.onGetShareLink, which is expected to
 * answer through onGetShareLink with the link and the same button id. Leaving the expanded state
 * tears the panel down through the slide listener. The static isDownloading flag is shared with
 * other code as the gallery-save status.
 */
package app.com.myscoop.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.List;

public class ShareUploadedScoopLayout extends BaseLayout implements View.OnClickListener {
    /**
     * Action the downloadedReceiver is registered for while a save to gallery is in progress.
     */
    public static final String DOWNLOADED_INTENT = "DOWNLOADED_INTENT";
    private Context context;
    SlidingUpPanelLayout slidingUpPanel;
    private View view;
    private ImageView sdvSharedThumb, sdvSharedThumb2;
    private ImageView ivShareTwitter,
            ivShareFacebook,
            ivShareWhatApp,
            ivShareFacebookMessager,
            ivShareMessage,
            ivShareInstagram;
    private TextView tvSaveToGallery,
            tvDownloadingToGallery;
    private List<String> mediaFullLinks;
    private String scoopId, sharedLink;
    private boolean isShow = false;
    /**
     * Set true when a save to gallery starts and false when the receiver fires or when the panel
     * changes state.
     */
    public static boolean isDownloading = false;
    private CacheService cacheService;
    RelativeLayout parentLayout;
    String thumbnailPath;


    /**
     * Handles the first DOWNLOADED_INTENT broadcast after registration: stops the blinking label,
     * shows the downloaded text and unregisters itself, so each save click gets one completion
     * callback.
     */
    private BroadcastReceiver downloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isDownloading = false;
            if (tvDownloadingToGallery != null) {
                tvDownloadingToGallery.clearAnimation();
                tvDownloadingToGallery.setText(context.getResources().getString(R.string.downloaded));
            }
            if (downloadedReceiver != null)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadedReceiver);
        }
    };

    /**
     * Builds a plain-text ACTION_SEND intent carrying the share message and link, then lists the
     * activities that can handle it. Each app button pins the intent to the first resolved package
     * whose lowercased name contains that button's substring, starts it, and shows a toast when no
     * package matches. The message button targets the default SMS app, save to gallery starts
     * downloads, and view_touch collapses the panel.
     */
    private void doShareLink(int id){
        Intent ItemShareable = new Intent(Intent.ACTION_SEND);
        ItemShareable.putExtra(Intent.EXTRA_TEXT, "Share url");
        ItemShareable.setType("text/plain");
        // The message text is the share_message string, a space, then sharedLink, so sharedLink
        // must be set before this runs.
        ItemShareable.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message) + " " + sharedLink);
        PackageManager pm = context.getPackageManager();
        // The resolved list is computed for every id, although only the app buttons search it.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(ItemShareable, 0);
        switch (id) {
            case R.id.ivShareFacebook:
                boolean fb = false;
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.facebook.katana")) {
                        fb = true;
                        ItemShareable.setPackage(resolveInfo.activityInfo.packageName);
                        context.startActivity(ItemShareable);
                        break;
                    }
                }
                if (!fb)
                    Toast.makeText(context, "facebook app not installing", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivShareFacebookMessager:
                boolean fbm = false;

                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.facebook.orca")) {
                        fbm = true;
                        ItemShareable.setPackage(resolveInfo.activityInfo.packageName);
                        context.startActivity(ItemShareable);
                        break;
                    }
                }
                if (!fbm)
                    Toast.makeText(context, "facebook messager app not installing", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivShareMessage:
                ItemShareable.setPackage(Telephony.Sms.getDefaultSmsPackage(context));
                context.startActivity(ItemShareable);
                break;
            case R.id.ivShareInstagram:
                boolean insta = false;
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("instagram")) {
                        insta = true;
                        ItemShareable.setPackage(resolveInfo.activityInfo.packageName);
                        context.startActivity(ItemShareable);
                        break;
                    }
                }
                if (!insta) {
                    Toast.makeText(context, "instagram app not installing", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivShareTwitter:
                boolean twitter = false;
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.twitter.android")) {
                        twitter = true;
                        ItemShareable.setPackage(resolveInfo.activityInfo.packageName);
                        context.startActivity(ItemShareable);
                        break;
                    }
                }
                if (!twitter) {
                    Toast.makeText(context, "twitter app not installing", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivShareWhatApp:
                boolean appInstalled = false;
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("whatsapp")) {
                        appInstalled = true;
                        ItemShareable.setPackage(resolveInfo.activityInfo.packageName);
                        context.startActivity(ItemShareable);
                        break;
                    }
                }
                if (!appInstalled) {
                    Toast.makeText(context, "whatsapp app not installing", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvSaveToGallery:
                // onDownLoad exists only on BaseActivity, so with any other context a save click
                // does nothing.
                if (context instanceof BaseActivity) {
                    tvSaveToGallery.setVisibility(View.GONE);
                    tvDownloadingToGallery.setVisibility(View.VISIBLE);
                    ViewUtils.startBlinkAnimationForever(tvDownloadingToGallery);
                    isDownloading = true;
                    // The receiver is registered before any download is requested, so the
                    // completion broadcast has a listener to reach.
                    LocalBroadcastManager.getInstance(context).registerReceiver(downloadedReceiver, new IntentFilter(DOWNLOADED_INTENT));
                    // Requests one download per media link, in list order.
                    for(int i = 0; i < mediaFullLinks.size(); i ++)
                    ((BaseActivity) context).onDownLoad(mediaFullLinks.get(i));
                }
                break;
            case R.id.view_touch:
              onRemoveShareUploadedScoopLayout();
          default:
               break;
        }
    }

    /**
     * Stores the callers' objects, expands the panel and wires its views. It returns at once when
     * mediaFullLinks or scoopId is null. Any exception during setup is swallowed, so the remaining
     * steps are skipped without notice.
     */
    public void onAddShareUploadedScoopLayout(CacheService mCacheService, Context mContext, RelativeLayout parentLayout, List<String> mediaFullLinks, String scoopId, SlidingUpPanelLayout slidingUpPanel, String sharedLink) {
        if (mediaFullLinks == null || scoopId == null) return;
        try {
            this.parentLayout = parentLayout;
            this.slidingUpPanel = slidingUpPanel;
            this.context = mContext;
            this.scoopId = scoopId;
            this.sharedLink = sharedLink;
            this.cacheService= mCacheService;
            this.mediaFullLinks = mediaFullLinks;

            // The share views are looked up inside slidingUpPanel, so its layout must contain
            // linShareUploadedScoopLayout.
            view = slidingUpPanel.findViewById(R.id.linShareUploadedScoopLayout);
            this.slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            isShow = true;
            sdvSharedThumb = (ImageView) view.findViewById(R.id.sdvSharedThumb);
            sdvSharedThumb2 = (ImageView) view.findViewById(R.id.sdvSharedThumb2);
            ivShareInstagram = (ImageView) view.findViewById(R.id.ivShareInstagram);
            ivShareMessage = (ImageView) view.findViewById(R.id.ivShareMessage);
            ivShareFacebookMessager = (ImageView) view.findViewById(R.id.ivShareFacebookMessager);
            ivShareWhatApp = (ImageView) view.findViewById(R.id.ivShareWhatApp);
            ivShareFacebook = (ImageView) view.findViewById(R.id.ivShareFacebook);
            ivShareTwitter = (ImageView) view.findViewById(R.id.ivShareTwitter);
            tvSaveToGallery = (TextView) view.findViewById(R.id.tvSaveToGallery);
            tvDownloadingToGallery = (TextView) view.findViewById(R.id.tvDownloadingToGallery);
            View vTouch = view.findViewById(R.id.view_touch);

            // Resets the save and downloading labels on every show, so a blinking label from an
            // earlier save is not carried over.
            tvSaveToGallery.setVisibility(View.VISIBLE);
            tvDownloadingToGallery.setVisibility(View.GONE);

          // Uses the next post thumbnail when the path is non-empty and either names an existing
          // file or contains "content", such as a content URI that File cannot check. Otherwise
          // both image views fall back to the uploading path.
          thumbnailPath = cacheService.getNextPostThumbnail();
            if (thumbnailPath != null && !thumbnailPath.isEmpty() && (new File(thumbnailPath).exists() || thumbnailPath.contains("content"))) {
                Glide.with(context).load(thumbnailPath).into(sdvSharedThumb);
                Glide.with(context).load(thumbnailPath).into(sdvSharedThumb2);
            } else {
                Glide.with(context).load(cacheService.getUploadingPath()).into(sdvSharedThumb);
                Glide.with(context).load(cacheService.getUploadingPath()).into(sdvSharedThumb2);
            }

            setButtonEffects(new int[]{R.id.ivShareFacebook, R.id.ivShareFacebookMessager, R.id.ivShareInstagram, R.id.ivShareMessage, R.id.ivShareTwitter, R.id.ivShareWhatApp}, slidingUpPanel);
            ivShareTwitter.setOnClickListener(this);
            ivShareFacebook.setOnClickListener(this);
            ivShareWhatApp.setOnClickListener(this);
            ivShareFacebookMessager.setOnClickListener(this);
            ivShareMessage.setOnClickListener(this);
            ivShareInstagram.setOnClickListener(this);
            tvSaveToGallery.setOnClickListener(this);
            vTouch.setOnClickListener(this);

            // Teardown is driven by panel state rather than by a close call, so a collapse, anchor
            // or hide from the user or from code all end up here.
            this.slidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                }

                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                    // Tear the share panel down once it leaves the expanded state
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.ANCHORED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        // Clearing the bitmaps before the panel is removed lets the loaded
                        // thumbnail images be released.
                        sdvSharedThumb.setImageBitmap(null);
                        sdvSharedThumb2.setImageBitmap(null);
                        ShareUploadedScoopLayout.this.parentLayout.removeView(ShareUploadedScoopLayout.this.slidingUpPanel);
                        mCacheService.clearCache();
                        isShow = false;
                        // Only COLLAPSED, the state onRemoveShareUploadedScoopLayout and
                        // view_touch lead to, deletes the thumbnail file. ANCHORED and HIDDEN keep
                        // it on disk.
                        if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            deleteThumbnail(thumbnailPath);
                        }
                    }
                    // Runs on every state change, including EXPANDED, so any panel movement clears
                    // the download flag.
                    isDownloading = false;
                }
            });
        }
        catch (Exception ignore){}
    }

    /**
     * The condition groups as (sharedLink non-empty) OR (view_touch tapped), so closing never
     * waits for a link. With no link yet, every other button, save to gallery included, goes to
     * the activity with its id and scoopId. Without a BaseActivity context the cast fails.
     */
    @Override
    public void onClick(View v) {
        if(sharedLink != null && !sharedLink.isEmpty() || v.getId() == R.id.view_touch) {
            doShareLink(v.getId());
        }else{
            ((BaseActivity)context).onGetShareLink(v.getId(), scoopId);
        }
    }

    /**
     * Callback for a fetched link. Storing it lets later taps share at once, and the tap that
     * triggered the fetch is replayed with its original id.
     */
    public void onGetShareLink(String sharedLink, int id){
        this.sharedLink = sharedLink;
        doShareLink(id);
    }

    /**
     * Only requests a collapse. Removing the view, clearing the cache and deleting the thumbnail
     * happen in the panel state listener.
     */
    public void onRemoveShareUploadedScoopLayout() {
        if (slidingUpPanel != null) {
            slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
    /**
     * A null or missing path does nothing. The result of delete is not checked, so the log line is
     * written either way.
     */
    private void deleteThumbnail(String path){
        try {
            if (path != null && new File(path).exists()) {
                new File(path).delete();
                Log.d("Thumbnail is Deleted", "");
            }
        }catch(Exception ignore){
            ignore.printStackTrace();
        }
    }
}
