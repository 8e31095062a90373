package com.easemob.education.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtil {

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
