package app.com.myscoop;

import app.com.myscoop.commons.Constants;

import backend.BackendServer;

import org.androidannotations.api.BackgroundExecutor;

import java.util.concurrent.Executors;

/**
 * The backend replacement for tests.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the backend once and points myscoop.server at it, before Constants reads it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            String root = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("myscoop.server", root);
            if (!Constants.SERVER_ROOT_URL.equals(root)) {
                throw new IllegalStateException("Constants was loaded before TestBackend.server()");
            }
            // @Background work left running by one test must not hold up the next: AndroidAnnotations'
            // default pool has two threads a core, which a two-core machine fills quickly
            BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());
        }
        return server;
    }
}
