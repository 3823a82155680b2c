// Stands in for the app's REST backend: routes one base URL's calls (method + path pattern) to handlers.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths are written as in the app's Retrofit interfaces, e.g. "users/{id}". When several routes
 * match, the one with the fewest {name} segments wins, so "users/top-scoopers" beats "users/{id}".
 */
public class Router {
    public interface Handler {
        /** The returned object is sent as JSON (null sends an empty body). */
        Object handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** True for the legacy [OLD] API, whose answers are wrapped in RestResponseMessage. */
    final boolean envelope;
    private final List<Route> routes = new ArrayList<>();

    public Router(boolean envelope) {
        this.envelope = envelope;
    }

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Router delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    public Router add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    Object dispatch(Request request) {
        Route best = null;
        Matcher bestMatch = null;
        for (Route route : routes) {
            if (!route.method.equals(request.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(request.path);
            if (m.matches() && (best == null || route.names.size() < best.names.size())) {
                best = route;
                bestMatch = m;
            }
        }
        if (best == null) {
            throw ApiError.notFound("No endpoint " + request.method + " " + request.path);
        }
        for (int i = 0; i < best.names.size(); i++) {
            request.params.put(best.names.get(i), Json.decodePath(bestMatch.group(i + 1)));
        }
        return best.handler.handle(request);
    }
}
