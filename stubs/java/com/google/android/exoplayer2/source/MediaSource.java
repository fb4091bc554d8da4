package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer 2.x's media source (not on Maven Central): the media's address. */
public class MediaSource {
    private final Uri uri;

    MediaSource(Uri uri) {
        this.uri = uri;
    }
}
