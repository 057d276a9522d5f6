/*
 * Builds a two-tab pager of "recently watched" and "bought" course lists. On view creation it
 * fills matching title and fragment lists and gives both to MycoursesAdapter on the child fragment
 * manager. It then links the TabLayout to the ViewPager, and through reflection into TabLayout
 * internals it recolours the indicator and shrinks each tab to its text width. Reflection failures
 * are caught and printed, which leaves the default look.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.MycoursesAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MycoursesFragment extends Fragment {
    private View view;
    Unbinder unbinder;
    /**
     * Paired by index with fragmentList: title i labels fragment i.
     */
    ArrayList<String> titleDatas = new ArrayList<>();
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_courses, null);
        unbinder = ButterKnife.bind(this, view);
        // These fields outlive the view, so a recreated view would otherwise append a second pair
        // of tabs.
        titleDatas.clear();
        fragmentList.clear();
        titleDatas.add("最近观看");
        titleDatas.add("已买课程");
        fragmentList.add(new MycoursestbFragment());
        fragmentList.add(new HavebuycoursestbFragment());
        MycoursesAdapter myPagerAdapter = new MycoursesAdapter(getChildFragmentManager(), getContext(), fragmentList, titleDatas);
        vp.setAdapter(myPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must follow
        // setAdapter, and both styling helpers below need the tabs it creates.
        tab.setupWithViewPager(vp);
        changeTextColor(tab);
        setTabWidth(tab, 60);
        return view;

    }

    private void changeTextColor(TabLayout tabLayout) {
        try {
            // Reads the private mTabStrip field of the support TabLayout. If the library has no
            // such field, the exception is caught below and the default colour stays.
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            Object mTabStrip = field.get(tabLayout);
            Method method = mTabStrip.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            method.setAccessible(true);
            method.invoke(mTabStrip, Color.parseColor("#f15a24"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the view's queue so it runs after the tabs are attached and may already have
     * widths. The padding is in pixels and is applied as both left and right margin.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is cleared so the tab's width is exactly the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);
                        // 字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Text not yet laid out reports 0. measure(0, 0) asks for its
                        // unconstrained natural size instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // 设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, a 120 px label with padding 60 gives a 120 px tab with 60
                        // px on each side, 240 px in all.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
