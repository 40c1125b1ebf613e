/*
 * Plain View that draws nothing itself; the two constructors let it be created in code or from
 * XML.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选项卡下方的指示线，颜色、粗细由布局里的背景和高度决定
 */
public class CursorView extends View {

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
