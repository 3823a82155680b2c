// Stands in for ExoPlayer's TrackGroupArray (2.7 API): a type the listeners name.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
