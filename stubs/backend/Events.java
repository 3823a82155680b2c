// Stands in for the app's REST backend: its live events, written as documents of the Firestore stand-in.
package backend;

import com.google.firebase.firestore.FirebaseFirestore;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CoreApplication.connectPusher listens to the collections "myscoop_" + scoop_number, scoop,
 * cancel and mb_(base64 of the user id), and matches an event by its document id. The data's
 * toString() is read as lenient JSON, so values hold no spaces or commas.
 */
public final class Events {
    private static final String PREFIX = "myscoop_";

    private Events() {
    }

    /** The event to one user: collection mb_(base64 of the id). */
    public static void toUser(Store.User user, String event, Object... keysAndValues) {
        String encoded = Base64.getEncoder().encodeToString(String.valueOf(user.id).getBytes(StandardCharsets.UTF_8));
        toAll("mb_" + encoded, event, keysAndValues);
    }

    /** The event to everyone listening to the collection (scoop_number, scoop or cancel). */
    public static void toAll(String collection, String event, Object... keysAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        FirebaseFirestore.getInstance().collection(PREFIX + collection).document(event).set(data);
    }
}
