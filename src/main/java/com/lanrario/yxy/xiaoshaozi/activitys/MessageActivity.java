/*
 * Shows a paged list of messages for the stored user, fetched from a server with OkGo and parsed
 * with fastjson. messagelist posts the user id, the current page and a page size of 10. When the
 * reply's code is 0, its success callback either appends the page to the adapter (load-more) or,
 * for a first page, shows an empty placeholder or builds a new adapter through isSuccess. The
 * fields page, isMore and news are shared by the refresh and load-more listeners and the callback:
 * refresh resets to page 1, load-more advances the page only after a full page, and a failed
 * load-more steps the page back.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lanrario.yxy.xiaoshaozi.adapter.MessageAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private String userId;
    /**
     * Page number sent as pageNum, starting at 1.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, which makes the callback append to the
     * adapter instead of rebuilding the list.
     */
    private boolean isMore;
    private MessageAdapter messageAdapter;
    /**
     * The most recent page returned; onLoadMore reads its size to decide whether another page may
     * exist.
     */
    private JSONArray news;
    /**
     * Every message received since the last pull-to-refresh, in arrival order.
     */
    private JSONArray allNews =new JSONArray();
    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        Status_bar_background();


        userId = SPUtils.getString(mActivity, "userId");
        page = 1;
        isMore = false;
        messagelist();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isMore = false;
                allNews.clear();
                messagelist(); //网络请求
                // The refresh animation ends after a fixed 2000 ms delay rather than on the
                // response. setNoMoreData(false) re-enables load-more, which an earlier short page
                // may have turned off.
                smart.finishRefresh(2000);
                smart.setNoMoreData(false);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // A page shorter than 10 means nothing follows it: 7 items on page 2 stops here,
                // while exactly 10 asks for page 3. Null covers the case where no page has
                // succeeded yet.
                if (news == null || news.size()<10) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    isMore = true;
                    messagelist();
                    smart.finishLoadMore(2000);
                }

            }
        });

    }

    /**
     * 消息列表
     */
    private void messagelist() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseEvaluate/app/list")
                .params("studentId", userId)
                .params("pageNum", page + "")
                .params("pageSize", "10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response !=null){
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Any code other than 0 leaves the list and the placeholder as they
                            // were.
                            if ((Integer) jsonObject.get("code") == 0) {
                                news = (JSONArray) jsonObject.get("news");

                                for(int i=0;i<news.size();i++){
                                    allNews.add(news.get(i));
                                }
                                if (isMore) {
                                    messageAdapter.add(news);
                                    smart.finishLoadMore(2000);
                                } else {
                                    // On a first page, zero items shows the placeholder layout and
                                    // hides the list.
                                    if (news.size() == 0) {
                                        llMeishuju.setVisibility(View.VISIBLE);
                                        rvMessage.setVisibility(View.GONE);
                                    } else {
                                        llMeishuju.setVisibility(View.GONE);
                                        rvMessage.setVisibility(View.VISIBLE);
                                        isSuccess();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isMore) {
                            // A failed load-more undoes the page++ from onLoadMore so the next
                            // attempt asks for the same page: page 3 fails and falls back to 2.
                            page--;
                        }
                        ToastUtils.showToast(mActivity, "请求失败");
                    }
                });

    }

    private void isSuccess() {
        // Builds a fresh adapter over the first page and attaches it with a vertical linear
        // layout; later pages reach it through messageAdapter.add.
        messageAdapter = new MessageAdapter(this,news);
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(manager);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        rvMessage.setAdapter(messageAdapter);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
