package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.x's playback error (not on Maven Central). */
public class ExoPlaybackException extends Exception {
}
