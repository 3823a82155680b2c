/*
 * Builds link-preview metadata for a URL. getPreview starts a new thread that calls read, then
 * posts either the result or any exception to the listener through a Handler on the main looper.
 * read fetches the page with OkHttp and scans meta, link and title tags with regular expressions.
 * It fills MetaData with the final URL, the title, the first og:image and the first icon link.
 * attribute pulls one attribute value out of a tag, and resolve makes relative links absolute
 * against the page URL.
 */
package app.com.myscoop.utils;

import android.os.Handler;
import android.os.Looper;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a page's title, image and icon for a link preview. The page is fetched off the main
 * thread, and the listener is called on the main thread.
 */
public class MyRichPreview {
    /**
     * Group 1 is the tag name and group 2 is everything up to the first ">", so a ">" inside a
     * quoted attribute value ends the match early.
     */
    private static final Pattern TAG = Pattern.compile("<(meta|link|title)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * DOTALL lets the title span several lines, and the lazy ".*?" stops at the first closing tag.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final ResponseListener responseListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyRichPreview(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void getPreview(String url) {
        // Each call runs on its own thread, so two calls may report back in either order.
        new Thread(() -> {
            try {
                MetaData metaData = read(url);
                mainHandler.post(() -> responseListener.onData(metaData));
            } catch (Exception e) {
                mainHandler.post(() -> responseListener.onError(e));
            }
        }).start();
    }

    private MetaData read(String url) throws IOException {
        String pageUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        String html;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(pageUrl).build()).execute()) {
            // A failing status or a missing body is turned into an IOException, which reaches
            // onError.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + pageUrl);
            }
            html = response.body().string();
            // After redirects this is the URL actually served, so relative links resolve against
            // it.
            pageUrl = response.request().url().toString();
        }

        MetaData metaData = new MetaData();
        metaData.setUrl(pageUrl);
        String title = null;
        String icon = null;
        Matcher tags = TAG.matcher(html);
        // Only the first og:title, the first og:image and the first icon link with usable values
        // are kept.
        while (tags.find()) {
            String attributes = tags.group(2);
            if (tags.group(1).equalsIgnoreCase("meta")) {
                // Falls back to "name" so that both property="og:title" and name="og:title" are
                // recognised.
                String property = attribute(attributes, "property");
                if (property == null) {
                    property = attribute(attributes, "name");
                }
                String content = attribute(attributes, "content");
                if (property == null || content == null) {
                    continue;
                }
                if (property.equalsIgnoreCase("og:title")) {
                    if (title == null) {
                        title = content;
                    }
                } else if (property.equalsIgnoreCase("og:image")) {
                    // An empty imageurl means no og:image has been taken yet.
                    if (metaData.getImageurl().isEmpty()) {
                        metaData.setImageurl(resolve(pageUrl, content));
                    }
                }
            } else if (tags.group(1).equalsIgnoreCase("link")) {
                String rel = attribute(attributes, "rel");
                String href = attribute(attributes, "href");
                // contains("icon") matches "icon", "shortcut icon" and "apple-touch-icon",
                // whichever appears first in the page.
                if (icon == null && rel != null && href != null && rel.toLowerCase().contains("icon")) {
                    icon = resolve(pageUrl, href);
                }
            }
        }
        // The title element is used only when no og:title with content was found; a page with
        // neither gets "".
        if (title == null) {
            Matcher titleMatcher = TITLE.matcher(html);
            title = titleMatcher.find() ? titleMatcher.group(1).trim() : "";
        }
        metaData.setTitle(title);
        if (icon != null) {
            metaData.setFavicon(icon);
        }
        return metaData;
    }

    private static String attribute(String attributes, String name) {
        // The value may be double-quoted (group 2), single-quoted (group 3) or bare up to
        // whitespace or ">" (group 4); for content='Hi' the result is Hi.
        Matcher matcher = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE).matcher(attributes);
        if (!matcher.find()) {
            return null;
        }
        for (int group = 2; group <= 4; group++) {
            if (matcher.group(group) != null) {
                return matcher.group(group);
            }
        }
        return null;
    }

    private static String resolve(String pageUrl, String link) {
        HttpUrl resolved = HttpUrl.get(pageUrl).resolve(link);
        return resolved != null ? resolved.toString() : link;
    }
}
