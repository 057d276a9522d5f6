/*
 * Checks the details tab of a paid course and the teacher screen. loaded waits until a
 * RecyclerView exists and has an adapter, and page reads the last HTML handed to a row's WebView.
 * scrollToEnd moves a list to its last row and runs the main looper so the scroll takes effect.
 * The teacher test pages the course list from ten to fifteen and confirms a further pull adds
 * nothing. It then makes a refresh fail and checks that the rows already shown still work.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.TeacherdetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class DetailsTest extends AppTestCase {

    private RecyclerView loaded(Activity a, int id) {
        // The id is looked up on every poll, since the list may appear only after the answer
        // arrives.
        waitFor(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter() != null);
        return a.findViewById(id);
    }

    private String page(View row) {
        return shadowOf((WebView) row.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper runs the pending layout, so the last row is in place before a
        // load-more pull.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsTabShowsTeacherAndCourseDetailsAndOpensTheTeacher() {
        Activity a = start(CoursespaydetailsActivity.class,
                new Intent(context, CoursespaydetailsActivity.class).putExtra("id", "2"));
        View row = row(loaded(a, R.id.rv_teacher_detail), 0);
        assertEquals("讲师：王丽", text(row, R.id.tv_teacher));
        assertTrue(page(row).contains("<h3>七年级语文：古诗词鉴赏</h3>"));

        click(row.findViewById(R.id.rl_all));
        Intent next = nextStarted(a);
        assertEquals(TeacherdetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the teacher area opens the teacher screen for teacher 1.
        assertEquals("1", next.getStringExtra("tid"));
    }

    @Test
    public void teacherPageShowsIntroductionAndPagesThroughCourses() {
        Activity a = start(TeacherdetailsActivity.class,
                new Intent(context, TeacherdetailsActivity.class).putExtra("tid", "1"));
        RecyclerView intro = loaded(a, R.id.rv_production);
        assertEquals("王丽", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("语文、历史", text(a.getWindow().getDecorView(), R.id.tv_teacher));
        // The course count 15 appears both in the header and in the second tab's title.
        assertEquals("课程：15", text(a.getWindow().getDecorView(), R.id.tv_project_number));
        TabLayout tab = a.findViewById(R.id.tab);
        assertEquals("介绍", tab.getTabAt(0).getText());
        assertEquals("课程(15)", tab.getTabAt(1).getText());
        assertTrue(page(row(intro, 0)).contains("从教十五年"));

        RecyclerView list = loaded(a, R.id.rv_project);
        SmartRefreshLayout smart = a.findViewById(R.id.smart);
        // The first request gives ten of the fifteen courses; the second pull adds the last five,
        // and the third adds none.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        pullToLoadMore(smart);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        settle();
        scrollToEnd(list);
        pullToLoadMore(smart);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());

        click(row(list, 12).findViewById(R.id.rl_all));
        Intent next = nextStarted(a);
        assertEquals(CoursespaydetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 12 opens course 25; its title is then checked to show the row is the one expected.
        assertEquals("25", next.getStringExtra("id"));
        assertEquals("九年级历史：世界古代史", text(row(list, 12), R.id.tv_title));

        // a refresh that fails leaves the rows shown, and tapping one still opens its course
        settle();
        list.scrollToPosition(0);
        // Nothing answers on port 1 of localhost, so the refresh below fails and raises the
        // failure toast.
        System.setProperty("xiaoshaozi.server", "http://127.0.0.1:1");
        pullToRefresh(smart);
        waitForToast("请求失败");
        click(row(list, 1).findViewById(R.id.rl_all));
        assertEquals("2", nextStarted(a).getStringExtra("id"));
    }
}
