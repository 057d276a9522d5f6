/*
 * Shows exactly one teacher card built from a single course Map: getItemCount is fixed at 1, and
 * every bind reads the same map whatever the position. The card shows the teacher photo through
 * Glide, or a default image when the tphoto value is empty. It also shows a lecturer caption and
 * the production HTML, wrapped in a style block and rendered in a WebView. Tapping the card opens
 * TeacherdetailsActivity with the tid value.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.TeacherdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class TeacherAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The only data source for the card; the tid value is read with toString during binding, so
     * the map must contain that key.
     */
    private Map<String, Object> course;
    private TeacherHolder teacherHolder;

    public TeacherAdapter(Context context, Map<String, Object> course) {
        this.context = context;
        this.course = course;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teacher_item, parent, false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        teacherHolder = (TeacherHolder) holder;
        String photo = UtilstoString.check(course.get("tphoto"));
        String tname = UtilstoString.check(course.get("tname"));
        String production = UtilstoString.check(course.get("production"));
        if (photo.equals("")) {
            teacherHolder.iv_head.setImageResource(R.mipmap.teacher);
        } else {
            Glide.with(context).load(photo).into(teacherHolder.iv_head);
        }
        teacherHolder.tv_teacher.setText("讲师："+tname);
        // Wraps production in a page whose style stretches images to full width with their height
        // scaled to match, adds 15px side and top margins, sets 40px text and breaks long words;
        // !important lets the 40px size win over ordinary inline font sizes in production.
        String css =
                "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                        "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:40px  !important;word-wrap:break-word;}" +
                        "span {font-size:40px  !important;word-wrap:break-word;}" +
                        "</style></header>" + production +
                        "</html>";
        WebSettings settings = teacherHolder.web.getSettings();
        // The wide viewport works together with overview mode below, so the page is laid out and
        // zoomed out to fit the WebView's width.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        teacherHolder.web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //将图片调整到适合webview的大小
        teacherHolder.web.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // A null base URL makes Android use about:blank as the page's base; the HTML string is
        // passed in directly as utf-8 rather than fetched.
        teacherHolder.web.loadDataWithBaseURL(null, css, "text/html", "utf-8", null);

        // Read once per bind and kept as a final local so the click listener can capture it.
        final String tid = course.get("tid").toString();
        teacherHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherdetailsActivity.class);
                intent.putExtra("tid",tid);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, because the adapter holds a single map.
        return 1;
    }

    class TeacherHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_all;
        private CircleImageView iv_head;
        private TextView tv_teacher;
        private WebView web;

        public TeacherHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_teacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            web = (WebView) itemView.findViewById(R.id.web);
        }
    }
}
