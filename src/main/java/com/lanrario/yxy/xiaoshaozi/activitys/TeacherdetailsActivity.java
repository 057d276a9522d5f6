/*
 * Shows a teacher's profile header and two tabbed pages, an introduction and a course list, for
 * the teacher id passed in the "tid" intent extra. initData reads the id and posts a request. On
 * code 0 the reply fills in the name, subject, course count and photo, and isSuccess then gives
 * both fragments the same id, builds the pager adapter and wires up the tabs. setTabWidth and
 * changeTextColor adjust the TabLayout through reflection on its private fields; if a field is
 * missing, the error is printed and that adjustment is skipped.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.MycoursesAdapter;
import com.lanrario.yxy.xiaoshaozi.fragment.IntroducetbFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.ProjecttbFragment;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class TeacherdetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_project_number)
    TextView tvProjectNumber;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Teacher id from the intent; it is sent in the request and passed on to both fragments.
     */
    private String tid;
    /**
     * Course count from the reply. It also appears in the second tab's title, so it must be set
     * before isSuccess runs.
     */
    private String courseNum;

    //    显示标题
    ArrayList<String> titleDatas = new ArrayList<>();
    //    存储fragment
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    //介绍Fragment
    private IntroducetbFragment introducetbFragment = new IntroducetbFragment();
    //课程Fragment
    private ProjecttbFragment projecttbFragment = new ProjecttbFragment();

    /**
     * Raw teacher object from the last successful reply.
     */
    private Map<String,Object> teacher;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        Status_bar_background();

        // Read before the request so that the request can carry it; a missing extra leaves it
        // null.
        tid = getIntent().getStringExtra("tid");
        teacherdetails();

    }


    // 讲师详情信息
    private void teacherdetails() {
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/teacher/app/selectById").params("id", tid).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject object = JSONObject.parseObject(response.body());
                    int code = (int) object.get("code");
                    // Only code 0 fills the header and builds the tabs; any other code leaves the
                    // screen empty and shows no message.
                    if (code == 0) {
                        teacher = (Map) object.get("teacher");
                        String username = UtilstoString.check(teacher.get("username"));
                        String photo = UtilstoString.check(teacher.get("photo"));
                        String subject = UtilstoString.check(teacher.get("subject"));
                        courseNum = UtilstoString.check(teacher.get("courseNum"));

                        tvName.setText(username);
                        tvTeacher.setText(subject);
                        tvProjectNumber.setText("课程：" + courseNum);
                        // An empty photo value shows the bundled placeholder; any other value is
                        // loaded by Glide as an image address into the view.
                        if (photo.equals("")) {
                            ivPicture.setImageResource(R.mipmap.teachers);
                        } else {
                            Glide.with(mActivity).load(photo).into(ivPicture);
                        }
                        isSuccess();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mActivity, "请求失败");
            }
        });
    }

    private void isSuccess() {
        // One Bundle is shared by both fragments, so each reads the same "tid" key.
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        introducetbFragment.setArguments(bundle);
        projecttbFragment.setArguments(bundle);
        // Titles and fragments are appended in the same order, so index 0 pairs 介绍 with the
        // introduction and index 1 pairs the course title with the course list.
        titleDatas.add("介绍");
        titleDatas.add("课程(" + courseNum + ")");
        fragmentList.add(introducetbFragment);
        fragmentList.add(projecttbFragment);
        MycoursesAdapter adapter = new MycoursesAdapter(getSupportFragmentManager(), mActivity, fragmentList, titleDatas);
        vp.setAdapter(adapter);
        // setTabWidth posts its work, so it runs after setupWithViewPager below has created the
        // tab views.
        setTabWidth(tab, 100);
        tab.setupWithViewPager(vp);
        changeTextColor(tab);
    }

    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        //拿到tabLayout的mTabStrip属性
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The first child of the TabLayout is taken as the strip that holds one view
                    // per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为padding
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is sized to its text and given equal side margins in pixels;
                        // e.g. a 120 px label with padding 100 takes up 320 px of the strip.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void changeTextColor(TabLayout tabLayout){
        try {
            // Reaches the private tab strip and calls its setSelectedIndicatorColor to recolour
            // the underline. Any failure is caught and printed, leaving the default colour.
            Field mTabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            Object layout = mTabStrip.get(tabLayout);
            Method method = layout.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            method.setAccessible(true);
            method.invoke(layout, Color.parseColor("#f15a24"));  //  改变线的颜色
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
