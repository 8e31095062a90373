package com.easemob.education.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择支付方式：2 微信，3 支付宝
 */
public class PayDialog {

    private Context context;
    private OnPayStyleListen onPayStyleListen;
    private String money;

    public PayDialog(Context context, OnPayStyleListen onPayStyleListen, String money) {
        this.context = context;
        this.onPayStyleListen = onPayStyleListen;
        this.money = money;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("支付金额：￥" + money)
                .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPayStyleListen.onPayStyle(which == 0 ? 2 : 3);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnPayStyleListen {
        void onPayStyle(int style);
    }
}
