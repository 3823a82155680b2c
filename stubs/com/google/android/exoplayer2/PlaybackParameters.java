// Stands in for ExoPlayer's PlaybackParameters (2.7 API): a type the listeners name.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
