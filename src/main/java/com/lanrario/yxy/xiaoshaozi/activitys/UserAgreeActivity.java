/*
 * Shows the user agreement screen: the initData hook calls the base class's Status_bar_background,
 * sets the title and fills the content view with the agreement text, and the back arrow closes the
 * screen.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrario.yxy.xiaoshaozi.R;

/**
 * 用户协议
 */
public class UserAgreeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_agree;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        tvTitle.setText("用户协议");
        // Passing a resource id picks the setText overload that loads the string resource, so the
        // agreement text itself lives in the app's resources.
        tvContent.setText(R.string.user_agreement);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
