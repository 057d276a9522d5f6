/*
 * Shows a list of strings in grade_item rows, setting each row's tv_title to the string at its
 * position.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrario.yxy.xiaoshaozi.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class GradeAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, and getItemCount reads its size each time, so additions by the caller
     * appear after a notify call on this adapter.
     */
    private ArrayList<String> arrayList;
    private Context context;
    private GradeAdapter.GradeHolder gradeHolder;

    public GradeAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.grade_item, parent, false);
        RecyclerView.ViewHolder holder = new GradeHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {

        gradeHolder = (GradeHolder) holder;

        // The text is set on every bind, so a recycled row always shows its own string and never
        // the previous one.
        gradeHolder.tv_title.setText(arrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class GradeHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;

        public GradeHolder(View itemView) {
            super(itemView);

            // AutoUtils.autoSize runs once per holder, when its row view is first created.
            AutoUtils.autoSize(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
