/*
 * Hosts the app's four bottom tabs in one activity, each tab being a fragment placed in the fl_1
 * container. initData first recovers any fragments the FragmentManager already holds under the
 * tags "0" to "3", then opens the tab given by the intent's "type" extra. setClick is the single
 * path for switching: it hides every existing fragment, adds the chosen one on first use, shows
 * it, recolors the four tab icons and labels, and commits. The my-courses tab is gated on a stored
 * login flag, and the back key needs two presses within three seconds to leave.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.fragment.CoursecategoryFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.HomepagerFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.MycoursesFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.PersonalcenterFragment;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.StatusBarUtil;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

public class MainActivity extends BaseActivity {

    /**
     * Views bound by MainActivity_ViewBinding; the four ll_ rows are the bottom tabs whose clicks
     * go to onViewClicked, and the iv_/tv_ pairs are the icons and labels that setClick recolors.
     */
    @BindView(R.id.fl_1)
    FrameLayout fl1;
    @BindView(R.id.iv_home_page)
    ImageView ivHomePage;
    @BindView(R.id.tv_home_page)
    TextView tvHomePage;
    @BindView(R.id.ll_home_page)
    LinearLayout llHomePage;
    @BindView(R.id.iv_course_category)
    ImageView ivCourseCategory;
    @BindView(R.id.tv_course_category)
    TextView tvCourseCategory;
    @BindView(R.id.ll_course_category)
    LinearLayout llCourseCategory;
    @BindView(R.id.iv_my_courses)
    ImageView ivMyCourses;
    @BindView(R.id.tv_my_courses)
    TextView tvMyCourses;
    @BindView(R.id.ll_my_courses)
    LinearLayout llMyCourses;
    @BindView(R.id.iv_personal_center)
    ImageView ivPersonalCenter;
    @BindView(R.id.tv_personal_center)
    TextView tvPersonalCenter;
    @BindView(R.id.ll_personal_center)
    LinearLayout llPersonalCenter;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * One fragment per tab, null until setClick first adds it or initView finds it by tag; each
     * tag equals the tab index that setClick uses.
     */
    private HomepagerFragment homepagerFragment;
    private CoursecategoryFragment coursecategoryFragment;
    private MycoursesFragment mycoursesFragment;
    private PersonalcenterFragment personalcenterFragment;
    /**
     * True for the three seconds after a first back press; a second press during that time exits.
     */
    private boolean backFlag;
    /**
     * Last read value of the stored is_login flag; it is read again on each my-courses click.
     */
    private Boolean isLogin;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    protected void initData() {
        initView();
        // The caller can pick the opening tab with the int extra "type" (0 home, 1 category, 2 my
        // courses, 3 personal center); without it the home tab opens. initView must run first
        // because setClick uses fm and the fragment fields.
        int type=getIntent().getIntExtra("type",0);
        setClick(type);
        isLogin=SPUtils.getBoolean(mActivity,"is_login");
    }


    private void initView() {
        fm = getSupportFragmentManager();
        // Looking fragments up by tag recovers the ones the FragmentManager restored after the
        // activity was recreated, so setClick shows them instead of adding a second copy into
        // fl_1.
        homepagerFragment = (HomepagerFragment) fm.findFragmentByTag("0");
        coursecategoryFragment = (CoursecategoryFragment) fm.findFragmentByTag("1");
        mycoursesFragment = (MycoursesFragment) fm.findFragmentByTag("2");
        personalcenterFragment = (PersonalcenterFragment) fm.findFragmentByTag("3");
    }

    @Override
    public void onBackPressed() {
        // The first press sets backFlag and starts a thread that clears it after 3000 ms. Presses
        // at 0 s and 2 s exit; presses at 0 s and 4 s only show the message again.
        if (backFlag) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backFlag = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    backFlag = false;
                }
            }.start();
        }
    }

    @OnClick({R.id.ll_home_page, R.id.ll_course_category, R.id.ll_my_courses, R.id.ll_personal_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_page:
                setClick(0);
                break;
            case R.id.ll_course_category:
                setClick(1);
                break;
            case R.id.ll_my_courses:

                // Read again on every click so that a login made after this activity opened is
                // seen; when false, the toast appears and the current tab stays selected.
                isLogin=SPUtils.getBoolean(mActivity,"is_login");
                if (isLogin){
                    setClick(2);
                }else {
                    ToastUtils.showToast(mActivity,"请登录后查看");
                }

                break;
            case R.id.ll_personal_center:
                setClick(3);
                break;
        }
    }
    private void setClick(int type) {
        // Each switch is one transaction: hide every existing fragment, add the chosen one if new,
        // show it, then commit. A type outside 0 to 3 still commits, with all fragments hidden and
        // the tab colors unchanged.
        ft = fm.beginTransaction();
        hideFragment(ft);

        switch (type) {


            case 0:
                if (homepagerFragment == null) {
                    homepagerFragment = new HomepagerFragment();
                    ft.add(R.id.fl_1, homepagerFragment, "0");
                }
                Status_bar_background();
                ft.show(homepagerFragment);

                // The selected tab gets the _click icon and #f15a24 text; the other three get
                // _unclick and #b3b3b3. Every case sets all four tabs, so the previous selection
                // is reset.
                ivHomePage.setImageResource(R.mipmap.homepage_click);
                tvHomePage.setTextColor(Color.parseColor("#f15a24"));
                ivPersonalCenter.setImageResource(R.mipmap.personalcenter_unclick);
                tvPersonalCenter.setTextColor(Color.parseColor("#b3b3b3"));
                ivCourseCategory.setImageResource(R.mipmap.coursecategroy_unclick);
                tvCourseCategory.setTextColor(Color.parseColor("#b3b3b3"));
                ivMyCourses.setImageResource(R.mipmap.mycourses_unclick);
                tvMyCourses.setTextColor(Color.parseColor("#b3b3b3"));

                break;
            case 1:
                if (coursecategoryFragment == null) {
                    coursecategoryFragment = new CoursecategoryFragment();
                    ft.add(R.id.fl_1, coursecategoryFragment, "1");
                }
                Status_bar_background();
                ft.show(coursecategoryFragment);

                ivHomePage.setImageResource(R.mipmap.homepage_unclick);
                tvHomePage.setTextColor(Color.parseColor("#b3b3b3"));
                ivPersonalCenter.setImageResource(R.mipmap.personalcenter_unclick);
                tvPersonalCenter.setTextColor(Color.parseColor("#b3b3b3"));
                ivCourseCategory.setImageResource(R.mipmap.coursecategroy_click);
                tvCourseCategory.setTextColor(Color.parseColor("#f15a24"));
                ivMyCourses.setImageResource(R.mipmap.mycourses_unclick);
                tvMyCourses.setTextColor(Color.parseColor("#b3b3b3"));

                break;
            case 2:
                if (mycoursesFragment == null) {
                    mycoursesFragment = new MycoursesFragment();
                    ft.add(R.id.fl_1, mycoursesFragment, "2");
                }
                Status_bar_background();
                ft.show(mycoursesFragment);

                ivHomePage.setImageResource(R.mipmap.homepage_unclick);
                tvHomePage.setTextColor(Color.parseColor("#b3b3b3"));
                ivPersonalCenter.setImageResource(R.mipmap.personalcenter_unclick);
                tvPersonalCenter.setTextColor(Color.parseColor("#b3b3b3"));
                ivCourseCategory.setImageResource(R.mipmap.coursecategroy_unclick);
                tvCourseCategory.setTextColor(Color.parseColor("#b3b3b3"));
                ivMyCourses.setImageResource(R.mipmap.mycourses_click);
                tvMyCourses.setTextColor(Color.parseColor("#f15a24"));

                break;
            case 3:
                if (personalcenterFragment == null) {
                    personalcenterFragment = new PersonalcenterFragment();
                    ft.add(R.id.fl_1, personalcenterFragment, "3");
                }
                // Only the personal center tab colors the status bar with theme_color; the other
                // three tabs use Status_bar_background.
                StatusBarUtil.setStatusBarColor(mActivity, R.color.theme_color);
                ft.show(personalcenterFragment);

                ivHomePage.setImageResource(R.mipmap.homepage_unclick);
                tvHomePage.setTextColor(Color.parseColor("#b3b3b3"));
                ivPersonalCenter.setImageResource(R.mipmap.personalcenter_click);
                tvPersonalCenter.setTextColor(Color.parseColor("#f15a24"));
                ivCourseCategory.setImageResource(R.mipmap.coursecategroy_unclick);
                tvCourseCategory.setTextColor(Color.parseColor("#b3b3b3"));
                ivMyCourses.setImageResource(R.mipmap.mycourses_unclick);
                tvMyCourses.setTextColor(Color.parseColor("#b3b3b3"));
                break;

        }
        // commit schedules the transaction, so the fragment changes are applied after this method
        // returns, not inside it.
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        // The null checks skip tabs not yet created. Hiding happens before the switch adds or
        // shows the chosen fragment, so only that fragment ends up visible.
        if (homepagerFragment != null) {
            ft.hide(homepagerFragment);
        }
        if (coursecategoryFragment != null) {
            ft.hide(coursecategoryFragment);
        }
        if (personalcenterFragment != null) {
            ft.hide(personalcenterFragment);
        }
        if (mycoursesFragment != null) {
            ft.hide(mycoursesFragment);
        }

    }

}
