package com.amap.api.col.gesture;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class PoiLookupRunnable implements Runnable {
    final /* synthetic */ MapGestureHandler this$0;
    final /* synthetic */ MotionEvent val$event;

    PoiLookupRunnable(MapGestureHandler handler, MotionEvent event) {
        this.this$0 = handler;
        this.val$event = event;
    }

    @Override 
    public final void run() {
        // Any throwable is printed and swallowed, so a failure during lookup leaves the touch
        // unhandled.
        try {
            Message msg = Message.obtain();
            Poi poi = MapGestureHandler.findPoiAt(this.this$0, (int) this.val$event.getX(), (int) this.val$event.getY());
            // A POI found while no listener is set is ignored, and the touch is dispatched as if
            // nothing was hit.
            if (this.this$0.poiListener != null) {
                if (poi != null) {
                    msg.what = 20;
                    msg.obj = poi;
                    this.this$0.handler.sendMessage(msg);
                } else {
                    MapGestureHandler.dispatchTouch(this.this$0, this.val$event);
                }
            } else {
                MapGestureHandler.dispatchTouch(this.this$0, this.val$event);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
