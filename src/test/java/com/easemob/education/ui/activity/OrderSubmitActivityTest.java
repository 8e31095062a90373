/*
 * Buys a course through the order screen. Each test uses a user that newUser registers on the stub
 * server over HTTP, and orders is filtered by that user id, so orders from other tests do not mix
 * in. Helpers from CourseSubscibeActivityTest open the course preview and apply. pay presses the
 * pay button, checks the amount in the dialog title and picks a payment way. Orders are read
 * straight from the stub table. awaitOrder polls with sleeps on the test thread, and paid status
 * is set through StubServer.markPaid.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 购买课程：新注册的用户在首页打开《初中物理实验探究》（3004），选席位，用支付宝或微信付款 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

    @Test
    public void alipayPaymentBuysTheCourse() throws Exception {
        String user = newUser();
        MainActivity main = AppDriver.home(user);
        Activity preview = CourseSubscibeActivityTest.openPreview(main);
        Activity order = CourseSubscibeActivityTest.apply(preview);
        // 选旁听生席位
        AppDriver.items((RecyclerView) order.findViewById(R.id.xv_role)).get(1).performClick();
        assertTrue(AppDriver.text(order), AppDriver.text(order).contains("合计： | ￥159.00"));

        // Makes PayTask report the next payment as paid. The unpaid test skips this step, and its
        // payment fails.
        PayTask.payNextForTest();
        AlertDialog pay = pay(order, "支付金额：￥159.00", 1);
        // 支付宝的付款通知：服务器把这笔订单记为已付款
        StubServer.markPaid(awaitOrder(user, 1).get(0).getAsJsonObject().get("id").getAsString());
        AppDriver.until("付款成功", () -> order.isFinishing());
        assertEquals("报名成功!", AppDriver.toast());
        assertFalse(pay.isShowing());
        // The preview behind the order screen closes as well after a successful purchase.
        assertTrue(preview.isFinishing());

        // 首页转到课程表，新买的课列在“我的课程”里
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.xr_mycourse);
        AppDriver.until("我的课程", () -> AppDriver.text(mine).contains("初中物理实验探究"));
        assertEquals(1, AppDriver.items(mine).size());
        JsonObject bought = awaitOrder(user, 1).get(0).getAsJsonObject();
        // Status is 1 here and 0 in the unpaid test. Type is 2 for the audit seat, against 1 for
        // the default seat.
        assertEquals("1", bought.get("status").getAsString());
        assertEquals("2", bought.get("type").getAsString());
        assertEquals("159.00", bought.get("payMoney").getAsString());
        assertEquals("3", bought.get("payWay").getAsString());
    }

    @Test
    public void unpaidAlipayOrNoWeChatLeavesTheCourseUnbought() throws Exception {
        String user = newUser();
        Activity order = CourseSubscibeActivityTest.apply(CourseSubscibeActivityTest.openPreview(AppDriver.home(user)));

        // 支付宝替身答未付款
        pay(order, "支付金额：￥499.00", 1);
        // The failure toast is polled, and the order screen must stay open afterwards.
        AppDriver.until("支付失败", () -> "支付失败。".equals(AppDriver.toast()));
        assertFalse(order.isFinishing());
        // The unpaid order still exists on the server, at the full 499.00 of the default seat.
        JsonObject unpaid = awaitOrder(user, 1).get(0).getAsJsonObject();
        assertEquals("0", unpaid.get("status").getAsString());
        assertEquals("1", unpaid.get("type").getAsString());
        assertEquals("499.00", unpaid.get("payMoney").getAsString());

        // 没装微信：提示下载，不下单
        pay(order, "支付金额：￥499.00", 0);
        assertEquals("请下载微信应用", AppDriver.toast());
        AppDriver.run(300);
        // Way 0 without the app added no second order, checked after letting the app run.
        assertEquals(1, orders(user).size());

        // 课程没买：重新打开应用，课程表里没有这门课，仍是预览
        Activity main = AppDriver.home(user);
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.xr_mycourse);
        // Waiting for an adapter means the list was loaded, so the empty result that follows is a
        // real one.
        AppDriver.until("我的课程", () -> mine.getAdapter() != null);
        assertTrue(AppDriver.items(mine).isEmpty());
        // Opening the course again still lands on the preview activity class.
        assertEquals(CourseSubscibeActivity.class, CourseSubscibeActivityTest.openPreview(main).getClass());
    }

    @Test
    public void withoutAClassTheAuditPriceIsShownAndPaid() throws Exception {
        String user = newUser();
        Activity preview = CourseSubscibeActivityTest.openPreview(AppDriver.home(user));
        // 只选上课时间，不选班级：只能旁听
        AppDriver.items((RecyclerView) preview.findViewById(R.id.rv_time)).get(0).performClick();
        AppDriver.click(preview, R.id.tv_apply);
        Activity order = AppDriver.next("确认订单");
        // The total is the same 159.00 as picking the audit seat in the first test, and both price
        // and payMoney on the server match it.
        assertTrue(AppDriver.text(order), AppDriver.text(order).contains("合计： | ￥159.00"));
        pay(order, "支付金额：￥159.00", 1);
        JsonObject unpaid = awaitOrder(user, 1).get(0).getAsJsonObject();
        assertEquals("159.00", unpaid.get("price").getAsString());
        assertEquals("159.00", unpaid.get("payMoney").getAsString());
    }

    /** 点“立即支付”，核对金额，选支付方式（0 微信，1 支付宝） */
    private static AlertDialog pay(Activity order, String title, int way) {
        AppDriver.click(order, R.id.paySoon);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(way);
        return dialog;
    }

    private static List<JsonElement> orders(String user) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement o : StubServer.table("orders")) {
            if (user.equals(o.getAsJsonObject().get("uiId").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** 等服务器收到订单（不跑主线程，应用还没拿到下单的应答） */
    private static List<JsonElement> awaitOrder(String user, int count) throws InterruptedException {
        // Ten-second deadline; once it passes, the assertEquals below reports the shortfall.
        long end = System.currentTimeMillis() + 10000;
        // Each poll scans the whole orders table through orders(user).
        while (orders(user).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Exact equality, so finding more orders than expected also fails.
        assertEquals(count, orders(user).size());
        return orders(user);
    }

    /** 在服务器上注册一个新用户（买课会改变账户数据），返回用户 id */
    private static String newUser() throws Exception {
        // 139 followed by eight digits: microseconds modulo 10^8. For example, a clock of
        // 123456789012 µs gives 13956789012. The number changes every microsecond and comes round
        // again only after 100 seconds.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        String params = "{\"flag\":\"1\",\"username\":\"买课" + phone + "\",\"phone\":\"" + phone + "\",\"password\":\"123456\"}";
        // The port comes from StubServer.start(). The body is form-encoded, with the JSON params
        // URL-encoded inside it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.start().httpPort()
                + "/aas/service/sys/execute").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("service=user&method=saveOrUpdate&params=" + URLEncoder.encode(params, "UTF-8"))
                .getBytes(StandardCharsets.UTF_8));
        // The reply's body.id is the new user's id, which the tests pass to AppDriver.home.
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return reply.getAsJsonObject("body").get("id").getAsString();
    }
}
