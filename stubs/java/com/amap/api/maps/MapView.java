/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.col.gesture.MapGestureHandler;

/** Shows the map as a plain background with its markers; a finger drag moves the camera. */
public class MapView extends View {
    private final AMap map;
    private final MapGestureHandler gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEAE2);
        map = new AMap(this);
        gestures = new MapGestureHandler(context) {
            @Override
            protected void onDrag(float dx, float dy) {
                map.dragBy(dx, dy);
            }

            @Override
            protected void onDragEnd() {
                map.dragEnd();
            }

            @Override
            protected void onTap(float x, float y) {
                map.tap(x, y);
            }
        };
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by {@link #onSaveInstanceState(Bundle)}. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restore(savedInstanceState);
        }
    }

    /** Nothing runs between frames in the stand-in, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops a pending location request and pending reports. */
    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        map.save(outState);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouch(event);
    }
}
