/*
 * Fetches weather for a location from a signed HTTP endpoint and hands the parsed GaoFengWeather
 * to a callback the caller supplies. request stores the callback, takes a seconds timestamp,
 * derives an MD5 signature from it and picks a language code. It then subscribes to the Retrofit
 * call, sending success to callback and any error to reqFail.
 */
package com.daltatix.utils.weatherhelper;

import android.util.Log;

import com.ralravik.data.remote.YDHttpHelper;
import com.daltatix.utils.Utils;
import com.daltatix.view.activity.account.login.LoginHttpService;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class GaoFengWeatherRequest {

    GaoFengCallback gaoFengCallback;

    /**
     * @param lon      经度
     * @param lat      纬度
     * @param city     城市
     * @param district 区/县
     * @param province 省
     * @param country  国家
     */
    public void request(String lon, String lat, String city, String district, String province, String country, GaoFengCallback gaoFengCallback) {

        this.gaoFengCallback = gaoFengCallback;
        if (city != null && city.length() != 0) {
            if (district != null && district.length() != 0) {
                district = district.substring(0, district.length() - 1);
            } else {
                city.substring(0, city.length() - 1);
            }
        }

        // Seconds since the epoch, cast to int. The signature is built from this same reading, so
        // header and sign stay consistent.
        int timestamp = (int) (System.currentTimeMillis() / 1000);

        // The signature is the upper-case MD5 hex of the secret followed by the timestamp digits,
        // so it changes every second.
        String sign = Utils.MD5("YOUR_SIGN_SECRET" + timestamp).toUpperCase();
        // Any default locale whose language contains "zh" sends "cn", and every other locale sends
        // "en".
        String lang = Locale.getDefault().getLanguage().contains("zh") ? "cn" : "en";
        LoginHttpService tLoginService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // Both subscribeOn and observeOn use the IO scheduler, so both consumers run on a
        // background thread, not the Android main thread.
        tLoginService.getWeather("YOUR_APP_ID", timestamp, sign, lon, lat, lang, city, province, country, "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<GaoFengWeather>() {
                    @Override
                    public void accept(GaoFengWeather gaoFengWeather) throws Exception {
                        Log.d("GaoFengWeatherRequest", "高分天气预报" + gaoFengWeather.toString());
                        // These inner classes read the callback parameter of this call. A later
                        // request with another callback therefore does not redirect this response.
                        if (gaoFengCallback != null) {
                            gaoFengCallback.callback(gaoFengWeather);
                        } else {
                            Log.d("zhou", "hefeng start = " + gaoFengWeather.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("zhou", "sdfsdf throwable=" + throwable);
                        if (gaoFengCallback != null) {
                            gaoFengCallback.reqFail();
                        }
                    }
                });
    }

    /**
     * Callers implement this to receive either the parsed response or a bare failure signal that
     * carries no error detail.
     */
    public interface GaoFengCallback {
        void callback(GaoFengWeather gaoFengWeather);

        void reqFail();
    }
}
