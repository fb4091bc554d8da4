package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer 2.x's PlayerView (not on Maven Central; no media device here): shows
 * the artwork it is given.
 */
public class PlayerView extends FrameLayout {
    private final ImageView artwork;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        artwork = new ImageView(context);
        addView(artwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
    }

    public void setDefaultArtwork(Bitmap bitmap) {
        artwork.setImageBitmap(bitmap);
    }
}
