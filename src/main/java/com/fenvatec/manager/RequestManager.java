/*
 * Builds and sends the app's server API calls, one public method per endpoint. Each request method
 * gets a RequestParam whose URL is a cached base URL plus an endpoint path, adds named fields, and
 * hands it with the caller's callback to a shared HttpManager that returns a JSONObject; no method
 * here waits for or reads the response. Calls made after sign-in attach the session token, which
 * comes from DataManager and is refilled from shared preferences when empty, and the sign-in and
 * sign-up calls attach DataManager's push user and channel IDs. Callers must first obtain the
 * singleton through getInstance with a Context.
 */
package com.fenvatec.manager;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alnonor.libirary.http.HttpManager;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.http.request.RequestMode;
import com.alnonor.libirary.http.request.RequestParam;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class RequestManager {

    /**
     * Single shared instance, created on the first getInstance call; volatile so other threads see
     * the fully built object.
     */
    private volatile static RequestManager mManager;

    /**
     * Every request method hands its RequestParam and callback to this object; getCodeImage only
     * builds a URL and sends nothing.
     */
    private HttpManager mHttpManager;

    private Context mContext;

    /**
     * Read once in the constructor and sent as the "device" field by both getCodeImage and
     * sendCode, so the captcha URL and the later code request carry the same value.
     */
    private String mDeviceId;

    /**
     * Base URL that getParam puts in front of every endpoint path, fetched lazily by getUrl.
     */
    private String mUrl;

    /**
     * Full URL used only by getVersion, kept apart from the base URL because that request takes no
     * endpoint path.
     */
    private String mVersionUrl;

    /**
     * Runs once per process, inside the synchronized getInstance, so the device lookup and
     * HttpManager setup happen a single time.
     */
    private RequestManager(Context context) {
	mContext = context;
	TelephonyManager telephonyManager = (TelephonyManager) mContext
		.getSystemService(Context.TELEPHONY_SERVICE);
	// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; without it the platform
	// throws SecurityException and the singleton is never built.
	mDeviceId = telephonyManager.getDeviceId();
	mHttpManager = HttpManager.getInstance(context);
	// Turns off the library's debug mode on the HttpManager that every request here goes through.
	mHttpManager.setDebug(false);
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; the instance keeps the
     * first Context given for the life of the process, and later Context arguments are ignored.
     */
    public synchronized static RequestManager getInstance(Context context) {
	if (mManager == null) {
	    mManager = new RequestManager(context);
	}
	return mManager;
    }

    private String getToken() {
	// Preferences are read only while the cached DataManager token is empty, so a non-empty cached
	// token wins even if "sp_token" has changed since; it stays in use until something clears
	// DataManager's copy.
	if (EmptyUtil.isEmpty(DataManager.getInstance().mToken))
	    DataManager.getInstance().mToken = SharedPreferenceUtil
		    .getSharedStringData(mContext, "sp_token");
	return DataManager.getInstance().mToken;
    }

    private String getUrl() {
	// The base URL is asked for once and cached; it is fetched again only while the cached value
	// is still empty.
	if (EmptyUtil.isEmpty(mUrl))
	    mUrl = JniManager.getInstance().getUrl();
	return mUrl;
    }

    private String getVersionUrl() {
	// Same lazy caching as getUrl, for the version-check URL.
	if (EmptyUtil.isEmpty(mVersionUrl))
	    mVersionUrl = JniManager.getInstance().getVersion();
	return mVersionUrl;
    }

    public RequestParam getParam(String method) {
	// The path is appended with no separator added; with base "B/" and method "common/login", the
	// URL is "B/common/login", so the base must already end in the separator the server expects.
	return new RequestParam().setUrl(getUrl() + method);
    }

    /**
     * Returns a URL string instead of sending a request, so the caller loads the captcha itself;
     * the device field ties that image to the later sendCode call.
     */
    public String getCodeImage() {
	String method = "common/captcha";
	RequestParam param = getParam(method);
	param.addParam("device", mDeviceId);
	return param.spliceGetRequestUrl();
    }

    public void sendCode(Object mobile, Object captcha, Object type,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/sendPhcode";
	RequestParam param = getParam(method);
	// Sends the captcha the user typed together with the same device value used in getCodeImage,
	// so the server can match the two.
	param.addParam("mobile", mobile).addParam("captcha", captcha)
		.addParam("type", type).addParam("device", mDeviceId);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void register(Object mobile, Object code,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/mobileReg";
	RequestParam param = getParam(method);
	// The push IDs are read from DataManager when this call runs, so whatever DataManager holds at
	// that moment is sent; set them before registering.
	param.addParam("mobile", mobile).addParam("code", code)
		.addParam("user_id", DataManager.getInstance().mPushUserId)
		.addParam("channel_id",
			DataManager.getInstance().mPushChannelId)
		.addParam("source", 1);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void checkMobile(Object mobile, RequestCallBack<JSONObject> callBack) {
	String method = "common/mobileIsReg";
	RequestParam param = getParam(method);
	// Sends no token; the mobile number is the only field.
	param.addParam("mobile", mobile);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 忘记密码
    public void forgetPasswordVerifyCode(Object mobile, Object code,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/verifyCode";
	RequestParam param = getParam(method);
	// First step of password recovery: checks the code sent to the phone;
	// forgetPasswordFindPassword then sets the new password for the same mobile.
	param.addParam("mobile", mobile).addParam("code", code);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void forgetPasswordFindPassword(Object mobile, Object password,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/findPass";
	RequestParam param = getParam(method);
	param.addParam("mobile", mobile).addParam("password", password);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void login(Object mobile, Object password,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/login";
	RequestParam param = getParam(method);
	// Like register and getYzmLogin, sends the push user and channel IDs and a numeric source of 1
	// alongside the credentials.
	param.addParam("mobile", mobile).addParam("password", password)
		.addParam("user_id", DataManager.getInstance().mPushUserId)
		.addParam("channel_id",
			DataManager.getInstance().mPushChannelId)
		.addParam("source", 1);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getYzmLogin(Object mobile, Object code,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/mobileLogin";
	RequestParam param = getParam(method);
	// Same fields as login, with the code in place of the password.
	param.addParam("mobile", mobile).addParam("code", code)
		.addParam("user_id", DataManager.getInstance().mPushUserId)
		.addParam("channel_id",
			DataManager.getInstance().mPushChannelId)
		.addParam("source", 1);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getLocation(Object lat, Object lng,
	    RequestCallBack<JSONObject> callBack) {
	String method = "common/getDingwei";
	RequestParam param = getParam(method);
	// Latitude and longitude are passed through unchanged under "lat" and "lng"; no token is sent.
	param.addParam("lat", lat).addParam("lng", lng);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getStatic(RequestCallBack<JSONObject> callBack) {
	String method = "index/getStatic";
	RequestParam param = getParam(method);
	// No fields are added; the request carries only the URL.
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getIndex(int cityid, RequestCallBack<JSONObject> callBack) {
	String method = "index/index";
	RequestParam param = getParam(method);
	// Unlike getLike and getGaoxin, the city ID is an int here; it is sent with the token.
	param.addParam("cityid", cityid).addParam("token", getToken());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getLike(Object cityid, int page, int pageSize,
	    RequestCallBack<JSONObject> callBack) {
	String method = "index/cainixihuan";
	RequestParam param = getParam(method);
	// Paging is passed straight through: page and pageSize become "page" and "page_size", so page
	// 2 with size 20 asks the server for that page of 20 items.
	param.addParam("token", getToken()).addParam("cityid", cityid)
		.addParam("page", page).addParam("page_size", pageSize);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getGaoxin(Object cityid, int page, int pageSize,
	    RequestCallBack<JSONObject> callBack) {
	String method = "index/gaoxin";
	RequestParam param = getParam(method);
	// Same fields as getLike, sent to the "index/gaoxin" endpoint.
	param.addParam("token", getToken()).addParam("cityid", cityid)
		.addParam("page", page).addParam("page_size", pageSize);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getSalary(RequestCallBack<JSONObject> callBack) {
	String method = "common/getSalary";
	RequestParam param = getParam(method);
	// Like getPosition, getWantedCity and getAllCity, this sends no fields and no token.
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getPosition(RequestCallBack<JSONObject> callBack) {
	String method = "common/getPosition";
	RequestParam param = getParam(method);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getWantedCity(RequestCallBack<JSONObject> callBack) {
	String method = "common/getWantedCity";
	RequestParam param = getParam(method);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getAllCity(RequestCallBack<JSONObject> callBack) {
	String method = "common/getAllCity";
	RequestParam param = getParam(method);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // ========================== person -- start ===========================
    public void getUserInfo(RequestCallBack<JSONObject> callBack) {
	String method = "person/getUserInfo";
	RequestParam param = getParam(method);
	// The token is the only field; the server identifies the user from it.
	param.addParam("token", getToken());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void updateUserInfo(Object name, Object idcard,
	    Object locationCityId, Object qiwangCityId, Object qiwangPositionId,
	    Object qiwangPositionName, Object qiwangSalary, Object age,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/updateUserInfo";
	RequestParam param = getParam(method);
	// Argument names differ from the server keys: name goes as "truename", locationCityId as
	// "local_cityid", qiwangPositionId as "qiwang_gangweiid", qiwangPositionName as
	// "qiwang_gangwei" and qiwangSalary as "qiwang_gongzi".
	param.addParam("token", getToken()).addParam("truename", name)
		.addParam("idcard", idcard)
		.addParam("local_cityid", locationCityId)
		.addParam("qiwang_cityid", qiwangCityId)
		.addParam("qiwang_gangweiid", qiwangPositionId)
		.addParam("qiwang_gangwei", qiwangPositionName)
		.addParam("qiwang_gongzi", qiwangSalary).addParam("age", age);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 修改密码
    public void modifyPassword(Object password, Object oldPassword,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/modifyPass";
	RequestParam param = getParam(method);
	// The new password goes as "password" and the current one as "oldpassword"; the arguments come
	// in that same order.
	param.addParam("token", getToken()).addParam("password", password)
		.addParam("oldpassword", oldPassword);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 设置密码
    public void setPassword(Object password, RequestCallBack<JSONObject> callBack) {
	String method = "person/setPass";
	RequestParam param = getParam(method);
	// Unlike modifyPassword, no old password is sent, only the token and the new one.
	param.addParam("token", getToken()).addParam("password", password);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void modifyMobile(Object mobile, Object code,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/modifyMobile";
	RequestParam param = getParam(method);
	// The code sent to the new number goes with it, under the user's token.
	param.addParam("token", getToken()).addParam("mobile", mobile)
		.addParam("code", code);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void getGongyouByCard(Object idcard,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/getGongyouByCard";
	RequestParam param = getParam(method);
	// Looks up a record by ID card number for the signed-in user.
	param.addParam("token", getToken()).addParam("idcard", idcard);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // ========================= person -- end =====================================

    public void search(RequestCallBack<JSONObject> callBack) {
	String method = "search/index";
	RequestParam param = getParam(method);
	// Sends no fields and no token.
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // =====================search -- start =====================================
    public void getPostList(Object thirdid, Object secondid, Object jobid,
	    Object keyword, Object gongzicate, Object tag, Object page,
	    Object page_size, RequestCallBack<JSONObject> callBack) {
	String method = "search/list";
	RequestParam param = getParam(method);
	// Every filter, the keyword and the paging values are forwarded unchanged under the same key
	// names, along with the token.
	param.addParam("token", getToken()).addParam("secondid", secondid)
		.addParam("thirdid", thirdid).addParam("jobid", jobid)
		.addParam("keyword", keyword).addParam("gongzicate", gongzicate)
		.addParam("tag", tag).addParam("page", page)
		.addParam("page_size", page_size);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 附近的 走此接口 **/
    public void getNearList(Object secondid, Object jobid, Object location,
	    Object gongzicate, Object page, Object page_size,
	    RequestCallBack<JSONObject> callBack) {
	
	String method = "search/near";
	RequestParam param = getParam(method);
	// Unlike getPostList, this request carries no token; location is sent as given.
	param.addParam("secondid", secondid).addParam("jobid", jobid)
		.addParam("gongzicate", gongzicate).addParam("location", location)
		.addParam("page", page).addParam("page_size", page_size);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void toEnroll(Object source, Object zhaopinid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "zhaopin/baoming";
	RequestParam param = getParam(method);
	// Enrolls the signed-in user for the given posting, identified by zhaopinid.
	param.addParam("token", getToken()).addParam("source", 1)
		.addParam("zhaopinid", zhaopinid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void completeInfo(String trueName, String idCard,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/updateTruename";
	RequestParam param = getParam(method);
	// Sends the real name and ID card number under the keys "truename" and "idcard".
	param.addParam("token", getToken()).addParam("truename", trueName)
		.addParam("idcard", idCard);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 添加收藏
    public void fav(Object id, Object type, RequestCallBack<JSONObject> callBack) {
	String method = "favourite/addFavourite";
	RequestParam param = getParam(method);
	// fav and fav_cancle send the same three fields to different endpoints, so the id and type
	// used to add an item must be reused to remove it.
	param.addParam("token", getToken()).addParam("id", id)
		.addParam("type", type);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void fav_cancle(Object id, Object type,
	    RequestCallBack<JSONObject> callBack) {
	String method = "favourite/delFavourite";
	RequestParam param = getParam(method);
	param.addParam("token", getToken()).addParam("id", id)
		.addParam("type", type);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 收藏列表
    public void fav_list(Object type, Object page, Object page_size,
	    RequestCallBack<JSONObject> callBack) {
	String method = "favourite";
	RequestParam param = getParam(method);
	// The type selects which favourites list to return; paging is passed through unchanged.
	param.addParam("token", getToken()).addParam("type", type)
		.addParam("page", page).addParam("page_size", page_size);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 退出登录
    public void logout(RequestCallBack<JSONObject> callBack) {
	String method = "person/loginout";
	RequestParam param = getParam(method);
	// Only the token is sent; clearing the locally stored token is up to the caller.
	param.addParam("token", getToken());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 检查电话是否在应聘中
    public void checkPhone(Object phone, RequestCallBack<JSONObject> callBack) {
	String method = "employ/ismobileState";
	RequestParam param = getParam(method);
	// The phone argument is sent under the key "mobile".
	param.addParam("token", getToken()).addParam("mobile", phone);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void qiuzhi(Object mobile, Object truename, Object idcard,
	    Object qiwang_cityid, Object qiwang_gangweiid,
	    Object qiwang_gangwei, Object qiwang_gongzi, Object password,
	    Object code, Object location, Object user_id, Object channel_id,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/wantjob";
	RequestParam param = getParam(method);
	// Here source is the string "android", not the number 1 that the sign-in calls send.
	param.addParam("token", getToken()).addParam("source", "android")
		.addParam("location", location);
	// The push IDs are taken from DataManager at call time, like the sign-in calls.
	param.addParam("mobile", mobile).addParam("idcard", idcard)
		.addParam("truename", truename)
		.addParam("qiwang_cityid", qiwang_cityid)
		.addParam("qiwang_gangwei", qiwang_gangwei)
		.addParam("qiwang_gangweiid", qiwang_gangweiid)
		.addParam("qiwang_gongzi", qiwang_gongzi)
		.addParam("password", password).addParam("code", code)
		.addParam("user_id", DataManager.getInstance().mPushUserId)
		.addParam("channel_id",
			DataManager.getInstance().mPushChannelId);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 面试记录
    public void record(Object page, Object page_size,
	    RequestCallBack<JSONObject> callBack) {
	String method = "record/indexlist";
	RequestParam param = getParam(method);
	// The token plus paging, as in the other list calls.
	param.addParam("token", getToken()).addParam("page", page)
		.addParam("page_size", page_size);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 反馈通过 **/
    public void employInterview(Object baomingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/interview";
	RequestParam param = getParam(method);
	// employInterview, employRuzhi and employLizhi each send the token and one enrollment ID to
	// their own endpoint.
	param.addParam("token", getToken()).addParam("baomingid", baomingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 确认入职 **/
    public void employRuzhi(Object baomingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/ruzhi";
	RequestParam param = getParam(method);
	param.addParam("token", getToken()).addParam("baomingid", baomingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 确认离职 **/
    public void employLizhi(Object baomingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/lizhi";
	RequestParam param = getParam(method);
	param.addParam("token", getToken()).addParam("baomingid", baomingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 评价 **/
    public void assess(Object point, Object baomingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "assess";
	RequestParam param = getParam(method);
	// The score goes as "point", tied to the enrollment given by baomingid.
	param.addParam("token", getToken()).addParam("point", point)
		.addParam("baomingid", baomingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 消息中心 **/
    public void messagecen(Object page, Object page_size,
	    RequestCallBack<JSONObject> callBack) {
	String method = "person/msgList?";
	RequestParam param = getParam(method);
	// The token plus paging values, as in record.
	param.addParam("token", getToken()).addParam("page", page)
		.addParam("page_size", page_size);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 检查面试详情地址 **/
    public void getMendianById(Object mendianid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/getMendianByid";
	RequestParam param = getParam(method);
	// Looks up a store by mendianid under the user's token.
	param.addParam("token", getToken()).addParam("mendianid", mendianid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 报名反馈获取 **/
    public void getEnrollFeedBack(Object baimingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/feedback";
	RequestParam param = getParam(method);
	// The baimingid argument is sent under the key "baomingid".
	param.addParam("token", getToken()).addParam("baomingid", baimingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    public void isAccept(Object baomingid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "employ/isAccept";
	RequestParam param = getParam(method);
	// Same two fields as the employ calls above.
	param.addParam("token", getToken()).addParam("baomingid", baomingid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 检查版本
    public void getVersion(RequestCallBack<JSONObject> callBack) {
	// Built without getParam, so the base URL is not prefixed; the cached version URL is used as
	// the whole address and no fields are added.
	RequestParam param = new RequestParam();
	param.setUrl(getVersionUrl());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 检查职位是否收藏
    public void getFavState(Object zhaopinid,
	    RequestCallBack<JSONObject> callBack) {
	String method = "zhaopin/checkcollection";
	RequestParam param = getParam(method);
	// Asks whether one posting is in the user's favourites; getComFavState does the same for a
	// company by cid.
	param.addParam("token", getToken()).addParam("zhaopinid", zhaopinid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 检查公司是否收藏
    public void getComFavState(Object cid, RequestCallBack<JSONObject> callBack) {
	String method = "zhaopin/checkcompanycollection";
	RequestParam param = getParam(method);
	param.addParam("token", getToken()).addParam("cid", cid);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    // 获取问候语
    public void getpersionDetail(RequestCallBack<JSONObject> callBack) {
	String method = "person/getWenhou";
	RequestParam param = getParam(method);
	// Only the token is sent.
	param.addParam("token", getToken());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /** 获取应用统计接口 **/
    public void getapptongji(Context context,
	    RequestCallBack<JSONObject> callBack) {
	String method = "index/getStatisti?";
	RequestParam param = getParam(method);
	// The only request here that sets GET explicitly; the others keep RequestParam's default mode.
	param.setRequestMode(RequestMode.GET);
	// The preference is read with default "0", so a missing value counts as unset; when a stored
	// value such as "5" exists the field is "android-5", otherwise just "android-". It reads the
	// Context passed in, not the stored one.
	if (!SharedPreferenceUtil.getSharedStringData(context, "clvw", "0")
		.equals("0")) {
	    param.addParam("clvw", "android" + "-"
		    + SharedPreferenceUtil.getSharedStringData(context, "clvw"));
	} else {
	    param.addParam("clvw", "android" + "-");
	}
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 抽奖分享成功
     * 
     * @param type 分享类型
     * @param callBack
     */
    public void getLotteryCenterSuccess(int type,
	    RequestCallBack<JSONObject> callBack) {
	String method = "choujiang/shareapp";
	RequestParam param = getParam(method);
	// The share type is sent as the int given, with the token.
	param.addParam("sharetype", type).addParam("token", getToken());
	mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 中奖名单
     * @param callBack
     */
    public void getNameLucky(RequestCallBack<JSONObject> callBack) {
	String method = "choujiang/winapp";
	// Sends no token and no fields.
	RequestParam param = getParam(method);
	mHttpManager.getJsonObjectResponse(param, callBack);
    }
    
    // ========================== apply_without_log --- start ---
    
    /**
     * 免登录报名接口
     * @param zhaopinid
     * @param mobile
     * @param password
     * @param code
     * @param truename
     * @param idcard
     * @param callBack
     */
    public void enrollWithoutLog(Object zhaopinid, Object mobile, Object password, Object code, Object truename,
	    Object idcard, RequestCallBack<JSONObject> callBack) {
	String method = "zhaopin/bmnologin";
	RequestParam param = getParam(method);
	// No token is sent: the account credentials, the code and the identity fields go with the
	// posting ID, plus a numeric source of 1 and the push IDs read from DataManager at call time.
	param.addParam("zhaopinid", zhaopinid).addParam("mobile", mobile).addParam("password", password)
	.addParam("code", code).addParam("truename", truename).addParam("idcard", idcard)
	.addParam("source", 1).addParam("user_id", DataManager.getInstance().mPushUserId)
	.addParam("channel_id", DataManager.getInstance().mPushChannelId);
	mHttpManager.getJsonObjectResponse(param, callBack);

    }
    
    // ========================== apply_without_log --- end ---
}
