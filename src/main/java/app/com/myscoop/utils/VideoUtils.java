/*
 * Plays local videos on a loop in a VideoView and grabs an early frame from a video file, with
 * optional rotation and a stretched overlay image. It also builds ExoPlayer instances that draw to
 * a TextureView or a SurfaceView. Those builders pick a plain-file or HLS source from the URI
 * path, prepare and seek the player, and either mute it or keep its default volume. They then pass
 * a looping wrapper of the same source, plus the default volume, to an optional listener. The
 * returned player is not released here.
 */
package app.com.myscoop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.VideoView;

import app.com.myscoop.commons.Constants;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoUtils {
    /**
     * Called once per built player with a LoopingMediaSource around the same media and the
     * player's volume as read before any muting. This lets the caller switch to looping playback
     * or restore sound later.
     */
    public interface OnInitExoPlayerListener {
        void onInitExoPlayerListener(LoopingMediaSource mediaSource, float volume);
    }

    public static void playVideo(VideoView video_view, Context contextActivity, int rawIdVideo){
        try {
            // The android.resource URI addresses the raw resource by the app's package name and
            // the numeric resource id.
            video_view.setVideoURI(Uri.parse("android.resource://"+ contextActivity.getPackageName() + "/" + rawIdVideo));
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d("devlog", "ccc");
                    // Looping can only be set on the MediaPlayer that is handed over once
                    // preparation finishes, which is why it is set in onPrepared.
                    mp.setLooping(true);
                }
            });
            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d("devlog", "bbb");
                }
            });
            video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d("devlog", "aaa");
                    // Returning false tells MediaPlayer that the error was not handled, so the
                    // completion listener runs next.
                    return false;
                }
            });
            // VideoView holds the start request until the media is prepared, so calling start
            // right after setting the URI is enough. Any exception during this setup is printed,
            // not thrown.
            video_view.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does the same looping setup for a file path but has no try/catch, so exceptions reach the
     * caller.
     */
    public static void playVideo(VideoView video_view, Context contextActivity, String pathFileVideo){
        video_view.setVideoPath(pathFileVideo);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        video_view.start();
    }

    public static Bitmap getFirstFrameVideo(String fileVideo, float degree, String pathFotter){
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        Bitmap bitmapFooter = null;
        try {
            mediaMetadataRetriever.setDataSource(fileVideo);
            // getFrameAtTime takes microseconds, so this is the frame 100 microseconds in. release
            // runs in finally even when setDataSource throws, and that exception still propagates.
            bitmap = mediaMetadataRetriever.getFrameAtTime(100);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only positive angles rotate. The filtered rotation swaps width and height at 90 or 270
        // degrees, and the overlay below is scaled to the rotated size.
        if(degree > 0){
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        try {
            // The overlay is decoded as ARGB_8888 so it keeps its alpha, then stretched without
            // filtering to the frame's full size. Any failure here, including a file that does not
            // decode, is printed and leaves the frame without an overlay.
            if(pathFotter != null && !pathFotter.isEmpty()){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap paddedFooter = BitmapFactory.decodeFile(pathFotter, options);
                bitmapFooter = Bitmap.createScaledBitmap(paddedFooter, bitmap.getWidth(), bitmap.getHeight(), false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Bitmap bitmapBackground = null;
        if(bitmapFooter != null){
            // The composite takes the frame's config and draws the frame and then the overlay at
            // the origin, so the overlay's transparent areas show the frame beneath.
            bitmapBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(bitmapBackground);
            canvas.drawBitmap(bitmap, new Matrix(), null);
            canvas.drawBitmap(bitmapFooter, new Matrix(), null);
            return bitmapBackground;
        }else {
            return bitmap;
        }
    }

    /**
     * Each call builds a new player that nothing here releases, so the caller has to call release
     * when done with it.
     */
    public static SimpleExoPlayer getMyExoPlayer(Uri uriPathVideo, TextureView playerView, int currentPos, boolean isSoundOn, OnInitExoPlayerListener onInitExoPlayerListener) {

        // create Basic ExoPlayer
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(playerView.getContext()),
                trackSelector, loadControl);

        // Get Volume Default before player play
        float originalVolume = exoPlayer.getVolume();

        // get Media Source
        DefaultBandwidthMeter bandwidthMeter_ = new DefaultBandwidthMeter();
        // A second bandwidth meter feeds the data source, separate from the one given to the track
        // selector.
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(playerView.getContext(), Util.getUserAgent(playerView.getContext(), "myScoop"), bandwidthMeter_);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        MediaSource mediaSource;

        // A trimmed path containing Constants.VIDEO_FORMAT is read as a single file through the
        // extractor; any other path is treated as an HLS playlist.
        if(uriPathVideo.getPath().trim().contains(Constants.VIDEO_FORMAT)) {
            mediaSource = new ExtractorMediaSource(uriPathVideo,
                    mediaDataSourceFactory, extractorsFactory, null, null);
        } else {
            mediaSource = new HlsMediaSource(uriPathVideo, mediaDataSourceFactory, 1,null,null);
        }

        exoPlayer.setVideoTextureView(playerView);
        exoPlayer.prepare(mediaSource);
        // The seek comes after prepare, so playback starts at currentPos milliseconds. Repeat is
        // off, so looping happens only if the caller uses the wrapper passed to the listener.
        exoPlayer.seekTo(currentPos);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.setVideoScalingMode(2);

        // A volume of 0 mutes the player; otherwise the player's own default volume, read before
        // any change, is applied again.
        if(isSoundOn) {
            exoPlayer.setVolume(originalVolume);
        } else {
            exoPlayer.setVolume(0);
        }

        if(onInitExoPlayerListener != null) {
            // The looping wrapper is built around the same MediaSource that was prepared above,
            // and the player is not prepared with it here.
            onInitExoPlayerListener.onInitExoPlayerListener(new LoopingMediaSource(mediaSource), originalVolume);
        }

        return exoPlayer;
    }

    /**
     * Works the same as the TextureView builder, except that output goes to a SurfaceView through
     * setVideoSurfaceView.
     */
    public static SimpleExoPlayer getMyExoPlayer(Uri uriPathVideo, SurfaceView playerView, int currentPos, boolean isSoundOn, final OnInitExoPlayerListener onInitExoPlayerListener) {

        // create Basic ExoPlayer
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(playerView.getContext()),
                trackSelector, loadControl);

        // Get Volume Default before player play
        float originalVolume = exoPlayer.getVolume();

        // get Media Source
        DefaultBandwidthMeter bandwidthMeter_ = new DefaultBandwidthMeter();
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(playerView.getContext(), Util.getUserAgent(playerView.getContext(), "myScoop"), bandwidthMeter_);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        MediaSource mediaSource;

        if(uriPathVideo.getPath().trim().contains(Constants.VIDEO_FORMAT)) {
            mediaSource = new ExtractorMediaSource(uriPathVideo,
                    mediaDataSourceFactory, extractorsFactory, null, null);
        } else {
            mediaSource = new HlsMediaSource(uriPathVideo, mediaDataSourceFactory, 1,null, null);
        }

        exoPlayer.setVideoSurfaceView(playerView);
        exoPlayer.prepare(mediaSource);

        exoPlayer.seekTo(currentPos);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.setVideoScalingMode(2);

        if(isSoundOn) {
            exoPlayer.setVolume(originalVolume);
        } else {
            exoPlayer.setVolume(0);
        }

        if(onInitExoPlayerListener != null) {
            onInitExoPlayerListener.onInitExoPlayerListener(new LoopingMediaSource(mediaSource), originalVolume);
        }

        return exoPlayer;
    }
}
