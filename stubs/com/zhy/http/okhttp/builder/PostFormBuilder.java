// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: builds a form POST (application/x-www-form-urlencoded).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field here, whereas okhttputils passes null on to
            // FormBody.Builder, which throws.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
    }
}
