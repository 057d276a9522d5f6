/*
 * Builds the home page from four independent requests (carousel images, hot courses, news items
 * and hot audio courses), plus a shopping-cart count for logged-in users. Each request stores its
 * result in its own field and then checks the other three fields. The response that completes the
 * set builds the HomepageAdapter, shows llAll and closes the loading dialog. onResume and
 * pull-to-refresh both start the same batch, using the login state and user id from SPUtils.
 * Requests are tagged with the fragment and cancelled in onDestroyView before the views are
 * unbound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.SearchActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ShopcarActivity;
import com.lanrario.yxy.xiaoshaozi.adapter.HomepageAdapter;
import com.lanrario.yxy.xiaoshaozi.adapter.LunboBean;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.List;

public class HomepagerFragment extends Fragment {

    @BindView(R.id.rv_home_page)
    RecyclerView rvHomePage;
    Unbinder unbinder;
    private View view;
    /**
     * This field and the three JSONArray fields below start null. All four being non-null is the
     * signal that the page can be assembled, and they keep their values across reloads.
     */
    private List<LunboBean.RotationChartBean> rotationChart;
    private JSONArray course;
    private JSONArray news;
    private JSONArray coursemp3;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.shopcar)
    ImageView shopcar;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Each dialog() call replaces this with a new instance, and the request callbacks cancel
     * whichever instance is current.
     */
    private LoadingDailog dialog;
    private String userId;
    private JSONArray row;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    /**
     * This is a boxed Boolean, so the if checks unbox it. It is refreshed from SPUtils on resume
     * and on each cart click.
     */
    private Boolean isLogin;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page, null);
        unbinder = ButterKnife.bind(this, view);
        userId = SPUtils.getString(getActivity(), "userId");
        // Read once here for the refresh listener; onResume reads both values again before its own
        // load.
        isLogin = SPUtils.getBoolean(getContext(), "is_login");
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Runs the same sequence as onResume, so a pull reloads every section.
                // finishRefresh(2000) ends the header animation after two seconds whether or not
                // the responses have arrived.
                dialog();
                lunbo();
                courses();
                zixun();
                music();
                if (isLogin) {
                    shoplist();
                } else {
                    tvShopNum.setVisibility(View.GONE);
                }
                smart.finishRefresh(2000);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The home page has no paging, so every load-more pull ends at once with the
                // no-more-data state.
                smart.finishLoadMoreWithNoMoreData();
            }
        });
        return view;
    }

    private void music() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/course/app/selectHotCourseMp3").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    if ((int) jsonObject.get("code") == 0) {
                        coursemp3 = (JSONArray) jsonObject.get("course");
                        // Whichever of the four callbacks runs last finds the other three fields
                        // set and builds the page. For example, if music returns first it only
                        // stores coursemp3, and the latest of the other three then triggers
                        // isSuccess. After the first load the fields stay set, so on later reloads
                        // each success rebuilds the adapter.
                        if (rotationChart != null && course != null && news != null) {
                            isSuccess();
                            llAll.setVisibility(View.VISIBLE);
                            dialog.cancel();

                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getActivity(), "请求失败");
                // A failure in any of the four requests closes the dialog. The sections still
                // appear only once all four fields hold data.
                dialog.cancel();
            }
        });
    }

    private void zixun() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/courseEvaluate/app/zixun").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    if ((int) jsonObject.get("code") == 0) {
                        news = (JSONArray) jsonObject.get("news");
                        if (rotationChart != null && course != null && coursemp3 != null) {
                            isSuccess();
                            llAll.setVisibility(View.VISIBLE);
                            dialog.cancel();

                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getActivity(), "请求失败");
                dialog.cancel();
            }
        });
    }

    private void dialog() {
        // Back press and outside touch can both dismiss the dialog while loads are pending.
        dialog = new LoadingDailog.Builder(getContext())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        dialog.show();
    }

    private void shoplist() {
        // Fetches the cart rows for studentId. The badge shows the row count and is hidden for
        // zero; for example, three rows display "3".
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/courseCart/app/selectByStuId").params("studentId", userId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    if ((int) jsonObject.get("code") == 0) {
                        row = (JSONArray) jsonObject.get("rows");
                        if (row.size() == 0) {
                            tvShopNum.setVisibility(View.GONE);
                        } else {
                            tvShopNum.setVisibility(View.VISIBLE);
                            tvShopNum.setText(row.size() + "");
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

    private void lunbo() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/rotationChart/app/getShow").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    Gson gson = new Gson();
                    // Unlike the other three sections, the carousel response is parsed with Gson
                    // into LunboBean, so rotationChart is a typed list instead of a JSONArray.
                    LunboBean lunboBean = gson.fromJson(body, LunboBean.class);
                    if (lunboBean.getCode() == 0) {
                        rotationChart = lunboBean.getRotationChart();
                        if (course != null && news != null && coursemp3 != null) {
                            isSuccess();
                            llAll.setVisibility(View.VISIBLE);
                            dialog.cancel();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getActivity(), "请求失败");
                dialog.cancel();
            }
        });

    }

    private void courses() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/course/app/selectHotCourse").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    if ((int) jsonObject.get("code") == 0) {
                        course = (JSONArray) jsonObject.get("course");
                        if (rotationChart != null && news != null && coursemp3 != null) {
                            isSuccess();
                            llAll.setVisibility(View.VISIBLE);
                            dialog.cancel();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getActivity(), "请求失败");
                dialog.cancel();
            }
        });
    }

    private void isSuccess() {
        // A new adapter is built on every call from the current four data sets, replacing whatever
        // the list showed before.
        HomepageAdapter homepageAdapter = new HomepageAdapter(getContext(), rotationChart, course, news, coursemp3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomePage.setLayoutManager(linearLayoutManager);
        rvHomePage.setAdapter(homepageAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels all tagged requests, so no callback updates the bound views after unbind clears
        // them.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.ll_search, R.id.shopcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.shopcar:
                // Login state is read fresh here because it can change after onResume. Without a
                // login the cart page is not opened, and a prompt is shown instead.
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                if (isLogin) {
                    Intent intent1 = new Intent(getActivity(), ShopcarActivity.class);
                    startActivity(intent1);
                } else {
                    ToastUtils.showToast(getActivity(), "请登录后查看");
                }

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads all sections and shows a new loading dialog, so returning from
        // another screen refreshes the content and the cart count.
        userId = SPUtils.getString(getContext(), "userId");
        isLogin = SPUtils.getBoolean(getContext(), "is_login");
        dialog();
        lunbo();
        courses();
        zixun();
        music();
        if (isLogin) {
            shoplist();
        } else {
            tvShopNum.setVisibility(View.GONE);
        }
        super.onResume();
    }


}
