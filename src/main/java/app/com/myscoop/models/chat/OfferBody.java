/*
 * Describes the item attached to a chat offer: offered and original prices, scoop id and type,
 * text, image and an album flag. The full constructor fills every field. The price-only
 * constructor leaves the rest at Java defaults; getContent turns its null into "", but the other
 * getters return null, 0 or false as stored.
 */
package app.com.myscoop.models.chat;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OfferBody {
    @SerializedName("content")
    private String content;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("is_album")
    private boolean isAlbum;
    /**
     * BigDecimal keeps both prices exact; either one is null unless it is given or set.
     */
    @SerializedName("offer_price")
    private BigDecimal offerPrice;
    @SerializedName("original_price")
    private BigDecimal originalPrice;
    @SerializedName("scoop_id")
    private long scoopId;
    @SerializedName("scoop_type")
    private int scoopType;

    /**
     * Argument order differs from field order: scoopType comes before scoopId and originalPrice
     * comes last, so check positions when calling.
     */
    public OfferBody(String content, String imgUrl, boolean isAlbum, BigDecimal offerPrice, int scoopType, long scoopId, BigDecimal originalPrice) {
        this.content = content;
        this.imgUrl = imgUrl;
        this.isAlbum = isAlbum;
        this.offerPrice = offerPrice;
        this.scoopType = scoopType;
        this.scoopId = scoopId;
        this.originalPrice = originalPrice;
    }

    public OfferBody(BigDecimal offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * No null fallback here, unlike getContent.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public BigDecimal getOfferPrice() {
        return offerPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public long getScoopId() {
        return scoopId;
    }

    public int getScoopType() {
        return scoopType;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOfferPrice(BigDecimal offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setScoopId(long scoopId) {
        this.scoopId = scoopId;
    }

    public void setScoopType(int scoopType) {
        this.scoopType = scoopType;
    }
}
