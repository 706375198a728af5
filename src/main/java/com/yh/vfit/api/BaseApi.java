/*
 * Retrofit service interface that declares the app's backend endpoints: users, devices, dials,
 * alarms, medicine, weather, app updates and feedback. Apart from downloadFile, each method
 * returns an RxJava Observable of ResponseContent with typed data, for use with observers such as
 * ApiObserver. Authenticated calls send the token in the "access-token" header. Registration,
 * login, tourist login, forget-password and verify-code requests send no token. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this service. Request
 * bodies are prebuilt RequestBody or MultipartBody objects, so callers serialize them themselves.
 * submitFeedback sends its text fields as query parameters next to the multipart body.
 */
package com.yh.vfit.api;

import com.yh.vfit.entity.AppVersionInfo;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.entity.user.UserDeviceInfo;
import com.yh.vfit.entity.user.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * desc api.
 */
public interface BaseApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取天气信息
     *
     * @return 返回天气信息
     */
    @GET("weather/info")
    Observable<ResponseContent<WeatherBean>> getWeatherInfo(
            @Header("access-token") String token,
            @Query("lang") String lang,
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("cid") String cid,
            @Query("city") String city,
            @Query("country") String country,
            @Query("province") String province
    );

    /**
     * 获取默认表盘详情
     *
     * @param dialId 表盘id.
     * @return 返回表盘数据实体.
     */
    @GET("app-dial/getDefaultDialInfo/{dialId}")
    Observable<ResponseContent<DialDetails>> getDefaultDialInfo(
            @Header("access-token") String token,
            @Path("dialId") String dialId
    );

    /**
     * 获取默认表盘分页列表
     *
     * @param currentPage 当前页码
     * @param pageSize    当前页大小
     * @param watchId     设备id
     * @return 默认表盘实体类列表.
     */
    @GET("app-dial/getDefaultDialList")
    Observable<ResponseContent<List<DialDetails>>> getDefaultDialList(
            @Header("access-token") String token,
            @Query("currentPage") String currentPage,
            @Query("pageSize") String pageSize,
            @Query("watchId") String watchId
    );

    /**
     * 获取表盘分页列表
     *
     * @param currentPage 当前页码
     * @param pageSize    当前页大小
     * @param watchId     设备id
     * @return 表盘实体类列表.
     */
    @GET("app-dial/getDialList")
    Observable<ResponseContent<List<DialDetails>>> getDialList(
            @Header("access-token") String token,
            @Query("currentPage") String currentPage,
            @Query("pageSize") String pageSize,
            @Query("watchId") String watchId
    );

    /**
     * 获取设备图标信息
     *
     * @param watchId 手表id
     * @return 返回响应实体类
     */
    @GET("app-dial/getDeviceSetting/{watchId}")
    Observable<ResponseContent<Map<String, Object>>> getDeviceIcon(
            @Header("access-token") String token,
            @Path("watchId") String watchId
    );

    /**
     * 获取对应账号的设备信息列表
     *
     * @param currentPage 当前页码
     * @param pageSize    页数大小
     * @param userId      用户 id, 当前 User 的 id
     * @return 设备信息列表.
     */
    @GET("app-device/getUserDeviceList")
    Observable<ResponseContent<List<UserDeviceInfo>>> getDeviceInfo(
            @Header("access-token") String token,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("userId") long userId
    );

    /**
     * 获取验证码
     *
     * @param account 电话号或邮箱.
     * @param type    账号类型.
     * @param area    国际代码.
     * @param target  验证码类型.
     * @return 响应实体类.
     */
    @GET("app-user/authCode")
    Observable<ResponseContent<Object>> getVerifyCode(
            @Query("account") String account,
            @Query("accountType") Integer type,
            @Query("areaCode") String area,
            @Query("authType") Integer target
    );

    /**
     * 获取用户信息接口.
     *
     * @return 返回用户实体类信息.
     */
    @GET("app-user-info/userInfo")
    Observable<ResponseContent<UserInfo>> getUserInfo(
            @Header("access-token") String token
    );

    /**
     * 获取用户目标实体类.
     *
     * @return 返回用户目标实体类.
     */
    @GET("app-user-info/userTarget")
    Observable<ResponseContent<TargetInfo>> getTargetInfo(@Header("access-token") String token);

    /**
     * 通过手机注册账号接口.
     *
     * @return 返回响应实体类.
     */
    @POST("app-user/registerByPhone")
    Observable<ResponseContent<Object>> registerByPhone(
            @Body RequestBody body
    );

    /**
     * 通过邮箱注册账号接口.
     *
     * @return 返回响应实体类.
     */
    @POST("app-user/registerByEmail")
    Observable<ResponseContent<Object>> registerByEmail(
            @Body RequestBody body
    );

    /**
     * 通过手机和邮箱登录账号接口.
     *
     * @return accessToken.
     */
    @POST("app-user/login")
    Observable<ResponseContent<AccessInfo>> login(
            @Body RequestBody body
    );

    /**
     * 游客登录接口.
     *
     * @return accessToken.
     */
    @POST("app-user/touristLogin")
    Observable<ResponseContent<AccessInfo>> skipLogin(
            @Body RequestBody body
    );

    /**
     * 上传头像接口.
     *
     * @return 返回用户头像实体类.
     */
    @Multipart
    @POST("app-user-info/uploadPortrait")
    Observable<ResponseContent<Map<String, String>>> uploadHeaderImg(
            @Header("access-token") String token,
            @Part MultipartBody.Part part
    );

    /**
     * 保存用户信息接口.
     *
     * @return 保存成功反回响应实体类.
     */
    @POST("app-user-info/userInfo")
    Observable<ResponseContent<Object>> keepUserInfo(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 保存用户目标信息接口.
     *
     * @return 保存成功反回响应实体类.
     */
    @POST("app-user-info/userTarget")
    Observable<ResponseContent<Object>> keepTargetInfo(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 激活设备接口.
     *
     * @return 激活成功反回响应实体类.
     */
    @PUT("app-device/activationDevice")
    Observable<ResponseContent<Object>> activeDevice(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 绑定设备接口.
     *
     * @return 绑定成功反回响应实体类.
     */
    @POST("app-device/userBindDevice")
    Observable<ResponseContent<Object>> bindDevice(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 清除用户数据接口.
     *
     * @return 清除用户数据成功反回响应实体类.
     */
    @POST("app-user-info/clearUserInfo")
    Observable<ResponseContent<Object>> clearUserData(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 忘记密码接口.
     *
     * @return 返回响应实体类.
     */
    @POST("app-user/forgetPassword")
    Observable<ResponseContent<AccessInfo>> forgetPassword(
            @Body RequestBody requestBody
    );

    /**
     * 修改密码接口.
     *
     * @return 修改密码成功反回响应实体类.
     */
    @POST("app-user-info/changePassword")
    Observable<ResponseContent<AccessInfo>> changePassword(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 修改邮箱接口.
     *
     * @return 修改邮箱成功反回响应实体类.
     */
    @POST("app-user-info/changeEmail")
    Observable<ResponseContent<AccessInfo>> changeEmail(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 修改手机号接口.
     *
     * @return 修改成功反回响应实体类.
     */
    @POST("app-user-info/changePhone")
    Observable<ResponseContent<AccessInfo>> changePhone(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 解除绑定接口.
     *
     * @return 解除绑定反回响应实体类.
     */
    @POST("app-device/unbindDevice")
    Observable<ResponseContent<Object>> removeDevice(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 用于-获取固件信息
     *
     * @return 返回固件信息.
     */
    @POST("app-device/checkForUpdate")
    Observable<ResponseContent<HardwareVersion>> checkForUpdate(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 注销账号接口.
     *
     * @return 返回响应实体类.
     */
    @POST("app-user-info/logoutUser")
    Observable<ResponseContent<Object>> clearAccount(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );


    /**
     * 返回更新的版本信息信息
     *
     * @param appName 应用名
     * @return 返回更新的版本信息.
     */
    @GET("app-detection/checkAppVersion")
    Observable<ResponseContent<AppVersionInfo>> checkAppVersion(
            @Header("access-token") String token,
            @Query("appName") String appName,
            @Query("appVersion") String version,
            @Query("clientType") int os
    );

    /**
     * 删除闹钟
     *
     * @return 删除成功反回响应实体类.
     */
    @DELETE("alarm-info/deleteAlarm")
    Observable<ResponseContent<Object>> deleteAlarmClock(
            @Header("access-token") String token,
            @Query("id") long id
    );

    /**
     * 清除用户信息接口.
     *
     * @return 返回响应实体类.
     */
    @POST("app-device/unbindDeviceAndClearUserInfo")
    Observable<ResponseContent<Object>> removeAndDeleteInfo(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );


    /**
     * 提交问题反馈
     *
     * @param name     appName.
     * @param problem  问题描述.
     * @param email    邮箱地址.
     * @param filePart 文件请求体.
     * @return 返回响应实体类.
     */
    @POST("problem-feedback/submitProblemDescription")
    Observable<ResponseContent<Object>> submitFeedback(
            @Header("access-token") String token,
            @Query("appName") String name,
            @Query("problemDescription") String problem,
            @Query("submitterMail") String email,
            @Body MultipartBody filePart
    );


    /**
     * 同步闹钟.
     *
     * @return 返回响应实体类.
     */
    @POST("alarm-info/bathUpdateAlarmState")
    Observable<ResponseContent< List<AlarmInfo>>> syncAlarmClock(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 添加闹钟.
     *
     * @return 添加成功反回响应实体类.
     */
    @POST("alarm-info/addAlarm")
    Observable<ResponseContent<AlarmInfo>> addAlarmClock(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 获取闹钟.
     *
     * @return 查询成功反回响应实体类.
     */
    @GET("alarm-info/getAllAlarmByDeviceId")
    Observable<ResponseContent<List<AlarmInfo>>> getAlarmClock(
            @Header("access-token") String token,
            @Query("deviceId") long deviceId
    );


    /**
     * 更新闹钟.
     *
     * @return 更新成功反回响应实体类.
     */
    @PUT("alarm-info/updateAlarm")
    Observable<ResponseContent<Object>> updateAlarmClock(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 添加药物.
     *
     * @return 添加成功反回响应实体类.
     */
    @POST("alarm-info/addMedicine")
    Observable<ResponseContent<MedicineInfo>> addMedicine(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

    /**
     * 获取药物.
     *
     * @return 查询成功的响应实体类.
     */
    @GET("alarm-info/getAllMedicineByDeviceId")
    Observable<ResponseContent<List<MedicineInfo>>> getMedicine(
            @Header("access-token") String token,
            @Query("deviceId") long deviceId
    );

    /**
     * 更新药物.
     *
     * @return 更新成功反回响应实体类.
     */
    @PUT("alarm-info/updateMedicine")
    Observable<ResponseContent<Object>> updateMedicine(
            @Header("access-token") String token,
            @Body RequestBody requestBody
    );

}
