package app.com.myscoop.listeners;

public interface OnViewPagerSwipingListener {
    void onSwiping();

    void onStoppedSwiping();
}
