// Stand-in for the weather service behind the vendor backend (GET TalsaRoService/weather/info.do,
// which GaoFengWeatherRequest calls through YDHttpHelper): it checks the appId / timeStamp / sign
// headers (sign = upper-case MD5 of the app's sign prefix and the time stamp), needs lon and lat,
// and answers the three-day forecast kept for the asked city, or an error code.
package com.daltatix.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherForecasts implements HttpHandler {

    public static final int OK = 0;
    public static final int BAD_SIGN = 401;
    public static final int BAD_PARAMS = 402;
    public static final int NO_FORECAST = 404;

    /** The prefix the app signs its weather requests with. */
    static final String SIGN_PREFIX = "YOUR_SIGN_SECRET";

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> forecasts = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();

    /**
     * Keeps a forecast for a city: the current condition code and temperature, then per day
     * {day label, condition code, min, max}.
     */
    public synchronized void putForecast(String city, int condCode, int tmp, String[][] days) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city", city);
        data.put("condCode", String.valueOf(condCode));
        data.put("tmp", String.valueOf(tmp));
        data.put("updateTime", System.currentTimeMillis());
        List<Map<String, String>> dayList = new ArrayList<>();
        for (String[] d : days) {
            Map<String, String> day = new LinkedHashMap<>();
            day.put("day", d[0]);
            day.put("dayCondCode", d[1]);
            day.put("nightCondCode", d[1]);
            day.put("min", d[2]);
            day.put("max", d[3]);
            dayList.add(day);
        }
        data.put("dayList", dayList);
        forecasts.put(city, data);
    }

    /** The query parameters of each request received, oldest first. */
    public synchronized List<Map<String, String>> getRequests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            requests.add(params);
            String appId = ex.getRequestHeaders().getFirst("appId");
            String timeStamp = ex.getRequestHeaders().getFirst("timeStamp");
            String sign = ex.getRequestHeaders().getFirst("sign");
            if (appId == null || timeStamp == null || sign == null || !sign.equals(md5(SIGN_PREFIX + timeStamp).toUpperCase())) {
                answer.put("code", BAD_SIGN);
                answer.put("msg", "sign check failed");
            } else if (isEmpty(params.get("lon")) || isEmpty(params.get("lat"))) {
                answer.put("code", BAD_PARAMS);
                answer.put("msg", "lon and lat are needed");
            } else if (!forecasts.containsKey(params.get("city"))) {
                answer.put("code", NO_FORECAST);
                answer.put("msg", "no forecast for " + params.get("city"));
            } else {
                answer.put("code", OK);
                answer.put("msg", "ok");
                answer.put("data", forecasts.get(params.get("city")));
            }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
