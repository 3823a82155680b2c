/*
 * Plain holder for a string and its hint and focus flags, all set by its only constructor.
 */
package app.com.myscoop.models;

public class DiscoveryString{

    public DiscoveryString(String string, boolean isHint, boolean isFocus){
        this.string = string;
        this.isHint = isHint;
        this.isFocus = isFocus;
    }

    public String string = "";
    public boolean isHint = false;
    public boolean isFocus = false;
}
