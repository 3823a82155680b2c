/*
 * Adds service setup, view binding, click wiring and thread switching on top of
 * PostMissionFragment. onCreate puts this fragment's own notifier in place while init_ registers
 * the fragment and fills the service fields, then puts the previous notifier back. onCreateView
 * keeps the root view in contentView_. onViewCreated fires the notifier, which calls
 * onViewChanged; that method looks up each view through internalFindViewById, attaches the click
 * listeners and then calls initialize(). onDestroyView clears every view field, and several base
 * methods are overridden so that their bodies run on a worker thread or on the UI thread.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;

import bolts.Task;

import com.warkiz.tickseekbar.TickSeekBar;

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

public final class PostMissionFragment_
    extends PostMissionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView. It is null before onCreateView and again after
     * onDestroyView, and in those windows every lookup through internalFindViewById returns null.
     */
    private View contentView_;

    /**
     * Collects the listeners registered during init_ and is fired once in each onViewCreated, so
     * view binding is repeated whenever the view is recreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Keep track of the bean instances we own
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ( ) ;

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, so it returns null for a class with no stored bean; a bean stored
        // under the wrong class only fails with ClassCastException where the caller uses the
        // result.
        return ((T) beans_ .get(beanClass));
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        // Putting a bean again under the same class replaces the earlier one, so the map holds at
        // most one bean per class.
        beans_ .put(beanClass, bean) ;
    }

    /**
     * Each call returns a new builder, and its build() always creates this subclass, so the setup
     * and thread overrides here take effect.
     */
    public static PostMissionFragment_ .FragmentBuilder_ builder() {
        return new PostMissionFragment_ .FragmentBuilder_();
    }

    @Override
    public   void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier and returns the one it replaced.
        // Registration inside init_ therefore lands on this fragment's notifier, and restoring the
        // old one afterwards leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the base onCreate already sees the service fields
        // filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // This goes to the notifier installed in onCreate; called outside that swap, it would
        // register with whichever notifier happened to be current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CoreApplication_ .getInstance();
        // getActivity() is used as the context, so init_ relies on being called from onCreate,
        // when the fragment is attached to its activity.
        cacheService = CacheService_ .getInstance_(getActivity());
        cacheServiceBean = CacheService_ .getInstance_(getActivity());
        processVideoService = ProcessVideoService_ .getInstance_(getActivity());
        googleService = GoogleService_ .getInstance_(getActivity());
    }

    @Override
    public   View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any view the base onCreateView supplies wins; the layout is inflated only when the base
        // returns null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_post_mission, container, false);
        }
        return contentView_;
    }

    @Override
    public void  onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after onCreateView has set contentView_; otherwise every lookup in
        // onViewChanged would return null.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public   void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be released while the fragment
        // instance lives on, for example on the back stack; code that reads these fields after
        // this point sees null until the next onViewChanged.
        contentView_ = null;
        rootLayout = null;
        captionView = null;
        locationView = null;
        thumbnailsLayout = null;
        thumbnailsView = null;
        overlayView = null;
        locationNextView = null;
        locationRemoveView = null;
        exclusivePriceView = null;
        exclusivePriceLayout = null;
        freeScoopView = null;
        priceSeekBar = null;
        expectingPriceView = null;
        rightToUseView = null;
        albumView = null;
        learnMoreView = null;
        sendToUserNameView = null;
        acceptedMissionLayout = null;
        sellOffSwitch = null;
        setUpPriceLayout = null;
        sentToUserRemoveIcon = null;
        sendToUserNameLayout = null;
        missionAcceptedText = null;
        missionRemoveIcon = null;
        sentToUserNameNextIcon = null;
        acceptedMissionPostIcon = null;
        acceptedMissionRecycler = null;
        emptyMissionsText = null;
    }

    // Binds the views and click listeners once the content view exists
    @Override
    public   void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is not in the inflated layout, and the cast throws
        // ClassCastException if the view there has a different type.
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linRoot));
        captionView = ((TextView) hasViews.internalFindViewById(R.id.tvCaption));
        locationView = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        thumbnailsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlThumbnails));
        thumbnailsView = ((ImageView) hasViews.internalFindViewById(R.id.ivThumbnails));
        overlayView = ((ImageView) hasViews.internalFindViewById(R.id.ivOverlay));
        locationNextView = ((ImageView) hasViews.internalFindViewById(R.id.ivLocationNext));
        locationRemoveView = ((ImageView) hasViews.internalFindViewById(R.id.ivLocationRemove));
        exclusivePriceView = ((TextView) hasViews.internalFindViewById(R.id.tvExclusivePrice));
        exclusivePriceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linExclusivePrice));
        freeScoopView = ((TextView) hasViews.internalFindViewById(R.id.free_scoop_tv));
        priceSeekBar = ((TickSeekBar) hasViews.internalFindViewById(R.id.sbExclusivePrice));
        expectingPriceView = ((TextView) hasViews.internalFindViewById(R.id.tvExpectingPriceQuestion));
        rightToUseView = ((TextView) hasViews.internalFindViewById(R.id.tvTheRightToUse));
        albumView = ((ImageView) hasViews.internalFindViewById(R.id.ivAlbum));
        learnMoreView = ((TextView) hasViews.internalFindViewById(R.id.tvLearnMore));
        sendToUserNameView = ((TextView) hasViews.internalFindViewById(R.id.tvSendToUserName));
        acceptedMissionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linAcceptedMission));
        sellOffSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.swSellOffOn));
        setUpPriceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linSetUpPrice));
        sentToUserRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivSentToUserRemove));
        sendToUserNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linSendToUserName));
        missionAcceptedText = ((TextView) hasViews.internalFindViewById(R.id.tvSendToMissionYouAccepted));
        missionRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivMissionRemove));
        sentToUserNameNextIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivSentToUserNameNext));
        acceptedMissionPostIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivAcceptedMissionPost));
        acceptedMissionRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rvAcceptedMission));
        emptyMissionsText = ((TextView) hasViews.internalFindViewById(R.id.tvEmptyMissions));
        // These three views only receive click listeners, so they stay local instead of becoming
        // fields.
        View view_ivLearnMore;
        View view_linLocation;
        View view_linLearnMore;
        view_linLocation = hasViews.internalFindViewById(R.id.linLocation);
        view_linLearnMore = hasViews.internalFindViewById(R.id.linLearnMore);
        view_ivLearnMore = hasViews.internalFindViewById(R.id.ivLearnMore);
        // Every listener is attached behind a null check, so a layout without one of these ids
        // simply loses that click action instead of crashing.
        if (view_linLocation!= null) {
            view_linLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNearbyLocationClick();
                }

            }
            );
        }
        if (view_linLearnMore!= null) {
            view_linLearnMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAttachLinkClick();
                }

            }
            );
        }
        if (locationRemoveView!= null) {
            locationRemoveView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRemoveLocationClick();
                }

            }
            );
        }
        if (view_ivLearnMore!= null) {
            view_ivLearnMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLearnMoreClick();
                }

            }
            );
        }
        if (captionView!= null) {
            captionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onEditCaptionClick();
                }

            }
            );
        }
        if (missionRemoveIcon!= null) {
            missionRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMissionRemoveClicked();
                }

            }
            );
        }
        if (sentToUserRemoveIcon!= null) {
            sentToUserRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSendToUserRemoveClicked();
                }

            }
            );
        }
        if (sendToUserNameLayout!= null) {
            sendToUserNameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openSendToUserPicker();
                }

            }
            );
        }
        // initialize() is called last, after every field is assigned and every listener attached,
        // so it can read the views (any of them may still be null if absent from the layout).
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the window between onCreateView and onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PostMissionFragment_ .FragmentBuilder_, PostMissionFragment>
    {


        @Override
        public PostMissionFragment build() {
            PostMissionFragment_ fragment_ = new PostMissionFragment_();
            // The arguments collected by the builder become the fragment's arguments before the
            // fragment is attached anywhere.
            fragment_ .setArguments(args);
            return fragment_;
        }

    }

    // Runs the base implementation on a background thread
    @Override
    void loadDetailMission(final long id) {
        // The call returns at once and the base body runs later on a worker thread, so the caller
        // cannot rely on its effects having happened when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PostMissionFragment_ .super.loadDetailMission(id);
                } catch (final Throwable e) {
                    // Any Throwable from the base body is passed to the default uncaught handler,
                    // so a failure is reported like an uncaught crash of that thread rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // Runs the base implementation on a background thread
    @Override
    void authenticateFirebase(final FirebaseAuthenticationInterface callback) {
        // The callback is passed through unchanged; because the base body runs on a worker thread,
        // the callback is invoked from there unless the base switches threads itself.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PostMissionFragment_ .super.authenticateFirebase(callback);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // Runs the base implementation on the UI thread
    @Override
    void onAcceptedMissionsLoaded(final Task<List<MissionResponse>> task) {
        // The parameter is final so the Runnable can capture it; the base method gets the same
        // Task object once the UI thread runs this.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PostMissionFragment_ .super.onAcceptedMissionsLoaded(task);
            }

        }
        , 0);
    }

    // Runs the base implementation on the UI thread
    @Override
    void onUploadMediaFailed(final String jsonData, final PostsExclusiveInfo scoop, final ApplicationException e) {
        // All three arguments are captured as they are and handed to the base method on the UI
        // thread, in the same order.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PostMissionFragment_ .super.onUploadMediaFailed(jsonData, scoop, e);
            }

        }
        , 0);
    }

    // Runs the base implementation on the UI thread
    @Override
    void onDetailMissionLoaded(final Task<MissionResponse> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PostMissionFragment_ .super.onDetailMissionLoaded(task);
            }

        }
        , 0);
    }

    // Runs the base implementation on a background thread
    @Override
    public void getDeviceInfo() {
        // Unlike the other background overrides, this one is public, matching the visibility of
        // the method it overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PostMissionFragment_ .super.getDeviceInfo();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // Runs the base implementation on a background thread
    @Override
    void loadAcceptedMissions() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PostMissionFragment_ .super.loadAcceptedMissions();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // Runs the base implementation on a background thread
    @Override
    void resendExclusive() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    PostMissionFragment_ .super.resendExclusive();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // Runs the base implementation on the UI thread
    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Switching to the UI thread lets callers report an ApplicationException from any thread,
        // including the worker threads started above.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PostMissionFragment_ .super.showErrorMessage(e);
            }

        }
        , 0);
    }

}
