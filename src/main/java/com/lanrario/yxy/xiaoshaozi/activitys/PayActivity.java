/*
 * Lists the payment options for a course and submits a payment. initData reads id, courseId and
 * price from the intent, shows the price, and calls paylist, which fills the recycler from the
 * server's rows. Tapping the pay button calls pay. pay posts the stored userId together with the
 * same three values. When the response code is 0, the app returns to MainActivity with type 2, and
 * the activities above it are cleared.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.PaylistAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

/**
 * 支付：type "0" 从课程支付详情立即购买，"1" 从购物车结算（id 为购物车Id）
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * id, courseId and price are read once in initData and used by both requests; price is sent
     * back as the same string it was read as.
     */
    private String id;
    private String courseId;
    private String price;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        price = getIntent().getStringExtra("price");
        // A missing price extra is concatenated as the text "null" after the currency sign.
        tvPrice.setText("￥ " + price);
        paylist();
    }

    private void paylist() {
        // Sends only courseId; the adapter is set only on code 0, so any other code leaves the
        // recycler empty.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/order/app/payList")
                .params("courseId", courseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            if ((int) jsonObject.get("code") == 0) {
                                JSONArray rows = (JSONArray) jsonObject.get("rows");
                                rvPay.setLayoutManager(new LinearLayoutManager(mActivity));
                                rvPay.setAdapter(new PaylistAdapter(mActivity, rows));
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

    private void pay() {
        // studentId comes from the userId value stored through SPUtils, which the logout in
        // SettingActivity overwrites with an empty string.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/order/app/pay")
                .params("studentId", SPUtils.getString(mActivity, "userId"))
                .params("courseId", courseId)
                .params("id", id)
                .params("price", price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The server's msg is toasted for every parsed response before the
                            // code is checked, so failures show the server's own text.
                            ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
                            if ((int) jsonObject.get("code") == 0) {
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                intent.putExtra("type", 2);
                                // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an
                                // existing MainActivity in the task; MainActivity receives type 2,
                                // and this screen finishes.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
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

    /**
     * Both the back icon and the pay button share this handler and are told apart by view id;
     * other ids fall through and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }
}
