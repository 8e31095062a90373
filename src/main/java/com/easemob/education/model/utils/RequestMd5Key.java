/*
 * Defines fixed string keys grouped by area, and three of them, HOME_KEY, COURSE_KEY and ROOM_KEY,
 * share the same value "RMS".
 */
package com.easemob.education.model.utils;

/***
 * 请求想要的md5的key
 */
public class RequestMd5Key {

    public static final String HOME_KEY = "RMS";

    public static final String COURSE_KEY = "RMS";

    public static final String USER_KEY = "AAS";

    public static final String ORDER_KEY = "MBS";

    public static final String SYSTEM_KEY = "CDS";

    public static final String ROOM_KEY = "RMS";

    public static final String CHAT_KEY = "CS";

}
