/*
 * Shows course entries from a fastjson array as plain rows with name, price and teacher, read from
 * the courseName, price and tname keys. Rows have no click handling and the adapter never changes
 * the array, so the array's size is the row count.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class PaylistAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds only the last holder bound.
     */
    private PaylistHolder paylistHolder;
    private JSONArray courses;

    public PaylistAdapter(Context context,JSONArray courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.paylist_item, parent, false);
        PaylistHolder paylistHolder=new PaylistHolder(view);
        return paylistHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          paylistHolder= (PaylistHolder) holder;
        // The cast requires each element to be a Map.
        Map<String, Object> stringObjectMap = (Map<String, Object>) courses.get(position);
        String courseName = UtilstoString.check(stringObjectMap.get("courseName"));
        String price = UtilstoString.check(stringObjectMap.get("price"));
        String tname = UtilstoString.check(stringObjectMap.get("tname"));
        paylistHolder.tv_title.setText(courseName);
        // The price string is shown as returned by UtilstoString.check, with only a yuan sign and
        // a space put in front.
        paylistHolder.tv_price1.setText("￥ "+price);
        paylistHolder.tv_teacher.setText("讲师："+tname);

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
    /**
     * Looks up the three text views once per inflated row, so binds do not repeat findViewById.
     */
    class PaylistHolder extends RecyclerView.ViewHolder{
        private TextView tv_title, tv_price1, tv_teacher;
        public PaylistHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price1 = view.findViewById(R.id.tv_price1);
            tv_teacher= view.findViewById(R.id.tv_teacher);

        }
    }
}
