// Stands in for ExoPlayer's AdaptiveMediaSourceEventListener (2.7 API).
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
