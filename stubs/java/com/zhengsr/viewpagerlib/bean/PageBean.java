/* Stand-in for the viewpagerlib library (not served by any registry here): only the members this app calls. */
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;

import java.util.List;

/** What a GlideViewPager shows: one page per data object, the dots and the view shown on the last page. */
public class PageBean<T> {

    public final List<T> datas;
    public final TransIndicator indicator;
    public final View openView;

    private PageBean(Builder<T> builder) {
        datas = builder.datas;
        indicator = builder.indicator;
        openView = builder.openView;
    }

    public static class Builder<T> {
        private List<T> datas;
        private TransIndicator indicator;
        private View openView;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(TransIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        /** A view (e.g. a start button) shown only on the last page. */
        public Builder<T> setOpenView(View openView) {
            this.openView = openView;
            return this;
        }

        public PageBean<T> builder() {
            return new PageBean<>(this);
        }
    }
}
