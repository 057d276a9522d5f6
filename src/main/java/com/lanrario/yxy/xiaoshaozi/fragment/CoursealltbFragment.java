/*
 * Shows a paged list of courses for the id passed in the fragment's arguments, 10 courses per
 * request. Pull-to-refresh goes back to page 1 and replaces the data. Load-more asks for the next
 * page only when the last page was full, then appends it. The latest page is kept in row, and
 * every page loaded so far is kept in rows, so item clicks can find the course at any position. An
 * empty first page shows a placeholder view instead of the list.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import java.util.Map;

public class CoursealltbFragment extends Fragment {


    /**
     * Read from the arguments and sent as the "id" parameter of every page request.
     */
    private String id;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.rl_kongbaiye)
    RelativeLayout rlKongbaiye;
    Unbinder unbinder;
    private ProjectAdapter projectAdapter;
    private View view;
    /**
     * The most recent page only. Its size decides whether load-more asks the server for another
     * page.
     */
    private JSONArray row;
    /**
     * The 1-based page number, sent as pageNum.
     */
    private int page;
    private Boolean isLogin;
    /**
     * Set before each request. When false, the reply replaces the data and rebuilds the adapter.
     * When true, the reply is appended to the existing adapter.
     */
    private boolean isMore;
    /**
     * All loaded pages, in order, so a list position maps to its item. For example, after two full
     * pages rows holds 20 items, and position 14 is the fifth item of page 2.
     */
    private JSONArray rows=new JSONArray();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_courseall_tb, null);
        unbinder = ButterKnife.bind(this, view);

        id = getArguments().getString("id");
            // The first load uses the same reset state that a refresh uses.
            page=1;
            isMore=false;
            courselist();

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1; its reply replaces the collected rows instead of
                // stacking on them.
                page=1;
                isMore=false;
                courselist();
                // Closes the refresh animation after 2000 ms whether or not the reply has arrived.
                // Clearing no-more-data re-enables load-more after an earlier last page.
                smart.finishRefresh(2000);
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A page with fewer than 10 rows is treated as the last page. For example, a page
                // of 7 rows ends paging. row is null if no page has loaded successfully yet.
                if (row == null || row.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    // Append mode must be set before the request, because the callback reads
                    // isMore to choose between append and replace.
                    isMore=true;
                    page += 1;
                    courselist();
                    smart.finishLoadMore(2000);

                }

            }
        });

        return view;
    }

    private void courselist() {

        // The pageSize of 10 must match the row.size() < 10 check in load-more.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectByGradeCategoryId")
                .params("id", id)
                .params("pageSize", 10)
                .params("pageNum", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            if (code == 0) {
                                 // Overwritten by every reply, so it always holds the page that
                                 // just arrived.
                                 row = (JSONArray) jsonObject.get("rows");
                                if (!isMore) {
                                    rows.clear();
                                }
                                // Copies the page into rows so click positions stay valid across
                                // pages.
                                for (int i=0;i<row.size();i++) {
                                    rows.add(row.get(i));
                                }

                                if (isMore){
                                    // Load-more only runs after a full first page, and a non-empty
                                    // first page creates projectAdapter in isSuccess, so the
                                    // adapter exists here.
                                    projectAdapter.add(row);
                                    smart.finishLoadMore(2000);

                                }else {
                                    // Only a replace-mode reply can show the placeholder. An empty
                                    // appended page just adds nothing.
                                    if (row.size()==0){
                                        rlKongbaiye.setVisibility(View.VISIBLE);
                                        rvProject.setVisibility(View.GONE);
                                    }else {
                                        rlKongbaiye.setVisibility(View.GONE);
                                        rvProject.setVisibility(View.VISIBLE);

                                        // A new adapter is built from this first page, so a
                                        // refresh replaces the old adapter instead of appending to
                                        // it.
                                        isSuccess();
                                    }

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

    private void isSuccess() {
        // The adapter starts with the first page only. Later pages reach it through
        // projectAdapter.add.
        projectAdapter = new ProjectAdapter(getContext(), row);
        projectAdapter.setOnItemClickListener(new ProjectAdapter.onItemListener() {


            @Override
            public void onItemClick(int i) {
                // Looks up the item in rows rather than row, so a click on an item from page 2 or
                // later still finds its course.
                Map map = (Map) rows.get(i);
                // The course id is read from the item's "id" entry and passed to the details
                // activity as the "id" extra.
                String courseId = UtilstoString.check(map.get("id"));
                Intent intent = new Intent(getActivity(), CoursespaydetailsActivity.class);
                intent.putExtra("id", courseId);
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
        // Cancels outstanding page requests before the unbind, so callbacks do not touch views
        // that have been cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
