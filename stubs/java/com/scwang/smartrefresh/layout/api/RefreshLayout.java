/* Stand-in for the SmartRefreshLayout library (not served by any registry here): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/** What a refresh or load-more listener may call back on its layout. */
public interface RefreshLayout {
    /** Ends the refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the refresh now; success only tells whether it worked. */
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);
}
