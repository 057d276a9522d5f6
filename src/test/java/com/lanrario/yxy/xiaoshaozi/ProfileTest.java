/*
 * Tests the edit-profile screen. It loads the student's name and grade, saves a changed name after
 * rejecting an empty one, and picks a grade from a list. A getOne post reads the stored record
 * back to confirm each save.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrario.yxy.xiaoshaozi.activitys.EditYourProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProfileTest extends AppTestCase {

    private String shown(EditYourProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndSavesTheNameRefusingAnEmptyOne() throws Exception {
        logIn();
        EditYourProfileActivity activity = start(EditYourProfileActivity.class);
        waitFor(() -> shown(activity, R.id.et_name).equals("小明"));
        assertEquals("七年级", shown(activity, R.id.tv_grade));

        EditText name = activity.findViewById(R.id.et_name);
        // A name of only spaces must count as empty, so the save check has to look past
        // whitespace.
        name.setText("  ");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        name.setText("小红");
        click(activity.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        assertTrue(post("student/student/getOne", "id", "1").contains("\"username\":\"小红\""));
    }

    @Test
    public void picksAGradeFromTheListAndShowsIt() throws Exception {
        logIn();
        // Uses a controller so the intent the screen starts next can be delivered to this same
        // instance with newIntent.
        ActivityController<EditYourProfileActivity> controller =
                Robolectric.buildActivity(EditYourProfileActivity.class).setup();
        EditYourProfileActivity activity = controller.get();
        waitFor(() -> shown(activity, R.id.tv_grade).equals("七年级"));

        click(activity.findViewById(R.id.tv_grade));
        RecyclerView grades = activity.findViewById(R.id.rv_grade);
        waitFor(() -> grades.getVisibility() == View.VISIBLE);
        // The grade list offers three grades in this order.
        assertEquals(Arrays.asList("七年级", "八年级", "九年级"), texts(layOut(grades)));

        click(row(grades, 1).findViewById(R.id.ll_all));
        waitForToast("修改成功");
        assertTrue(post("student/student/getOne", "id", "1").contains("\"grade\":\"八年级\""));
        Intent next = nextStarted(activity);
        // After a grade is saved, the screen starts itself again.
        assertEquals(EditYourProfileActivity.class.getName(), next.getComponent().getClassName());

        controller.newIntent(next);
        waitFor(() -> shown(activity, R.id.tv_grade).equals("八年级"));
        // Delivering that intent to the live instance must show the new grade and hide the list
        // again.
        assertEquals(View.GONE, grades.getVisibility());
    }
}
