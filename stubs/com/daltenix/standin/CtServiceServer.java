// Stand-in for the outside AI chat, device-key, translation and report services that the chat client
// (com.daltenix) talks to. A small local HTTP server: each answer is built from the request it gets.
// Start it, then point the client at it with the setting System property "ct.service.url"
// (start() sets it to this server's address).
package com.daltenix.standin;

import com.google.gson.JsonArray;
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
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CtServiceServer {
    public static final String URL_SETTING = "ct.service.url";

    private final HttpServer server;

    private CtServiceServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free local port and sets the "ct.service.url" setting to it. */
    public static CtServiceServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CtServiceServer s = new CtServiceServer(http);
        http.createContext("/", s::handle);
        http.start();
        System.setProperty(URL_SETTING, s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            switch (path) {
                case "/service/botwatch/api/queryDevcie":
                    send(ex, 200, queryDevice(body));
                    break;
                case "/dmp/llm/getAzureConfig":
                    send(ex, 200, azureConfig(query));
                    break;
                case "/llm/chat/overseas":
                    chatOverseas(ex, body);
                    break;
                case "/llm/chat":
                    send(ex, 200, chat(body));
                    break;
                case "/thrid/app/knowledgeable":
                    send(ex, 200, translate(body));
                    break;
                case "/asr/recognize":
                    send(ex, 200, recognize(raw, query.getOrDefault("language", "")));
                    break;
                case "/asr/iat":
                    ex.getResponseHeaders().add("Content-Type", "application/x-ndjson");
                    send(ex, 200, recognizeFrames(raw));
                    break;
                case "/tts/synthesize":
                    send(ex, 200, synthesize(body));
                    break;
                case "/llm/aigc/createJob":
                case "/llm/aigc/overseas":
                    send(ex, 200, pictureJob(body));
                    break;
                case "/data/upload/hm":
                case "/data/upload/hm2":
                    send(ex, 200, upload(body));
                    break;
                default:
                    send(ex, 404, "{\"code\":404,\"message\":\"no such path: " + path + "\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"code\":400,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** Device keys for the sn and type sent, Base64 encoded as the client expects. */
    private String queryDevice(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String sn = str(req, "sn");
        JsonObject wrap = new JsonObject();
        if (sn.isEmpty()) {
            wrap.addProperty("code", 1);
            wrap.addProperty("message", "sn is empty");
            return wrap.toString();
        }
        JsonObject key = new JsonObject();
        key.addProperty("num", sn);
        key.addProperty("sn", sn);
        key.addProperty("type", str(req, "type"));
        key.addProperty("uniKey", Integer.toHexString((sn + str(req, "appSecret")).hashCode()));
        key.addProperty("oversea", 1);
        key.addProperty("overSeaAk", "ak-" + sn);
        key.addProperty("deviceId", sn);
        wrap.addProperty("code", 0);
        wrap.addProperty("message", "ok");
        wrap.addProperty("data", Base64.getEncoder().encodeToString(key.toString().getBytes(StandardCharsets.UTF_8)));
        return wrap.toString();
    }

    private String azureConfig(Map<String, String> query) {
        JsonObject rows = new JsonObject();
        rows.addProperty("azureApiKey", "key-" + query.getOrDefault("uniKey", ""));
        rows.addProperty("area", "local");
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.add("rows", rows);
        return res.toString();
    }

    /** The answer to a question: it repeats the question and counts the earlier turns sent. */
    static String answerTo(String question, int earlierTurns) {
        String answer = "You asked: " + question;
        if (earlierTurns > 0) {
            answer += " (after " + earlierTurns + " earlier messages)";
        }
        return answer;
    }

    /** OpenAI style reply to a NetChatBody (or its param alone): whole, or streamed word by word. */
    private void chatOverseas(HttpExchange ex, String body) throws IOException {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        JsonObject param = req.has("param") ? req.getAsJsonObject("param") : req;
        String qid = str(param, "qid");
        String text = str(param, "text");
        if (text.isEmpty()) {
            send(ex, 400, "{\"qid\":\"" + qid + "\",\"message\":\"empty question\"}");
            return;
        }
        JsonElement history = param.get("messages");
        int turns = history != null && history.isJsonArray() ? history.getAsJsonArray().size() : 0;
        String answer = answerTo(text, turns);
        boolean stream = param.has("stream") && param.get("stream").getAsBoolean();
        if (!stream) {
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", answer);
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            choice.addProperty("finish_reason", "stop");
            choice.addProperty("index", 0);
            send(ex, 200, completion(qid, "chat.completion", choice).toString());
            return;
        }
        StringBuilder sb = new StringBuilder();
        String[] words = answer.split(" ");
        for (int i = 0; i < words.length; i++) {
            JsonObject delta = new JsonObject();
            delta.addProperty("content", i == 0 ? words[i] : " " + words[i]);
            JsonObject choice = new JsonObject();
            choice.add("delta", delta);
            choice.addProperty("index", 0);
            sb.append("data: ").append(completion(qid, "chat.completion.chunk", choice)).append("\n\n");
        }
        JsonObject last = new JsonObject();
        last.add("delta", new JsonObject());
        last.addProperty("finish_reason", "stop");
        last.addProperty("index", 0);
        sb.append("data: ").append(completion(qid, "chat.completion.chunk", last)).append("\n\n");
        sb.append("data: [DONE]\n\n");
        ex.getResponseHeaders().add("Content-Type", "text/event-stream");
        // All chunks are built first and go out in one fixed-length body, so the client gets the
        // whole stream at once, unlike the OpenAI streaming API, which sends each chunk as it is
        // generated.
        send(ex, 200, sb.toString());
    }

    private static JsonObject completion(String qid, String object, JsonObject choice) {
        JsonObject res = new JsonObject();
        res.addProperty("id", "chatcmpl-" + Integer.toHexString(qid.hashCode()));
        res.addProperty("object", object);
        res.addProperty("created", System.currentTimeMillis() / 1000);
        res.addProperty("model", "stand-in");
        res.addProperty("qid", qid);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        res.add("choices", choices);
        return res;
    }

    /** Home-service reply to a ChatRequestBody or ChatBodyRequest: one ended "response" message. */
    private String chat(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
        String question = str(data, "question");
        JsonObject answer = new JsonObject();
        answer.addProperty("answer", answerTo(question, 0));
        answer.addProperty("part", "");
        answer.addProperty("index", 0);
        JsonObject res = new JsonObject();
        res.addProperty("type", "response");
        res.addProperty("path", "");
        res.addProperty("qid", str(data, "qid"));
        res.add("data", answer);
        res.addProperty("ended", 1);
        return res.toString();
    }

    /**
     * "Recognition" of the audio sent: a stand-in can not understand speech, so the audio bytes
     * are read as UTF-8 text (tests send text as audio); silence or noise gives "NoMatch".
     */
    static String heard(byte[] audio) {
        StringBuilder sb = new StringBuilder();
        for (char c : new String(audio, StandardCharsets.UTF_8).toCharArray()) {
            if (c >= ' ' && c != '\uFFFD') sb.append(c);
        }
        return sb.toString().trim();
    }

    /** One result in the overseas recognizer's form: reason and text. */
    private String recognize(byte[] audio, String language) {
        String text = heard(audio);
        JsonObject res = new JsonObject();
        res.addProperty("reason", text.isEmpty() ? "NoMatch" : "RecognizedSpeech");
        res.addProperty("text", text);
        res.addProperty("language", language);
        res.addProperty("duration", audio.length / 32L);
        return res.toString();
    }

    /** Streamed recognition frames, one per word, the last with status 2; text is Base64 JSON. */
    private String recognizeFrames(byte[] audio) {
        String[] words = heard(audio).split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("w", i == 0 ? words[i] : " " + words[i]);
            w.addProperty("sc", 0);
            JsonArray cw = new JsonArray();
            cw.add(w);
            JsonObject wsItem = new JsonObject();
            wsItem.add("cw", cw);
            JsonArray ws = new JsonArray();
            ws.add(wsItem);
            JsonObject fragment = new JsonObject();
            fragment.addProperty("sn", i + 1);
            fragment.addProperty("pgs", "apd");
            fragment.add("ws", ws);
            JsonObject result = new JsonObject();
            result.addProperty("text", Base64.getEncoder().encodeToString(fragment.toString().getBytes(StandardCharsets.UTF_8)));
            JsonObject data = new JsonObject();
            data.addProperty("status", i == words.length - 1 ? 2 : 1);
            data.add("result", result);
            JsonObject frame = new JsonObject();
            frame.addProperty("code", 0);
            frame.add("data", data);
            sb.append(frame).append('\n');
        }
        return sb.toString();
    }

    /**
     * "Speech" of the text sent (text, or tex): a WAV of silence, 60 ms per character, as Base64.
     */
    private String synthesize(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String text = req.has("tex") ? str(req, "tex") : str(req, "text");
        JsonObject res = new JsonObject();
        if (text.isEmpty()) {
            res.addProperty("code", 90001);
            return res.toString();
        }
        int samples = 16000 * 60 / 1000 * text.length();
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        wav.putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        res.addProperty("code", 0);
        res.addProperty("audio", Base64.getEncoder().encodeToString(wav.array()));
        return res.toString();
    }

    /** A picture job for the prompt sent (tag or prompt); the stand-in draws nothing, so no images. */
    private String pictureJob(String body) {
        JsonElement e = JsonParser.parseString(body);
        JsonObject req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String prompt = req.has("tag") ? str(req, "tag") : str(req, "prompt");
        JsonObject res = new JsonObject();
        if (prompt.isEmpty()) {
            res.addProperty("status", 1);
            res.addProperty("msg", "empty prompt");
            return res.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("jobId", Integer.toHexString(prompt.hashCode()));
        data.addProperty("waitTime", 0);
        data.addProperty("queue", 0);
        data.add("images", new JsonArray());
        res.addProperty("status", 0);
        res.addProperty("msg", "ok");
        res.add("data", data);
        return res.toString();
    }

    /** Marks each text with its target language; a stand-in can not translate. */
    private String translate(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("data", "[" + str(item, "to") + "] " + str(item, "text"));
            out.add(r);
        }
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.addProperty("success", true);
        res.add("data", out);
        return res.toString();
    }

    private String upload(String body) {
        JsonElement list = JsonParser.parseString(body);
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.addProperty("count", list.isJsonArray() ? list.getAsJsonArray().size() : 1);
        return res.toString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (!ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
