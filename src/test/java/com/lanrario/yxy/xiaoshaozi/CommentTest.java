/*
 * Covers a course's comment tab and the screen for writing a comment. commentsTab opens course 1,
 * selects the third tab and returns two lists: the outer one, whose row 0 is the score header, and
 * the nested comment list inside its row 1. serverComments reads the stored comments straight from
 * the server. The writing test tries the refusals first, then a real submit, then reopens the tab
 * to see the new average and the new first comment. The last test pins TimeUtil's relative-time
 * thresholds.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanrario.yxy.xiaoshaozi.activitys.CommentActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentTest extends AppTestCase {

    /**
     * Set by commentsTab and read again for the tab title, so commentsTab must run first.
     */
    private CoursespaydetailsActivity course;

    /** The comments tab of course 1: its header row and the nested list of comments. */
    private RecyclerView[] commentsTab() {
        course = start(CoursespaydetailsActivity.class,
                new Intent(context, CoursespaydetailsActivity.class).putExtra("id", "1"));
        TabLayout tab = course.findViewById(R.id.tab);
        // Waits for all three tabs before selecting index 2; until then getTabAt(2) has no tab to
        // return.
        waitFor(() -> tab.getTabCount() == 3);
        tab.getTabAt(2).select();
        // The outer and nested lists share the id rv_comment; findViewById checks a view before
        // its children, so the activity lookup finds the outer one.
        waitFor(() -> course.findViewById(R.id.rv_comment) != null
                && ((RecyclerView) course.findViewById(R.id.rv_comment)).getAdapter() != null);
        RecyclerView outer = course.findViewById(R.id.rv_comment);
        // The nested list is looked up inside row 1 and laid out so its rows can be read.
        return new RecyclerView[] {outer, layOut(row(outer, 1).findViewById(R.id.rv_comment))};
    }

    private JSONArray serverComments() throws Exception {
        // Posts the comment query for course 1 and returns the rows array from the JSON answer.
        return JSONObject.parseObject(post("courseEvaluate/app/selectByCId", "courseId", "1")).getJSONArray("rows");
    }

    @Test
    public void commentsTabShowsAverageCommentsAndReplies() {
        RecyclerView[] lists = commentsTab();
        View head = row(lists[0], 0);
        // The header shows the average of the three seeded comments.
        assertEquals("4.0", text(head, R.id.tv_score));
        assertEquals(3, lists[1].getAdapter().getItemCount());
        // Row 0 is the latest comment; only row 2 carries a reply, so the reply line shows there
        // and is gone on row 0.
        View latest = row(lists[1], 0);
        assertEquals("小明", text(latest, R.id.tv_title));
        assertEquals("节奏有点快。", text(latest, R.id.tv_content));
        assertEquals("2024-09-18", text(latest, R.id.tv_time));
        assertEquals(View.GONE, latest.findViewById(R.id.tv_reback).getVisibility());
        View oldest = row(lists[1], 2);
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.tv_reback).getVisibility());
        assertEquals("回复：谢谢你的支持，继续加油！", text(oldest, R.id.tv_reback));

        assertEquals("写评价", text(head, R.id.tv_comment));
        click(head.findViewById(R.id.tv_comment));
        // The write button passes the course id on to CommentActivity.
        Intent next = nextStarted(course);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void writtenCommentIsRefusedLoggedOutOrEmptyThenSentAndShownFirst() throws Exception {
        Intent intent = new Intent(context, CommentActivity.class).putExtra("id", "1");
        CommentActivity a = start(CommentActivity.class, intent);
        EditText content = a.findViewById(R.id.et_content);
        content.setText("讲得很好，例子很多");
        // Logged out, the submit is refused with a log-in toast.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请登录后在操作", ShadowToast.getTextOfLatestToast());

        logIn();
        // Text of only spaces counts as empty: the submit is refused, the server still holds three
        // comments and the screen stays open.
        content.setText("  ");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, serverComments().size());
        assertFalse(a.isFinishing());

        ((RatingBar) a.findViewById(R.id.rb_score)).setRating(2);
        content.setText("讲得很好，例子很多");
        click(a.findViewById(R.id.tv_submit));
        waitForToast("评价成功");
        assertTrue(a.isFinishing());
        // The new comment comes back first in the server's list.
        JSONObject stored = serverComments().getJSONObject(0);
        assertEquals("讲得很好，例子很多", stored.getString("content"));
        assertEquals("2", stored.getString("score"));

        // Reopening the tab shows 4 in its title and the average (3 × 4.0 + 2) / 4 = 3.5.
        RecyclerView[] lists = commentsTab();
        assertEquals("评价(4)", ((TabLayout) course.findViewById(R.id.tab)).getTabAt(2).getText());
        assertEquals("3.5", text(row(lists[0], 0), R.id.tv_score));
        assertEquals(4, lists[1].getAdapter().getItemCount());
        assertEquals("讲得很好，例子很多", text(row(lists[1], 0), R.id.tv_content));
        assertEquals("刚刚", text(row(lists[1], 0), R.id.tv_time));
    }

    @Test
    public void timeIsShownRelativeUpToThirtyDaysThenAsADate() {
        // Every date is measured from one captured now, and each case sits seconds or a minute
        // clear of its threshold, so the time spent running the test does not move a case across.
        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;
        long day = 24 * 60 * minute;
        assertEquals("刚刚", TimeUtil.getTimeFormatText(new Date(now - 30 * 1000L)));
        assertEquals("5分钟前", TimeUtil.getTimeFormatText(new Date(now - 5 * minute)));
        // 59 minutes 59 seconds still reads in minutes; the hour form only starts at a full hour.
        assertEquals("59分钟前", TimeUtil.getTimeFormatText(new Date(now - 60 * minute + 1000)));
        assertEquals("3小时前", TimeUtil.getTimeFormatText(new Date(now - 3 * 60 * minute)));
        assertEquals("2天前", TimeUtil.getTimeFormatText(new Date(now - 2 * day)));
        // Thirty days less a minute still reads as 29 days; exactly thirty days switches to a
        // yyyy-MM-dd date in the default time zone.
        assertEquals("29天前", TimeUtil.getTimeFormatText(new Date(now - 30 * day + minute)));
        Date monthAgo = new Date(now - 30 * day);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(monthAgo), TimeUtil.getTimeFormatText(monthAgo));
    }
}
