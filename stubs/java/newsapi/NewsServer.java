/*
 * Stand-in for the news site's web API, which can't be reached from here: serves the posts of a
 * JSON data file ({"posts":[{"slug":…,"title":…,…}]}), read at each request, from 127.0.0.1 on a
 * free port. api/get_recent_posts/ gives every post, api/get_category_posts/?slug=SLUG the posts
 * of that slug, or 404 when it has none.
 */
package newsapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class NewsServer {

    private final Path dataFile;
    private final HttpServer server;

    public NewsServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonParser()
                .parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int status = path.equals("/api/get_recent_posts/") ? 200 : 404;

        if (path.equals("/api/get_category_posts/")) {
            JsonArray posts = new JsonArray();
            for (JsonElement post : body.getAsJsonArray("posts")) {
                if (query.equals("slug=" + post.getAsJsonObject().get("slug").getAsString())) {
                    posts.add(post);
                }
            }
            body.add("posts", posts);
            status = posts.size() == 0 ? 404 : 200;
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
