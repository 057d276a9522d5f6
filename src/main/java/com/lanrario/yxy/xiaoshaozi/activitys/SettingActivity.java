/*
 * Settings screen whose only actions are going back and logging out; logging out clears the stored
 * login state and returns to MainActivity with the activities above it cleared.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        Status_bar_background();
    }

    /**
     * The back icon and the logout text share one handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // Logout sets is_login to false and userId to an empty string, then starts
                // MainActivity with type 3 and FLAG_ACTIVITY_CLEAR_TOP, so the activities above an
                // existing MainActivity are removed; this screen then finishes.
                SPUtils.putBoolean(mActivity, "is_login", false);
                SPUtils.putString(mActivity, "userId", "");
                ToastUtils.showToast(mActivity, "已退出登录");
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("type", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
