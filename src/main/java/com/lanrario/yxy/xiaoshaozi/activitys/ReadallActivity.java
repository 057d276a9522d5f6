/*
 * Shows a paged list of audio courses with pull-to-refresh and load-more, and opens
 * CoursesdetailsActivity when an item is tapped. initData starts the first fetch and registers
 * listeners that change the shared page and isMore fields before calling readlist. The callback
 * either appends a page to the adapter or builds a new adapter, backed by all, whose click handler
 * looks up positions in all. rows keeps the last page received with code 0, and load-more uses its
 * size to tell whether more pages may exist.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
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
import com.lanrario.yxy.xiaoshaozi.adapter.ReadallAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

/**
 * 全部音频课程
 */
public class ReadallActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_read)
    RecyclerView rvRead;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * 1-based page number sent as pageNum; refresh resets it to 1 and load-more raises it before
     * requesting.
     */
    private int page = 1;
    /**
     * Tells the callback whether to append to the adapter (true) or rebuild it (false).
     */
    private boolean isMore;
    private ReadallAdapter readallAdapter;
    /**
     * Last page received with code 0; null until then, which also makes load-more stop.
     */
    private JSONArray rows;
    //已加载的全部课程，点击位置对应这里
    private JSONArray all;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_readall;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        readlist();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isMore = false;
                readlist();
                // The refresh indicator closes after a fixed 2000 ms, independent of the response;
                // resetting no-more-data re-enables loading after a refresh.
                smart.finishRefresh(2000);
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fewer than 10 rows in the previous page means the end was reached. For example,
                // 4 rows show the no-more-data footer without a request, while 10 rows move page
                // from 1 to 2 and request again.
                if (rows == null || rows.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    isMore = true;
                    readlist();
                    smart.finishLoadMore(2000);
                }
            }
        });
    }

    private void readlist() {
        // Page size is fixed at 10, which matches the threshold in the load-more check; tagging
        // with this activity lets OkGo cancel the request by tag.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectCourseMp3")
                .params("pageNum", page + "")
                .params("pageSize", "10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Responses with any code other than 0 are ignored and leave rows
                            // untouched.
                            if ((int) jsonObject.get("code") == 0) {
                                rows = (JSONArray) jsonObject.get("rows");
                                if (isMore) {
                                    readallAdapter.add(rows);
                                } else if (rows.size() == 0) {
                                    llMeishuju.setVisibility(View.VISIBLE);
                                    rvRead.setVisibility(View.GONE);
                                } else {
                                    llMeishuju.setVisibility(View.GONE);
                                    rvRead.setVisibility(View.VISIBLE);
                                    // all is reassigned only here, on a non-empty first page, and
                                    // the click handler below reads positions from it.
                                    all = rows;
                                    readallAdapter = new ReadallAdapter(mActivity, all);
                                    // The listener is set on each newly built adapter, so it
                                    // survives a refresh that rebuilds the list.
                                    readallAdapter.setOnItemClickListener(new ReadallAdapter.onItemListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // The item's id must be a JSON string, because the
                                            // cast to String fails for any other type; that id is
                                            // the only extra passed to the details screen.
                                            Map map = (Map) all.get(position);
                                            Intent intent = new Intent(mActivity, CoursesdetailsActivity.class);
                                            intent.putExtra("id", (String) map.get("id"));
                                            startActivity(intent);
                                        }
                                    });
                                    // Each first-page response installs a fresh layout manager and
                                    // adapter, so the old list is replaced rather than extended.
                                    rvRead.setLayoutManager(new LinearLayoutManager(mActivity));
                                    rvRead.setAdapter(readallAdapter);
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
