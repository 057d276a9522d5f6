/*
 * Shows a course's chapter list and passes the chosen video URL to the host activity. onCreateView
 * reads the "id" and "type" arguments and starts a POST for the course details. On a success code
 * the returned array feeds a ListsAdapter. Each item click resolves a group and child entry to a
 * video URL, which goes out through the CallBackValue interface. Requests are tagged with the
 * fragment, so onDestroyView can cancel them before the views are unbound.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.app.Activity;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.ListsAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class DirectortytbFragment extends Fragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    private View view;
    private JSONArray courseDetails;
    private String id;
    CallBackValue callBackValue;
    private String type;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, or this cast throws when the fragment
        // attaches. The reference is kept for every later item click.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_directorty_tb, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is assumed non-null. The fragment must therefore be created with a Bundle
        // holding "id" (sent as courseId) and "type" (checked on every click).
        Bundle arguments = getArguments();
        //根据传递过来的bundle 取出字符串
        id = arguments.getString("id");
        type = arguments.getString("type");
        directorty();
        return view;
    }

    private void directorty() {
        // Tagging the request with this lets cancelTag in onDestroyView drop it by fragment.
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/courseDetail/app/selectByCId").params("courseId", id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    // Only code 0 is handled; any other code leaves the list empty without a
                    // message.
                    if ((int) jsonObject.get("code") == 0) {
                        courseDetails = (JSONArray) jsonObject.get("courseDetails");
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
        ListsAdapter listsAdapter = new ListsAdapter(getActivity(), courseDetails, type);
        listsAdapter.setOnItemClickListener(new ListsAdapter.onItemListener() {
            @Override
            public void onItemClick(int pos, int childPos) {
                // pos indexes the top-level group and childPos indexes an entry inside that
                // group's own courseDetails array. For example, pos 1 with childPos 2 reads the
                // third child of the second group.
                Map<String, Object> jsonMaps = (Map<String, Object>) courseDetails.get(pos);
                JSONArray childDetails = (JSONArray) jsonMaps.get("courseDetails");
                Map<String, Object> map = (Map<String, Object>) childDetails.get(childPos);
                String videoUrl = (String) map.get("videoUrl");
                // isFree is compared as text, so a numeric 0 and a string "0" both match the check
                // below.
                String isFree = map.get("isFree").toString();
                // When type is "0", the URL is sent for every child regardless of isFree. Any
                // other type locks children whose isFree is "0": a purchase prompt is shown and an
                // empty string is sent in place of the URL.
                if (type.equals("0")) {
                    callBackValue.SendMessageValue(videoUrl);
                } else {
                    if (isFree.equals("0")){
                        ToastUtils.showToast(getActivity(), "请购买后观看");
                        callBackValue.SendMessageValue("");
                    } else {
                        callBackValue.SendMessageValue(videoUrl);
                    }
                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setAdapter(listsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, so a late response does not reach
        // rvList after it has been cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * The host receives either a video URL or, for a locked item, an empty string.
     */
    public interface CallBackValue {
        public void SendMessageValue(String strValue);
    }
}
