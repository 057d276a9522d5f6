/*
 * Lists the courses of one teacher, whose id arrives as the "tid" fragment argument, in pages of
 * ten with pull-to-refresh and load-more. teachercourse() posts tid, page and page size. On a zero
 * code the reply's rows either replace or extend the running list in row, and either build a new
 * ProjectAdapter through isSuccess() or append through projectAdapter.add. The page and isMore
 * fields carry that choice from the listeners into the callback. Tapping an item looks up its id
 * in row and opens CoursespaydetailsActivity with it.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.adapter.ProjectAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class ProjecttbFragment extends Fragment {
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    Unbinder unbinder;
    /**
     * Teacher id from the arguments, sent as the "id" parameter on every page request.
     */
    private String tid;
    private View view;
    /**
     * The most recent page returned; onLoadMore uses its size to decide whether another page
     * exists.
     */
    private JSONArray rows;
    private ProjectAdapter projectAdapter;
    /**
     * False for a first or refreshed load, true for a later page; read in the callback to choose
     * between rebuilding and appending.
     */
    private boolean isMore;
    private int page = 1;
    /**
     * Rows of every page loaded since the last refresh, in order; item clicks index into this
     * list.
     */
    private JSONArray row = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_project_tb, null);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments carrying "tid"; with no arguments Bundle this line throws.
        tid = getArguments().getString("tid");
        page = 1;
        isMore = false;
        teachercourse();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isMore = false;
                teachercourse();
                // Ends the refresh animation after 2000 ms whatever the reply is, and before it
                // may have arrived.
                smart.finishRefresh(2000);
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after a refresh.
                smart.setNoMoreData(false);
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page with fewer than ten rows is taken as the last: if page 2 returned 7 rows,
                // the next pull ends with no more data instead of requesting page 3. With exactly
                // 20 courses, page 3 is requested, returns 0 rows, and the following pull stops. A
                // null rows, with no successful reply yet, stops too.
                if (rows == null || rows.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page = page + 1;
                    isMore = true;
                    teachercourse();
                    smart.finishLoadMore(2000);
                }
            }
        });

        return view;
    }

    /**
     * 课程
     */
    private void teachercourse() {

        // pageNum is sent as a string and pageSize fixed at 10, matching the threshold in
        // onLoadMore.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectByTeacherId").params("id", tid).params("pageNum", "" + page).params("pageSize", "10").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        rows = (JSONArray) jsonObject.get("rows");
                        // A first or refreshed load starts the running list afresh, so refreshed
                        // rows are not appended to stale ones.
                        if (!isMore) {
                            row.clear();
                        }
                        for (int i = 0; i < rows.size(); i++) {
                            row.add(rows.get(i));
                        }
                        // Later pages are appended to the existing adapter; the first page builds
                        // a new adapter in isSuccess().
                        if (isMore) {
                            projectAdapter.add(rows);
                            smart.finishLoadMore(2000);
                        } else {
                            isSuccess();
                        }

                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getActivity(), "请求失败");
            }
        });

    }

    /**
     * 设置课程列表
     */
    private void isSuccess() {
        // Builds the adapter with the current page's rows and installs a new layout manager on
        // each first or refreshed load.
        projectAdapter = new ProjectAdapter(getContext(), rows);
        projectAdapter.setOnItemClickListener(new ProjectAdapter.onItemListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in row, the list of every page loaded so far, and its
                // "id" is passed to the detail screen as the "id" extra.
                Map map = (Map) row.get(position);
                String id = (String) map.get("id");
                Intent intent = new Intent(getActivity(), CoursespaydetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvProject.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProject.setAdapter(projectAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any page request still in flight so its callback does not touch views after
        // unbind() has nulled them.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
