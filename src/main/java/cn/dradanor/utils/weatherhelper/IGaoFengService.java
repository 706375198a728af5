/*
 * Declares the Retrofit GET for app/weather/info, resolved against the creating Retrofit's base
 * URL. appId, timeStamp and sign go as headers and the location fields as query parameters, and
 * the reply is emitted as an Observable of GaoFengWeather.
 */
package cn.dradanor.utils.weatherhelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface IGaoFengService {
    @GET("app/weather/info")
    Observable<GaoFengWeather> getWeather(
            @Header("appId") String appId
            , @Header("timeStamp") int timestamp
            , @Header("sign") String sign
            , @Query("cid") String cid
            , @Query("lon") String lon
            , @Query("lat") String lat
            , @Query("lang") String lang
            , @Query("city") String city
            , @Query("province") String province
            , @Query("country") String country);
}
