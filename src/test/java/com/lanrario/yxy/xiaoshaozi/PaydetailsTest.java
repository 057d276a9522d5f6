/*
 * Tests the paid-course details screen: its header fields and tabs, the cart badge, the add, buy
 * and cart buttons, the consult and share links, and the section list whose free sections play in
 * the video view. The open helper waits until the section list has an adapter, so every check runs
 * after the course has loaded. Logged out, the add, buy and cart-icon actions each raise the
 * log-in toast and start no screen.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.PayActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ShopcarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaydetailsTest extends AppTestCase {

    private CoursespaydetailsActivity open(String id) {
        CoursespaydetailsActivity a = start(CoursespaydetailsActivity.class,
                new Intent(context, CoursespaydetailsActivity.class).putExtra("id", id));
        // Checks for null first so the wait does not throw while the list view cannot yet be
        // found.
        waitFor(() -> a.findViewById(R.id.rv_list) != null
                && ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter() != null);
        return a;
    }

    private String shown(CoursespaydetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void clickToasts(View view, String text) {
        // Clears earlier toasts so the assertion reads the one this click raises, not a leftover.
        ShadowToast.reset();
        click(view);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutShowsTheCourseConsultsAndSharesButAsksToLogIn() {
        CoursespaydetailsActivity a = open("1");
        assertEquals("七年级语文：现代文阅读入门", shown(a, R.id.tv_title));
        assertEquals("19.90", shown(a, R.id.tv_price));
        assertEquals("1人学过", shown(a, R.id.tv_number));
        assertEquals(R.mipmap.paydetails,
                shadowOf(((ImageView) a.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.tv_shop_num).getVisibility());
        TabLayout tab = a.findViewById(R.id.tab);
        assertEquals(3, tab.getTabCount());
        assertEquals("目录", tab.getTabAt(0).getText());
        assertEquals("详情", tab.getTabAt(1).getText());
        // The third tab label carries the review count, three for course 1.
        assertEquals("评价(3)", tab.getTabAt(2).getText());

        clickToasts(a.findViewById(R.id.tv_add), "请登录后在操作");
        clickToasts(a.findViewById(R.id.tv_buy), "请登录后在操作");
        clickToasts(a.findViewById(R.id.iv_shopcar), "请登录后在操作");
        assertNull(nextStarted(a));

        click(a.findViewById(R.id.iv_qq));
        // A one-element array lets the lambda store the captured intent, since a lambda cannot
        // assign a local variable.
        Intent[] qq = new Intent[1];
        waitFor(() -> (qq[0] = nextStarted(a)) != null);
        assertEquals(Intent.ACTION_VIEW, qq[0].getAction());
        // The consult link is a view intent whose data carries the uin parameter.
        assertTrue(qq[0].getDataString().contains("uin=123456789"));

        click(a.findViewById(R.id.iv_share));
        Intent share = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps the text intent, and that text must hold a purchase link for
        // course 1.
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains("goumai?id=1"));
    }

    @Test
    public void loggedInAddsToCartOnceBuysAndOpensTheCart() throws Exception {
        logIn();
        CoursespaydetailsActivity a = open("1");
        assertEquals(View.GONE, a.findViewById(R.id.tv_shop_num).getVisibility());

        click(a.findViewById(R.id.tv_add));
        waitForToast("添加成功");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_shop_num).getVisibility());
        assertEquals("1", shown(a, R.id.tv_shop_num));
        assertTrue(post("courseCart/app/selectByStuId", "studentId", "1").contains("\"courseId\":\"1\""));
        // Adding the same course again gives the already-in-cart toast and leaves the badge at 1.
        click(a.findViewById(R.id.tv_add));
        waitForToast("该课程已在购物车");
        assertEquals("1", shown(a, R.id.tv_shop_num));

        click(a.findViewById(R.id.tv_buy));
        Intent pay = nextStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("id"));
        assertEquals("19.90", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("courseId"));
        // Buy passes id, price, courseId and type to PayActivity, with type "0" for a single
        // course.
        assertEquals("0", pay.getStringExtra("type"));

        click(a.findViewById(R.id.iv_shopcar));
        assertEquals(ShopcarActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Course 2 also shows a badge of 1, so the badge counts the student's cart rather than
        // this course.
        assertEquals("1", shown(open("2"), R.id.tv_shop_num));
    }

    @Test
    public void freeSectionPlaysAndPaidSectionAsksToBuy() {
        CoursespaydetailsActivity a = open("1");
        ViewGroup sections = row(a.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_child);
        // Course 1's first chapter has two sections: the first free, the second paid.
        assertEquals(2, sections.getChildCount());
        assertEquals(View.VISIBLE, sections.getChildAt(0).findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.GONE, sections.getChildAt(1).findViewById(R.id.tv_free).getVisibility());

        click(sections.getChildAt(0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_image).getVisibility());
        assertEquals("http://127.0.0.1/video/c1_1_1.mp4",
                shadowOf((VideoView) a.findViewById(R.id.video)).getVideoURIString());
        // Passing a URL with spaces shows that each space is encoded as %20 before it reaches the
        // video view.
        a.SendMessageValue("http://127.0.0.1/video/c1 1 1.mp4");
        assertEquals("http://127.0.0.1/video/c1%201%201.mp4",
                shadowOf((VideoView) a.findViewById(R.id.video)).getVideoURIString());

        // Clicking the paid section shows the buy toast and swaps the video area back to the
        // image.
        click(sections.getChildAt(1));
        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_image).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_video).getVisibility());
    }
}
