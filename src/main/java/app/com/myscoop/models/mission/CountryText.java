/*
 * Plain holder for a code with an original text and its translated text. It has no defaults and no
 * null handling, so every getter may return null.
 */
package app.com.myscoop.models.mission;

public class CountryText {
    private String code;
    private String original_text;
    private String translated_text;

    public String getCode() {
        return code;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public String getTranslated_text() {
        return translated_text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public void setTranslated_text(String translated_text) {
        this.translated_text = translated_text;
    }
}
