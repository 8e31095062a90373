package com.easemob.education.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 选择所在地区：先选省份，再填写城市，结果写入 textView
 */
public class AddressSelectDialog {

    private static final String[] PROVINCES = {"北京市", "天津市", "上海市", "重庆市", "河北省", "山西省", "辽宁省",
            "吉林省", "黑龙江省", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省",
            "广东省", "海南省", "四川省", "贵州省", "云南省", "陕西省", "甘肃省", "青海省", "台湾省", "内蒙古自治区",
            "广西壮族自治区", "西藏自治区", "宁夏回族自治区", "新疆维吾尔自治区", "香港特别行政区", "澳门特别行政区"};

    private Context context;
    private TextView textView;

    public AddressSelectDialog(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("选择省份")
                .setItems(PROVINCES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCity(PROVINCES[which]);
                    }
                })
                .show();
    }

    private void showCity(final String province) {
        final EditText city = new EditText(context);
        city.setHint("城市/区县");
        new AlertDialog.Builder(context)
                .setTitle(province)
                .setView(city)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = city.getText().toString().trim();
                        textView.setText(text.length() == 0 ? province : province + " " + text);
                    }
                })
                .show();
    }
}
