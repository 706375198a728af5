/*
 * Declares a Retrofit GET on app/weather/info that sends appId, timeStamp and sign as headers and
 * the other seven values as query parameters.
 */
package com.daltatix.utils.weatherhelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface IGaoFengService {
    @GET("app/weather/info")
    Observable<GaoFengWeather> getWeather(@Header("appId") String authorization
            , @Header("timeStamp") int timeStamp, @Header("sign") String sign, @Query("cid") String cid
            , @Query("lon") String lon, @Query("lat") String lat, @Query("lang") String lang
            , @Query("city") String city, @Query("province") String province
            , @Query("country") String country);
}
