// Stands in for ExoPlayer's BandwidthMeter (2.7 API); MediaPlayer does its own loading.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
