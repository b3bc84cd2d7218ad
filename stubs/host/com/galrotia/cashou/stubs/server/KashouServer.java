package com.galrotia.cashou.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the app's server, the one behind KashouRetrofit.BASE_URL, which can't be had here.
 * It answers every call of RequestServes (a POST form whose one field holds a JSON object of
 * strings, or multipart for the uploads) from state kept in memory for the run, and serves the
 * pages and the uploaded files under the same base URL. It binds to 127.0.0.1 only.
 * <p>
 * In a test: {@code KashouServer server = KashouServer.start(0);} then give the app
 * {@code server.getBaseUrl()} (system property kashou.baseUrl) and {@code server.stop()} at the end.
 * Alone: {@link #main} on port 8080, or the one in the system property kashou.server.port.
 */
public class KashouServer {

    /** System property with the port; 0 takes any free port. */
    public static final String PORT_PROPERTY = "kashou.server.port";
    /** System property: "true" while the device has no network; then nothing answers. */
    public static final String OFFLINE_PROPERTY = "kashou.offline";

    /** The form field each form call sends its JSON in (RequestServes' @Field names). */
    private static final Map<String, String> FIELDS = new HashMap<>();
    /** The calls that come as multipart. */
    private static final List<String> MULTIPART = Arrays.asList("app/uploadimg", "app/updateheadimg", "app/addarticle");

    static {
        String[] pairs = {
                "register", "userInfo", "sendSms", "mobileInfo", "login", "loginInfo",
                "findPassword", "passwordInfo", "bindUserInfo", "userInfo", "bindYunInfo", "userInfo",
                "suggestion", "suggestInfo", "searchMobile", "isRegister", "userscore", "userScoreInfo",
                "userCenter", "userCenterInfo", "share", "shareInfo", "myTrendTable", "trendTableInfo",
                "infoList", "historyInfo", "sign", "signInfo", "autologin", "autoLoginInfo",
                "obtianbill", "autoLoginInfo", "articlelist", "articlelist", "deletearticle", "deleteinfo",
                "addpraise", "praiseInfo", "addcomment", "commentInfo", "deletecomment", "deleteComment",
                "changeUserInfo", "changeUserInfo", "logout", "logoutInfo", "addreport", "reportInfo",
                "wxlogin", "weixinInfo", "bindMobile", "bindInfo", "isbind", "bindmobile",
                "materiallist", "mateirallist", "materialpraise", "materialInfo",
                "materialdetial", "materialdetail", "articledetail", "articledetail"};
        for (int i = 0; i < pairs.length; i += 2) {
            FIELDS.put("app/" + pairs[i], pairs[i + 1]);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final KashouCalls calls;

    private KashouServer(int port) throws IOException {
        calls = new KashouCalls(Files.createTempDirectory("kashou-server"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static KashouServer start(int port) throws IOException {
        return new KashouServer(port);
    }

    /** Starts a server on the port in the system property kashou.server.port, any free one if unset. */
    public static KashouServer start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, 0));
    }

    /** "http://127.0.0.1:PORT/", what the app takes as its BASE_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops answering and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> walk = Files.walk(calls.dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            System.out.println("KashouServer: could not delete " + calls.dir + ": " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        KashouServer server = start(Integer.getInteger(PORT_PROPERTY, 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("KashouServer: answering at " + server.getBaseUrl()
                + " (give the app -Dkashou.baseUrl=" + server.getBaseUrl() + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        if (Boolean.getBoolean(OFFLINE_PROPERTY)) {
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
            String base = ex.getRequestHeaders().getFirst("Host") == null ? getBaseUrl()
                    : "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("files/") && "GET".equals(method)) {
                sendFile(ex, path.substring("files/".length()));
            } else if ("POST".equals(method) && (FIELDS.containsKey(path) || MULTIPART.contains(path))) {
                byte[] body = ex.getRequestBody().readAllBytes();
                Object answer;
                synchronized (calls) {
                    answer = call(path, body, ex.getRequestHeaders().getFirst("Content-Type"), base);
                }
                String json = gson.toJson(answer);
                System.out.println("KashouServer: POST " + path + " -> " + json);
                send(ex, 200, "application/json; charset=utf-8", json);
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String html;
                synchronized (calls) {
                    html = KashouPages.page(calls, method, path, query, body, base);
                }
                if (html == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "404 " + path);
                } else if (html.startsWith("redirect:")) {
                    ex.getResponseHeaders().set("Location", html.substring("redirect:".length()));
                    ex.sendResponseHeaders(302, -1);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "500 " + e);
        } finally {
            ex.close();
        }
    }

    /** Reads the form field (or the multipart parts) and hands it to the call. */
    private Object call(String path, byte[] body, String contentType, String base) {
        Map<String, String> params = new HashMap<>();
        List<KashouCalls.Upload> uploads = new ArrayList<>();
        if (MULTIPART.contains(path)) {
            if (contentType == null || !contentType.startsWith("multipart/")) {
                return KashouCalls.refused("需要 multipart 表单");
            }
            for (KashouCalls.Upload part : multipart(body, headerParam(contentType, "boundary"))) {
                if (part.fileName == null) {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    uploads.add(part);
                }
            }
        } else {
            String field = FIELDS.get(path);
            String json = decodeForm(new String(body, StandardCharsets.UTF_8)).get(field);
            if (json == null) {
                return KashouCalls.refused("缺少表单字段 " + field);
            }
            try {
                Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
                if (map != null) {
                    params.putAll(map);
                }
            } catch (RuntimeException e) {
                return KashouCalls.refused(field + " 不是 JSON 对象");
            }
        }
        return calls.call(path, params, uploads, base);
    }

    /** Splits a multipart body into its parts; a part with a file name is a file. */
    static List<KashouCalls.Upload> multipart(byte[] body, String boundary) {
        List<KashouCalls.Upload> parts = new ArrayList<>();
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it; searching from -2 treats the start as one.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2) {
            int start = at + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            parts.add(new KashouCalls.Upload(headerParam(head, "name"), headerParam(head, "filename"),
                    Arrays.copyOfRange(body, headEnd + 4, next)));
            at = next;
        }
        return parts;
    }

    /** A parameter such as boundary=... or name="..." of a header. */
    private static String headerParam(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Decodes "a=1&b=2" (URL-encoded, UTF-8). */
    static Map<String, String> decodeForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Serves an uploaded file; honours "Range: bytes=a-" and "bytes=a-b", since the app streams videos. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path file = calls.file(name);
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "404 files/" + name);
            return;
        }
        byte[] data = Files.readAllBytes(file);
        int from = 0;
        int to = data.length - 1;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        boolean partial = range.matches();
        if (partial) {
            from = Math.min(Integer.parseInt(range.group(1)), data.length);
            to = range.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(range.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = Math.max(0, to - from + 1);
        ex.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
