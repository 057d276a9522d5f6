/*
 * Tests registration by phone. Sending a code starts a sixty-second countdown on the send button.
 * The form then checks the code and the agreement box. Success logs the user in, stores their
 * details and opens the main screen. Before each test, a local HTTP relay is started and the app's
 * server property points at it. The relay forwards every request to the test server and records
 * the code returned by the send-message call, so tests can type the right code or a wrong one. The
 * relay is stopped after each test.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrario.yxy.xiaoshaozi.activitys.LoginActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.RegisterActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.UserAgreeActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Okio;

public class RegisterTest extends AppTestCase {

    /** The code the app was sent: a relay between the app and the stand-in server notes it. */
    private volatile String code;
    private HttpServer relay;

    @Before
    public void startRelay() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when the property is set.
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", ex -> {
            // Forwards the body as a form-encoded POST to the same path, and returns the answer
            // with status 200 whatever the server replied.
            byte[] form = Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray();
            Request forward = new Request.Builder().url(server.url() + ex.getRequestURI())
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
            String answer = new OkHttpClient().newCall(forward).execute().body().string();
            // Only the send-message answer carries the code, in its msg field. The field is
            // volatile because the relay thread writes it and the test thread reads it.
            if (ex.getRequestURI().getPath().endsWith("send-message")) {
                code = JSON.parseObject(answer).getString("msg");
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        relay.start();
        System.setProperty("xiaoshaozi.server", "http://127.0.0.1:" + relay.getAddress().getPort());
    }

    @After
    public void stopRelay() {
        relay.stop(0);
    }

    private RegisterActivity sendCode(String phone) {
        RegisterActivity activity = start(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc123");
        click(activity.findViewById(R.id.tv_send_code));
        TextView send = activity.findViewById(R.id.tv_send_code);
        // The send has taken effect once the button reads 60.
        waitFor(() -> "60".equals(send.getText().toString()));
        return activity;
    }

    private void register(RegisterActivity activity, String typed, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(typed);
        ((CheckBox) activity.findViewById(R.id.agree_cb)).setChecked(agree);
        click(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void sendsCodeCountsDownChecksCodeAndAgreementThenRegistersAndLogsIn() throws Exception {
        RegisterActivity activity = sendCode("13900000001");
        TextView send = activity.findViewById(R.id.tv_send_code);
        assertFalse(send.isClickable());
        // Advancing the main looper by one second moves the countdown to 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59", send.getText().toString());

        // Picks a value that surely differs from the real code. The wrong code is refused at once
        // with the fill-in toast, so no wait is needed.
        register(activity, "000000".equals(code) ? "111111" : "000000", true);
        assertEquals("请输入相关信息", ShadowToast.getTextOfLatestToast());
        register(activity, code, false);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getBoolean(context, "is_login"));

        // Sixty more seconds end the countdown: the button shows the retry text and is clickable
        // again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());

        register(activity, code, true);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(SPUtils.getBoolean(context, "is_login"));
        // Success stores the assigned user id, the phone and the login flag. Logging in with the
        // typed password then answers code 0.
        assertEquals("2", SPUtils.getString(context, "userId"));
        assertEquals("13900000001", SPUtils.getString(context, "mobile"));
        assertEquals(0, JSON.parseObject(post("student/app/login", "mobile", "13900000001", "password", "abc123"))
                .getIntValue("code"));
    }

    @Test
    public void takenPhoneOrAnotherPhonesCodeIsNotRegistered() {
        RegisterActivity activity = sendCode("13800000000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        // This number is already registered, so the server refuses it with the taken-phone toast.
        register(activity, code, true);
        waitForToast("该手机号已注册");

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000003");
        // The same code is then reused with a different phone and refused as wrong, so a code only
        // works with the number it was sent to.
        register(activity, code, true);
        waitForToast("验证码错误");
        assertFalse(SPUtils.getBoolean(context, "is_login"));
        assertNull(nextStarted(activity));
    }

    @Test
    public void linksToAgreementAndLogin() {
        RegisterActivity activity = start(RegisterActivity.class);
        click(activity.findViewById(R.id.tv_agreement));
        Intent next = nextStarted(activity);
        UserAgreeActivity agreement = start(UserAgreeActivity.class, next);
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.tv_title));
        // The agreement text is compared with the string resource rather than a literal.
        assertEquals(context.getString(R.string.user_agreement), text(agreement.getWindow().getDecorView(), R.id.tv_content));
        click(agreement.findViewById(R.id.iv_back));
        assertTrue(agreement.isFinishing());

        click(activity.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
