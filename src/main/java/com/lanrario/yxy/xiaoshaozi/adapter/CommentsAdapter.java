/*
 * Binds one comment per element of a JSON array into comments_item rows, each showing an avatar,
 * name, content, a time text and an optional reply line. Each element is read as a Map by key.
 * stringToDate parses createTime, and TimeUtil.getTimeFormatText turns the resulting Date into the
 * displayed text.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.TimeUtil;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CommentsAdapter extends RecyclerView.Adapter {

    private JSONArray rows;
    private Context context;
    private CommentsAdapter.CommentsHolder commentsHolder;

    public CommentsAdapter(Context context, JSONArray rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.comments_item, parent, false);
        RecyclerView.ViewHolder holder = new CommentsHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        commentsHolder = (CommentsHolder) holder;
        // Each element must be a Map, and the keys read are portrait, sname, content, createTime
        // and reBack.
        Map map = (Map) rows.get(position);

        //头像
        String portrait = UtilstoString.check(map.get("portrait"));
        // An empty portrait gets the local placeholder image, which also replaces any picture left
        // from a recycled holder. Otherwise Glide loads the URL into the view.
        if(portrait.equals("")){
            commentsHolder.iv_head.setImageResource(R.mipmap.login_image);
        }else{
            Glide.with(context).load(portrait).into(commentsHolder.iv_head);
        }

        //标题
        String sname = UtilstoString.check(map.get("sname"));
        commentsHolder.tv_title.setText(sname);

        //内容
        String content = UtilstoString.check(map.get("content"));
        commentsHolder.tv_content.setText(content);

        //时间
        String time = UtilstoString.check(map.get("createTime"));
        // createTime must match yyyy-MM-dd HH:mm:ss; on ParseException the stack trace is printed
        // and tv_time shows createTime as it came.
        try {
            time = TimeUtil.getTimeFormatText(stringToDate(time, "yyyy-MM-dd HH:mm:ss"));
            commentsHolder.tv_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
            commentsHolder.tv_time.setText(time);
        }

        //回复
        String reBack = UtilstoString.check(map.get("reBack"));
        // Visibility is set in both branches because a recycled holder may come back showing
        // another comment's reply. An empty reBack is hidden with GONE so it takes no space.
        if(reBack.equals("")){
            commentsHolder.tv_reback.setVisibility(View.GONE);
        }else{
            commentsHolder.tv_reback.setVisibility(View.VISIBLE);
            // A reply "ok" is shown as "回复：ok".
            commentsHolder.tv_reback.setText("回复："+reBack);
        }

    }

    /**
     * Makes a new SimpleDateFormat on each call with the default locale and time zone. parse
     * throws ParseException when the text does not begin with the pattern, and it reads only from
     * the start of the text, so characters after a complete match are ignored.
     */
    public static Date stringToDate(String timeStr,String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);//定义格式
        return sdf.parse(timeStr);
    }

    @Override
    public int getItemCount() {

        return rows.size();
    }

    class CommentsHolder extends RecyclerView.ViewHolder {

        private CircleImageView iv_head;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_reback;

        public CommentsHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_reback = (TextView) itemView.findViewById(R.id.tv_reback);

        }
    }
}
