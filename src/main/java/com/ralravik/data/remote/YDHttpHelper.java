/*
 * Lazily builds one Retrofit for the whole app and hands it out through getInstance.
 * Double-checked locking on a volatile field creates the instance once, even when threads race.
 * The Retrofit sends through an OkHttp client that logs under the tag "YDHttp", decodes JSON with
 * Gson, and returns RxJava 2 types that callers subscribe to.
 */
package com.ralravik.data.remote;

import com.daltatix.net.V2HttpHelper;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the account / health-data backend (login, register, user info, OTA info). It talks
 * to the same server as V2HttpHelper, at V2HttpHelper.baseUrl.
 */
public class YDHttpHelper {

    private static volatile YDHttpHelper INSTANCE = null;

    private Retrofit mRetrofit;

    public static YDHttpHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (YDHttpHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YDHttpHelper();
                }
            }
        }
        return INSTANCE;
    }

    private YDHttpHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("YDHttp"))
                .build();
        // V2HttpHelper.baseUrl is read once here, when the single instance is built.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(V2HttpHelper.baseUrl)
                .build();
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }
}
