/*
 * Text chat message that adds content to the inherited message fields, all set by the constructor
 * along with sender, room, time and layout types.
 */
package com.easemob.education.chat.bean;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class MessageTextBody extends MessageBaseBody {
    public MessageTextBody(String roomid, String nike, String roleName, String time, String userid, String content, String headimg, int typeMessage, int typeLayout) {

        this.nike = nike;
        this.roomId = roomid;
        // The roleName argument is stored in roleId.
        this.roleId = roleName;
        this.time = time;
        this.userId = userid;
        this.content = content;
        // The avatar is kept as a full URL by appending headimg to a fixed upload prefix; a null
        // headimg becomes the text "null".
        this.uiHeadimg =  "http://files.example/uds/upload/" + headimg;
        this.typeMessage = typeMessage;
        this.typeLayout = typeLayout;
    }

    /** 文字内容 */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
