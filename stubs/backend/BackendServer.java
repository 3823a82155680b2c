// Stands in for the app's REST backend and the outside hosts it calls, on a loopback port.
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server for every base URL the app uses: /api/ is the legacy API [OLD] (answers wrapped in
 * RestResponseMessage), /new-api/ the new one [NEW], /payment/ the payment server [PAY], and
 * /ext/HOST/... the outside hosts (Google Maps, Translate, weatherstack), and /media/PATH the files
 * of the Firebase Storage stand-in (Scoops.mediaUrl). Endpoints are added to the matching Router,
 * grouped by area in classes such as Accounts.
 */
public class BackendServer {
    public final Store store = new Store();
    public final Router api = new Router(true);
    public final Router newApi = new Router(false);
    public final Router payment = new Router(false);
    /** Paths here start with the host, e.g. "maps.googleapis.com/maps/api/directions/json". */
    public final Router ext = new Router(false);

    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        Accounts.install(this);
        Scoops.install(this);
        Comments.install(this);
        Social.install(this);
        Explore.install(this);
        Chat.install(this);
        Credentials.install(this);
        Settings.install(this);
        Google.install(this);
        Missions.install(this);
        Exclusives.install(this);
        Payments.install(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The Firebase uid a custom token from this backend stands for, or null. */
    public static String firebaseUidForToken(String customToken) {
        return customToken == null ? null : Store.FIREBASE_TOKENS.get(customToken);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        if (path.startsWith("media/")) {
            media(exchange, exchange.getRequestURI().getPath().substring("/media/".length()));
            return;
        }
        // Other paths are outside hosts' root paths, e.g. weatherstack's "/current".
        Router router = ext;
        String rest = path;
        for (String prefix : new String[] {"api/", "new-api/", "payment/", "ext/"}) {
            if (path.startsWith(prefix)) {
                router = prefix.equals("api/") ? api : prefix.equals("new-api/") ? newApi
                        : prefix.equals("payment/") ? payment : ext;
                rest = path.substring(prefix.length());
                break;
            }
        }
        int status = 200;
        JsonElement body;
        try {
            Object result = router.dispatch(new Request(exchange, rest, store));
            if (result instanceof Page) {
                ((Page) result).send(exchange);
                return;
            }
            body = router.envelope ? Json.envelope(result) : Json.GSON.toJsonTree(result);
        } catch (ApiError e) {
            status = e.status;
            body = Json.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Json.error(new ApiError(500, 999, "Server error", String.valueOf(e)));
        }
        byte[] bytes = body.isJsonNull() ? new byte[0] : Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends the stored file at that path under the storage folder, or 404. */
    private static void media(HttpExchange exchange, String path) throws IOException {
        File file = new File(Scoops.STORAGE, path);
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(Scoops.STORAGE.getCanonicalPath() + File.separator);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(found ? 200 : 404, found ? file.length() : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (found) {
                Files.copy(file.toPath(), out);
            }
        }
    }
}
