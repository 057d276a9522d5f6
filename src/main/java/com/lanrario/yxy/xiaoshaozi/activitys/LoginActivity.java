/*
 * Login screen. Tapping login reads the trimmed phone and password into fields and, if both are
 * non-empty, posts them to the login endpoint. On code 0 it stores userId, the is_login flag, the
 * mobile and the password through SPUtils, where the other screens read them. It then opens
 * MainActivity with type 3 and closes itself. Any other code shows the server's msg, and the
 * register link opens RegisterActivity.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Captured on each login tap and read later by the asynchronous callback, which stores these
     * same values after a successful login.
     */
    private String phone;
    private String password;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to BaseActivity, which sets the layout, binds the views and calls
        // initData.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Status_bar_background();
    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                phone = etPhone.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // Either field being empty after trimming blocks the request; for example, a phone
                // entry of only spaces counts as empty.
                if (phone.equals("") || password.equals("")) {
                    ToastUtils.showToast(mActivity, "请输入手机号和密码");
                } else {
                    login();
                }
                break;
            case R.id.tv_register:
                // Login stays on the back stack, so returning from registration lands back on this
                // screen.
                startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/student/app/login")
                .params("mobile", phone)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // code is unboxed straight from the parsed body, so the response must
                            // carry an integer code.
                            int code = (int) jsonObject.get("code");
                            if (code == 0) {
                                ToastUtils.showToast(mActivity, "登录成功");
                                // userId is stored as the string form of the returned value;
                                // CommentActivity, FeedbackActivity and EditYourProfileActivity
                                // read it under this same key.
                                SPUtils.putString(mActivity, "userId", jsonObject.get("userId").toString());
                                // CommentActivity checks this flag before it submits a review.
                                SPUtils.putBoolean(mActivity, "is_login", true);
                                SPUtils.putString(mActivity, "mobile", phone);
                                SPUtils.putString(mActivity, "password", password);
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                intent.putExtra("type", 3);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
                                // task, the activities above it are cleared instead of a new copy
                                // being stacked on top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // Needed when no MainActivity was in the task, because CLEAR_TOP
                                // then has nothing above it to clear.
                                finish();
                            } else {
                                ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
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
