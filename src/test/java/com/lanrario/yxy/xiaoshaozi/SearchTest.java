/*
 * Drives SearchActivity through its search box, its history list and its paged results list. The
 * search helper types a query, clicks the search button and waits until the results list gets a
 * new adapter or the no-results view appears. The history helper types a filter into the same
 * field and reads back the history rows. The tests chain these calls: history is recorded by
 * earlier searches, and each results check relies on the adapter that the last search installed.
 */
package com.lanrario.yxy.xiaoshaozi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrario.yxy.xiaoshaozi.activitys.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;


public class SearchTest extends AppTestCase {

    private RecyclerView search(SearchActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_course);
        // The wait below ends only when a different adapter instance is set or ll_meishuju becomes
        // visible, so a search that refreshed the old adapter in place would leave nothing for it
        // to notice.
        RecyclerView.Adapter before = list.getAdapter();
        EditText field = activity.findViewById(R.id.et_text);
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
        // The button must already be enabled with text typed; a disabled button would make the
        // click below do nothing and the wait would run on without a new search.
        assertTrue(activity.findViewById(R.id.tv_search).isEnabled());
        click(activity.findViewById(R.id.tv_search));
        waitFor(() -> list.getAdapter() != before
                || activity.findViewById(R.id.ll_meishuju).getVisibility() == View.VISIBLE);
        return list;
    }

    private List<String> history(SearchActivity activity, String typed) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(typed);
        waitFor(() -> true);
        return texts(activity.findViewById(R.id.listView));
    }


    @Test
    public void historyIsKeptFilteredReusedAndCleared() {
        SearchActivity activity = start(SearchActivity.class);
        // Two searches in order, 语文 then 数学, so the fresh activity started next must list history
        // newest first: 数学, 语文.
        search(activity, "语文");
        search(activity, "数学");
        activity = start(SearchActivity.class);
        assertEquals(Arrays.asList("数学", "语文"), history(activity, ""));
        // Filtering by "语" keeps only the entry containing it, which shows that typing filters the
        // stored history.
        assertEquals(Collections.singletonList("语文"), history(activity, "语"));

        // Clears the filter so that position 1 is 语文 again (order 数学, 语文); clicking it must copy
        // that entry back into the search field.
        history(activity, "");
        ListView listView = activity.findViewById(R.id.listView);
        listView.performItemClick(listView.getChildAt(1), 1, listView.getItemIdAtPosition(1));
        assertEquals("语文", text(activity.findViewById(android.R.id.content), R.id.et_text));

        click(activity.findViewById(R.id.tv_clear));
        assertEquals("", text(activity.findViewById(android.R.id.content), R.id.et_text));
        assertEquals(Collections.emptyList(), history(activity, ""));
        // A newly started activity also shows no history, so clearing removes the stored history
        // and not just the rows on screen.
        assertEquals(Collections.emptyList(), history(start(SearchActivity.class), ""));
    }

    @Test
    public void emptyQueryIsRefusedAndANewSearchReplacesTheResults() {
        SearchActivity activity = start(SearchActivity.class);
        // Clicking search with an empty field must toast, keep the results container hidden and
        // record nothing in the history.
        click(activity.findViewById(R.id.tv_search));
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.smart).getVisibility());
        assertEquals(Collections.emptyList(), history(activity, ""));

        RecyclerView list = search(activity, "语文");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smart).getVisibility());
        list = search(activity, "数学");
        // The second search replaces the first one's rows: 数学 matches two courses, the first
        // titled 数学口诀精讲 with id 14.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("数学口诀精讲", text(row(list, 0), R.id.tv_title));
        assertEquals("14", tapOpens(activity, list, 0));

        // A query matching nothing shows the placeholder and hides the list; list is still the
        // rv_course view returned earlier.
        search(activity, "没有这门课");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_meishuju).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void resultsArePagedByTenUpToTheLastMatch() {
        SearchActivity activity = start(SearchActivity.class);
        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        // 数学 has only 2 matches, fewer than a page of ten, so a pull must load nothing more.
        assertLoadsNoMore(smart, search(activity, "数学"));
        RecyclerView list = search(activity, "语文");
        // 语文 has 12 matches: the first page holds 10, and one load-more adds the last 2 (items 11
        // and 12, with ids 11 and 12). After that a further pull must load nothing.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1", tapOpens(activity, list, 0));
        layOut(list);
        pullToLoadMore(smart);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals("七年级语文：期中复习", text(row(list, 10), R.id.tv_title));
        assertEquals("11", tapOpens(activity, list, 10));
        assertEquals("12", tapOpens(activity, list, 11));

        assertLoadsNoMore(smart, list);
    }
}
