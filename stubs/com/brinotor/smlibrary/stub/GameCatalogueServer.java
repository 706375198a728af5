// Stand-in for the mini-game vendor's catalogue server that SMGameManager asks for the banners and
// the game list (GET game/banners, GET game/list with appKey, appName and lang). A small local HTTP
// server on the loopback address: it keeps the games and banners it is given, groups the games by
// type in the order the types were first added, picks the texts of the asked language (Chinese for
// "zh*", else English), and refuses requests without an app key. It serves no pictures (404), so
// the list shows its default game picture. The app is pointed at it with
// SMGameManager.setBaseUrl(server.baseUrl()); B's App does that at start from the system property
// vfit.games.url.
package com.brinotor.smlibrary.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class GameCatalogueServer {

    public static final int OK = 0;
    public static final int NO_APP_KEY = 401;
    public static final int UNKNOWN_PATH = 404;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** type name (English) -> games of that type, in insertion order. */
    private final Map<String, List<Game>> gamesByType = new LinkedHashMap<>();
    private final Map<String, String> typeNamesZh = new HashMap<>();
    private final List<Banner> banners = new ArrayList<>();
    private int nextGid = 1;
    private final List<String> requestLog = new ArrayList<>();

    /** One game as the server keeps it. */
    private static class Game {
        int gid;
        String nameEn;
        String nameZh;
        String titleEn;
        String titleZh;
        String detailsEn;
        String detailsZh;
        String cover;
        String background;
        String url;
    }

    private static class Banner {
        String titleEn;
        String titleZh;
        String subTitleEn;
        String subTitleZh;
        String cover;
        Game game;
    }

    public GameCatalogueServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-catalogue");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds a game under a type and returns its id. Texts come in English and Chinese.
     */
    public synchronized int addGame(String typeEn, String typeZh, String nameEn, String nameZh,
                                    String titleEn, String titleZh, String detailsEn, String detailsZh) {
        Game g = new Game();
        g.gid = nextGid++;
        g.nameEn = nameEn;
        g.nameZh = nameZh;
        g.titleEn = titleEn;
        g.titleZh = titleZh;
        g.detailsEn = detailsEn;
        g.detailsZh = detailsZh;
        g.cover = baseUrl() + "img/cover/" + g.gid + ".png";
        g.background = baseUrl() + "img/background/" + g.gid + ".png";
        g.url = baseUrl() + "play/" + g.gid;
        gamesByType.computeIfAbsent(typeEn, k -> new ArrayList<>()).add(g);
        typeNamesZh.put(typeEn, typeZh);
        return g.gid;
    }

    /**
     * Adds a banner card for an added game.
     */
    public synchronized void addBanner(int gid, String titleEn, String titleZh, String subTitleEn, String subTitleZh) {
        Game game = find(gid);
        if (game == null) {
            throw new IllegalArgumentException("no game " + gid);
        }
        Banner b = new Banner();
        b.titleEn = titleEn;
        b.titleZh = titleZh;
        b.subTitleEn = subTitleEn;
        b.subTitleZh = subTitleZh;
        b.cover = baseUrl() + "img/banner/" + gid + ".png";
        b.game = game;
        banners.add(b);
    }

    /** Paths of the requests received, with their query, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    private Game find(int gid) {
        for (List<Game> games : gamesByType.values()) {
            for (Game g : games) {
                if (g.gid == gid) {
                    return g;
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> answer;
        synchronized (this) {
            requestLog.add(path + (query.isEmpty() ? "" : "?" + exchange.getRequestURI().getRawQuery()));
            boolean zh = query.getOrDefault("lang", "").startsWith("zh");
            String appKey = query.getOrDefault("appKey", "");
            if (!"GET".equals(exchange.getRequestMethod()) || !(path.endsWith("/game/banners") || path.endsWith("/game/list"))) {
                answer = envelope(UNKNOWN_PATH, "unknown request " + exchange.getRequestMethod() + " " + path, null);
            } else if (appKey.isEmpty()) {
                answer = envelope(NO_APP_KEY, "app key missing", null);
            } else if (path.endsWith("/game/banners")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Banner b : banners) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", zh ? b.titleZh : b.titleEn);
                    m.put("subTitle", zh ? b.subTitleZh : b.subTitleEn);
                    m.put("cover", b.cover);
                    m.put("gameInfo", gameJson(b.game, zh));
                    list.add(m);
                }
                answer = envelope(OK, "ok", list);
            } else {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, List<Game>> e : gamesByType.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", zh ? typeNamesZh.get(e.getKey()) : e.getKey());
                    List<Map<String, Object>> games = new ArrayList<>();
                    for (Game g : e.getValue()) {
                        games.add(gameJson(g, zh));
                    }
                    m.put("games", games);
                    list.add(m);
                }
                answer = envelope(OK, "ok", list);
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(UNKNOWN_PATH == ((Number) answer.get("code")).intValue() ? 404 : 200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, Object> gameJson(Game g, boolean zh) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gid", g.gid);
        m.put("gname", zh ? g.nameZh : g.nameEn);
        m.put("name", zh ? g.nameZh : g.nameEn);
        m.put("title", zh ? g.titleZh : g.titleEn);
        m.put("details", zh ? g.detailsZh : g.detailsEn);
        m.put("cover", g.cover);
        m.put("background", g.background);
        m.put("url", g.url);
        return m;
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
