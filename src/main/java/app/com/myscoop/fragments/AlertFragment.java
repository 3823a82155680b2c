/*
 * Runs the notification screen. After views are bound and services injected, it builds an adapter
 * over a shared list and loads page 1 of 15 items off the UI thread, and each result is applied on
 * the UI thread. The first non-empty result triggers page 2 at once, later pages load when
 * scrolling nears the end, and pull-to-refresh or an account switch restarts from page 1. While
 * the view exists, a local broadcast can push a single notification onto the top of the list,
 * replacing a matching older entry.
 */
package app.com.myscoop.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.ExclusiveActivity_;
import app.com.myscoop.activities.SettingActivity_;
import app.com.myscoop.adapters.NotificationRecyclerViewAdapter;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.listeners.OnExclusiveNotificationListener;
import app.com.myscoop.listeners.OnSwitchAccountListener;
import app.com.myscoop.manager.WrapContentLinearLayoutManager;
import app.com.myscoop.models.Notification;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Display data for Notification page.
 */
@EFragment(R.layout.fragment_alert)
public class AlertFragment extends SingleFragment implements OnExclusiveNotificationListener, OnSwitchAccountListener {

    /**
     * This is the action the receiver is registered for; senders put the Notification as a
     * serializable extra under "notification".
     */
    public static final String NEW_NOTIFICATION_INTENT = "new_notification_intent";
    @App
    CoreApplication application;
    /**
     * Injected fields stay null until onViewsReady calls inject, which is why loadNotifications
     * checks notificationServiceInterface before doing anything.
     */
    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;
    @Inject
    NotificationServiceInterface notificationServiceInterface;
    @Inject
    NotificationInterface notificationInterface;

    @ViewById(R.id.ivExclusive)
    ImageView exclusiveImage;

    @ViewById(R.id.linNotificationEmpty)
    LinearLayout notificationEmptyLayout;

    @ViewById(R.id.linTimelineNoInternet)
    LinearLayout noInternetLayout;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @ViewById(R.id.progress_bar_first_load)
    ProgressBar firstLoadProgressBar;

    /**
     * True only between the start of a drag and the next scroll state change.
     */
    private boolean isPostsScrolled = false;
    /**
     * Backing list shared with notificationAdapter; it is created in initNotificationUI, so before
     * then it is null and loads return early.
     */
    List<Notification> notifications;
    /**
     * Last page requested; it starts at 1 and is pre-incremented for each further page.
     */
    private int mPage = 1;
    NotificationRecyclerViewAdapter notificationAdapter;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Set when a page returns items and cleared before each further request, so at most one
     * load-more runs at a time and an empty page stops paging.
     */
    private boolean canLoadMore = false;
    /**
     * Marks that the automatic second-page fetch has fired; loadData clears it so each refresh
     * again fetches two pages.
     */
    private boolean isFinishSecondPages = false;
    public boolean isInitUI = false;
    /**
     * Broadcasts are dropped if they arrive before the adapter exists, carry no notification
     * extra, or are of any type other than 1 with no users.
     */
    private BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (notificationAdapter == null) {
                return;
            }
            Notification notification = (Notification) intent.getSerializableExtra("notification");
            if (notification == null) {
                return;
            }
            if (notification.getType() != 1) {
                if (notification.getmUsers() == null || notification.getmUsers().size() == 0) {
                    return;
                }
            }
            // A notification with a nonzero post id matches an entry of the same type and post id;
            // one with post id 0 matches the first entry of the same type. The match is replaced
            // at the top: for [A,B,C] matching B at i 1, add(0) gives [N,A,B,C] and remove(2)
            // leaves [N,A,C].
            if (notifications != null) {
                boolean found = false;
                for (int i = 0; i < notifications.size(); i++) {
                    if (notification.getPosts().getId() != 0) {
                        if (notification.getType() == notifications.get(i).getType() && notification.getPosts().getId() == notifications.get(i).getPosts().getId()) {
                            notifications.add(0, notification);
                            notifications.remove(i + 1);
                            notificationAdapter.notifyDataSetChanged();
                            found = true;
                            break;
                        }
                    } else {
                        if (notification.getType() == notifications.get(i).getType()) {
                            notifications.add(0, notification);
                            notifications.remove(i + 1);
                            notificationAdapter.notifyDataSetChanged();
                            found = true;
                            break;
                        }
                    }
                }
                // With no match the list only grows, so the empty view is always hidden here and
                // the list is shown.
                if (!found) {
                    notifications.add(0, notification);
                    if (notificationEmptyLayout != null) {
                        notificationEmptyLayout.setVisibility(notifications.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    notificationAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Pull-to-refresh is allowed only when row 0 is first and its top is not above the list, and
     * further pages are requested as the end of the list comes into view.
     */
    private void onAddScrollAndRefreshEvent() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                isPostsScrolled = false;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isPostsScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

                boolean enable = (layoutManager.findFirstVisibleItemPosition() == 0 && topRowVerticalPosition >= 0);

                swipeRefreshLayout.setEnabled(enable);
                if (!enable) {
                    // Scrolling away from the top disables refresh and stops any spinner already
                    // running.
                    swipeRefreshLayout.setRefreshing(false);
                }

                int lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                // Loads the next page when the last fully visible row is among the last five, for
                // example positions 25 to 29 of 30 items. canLoadMore is cleared first, so further
                // scroll events do not request the same page again.
                if (lastItemVisible <= notifications.size() - 1 && lastItemVisible >= (notifications.size() - 5)) {
                    if (canLoadMore) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        canLoadMore = false;
                        loadNotifications(++mPage, true);
                    }
                }
            }
        });
    }

    /**
     * Show data for notification page or no notification view
     *
     * @param isShowData
     */
    private void onShowListUI(boolean isShowData) {
        // recyclerView is null once the view is destroyed, so late calls do nothing;
        // notificationEmptyLayout must be bound whenever recyclerView is.
        if (recyclerView == null) {
            return;
        }
        if (isShowData) {
            recyclerView.setVisibility(View.VISIBLE);
            notificationEmptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notificationEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receive new notification.
     */
    private void registerNewNotificationReceiver() {
        // register local broadcast for receive new notification.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                newNotificationReceiver, new IntentFilter(NEW_NOTIFICATION_INTENT));
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onViewsReady, so each view lifetime registers the
        // receiver once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newNotificationReceiver);
        super.onDestroyView();
    }

    @AfterViews
    void onViewsReady() {
        // Injection must run before initNotificationUI, whose adapter receives the injected
        // services.
        application.getApplicationComponent().inject(this);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
        registerNewNotificationReceiver();
        initNotificationUI();

    }

    @Background
    void loadNotifications(final int page, final boolean isLoadMore) {
        // Runs on a background thread and returns if injection or initNotificationUI has not
        // happened yet.
        if (notificationServiceInterface == null || notifications == null) {
            return;
        }
        // No network, show no internet view and not try load again.
        if (MyScoopNetworkReceiver.isCheckNetWork(getContext()) == MyScoopNetworkReceiver.NO_NETWORK) {
            isRefreshPending = false;
            setNoInternetVisible(true);
            return;
        } else {
            setNoInternetVisible(false);
        }
        // self is needed because this inside the Continuation refers to the continuation, not to
        // the fragment.
        final AlertFragment self = this;

        // Requests 15 items per page. The task, failed or not, is handed to onNotificationsLoaded,
        // which posts it to the UI thread.
        notificationInterface.getNotification(page, 15).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                self.onNotificationsLoaded(task, isLoadMore);
                return null;
            }
        });

    }

    @UiThread
    void onNotificationsLoaded(Task payload, boolean isLoadMore) {
        // The first-load bar is hidden on every result, even when the view is gone.
        if (firstLoadProgressBar != null) {
            firstLoadProgressBar.setVisibility(View.GONE);
        }
        // Stops here if the view has been destroyed, before any list view is touched.
        if (recyclerView == null) {
            return;
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        // Only a first load or a refresh ends the refresh spinner and the pending flag; a
        // load-more only hides the bottom progress bar.
        if (!isLoadMore) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            isRefreshPending = false;
        }

        if (payload == null) {
            return;
        }

        // On success a refresh replaces the list and a load-more appends to it. On a fault the
        // list is cleared and the empty view shown, for load-more requests too.
        if (!payload.isFaulted()) {
            List<Notification> results = (List<Notification>) payload.getResult();
            if (!isLoadMore) {
                notifications.clear();
                if (results.size() == 0) {
                    onShowListUI(false);
                }
            }
            if (results.size() > 0) {
                notifications.addAll(results);
                notificationAdapter.notifyDataSetChanged();
                canLoadMore = true;
                onShowListUI(true);
                recyclerView.setVisibility(View.VISIBLE);
                notificationEmptyLayout.setVisibility(View.GONE);
            }

            // Fires once, after the first non-empty page: with mPage at 1 it requests page 2, so
            // the screen starts with up to 30 items.
            if (canLoadMore && !isFinishSecondPages) {
                isFinishSecondPages = true;
                canLoadMore = false;
                loadNotifications(++mPage, true);
            }
        } else {
            notifications.clear();
            notificationAdapter.notifyDataSetChanged();
            onShowListUI(false);
        }
    }

    @UiThread
    void setNoInternetVisible(boolean visible) {
        if (noInternetLayout != null) {
            if (visible) {
                noInternetLayout.setVisibility(View.VISIBLE);
                // Showing the offline view also stops a running refresh spinner.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                noInternetLayout.setVisibility(View.GONE);
            }
        }
    }

    @Background
    void reportNotificationClick() {
        // Runs in the background when the screen is set up; the task's result is ignored.
        notificationServiceInterface.clickNotification().continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                return null;
            }
        });
    }

    @Override
    void loadData() {
        // Resets paging so that the next result replaces the list and the two-page start repeats.
        mPage = 1;
        isFinishSecondPages = false;
        loadNotifications(mPage, false);
    }

    @Override
    void showOfflineState() {
        setNoInternetVisible(true);
    }

    @Click({R.id.relSetting})
    void onSettingClick() {
        ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.relSetting));
        SettingActivity_.intent(getActivity()).start();
    }

    @Click({R.id.relExclusive})
    void onExclusiveClick() {
        ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.relExclusive));
        ExclusiveActivity_.intent(getActivity()).start();
    }

    public void initNotificationUI() {
        reportNotificationClick();
        isInitUI = true;
        // A new list and adapter are made on each call, so calling this again drops earlier items.
        // The scroll listener is attached before the first load.
        notifications = new ArrayList<>();
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        notificationAdapter = new NotificationRecyclerViewAdapter(notifications, getActivity(), notificationServiceInterface, authenticationServiceInterface, cacheService);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(notificationAdapter);
        this.onAddScrollAndRefreshEvent();
        loadNotifications(mPage, false);
    }

    @Override
    public void onClickedExclusive() {
        // The icon's selected state marks unseen exclusive content: it is cleared when that
        // content is opened and set when new content arrives.
        if (exclusiveImage != null) {
            exclusiveImage.setSelected(false);
        }
    }

    @Override
    public void onHasNewExclusive() {
        if (exclusiveImage != null) {
            exclusiveImage.setSelected(true);
        }
    }

    @Override
    public void onSwitchAccountListener() {
        // Switching account reloads from page 1.
        loadData();
    }
}
