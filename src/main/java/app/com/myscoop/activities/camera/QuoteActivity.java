/*
 * Lets the user type a quote over either a looping video (camera mode) or a still photo, drag it
 * vertically, then render the combined layout to an image and hand it to PostScoopActivity1_. init
 * wires the text field, loads the background (video clips from cacheService, or the photo through
 * Glide) and focuses the field after a delay. A text watcher shrinks the font so the quote fits
 * within maxLineCount lines. In camera mode, the texture view's surface callbacks create the
 * Surface that play() renders into; onCompletion then chains clip after clip. A result of
 * RESULT_OK for request 191 closes this screen too.
 */
package app.com.myscoop.activities.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.BaseEditPhotoVideo;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.AutoTextSize.AutoResizeTextView;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.StickerDialogStyle;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.TextViewUtils;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_quote)
public class QuoteActivity extends BaseEditPhotoVideo implements
        MediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener,
        View.OnTouchListener {
    @ViewById(R.id.flContent)
    FrameLayout contentLayout;
    @ViewById(R.id.tvQuoteInfo)
    TextView quoteInfoText;
    @ViewById(R.id.etQuote)
    SmartEdittext quoteEditText;
    @ViewById(R.id.rlVideoView)
    RelativeLayout videoViewLayout;
    @ViewById(R.id.textureView)
    TextureView videoTextureView;
    @Extra
    public long mMissionId;
    @Extra
    boolean isExclusive;
    @Extra
    boolean isComment;
    @Extra
    boolean isCameraMode = false;
    @Extra
    public String photoPath;
    @Extra
    String groupSocial;
    @Extra
    long draftId;

    @ViewById(R.id.flClose)
    FrameLayout closeButtonLayout;
    @ViewById(R.id.flBack)
    FrameLayout backButtonLayout;
    @ViewById(R.id.flMute)
    FrameLayout muteButtonLayout;
    @ViewById(R.id.flNext)
    FrameLayout nextButtonLayout;
    @ViewById(R.id.dragRootView)
    ViewGroup dragRootView;
    @ViewById(R.id.dragView)
    LinearLayout dragView;

    /**
     * Set from the saveBitmap callback in camera mode and sent on as the overlayPath extra.
     */
    String overlayPath;
    /**
     * Clip list from cacheService.getListPath(); play() and onCompletion index into it with
     * playingClipIndex.
     */
    List<VideoRecordInfo> videoRecordInfos;
    private MediaPlayer videoMediaPlayer;
    private String TAG = "TAG";
    /**
     * Read in onPrepared for every new player, so the mute state carries over when the next clip
     * starts.
     */
    boolean soundEnabled = true;
    @ViewById(R.id.ivMute)
    ImageView muteImageView;
    /**
     * Distance between the finger's raw Y and dragView's topMargin at ACTION_DOWN, so a drag keeps
     * the same grab point instead of jumping.
     */
    private int _yDelta;
    /**
     * Used only as a measuring view: getTextSize writes the quote into it and reads back the size
     * it chose.
     */
    @ViewById(R.id.autoFitEdittext)
    AutoResizeTextView autoFitEditText;
    @Bean
    ProcessVideoService processVideoService;
    Surface videoSurface;

    /**
     * Eight lines in landscape; init raises it to 12 for portrait.
     */
    int maxLineCount = 8;
    boolean orientationChanged = false;

    /**
     * Applied through setTextSize(float), which Android reads as sp; minTextSize is the lower
     * bound in dp used when shrinking.
     */
    float defaultTextSize = 42;
    float minTextSize = 26;
    float currentTextSize = defaultTextSize;
    @ViewById(R.id.ivQuote)
    ImageView quoteImageView;
    @ViewById(R.id.flCombine)
    FrameLayout combineLayout;

    /**
     * Turns the centered position into an explicit topMargin, because onTouch moves the view by
     * changing topMargin and CENTER_IN_PARENT would otherwise override it. Example: screen height
     * 1920 and view height 300 give topMargin 810.
     */
    private void cancelCenterToMove() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
        params.topMargin = (getResources().getDisplayMetrics().heightPixels / 2) - dragView.getHeight() / 2;
        //这里的对齐要取消
        //Cancel this alignment
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        dragView.setLayoutParams(params);
        dragRootView.invalidate();
    }

    /**
     * While typing, the centering rule places the view, so topMargin is reset to 0 so that it adds
     * no offset.
     */
    private void centerForTyping() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
        params.topMargin = 0;
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        dragView.setLayoutParams(params);
    }

    /**
     * When enabled, Next is shown, plus Close for photos or Back in camera mode; when disabled,
     * all three are hidden so they don't sit over the keyboard area.
     */
    private void enableButtonsControl(boolean enabled) {
        if(enabled) {
            nextButtonLayout.setVisibility(View.VISIBLE);
            if(!isCameraMode) {
                closeButtonLayout.setVisibility(View.VISIBLE);
            } else {
                backButtonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            nextButtonLayout.setVisibility(View.INVISIBLE);
            closeButtonLayout.setVisibility(View.INVISIBLE);
            backButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns 0 when the measuring view is absent; afterTextChanged treats 0 as "leave the size
     * alone".
     */
    private float getTextSize(String text) {
        float result = 0;
        if(autoFitEditText != null) {
            autoFitEditText.setText(text);
            result = autoFitEditText.getTextSize();
        }
        return result;
    }

    /**
     * Photo route: the saved JPEG path goes on as photoPath. Request code 191 is the one
     * onActivityResult checks.
     */
    private void goNext() {
        hideProgressDialog();
        PostScoopActivity1_.intent(this)
                .mMissionId(mMissionId)
                .isComment(isComment)
                .templateMode(TemplateMode.QUOTE)
                .isExclusive(isExclusive)
                .mGroupSocial(groupSocial)
                .scoopOrientation(scoopOrientation)
                .photoPath(photoPath)
                .newDraftId(draftId)
                .startForResult(191);
    }

    /**
     * Camera mode swaps Close for Back and shows the mute control, since there is video audio.
     */
    private void handleBackButton() {
        if (isCameraMode) {
            closeButtonLayout.setVisibility(View.GONE);
            backButtonLayout.setVisibility(View.VISIBLE);
            muteButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener fires after the first layout, once dragView has a real height, then removes
     * itself so later layouts don't snap the quote back to center.
     */
    private void initDragView() {
        dragView.setOnTouchListener(this);
        quoteEditText.setOnTouchListener(this);
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                dragView.getLayoutParams();
                        params.topMargin = (getResources().getDisplayMetrics().heightPixels / 2) - (dragView.getHeight() / 2);
                        dragView.setLayoutParams(params);
                        dragRootView.invalidate();
                    }
                });
    }

    private void initEdittext() {
        // Every typed or pasted letter is upper-cased by the filter.
        quoteEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps() });
        quoteEditText.setHorizontallyScrolling(false);
        quoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only while the field is empty.
                quoteEditText.setHint(quoteEditText.getText().toString().isEmpty() ? "TYPE A QUOTE" : "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text resets the size and skips measuring and line
                // trimming.
                if(quoteEditText.getText().toString().trim().isEmpty()) {
                    quoteEditText.setTextSize(defaultTextSize);
                    return;
                }
                // The measured pixel size goes to dp, is clamped to minTextSize, then goes back to
                // pixels. Example at density 3: 60px is 20dp, raised to 26dp, applied as 78px.
                float textSize = getTextSize(quoteEditText.getText().toString());
                Log.d("TEXTSIZE", textSize + " ");
                if(textSize != 0) {
                    float textSizeDp = Util.pxToDp(textSize, QuoteActivity.this);
                    if (textSizeDp < minTextSize) {
                        textSizeDp = minTextSize;
                    }
                    quoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPx(textSizeDp, QuoteActivity.this));
                }
                // When the text wraps past maxLineCount lines, the character before the cursor is
                // dropped and this method runs again, so resizing and trimming repeat until the text
                // fits. Pasting a long block removes one character per pass.
                if (quoteEditText.getLayout() != null && quoteEditText.getLayout().getLineCount() > maxLineCount) {
                    TextViewUtils.deleteCharBeforeCursor(quoteEditText);
                    afterTextChanged(s);
                    Log.d("TEXTSIZE", maxLineCount + " IS MAX " );
                }
            }
        });
    }

    /**
     * Playback waits for onSurfaceTextureAvailable, which supplies the Surface that play() needs.
     */
    private void initSurfaceView(List<VideoRecordInfo> videoRecordInfos) {
        this.videoRecordInfos = videoRecordInfos;
        videoMediaPlayer = new MediaPlayer();
        videoTextureView.setSurfaceTextureListener(this);
    }

    /**
     * Safe to call repeatedly: it does nothing once the player is null.
     */
    private void release() {
        if (videoMediaPlayer == null) return;
        if (videoMediaPlayer.isPlaying()) {
            videoMediaPlayer.stop();
        }
        videoMediaPlayer.release();
        videoMediaPlayer = null;
    }

    private void requestEdittextFocus() {
        quoteEditText.requestFocus();
        showKeyboard(quoteEditText);
    }

    /**
     * Preview size follows the scoop orientation. The preview rect is rotated about its center,
     * the video rect is fitted into that rotated rect, and the canvas is then mapped onto the
     * result and rotated again. This builds the transform that lays the video frames over the
     * texture view.
     */
    private void setupMatrix(int imageWidth, int imageHeight, int cameraSensorOrientation) {
        Matrix matrix = new Matrix();
        int previewWidth, previewHeight;
        if (scoopOrientation == Orientation.PORTRAIT) {
            previewHeight = getScreenHeight9x16();
            previewWidth = getResources().getDisplayMetrics().widthPixels;
        } else {
            previewWidth = getScreenWidth16x9();
            previewHeight = getResources().getDisplayMetrics().heightPixels;
        }
        // video
        final RectF cameraRect = new RectF(0f, 0f, imageWidth, imageHeight);
        // screen
        final RectF previewRect = new RectF(0f, 0f, previewWidth, previewHeight);
        final RectF canvasRect = new RectF(previewRect);
        float rotateEngle = cameraSensorOrientation;
        matrix.postRotate(rotateEngle, canvasRect.centerX(), canvasRect.centerY());
        matrix.mapRect(previewRect);

        matrix.setRectToRect(cameraRect, previewRect, Matrix.ScaleToFit.FILL);
        matrix.mapRect(cameraRect);

        matrix.setRectToRect(canvasRect, cameraRect, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotateEngle, canvasRect.centerX(), canvasRect.centerY());
        videoTextureView.setTransform(matrix);
    }

    /**
     * Only camera mode has a player to stop; photo mode has nothing to release.
     */
    private void stopAutoPlay() {
        if (isCameraMode) {
            release();
        }
    }

    /**
     * This screen has no sticker or tool UI, so these base-class hooks do nothing.
     */
    @Override
    protected void showStickerDialog(StickerDialogStyle style) {
    }

    @Override
    protected void setToolsVisible(boolean isVisible) {
    }

    @Override
    protected void onStickerApplied() {
    }

    /**
     * An empty quote only blinks the field. Otherwise the keyboard is hidden first, so that the
     * cached bitmap of combineLayout shows the final trimmed, unfocused text.
     */
    @Click(R.id.flOrientation)
    void onSaveClicked() {
        hideKeyboardAndClearFocus();
        if(quoteEditText.getText().toString().trim().isEmpty()) {
            startBlinkAnimation(quoteEditText);
            return;
        }
        if (isCameraMode) {
            showProgressDialog(false);
            // Playback stops before capture, and the player is released.
            stopAutoPlay();
            Bitmap bitmap = getBitmapFromCacheView(combineLayout);
            // The current millisecond time names the file.
            String fileName = System.currentTimeMillis() + ".png";
            processVideoService.saveBitmap(169, bitmap, true, fileName, true,
                    scoopOrientation == Orientation.PORTRAIT,
                    scoopOrientation, this, new IPathCallback() {
                        @Override
                        public void onPath(String pngPath) {
                            // The bitmap is recycled only after saving has reported a path,
                            // because it is still being written until then.
                            bitmap.recycle();
                            overlayPath = pngPath;
                            cacheService.setVideoMode(true);
                            PostScoopActivity1_.intent(QuoteActivity.this)
                                    .mMissionId(mMissionId)
                                    .isComment(isComment)
                                    .templateMode(TemplateMode.QUOTE)
                                    .isHeadphonePlugged(false)
                                    .isExclusive(isExclusive)
                                    .mGroupSocial(groupSocial)
                                    .scoopOrientation(scoopOrientation)
                                    .overlayPath(overlayPath)
                                    .newDraftId(draftId)
                                    .startForResult(191);
                            hideProgressDialog();
                        }
                    });
        } else {
            showProgressDialog(false);
            Bitmap bitmap = getBitmapFromCacheView(combineLayout);
            String name = System.currentTimeMillis() + ".jpg";
            // The base directory depends on CameraConstants.isInternal: app-specific external
            // files, or shared external storage. The draft path is then appended.
            cacheService.setMediaPath((CameraConstants.isInternal?
                    getExternalFilesDir(""):
                    Environment.getExternalStorageDirectory())
                    + Constants.DRAFT_PATH + name);
            cacheService.setVideoMode(false);
            saveBitmap(bitmap, name, false,
                    169,
                    new Events.IOnFinish() {
                        @Override
                        public void onFinish(String path) {
                            photoPath = path;
                            goNext();
                            bitmap.recycle();
                        }
                    }, scoopOrientation);
        }
    }

    /**
     * The display name is used unless it is empty, in which case the username is used; the
     * timestamp is upper-cased to match the all-caps quote.
     */
    public void init() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        checkAndFixNewRatioScreen(contentLayout);
        String userName = mAuthenticationService.getCurrentUser().getProfile().getDisplayName().isEmpty()?
                mAuthenticationService.getCurrentUser().getUsername() :
                mAuthenticationService.getCurrentUser().getProfile().getDisplayName();

        quoteInfoText.setText(userName + ", " + getCurrentTimestamp().toUpperCase());
        if(scoopOrientation == Orientation.PORTRAIT) {
            maxLineCount = 12;
        }
        initEdittext();
        if (isCameraMode) {
            initSurfaceView(cacheService.getListPath());
            handleBackButton();
        } else {
            Glide.with(this).load(photoPath).into(quoteImageView);
        }
        // Focus and the keyboard are requested 500 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestEdittextFocus();
            }
        }, 500);
        // The drag view's first layout pass is awaited to place it at the vertical center.
        initDragView();
    }

    @Click(R.id.flClose)
    void onCloseClicked() {
        hideKeyboardAndClearFocus();
        showConfirmToExit(null);
    }

    /**
     * In portrait, landscape orientation is requested before finishing, and the change is recorded
     * in orientationChanged.
     */
    @Click(R.id.flBack)
    void onBackClicked() {
        hideKeyboardAndClearFocus();
        if(scoopOrientation == Orientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationChanged = true;
        }
        finish();
    }

    /**
     * Clearing focus triggers onEditTextFocusChanged, which trims the text and shows the buttons
     * again.
     */
    @Click(R.id.flReturn)
    void hideKeyboardAndClearFocus() {
        hideKeyboard();
        quoteEditText.clearFocus();
    }

    @Click(R.id.rootView)
    void onRootClicked() {
        hideKeyboardAndClearFocus();
    }

    /**
     * Without a player, this does nothing. The flag and icon change only if setVolume succeeds; a
     * thrown exception is logged and leaves the state as it was.
     */
    public void muteClick(ImageView muteImageView) {
        if (soundEnabled) {
            if (videoMediaPlayer == null) return;
            try {
                videoMediaPlayer.setVolume(0f, 0f);
                soundEnabled = false;
                muteImageView.setImageResource(R.drawable.mute);
            } catch (Exception ex) {
                Log.d("Error", ex.getMessage());
            }
        } else {
            if (videoMediaPlayer == null) return;
            try {
                videoMediaPlayer.setVolume(1f, 1f);
                soundEnabled = true;
                muteImageView.setImageResource(R.drawable.sound_enable);
            } catch (Exception ex) {
                Log.d("Error", ex.getMessage());
            }
        }
    }

    /**
     * On blur, the text is trimmed and the view moves to margin positioning so it can be dragged;
     * on focus, it is re-centered. Buttons show only while the field is unfocused.
     */
    @FocusChange(R.id.etQuote)
    void onEditTextFocusChanged() {
        if(quoteEditText != null) {
            if(!quoteEditText.isFocused()) {
                quoteEditText.setText(quoteEditText.getText().toString().trim());
                cancelCenterToMove();
            } else {
                centerForTyping();
            }
        }
        enableButtonsControl(!quoteEditText.isFocused());
    }

    @Click(R.id.flMute)
    void onMuteClicked() {
        muteClick(muteImageView);
    }

    /**
     * When the next screen returns RESULT_OK for request 191, RESULT_OK is passed back and this
     * screen closes without an animation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 191) {
            if (resultCode == RESULT_OK) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setResult(RESULT_OK);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    /**
     * A single clip restarts from position 0. With several clips, the index moves on and wraps to
     * 0 past the end; for example, with 3 clips the order is 0, 1, 2, 0. If that entry or its Path
     * is null, no new clip starts.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        release();
        if (videoRecordInfos.size() == 1) {
            play(0);
        } else {
            playingClipIndex++;
            if (playingClipIndex >= videoRecordInfos.size()) {
                playingClipIndex = 0;
            }
            Log.d("Video", playingClipIndex + "");
            if (videoRecordInfos.get(playingClipIndex) != null && videoRecordInfos.get(playingClipIndex).Path != null)
                play(playingClipIndex);
        }
    }

    /**
     * The player is released and the edit-text touch listener is detached while the screen is
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopAutoPlay();
        quoteEditText.setOnTouchListener(null);
    }

    /**
     * In camera mode, playback restarts from the first clip on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCameraMode) {
            play(0);
        }
    }

    /**
     * Portrait applies the matrix with a 960 by 540 video size and a 90 degree rotation. The
     * Surface is then created and clip 0 starts, unless autoPlayDisabled is set.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if(scoopOrientation == Orientation.PORTRAIT) {
            setupMatrix(960, 540, 90);
        }
        videoSurface = new Surface(surfaceTexture);
        playingClipIndex = 0;
        if(!autoPlayDisabled) {
            play(playingClipIndex);
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (videoMediaPlayer != null) {
            videoMediaPlayer.stop();
            videoMediaPlayer.release();
            videoMediaPlayer = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    long lastTouchTime = 0;

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * A press shorter than 200 ms counts as a tap: on the edit text it requests focus, and
     * elsewhere it clears focus. It then returns false so the view's own handling still runs.
     * Longer presses and all moves are consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
                _yDelta = rawY - layoutParams.topMargin;
                break;
            //touchUp
            case MotionEvent.ACTION_UP:
                if(Calendar.getInstance().getTimeInMillis() - lastTouchTime < 200) {
                    if(quoteEditText == v) {
                        quoteEditText.requestFocus();
                    } else {
                        hideKeyboardAndClearFocus();
                    }
                    return false;
                }
                return true;
            //Move
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
                // The top is clamped so the view stays inside the root and at least 20px above its
                // bottom. Example: root 1000, view 300, requested top 750 becomes 680.
                int top = rawY - _yDelta;
                //border
                if (top < 0) {
                    top = 0;
                }
                if (top + dragView.getHeight() > dragRootView.getHeight() - 20) {
                    top = dragRootView.getHeight() - dragView.getHeight() - 20;
                }
                laParams.topMargin = top;
                dragView.setLayoutParams(laParams);
                break;
        }
        dragRootView.invalidate();
        return true;
    }
    /**
     * Index into videoRecordInfos of the clip being played; onCompletion advances it.
     */
    int playingClipIndex = 0;
    /**
     * When true, a newly available surface doesn't start playback on its own.
     */
    boolean autoPlayDisabled = false;
    /**
     * Each clip gets a fresh MediaPlayer, and any previous one is released first. Preparation is
     * asynchronous; onPrepared applies the current mute state and starts playback. Completion goes
     * to onCompletion, which picks the next clip. Errors are only logged.
     */
    public void play(int pos) {
        if (videoMediaPlayer != null) {
            release();
        }
        try {
            videoMediaPlayer = new MediaPlayer();
            videoMediaPlayer.setDataSource(videoRecordInfos.get(pos).Path);
            videoMediaPlayer.setSurface(videoSurface);
            try {
                videoMediaPlayer.prepareAsync();
            } catch (Exception ex) {
                Log.e(TAG, "error trying to play ", ex);
                String s = "error trying to play track: " + ".\nError: " + ex.getMessage();
            }
            videoMediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            float volume = soundEnabled ? 1 : 0;
                            mediaPlayer.setVolume(volume, volume);
                            mediaPlayer.start();
                        }
                    });
            videoMediaPlayer.setOnCompletionListener(this);
        } catch (Exception ex) {
            Log.e(TAG, "error trying to play ", ex);
            String s = "error trying to play track: " + ".\nError: " + ex.getMessage();
        }
    }
}
