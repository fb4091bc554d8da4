package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.x's track selector (not on Maven Central). */
public abstract class TrackSelector {
}
