/*
 * Unlike the Baidu SDK's MapView, which renders map tiles natively and pans and zooms by gesture,
 * this stub draws only a red dot per marker on a flat background.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map view (a native renderer, which can't be had here): draws a plain
 * panel with a dot per marker placed by the map's status, and turns a tap into a tap on the map
 * at that point (see BaiduMap).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing here, while the SDK's view shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                LatLng p = ((Marker) overlay).position;
                double perPixel = map.degreesPerPixel();
                canvas.drawCircle((float) (getWidth() / 2 + (p.longitude - map.getMapStatus().target.longitude) / perPixel),
                        (float) (getHeight() / 2 - (p.latitude - map.getMapStatus().target.latitude) / perPixel), 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double perPixel = map.degreesPerPixel();
            LatLng centre = map.getMapStatus().target;
            map.tap(new LatLng(centre.latitude - (event.getY() - getHeight() / 2f) * perPixel,
                    centre.longitude + (event.getX() - getWidth() / 2f) * perPixel), 16 * perPixel);
        }
        return true;
    }
}
