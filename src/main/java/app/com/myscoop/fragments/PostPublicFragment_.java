/*
 * Subclass of PostPublicFragment that supplies its services, looks up its views, wires click
 * handlers and moves selected superclass methods onto other threads. A fragment comes from
 * builder().build() with its arguments. In onCreate, init_ registers this fragment as a view
 * listener and fills the service fields. onCreateView returns the superclass view, or inflates
 * fragment_post_public if that is null. onViewCreated then triggers onViewChanged, which binds
 * every view field, attaches listeners and calls initialize(). onDestroyView clears those same
 * fields, and the overridden task methods send the superclass bodies to a background executor or
 * to the UI thread.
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

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.StaticGridView;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;

import com.warkiz.tickseekbar.TickSeekBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostPublicFragment_
    extends PostPublicFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notifyViewChanged is called on it only once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean replaces any earlier bean for the same class, and getBean
     * yields null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view of this fragment; it is null before onCreateView and after onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: a bean stored under the wrong class surfaces as a ClassCastException
        // where the caller uses it, not here.
        return ((T) this.beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    /**
     * Runs while onViewChangedNotifier_ is the current notifier, so registerOnViewChangedListener
     * attaches this fragment to its own notifier. cacheService and cacheServiceBean both take the
     * CacheService_ instance for the activity.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
        cacheServiceBean = CacheService_.getInstance_(getActivity());
        processVideoService = ProcessVideoService_.getInstance_(getActivity());
        googleService = GoogleService_.getInstance_(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in so that registrations inside init_ go to this
        // fragment, then restored. init_ runs before super.onCreate so the services are already
        // set when superclass onCreate code runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view, with attachToRoot
        // false because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_post_public, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every bound view field is cleared after the superclass teardown so the destroyed
        // hierarchy is not kept alive by this fragment.
        super.onDestroyView();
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
        categoryGrid = null;
        twitterSwitch = null;
        facebookSwitch = null;
        whoReplyText = null;
        whoReplyLayout = null;
        whoReplyLine = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifyViewChanged calls onViewChanged(this) on each registered listener, so the lookups
        // below run against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Without a content view every lookup returns null, which leaves the fields null and skips
        // every listener in onViewChanged.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id; an id missing from the layout gives null, and every listener
        // below is attached only when its view is non-null.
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
        categoryGrid = ((StaticGridView) hasViews.internalFindViewById(R.id.rvPostCategory));
        twitterSwitch = ((ImageView) hasViews.internalFindViewById(R.id.switchTwitter));
        facebookSwitch = ((ImageView) hasViews.internalFindViewById(R.id.switchFacebook));
        whoReplyText = ((TextView) hasViews.internalFindViewById(R.id.tvWhoReply));
        whoReplyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linWhoReply));
        whoReplyLine = hasViews.internalFindViewById(R.id.lineWhoReply);
        // These three views receive click handlers only and are not kept in fields.
        View view26 = hasViews.internalFindViewById(R.id.linLocation);
        View view27 = hasViews.internalFindViewById(R.id.linLearnMore);
        View view28 = hasViews.internalFindViewById(R.id.ivLearnMore);
        if (view26 != null) {
            view26.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onNearbyLocationClick();
                }

            }
            );
        }
        if (view27 != null) {
            view27.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onAttachLinkClick();
                }

            }
            );
        }
        if (locationRemoveView != null) {
            locationRemoveView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onRemoveLocationClick();
                }

            }
            );
        }
        if (view28 != null) {
            view28.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onLearnMoreClick();
                }

            }
            );
        }
        if (captionView != null) {
            captionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onEditCaptionClick();
                }

            }
            );
        }
        if (twitterSwitch != null) {
            twitterSwitch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onTwitterSwitchClick();
                }

            }
            );
        }
        if (facebookSwitch != null) {
            facebookSwitch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onFacebookSwitchClick();
                }

            }
            );
        }
        if (whoReplyLayout != null) {
            whoReplyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostPublicFragment_.this.onTestClick();
                }

            }
            );
        }
        // initialize() runs last, after every field is bound and every listener set, so it can use
        // any of them.
        initialize();
    }

    @Override
    void authenticateFirebase(final FirebaseAuthenticationInterface callback) {
        // Returns at once and runs the superclass body on a background thread with zero delay; a
        // Throwable goes to the default uncaught exception handler because the caller has already
        // returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostPublicFragment_.super.authenticateFirebase(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getDeviceInfo() {
        // Same background handoff as authenticateFirebase: the superclass body runs off the
        // calling thread and its errors go to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostPublicFragment_.super.getDeviceInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void fetchCategories() {
        // The superclass fetch runs on a background thread, so any view updates it makes must go
        // through a UI-thread method such as setupCategoryAdapter.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostPublicFragment_.super.fetchCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setupCategoryAdapter() {
        // Hands the superclass body to the main thread with zero delay, so background code may
        // call it to touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostPublicFragment_.super.setupCategoryAdapter();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // The exception is captured in the runnable and shown on the main thread, so background
        // tasks can report errors through this method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostPublicFragment_.super.showErrorMessage(e);
            }

        }
        , 0);
    }

    @Override
    void loadCategories() {
        // Same background handoff as fetchCategories, with errors sent to the default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostPublicFragment_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build() creates the subclass rather than PostPublicFragment itself, so the returned fragment
     * gets all the wiring above; the collected arguments are set before it is returned.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PostPublicFragment_.FragmentBuilder_, PostPublicFragment>
    {


        @Override
        public PostPublicFragment build() {
            PostPublicFragment_ fragment_ = new PostPublicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
