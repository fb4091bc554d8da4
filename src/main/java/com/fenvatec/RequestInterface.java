/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime. Each
 * method maps to one path and returns an RxJava Observable that emits the response body converted
 * into the named bean type. Every argument is sent as a URL query parameter, even on POST calls,
 * so no request body is built. Retrofit leaves out a query parameter whose value is null, while
 * int arguments are always sent. Most calls take the session token, some add an Accept header
 * choosing the v2 or v3 media type, and several share one path, such as register, whose calls
 * differ by their step value.
 */
package com.fenvatec;

import com.fenvatec.bean.ALGBean;
import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.BIllTaskBean;
import com.fenvatec.bean.BillInfoBean;
import com.fenvatec.bean.BillRecommendBean;
import com.fenvatec.bean.BillRecyclerBean;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.BitBean;
import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.CodeBean;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.FeatBean;
import com.fenvatec.bean.HomeDataBean;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.HomeNewData;
import com.fenvatec.bean.LoginBean;
import com.fenvatec.bean.MineBean;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.OrderBean;
import com.fenvatec.bean.OtherPondBean;
import com.fenvatec.bean.OtherRecordBean;
import com.fenvatec.bean.PhoneRegisterBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.RecommendPersonalBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.RecruitmentMineBean;
import com.fenvatec.bean.RegisterFirstBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.bean.WorkerInfoBean;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.bean.WorkerResultBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 数据网络请求 与实体类
 */

public interface RequestInterface {

    /*******************************  登录  ************************/
    /**
     * 首页登录
     *
     * @param name
     * @param pwd
     * @param device_token
     */
    @POST("/api/mendiannologin/loginnew")
    Observable<LoginBean> login(@Query("username") String name, @Query("password") String pwd, @Query("device_token") String device_token);

    /**
     * 手机验证码登录
     *
     * @param phone
     * @param code
     * @param device_token
     */
    @GET("/api/mendiannologin/mobilelogin")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<LoginBean> loginOfPhone(@Query("mobile") String phone, @Query("code") String code, @Query("device_token") String device_token);

    //********************************************************************
    //********************************************************************
    //********************************************************************

    /*******************************  注册  ************************/
    /**
     * 第一步注册
     *
     * @param username
     * @param password
     * @param name
     * @param linkMan
     * @param cityid
     * @param mobile
     * @param code
     * @param agree
     * @param step
     * @param registerType
     */
    @GET("/api/mendiannologin/register")
    Observable<OrderBean> putOrder(@Query("username") String username, @Query("password") String password, @Query("name") String name,
                                   @Query("linkman") String linkMan, @Query("cityid") String cityid, @Query("mobile") String mobile,
                                   @Query("code") String code, @Query("agree") String agree, @Query("step") String step, @Query("reg_source") String registerType);

    /**
     * 微信第二步注册
     *
     * @param step
     * @param name
     * @param cityId
     * @param linkMan
     * @param mendianId
     * @param mendianUserId
     */
    @GET("/api/mendiannologin/register")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<OrderBean> supplementInfo(@Query("step") int step, @Query("name") String name,
                                         @Query("cityid") int cityId, @Query("linkman") String linkMan,
                                         @Query("mendianid") int mendianId, @Query("mendianuserid") int mendianUserId);

    /**
     * 微信第三步注册
     *
     * @param mendianId
     * @param mendianUserId
     * @param mendianName
     * @param step
     */
    @GET("/api/mendiannologin/register")
    Observable<ResultBean> commitOrser(@Query("mendianid") String mendianId, @Query("mendianuserid") String mendianUserId,
                                       @Query("mendianname") String mendianName, @Query("step") String step);

    /**
     * 缴费
     *
     * @param mendianId
     * @param mendianUserId
     * @param step
     */
    @GET("/api/mendiannologin/recharge")
    Observable<ResultBean> feeOrder(@Query("mendianid") String mendianId, @Query("mendianuserid") String mendianUserId,
                                    @Query("step") String step);

    /**
     * 第一步注册
     *
     * @param step
     * @param phone
     * @param code
     * @param isChecked
     */
    @GET("/api/mendiannologin/register")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<RegisterFirstBean> registerOfPhone(@Query("step") int step, @Query("mobile") String phone,
                                                  @Query("code") String code, @Query("agree") int isChecked);

    /**
     * 验证手机号码是否存在
     *
     * @param phone
     */
    @GET("/api/mendiannologin/checkmobile")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<PhoneRegisterBean> alreadyRegister(@Query("mobile") String phone);

    /**
     * 发送短信验证码
     *
     * @param captcha
     * @param phone
     * @param type
     */
    @GET("/api/common/sendcode")
    Observable<CodeBean> getCode(@Query("captcha") String captcha, @Query("phone") String phone, @Query("type") String type);

    /**
     * 获取图片验证码
     *
     * @param phone
     * @param rnd
     */
    @GET("/api/common/captcha")
    Observable<BitBean> getBitCode(@Query("mobile") String phone, @Query("rnd") String rnd);

    //********************************************************************
    //********************************************************************
    //********************************************************************


    /*******************************  首页  ************************/
    /**
     * 海选
     *
     * @param token
     * @param pageNo
     * @param keyword
     * @param sex
     * @param age
     * @param timeslot
     * @param fanfei
     * @param orderLight
     * @param area
     * @param order
     */
    @GET("/api/order/orderlist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> getChooseAll(@Query("token") String token, @Query("pageNo") int pageNo,
                                          @Query("keyword") String keyword, @Query("sex") String sex, @Query("age") String age,
                                          @Query("timeslot") String timeslot, @Query("fanfei") String fanfei, @Query("orderlight") String orderLight,
                                          @Query("area") String area, @Query("order") String order, @Query("fcate") String fcate);

    /**
     * 搜索
     *
     * @param token
     * @param keyword
     * @param pageNo
     * @param order
     * @param fanfei
     * @param sex
     */
    @GET("/api/order/orderlist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> getSearchData(@Query("token") String token, @Query("keyword") String keyword,
                                           @Query("pageNo") int pageNo, @Query("order") int order, @Query("fanfei") String fanfei,
                                           @Query("sex") String sex);

    /**
     * 进入接单企业
     *
     * @param token
     * @param fanfei
     * @param orderLight
     * @param area
     * @param timeslot
     * @param ordert
     * @param pageNo
     * @param sex
     * @param age
     * @param startAge
     * @param endAge
     * @param fcate2Name
     * @param fcate
     */
    @GET("/api/order/myjiedanzhaopin1")
    @Headers("Accept:application/vnd.emall.v3+json")
    Observable<RecruitmentMineBean> getMineData(@Query("token") String token, @Query("fanfei") String fanfei,
                                                @Query("orderlight") String orderLight, @Query("area") String area,
                                                @Query("timeslot") String timeslot, @Query("order") String order,
                                                @Query("pageNo") int pageNo, @Query("sex") String sex,
                                                @Query("age") int age, @Query("agestart") String startAge,
                                                @Query("ageend") String endAge, @Query("type") String type, @Query("status") String status);

    /**
     * 下拉加载更多
     *
     * @param token
     * @param fanfei
     * @param orderLight
     * @param area
     * @param timeslot
     * @param order
     * @param pageNo
     * @param keyword
     * @param sex
     * @param age
     * @param ageStart
     * @param ageEnd
     */
    @GET("/api/order/orderlist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> loadMoreHome(@Query("token") String token, @Query("fanfei") String fanfei, @Query("orderlight") String orderLight,
                                          @Query("area") String area, @Query("timeslot") String timeslot, @Query("order") String order,
                                          @Query("pageNo") String pageNo, @Query("keyword") String keyword, @Query("sex") String sex,
                                          @Query("age") String age, @Query("agestart") String ageStart, @Query("ageend") String ageEnd);

    /**
     * 招聘列表
     *
     * @param token
     */
    @GET("/api/order/orderlist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> getPondData(@Query("token") String token);

    /**
     * 招聘列表加载更多
     *
     * @param token
     * @param fanfei
     * @param fcate
     * @param orderLight
     * @param area
     * @param timeslot
     * @param order
     * @param pageNo
     * @param sex
     * @param age
     * @param ageStart
     * @param ageEnd
     */
    @GET("/api/order/orderlist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> pondLoadMore(@Query("token") String token, @Query("fanfei") String fanfei, @Query("fcate") String fcate,
                                          @Query("orderlight") String orderLight, @Query("area") String area, @Query("timeslot") String timeslot,
                                          @Query("order") String order, @Query("pageNo") int pageNo, @Query("sex") String sex,
                                          @Query("age") int age, @Query("agestart") String ageStart, @Query("ageend") String ageEnd);

    //********************************************************************
    //********************************************************************
    //********************************************************************

    /********************************  接单池   ***********************/
    /**
     * 接单池下拉筛选
     */
    @GET("/api/common/gettaskfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<TaskFilterBean> getTaskFilterData(@Query("token") String token);

    /**
     * 接单池
     *
     * @param token
     * @param order
     * @param area
     * @param timeslot
     * @param category
     * @param keyWords
     * @param pageNo
     */
    @GET("/api/yycoo/taskList")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<OtherPondBean> getOtherPondData(@Query("token") String token, @Query("order") String order,
                                               @Query("area") String area, @Query("timeslot") String timeslot,
                                               @Query("type") String category, @Query("keyword") String keyWords,
                                               @Query("pageNo") int pageNo);

    /**
     * 进入接单池
     */
    @GET("/api/yycoo/jiedanList")
    Observable<OtherPondBean> getOtherMineData(@Query("token") String token, @Query("order") String order,
                                               @Query("area") String area, @Query("timeslot") String timeslot,
                                               @Query("type") String category, @Query("keyword") String keyWords,
                                               @Query("pageNo") int pageNo);

    /**
     * 接单池我已接单
     */
    @GET("/api/yycoo/taskrecordlist")
    Observable<OtherRecordBean> getOtherRecordData(@Query("token") String token, @Query("order") String order,
                                                   @Query("timeslot") String timeslot, @Query("status") String status,
                                                   @Query("pageNo") int pageNo);

    /**
     * 大使接单任务
     */
    @GET("/api/yycoo/taskjiedan")
    Observable<ResultBean> optionOtherOrder(@Query("token") String token, @Query("differentid") int orderId, @Query("yesno") String yesno);

    /**
     * 取消大使操作
     */
    @GET("/api/order/dropjiedan")
    Observable<ResultBean> cancelOrders(@Query("token") String token, @Query("zhaopinid") int orderId);

    /**
     * 自身接单
     */
    @GET("/api/order/addjiedan")
    Observable<ResultBean> orders(@Query("token") String token, @Query("zhaopinid") int orderId);

    /**
     * 大使详情
     */
    @Headers("Accept:application/vnd.emall.v3+json")
    @POST("/api/ambassador/moneydetail")
    Observable<AmbassadorDetailBean> getAmbassadorDetail(@Query("token") String token, @Query("pageNo") int pageNo,
                                                         @Query("keyword") String keyword, @Query("order") String order,
                                                         @Query("timeslot") String timeslot, @Query("type") String type);

    /**
     * 大使
     */
    @Headers("Accept:application/vnd.emall.v3+json")
    @POST("/api/ambassador/ambassador")
    Observable<AmbassadorBean> getAmbassadorInfo(@Query("token") String token);

    //********************************************************************
    //********************************************************************
    //********************************************************************
    //********************************  招聘
    /**
     * 首页刷新
     *
     * @param token
     */
    @GET("/api/order/index")
    @Headers("Accept:application/vnd.emall.v3+json")
    Observable<HomeNewData> getHomeData(@Query("token") String token);

    /**
     * 刷新筛选框
     *
     * @param token
     */
    @GET("/api/common/getorderfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeFilterBean> getHomeFilterData(@Query("token") String token);

    /**
     * 获取门店用户信息
     */
    @POST("/api/mendian/myuserinfo")
    Observable<MineBean> getMineData(@Query("token") String token);

    /**
     * 分享完成
     *
     * @param token
     * @param task
     */
    @GET("/api/newbie/taskstatus")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<String> shareCount(@Query("token") String token, @Query("task") String task);

    /**
     * 海选数据
     *
     * @param token
     * @param pageNo
     * @param sex
     * @param age
     * @param category
     * @param keyWords
     * @param status
     * @param order
     */
    @GET("/api/gongyou/gongyouyxk")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<WorkerRecyclerBean> getWorkerRecyclerData(@Query("token") String token, @Query("pageNo") String pageNo, @Query("keywords") String keyWords,
                                                         @Query("sex") String sex, @Query("age") String age, @Query("source_type") String category,
                                                         @Query("state") String status, @Query("updatetimeorder") String order);

    /**
     * 海选模糊搜索
     *
     * @param token
     * @param keywords
     * @param pageNo
     * @param source_type
     * @param state
     * @param updatetimeorder
     */
    @GET("/api/gongyou/gongyouyxk")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<WorkerRecyclerBean> getDatabaseSearchData(@Query("token") String token, @Query("keywords") String keywords,
                                                         @Query("pageNo") int pageNo, @Query("source_type") String source_type,
                                                         @Query("state") String state, @Query("updatetimeorder") String updatetimeorder);

    /**
     * 报名模糊搜索
     *
     * @param token
     * @param keywords
     * @param pageNo
     * @param status
     * @param fanfei
     * @param order
     */
    @GET("/api/gongyou/mybaominglist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<WorkerRecordBean> getRecordSearchData(@Query("token") String token, @Query("keywords") String keywords,
                                                     @Query("pageNo") int pageNo, @Query("status") String status,
                                                     @Query("fanfei") String fanfei, @Query("updatetimeorder") String order);

    /**
     * 取消报名
     *
     * @param token
     * @param id
     */
    @Headers("Accept:application/vnd.emall.v2+json")
    @POST("/api/gongyou/cancelbaoming")
    Observable<WorkerResultBean> canaelApply(@Query("token") String token, @Query("id") int id);

    /**
     * 删除工友
     *
     * @param token
     * @param id
     */
    @POST("/api/gongyou/delgongyou")
    Observable<WorkerResultBean> deleteWorker(@Query("token") String token, @Query("id") int id);

    /**
     * 报名列表
     *
     * @param token
     * @param pageNo
     * @param order
     * @param companyName
     * @param status
     * @param fanfei
     * @param updateOrder
     * @param updateStartTime
     * @param updateEndTime
     * @param applyOrder
     * @param applyStartTime
     * @param applyEndTime
     * @param keyWords
     */
    @GET("/api/gongyou/mybaominglist")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<WorkerRecordBean> getWorkerRecordData(@Query("token") String token, @Query("pageNo") String pageNo, @Query("updatetimeorder") String order,
                                                     @Query("companyname") String companyName, @Query("status") String status, @Query("fanfei") String fanfei,
                                                     @Query("updatetime") String updateOrder, @Query("update_stime") String updateStartTime,
                                                     @Query("update_etime") String updateEndTime, @Query("baomingtime") String applyOrder,
                                                     @Query("baoming_stime") String applyStartTime, @Query("baoming_etime") String applyEndTime,
                                                     @Query("keywords") String keyWords);

    /**
     * 请求看单列表
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/bill/pagesindex")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<BillRecyclerBean> getBillRecyclerData(@Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * 请求看单名信息
     *
     * @param token
     */
    @GET("/api/bill/getbillheader")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<BillInfoBean> getBillInfoData(@Query("token") String token);

    /**
     * 请求看单任务
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/bill/diffindex")
    Observable<BIllTaskBean> getBillTaskData(@Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * 请求看单招聘
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/bill/tjindex")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<BillRecommendBean> getBillRecommendData(@Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * 确认看单
     *
     * @param token
     * @param id
     * @param time
     * @param desc
     */
    @POST("/api/gongyou/updatecf")
    Observable<BillResultBean> goMakeSure(@Query("token") String token, @Query("baomingid") String id, @Query("arrval_time") String time,
                                          @Query("desc") String desc, @Query("sign") String sign);

    /**
     * 修改到岗时间
     *
     * @param token
     * @param applyResultId
     * @param arriveTime
     * @param remark
     */
    @POST("/api/gongyou/editv1baoming")
    Observable<BillResultBean> changeArriveTime(@Query("token") String token, @Query("baomingid") String applyResultId,
                                                @Query("arrval_time") String arriveTime, @Query("desc") String remark);

    /**
     * 获取推广二维码图片
     *
     * @param token
     */
    @GET("/api/mendian/tuiguangqrcode")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<MineShareBean> getMineShareImg(@Query("token") String token);

    /**
     * 邀请招聘企业
     *
     * @param token
     */
    @GET("/api/ambassador/getinvitation")
    @Headers("Accept:application/vnd.emall.v3+json")
    Observable<SendBean> getSendData(@Query("token") String token);

    /**
     * 大使招聘企业
     *
     * @param token
     */
    @Headers("Accept:application/vnd.emall.v3+json")
    @POST("/api/extend/ambassador")
    Observable<RecommendCompanyBean> getCompanyData(@Query("token") String token);

    /**
     * 大使邀请详情
     *
     * @param token
     * @param pageNo
     * @param keyword
     * @param order
     * @param timeslot
     * @param type
     */
    @Headers("Accept:application/vnd.emall.v3+json")
    @POST("/api/extend/moneydetail")
    Observable<AmbassadorDetailBean> getCompanyDetail(@Query("token") String token, @Query("pageNo") int pageNo,
                                                      @Query("keyword") String keyword, @Query("order") String order,
                                                      @Query("timeslot") String timeslot, @Query("type") String type);

    /**
     * 大使招聘人才
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/extend/ambassador")
    @Headers("Accept:application/vnd.emall.v3+json")
    Observable<RecommendPersonalBean> getPersonalRecommend(@Query("token") String token, @Query("pageNo") int pageNo);

    /**
     * 邀请招聘企业
     *
     * @param token
     */
    @GET("/api/extend/getinvitation")
    @Headers("Accept:application/vnd.emall.v3+json")
    Observable<SendBean> getCompanySendData(@Query("token") String token);

    //****************************************************************
    //****************************************************************
    //****************************************************************

    /**
     * 获取金币商城的数据
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/member/index")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<MinePageBean> getMinePageData(@Query("token") String token, @Query("pageNo") int pageNo);

    /**
     * 请求金币商城订单信息
     *
     * @param token
     * @param type
     * @param id
     */
    @GET("/api/gas/statposter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<String> pageShareNum(@Query("token") String token, @Query("type") int type, @Query("id") int id);

    //**********************************************************************************
    //**********************************************************************************
    //**********************************************************************************
    //**********************************公告 定制
    /**
     * 后台公告
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/gas/poster")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<PosterBean> getPosterData(@Query("token") String token, @Query("pageNo") int pageNo, @Query("cateid") int cateid);

    /**
     * 具体详情
     *
     * @param token
     * @param id
     */
    @GET("/api/gas/posterdetail")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<PosterDetailBean> getPosterDetail(@Query("token") String token, @Query("id") int id);

    //**********************************************************************************
    //**********************************************************************************
    //**********************************************************************************
    //**********************************课堂
    /**
     * 获取系列课堂
     *
     * @param token
     * @param pageNo
     */
    @GET("/api/gas/classseries")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<ClassSetBean> getClassSet(@Query("token") String token, @Query("pageNo") int pageNo);

    /**
     * 获取系列课堂详情
     *
     * @param token
     * @param seriesId
     * @param order
     * @param isView
     * @param pageNo
     */
    @GET("/api/gas/seriesdetail")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<ClassDetailBean> getClassDetail(@Query("token") String token, @Query("pageNo") int pageNo, @Query("seriesid") int seriesId,
                                               @Query("order") int order, @Query("isview") int isView);

    //**********************************************************************************
    //**********************************************************************************
    //**********************************************************************************
    //**********************************一课一练 视频播放
    /**
     * 播放课堂
     *
     * @param token
     * @param id
     */
    @GET("/api/gas/classdetail")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<PlayerBean> getPlayerData(@Query("token") String token, @Query("classid") String id);

    /**
     * 记录观看次数
     *
     * @param token
     * @param id
     */
    @GET("/api/gas/changeview")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<String> finishWatch(@Query("token") String token, @Query("classid") int id);

    /**
     * 课堂点赞
     *
     * @param token
     * @param type
     * @param id
     */
    @GET("/api/gas/zan")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<BillResultBean> playerLike(@Query("token") String token, @Query("type") int type, @Query("classid") int id);

    //********************************************************************
    //********************************************************************
    //********************************************************************
    //******************************************** 修改名称

    /**
     * 修改名称
     *
     * @param token
     * @param name
     */
    @GET("/api/gas/updatemendiannick")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<ChangeNameBean> changeStoreName(@Query("token") String token, @Query("name") String name, @Query("id") int id);

    //********************************************************************
    //********************************************************************
    //********************************************************************
    //********************************************************* 我的
    /**
     * 加入招聘
     *
     * @param token
     * @param id
     */
    @GET("/api/member/addtui")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<FeatBean> mineFeaturedOrder(@Query("token") String token, @Query("id") int id);

    /**
     * Sends a GET carrying only the token and the v2 Accept header, and maps the reply to ALGBean.
     * As with the other methods here, no request goes out until the returned Observable is
     * subscribed, and each new subscription sends the request again, so a caller that subscribes
     * twice makes two calls.
     */
    @GET("/api/order/ailinggong")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<ALGBean> getAlgInfo(@Query("token") String token);

    /**
     * 请求大使邀请统计
     *
     * @param token
     */
    @GET("/api/gongyou/getheader")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<WorkerInfoBean> getWorkerInfoData(@Query("token") String token);

    /**
     * 删除报名记录
     *
     * @param token
     * @param applyForResultId
     */
    @GET("/api/gongyou/delbaoming")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<ResultBean> deleteRecordItem(@Query("token") String token, @Query("id") int applyForResultId);

    /**
     * 我的筛选框调用接口
     *
     * @param token
     */
    @GET("/api/common/getmyorderfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeFilterBean> getMineFilter(@Query("token") String token);

    /**
     * 首页筛选调用接口
     *
     * @param token
     */
    @GET("/api/common/getmyorderfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeFilterBean> getChooseFilterData(@Query("token") String token, @Query("t") String from);

    /**
     * 我接单的企业
     *
     * @param token
     */
    @GET("/api/order/myjiedanqiye")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeDataBean> getChooseMine(@Query("token") String token, @Query("pageNo") int pageNo,
                                           @Query("keyword") String keyword, @Query("sex") String sex,
                                           @Query("age") String age, @Query("timeslot") String timeslot,
                                           @Query("fanfei") String fanfei, @Query("orderlight") String orderLight,
                                           @Query("area") String area, @Query("order") String order,
                                           @Query("fcate") String fcate);

    /**
     * 报名刷选框调用接口
     *
     * @param token
     */
    @GET("/api/common/getbaomingfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<RecordFilterBean> getRecordFilterData(@Query("token") String token);

    /**
     * 海选筛选框调用接口
     *
     * @param token
     */
    @GET("/api/common/getworkerfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<DataBaseFilterBaen> getDataBaseFilterData(@Query("token") String token);

    /**
     * 在岗调用接口
     *
     * @param token
     */
    @GET("/api/common/getorderfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeFilterBean> getReturnOrderFilterData(@Query("token") String token);

    /**
     * 看单调用接口
     *
     * @param token
     */
    @GET("/api/common/getmyorderfilter")
    @Headers("Accept:application/vnd.emall.v2+json")
    Observable<HomeFilterBean> getOrdersFilterData(@Query("token") String token);

}
