/*
 * Plain holder of an edit text's text, hint and focus flag, built through four constructor
 * overloads.
 */
package app.com.myscoop.models;

public class SmartEdittextObject {
    public  String text;
    public  String hint;
    /**
     * Starts false, so the constructors without a focus argument leave the object unfocused. hint
     * likewise stays null unless it is passed.
     */
    public boolean isFocus = false;
    public SmartEdittextObject(String text) {
        this.text = text;
    }

    public SmartEdittextObject(String text, String hint) {
        this.text = text;
        this.hint = hint;
    }

    public SmartEdittextObject(String text, String hint, boolean isFocus) {
        this.text = text;
        this.hint = hint;
        this.isFocus = isFocus;
    }

    public SmartEdittextObject(String text, boolean isFocus) {
        this.text = text;
        this.isFocus = isFocus;
    }
}
