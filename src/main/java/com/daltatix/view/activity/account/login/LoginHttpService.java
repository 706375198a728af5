/*
 * Declares the HTTP endpoints for account, login, blocked-status and weather calls as a Retrofit
 * interface, where each method returns an RxJava Observable that emits the parsed response body.
 * Account calls made after login pass token and userId as request headers. The blocked and weather
 * calls instead carry appId, timeStamp and sign headers.
 */
package com.daltatix.view.activity.account.login;

import com.daltatix.entity.BlockedInfo;
import com.daltatix.entity.SMSVerify;
import com.daltatix.entity.USerInfo;
import com.daltatix.utils.weatherhelper.GaoFengWeather;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface LoginHttpService {
    /**
     * Sends email and password as form fields, so the body is URL-encoded rather than JSON.
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/registEmail.do?")
    Observable<USerInfo> appRegister(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("TalsaRoService/user/login.do?")
    Observable<USerInfo> appLogin(@Field("email") String email, @Field("password") String password);

    @POST("TalsaRoService/user/cancel.do?")
    Observable<USerInfo> logOut(@Header("token") String token, @Header("userId") String userId);

    /**
     * Third-party login sends openid and type as query parameters on a GET, with no credentials in
     * headers.
     */
    @GET("TalsaRoService/user/loginThird.do?")
    Observable<USerInfo> appThirdLogin(@Query("openid") String openid, @Query("type") int type);

    @GET("TalsaRoService/user/getSmsCode.do?")
    Observable<SMSVerify> appGetSmsCode(@Query("phone") String phone, @Query("smsType") int smsType);

    /**
     * Posts the profile fields from the map as form fields, so keys and values must be strings.
     */
    @FormUrlEncoded
    @POST("TalsaRoService/user/setUserInfo.do?")
    Observable<USerInfo> appSetUserInfo(@FieldMap Map<String, String> params, @Header("token") String token, @Header("userId") String userId);

    /**
     * Posts to the same endpoint as appSetUserInfo but as multipart, so each map entry becomes one
     * part with its own RequestBody.
     */
    @Multipart
    @POST("TalsaRoService/user/setUserInfo.do?")
    Observable<USerInfo> appSetUserInfoWithHeadImage(@PartMap Map<String,RequestBody> params, @Header("token") String token, @Header("userId") String userId);
    //被阻端
    @POST("TalsaRoService/api/v1/blocked.do?")
    Observable<BlockedInfo> getBlocked(@Header("appId") String appId,
                                       @Header("timeStamp") int timeStamp,
                                       @Header("sign") String sign, @Body RequestBody request);

    /**
     * Location and locale values go as query strings, while the app's identity goes in the appId,
     * timeStamp and sign headers.
     */
    @GET("TalsaRoService/weather/info.do?")
    Observable<GaoFengWeather> getWeather(@Header("appId") String appId,
                                          @Header("timeStamp") int timeStamp,
                                          @Header("sign") String sign,
                                          @Query("lon") String lon, @Query("lat") String lat, @Query("lang") String lang, @Query("city") String city,
                                          @Query("province") String province, @Query("country") String country, @Query("cid") String cid);
}
