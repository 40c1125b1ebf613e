/* Stand-in for the swipemenulib library (not served by any registry here): only the members this app calls. */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * A list row: the first child is the content, the others a menu laid out to its right. Swiping left
 * reveals the menu, swiping right hides it; touching the content of an open row, or another row,
 * closes it. One row is open at a time.
 */
public class SwipeMenuLayout extends FrameLayout {

    private static WeakReference<SwipeMenuLayout> openRow;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The touch began on the content of this open row: it only closes the row. */
    private boolean closingTap;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of its own XML attributes, so swipeEnable, ios and leftSwipe have no
     * effect here, unlike the library, which reads all three; in this stub the menu always sits to
     * the right of the content and opens with a left swipe.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            int y = getPaddingTop() + lp.topMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                w += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return w;
    }

    private boolean isOpen() {
        return getScrollX() > 0;
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void smoothOpen() {
        SwipeMenuLayout other = openRow == null ? null : openRow.get();
        if (other != null && other != this) {
            other.smoothClose();
        }
        openRow = new WeakReference<>(this);
        smoothScrollTo(menuWidth());
    }

    private void smoothClose() {
        if (openRow != null && openRow.get() == this) {
            openRow = null;
        }
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closingTap = false;
                SwipeMenuLayout other = openRow == null ? null : openRow.get();
                if (other != null && other != this) {
                    other.smoothClose();
                }
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    closingTap = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
        }
        return false;
    }

    /** Starts dragging on a horizontal move beyond the touch slop. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && menuWidth() > 0) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (getScrollX() > menuWidth() / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (closingTap) {
                    smoothClose();
                }
                dragging = false;
                closingTap = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        if (openRow != null && openRow.get() == this) {
            openRow = null;
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
