/*
 * Shows course cards from a JSON array in project_item rows and opens the course detail screen on
 * tap. onBindViewHolder reads the name, photo, teacher, grade and learner count from each
 * element's Map and fills the card. The click handler reads the same element again for its id and
 * starts CoursespaydetailsActivity with it.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class CourseAdapter extends RecyclerView.Adapter {

    private JSONArray course;
    private Context context;
    private CourseHolder courseHolder;

    public CourseAdapter(Context context, JSONArray course) {
        this.context = context;
        this.course = course;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_item, parent, false);
        RecyclerView.ViewHolder holder = new CourseHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        courseHolder = (CourseHolder) holder;
        // Each element is cast to Map.
        Map map = (Map) course.get(position);

        //项目名称
        String name = UtilstoString.check(map.get("name"));

        //项目图片
        String photo = UtilstoString.check(map.get("photo"));

        //教师名称
        String tname = UtilstoString.check(map.get("tname"));

        //年级名称
        String gname = UtilstoString.check(map.get("gname"));

        //学习了人数
        String peopleNum = UtilstoString.check(map.get("styNum"));

        // An empty photo falls back to the local placeholder, which also clears a picture left in
        // a recycled holder. Otherwise Glide loads the URL.
        if(photo.equals("")){
            courseHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else{
            Glide.with(context).load(photo).into(courseHolder.iv_img);
        }
        // The learner count comes from the key styNum, so a value of "12" makes the last line read
        // "12人学习过". The teacher name gets the "讲师：" prefix.
        courseHolder.tv_title.setText(name);
        courseHolder.tv_grade.setText(gname);
        courseHolder.tv_lecturer.setText("讲师："+tname);
        courseHolder.learn_number.setText(peopleNum+"人学习过");

        // A new listener is set on each bind, replacing the one a recycled holder carried, so a
        // tap uses this row's position.
        courseHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the element up again at tap time, using the position captured at bind
                // time, and expects its "id" value to be a String.
                Map map = (Map) course.get(position);
                String id = (String) map.get("id");

                Intent intent = new Intent(context, CoursespaydetailsActivity.class);
                // CoursespaydetailsActivity receives the course id under the "id" extra.
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return course.size();
    }

    class CourseHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_all;
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_lecturer;
        private TextView tv_grade;
        private TextView learn_number;

        public CourseHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_lecturer = (TextView) itemView.findViewById(R.id.tv_lecturer);
            tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
            learn_number = (TextView) itemView.findViewById(R.id.learn_number);

        }
    }
}
