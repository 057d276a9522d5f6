/*
 * Screen for rating and reviewing a course. The course id comes from the launching intent, and
 * tapping submit posts the course id, the stored userId, the trimmed text and the star rating. A
 * toast refuses submission when the stored is_login flag is false or the text is empty. When a
 * response arrives, the server's msg is toasted, and the screen closes only when code is 0.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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
 * 写评价：评分和内容
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Course id read from the "id" intent extra in initData; it is null when the extra is missing.
     */
    private String id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString().trim();
                // Login is checked before content, so a logged-out user with empty text sees only
                // the login message.
                if (!SPUtils.getBoolean(mActivity, "is_login")) {
                    ToastUtils.showToast(mActivity, "请登录后在操作");
                } else if (content.equals("")) {
                    ToastUtils.showToast(mActivity, "请输入评价内容");
                } else {
                    comment(content);
                }
                break;
        }
    }

    private void comment(String content) {
        // The rating is cast to int, which drops any fraction: 3.5 stars is sent as 3. The request
        // has no tag, so BaseActivity.onDestroy does not cancel it.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseEvaluate/app/add")
                .params("courseId", id)
                .params("studentId", SPUtils.getString(mActivity, "userId"))
                .params("content", content)
                .params("score", (int) rbScore.getRating())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
                            // Expects an integer code field in the body; 0 means the review was
                            // accepted and the screen closes, while any other value keeps it open
                            // so the user can edit and resend.
                            if ((int) jsonObject.get("code") == 0) {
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
}
