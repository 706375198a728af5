/*
 * Sends requests to the server through the caller's callback. getGsonFromUrl turns a URL with a
 * query into a form POST through postGsonFromUrl and sends any other URL as a GET, both via
 * OkHttpUtils. Each of the four profile methods builds a multipart form from a USerInfo.Info, adds
 * "token" and "userId" headers and enqueues a POST to HTTPConstant.USEINFO on a new OkHttpClient
 * with 1000-second connect and read timeouts. They differ in which fields go into the form and
 * whether the headers come from the Info, from SharedPreferenceUtils, or from a choice between the
 * two.
 */
package com.ralravik.util;

import android.net.Uri;

import com.daltatix.entity.USerInfo;
import com.daltatix.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * A URL with exactly one "?" has its query sent as a form POST to the part before it. Any
     * other URL, with no "?" or with several, is sent unchanged as a GET. For example,
     * "a/b?x=1&y=2" posts x=1 and y=2 to "a/b". Names and values are %-decoded before they are
     * posted, so "p=a%26b" posts p as "a&b".
     */
    public static void getGsonFromUrl(String url, StringCallback callback) {
        // The "?" is escaped because split takes a regex. Trailing empty pieces are dropped, so
        // "a/b?" gives one piece and is sent as a GET to "a/b?" unchanged.
        String[] strings = url.split("\\?");
        if (strings.length == 2) {
            String paraStr = strings[1];
            // Empty segments from "&&" become a pair with an empty key and an empty value. A
            // repeated name keeps only its last value, because put replaces: "x=1&x=2" posts only
            // x=2.
            String[] paraArray = paraStr.split("&");
            JSONObject paraJson = new JSONObject();
            for (String para : paraArray) {
                // The limit of 2 keeps any later "=" in the value, so "t=a=b" posts t as "a=b".
                String[] keyAndValue = para.split("=", 2);
                try {
                    paraJson.put(Uri.decode(keyAndValue[0]), keyAndValue.length > 1 ? Uri.decode(keyAndValue[1]) : "");
                } catch (JSONException e) {
                    // A pair that put rejects is dropped, and the other pairs are still posted.
                    continue;
                }
            }
            url = strings[0];
            postGsonFromUrl(url, paraJson, callback);
        } else {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(callback);
        }
    }


    /**
     * Every key of paraJson becomes one form field, read back with getString. A key whose read
     * throws is printed and skipped, and the request is still sent without it.
     */
    public static void postGsonFromUrl(String url, JSONObject paraJson, Callback callback) {
        // The log line carries every parameter value.
        L.e("rd95", "postGsonFromUrl: paraJSon=" + paraJson + ";url = " + url);
        Iterator<String> keyIt = paraJson.keys();
        PostFormBuilder builder = OkHttpUtils
                .post();
        while (keyIt.hasNext()) {
            try {
                String key = keyIt.next();
                String value = paraJson.getString(key);
                builder.addParams(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.url(url)
                .build()
                .execute(callback);

    }

    /**
     * Posts the whole profile together with the image file as the "headIcon" part. The headers
     * come from the Info itself. If the file does not exist, it returns before sending anything,
     * so the callback is never called. info.toString() runs first, so a null info throws before
     * that check.
     */
    public static void uploadFile2(USerInfo.Info info, File file, okhttp3.Callback settingCallback) {
        L.e("将要发送到服务器的数据如下:"+info.toString());
        if (!file.exists()) return;
        Map<String, String> map = new HashMap<>();
        // The "" + prefix turns each getter's result into text, and a null object becomes "null".
        // nickName has no prefix and is passed as it is.
        map.put("phone", "" + info.getPhone());
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        map.put("nickName", info.getNickName());
        map.put("userId", "" + info.getUserId());
        map.put("goalStep", "" + info.getGoalStep());
        // The token is kept in the map only for the header below; it is not added to the form.
        map.put("token", "" + info.getToken());

        String url = HTTPConstant.USEINFO;
        L.e("请求地址:"+url);
        // The file's bytes are sent as application/octet-stream under the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headIcon", file.getName(), body)
                .addFormDataPart("phone", map.get("phone"))
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .addFormDataPart("userId",map.get("userId"))
                .addFormDataPart("goalStep",map.get("goalStep"))
                .build();
        String token1 = SharedPreferenceUtils.getInstance().getToken();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        // Both header values come from the map, so they are the Info's token and userId.
        Request request = new Request.Builder().url(url).post(body1)
                .addHeader("token",map.get("token"))
                .addHeader("userId",map.get("userId"))
                .build();
        // A new client is built for each call, so these timeouts apply only to this request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Call call1 = client.newCall(request);
        // enqueue returns at once. OkHttp calls the callback later on a background thread, not on
        // the UI thread.
        call1.enqueue(settingCallback);
    }

    /**
     * Posts the five profile fields together with the image. A null or missing file returns with
     * no request and no callback.
     */
    public static void settingUserInfo(USerInfo.Info info, File file, okhttp3.Callback settingCallback,boolean hasLoaded) {
        if (file == null || !file.exists()) return;
        Map<String, String> map = new HashMap<>();
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        map.put("nickName", info.getNickName());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headIcon", file.getName(), body)
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .build();
        L.e("-----将要发送到服务器的数据-----");
        L.e("sex:"+info.getSex());
        L.e("birthYear:"+info.getBirthYear());
        L.e("weight:"+info.getWeight());
        L.e("height:"+info.getHeight());
        L.e("nickName:"+info.getNickName());
        L.e("-----END-----");

        String token1 ;
        String userId;
        // When hasLoaded is true, the headers come from the stored preferences. Otherwise they
        // come from the Info that was passed in.
        if(hasLoaded){
            token1 = SharedPreferenceUtils.getInstance().getToken();
            userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        }else{
            token1 = info.getToken();
            userId = "" + info.getUserId();
        }

        Request request = new Request.Builder().url(url).post(body1)
                .addHeader("token", token1)
                .addHeader("userId", userId)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Call call1 = client.newCall(request);
        call1.enqueue(settingCallback);
    }

    /**
     * Posts the same five profile fields as settingUserInfo, but with no image part.
     * Utils.isLoged() takes the place of the hasLoaded flag.
     */
    public static void settingUserInfo2(USerInfo.Info info, okhttp3.Callback settingCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        map.put("nickName", info.getNickName());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);

        MultipartBody body1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .build();
        L.e("-----将要发送到服务器的数据-----");
        L.e("sex:"+info.getSex());
        L.e("birthYear:"+info.getBirthYear());
        L.e("weight:"+info.getWeight());
        L.e("height:"+info.getHeight());
        L.e("nickName:"+info.getNickName());
        L.e("-----END-----");

        String token1 ;
        String userId;
        if(Utils.isLoged()){//已经登录过
            token1 = SharedPreferenceUtils.getInstance().getToken();
            userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        }else{
            token1 = info.getToken();
            userId = "" + info.getUserId();
        }
        // Only the userId is written to the log. The token is shown as asterisks.
        L.e("用于验证的token:***----userId:"+userId);

        Request request = new Request.Builder().url(url).post(body1)
                .addHeader("token", token1)
                .addHeader("userId", userId)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Call call1 = client.newCall(request);
        call1.enqueue(settingCallback);
    }

    /**
     * Posts only the five goal fields. The headers always come from the stored preferences,
     * whatever token the Info holds.
     */
    public static void settingGoalInfo(USerInfo.Info info, okhttp3.Callback settingCallback) {
        L.e("将要发送到服务器的数据如下:"+info.toString());
        Map<String, String> map = new HashMap<>();
        map.put("goalSleep", "" + info.getGoalSleep());
        map.put("goalStep", "" + info.getGoalStep());
        map.put("goalDistance", "" + info.getGoalDistance());
        map.put("goalDuration", "" + info.getGoalDuration());
        map.put("goalCalorie", "" + info.getGoalCalorie());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);
        MultipartBody body1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("goalSleep", map.get("goalSleep"))
                .addFormDataPart("goalStep", map.get("goalStep"))
                .addFormDataPart("goalDistance", map.get("goalDistance"))
                .addFormDataPart("goalDuration", map.get("goalDuration"))
                .addFormDataPart("goalCalorie", map.get("goalCalorie"))
                .build();
        String token1 = SharedPreferenceUtils.getInstance().getToken();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        L.e("用于验证的token:***----userId:"+userId);
        Request request = new Request.Builder().url(url).post(body1)
                .addHeader("token", token1)
                .addHeader("userId", userId)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Call call1 = client.newCall(request);
        call1.enqueue(settingCallback);
    }
}
