/*
 * Drives the course-category tab of MainActivity against the test server. open switches to that
 * tab and captures the CoursecategoryFragment, tabs reads the subject tab titles, and page waits
 * for one category's child page to show either its empty view or a list adapter. The first test
 * checks the grade list, the subject tabs, the highlight colours and an empty category. The second
 * test pages one category's courses in steps of ten and checks that nothing loads after the last
 * course.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.fragment.CoursecategoryFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class CategoryTest extends AppTestCase {

    private MainActivity activity;
    /**
     * Set by open and read by page, so open must run before page in each test.
     */
    private CoursecategoryFragment category;

    private View open() {
        activity = start(MainActivity.class);
        click(activity.findViewById(R.id.ll_course_category));
        // Keeps the last CoursecategoryFragment found; if there is none, category stays null and
        // getView throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CoursecategoryFragment) {
                category = (CoursecategoryFragment) f;
            }
        }
        return category.getView();
    }

    private List<String> tabs(View view) {
        TabLayout tab = view.findViewById(R.id.tab);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            out.add(tab.getTabAt(i).getText().toString());
        }
        return out;
    }

    /** The page of one category, once its first answer is shown. */
    private View page(String categoryId) {
        // A one-element array lets the lambda store its match, since a lambda may only capture
        // effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment p : category.getChildFragmentManager().getFragments()) {
                // A null fragment, or one without a view yet, is passed over.
                View v = p == null ? null : p.getView();
                // Matches on the id argument and counts the page as answered once its empty view
                // is visible or its list has an adapter; a later match overwrites an earlier one.
                if (v != null && categoryId.equals(p.getArguments().getString("id"))
                        && (v.findViewById(R.id.rl_kongbaiye).getVisibility() == View.VISIBLE
                        || ((RecyclerView) v.findViewById(R.id.rv_project)).getAdapter() != null)) {
                    found[0] = v;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }


    @Test
    public void gradesGiveCategoryTabsWithTheirCourses() {
        View view = open();
        RecyclerView grades = view.findViewById(R.id.rv_class);
        // Waiting for the three tabs of the first grade keeps the assertions below from racing the
        // grade request.
        waitFor(() -> tabs(view).size() == 3);
        assertEquals("七年级", text(row(grades, 0), R.id.tv_class));
        assertEquals("九年级", text(row(grades, 2), R.id.tv_class));
        assertEquals(Arrays.asList("语文", "数学", "英语"), tabs(view));
        RecyclerView list = page("1").findViewById(R.id.rv_project);
        assertEquals("七年级语文：现代文阅读入门", text(row(list, 0), R.id.tv_title));
        assertEquals("1", tapOpens(activity, list, 0));

        // Choosing the second grade replaces the tabs with its two subjects, whose pages carry ids
        // 4 and 5.
        click(row(grades, 1));
        waitFor(() -> tabs(view).equals(Arrays.asList("物理", "生物")));
        // The chosen grade's name turns #333333 and the grade chosen before it turns #999999.
        assertEquals(Color.parseColor("#333333"), ((TextView) row(grades, 1).findViewById(R.id.tv_class)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) row(grades, 0).findViewById(R.id.tv_class)).getCurrentTextColor());
        RecyclerView physics = page("4").findViewById(R.id.rv_project);
        assertEquals(3, physics.getAdapter().getItemCount());
        assertEquals("八年级物理：声现象", text(row(physics, 0), R.id.tv_title));
        assertEquals("19", tapOpens(activity, physics, 0));

        ((TabLayout) view.findViewById(R.id.tab)).getTabAt(1).select();
        View empty = page("5");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_kongbaiye).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_project).getVisibility());
    }

    @Test
    public void courseListPagesByTenUpToTheLastCourse() {
        open();
        View page = page("1");
        RecyclerView list = page.findViewById(R.id.rv_project);
        SmartRefreshLayout smart = page.findViewById(R.id.smart);
        // The first request returns ten rows; one pull adds the last two, for twelve in all.
        assertEquals(10, list.getAdapter().getItemCount());
        layOut(list);
        pullToLoadMore(smart);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals("七年级语文：期末复习", text(row(list, 11), R.id.tv_title));
        // Rows 10 and 11 open courses 11 and 12, so the second page carries on from the first
        // instead of repeating it.
        assertEquals("11", tapOpens(activity, list, 10));
        assertEquals("12", tapOpens(activity, list, 11));

        // A further pull must load nothing past the twelfth course.
        assertLoadsNoMore(smart, list);
    }
}
