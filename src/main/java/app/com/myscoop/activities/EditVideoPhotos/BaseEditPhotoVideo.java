/*
 * Shared base for the photo and video editing screens, holding the sticker catalogue, the sticker
 * canvas, looping clip playback, bitmap saving and the recycle-bin animation. A subclass passes in
 * its views. initStickerRecycleView fills stickerItems and wires a grid whose taps either drop a
 * bitmap on the StickerView, open a dialog or picker, or call hooks the subclass overrides. The
 * init*Sticker helpers render a hidden layout to a bitmap once it is laid out and store it on
 * every catalogue item of that style. handleShowVideo cycles a clip list through one VideoView,
 * and its listeners share the player, the index and the error flag. initRecycleBin loads the
 * animations that showRecycleBin plays, so it has to run first.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.NearbyLocationLandscapeActivity_;
import app.com.myscoop.activities.NearbyLocationPotraitActivity_;
import app.com.myscoop.activities.PhotoAlbumLandscapeActivity_;
import app.com.myscoop.activities.PhotoAlbumPortraitActivity_;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.adapters.StickerAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.Stickers.DrawableSticker;
import app.com.myscoop.customviews.Stickers.Sticker;
import app.com.myscoop.customviews.Stickers.StickerView;
import app.com.myscoop.dialogs.ActionCameraDialog;
import app.com.myscoop.dialogs.ActionCameraDialog_;
import app.com.myscoop.enums.StickerStyle;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.BitmapExtension;
import app.com.myscoop.interfaces.SelectPhotoInterface;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.EditStatus;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.StickerDialogStyle;
import app.com.myscoop.models.StickerItem;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.UploadService.GoogleService;
import app.com.myscoop.utils.CameraConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseEditPhotoVideo extends BaseActivity {
    /**
     * Request codes that tag the activities started from this class, so a subclass's result
     * handling can tell the results apart. The gallery chooser and the photo album both report
     * under PICK_IMAGE_REQUEST.
     */
    public static int PICK_IMAGE_REQUEST = 123;
    public static int CROP_PHOTO_REQUEST = 1;
    public static int PICK_TAKE_PHOTO_REQUEST = 19;
    public static int ATTACH_LINK_REQUEST = 111;
    public static int PICK_LOCATION_REQUEST = 153;

    @Bean
    public GoogleService mGoogleService;
    /**
     * Holds the last bitmap captured by getStickerBitmap. Each render overwrites it, so it only
     * reflects the most recent layout captured.
     */
    public Bitmap bmTemp;

    public EditStatus editStatus = EditStatus.None;
    public Sticker selectedSticker = null;
    /**
     * Set by addSticker(Bitmap, StickerStyle) when the style is LOCATION. Each new location
     * sticker replaces the reference, so only the latest one is kept.
     */
    Sticker locationSticker = null;
    /**
     * videoView and videoRecords stay null until handleShowVideo assigns them. stopVideo checks
     * the view for that reason.
     */
    VideoView videoView;
    List<VideoRecordInfo> videoRecords;

    /**
     * Index into videoRecords of the clip now loaded. handleShowVideo resets it to 0, and the
     * completion listener wraps it back to 0 after the last clip.
     */
    int currentVideoIndex = 0;
    /**
     * Volume choice that onPrepared applies to each newly prepared player. VideoView opens a new
     * MediaPlayer for every setVideoURI, so the setting has to be reapplied for each clip.
     */
    boolean soundEnabled = true;
    /**
     * Player of the most recently prepared clip. It is null until the first onPrepared, which
     * soundControl checks.
     */
    MediaPlayer mediaPlayer;
    /**
     * Raised by the error listener and lowered at the end of the next onPrepared. While it is
     * raised, later errors are absorbed without scheduling another reload.
     */
    boolean videoErrored = false;
    /**
     * Catalogue backing the sticker grid. The adapter receives this same list, so getStickerBitmap
     * updates it in place and then notifies the adapter. Each initStickerRecycleView call appends
     * a full set again.
     */
    List<StickerItem> stickerItems = new ArrayList<>();
    StickerView stickerView;
    RecyclerView stickerRecyclerView;

    /**
     * Loaded by initRecycleBin. The three with fill-after keep their last frame once they finish.
     */
    public Animation zoomInRecyleBinAnim;
    public Animation zoomOutRecyleBinAnim;
    public Animation showRecyleBinAnim;
    public Animation hideRecycleBinAnim;

    public boolean isInDeleteRect = false;


    /**
     * Volume 0 mutes both channels and 1 restores full level. The call returns quietly before any
     * clip is prepared. Any exception the player throws in a wrong state is dropped.
     */
    private void soundControl(boolean enabled) {
        try {
            if (mediaPlayer == null) {
                return;
            }
            if (!enabled) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets the user pick any image through the system chooser. The result arrives under
     * PICK_IMAGE_REQUEST, the same code the photo album uses.
     */
    private void startSelectGalleryActivity() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }


    /**
     * Adds one weekday item for today. With the default calendar's weekday, DAY_OF_WEEK lands on
     * exactly one case. For example, on a Wednesday only the wednesday thumb and sticker pair is
     * added. initStickerRecycleView calls this first, so the item sits at grid position 0.
     */
    private void addDayOfWeekSticker() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_sunday_thumb, R.drawable.sticker_sunday));
                break;
            case Calendar.MONDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_monday_thumb, R.drawable.sticker_monday));
                break;
            case Calendar.TUESDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_tueday_thumb, R.drawable.sticker_tuesday));
                break;
            case Calendar.WEDNESDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_wednesday_thumb, R.drawable.sticker_wednesday));
                break;
            case Calendar.THURSDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_thursday_thumb, R.drawable.sticker_thursday));
                break;
            case Calendar.FRIDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_friday_thumb, R.drawable.sticker_friday));
                break;
            case Calendar.SATURDAY:
                stickerItems.add(new StickerItem(StickerStyle.DAY_OF_WEEK, R.drawable.sticker_saturday_thumb, R.drawable.sticker_saturday));
                break;
        }
    }

    /**
     * Glide loads the drawable off the UI path at a 1280x720 target size and adds it to the canvas
     * in onResourceReady. Using the application context means the load is not tied to this
     * activity's lifecycle.
     */
    private void addSticker(int stickerResouceId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(1280, 720);

        Glide.with(this.getApplicationContext())
                .asBitmap()
                .apply(requestOptions)
                .load(stickerResouceId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(resource)));
                    }
                });
    }

    /**
     * Opens the editor for text-like stickers. Grid taps on TEXT, HASHTAG, PHONE and QUOTE call it
     * right after hiding the tools.
     */
    protected abstract void showStickerDialog(StickerDialogStyle style);

    /**
     * Shows or hides the subclass's editing panels. Every handled grid tap ends with a call
     * passing false.
     */
    protected abstract void setToolsVisible(boolean visible);


    /**
     * Wraps an already decoded bitmap as a drawable sticker, with its placement left to
     * StickerView.
     */
    public void addSticker(Bitmap bitmap) {
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(bitmap)));
    }

    /**
     * Like the overload above, but passes x and y through to StickerView for placement.
     */
    public void addSticker(Bitmap bitmap, int x, int y) {
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(bitmap)), x, y);
    }

    /**
     * Tags the sticker with its style before adding it, so it can be told apart later. LOCATION
     * stickers are also remembered in locationSticker.
     */
    public void addSticker(Bitmap bitmap, StickerStyle stickerStyle) {
        Sticker sticker = new DrawableSticker(new BitmapDrawable(bitmap));
        sticker.setStickerStyle(stickerStyle);
        stickerView.addSticker(sticker);
        if (stickerStyle == StickerStyle.LOCATION) {
            locationSticker = sticker;
        }
    }

    /**
     * Empty hooks for the TEMP, TIME, DATE and BY_USERNAME grid items. A subclass overrides them
     * to act on a tap, and the grid hides the tools afterwards either way.
     */
    protected void onTempSticker() {

    }

    protected void onTimeSticker() {

    }

    protected void onDateSticker() {

    }

    protected void onByUsernameSticker() {

    }

    /**
     * Called after a grid tap places a sticker or starts the location picker.
     */
    protected abstract void onStickerApplied();

    /**
     * Empty by default, for subclasses to override.
     */
    protected void onEditReset() {

    }

    /**
     * Mirrors left to right around the centre, so the output keeps the source size. The formula is
     * x' = width - x. For example, in a 200x100 bitmap the pivot is (100, 50) and a pixel at x =
     * 10 lands at x = 190. A new bitmap is returned with filtering on, and src is not modified.
     */
    public Bitmap flipHorizontal(Bitmap src) {
        // create new matrix object
        float px = src.getWidth() / 2.0f;
        float py = src.getHeight() / 2.0f;
        Matrix matrix = new Matrix();

        // if flipping vertically (y axis), You can call matrix.preScale(1.0f, -1.0f);
        matrix.postScale(-1.0f, 1.0f, px, py);

        // create new bitmap object and pass final matrix object
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Picks the landscape album only for LANDSCAPE. Any other value, null included, goes to the
     * portrait album. STICKER mode is passed in both cases, and the result comes back under
     * PICK_IMAGE_REQUEST.
     */
    void openPhotoAlbum() {
        if (this.scoopOrientation == Orientation.LANDSCAPE) {

            PhotoAlbumLandscapeActivity_
                    .intent(this)
                    .scoopOrientation(this.scoopOrientation)
                    .templateMode(TemplateMode.STICKER)
                    .startForResult(PICK_IMAGE_REQUEST);

        } else {

            PhotoAlbumPortraitActivity_
                    .intent(this)
                    .scoopOrientation(this.scoopOrientation)
                    .templateMode(TemplateMode.STICKER)
                    .startForResult(PICK_IMAGE_REQUEST);
        }
    }


    // Renders the view into a bitmap for the sticker items of the given style (clock, date, etc.)
    public void getStickerBitmap(StickerStyle stickerStyle, View view, int type, int index) {

        // The view is made visible so it takes part in layout. Capturing waits for a global layout
        // pass, because a view that has not been measured has no size to draw.
        view.setVisibility(View.VISIBLE);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The source size is 1.5 times the width value, truncated. For example, type 120
                // gives maxW 180. The source bitmap is then resized with 180 for both dimensions,
                // while the thumbnail uses type and index as given.
                int maxW = (int) (type * 1.5f);

                bmTemp = getBitmapFromCacheView(view);

                // Every catalogue item with this style gets both bitmaps, and items of other
                // styles are left alone. The default tap branch then prefers bmSource over the
                // drawable ids.
                for (StickerItem s : stickerItems) {
                    if (s.stickerStyle == stickerStyle) {
                        s.bmThumb = BitmapExtension.ResizeBitmap(bmTemp, type, index);
                        s.bmSource = BitmapExtension.ResizeBitmap(bmTemp, maxW, maxW);
                    }
                }
                // The grid is refreshed as a whole, since the matching items can sit anywhere in
                // the list.
                stickerRecyclerView.getAdapter().notifyDataSetChanged();

                // Removing the listener makes the capture happen once. Without it, every later
                // layout of the view would render and refresh the grid again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // INVISIBLE hides the template but keeps it in layout, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * records must not be empty, because the first clip is loaded straight from index 0. Calling
     * this again replaces all three listeners and restarts from the first clip.
     */
    public void handleShowVideo(VideoView videoView, List<VideoRecordInfo> records) {
        this.videoView = videoView;

        currentVideoIndex = 0;
        videoRecords = records;
        this.videoView.setVideoURI(Uri.parse(videoRecords.get(0).Path));
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Keeping the player is what lets soundControl reach it later.
                mediaPlayer = mp;
                if (!videoErrored) {
                    mediaPlayer.start();
                }
                soundControl(soundEnabled);

                videoErrored = false;
            }
        });


        // A single clip is replayed on the same player as a loop. With several clips the index
        // advances and wraps. For example, with 3 clips, finishing index 2 moves to 3, which is at
        // least 3, so it resets to 0.
        this.videoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (records.size() == 1) {
                    mp.start();
                } else {
                    currentVideoIndex++;
                    if (currentVideoIndex >= videoRecords.size()) {
                        currentVideoIndex = 0;
                    }

                    Log.d("Video", currentVideoIndex + "");
                    // An entry without a path is not loaded, which leaves the view on the clip
                    // that just finished.
                    if (records.get(currentVideoIndex) != null && records.get(currentVideoIndex).Path != null) {
                        BaseEditPhotoVideo.this.videoView.setVideoURI(Uri.parse(records.get(currentVideoIndex).Path));
                    }
                }
            }
        });
        // Reloads the clip at currentVideoIndex one second later, without holding the UI thread;
        // a clip that fails again before it was prepared is left stopped. Returning true marks the
        // error as handled, so VideoView shows no error dialog of its own and the completion
        // listener is not called for this failure.
        this.videoView.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                // A second error while a reload is still pending returns without scheduling
                // another one.
                if (videoErrored) {
                    return true;
                }
                videoErrored = true;
                // The failed player is released before the delayed reload opens a new one.
                BaseEditPhotoVideo.this.videoView.stopPlayback();
                BaseEditPhotoVideo.this.videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // currentVideoIndex is read when the runnable runs, so it reloads
                        // whichever clip is current at that moment.
                        BaseEditPhotoVideo.this.videoView.setVideoURI(Uri.parse(videoRecords.get(currentVideoIndex).Path));
                    }
                }, 1000);
                return true;
            }
        });

    }

    /**
     * The BY_USERNAME bitmap is rendered only when a user is signed in. Otherwise the catalogue
     * items of that style keep no rendered bitmap, and a tap falls back to their drawable.
     */
    public void initByUsername(StickerStyle stickerStyle, int type, int index, TextView byTv, LinearLayout accountUserLayout) {
        if (mAuthenticationService.getCurrentUser() != null) {
            byTv.setText(mAuthenticationService.getCurrentUser().getUsername());
            getStickerBitmap(stickerStyle, accountUserLayout, type, index);
        }
    }

    /**
     * The clock text and AM/PM marker are filled first, so the layout captured after the next
     * layout pass shows the current time.
     */
    public void initClockSticker(StickerStyle stickerStyle, int type, int index, LinearLayout clockLayout, TextView time, TextView amTimeTv) {
        time.setText(getCurrentTime());
        amTimeTv.setText(getAMPM());
        getStickerBitmap(stickerStyle, clockLayout, type, index);
    }

    /**
     * The texts are set before getStickerBitmap so the capture shows today's month, day and year.
     */
    public void initDateTimeSticker(StickerStyle stickerStyle, int type, int index, TextView monthDayTv, TextView yearTv, LinearLayout dateTime) {

        monthDayTv.setText(getCurrentMonthDay());
        yearTv.setText(getYear());
        getStickerBitmap(stickerStyle, dateTime, type, index); // type,index: width,height
    }

    /**
     * The cached temperature is shown with a Celsius suffix. The value is read once here, so the
     * sticker keeps it until this method runs again.
     */
    public void initTemp(StickerStyle stickerStyle, int type, int index, TextView tempTv, LinearLayout temPLayout) {
        tempTv.setText(cacheService.getTemperature() + "°C");
        getStickerBitmap(stickerStyle, temPLayout, type, index);
    }

    /**
     * The weekday text is filled from the shared helper, then the frame is rendered into bitmaps
     * for items of the given style.
     */
    public void initDayOfWeek(StickerStyle stickerStyle, int type, int index, TextView dayOfWeekTv, FrameLayout dayOfWeekLayout) {
        dayOfWeekTv.setText(getDayOfWeek());
        getStickerBitmap(stickerStyle, dayOfWeekLayout, type, index);
    }


    /**
     * Writes to the app-specific external files directory when CameraConstants.isInternal is set,
     * otherwise to shared external storage, under PHOTO_PATH. mkdirs creates any missing parents,
     * and its result is not checked. onFinish receives the path even when writing failed, so the
     * path alone does not prove a file exists.
     */
    public void saveBitmap(Bitmap bitmap, String filename, Events.IOnFinish onFinish) {
        String path = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
        File newDir = new File(path);
        newDir.mkdirs();
        final File mediaFile = new File(newDir, filename);

        try {
            FileOutputStream outStream = new FileOutputStream(mediaFile);
            // The format comes from any ".png" in the lower-cased name. "Sticker.PNG" is saved as
            // PNG, and so is "a.png.jpg". The quality of 90 only affects JPEG, since PNG is
            // lossless.
            boolean isPng = filename.toLowerCase().contains(".png");
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (onFinish != null) {
                onFinish.onFinish(mediaFile.getPath());
            }
        }
    }

    /**
     * Runs on an AndroidAnnotations background thread, so onFinish is called off the UI thread.
     * The format comes from isPng rather than the file name, and the file goes under DRAFT_PATH.
     */
    @Background
    public void saveBitmap(Bitmap bitmap, String filename, boolean isPng, int photoSize, Events.IOnFinish onFinish, Orientation orientation) {
        final Bitmap resizedBitmap;
        // photoSize 11 gives 1080x1080. photoSize 1015 gives 1080x1620, or 1620x1080 for
        // LANDSCAPE. Any other value gives 1080x1920, or 1920x1080 for LANDSCAPE. A null
        // orientation counts as not landscape.
        if (photoSize == 11) {
            resizedBitmap = BitmapExtension.ResizeBitmap(bitmap, 1080, 1080);
        } else if (photoSize == 1015) {
            if (orientation != Orientation.LANDSCAPE) {
                resizedBitmap = BitmapExtension.ResizeBitmap(bitmap, 1080, 1620);
            } else {
                resizedBitmap = BitmapExtension.ResizeBitmap(bitmap, 1620, 1080);
            }
        } else {
            if (orientation != Orientation.LANDSCAPE) {
                resizedBitmap = BitmapExtension.ResizeBitmap(bitmap, 1080, 1920);
            } else {
                resizedBitmap = BitmapExtension.ResizeBitmap(bitmap, 1920, 1080);
            }
        }
        // If resizing yields null, nothing is written and onFinish is never called.
        if (resizedBitmap != null) {
            String path = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
            File newDir = new File(path);
            newDir.mkdirs();
            final File mediaFile = new File(newDir, filename);
            FileOutputStream outStream = null;

            try {
                outStream = new FileOutputStream(mediaFile);

                resizedBitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, outStream);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is closed even when compress throws.
                // onFinish still receives the path after a failed write.
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (onFinish != null) {
                    onFinish.onFinish(mediaFile.getPath());
                }
            }
        }
    }

    /**
     * Loads the four recycle-bin animations. The hide animation has no fill-after. Instead its
     * listener sets this view INVISIBLE when it ends, so the bin does not spring back into view.
     * Pass this same ImageView to showRecycleBin, because only it gets hidden at the end.
     */
    public void initRecycleBin(ImageView recyclerBin) {
        zoomInRecyleBinAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_delete);
        zoomInRecyleBinAnim.setFillAfter(true);

        zoomOutRecyleBinAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out_delete);
        zoomOutRecyleBinAnim.setFillAfter(true);

        showRecyleBinAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_show_animation);
        showRecyleBinAnim.setFillAfter(true);

        hideRecycleBinAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_hide_animation);
        hideRecycleBinAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recyclerBin.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The visibility checks make repeated calls with the same flag do nothing, so the animation is
     * not restarted. After a hide starts, the view stays VISIBLE until the animation ends. A show
     * request during that time therefore returns early.
     */
    public void showRecycleBin(boolean show, ImageView recyleBinIv) {
        if (show) {
            if (recyleBinIv.getVisibility() == View.VISIBLE) {
                return;
            }
            recyleBinIv.setVisibility(View.VISIBLE);
            recyleBinIv.startAnimation(showRecyleBinAnim);
        } else {
            if (recyleBinIv.getVisibility() != View.VISIBLE) {
                return;
            }
            recyleBinIv.startAnimation(hideRecycleBinAnim);
        }
    }

    /**
     * Stores the canvas and grid used by addSticker and getStickerBitmap, so this must run before
     * those. The order starts with today's weekday item, then TIME through LOCATION, then the
     * fixed stickers.
     */
    public void initStickerRecycleView(RecyclerView stickerRecyclerView, StickerView stickerView, Context context) {
        this.stickerView = stickerView;
        this.stickerRecyclerView = stickerRecyclerView;
        addDayOfWeekSticker();
        stickerItems.add(new StickerItem(StickerStyle.TIME, R.drawable.sticker_time_thumb));
        stickerItems.add(new StickerItem(StickerStyle.TEMP, -1));
        stickerItems.add(new StickerItem(StickerStyle.DATE, R.drawable.sticker_date_thumb));
        stickerItems.add(new StickerItem(StickerStyle.QUOTE, R.drawable.ic_quote_sticker));
        stickerItems.add(new StickerItem(StickerStyle.TEXT, R.drawable.sticker_text_thumb));
        stickerItems.add(new StickerItem(StickerStyle.HASHTAG, R.drawable.sticker_hashtag_thumb));
        stickerItems.add(new StickerItem(StickerStyle.BY_USERNAME, R.drawable.sticker_by_thumb));
        stickerItems.add(new StickerItem(StickerStyle.PHONE, R.drawable.sticker_phone_thumb));
        stickerItems.add(new StickerItem(StickerStyle.LOCATION, R.drawable.sticker_location_thumb));

        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_now_thumb, R.drawable.sticker_now));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_comming_soon_thumb, R.drawable.sticker_comming_soon));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_exclusive_thumb, R.drawable.sticker_exclusive));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_copy_right_thumb, R.drawable.sticker_copy_right));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_sensitive_thumb, R.drawable.sticker_sensitive));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_sale_thumb, R.drawable.sticker_sale));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_for_rent_thumb, R.drawable.sticker_for_rent));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_before_thumb, R.drawable.sticker_before));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_after_thumb, R.drawable.sticker_after));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_mood_thumb, R.drawable.sticker_mood));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_congrats_thumb, R.drawable.sticker_congrats));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_lol_thumb, R.drawable.sticker_lol));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_happy_birthday_thumb, R.drawable.sticker_happy_birthday));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_bravo_thumb, R.drawable.sticker_bravo));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_love_it_thumb, R.drawable.sticker_love_it));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_oops_thumb, R.drawable.sticker_oops));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_thinking_1_thumb, R.drawable.sticker_thinking_1));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_thinking_2_thumb, R.drawable.sticker_thinking_2));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.sticker_arrow_thumb, R.drawable.sticker_arrow));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_1_thumb, R.drawable.emoji_1));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_2_thumb, R.drawable.emoji_2));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_3_thumb, R.drawable.emoji_3));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_4_thumb, R.drawable.emoji_4));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_5_thumb, R.drawable.emoji_5));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_6_thumb, R.drawable.emoji_6));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_7_thumb, R.drawable.emoji_7));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_8_thumb, R.drawable.emoji_8));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_9_thumb, R.drawable.emoji_9));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_10_thumb, R.drawable.emoji_10));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_11_thumb, R.drawable.emoji_11));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_12_thumb, R.drawable.emoji_12));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_13_thumb, R.drawable.emoji_13));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_14_thumb, R.drawable.emoji_14));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_15_thumb, R.drawable.emoji_15));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_16_thumb, R.drawable.emoji_16));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_17_thumb, R.drawable.emoji_17));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_18_thumb, R.drawable.emoji_18));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_19_thumb, R.drawable.emoji_19));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_20_thumb, R.drawable.emoji_20));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_21_thumb, R.drawable.emoji_21));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_22_thumb, R.drawable.emoji_22));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_23_thumb, R.drawable.emoji_23));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_24_thumb, R.drawable.emoji_24));
        stickerItems.add(new StickerItem(StickerStyle.EMOJI, R.drawable.emoji_25_thumb, R.drawable.emoji_25));

        // The grid uses 3 columns for PORTRAIT and 4 for any other orientation, null included.
        int spanCount = 3;
        if (scoopOrientation != Orientation.PORTRAIT) {
            spanCount = 4;
        }
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        StickerAdapter stickerAdapter = new StickerAdapter(stickerItems);
        stickerAdapter.setItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cases that break fall through to hiding the tools at the end. Cases that return
                // hide the tools themselves first.
                switch (stickerItems.get(position).stickerStyle) {
                    case ADD_IMAGE:

                        // The camera dialog offers the photo album, a square STICKER-mode camera
                        // under PICK_TAKE_PHOTO_REQUEST, or a video choice that does nothing here.
                        ActionCameraDialog selectCategoryDialog = new ActionCameraDialog_();
                        selectCategoryDialog.setSelectPhotoInterface(new SelectPhotoInterface() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onSelectGallery() {
                                openPhotoAlbum();
                            }

                            @Override
                            public void onSelectVideo() {

                            }

                            @Override
                            public void onTakePhoto() {
                                SquareCameraActivity_.intent(context).isSquare(true)
                                        .templateMode(TemplateMode.STICKER)
                                        .scoopOrientation(scoopOrientation)
                                        .startForResult(PICK_TAKE_PHOTO_REQUEST);
                            }
                        });
                        selectCategoryDialog.show(getSupportFragmentManager(), "");
                        break;
                    // These hooks run without onStickerApplied being called from here.
                    case TEMP:
                        onTempSticker();
                        break;

                    case TIME:
                        onTimeSticker();
                        break;
                    case DATE:
                        onDateSticker();
                        break;

                    case BY_USERNAME:
                        onByUsernameSticker();
                        break;

                    case TEXT:
                        setToolsVisible(false);
                        showStickerDialog(StickerDialogStyle.TextSticker);
                        return;

                    case HASHTAG:
                        setToolsVisible(false);
                        showStickerDialog(StickerDialogStyle.HashTagSticker);
                        return;

                    case PHONE:
                        setToolsVisible(false);
                        showStickerDialog(StickerDialogStyle.PhoneSticker);
                        return;

                    case QUOTE:
                        setToolsVisible(false);
                        showStickerDialog(StickerDialogStyle.QuoteSticker);
                        return;
                    // The picker is started and onStickerApplied runs at once, before any location
                    // comes back under PICK_LOCATION_REQUEST.
                    case LOCATION:
                        if (scoopOrientation == Orientation.LANDSCAPE) {

                            NearbyLocationLandscapeActivity_
                                    .intent(context)
                                    .scoopOrientation(scoopOrientation)
                                    .startForResult(PICK_LOCATION_REQUEST);
                            setToolsVisible(false);

                            onStickerApplied();
                        } else {

                            NearbyLocationPotraitActivity_
                                    .intent(context)
                                    .scoopOrientation(scoopOrientation)
                                    .startForResult(PICK_LOCATION_REQUEST);
                            setToolsVisible(false);

                            onStickerApplied();
                        }
                        return;
                    // Any other style, including DAY_OF_WEEK and EMOJI, uses the rendered bmSource
                    // when there is one. Otherwise it loads the full drawable id, falling back to
                    // the thumb id when source is 0. For example, an EMOJI item carries both ids,
                    // so its larger source drawable is loaded.
                    default:
                        if (stickerItems.get(position).bmSource != null) {
                            addSticker(stickerItems.get(position).bmSource);
                            setToolsVisible(false);
                            onStickerApplied();
                        } else {
                            addSticker(stickerItems.get(position).source != 0 ? stickerItems.get(position).source : stickerItems.get(position).thumb);
                            setToolsVisible(false);
                            onStickerApplied();
                        }
                        return;
                }
                setToolsVisible(false);


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        stickerRecyclerView.setAdapter(stickerAdapter);
    }

    /**
     * Only pauses, so the player stays alive and playback can resume. Before handleShowVideo has
     * set a view, it does nothing.
     */
    public void stopVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }
}
