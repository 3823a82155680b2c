// Stands in for ExoPlayer's DataSource (2.7 API); MediaPlayer reads the media itself.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
