package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.x's track selection (not on Maven Central). */
public interface TrackSelection {
    interface Factory {
    }
}
