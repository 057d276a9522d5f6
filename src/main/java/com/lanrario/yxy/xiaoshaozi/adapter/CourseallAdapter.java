/*
 * Shows a growing list of course cards from a JSON array in project_item rows, loaded page by page
 * through add. Binding fills each card from the element's Map as CourseAdapter does, but reads the
 * learner count from the key peopleNum. A tap is handed to an optional onItemListener by position
 * instead of opening a screen here. add appends a page to the same array and tells the
 * RecyclerView only about the new range.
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

public class CourseallAdapter extends RecyclerView.Adapter {

    /**
     * Holds the array that was passed in, not a copy, so add also grows the caller's array.
     */
    private JSONArray row;
    private Context context;
    private CourseallHolder courseallHolder;

    public CourseallAdapter(Context context, JSONArray row) {
        this.context = context;
        this.row = row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_item, parent, false);
        RecyclerView.ViewHolder holder = new CourseallHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        courseallHolder = (CourseallHolder) holder;
        Map map = (Map) row.get(position);

        //项目名称
        String name = UtilstoString.check(map.get("name"));

        //项目图片
        String photo = UtilstoString.check(map.get("photo"));

        //教师名称
        String tname = UtilstoString.check(map.get("tname"));

        //年级名称
        String gname = UtilstoString.check(map.get("gname"));

        //学习了人数
        String peopleNum = UtilstoString.check(map.get("peopleNum"));

        // An empty photo shows the placeholder, replacing any picture left in a recycled holder.
        // Otherwise Glide loads the URL.
        if(photo.equals("")){
            courseallHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else{
            Glide.with(context).load(photo).into(courseallHolder.iv_img);
        }
        courseallHolder.tv_title.setText(name);
        courseallHolder.tv_grade.setText(gname);
        courseallHolder.tv_lecturer.setText("讲师："+tname);
        // With peopleNum "30" the line reads "30人学习过".
        courseallHolder.learn_number.setText(peopleNum+"人学习过");

        courseallHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, taps do nothing.
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(position);
                }

            }
        });
    }

    //加载更多数据
    public void add(JSONArray lists){
        // New items go after the last one. With 10 rows and 5 new ones, they take positions 10 to
        // 14 and the notify call is (10, 5), so existing rows are not rebound.
        int position=row.size();
        //添加数据
        row.addAll(position,lists);
        notifyItemRangeInserted(position, lists.size());
    }

    @Override
    public int getItemCount() {

        return row.size();
    }

    class CourseallHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_all;
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_lecturer;
        private TextView tv_grade;
        private TextView learn_number;

        public CourseallHolder(View itemView) {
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

    /**
     * Set through setOnItemClickListener and may stay null.
     */
    private onItemListener mOnItemListener;

    public void setOnItemClickListener(onItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface onItemListener {
        void onItemClick(int position);
    }
}
