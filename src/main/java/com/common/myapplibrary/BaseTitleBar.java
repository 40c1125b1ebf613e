/*
 * A reusable title bar view. It inflates layout_base_title_bar into itself and keeps references to
 * a back button, a centred title, a right image button and a right text button. By default the
 * back button finishes the hosting activity. Setters change text, colours, icons, listeners and
 * the visibility of the right-hand buttons. layout_title is public so a screen can pass it to
 * setImmerseLayout and have it grow by the status-bar height.
 */
package com.common.myapplibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.carwash.R;

/**
 * 通用标题栏：左边返回按钮、中间标题、右边图片按钮（btn_title_right）或文字按钮（btn_title_right2）。
 * layout_title 是整条标题栏的布局，沉浸式时由界面给它加上状态栏高度。
 */
public class BaseTitleBar extends FrameLayout {

    /**
     * Public so a hosting screen can pass it to setImmerseLayout to make room for the status bar.
     */
    public FrameLayout layout_title;
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    private TextView btn_title_right2;
    private TextView tv_title;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
        // For that reason the findViewById lookups below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this, true);
        layout_title = (FrameLayout) findViewById(R.id.layout_title);
        btn_title_left = (ImageView) findViewById(R.id.btn_title_left);
        btn_title_right = (ImageView) findViewById(R.id.btn_title_right);
        btn_title_right2 = (TextView) findViewById(R.id.btn_title_right2);
        tv_title = (TextView) findViewById(R.id.tv_title_bar_text);
        // White is used only when the XML attributes gave no background, so a background set in a
        // layout file still applies.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // 没有界面另设监听时，返回按钮关闭所在界面
        btn_title_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action works only when the view's context is an Activity itself. With a
                // wrapped context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
    }

    /** 右边文字按钮的颜色 */
    public void setTitleRigthColor(int color) {
        btn_title_right2.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        btn_title_left.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        btn_title_right.setImageResource(resId);
    }

    public void setRightTxt(String text) {
        btn_title_right2.setText(text);
    }

    /**
     * Replaces the default finish-on-click behaviour of the back button.
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        btn_title_left.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener2(OnClickListener listener) {
        btn_title_right2.setOnClickListener(listener);
    }

    /**
     * Affects only the image button. setRightLayoutVisibility2 controls the text button.
     */
    public void setRightLayoutVisibility(int visibility) {
        btn_title_right.setVisibility(visibility);
    }

    public void setRightLayoutVisibility2(int visibility) {
        btn_title_right2.setVisibility(visibility);
    }
}
