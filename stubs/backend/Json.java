// Stands in for the app's REST backend: JSON helpers shared by the handlers.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class Json {
    public static final Gson GSON = new Gson();

    private Json() {
    }

    /** obj("a", 1, "b", "x") gives {"a":1,"b":"x"}; values go through Gson. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** The member as a string, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The legacy [OLD] answer envelope, RestResponseMessage: {"code":200,"data":...,"errors":[]}. */
    static JsonObject envelope(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", GSON.toJsonTree(data));
        o.add("errors", new JsonArray());
        return o;
    }

    /** The error body NetworkProvider turns into ApplicationException (errorCode = code). */
    static JsonObject error(ApiError e) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", e.code);
        error.addProperty("error_title", e.title);
        error.addProperty("error_message", e.getMessage());
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject o = new JsonObject();
        o.addProperty("code", e.code);
        o.addProperty("message", e.getMessage());
        o.add("errors", errors);
        return o;
    }

    static String decodePath(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
