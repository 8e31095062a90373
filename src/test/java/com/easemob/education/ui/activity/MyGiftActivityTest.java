/*
 * Tests the teacher's gift income screen and the withdrawal form behind it, logged in as user 1003
 * and compared against stub-server records with teacher id 2001. Expected figures are not
 * hard-coded: they are computed from the stub server's income and withdrawals tables. The rows
 * helper filters those tables to teacher 2001, and the count and sum helpers build on it. A
 * withdrawal is checked end to end: the bank form submits, the test returns to the gift screen,
 * and the pending amount, the usable amount and the server's row count must each move by the
 * request.
 */
package com.easemob.education.ui.activity;

import com.easemob.education.AppDriver;
import com.easemob.education.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 老师的礼物收入与提现 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {

    @Test
    public void teacherSeesIncomeAndWithdraws() {
        MyGiftActivity gifts = open();
        // Both starting balances are parsed as BigDecimal, so later checks compare exact decimal
        // amounts with no floating-point rounding.
        BigDecimal usable = new BigDecimal(gifts.totalMoney.getText().toString()), pending = new BigDecimal(gifts.djs.getText().toString());
        // BigDecimal equality also compares scale, so the sum is fixed to two decimals to match a
        // figure shown as, say, 10.50 rather than 10.5.
        assertEquals(sum("income"), new BigDecimal(gifts.totalIncome.getText().toString()));
        assertEquals(String.valueOf(count("income")), gifts.giftNum.getText().toString());
        assertTrue(AppDriver.text(gifts).contains("[收到礼物]王小明:小学英语自然拼读"));
        int withdrawals = count("withdrawals");

        AppDriver.click(gifts, R.id.getMoney);
        BankActivity bank = (BankActivity) AppDriver.next("申请提现");
        assertEquals("可提现金额：" + usable.toPlainString() + "元", bank.usableMoney.getText().toString());
        bank.inputMoney.setText("0.05");
        AppDriver.click(bank, R.id.applyCash);
        // The success toast is read only once the form is finishing.
        AppDriver.until("提现申请", bank::isFinishing);
        assertEquals("申请提现成功，请等待审核。", AppDriver.toast());
        AppDriver.back(gifts, bank);
        // The figures are not read straight after returning. Waiting for the pending amount to
        // differ from its starting value keeps the test from reading figures from before the
        // refresh.
        AppDriver.until("刷新", () -> new BigDecimal(gifts.djs.getText().toString()).compareTo(pending) != 0);
        // Worked case: if pending was shown as 12.30, the screen must now show exactly 12.35. The
        // scale must match as well, because assertEquals on BigDecimal compares it.
        assertEquals(pending.add(new BigDecimal("0.05")), new BigDecimal(gifts.djs.getText().toString()));
        assertEquals(usable.subtract(new BigDecimal("0.05")), new BigDecimal(gifts.totalMoney.getText().toString()));
        // The server gained exactly one withdrawal row for this teacher.
        assertEquals(withdrawals + 1, count("withdrawals"));
    }

    @Test
    public void withdrawalNeedsAnAmountWithinTheUsableMoney() {
        MyGiftActivity gifts = open();
        int withdrawals = count("withdrawals");
        AppDriver.click(gifts, R.id.getMoney);
        BankActivity bank = (BankActivity) AppDriver.next("申请提现");
        // With nothing typed, the empty-amount toast comes first, before any balance check.
        AppDriver.click(bank, R.id.applyCash);
        assertEquals("请输入提现金额。", AppDriver.toast());
        // Worked case: with a usable balance of 20.00, this types 20.01, one cent more than can be
        // withdrawn.
        bank.inputMoney.setText(new BigDecimal(gifts.totalMoney.getText().toString()).add(new BigDecimal("0.01")).toPlainString());
        AppDriver.click(bank, R.id.applyCash);
        assertEquals("提现金额不足。", AppDriver.toast());
        // AppDriver.run(300) gives any request time to reach the stub server before the test
        // checks that no withdrawal row was added.
        AppDriver.run(300);
        assertEquals(withdrawals, count("withdrawals"));
    }

    /** 老师李晓雯从“我的”进入我的礼物 */
    private static MyGiftActivity open() {
        AppDriver.click(AppDriver.home("1003"), R.id.re_gift);
        MyGiftActivity gifts = (MyGiftActivity) AppDriver.next("我的礼物");
        AppDriver.until("收入", () -> gifts.totalIncome.getText().length() > 0);
        return gifts;
    }

    private static int count(String table) {
        return rows(table).size();
    }

    private static BigDecimal sum(String table) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : rows(table)) {
            sum = sum.add(e.getAsJsonObject().get("money").getAsBigDecimal());
        }
        // setScale(2) with no rounding mode throws ArithmeticException if a money value has more
        // than two decimals. An empty table gives 0.00.
        return sum.setScale(2);
    }

    /** 老师 2001 在这张表里的记录 */
    private static JsonArray rows(String table) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StubServer.table(table)) {
            JsonObject o = e.getAsJsonObject();
            // Rows for other teachers are skipped. A row with no tiId makes get return null, and
            // getAsString then fails here.
            if ("2001".equals(o.get("tiId").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }
}
