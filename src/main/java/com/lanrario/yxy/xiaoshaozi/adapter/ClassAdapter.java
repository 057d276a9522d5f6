/*
 * Shows one row per grade from a JSON array and highlights a single selected row. The selection
 * lives in isClicks, one flag per grade, and the first row starts selected. onBindViewHolder
 * colours each row's text from these flags. Tapping a row reports its position to the optional
 * listener, moves the single true flag to that position and rebinds all rows.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassAdapter extends RecyclerView.Adapter {

    private JSONArray grade;
    private Context context;
    private ClassAdapter.ClassHolder classHolder;
    private onItemListener mOnItemListener;
    /**
     * Built here with the same length and order as grade. Index 0 starts true, so with an empty
     * grade array no row is selected.
     */
    private List<Boolean> isClicks;

    public ClassAdapter(Context context, JSONArray grade) {
        this.context = context;
        this.grade = grade;

        isClicks = new ArrayList<>();
        for (int i = 0; i < grade.size(); i++) {
            if (i==0){
                isClicks.add(true);
            }else{
                isClicks.add(false);

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.class_item, parent, false);
        RecyclerView.ViewHolder holder = new ClassHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        classHolder = (ClassHolder) holder;

        // Each grade element is cast to Map and read by the key "gradeName".
        Map map = (Map) grade.get(position);

        String gradeName = UtilstoString.check(map.get("gradeName"));
        classHolder.tv_class.setText(gradeName);

        // Selected rows use the darker #333333 and others use #999999. Both branches set the
        // colour because holders are recycled and would otherwise keep a previous row's colour.
        if (isClicks.get(position)) {
            classHolder.tv_class.setTextColor(Color.parseColor("#333333"));
        } else {
            classHolder.tv_class.setTextColor(Color.parseColor("#999999"));
        }

        classHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no listener is set, the tap still changes the selection below.
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(position);
                }

                // Clears every flag, then marks the tapped one, so tapping position 2 of three
                // rows leaves [false, false, true].
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position,true);

                // Rebinds every row so the previously selected row also gets its grey colour back.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {

        return grade.size();
    }

    class ClassHolder extends RecyclerView.ViewHolder {

        private TextView tv_class;
        private LinearLayout ll_all;

        public ClassHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            tv_class = (TextView) itemView.findViewById(R.id.tv_class);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);

        }
    }

    public void setOnItemClickListener(onItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface onItemListener {
        void onItemClick(int position);
    }
}
