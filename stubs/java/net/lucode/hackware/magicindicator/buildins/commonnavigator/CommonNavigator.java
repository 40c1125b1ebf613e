/* Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator drawn behind them; the
 * indicator slides between titles as the pager scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scroller;
    private final FrameLayout strip;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        this(context, null);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setFillViewport(true);
        strip = new FrameLayout(context);
        titles = new LinearLayout(context);
        strip.addView(titles, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroller.addView(strip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        if (indicator != null) {
            strip.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            strip.addView((View) indicator, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = Math.max(0, Math.min(selected, count - 1));
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(selected, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        moveTo(position, positionOffset);
    }

    public void onPageSelected(int position) {
        selected = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            moveTo(position, 0);
        }
        if (position >= 0 && position < titles.getChildCount()) {
            View v = titles.getChildAt(position);
            scroller.smoothScrollTo(v.getLeft() + v.getWidth() / 2 - scroller.getWidth() / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            moveTo(selected, 0);
        }
    }

    /** Puts the indicator offset of the way from title position to the next, and tells each title what it covers. */
    private void moveTo(int position, float offset) {
        int count = titles.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        View a = titles.getChildAt(position);
        View b = position + 1 < count ? titles.getChildAt(position + 1) : a;
        float left = a.getLeft() + (b.getLeft() - a.getLeft()) * offset;
        float right = a.getRight() + (b.getRight() - a.getRight()) * offset;
        if (indicator != null) {
            indicator.setSpan(left, right);
        }
        for (int i = 0; i < count; i++) {
            View v = titles.getChildAt(i);
            ((IPagerTitleView) v).setCovered(left - v.getLeft(), right - v.getLeft());
        }
    }
}
