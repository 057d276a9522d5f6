/*
 * Shows a list of course records as RecyclerView rows: a cover image, title, grade and lecturer
 * line, each read from a map in a fastjson array. Rows are bound by index into the array given to
 * the constructor, and add appends more records to that same array and reports only the new range.
 * Taps are not handled here; the row position is passed to whatever onItemListener was registered,
 * so a tap does nothing until setOnItemClickListener is called.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class MycoursetbAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Reassigned on every bind, so it only refers to the most recently bound holder.
     */
    private MycoursetbHolder mycoursetbHolder;
    private JSONArray myCourse;


    public MycoursetbAdapter(Context context,JSONArray myCourse) {
        this.context = context;
        this.myCourse = myCourse;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mycoursetb_item, parent, false);
        MycoursetbHolder mycoursetbHolder=new MycoursetbHolder(inflate);
        return mycoursetbHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         mycoursetbHolder= (MycoursetbHolder) holder;
        // Each element must be a Map, otherwise this cast fails with a ClassCastException.
        Map<String, Object> stringObjectMap = (Map<String, Object>) myCourse.get(position);
        String courseName = UtilstoString.check(stringObjectMap.get("courseName"));
        // The image URL is read from the coursePhone key, and an empty result shows the
        // placeholder instead of starting a Glide load.
        String coursePhoto = UtilstoString.check(stringObjectMap.get("coursePhone"));
        String tName = UtilstoString.check(stringObjectMap.get("tName"));
        String grade = UtilstoString.check(stringObjectMap.get("grade"));
        if (coursePhoto.equals("")){
            mycoursetbHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else {
            Glide.with(context)
                    .load(coursePhoto)
                    .into(mycoursetbHolder.iv_img);
        }
        mycoursetbHolder.tv_title.setText(courseName);
        mycoursetbHolder.tv_grade.setText(grade);
        mycoursetbHolder.tv_lecturer.setText("讲师："+tName);
        //添加点击事件
        mycoursetbHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener!=null){
                    mOnItemListener.onItemClick(position);
                }
            }
        });
    }

    public void add(JSONArray myCourse){
        // The start index is taken before appending: with 10 rows and 5 new ones, the new rows
        // take positions 10 to 14 and notifyItemRangeInserted(10, 5) refreshes just those. The
        // parameter shadows the field, so myCourse.size() on the notify line counts the new rows.
        int size = this.myCourse.size();
        this.myCourse.addAll(size,myCourse);
        notifyItemRangeInserted(size, myCourse.size());
    }

    @Override
    public int getItemCount() {
        return myCourse.size();
    }
    class MycoursetbHolder extends RecyclerView.ViewHolder{
        private ImageView iv_img;
        private TextView tv_title, tv_lecturer, tv_grade;
        private LinearLayout ll_all;
        public MycoursetbHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_lecturer = view.findViewById(R.id.tv_lecturer);
            iv_img = view.findViewById(R.id.iv_img);
            tv_grade= view.findViewById(R.id.tv_grade);
            ll_all = view.findViewById(R.id.ll_all);

        }
    }
    /**
     * 添加RecyclerView的监听事件
     * */
    public interface onItemListener {
        void onItemClick(int position);
    }
    private onItemListener mOnItemListener;
    public void setOnItemClickListener(onItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }
}
