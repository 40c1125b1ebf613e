/* Stand-in for the viewpagerlib library (not served by any registry here): only the members this app calls. */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

/** A pager of pages inflated from one layout, one per data object of a PageBean. */
public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context) {
        super(context);
    }

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per object of bean, each inflated from layoutId and handed to listener; the
     * bean's dots follow the page and its open view shows on the last page only.
     */
    public void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener listener) {
        final List<?> datas = bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(page, datas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (bean.indicator != null) {
            bean.indicator.setCount(getAdapter().getCount());
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(bean, position);
            }
        });
        showPage(bean, getCurrentItem());
    }

    private void showPage(PageBean bean, int position) {
        if (bean.indicator != null) {
            bean.indicator.setCurrent(position);
        }
        if (bean.openView != null) {
            bean.openView.setVisibility(position == getAdapter().getCount() - 1 ? VISIBLE : GONE);
        }
    }
}
