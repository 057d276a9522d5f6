/*
 * Loads one course's details, using the id from the fragment's arguments and a userId read through
 * SPUtils and sent as studentId. The "course" object from a code 0 reply is handed to
 * TeacherAdapter and shown in a vertical list. The request is tagged with the fragment so it can
 * be cancelled before the views are unbound.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanrario.yxy.xiaoshaozi.adapter.TeacherAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class DetailstbFragment extends Fragment {

    @BindView(R.id.rv_teacher_detail)
    RecyclerView rvTeacherDetail;
    Unbinder unbinder;
    private View view;
    private String id;
    /**
     * The "course" object from the reply, cast to a map and passed as-is to TeacherAdapter.
     */
    private Map<String, Object> course;
    /**
     * Read from SPUtils under "userId" and sent as the studentId parameter.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_details_tb, null);
        unbinder = ButterKnife.bind(this, view);
        // The caller must supply arguments with an "id" string.
        id = getArguments().getString("id");
        userId = SPUtils.getString(getActivity(), "userId");
        coursedetails();
        return view;
    }

    private void coursedetails() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectById")
                .params("id", id)
                .params("studentId",userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            // Only code 0 builds the list. Other codes leave the view empty with
                            // no message.
                            if (code == 0) {
                                course = (Map<String, Object>) jsonObject.get("course");

                                isSuccess();

                            }


                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(getActivity(), "请求失败");
                    }
                });
    }

    private void isSuccess() {
        // The adapter receives the whole course map and decides on its own which rows to show.
        TeacherAdapter teacherAdapter = new TeacherAdapter(getContext(),course);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTeacherDetail.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeacherDetail.setAdapter(teacherAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late reply from reaching rvTeacherDetail after it has
        // been cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    }
