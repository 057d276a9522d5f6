/*
 * Drives the main screen's four bottom tabs under Robolectric. After each click, launch extra,
 * recreation or back press, the tests check two things: which fragment is the visible one, and
 * which tab label carries the orange highlight. Two small helpers support these checks: one finds
 * the fragment that is not hidden, and the other reads a label's current text colour. Whether
 * logIn ran first matters for the my-courses tab. When logged out, tapping it leaves home showing
 * and raises a log-in toast instead.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.fragment.CoursecategoryFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.HomepagerFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.MycoursesFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.PersonalcenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * Highlight colour of the selected tab label. Unselected labels are expected to read as the
     * grey #b3b3b3.
     */
    private static final int ORANGE = Color.parseColor("#f15a24");

    /**
     * Returns the first fragment the support manager reports as not hidden, or null when every
     * attached fragment is hidden or none is attached. The assertions assume exactly one tab
     * fragment is visible at a time.
     */
    private Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Casts the found view to TextView, so the id must be a tab label and not the clickable layout
     * around it.
     */
    private int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsPageHighlighted() {
        logIn();
        MainActivity activity = start(MainActivity.class);
        assertTrue(shown(activity) instanceof HomepagerFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_home_page));
        assertEquals(Color.parseColor("#b3b3b3"), color(activity, R.id.tv_my_courses));

        click(activity.findViewById(R.id.ll_course_category));
        assertTrue(shown(activity) instanceof CoursecategoryFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_course_category));
        // Also checks that the previous tab lost its highlight, not only that the new one gained
        // it.
        assertFalse(ORANGE == color(activity, R.id.tv_home_page));

        click(activity.findViewById(R.id.ll_my_courses));
        assertTrue(shown(activity) instanceof MycoursesFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_my_courses));

        click(activity.findViewById(R.id.ll_personal_center));
        assertTrue(shown(activity) instanceof PersonalcenterFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_personal_center));
        assertFalse(ORANGE == color(activity, R.id.tv_my_courses));
    }

    @Test
    public void myCoursesAsksToLogInWhenLoggedOut() {
        MainActivity activity = start(MainActivity.class);
        click(activity.findViewById(R.id.ll_my_courses));
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof HomepagerFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_home_page));
    }

    @Test
    public void typeExtraPicksTheTab() {
        // With type 3 in the launch intent, the activity opens on personal center rather than
        // home.
        MainActivity activity = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("type", 3));
        assertTrue(shown(activity) instanceof PersonalcenterFragment);
        assertEquals(ORANGE, color(activity, R.id.tv_personal_center));
    }

    @Test
    public void afterRecreationOnlyTheChosenTabShows() {
        // Builds the activity through a controller rather than start, so the same controller can
        // call recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.ll_course_category));
        // Two fragments after the click, home and course category, means recreation left no extra
        // restored copy attached.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(activity) instanceof CoursecategoryFragment);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = start(MainActivity.class);
        // The first back press only shows the press-again toast and keeps the activity alive. The
        // second press finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
