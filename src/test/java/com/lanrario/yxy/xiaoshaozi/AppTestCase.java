/*
 * Base class for Robolectric tests that drive the app's screens against a local HTTP server
 * started fresh for each test. startServer points the app at that server through the
 * xiaoshaozi.server system property before any activity starts, and stopServer drains the main
 * looper and then stops the server. Helpers start activities, click views, pull
 * SmartRefreshLayouts and lay out RecyclerViews. waitFor keeps running the main looper so that
 * answers arriving on OkHttp's threads get delivered. post and newStudent call the server
 * directly, bypassing the app.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

/**
 * Every test runs the app against a fresh stand-in server on this machine, through the app's server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        // Set before any activity starts, so the app's first request already goes to this test's
        // server.
        System.setProperty("xiaoshaozi.server", server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // re-arms ButterKnife's debounced clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is drained before stopping, so no posted work from this test runs against a
        // stopped server.
        server.stop();
    }

    /**
     * Writes the same preferences a successful login leaves, with user id 1, without touching the
     * network or the login screen.
     */
    protected void logIn() {
        SPUtils.putString(context, "userId", "1");
        SPUtils.putBoolean(context, "is_login", true);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views are laid out and its initial requests are sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (answers come back from OkHttp's threads). */
    protected void waitFor(Callable<Boolean> condition) {
        // Gives up after 10 seconds. Each round runs the main looper and then sleeps 20 ms so that
        // OkHttp's threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions, including any thrown by the condition, are rethrown as AssertionError so
            // the test fails. The timeout assertion is an Error and passes through unwrapped.
            throw new AssertionError(e);
        }
        // One last drain runs whatever the callback that satisfied the condition posted
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(final String text) {
        // Compares against the latest toast only, so an earlier toast with the same text would
        // also satisfy it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void click(View view) {
        // performClick returns true only when a click listener is attached, so this also asserts
        // that the view reacts to clicks.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the delayed finishRefresh / finishLoadMore run. */
    protected void settle() {
        // Advances the main looper by three seconds of virtual time, enough for the delayed
        // refresh callbacks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    protected void pull(SmartRefreshLayout smart, int distance) {
        long t = SystemClock.uptimeMillis();
        // Down at (10, 300), a move halfway and up at the full distance: 200 gives y 300, 400 and
        // 500, a downward drag, while -200 drags upward to 100.
        float x = 10, y = 300;
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + distance / 2, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void pullToRefresh(SmartRefreshLayout smart) {
        pull(smart, 200);
    }

    protected void pullToLoadMore(SmartRefreshLayout smart) {
        pull(smart, -200);
    }

    /** Pulls to load more and checks that nothing more is asked for: a request would reach no server and fail. */
    protected void assertLoadsNoMore(SmartRefreshLayout smart, RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        // Port 1 on the loopback address refuses connections, so any request made during the pull
        // would fail with the error toast checked below.
        System.setProperty("xiaoshaozi.server", "http://127.0.0.1:1");
        layOut(list);
        pullToLoadMore(smart);
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkGo's client has no running or queued calls, so a request started by the
        // pull has finished or failed before the checks.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        System.setProperty("xiaoshaozi.server", server.url());
        // The real server is restored before the assertions, so a failed check leaves the app
        // pointed at the right server.
        assertNotEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** Taps a course row and returns the id of the course whose pay details it opens. */
    protected String tapOpens(Activity activity, RecyclerView list, int position) {
        click(row(list, position));
        Intent next = nextStarted(activity);
        // The tap must open the pay details screen. The returned id is whatever the row put in the
        // id extra.
        assertEquals(CoursespaydetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    /** Lays out a list so that all its rows exist. */
    protected RecyclerView layOut(RecyclerView list) {
        // An exact 480 by 20000 pixel box makes the RecyclerView create and lay out every row that
        // fits in 20000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    protected View row(RecyclerView list, int position) {
        layOut(list);
        // Returns the view of a row laid out above. A row that was not laid out has no holder, so
        // this call then fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Depth-first in child order, skipping empty texts: a visible row with a title "A" and a
        // gone label "B" yields just ["A"].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Registers a student straight at the stand-in server, with the code it sends, and returns the new id. */
    protected String newStudent(String phone, String password) throws Exception {
        // The code from the send-message call, read from its msg field, is passed to register, so
        // the whole sign-up runs without the app.
        String code = JSONObject.parseObject(post("student/app/send-message", "mobile", phone)).getString("msg");
        return JSONObject.parseObject(post("student/app/register", "phone", phone, "password", password, "code", code))
                .getString("userId");
    }

    /** A call made straight to the stand-in server, to set up or check what the app stored. */
    protected String post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Reads keyValues as key and value pairs, so ("phone", "1", "code", "2") makes two form
        // fields. The list needs an even length.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/xiaoshaozi/" + path).post(form.build()).build();
        // A new client and a blocking call on the test thread, separate from the app's OkGo
        // client, so the app's call counts are not touched.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
