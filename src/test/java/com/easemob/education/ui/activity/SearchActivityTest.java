/*
 * Drives the search screen, opened from the home title bar, through hot keywords, course and
 * teacher results, search history kept across reopening, and following a teacher from the results.
 * Each test first gets its activity from open. open asserts that the next activity is
 * SearchActivity. search types a word, clicks goTo, and then passes a condition that is true only
 * when no visible ProgressBar is a direct child of the content root. history reads the entries out
 * of the history list's SearchHistoryAdapter.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.adapter.SearchHistoryAdapter;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ShadeButtom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 搜索：热门搜索、按关键字搜课程和老师、搜索历史、在搜索结果里关注老师 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotKeywordAndTypedWordFindCoursesAndTeachers() {
        Activity search = open("1001");
        View hot = search.findViewById(R.id.redSearch);
        // The exact-text assertion below comes after this condition, so it compares the loaded
        // keyword row rather than an empty view.
        AppDriver.until("热门搜索", () -> AppDriver.text(hot).contains("自然拼读"));
        // 最多显示 5 个热门搜索词
        assertEquals("自然拼读 | 奥数 | 作文 | Python | 物理实验", AppDriver.text(hot));

        // Clicking the hot keyword starts the search by itself, without typing into input_content.
        AppDriver.click(hot, "物理实验");
        View courses = search.findViewById(R.id.xr_searchCourse);
        AppDriver.until("搜索结果", () -> AppDriver.text(courses).contains("初中物理实验探究"));
        // The head area is expected to be hidden once results are on screen.
        assertFalse(search.findViewById(R.id.headLayout).isShown());
        AppDriver.click(courses, "初中物理实验探究");
        // The expected screen depends on purchase: if user 1001 has bought course 3004 it is
        // CourseDetailActivity, otherwise CourseSubscibeActivity. The test therefore holds
        // whatever the server data says.
        assertEquals(AppDriver.bought("1001", "3004") ? CourseDetailActivity.class : CourseSubscibeActivity.class,
                AppDriver.next("课程").getClass());

        // 搜“李”：没有课程，老师页签里是李晓雯
        search("李", search);
        View teachers = search.findViewById(R.id.xr_searchTeacher);
        // The empty-data text appearing anywhere in the activity marks the empty course tab, so
        // the course list's text must be empty.
        AppDriver.until("搜索结果", () -> AppDriver.text(search).contains("暂无数据"));
        assertEquals("", AppDriver.text(courses));
        // Switching to the teacher tab swaps visibility: the teacher list is shown and the course
        // list is hidden.
        AppDriver.click(search.findViewById(R.id.tabButtomSearch), "老师");
        assertTrue(teachers.isShown());
        assertFalse(courses.isShown());
        assertTrue(AppDriver.text(teachers).contains("李晓雯"));
        AppDriver.click(teachers, "李晓雯");
        Activity page = AppDriver.next("讲师主页");
        assertEquals(TeacherInfActivity.class, page.getClass());
        // The teacher id reaches TeacherInfActivity as the string extra key1.
        assertEquals("2001", page.getIntent().getStringExtra("key1"));
    }

    @Test
    public void historyKeepsTheLastFiveWordsWithoutRepeatsUntilCleared() {
        Activity search = open("1002");
        // Clicking goTo with empty input gives the prompt toast and no search.
        AppDriver.click(search, R.id.goTo);
        assertEquals("请输入搜索内容。", AppDriver.toast());
        // Seven searches, with one word repeated, give five entries. The repeat moves to the end,
        // giving 奥数, 作文, 物理, 拼读. Python and then 编程 are appended, which makes six, so the oldest
        // entry, 奥数, is dropped.
        for (String word : new String[]{"拼读", "奥数", "作文", "物理", "拼读", "Python", "编程"}) {
            search(word, search);
        }
        AppDriver.until("搜索结果", () -> search.findViewById(R.id.searchLayout).isShown());
        // 返回搜索首页看历史
        AppDriver.click(search, R.id.back);
        // history first asserts the list is shown, so this also checks that back leaves the
        // results view.
        assertEquals("[作文, 物理, 拼读, Python, 编程]", history(search));
        search.finish();

        // 历史存在本机数据库里，再次打开搜索仍在，清空后没有了
        Activity again = open("1002");
        assertEquals("[作文, 物理, 拼读, Python, 编程]", history(again));
        AppDriver.click(again, R.id.deleteAll);
        assertEquals("[]", history(again));
    }

    @Test
    public void followAndUnfollowATeacherFromTheResults() {
        Activity search = open("1002");
        search("刘", search);
        AppDriver.click(search.findViewById(R.id.tabButtomSearch), "老师");
        View teachers = search.findViewById(R.id.xr_searchTeacher);
        AppDriver.until("搜索结果", () -> AppDriver.text(teachers).contains("刘洋"));
        // Two rounds: the first flips the follow state, the second flips it back. The test ends in
        // its starting state whatever the server held.
        for (int i = 0; i < 2; i++) {
            boolean followed = AppDriver.follows("1002", "2004");
            // The button is looked up again from the row each round instead of being kept between
            // rounds.
            ShadeButtom button = (ShadeButtom) AppDriver.row(teachers, "刘洋").findViewById(R.id.attentionState);
            assertEquals(followed ? "已关注" : "+关注", button.getText());
            button.performClick();
            // First the server-side follow state must change, then the button label must switch to
            // the opposite text.
            AppDriver.until("关注状态", () -> AppDriver.follows("1002", "2004") != followed);
            AppDriver.until("按钮", () -> ((ShadeButtom) AppDriver.row(teachers, "刘洋").findViewById(R.id.attentionState))
                    .getText().equals(followed ? "+关注" : "已关注"));
        }
    }

    /** 从首页右上角的搜索图标进入 */
    private static Activity open(String userId) {
        MainActivity main = AppDriver.home(userId);
        CommomTitleView title = (CommomTitleView) main.findViewById(R.id.titleView);
        title.getRightView().performClick();
        Activity search = AppDriver.next("搜索");
        assertEquals(SearchActivity.class, search.getClass());
        return search;
    }

    /** 搜索历史列表显示的各条 */
    private static String history(Activity search) {
        assertTrue(search.findViewById(R.id.xr_searchHistory).isShown());
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) ((RecyclerView) search.findViewById(R.id.xr_searchHistory)).getAdapter();
        List<String> items = new ArrayList<>();
        // Entries are collected in adapter order. List.toString gives "[a, b]", or "[]" for an
        // empty adapter.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItem(i).getSearch_content());
        }
        return items.toString();
    }

    /** 输入关键字，点“搜索” */
    private static void search(String word, Activity search) {
        ((EditText) search.findViewById(R.id.input_content)).setText(word);
        // goTo is the same button that gives the empty-input toast in the history test.
        AppDriver.click(search, R.id.goTo);
        // 等这次搜索的结果回来（加载中的圆圈消失），再做下一步
        ViewGroup content = search.findViewById(android.R.id.content);
        // Only direct children of android.R.id.content are scanned, so a ProgressBar nested deeper
        // does not hold the test back.
        AppDriver.until("搜索结果", () -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).isShown()) {
                    return false;
                }
            }
            return true;
        });
    }
}
