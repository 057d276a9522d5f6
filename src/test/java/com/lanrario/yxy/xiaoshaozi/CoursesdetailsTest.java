/*
 * Exercises the video course screen. open starts CoursesdetailsActivity for a course id and waits
 * until its chapter list has an adapter. playing reads the URI that the VideoView was given,
 * through Robolectric's shadow. withText searches the view tree for a TextView by its text, and
 * back sends one back key press. The tests cover the play record, switching sections, a course
 * with no chapters, the full-screen toggle and sharing, which needs a log-in.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursesdetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CoursesdetailsTest extends AppTestCase {

    private CoursesdetailsActivity open(String id) {
        CoursesdetailsActivity a = start(CoursesdetailsActivity.class,
                new Intent(context, CoursesdetailsActivity.class).putExtra("id", id));
        waitFor(() -> a.findViewById(R.id.rv_list) != null
                && ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter() != null);
        return a;
    }

    private String playing(CoursesdetailsActivity a) {
        // Null until the VideoView has been given a URI.
        return shadowOf((VideoView) a.findViewById(R.id.video)).getVideoURIString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or
     * null; the full-screen button inside the media controller is found this way, by its label.
     */
    private TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean back(CoursesdetailsActivity a) {
        // Calls onKeyDown directly, so the result is the activity's own decision on whether it
        // consumed the key.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void recordsThePlayPlaysTheFirstSectionAndAnyChosenSection() {
        logIn();
        CoursesdetailsActivity a = open("2");
        // Playback of the first section starts on its own once the cover view is gone.
        waitFor(() -> a.findViewById(R.id.rl_bofang).getVisibility() == View.GONE);
        assertEquals("七年级语文：古诗词鉴赏", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1/video/c2_1_1.mp4", playing(a));
        // The play is recorded on the server apart from playback, so the test polls until course 2
        // heads student 1's play records.
        waitFor(() -> "2".equals(JSONObject.parseObject(post("coursePlayRecord/app/my_play", "studentId", "1"))
                .getJSONArray("rows").getJSONObject(0).getString("courseId")));

        // Toasts are cleared so the null check below shows that choosing a section raises none.
        ShadowToast.reset();
        // Row 1 is the second chapter; its second section has no free marker, yet it plays for a
        // logged-in user.
        ViewGroup sections = row(a.findViewById(R.id.rv_list), 1).findViewById(R.id.ll_child);
        assertEquals(View.GONE, sections.getChildAt(1).findViewById(R.id.tv_free).getVisibility());
        click(sections.getChildAt(1));
        assertEquals("http://127.0.0.1/video/c2_2_2.mp4", playing(a));
        assertEquals(View.GONE, a.findViewById(R.id.rl_bofang).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseWithoutChaptersShowsTheCoverWithNoVideo() {
        CoursesdetailsActivity a = open("13");
        // With no chapters there is no section to wait on, so the wait is on the title instead.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_title)).getText().length() > 0);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bofang).getVisibility());
        // Tapping the cover raises a no-video toast, leaves the cover up and sets no URI.
        click(a.findViewById(R.id.rl_bofang));
        assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bofang).getVisibility());
        assertNull(playing(a));
    }

    @Test
    public void fullScreenHidesTheRestAndBackLeavesItThenTheScreen() {
        CoursesdetailsActivity a = open("1");
        waitFor(() -> a.findViewById(R.id.rl_bofang).getVisibility() == View.GONE);
        click(withText(a.findViewById(R.id.media_controller), "全屏"));
        assertEquals(View.GONE, a.findViewById(R.id.rl_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_1).getVisibility());

        // The first back press only leaves full screen and is consumed; the second finishes the
        // activity.
        assertTrue(back(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_1).getVisibility());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareAsksToLogInThenOpensTheChooser() {
        CoursesdetailsActivity a = open("1");
        // Logged out, sharing raises the log-in toast and starts nothing.
        click(a.findViewById(R.id.iv_share));
        assertEquals("请登录后在操作", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));

        logIn();
        CoursesdetailsActivity b = open("1");
        click(b.findViewById(R.id.iv_share));
        // The share goes out as a chooser wrapping an intent whose text holds goumai?id=1 for the
        // course.
        Intent share = nextStarted(b);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains("goumai?id=1"));
    }
}
