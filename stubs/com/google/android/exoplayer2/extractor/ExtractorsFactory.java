// Stands in for ExoPlayer's ExtractorsFactory (2.7 API); MediaPlayer reads the containers itself.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
