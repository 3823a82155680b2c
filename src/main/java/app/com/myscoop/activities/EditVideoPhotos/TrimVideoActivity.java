/*
 * Lets the user choose a time range of a video with a range bar and preview looped playback inside
 * it, then either keeps the file or trims it through ProcessVideoService and stores the result in
 * cacheService. initViews sizes the video view, builds a single segment and loads thumbnail frames
 * plus the range bar. Range bar updates set the shared startPosition, endPosition and endPercent
 * fields and seek the player. Two handler runnables then poll the playback position to keep it
 * inside that range. Save picks a trim call from useTrimVideo2 and templateMode, and finishes only
 * once the service reports the output path.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.CustomRangeBar;
import app.com.myscoop.customviews.HorizontalListView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MySegment;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_trim_video)
public class TrimVideoActivity extends BaseTrimVideo {

    @ViewById(R.id.flFrame)
    FrameLayout frameContainer;
    @ViewById(R.id.ivPlay)
    ImageView playImage;
    @ViewById(R.id.flPlay)
    FrameLayout playButton;
    @ViewById(R.id.flCancel)
    FrameLayout cancelButton;
    @ViewById(R.id.flSave)
    FrameLayout saveButton;
    @ViewById(R.id.rangeBar)
    CustomRangeBar rangeBar;

    @ViewById(R.id.tvStartTime)
    TextView startTimeText;
    @ViewById(R.id.tvEndTime)
    TextView endTimeText;
    /**
     * Range start in milliseconds, compared directly with VideoView positions; set from the range
     * bar as a fraction times videoLength times 1000.
     */
    int startPosition;
    /**
     * Range end in milliseconds; it stays 0 until either the range bar or onPrepared sets it, and
     * onPrepared only fills it when still 0.
     */
    int endPosition;
    @ViewById(R.id.flContent)
    FrameLayout contentLayout;

    @Bean
    ProcessVideoService processVideoService;
    @ViewById(R.id.lvFrames)
    HorizontalListView framesList;
    @ViewById(R.id.videoView)
    VideoView videoView;
    @ViewById(R.id.flVideoView)
    FrameLayout videoViewContainer;
    @ViewById(R.id.image_view_thumbnail)
    ImageView thumbnailImage;
    @Extra
    public String videoPath;
    /**
     * Holds the single segment built by initMySegment; range bar updates write their percents into
     * the entry at selectedSegmentIndex.
     */
    List<MySegment> segments;

    MediaPlayer mediaPlayer;
    QuickAdapter<Bitmap> frameAdapter;
    /**
     * Limit in whole seconds, compared in onSaveClick against the rounded range duration.
     */
    static public int MAX_VIDEO_LENGTH = 90;
    /**
     * When true, saving always goes through trimVideo2 and templateMode is ignored.
     */
    @Extra
    boolean useTrimVideo2 = false;
    @Extra
    boolean isMusicMode = false;
    @Extra
    TemplateMode templateMode = TemplateMode.COMPARE;
    /**
     * handler drives the in-range polling runnable, and restartHandler drives runnableRestart
     * after a seek; both are cleared on pause and destroy.
     */
    Handler handler = new Handler();
    Handler restartHandler = new Handler();
    int selectedSegmentIndex = 0;
    int lastIndex = 0;
    /**
     * Polling interval in milliseconds shared by both runnables.
     */
    int restartDelay = 100;
    boolean isPlaying = false;
    /**
     * Last end fraction reported by the range bar; onSaveClick treats a value of exactly 1 as the
     * end being untouched.
     */
    float endPercent = 100;

    @AfterViews
    void initViews() {
        // Injection runs first because later steps use services such as cacheService.
        mCoreApplication.getApplicationComponent().inject(this);
        hideNavigationBar();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initVideoLayout(videoPath);
        // Must run before setSelectedSegment, which reads segments.get(0).
        initMySegment(videoPath);
        if (scoopOrientation == Orientation.LANDSCAPE)
            calculateSizeOfListView(10, frameContainer, 58);
        setSelectedSegment(segments.get(0));
        checkAndFixNewRatioScreen(contentLayout);
        handleThumbnailOfMusic();
    }

    /**
     * Width is count times itemWidthDp converted to pixels; for example 10 items of 58dp at
     * density 2 give 1160 px, centered and filling the parent height.
     */
    private void calculateSizeOfListView(int count, FrameLayout layout, float itemWidthDp) {
        float width = count * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp,
                getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
    }

    /**
     * Formats whole seconds as mm:ss, adding an hh: prefix only past one hour: 65 gives "01:05"
     * and 3725 gives "01:02:05".
     */
    private String getTimeString(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        String time = String.format("%02d", minutes) + ":" + String.format("%02d", secs);
        return hours > 0 ? String.format("%02d", hours) + ":" + time : time;
    }

    /**
     * Runs only when the path lacks ".mp4" and a music item is cached; it shows the music
     * thumbnail, or the default_music drawable when none exists, and uses that image for the frame
     * strip.
     */
    private void handleThumbnailOfMusic() {
        if (videoPath.contains(".mp4") == false)
            if (cacheService.getMusicItem() != null) {
                Bitmap bitmap = cacheService.getMusicItem().thumbnails;
                thumbnailImage.setVisibility(View.VISIBLE);
                if (bitmap != null) {
                    Glide.with(this).load(bitmap).into(thumbnailImage);
                    initFramesForMusic(bitmap);
                } else {
                    thumbnailImage.setImageResource(R.drawable.default_music);
                    try {
                        Bitmap defaultMusicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_music);
                        initFramesForMusic(defaultMusicBitmap);
                    } catch (OutOfMemoryError oom) {
                        // If decoding the default image runs out of memory, the frame strip is
                        // left unfilled.
                        System.gc();
                    }
                }
            }
    }

    /**
     * Fills the strip with ten references to the same bitmap. The adapter and range bar are
     * rebuilt on each pass, so the last pass shows all ten.
     */
    private void initFramesForMusic(Bitmap bitmap) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < 10; i++) {
            bitmaps.add(bitmap);
            initFrameAdapter(bitmaps);
            initRangeBar(0, 50);
        }
    }

    /**
     * Plays the segment's path in the video view but takes thumbnails from videoPath. Any failure,
     * such as unreadable metadata, is only logged, leaving the strip and range bar unset.
     */
    private void setSelectedSegment(MySegment selectedSegment) {
        try {
            handleVideoView(selectedSegment.getPath());
            List<Bitmap> bitmaps = getFrameFromVideo(videoPath, 10);
            initFrameAdapter(bitmaps);
            initRangeBar(0, 50);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Range bar callbacks may arrive off the UI thread, so label updates are posted there. Integer
     * division truncates, e.g. 12999 ms shows as 00:12.
     */
    @UiThread
    void updateTimeLabels() {
        startTimeText.setText(getTimeString(startPosition / 1000));
        endTimeText.setText(getTimeString(endPosition / 1000));
    }

    private void initRangeBar(float start, float end) {
        rangeBar.setRange(start, end);
        final int videoLength = getVideoLength(videoPath);
        rangeBar.setVideoDuration(videoLength);
        // Both values are treated as fractions of the length: start 0.25 with a videoLength of 40
        // gives startPosition 10000.
        rangeBar.setOnUpdateRange(new CustomRangeBar.onUpdateRangeInterface() {
            @Override
            public void onUpdateRange(float start, float end) {
                endPercent = end;
                startPosition = (int) (start * videoLength * 1000);
                // Seeking right after computing the start lets the preview jump to the new range
                // start while the handle moves.
                seekTo();
                Log.d("Postion:", "seek to " + startPosition);
                endPosition = (int) (end * videoLength * 1000);
                Log.d("RangeBar", startPosition + " " + endPosition);
                segments.get(selectedSegmentIndex).setStartPercent(start);
                segments.get(selectedSegmentIndex).setEndPercent(end);
                updateTimeLabels();
            }
        });
    }


    private void initFrameAdapter(List<Bitmap> bitmaps) {
        // Each cell loads its bitmap through Glide; the adapter is replaced rather than updated
        // whenever frames change.
        frameAdapter = new QuickAdapter<Bitmap>(this, R.layout.item_frame_cutting_video, bitmaps) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bitmap item) {
                ImageView imageView = helper.getView(R.id.imageView);
                Glide.with(TrimVideoActivity.this).load(item).into(imageView);
            }
        };
        framesList.setAdapter(frameAdapter);
    }

    private List<Bitmap> getFrameFromVideo(String videoPath, int countFrame) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
        media.setDataSource(videoPath);
        // Duration is read in milliseconds, so a missing duration makes parseInt throw out of this
        // method.
        long durationInMs = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // getFrameAtTime takes microseconds, hence the factor 1000: a 20000 ms clip with 10 frames
        // gives 2,000,000 µs spacing, sampling at 0, 2, …, 18 seconds.
        long timePerFrame = (durationInMs * 1000) / countFrame;
        for (int i = 0; i < countFrame; i++) {
            Bitmap bitmap = media.getFrameAtTime(i * timePerFrame, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            try {
                int scaleWidth = 240;
                // Scales to 240 px wide keeping the aspect ratio, e.g. 1920x1080 becomes 240x135.
                // A null frame makes this throw, and the exception is caught so that frame is
                // skipped below.
                int scaleHeight = Math.round(bitmap.getHeight() * scaleWidth * 1.0f / bitmap.getWidth());
                bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (bitmap != null)
                bitmaps.add(bitmap);
        }
        return bitmaps;
        } finally {
            try {
                // Released in finally so the retriever is freed on success and on a metadata
                // failure alike.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initMySegment(String videoPath) {
        segments = new ArrayList<>();
        MySegment mySegment = new MySegment();
        mySegment.setId(1);
        mySegment.setPath(videoPath);
        mySegment.setSelected(true);
        segments.add(mySegment);
    }

    @Click(R.id.flCancel)
    void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Click(R.id.flPlay)
    void onPlayClick() {
        if (isPlaying) {
            isPlaying = false;
            pauseVideo();
            playImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_music));
        } else {
            startVideo();
            isPlaying = true;
            playImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_music));
        }
    }

    @Click(R.id.flSave)
    void onSaveClick() {
        // The dialog stays up until the trim callback finishes the activity, or until the
        // untouched-range branch finishes it immediately.
        showProgressDialog(true);
        pauseVideo();
        final String startTime = startTimeText.getText().toString();
        final String endTime = endTimeText.getText().toString();
        // Rounded to whole seconds, e.g. 12600 ms gives 13, and fed as the duration label to
        // trimVideoAndScale.
        final int duration = (Math.round(1f * (endPosition - startPosition) / 1000));
        final String durationTime = getTimeString(duration);
        // Range left untouched: the original file is used as is
        if ((startPosition == 0 || startTime.equals("00:00")) && (endPercent == 1
                || (duration == MAX_VIDEO_LENGTH && getVideoLength(videoPath) <= MAX_VIDEO_LENGTH))) {
            // No new file is produced here; the caller keeps whatever video it already had.
            setResult(RESULT_OK);
            finish();
        } else {
            if (useTrimVideo2) {
                // Sends the mm:ss labels, so cut points have one-second precision. The output is
                // stored as the only entry of the cached path list.
                processVideoService.trimVideo2(videoPath, startTime, endTime, new Events.IOnFinish() {
                    @Override
                    public void onFinish(String filePath) {
                        VideoRecordInfo videoRecordInfo = new VideoRecordInfo(filePath);
                        List<VideoRecordInfo> trimmedRecords = new ArrayList<>();
                        trimmedRecords.add(videoRecordInfo);
                        cacheService.setListPath(trimmedRecords);
                        setResult(RESULT_OK);
                        finish();
                        // Only source files with these two names are removed after trimming on
                        // this path.
                        if (videoPath.endsWith("test.mp4") || videoPath.endsWith("test2.mp4")) {
                            File file = new File(videoPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                });
            } else {
                switch (templateMode) {
                    case COMMENT:
                        // Used for COMMENT mode: the output replaces the music URL in music mode
                        // or otherwise becomes the compare video, and the source file is deleted.
                        processVideoService.trimVideo(videoPath, startTime, endTime, new Events.IOnFinish() {
                            @Override
                            public void onFinish(String filePath) {
                                try {
                                    if (isMusicMode)
                                        cacheService.getMusicItem().setMusicUrl(filePath);
                                    else
                                        cacheService.setSelectedCompareVideo(filePath);
                                    File file = new File(videoPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                } catch (Exception ex) {
                                    // On any failure the activity still closes, but without
                                    // setting RESULT_OK.
                                    finish();
                                }
                            }
                        });
                        break;
                    default:
                        // Every mode other than COMMENT trims by start time plus duration and
                        // scales; the source file is deleted before the output is stored.
                        processVideoService.trimVideoAndScale(videoPath, startTime, durationTime, new Events.IOnFinish() {
                    @Override
                    public void onFinish(String filePath) {
                        File file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        cacheService.setSelectedCompareVideo(filePath);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                        break;
                }

            }
        }
    }

    private void initVideoLayout(String videoPath) {
        Bitmap bitmap = getFirstFrameVideo(videoPath);
        if (bitmap != null) {
            // A portrait or square first frame makes the view wrap its width and fill the height;
            // the frame bitmap is recycled once measured.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(layoutParams);
            }
            bitmap.recycle();
        }
    }

    private void handleVideoView(String videoPath) {
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                TrimVideoActivity.this.mediaPlayer = mediaPlayer;
                // Falls back to the full duration only if the range bar has not set an end yet.
                if (endPosition == 0)
                    endPosition = mediaPlayer.getDuration();
                mediaPlayer.setLooping(true);
                // Playback starts and then seeks to 100 ms. When that seek completes the player
                // pauses unless play was pressed, so a frame is shown while staying stopped.
                mediaPlayer.start();
                mediaPlayer.seekTo(100);
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (!isPlaying)
                            mp.pause();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pollers are removed so no callback touches the video view after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        restartHandler.removeCallbacks(runnableRestart);
        clearAllFrames();
    }

    private void startVideo() {
        int position = videoView.getCurrentPosition();
        // Playback resumes from where it is if already inside or past the range start; the poller
        // corrects a position past the end.
        if (position < startPosition) {
            videoView.seekTo(startPosition);
            Log.d("Postion", "Seek to:" + startPosition);
        }
        videoView.start();
        // Starts the polling loop that keeps playback within the range.
        handler.postDelayed(runnable, restartDelay);
    }

    private void pauseVideo() {
        videoView.pause();
        handler.removeCallbacks(runnable);
        restartHandler.removeCallbacks(runnableRestart);
    }


    private void seekTo() {
        // The main poller is stopped before seeking. Right after a seek the position can still
        // read below startPosition, which would make it seek again. While playing, runnableRestart
        // waits for the position to pass the start before re-arming it.
        handler.removeCallbacks(runnable);
        videoView.seekTo(startPosition);
        if (isPlaying) {
            restartHandler.postDelayed(runnableRestart, restartDelay);
        }
    }

    // Keeps playback inside the selected range, jumping back to its start when it leaves
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            int curPosition = videoView.getCurrentPosition();
            Log.d("Postion:", "" + curPosition + " " + startPosition + " " + endPosition);
            // Seeks back whenever playback is before the start or at or past the end, and
            // otherwise checks again after restartDelay.
            if (curPosition < startPosition || curPosition >= endPosition) {
                seekTo();
            } else {
                handler.postDelayed(runnable, restartDelay);
            }
        }
    };
    private Runnable runnableRestart = new Runnable() {
        @Override
        public void run() {
            int curPosition = videoView.getCurrentPosition();
            // Keeps polling until the position moves beyond startPosition, then hands control back
            // to the main poller. With a start of 0 it waits until playback has advanced past
            // zero.
            if (curPosition > startPosition) {
                restartHandler.removeCallbacks(runnableRestart);
                handler.postDelayed(runnable, restartDelay);
            } else {
                restartHandler.postDelayed(runnableRestart, restartDelay);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Plays the reverse of the slide used on entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive full-screen flags are reapplied each time focus returns, hiding the status and
        // navigation bars again.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
