/*
 * Shows a horizontal list of grades above a set of tabs with one course-list page per course
 * category. On creation getGrade loads the grades, picks the first grade's id and calls
 * coursecategory. That reply calls settitle, which rebuilds the titles, ids and pages and attaches
 * them to the ViewPager and TabLayout. Tapping a grade stores that grade's id and repeats the
 * category request, so the tabs are rebuilt for the new grade. Tab indicator color and tab widths
 * are adjusted through reflection on private TabLayout fields.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.ClassAdapter;
import com.lanrario.yxy.xiaoshaozi.adapter.CoursecategoryAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class CoursecategoryFragment extends Fragment {


    /**
     * One page per category. Its index matches the same index in titleDatas and titleId.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    private View view;
    Unbinder unbinder;
    /**
     * The category array from the latest selectByGradeId reply. settitle reads it.
     */
    private JSONArray courseCategory;
    private JSONArray grade;
    /**
     * The selected grade id, sent as the "id" parameter of the category request. It starts as the
     * first grade's id and changes on each grade click.
     */
    private String id;
    /**
     * Category names used as tab titles, in reply order.
     */
    ArrayList<String> titleDatas = new ArrayList<>();
    /**
     * Category ids, kept at the same index as their titles.
     */
    ArrayList<String> titleId = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_category, null);
        unbinder = ButterKnife.bind(this, view);
        getGrade();
        return view;
    }

    private void settitle() {
        // Clearing these lists lets a grade click replace the tabs instead of adding to them.
        titleDatas.clear();
        fragmentList.clear();
        titleId.clear();
        for (int i=0;i<courseCategory.size();i++){
            Map map= (Map) courseCategory.get(i);
            String classs = map.get("categoryName").toString();
            // This local id is the category id and shadows the field, which still holds the grade
            // id.
            String id = map.get("id").toString();
            titleDatas.add(classs);
            titleId.add(id);
        }

        for (int i = 0; i < titleDatas.size(); i++) {
            // Pages are created without arguments here; the category ids reach
            // CoursecategoryAdapter through titleId.
            fragmentList.add(new CoursealltbFragment());
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        CoursecategoryAdapter projectAdapter = new CoursecategoryAdapter(getChildFragmentManager(), getContext(), fragmentList, titleDatas,titleId);
        vp.setAdapter(projectAdapter);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This call creates the tab views from the adapter's titles, so it must come before
        // setTabWidth, which resizes those views.
        tab.setupWithViewPager(vp);
        changeTextColor(tab);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The 60 is the left and right margin of each tab, in pixels.
        setTabWidth(tab, 60);

    }

    private void getGrade() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi//grade/app/list")

                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            if (code == 0) {
                                grade = (JSONArray) jsonObject.get("grade");
                                // The first grade is the initial selection; with no grades there
                                // are no categories to load.
                                if (grade.size() > 0) {
                                    Map map= (Map) grade.get(0);
                                    id = map.get("id").toString();
                                    coursecategory();//课程分类
                                }
                                // The grade list is built even when there are no grades, so the
                                // view still gets an (empty) adapter.
                                isSuccess();//年级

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
     * Reads TabLayout's private mTabStrip field and calls its setSelectedIndicatorColor method.
     * Any reflection failure is printed and ignored, which leaves the default indicator color.
     */
    private void changeTextColor(TabLayout tabLayout) {
        try {
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            Object tabStrip = field.get(tabLayout);
            Method declaredMethod = tabStrip.getClass().getDeclaredMethod("setSelectedIndicatorColor",int.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(tabStrip,Color.parseColor("#f15a24"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the grades as a horizontal list. A tap on position i selects grade i.
     */
    private void isSuccess() {
        ClassAdapter classAdapter = new ClassAdapter(getContext(),grade);
        classAdapter.setOnItemClickListener(new ClassAdapter.onItemListener() {
            @Override
            public void onItemClick(int i) {
                // Position i indexes grade directly, so the adapter must show the grades in reply
                // order.
                Map map= (Map) grade.get(i);
                id = map.get("id").toString();
                // Each tap sends a new category request. Its reply rebuilds all tabs through
                // settitle.
                coursecategory();//课程分类
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvClass.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClass.setAdapter(classAdapter);
    }
    private void coursecategory() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseCategory/app/selectByGradeId")
                .params("id",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Integer code = (Integer) jsonObject.get("code");
                            if (code == 0) {
                                courseCategory = (JSONArray) jsonObject.get("courseCategory");

                                settitle();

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
     * Posting the Runnable makes it run after the TabLayout has laid out its tabs. Child 0 is the
     * strip that holds one view per tab. Each tab's padding is removed, its width is set to its
     * text width, and the given margin is put on both sides. For example, a 120 px title with
     * padding 60 takes 240 px in total.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = null;
                try {
                    LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);

                    //给每一个Tab设置左右边距
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        // mTextView is a private field of the tab view class, so this depends on
                        // the support library keeping that name.
                        Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView textView = (TextView) mTextViewField.get(child);
                        child.setPadding(0, 0, 0, 0);

                        //重新设置宽度
                        int width = textView.getWidth();

                        // Before the first layout the text view can still report 0. measure(0, 0)
                        // passes UNSPECIFIED specs so it reports the width its text needs.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        child.setLayoutParams(params);
                        child.invalidate();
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
        // Cancels the grade and category requests, so their callbacks do not call settitle or
        // isSuccess after the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
