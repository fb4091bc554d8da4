package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.x's default track selector (not on Maven Central). */
public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory factory) {
    }
}
