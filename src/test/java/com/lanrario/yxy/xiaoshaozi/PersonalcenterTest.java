/*
 * Checks the personal center tab, reached by starting the main screen with type 3. Logged out, the
 * profile block is hidden, and each entry row only shows the log-in toast and starts nothing,
 * while the log-in text opens LoginActivity. Logged in, the name and grade load from the server
 * and each row opens its own screen. The service row opens a chat link instead of a screen.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrario.yxy.xiaoshaozi.activitys.EditYourProfileActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.FeedbackActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.LoginActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MessageActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalcenterTest extends AppTestCase {

    private MainActivity main;

    private void openMe() {
        main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("type", 3));
    }

    private void assertOpens(int id, Class<? extends Activity> screen) {
        click(main.findViewById(id));
        // Compares only the class name of the component started next, not its extras.
        assertEquals(screen.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutAsksToLogIn() {
        openMe();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_false).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_login_true).getVisibility());
        for (int id : new int[] {R.id.rl_message, R.id.rl_service, R.id.rl_feedback, R.id.rl_set}) {
            // Resets toasts before each click so a toast from the previous row cannot satisfy this
            // check.
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(main));
        }
        assertOpens(R.id.tv_login_false, LoginActivity.class);
    }

    @Test
    public void loggedInShowsTheProfileAndOpensEachScreen() {
        logIn();
        openMe();
        // Waits until the name from the server is shown before checking the other fields, which
        // load with it.
        waitFor(() -> "小明".equals(text(main.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("七年级", text(main.getWindow().getDecorView(), R.id.tv_class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login_true).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_false).getVisibility());

        assertOpens(R.id.rl_message, MessageActivity.class);
        assertOpens(R.id.rl_feedback, FeedbackActivity.class);
        assertOpens(R.id.rl_set, SettingActivity.class);
        assertOpens(R.id.iv_editor, EditYourProfileActivity.class);

        click(main.findViewById(R.id.rl_service));
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = nextStarted(main)) != null);
        assertEquals(Intent.ACTION_VIEW, chat[0].getAction());
        // The failure message prints the link. The uin must be followed by another query
        // parameter.
        assertTrue(chat[0].getDataString(), chat[0].getDataString().contains("uin=123456789&"));
    }
}
