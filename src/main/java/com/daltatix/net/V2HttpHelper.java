/*
 * Builds one shared Retrofit instance on an OkHttp client with a logging interceptor, Gson
 * conversion and RxJava2 call adapters, and creates V2HttpInterface proxies from it. getInstance
 * uses double-checked locking on a volatile field, so the Retrofit is built at most once.
 */
package com.daltatix.net;

import com.zhy.http.okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class V2HttpHelper {

    public static String BASEURLNOHTTP = "app.backend.example";

    /**
     * baseUrl is computed once, when the class initializes, so a later change to BASEURLNOHTTP
     * changes neither baseUrl nor an already built Retrofit.
     */
    public static String baseUrl = "http://" + BASEURLNOHTTP + "/";

    private Retrofit mRetrofit;

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    private static volatile V2HttpHelper INSTANCE = null;

    public static V2HttpHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (V2HttpHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new V2HttpHelper();
                }
            }
        }
        return INSTANCE;
    }

    public V2HttpHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置日志拦截
        builder.addInterceptor(new LoggerInterceptor("MyOkhttp"));
        OkHttpClient client = builder.build();

        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加RxJava转换器
                .client(client)
                .baseUrl(baseUrl)
                .build();
    }

    public static V2HttpInterface getV2HttpInterface() {
        // Each call creates a fresh proxy from the shared Retrofit instance.
        return getInstance().getmRetrofit().create(V2HttpInterface.class);
    }
}
