/*
 * Gathers the server addresses the app calls into one class of string constants. Most values are
 * relative paths with no leading slash, so each is complete only once joined to a base address
 * held elsewhere. A few values are full URLs and are used as they stand. Values ending in '?', or
 * in a query key followed by '=', are prefixes that still need query parameters or an id appended.
 */
package com.fenvatec.constants;

/**
 * Description: 接口url
 */
public class CInterface {


    public static final String SEARCH = "search/index";//搜索
    public static final String GET_GONGYOU_BY_CARD = "person/getGongyouByCard";//通过身份证验证工友
    public static final String GET_POSITION = "common/getPosition";
    public static final String GET_SALARY = "common/getSalary";
    public static final String ENROLL = "zhaopin/baoming"; //报名
    public static final String ENROLL_NOLOGIN = "zhaopin/bmnologin";// 无需登录报名
    /**
     * The trailing '?' means query parameters are appended straight after this path, with no
     * separator to add.
     */
    public static final String MESSAGE = "person/msgList?"; // 消息
    public static final String XIEYI = "http://wap.jobs.example/index/service"; // 用户协议
    public static final String FAV = "favourite/addFavourite";//收藏
    public static final String FAV_CANCEL = "favourite/delFavourite";//取消收藏
    public static final String FAV_LIST = "favourite";//收藏列表
    public static final String REGISTERREG = "common/mobileReg";//手机号是否注册
    public static final String REGISTER = "common/register"; //注册
    public static final String POST_LIST = "search/list"; // 岗位信息
    public static final String GET_INDEX = "index/index";//首页岗位数据
    public static final String GET_CODE = "common/captcha"; // 图形验证码
    public static final String QIUZHI = "employ";//求职，招工状态
    public static final String SEND_CODE = "common/sendPhcode"; // 短信验证码
    public static final String CHECK_PHONE = "employ/ismobileState";//验证手机号是否合法
    public static final String LOGIN = "common/login"; //密码登陆
    public static final String IS_ACCEPT = "employ/isAccept";
    public static final String YZM_LOGIN = "common/mobileLogin";//验证码登陆
    public static final String LOG_OUT = "person/loginout"; // 退出登陆
    /**
     * The value ends in a query key with an empty value, so it is a full page address only after
     * an id is appended; the _SHARE variant below differs only in the page path.
     */
    public static final String ZP_DETAIL_WEB_URL = "http://wap.jobs.example/index/zhaopininfoapp?id=";
    public static final String ZP_DETAIL_WEB_URL_SHARE = "http://wap.jobs.example/index/zhaopininfo?id=";
    /**
     * Same pattern as the pair above, but the appended value fills the huangyeid key instead of
     * id.
     */
    public static final String COM_DETAIL_WEB_URL = "http://wap.jobs.example/index/companyinfoapp?huangyeid=";
    public static final String COM_DETAIL_WEB_URL_SHARE = "http://wap.jobs.example/index/companyinfo?huangyeid=";
    public static final String GET_STATIC = "index/getStatic";//静态资源
    public static final String NEAR_LIST = "search/near";//附近岗位
    public static final String GET_PASSWORD = "person/setPass";//是否设置密码
    public static final String GET_ALL_CITY = "common/getAllCity";//所有城市
    public static final String GET_WANTED_CITY = "common/getWantedCity";//意向城市
    /**
     * Like the message path, this ends in '?', so query parameters are appended straight after it.
     */
    public static final String TONGJI_APP = "index/getStatisti?";//统计
    public static final String GET_LOCATION = "common/getDingwei";//定位网格
    public static final String CHECK_MOBILE = "common/mobileIsReg";//验证手机号是否注册
    public static final String COMPLETEINFO = "person/updateTruename";//完善信息-姓名
    public static final String RECORD = "record/indexlist";
    public static final String LOTTERYCENTER = "choujiang/shareapp";// 开启抽奖
    public static final String NAME_LUCKEY = "choujiang/winapp"; // 抽奖 -中奖名单
    //用户信息
    public static final String GET_LIKE = "index/cainixihuan";//为你推荐--用户喜欢
    public static final String GET_GAOXIN = "index/gaoxin";//为你推荐--高薪岗位
    public static final String GET_PERSION_INFO = "person/getWenhou";// 问候 +用户信息
    public static final String GET_USER_INFO = "person/getUserInfo";// 获取用户信息
    public static final String UPDATE_USER_INFO = "person/updateUserInfo";// 更新用户信息
    public static final String WANTED_JOB = "employ/wantjob"; // 求职
    /**
     * The one constant named in lower camel case; callers must refer to it by this exact name.
     */
    public static final String getMendianByid = "employ/getMendianByid"; // 门店信息
    public static final String CHECK_COLLECTION = "zhaopin/checkcollection";//检查是否收藏岗位
    public static final String CHECK_COMPANY_COLLECTION = "zhaopin/checkcompanycollection";
    public static final String EMPLOY_RUZHI = "employ/ruzhi";//入职
    public static final String EMPLOY_liZHI = "employ/lizhi";//离职
    public static final String EMPLOY_INTERVIEW = "employ/interview";//是否面试
    public static final String GET_ENROLL_FEED_BACK = "employ/feedback";
    //忘记密码
    public static final String FORGET_PASSWORD_VERIFY_CODE = "common/verifyCode";// 验证验证码
    public static final String FORGET_PASSWORD_FIND_PASSWORD = "common/findPass";// 重设密码
    /**
     * A full URL whose query is already complete, unlike the id-taking page addresses above, so
     * nothing is appended.
     */
    public static final String FIND_ID_CARD = "http://wap.jobs.example/about/findidcard?type=app";//找回身份证
    /**
     * A one-segment path with no slash, as are the favourite and employ entries; it is joined to
     * the base address the same way as the longer paths.
     */
    public static final String ASSESS = "assess";//评价岗位

    public static final String MODIFY_MOBILE = "person/modifyMobile";
    public static final String MODIFY_PASSWORD = "person/modifyPass";

}
