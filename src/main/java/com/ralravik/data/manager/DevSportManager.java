/*
 * A deprecated Runnable that, when run, posts a JSON request to a fixed HTTP endpoint and logs the
 * response and the length of its "data" array. All network I/O blocks the calling thread, so on
 * Android run must not be called on the main thread. Any failure is caught, logged and ends the
 * call.
 */
package com.ralravik.data.manager;

import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DevSportManager implements Runnable {
    @Override
    public void run() {
        DevSportManager.HttpPostJson();
    }

    public static void HttpPostJson() {
        HttpURLConnection conn = null;
        try {
            L.e("rd95", "HttpPostJson: 开始");
            URL url = new URL("http://203.0.113.10:8180/K6Data/data");
            // The 8000 ms limits apply separately to connecting and to each read.
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            OutputStream os = conn.getOutputStream();
            // getBytes uses the platform default charset, and no Content-Type header is set before
            // the body is sent.
            os.write(getData().getBytes());
            os.flush();
            // For an error status, getInputStream throws, and the broad catch below handles it
            // like any other failure.
            InputStream is = conn.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line = "";
            StringBuilder sb = new StringBuilder();

            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            L.e("rd95", "HttpPostJson: response=" + sb.toString());
            // The response must be a JSON object with a "data" array; otherwise the JSONException
            // is caught and logged below.
            JSONObject response = new JSONObject(sb.toString());
            L.e("rd95", "HttpPostJson: size=" + response.getJSONArray("data").length());
        } catch (Exception e) {
            e.printStackTrace();
            L.e("rd95", "HttpPostJson: Exception");
        } finally {
            // The connection is released in every path, including after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds the request body asking for the range from "0" to now for the current user, with
     * every value written as a string and an empty data list. If put throws, the object built so
     * far is still returned.
     */
    private static String getData() {
        String endTime = "" + System.currentTimeMillis();
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        String uploadTime = "0";
        JSONObject object = new JSONObject();
        try {
            object.put("startTime", "0");
            object.put("endTime", endTime);
            object.put("userId", userId);
            object.put("uploadTime", uploadTime);
            object.put("data", new ArrayList());
        } catch (JSONException e) {
            L.e("rd95", "getData: JSONException");
        }
        return object.toString();
    }
}
