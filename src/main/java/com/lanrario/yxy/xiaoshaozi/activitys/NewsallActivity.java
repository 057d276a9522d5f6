/*
 * Shows a paged list of news items loaded from the server, with pull-to-refresh and load-more.
 * initData starts the first fetch and registers the two SmartRefreshLayout listeners. Both
 * listeners change the shared page and isMore fields and then call newslist. The response callback
 * reads those fields to choose between appending to the existing adapter and building a new one.
 * rows keeps the last page that came back with code 0, and the load-more listener uses its size to
 * decide whether another page can exist.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.NewsallAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

/**
 * 全部资讯
 */
public class NewsallActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * 1-based page number sent as pageNum; refresh resets it to 1 and each accepted load-more
     * raises it before the request is sent.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, so the callback appends instead of replacing
     * the adapter; refresh sets it back to false.
     */
    private boolean isMore;
    private NewsallAdapter newsallAdapter;
    /**
     * Last page received with code 0; null until the first such response arrives.
     */
    private JSONArray rows;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newsall;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        newslist();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isMore = false;
                newslist();
                // The refresh animation closes after a fixed 2000 ms delay, not when the response
                // arrives; clearing the no-more-data flag lets load-more work again after a
                // refresh.
                smart.finishRefresh(2000);
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A null rows means no page has arrived yet, and a page shorter than the page size
                // of 10 is taken as the last one. For example, 7 rows end loading with the
                // no-more-data footer and send no request, while exactly 10 rows move page from 1
                // to 2 and fetch again.
                if (rows == null || rows.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    isMore = true;
                    newslist();
                    smart.finishLoadMore(2000);
                }
            }
        });
    }

    private void newslist() {
        // Sends pageNum and a fixed pageSize of 10 as parameters; tagging with this activity lets
        // OkGo cancel the request by tag.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/notice/app/list")
                .params("pageNum", page + "")
                .params("pageSize", "10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Only code 0 is handled; any other code leaves both the list and rows
                            // unchanged.
                            if ((int) jsonObject.get("code") == 0) {
                                rows = (JSONArray) jsonObject.get("rows");
                                // Load-more pages are added to the adapter created by an earlier
                                // first-page response.
                                if (isMore) {
                                    newsallAdapter.add(rows);
                                } else if (rows.size() == 0) {
                                    llMeishuju.setVisibility(View.VISIBLE);
                                    rvNews.setVisibility(View.GONE);
                                } else {
                                    llMeishuju.setVisibility(View.GONE);
                                    rvNews.setVisibility(View.VISIBLE);
                                    // Each non-empty first-page response builds a new adapter and
                                    // layout manager, so a refresh replaces the whole list rather
                                    // than adding to it.
                                    newsallAdapter = new NewsallAdapter(mActivity, rows);
                                    rvNews.setLayoutManager(new LinearLayoutManager(mActivity));
                                    rvNews.setAdapter(newsallAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mActivity, "请求失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
