/*
 * Serializable wrapper for one count read from the JSON key total. It is 0 if the key is absent.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Total implements Serializable {

    @SerializedName("total")
    private int total;

    public Total() {
    }

    public int getTotal() {
        return total;
    }
}
