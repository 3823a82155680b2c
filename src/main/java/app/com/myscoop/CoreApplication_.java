package app.com.myscoop;

/**
 * Subclass of CoreApplication that records the running instance in onCreate, before
 * CoreApplication's own code runs, so beans and activities can reach it through getInstance.
 */
public final class CoreApplication_
    extends CoreApplication
{
    private static CoreApplication INSTANCE_;

    public static CoreApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
