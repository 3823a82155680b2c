package app.com.myscoop.models;

/**
 * A camera template in the template strip. order is its page in the template pager (98 and 99
 * are special modes), image a drawable resource.
 */
public class TemplateItem {

    private int order;
    private String title;
    private String desc;
    private int image;

    public TemplateItem(int order, String title, String desc, int image) {
        this.order = order;
        this.title = title;
        this.desc = desc;
        this.image = image;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImage() {
        return image;
    }
}
