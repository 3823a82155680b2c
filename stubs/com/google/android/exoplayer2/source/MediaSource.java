// Stands in for ExoPlayer's MediaSource (2.7 API): the media a player is prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** Where the media is read from; SimpleExoPlayer hands it to MediaPlayer. */
    Uri getUri();
}
