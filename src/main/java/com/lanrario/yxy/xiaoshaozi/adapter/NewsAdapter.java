/*
 * Lists notice titles from a fastjson array, one title per row, and opens NewsdetailsActivity for
 * the tapped notice. On each tap the record is read again at its bound position, and its
 * noticeContent and noticeTitle go into the content and noticeTitle extras. The adapter has no add
 * method, and getItemCount reports the current size of the array it was given.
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

public class NewsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Overwritten on each bind, so only the latest holder is kept here.
     */
    private NewsHolder newsHolder;
    private JSONArray news;


    public NewsAdapter(Context context,JSONArray news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        NewsHolder newsHolder=new NewsHolder(inflate);
        return newsHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            newsHolder= (NewsHolder) holder;
        Map<String, Object> stringObjectMap = (Map<String, Object>) news.get(position);
        String noticeTitle = UtilstoString.check(stringObjectMap.get("noticeTitle"));
        newsHolder.tv_title.setText(noticeTitle);
        // A new listener replaces the old one each time a recycled holder is rebound, so the tap
        // uses the position of the row as it was last bound.
        newsHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> stringObjectMap = (Map<String, Object>) news.get(position);
                Intent intent = new Intent(context, NewsdetailsActivity.class);
                // These casts require the values to be Strings or absent; the title shown in the
                // row went through UtilstoString.check, but the extras carry the raw values.
                String noticeContent = (String) stringObjectMap.get("noticeContent");
                String noticeTitle = (String) stringObjectMap.get("noticeTitle");
                intent.putExtra("content",noticeContent);
                intent.putExtra("noticeTitle",noticeTitle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }
    class NewsHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private LinearLayout ll_all;

        public NewsHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ll_all= view.findViewById(R.id.ll_all);
            tv_title = view.findViewById(R.id.tv_title);

        }
    }
}
