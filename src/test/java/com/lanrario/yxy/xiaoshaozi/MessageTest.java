/*
 * Checks the messages screen, which lists the logged-in student's comments with their replies in a
 * paged RecyclerView. It also checks the placeholder shown to a student who has none. Pages hold
 * ten rows, and a load-more after the last row has arrived must send no request.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrario.yxy.xiaoshaozi.activitys.MessageActivity;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

public class MessageTest extends AppTestCase {

    private int count(RecyclerView list) {
        // Reports zero until an adapter is attached, so waiting on a count works before the first
        // answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheStudentsCommentsAndRepliesTenAtATime() {
        logIn();
        MessageActivity activity = start(MessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_meishuju).getVisibility());
        // Row texts come in order: course title, comment, reply or the no-reply text, then time.
        assertEquals(Arrays.asList("九年级历史：世界古代史", "历史故事很有趣。", "暂无回复", "2024-12-21 20:44:00"),
                texts(row(list, 0)));
        assertEquals(Arrays.asList("七年级语文：文言文基础", "听不太懂。", "回复：建议配合课本一起学习。", "2024-10-19 20:36:00"),
                texts(row(list, 2)));

        pullToLoadMore(smart);
        waitFor(() -> count(list) == 12);
        assertEquals("回复：谢谢你的支持，继续加油！", text(row(list, 11), R.id.tv_reback));
        settle();
        pullToLoadMore(smart);
        // With all twelve rows loaded, a second pull must leave OkGo's dispatcher with no running
        // call and the count unchanged.
        assertEquals("no request for more", 0, OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        assertEquals(12, count(list));
    }

    @Test
    public void newStudentSeesThePlaceholder() throws Exception {
        // Writes the stored user id and login flag directly, so the screen asks for a student with
        // no messages.
        SPUtils.putString(context, "userId", newStudent("13900000002", "abc123"));
        SPUtils.putBoolean(context, "is_login", true);
        MessageActivity activity = start(MessageActivity.class);
        View placeholder = activity.findViewById(R.id.ll_meishuju);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_message).getVisibility());
    }
}
