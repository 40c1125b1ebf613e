/* Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A frame around an inner title view, passing the indicator's cover on to it. */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView inner;

    public BadgePagerTitleView(Context context) {
        this(context, null);
    }

    public BadgePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        removeAllViews();
        this.inner = inner;
        if (inner != null) {
            addView((View) inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setCovered(float left, float right) {
        if (inner != null) {
            float x = ((View) inner).getLeft();
            inner.setCovered(left - x, right - x);
        }
    }
}
