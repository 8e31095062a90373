package com.easemob.education.model.utils;

/***
 * 请求服务名
 */
public class RequestServiceUtil {

    //=========================================================首页相关==========================================================//

    /***
     * 首页服务
     */
    public static final String REQUEST_SERVICE_HOME = "banner";

    /***
     * 敏感词
     */
    public static final String REQUEST_SERVICE_SCREEN_KEY_WORD = "screenKeywords";

    //=======================================================课程相关===============================================//

    /***
     * 视频接口等
     */
    public static final String REQUEST_SERVICE_CLASS = "classroom";

    /***
     * 课程列表
     */
    public static final String REQUEST_SERVICE_COURSE = "course";

    /***
     * 课程预告相关
     */
    public static final String REQUEST_SERVICE_COURSE_SHIW = "courseShow";
    //=========================================================IM聊天相关=========================================================//

    /***
     * 聊天记录
     */
    public static final String REQUEST_SERVICE_CHAT = "chatRecords";

    //=========================================================用户相关=========================================================//
    /***
     * 验证码
     */
    public static final String REQUEST_SERVICE_AUTH_CODE = "sysCode";

    /***
     * 获取标签
     */
    public static final String REQUEST_SERVICE_TAGS = "tags";

    /***
     * 用户
     */
    public static final String REQUEST_SERVICE_USER = "user";

    /***
     * VIP
     */
    public static final String REQUEST_SERVICE_VIP = "orders";

    //=========================================================订单相关==========================================================//

    /***
     * 订单
     */
    public static final String REQUEST_SERVICE_ORDER = "orders";

    //========================================================老师相关===========================================================//

    /***
     * 老师
     */
    public static final String REQUEST_SERVICE_TEACHER = "teacher";

    /***
     * 老师关注
     */
    public static final String REQUEST_SERVICE_TEACHER_ATTENTION = "teacherwatches";

    /***
     * 申请老师
     */
    public static final String REQUEST_SERVICE_TEACHER_APPLY = "teacherapply";

    /***
     * 专属老师
     */
    public static final String REQUEST_SERVICE_TEACHER_SUPER = "superTeacher";

    //========================================================课堂相关===========================================================//

    /***
     * 课堂
     */
    public static final String REQUEST_SERVICE_CLASSROOM = "classroom";

    //========================================================礼物相关===========================================================//

    /***
     * 礼物
     */
    public static final String REQUEST_SERVICE_GIFT = "sysGifts";

    //========================================================消息相关===========================================================//

    /***
     * 系统消息
     */
    public static final String REQUEST_SERVICE_SYSTEM = "sysNotices";

}
