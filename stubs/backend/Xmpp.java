// Stands in for the app's REST backend: its side of the chat server (accounts, server copies of messages).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

/**
 * Chat runs over prosody, which tools/xmpp.sh sets up in the folder the system property
 * myscoop.xmpp names. A user is "<username>@localhost" with the user's USER-TOKEN as password, set
 * whenever a token is issued. prosody's mod_message_copies (tools/) writes each sent message as a
 * JSON line to data/messages.jsonl; collect hands them to Chat.record. Without that folder there
 * is no chat server, and both do nothing.
 */
final class Xmpp {
    static final String DOMAIN = "localhost";
    private static final String DIR = System.getProperty("myscoop.xmpp");

    private Xmpp() {
    }

    static String jid(String username) {
        return username.toLowerCase(Locale.ROOT) + "@" + DOMAIN;
    }

    private static boolean running() {
        return DIR != null && new File(DIR, "prosody.cfg.lua").isFile();
    }

    /** Creates the user's account, or sets its password. */
    static void setPassword(String jid, String password) {
        if (!running() || password == null) {
            return;
        }
        try {
            Process p = new ProcessBuilder("prosodyctl", "--config", DIR + "/prosody.cfg.lua", "register",
                    jid.split("@")[0], DOMAIN, password).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) {
                throw new IllegalStateException("prosodyctl register " + jid + ": " + out);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps each message copy written since the store began that it has not kept yet. */
    static void collect(Store store) {
        Path copies = running() ? Path.of(DIR, "data", "messages.jsonl") : null;
        if (copies == null || !Files.exists(copies)) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(copies);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (store) {
            for (String line : lines) {
                // prosody may be writing the last line
                if (!line.endsWith("}") || !store.copies.add(line)) {
                    continue;
                }
                JsonObject m = JsonParser.parseString(line).getAsJsonObject();
                if (m.get("when").getAsLong() >= store.started / 1000) {
                    Chat.record(store, Json.str(m, "from"), Json.str(m, "to"), Json.str(m, "id"), Json.str(m, "body"));
                }
            }
        }
    }
}
