package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.x's data source (not on Maven Central). */
public interface DataSource {
    interface Factory {
    }
}
