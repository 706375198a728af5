// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: logs each request (method, URL) and its response (status, text body) under a tag.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        String text = "";
        // This logs only text and JSON bodies, whereas the okhttputils interceptor also logs XML
        // and HTML ones.
        if (type != null && ("text".equals(type.type()) || String.valueOf(type.subtype()).contains("json"))) {
            text = response.peekBody(MAX_LOGGED_BODY).string();
        }
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " " + text);
        return response;
    }
}
