package app.com.myscoop.listeners;

/**
 * A horizontal list inside a pager was touched or let go, so the pager can stop or resume swiping.
 */
public interface OnHorizontalListInViewPagerTouchListener {
    void onActionDown();

    void onActionUp();
}
