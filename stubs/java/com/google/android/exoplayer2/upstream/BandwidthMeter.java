package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.x's bandwidth meter (not on Maven Central). */
public interface BandwidthMeter {
}
