// Stands in for the app's REST backend: one incoming call as a handler sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final HttpExchange exchange;
    public final String method;
    /** The path after the prefix, e.g. "users/12" for /new-api/users/12. */
    public final String path;
    final Map<String, String> params = new HashMap<>();
    private final Store store;
    private final Map<String, String> query = new HashMap<>();
    private String body;

    Request(HttpExchange exchange, String path, Store store) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.store = store;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(name), decode(value));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A {name} segment of the route's path. */
    public String param(String name) {
        return params.get(name);
    }

    public long longParam(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            throw ApiError.notFound("Not found");
        }
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new ApiError(400, 400, "Error", e.getMessage());
            }
        }
        return body;
    }

    /** The JSON body as an object; an empty body gives an empty object. */
    public JsonObject json() {
        String text = body();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) {
            throw ApiError.badRequest(400, "A JSON object was expected");
        }
        return element.getAsJsonObject();
    }

    /** The USER-TOKEN header. */
    public String token() {
        return header("USER-TOKEN");
    }

    /** The signed-in caller; answers 401 when USER-TOKEN is missing or unknown. */
    public Store.User user() {
        Store.User user = store.userForToken(token());
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return user;
    }
}
