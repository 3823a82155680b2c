// Stands in for ExoPlayer's DefaultExtractorsFactory (2.7 API); MediaPlayer reads the containers itself.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
