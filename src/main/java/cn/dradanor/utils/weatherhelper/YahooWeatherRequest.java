/*
 * Fetches a forecast for a latitude and longitude from a signed HTTP endpoint and reports it to a
 * YahooCallBack. The constructor starts a thread at once. That thread builds an OAuth 1.0
 * HMAC-SHA1 Authorization header and enqueues the call on a shared OkHttpClient, and the response
 * is parsed with Gson into YahooWeather. finish and request both synchronize on the instance, so
 * the outcome reaches the listener whether it arrives before or after request() sets it.
 * obtainCode converts the service's condition codes into the app's codes 10 to 23.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YahooWeatherRequest {
    final String appId = "YOUR_APP_ID";

    final String consumerKey = "YOUR_CONSUMER_KEY";
    final String consumerSecret = "YOUR_CONSUMER_SECRET";

    final String baseUrl = "https://weather-ydn-yql.media.yahoo.com/forecastrss";
    Request httpRequest;
    YahooCallBack listener;

    /**
     * The call starts on a new thread here. A response that completes before request() sets the
     * listener is held and delivered when request() is called.
     */
    public YahooWeatherRequest(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        // A seconds timestamp and a fresh random nonce; the same values must go
                        // into both the signed parameters and the header.
                        long timestamp = System.currentTimeMillis() / 1000;
                        String nonce = UUID.randomUUID().toString();
                        List<String> params = new ArrayList<>();
                        params.add("oauth_consumer_key=" + consumerKey);
                        params.add("oauth_nonce=" + nonce);
                        params.add("oauth_signature_method=HMAC-SHA1");
                        params.add("oauth_timestamp=" + timestamp);
                        params.add("oauth_version=1.0");
                        params.add("lon=" + longitude);
                        params.add("lat=" + latitude);
                        params.add("u=c");
                        params.add("format=json");
                        // The parameters are sorted as whole "key=value" strings before joining,
                        // which gives the order the signature base string uses.
                        Collections.sort(params);

                        StringBuffer parametersList = new StringBuffer();
                        for (int i = 0; i < params.size(); i++) {
                            parametersList.append(((i > 0) ? "&" : "") + params.get(i));

                        }

                        // The base string is the method, the encoded URL and the encoded parameter
                        // list, joined by &.
                        String signatureString = "GET&" +
                                URLEncoder.encode(baseUrl, "UTF-8") + "&" +
                                URLEncoder.encode(parametersList.toString(), "UTF-8");

                        String signature = null;
                        try {
                            // The signing key is the consumer secret followed by & with nothing
                            // after it, as no token secret is used.
                            SecretKeySpec signingKey = new SecretKeySpec((consumerSecret + "&").getBytes(), "HmacSHA1");
                            Mac mac = Mac.getInstance("HmacSHA1");
                            mac.init(signingKey);

                            byte[] rawHMAC = mac.doFinal(signatureString.getBytes());

                            // NO_WRAP keeps the Base64 signature on one line so it fits in the
                            // header.
                            signature = Base64.encodeToString(rawHMAC, Base64.NO_WRAP);
                        } catch (Exception e) {
                            System.err.println("Unable to append signature");
                        }

                        String authorizationLine = "OAuth " +
                                "oauth_consumer_key=\"" + consumerKey + "\", " +
                                "oauth_nonce=\"" + nonce + "\", " +
                                "oauth_timestamp=\"" + timestamp + "\", " +
                                "oauth_signature_method=\"HMAC-SHA1\", " +
                                "oauth_signature=\"" + signature + "\", " +
                                "oauth_version=\"1.0\"";
                        Request.Builder builder = new Request.Builder().url(baseUrl);
                        builder.addHeader("Authorization", authorizationLine);
                        builder.addHeader("X-Yahoo-App-Id", appId);
                        builder.addHeader("Content-Type", "application/json");
                        // The builder's URL is replaced with getUrl(), which carries the lon, lat,
                        // u and format query parameters that were signed.
                        builder.url(getUrl());
                        httpRequest = builder.build();
                        exec();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dev", e.getMessage());
        }
    }

    public String getUrl() {
        return baseUrl + "?" + "lon=" + longitude + "&lat=" + latitude + "&u=c&format=json";
    }

    /**
     * One static client shared by every instance.
     */
    private static OkHttpClient client = new OkHttpClient();
    String longitude;
    String latitude;
    private boolean finished;
    private boolean failed;
    private YahooWeather result;

    /**
     * Records the outcome and delivers it at once if a listener is already set; otherwise
     * request() delivers it later. This runs on the HTTP client's callback thread.
     */
    private synchronized void finish(YahooWeather weather, boolean fail) {
        finished = true;
        failed = fail;
        result = weather;
        if (listener != null) {
            deliver(listener);
        }
    }

    /**
     * Called only while holding the instance lock, from finish or request; failed selects reqFail,
     * otherwise the stored result goes to callback.
     */
    private void deliver(YahooCallBack callBack) {
        if (failed) {
            callBack.reqFail();
        } else {
            callBack.callback(result);
        }
    }

    private void exec() {

        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dev", "weatherhelper=" + e.getMessage());
                finish(null, true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("dev", "weatherhelper=" + response.code());
                // Only 2xx bodies are parsed; any other code closes the response and counts as a
                // failure.
                if (response.code() >= 200 && response.code() < 300) {
                    YahooWeather weather = new Gson().fromJson(response.body().string(), YahooWeather.class);
                    Log.d("dev", "weatherhelper="+response.code());
                    finish(weather, false);
                } else {
                    response.close();
                    finish(null, true);
                }
            }
        });
    }

    /**
     * The listener runs on whichever thread completes the pair: the HTTP callback thread if the
     * response comes later, or the caller's thread if it has already finished.
     */
    public void request(YahooCallBack callBack) {
        Log.d("dev", getUrl());
        synchronized (this) {
            this.listener = callBack;
            if (finished && callBack != null) {
                deliver(callBack);
            }
        }
    }


    public interface YahooCallBack {
        void callback(YahooWeather yahooWeather);

        void reqFail();
    }

    /**
     * Scans all fourteen rows, indexed by app code minus 10, comparing the service code with every
     * element after the first; for example, 32 matches {10, 31, 32, ...} and returns 10, while an
     * unlisted code such as 44 returns 100.
     */
    public int obtainCode(int yahooweatherCode) {
        int YFitWeatherCode = 100;
        // first element of each row is the app code, the rest are the Yahoo codes mapped to it
        int[][] weatherCodes = {
                {10, 31, 32, 33, 34, 36},
                {11, 27, 28, 29, 30},
                {12, 25, 26},
                {13, 11, 39, 45},
                {14, 3, 4, 37, 38, 47},
                {15, 8, 9, 10, 12},
                {16},
                {17, 40},
                {18, 5, 6, 7, 17, 18, 35},
                {19, 13, 14, 15, 16, 41, 46},
                {20},
                {21, 42, 43},
                {22, 19, 20, 21, 22},
                {23, 0, 1, 2, 23, 24}
        };
        for (int index = 10; index <= 23; index++) {
            int[] weatherCode = weatherCodes[index - 10];
            // The break leaves only the inner loop, but no service code appears in two rows, so
            // the single match is the answer; rows 16 and 20 hold no service codes and are never
            // returned.
            for (int i = 1; i < weatherCode.length; i++) {
                if (weatherCode[i] == yahooweatherCode) {
                    YFitWeatherCode = weatherCode[0];
                    break;
                }
            }
        }

        Log.d("dev", "yahoocode = " + yahooweatherCode + " YFitWeatherCode=" + YFitWeatherCode);
        return YFitWeatherCode;
    }
}
