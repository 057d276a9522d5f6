/*
 * Lays out a comment screen as at most two rows. The first is a header with the average score and
 * a button to write a comment, and the second, present only when there are comments, holds a
 * nested list. getItemViewType maps position 0 to header type 0 and any other position to type 1.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, with the nested
 * list drawn by CommentsAdapter over the whole rows array.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.CommentActivity;
import com.zhy.autolayout.utils.AutoUtils;

public class CommentAdapter extends RecyclerView.Adapter {

    private JSONArray rows;
    private Context context;
    private String avgCourse;
    /**
     * Passed on as the "id" extra when the header starts CommentActivity.
     */
    private String id;

    public CommentAdapter(Context context, JSONArray rows,String avgCourse,String id) {
        this.context = context;
        this.rows = rows;
        this.avgCourse = avgCourse;
        this.id = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType produces only types 0 and 1, and each has its own layout and holder.
        switch (viewType) {
            case 0:
                View view_first = LayoutInflater.from(context).inflate(R.layout.item_head, parent, false);
                RecyclerView.ViewHolder holder_first = new FirstItemHolder(view_first);
                return holder_first;

            case 1:
                View view_second = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
                RecyclerView.ViewHolder holder_second = new SecondItemHolder(view_second);
                return holder_second;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:
                FirstItemHolder holder_first = (FirstItemHolder) holder;

                holder_first.tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentActivity.class);
                        // Tapping the header opens CommentActivity carrying the id given to this
                        // adapter.
                        intent.putExtra("id",id);
                        context.startActivity(intent);
                    }
                });

                // avgCourse is shown exactly as given, with no formatting.
                holder_first.tv_score.setText(avgCourse);
                break;

            case 1:
                SecondItemHolder holder_second = (SecondItemHolder) holder;

                // A new CommentsAdapter and layout manager are made on each bind of this row, so
                // the nested list reflects rows as they are at bind time.
                CommentsAdapter commentsAdapter = new CommentsAdapter(context, rows);
                LinearLayoutManager manag = new LinearLayoutManager(context);
                holder_second.rv_comment.setLayoutManager(manag);
                manag.setOrientation(LinearLayoutManager.VERTICAL);
                holder_second.rv_comment.setAdapter(commentsAdapter);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Returns 1 when there are no comments (header only) and 2 otherwise, however many
        // comments there are. With 5 comments the count is 2, and row 1 shows all 5 inside its
        // nested list.
        if(rows.size()==0){

            return 1;
        }else{
            return 2;
        }

    }

    class FirstItemHolder extends RecyclerView.ViewHolder {

        private TextView tv_score;
        private TextView tv_comment;

        public FirstItemHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);

        }
    }

    class SecondItemHolder extends RecyclerView.ViewHolder {

        private RecyclerView rv_comment;

        public SecondItemHolder(View itemView) {
            super(itemView);

            rv_comment = (RecyclerView) itemView.findViewById(R.id.rv_comment);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {

            return 0;
        } else {

            return 1;
        }

    }
}
