package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.x's ExoPlayer (not on Maven Central). */
public interface ExoPlayer extends Player {
}
