/*
 * Checks the login, register link, feedback and logout screens end to end. Each test starts a
 * screen, types into its fields and clicks. It then reads the toasts, the stored preferences and
 * the next started activity. Checks that need no network read the latest toast right away, while
 * checks that wait on the server use waitForToast.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanrario.yxy.xiaoshaozi.activitys.FeedbackActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.LoginActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.RegisterActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.SettingActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {

    /**
     * Replaces the text of the EditText with this id, as typing would.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void assertMainOnMeTab(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A missing type extra reads as 0, so this fails unless the intent carries type 3.
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void logInRefusesEmptyAndWrongThenStoresTheStudent() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_phone, "13800000000");
        // Only the phone has been filled, so the warning appears at once without a server call,
        // and reading the latest toast needs no wait.
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_password, "654321");
        click(activity.findViewById(R.id.btn_login));
        // A wrong password must leave the student logged out and the screen open.
        waitForToast("手机号或密码错误");
        assertFalse(SPUtils.getBoolean(context, "is_login"));
        assertFalse(activity.isFinishing());

        // The test expects the server to accept this phone with this password as user 1, and the
        // app to save the phone, password and id.
        type(activity, R.id.et_password, "123456");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("登录成功");
        assertTrue(SPUtils.getBoolean(context, "is_login"));
        assertEquals("1", SPUtils.getString(context, "userId"));
        assertEquals("13800000000", SPUtils.getString(context, "mobile"));
        assertEquals("123456", SPUtils.getString(context, "password"));
        assertMainOnMeTab(nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInLinksToRegister() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() {
        // Seeds the login preferences directly instead of going through the login screen.
        logIn();
        FeedbackActivity activity = start(FeedbackActivity.class);
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_content, "希望多一些数学课程");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("反馈成功");
        assertTrue(activity.isFinishing());
        // Exactly two toasts are expected, the empty-text warning and the success, so no other
        // message was shown.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void logOutForgetsTheStudent() {
        logIn();
        SettingActivity activity = start(SettingActivity.class);
        // Logout is expected to clear the stored login state, toast, open MainActivity with type 3
        // and close settings.
        click(activity.findViewById(R.id.tv_logout));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getBoolean(context, "is_login"));
        assertEquals("", SPUtils.getString(context, "userId"));
        assertMainOnMeTab(nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
