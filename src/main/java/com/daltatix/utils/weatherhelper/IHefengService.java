/*
 * Declares a Retrofit GET on TalsaRoService/weather/info.do that sends all seven values, cid
 * through country, as query parameters, with no headers.
 */
package com.daltatix.utils.weatherhelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IHefengService {

    @GET("TalsaRoService/weather/info.do?")
    Observable<HefengWeather> getWeather(@Query("cid") String cid
            , @Query("lon") String lon, @Query("lat") String lat, @Query("lang") String lang
            , @Query("city") String city, @Query("province") String province
            , @Query("country") String country);
}
