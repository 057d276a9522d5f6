/*
 * Shows a course's chapters, one row each, and builds each chapter's sections by hand inside a
 * LinearLayout instead of a nested list. Each chapter is a map holding a name and a courseDetails
 * array of section maps. A click on a section goes to the listener set through
 * setOnItemClickListener, carrying the chapter's position and the section's index, and does
 * nothing when no listener is set. The type string only decides whether free sections are marked.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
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

import java.util.Map;

/**
 * 课程目录：每一章下列出它的小节，点击小节回调(章, 节)
 */
public class ListsAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray courseDetails;
    private String type;
    private ListsHolder listsHolder;
    private onItemListener mOnItemListener;

    /**
     * @param type "0" 已可观看的课程详情，"1" 支付详情（标出免费小节）
     */
    public ListsAdapter(Context context, JSONArray courseDetails, String type) {
        this.context = context;
        this.courseDetails = courseDetails;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lists_item, parent, false);
        return new ListsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        listsHolder = (ListsHolder) holder;
        Map chapter = (Map) courseDetails.get(position);
        listsHolder.tv_title.setText(UtilstoString.check(chapter.get("name")));
        // The row may be recycled and still hold the previous chapter's section views, so without
        // this step the sections would pile up.
        listsHolder.ll_child.removeAllViews();
        JSONArray sections = (JSONArray) chapter.get("courseDetails");
        // A chapter without a courseDetails array shows only its title.
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.size(); i++) {
            // Copied into a final local so that each click listener keeps its own index. For
            // example, the third section of chapter 1 reports (1, 2).
            final int childPos = i;
            Map section = (Map) sections.get(i);
            View child = LayoutInflater.from(context).inflate(R.layout.lists_child_item, listsHolder.ll_child, false);
            TextView tv_name = child.findViewById(R.id.tv_name);
            TextView tv_free = child.findViewById(R.id.tv_free);
            tv_name.setText(UtilstoString.check(section.get("name")));
            // The free tag shows only when type is "1" and isFree reads "1" after check, so a
            // missing isFree counts as not free.
            if (type.equals("1") && UtilstoString.check(section.get("isFree")).equals("1")) {
                tv_free.setVisibility(View.VISIBLE);
            } else {
                tv_free.setVisibility(View.GONE);
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the rows were bound
                    // still receives their clicks.
                    if (mOnItemListener != null) {
                        mOnItemListener.onItemClick(position, childPos);
                    }
                }
            });
            listsHolder.ll_child.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return courseDetails.size();
    }

    class ListsHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout ll_child;

        public ListsHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_title = view.findViewById(R.id.tv_title);
            ll_child = view.findViewById(R.id.ll_child);
        }
    }

    public interface onItemListener {
        void onItemClick(int pos, int childPos);
    }

    public void setOnItemClickListener(onItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }
}
