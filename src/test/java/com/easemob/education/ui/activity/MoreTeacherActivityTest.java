/*
 * Drives user 1002 from the home page to the full teacher list, switches the follow state of
 * teacher 2003 from that teacher's list row, then opens the teacher's page and switches it back.
 * The expected button labels are worked out from the follow state read from the stub server at the
 * start, so the test passes whichever way that state begins. Each switch is checked twice: first
 * on the server through AppDriver.follows, then on the button text. The attention helper looks up
 * the list button again on every call.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.view.ShadeButtom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 全部讲师与讲师主页：在列表和主页上关注、取消关注 */
@RunWith(RobolectricTestRunner.class)
public class MoreTeacherActivityTest {

    @Test
    public void followFromTheListThenUnfollowOnTheTeachersPage() {
        MainActivity main = AppDriver.home("1002");
        AppDriver.until("首页", () -> AppDriver.text(main).contains("名师推荐"));
        AppDriver.click(main, R.id.tv_MoreTeacher);
        Activity list = AppDriver.next("全部讲师");
        RecyclerView teachers = (RecyclerView) list.findViewById(R.id.xv_more_teacher);
        AppDriver.until("讲师列表", () -> AppDriver.text(teachers).contains("张静"));
        // The adapter count is compared with the whole teachers table rather than a fixed number,
        // so the list must show every teacher the stub server holds.
        assertEquals(StubServer.table("teachers").size(), teachers.getAdapter().getItemCount());

        // 在列表里点关注/取消关注：服务器记下，列表重新拉取后按钮随之变化
        boolean followed = AppDriver.follows("1002", "2003");
        // Worked case: if 1002 already follows 2003, the row reads 取消关注 and the click must turn it
        // into +关注; otherwise it goes the other way.
        assertEquals(followed ? "取消关注" : "+关注", attention(teachers).getText());
        attention(teachers).performClick();
        // Server first, label second: the first wait shows the click reached the server, and the
        // second shows the row was redrawn with the new state.
        AppDriver.until("关注", () -> AppDriver.follows("1002", "2003") != followed);
        AppDriver.until("列表按钮", () -> attention(teachers).getText().equals(followed ? "+关注" : "取消关注"));

        // 讲师主页：资料、标签、课程，和当前的关注状态；在这里再点一次
        AppDriver.click(teachers, "张静");
        Activity page = AppDriver.next("讲师主页");
        AppDriver.until("讲师信息", () -> AppDriver.text(page).contains("小学语文阅读与写作公开课"));
        String shown = AppDriver.text(page);
        assertTrue(shown, shown.contains("张静 | 已授287课时"));
        assertTrue(shown, shown.contains("语文 | 阅读写作"));
        assertTrue(shown, shown.contains("小学语文高级教师"));
        ShadeButtom button = (ShadeButtom) page.findViewById(R.id.attention);
        // The teacher page uses its own labels, 关注TA instead of +关注. A teacher followed at the
        // start was unfollowed from the list, so this page now shows 关注TA.
        assertEquals(followed ? "关注TA" : "取消关注", button.getText());
        AppDriver.click(page, R.id.attention);
        // This second click restores the starting state, so the pair ends on the server as it
        // began.
        AppDriver.until("取消", () -> AppDriver.follows("1002", "2003") == followed);
        AppDriver.until("主页按钮", () -> button.getText().equals(followed ? "取消关注" : "关注TA"));
    }

    /**
     * The button is looked up again on each call, so every check reads whichever view currently
     * shows that row.
     */
    private static ShadeButtom attention(View list) {
        return (ShadeButtom) AppDriver.row(list, "张静").findViewById(R.id.attention);
    }
}
