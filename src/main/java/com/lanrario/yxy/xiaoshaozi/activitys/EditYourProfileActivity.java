/*
 * Profile screen that loads the stored user's record and lets the user rename themselves or pick a
 * grade. initData reads userId from SPUtils and calls message, which posts the id and fills the
 * name field and grade label from the returned student map. Tapping the grade label fetches the
 * grade list into a RecyclerView backed by XueliAdapter. When the activity receives a new intent,
 * the list is hidden and the profile reloaded. Saving posts the trimmed name and toasts the
 * server's msg.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.lanrario.yxy.xiaoshaozi.adapter.XueliAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import java.util.Map;

/**
 * 修改资料：姓名、年级
 */
public class EditYourProfileActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    /**
     * Stored user id, read once in initData and sent by both the profile load and the name update;
     * the grade list request does not use it.
     */
    private String userId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_your_profile;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        // Must be read before message runs, because the profile request sends it.
        userId = SPUtils.getString(mActivity, "userId");
        message();
    }

    //选择年级后XueliAdapter重新打开本页
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hiding the list first means the earlier grade list does not stay on screen while the
        // profile reloads with the new grade.
        rvGrade.setVisibility(View.GONE);
        message();
    }

    private void message() {
        // Tagged with this activity so BaseActivity.onDestroy cancels it along with the grade
        // request.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/student/student/getOne")
                .params("id", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            if ((int) jsonObject.get("code") == 0) {
                                // student is read as a raw Map, and each shown value passes
                                // through UtilstoString.check before display.
                                Map student = (Map) jsonObject.get("student");
                                etName.setText(UtilstoString.check(student.get("username")));
                                // When check yields an empty string, the label shows the
                                // select-grade prompt rather than staying blank.
                                String grade = UtilstoString.check(student.get("grade"));
                                tvGrade.setText(grade.equals("") ? "请选择年级" : grade);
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

    private void grades() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi//grade/app/list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            if ((int) jsonObject.get("code") == 0) {
                                JSONArray grade = (JSONArray) jsonObject.get("grade");
                                // The layout manager and a new adapter are set on every tap, so
                                // each fetch replaces the previous list rather than appending to
                                // it.
                                rvGrade.setLayoutManager(new LinearLayoutManager(mActivity));
                                rvGrade.setAdapter(new XueliAdapter(mActivity, grade));
                                rvGrade.setVisibility(View.VISIBLE);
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

    private void saveName(String username) {
        // This request has no tag, so the update is not cancelled when the screen is destroyed.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/student/student/updateUsername")
                .params("id", userId)
                .params("username", username)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The msg is toasted whatever the code; the field keeps the typed name
                            // in either case.
                            ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mActivity, "请求失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_grade, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_grade:
                grades();
                break;
            case R.id.tv_save:
                String username = etName.getText().toString().trim();
                // A name that is empty after trimming, such as three spaces, is rejected locally
                // and no request is sent.
                if (username.equals("")) {
                    ToastUtils.showToast(mActivity, "请输入姓名");
                } else {
                    saveName(username);
                }
                break;
        }
    }
}
