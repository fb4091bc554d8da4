package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.x's PlaybackParameters (not on Maven Central). */
public class PlaybackParameters {
}
