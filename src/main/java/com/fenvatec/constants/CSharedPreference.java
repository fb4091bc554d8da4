/*
 * Lists string keys, one per stored item, so that every reader and writer of a value uses the same
 * spelling. Each key must stay unique and unchanged, because a renamed key no longer finds values
 * saved under the old one.
 */
package com.fenvatec.constants;

public class CSharedPreference {
    // 手机号码
    public static final String PHONE = "sp_phone";
    // 账号
    public static final String ACCOUNT = "sp_account";
    // 记住账号
    public static final String REMEMBER_ACCOUNT = "sp_remember_account";
    // 密码
    public static final String PASSWORD = "sp_password";
    // 用户ID
    public static final String USERID = "sp_userid";
    // 验证码
    public static final String Code = "sp_code";
    // 密钥
    public static final String TOKEN = "sp_token";
    // 定位城市
    public static final String CITY = "city";
    //当前所选城市ID
    public static final String CITY_ID = "city_id";
    //当前所选城市NAME
    public static final String CITY_NAME = "city_name";
    /**
     * Like the city keys above, these keys lack the sp_ prefix used by the account keys, so a
     * search for that prefix misses them.
     */
    public static final String ALL_CITY_ARRAY = "allCityArray";
    public static final String WANTED_CITY_ARRAY = "wantedCityArray";
    public static final String POST_ARRAY = "postArray";
    public static final String SALARY_ARRAY = "salaryArray";
    // 定位经度
    public static final String LONGITUDE = "longitude";
    // 定位纬度
    public static final String LATITUDE = "latitude";
    // 是否第一次进入app
    public static final String GUIDE = "guide";
    // 是否打开抽奖开关
    public static final String IS_LOTTERY_OPEN = "islotteryopen";
    // 应用快捷方式
    public static final String SHORTCUT = "shortcut";
    public static final String YIJIAN_QIYZHI_TIME = "yijianqiuzhitime";

}
