/*
 * Checks the shopping cart screen against the server's cart for student 1. openCart logs in, adds
 * courses 1, 2 and 3 to that cart through server calls, then opens ShopcarActivity and fills the
 * controller, cart and list fields. Each test must call it first. The tests tick row circles or
 * the bar's select-all circle, then check the count, the total, the labels, the checkout Intent,
 * and, through serverCart, which rows the server still holds.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanrario.yxy.xiaoshaozi.activitys.PayActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ShopcarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ShopcarTest extends AppTestCase {

    /**
     * Kept so that a test can replay the lifecycle of coming back from the pay screen.
     */
    private ActivityController<ShopcarActivity> controller;
    private ShopcarActivity cart;
    private RecyclerView list;

    private void openCart() throws Exception {
        logIn();
        // Shop.addCart reads only studentId and courseId, so the prices shown in the rows come
        // from the course data, not from the price posted here.
        post("courseCart/app/addCart", "courseId", "1", "studentId", "1", "price", "19.90");
        post("courseCart/app/addCart", "courseId", "2", "studentId", "1", "price", "29.90");
        post("courseCart/app/addCart", "courseId", "3", "studentId", "1", "price", "9.90");
        controller = Robolectric.buildActivity(ShopcarActivity.class).setup();
        cart = controller.get();
        list = cart.findViewById(R.id.rv_shops);
        // Every later row() call needs the rows that the cart answer binds, so the test waits for
        // the adapter before going on.
        waitFor(() -> list.getAdapter() != null);
    }

    private void tick(int position) {
        click(row(list, position).findViewById(R.id.iv_cycle));
    }

    /** The bottom bar's select-all circle (each row has one with the same id). */
    private View selectAll() {
        // Searching the whole activity for iv_cycle could return a row's circle first, so the
        // lookup starts from the parent of tv_select_over, which limits it to the bottom bar.
        return ((View) cart.findViewById(R.id.tv_select_over).getParent()).findViewById(R.id.iv_cycle);
    }

    private int icon(View view) {
        // Compares the resource id that the drawable was created from, so a check tells
        // R.mipmap.cycle from R.mipmap.uncicle without comparing pixels.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private String shown(int id) {
        return text(cart.getWindow().getDecorView(), id);
    }

    /** The course ids left in student 1's cart, as the server answers. */
    private String serverCart() throws Exception {
        // Joins the courseId of each remaining row with a trailing comma: "2," for one row and ""
        // for an empty cart.
        JSONArray rows = JSONObject.parseObject(post("courseCart/app/selectByStuId", "studentId", "1")).getJSONArray("rows");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            ids.append(rows.getJSONObject(i).getString("courseId")).append(",");
        }
        return ids.toString();
    }

    @Test
    public void listsTheCartAndChecksOutTheSelection() throws Exception {
        openCart();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("七年级语文：现代文阅读入门", "￥ 19.90"), texts(row(list, 0)));
        assertEquals(Arrays.asList("七年级语文：文言文基础", "￥ 9.90"), texts(row(list, 2)));

        // With nothing ticked, checkout must only toast and must start no activity.
        click(cart.findViewById(R.id.tv_over));
        assertEquals("您还未选择", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(cart));

        tick(0);
        tick(2);
        assertEquals(R.mipmap.cycle, icon(row(list, 0).findViewById(R.id.iv_cycle)));
        assertEquals(R.mipmap.uncicle, icon(row(list, 1).findViewById(R.id.iv_cycle)));
        assertEquals("共 2 项", shown(R.id.tv_num));
        // Rows 0 and 2 are ticked, so the total is 19.90 + 9.90 = 29.80.
        assertEquals("29.80", shown(R.id.price));

        click(cart.findViewById(R.id.tv_over));
        Intent next = nextStarted(cart);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // Both extras carry the ticked course ids in row order, each followed by a comma.
        assertEquals("1,3,", next.getStringExtra("id"));
        assertEquals("1,3,", next.getStringExtra("courseId"));
        assertEquals("29.80", next.getStringExtra("price"));
        assertEquals("1", next.getStringExtra("type"));

        // back from the pay screen without paying: the reloaded rows and the bar start with nothing selected
        RecyclerView.Adapter before = list.getAdapter();
        // Stands in for returning from PayActivity; the activity must reload the cart, which shows
        // up as a new adapter, and must reset the selection.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(Arrays.asList("全选", "共 0 项", "0"),
                Arrays.asList(shown(R.id.tv_select_over), shown(R.id.tv_num), shown(R.id.price)));
        // Clears the earlier toast so that the next assertion can pass only on a toast raised
        // again.
        ShadowToast.reset();
        click(cart.findViewById(R.id.tv_over));
        assertEquals("您还未选择", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(cart));
        tick(1);
        // Only row 1 (course 2) is ticked, so the total is 29.90 and select-all keeps its 全选
        // label.
        assertEquals(Arrays.asList("全选", "共 1 项", "29.90"),
                Arrays.asList(shown(R.id.tv_select_over), shown(R.id.tv_num), shown(R.id.price)));
    }

    @Test
    public void totalAndCountFollowTheSelection() throws Exception {
        openCart();
        tick(0);
        assertEquals("19.90", shown(R.id.price));
        assertEquals("共 1 项", shown(R.id.tv_num));
        tick(1);
        // Rows 0 and 1 give 19.90 + 29.90 = 49.80; unticking row 1 brings the total back to 19.90.
        assertEquals("49.80", shown(R.id.price));
        assertEquals("共 2 项", shown(R.id.tv_num));
        tick(1);
        assertEquals("19.90", shown(R.id.price));

        click(selectAll());
        // Select-all ticks every row: 19.90 + 29.90 + 9.90 = 59.70, and the label switches to
        // 取消全选.
        assertEquals("59.70", shown(R.id.price));
        assertEquals("共 3 项", shown(R.id.tv_num));
        assertEquals("取消全选", shown(R.id.tv_select_over));
        assertEquals(R.mipmap.cycle, icon(selectAll()));
        assertEquals(R.mipmap.cycle, icon(row(list, 1).findViewById(R.id.iv_cycle)));

        // Unticking one row drops the total to 49.80 and resets the label; ticking that row again
        // restores 取消全选 without the select-all circle being pressed.
        tick(2);
        assertEquals("49.80", shown(R.id.price));
        assertEquals("全选", shown(R.id.tv_select_over));
        tick(2);
        assertEquals("取消全选", shown(R.id.tv_select_over));

        click(selectAll());
        // Deselecting all shows the total as "0", not "0.00".
        assertEquals("0", shown(R.id.price));
        assertEquals("共 0 项", shown(R.id.tv_num));
        assertEquals("全选", shown(R.id.tv_select_over));
        assertEquals(R.mipmap.uncicle, icon(selectAll()));
        assertEquals(R.mipmap.uncicle, icon(row(list, 0).findViewById(R.id.iv_cycle)));
    }

    @Test
    public void editDeletesTheSelectedRowsDownToTheEmptyPlaceholder() throws Exception {
        openCart();
        // Edit mode turns checkout into delete and hides the total.
        click(cart.findViewById(R.id.tv_editor));
        assertEquals("确认", shown(R.id.tv_editor));
        assertEquals("删除", shown(R.id.tv_over));
        assertEquals(View.GONE, cart.findViewById(R.id.price).getVisibility());

        tick(0);
        tick(2);
        // Deletes courses 1 and 3; the remaining row is course 2, the server keeps only "2,", and
        // the count restarts at zero.
        click(cart.findViewById(R.id.tv_over));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("七年级语文：古诗词鉴赏", text(row(list, 0), R.id.tv_title));
        assertEquals("2,", serverCart());
        assertEquals("共 0 项", shown(R.id.tv_num));

        // Selecting all and deleting the last row must empty the server's cart and show the
        // placeholder in place of the list.
        click(selectAll());
        click(cart.findViewById(R.id.tv_over));
        waitFor(() -> cart.findViewById(R.id.ll_meishuju).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("", serverCart());
    }
}
