/*
 * Requests weather for a location from a fixed-path service and forwards the parsed HefengWeather
 * to a callback. The Retrofit service is built once per instance. Each request call replaces the
 * stored callback, derives a shortened place name, and delivers success to callback and errors to
 * reqFail on an IO thread.
 */
package com.daltatix.utils.weatherhelper;

import android.util.Log;

import com.ralravik.data.remote.YDHttpHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HefengWeatherRequest {

    IHefengService tLoginService = YDHttpHelper.getInstance().getmRetrofit().create(IHefengService.class);
    HefengCallback hefengCallback;


    /**
     * Whatever is set here is replaced by the next request call, which stores its own argument.
     */
    public void setHefengCallback(HefengCallback hefengCallback) {
        this.hefengCallback = hefengCallback;
    }

    /**
     * @param lon      经度
     * @param lat      纬度
     * @param city     城市
     * @param district 区/县
     * @param province 省
     * @param country  国家
     */
    public void request(String lon, String lat, String city, String district, String province, String country, HefengCallback hefengCallback) {

        this.hefengCallback = hefengCallback;
        // 有区/县时用区/县名，否则用城市名，并去掉最后一个字
        String cityName = "";
        // The place name loses its last character: district "海淀区" gives "海淀", and city "北京市" with
        // no district gives "北京". When city is null or empty, cityName stays empty even if a
        // district is given.
        if (city != null && city.length() != 0) {
            if (district != null && district.length() != 0) {
                cityName = district.substring(0, district.length() - 1);
            } else {
                cityName = city.substring(0, city.length() - 1);
            }
        }
        // cid is always sent empty and lang is always "cn", whatever the device locale.
        tLoginService.getWeather("", lon, lat, "cn", cityName, province, country).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<HefengWeather>() {

            @Override
            public void accept(HefengWeather userInfo) throws Exception {
                Log.d("zhou", "hefeng start = " + userInfo.toString());
                if (hefengCallback != null) {
                    hefengCallback.callback(userInfo);
                } else {
                    Log.d("zhou", "hefeng start = " + userInfo.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d("zhou", "sdfsdf throwable=" + throwable);
                if (hefengCallback != null) {
                    hefengCallback.reqFail();
                }
            }
        });
    }

    public interface HefengCallback {
        void callback(HefengWeather hefengUserInfo);

        void reqFail();
    }
}
