/*
 * Fetches weather for a location through IHefengService and passes the parsed HefengWeather, or a
 * failure, to the listener given to request. The call sends no headers, fixes the language to "cn"
 * and leaves cid empty. It then subscribes on the RxJava IO scheduler, so both listener methods
 * run off the main thread.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Log;

import cn.ralravik.data.remote.YDHttpHelper;

import io.reactivex.schedulers.Schedulers;

public class HefengWeatherRequest {
    IHefengService weatherService = YDHttpHelper.getInstance().getmRetrofit().create(IHefengService.class);
    HefengCallback callback;

    public void request(String longtitude, String latitude, String localCity, String district, String province, String country, HefengCallback listener) {
        callback = listener;
        // When present, the district replaces the city, minus its last character, so city "AB"
        // with district "XYZ" is sent as "XY". With no district the city loses its last character,
        // and a null or empty city is sent as an empty string.
        if (localCity!=null&&localCity.length()!=0) {
            if (district!=null&&district.length()!=0) {
                localCity = district.substring(0,district.length()-1);
            }else {
                localCity = localCity.substring(0,localCity.length()-1);
            }
        }else {
            localCity = "";
        }
        weatherService.getWeather("",longtitude,latitude,"cn",localCity,province,country)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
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

    public void setHefengCallback(HefengCallback listener) {
        callback = listener;
    }

    public interface HefengCallback {
        void callback(HefengWeather hefengWeather);
        void reqFail();
    }

}
