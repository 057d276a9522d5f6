/*
 * Registers a user by phone, password and SMS code, then logs straight in with the same
 * credentials. Tapping the send-code view posts the phone number; a success starts a 60-second
 * countdown and keeps the returned code in smsCode. Tapping the register button reads the three
 * inputs, requires the typed code to match smsCode and the agreement box to be checked, then calls
 * register(), whose success chains into login(). The fields phone, password and inputCode are
 * written by the click handler and read later by the network callbacks, so each request sends the
 * values captured at the most recent click. The countdown timer is cancelled in onDestroy.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Screen driving the send-code, register and login requests through the click handler and OkGo
 * callbacks.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.agree_cb)
    CheckBox cb;
    /**
     * Trimmed code text captured when the register button is tapped; it is compared with smsCode
     * and sent as "code".
     */
    private String inputCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Stays null until a send-message call succeeds, so the register click is refused until a code
     * has been sent.
     */
    private String smsCode;
    private String password;
    private String phone;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * 60000 ms in total with 1000 ms ticks; each tick shows whole seconds left, so 45500 ms shows
     * "45".
     */
    final TimeCount mydaojishiTimer = new TimeCount(60000, 1000);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        Status_bar_background();
    }


    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_send_code, R.id.tv_agreement, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the SMS code is validated here; phone and password are sent to the server as
            // typed, after trimming.
            case R.id.btn_login: //注册

                phone = etPhone.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                inputCode = etCode.getText().toString().trim();
                // An empty smsCode (no code sent yet) and a mismatched code both lead to the same
                // toast.
                if (TextUtils.isEmpty(smsCode) || !smsCode.equals(inputCode)) {
                    ToastUtils.showToast(mActivity, "请输入相关信息");

                } else {
                        // The agreement box must be checked; otherwise a toast is shown and no
                        // request is made.
                        if (cb.isChecked()) {
                            register();
                        } else {
                            ToastUtils.showToast(mActivity, "请同意用户协议");
                        }

                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mActivity, UserAgreeActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.tv_send_code:
                // The phone is stored in the field because getcode() reads it from there rather
                // than taking a parameter.
                phone = etPhone.getText().toString();
                getcode();
                break;
        }
    }

    private void getcode() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/student/app/send-message")
                .params("mobile",phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The cast unboxes the "code" value, so a response without an integer
                            // "code" throws here.
                            int code = (int) jsonObject.get("code");
                            if (code == 0) {
                                // The countdown starts only on code 0, which keeps the send view
                                // disabled while a code is outstanding.
                                mydaojishiTimer.start();
                                // On success the "msg" field carries the code itself, and the
                                // register click compares the typed code with it.
                                smsCode = (String) jsonObject.get("msg");

                            } else {
                                ToastUtils.showToast(RegisterActivity.this, "发送失败");
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Nothing else happens on error, so the timer does not start and smsCode
                        // keeps any earlier value.
                        super.onError(response);
                    }
                });
    }

    private void register() {
        // Sends the captured phone, password and code; a code of 0 in the reply leads into
        // login().
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/student/app/register")
                .params("phone", phone)
                .params("password", password)
                .params("code", inputCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            int code = (int) jsonObject.get("code");
                            if (code == 0) {
                                // Logs in with the same phone and password fields that register()
                                // just sent.
                                login();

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

    private void login() {
        // The login endpoint takes the number as "mobile", while register uses "phone".
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/student/app/login")
                .params("mobile", phone)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            int code = (int) jsonObject.get("code");
                            if (code == 0) {
                                ToastUtils.showToast(mActivity, "登录成功");
                                // This activity is not finished here, so it stays on the back
                                // stack beneath MainActivity.
                                startActivity(new Intent(mActivity, MainActivity.class));
                                // Requires a "userId" in the reply; a missing one throws at
                                // toString().
                                SPUtils.putString(mActivity, "userId", jsonObject.get("userId").toString());
                                SPUtils.putBoolean(mActivity, "is_login", true);
                                SPUtils.putString(mActivity, "mobile", phone);
                                SPUtils.putString(mActivity, "password", password);

                            } else {
                                ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so that onTick/onFinish don't update tvSendCode after the activity is
        // destroyed.
        mydaojishiTimer.cancel();
        super.onDestroy();
    }

    /**
     * Countdown that locks tvSendCode while it runs and unlocks it with a retry label at the end.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clicks are disabled on every tick, so the view can't trigger another send-message
            // until onFinish.
            tvSendCode.setClickable(false);
            tvSendCode.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability so a new code can be requested.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
        }
    }


}
