// Stands in for ExoPlayer's TrackSelectionArray (2.7 API): a type the listeners name.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
