/*
 * Retrofit service for the update server: two queries to the same app-info endpoint that return a
 * parsed OtaModel, and two streaming downloads. OtaPresenter calls getOtaInfo, passing product,
 * customer id, language, app version and device software version.
 */
package com.daltatix.view.activity.device.ota;

import com.ralravik.data.remote.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OtaUpdateService {

    @GET("TalsaRoService/app/getAppInfo.do?")
    Observable<BaseResultEntity<OtaModel>> getAppUpdateInfo(@Query("product") String product,
                                                            @Query("appVersion") String appVersion,
                                                            @Query("deviceVersion") String deviceVersion);

    @GET("TalsaRoService/app/getAppInfo.do?")
    Observable<BaseResultEntity<OtaModel>> getOtaInfo(@Query("product") String product,
                                                      @Query("customerId") String customerId,
                                                      @Query("language") String language,
                                                      @Query("appVersion") String appVersion,
                                                      @Query("deviceVersion") String deviceVersion);

    @GET
    @Streaming
    Observable<ResponseBody> download2(@Url String url);

    /**
     * The relative path is resolved against the Retrofit instance's base URL.
     */
    @GET("k6File/appFile/ublox/mgaonline.ubx")
    @Streaming
    Observable<ResponseBody> getGpsUbloxPackage();
}
