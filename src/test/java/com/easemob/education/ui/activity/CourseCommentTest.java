/*
 * Covers the comment tab of a bought course. The listed comments and teacher replies must match
 * the stub server's rows for course 3001. Posting must add an item at the top of the list and a
 * row on the server. Liking and then unliking must change one comment's supporters count both on
 * the server and in its item text. Every test starts from openComments, which reuses the
 * course-detail helper and waits until the tab header count is no longer zero.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.easemob.education.AppDriver;
import com.easemob.education.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 课程留言：陈佳怡（1002）在已买的《小学英语自然拼读》（3001）里看、发、赞留言 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentTest {

    private static Activity openComments() {
        Activity detail = CourseDetailActivityTest.openBought("1002", "小学英语自然拼读");
        AppDriver.tap(detail.findViewById(R.id.tabButtom), "留言");
        // Waiting for the header to leave 留言(0) relies on the course already having comments on
        // the server.
        AppDriver.until("留言", () -> !AppDriver.text(detail).contains("留言(0)"));
        return detail;
    }

    /**
     * Filters the stub server's comments table to course 3001 and keeps table order; the posting
     * test treats the last element as the newest.
     */
    private static List<JsonObject> comments() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : StubServer.table("comments")) {
            if ("3001".equals(c.getAsJsonObject().get("ciId").getAsString())) {
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<View> list(Activity detail) {
        return AppDriver.items((RecyclerView) detail.findViewById(R.id.xv_message));
    }

    @Test
    public void commentsOfTheCourseAreListedWithReplies() {
        Activity detail = openComments();
        int total = comments().size();
        // The header shows the server-side count as 留言(N); for example, 4 stored rows must read
        // 留言(4).
        assertTrue(AppDriver.text(detail), AppDriver.text(detail).contains("留言(" + total + ")"));
        String shown = "";
        for (View item : list(detail)) {
            shown += AppDriver.text(item) + "\n";
        }
        // The list must hold exactly one item per stored comment of this course.
        assertEquals(total, list(detail).size());
        assertTrue(shown, shown.contains("王小明 | ") && shown.contains("长元音和短元音总是分不清，有什么好办法吗？"));
        assertTrue(shown, shown.contains("老师回复： | 可以先听绘本里的例词，多跟读几遍，下节课会专门练习。"));
        assertTrue(shown, shown.contains("老师讲得很清楚，孩子每天都在家里练发音。"));
    }

    @Test
    public void postedCommentShowsAtOnceAndIsKept() {
        Activity detail = openComments();
        int before = comments().size();
        EditText input = (EditText) detail.findViewById(R.id.leaveMsg);

        // 空留言不发
        AppDriver.click(detail, R.id.send);
        assertEquals("请输入留言内容", AppDriver.toast());

        // The nanoTime suffix makes the text unique, so it cannot match a comment that already
        // exists.
        String text = "第二课的作业在哪里看？" + System.nanoTime();
        input.setText(text);
        AppDriver.click(detail, R.id.send);
        // The text is read right after the click with no wait, so the new comment must show at the
        // top at once.
        String first = AppDriver.text(list(detail).get(0));
        assertTrue(first, first.startsWith("陈佳怡 | ") && first.contains(text));
        // The input clearing is taken as the sign that the server stored the comment.
        AppDriver.until("留言已保存", () -> input.getText().length() == 0);
        List<JsonObject> after = comments();
        assertEquals(before + 1, after.size());
        JsonObject kept = after.get(after.size() - 1);
        assertEquals(text, kept.get("content").getAsString());
        assertEquals("1002", kept.get("uiId").getAsString());
        assertTrue(AppDriver.text(detail), AppDriver.text(detail).contains("留言(" + (before + 1) + ")"));
    }

    @Test
    public void likeThenUnlikeAComment() {
        Activity detail = openComments();
        View item = null;
        // Keeps the last item whose text matches; if none matches, item stays null and the
        // findViewById call below throws.
        for (View v : list(detail)) {
            if (AppDriver.text(v).contains("长元音和短元音总是分不清")) {
                item = v;
            }
        }
        // The server-side like count of comment 7002 is the size of its supporters array, or -1 if
        // that comment is absent.
        int likes = supporters("7002");
        View like = item.findViewById(R.id.messageSupport);
        like.performClick();
        AppDriver.until("点赞", () -> supporters("7002") == likes + 1);
        // The count appears between " | " separators in the item text; for example, 3 likes before
        // the tap must read " | 4 | " after it.
        assertTrue(AppDriver.text(item), AppDriver.text(item).contains(" | " + (likes + 1) + " | "));
        like.performClick();
        AppDriver.until("取消点赞", () -> supporters("7002") == likes);
        assertTrue(AppDriver.text(item), AppDriver.text(item).contains(" | " + likes + " | "));
    }

    private static int supporters(String id) {
        for (JsonObject c : comments()) {
            if (id.equals(c.get("id").getAsString())) {
                return c.getAsJsonArray("supporters").size();
            }
        }
        return -1;
    }
}
