/*
 * Lists the user's messages. Each entry map supplies a course name, content, creation time and an
 * optional reply, and missing values show as empty text. add appends a further page to the same
 * array and reports only the inserted range, so rows already on screen are not rebound.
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

/**
 * 我的消息：自己的评价和老师的回复
 */
public class MessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray messages;
    private MessageHolder messageHolder;

    public MessageAdapter(Context context, JSONArray messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        messageHolder = (MessageHolder) holder;
        Map map = (Map) messages.get(position);
        messageHolder.tv_title.setText(UtilstoString.check(map.get("courseName")));
        messageHolder.tv_content.setText(UtilstoString.check(map.get("content")));
        messageHolder.tv_time.setText(UtilstoString.check(map.get("createTime")));
        String reBack = UtilstoString.check(map.get("reBack"));
        // A missing or empty reBack shows the no-reply text. Otherwise the reply is shown after
        // the reply label.
        if (reBack.equals("")) {
            messageHolder.tv_reback.setText("暂无回复");
        } else {
            messageHolder.tv_reback.setText("回复：" + reBack);
        }
    }

    /**
     * The parameter shadows the field. The size is read before appending, so it is the first new
     * position: 10 existing rows plus 5 new entries inserts at 10 with a count of 5.
     */
    public void add(JSONArray messages) {
        int size = this.messages.size();
        this.messages.addAll(size, messages);
        notifyItemRangeInserted(size, messages.size());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_content, tv_time, tv_reback;

        public MessageHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            tv_time = view.findViewById(R.id.tv_time);
            tv_reback = view.findViewById(R.id.tv_reback);
        }
    }
}
