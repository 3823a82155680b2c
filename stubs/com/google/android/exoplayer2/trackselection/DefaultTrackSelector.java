// Stands in for ExoPlayer's DefaultTrackSelector (2.7 API); MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
