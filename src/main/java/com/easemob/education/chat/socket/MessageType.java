/*
 * Integer codes for chat messages: which side a message is shown on, and what kind of content it
 * carries.
 */
package com.easemob.education.chat.socket;

public class MessageType {
    public static final int TYPE_LEFT=0;//左边的消息
    public static final int TYPE_RIGHT=1;//右边的消息

    /**
     * Content kinds are a separate group from side codes; TYPE_TEXT and TYPE_LEFT both equal 0.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMG = 10;
    public static final int TYPE_VOICE = 20;
    public static final int TYPE_HANDER = 30;
    public static final int TYPE_GIFT = 50;

}
