/*
 * Shows the personal-centre screen: whether the user appears logged in, their name, grade and
 * avatar, and entries for login, profile editing, messages, online service, feedback and settings.
 * Login state and user id are read from SPUtils preferences each time the fragment resumes or
 * becomes visible again. When logged in, message() posts the id and fills the header from the
 * "student" map of the JSON reply. Clicks reach onViewClicked through the generated binding, and
 * the service entry calls consult(), which fetches a contact number and opens a chat link.
 * Requests are tagged with the fragment so onDestroyView can cancel them before the views are
 * unbound.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.EditYourProfileActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.FeedbackActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.LoginActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MessageActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.SettingActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class PersonalcenterFragment extends Fragment {
    /**
     * Built in consult() from the returned contact number; its form depends on whether the chat
     * client is installed.
     */
    private String chatUrl;
    @BindView(R.id.tv_login_false)
    TextView tvLoginFalse;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_editor)
    ImageView ivEditor;
    @BindView(R.id.rl_login_true)
    RelativeLayout rlLoginTrue;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; every bound view
     * field is null after that.
     */
    Unbinder unbinder;
    /**
     * Inflated root; onHiddenChanged treats a non-null value as proof that the bound views exist.
     */
    private View view;
    /**
     * Cached copy of the "is_login" preference; each use re-reads the preference first.
     */
    private boolean isLogin;
    /**
     * Id read from preferences alongside isLogin and sent by message() as the "id" parameter.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not resolved against
        // container and the view is not attached here.
        view = inflater.inflate(R.layout.fragment_personal_center, null);
        // Binding has to follow inflation, because the generated binding looks up each id inside
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 个人中心
     */
    private void message() {
        // Posts the stored user id; tag(this) lets onDestroyView cancel the call if the view goes
        // away before the reply arrives.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/student/student/getOne").params("id", userId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a reply whose "code" is 0 changes the header; any other code leaves the
                // views as they were and shows nothing.
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        Map student = (Map) jsonObject.get("student");
                        // UtilstoString.check turns each field into a string; an empty result
                        // selects the placeholder text or default avatar below instead of the
                        // server value.
                        String username = UtilstoString.check(student.get("username"));
                        String grades = UtilstoString.check(student.get("grade"));
                        String head = UtilstoString.check(student.get("portrait"));
                        if (username.equals("")) {
                            tvName.setText("亲，您还未设置姓名");
                        } else {
                            tvName.setText(username);
                        }
                        if (grades.equals("")) {
                            tvClass.setText("此处暂未设置");
                        } else {
                            tvClass.setText(grades);
                        }
                        if (head.equals("")) {
                            ivHead.setImageResource(R.mipmap.login_image);
                        } else {
                            // Glide loads the portrait value as an image source into the circular
                            // view, tied to the hosting activity's lifecycle.
                            Glide.with(getActivity()).load(head).into(ivHead);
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

    @Override
    public void onResume() {
        // Runs on first display and again on returning from any activity this fragment starts,
        // such as login or profile editing, so the header picks up changes made there.
        isLogin = SPUtils.getBoolean(getContext(), "is_login");
        userId = SPUtils.getString(getContext(), "userId");
        // Logged in: the profile block replaces the login prompt and the request refills it.
        // Logged out: the prompt returns and the avatar is reset so a previous user's picture is
        // not left showing.
        if (isLogin) {
            message();
            tvLoginFalse.setVisibility(View.GONE);
            rlLoginTrue.setVisibility(View.VISIBLE);
        } else {
            tvLoginFalse.setVisibility(View.VISIBLE);
            rlLoginTrue.setVisibility(View.GONE);
            ivHead.setImageResource(R.mipmap.login_image);
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guards against a visibility change arriving before onCreateView has inflated and bound
        // the views.
        if (view != null) {
            if (!hidden) {
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                userId = SPUtils.getString(getContext(), "userId");
                if (isLogin) {
                    message();
                    tvLoginFalse.setVisibility(View.GONE);
                    rlLoginTrue.setVisibility(View.VISIBLE);
                } else {
                    tvLoginFalse.setVisibility(View.VISIBLE);
                    rlLoginTrue.setVisibility(View.GONE);
                    ivHead.setImageResource(R.mipmap.login_image);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late callback from writing to view fields that unbind() is
        // about to set to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.tv_login_false, R.id.iv_editor, R.id.rl_message, R.id.rl_service, R.id.rl_feedback, R.id.rl_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_false: //登录
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_editor: //修改资料信息
                Intent intent1 = new Intent(getActivity(), EditYourProfileActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_message: //消息
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                if (isLogin) {
                    Intent intent2 = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent2);
                } else {
                    ToastUtils.showToast(getContext(), "请登录后查看");
                }
                break;
            case R.id.rl_service: //在线客服
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                if (isLogin) {
                    consult();
                } else {
                    ToastUtils.showToast(getContext(), "请登录后查看");
                }
                break;
            case R.id.rl_feedback: //意见反馈
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                if (isLogin) {
                    Intent intent3 = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent3);
                } else {
                    ToastUtils.showToast(getContext(), "请登录后查看");
                }

                break;
            case R.id.rl_set: //设置
                isLogin = SPUtils.getBoolean(getContext(), "is_login");
                if (isLogin) {
                    Intent intent4 = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent4);
                } else {
                    ToastUtils.showToast(getContext(), "请登录后查看");
                }

                break;
            default:

                break;
        }
    }
    /**
     * 在线咨询
     */
    private void consult() {
        // Posts with no parameters and expects a "customer" map holding a "qq" string used as the
        // chat target.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/customer/app/list").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body()); //返回的信息
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        Map customer = (Map) jsonObject.get("customer");
                        String qq = (String) customer.get("qq");
                        // If CoursespaydetailsActivity.isQQClientAvailable reports true, the app's
                        // own chat scheme is used so the installed client opens directly;
                        // otherwise a web link is built so a browser can handle it.
                        if (CoursespaydetailsActivity.isQQClientAvailable(getActivity())) {
                            chatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";//qq号
                        } else {
                            chatUrl = "http://wpa.qq.com/msgrd?v=3&uin=" + qq + "&site=qq&menu=yes";
                        }

                        Uri uri = Uri.parse(chatUrl);
                        // ACTION_VIEW lets the system choose whichever installed app handles the
                        // built link.
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else {
                        // A non-zero code shows the server's "msg" text instead of opening a chat.
                        ToastUtils.showToast(getActivity(), jsonObject.get("msg").toString());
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

}
