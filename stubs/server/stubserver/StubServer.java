/*
 * Stand-in server for the app's API hosts and WeChat's OAuth endpoints (neither can be reached
 * here). It listens on 127.0.0.1:443 with TLS for every host the app names (server.p12 lists them
 * all); the hosts file stubs/hosts points each of them at it. It does the real work from the
 * data files in stubs/server/data: users, sessions, the personality computed from the answers.
 * App replies use the envelope {"status","msg","data"}; WeChat's use WeChat's own JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One instance per JVM answers every request on a pool of four threads. handle merges the query
 * and form parameters into one map and logs the request in received. It serves /download/ files
 * itself, either whole or as one byte range, sends /sns/ paths to the WeChat part and sends the
 * rest to the app API. Users, sessions and WeChat tokens live only in memory, under the instance
 * lock, until reset. WeChat needs the app's appid and secret and ties each code to the user who
 * granted it; here every code is accepted without them and yields the single profile in
 * wechat_user.json.
 */
public final class StubServer {

    public static final int STATUS_OK = 1;
    public static final int STATUS_ERROR = 0;
    public static final int STATUS_NOT_LOGIN = -1;

    private static StubServer sRunning;

    private final File mData;
    /** The release Socket/isVerify names, read at each request so a run can publish a newer one. */
    public volatile File releaseFile;
    /** The cue texts Exam/loginCue answers, so a run can publish others. */
    public volatile File cuesFile;

    private final Map<String, JsonObject> mUsers = new HashMap<>();       // by user id
    private final Map<String, String> mSessions = new HashMap<>();        // session id -> user id
    private final Map<String, String> mTokens = new HashMap<>();          // WeChat access token -> openid
    private final Map<String, String> mRefreshTokens = new HashMap<>();   // refresh token -> openid
    private final List<String> mUsedCodes = new ArrayList<>();
    /** Every request the server received: method, path, Range header and parameters. */
    public final List<Map<String, String>> received = new ArrayList<>();

    private StubServer(File data) {
        mData = data;
        releaseFile = new File(data, "release.json");
        cuesFile = new File(data, "cues.json");
    }

    /**
     * Starts the server once for this JVM and returns it.
     */
    public static synchronized StubServer start(File data) throws Exception {
        if (sRunning == null) {
            StubServer server = new StubServer(data);
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(server.sslContext()));
            server.listen(https, 443);
            sRunning = server;
        }
        return sRunning;
    }

    /**
     * Forgets every user, session, token and request, as a freshly started server.
     */
    public synchronized void reset() {
        mUsers.clear();
        mSessions.clear();
        mTokens.clear();
        mRefreshTokens.clear();
        mUsedCodes.clear();
        received.clear();
        releaseFile = new File(mData, "release.json");
        cuesFile = new File(mData, "cues.json");
    }

    private void listen(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            throw new IOException("port " + port + " is taken (it needs root)", e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(mData.getParentFile(), "server.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if ("POST".equals(exchange.getRequestMethod())) {
            parse(body, params);
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/index.php")) {
            path = "/" + params.get("m") + "/" + params.get("a");
        }
        String session = exchange.getRequestHeaders().getFirst("session_id");
        Map<String, String> record = new HashMap<>(params);
        record.put("method", exchange.getRequestMethod());
        record.put("path", path);
        record.put("range", exchange.getRequestHeaders().getFirst("Range"));
        synchronized (this) {
            received.add(record);
        }
        if (path.startsWith("/download/")) {
            File file = new File(mData, path.substring("/download/".length()));
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (file.isFile() && range == null) {
                // a whole file goes out chunked, with no Content-Length, as a streaming server sends it
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
            } else if (file.isFile()) {
                // "bytes=from-" or "bytes=from-to", the end inclusive
                byte[] bytes = Files.readAllBytes(file.toPath());
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                int from = Integer.parseInt(bounds[0]);
                int to = bounds[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(bounds[1]), bytes.length - 1);
                if (from > to) {
                    send(exchange, 416, new byte[0]);
                } else {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                    send(exchange, 206, Arrays.copyOfRange(bytes, from, to + 1));
                }
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        String reply;
        try {
            reply = path.startsWith("/sns/") ? wechat(path, params) : api(path, params, session);
        } catch (RuntimeException e) {
            reply = envelope(STATUS_ERROR, e.getMessage(), null);
        }
        send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
    }

    // ---- WeChat's OAuth endpoints -------------------------------------------------------------

    private synchronized String wechat(String path, Map<String, String> params) throws IOException {
        JsonObject reply = new JsonObject();
        String openid = null;
        switch (path) {
            case "/sns/oauth2/access_token":
                // WeChat's token exchange also takes appid, secret and
                // grant_type=authorization_code and rejects the call without them; here those
                // parameters are ignored and only the code is checked.
                String code = params.get("code");
                if (code == null || code.isEmpty() || mUsedCodes.contains(code)) {
                    return wechatError(40163, "invalid or used code");
                }
                mUsedCodes.add(code);
                openid = readObject("wechat_user.json").get("openid").getAsString();
                break;
            case "/sns/oauth2/refresh_token":
                // WeChat's refresh call also needs the appid and grant_type=refresh_token; here
                // only the refresh token is looked up, and an old refresh token stays valid after
                // a new pair is issued.
                openid = mRefreshTokens.get(params.get("refresh_token"));
                if (openid == null) {
                    return wechatError(40030, "invalid refresh_token");
                }
                break;
            case "/sns/userinfo":
                String owner = mTokens.get(params.get("access_token"));
                if (owner == null || !owner.equals(params.get("openid"))) {
                    return wechatError(40001, "invalid access_token");
                }
                return readObject("wechat_user.json").toString();
            default:
                return wechatError(404, "unknown api");
        }
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        mTokens.put(token, openid);
        mRefreshTokens.put(refresh, openid);
        reply.addProperty("access_token", token);
        // WeChat stops accepting an access token after expires_in seconds; here tokens stay in
        // mTokens and are accepted until reset, whatever this field says.
        reply.addProperty("expires_in", 7200);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("openid", openid);
        reply.addProperty("scope", "snsapi_userinfo");
        return reply.toString();
    }

    private static String wechatError(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", msg);
        return error.toString();
    }

    // ---- the app's API ------------------------------------------------------------------------

    private synchronized String api(String path, Map<String, String> params, String session) throws IOException {
        switch (path) {
            case "/Socket/loginOauth":
                return ok(login(JsonParser.parseString(params.get("oauth")).getAsJsonObject(), params.get("type")));
            case "/Exam/loginCue":
                return ok(JsonParser.parseString(new String(Files.readAllBytes(cuesFile.toPath()), StandardCharsets.UTF_8)));
            case "/Exam/getExamQuestion":
                JsonObject exam = new JsonObject();
                exam.add("data", read("questions.json"));
                return ok(exam);
            case "/Socket/getDistricts":
                return ok(read("districts.json"));
            case "/Socket/getBaseInfo":
                return ok(read("baseinfo.json"));
            case "/Socket/isVerify":
                return ok(JsonParser.parseString(new String(Files.readAllBytes(releaseFile.toPath()), StandardCharsets.UTF_8)));
            default:
                break;
        }
        JsonObject user = mUsers.get(mSessions.get(session));
        if (user == null) {
            return envelope(STATUS_NOT_LOGIN, "not signed in", null);
        }
        switch (path) {
            case "/Exam/testLogin":
                return ok(user.get("id"));
            case "/Exam/getUserPersonality":
                return ok(user);
            case "/User/logout":
                mSessions.remove(session);
                return ok(null);
            case "/Exam/getPersonality":
                return ok(personality(user, JsonParser.parseString(params.get("data")).getAsJsonArray(), params.get("gender")));
            case "/Exam/savePersonality":
                JsonObject chosen = personalityById(params.get("pid"));
                if (chosen == null) {
                    return envelope(STATUS_ERROR, "no such personality", null);
                }
                user.add("personality", chosen);
                return ok(chosen.get("id"));
            case "/Exam/getCelCard":
                return ok(read("celcards.json"));
            case "/Exam/getCardByPid":
                return ok(cards(params.get("pid")));
            case "/User/setUserInfo":
                JsonObject info = JsonParser.parseString(params.get("data")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                    user.add(field.getKey(), field.getValue());
                }
                return ok(user);
            case "/User/feedback":
                String text = params.get("info");
                if (text == null || text.isEmpty()) {
                    return envelope(STATUS_ERROR, "empty feedback", null);
                }
                return ok(text);
            default:
                return envelope(STATUS_ERROR, "unknown api " + path, null);
        }
    }

    /**
     * Finds or makes the user of a WeChat profile and opens a session for them.
     */
    private JsonObject login(JsonObject profile, String type) {
        String openid = profile.get("openid").getAsString();
        JsonObject user = null;
        for (JsonObject candidate : mUsers.values()) {
            if (openid.equals(candidate.get("wxopenid").getAsString())) {
                user = candidate;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(mUsers.size() + 1));
            user.addProperty("wxopenid", openid);
            user.addProperty("nickname", profile.get("nickname").getAsString());
            user.addProperty("avatar", profile.get("headimgurl").getAsString());
            user.addProperty("gender", profile.get("sex").getAsString());
            user.addProperty("isexam", "0");
            JsonObject oauth = new JsonObject();
            oauth.addProperty("type", type);
            oauth.addProperty("openid", openid);
            oauth.addProperty("nickname", profile.get("nickname").getAsString());
            JsonArray oauths = new JsonArray();
            oauths.add(oauth);
            user.add("oauth", oauths);
            mUsers.put(user.get("id").getAsString(), user);
        }
        String session = UUID.randomUUID().toString();
        mSessions.put(session, user.get("id").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("session_id", session);
        reply.add("user", user);
        return reply;
    }

    /**
     * The personality whose answers scored most ("-1", don't know, counts for none; a tie goes to
     * the lower id). A first quiz makes it the user's and marks the user as examined.
     */
    private JsonObject personality(JsonObject user, JsonArray answers, String gender) throws IOException {
        Map<String, Integer> scores = new HashMap<>();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            String key = answer.has("key") ? answer.get("key").getAsString() : "";
            if (key.isEmpty()) {
                throw new IllegalArgumentException("question " + answer.get("id") + " has no answer");
            }
            if (!key.equals("-1")) {
                scores.merge(key, Integer.parseInt(answer.get("num").getAsString()), Integer::sum);
            }
        }
        String best = null;
        for (Map.Entry<String, Integer> score : scores.entrySet()) {
            if (best == null || score.getValue() > scores.get(best)
                    || (score.getValue().equals(scores.get(best)) && score.getKey().compareTo(best) < 0)) {
                best = score.getKey();
            }
        }
        JsonObject result = personalityById(best == null ? "1" : best);
        if ("0".equals(user.get("isexam").getAsString())) {
            user.addProperty("isexam", "1");
            user.addProperty("gender", gender);
            user.add("personality", result);
        }
        return result;
    }

    private JsonObject personalityById(String id) throws IOException {
        for (JsonElement element : read("personalities.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The four card categories of a personality, each with its cards.
     */
    private JsonObject cards(String pid) throws IOException {
        JsonArray types = read("card_types.json").getAsJsonArray();
        for (JsonElement type : types) {
            JsonArray cards = new JsonArray();
            for (JsonElement card : read("cards.json").getAsJsonArray()) {
                if (card.getAsJsonObject().get("pid").getAsString().equals(pid)
                        && card.getAsJsonObject().get("tid").equals(type.getAsJsonObject().get("id"))) {
                    cards.add(card);
                }
            }
            type.getAsJsonObject().add("card", cards);
        }
        JsonObject personality = personalityById(pid);
        JsonObject all = new JsonObject();
        all.add("carddata", types);
        all.add("shareinfo", personality == null ? null : personality.get("shareinfo"));
        return all;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(mData, name).toPath()), StandardCharsets.UTF_8));
    }

    private JsonObject readObject(String name) throws IOException {
        return read(name).getAsJsonObject();
    }

    private static String ok(Object data) {
        return envelope(STATUS_OK, "", data);
    }

    private static String envelope(int status, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("msg", msg);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return envelope.toString();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
