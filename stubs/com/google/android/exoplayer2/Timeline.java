// Stands in for ExoPlayer's Timeline (2.7 API): a type the listeners name.
package com.google.android.exoplayer2;

public final class Timeline {
}
