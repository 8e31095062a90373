/*
 * Voice chat message carrying the audio URL, a float duration in sendTime, read-state fields and a
 * recording length, on top of inherited MessageBaseBody fields. The constructor fills the
 * inherited sender, room, time and layout fields and stores voiceurl in url, flag_lable_readed in
 * flag and duration in sendTime. voiceId, isRead, readFlag and recorderTime keep their defaults
 * until set through setters or direct field writes.
 */
package com.easemob.education.chat.bean;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class MessageVoiceBody extends MessageBaseBody {


    /** 语音链接 */
    public String url;

    /**
     * Parameter order differs from the other message bodies: headimg comes first and is stored
     * unchanged, unlike the text body's prefixed URL; roleName lands in roleId.
     */
    public MessageVoiceBody(String headimg, String nike, String roleName, String userid, String voiceurl, String flag_lable_readed, String roomid, float duration, String time, int typeMessage, int typeLayout) {
        this.uiHeadimg = headimg;
        this.nike = nike;
        this.roleId = roleName;
        this.userId = userid;
        this.url = voiceurl;
        this.roomId = roomid;
        this.flag = flag_lable_readed;
        this.sendTime = duration;
        this.time = time;
        this.typeLayout = typeLayout;
        this.typeMessage = typeMessage;
    }

    /*** 字段标识 */
    public String voiceId;
    /*** 未读标识 */
    public String flag;
    /*** 未读标识 */
    public boolean isRead;
    /*** 未读标识 */
    public String readFlag;
    /*** 长度 */
    public float sendTime;

    /*** 录制时长 */
    public int recorderTime;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * isRead is a separate boolean; it is not derived from flag or readFlag.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public float getSendTime() {
        return sendTime;
    }

    public void setSendTime(float sendTime) {
        this.sendTime = sendTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
