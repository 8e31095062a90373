/*
 * Opens the message screen from the title-bar icon, checks that notices are grouped by type, then
 * opens one group. The expected groups are rebuilt from the stub server's notices table. A notice
 * counts for user 1001 when its uiId is empty or equals 1001, its type joins the set of groups,
 * and the contents of type 2 notices form the learning-reminder group. A second test gives the
 * reminder screen a notice with no type, built through the app's own parsing and switchNews
 * conversion, and checks that it is still displayed.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseNews;
import com.easemob.education.model.utils.GsonParseUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 系统消息：按类别分组，点一组看这一类的全部消息 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void noticesAreGroupedByTypeAndAGroupListsItsNotices() {
        MainActivity main = AppDriver.home("1001");
        // 标题栏左边的消息图标
        ((ViewGroup) main.findViewById(R.id.titleView)).getChildAt(0).performClick();
        Activity news = AppDriver.next("我的消息");
        View groups = news.findViewById(R.id.rv_news);
        AppDriver.until("消息", () -> AppDriver.text(groups).contains("活动提醒"));
        Set<String> types = new HashSet<>();
        List<String> study = new ArrayList<>();
        for (JsonElement n : StubServer.table("notices")) {
            JsonObject o = n.getAsJsonObject();
            // Notices with an empty uiId are counted along with those addressed to 1001.
            if (o.get("uiId").getAsString().isEmpty() || "1001".equals(o.get("uiId").getAsString())) {
                types.add(o.get("type").getAsString());
                if ("2".equals(o.get("type").getAsString())) {
                    study.add(o.get("content").getAsString());
                }
            }
        }
        // 每类一行：类别名和这一类最新的一条
        assertEquals(types.size(), ((RecyclerView) groups).getAdapter().getItemCount());
        String row = AppDriver.text(AppDriver.row(groups, "学习提醒"));
        // The group row only has to contain one of the type 2 contents, because the test does not
        // work out which one is newest.
        assertTrue(row, study.stream().anyMatch(row::contains));
        AppDriver.click(groups, "学习提醒");
        Activity remind = AppDriver.next("学习提醒");
        AppDriver.run(300);
        String list = AppDriver.text(remind);
        // The joined text must start with the title bar's back label followed by the group name.
        assertTrue(list, list.startsWith("返回 | 学习提醒"));
        for (String content : study) {
            assertTrue(list, list.contains(content));
        }
        // The row count equals the number of type 2 notices, so the list holds neither extra nor
        // duplicate rows.
        assertEquals(study.size(), ((RecyclerView) remind.findViewById(R.id.xr_Learning_Remind)).getAdapter().getItemCount());
    }

    @Test
    public void noticesWithoutATypeAreListed() {
        // Only the logged-in app is needed here; the returned activity is unused.
        AppDriver.home("1001");
        // The JSON row has no type field, which is the case under test. switchNews turns the
        // parsed rows into the item passed as key_bean.
        ResponseNews news = GsonParseUtils.parseJSON("{\"rows\":[{\"content\":\"没有类别的通知\",\"snTime\":\"2026-01-01\"}]}", ResponseNews.class);
        Activity remind = AppDriver.start(new Intent(AppDriver.app(), LearningRemindActivity.class)
                .putExtra("key_bean", ResponseNews.getInstance().switchNews(news.getRows()).get(0)));
        AppDriver.run(300);
        assertTrue(AppDriver.text(remind), AppDriver.text(remind).contains("没有类别的通知"));
    }
}
