// Stands in for ExoPlayer's DefaultBandwidthMeter (2.7 API); MediaPlayer does its own loading.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
