/*
 * Subclass of PostExclusiveFragment that binds its widgets, services and threading. onCreate fills
 * the service fields and registers the fragment as a view-change listener. onCreateView supplies
 * the root view, and onViewCreated then triggers onViewChanged, which looks up each widget by id,
 * attaches click handlers and finally calls initialize(). Several parent methods are overridden so
 * their bodies run on a background executor or on the UI thread rather than on the caller's
 * thread. onDestroyView clears all view fields, and instances come from builder(), which puts the
 * builder's arguments on a new instance.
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
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;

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

public final class PostExclusiveFragment_
    extends PostExclusiveFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; onViewCreated asks it to call onViewChanged with
     * this fragment as the view source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and again after
     * onDestroyView, so lookups then return null.
     */
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The fixed layout is inflated only when the parent returned no view; attachToRoot is
        // false because the fragment machinery attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_post_exclusive, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widget fields are bound only by this call, so super.onViewCreated above runs before
        // they are set for the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PostExclusiveFragment_.FragmentBuilder_ builder() {
        return new PostExclusiveFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener inside init_
        // registers on this fragment's notifier. The previous one is restored afterwards so other
        // components keep theirs. init_ runs before super.onCreate, so the service fields are
        // already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets a fragment kept alive without its view release the
        // old hierarchy; onViewChanged binds fresh ones when a view is created again.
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
        sentToUserRemove = null;
        sentToUserNameNext = null;
        sendToUserNameLayout = null;
        receiveImage = null;
        acceptedMissionList = null;
    }

    /**
     * Runs once per onCreate, while this fragment's notifier is the current static one.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
        // Both fields receive the result of the same getInstance_ call with the same activity.
        cacheServiceBean = CacheService_.getInstance_(getActivity());
        processVideoService = ProcessVideoService_.getInstance_(getActivity());
        googleService = GoogleService_.getInstance_(getActivity());
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever putBean stored; returns null when nothing was stored for that
        // class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no root view exists, and onViewChanged handles
        // null per widget.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, while a widget of a different type in the layout
        // fails this cast with a ClassCastException.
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
        sentToUserRemove = ((ImageView) hasViews.internalFindViewById(R.id.ivSentToUserRemove));
        sentToUserNameNext = ((ImageView) hasViews.internalFindViewById(R.id.ivSentToUserNameNext));
        sendToUserNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linSendToUserName));
        receiveImage = ((ImageView) hasViews.internalFindViewById(R.id.receive_image));
        acceptedMissionList = ((RecyclerView) hasViews.internalFindViewById(R.id.rvAcceptedMission));
        // These three views are used only to attach click handlers, so they are not kept in
        // fields.
        View view_linLocation = hasViews.internalFindViewById(R.id.linLocation);
        View view_linLearnMore = hasViews.internalFindViewById(R.id.linLearnMore);
        View view_ivLearnMore = hasViews.internalFindViewById(R.id.ivLearnMore);
        // Each handler is attached only if its view exists, so a layout without one of these ids
        // simply loses that action.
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
        if (sentToUserRemove!= null) {
            sentToUserRemove.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearReceiverClicked();
                }

            }
            );
        }
        if (sendToUserNameLayout!= null) {
            sendToUserNameLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSendSeparatelyClicked();
                }

            }
            );
        }
        // Called last so initialize() can rely on every field and click handler above being in
        // place.
        initialize();
    }

    @Override
    void authenticateFirebase(final FirebaseAuthenticationInterface callback) {
        // Posts the parent's work to the background executor with zero delay and returns at once,
        // so callers must not expect its effects on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The super call reaches the parent's body directly; calling the overridden
                    // method here would re-enter this override and post again endlessly.
                    PostExclusiveFragment_.super.authenticateFirebase(callback);
                } catch (final Throwable e) {
                    // A failure is handed to the default uncaught-exception handler instead of
                    // dying unnoticed on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onPublishersLoaded(final Task<List<User>> task) {
        // Posts the parent's handler to the main thread with zero delay, so the result can be
        // applied to views even when the task completes on another thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveFragment_.super.onPublishersLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    public void getDeviceInfo() {
        // Background thread, with the same error handling as authenticateFirebase.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveFragment_.super.getDeviceInfo();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadPublishers() {
        // Background thread, with the same error handling as authenticateFirebase.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveFragment_.super.loadPublishers();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void resendExclusive() {
        // Background thread, with the same error handling as authenticateFirebase.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveFragment_.super.resendExclusive();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posting to the UI thread lets the background methods in this class report errors without
        // touching views off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveFragment_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    /**
     * Returned by builder(); it collects arguments and build() creates this subclass, typed as the
     * parent, so the bindings above are active.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PostExclusiveFragment_.FragmentBuilder_, PostExclusiveFragment>
    {


        @Override
        public PostExclusiveFragment build() {
            PostExclusiveFragment_ fragment_ = new PostExclusiveFragment_();
            // Arguments are attached before the fragment is returned, so they are available once
            // it is created and when it is recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
