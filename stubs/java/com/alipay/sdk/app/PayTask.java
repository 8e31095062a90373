// Stand-in for the Alipay SDK's PayTask (not served by any registry here). A billing stand-in: payV2 answers
// "user cancelled" (resultStatus 6001), i.e. unpaid, unless a test has called payNextForTest() first.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean payNext = new AtomicBoolean(false);

    public PayTask(Activity activity) {
    }

    /** Test only: the next payV2 call (one call) answers paid, resultStatus 9000. Nothing in the app calls it. */
    public static void payNextForTest() {
        payNext.set(true);
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (payNext.getAndSet(false)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
