/* Stand-in for the viewpagerlib library (not served by any registry here): only the members this app calls. */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener {
    /** Fills view, a page inflated from the pager's layout, with data, the page's object. */
    void getItemView(View view, Object data);
}
