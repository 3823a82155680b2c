// Stands in for ExoPlayer's TrackSelector (2.7 API); MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
