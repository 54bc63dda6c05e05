package com.miviro.wchu.network.api;

import com.miviro.wchu.network.entity.BannerBean;
import com.miviro.wchu.network.entity.CommonBean;
import com.miviro.wchu.network.entity.KeMuCourseBean;
import com.miviro.wchu.network.entity.KeMuCourseBeanHdlj;
import com.miviro.wchu.network.entity.MyCourseBean;
import com.miviro.wchu.network.entity.UserBean;
import com.miviro.wchu.network.entity.base.BaseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口定义
 */
public interface APIService {

    //获取网站参数
    @GET("/front/config/findAppByCode.json")
    Observable<BaseBean<CommonBean>> getCommonData(@Query("appCode") String appCode, @Query("versionNo") String versionNo);

    //获取首页banner
    @GET("front/banner/findByConditionFront.json")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Query("belongBlock") String type);

    //登录
    @POST("/common/passwordLogin.json")
    Observable<BaseBean<UserBean>> login(@Body Map<String, String> map);

    //登录
    @POST("/common/passwordLoginEpt.json")
    Observable<BaseBean<UserBean>> loginEpt(@Body Map<String, String> map);

    //游客登录
    @POST("/common/guestLogin.json")
    Observable<BaseBean<UserBean>> loginByVisitor(@Body Map<String, String> map);

    //游客登录
    @POST("/common/guestLoginEpt.json")
    Observable<BaseBean<UserBean>> loginByVisitorEpt(@Body Map<String, String> map);

    //注册
    @POST("/common/register.json")
    Observable<BaseBean<UserBean>> register(@Body Map<String, String> map);

    //注册
    @POST("/common/registerEpt.json")
    Observable<BaseBean<UserBean>> registerEpt(@Body Map<String, String> map);

    //获取课程列表
    @POST("front/videokc/findVideoKcList.json")
    Observable<ResponseBody> getCourseListTemp(@Body Map<String, String> map);

    //获取课程列表
    @GET("kcclass/findClassListByappCode.json")
    Observable<BaseBean<KeMuCourseBeanHdlj>> getCourseList(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                           @Query("kmId") String kmId, @Query("classType") String classType,
                                                           @Query("sortWay") String sortWay, @Query("className") String className);

    //课程详情
    @GET("kcclass/findClassByClassId.json")
    Observable<BaseBean<Object>> getCourseDetail(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                 @Query("classId") String classId);

    //课程视频列表
    @GET("front/video/findByKcVideoList.json")
    Observable<BaseBean<List<KeMuCourseBean>>> getCourseDetailById(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                                   @Query("classParentId") String classParentId);

    //热门课程
    @GET("kcclass/findClassHotByappCode.json")
    Observable<BaseBean<List<KeMuCourseBean>>> findClassHotByappCode(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                                     @Query("kmId") String kmId);

    //详情试听
    @GET("kcclass/getPlayClassUrl.json")
    Observable<BaseBean<Object>> getPlayClassUrl(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                 @Query("chpId") String classId, @Query("userId") String userId);

    //是否购买
    @GET("kcclass/findClassIsBuy.json")
    Observable<BaseBean<Object>> findClassIsBuy(@Query("appCode") String appCode, @Query("versionNo") String versionNo,
                                                @Query("classId") String classId, @Query("userId") String userId);

    //我的课程
    @GET("/front/video/getMyVideo.json")
    Observable<BaseBean<List<MyCourseBean>>> getMyCourses();

    //已买课程
    @GET("kcclass/findBuyClassList.json")
    Observable<BaseBean<List<KeMuCourseBean>>> findBuyClassList(@Query("appCode") String appCode, @Query("versionNo") String versionNo
            , @Query("userId") String userId);

    //生成订单
    @POST("/front/order/vipCreate.json")
    Observable<ResponseBody> generateOrder(@Body Map<String, String> map);

    //获取订单列表
    @GET("/front/order/findByCondition.json")
    Observable<ResponseBody> getOrderList(@Query("status") String status);

    //支付宝支付
    @POST("/front/order/alipay")
    Observable<ResponseBody> performAliPayment(@Body Map<String, String> map);

    //微信支付
    @GET("/front/order/wechatPay.json")
    Observable<ResponseBody> performWXPayment(@Query("orderNo") String orderNo,
                                              @Query("appCode") String appCode, @Query("versionNo") String versionNo);

    //取消订单
    @GET("/front/order/cancel.json")
    Observable<ResponseBody> cancelOrder(@Query("orderNo") String orderNo);

    //意见反馈
    @POST("/front/feedback/create.json")
    Observable<BaseBean<UserBean>> feedback(@Body Map<String, Object> map);

    //兑换码
    @POST("kcclass/exChangeVerify.json")
    Observable<BaseBean<Object>> exChangeVerify(@Body Map<String, String> map);

    //用户信息
    @GET("/front/customer/findById.json")
    Observable<BaseBean<UserBean>> findById();

    //用户上传数据库备份
    @Multipart
    @POST("/common/userCloudSync.json")
    Observable<ResponseBody> uploadUserDBFile(@Part("appCode") String appCode,
                                              @Part("userId") String userId,
                                              @Part("fileName") String fileName,
                                              @Part MultipartBody.Part file);

}
