/*
 * Checks the order list reached from the home page's order entry. An existing user, 1001, sees
 * each order with its seat type and paid amount, and a freshly registered user sees the
 * empty-state text. The open helper clicks the entry on the given user's home screen and returns
 * the order activity that opens next.
 */
package com.easemob.education.ui.activity;

import com.easemob.education.AppDriver;
import com.easemob.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** 我的订单 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Test
    public void ordersAreListedWithSeatAndPrice() {
        MyOrderListActivity orders = open("1001");
        AppDriver.until("订单列表", () -> AppDriver.texts(orders).contains("三年级数学思维训练"));
        List<String> texts = AppDriver.texts(orders);
        int audit = texts.indexOf("小学英语自然拼读"), vip = texts.indexOf("三年级数学思维训练");
        // Each order's texts are expected within the five entries starting at its course title.
        // The audit >= 0 check makes a missing title fail the assertion instead of making subList
        // throw; fewer than five following texts would still throw.
        assertTrue(texts.toString(), audit >= 0 && texts.subList(audit, audit + 5).containsAll(List.of("旁听生", "实付：￥99.00")));
        assertTrue(texts.toString(), texts.subList(vip, vip + 5).containsAll(List.of("VIP席位", "实付：￥399.00")));
    }

    @Test
    public void userWithoutOrdersSeesNoData() {
        MyOrderListActivity orders = open(AppDriver.register("新同学"));
        AppDriver.until("无订单", () -> AppDriver.texts(orders).contains("暂无数据"));
    }

    private static MyOrderListActivity open(String userId) {
        AppDriver.click(AppDriver.home(userId), R.id.re_order);
        return (MyOrderListActivity) AppDriver.next("我的订单");
    }
}
