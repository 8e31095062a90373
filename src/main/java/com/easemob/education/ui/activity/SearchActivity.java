/*
 * Drives the search screen: on start it fills the history list from SearchManager, builds the tab
 * bar and asks the presenter for hot searches. It then shows either the landing view (headLayout)
 * or the results view (searchLayout). The go button, a history row or a hot-search tag each call
 * mPresenter.doSearch, and the presenter answers through showContent, whose position picks hot
 * tags (0), results (1) or a repeat search (2). Results go to initAdapter, which builds the course
 * and teacher adapters and shows the list for the tab held in index. The back button and
 * onBackPressed read headLayout's visibility to choose between returning to the landing view and
 * closing.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.MoreTeacherAdapter;
import com.easemob.education.adapter.SearchCourseAdapter;
import com.easemob.education.adapter.SearchHistoryAdapter;
import com.easemob.education.adapter.SearchTeacherAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.db.bean.SearchEntity;
import com.easemob.education.db.util.SearchManager;
import com.easemob.education.model.http.response.ResponseHotSearch;
import com.easemob.education.model.http.response.ResponseSearch;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.SearchContract;
import com.easemob.education.presenter.main.SearchPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.FlowGroupView;
import com.easemob.education.view.MeasureScrollView;
import com.easemob.education.view.TabButtomSearch;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends RootActivity<SearchPresenter> implements SearchContract.View,
        View.OnClickListener, TabButtomSearch.OnTabSearchIndexListen, MeasureScrollView.ScrollViewListener,
        FlowGroupView.OnViewReturnListen, MoreTeacherAdapter.OnAttentionListen {

    /**
     * Selected result tab, 0 for courses and 1 for teachers; written by setOnTabSearchIndexListen
     * and read by initAdapter, so results that arrive later open on the tab the user last chose.
     */
    private int index = 0;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_;
    }

    @BindView(R.id.redSearch)
    FlowGroupView redSearch;
    @BindView(R.id.re_history)
    RelativeLayout re_history;
    @BindView(R.id.xr_searchHistory)
    XRecyclerView xr_searchHistory;
    @BindView(R.id.tabButtomSearch)
    TabButtomSearch tabButtomSearch;
    @BindView(R.id.xr_searchCourse)
    RecyclerView xr_searchCourse;
    @BindView(R.id.xr_searchTeacher)
    RecyclerView xr_searchTeacher;
    @BindView(R.id.input_content)
    EditText input_content;
    @BindView(R.id.view_main)
    LinearLayout view_main;
    @BindView(R.id.scrollView)
    MeasureScrollView scrollView;
    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.redLayout)
    LinearLayout redLayout;
    @BindView(R.id.headLayout)
    LinearLayout headLayout;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.goTo).setOnClickListener(this);
        findViewById(R.id.deleteAll).setOnClickListener(this);

        scrollView.initView(this);
        redSearch.setOnViewResultListen(this);

        // Start on the landing view; back handling later tests headLayout's visibility to know
        // which view is showing.
        headLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        // Backing list for the history adapter; later refreshes clear and refill this same list
        // before notifying the adapter, rather than assigning a new one.
        searchEntities = new ArrayList<>();
        searchEntities.addAll(SearchManager.getInstance(this).getAll());
        historyAdapter = new SearchHistoryAdapter(xr_searchHistory, searchEntities, R.layout.item_search_history_);
        xr_searchHistory.setLayoutManager(new LinearLayoutManager(this));
        xr_searchHistory.setPullRefreshEnabled(Boolean.FALSE);
        xr_searchHistory.setLoadingMoreEnabled(Boolean.FALSE);
        xr_searchHistory.setAdapter(historyAdapter);

        // Hide the history header when the store holds no entries.
        if (historyAdapter.getItemCount() == 0) {
            re_history.setVisibility(View.GONE);
        } else {
            re_history.setVisibility(View.VISIBLE);
        }

        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int pos) {
                //输入框内容
                input_content.setText(historyAdapter.getItem(pos).getSearch_content());
                KeyboardUtil.hideKeyboard(SearchActivity.this);

                //开始搜索
                stateLoading();
                // Searches without writing a new history entry; only the go button inserts into
                // SearchManager.
                mPresenter.doSearch("1", "100", input_content.getText()
                        .toString());
            }
        });

        xr_searchCourse.setLayoutManager(new LinearLayoutManager(this));
        xr_searchTeacher.setLayoutManager(new LinearLayoutManager(this));

        // Tab labels come from the tabItems1 string array; the bar reports taps back through
        // setOnTabSearchIndexListen.
        tabButtomSearch.initView(TApplication.getInstance().getResources().getStringArray(R.array.tabItems1));
        tabButtomSearch.setOnTabSearchListen(this);

        // The loading state lasts until showContent is called, which switches to stateMain before
        // handling any position.
        stateLoading();
        //拉取热搜
        mPresenter.getHotSearch("1", "100");
    }

    private List<SearchEntity> searchEntities;
    private SearchHistoryAdapter historyAdapter;

    private SearchCourseAdapter searchCourseAdapter;
    private SearchTeacherAdapter searchTeacherAdapter;

    /**
     * Called by the presenter with the response JSON and a position code; stateMain runs first, so
     * a null array in case 0 or 1 just clears the loading view.
     */
    @Override
    public void showContent(JsonElement array, int position) {
        stateMain();
        switch (position) {
            case 0:
                if (array != null) {
                    ResponseHotSearch rhs = GsonParseUtils.parseJSON(array.toString(), ResponseHotSearch.class);
                    List<ResponseHotSearch.HotSearchBean> hotSearchBeanList = rhs.getRows();
                    // At most five hot searches become tags; with eight rows, only indices 0 to 4
                    // are added. The id is read from the full row list at the same index, which
                    // matches the sublist because the sublist starts at 0.
                    if (hotSearchBeanList.size() > 5) {
                        hotSearchBeanList = hotSearchBeanList.subList(0, 5);
                    }
                    for (int i = 0; i < hotSearchBeanList.size(); i++) {
                        redSearch.addTextTag(this, i, hotSearchBeanList.get(i).getSearchName(), rhs.getRows().get(i).getId());
                    }
                }
                break;
            case 1:
                if (array != null) {
                    // Switch to the results view, so the back button and onBackPressed will return
                    // to the landing view.
                    headLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    ResponseSearch rs = GsonParseUtils.parseJSON(array.toString(), ResponseSearch.class);
                    // Only the first row is used; an empty row list is replaced by a fresh
                    // RowsBean, so initAdapter always gets an object and its lists go through
                    // initAdapter's null-or-empty checks.
                    initAdapter(rs.getRows().isEmpty() ? new ResponseSearch.RowsBean() : rs.getRows().get(0));
                }
                break;
            case 2:
                // Repeats the search for the current input text and returns to the loading state
                // until the next showContent call.
                stateLoading();
                //开始搜索
                mPresenter.doSearch("1", "100", input_content.getText()
                        .toString());
                break;
        }
    }

    /**
     * Builds both the course and teacher adapters from one result row, so either tab can be shown
     * later without a new request. Only the list for the current index is made visible and checked
     * for emptiness, with stateError when it is empty. For an empty selected list the adapter
     * field is set to null, so setOnTabSearchIndexListen also shows the error state for that tab.
     */
    public void initAdapter(ResponseSearch.RowsBean rows) {
        switch (index) {
            case 0:
                xr_searchCourse.setVisibility(View.VISIBLE);
                xr_searchTeacher.setVisibility(View.GONE);
                if (rows.getSearchCourseList() == null || rows.getSearchCourseList().size() == 0) {
                    searchCourseAdapter = null;
                    xr_searchCourse.setAdapter(null);
                    stateError();
                } else {
                    searchCourseAdapter = new SearchCourseAdapter(xr_searchCourse, rows.getSearchCourseList(), R.layout.item_search_course_);
                    xr_searchCourse.setAdapter(searchCourseAdapter);
                    searchCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object o, int pos) {
                                    // Courses whose isBuy is empty, the text "null" or "0" open
                                    // the subscription screen; any other value, such as "1", opens
                                    // the course detail screen. Both screens get the course's ciId
                                    // under the key course_Id.
                                    if (TextUtils.isEmpty(searchCourseAdapter.getItem(pos).getIsBuy())
                                            || searchCourseAdapter.getItem(pos).getIsBuy().equals("null") ||
                                            "0".equals(searchCourseAdapter.getItem(pos).getIsBuy())) {
                                        Intent intent = new Intent(mContext, CourseSubscibeActivity.class);
                                        intent.putExtra("course_Id", searchCourseAdapter.getItem(pos).getCiId());
                                        mContext.startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                                        intent.putExtra("course_Id", searchCourseAdapter.getItem(pos).getCiId());
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                    );
                }


                // The teacher list is built without an emptiness check here because it is not the
                // visible tab; setOnTabSearchIndexListen checks its item count when the user
                // switches. The activity is passed as the follow listener, handled in onAttention.
                searchTeacherAdapter = new SearchTeacherAdapter(xr_searchTeacher, rows.getSearchTeacherList(), R.layout.item_search_teacher_, this);
                xr_searchTeacher.setAdapter(searchTeacherAdapter);
                searchTeacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object o, int pos) {
                        TeacherInfActivity.start(SearchActivity.this, searchTeacherAdapter.getItem(pos).getId());
                    }
                });

                break;
            case 1:
                // Mirror of the index 0 branch: the course adapter is built unchecked, with the
                // same isBuy routing, and the teacher list is the one shown and tested.
                searchCourseAdapter = new SearchCourseAdapter(xr_searchCourse, rows.getSearchCourseList(), R.layout.item_search_course_);
                xr_searchCourse.setAdapter(searchCourseAdapter);
                searchCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object o, int pos) {
                        if (TextUtils.isEmpty(searchCourseAdapter.getItem(pos).getIsBuy()) || searchCourseAdapter.getItem(pos).getIsBuy().equals("null") || "0".equals(searchCourseAdapter.getItem(pos).getIsBuy())) {
                            Intent intent = new Intent(mContext, CourseSubscibeActivity.class);
                            intent.putExtra("course_Id", searchCourseAdapter.getItem(pos).getCiId());
                            mContext.startActivity(intent);

                        } else {
                            Intent intent = new Intent(mContext, CourseDetailActivity.class);
                            intent.putExtra("course_Id", searchCourseAdapter.getItem(pos).getCiId());
                            mContext.startActivity(intent);
                        }
                    }
                });
                xr_searchCourse.setVisibility(View.GONE);
                xr_searchTeacher.setVisibility(View.VISIBLE);
                if (rows.getSearchTeacherList() == null || rows.getSearchTeacherList().size() == 0) {
                    searchTeacherAdapter = null;
                    xr_searchTeacher.setAdapter(null);
                    stateError();
                } else {
                    searchTeacherAdapter = new SearchTeacherAdapter(xr_searchTeacher, rows.getSearchTeacherList(), R.layout.item_search_teacher_, this);
                    xr_searchTeacher.setAdapter(searchTeacherAdapter);
                    searchTeacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object o, int pos) {
                            TeacherInfActivity.start(SearchActivity.this, searchTeacherAdapter.getItem(pos).getId());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the results view is up, back returns to the landing view instead of finishing; the
        // back button in onClick does the same.
        if (headLayout.getVisibility() == View.GONE) {
            headLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

            return;
        }
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.input_content:
                startActivity(new Intent(this, SearchResultActivity.class));
                break;
            case R.id.back:
                if (headLayout.getVisibility() == View.GONE) {
                    headLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.goTo:
                KeyboardUtil.hideKeyboard(this);

                // An empty input only shows a toast; nothing is stored or searched.
                if (TextUtils.isEmpty(input_content.getText()
                        .toString())) {
                    Toast.makeText(mContext, "请输入搜索内容。", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Stores the query with the current time, then reloads the whole history from
                    // the store so the list shows exactly what SearchManager now returns.
                    SearchManager.getInstance(this)
                            .insertSearch(new SearchEntity(input_content.getText()
                                    .toString(), TimeUtil.getTime(System.currentTimeMillis())));

                    //搜索历史
                    searchEntities.clear();
                    searchEntities.addAll(SearchManager.getInstance(this).getAll());
                    historyAdapter.notifyDataSetChanged();
                    // The header is shown because a query was just stored.
                    re_history.setVisibility(View.VISIBLE);
                    //开始搜索
                    stateLoading();
                    mPresenter.doSearch("1", "100", input_content.getText()
                            .toString());

                }
                // Hides the keyboard again on both paths, after either the toast or the search
                // request.
                KeyboardUtil.hideKeyboard(this);

                break;
            case R.id.deleteAll:
                // Clears the stored searches, then reloads from the store and refreshes the list
                // in the same way a new search does.
                SearchManager.getInstance(this).deletAll();//目前只写删除所有历史
                searchEntities.clear();
                searchEntities.addAll(SearchManager.getInstance(this).getAll());
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Records the chosen tab first so the next initAdapter call uses it, then clears any error
     * state and shows the matching list, or stateError when its adapter is null or has no items.
     * On the error path the list visibilities are left as they were.
     */
    @Override
    public void setOnTabSearchIndexListen(int indexPostion) {
        index = indexPostion;
        stateMain();
        switch (indexPostion) {
            case 0:
                if (searchCourseAdapter == null || searchCourseAdapter.getItemCount() == 0) {
                    stateError();
                } else {
                    xr_searchCourse.setVisibility(View.VISIBLE);
                    xr_searchTeacher.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (searchTeacherAdapter == null || searchTeacherAdapter.getItemCount() == 0) {
                    stateError();
                } else {
                    xr_searchCourse.setVisibility(View.GONE);
                    xr_searchTeacher.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Both start false, so the first scroll event always moves the tab bar; afterwards each flag
     * stops it from being moved again until the scroll crosses back to the other side.
     */
    private boolean isTabPinned, isTabUnpinned;

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Pins the tab bar once the scroll passes the hot-search and history sections plus 0.5dp.
        // With redLayout 200px, historyLayout 300px and 0.5dp being 1px at density 2, it pins at y
        // of 501 or more, moving into view_main at child index 2. At y 450 with a 120px bar, y is
        // not above 620, so the bar returns to searchLayout at index 1.
        if (y >= redLayout.getHeight() + historyLayout.getHeight() + ScreenUtils.dip2px(SearchActivity.this, 0.5f)) {
            if (!isTabPinned) {
                ((ViewGroup) tabButtomSearch.getParent()).removeView(tabButtomSearch);
                view_main.addView(tabButtomSearch, 2);
                isTabPinned = true;
                isTabUnpinned = false;
            }
        } else if (y <= redLayout.getHeight() + historyLayout.getHeight() + tabButtomSearch.getHeight()) {
            if (!isTabUnpinned) {
                ((ViewGroup) tabButtomSearch.getParent()).removeView(tabButtomSearch);
                searchLayout.addView(tabButtomSearch, 1);
                isTabUnpinned = true;
                isTabPinned = false;
            }
        }
    }

    /**
     * A tapped hot-search tag fills the input and searches its text; like history taps, it adds no
     * history entry.
     */
    @Override
    public void onViewResult(String textstring, String idstring) {
        input_content.setText(textstring);

        //开始搜索
        stateLoading();
        mPresenter.doSearch("1", "100", textstring);
    }

    /**
     * Follow requests from the teacher rows are passed to the presenter unchanged.
     */
    @Override
    public void onAttention(String studentId, String teacherId) {
        mPresenter.doAttentionTeacher(studentId, teacherId);
    }
}
