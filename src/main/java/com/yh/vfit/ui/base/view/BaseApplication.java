/*
 * Application base that builds shared services. onCreate creates a main-thread Handler and the
 * ToastHelper bound to it. initLogger and initRetrofit, called by the subclass, set up logging and
 * the Retrofit instance that getRetrofit later returns. Logcat output goes through the inner
 * CustomLogCatStrategy, which puts a digit in front of each tag.
 */
package com.yh.vfit.ui.base.view;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yh.vfit.ui.base.ToastHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import logger.DefaultLogAdapter;
import logger.LogStrategy;
import logger.Logger;
import logger.LogFormatStrategy;

import converter.ConverterFactoryProvider;
import calladapter.CallAdapterFactoryProvider;

public abstract class BaseApplication extends Application {

    private Handler mUiHandler;
    private ToastHelper mToastHelper;
    private Retrofit mRetrofit;

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public ToastHelper getToastHelper() {
        return mToastHelper;
    }

    public void initLogger(String tagSuffix) {
        LogFormatStrategy formatStrategy = LogFormatStrategy.newBuilder()
                .methodCount(1)
                .showThreadInfo(false)
                .logStrategy(new BaseApplication.CustomLogCatStrategy())
                .tag(tagSuffix)
                .build();
        Logger.addLogAdapter(new DefaultLogAdapter(formatStrategy));
    }

    public void initRetrofit(String apiUrl) {
        // Connect timeout is 5 s and read and write timeouts are 30 s; the second builder below
        // copies these settings and only adds the logging interceptor.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();
        // getBaseContext is checked first because getApplicationInfo needs the base context;
        // without one the level stays NONE.
        boolean debuggable = getBaseContext() != null
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        mLoggingInterceptor.setLevel(debuggable
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = client.newBuilder().addInterceptor(mLoggingInterceptor).build();
        // Retrofit rejects a baseUrl whose path does not end in '/'.
        mRetrofit = new Retrofit.Builder().baseUrl(apiUrl)
                .addConverterFactory(ConverterFactoryProvider.create())
                .addCallAdapterFactory(CallAdapterFactoryProvider.create())
                .client(okHttpClient)
                .build();
    }

    public void runOnUiThread(Runnable runnable) {
        // The runnable is always posted, even from the main thread, so it runs after the current
        // message; mUiHandler exists only once onCreate has run.
        if (null != runnable) {
            mUiHandler.post(runnable);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUiHandler = new Handler(Looper.getMainLooper());
        mToastHelper = new ToastHelper(this, mUiHandler);
    }

    public class CustomLogCatStrategy implements LogStrategy {

        private int last;

        // Returns a digit that differs from the previous one, used as a tag prefix
        public final String nextRandomTag() {
            // Example: with last 4, a draw of 4 becomes 5, and a draw of 9 after 9 wraps to 0;
            // since last starts at 0, the first tag is never 0.
            int N = (int) (Math.random() * 10);
            if (N == last) {
                N++;
                N %= 10;
            }
            last = N;
            return String.valueOf(last);

        }

        @Override
        public void log(int priority, @Nullable String tag, @NonNull String message) {
            // The digit goes in front of the tag, so tag "App" shows as, say, "7App", and a null
            // tag shows as "7null".
            Log.println(priority, nextRandomTag() + tag, message);
        }
    }
}
