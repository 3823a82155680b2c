// Stands in for ExoPlayer's ExoPlayerFactory (2.7 API): the players it makes play through MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        // Unlike ExoPlayer, the track selector and load control go unused.
        return new SimpleExoPlayer(context);
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector,
            LoadControl loadControl) {
        return new SimpleExoPlayer(renderersFactory.context);
    }
}
