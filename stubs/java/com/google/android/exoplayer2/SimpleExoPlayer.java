package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.x's SimpleExoPlayer (not on Maven Central; this machine has no media
 * device): it keeps the prepared source and the play state and tells its listeners of each state.
 * With nothing to play the media on, a started source plays through to its end at once.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        this.source = source;
        setState(STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(state);
        if (playWhenReady && state == STATE_READY) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (source != null) {
                    setState(STATE_ENDED);
                }
            });
        }
    }

    public void release() {
        listeners.clear();
        source = null;
        state = STATE_IDLE;
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
