/*
 * Runs an Alipay payment on a new background thread and hands the SDK's result map to the caller's
 * Handler. The message has what set to 1, so the receiver can tell it apart from other messages.
 */
package com.easemob.education.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Pay {

    Context context;

    public Pay(Context context) {
        this.context = context;
    }

    public void payV2(final String out_trade_no, final Handler handler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast requires the Context given to the constructor to be an Activity, or
                // this throws ClassCastException on the worker thread.
                PayTask alipay = new PayTask((Activity)context);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread.
                Map<String,String> result = alipay.payV2(out_trade_no,true);
                Log.i("msp", result.toString());

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                // The result arrives on whichever thread owns the handler's Looper.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
