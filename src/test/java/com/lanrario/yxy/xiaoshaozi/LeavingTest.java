/*
 * Puts a local relay between the app and the test server that holds back the answers to named
 * calls until the test lets them go. Each test opens a screen and waits until the expected number
 * of held calls has arrived. It then destroys the screen, releases the answers, waits until OkGo's
 * dispatcher has no calls left and idles the main looper, so late callbacks run against the
 * destroyed screen. With no assertions, a test fails only if something throws along the way.
 * stopRelay restores the per-host request limit and frees any thread still held.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.TeacherdetailsActivity;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Okio;

/** Leaving a screen while its answers are still on the way: the late answers must touch none of its released views. */
public class LeavingTest extends AppTestCase {

    /**
     * Created by holdAnswers; stopRelay calls stop on it, so every test must call holdAnswers.
     */
    private HttpServer relay;
    /**
     * Counted down once to let every held handler go on; counting down again has no effect.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Number of requests that matched a held call and are now blocked.
     */
    private final AtomicInteger held = new AtomicInteger();

    /** Sends the app through a relay that holds the answers to these calls until the screen is gone. */
    private void holdAnswers(String... calls) throws IOException {
        List<String> holding = Arrays.asList(calls);
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a blocked handler does not stop
        // other requests from being served.
        relay.setExecutor(Executors.newCachedThreadPool());
        relay.createContext("/", ex -> {
            // The form body is read in full first so it can be forwarded as it arrived.
            byte[] form = Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray();
            String path = ex.getRequestURI().getPath();
            // A path counts as held when it ends in a slash followed by one of the given call
            // names.
            if (holding.stream().anyMatch(call -> path.endsWith("/" + call))) {
                held.incrementAndGet();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Every request, held or not, is forwarded to the real test server as a form POST with
            // the same path and query, and its answer bytes go back with status 200.
            Request forward = new Request.Builder().url(server.url() + ex.getRequestURI())
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
            byte[] answer = new OkHttpClient().newCall(forward).execute().body().bytes();
            try {
                ex.sendResponseHeaders(200, answer.length);
                ex.getResponseBody().write(answer);
            } catch (IOException gone) {
                // the app cancelled this call
            }
            ex.close();
        });
        relay.start();
        // Port 0 above let the system pick a free port; the app is pointed at it here.
        System.setProperty("xiaoshaozi.server", "http://127.0.0.1:" + relay.getAddress().getPort());
    }

    /** Waits for the held calls, leaves the screen, then lets the answers come back. */
    private void leave(ActivityController<?> screen, int calls) {
        // Waiting until every call is held ensures each request was sent before the screen goes.
        waitFor(() -> held.get() == calls);
        // The screen is destroyed before the release, so every held answer arrives after its views
        // are gone.
        screen.pause().stop().destroy();
        release.countDown();
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Running plus queued calls reaching zero means every call has finished; the idle then
        // runs whatever their callbacks posted to the main thread.
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopRelay() {
        // Puts back OkHttp's default of 5 after the first test raised it to 9.
        OkGo.getInstance().getOkHttpClient().dispatcher().setMaxRequestsPerHost(5);
        // Frees handlers still blocked if a test failed before leave, so their threads can finish.
        release.countDown();
        relay.stop(0);
    }

    @Test
    public void leavingTheMainTabsBeforeTheirAnswers() throws IOException {
        logIn();
        holdAnswers("rotationChart/app/getShow", "course/app/selectHotCourse", "courseEvaluate/app/zixun",
                "course/app/selectHotCourseMp3", "courseCart/app/selectByStuId", "grade/app/list",
                "coursePlayRecord/app/my_play", "order/app/my_course", "student/student/getOne");
        // Nine held calls to one relay host would exceed the default of five per host, leaving
        // four queued and never held, so the limit is raised to nine.
        OkGo.getInstance().getOkHttpClient().dispatcher().setMaxRequestsPerHost(9);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicking through the other three tabs makes their fragments send requests, adding to the
        // home tab's.
        for (int tab : new int[] {R.id.ll_course_category, R.id.ll_my_courses, R.id.ll_personal_center}) {
            click(main.get().findViewById(tab));
        }
        leave(main, 9);
    }

    @Test
    public void leavingCoursePayDetailsBeforeItsTabsAnswer() throws IOException {
        holdAnswers("courseDetail/app/selectByCId", "courseEvaluate/app/pingfen", "courseEvaluate/app/selectByCId");
        ActivityController<CoursespaydetailsActivity> details = Robolectric.buildActivity(CoursespaydetailsActivity.class,
                new Intent(context, CoursespaydetailsActivity.class).putExtra("id", "1")).setup();
        ViewPager tabs = details.get().findViewById(R.id.vp);
        // Moving to the third page brings up the comment tab and its query, the third held call.
        waitFor(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(2);
        leave(details, 3);
    }

    @Test
    public void leavingTeacherDetailsBeforeItsCoursesAnswer() throws IOException {
        holdAnswers("course/app/selectByTeacherId");
        // Only the teacher's course list call is held, so leave waits for just that one.
        leave(Robolectric.buildActivity(TeacherdetailsActivity.class,
                new Intent(context, TeacherdetailsActivity.class).putExtra("tid", "1")).setup(), 1);
    }
}
