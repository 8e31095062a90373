/*
 * Holds the fields shared by every chat message (time, sender, room, role, message kind, layout
 * side, nickname, avatar) and turns a chat-history record into a concrete message object.
 * switchClass reads a ResponseChatRecord.ChatBean and builds a MessageTextBody only for text
 * records. It sets the layout side by comparing the sender with the logged-in user. Any other
 * record type yields null.
 */
package com.easemob.education.chat.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.easemob.education.TApplication;
import com.easemob.education.chat.socket.MessageType;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.model.http.response.ResponseChatRecord;

@SuppressLint("ParcelCreator")
public class MessageBaseBody extends BaseData {

    /** 时间 */
    public String time;
    /** 账号id */
    public String userId;
    /** 房间id */
    public String roomId;
    /** 角色字符串 */
    public String roleId;
    /** 消息体类型 */
    public int typeMessage;//0 文字消息 
    
    /** 类型布局 */
    public int typeLayout;
    
    
    /** 用户昵称 */
    public String nike;
    /** 用户头像 */
    public String uiHeadimg;

    public String getUiHeadimg() {
        return uiHeadimg;
    }

    public void setUiHeadimg(String uiHeadimg) {
        this.uiHeadimg = uiHeadimg;
    }

    public String getNike() {
        return nike;
    }

    public void setNike(String nike) {
        this.nike = nike;
    }

    public MessageBaseBody() {

    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getTypeMessage() {
        return typeMessage;
    }

    public void setTypeMessage(int typeMessage) {
        this.typeMessage = typeMessage;
    }

    public int getTypeLayout() {
        return typeLayout;
    }

    public void setTypeLayout(int typeLayout) {
        this.typeLayout = typeLayout;
    }
    
    /**
     * 转换成对应的类
     */
    public static MessageBaseBody switchClass(ResponseChatRecord.ChatBean bean) {

        // Only records whose type string is "0" become messages; every other type falls through to
        // the null return, so callers must handle null.
        if(bean.getCcrType().equals("0")){
            // The sender id is compared with the current user's id from stored preferences: a
            // match gives TYPE_RIGHT (own message), otherwise TYPE_LEFT. The role passed in comes
            // from SocketManager.roleId, not from the record.
            if(bean.getUiId().equals(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                //文字
                return new MessageTextBody(bean.getCriId(),bean.getUiNickname(), SocketManager.roleId,bean.getCpCreateTime(),bean.getUiId(),bean.getCcrContent(),bean.getUiHeadimg(),MessageType.TYPE_TEXT,MessageType.TYPE_RIGHT);
            } else {
                //文字
                return new MessageTextBody(bean.getCriId(),bean.getUiNickname(), SocketManager.roleId,bean.getCpCreateTime(),bean.getUiId(),bean.getCcrContent(),bean.getUiHeadimg(),MessageType.TYPE_TEXT,MessageType.TYPE_LEFT);
            }
        }
        // Reached for every non-text record type.
        return null;
    }

    @Override
    public void readFromParcel(Parcel source) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
