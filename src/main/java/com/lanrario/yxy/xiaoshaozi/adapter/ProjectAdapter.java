/*
 * Shows course projects from a fastjson array as rows with a cover image, name, grade, lecturer
 * and learner count, and supports paging by appending. Rows are bound from the map at their index,
 * and add grows the same array and notifies only the new range. Taps are handed to a registered
 * onItemListener with the row position and are ignored while none is set.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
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
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class ProjectAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Points at the last holder bound; each bind reassigns it.
     */
    private ProjectHolder projectHolder;
    private JSONArray rows;

    public ProjectAdapter(Context context, JSONArray rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.project_item, parent, false);
        ProjectHolder projectHolder=new ProjectHolder(inflate);
        return projectHolder;
    }

    /**
     * 添加分页
     * */
    public void add(JSONArray rows){
        // Size is read before the append so it marks where the new page starts: after 10 rows, a
        // page of 10 lands at 10 to 19 and notifyItemRangeInserted(10, 10) is sent. rows.size() on
        // the notify line counts the parameter, which shadows the field.
        int size = this.rows.size();
        this.rows.addAll(size,rows);
        notifyItemRangeInserted(size, rows.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            projectHolder= (ProjectHolder) holder;
       Map<String, Object> stringObjectMap = (Map<String, Object>) rows.get(position);
        String photo = UtilstoString.check(stringObjectMap.get("photo"));
        String name = UtilstoString.check(stringObjectMap.get("name"));
        String tname = UtilstoString.check(stringObjectMap.get("tname"));
        String gname = UtilstoString.check(stringObjectMap.get("gname"));
        String styNum = UtilstoString.check(stringObjectMap.get("styNum"));
        // An empty photo value shows the zhanwei placeholder; any other value is loaded by Glide
        // as the image source.
        if (photo.equals("")){
            projectHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else {
            Glide.with(context)
                    .load(photo)
                    .into(projectHolder.iv_img);
        }
        projectHolder.tv_title.setText(name);
        projectHolder.tv_grade.setText(gname);
        projectHolder.tv_lecturer.setText("讲师："+tname);
        // The count is prepended to the suffix text as is, so 35 becomes 35人学习过.
        projectHolder.learn_number.setText(styNum+"人学习过");
        //点击事件
        projectHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, a tap does nothing.
                if (mOnItemListener!=null){
                    mOnItemListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
    class ProjectHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_all;
        private ImageView iv_img;
        private TextView tv_title, tv_lecturer, tv_grade, learn_number;
        public ProjectHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            rl_all = view.findViewById(R.id.rl_all);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_lecturer = view.findViewById(R.id.tv_lecturer);
            tv_grade= view.findViewById(R.id.tv_grade);
            learn_number = view.findViewById(R.id.learn_number);

        }
    }
    /**
     * 添加RecyclerView的监听事件
     * */
    public interface onItemListener {
        void onItemClick(int position);
    }
    /**
     * Only one listener is kept, and a later setOnItemClickListener call replaces the earlier one.
     */
    private onItemListener mOnItemListener;
    public void setOnItemClickListener(onItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }
}
