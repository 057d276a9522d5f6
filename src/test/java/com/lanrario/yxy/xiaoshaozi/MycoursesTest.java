/*
 * Exercises the my-courses tab of the main screen, whose two inner tabs list recently watched and
 * bought courses. Tests first seed the server with post calls (play records, an order). They then
 * open the tab, tap an inner tab, and wait until its list either gets an adapter or shows its
 * empty placeholder. Tapping a row must start the course details screen with that course's id.
 * Recently watched lists newest first in pages of ten: load more appends, and refresh starts over.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrario.yxy.xiaoshaozi.activitys.CoursesdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Dispatcher;

public class MycoursesTest extends AppTestCase {

    private MainActivity main;
    /**
     * Student id used by play. The tests that call logIn keep "1", and logInAsNewStudent replaces
     * it with the new account's id.
     */
    private String student = "1";

    /**
     * Posts one play record per id in argument order, so the last id given becomes the most
     * recently watched.
     */
    private void play(String... courseIds) throws Exception {
        for (String id : courseIds) {
            post("coursePlayRecord/app/addCoursePlayRecord", "courseId", id, "studentId", student);
        }
    }

    /** Registers a student with nothing watched or bought and logs in as it. */
    private void logInAsNewStudent() throws Exception {
        student = newStudent("13900000001", "654321");
        SPUtils.putString(context, "userId", student);
        SPUtils.putBoolean(context, "is_login", true);
    }

    private void openMyCourses() {
        main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_my_courses));
    }

    /** Taps a tab of the my-courses page and waits for that tab's list answer. */
    private RecyclerView tab(int position, int listId) {
        TabLayout tabs = main.findViewById(R.id.tab);
        // The TabLayout's first child holds the tab views, indexed by position.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        RecyclerView list = main.findViewById(listId);
        // The list's parent is the refresh layout, so the placeholder is looked up from the
        // grandparent.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.ll_meishuju);
        // An adapter means rows arrived and a visible placeholder means an empty answer. Callers
        // assert which one happened.
        waitFor(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private String title(RecyclerView list, int position) {
        return text(row(list, position), R.id.tv_title);
    }

    private void assertOpens(RecyclerView list, int position, String courseId) {
        click(row(list, position).findViewById(R.id.ll_all));
        Intent next = nextStarted(main);
        assertEquals(CoursesdetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(courseId, next.getStringExtra("id"));
    }

    @Test
    public void recentlyWatchedShowsLatestFirstAndOpensTheCourse() throws Exception {
        logIn();
        // Course 3 is played twice and must still appear once, as the latest.
        play("3", "1", "2", "3");
        openMyCourses();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals("最近观看", tabs.getTabAt(0).getText());
        assertEquals("已买课程", tabs.getTabAt(1).getText());

        RecyclerView list = tab(0, R.id.rv_my_course);
        // student 1 had watched 16, 3, 22, 1, 14 and 5 (latest first) before
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("七年级语文：文言文基础", "讲师：王丽", "七年级"), texts(row(list, 0)));
        assertEquals("七年级语文：古诗词鉴赏", title(list, 1));
        assertEquals("七年级语文：现代文阅读入门", title(list, 2));
        assertEquals("英语单词跟读", title(list, 3));
        assertOpens(list, 1, "2");
    }

    @Test
    public void boughtCoursesShowAfterAnOrderAndOpenTheCourse() throws Exception {
        // This billing stub approves every charge, so the order below succeeds.
        server.billing = (studentId, price) -> true;
        logIn();
        post("order/app/pay", "studentId", "1", "courseId", "4,5", "price", "88.90");
        openMyCourses();
        RecyclerView list = tab(1, R.id.rv_have_buy_courses);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("七年级语文：记叙文写作", title(list, 0));
        assertEquals("七年级语文：作文开头与结尾", title(list, 1));
        // Row 1 is course 4, so the bought list shows course 5 first.
        assertOpens(list, 1, "4");
    }

    @Test
    public void newStudentSeesEmptyPlaceholders() throws Exception {
        logInAsNewStudent();
        openMyCourses();
        for (int listId : new int[] {R.id.rv_my_course, R.id.rv_have_buy_courses}) {
            // Inner tab 0 is recently watched and inner tab 1 is bought courses.
            RecyclerView list = tab(listId == R.id.rv_my_course ? 0 : 1, listId);
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.ll_meishuju).getVisibility());
        }
    }

    @Test
    public void loadMoreAfterAFailedFirstPageAsksForNothing() {
        logIn();
        // Points the app at a local port with nothing listening, so the first-page requests fail
        // with the failure toast.
        System.setProperty("xiaoshaozi.server", "http://127.0.0.1:1");
        openMyCourses();
        waitForToast("请求失败");
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkGo has no running or queued call, so the load-more below cannot be
        // confused with a first page still in flight.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        TabLayout tabs = main.findViewById(R.id.tab);
        for (int listId : new int[] {R.id.rv_my_course, R.id.rv_have_buy_courses}) {
            click(((ViewGroup) tabs.getChildAt(0)).getChildAt(listId == R.id.rv_my_course ? 0 : 1));
            RecyclerView list = main.findViewById(listId);
            pullToLoadMore((SmartRefreshLayout) list.getParent());
            // Still no adapter after the pull shows that load-more fetched nothing after the
            // failed first page.
            assertNull(list.getAdapter());
        }
    }

    @Test
    public void loadMoreAddsTheNextPageOfRecentlyWatchedAndRefreshStartsOver() throws Exception {
        logInAsNewStudent();
        // Twelve distinct plays: course 12 is the newest and course 1 the oldest.
        play("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
        openMyCourses();
        RecyclerView list = tab(0, R.id.rv_my_course);
        // The first page holds ten rows, courses 12 down to 3.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("七年级语文：期末复习", title(list, 0));

        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        layOut(list);
        pullToLoadMore(smart);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            titles.add(title(list, i));
        }
        // Twelve distinct titles means the second page repeated no row from the first.
        assertEquals(12, titles.size());
        // The second page adds the two oldest courses, 2 at row 10 and 1 at row 11.
        assertEquals("七年级语文：现代文阅读入门", title(list, 11));
        assertOpens(list, 10, "2");

        settle();
        // Replaying course 3 moves it to the top. Refresh must replace the list with a fresh first
        // page of ten (3, then 12, and so on) rather than append.
        play("3");
        pullToRefresh(smart);
        waitFor(() -> "七年级语文：文言文基础".equals(title(list, 0)));
        assertEquals(10, list.getAdapter().getItemCount());
        assertOpens(list, 1, "12");
    }
}
