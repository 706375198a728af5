// Stand-in for the vendor's HTTP backend of program B (YDHttpHelper / V2HttpHelper, the
// "TalsaRoService" paths): a small local HTTP server that keeps accounts in memory and really
// handles register, login, verification codes, password reset and user info on what it receives
// (a head picture sent with the user info is kept and served back at user/head/<userId>), and
// tells whether an app version newer than the asked one is published (app/versions.do).
// Tests and the start command point V2HttpHelper.baseUrl at baseUrl().
package com.daltatix.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VendorBackend {

    /** Codes the app knows (see V2LoginActivity / RegisterActivity). */
    public static final int OK = 0;
    public static final int CODE_OVERDUE = 102;
    public static final int CODE_ERROR = 103;
    public static final int NOT_REGISTERED = 106;
    public static final int WRONG_PASSWORD = 107;
    public static final int ALREADY_REGISTERED = 108;
    public static final int BAD_TOKEN = 400;
    public static final int BAD_PASSWORD = 501;

    private static VendorBackend shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<Integer, Account> accountsById = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    /** Head pictures sent with user/setUserInfo.do, by user id (served at user/head/<id>). */
    private final Map<String, byte[]> heads = new HashMap<>();
    /** The newest app version published per project and platform: version ("V2.6.0") and what it brings. */
    private final Map<String, String[]> appVersions = new HashMap<>();
    private int nextUserId = 1000;
    /** The weather service on the same server (its own file). */
    public final WeatherForecasts weather = new WeatherForecasts();
    /** The watch-face market and the watch models' built-in faces on the same server (its own file). */
    public final WatchFaces watchFaces;
    /** The firmware-update service on the same server (its own file). */
    public final Firmwares firmwares;

    /** One server per process (the app's Retrofit keeps the first base URL it was built with). */
    public static synchronized VendorBackend shared() {
        if (shared == null) {
            try {
                shared = new VendorBackend();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return shared;
    }

    private VendorBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/TalsaRoService/", this::handle);
        server.createContext("/TalsaRoService/weather/", weather);
        watchFaces = new WatchFaces("http://127.0.0.1:" + server.getAddress().getPort() + "/TalsaRoService/app/");
        server.createContext("/TalsaRoService/app/faces.do", watchFaces);
        server.createContext("/TalsaRoService/app/faceFile/", watchFaces);
        server.createContext("/TalsaRoService/app/faceConfig.do", watchFaces);
        server.createContext("/TalsaRoService/app/faceDetail.do", watchFaces);
        firmwares = new Firmwares("http://127.0.0.1:" + server.getAddress().getPort() + "/TalsaRoService/app/");
        server.createContext("/TalsaRoService/app/getAppInfo.do", firmwares);
        server.createContext("/TalsaRoService/app/firmware/", firmwares);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vendor-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Whether an account with this e-mail exists (for tests' checks). */
    public synchronized boolean hasAccount(String email) {
        return accountsByEmail.containsKey(email);
    }

    /** The head picture last sent for this user, or null (for tests' checks). */
    public synchronized byte[] headPicture(int userId) {
        return heads.get(String.valueOf(userId));
    }

    /** Publishes an app version (like "V2.6.0") for a project ("VFit") and platform ("android"), with what it brings. */
    public synchronized void publishApp(String project, String platform, String version, String detail) {
        appVersions.put(project + "/" + platform, new String[]{version, detail});
    }

    private static class Account {
        int userId;
        String email;
        String password;
        String token;
        int modifyFlag;
        Map<String, String> profile = new LinkedHashMap<>();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/TalsaRoService/".length());
        Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            params.putAll(parseMultipartFields(new String(body, StandardCharsets.ISO_8859_1)));
        }
        Object answer;
        synchronized (this) {
            byte[] head = path.startsWith("user/head/") ? heads.get(path.substring(10)) : null;
            if (head != null) {
                ex.sendResponseHeaders(200, head.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(head);
                }
                return;
            }
            switch (path) {
                case "user/registEmail.do":
                    answer = register(params.get("email"), params.get("password"));
                    break;
                case "user/login.do":
                    answer = login(params.get("email"), params.get("password"));
                    break;
                case "user/getSmsCode.do":
                    answer = sendCode(params.get("phone"));
                    break;
                case "user/resetPassword.do":
                    answer = resetPassword(params.get("email"), params.get("password"), params.get("code"));
                    break;
                case "user/setUserInfo.do":
                    answer = setUserInfo(ex.getRequestHeaders().getFirst("token"),
                            ex.getRequestHeaders().getFirst("userId"), params);
                    break;
                case "app/versions.do":
                    answer = versions(params.get("project"), params.get("platform"), params.get("version"));
                    break;
                case "user/cancel.do":
                    answer = logOut(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("userId"));
                    break;
                default:
                    send(ex, 404, "{\"code\":404,\"err\":\"no such service: " + path + "\"}");
                    return;
            }
        }
        send(ex, 200, gson.toJson(answer));
    }

    private Map<String, Object> register(String email, String password) {
        if (email == null || email.isEmpty() || password == null) {
            return answer(CODE_ERROR, "email and password needed", null);
        }
        if (accountsByEmail.containsKey(email)) {
            return answer(ALREADY_REGISTERED, "already registered", null);
        }
        if (password.length() < 8 || password.length() > 16) {
            return answer(BAD_PASSWORD, "password must have 8 to 16 characters", null);
        }
        Account account = new Account();
        account.userId = nextUserId++;
        account.email = email;
        account.password = password;
        account.token = newToken();
        accountsByEmail.put(email, account);
        accountsById.put(account.userId, account);
        return answer(OK, "", userInfo(account));
    }

    private Map<String, Object> login(String email, String password) {
        Account account = email == null ? null : accountsByEmail.get(email);
        if (account == null) {
            return answer(NOT_REGISTERED, "not registered", null);
        }
        if (!account.password.equals(password)) {
            return answer(WRONG_PASSWORD, "wrong password", null);
        }
        account.token = newToken();
        return answer(OK, "", userInfo(account));
    }

    private Map<String, Object> sendCode(String email) {
        if (email == null || !accountsByEmail.containsKey(email)) {
            return answer(NOT_REGISTERED, "not registered", null);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        resetCodes.put(email, code);
        return answer(OK, "", code);
    }

    private Map<String, Object> resetPassword(String email, String password, String code) {
        Account account = email == null ? null : accountsByEmail.get(email);
        if (account == null) {
            return answer(NOT_REGISTERED, "not registered", null);
        }
        String expected = resetCodes.get(email);
        if (expected == null) {
            return answer(CODE_OVERDUE, "no code requested", null);
        }
        if (!expected.equals(code)) {
            return answer(CODE_ERROR, "wrong code", null);
        }
        if (password == null || password.length() < 8 || password.length() > 16) {
            return answer(BAD_PASSWORD, "password must have 8 to 16 characters", null);
        }
        resetCodes.remove(email);
        account.password = password;
        return answer(OK, "", null);
    }

    private Map<String, Object> setUserInfo(String token, String userId, Map<String, String> params) {
        Account account = authorised(token, userId);
        if (account == null) {
            return answer(BAD_TOKEN, "not signed in", null);
        }
        for (String key : new String[]{"sex", "birthYear", "weight", "height", "nickName", "phone", "goalStep", "headIcon"}) {
            String value = params.get(key);
            if (value != null) {
                account.profile.put(key, value);
            }
        }
        String picture = params.get("headIcon#file");
        if (picture != null) {
            heads.put(String.valueOf(account.userId), picture.getBytes(StandardCharsets.ISO_8859_1));
            account.profile.put("headIcon", baseUrl() + "TalsaRoService/user/head/" + account.userId);
        }
        account.modifyFlag = 1;
        return answer(OK, "", userInfo(account));
    }

    /** Whether a newer version than the one asked about is published (compared number by number). */
    private Map<String, Object> versions(String project, String platform, String version) {
        String[] newest = appVersions.get(project + "/" + platform);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("update", newest != null && version != null && Firmwares.compare(newest[0], version) > 0);
        result.put("version", newest == null ? version : newest[0]);
        result.put("detail", newest == null ? "" : newest[1]);
        return answer(OK, "", result);
    }

    private Map<String, Object> logOut(String token, String userId) {
        Account account = authorised(token, userId);
        if (account == null) {
            return answer(BAD_TOKEN, "not signed in", null);
        }
        // user/cancel.do closes the account: it is gone from the server, its info is the answer
        accountsByEmail.remove(account.email);
        accountsById.remove(account.userId);
        return answer(OK, "", userInfo(account));
    }

    private Account authorised(String token, String userId) {
        if (token == null || userId == null) {
            return null;
        }
        try {
            Account account = accountsById.get(Integer.parseInt(userId.trim()));
            return account != null && account.token.equals(token) ? account : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Map<String, Object> userInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", account.userId);
        info.put("userName", account.email);
        info.put("token", account.token);
        info.put("modifyFlag", account.modifyFlag);
        for (Map.Entry<String, String> e : account.profile.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if (key.equals("sex") || key.equals("birthYear") || key.equals("goalStep")) {
                info.put(key, parseNumber(value).intValue());
            } else if (key.equals("weight") || key.equals("height")) {
                info.put(key, parseNumber(value).floatValue());
            } else {
                info.put(key, value);
            }
        }
        return info;
    }

    private static Number parseNumber(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> answer(int code, String err, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("err", err);
        if (result != null) {
            answer.put("result", result);
        }
        return answer;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Text fields of a multipart body; a file part (it carries a filename) as name#file, its bytes in ISO-8859-1. */
    private static Map<String, String> parseMultipartFields(String body) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("Content-Disposition: form-data; name=\"([^\"]+)\"(;\\s*filename=\"[^\"]*\")?[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        while (m.find()) {
            if (m.group(2) == null) {
                fields.put(m.group(1), new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                fields.put(m.group(1) + "#file", m.group(3));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
