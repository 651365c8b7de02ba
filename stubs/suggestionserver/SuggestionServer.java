// Stand-in for the suggestion and feedback server that RestfulController calls (R.string.server_url).
package suggestionserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /suggestions?language=xx answers {"apps": [...]} with the apps of xx in the JSON file (the
 * "en" apps for an unknown or empty language); POST /feedback keeps its JSON body.
 */
public class SuggestionServer {
    /** The port of R.string.server_url. */
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_JSON = "stubs/suggestionserver/suggestions.json";

    private static HttpServer server;
    private static JsonObject suggestions;
    private static final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();

    /** Arguments: [port] [json path]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, args.length > 1 ? args[1] : DEFAULT_JSON);
    }

    /** Reads the JSON file and serves it on 127.0.0.1:port; the kept feedback starts empty. */
    public static void start(int port, String jsonPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(jsonPath), StandardCharsets.UTF_8)) {
            suggestions = JsonParser.parseReader(reader).getAsJsonObject();
        }
        feedbacks.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/suggestions", SuggestionServer::suggestions);
        server.createContext("/feedback", SuggestionServer::feedback);
        server.start();
        System.out.println("SuggestionServer on 127.0.0.1:" + port + " serving " + jsonPath);
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Each feedback received, as its JSON body: {"rating": n, "text": "..."}. */
    public static List<JsonObject> getFeedbacks() {
        return feedbacks;
    }

    private static void suggestions(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String language = query != null && query.startsWith("language=")
                ? URLDecoder.decode(query.substring("language=".length()), "UTF-8") : "";
        JsonArray apps = suggestions.has(language) ? suggestions.getAsJsonArray(language) : suggestions.getAsJsonArray("en");
        JsonObject answer = new JsonObject();
        answer.add("apps", apps);
        respond(exchange, new Gson().toJson(answer));
    }

    private static void feedback(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject feedback = JsonParser.parseReader(reader).getAsJsonObject();
            feedbacks.add(feedback);
            System.out.println("SuggestionServer feedback: " + feedback);
        }
        respond(exchange, "{}");
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
