/*
 * Shows the comments for one course together with an average value, using the course id passed in
 * the fragment's arguments. Two POST requests start in parallel: mark() fetches the value under
 * "avgCourse" and comment() fetches the "rows" array of comments. Each successful reply stores its
 * data and sets its own flag. Whichever reply arrives second sees both flags set and calls
 * isSuccess, which builds the list. Requests are tagged with the fragment so onDestroyView can
 * cancel them before the views are unbound.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.CommentAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.ArrayList;

public class CommenttbFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    ArrayList<String> arrayList = new ArrayList<>();
    Unbinder unbinder;
    private String id;
    private int page = 1;
    private View view;
    /**
     * Set only by a successful mark() reply with code 0; together with isComment it decides when
     * the list can be built.
     */
    private boolean isMark = false;
    /**
     * Set only by a successful comment() reply with code 0; it is the counterpart of isMark.
     */
    private boolean isComment = false;
    /**
     * Holds the "avgCourse" reply value until the comment rows are also present.
     */
    private String avgCourse;
    /**
     * Holds the comment array until the average value is also present; isSuccess passes both to
     * the adapter.
     */
    private JSONArray rows;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment_tb, null);
        // Binding happens before the requests start, so rvComment is already set when a callback
        // reaches isSuccess.
        unbinder = ButterKnife.bind(this, view);
        // The caller must supply arguments with an "id" string; it is sent as courseId in both
        // requests.
        id = getArguments().getString("id");
        // The two requests may finish in either order. For example, if the comment reply lands
        // first, isComment becomes true but isMark is still false, so nothing is built yet. The
        // later mark reply then sees isComment and builds the list.
        comment();
        mark();
        return view;
    }

    private void mark() {
        // The tag(this) call lets onDestroyView cancel this request through cancelTag.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseEvaluate/app/pingfen")
                .params("courseId", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            // Only code 0 stores data. Any other code leaves isMark false, so the
                            // list is never built.
                            if (code == 0) {
                                avgCourse = jsonObject.get("avgCourse").toString();
                                isMark = true;
                                if (isComment) {
                                    isSuccess();
                                }

                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the flag stays false, so the list is never shown, even if the
                        // other request succeeds.
                        ToastUtils.showToast(getActivity(), "请求失败");
                    }
                });
    }

    private void comment() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseEvaluate/app/selectByCId")
                .params("courseId", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            if (code == 0) {
                                rows = (JSONArray) jsonObject.get("rows");
                                isComment = true;
                               if (isMark){
                                   isSuccess();
                               }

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

    /**
     * Runs at most once per view. Only the second successful reply calls it, because the first one
     * sees the other flag still false.
     */
    private void isSuccess() {
        CommentAdapter commentAdapter = new CommentAdapter(getContext(), rows,avgCourse,id);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvComment.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so their callbacks do not touch rvComment after unbind clears
        // it.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();

    }
}
