/*
 * Retrofit interface whose single call issues a GET with location, key, lang and unit query
 * parameters, yielding a HeModel.
 */
package com.ralravik.data.HeWeather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HeWeatherService {

    @GET("s6/weather/now?parameters")
    Call<HeModel> reqHeWeatherInfo(@Query("location") String Location , @Query("key") String key, @Query("lang") String lang, @Query("unit") String unit);

}
