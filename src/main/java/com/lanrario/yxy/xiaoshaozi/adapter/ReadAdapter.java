/*
 * Lists courses from a fastjson array using the project_item row layout, and opens
 * CoursesdetailsActivity for a tapped course. Binding reads name, photo, teacher, grade and
 * learner count from the map at each position. A tap reads that map again and passes its id as the
 * id extra. The adapter has no paging method or external listener, so taps always go straight to
 * the details screen.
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
import com.lanrario.yxy.xiaoshaozi.activitys.CoursesdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class ReadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Reassigned on each bind; it refers only to the latest bound holder.
     */
    private ReadHolder readHolder;
    private JSONArray coursemp3;

    public ReadAdapter(Context context, JSONArray coursemp3) {
        this.context = context;
        this.coursemp3 = coursemp3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the project list, so the holder looks up the same view ids.
        View inflate = LayoutInflater.from(context).inflate(R.layout.project_item, parent, false);
        ReadHolder readHolder=new ReadHolder(inflate);
        return readHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            readHolder= (ReadHolder) holder;
        Map<String, Object> stringObjectMap = (Map<String, Object>) coursemp3.get(position);
        String name = UtilstoString.check(stringObjectMap.get("name"));
        String photo = UtilstoString.check(stringObjectMap.get("photo"));
        String tname = UtilstoString.check(stringObjectMap.get("tname"));
        String gname = UtilstoString.check(stringObjectMap.get("gname"));
        String styNum = UtilstoString.check(stringObjectMap.get("styNum"));
        // An empty photo falls back to the placeholder image, so Glide is never asked to load an
        // empty source.
        if (photo.equals("")){
            readHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else {
            Glide.with(context)
                    .load(photo)
                    .into(readHolder.iv_img);
        }
        readHolder.tv_title.setText(name);
        readHolder.tv_grade.setText(gname);
        readHolder.tv_lecturer.setText("讲师："+tname);
        // The learner count is followed by the suffix text, so a value of 8 makes the row read
        // 8人学习过.
        readHolder.learn_number.setText(styNum+"人学习过");
        //添加点击事件
        readHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> stringObjectMap = (Map<String, Object>) coursemp3.get(position);
                // The id must be a String or absent; a number stored under id would make this cast
                // fail.
                String id = (String) stringObjectMap.get("id");
                Intent intent = new Intent(context, CoursesdetailsActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coursemp3.size();
    }
    class ReadHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_all;
        private ImageView iv_img;
        private TextView tv_title, tv_lecturer, tv_grade, learn_number;
        public ReadHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            rl_all= view.findViewById(R.id.rl_all);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_lecturer = view.findViewById(R.id.tv_lecturer);
            tv_grade= view.findViewById(R.id.tv_grade);
            learn_number = view.findViewById(R.id.learn_number);

        }
    }
}
