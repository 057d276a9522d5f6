/*
 * Covers the home tab of MainActivity and the two full lists it links to. home finds
 * HomepagerFragment's view and waits until ll_all is visible. The home list holds the banner, hot
 * courses, news and audio courses in rows 0 to 3, and section returns the nested list inside one
 * of those rows. titles reads every row's title, and tap clicks a view and asserts which activity
 * it started. The news and audio tests both page twelve items through pageToTheEnd.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrario.yxy.xiaoshaozi.activitys.CoursesdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.NewsallActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.NewsdetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ReadallActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.SearchActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ShopcarActivity;
import com.lanrario.yxy.xiaoshaozi.fragment.HomepagerFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class HomeTest extends AppTestCase {

    private View home(MainActivity activity) {
        View home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last HomepagerFragment; if there is none, home stays null and
            // the wait below throws.
            home = f instanceof HomepagerFragment ? f.getView() : home;
        }
        // Copied into a new local because home is reassigned in the loop and the lambda may only
        // capture effectively final variables.
        View page = home;
        waitFor(() -> page.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
        return page;
    }

    private RecyclerView section(View home, int position) {
        // Rows 1 to 3 of the home list each hold their own rv_list, for hot courses, news and
        // audio courses.
        return row((RecyclerView) home.findViewById(R.id.rv_home_page), position).findViewById(R.id.rv_list);
    }

    private List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), R.id.tv_title));
        }
        return out;
    }

    private Intent tap(Activity activity, View view, Class<?> next) {
        click(view);
        Intent intent = nextStarted(activity);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Loads the second page, then checks that a further pull sends no request (a dead server would fail it). */
    private void pageToTheEnd(SmartRefreshLayout smart, RecyclerView list) {
        // Ten items come from the first page and two from this pull.
        pullToLoadMore(smart);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertLoadsNoMore(smart, list);
    }

    @Test
    public void homeShowsAllFourSectionsAndEachTapOpensItsScreen() {
        MainActivity activity = start(MainActivity.class);
        View home = home(activity);
        View banner = row((RecyclerView) home.findViewById(R.id.rv_home_page), 0);
        // The banner pager has three pages.
        assertEquals(3, ((ViewPager) banner.findViewById(R.id.vp_banner)).getAdapter().getCount());

        RecyclerView hot = section(home, 1);
        assertEquals(Arrays.asList("七年级语文：现代文阅读入门", "七年级语文：文言文基础", "七年级语文：记叙文写作",
                "七年级语文：古诗词鉴赏"), titles(hot));
        // A hot course opens the paid course screen, while an audio course opens the video course
        // screen.
        assertEquals("1", tap(activity, row(hot, 0), CoursespaydetailsActivity.class).getStringExtra("id"));

        RecyclerView news = section(home, 2);
        assertEquals(Arrays.asList("期末冲刺学习建议", "秋季新课程上线", "优秀学员表彰名单"), titles(news));
        Intent detail = tap(activity, row(news, 1), NewsdetailsActivity.class);
        assertEquals("秋季新课程上线", detail.getStringExtra("noticeTitle"));
        // The started intent is replayed into NewsdetailsActivity to see its extras rendered; the
        // content is trimmed first, so only whitespace at the ends may differ.
        NewsdetailsActivity newsdetails = start(NewsdetailsActivity.class, detail);
        assertEquals("秋季新课程上线", text(newsdetails.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals("秋季新课程上线。\n\n详情请关注平台后续通知，欢迎同学们积极参与。",
                text(newsdetails.findViewById(android.R.id.content), R.id.tv_content).trim());

        RecyclerView audio = section(home, 3);
        assertEquals(Arrays.asList("数学口诀精讲", "英语单词跟读", "化学方程式记忆法", "数学概念朗读"), titles(audio));
        assertEquals("22", tap(activity, row(audio, 2), CoursesdetailsActivity.class).getStringExtra("id"));

        // The more links in rows 2 and 3 open the full news list and the full audio list.
        tap(activity, row((RecyclerView) home.findViewById(R.id.rv_home_page), 2).findViewById(R.id.tv_more),
                NewsallActivity.class);
        tap(activity, row((RecyclerView) home.findViewById(R.id.rv_home_page), 3).findViewById(R.id.tv_more),
                ReadallActivity.class);
        tap(activity, home.findViewById(R.id.ll_search), SearchActivity.class);

        // Logged out, the cart badge stays hidden and the cart icon only raises a log-in toast.
        assertEquals(View.GONE, home.findViewById(R.id.tv_shop_num).getVisibility());
        click(home.findViewById(R.id.shopcar));
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void cartBadgeCountsTheCartAndRefreshUpdatesIt() throws Exception {
        logIn();
        // Two courses go into student 1's cart before the screen opens, so the badge starts at 2.
        post("courseCart/app/addCart", "courseId", "1", "studentId", "1", "price", "1");
        post("courseCart/app/addCart", "courseId", "2", "studentId", "1", "price", "1");
        MainActivity activity = start(MainActivity.class);
        View home = home(activity);
        View badge = home.findViewById(R.id.tv_shop_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", text(home, R.id.tv_shop_num));

        // The third course is added while the screen is open; only the pull to refresh brings the
        // badge up to 3.
        post("courseCart/app/addCart", "courseId", "3", "studentId", "1", "price", "1");
        pullToRefresh((SmartRefreshLayout) home.findViewById(R.id.smart));
        waitFor(() -> text(home, R.id.tv_shop_num).equals("3"));

        tap(activity, home.findViewById(R.id.shopcar), ShopcarActivity.class);
    }

    @Test
    public void allNewsPageByTenAndOpenTheirDetails() {
        NewsallActivity activity = start(NewsallActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_news);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("期末冲刺学习建议", text(row(list, 0), R.id.tv_title));
        pageToTheEnd(activity.findViewById(R.id.smart), list);
        assertEquals("寒假课程上新通知", text(row(list, 11), R.id.tv_title));
        Intent detail = tap(activity, row(list, 11), NewsdetailsActivity.class);
        assertEquals("寒假课程上新通知", detail.getStringExtra("noticeTitle"));
        // The detail intent carries the notice's HTML content as well as its title.
        assertEquals("<p>寒假课程上新通知。</p><p>详情请关注平台后续通知，欢迎同学们积极参与。</p>", detail.getStringExtra("content"));
    }

    @Test
    public void allAudioCoursesPageByTenAndOpenTheirCourse() {
        ReadallActivity activity = start(ReadallActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_read);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 opens course 14, and rows 10 and 11, loaded by the second page, open courses 26
        // and 27.
        assertEquals("14", tap(activity, row(list, 0), CoursesdetailsActivity.class).getStringExtra("id"));
        pageToTheEnd(activity.findViewById(R.id.smart), list);
        assertEquals("历史年代速记", text(row(list, 11), R.id.tv_title));
        assertEquals("26", tap(activity, row(list, 10), CoursesdetailsActivity.class).getStringExtra("id"));
        assertEquals("27", tap(activity, row(list, 11), CoursesdetailsActivity.class).getStringExtra("id"));
    }
}
