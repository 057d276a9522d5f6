// Stand-in for SmartRefreshLayout, which no package registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
