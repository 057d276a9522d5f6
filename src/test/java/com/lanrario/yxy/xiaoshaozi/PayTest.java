/*
 * Covers paying for courses in two ways: ticking rows on the cart screen and checking out, or
 * buying one course straight from its details screen. The cart is first filled through server
 * posts. The pay screen lists the chosen courses and their sum. A charge that is not approved
 * keeps it open with nothing recorded. An approved charge finishes the pay screen, opens the main
 * screen on the bought-courses list, and removes the paid courses from the cart. Server list calls
 * read back orders and cart contents to confirm each outcome.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.MainActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.PayActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ShopcarActivity;

import org.junit.Test;

import java.util.Arrays;

public class PayTest extends AppTestCase {

    /** Course id and price pairs. */
    private void addToCart(String... idsAndPrices) throws Exception {
        // Reads arguments in id, price pairs, so an odd count throws on the last missing price.
        for (int i = 0; i < idsAndPrices.length; i += 2) {
            post("courseCart/app/addCart", "courseId", idsAndPrices[i], "studentId", "1", "price", idsAndPrices[i + 1]);
        }
    }

    /** Opens the cart, ticks the rows given and checks out. */
    private PayActivity checkOut(int... positions) {
        ShopcarActivity cart = start(ShopcarActivity.class);
        RecyclerView list = cart.findViewById(R.id.rv_shops);
        waitFor(() -> list.getAdapter() != null);
        // Rows are ticked by their position in the cart list, in the order given.
        for (int position : positions) {
            click(row(list, position).findViewById(R.id.iv_cycle));
        }
        click(cart.findViewById(R.id.tv_over));
        // Starts the pay screen with the exact intent the cart screen launched, so its extras
        // arrive as the cart set them.
        return start(PayActivity.class, nextStarted(cart));
    }

    private RecyclerView courses(PayActivity pay) {
        RecyclerView list = pay.findViewById(R.id.rv_pay);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The course ids the server holds for student 1 under a list call. */
    private String ids(String path, String key) throws Exception {
        // Joins each row's key with a trailing comma. For example, courses 1, 2 and 3 give
        // "1,2,3,", and no rows give "".
        JSONArray rows = JSONObject.parseObject(post(path, "studentId", "1")).getJSONArray("rows");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            out.append(rows.getJSONObject(i).getString(key)).append(",");
        }
        return out.toString();
    }

    private void payAndFollowToBoughtCourses(PayActivity pay, String... titles) {
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        Intent next = nextStarted(pay);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started with type 2, and the wait below on the bought list shows that
        // this lands on bought courses.
        assertEquals(2, next.getIntExtra("type", 0));

        MainActivity main = start(MainActivity.class, next);
        RecyclerView bought = main.findViewById(R.id.rv_have_buy_courses);
        waitFor(() -> bought.getAdapter() != null);
        assertEquals(titles.length, bought.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(bought, i), R.id.tv_title));
        }
    }

    @Test
    public void showsTheCoursesAndTotalAndStaysWhenUnpaid() throws Exception {
        logIn();
        addToCart("1", "19.90", "2", "29.90", "3", "9.90");
        // Ticks cart rows 0 and 1, which are courses 1 and 2.
        PayActivity pay = checkOut(0, 1);
        RecyclerView list = courses(pay);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("￥ 19.90", "七年级语文：现代文阅读入门", "讲师：王丽"), texts(row(list, 0)));
        assertEquals("七年级语文：古诗词鉴赏", text(row(list, 1), R.id.tv_title));
        // The total is 19.90 + 29.90 = 49.80.
        assertEquals("￥ 49.80", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        // This test sets no billing approval. The charge ends with the not-completed toast, no
        // order is stored, and the cart keeps all three courses.
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付未完成");
        assertFalse(pay.isFinishing());
        assertNull(nextStarted(pay));
        assertEquals("", ids("order/app/my_course", "id"));
        assertEquals("1,2,3,", ids("courseCart/app/selectByStuId", "courseId"));
    }

    @Test
    public void paidCartCoursesShowUnderBoughtCoursesAndLeaveTheCart() throws Exception {
        server.billing = (studentId, price) -> true;
        logIn();
        addToCart("1", "19.90", "2", "29.90", "3", "9.90");
        // Rows 0 and 2 are courses 1 and 3, so only course 2 should stay in the cart.
        PayActivity pay = checkOut(0, 2);
        courses(pay);
        payAndFollowToBoughtCourses(pay, "七年级语文：文言文基础", "七年级语文：现代文阅读入门");
        assertEquals("2,", ids("courseCart/app/selectByStuId", "courseId"));
    }

    @Test
    public void buyingFromPayDetailsPaysForThatCourseOnly() throws Exception {
        server.billing = (studentId, price) -> true;
        logIn();
        // Course 8 sits in the cart without being bought, so it must remain after course 2 alone
        // is paid for.
        addToCart("2", "29.90", "8", "12.80");
        CoursespaydetailsActivity details = start(CoursespaydetailsActivity.class,
                new Intent(context, CoursespaydetailsActivity.class).putExtra("id", "2"));
        waitFor(() -> "29.90".equals(((TextView) details.findViewById(R.id.tv_price)).getText().toString()));
        click(details.findViewById(R.id.tv_buy));
        Intent next = nextStarted(details);
        // The details screen hands the course id, price and type to the next screen as string
        // extras.
        assertEquals("2", next.getStringExtra("courseId"));
        assertEquals("29.90", next.getStringExtra("price"));
        assertEquals("0", next.getStringExtra("type"));

        PayActivity pay = start(PayActivity.class, next);
        RecyclerView list = courses(pay);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("七年级语文：古诗词鉴赏", text(row(list, 0), R.id.tv_title));
        assertEquals("￥ 29.90", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        payAndFollowToBoughtCourses(pay, "七年级语文：古诗词鉴赏");
        assertEquals("8,", ids("courseCart/app/selectByStuId", "courseId"));
    }
}
