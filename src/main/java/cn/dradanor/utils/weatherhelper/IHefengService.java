/*
 * Declares the Retrofit GET for TalsaRoService/weather/info.do, sending id, coordinates, language
 * and place names as query parameters and emitting an Observable of HefengWeather.
 */
package cn.dradanor.utils.weatherhelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IHefengService {
    @GET("TalsaRoService/weather/info.do?")
    Observable<HefengWeather> getWeather(
            @Query("cid") String cid
            , @Query("lon") String lon
            , @Query("lat") String lat
            , @Query("lang") String lang
            , @Query("city") String city
            , @Query("province") String province
            , @Query("country") String country);
}
