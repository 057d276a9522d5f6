/*
 * Lists the signed-in user's recently played courses ten at a time, with pull-to-refresh and
 * load-more. onResume, and onHiddenChanged when the fragment is shown, reset to page 1, read
 * userId from SPUtils and call recentsee. Refresh does the same without rereading userId, and
 * load-more raises page and sets isMore. recentsee posts the page request, appends the returned
 * rows to myCourses, and either rebuilds the list or shows the empty placeholder for page one, or
 * appends to the existing adapter for later pages. Item clicks look up courseId in myCourses by
 * position and open CoursesdetailsActivity.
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
import android.widget.LinearLayout;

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
import com.lanrario.yxy.xiaoshaozi.activitys.CoursesdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.adapter.MycoursetbAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class MycoursestbFragment extends Fragment {
    private View view;
    Unbinder unbinder;
    @BindView(R.id.rv_my_course)
    RecyclerView rvMyCourse;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    private MycoursetbAdapter mycoursetbAdapter;
    /**
     * Rows from the latest reply only. Load-more checks its size to decide whether another page
     * can exist.
     */
    private JSONArray myCourse;
    private String userId;
    /**
     * Every row loaded since the last page-one request, in display order; click positions index
     * into it.
     */
    private JSONArray myCourses = new JSONArray();
    /**
     * One-based page number sent as pageNum.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more. recentsee reads it to choose append over
     * rebuild.
     */
    private boolean isMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mycourses_tb, null);
        unbinder = ButterKnife.bind(this, view);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Reset before the request so the reply replaces the list rather than extending
                // it.
                page = 1;
                isMore = false;
                recentsee();
                // Ends the refresh indicator after 2000 ms whether or not the reply has arrived.
                smart.finishRefresh(2000);
                // Re-enables load-more after an earlier page set the no-more-data state.
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // A page shorter than ten means the server has run out. For example, 7 rows on
                // page 2 stop here. A full page of 10 allows one more request, and if that returns
                // 0 rows, the next attempt stops.
                if (myCourse == null || myCourse.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    isMore = true;
                    recentsee();
                    // 加载更多
                    smart.finishLoadMore(2000);

                }
            }
        });
        return view;
    }

    private void recentsee() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/coursePlayRecord/app/my_play")
                .params("studentId", userId)
                .params("pageNum", page + "")
                .params("pageSize", "10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Unboxes the code. A non-zero code changes nothing and shows no
                            // message.
                            if ((int) jsonObject.get("code") == 0) {
                                myCourse = (JSONArray) jsonObject.get("rows");
                                // 非加载更多时列表重建，点击位置需与新数据对应
                                if (!isMore) {
                                    myCourses.clear();
                                }
                                // Runs for every page, so myCourses stays in step with what the
                                // adapter holds.
                                for (int i = 0; i < myCourse.size(); i++) {
                                    myCourses.add(myCourse.get(i));
                                }
                                if (isMore) {
                                    // Hands only this page's rows to the adapter built by the
                                    // page-one reply.
                                    mycoursetbAdapter.add(myCourse);
                                    smart.finishLoadMore(2000);
                                } else {
                                    // An empty first page shows the placeholder and hides the
                                    // list; a later empty page leaves both as they are.
                                    if (myCourse.size() == 0) {
                                        llMeishuju.setVisibility(View.VISIBLE);
                                        rvMyCourse.setVisibility(View.GONE);
                                    } else {
                                        llMeishuju.setVisibility(View.GONE);
                                        rvMyCourse.setVisibility(View.VISIBLE);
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
        // The adapter starts with the first page's rows, and later pages reach it through add.
        mycoursetbAdapter = new MycoursetbAdapter(getContext(), myCourse);
        mycoursetbAdapter.setOnItemClickListener(new MycoursetbAdapter.onItemListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes myCourses, which matches the adapter's order because page one
                // clears it and each later page appends. The row's "courseId" goes to the activity
                // as the "id" extra.
                Map<String, Object> recentseeMap = (Map<String, Object>) myCourses.get(position);
                String coursesId = recentseeMap.get("courseId").toString();
                Intent intent = new Intent(getActivity(), CoursesdetailsActivity.class);
                intent.putExtra("id", coursesId);
                getActivity().startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourse.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyCourse.setAdapter(mycoursetbAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding, because the success callback touches views that unbind sets
        // to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, so returning from a course page refreshes the list.
        page = 1;
        isMore = false;
        userId = SPUtils.getString(getActivity(), "userId");
        recentsee();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // view is null before onCreateView runs. Only the switch to shown reloads data.
        if (view == null || hidden) {
            return;
        } else {
            //加载数据
            page = 1;
            isMore = false;
            userId = SPUtils.getString(getActivity(), "userId");
            recentsee();
        }


    }
}
