package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.x's selected tracks (not on Maven Central). */
public class TrackSelectionArray {
}
