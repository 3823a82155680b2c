/*
 * Contract for detecting the language of a text and translating text between languages, each
 * returning a Bolts Task with the parsed response.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.google_direction.TranslateData;

import bolts.Task;

public interface GoogleTransInterface {

    Task<DetectionData> detectLanguage(String apiKey, String source);

    Task<TranslateData> translate(String apiKey, String source, String from, String to, String format);
}
