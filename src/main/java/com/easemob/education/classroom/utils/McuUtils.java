/*
 * Static helpers that each build a small JSON object with typeId, sendUserId and an empty content
 * field. Each serializes that object and passes it to StatusControlUnit.sendP2pMsg, addressed to
 * fromId. A JSONException is printed and shown to the user as a short Toast, so the context passed
 * in must be able to show one.
 */
package com.easemob.education.classroom.utils;

import android.content.Context;
import android.widget.Toast;

import com.easemob.education.jni.StatusControlUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class McuUtils {

    public static void sendChat71(Context context,StatusControlUnit scu, int fromId, int sendUserId){
        JSONObject object = new JSONObject();
        try {
            object.put("typeId", "71");
            object.put("sendUserId", sendUserId);
            object.put("content", "");
            // toString() runs twice, but nothing changes the object in between, so the length is
            // the character count of the exact text sent.
            scu.sendP2pMsg(fromId, object.toString(), object.toString().length());
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "获取老师共享信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the same payload as sendChat71: typeId "71", the given sendUserId and empty content.
     */
    public static void sendSelfCa71(Context context,StatusControlUnit scu, int fromId, int sendUserId){
        JSONObject object = new JSONObject();
        try {
            object.put("typeId", "71");
            object.put("sendUserId", sendUserId);
            object.put("content", "");
            scu.sendP2pMsg(fromId, object.toString(), object.toString().length());
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "获取老师共享信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendChat108(Context context,StatusControlUnit scu, int fromId, int sendUserId){
        JSONObject object = new JSONObject();
        try {
            // Unlike the 71 helpers, typeId here is an int read from PduType at call time, so it
            // serializes as an unquoted 108 rather than a string.
            object.put("typeId", PduType.LIBPDU_OPENED_BANSHU);
            object.put("sendUserId", sendUserId);
            object.put("content", "");
            scu.sendP2pMsg(fromId, object.toString(), object.toString().length());
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "获取老师共享信息异常", Toast.LENGTH_SHORT).show();
        }
    }
}
