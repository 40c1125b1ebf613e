/*
 * Tracks raw screen coordinates through a gesture. Once the finger moves beyond the system touch
 * slop, the button enters drag mode, moves by each step's delta clamped to the parent's bounds,
 * and consumes the rest of the gesture so no click fires. Gestures that stay within the slop go to
 * ImageView's normal handling, so click listeners and the pressed state still work.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可以拖动的悬浮按钮：拖动时跟随手指（不超出父布局），没有拖动的轻点仍然是点击
 */
public class DragFloatActionButton extends ImageView {

    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view itself moves, so view-relative ones would
        // shift under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = lastX = x;
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Example: with a 24px slop, moving 10px right and 25px down gives hypot about
                // 26.9, which starts the drag.
                if (!dragging && Math.hypot(x - downX, y - downY) > slop) {
                    dragging = true;
                    // Clears the pressed highlight set on DOWN, since this gesture won't end in a
                    // click.
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to 0 through parent width minus own width; if the parent is narrower
                    // than the button, max pins the result to 0.
                    setX(Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight())));
                    lastX = x;
                    lastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Consuming UP after a drag keeps super from performing a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
