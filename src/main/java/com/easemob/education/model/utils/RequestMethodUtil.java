package com.easemob.education.model.utils;

/***
 * 请求方法名
 */
public class RequestMethodUtil {

    //=======================================================分类系相关=============================================================//
    /***
     * 获取标签
     */
    public static final String REQUEST_METHOD_TAGS = "queryList";

    //===========================================================首页================================================================//

    /***
     * 发送心跳包
     */
    public static final String REQUEST_METHOD_SEND_HEART_BEAT = "heartbeat";

    /***
     * 获取banner
     */
    public static final String REQUEST_METHOD_BANNER = "queryList";

    /***
     * 课程预告列表
     */
    public static final String REQUEST_METHOD_COURSE_SHOW_LIST = "queryList";


    //==========================================================课程相关=============================================================//

    /***
     * 获取视频地址接口
     */
    public static final String REQUEST_METHOD_GET_CLASS_VIDEO = "queryVideoList";

    /***
     * 获取课程标签课程列表数据
     */
    public static final String REQUEST_METHOD_TAGS_COURSE_LIST = "queryCourseByTag";

    /***
     * 获取课程详情
     */
    public static final String REQUEST_METHOD_COURSE_DETAIL = "queryDetail";

    /***
     * 获取课程评论列表
     */
    public static final String REQUEST_METHOD_COURSE_LEAVE = "queryListLeavemsg";

    /***
     * 添加课程评论
     */
    public static final String REQUEST_METHOD_ADD_LEAVE = "saveOrUploadLeavemsg";

    /**
     * 获取课程已购买的课程id列表
     */
    public static final String REQUEST_METHOD_COURSE_HAS_BUY = "queryMyCourseByDate";

    //=========================================================课堂相关=============================================================//

    /***
     * 获取课堂信息
     */
    public static final String REQUEST_METHOD_CLSAA_ROOM = "joinClass";

    //============================================================用户相关操作=====================================================//

    /***
     * 获取验证码
     */
    public static final String REQUEST_METHOD_AUTH_CODE = "putCode";

    /***
     * 校验验证码
     */
    public static final String REQUEST_METHOD_AUTH_CODE_CHECK = "checkCode";
    /***
     * 注册
     */
    public static final String REQUEST_METHOD_REGEST = "saveOrUpdate";

    /***
     * 登录
     */
    public static final String REQUEST_METHOD_LOGIN = "login";

    /***
     * 获取个人中心信息
     */
    public static final String REQUEST_METHOD_USER_CENTER = "queryBaseData";

    /***
     * 根据id获取用户信息
     */
    public static final String REQUEST_METHOD_USER_INFO_BY_ID = "queryDetail";

    /***
     * 根据手机号获取用户信息
     */
    public static final String REQUEST_METHOD_USER_INFO_BY_PHONE = "getUserInfoByPhone";

    /***
     * 教师申请
     */
    public static final String REQUEST_METHOD_TEACHER_APPLY = "saveOrUpdate";

    /***
     * 教师申请列表
     */
    public static final String REQUEST_METHOD_TEACHER_APPLY_LIST = "queryList";

    //    =========================================================订单相关==========================================================//

    /***
     * 生成订单
     */
    public static final String REQUEST_METHOD_ORDER = "saveOrUpdate";

    /***
     * 获取订单
     */
    public static final String REQUEST_METHOD_ORDER_LIST = "queryList";

    /***
     * 专属老师列表
     */
    public static final String REQUEST_METHOD_TEACHER_SUPER = "queryList";

    /***
     * 关注老师
     */
    public static final String REQUEST_METHOD_TEACHER_ATTENTION = "saveOrUpdate";

    //========================================================老师相关===========================================================//

    /***
     * 获取老师信息
     */
    public static final String REQUEST_METHOD_TEACHER_INFO = "queryRefrenceDetail";

    //==========================================================背包礼物相关=========================================================//

    /***
     * 获取礼物列表
     */
    public static final String REQUEST_METHOD_GIFT_LIST = "queryList";

    /***
     * 使用礼物
     */
    public static final String REQUEST_METHOD_USE_GIFT = "use";

    //=========================================================消息相关==========================================================//

    /***
     * 系统消息
     */
    public static final String REQUEST_METHOD_SYSTEM_NEWS = "queryList";

    //========================================================搜索相关===========================================================//

    /***
     * 热门搜索内容
     */
    public static final String REQUEST_METHOD_HOT_SEARCH = "querySearchHotList";

    /***
     * 执行搜索内容
     */
    public static final String REQUEST_METHOD_DO_SEARCH = "searchCourseAndTeacher";

    //=========================================================升级VIP相关=========================================================//

    /***
     * 获取课程升级VIP的价格
     */
    public static final String REQUEST_METHOD_VIP_PRICE = "queryUpvipPrice";

    /***
     * 购买VIP
     */
    public static final String REQUEST_METHOD_VIP_BECOME = "updateToVip";

    //=======================================================用户收益接口=======================================================//

    /***
     * 获取用户收益
     */
    public static final String REQUEST_METHOD_USER_INCOME = "queryUserIncome";

    /***
     * 申请提现
     */
    public static final String REQUEST_METHOD_USER_APPLY_CASH = "saveOrUpdateApplyCash";

}
