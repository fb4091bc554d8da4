package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.x's Timeline (not on Maven Central). */
public class Timeline {
}
