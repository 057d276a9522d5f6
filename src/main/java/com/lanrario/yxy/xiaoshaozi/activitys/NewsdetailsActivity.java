/*
 * Shows a single news item: the title and the HTML content arrive as the intent extras noticeTitle
 * and content, and the back icon finishes the activity.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

/**
 * 资讯详情
 */
public class NewsdetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newsdetails;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        tvTitle.setText(UtilstoString.check(getIntent().getStringExtra("noticeTitle")));
        // Html.fromHtml turns the content's markup into styled text, so its tags are not shown
        // literally.
        tvContent.setText(Html.fromHtml(UtilstoString.check(getIntent().getStringExtra("content"))));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
