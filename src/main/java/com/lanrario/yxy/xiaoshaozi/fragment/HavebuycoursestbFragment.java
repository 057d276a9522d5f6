/*
 * Lists the signed-in user's purchased courses ten per page, with pull-to-refresh, load-more
 * paging and an empty-state placeholder. onResume and onHiddenChanged read the user id and reload
 * page 1, and the refresh listener also reloads page 1. The load-more listener advances page and
 * sets isMore, so the response is appended instead of replacing the list. myCourse holds the
 * latest page and myCourses holds the running total. Item clicks use myCourses to open
 * CoursesdetailsActivity with the course id.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lanrario.yxy.xiaoshaozi.adapter.HavebuycoursestbAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class HavebuycoursestbFragment extends Fragment {


    @BindView(R.id.rv_have_buy_courses)
    RecyclerView rvHaveBuyCourses;
    Unbinder unbinder;
    private View view;
    private String userId;
    private JSONArray myCourse;
    private HavebuycoursestbAdapter havebuycoursestbAdapter;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Accumulates every loaded row in display order, so a click position maps directly to its
     * entry across all pages.
     */
    private JSONArray myCourses = new JSONArray();
    /**
     * This is the 1-based page number sent as pageNum, and it is reset to 1 on every full reload.
     */
    private int page = 1;
    /**
     * Decides how havepaycourse applies a response: false clears myCourses and rebuilds the
     * adapter, true appends to both.
     */
    private boolean isMore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_havebuycourses_tb, null);
        unbinder = ButterKnife.bind(this, view);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh reuses the userId last read in onResume or onHiddenChanged.
                page = 1;
                isMore = false;
                havepaycourse();
                smart.finishRefresh(2000);
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
//              加载更多
                if (myCourse == null || myCourse.size() < 10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page += 1;
                    isMore = true;
                    havepaycourse();
                    smart.finishLoadMore(2000);
                }
            }
        });
        return view;
    }

    private void havepaycourse() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/order/app/my_course").params("studentId", userId).params("pageNum", page + "").params("pageSize", "10").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    if ((int) jsonObject.get("code") == 0) {
                        myCourse = (JSONArray) jsonObject.get("rows");
                        // A full reload discards earlier pages before the new rows are copied in,
                        // so myCourses starts again from page 1.
                        if (!isMore) {
                            myCourses.clear();
                        }
                        for (int i = 0; i < myCourse.size(); i++) {
                            myCourses.add(myCourse.get(i));
                        }
                        if (isMore) {
                            // The adapter exists at this point because load-more only requests
                            // another page after a page of 10 or more rows. That means the first
                            // load was non-empty and isSuccess already built the adapter.
                            havebuycoursestbAdapter.add(myCourse);
                            smart.finishLoadMore(2000);
                        } else {
                            // An empty first page swaps the list for the llMeishuju placeholder
                            // and skips building a new adapter.
                            if (myCourse.size() == 0) {
                                llMeishuju.setVisibility(View.VISIBLE);
                                rvHaveBuyCourses.setVisibility(View.GONE);
                            } else {
                                llMeishuju.setVisibility(View.GONE);
                                rvHaveBuyCourses.setVisibility(View.VISIBLE);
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
        // The adapter starts with only the first page; later pages reach it through add, while
        // myCourses keeps the same rows for click lookup.
        havebuycoursestbAdapter = new HavebuycoursestbAdapter(getContext(), myCourse);
        havebuycoursestbAdapter.setOnItemClickListener(new HavebuycoursestbAdapter.onItemListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map = (Map<String, Object>) myCourses.get(position);
                String id = map.get("id").toString();
                Intent intent = new Intent(getActivity(), CoursesdetailsActivity.class);
                intent.putExtra("id", id);
                getActivity().startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvHaveBuyCourses.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHaveBuyCourses.setAdapter(havebuycoursestbAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's requests so a late callback does not touch the views that unbind
        // is about to clear.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading userId on each resume picks up a login change made since the last visit before
        // page 1 is requested.
        userId = SPUtils.getString(getActivity(), "userId");
        page = 1;
        isMore = false;
        havepaycourse();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // view is null before onCreateView runs, so the reload happens only once the views are
        // bound and the fragment is shown again.
        if (view != null && !hidden) {
            userId = SPUtils.getString(getActivity(), "userId");
            page = 1;
            isMore = false;
            havepaycourse();
        }
    }
}
