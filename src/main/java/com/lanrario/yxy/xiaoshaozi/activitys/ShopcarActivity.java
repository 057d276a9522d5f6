/*
 * Shows the logged-in student's course cart, lets the user tick items, and then either checks them
 * out or deletes them. onResume reads the user id and calls shoplist, which resets the footer and
 * posts a request. A non-empty reply goes to isSuccess, which builds the adapter and a click
 * listener that recounts the selection and the total price. selectAllMain and that listener share
 * index, isSelectAll, total, ids and courseIds, which onViewClicked later reads to open
 * PayActivity or to call delete. delete reloads the list on success, which resets all selection
 * state.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.ShopcarAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class ShopcarActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_shops)
    RecyclerView rvShops;
    @BindView(R.id.iv_cycle)
    ImageView ivCycle;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.tv_select_over)
    TextView tvSelectOver;
    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.money)
    TextView money;
    /**
     * Cart rows from the last successful load; each element is read as a Map with "id", "courseId"
     * and "price". It stays null until a reply arrives, and selectAllMain only reads it once an
     * adapter exists.
     */
    private JSONArray row;
    /**
     * True only while every row is ticked; selectAllMain uses it to choose between ticking all
     * rows and clearing all of them.
     */
    private boolean isSelectAll = false;
    /**
     * Set by the edit toggle; decides whether tv_over deletes the ticked rows or checks them out.
     */
    private boolean isEditor = false;

    private String userId;

    /**
     * Number of ticked rows. While it is zero, tv_over stays disabled and a click on it shows a
     * toast instead of acting.
     */
    private int index = 0;

    private ShopcarAdapter shopcarAdapter;
    /**
     * Sum of the ticked prices, rebuilt from basePrice on each change rather than adjusted step by
     * step.
     */
    private BigDecimal total;
    private String basePrice = "0";//初始价格
    /**
     * Both buffers are comma-joined with a trailing comma, e.g. "12,15,", and are rebuilt on each
     * selection change.
     */
    private StringBuffer ids;   // 购物车Id
    private StringBuffer courseIds;  // 课程Id
    @Override
    protected int getLayoutID() {
        return R.layout.activity_shopcar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        Status_bar_background();

    }


    // 购物车列表
    private void shoplist() {
        // Each reload starts with nothing ticked, so the counter and labels are reset before the
        // request, matching the fresh adapter built on success.
        index = 0;
        price.setText("0");
        tvOver.setEnabled(false);
        tvSelectOver.setText("全选");
        isSelectAll = false;
        ivCycle.setImageResource(R.mipmap.uncicle);
        tvNum.setText("共 0 项");
        // Tagged with this activity; the reply is handled in the callback below.
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/courseCart/app/selectByStuId").params("studentId", userId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject object = JSONObject.parseObject(response.body());
                    int code = (int) object.get("code");
                    // Only code 0 updates the list; any other code leaves the previous list on
                    // screen with the footer already reset.
                    if (code == 0) {
                        row = (JSONArray) object.get("rows");
                        // An empty cart drops the adapter, so selectAllMain returns early, and the
                        // empty placeholder is shown instead of the list.
                        if (row.size() == 0) {
                            shopcarAdapter = null;
                            llMeishuju.setVisibility(View.VISIBLE);
                            rvShops.setVisibility(View.GONE);
                        } else {
                            llMeishuju.setVisibility(View.GONE);
                            rvShops.setVisibility(View.VISIBLE);
                            isSuccess();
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

    private void isSuccess() {
        // A new adapter is built on each load, so ticks from before the reload are not carried
        // over.
        shopcarAdapter = new ShopcarAdapter(this, row);
        shopcarAdapter.setOnItemClickListener(new ShopcarAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, ArrayList<Boolean> selections) {

                // 当前项是否选中
                if (selections.get(position) == false) {
                    index++; // 选中一个数字加一
                    selections.set(position, true);// 把选中位置改为选中
                    if (index == row.size()) {
                        isSelectAll = true;
                        tvSelectOver.setText("取消全选");
                        ivCycle.setImageResource(R.mipmap.cycle);
                    }
                } else {
                    selections.set(position, false);
                    index--;  //  取消后减一
                    isSelectAll = false;
                    tvSelectOver.setText("全选");
                    ivCycle.setImageResource(R.mipmap.uncicle);
                }

                setBtnBackground(index);
                shopcarAdapter.notifyDataSetChanged();

                ids = new StringBuffer();
                courseIds = new StringBuffer();

                // The total and both id lists are recomputed from scratch over all rows. Example:
                // three rows priced 10, 20.5 and 30 with rows 0 and 2 ticked give a total of 40.5
                // + 0 = 40 for the ticked rows 10 and 30; num counts down from 3 to 2 for the one
                // unticked row, so the footer shows 40 and 共 2 项.
                total = new BigDecimal(basePrice);
                int num = row.size();
                ids.setLength(0);
                courseIds.setLength(0);
                for (int i = 0; i < row.size(); i++) {
                    if (selections.get(i) == true) {
                        Map map = (Map) row.get(i);
                        String id = map.get("id").toString();
                        String courseId = map.get("courseId").toString();
                        ids = ids.append(id + ",");
                        courseIds = courseIds.append(courseId + ",");
                        BigDecimal num1 = new BigDecimal(UtilstoString.check(map.get("price")));
                        total = num1.add(total);
                        price.setText(total.toString());
                        tvNum.setText("共 " + num + " 项");
                    } else {
                        num--;
                        price.setText(total.toString());
                        tvNum.setText("共 " + num + " 项");
                    }
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvShops.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShops.setAdapter(shopcarAdapter);

    }

    /**
     * 设置下面按钮是否可用
     *
     * @param index --- 选中的数目
     */
    private void setBtnBackground(int index) {
        // Any positive count enables the button, so the same rule serves ticking, select-all and
        // clearing.
        if (index == 0) {
            tvOver.setEnabled(false);
        } else {
            tvOver.setEnabled(true);
        }
    }

    /**
     * 全选反选
     */
    private void selectAllMain() {
        // No adapter means nothing has loaded yet or the cart is empty, so there is nothing to
        // toggle.
        if (shopcarAdapter == null) return;
        if (isSelectAll == false) {  // 点击全选之后
            //全选
            int l = shopcarAdapter.getList().size();
            for (int i = 0; i < l; i++) {
                shopcarAdapter.getList().set(i, true);
            }

            index = shopcarAdapter.getList().size();
            tvOver.setEnabled(true);
            tvSelectOver.setText("取消全选");
            isSelectAll = true;
            ivCycle.setImageResource(R.mipmap.cycle);

            total = new BigDecimal(basePrice);
            ids = new StringBuffer();
            courseIds = new StringBuffer();

            // Sums every row's price starting from basePrice, so the result is the whole cart
            // total; e.g. prices 10 and 5 give 15.
            for (int j = 0; j <row.size(); j++) {
                Map map = (Map)row.get(j);
                String id = map.get("id").toString();
                String courseId = map.get("courseId").toString();
                ids = ids.append(id+",");
                courseIds = courseIds.append(courseId+",");
                BigDecimal num1 = new BigDecimal(UtilstoString.check(map.get("price")));
                total = num1.add(total);
                price.setText(total.toString());
            }
            tvNum.setText("共 "+ row.size() + " 项");
        } else {
            // Clearing resets the count, total and labels. ids and courseIds keep their old
            // content, but with index at 0 tv_over shows a toast instead of reading them.
            int l = shopcarAdapter.getList().size();
            for (int i = 0; i < l; i++) {
                shopcarAdapter.getList().set(i, false);
            }
            tvNum.setText("共 0 项");
            index = 0;
            tvOver.setEnabled(false);
            tvSelectOver.setText("全选");
            isSelectAll = false;
            ivCycle.setImageResource(R.mipmap.uncicle);
            total = new BigDecimal(basePrice);
            price.setText(total.toString());
        }
        // The adapter is refreshed after its list changes so the row tick marks redraw.
        shopcarAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read and the cart reloaded on every resume, so returning from another
        // screen, such as the payment screen, shows the server's current cart.
        userId = SPUtils.getString(mActivity, "userId");
        shoplist();
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.iv_back, R.id.tv_editor, R.id.iv_cycle, R.id.tv_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cycle:
                selectAllMain();
                break;
            case R.id.tv_editor:
                // The button's own text holds the mode. 编辑 switches to delete mode and hides the
                // price footer; any other text switches back to checkout.
                if(tvEditor.getText().toString().equals("编辑")){
                    isEditor = true;
                    tvEditor.setText("确认");
                    tvOver.setText("删除");
                    tvOver.setBackgroundColor(Color.parseColor("#BE1F2E"));
                    tvAll.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                    money.setVisibility(View.GONE);
                }else {
                    isEditor = false;
                    tvEditor.setText("编辑");
                    tvOver.setText("结算");
                    tvOver.setBackgroundColor(Color.parseColor("#f15a24"));
                    tvAll.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    money.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_over:
                // A zero count blocks both delete and checkout.
                if(index==0) {
                    ToastUtils.showToast(mActivity,"您还未选择");
                }else{
                    if(isEditor){
                        // 点击删除回调
                        delete();
                    }else {
                        // Passes the comma-joined cart ids and course ids, the price exactly as
                        // shown in the footer, and type "1" to PayActivity.
                        Intent intent = new Intent(mActivity, PayActivity.class);
                        intent.putExtra("id", ids.toString());
                        intent.putExtra("courseId",courseIds.toString());
                        intent.putExtra("price", price.getText().toString());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    // 删除购物车
    private void delete() {
        // Sends the ticked cart ids as one comma-joined string. On code 0, shoplist reloads the
        // cart, which also clears the selection, while edit mode stays on.
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/courseCart/app/removeCart").params("ids", ids.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject object = JSONObject.parseObject(response.body());
                    int code = (int) object.get("code");
                    if (code == 0) {

                        shoplist();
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
}
