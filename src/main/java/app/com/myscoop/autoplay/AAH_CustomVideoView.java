/*
 * A TextureView that plays a looping video stream in a list or detail screen through a
 * SimpleExoPlayer and drives the screen's thumbnail, progress, replay and length widgets through
 * injected callbacks and views. The host injects the activity, source, widgets and callbacks
 * through the setters before the surface appears. The player is then built on a worker thread when
 * the surface becomes available or when the start, play or resume methods ask for it. clearAll
 * tears down the player and timer and bumps a generation counter, so a build that finishes after a
 * clear releases its player instead of installing it. Every play path first asks isCanPlay, which
 * also fires the canPlay or cannotPlay callback as a side effect.
 */
package app.com.myscoop.autoplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.activities.DraftActivity;
import app.com.myscoop.activities.FullScreenActivity;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.listeners.OnDetectTheVideoStoppedListener;
import app.com.myscoop.manager.VideoTimerManager;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.VideoUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
@SuppressLint("ViewConstructor")
public class AAH_CustomVideoView extends TextureView implements TextureView.SurfaceTextureListener, VideoRendererEventListener {
    /**
     * Log tag for player-event logging.
     */
    private static final String TAG = "AAH_CustomVideoView";

    /**
     * Set by the builder callback in initHLSPlayer once VideoUtils has created the looping source.
     */
    LoopingMediaSource mediaSource;
    private Uri mSource;
    private Activity _act;
    /**
     * UI hooks supplied by the host; each is invoked with call() and its return value is ignored.
     */
    private Callable<Integer> showThumb = null;
    private Callable<Integer> hideThumb = null;
    private Callable<Integer> showProgress = null;
    private Callable<Integer> hideProgress = null;
    private Callable<Integer> canPlay = null;
    private Callable<Integer> cannotPlay = null;
    private Callable<Integer> onCreatedPlayer = null;
    /**
     * Debounce flag for playVideo: true for 150 ms after it starts a build, so repeated calls in
     * that window do not start more builds.
     */
    private boolean isInitPlayer = false;
    /**
     * Volatile because the worker thread in initHLSPlayer assigns it while UI code reads it; the
     * assignment there happens under playerLock.
     */
    private volatile SimpleExoPlayer player;
    /**
     * Guards playerGeneration, buildingGeneration and the installation of a freshly built player.
     */
    private final Object playerLock = new Object();
    /**
     * Bumped by clearAll; a build started under an older value must discard its player.
     */
    private int playerGeneration = 0;
    /**
     * Generation whose build is currently in flight, or -1 when no build is running; it stops a
     * second build for the same generation.
     */
    private int buildingGeneration = -1;
    private LinearLayout linPlayAgain;
    private TextView tvVideoLenght;
    /**
     * Text restored into tvVideoLenght whenever playback is reset or stops.
     */
    private String videoLenght = null;

    /**
     * Created lazily by onCheckInitVideoTimeManager and dropped by clearAll, so each fresh
     * playback gets a new manager.
     */
    VideoTimerManager videoTimerManager;
    /**
     * When null, isCanPlay always allows playback without firing any callback.
     */
    private AuthenticationServiceInterface mAuthenticationServiceInterface;

    private boolean isTurnOnSound = false;

    public AAH_CustomVideoView(Context context) {
        this(context, null);
    }

    public AAH_CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView ivSound;

    private boolean isScoopDetail;

    public AAH_CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Scales the view's transform so the video fits inside the container at its own aspect ratio
     * and is centred. Example: a 1920x1080 video in a 1080x1920 view gives a ratio of 0.5625 and a
     * newHeight of 607; 1920 > 607 keeps a width of 1080 and a yoff of 656, so the video is
     * letterboxed top and bottom. A 1080x1920 video in a 1080x1080 view gives a newHeight of 1920,
     * which is not below 1080, so newWidth becomes 607 and xoff becomes 236.
     */
    private void adjustAspectRatio(TextureView textureView, float videoWidth, float videoHeight, int containerWidth,
                                   int containerHeight) {
        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;

        newHeight = (int) (containerWidth * aspectRatio);
        if (containerHeight > newHeight) {
            newWidth = containerWidth;
        } else {

            // video longer than window
            newWidth = (int) (containerHeight / aspectRatio);
            newHeight = containerHeight;
        }

        int xoff = (containerWidth - newWidth) / 2;
        int yoff = (containerHeight - newHeight) / 2;
        Log.e("ahihi", "video=" + videoWidth + "x" + videoHeight +
                " view=" + containerWidth + "x" + containerHeight +
                " newView=" + newWidth + "x" + newHeight +
                " off=" + xoff + "," + yoff);

        Matrix txform = new Matrix();
        textureView.getTransform(txform);
        // setScale replaces the whole matrix, so the transform read just above is discarded rather
        // than combined.
        txform.setScale((float) newWidth / containerWidth, (float) newHeight / containerHeight);
        txform.postTranslate(xoff, yoff);
        textureView.setTransform(txform);

    }

    /**
     * Builds the player off the UI thread and installs it only if no clearAll happened meanwhile.
     * Example: gen 0 starts and sets buildingGeneration to 0; clearAll raises playerGeneration to
     * 1; a new call passes the guard because 0 != 1. The old thread then sees 0 != 1, releases its
     * player, and leaves buildingGeneration at 1 for the newer build.
     */
    private void initHLSPlayer(final int startPosition) {
        final int generation;
        synchronized (playerLock) {
            // Skips the call if a player exists or a build for the current generation is already
            // running.
            if (player != null || buildingGeneration == playerGeneration)
                return;
            generation = buildingGeneration = playerGeneration;
        }

        try {

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    // With no source or no permission to play, nothing is built, but the in-flight
                    // marker is still cleared below so a later call can retry.
                    if (mSource != null) {
                        // isCanPlay runs on this worker thread, so its pauseVideo and callbacks
                        // also run here.
                        if (isCanPlay(_act)) {
                            _act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The length label is touched only on the UI thread.
                                    if (tvVideoLenght != null && videoLenght != null)
                                        tvVideoLenght.setText(videoLenght);
                                }
                            });

                            final SimpleExoPlayer built = VideoUtils.getMyExoPlayer(mSource, AAH_CustomVideoView.this, startPosition, AAH_CustomVideoView.this.isTurnOnSound, new VideoUtils.OnInitExoPlayerListener() {

                                @Override
                                public void onInitExoPlayerListener(LoopingMediaSource _mediaSource, float volume) {

                                    mediaSource = _mediaSource;
                                }
                            });

                            synchronized (playerLock) {
                                // clearAll ran while the player was being built, so this player
                                // belongs to a stale generation and is released.
                                if (generation != playerGeneration) {
                                    built.release();
                                    return;
                                }
                                player = built;
                            }

                            built.addListener(new ExoPlayer.EventListener() {
                                @Override
                                public void onTimelineChanged(Timeline timeline, Object manifest) {

                                }

                                @Override
                                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                                    Log.v(TAG, "Listener-onTracksChanged...");
                                }

                                @Override
                                public void onLoadingChanged(boolean isLoading) {
                                    Log.v(TAG, "Listener-onLoadingChanged...isLoading:" + isLoading);


                                }

                                @Override
                                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                    Log.v(TAG, "Listener-onPlayerStateChanged..." + playbackState);

                                    // Runs the UI hooks only once playback is actually ready and
                                    // meant to play, not when ready while paused.
                                    if (playbackState == Player.STATE_READY && player != null && player.getPlayWhenReady()) {

                                        onCheckInitVideoTimeManager();

                                        try {
                                            if (onCreatedPlayer != null)
                                                onCreatedPlayer.call();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (hideThumb != null) {
                                                hideThumb.call();
                                            }

                                            if (hideProgress != null) {
                                                hideProgress.call();
                                            }

                                            // If the activity has gone away by the time the video
                                            // is ready, the player is stopped and dropped here so
                                            // it does not keep playing.
                                            if (_act == null || _act.isDestroyed() || _act.isFinishing()) {
                                                player.setPlayWhenReady(false);
                                                player.release();
                                                player = null;
                                            }
                                        } catch (Exception e) {

                                        }
                                    } else if (playbackState == Player.STATE_BUFFERING) {

                                        try {
                                            showProgress.call();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onRepeatModeChanged(int repeatMode) {
                                    Log.v(TAG, "Listener-onRepeatModeChanged...");
                                }
                                @Override
                                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                                }

                                @Override
                                public void onPlayerError(ExoPlaybackException error) {

                                }

                                @Override
                                public void onPositionDiscontinuity(int reason) {

                                }

                                @Override
                                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                                    Log.v(TAG, "Listener-onPlaybackParametersChanged...");

                                }

                                @Override
                                public void onSeekProcessed() {

                                }
                            });

                            built.addVideoListener(new SimpleExoPlayer.VideoListener() {
                                @Override
                                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                                    try {
                                        // Refits the transform each time the decoder reports a new
                                        // frame size, using the view's current size.
                                        adjustAspectRatio(AAH_CustomVideoView.this, width, height, getWidth(), getHeight());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onRenderedFirstFrame() {
                                }
                            });

                            // Autostarts playback; the listener above then reacts to the resulting
                            // buffering and ready states.
                            built.setPlayWhenReady(true);
                        }
                    }

                    synchronized (playerLock) {
                        // Clears the marker only if it still belongs to this build; a newer build
                        // may have replaced it.
                        if (buildingGeneration == generation)
                            buildingGeneration = -1;
                    }
                }
            });

            t.start();

            // Runs right after start, when the worker has usually not installed the player yet, so
            // this mostly refreshes an existing timer; the ready state calls it again.
            onCheckInitVideoTimeManager();
        } catch (OutOfMemoryError out) {
            // Thread creation failed, so the in-flight marker is cleared to let a later call
            // retry.
            synchronized (playerLock) {
                buildingGeneration = -1;
            }
        }
    }

    /**
     * Lazily creates the timer manager once the activity, length label and player all exist, then
     * refreshes its progress on every call.
     */
    private void onCheckInitVideoTimeManager() {
        if (videoTimerManager == null && _act != null && tvVideoLenght != null && player != null) {
            videoTimerManager = new VideoTimerManager(_act, null, null, null, player, tvVideoLenght, null, linPlayAgain, null, new OnDetectTheVideoStoppedListener() {
                @Override
                public void onVideoStopped() {

                    if (videoTimerManager != null) {
                        videoTimerManager.onCancelTimer();
                    }

                    if (tvVideoLenght != null) {
                        tvVideoLenght.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvVideoLenght.setText(videoLenght);
                                linPlayAgain.setVisibility(VISIBLE);
                                ivSound.setSelected(false);

                                try {
                                    showThumb.call();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 200);
                    }
                }
            }, null);

        }

        if (videoTimerManager != null) {
            videoTimerManager.updateProgressBar();
        }
    }

    /**
     * Tears playback down when the surface is destroyed or the host asks for it. While
     * FullScreenActivity.isOpen is set, the player and generation are left untouched so the same
     * player survives, but the timer is still cancelled and the labels are reset.
     */
    public void clearAll() {
        if (getSurfaceTexture() != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            getSurfaceTexture().release();

        if (!FullScreenActivity.isOpen) {
            synchronized (playerLock) {
                // Invalidates any build in flight so its worker thread releases its player instead
                // of installing it.
                playerGeneration++;
            }
        }

        if (player != null && !FullScreenActivity.isOpen) {
            player.stop();
            player.release();
            player = null;
        }

        if (linPlayAgain != null) {
            linPlayAgain.setVisibility(INVISIBLE);
        }

        if (videoTimerManager != null) {
            videoTimerManager.onCancelTimer();
            // Nulled so the next onCheckInitVideoTimeManager builds a fresh manager bound to the
            // current player.
            videoTimerManager = null;
        }

        if (tvVideoLenght != null && videoLenght != null) {
            tvVideoLenght.setText(videoLenght);
        }
    }

    /**
     * Returns 0 when no player exists, so callers can save a position unconditionally.
     */
    public Long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }

        return 0l;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public Uri getmSource() {
        return mSource;
    }

    public void init() {
    }

    /**
     * Decides from the user's autoplay setting and current network whether video may play. It
     * pauses and fires cannotPlay when it may not, and fires canPlay when it may. In a
     * DraftActivity any non-zero setting allows playback regardless of network. Any exception,
     * such as a missing user or settings, yields true without firing a callback.
     */
    public boolean isCanPlay(Context context) {
        boolean isAutoplay;
        try {
            if (mAuthenticationServiceInterface == null)
                return true;

            // autoplay setting: 0 = off, 1 = Wi-Fi only, 2 = any network
            int auto = mAuthenticationServiceInterface.getCurrentUser().getSettings().getGeneral().getAutoplay();
            if (context instanceof DraftActivity) {
                isAutoplay = auto != 0;
            } else {
                // Example: a setting of 1 on mobile data fails the Wi-Fi test, so the result is
                // false; a setting of 2 on any connection passes.
                isAutoplay = auto != 0 && ((auto == 2 && (MyScoopNetworkReceiver.isCheckNetWork(context) != MyScoopNetworkReceiver.NO_NETWORK)) || (auto == 1 && MyScoopNetworkReceiver.isCheckNetWork(context) == MyScoopNetworkReceiver.WIFI));
            }

            if (!isAutoplay) {
                pauseVideo();

                try {
                    cannotPlay.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    canPlay.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            return true;
        }

        return isAutoplay;
    }

    /**
     * Reports the play-when-ready intent, so it is true while buffering as well as while frames
     * are rendering.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.getPlayWhenReady();
        }

        return false;
    }

    public void muteVideo() {
        if (player != null) {
            player.setVolume(0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    /**
     * Rebinds the player to this view and restarts it muted, unless autoplay is not allowed or the
     * replay panel is showing after the video ended.
     */
    public void onReAddTextureView() {
        if (this.player != null) {
            this.player.setVideoTextureView(this);

            if (isCanPlay(getContext()) && linPlayAgain.getVisibility() != View.VISIBLE) {
                player.setVolume(0f);
                player.setPlayWhenReady(true);

                onCheckInitVideoTimeManager();
            }
        }
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    /**
     * Restarts the video from the beginning, muted, hides the replay panel and restarts the
     * progress updates.
     */
    public void onReplay() {

        if (linPlayAgain != null) {
            linPlayAgain.setVisibility(View.GONE);
        }

        if (this.player != null) {
            this.player.setVideoTextureView(this);

            player.seekTo(0);
            player.setVolume(0f);
            player.setPlayWhenReady(true);
        }

        if (videoTimerManager != null) {
            videoTimerManager.updateProgressBar();
        }
    }

    /**
     * Main entry point when the view becomes visible: it builds a player if none exists, or
     * otherwise reattaches the existing one to the new surface and resumes it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (isCanPlay(_act)) {
            if (player == null)
                initHLSPlayer(0);
            else {
                this.player.setVideoTextureView(this);
                this.player.setPlayWhenReady(true);

                onCheckInitVideoTimeManager();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView the SurfaceTexture will not be used again and may
        // be released.
        clearAll();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    /**
     * Stops playback without releasing the player, so resume continues from the same position. The
     * timer is cancelled so the progress label stops updating.
     */
    public void pauseVideo() {

        try {
            hideProgress.call();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }

        if (videoTimerManager != null) {
            videoTimerManager.onCancelTimer();
        }
    }

    /**
     * Starts playback, reusing an existing player or building one from position 0. The 150 ms flag
     * stops quick repeated calls from starting several builds, and new Handler() needs the calling
     * thread to have a Looper.
     */
    public void playVideo() {
        if (isCanPlay(_act)) {
            if (player != null) {
                onReAddTextureView();
            } else if (!isInitPlayer) {
                initHLSPlayer(0);

                isInitPlayer = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInitPlayer = false;
                    }
                }, 150);
            }
        }
    }

    /**
     * Same as playVideo, but the flag reset is posted to the main looper, so it works from a
     * thread without a Looper.
     */
    public void playVideo(HandlerThread handlerThread) {
        if (isCanPlay(_act)) {
            if (player != null) {
                onReAddTextureView();
            } else if (!isInitPlayer) {
                initHLSPlayer(0);

                isInitPlayer = true;

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInitPlayer = false;
                    }
                }, 150);
            }
        }
    }

    /**
     * Resumes unless the replay panel is showing. An ended video is restarted from 0, and in every
     * case the player is rebound to this view and the timer refreshed. A missing player is rebuilt
     * from position 0 instead.
     */
    public void resumeVideo() {
        try {

            if (isCanPlay(_act) && linPlayAgain.getVisibility() != VISIBLE) {
                if (player != null) {
                    if (player.getPlaybackState() != Player.STATE_ENDED) {
                        player.setPlayWhenReady(true);
                        player.getPlaybackState();

                        if (linPlayAgain != null) {
                            linPlayAgain.setVisibility(GONE);
                        }
                    } else {
                        onReplay();
                    }

                    // This call itself checks isCanPlay again and restarts muted, so a resume
                    // always ends with volume 0.
                    onReAddTextureView();

                    onCheckInitVideoTimeManager();

                } else {

                    initHLSPlayer(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanPlay(Callable<Integer> canPlay) {
        this.canPlay = canPlay;
    }

    public void setCannotPlay(Callable<Integer> cannotPlay) {
        this.cannotPlay = cannotPlay;
    }

    /**
     * Does nothing without a player, so a position set before the player is built is lost.
     */
    public void setCurrentPosition(long currentPosition) {
        if (player != null) {
            player.seekTo(currentPosition);
        }
    }

    public void setHideProgress(Callable<Integer> hideProgress) {
        this.hideProgress = hideProgress;
    }

    public void setHideThumb(Callable<Integer> hideThumb) {
        this.hideThumb = hideThumb;
    }

    public void setIvSound(ImageView ivSound) {
        this.ivSound = ivSound;
    }

    public void setLinPlayAgain(LinearLayout linPlayAgain) {
        this.linPlayAgain = linPlayAgain;
    }

    public void setOnCreatedPlayer(Callable<Integer> onCreatedPlayer) {
        this.onCreatedPlayer = onCreatedPlayer;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setScoopDetail(boolean scoopDetail) {
        isScoopDetail = scoopDetail;
    }

    public void setShowProgress(Callable<Integer> showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowThumb(Callable<Integer> showThumb) {
        this.showThumb = showThumb;
    }

    public void setSource(Uri mSource) {
        this.mSource = mSource;
    }

    public void setTurnOnSound(boolean isTurnOnSound) {
        this.isTurnOnSound = isTurnOnSound;
    }

    public void setTvVideoLenght(TextView tvVideoLenght) {
        this.tvVideoLenght = tvVideoLenght;
    }

    public void setVideoLenght(String videoLenght) {
        this.videoLenght = videoLenght;
    }

    public void set_act(Activity _act) {
        this._act = _act;
    }

    public void setmAuthenticationServiceInterface(AuthenticationServiceInterface authenticationServiceInterface) {
        this.mAuthenticationServiceInterface = authenticationServiceInterface;
    }

    /**
     * The sound flag is stored before any build so VideoUtils receives it. The start position only
     * takes effect when a new player is built; an existing player resumes where it is through
     * playVideo.
     */
    public void startVideo(final int startPosition, boolean isTurnOnSound) {
        this.isTurnOnSound = isTurnOnSound;

        if (_act != null) {
            if (isCanPlay(_act) && linPlayAgain.getVisibility() != View.VISIBLE) {
                // Posted to the UI thread so initHLSPlayer and playVideo run there even when this
                // is called from elsewhere.
                _act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player == null)
                            initHLSPlayer(startPosition);
                        else playVideo();
                    }
                });
            }
        }
    }

    public void unmuteVideo() {
        if (player != null) {
            player.setVolume(1f);
        }
    }
}
