package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** Stand-in for ExoPlayer 2.x's adaptive track selection (not on Maven Central). */
public class AdaptiveTrackSelection {
    public static class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
