/*
 * Wraps MissionFragment with lifecycle wiring, view binding and thread switching, while the parent
 * keeps the screen logic. onCreate briefly installs this instance's notifier so that init_ can
 * register the fragment as a view listener and fill coreApplication and cacheService. onCreateView
 * keeps the root view, onViewCreated fires the notifier, and onViewChanged then looks up each
 * bound view before calling initViews. Counting, sending and map-toggle calls are moved onto
 * BackgroundExecutor, and result handlers and error display are posted to the main thread through
 * UiThreadExecutor. onDestroyView clears every view reference so the next view creation binds
 * fresh ones.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.scoop_controller.DataInt;
import app.com.myscoop.services_new.scoop_controller.DataString;

import bolts.Task;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionFragment_
    extends MissionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment. onCreate swaps it in so the registration in init_ lands here, and
     * onViewCreated uses it to trigger onViewChanged on this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById returns null for every id while it is null.
     */
    private View contentView_;
    /**
     * Beans keyed by their class. getBean returns null for a class that was never put, and a
     * second putBean with the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Entry point for callers. build() creates this subclass rather than a plain MissionFragment,
     * so the wiring below is present.
     */
    public static MissionFragment_.FragmentBuilder_ builder() {
        return new MissionFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView gets the first chance. R.layout.activity_mission is inflated
        // only when the parent returns null, with attachToRoot false because the fragment manager
        // attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_mission, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        // Needs getActivity(), so it is called from onCreate, when the fragment is attached.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The fragment instance can outlive its view, so every bound view is dropped here.
        // onViewChanged assigns them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        toolbarPrivateImage = null;
        toolbarSwitch = null;
        myMissionsText = null;
        myPostedMissionsText = null;
        mapLayout = null;
        earthImage = null;
        nestedScrollView = null;
        viewPager = null;
        slidingTabs = null;
        hireAScooperLayout = null;
        hiredLayout = null;
        switchLayout = null;
        freelancerText = null;
        freelancerText2 = null;
        flagLayout = null;
        flagText = null;
        flagWorldImage = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, while the view fields are still null. The bound
        // views and initViews are only available after this notification.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast to whatever type the caller expects. A wrong type fails at the
        // caller's cast in onViewChanged, not here.
        return ((null == contentView_)?null: contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in this notifier, run init_, then super.onCreate, so that
        // injected fields are set before the parent's onCreate runs. Restoring the previous
        // notifier afterwards leaves other components' registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T >T getBean(Class<T> beanClazz) {
        // Unchecked cast of the stored bean; returns null when nothing was put for beanClazz.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public<T >void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the inflated layout. It throws
        // ClassCastException if the view there is of a different type.
        toolbarPrivateImage = (FrameLayout) hasViews.internalFindViewById(R.id.toolbar_private_image);
        toolbarSwitch = (SwitchCompat) hasViews.internalFindViewById(R.id.toolbar_swc);
        myMissionsText = (TextView) hasViews.internalFindViewById(R.id.my_missions_tv);
        myPostedMissionsText = (TextView) hasViews.internalFindViewById(R.id.my_posted_missions_tv);
        mapLayout = (FrameLayout) hasViews.internalFindViewById(R.id.map_layout);
        earthImage = (ImageView) hasViews.internalFindViewById(R.id.earth_image);
        nestedScrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.nested_scrollview);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        slidingTabs = (TabLayout) hasViews.internalFindViewById(R.id.sliding_tabs);
        hireAScooperLayout = (FrameLayout) hasViews.internalFindViewById(R.id.hire_a_scooper_tv);
        hiredLayout = (LinearLayout) hasViews.internalFindViewById(R.id.hired_layout);
        switchLayout = (LinearLayout) hasViews.internalFindViewById(R.id.switch_layout);
        freelancerText = (TextView) hasViews.internalFindViewById(R.id.freelancer_tv);
        freelancerText2 = (TextView) hasViews.internalFindViewById(R.id.freelancer_tv_2);
        flagLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flag_layout);
        flagText = (TextView) hasViews.internalFindViewById(R.id.flag_image);
        flagWorldImage = (ImageView) hasViews.internalFindViewById(R.id.flag_world_image);
        // Runs only after all seventeen fields above are assigned, so initViews can use any of
        // them.
        initViews();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Queues the parent's error display on the main thread with no delay. Callers on any
        // thread may call it, but it has not yet run when this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionFragment_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    @Override
    void sendCountryCode(final CountryCodeInfo countryCodeInfo) {
        // Runs the parent's sendCountryCode on a background thread, and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.sendCountryCode(countryCodeInfo);
                } catch (Throwable e) {
                    // Routes any Throwable from the parent to the process-wide default handler, so
                    // failures on the worker thread are not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onOnOffMapsResult(final Task<DataString> task, final boolean isMap) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionFragment_.super.onOnOffMapsResult(task, isMap);
            }

        }
        , 0L);
    }

    @Override
    void loadAcceptedMissionCount() {
        // Background run of the parent's loader. Its result presumably reaches
        // onAcceptedMissionsLoaded, which this class moves back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.loadAcceptedMissionCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void sendClickMission() {
        // Background run; exceptions are handled as in sendCountryCode.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.sendClickMission();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onPrivateMissionsLoaded(final Task<DataInt> task) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionFragment_.super.onPrivateMissionsLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void onAcceptedMissionsLoaded(final Task<DataInt> task) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionFragment_.super.onAcceptedMissionsLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void onSentMissionsLoaded(final Task<DataInt> task) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionFragment_.super.onSentMissionsLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void toggleMaps(final boolean isMap) {
        // The map toggle work runs off the main thread. Its outcome is shown by onOnOffMapsResult,
        // which returns to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.toggleMaps(isMap);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadSentMissionCount() {
        // Background run of the parent's sent-mission count load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.loadSentMissionCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadPrivateMissionCount() {
        // Background run of the parent's private-mission count load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionFragment_.super.loadPrivateMissionCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in the inherited args bundle. build() attaches them with setArguments
     * before returning the new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MissionFragment>
    {

        @Override
        public MissionFragment build() {
            MissionFragment_ fragment_ = new MissionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
