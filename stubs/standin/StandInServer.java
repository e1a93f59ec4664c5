// Stand-in for the outside servers the app reaches over plain http: the LeanCloud REST API
// (GET /1.1/classes/<Class>/<objectId>), the news API (/news/yidianzixun, /news/toutiao), the
// comments API (/comment/yidianzixun), the lottery draws of f.apiplus.net, the pages scraped with
// Jsoup (www.55125.cn, www.dzwww.com, zxwap.caipiao.163.com), the JSONP team ranking of
// matchweb.sports.qq.com, and image/APK files. Every answer is built from a data folder and the
// request's parameters. The app's requests reach it through http.proxyHost/http.proxyPort, so it
// routes on the host of the absolute request URI (or the Host header).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static final int NEWS_PAGE = 10;
    private static final int LIST_55125_PAGE = 36;
    private static final int LIST_163_PAGE = 34;

    private static final Pattern OBJECT = Pattern.compile("/1\\.1/classes/([^/]+)/([^/]+)");
    private static final Pattern DRAWS = Pattern.compile("/(\\w+)-(\\d+)\\.json");
    private static final Pattern LIST_55125 = Pattern.compile("/news/list-(\\d+)\\.htm");
    private static final Pattern ARTICLE_55125 = Pattern.compile("/news/(\\w+)\\.htm");
    private static final String DZWWW_DIR = "/2014/sdfc/fckt/";
    private static final Pattern ARTICLE_DZWWW = Pattern.compile("/2014/sdfc/fckt/(\\w+)\\.htm");
    private static final Pattern ARTICLE_163 = Pattern.compile("/article/(\\w+)\\.html");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File mDataDir;
    private final HttpServer mServer;
    private final ExecutorService mExecutor;

    private StandInServer(File dataDir, HttpServer server, ExecutorService executor) {
        mDataDir = dataDir;
        mServer = server;
        mExecutor = executor;
    }

    /** Serves dataDir on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(File dataDir, int port) {
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            final StandInServer standIn = new StandInServer(dataDir, server, executor);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    standIn.handle(exchange);
                }
            });
            server.setExecutor(executor);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** args: dataDir [port]. Prints the port and serves until the process is killed. */
    public static void main(String[] args) {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandInServer server = start(new File(args[0]), port);
        System.out.println(server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = host(ex);
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> q = query(uri.getRawQuery());
            Matcher m;
            if ((m = OBJECT.matcher(path)).matches()) {
                leanCloudObject(ex, m.group(1), m.group(2));
            } else if (path.equals("/news/yidianzixun") || path.equals("/news/toutiao")) {
                news(ex, q.get("kw"), q.get("pageToken"));
            } else if (path.equals("/comment/yidianzixun")) {
                comments(ex, q.get("id"));
            } else if (host.equals("f.apiplus.net") && (m = DRAWS.matcher(path)).matches()) {
                draws(ex, m.group(1), Integer.parseInt(m.group(2)));
            } else if (host.equals("www.55125.cn") && (m = LIST_55125.matcher(path)).matches()) {
                list55125(ex, Integer.parseInt(m.group(1)));
            } else if (host.equals("www.55125.cn") && (m = ARTICLE_55125.matcher(path)).matches()) {
                article55125(ex, m.group(1));
            } else if (host.equals("www.dzwww.com") && path.equals(DZWWW_DIR)) {
                listDzwww(ex);
            } else if (host.equals("www.dzwww.com") && (m = ARTICLE_DZWWW.matcher(path)).matches()) {
                articleDzwww(ex, m.group(1));
            } else if (host.equals("zxwap.caipiao.163.com") && path.equals("/ssq")) {
                list163(ex, pageNumber(q.get("loadMoreTimes")));
            } else if (host.equals("zxwap.caipiao.163.com") && (m = ARTICLE_163.matcher(path)).matches()) {
                article163(ex, m.group(1));
            } else if (host.equals("matchweb.sports.qq.com") && path.equals("/team/rank")) {
                rank(ex, q.get("callback"));
            } else {
                file(ex, host, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- JSON APIs ----

    private void leanCloudObject(HttpExchange ex, String className, String objectId) throws IOException {
        // No app id or key header is checked here, whereas LeanCloud's REST API refuses a request
        // without valid app credentials.
        File f = new File(mDataDir, "leancloud/" + className + "/" + objectId + ".json");
        if (!f.isFile()) {
            sendJson(ex, 404, "{\"code\":101,\"error\":\"Object not found.\"}");
            return;
        }
        sendJson(ex, 200, GSON.toJson(readJson(f)));
    }

    /** One page of the stored articles matching kw, from the start index given as pageToken. */
    private void news(HttpExchange ex, String kw, String pageToken) throws IOException {
        String key = kw == null ? "" : kw;
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : readArray("news.json")) {
            if (matchesKeyword(e.getAsJsonObject(), key)) {
                matched.add(e.getAsJsonObject());
            }
        }
        int start = pageToken == null || pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken.trim());
        int end = Math.min(matched.size(), start + NEWS_PAGE);
        JsonArray data = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject article = matched.get(i).deepCopy();
            article.remove("kw");
            data.add(article);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageToken", String.valueOf(Math.max(start, end)));
        out.add("data", data);
        out.addProperty("hasNext", end < matched.size());
        sendJson(ex, 200, GSON.toJson(out));
    }

    private static boolean matchesKeyword(JsonObject article, String kw) {
        JsonElement k = article.get("kw");
        if (k != null && k.isJsonArray()) {
            for (JsonElement e : k.getAsJsonArray()) {
                if (e.getAsString().equals(kw)) {
                    return true;
                }
            }
        } else if (k != null && k.isJsonPrimitive() && k.getAsString().equals(kw)) {
            return true;
        }
        return text(article, "title").contains(kw) || text(article, "content").contains(kw);
    }

    /** The article's stored comments; none stored gives an empty list (the screen's empty state). */
    private void comments(HttpExchange ex, String id) throws IOException {
        JsonObject out = new JsonObject();
        out.add("data", id == null ? new JsonArray() : readArray("comments/" + id + ".json"));
        sendJson(ex, 200, GSON.toJson(out));
    }

    /** The latest rows draws of one lottery, newest first. */
    private void draws(HttpExchange ex, String code, int rows) throws IOException {
        File f = new File(mDataDir, "draws/" + code + ".json");
        if (!f.isFile()) {
            sendJson(ex, 404, "{\"error\":\"unknown lottery " + code + "\"}");
            return;
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : readJson(f).getAsJsonArray()) {
            all.add(e.getAsJsonObject());
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "opentime").compareTo(text(a, "opentime"));
            }
        });
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(rows, all.size()); i++) {
            data.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("rows", data.size());
        out.addProperty("code", code);
        out.add("data", data);
        sendJson(ex, 200, GSON.toJson(out));
    }

    /** JSONP: callback({"data":{"list":[...]}}); the client strips the parentheses itself. */
    private void rank(HttpExchange ex, String callback) throws IOException {
        JsonObject inner = new JsonObject();
        inner.add("list", readArray("rank.json"));
        JsonObject out = new JsonObject();
        out.add("data", inner);
        String body = callback == null ? GSON.toJson(out) : callback + "(" + GSON.toJson(out) + ")";
        send(ex, 200, "application/javascript; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- scraped pages ----

    private void list55125(HttpExchange ex, int page) throws IOException {
        StringBuilder sb = new StringBuilder("<div class=\"list-box\"><ul>\n");
        for (JsonObject a : page(readArray("55125.json"), page, LIST_55125_PAGE)) {
            sb.append("<li><span>").append(esc(text(a, "time"))).append("</span><a href=\"/news/")
                    .append(esc(text(a, "id"))).append(".htm\" title=\"").append(esc(text(a, "title")))
                    .append("\">").append(esc(text(a, "title"))).append("</a></li>\n");
        }
        sendHtml(ex, 200, sb.append("</ul></div>").toString());
    }

    private void article55125(HttpExchange ex, String id) throws IOException {
        JsonObject a = findById(readArray("55125.json"), id);
        if (a == null) {
            sendHtml(ex, 404, "<p>not found</p>");
            return;
        }
        sendHtml(ex, 200, "<h1>" + esc(text(a, "title")) + "</h1><div class=\"txt\">"
                + paragraphs(a) + "</div>");
    }

    private void listDzwww(HttpExchange ex) throws IOException {
        StringBuilder sb = new StringBuilder("<ul class=\"sty1\">\n");
        for (JsonElement e : readArray("dzwww.json")) {
            JsonObject a = e.getAsJsonObject();
            sb.append("<li><h3><a href=\"http://www.dzwww.com").append(DZWWW_DIR).append(esc(text(a, "id")))
                    .append(".htm\">").append(esc(text(a, "title"))).append("</a></h3><p>")
                    .append(esc(text(a, "summary"))).append("</p><span>").append(esc(text(a, "time")))
                    .append("</span></li>\n");
        }
        sendHtml(ex, 200, sb.append("</ul>").toString());
    }

    private void articleDzwww(HttpExchange ex, String id) throws IOException {
        JsonObject a = findById(readArray("dzwww.json"), id);
        if (a == null) {
            sendHtml(ex, 404, "<p>not found</p>");
            return;
        }
        sendHtml(ex, 200, "<h1>" + esc(text(a, "title")) + "</h1><div id=\"infor\"><div class=\"left\"><span>"
                + esc(text(a, "time")) + "</span><span>" + esc(text(a, "source")) + "</span></div></div>"
                + "<div class=\"TRS_Editor\">" + paragraphs(a) + "</div>");
    }

    /** The link's class is exactly "newsLink clearfix " (trailing space): the app asks for that string. */
    private void list163(HttpExchange ex, int page) throws IOException {
        StringBuilder sb = new StringBuilder("<div class=\"newsBox\"><ul>\n");
        for (JsonObject a : page(readArray("163.json"), page, LIST_163_PAGE)) {
            sb.append("<li><a class=\"newsLink clearfix \" href=\"http://zxwap.caipiao.163.com/article/")
                    .append(esc(text(a, "id"))).append(".html\"><div class=\"newsImg\"><img src=\"")
                    .append(esc(text(a, "img"))).append("\"></div><div class=\"newsCtn\"><h2>")
                    .append(esc(text(a, "title"))).append("</h2><p>").append(esc(text(a, "summary")))
                    .append("</p></div></a></li>\n");
        }
        sendHtml(ex, 200, sb.append("</ul></div>").toString());
    }

    /** The article's paragraphs and then two trailer paragraphs, which the app leaves out. */
    private void article163(HttpExchange ex, String id) throws IOException {
        JsonObject a = findById(readArray("163.json"), id);
        if (a == null) {
            sendHtml(ex, 404, "<p>not found</p>");
            return;
        }
        sendHtml(ex, 200, "<h1>" + esc(text(a, "title")) + "</h1><div class=\"source\"><span>资讯</span><span>"
                + esc(text(a, "time")) + "</span><a>" + esc(text(a, "source")) + "</a></div>"
                + "<div class=\"articleCon\">" + paragraphs(a)
                + "<p>（责任编辑：彩讯）</p><p>本文仅供参考</p></div>");
    }

    // ---- files ----

    private void file(HttpExchange ex, String host, String path) throws IOException {
        File f = new File(mDataDir, "files/" + host + path);
        if (!f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + host + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName().toLowerCase();
        String type = "application/octet-stream";
        if (name.endsWith(".png")) {
            type = "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        send(ex, 200, type, readBytes(f));
    }

    // ---- helpers ----

    /** Host of the absolute request URI, else of the Host header, without the port. */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestURI().getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                return "";
            }
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                host = host.substring(0, colon);
            }
        }
        return host.toLowerCase();
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) {
            return q;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    private static int pageNumber(String value) {
        return value == null || value.isEmpty() ? 1 : Integer.parseInt(value.trim());
    }

    /** Items of 1-based page n, size items a page. */
    private static List<JsonObject> page(JsonArray items, int n, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = Math.max(0, (n - 1) * size); i < Math.min(items.size(), n * size); i++) {
            out.add(items.get(i).getAsJsonObject());
        }
        return out;
    }

    private static JsonObject findById(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String paragraphs(JsonObject article) {
        StringBuilder sb = new StringBuilder();
        JsonElement ps = article.get("paragraphs");
        if (ps != null) {
            for (JsonElement p : ps.getAsJsonArray()) {
                sb.append("<p>").append(esc(p.getAsString())).append("</p>");
            }
        }
        return sb.toString();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The JSON array stored in the data folder under name, empty when the file is missing. */
    private JsonArray readArray(String name) throws IOException {
        File f = new File(mDataDir, name);
        return f.isFile() ? readJson(f).getAsJsonArray() : new JsonArray();
    }

    private static JsonElement readJson(File f) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(reader);
        } finally {
            reader.close();
        }
    }

    private static byte[] readBytes(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, int status, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>\n" + body
                + "\n</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
