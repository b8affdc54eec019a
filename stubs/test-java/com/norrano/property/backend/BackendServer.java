/*
 * Stand-in for the app's backend (Api.APP_DOMAIN, the "?service=Name.Method" endpoints of
 * mvp/model/api/service), which cannot be had. A small working server on 127.0.0.1 only, built on
 * the JDK's com.sun.net.httpserver and Gson. It keeps its state in memory, seeded from
 * stubs/backend/seed.json (one community and one staff account; every list starts empty and fills
 * as the app adds things), and answers in the shapes the app parses: the envelope BaseJson
 * {"ret":"200","msg":...,"result":...}, usually with BaseEntity {"code":0,"msg":...,"info":...}
 * as result.
 */
package com.norrano.property.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server. Requests to "/" are routed by their "service" query parameter through a table that
 * maps each "Name.Method" to a handler; "/files/&lt;name&gt;" serves the files the state knows
 * (firmware, finger and face data). Start it with {@link #start(int)}, point the app at
 * {@link #baseUrl()} (system property {@code property.api.url}) and {@link #stop()} it after use.
 * The public methods below the server's own give tests access to the state.
 */
public final class BackendServer {

    /** Seed file used when the system property {@link #SEED_PROPERTY} is not set (relative to the working directory). */
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    /** System property naming another seed file. */
    public static final String SEED_PROPERTY = "property.backend.seed";

    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Works out the "result" part of one answer. */
    interface Handler {
        JsonElement handle(Call call);
    }

    private final HttpServer mHttp;
    private final BackendState mState;
    private final Map<String, Handler> mTable = new HashMap<>();

    private BackendServer(HttpServer http, BackendState state) {
        mHttp = http;
        mState = state;
        AccountApi.register(mTable, state);
        PropertyApi.register(mTable, state);
        CardApi.register(mTable, state);
        DeviceApi.register(mTable, state);
    }

    /**
     * Starts a server bound to 127.0.0.1 on the given port (0 picks a free one), with a fresh state
     * from the seed file.
     */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http, BackendState.load(new File(seed)));
        http.createContext("/", server::serve);
        http.start();
        server.mState.baseUrl = server.baseUrl();
        return server;
    }

    /** Stops the server at once. */
    public void stop() {
        mHttp.stop(0);
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the base URL the app's Retrofit resolves "?service=..." against. */
    public String baseUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
    }

    /** Starts the server on the port given as first argument (default 8089) for manual runs. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = start(port);
        System.out.println("Backend replacement listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- state access for tests

    /**
     * The live list of one collection, e.g. "areas", "units", "rooms", "doors", "kakouCards",
     * "nfcCards", "adminCards", "visitorQrs", "devices", "uploads", "useLogs", "stateReports",
     * "veins", "fingers", "faces", "keypwds", "firmware" (see BackendState). Items are JSON objects
     * whose keys are the app's field names. Read it, or add items the app itself cannot create
     * (e.g. a vein user); change it only while no request is running.
     */
    public List<JsonObject> collection(String name) {
        synchronized (mState) {
            return mState.list(name);
        }
    }

    /** A copy of the seed account (userName, password, id, token, roleType, yxq_time, user_state). */
    public JsonObject account() {
        synchronized (mState) {
            return mState.account.deepCopy();
        }
    }

    /** The account info as Login and Xiaoqu.GetInfo answer it now. */
    public JsonObject accountInfo() {
        synchronized (mState) {
            return mState.accountInfo();
        }
    }

    /**
     * Sets one field of the account info (a UserInfoEntity key such as "isset_shanqu", "isNew",
     * "CardPwd", "shanqu", "is_lose", "user_state"); account fields go to the account, all others to
     * the community.
     */
    public void setInfo(String field, Object value) {
        synchronized (mState) {
            mState.setInfo(field, GSON.toJsonTree(value));
        }
    }

    /** Freezes the account: user_state "2" (StartPresenter: "账号已被冻结"). */
    public void freezeAccount() {
        setInfo("user_state", "2");
    }

    /** Deletes the account: user_state "" (StartPresenter: "账号已被删除"). */
    public void deleteAccount() {
        setInfo("user_state", "");
    }

    /** Freezes the community: is_lose "1" ("当前社区被冻结"). */
    public void freezeCommunity() {
        setInfo("is_lose", "1");
    }

    /** Makes Version.CheckUpdate offer an app version newer than versionCode, downloadable at url. */
    public void offerUpdate(int versionCode, String url) {
        synchronized (mState) {
            mState.update = new JsonObject();
            mState.update.addProperty("version_level", versionCode);
            mState.update.addProperty("url", url);
        }
    }

    /** Keeps a file to be served under baseUrl() + "files/" + name; returns that URL. */
    public String putFile(String name, byte[] data) {
        synchronized (mState) {
            return mState.putFile(name, data);
        }
    }

    /**
     * Adds a firmware file of one device type ("8000C", "7000B", "Face") that Version.GetFirmware
     * then offers, with a URL pointing back at this server.
     */
    public void addFirmware(String type, String versionSn, String desc, byte[] data) {
        synchronized (mState) {
            JsonObject firmware = new JsonObject();
            firmware.addProperty("xiaoqu_id", mState.communityId());
            firmware.addProperty("Equipmenttype", type);
            firmware.addProperty("version_sn", versionSn);
            firmware.addProperty("desc", desc);
            firmware.addProperty("addtime", BackendState.now());
            firmware.addProperty("file", "firmware-" + type + "-" + versionSn + ".bin");
            firmware.addProperty("downloads", 0);
            mState.putFile(firmware.get("file").getAsString(), data);
            mState.list("firmware").add(firmware);
        }
    }

    // ---------------------------------------------------------------- answers

    /** BaseEntity {"code":0,"msg":msg,"info":info}. */
    static JsonObject ok(String msg, JsonElement info) {
        JsonObject entity = new JsonObject();
        entity.addProperty("code", 0);
        entity.addProperty("msg", msg);
        entity.add("info", info == null ? JsonNull.INSTANCE : info);
        return entity;
    }

    /** BaseEntity with a refusal: code != 0 and the server's message, no info. */
    static JsonObject fail(int code, String msg) {
        JsonObject entity = new JsonObject();
        entity.addProperty("code", code);
        entity.addProperty("msg", msg);
        entity.add("info", JsonNull.INSTANCE);
        return entity;
    }

    /** An own result object (no BaseEntity) with code and msg, e.g. UpdateBean, SettingAreaEntity. */
    static JsonObject plain(int code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        return result;
    }

    private static JsonObject envelope(String ret, String msg, JsonElement result) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", ret);
        json.addProperty("msg", msg);
        json.add("result", result == null ? JsonNull.INSTANCE : result);
        return json;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (mState) {
                    data = mState.files.get(decode(path.substring("/files/".length())));
                }
                if (data == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such file".getBytes(UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", data);
                }
                return;
            }
            Call call = Call.read(exchange, mState.baseUrl);
            JsonObject answer;
            Handler handler = mTable.get(call.service);
            if (handler == null) {
                answer = envelope("400", "unknown service " + call.service, null);
            } else {
                JsonElement result;
                synchronized (mState) {
                    result = handler.handle(call);
                }
                answer = envelope("200", "", result);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8",
                    GSON.toJson(envelope("500", String.valueOf(e.getMessage()), null)).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One uploaded multipart part. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /**
     * One request: its service name, the query parameters and form fields together (as the
     * Retrofit services send them, UTF-8), the multipart parts, and this server's base URL.
     */
    static final class Call {
        final String service;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final String baseUrl;

        private Call(String service, String baseUrl) {
            this.service = service;
            this.baseUrl = baseUrl;
        }

        static Call read(HttpExchange exchange, String baseUrl) throws IOException {
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            Call call = new Call(query.get("service"), baseUrl);
            call.params.putAll(query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, UTF_8), call.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                call.parseMultipart(type, body);
            }
            return call;
        }

        /** The value of a parameter, "" when it was not sent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** True when the parameter was sent (Retrofit leaves null arguments out). */
        boolean has(String name) {
            return params.containsKey(name);
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                into.put(key, value);
            }
        }

        private void parseMultipart(String type, byte[] body) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(UTF_8);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
                int next = indexOf(body, delimiter, start);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (fileName == null) {
                    params.put(name, new String(data, UTF_8));
                } else {
                    parts.add(new Part(name, fileName, data));
                }
                pos = next;
            }
        }

        private static String headerValue(String headers, String key) {
            for (String piece : headers.split(";|\r\n")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
