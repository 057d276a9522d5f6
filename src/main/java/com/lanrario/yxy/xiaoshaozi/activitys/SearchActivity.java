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
import com.lzy.okgo.request.PostRequest;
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
    private CourseallAdapter courseallAdapter;
    private SQLiteDatabase db;

    @BindView(R.id.et_text)
    EditText etText;
    private boolean isMore;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.ll_meishuju)
    LinearLayout llMeishuju;
    private JSONArray row;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    private String search;

    @BindView(R.id.sl_all)
    ScrollView slAll;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private String tempName;

    @BindView(R.id.tv_clear)
    TextView tvClear;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private int page = 1;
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
        this.slAll.setVisibility(View.VISIBLE);
        this.smart.setVisibility(View.GONE);
        queryData("");
        this.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                String name = SearchActivity.this.etText.getText().toString();
                SearchActivity.this.tempName = name;
                SearchActivity.this.tvSearch.setEnabled(true);
                if (!SearchActivity.this.tempName.equals("")) {
                    SearchActivity.this.ivCancel.setVisibility(View.VISIBLE);
                }
                SearchActivity searchActivity = SearchActivity.this;
                searchActivity.queryData(searchActivity.tempName);
            }
        });
    }

    private void courses() {
                ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("http://203.0.113.1:8080/xiaoshaozi/course/app/selectByMoreCourse").params("pageNum", this.page + "", new boolean[0])).params("pageSize", "10", new boolean[0])).params("str", this.search, new boolean[0])).tag(this).execute(new StringCallback() {
                    @Override
        public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            int code = (int) jsonObject.get("code");
                            if (code == 0) {
                                SearchActivity.this.row = (JSONArray) jsonObject.get("rows");
                                if (!SearchActivity.this.isMore) {
                                    SearchActivity.this.rows.clear();
                                }
                                for (int i = 0; i < SearchActivity.this.row.size(); i++) {
                                    SearchActivity.this.rows.add(SearchActivity.this.row.get(i));
                                }
                                if (SearchActivity.this.isMore) {
                                    SearchActivity.this.courseallAdapter.add(SearchActivity.this.row);
                                    SearchActivity.this.smart.finishLoadMore(2000);
                                } else if (SearchActivity.this.row.size() == 0) {
                                    SearchActivity.this.llMeishuju.setVisibility(View.VISIBLE);
                                    SearchActivity.this.rvCourse.setVisibility(View.GONE);
                                } else {
                                    SearchActivity.this.llMeishuju.setVisibility(View.GONE);
                                    SearchActivity.this.rvCourse.setVisibility(View.VISIBLE);
                                    SearchActivity.this.isSuccess();
                                }
                            }
                        }
        }

        @Override
        public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(SearchActivity.this.mActivity, "请求失败");
            }
        });
    }

    private void isSuccess() {
        this.courseallAdapter = new CourseallAdapter(this, this.row);
        this.courseallAdapter.setOnItemClickListener(new CourseallAdapter.onItemListener() {
            @Override
            public void onItemClick(int i) {
                String id = (String) ((Map) SearchActivity.this.rows.get(i)).get("id");
                Intent intent = new Intent(SearchActivity.this.mActivity, CoursespaydetailsActivity.class);
                intent.putExtra("id", id);
                SearchActivity.this.startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.rvCourse.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvCourse.setAdapter(this.courseallAdapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_clear:
                deleteData();
                queryData("");
                this.etText.setText("");
                this.ivCancel.setVisibility(View.GONE);
                return;
            case R.id.tv_search:
                if (this.etText.getText().toString().equals("")) {
                    this.tvSearch.setEnabled(false);
                    ToastUtils.showToast(this.mActivity, "搜索不能为空");
                } else {
                    this.tvSearch.setEnabled(true);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                    if (!hasData(this.etText.getText().toString().trim())) {
                        insertData(this.etText.getText().toString().trim());
                        queryData("");
                    }
                    this.search = this.etText.getText().toString();
                    this.slAll.setVisibility(View.GONE);
                    this.smart.setVisibility(View.VISIBLE);
                    this.page = 1;
                    this.isMore = false;
                    this.smart.setNoMoreData(false);
                    courses();
                    this.smart.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            SearchActivity.this.page = 1;
                            SearchActivity.this.isMore = false;
                            SearchActivity.this.courses();
                            SearchActivity.this.smart.finishRefresh(2000);
                            SearchActivity.this.smart.setNoMoreData(false);
                        }
                    });
                    this.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {
                            // a page shorter than the page size means there is nothing more to load
                            if (SearchActivity.this.row == null || SearchActivity.this.row.size() < 10) {
                                SearchActivity.this.smart.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            SearchActivity.this.page++;
                            SearchActivity.this.isMore = true;
                            SearchActivity.this.courses();
                            SearchActivity.this.smart.finishLoadMore(2000);
                        }
                    });
                    return;
                }
                return;
            case R.id.iv_cancel:
                this.etText.setText("");
                this.ivCancel.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    private void insertData(String tempName) {
        this.db = this.helper.getWritableDatabase();
        this.db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        this.db.close();
    }

    private void queryData(String tempName) {
        Cursor cursor = this.helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        if (this.listView.getAdapter() != null) {
            ((SimpleCursorAdapter) this.listView.getAdapter()).changeCursor(null);
        }
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, 2);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                String name = textView.getText().toString();
                SearchActivity.this.etText.setText(name);
            }
        });
        adapter.notifyDataSetChanged();
    }

    private boolean hasData(String tempName) {
        Cursor cursor = this.helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    private void deleteData() {
        this.db = this.helper.getWritableDatabase();
        this.db.execSQL("delete from records");
        this.db.close();
    }
}
