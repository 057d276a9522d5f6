/*
 * Lists notices from a fastjson array, showing publisher, title and time, and opens
 * NewsdetailsActivity on a tap with the notice content and title as extras. The array given to the
 * constructor is the adapter's only data. add appends more notices to it and reports just the
 * inserted range, so rows already on screen are not rebound.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.NewsdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class NewsallAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray news;
    /**
     * Set on every bind to the holder just bound.
     */
    private NewsallHolder newsallHolder;

    public NewsallAdapter(Context context,JSONArray news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.newsall_item, parent, false);
        NewsallHolder newsallHolder=new NewsallHolder(inflate);
        return newsallHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            newsallHolder= (NewsallHolder) holder;
        // Each array element must be a Map of field names to values.
        Map<String, Object> stringObjectMap = (Map<String, Object>) news.get(position);
        String createBy = UtilstoString.check(stringObjectMap.get("createBy"));
        String noticeTitle = UtilstoString.check(stringObjectMap.get("noticeTitle"));
        String createTime = UtilstoString.check(stringObjectMap.get("createTime"));
        newsallHolder.tv_author.setText("发布人："+createBy);
        newsallHolder.tv_title.setText(noticeTitle);
        newsallHolder.tv_time.setText(createTime);
        // Reads the record again on tap instead of reusing the bound strings; the casts require
        // noticeContent and noticeTitle to be Strings or absent.
        newsallHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> stringObjectMap = (Map<String, Object>) news.get(position);
                Intent intent = new Intent(context, NewsdetailsActivity.class);
                String noticeContent = (String) stringObjectMap.get("noticeContent");
                String noticeTitle = (String) stringObjectMap.get("noticeTitle");
                intent.putExtra("content",noticeContent);
                intent.putExtra("noticeTitle",noticeTitle);
                context.startActivity(intent);
            }
        });

    }
    public void add(JSONArray news){
        // The start index is taken before appending: with 20 notices loaded and 10 more, rows 20
        // to 29 are announced through notifyItemRangeInserted(20, 10). The parameter shadows the
        // field, so news.size() there is the count of new items.
        int size = this.news.size();
        this.news.addAll(size,news);
        notifyItemRangeInserted(size, news.size());
    }

    @Override
    public int getItemCount() {
        return news.size();
    }
    class NewsallHolder extends RecyclerView.ViewHolder{
        private TextView tv_title, tv_author, tv_time;
        private LinearLayout ll_all;
        public NewsallHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ll_all = view.findViewById(R.id.ll_all);
            tv_title = view.findViewById(R.id.tv_title);
            tv_author = view.findViewById(R.id.tv_author);
            tv_time= view.findViewById(R.id.tv_time);
        }
    }
}
