package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.x's default bandwidth meter (not on Maven Central). */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
