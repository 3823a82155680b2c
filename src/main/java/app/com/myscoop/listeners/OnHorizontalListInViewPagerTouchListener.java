package app.com.myscoop.listeners;

public interface OnHorizontalListInViewPagerTouchListener {
    void onActionDown();

    void onActionUp();
}
