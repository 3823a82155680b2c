// Stands in for ExoPlayer's DecoderCounters (2.7 API): a type the renderer listener names.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
