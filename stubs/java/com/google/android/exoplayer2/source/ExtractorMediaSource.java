package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer 2.x's progressive media source (not on Maven Central). */
public class ExtractorMediaSource {
    public static class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public MediaSource createMediaSource(Uri uri) {
            return new MediaSource(uri);
        }
    }
}
