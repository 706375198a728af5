/*
 * Fetches weather for a location through IGaoFengService and hands the parsed GaoFengWeather, or a
 * failure, to the listener passed into request. Each call trims a place name, builds a seconds
 * timestamp and an MD5 sign for the headers, and picks "cn" or "en" from the device locale. It
 * then subscribes on the RxJava IO scheduler.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Log;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.util.Utils;

import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class GaoFengWeatherRequest {
    IGaoFengService weatherService = YDHttpHelper.getInstance().getGaofenRetrofit().create(IGaoFengService.class);
    GaoFengCallback callback;
    public void request(String longtitude, String latitude, String localCity, String district, String province, String country, GaoFengWeatherRequest.GaoFengCallback listener) {
        callback = listener;
        // With a non-empty city, the last character is dropped from the district if one is given,
        // otherwise from the city, so "ABC" becomes "AB". A null or empty city goes out unchanged.
        if (localCity!=null&&localCity.length()!=0) {
            if (district!=null&&district.length()!=0) {
                district = district.substring(0,district.length()-1);
            }else {
                localCity = localCity.substring(0,localCity.length()-1);
            }
        }
        // The same seconds value goes into the timeStamp header and into the signed text, so the
        // sign matches only that timestamp.
        int secondSinceEpoch = (int) (System.currentTimeMillis() / 1000);
        String sign = Utils.MD5("YOUR_SIGN_SECRET"+secondSinceEpoch).toUpperCase();
        // Any default language containing "zh" sends "cn"; every other language sends "en".
        String lang = Locale.getDefault().getLanguage().contains("zh")?"cn":"en";



        weatherService.getWeather("YOUR_APP_ID",secondSinceEpoch,sign,"",longtitude,latitude,lang,localCity,province,country)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(hefengWeather -> {
                    Log.d("WeatherTag","hefeng start = "+hefengWeather.toString());
                            if (listener != null) {
                                listener.callback(hefengWeather);
                            }else {
                                Log.d("WeatherTag","hefeng start = "+hefengWeather.toString());
                            }
                        }
                        , throwable -> {
                            Log.d("WeatherTag","sdfsdf throwable="+throwable);
                            if (listener != null) {
                                listener.reqFail();
                            }
                        }
                );
    }

    public void setGaoFengCallback(GaoFengCallback listener) {
        callback = listener;
    }

    public interface GaoFengCallback {
        void callback(GaoFengWeather hefengWeather);
        void reqFail();
    }

}
