/*
 * Sends JSON POST requests and forwards each reply to the handler passed to the constructor. When
 * the server cannot be reached, it forwards a locally built error JSON instead. postRequest checks
 * DebugUtil.getNetWorkState() before calling PostJson. PostJson posts through HttpUtils and gives
 * each successful reply a what value, chosen by whether the payload text contains "data". The
 * constructor builds an OkHttp client with 10-second timeouts and starts an "http-post"
 * HandlerThread; its handler reads "url" and "data" from a message bundle and calls PostJson. The
 * reply paths of PostJson and httpPost all send to mainHandler, so it must not be null.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.debug.DebugUtil;
import com.ralravik.util.HttpUtils;
import com.ralravik.util.L;
import com.ralravik.util.StringResponseCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {


    /**
     * Created in initHelper; only httpPost uses it.
     */
    OkHttpClient client;
    HandlerThread handlerThread;
    /**
     * mainHandler receives result messages; mHandler runs on handlerThread's looper.
     */
    Handler mainHandler,mHandler;

    /**
     * When the network check fails, it returns without sending any message, so the main handler
     * gets nothing for this request.
     */
    protected void postRequest(String url,String jsondata){
        if(!DebugUtil.getNetWorkState()){
            L.e("rd95","postRequest: DebugUtil.getNetWorkState()="+DebugUtil.getNetWorkState());
            return;
        }
        PostJson(url,jsondata);
    }

    /**
     * initHelper must run here so the client, the thread and mHandler exist before any message
     * arrives.
     */
    protected HttpHelper(Handler mainHandler){
        this.mainHandler=mainHandler;
        initHelper();
    }

    private void  initHelper(){
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)// 设置连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)// 设置读取超时时间
                .build();
        handlerThread =new HandlerThread("http-post");
        handlerThread.start();
        // Each message must carry "url" and "data" strings in its bundle; the handler runs
        // PostJson on the http-post thread.
        mHandler =new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                L.e("rd95","initHelper handleMessage: msg="+msg.toString());
                PostJson(msg.getData().getString("url"),msg.getData().getString("data"));

            }
        };
    }
    /**
     * Synchronous POST with 3-second timeouts, so it must run off the Android main thread. It
     * returns the reply body, or {"code":"100","error":"local exception"} on any exception.
     */
    private String HttpPostJson(String urls,
                                String Json_data) {
        // HTTP响应内容的容器
        StringBuilder responseContent = new StringBuilder();
        // 请求的URL
        URL url;
        // HTTP连接
        HttpURLConnection httpConn = null;

        try {

            L.e("rd95","HttpPostJson: 开始url="+urls);
            url=new URL(urls);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setConnectTimeout(3000);
            httpConn.setReadTimeout(3000);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");

            OutputStream outputStream = httpConn.getOutputStream();
            //给connection写数据
            outputStream.write(URLEncoder.encode(Json_data, "UTF-8").getBytes());
            outputStream.flush();
            //获取返回机流
            InputStream inputStream = httpConn.getInputStream();
            // 将反馈流转换成字符串
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line terminators, so the lines of a multi-line reply are joined with
            // no newlines.
            while ((line = mBufferedReader.readLine()) != null) {
                responseContent.append(line);
            }

            L.e("rd95","HttpPostJson: response="+responseContent.toString());
        } catch (Exception ex) {
            L.e("rd95","HttpPostJson: Exception"+ex.getLocalizedMessage());
            JSONObject o = new JSONObject();
            try {
                o.put("code", "100");
                o.put("error", "local exception");
            } catch (JSONException e) {
            }
            // Returning from catch still runs the finally block, so the connection is disconnected
            // on failure too.
            return o.toString();
        } finally {
            // 断开连接
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return responseContent.toString();
    }


    @Deprecated
    private String httpPost(String url, final String jsonData) {
        try {
            JSONObject jsonObj = new JSONObject(jsonData);

            FormBody body = null;
            if (jsonData.contains("data")) {
                body = new FormBody.Builder()
                        .add("data", jsonObj.get("data").toString())
                        .build();

            } else {
                body = new FormBody.Builder()
                        .add("userId", jsonObj.get("userId").toString())
                        .add("sportDay", jsonObj.get("sportDay").toString())
                        .add("num", jsonObj.get("num").toString())
                        .build();
            }

            final Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            Call call = client.newCall(request);
            // enqueue returns at once; the outcome reaches mainHandler later from OkHttp's
            // callback.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    JSONObject o = new JSONObject();
                    try {
                        o.put("code", "100");
                        o.put("error", "local exception");
                    } catch (JSONException ee) {
                    }
                    // The failure message keeps what at 0, unlike the tagged success messages
                    // below.
                    Message message = new Message();
                    message.obj = o.toString();
                    mainHandler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message message = new Message();
                    if (jsonData.contains("data")) {
                        message.what = -243562165;
                    } else {
                        message.what = 1108584530;
                    }
                    // Reads the whole reply body into a string for the message.
                    message.obj = response.body().string();
                    mainHandler.sendMessage(message);
                }
            });
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * If jsonData is not valid JSON, the constructor throws before any request is made; the
     * exception is caught silently and no message is sent. It always returns "".
     */
    private String PostJson(String url, final String jsonData){
        try {
            HttpUtils.postGsonFromUrl(url,new JSONObject(jsonData) , new StringResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    JSONObject o = new JSONObject();
                    try {
                        o.put("code", "100");
                        o.put("error", "local exception");
                    } catch (JSONException ee) {
                    }
                    // what stays 0 here, so receivers can tell a local error from a tagged reply.
                    Message message = new Message();
                    message.obj = o.toString();
                    mainHandler.sendMessage(message);
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = new Message();
                    // The tag depends on a substring test of the raw text. {"data":"[...]"} gets
                    // -243562165, and {"userId":"5","sportDay":"1","num":"100"} gets 1108584530; a
                    // value containing "data" would also match.
                    if (jsonData.contains("data")) {
                        message.what = -243562165;
                    } else {
                        message.what = 1108584530;
                    }
                    message.obj = response;
                    mainHandler.sendMessage(message);
                }
            });
        } catch (JSONException e) {

        }
        return "";
    }
}
