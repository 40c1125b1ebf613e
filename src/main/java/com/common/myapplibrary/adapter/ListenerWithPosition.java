/*
 * Holds the click callback interface used by the holders; it reports the clicked view, the item
 * position and the holder.
 */
package com.common.myapplibrary.adapter;

import android.view.View;

public class ListenerWithPosition {

    /**
     * 带位置的点击回调，T为触发点击的holder类型
     */
    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T holder);
    }
}
