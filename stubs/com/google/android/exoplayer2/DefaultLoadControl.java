// Stands in for ExoPlayer's DefaultLoadControl (2.7 API); buffering is left to MediaPlayer.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
