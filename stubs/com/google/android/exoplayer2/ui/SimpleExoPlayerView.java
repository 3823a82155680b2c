// Stands in for ExoPlayer's SimpleExoPlayerView (2.7 API): a content frame holding the video SurfaceView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Child 0 is the content frame and its child 0 the SurfaceView the player draws on. There is no
 * playback controller.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout contentFrame = new FrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUseController(boolean useController) {
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }
}
