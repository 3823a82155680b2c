/*
 * Pairs a view pager tab title with whether that tab is selected.
 */
package app.com.myscoop.models;

public  class ItemViewPager {
    public String title;
    public boolean isSelected;

    public ItemViewPager(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
}
