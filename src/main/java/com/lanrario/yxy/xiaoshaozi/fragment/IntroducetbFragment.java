/*
 * Shows the works of one teacher. On view creation it reads "tid" from the arguments and posts it
 * to the server. When the JSON reply has code 0, it keeps the reply's "teacher" map and builds a
 * ProductionAdapter over it into the RecyclerView. The request is tagged with the fragment, so
 * onDestroyView can cancel it before the views are unbound.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.ProductionAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class IntroducetbFragment extends Fragment {
    private View view;
    /**
     * Holds the "teacher" map from the last successful reply and stays null until one arrives.
     */
    private Map<String, Object> teacher;
    private String tid;
    Unbinder unbinder;
    @BindView(R.id.rv_production)
    RecyclerView rvProduction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_introduce_tb, null);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle, because a null Bundle throws
        // here, and a missing key sends a null id.
        tid = getArguments().getString("tid");
        production();
        return view;
    }

    private void production() {
        // The tag ties this call to the fragment so cancelTag in onDestroyView can stop it.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/teacher/app/selectById")
                .params("id",tid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response != null){
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The code is unboxed from the parsed object. Any non-zero code leaves
                            // the list unset and shows no message.
                            if((int)jsonObject.get("code")==0){
                                teacher = (Map<String,Object>)jsonObject.get("teacher");
                                isSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only failed requests show the toast, while a reply with a non-zero code
                        // stays silent.
                        ToastUtils.showToast(getActivity(),"请求失败");
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on each successful reply, replacing whatever the
     * list showed before.
     */
    private void isSuccess() {
        ProductionAdapter productionAdapter = new ProductionAdapter(getContext(), teacher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvProduction.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduction.setAdapter(productionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding, because the success callback reaches rvProduction, which
        // unbind sets to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
