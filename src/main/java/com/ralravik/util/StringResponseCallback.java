/*
 * Base for string callbacks. It reads the response body once and, when the JSON "code" field reads
 * as "400", sends the FORCE_EXIT broadcast through the current activity. It returns the body
 * unchanged in every case.
 */
package com.ralravik.util;

import android.content.Intent;

import com.ralravik.baseActivity.ActivityController;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringResponseCallback extends StringCallback {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        //code=400时发广播
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.getString("code");
            if(code.equals("400")){
                //发送广播
                Intent intent=new Intent("com.ralravik.broadcast.FORCE_EXIT");
                ActivityController.getCurrentActivity().sendBroadcast(intent);
            }
        } catch (JSONException e) {
        }
        return body;
    }
}
