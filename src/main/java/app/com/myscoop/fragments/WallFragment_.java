/*
 * Adds threading and view binding to WallFragment by overriding its methods and calling the
 * superclass versions on the right thread. The fetch methods, getUserProfile and
 * updateHasNewMessage run the superclass body on BackgroundExecutor. The show, load,
 * updateUserInfo, handleProfileResult and showErrorMessage methods post the superclass body to the
 * UI thread. View setup runs in a fixed order: onCreate sets coreApplication and cacheService,
 * onCreateView keeps the root view, and onViewCreated triggers onViewChanged, which binds the view
 * fields before calling initViews. onDestroyView clears those fields again, and builder() creates
 * instances with arguments.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.Total;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WallFragment_
    extends WallFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Scoped to this fragment: onCreate makes it the current notifier while init_ registers this
     * fragment, so only the notifyViewChanged call in onViewCreated reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; internalFindViewById searches only inside it and returns
     * null before it is set and after onDestroyView clears it.
     */
    private View contentView_;
    /**
     * Holds one bean per class key for getBean and putBean; putting the same key twice replaces
     * the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Callers set arguments on the returned builder, and its build() returns a WallFragment_ so
     * the threading and binding below apply.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    void showExclusiveCount(final Total count) {
        // Posts the superclass call to the UI thread with no delay and returns at once, so it can
        // be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.showExclusiveCount(count);
            }


        }, 0);
    }

    @Override
    void fetchExclusiveCount() {
        // Queues the superclass fetch on BackgroundExecutor with no delay, so the caller's thread,
        // including the UI thread, is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                // The catch sends any Throwable, including errors, to the process-wide default
                // handler instead of letting it end silently in the executor task.
                try {
                    WallFragment_.super.fetchExclusiveCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    void showMissionCount(final Total count) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.showMissionCount(count);
            }


        }, 0);
    }

    @Override
    void fetchMissionCount() {
        // Same background dispatch and error forwarding as fetchExclusiveCount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WallFragment_.super.fetchMissionCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    void updateUserInfo() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.updateUserInfo();
            }


        }, 0);
    }

    @Override
    void fetchCategories() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WallFragment_.super.fetchCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    void loadInterests(final Task task) {
        // The Task is handed to the superclass on the UI thread, so view updates made from its
        // result happen on that thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.loadInterests(task);
            }


        }, 0);
    }

    @Override
    void loadPortfolio(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.loadPortfolio(task);
            }


        }, 0);
    }

    @Override
    void fetchPortfolio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WallFragment_.super.fetchPortfolio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; restoring it after
        // super.onCreate limits this fragment's notifier to its own creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so coreApplication and cacheService are already set
        // when the superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        // Needs getActivity(), which is available because Android attaches a fragment before it
        // calls onCreate.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void handleProfileResult(final Task task, final boolean isRefreshData) {
        // Both the Task and the refresh flag are captured as finals and passed unchanged to the
        // superclass on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.handleProfileResult(task, isRefreshData);
            }


        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; fragment_my_wall is inflated only when it
        // returns null, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_wall, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the superclass teardown, every bound view is nulled so the destroyed hierarchy is
        // not kept alive; onViewChanged binds them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        portfolioRecyclerView = null;
        emptyPortfolioLayout = null;
        linPortfolioTitle = null;
        interestsRecyclerView = null;
        linInterestContainer = null;
        wallTabLayout = null;
        nestedScrollView = null;
        wallViewPager = null;
        menuOverlay = null;
        topWallLayout = null;
        appBarLayout = null;
        chatButton = null;
        menuButton = null;
        backButton = null;
        displayNameView = null;
        userNameView = null;
        infoLayout = null;
        collapsingToolbar = null;
        messageIcon = null;
        messageNotificationPoint = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException occurs at the call site.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout has no view with that id, so later code must
        // allow for missing views.
        portfolioRecyclerView = hasViews.internalFindViewById(R.id.rvPortfolio);
        emptyPortfolioLayout = hasViews.internalFindViewById(R.id.linEmptyPortfolio);
        linPortfolioTitle = hasViews.internalFindViewById(R.id.linPortfolioTitle);
        interestsRecyclerView = hasViews.internalFindViewById(R.id.rvInterests);
        linInterestContainer = hasViews.internalFindViewById(R.id.linInterestContainer);
        wallTabLayout = hasViews.internalFindViewById(R.id.tabMyWall);
        nestedScrollView = hasViews.internalFindViewById(R.id.activity_main_nestedscrollview);
        wallViewPager = hasViews.internalFindViewById(R.id.vpMyWall);
        menuOverlay = hasViews.internalFindViewById(R.id.relWallMenuOverlay);
        topWallLayout = hasViews.internalFindViewById(R.id.linWallTopLayout);
        appBarLayout = hasViews.internalFindViewById(R.id.appbar);
        chatButton = hasViews.internalFindViewById(R.id.relChat);
        menuButton = hasViews.internalFindViewById(R.id.relMenuMyWall);
        backButton = hasViews.internalFindViewById(R.id.relBack);
        displayNameView = hasViews.internalFindViewById(R.id.tbDisplayName);
        userNameView = hasViews.internalFindViewById(R.id.tbUserName);
        infoLayout = hasViews.internalFindViewById(R.id.tbInfoLayout);
        collapsingToolbar = hasViews.internalFindViewById(R.id.collapsingToolbar);
        messageIcon = hasViews.internalFindViewById(R.id.iv_message);
        messageNotificationPoint = hasViews.internalFindViewById(R.id.messageNotificationPoint);
        {
            // linEmptyPortfolio is looked up again so a click listener can be attached only when
            // the view exists; a click calls showGuidePinDialog.
            View view = hasViews.internalFindViewById(R.id.linEmptyPortfolio);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WallFragment_.this.showGuidePinDialog();
                    }


                });
            }
        }
        // Called last, so initViews sees every field bound above.
        initViews();
    }

    @Override
    public void updateHasNewMessage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WallFragment_.super.updateHasNewMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    public void getUserProfile(final boolean isRefreshData) {
        // isRefreshData is captured as a final so the background task passes the caller's value to
        // the superclass.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WallFragment_.super.getUserProfile(isRefreshData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WallFragment_.super.showErrorMessage(e);
            }


        }, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has finished with the new view, binding fields against
        // contentView_ through this fragment's internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never put; the unchecked cast relies on putBean having
        // stored a value of that type.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WallFragment>
    {


        @Override
        public WallFragment build() {
            // Instantiates the subclass rather than WallFragment and gives it the arguments
            // collected by the builder.
            WallFragment_ fragment_ = new WallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
