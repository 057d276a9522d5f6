/*
 * Shows course entries from a fastjson JSONArray in a RecyclerView, one project_item row per
 * element. Each element is read as a Map whose name, photo, tname, gname and peopleNum values fill
 * the row. If the photo value is empty, a placeholder image is shown; otherwise Glide loads the
 * photo. add appends another batch to the same array and notifies only the inserted range. Row
 * taps are passed by position to the listener set through setOnItemClickListener, when there is
 * one.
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

public class ReadallAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor stores the caller's array reference, so add writes into that same array and
     * getItemCount always reads its current size.
     */
    private JSONArray row;
    /**
     * Holds only the holder from the most recent bind; each call to onBindViewHolder overwrites
     * it.
     */
    private ReadallHolder readallHolder;
    private onItemListener mOnItemListener;

    public ReadallAdapter(Context context, JSONArray row) {
        this.context = context;
        this.row = row;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_item,parent,false);
        return new ReadallHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        readallHolder = (ReadallHolder) holder;
        Map map = (Map) row.get(position);
        String name = UtilstoString.check(map.get("name"));
        String photo = UtilstoString.check(map.get("photo"));
        String tname = UtilstoString.check(map.get("tname"));
        String gname = UtilstoString.check(map.get("gname"));
        String peopleNum = UtilstoString.check(map.get("peopleNum"));
        // An empty checked photo value means there is nothing to load, so the bundled placeholder
        // is used instead of calling Glide.
        if (photo.equals("")){
            readallHolder.iv_img.setImageResource(R.mipmap.zhanwei);
        }else {
            Glide.with(context).load(photo).into(readallHolder.iv_img);
        }
        readallHolder.tv_title.setText(name);
        readallHolder.tv_grade.setText(gname);
        readallHolder.tv_lecturer.setText("讲师："+tname);
        readallHolder.learn_number.setText(peopleNum+"人学习过");
        // The listener field is read at click time, so a listener set after binding still gets
        // taps; with none set, a tap does nothing.
        readallHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null){
                    mOnItemListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Appends after the current last element. Example: with 10 rows and 5 new ones, the new ones
     * land at indices 10 to 14 and notifyItemRangeInserted(10, 5) binds only those rows.
     */
    public void add(JSONArray row) {
        int size = this.row.size();
        this.row.addAll(size,row);
        //局部刷新
        notifyItemRangeInserted(size, row.size());
    }

    @Override
    public int getItemCount() {
        return row.size();
    }

    /**
     * Looks up the row's views once for each inflated layout; AutoUtils.autoSize runs on the item
     * before its children are found.
     */
    class ReadallHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_all;
        private ImageView iv_img;
        private TextView tv_title,tv_lecturer,tv_grade,learn_number;
        public ReadallHolder(View itemView) {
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

    //定义item的点击事件接口
    public interface onItemListener {
        /**
         * Receives the adapter position that was captured when the row was bound.
         */
        public void onItemClick(int position);
    }

    /**
     * Replaces any previous listener; passing null turns row taps off.
     */
    public void setOnItemClickListener(onItemListener monItemListener) {
        mOnItemListener = monItemListener;
    }
}
