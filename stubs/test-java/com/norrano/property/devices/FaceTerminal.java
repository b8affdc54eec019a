/*
 * Stand-in for a Face9 face terminal's LAN HTTP API (Face9Service: /device/*, /person/*, /face/*),
 * a device that cannot be had. A plain JDK HTTP server on 127.0.0.1:8090 that keeps the persons,
 * faces, permission times and pass times it is sent, and answers in the shape Face9Response reads
 * ({"code","msg","data"}; "LAN_SUS-0" is success). /device/getPassword hands out the terminal's
 * password (the key the app derives from its hidden device key is kept, not judged: the real key is
 * not in this repo); every other call must carry that password.
 */
package com.norrano.property.devices;

import com.google.gson.Gson;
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
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The terminal. {@link #start()} binds 127.0.0.1:8090 (the port Face9ApiHelper uses); tests read
 * what it keeps through {@link #persons()} and {@link #faces()} and {@link #stop()} it after use.
 */
public final class FaceTerminal {

    public static final int PORT = 8090;
    private static final String OK = "LAN_SUS-0";

    private final HttpServer mHttp;
    private final String mPassword;
    private final Map<String, JsonObject> mPersons = new LinkedHashMap<>();
    private final Map<String, JsonObject> mFaces = new LinkedHashMap<>();
    private final List<String> mKeys = new ArrayList<>();

    private FaceTerminal(HttpServer http, String password) {
        mHttp = http;
        mPassword = password;
    }

    /** Starts a terminal with an empty store whose password is the given one. */
    public static FaceTerminal start(String password) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        FaceTerminal terminal = new FaceTerminal(http, password);
        http.createContext("/", terminal::serve);
        http.start();
        return terminal;
    }

    public void stop() {
        mHttp.stop(0);
    }

    /** The persons by id: the person JSON the app sent, plus "time" and "passtime" once set. */
    public synchronized Map<String, JsonObject> persons() {
        return new LinkedHashMap<>(mPersons);
    }

    /** The faces by person id: personId, faceId, imgBase64. */
    public synchronized Map<String, JsonObject> faces() {
        return new LinkedHashMap<>(mFaces);
    }

    /** The keys the app asked for the password with. */
    public synchronized List<String> keys() {
        return new ArrayList<>(mKeys);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject answer;
        synchronized (this) {
            answer = handle(exchange.getRequestURI().getPath(), params);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject handle(String path, Map<String, String> p) {
        if ("/device/getPassword".equals(path)) {
            mKeys.add(p.get("key"));
            return answer(OK, "", new com.google.gson.JsonPrimitive(mPassword));
        }
        if (!mPassword.equals(p.get("pass"))) {
            return answer("LAN_EXP-1001", "密码错误", null);
        }
        switch (path) {
            case "/person/create":
            case "/person/update": {
                JsonObject person = JsonParser.parseString(p.get("person")).getAsJsonObject();
                String id = person.get("id").getAsString();
                boolean known = mPersons.containsKey(id);
                if (known == "/person/create".equals(path)) {
                    return answer(known ? "LAN_EXP-3010" : "LAN_EXP-3009", known ? "人员已存在" : "人员不存在", null);
                }
                JsonObject old = mPersons.get(id);
                if (old != null) {
                    for (String key : new String[]{"time", "passtime"}) {
                        if (old.has(key)) person.add(key, old.get(key));
                    }
                }
                mPersons.put(id, person);
                return answer(OK, "", person);
            }
            case "/person/find": {
                JsonArray found = new JsonArray();
                JsonObject person = mPersons.get(p.get("id"));
                if (person != null) found.add(person);
                return answer(OK, "", found);
            }
            case "/person/permissionsCreate": {
                JsonObject person = mPersons.get(p.get("personId"));
                if (person == null) return answer("LAN_EXP-3009", "人员不存在", null);
                person.addProperty("time", p.get("time"));
                return answer(OK, "", null);
            }
            case "/person/createPasstime": {
                JsonObject passtime = JsonParser.parseString(p.get("passtime")).getAsJsonObject();
                JsonObject person = mPersons.get(passtime.get("personId").getAsString());
                if (person == null) return answer("LAN_EXP-3009", "人员不存在", null);
                person.add("passtime", passtime.get("passtime"));
                return answer(OK, "", null);
            }
            case "/face/create":
            case "/face/update": {
                String personId = p.get("personId");
                if (!mPersons.containsKey(personId)) return answer("LAN_EXP-3009", "人员不存在", null);
                String img = p.get("imgBase64");
                if (img == null || img.isEmpty()) return answer("LAN_EXP-4001", "照片为空", null);
                JsonObject face = new JsonObject();
                face.addProperty("personId", personId);
                face.addProperty("faceId", p.get("faceId"));
                face.addProperty("imgBase64", img);
                mFaces.put(personId, face);
                return answer(OK, "", null);
            }
            case "/face/find": {
                JsonArray found = new JsonArray();
                JsonObject face = mFaces.get(p.get("personId"));
                if (face != null) {
                    JsonObject view = new JsonObject();
                    view.add("personId", face.get("personId"));
                    view.add("faceId", face.get("faceId"));
                    found.add(view);
                }
                return answer(OK, "", found);
            }
            default:
                return answer("LAN_EXP-0404", "接口不存在", null);
        }
    }

    private static JsonObject answer(String code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static void parse(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
