/*
 * Looks up a point of interest at a touch position, then either posts it to the gesture handler's
 * message queue or, when no listener is set or nothing is found, passes the touch on as an
 * ordinary event.
 */
package com.amap.api.col.gesture;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class PoiLookupRunnable implements Runnable {
    final MapGestureHandler gestureHandler;
    final MotionEvent event;

    PoiLookupRunnable(MapGestureHandler handler, MotionEvent event) {
        this.gestureHandler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            Message msg = Message.obtain();
            // Coordinates are cut to whole pixels, so an x of 12.7 becomes 12.
            Poi poi = MapGestureHandler.findPoiAt(gestureHandler, (int) event.getX(), (int) event.getY());
            if (gestureHandler.poiListener != null) {
                if (poi != null) {
                    // Message code 20 carries the found Poi as its object.
                    msg.what = 20;
                    msg.obj = poi;
                    gestureHandler.handler.sendMessage(msg);
                } else {
                    MapGestureHandler.dispatchTouch(gestureHandler, event);
                }
            } else {
                MapGestureHandler.dispatchTouch(gestureHandler, event);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
