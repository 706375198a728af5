// Stand-in for program A's vendor backend (the HTTP API that com.yh.vfit.api.BaseApi calls), which
// cannot be reached from here. A small local HTTP server on 127.0.0.1 (JDK's com.sun.net.httpserver)
// that does the work on what it receives: it stores accounts (password as the MD5 the app sends),
// issues and checks verification codes, hands out access tokens, keeps each user's info, daily
// targets and bound devices, the weather forecasts it is given (GET weather/info by city id), the
// watch-face market and each watch's default dials (dials per watch id, their pictures and files)
// and the firmware it is given per watch id (app-device/checkForUpdate compares the watch's version
// with it). Clearing an account or its data needs the account's password; an uploaded portrait is
// kept and served back.
// Answers use the app's envelope {"code","msg","data"}: code 0 is
// success; 501 means the token is unknown (the app then signs in again).
// Start: VendorBackend backend = VendorBackend.start(); then point the app at backend.baseUrl()
// with the system property vfit.api.url before the Application starts.
package vfithost;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class VendorBackend {

    public static final String URL_PROPERTY = "vfit.api.url";
    public static final String PATH = "/app-halfwit/";

    public static final int OK = 0;
    public static final int TOKEN_INVALID = 501;
    public static final int ACCOUNT_EXISTS = 1001;
    public static final int ACCOUNT_NOT_FOUND = 1002;
    public static final int WRONG_PASSWORD = 1003;
    public static final int WRONG_CODE = 1004;
    public static final int MISSING_FIELD = 1005;
    public static final int DEVICE_NOT_BOUND = 1006;
    public static final int NO_FORECAST = 1007;
    /** What the user-rights screen reads as a wrong password when clearing the account or its data. */
    public static final int PASSWORD_NOT_CONFIRMED = 1006;
    public static final String PORTRAIT_FILES = "portrait-files/";
    public static final String FIRMWARE_FILES = "firmware-files/";

    private static final class Account {
        long userId;
        String account;
        String password;
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> target = new LinkedHashMap<>();
        List<Map<String, Object>> devices = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> forecasts = new HashMap<>();
    private final boolean emailCodeRequired;
    private HttpServer server;
    private final List<Map<String, Object>> dials = new ArrayList<>();
    private final Map<String, byte[]> dialFiles = new HashMap<>();
    private final Map<String, Map<String, Object>> firmware = new HashMap<>();
    private final Map<String, byte[]> firmwareFiles = new HashMap<>();
    private final Map<String, byte[]> portraits = new HashMap<>();
    private long nextUserId = 10001;
    private int nextDeviceId = 1;

    private VendorBackend(boolean emailCodeRequired) {
        this.emailCodeRequired = emailCodeRequired;
    }

    /** Starts on a free port; e-mail sign-up without a code check (start(true) checks it as for phones). */
    public static VendorBackend start() throws IOException {
        return start(false);
    }

    public static VendorBackend start(boolean emailCodeRequired) throws IOException {
        VendorBackend backend = new VendorBackend(emailCodeRequired);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext(PATH, backend::handle);
        backend.server.start();
        System.setProperty(URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last issued for an account (what the user would read in the mail or SMS). */
    public synchronized String issuedCode(String account) {
        return issuedCodes.get(account);
    }

    public synchronized boolean hasAccount(String account) {
        return accounts.containsKey(account);
    }

    /**
     * Puts a watch face on the market for the watches whose ids are listed in watchIds (comma
     * separated), with its preview picture and dial file, which the server then hands out.
     */
    public synchronized void addDial(String dialId, String dialName, String watchIds, String resolution, int shape,
                                     byte[] preview, byte[] file) {
        addDial(dialId, dialName, watchIds, resolution, shape, true, preview, file);
    }

    /**
     * As above; a dial not shown (isShow 0) stays off the market and is one of the watches' default
     * dials (app-dial/getDefaultDialList), the ones their watch-edit card edits.
     */
    public synchronized void addDial(String dialId, String dialName, String watchIds, String resolution, int shape,
                                     boolean shown, byte[] preview, byte[] file) {
        Map<String, Object> dial = new LinkedHashMap<>();
        dial.put("id", dials.size() + 1);
        dial.put("dialId", dialId);
        dial.put("dialName", dialName);
        dial.put("dialOrder", dials.size() + 1);
        dial.put("isShow", shown ? 1 : 0);
        dial.put("watchIds", watchIds);
        dial.put("resolution", resolution);
        dial.put("shape", shape);
        dial.put("previewImg", baseUrl() + "dial-files/" + dialId + ".png");
        dial.put("dialFile", baseUrl() + "dial-files/" + dialId + ".bin");
        dial.put("updateTime", System.currentTimeMillis());
        dialFiles.put(dialId + ".png", preview);
        dialFiles.put(dialId + ".bin", file);
        dials.add(dial);
    }

    /** Firmware for the watches of one watch id: its version, what it brings, and the update file. */
    public synchronized void addFirmware(String watchId, String version, String describe, byte[] file) {
        Map<String, Object> fw = new LinkedHashMap<>();
        fw.put("id", String.valueOf(firmware.size() + 1));
        fw.put("version", version);
        fw.put("fileType", "img");
        fw.put("filePath", baseUrl() + FIRMWARE_FILES + watchId + "-" + version + ".img");
        fw.put("describe", describe);
        fw.put("watchId", watchId);
        fw.put("upTime", System.currentTimeMillis());
        firmware.put(watchId, fw);
        firmwareFiles.put(watchId + "-" + version + ".img", file);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (path.startsWith("dial-files/") || path.startsWith(FIRMWARE_FILES) || path.startsWith(PORTRAIT_FILES)) {
            byte[] file;
            synchronized (this) {
                file = path.startsWith(FIRMWARE_FILES) ? firmwareFiles.get(path.substring(FIRMWARE_FILES.length()))
                        : path.startsWith(PORTRAIT_FILES) ? portraits.get(path.substring(PORTRAIT_FILES.length()))
                        : dialFiles.get(path.substring("dial-files/".length()));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
            }
            exchange.close();
            return;
        }
        String method = exchange.getRequestMethod();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String token = exchange.getRequestHeaders().getFirst("access-token");
        byte[] raw = readAll(exchange.getRequestBody());
        JsonObject body = new JsonObject();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0 && type != null && type.startsWith("application/json")) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Object[] answer;
        synchronized (this) {
            answer = route(method, path, query, token, body, filePart(raw, type));
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", answer[0]);
        envelope.put("msg", answer[1]);
        envelope.put("data", answer[2]);
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object[] route(String method, String path, Map<String, String> query, String token, JsonObject body, byte[] file) {
        switch (method + " " + path) {
            case "GET app-user/authCode":
                return issueCode(query.get("account"));
            case "POST app-user/registerByEmail":
                return register(str(body, "email"), str(body, "password"), str(body, "code"), emailCodeRequired);
            case "POST app-user/registerByPhone":
                return register(str(body, "phone"), str(body, "password"), str(body, "code"), true);
            case "POST app-user/login":
                return login(str(body, "account"), str(body, "password"));
            case "POST app-user/touristLogin":
                return touristLogin(str(body, "appDeviceId"));
            case "POST app-user/forgetPassword":
                return forgetPassword(str(body, "account"), str(body, "authCode"));
            case "GET weather/info":
                return weather(query);
            default:
                break;
        }
        Account user = tokens.get(token);
        if (user == null) {
            return path.startsWith("app-user-info/") || path.startsWith("app-device/")
                    ? fail(TOKEN_INVALID, "token invalid") : null;
        }
        switch (method + " " + path) {
            case "GET app-user-info/userInfo":
                return ok(user.info);
            case "POST app-user-info/userInfo":
                user.info.putAll(toMap(body));
                user.info.put("userId", user.userId);
                return ok(null);
            case "GET app-user-info/userTarget":
                return ok(user.target);
            case "POST app-user-info/userTarget":
                user.target.putAll(toMap(body));
                user.target.put("userId", user.userId);
                return ok(null);
            case "POST app-user-info/changePassword":
                // the new MD5 password, sent with the token that forgetPassword handed out
                if (str(body, "password").isEmpty()) {
                    return fail(MISSING_FIELD, "password missing");
                }
                user.password = str(body, "password");
                return ok(newToken(user));
            case "POST app-user-info/logoutUser":
            case "POST app-user-info/clearUserInfo":
                if (!user.password.equals(str(body, "password"))) {
                    return fail(PASSWORD_NOT_CONFIRMED, "wrong password");
                }
                if (path.endsWith("logoutUser")) {
                    accounts.remove(user.account);
                    tokens.values().removeIf(a -> a == user);
                } else {
                    user.target.clear();
                    user.target.put("userId", user.userId);
                }
                return ok(null);
            case "POST app-user-info/uploadPortrait":
                if (file == null) {
                    return fail(MISSING_FIELD, "file missing");
                }
                String name = user.userId + "-" + UUID.randomUUID();
                portraits.put(name, file);
                Map<String, Object> portrait = new LinkedHashMap<>();
                portrait.put("fileUrl", baseUrl() + PORTRAIT_FILES + name);
                return ok(portrait);
            case "GET app-dial/getDialList":
                return dialList(query.get("watchId"), query.get("currentPage"), query.get("pageSize"), 1);
            case "GET app-dial/getDefaultDialList":
                return dialList(query.get("watchId"), query.get("currentPage"), query.get("pageSize"), 0);
            case "GET app-device/getUserDeviceList":
                return ok(user.devices);
            case "POST app-device/checkForUpdate":
                return checkForUpdate(str(body, "watchId"), str(body, "currentFirmware"), str(body, "language"));
            case "POST app-device/userBindDevice":
                return bindDevice(user, body);
            case "PUT app-device/activationDevice":
                return activateDevice(user, body);
            case "POST app-device/unbindDevice":
            case "POST app-device/unbindDeviceAndClearUserInfo":
                return user.devices.removeIf(d -> str(body, "macAddress").equalsIgnoreCase((String) d.get("macAddress")))
                        ? ok(null) : fail(DEVICE_NOT_BOUND, "device not bound");
            default:
                return null;
        }
    }

    /**
     * The dials of one watch with this isShow (1 the market's, 0 its default ones) in dial order, one page
     * (pages count from 0) of pageSize entries.
     */
    private Object[] dialList(String watchId, String currentPage, String pageSize, int isShow) {
        if (watchId == null || watchId.isEmpty()) {
            return fail(MISSING_FIELD, "watchId missing");
        }
        int page = currentPage == null ? 0 : Integer.parseInt(currentPage);
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> dial : dials) {
            if ((int) dial.get("isShow") == isShow && Arrays.asList(((String) dial.get("watchIds")).split(",")).contains(watchId)) {
                matching.add(dial);
            }
        }
        matching.sort((a, b) -> Integer.compare((int) a.get("dialOrder"), (int) b.get("dialOrder")));
        int from = Math.min(matching.size(), page * size);
        return ok(new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + size))));
    }

    /**
     * The firmware given for this watch id when its version is above the watch's (updateFlag 1),
     * else the watch's own version with updateFlag 0.
     */
    private Object[] checkForUpdate(String watchId, String current, String language) {
        if (watchId.isEmpty() || current.isEmpty()) {
            return fail(MISSING_FIELD, "watchId or currentFirmware missing");
        }
        Map<String, Object> fw = firmware.get(watchId);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (fw != null && compareVersions((String) fw.get("version"), current) > 0) {
            answer.putAll(fw);
            answer.put("updateFlag", 1);
        } else {
            answer.put("version", current);
            answer.put("watchId", watchId);
            answer.put("updateFlag", 0);
        }
        answer.put("language", language);
        return ok(answer);
    }

    /** Dotted versions compared part by part as numbers ("7.01.2.10" is above "7.1.2.9"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * Keeps a forecast for a city id (the area code the app's geocoder gives): today's condition
     * and temperature, then one {day, condition code, condition text, min, max} row per day.
     */
    public synchronized void putForecast(String cid, String city, String condCode, String condTxt, String tmp, String[]... days) {
        Map<String, Object> forecast = new LinkedHashMap<>();
        forecast.put("cid", cid);
        forecast.put("city", city);
        forecast.put("condCode", condCode);
        forecast.put("condTxt", condTxt);
        forecast.put("tmp", tmp);
        List<Map<String, Object>> dayList = new ArrayList<>();
        for (String[] d : days) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", d[0]);
            day.put("dayCondCode", d[1]);
            day.put("dayCondTxt", d[2]);
            day.put("nightCondCode", d[1]);
            day.put("nightCondTxt", d[2]);
            day.put("min", d[3]);
            day.put("max", d[4]);
            dayList.add(day);
        }
        forecast.put("dayList", dayList);
        forecasts.put(cid, forecast);
    }

    /** GET weather/info: needs a position on the globe and a known city id (or city name). */
    private Object[] weather(Map<String, String> query) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            return fail(MISSING_FIELD, "lat/lon missing");
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            return fail(MISSING_FIELD, "lat/lon out of range");
        }
        Map<String, Object> forecast = forecasts.get(query.get("cid"));
        if (forecast == null) {
            for (Map<String, Object> f : forecasts.values()) {
                if (f.get("city").equals(query.get("city"))) {
                    forecast = f;
                }
            }
        }
        if (forecast == null) {
            return fail(NO_FORECAST, "no forecast for this place");
        }
        Map<String, Object> answer = new LinkedHashMap<>(forecast);
        long now = System.currentTimeMillis();
        answer.put("createTime", now);
        answer.put("updateTime", now);
        return ok(answer);
    }

    private Object[] issueCode(String account) {
        if (account == null || account.isEmpty()) {
            return fail(MISSING_FIELD, "account missing");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        issuedCodes.put(account, code);
        return ok(null);
    }

    private Object[] register(String account, String password, String code, boolean codeRequired) {
        if (account.isEmpty() || password.isEmpty()) {
            return fail(MISSING_FIELD, "account or password missing");
        }
        if (accounts.containsKey(account)) {
            return fail(ACCOUNT_EXISTS, "account exists");
        }
        if (codeRequired && !code.equals(issuedCodes.get(account))) {
            return fail(WRONG_CODE, "wrong code");
        }
        issuedCodes.remove(account);
        Account user = new Account();
        user.userId = nextUserId++;
        user.account = account;
        user.password = password;
        startProfile(user);
        accounts.put(account, user);
        return ok(null);
    }

    /**
     * A new account's profile, a guest's too, starts filled in, as the app reads it (sex 0/1, birth
     * year, height cm, weight kg, step target as text) until the user saves their own.
     */
    private static void startProfile(Account user) {
        user.info.put("userId", user.userId);
        user.info.put("sex", "0");
        user.info.put("birthTime", "1990");
        user.info.put("height", "170");
        user.info.put("weight", "60");
        user.info.put("targetSteps", "10000");
        user.target.put("userId", user.userId);
    }

    private Object[] login(String account, String password) {
        Account user = accounts.get(account);
        if (user == null) {
            return fail(ACCOUNT_NOT_FOUND, "account not found");
        }
        if (!user.password.equals(password)) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        return ok(newToken(user));
    }

    private Object[] touristLogin(String appDeviceId) {
        String key = "tourist:" + appDeviceId;
        Account user = accounts.get(key);
        if (user == null) {
            user = new Account();
            user.userId = nextUserId++;
            user.account = key;
            user.password = "";
            startProfile(user);
            accounts.put(key, user);
        }
        return ok(newToken(user));
    }

    /** A right code for the account gets a token with which the app then sets the new password. */
    private Object[] forgetPassword(String account, String code) {
        Account user = accounts.get(account);
        if (user == null) {
            return fail(ACCOUNT_NOT_FOUND, "account not found");
        }
        if (!code.equals(issuedCodes.get(account))) {
            return fail(WRONG_CODE, "wrong code");
        }
        issuedCodes.remove(account);
        return ok(newToken(user));
    }

    private Object[] bindDevice(Account user, JsonObject body) {
        String mac = str(body, "macAddress");
        if (mac.isEmpty()) {
            return fail(MISSING_FIELD, "macAddress missing");
        }
        user.devices.removeIf(d -> mac.equalsIgnoreCase((String) d.get("macAddress")));
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id", nextDeviceId++);
        device.put("customerId", user.userId);
        device.put("name", str(body, "name"));
        device.put("macAddress", mac);
        device.put("activation", 0);
        device.put("createTime", System.currentTimeMillis());
        device.put("updateTime", System.currentTimeMillis());
        user.devices.add(device);
        return ok(null);
    }

    private Object[] activateDevice(Account user, JsonObject body) {
        for (Map<String, Object> device : user.devices) {
            if (str(body, "macAddress").equalsIgnoreCase((String) device.get("macAddress"))) {
                device.put("activation", 1);
                device.put("watchId", str(body, "watchId"));
                device.put("currentFirmware", str(body, "currentFirmware"));
                device.put("updateTime", System.currentTimeMillis());
                return ok(null);
            }
        }
        return fail(DEVICE_NOT_BOUND, "device not bound");
    }

    private Map<String, Object> newToken(Account user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> access = new LinkedHashMap<>();
        access.put("token", token);
        access.put("userId", user.userId);
        access.put("expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        return access;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> toMap(JsonObject body) {
        return gson.fromJson(body, Map.class);
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Object[] ok(Object data) {
        return new Object[]{OK, "success", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    /** The bytes of the "file" part of a multipart/form-data body (as the avatar upload sends), else null. */
    private static byte[] filePart(byte[] raw, String type) {
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"") && part.endsWith("\r\n")) {
                return part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
