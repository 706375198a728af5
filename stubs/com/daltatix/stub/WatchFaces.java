// Stand-in for the watch-face market behind the vendor backend (GET TalsaRoService/app/faces.do,
// which V2MoreWatchFaceVM calls through V2HttpHelper, and the face files it links to): it keeps
// the faces published for each device id, answers them a page at a time (pageIndex from 1) and
// serves each face's preview and binary under TalsaRoService/app/faceFile/. It also keeps the faces
// built into each watch model (the custom-face page's GET app/faceConfig.do?deviceId=<pid>, all on
// page 1, in showOrder) with their pictures, and tells a market face's title and preview by its
// binId (GET app/faceDetail.do?binId=...).
package com.daltatix.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchFaces implements HttpHandler {

    public static final int OK = 0;
    public static final int BAD_PARAMS = 402;
    /** Faces per page. */
    public static final int PAGE_SIZE = 2;

    private final Gson gson = new Gson();
    private final Map<String, List<Map<String, Object>>> facesByDevice = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The faces built into each watch model, by pid. */
    private final Map<String, List<Map<String, Object>>> configByDevice = new HashMap<>();
    private final String base;
    private int nextFaceId = 1;

    WatchFaces(String base) {
        this.base = base;
    }

    /** Publishes a face for a device id: its title, preview picture and binary. */
    public synchronized void publish(int deviceId, String title, byte[] preview, byte[] bin) {
        int faceId = nextFaceId++;
        files.put(faceId + ".png", preview);
        files.put(faceId + ".bin", bin);
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("faceid", faceId);
        face.put("title", title);
        face.put("binid", deviceId + "_" + faceId);
        face.put("fileSize", bin.length);
        face.put("preview", base + "faceFile/" + faceId + ".png");
        face.put("file", base + "faceFile/" + faceId + ".bin");
        facesByDevice.computeIfAbsent(String.valueOf(deviceId), k -> new ArrayList<>()).add(face);
    }

    /**
     * Adds a face built into the watch model pid: its type on the watch, its place in the watch's
     * list (showOrder, from 1), whether the user can edit it, and its picture.
     */
    public synchronized void addBuiltIn(int pid, int type, int showOrder, boolean editable, byte[] picture) {
        int faceId = nextFaceId++;
        files.put(faceId + ".png", picture);
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("id", faceId);
        face.put("type", type);
        face.put("showOrder", showOrder);
        face.put("editable", editable ? 1 : 0);
        face.put("imgUrl", base + "faceFile/" + faceId + ".png");
        face.put("updateTime", System.currentTimeMillis());
        List<Map<String, Object>> faces = configByDevice.computeIfAbsent(String.valueOf(pid), k -> new ArrayList<>());
        faces.add(face);
        faces.sort((a, b) -> (Integer) a.get("showOrder") - (Integer) b.get("showOrder"));
    }

    /** The market face with this bin id (as the watch names it, any case): bin id, title and preview. */
    private Map<String, Object> detail(String binId) {
        for (List<Map<String, Object>> faces : facesByDevice.values()) {
            for (Map<String, Object> face : faces) {
                if (((String) face.get("binid")).equalsIgnoreCase(binId)) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("binId", face.get("binid"));
                    detail.put("title", face.get("title"));
                    detail.put("imgUrl", face.get("preview"));
                    return detail;
                }
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.contains("/faceFile/")) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring(path.lastIndexOf('/') + 1));
            }
            if (file == null) {
                send(ex, 404, "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, file);
            }
            return;
        }
        Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            int page;
            try {
                page = Integer.parseInt(params.get("pageIndex"));
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (path.endsWith("/faceDetail.do")) {
                Map<String, Object> detail = params.get("binId") == null ? null : detail(params.get("binId"));
                if (detail == null) {
                    answer.put("code", BAD_PARAMS);
                    answer.put("err", "no face with this binId");
                } else {
                    answer.put("code", OK);
                    answer.put("result", detail);
                }
            } else if (params.get("deviceId") == null || page < 1) {
                answer.put("code", BAD_PARAMS);
                answer.put("err", "deviceId and pageIndex (from 1) needed");
            } else if (path.endsWith("/faceConfig.do")) {
                answer.put("code", OK);
                answer.put("result", page > 1 ? new ArrayList<>()
                        : new ArrayList<>(configByDevice.getOrDefault(params.get("deviceId"), new ArrayList<>())));
            } else {
                List<Map<String, Object>> all = facesByDevice.getOrDefault(params.get("deviceId"), new ArrayList<>());
                int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
                int to = Math.min(all.size(), from + PAGE_SIZE);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("pageIndex", page);
                result.put("pageData", new ArrayList<>(all.subList(from, to)));
                answer.put("code", OK);
                answer.put("result", result);
            }
        }
        send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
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
