/*
 * Course search screen with a local search history. The history lives in a SQLite "records" table;
 * queryData() refills MyListView with matching names, newest first, on every text change. Tapping
 * search stores a new term, swaps the history scroll view for the refresh layout, and courses()
 * fetches pages of 10 results. The fields page, isMore, row (latest page) and rows (every loaded
 * item) are shared between the refresh and load-more listeners and the request callback. The first
 * page builds a new adapter in isSuccess(), and later pages are appended to it.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.CourseallAdapter;
import com.lanrario.yxy.xiaoshaozi.utils.MyListView;
import com.lanrario.yxy.xiaoshaozi.utils.RecordSQLiteOpenHelper;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;

import java.util.Map;

public class SearchActivity extends BaseActivity {
    /**
     * Built by isSuccess() for each non-empty first page; load-more appends to it, so it must
     * exist before isMore is true.
     */
    private CourseallAdapter courseallAdapter;
    private SQLiteDatabase db;

    @BindView(R.id.et_text)
    EditText etText;
    /**
     * False for a first-page load, which replaces results; true for a load-more, which appends
     * them.
     */
    private boolean isMore;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    /**
     * The most recent page from the server; load-more checks its size to decide whether another
     * page exists.
     */
    private JSONArray row;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    /**
     * Term used by courses(); it is set on each search tap, and refresh or load-more keep reusing
     * it.
     */
    private String search;

    @BindView(R.id.sl_all)
    ScrollView slAll;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Current input text; each change filters the history list with it.
     */
    private String tempName;

    @BindView(R.id.tv_clear)
    TextView tvClear;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Created with this activity as context when the instance is constructed; every history read
     * and write goes through it.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private int page = 1;
    /**
     * All items loaded so far, in load order; item clicks index into it to find the course id.
     */
    private JSONArray rows = new JSONArray();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        // The screen opens on the history view, and the result list is hidden until a search runs.
        slAll.setVisibility(View.VISIBLE);
        smart.setVisibility(View.GONE);
        // An empty term matches every record, because the pattern becomes "%%".
        queryData("");
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tempName = etText.getText().toString();
                // Re-enables search, which an empty search tap disables.
                tvSearch.setEnabled(true);
                // The cancel icon is only shown here; the clear and cancel taps hide it again.
                if (!tempName.equals("")) {
                    ivCancel.setVisibility(View.VISIBLE);
                }
                queryData(tempName);
            }
        });
    }

    private void courses() {
        // Posts the page number, a fixed page size of 10 and the search term.
        OkGo.<String>post("http://203.0.113.1:8080/xiaoshaozi/course/app/selectByMoreCourse").params("pageNum", page + "").params("pageSize", "10").params("str", search).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // The cast unboxes "code", so a reply without an integer code throws here.
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        row = (JSONArray) jsonObject.get("rows");
                        if (!isMore) {
                            // A first-page load discards earlier results before copying in the new
                            // page.
                            rows.clear();
                        }
                        for (int i = 0; i < row.size(); i++) {
                            rows.add(row.get(i));
                        }
                        if (isMore) {
                            // Example: page 1 returns 10 items and page 2 returns 4, so rows holds
                            // 14 and the next load-more sees 4 < 10 and stops.
                            courseallAdapter.add(row);
                            smart.finishLoadMore(2000);
                        } else if (row.size() == 0) {
                            llMeishuju.setVisibility(View.VISIBLE);
                            rvCourse.setVisibility(View.GONE);
                        } else {
                            llMeishuju.setVisibility(View.GONE);
                            rvCourse.setVisibility(View.VISIBLE);
                            // A non-empty first page builds a fresh adapter, replacing one left
                            // from an earlier search.
                            isSuccess();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mActivity, "请求失败");
            }
        });
    }

    private void isSuccess() {
        // The adapter starts with the first page only; later pages come through add().
        courseallAdapter = new CourseallAdapter(this, row);
        courseallAdapter.setOnItemClickListener(new CourseallAdapter.onItemListener() {
            @Override
            public void onItemClick(int i) {
                // The id is looked up in rows by click position and cast to String, so a
                // non-string id throws.
                String id = (String) ((Map) rows.get(i)).get("id");
                Intent intent = new Intent(mActivity, CoursespaydetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCourse.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourse.setAdapter(courseallAdapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_clear:
                // Deletes all history, reloads the now empty list, then clears the input.
                deleteData();
                queryData("");
                etText.setText("");
                ivCancel.setVisibility(View.GONE);
                return;
            case R.id.tv_search:
                // This check uses the untrimmed text, while the history below stores the trimmed
                // text.
                if (etText.getText().toString().equals("")) {
                    tvSearch.setEnabled(false);
                    ToastUtils.showToast(mActivity, "搜索不能为空");
                } else {
                    tvSearch.setEnabled(true);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An exact-name lookup keeps the same term from being stored twice.
                    if (!hasData(etText.getText().toString().trim())) {
                        insertData(etText.getText().toString().trim());
                        queryData("");
                    }
                    search = etText.getText().toString();
                    slAll.setVisibility(View.GONE);
                    smart.setVisibility(View.VISIBLE);
                    // Each new search restarts at page 1 in replace mode and clears the
                    // no-more-data state.
                    page = 1;
                    isMore = false;
                    smart.setNoMoreData(false);
                    courses();
                    // Registered on every search tap; the listener reads the shared fields, so it
                    // always uses the latest term.
                    smart.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            page = 1;
                            isMore = false;
                            courses();
                            smart.finishRefresh(2000);
                            smart.setNoMoreData(false);
                        }
                    });
                    smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {
                            // a page shorter than the page size means there is nothing more to load
                            if (row == null || row.size() < 10) {
                                smart.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            // Moves to the next page in append mode before fetching.
                            page++;
                            isMore = true;
                            courses();
                            smart.finishLoadMore(2000);
                        }
                    });
                    return;
                }
                return;
            case R.id.iv_cancel:
                // Clearing the text fires afterTextChanged, which re-enables search and reloads
                // the full history.
                etText.setText("");
                ivCancel.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The name is passed as a bound argument rather than joined into the SQL text.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    private void queryData(String tempName) {
        // The term is wrapped in % for a substring match, ordered by descending id so the newest
        // entries come first; the _id alias is the column name the cursor adapter needs.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        if (listView.getAdapter() != null) {
            ((SimpleCursorAdapter) listView.getAdapter()).changeCursor(null);
        }
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        // Tapping a history entry puts it in the input, and the text watcher then filters the list
        // by it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                String name = textView.getText().toString();
                etText.setText(name);
            }
        });
        adapter.notifyDataSetChanged();
    }

    private boolean hasData(String tempName) {
        // Exact match, so "java" and "Java" count as different entries.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every history row; there is no per-entry delete.
        db.execSQL("delete from records");
        db.close();
    }
}
