/*
 * Adds two-finger zoom to an ImageView while still letting a tap count as a click. Each touch
 * event feeds a ScaleGestureDetector, whose listener switches the view to matrix scaling and
 * scales about the fingers' focus point. onTouchEvent keeps pinch touches away from ImageView's
 * click handling.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可以双指缩放的 ImageView（1 到 4 倍），单击仍然触发点击
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector detector;
    /** 相对于开始缩放时的倍数 */
    private float scale = 1f;
    private Matrix baseMatrix = new Matrix();
    private Matrix matrix = new Matrix();
    /** 本次触摸里出现过双指 */
    private boolean pinched;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // Only the first pinch captures baseMatrix. Once the scale type is MATRIX, later
                // pinches carry on from the current matrix and scale.
                if (getScaleType() != ScaleType.MATRIX) {
                    // 以当前显示的样子为起点改用矩阵缩放
                    baseMatrix.set(getImageMatrix());
                    matrix.set(baseMatrix);
                    scale = 1f;
                    setScaleType(ScaleType.MATRIX);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // scale is clamped to the range 1 to 4 and only the ratio is applied. For example,
                // scale 3 with factor 2 targets 4 and applies a factor of 4/3.
                float target = Math.max(1f, Math.min(scale * d.getScaleFactor(), MAX_SCALE));
                float factor = target / scale;
                scale = target;
                // Reaching 1x restores baseMatrix exactly, instead of relying on many small
                // post-scales to cancel each other out.
                if (scale == 1f) {
                    matrix.set(baseMatrix);
                } else {
                    matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        detector.onTouchEvent(event);
        // When a second finger appears, one synthetic ACTION_CANCEL clears ImageView's pressed
        // state, so this touch cannot become a click.
        if (detector.isInProgress() || event.getPointerCount() > 1) {
            if (!pinched) {
                // 变成双指后取消按下状态，这次触摸不再算点击
                pinched = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        // pinched stays true until the next ACTION_DOWN, so the rest of that touch is consumed
        // without reaching ImageView.
        return pinched || super.onTouchEvent(event);
    }
}
