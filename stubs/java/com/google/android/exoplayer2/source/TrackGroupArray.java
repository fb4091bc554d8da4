package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.x's track groups (not on Maven Central). */
public class TrackGroupArray {
}
