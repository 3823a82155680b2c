// Stands in for the outside hosts: Google Maps (geocode, directions, places), Google Translate and weatherstack.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Every answer is worked out from the places and words below: the nearest place names a
 * coordinate, a route is the straight line between two points, the weather follows latitude and
 * season, and languages are told and translated by a small word list.
 */
public final class Google {
    static final class Place {
        final String id;
        final String name;
        final String countryCode;
        final String country;
        final double lat;
        final double lng;
        final String[] types;

        Place(String name, String countryCode, String country, double lat, double lng, String... types) {
            this.id = "place-" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]+", "-");
            this.name = name;
            this.countryCode = countryCode;
            this.country = country;
            this.lat = lat;
            this.lng = lng;
            this.types = types;
        }

        String description() {
            return name.equals(country) ? country : name + ", " + country;
        }
    }

    private static final String[] CITY = {"locality", "political", "geocode"};
    private static final String[] COUNTRY = {"country", "political", "geocode"};
    private static final String[] SIGHT = {"point_of_interest", "establishment"};

    static final List<Place> PLACES = Arrays.asList(
            new Place("France", "FR", "France", 46.2276, 2.2137, COUNTRY),
            new Place("Paris", "FR", "France", 48.8566, 2.3522, CITY),
            new Place("Eiffel Tower", "FR", "France", 48.8584, 2.2945, SIGHT),
            new Place("Louvre Museum", "FR", "France", 48.8606, 2.3376, SIGHT),
            new Place("United Kingdom", "GB", "United Kingdom", 55.3781, -3.4360, COUNTRY),
            new Place("London", "GB", "United Kingdom", 51.5074, -0.1278, CITY),
            new Place("Tower Bridge", "GB", "United Kingdom", 51.5055, -0.0754, SIGHT),
            new Place("United States", "US", "United States", 37.0902, -95.7129, COUNTRY),
            new Place("New York", "US", "United States", 40.7128, -74.0060, CITY),
            new Place("Times Square", "US", "United States", 40.7580, -73.9855, SIGHT),
            new Place("San Francisco", "US", "United States", 37.7749, -122.4194, CITY),
            new Place("Golden Gate Bridge", "US", "United States", 37.8199, -122.4783, SIGHT),
            new Place("Vietnam", "VN", "Vietnam", 14.0583, 108.2772, COUNTRY),
            new Place("Ho Chi Minh City", "VN", "Vietnam", 10.8231, 106.6297, CITY),
            new Place("Ben Thanh Market", "VN", "Vietnam", 10.7725, 106.6980, SIGHT),
            new Place("Hanoi", "VN", "Vietnam", 21.0278, 105.8342, CITY),
            new Place("Germany", "DE", "Germany", 51.1657, 10.4515, COUNTRY),
            new Place("Berlin", "DE", "Germany", 52.5200, 13.4050, CITY),
            new Place("Brandenburg Gate", "DE", "Germany", 52.5163, 13.3777, SIGHT),
            new Place("Spain", "ES", "Spain", 40.4637, -3.7492, COUNTRY),
            new Place("Madrid", "ES", "Spain", 40.4168, -3.7038, CITY),
            new Place("Japan", "JP", "Japan", 36.2048, 138.2529, COUNTRY),
            new Place("Tokyo", "JP", "Japan", 35.6762, 139.6503, CITY),
            new Place("Australia", "AU", "Australia", -25.2744, 133.7751, COUNTRY),
            new Place("Sydney", "AU", "Australia", -33.8688, 151.2093, CITY),
            new Place("Sydney Opera House", "AU", "Australia", -33.8568, 151.2153, SIGHT),
            new Place("Kenya", "KE", "Kenya", -0.0236, 37.9062, COUNTRY),
            new Place("Nairobi", "KE", "Kenya", -1.2921, 36.8219, CITY));

    /** The same words in each language, one row per meaning. */
    private static final String[] LANGUAGES = {"en", "fr", "es", "de", "vi"};
    private static final String[][] WORDS = {
            {"the", "le", "el", "der", "cái"},
            {"and", "et", "y", "und", "và"},
            {"is", "est", "es", "ist", "là"},
            {"of", "de", "de", "von", "của"},
            {"in", "dans", "en", "in", "trong"},
            {"with", "avec", "con", "mit", "với"},
            {"for", "pour", "para", "für", "cho"},
            {"city", "ville", "ciudad", "stadt", "thành phố"},
            {"street", "rue", "calle", "straße", "đường"},
            {"news", "nouvelles", "noticias", "nachrichten", "tin tức"},
            {"photo", "photo", "foto", "foto", "ảnh"},
            {"video", "vidéo", "vídeo", "video", "video"},
            {"today", "aujourd'hui", "hoy", "heute", "hôm nay"},
            {"people", "gens", "gente", "leute", "người"},
            {"market", "marché", "mercado", "markt", "chợ"},
            {"traffic", "circulation", "tráfico", "verkehr", "giao thông"},
            {"rain", "pluie", "lluvia", "regen", "mưa"},
            {"show", "montrer", "mostrar", "zeigen", "cho xem"},
            {"near", "près", "cerca", "nahe", "gần"},
            {"take", "prendre", "tomar", "nehmen", "chụp"}};

    private Google() {
    }

    static void install(BackendServer backend) {
        String maps = "maps.googleapis.com/maps/api/";
        // Unlike the Geocoding API, whose results are objects with address components and
        // geometry, each result here is a bare string: the nearest listed city's description, then
        // its country name. A latlng that is not "lat,lng" is also taken as the prefix of a listed
        // place's name.
        backend.ext.get(maps + "geocode/json", req -> {
            double[] point = point(req.query("latlng"));
            Place city = nearest(point[0], point[1], CITY);
            JsonArray results = new JsonArray();
            results.add(city.description());
            results.add(city.country);
            return Json.obj("status", "OK", "results", results);
        });
        backend.ext.get(maps + "directions/json", req -> {
            double[] from = point(req.query("origin"));
            double[] to = point(req.query("destination"));
            // The Directions API follows roads, but this route is the great-circle line between
            // the two points, and its time assumes 500 meters a minute. For 10,000 m that gives
            // "10 km" and "20 mins" (1200 s); the km text is truncated, so 999 m shows "0 km".
            int meters = (int) distance(from[0], from[1], to[0], to[1]);
            JsonObject leg = Json.obj(
                    "distance", Json.obj("text", meters / 1000 + " km", "value", meters),
                    "duration", Json.obj("text", meters / 500 + " mins", "value", meters * 60 / 500));
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonArray routes = new JsonArray();
            routes.add(Json.obj("overview_polyline", Json.obj("points", polyline(from, to)), "legs", legs));
            return Json.obj("status", "OK", "routes", routes);
        });
        backend.ext.get(maps + "place/autocomplete/json", req -> {
            String input = lower(req.query("input"));
            JsonArray predictions = new JsonArray();
            for (Place place : PLACES) {
                if (!input.isEmpty() && lower(place.description()).contains(input)) {
                    predictions.add(Json.obj("place_id", place.id, "description", place.description(), "types", place.types));
                }
            }
            // The autocomplete API answers with predictions only, but this stub also copies them
            // under results. It matches only a substring of the listed places' descriptions, so
            // empty input gives ZERO_RESULTS.
            return Json.obj("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK",
                    "predictions", predictions, "results", predictions);
        });
        backend.ext.get(maps + "place/details/json", req -> {
            for (Place place : PLACES) {
                if (place.id.equals(req.query("place_id"))) {
                    return Json.obj("status", "OK", "result", json(place));
                }
            }
            return Json.obj("status", "NOT_FOUND");
        });
        backend.ext.get(maps + "place/search/json", req -> {
            double[] point = point(req.query("location"));
            int radius = req.queryInt("radius", 50000);
            String keyword = lower(req.query("keyword"));
            List<Place> found = new ArrayList<>();
            for (Place place : PLACES) {
                if (!Arrays.asList(place.types).contains("country")
                        && distance(point[0], point[1], place.lat, place.lng) <= radius
                        && lower(place.name).contains(keyword)) {
                    found.add(place);
                }
            }
            found.sort(Comparator.comparingDouble(p -> distance(point[0], point[1], p.lat, p.lng)));
            JsonArray results = new JsonArray();
            for (Place place : found) {
                results.add(json(place));
            }
            return Json.obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
        });

        String translate = "translation.googleapis.com/language/translate/";
        backend.ext.post(translate + "v2/detect", req -> {
            JsonArray detection = new JsonArray();
            // Translate reports a computed confidence, but here it is always 1 whatever the text.
            // The language is whichever of the five has the most words in the list, so text with
            // none of them comes back as English.
            detection.add(Json.obj("language", detect(req.query("q")), "isReliable", false, "confidence", 1));
            JsonArray detections = new JsonArray();
            detections.add(detection);
            return Json.obj("data", Json.obj("detections", detections));
        });
        backend.ext.get(translate + "v2", req -> {
            String text = req.query("q") == null ? "" : req.query("q");
            String from = req.query("source") == null || req.query("source").isEmpty() ? detect(text) : req.query("source");
            JsonArray translations = new JsonArray();
            // Translate renders whole sentences, but here only exact space-separated words from
            // the twenty-row list change. A word with punctuation attached stays as it is, and an
            // unknown source or target returns the text unchanged.
            translations.add(Json.obj("translatedText", translate(text, from, req.query("target")), "detectedSourceLanguage", from));
            return Json.obj("data", Json.obj("translations", translations));
        });

        // The app asks weatherstack for "/current" from the host root, so it also arrives here
        // without the host.
        Router.Handler weather = req -> weather(req.query("query"));
        backend.ext.get("api.weatherstack.com/current", weather);
        backend.ext.get("current", weather);
    }

    /** The nearest place whose first type is the first of the given types. */
    static Place nearest(double lat, double lng, String[] types) {
        Place best = null;
        for (Place place : PLACES) {
            if (place.types[0].equals(types[0])
                    && (best == null || distance(lat, lng, place.lat, place.lng) < distance(lat, lng, best.lat, best.lng))) {
                best = place;
            }
        }
        return best;
    }

    /** The country code of the nearest city, e.g. for member/updateLocation. */
    static String countryCode(double lat, double lng) {
        return nearest(lat, lng, CITY).countryCode;
    }

    /** Meters along the earth's surface. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject json(Place place) {
        return Json.obj("place_id", place.id, "name", place.name, "formatted_address", place.description(),
                "vicinity", place.description(), "types", place.types,
                "geometry", Json.obj("location", Json.obj("lat", place.lat, "lng", place.lng)));
    }

    /** "lat,lng", or a place's name. */
    private static double[] point(String text) {
        if (text != null) {
            String[] parts = text.split(",");
            try {
                if (parts.length == 2) {
                    return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                }
            } catch (NumberFormatException e) {
                // a name
            }
            for (Place place : PLACES) {
                if (lower(place.description()).startsWith(lower(text))) {
                    return new double[] {place.lat, place.lng};
                }
            }
        }
        throw ApiError.badRequest(400, "INVALID_REQUEST");
    }

    /** Google's encoded polyline of the straight line, through ten steps. */
    private static String polyline(double[] from, double[] to) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i <= 10; i++) {
            long lat = Math.round((from[0] + (to[0] - from[0]) * i / 10) * 1e5);
            long lng = Math.round((from[1] + (to[1] - from[1]) * i / 10) * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** The language with the most known words in the text; English when none is known. */
    static String detect(String text) {
        String[] words = lower(text).split("[^\\p{L}']+");
        int best = 0;
        int bestCount = 0;
        for (int l = 0; l < LANGUAGES.length; l++) {
            int count = 0;
            for (String word : words) {
                for (String[] row : WORDS) {
                    count += row[l].equals(word) ? 1 : 0;
                }
            }
            if (count > bestCount) {
                best = l;
                bestCount = count;
            }
        }
        return LANGUAGES[best];
    }

    /** Word by word; words not in the list stay as they are. */
    static String translate(String text, String from, String to) {
        int source = Arrays.asList(LANGUAGES).indexOf(from);
        int target = Arrays.asList(LANGUAGES).indexOf(to == null ? "" : to.split("[-_]")[0]);
        if (source < 0 || target < 0) {
            return text;
        }
        String[] words = text.split(" ", -1);
        for (int i = 0; i < words.length; i++) {
            for (String[] row : WORDS) {
                if (row[source].equalsIgnoreCase(words[i])) {
                    words[i] = row[target];
                    break;
                }
            }
        }
        return String.join(" ", words);
    }

    /** weatherstack's current weather at "lat,lon": warmer near the equator and in summer. */
    private static JsonObject weather(String query) {
        double[] point = point(query);
        Place city = nearest(point[0], point[1], CITY);
        // weatherstack reports measured conditions, but these figures are computed only from the
        // nearest listed city's latitude and today's day of the year. Any two queries that resolve
        // to the same city on the same day get identical weather.
        double season = Math.cos(2 * Math.PI * (LocalDate.now().getDayOfYear() - 196) / 365.0);
        int temperature = (int) Math.round(28 - 0.4 * Math.abs(city.lat) + 12 * season * city.lat / 90);
        int humidity = (int) Math.round(85 - 0.5 * Math.abs(city.lat));
        int wind = (int) Math.round(5 + Math.abs(city.lat) / 4);
        JsonArray descriptions = new JsonArray();
        descriptions.add(humidity > 70 ? "Cloudy" : "Sunny");
        return Json.obj(
                "request", Json.obj("type", "LatLon", "query", query, "language", "en", "unit", "m"),
                "location", Json.obj("name", city.name, "country", city.country, "region", city.name,
                        "lat", String.valueOf(city.lat), "lon", String.valueOf(city.lng)),
                "current", Json.obj("temperature", temperature, "feelslike", temperature - (wind > 15 ? 2 : 0),
                        "humidity", humidity, "cloudcover", Math.max(0, humidity - 40), "visibility", 10,
                        "wind_speed", wind, "wind_dir", city.lat >= 0 ? "W" : "E",
                        "weather_descriptions", descriptions, "weather_icons", new JsonArray()));
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
