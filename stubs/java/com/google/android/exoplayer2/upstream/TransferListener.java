package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.x's transfer listener (not on Maven Central). */
public interface TransferListener {
}
