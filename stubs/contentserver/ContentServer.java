package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's content server, which cannot be had here. It answers every ApiService call
 * on this machine (loopback) from the data file content.json beside it: the app list, the video,
 * movie and home categories, and the search, which returns the videos of the asked flag whose
 * titles hold every word of the query, newest first, one page at a time with a next-page token
 * (the offset of the next page; a page past the end is empty).
 */
public class ContentServer {

    public static final String DATA = "stubs/contentserver/content.json";
    private static HttpServer server;

    private final JsonObject data;

    ContentServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on the port of the app's content-server address, unless one answers there already. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        final ContentServer content = new ContentServer(data);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException alreadyServed) {
            return;
        }
        server.createContext("/", exchange -> content.handle(exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Content server on 127.0.0.1");
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        Map<String, String> query = parseQuery(uri.getRawQuery());
        int status = 200;
        JsonElement body;
        if (path.equals("search")) {
            String flag = query.get("flag");
            if (flag == null || !data.getAsJsonObject("videos").has(flag)) {
                status = 400;
                body = error("unknown flag " + flag);
            } else {
                body = search(data.getAsJsonObject("videos").getAsJsonArray(flag), query.getOrDefault("q", ""),
                        number(query.get("maxResults"), 50), number(query.get("pageToken"), 0),
                        "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnails/");
            }
        } else if (data.has(path) && !path.equals("videos")) {
            body = data.get(path);
        } else {
            status = 404;
            body = error("no such resource " + path);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Videos are [id, title, publishedAt] records; a result item carries them with its thumbnails. */
    static JsonObject search(JsonArray videos, String query, int maxResults, int offset, String thumbnails) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonArray> matches = new ArrayList<>();
        for (JsonElement element : videos) {
            JsonArray video = element.getAsJsonArray();
            String title = video.get(1).getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= title.contains(word);
            if (all) matches.add(video);
        }
        matches.sort((a, b) -> b.get(2).getAsString().compareTo(a.get(2).getAsString()));
        JsonArray page = new JsonArray();
        int end = Math.min(matches.size(), offset + maxResults);
        for (int i = offset; i < end; i++) page.add(item(matches.get(i), thumbnails));
        JsonObject result = new JsonObject();
        result.add("items", page);
        result.addProperty("nextPageToken", String.valueOf(Math.max(end, offset)));
        return result;
    }

    private static JsonObject item(JsonArray video, String thumbnails) {
        String id = video.get(0).getAsString();
        JsonObject ids = new JsonObject();
        ids.addProperty("videoId", id);
        JsonObject sizes = new JsonObject();
        for (String size : new String[]{"medium", "high", "listThumbnail", "playerThumbnail"}) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", thumbnails + id + "/" + size + ".jpg");
            sizes.add(size, thumbnail);
        }
        JsonObject snippet = new JsonObject();
        snippet.add("title", video.get(1));
        snippet.add("publishedAt", video.get(2));
        snippet.add("thumbnails", sizes);
        JsonObject item = new JsonObject();
        item.add("id", ids);
        item.add("snippet", snippet);
        return item;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
