package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "next" member of a BaseResult: the page to ask for next.
 */
public class NextPage implements Serializable {
    @SerializedName("pageNumber")
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }
}
