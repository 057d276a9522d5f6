/*
 * Lists grade options from a fastjson JSONArray; each element is a Map, and its gradeName value
 * becomes the row title. Tapping a row stores that grade name in a field, then posts it with the
 * saved userId to the updateGrade endpoint through OkGo. When the JSON reply has code 0, the
 * server's msg is shown as a toast and EditYourProfileActivity is started. userId and gradeName
 * are shared fields, so updateGrade sends whatever the latest inflation and the latest tap put
 * there.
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
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.EditYourProfileActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class XueliAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray grade;
    private XueliHolder xueliHolder;
    /**
     * userId is loaded from SPUtils whenever a row view is inflated; gradeName is set by the most
     * recent row tap and read by updateGrade.
     */
    private String userId,gradeName;

    public XueliAdapter(Context context, JSONArray grade) {
        this.context = context;
        this.grade = grade;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grade_item,parent,false);
        // Read at inflation rather than in the constructor; rows that are only rebound do not read
        // it again.
        userId = SPUtils.getString(context, "userId");
        return new XueliHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        xueliHolder = (XueliHolder) holder;
        final Map map = (Map) grade.get(position);
        xueliHolder.tv_title.setText(map.get("gradeName").toString());
        xueliHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the call, because updateGrade takes no arguments and reads
                // this field.
                gradeName = (String) map.get("gradeName");
                updateGrade();
            }
        });
    }
    //修改学历/班级
    private void updateGrade() {
        // Sends id and grade as request parameters. Only the success callback is handled: a reply
        // with any code other than 0 shows nothing and starts nothing.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/student/student/updateGrade")
                .params("id",userId)
                .params("grade",gradeName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null){
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The parsed code value is cast to int for the comparison with 0.
                            int code = (int) jsonObject.get("code");
                            if(code == 0) {
                                ToastUtils.showToast(context, jsonObject.get("msg").toString());
                                // Starts EditYourProfileActivity from the adapter's context after
                                // the toast is shown.
                                Intent intent = new Intent(context, EditYourProfileActivity.class);
                                context.startActivity(intent);

                            }
                        }

                    }
                });
    }
    @Override
    public int getItemCount() {
        return grade.size();
    }

    /**
     * Finds the row's views once for each inflated grade_item; AutoUtils scales the item before
     * the lookups.
     */
    class XueliHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_all;
        private TextView tv_title;
        public XueliHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
}
