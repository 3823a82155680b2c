// Stands in for ExoPlayer's DefaultRenderersFactory (2.7 API): it carries the player's context.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
