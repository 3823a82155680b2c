package app.com.myscoop.listeners;

/**
 * A horizontal swipe inside a page started or ended.
 */
public interface OnViewPagerSwipingListener {
    void onSwiping();

    void onStoppedSwiping();
}
