// Stand-in for the firmware-update service behind the vendor backend (GET
// TalsaRoService/app/getAppInfo.do, which OtaPresenter calls through YDHttpHelper, and the image
// files it links to): it keeps the newest firmware published for each product id, tells whether it
// is newer than the deviceVersion asked about (updateFlag 1) and serves the image under
// TalsaRoService/app/firmware/.
package com.daltatix.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Firmwares implements HttpHandler {

    public static final int OK = 0;
    public static final int BAD_PARAMS = 402;
    public static final int NO_FIRMWARE = 404;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> newestByProduct = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String base;

    Firmwares(String base) {
        this.base = base;
    }

    /** Publishes a firmware image (version like "1.2.3") for a product id with its change notes. */
    public synchronized void publish(int product, String version, String notes, byte[] image) {
        String name = product + "_" + version + ".img";
        files.put(name, image);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("version", version);
        info.put("size", image.length);
        info.put("updateDesc", notes);
        info.put("downloadUrl", base + "firmware/" + name);
        newestByProduct.put(String.valueOf(product), info);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.contains("/firmware/")) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring(path.lastIndexOf('/') + 1));
            }
            send(ex, file == null ? 404 : 200, file == null ? "no such file".getBytes(StandardCharsets.UTF_8) : file);
            return;
        }
        Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            String product = params.get("product");
            String deviceVersion = params.get("deviceVersion");
            Map<String, Object> newest = product == null ? null : newestByProduct.get(product);
            if (product == null || deviceVersion == null || deviceVersion.isEmpty()) {
                answer.put("code", BAD_PARAMS);
                answer.put("err", "product and deviceVersion needed");
            } else if (newest == null) {
                answer.put("code", NO_FIRMWARE);
                answer.put("err", "no firmware for product " + product);
            } else {
                Map<String, Object> result = new LinkedHashMap<>(newest);
                result.put("updateFlag", compare((String) newest.get("version"), deviceVersion) > 0 ? 1 : 0);
                answer.put("code", OK);
                answer.put("result", result);
            }
        }
        send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"); other text counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
