// Stands in for ExoPlayer's SimpleExoPlayer (2.7 API): playback is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Position, duration, buffering and state come from the MediaPlayer, and so do the listener
 * calls; those run on the looper of the thread that called prepare, or the main looper when it has
 * none. Calls made on the player itself notify at once, as ExoPlayer does.
 */
public class SimpleExoPlayer implements ExoPlayer {
    public interface VideoListener {
        default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    /** ExoPlayer's C.TIME_UNSET, the duration before the media is known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final SurfaceListener surfaceListener = new SurfaceListener();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean looping;
    private boolean localMedia;
    private float volume = 1f;
    private long pendingPosition;
    private int bufferedPercentage;
    private Surface surface;
    private boolean ownsSurface;
    private TextureView textureView;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        // Here any LoopingMediaSource repeats without end, whatever loop count it carries, and
        // only the URI of any source is read; ExoPlayer honours the loop count.
        looping = mediaSource instanceof LoopingMediaSource;
        String scheme = mediaSource.getUri().getScheme();
        localMedia = scheme == null || !scheme.startsWith("http");
        pendingPosition = 0;
        bufferedPercentage = 0;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> onPrepared(player));
        player.setOnCompletionListener(mp -> onCompletion(player));
        player.setOnErrorListener((mp, what, extra) -> {
            onError(player, "MediaPlayer error " + what + ", " + extra);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            onInfo(player, what);
            return false;
        });
        player.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) {
                // Rotation and pixel aspect ratio are always passed as 0 and 1, because
                // MediaPlayer reports only width and height; ExoPlayer passes the stream's own
                // values.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        try {
            player.setDataSource(context, mediaSource.getUri());
        } catch (Exception e) {
            onError(player, String.valueOf(e));
            return;
        }
        player.setVolume(volume, volume);
        player.setLooping(looping || repeatMode != REPEAT_MODE_OFF);
        if (surface != null) {
            player.setSurface(surface);
        }
        // Listeners never get onTimelineChanged or onTracksChanged from this stub, while ExoPlayer
        // sends both once the media is prepared.
        setPlaybackState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        player.prepareAsync();
    }

    private void onPrepared(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        if (localMedia) {
            bufferedPercentage = 100;
        }
        if (pendingPosition > 0) {
            player.seekTo(clamp(pendingPosition));
        }
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (playWhenReady) {
            player.start();
        }
        setPlaybackState(STATE_READY);
    }

    private void onCompletion(MediaPlayer player) {
        if (player == mediaPlayer && !player.isLooping()) {
            setPlaybackState(STATE_ENDED);
        }
    }

    private void onInfo(MediaPlayer player, int what) {
        if (player != mediaPlayer) {
            return;
        }
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            for (VideoListener listener : videoListeners) {
                listener.onRenderedFirstFrame();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlaybackState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlaybackState(STATE_READY);
        }
    }

    private void onError(MediaPlayer player, String message) {
        if (player != mediaPlayer) {
            return;
        }
        releaseMediaPlayer();
        ExoPlaybackException error = new ExoPlaybackException(message);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setPlaybackState(STATE_IDLE);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo(clamp(positionMs));
            if (playbackState == STATE_ENDED) {
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                setPlaybackState(STATE_READY);
            }
        } else {
            pendingPosition = positionMs;
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPosition;
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        if (!prepared) {
            return TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? TIME_UNSET : duration;
    }

    public int getBufferedPercentage() {
        return prepared ? bufferedPercentage : 0;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping || repeatMode != REPEAT_MODE_OFF);
        }
        for (Player.EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public float getVolume() {
        return volume;
    }

    /** MediaPlayer scales the video to the surface itself. */
    public void setVideoScalingMode(int videoScalingMode) {
    }

    public void setVideoTextureView(TextureView textureView) {
        removeSurfaceCallbacks();
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(surfaceListener);
        SurfaceTexture surfaceTexture = textureView.isAvailable() ? textureView.getSurfaceTexture() : null;
        setSurface(surfaceTexture == null ? null : new Surface(surfaceTexture), true);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        removeSurfaceCallbacks();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceListener);
        Surface holderSurface = surfaceHolder.getSurface();
        setSurface(holderSurface != null && holderSurface.isValid() ? holderSurface : null, false);
    }

    public void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        removeSurfaceCallbacks();
        setSurface(null, false);
        listeners.clear();
        videoListeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            if (prepared) {
                pendingPosition = player.getCurrentPosition();
            }
            mediaPlayer = null;
            prepared = false;
            player.release();
        }
    }

    private void removeSurfaceCallbacks() {
        if (textureView != null) {
            if (textureView.getSurfaceTextureListener() == surfaceListener) {
                textureView.setSurfaceTextureListener(null);
            }
            textureView = null;
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceListener);
            surfaceHolder = null;
        }
    }

    private void setSurface(Surface newSurface, boolean ownsNewSurface) {
        if (ownsSurface && surface != null && surface != newSurface) {
            surface.release();
        }
        surface = newSurface;
        ownsSurface = ownsNewSurface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newSurface);
        }
    }

    private static int clamp(long positionMs) {
        // MediaPlayer seeks in int milliseconds, so a position is cut to the range
        // 0..Integer.MAX_VALUE. For example, -500 becomes 0 and 3,000,000,000 becomes
        // 2,147,483,647, whereas ExoPlayer's seekTo takes a long.
        return (int) Math.max(0, Math.min(positionMs, Integer.MAX_VALUE));
    }

    private final class SurfaceListener implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            setSurface(new Surface(surfaceTexture), true);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            setSurface(null, false);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurface(holder.getSurface(), false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurface(null, false);
        }
    }
}
