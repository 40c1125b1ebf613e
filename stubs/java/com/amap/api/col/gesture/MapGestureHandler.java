/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.col.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Poi;

/**
 * Turns a map view's touches into drags and taps. A tap first goes through a {@link PoiLookupRunnable}
 * posted to {@link #handler}: a POI under it goes to {@link #poiListener} (message 20), anything else is
 * dispatched as a plain touch.
 */
public abstract class MapGestureHandler {
    private static final int MSG_POI_CLICK = 20;

    final Handler handler;
    /** No part of this app registers a POI click listener, so this stays null. */
    AMap.OnPOIClickListener poiListener;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapGestureHandler(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_POI_CLICK && poiListener != null) {
                    poiListener.onPOIClick((Poi) msg.obj);
                }
            }
        };
    }

    /** Drag steps are handled at once; a finger lifted without a drag is a tap and is looked up first. */
    public boolean onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            handler.post(new PoiLookupRunnable(this, MotionEvent.obtain(event)));
        } else {
            dispatchTouch(this, event);
        }
        return true;
    }

    /** The stand-in map carries no POI data, so there is never one under the finger. */
    static Poi findPoiAt(MapGestureHandler h, int x, int y) {
        return null;
    }

    static void dispatchTouch(MapGestureHandler h, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                h.downX = h.lastX = x;
                h.downY = h.lastY = y;
                h.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!h.dragging && Math.hypot(x - h.downX, y - h.downY) > h.touchSlop) {
                    h.dragging = true;
                }
                if (h.dragging) {
                    h.onDrag(x - h.lastX, y - h.lastY);
                    h.lastX = x;
                    h.lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (h.dragging) {
                    h.onDragEnd();
                } else {
                    h.onTap(x, y);
                }
                h.dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (h.dragging) {
                    h.onDragEnd();
                }
                h.dragging = false;
                break;
        }
    }

    protected abstract void onDrag(float dx, float dy);

    protected abstract void onDragEnd();

    protected abstract void onTap(float x, float y);
}
