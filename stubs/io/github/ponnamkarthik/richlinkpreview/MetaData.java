// Stands in for RichLinkPreview's MetaData: what a link's page says about itself.
package io.github.ponnamkarthik.richlinkpreview;

public class MetaData {
    private String url = "";
    private String imageurl = "";
    private String title = "";
    private String favicon = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }
}
