/*
 * Wraps MissionOnMapFragment with lifecycle wiring, view binding and thread switching around the
 * parent's map logic. onCreate briefly installs this instance's notifier while init_ registers the
 * fragment and fills coreApplication and cacheService. onCreateView keeps the root view, and
 * onViewCreated fires the notifier so that onViewChanged binds the MapView, the dialog views and
 * the RecyclerView before calling setUpViewsAndMap. Public-mission loading and country-code
 * updates run on BackgroundExecutor, and onMissionsLoaded and showErrorMessage are posted to the
 * main thread.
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

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import com.google.android.gms.maps.MapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionOnMapFragment_
    extends MissionOnMapFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Swapped in during onCreate so this fragment registers here. onViewCreated then notifies it
     * to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * internalFindViewById returns null while this is null, before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static MissionOnMapFragment_.FragmentBuilder_ builder() {
        return new MissionOnMapFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // R.layout.fragment_mission_on_map is inflated only when the parent returned no view.
            // attachToRoot is false, leaving attachment to the fragment manager.
            contentView_ = inflater.inflate(R.layout.fragment_mission_on_map, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        // getActivity() is valid here because init_ is only called from onCreate.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Drops the MapView and every other bound view so the fragment does not hold a detached
        // hierarchy. They are rebound on the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        mapView = null;
        dialogContentLayout = null;
        avatarImage = null;
        displayNameText = null;
        userNameText = null;
        checkProfileText = null;
        checkMissionText = null;
        cancelText = null;
        budgetLayout = null;
        descriptionText = null;
        budgetText = null;
        budgetAcceptedText = null;
        topLayout = null;
        moreInfoLayout = null;
        addressText = null;
        recycleView = null;
        locationImage = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the parent's onViewCreated, so the parent cannot use the view
        // fields there.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((null == contentView_)?null: contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate so injected fields exist when the parent's onCreate
        // runs. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T >T getBean(Class<T> beanClazz) {
        // Returns null if no bean of that class was stored.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public<T >void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The MapView is bound first, but this call gives it no lifecycle of its own. Forwarding
        // lifecycle events to it is left to the parent's code.
        mapView = (MapView) hasViews.internalFindViewById(R.id.map_view);
        dialogContentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        avatarImage = (ImageView) hasViews.internalFindViewById(R.id.image_view);
        displayNameText = (TextView) hasViews.internalFindViewById(R.id.display_name_tv);
        userNameText = (TextView) hasViews.internalFindViewById(R.id.user_name_tv);
        checkProfileText = (TextView) hasViews.internalFindViewById(R.id.check_profile_tv);
        checkMissionText = (TextView) hasViews.internalFindViewById(R.id.check_mission_tv);
        cancelText = (TextView) hasViews.internalFindViewById(R.id.cancel_tv);
        budgetLayout = (LinearLayout) hasViews.internalFindViewById(R.id.budget_layout);
        descriptionText = (TextView) hasViews.internalFindViewById(R.id.text_view);
        budgetText = (TextView) hasViews.internalFindViewById(R.id.budget_tv);
        budgetAcceptedText = (TextView) hasViews.internalFindViewById(R.id.budget_accepted_tv);
        topLayout = (FrameLayout) hasViews.internalFindViewById(R.id.top_layout);
        moreInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.more_info_layout);
        addressText = (TextView) hasViews.internalFindViewById(R.id.address_tv);
        // A missing id gives null, and a mismatched view type throws ClassCastException here.
        recycleView = (RecyclerView) hasViews.internalFindViewById(R.id.recycle_view);
        locationImage = (ImageView) hasViews.internalFindViewById(R.id.location_img);
        // Called only after all seventeen views are assigned, so the setup can rely on each of
        // them.
        setUpViewsAndMap();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Queued on the main thread with no delay, so the error display happens after this
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionOnMapFragment_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    @Override
    void loadPublicMissions(final double latitude, final double longitude) {
        // The coordinates are captured as finals and passed unchanged to the parent on a worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionOnMapFragment_.super.loadPublicMissions(latitude, longitude);
                } catch (Throwable e) {
                    // Hands any failure from the background load to the default uncaught-exception
                    // handler instead of dropping it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void updateCountryCode(final CountryCodeInfo codeInfo) {
        // Runs the parent's country-code update off the main thread; it returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MissionOnMapFragment_.super.updateCountryCode(codeInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onMissionsLoaded(final Task<List<MissionResponse>> task) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MissionOnMapFragment_.super.onMissionsLoaded(task);
            }

        }
        , 0L);
    }

    /**
     * build() always creates MissionOnMapFragment_ and sets the collected args as its arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MissionOnMapFragment>
    {

        @Override
        public MissionOnMapFragment build() {
            MissionOnMapFragment_ fragment_ = new MissionOnMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
