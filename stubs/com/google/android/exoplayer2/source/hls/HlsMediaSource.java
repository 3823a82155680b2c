// Stands in for ExoPlayer's HlsMediaSource (2.7 API): an HLS stream, which MediaPlayer plays itself.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    private final Uri manifestUri;

    /**
     * Keeps only the URI; ExoPlayer also uses the factory, retries and listener.
     */
    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, int minLoadableRetryCount,
            Handler eventHandler, AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
    }

    @Override
    public Uri getUri() {
        return manifestUri;
    }
}
