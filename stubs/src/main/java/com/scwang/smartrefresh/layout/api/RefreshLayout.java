// Stand-in for SmartRefreshLayout, which no package registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A container that refreshes on a pull down and loads more on a pull up. */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh in progress after {@code delayed} milliseconds. */
    void finishRefresh(int delayed);

    void finishRefresh();

    /** Ends the load-more in progress after {@code delayed} milliseconds. */
    void finishLoadMore(int delayed);

    void finishLoadMore();

    /** Ends the load-more in progress now and stops further load-more pulls. */
    void finishLoadMoreWithNoMoreData();

    /** Stops ({@code true}) or allows again ({@code false}) load-more pulls. */
    void setNoMoreData(boolean noMoreData);
}
