// Stands in for ExoPlayer's ExoPlayer interface (2.7 API).
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
    interface EventListener extends Player.EventListener {
    }
}
