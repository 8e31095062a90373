package com.easemob.education.wxapi;

import com.easemob.education.TApplication;
import com.easemob.education.model.bean.Result;
import com.easemob.education.model.utils.GsonParseUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：用下单应答的 body（预支付信息 Result）调起微信，extData 随支付结果带回
 */
public class WXpayUtil {

    public WXpayUtil(JSONObject json, String extData) throws JSONException {
        Result result = GsonParseUtils.parseJSON(json.getString("body"), Result.class);
        IWXAPI api = WXAPIFactory.createWXAPI(TApplication.getInstance(), result.appid);
        api.registerApp(result.appid);
        PayReq req = new PayReq();
        req.appId = result.appid;
        req.partnerId = result.partnerid;
        req.prepayId = result.prepayid;
        req.nonceStr = result.noncestr;
        req.timeStamp = result.timestamp;
        req.packageValue = result.packageV;
        req.sign = result.sign;
        req.extData = extData;
        api.sendReq(req);
    }
}
