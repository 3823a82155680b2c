// Stands in for ExoPlayer's LoadControl (2.7 API); buffering is left to MediaPlayer.
package com.google.android.exoplayer2;

public interface LoadControl {
}
