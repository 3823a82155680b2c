/*
 * Shows a paged, pull-to-refresh list of users whose source depends on a mode: suggested people,
 * Facebook friends, search results, followers or followings, blocked users, downloaders of a
 * scoop, or users who favorited it. setUpViews builds the adapter, empty view, scroll and refresh
 * listeners and broadcast receivers, then getData fetches the first page. Each background loader
 * calls one service and hands a successful page to showUsers on the UI thread, or a failure to
 * onLoadFailed. The scroll listener and these callbacks share mPage and canLoadMore: the listener
 * clears the flag and bumps the page before a fetch, and a full enough page sets the flag again.
 * Mode, user id, search input and scoop id come from setters and are read when views are bound or
 * pages are fetched.
 */
package app.com.myscoop.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.ScooperAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.utils.Util;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_discover_people)
public class DiscoverPeopleFragment extends BaseFragment {

    @ViewById(R.id.tvNumberUsers)
    TextView numberUsersView;

    @ViewById(R.id.relFollowAllLayout)
    RelativeLayout followAllLayout;

    @ViewById(R.id.swlDiscoverPeople)
    SwipeRefreshLayout discoverPeopleSwipeLayout;

    @ViewById(R.id.tvFollowAll)
    TextView followAllText;

    @ViewById(R.id.pdDiscoverPeople)
    ProgressBar discoverProgressBar;

    @ViewById(R.id.progress_bar)
    ProgressBar loadMoreProgressBar;

    @ViewById(R.id.rvDiscoverPeople)
    RecyclerView peopleRecyclerView;

    @App
    CoreApplication coreApplication;
    @Inject
    SettingsServiceInterface settingsService;

    @Inject
    SearchServiceInterface searchService;

    @Inject
    SearchControllerInterface searchController;

    @Inject
    ScoopServiceInterface scoopService;
    @Inject
    UserControllerInterface userController;

    @ViewById(R.id.discover_people_empty_layout)
    FrameLayout emptyLayout;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Scratch values written by the scroll listener on each downward scroll to decide whether the
     * last row has come into view.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Chooses the loader, empty-state layout, adapter behaviour and follow-all visibility; it must
     * be set before setUpViews, because the adapter and empty view are built from it there.
     */
    private DISCOVER_PEOPLE_MODE discover_people_mode = DISCOVER_PEOPLE_MODE.SUGGESTED;
    /**
     * The rows on screen; it is passed to the adapter when the adapter is built, and each change
     * made here is followed by a notify call on the adapter.
     */
    private List<User> mUsers = new ArrayList<User>();
    private String mUserId, mSearchInput, scoopId;
    /**
     * When false, setUpViews shows the spinner but fetches nothing, and the caller must call
     * getData itself.
     */
    private boolean isCanLoadDataWhenInit = true;
    /**
     * Turns true the first time showUsers runs, even if that page was null, so callers can tell
     * whether a load has finished.
     */
    private boolean isInitData = false;
    /**
     * Stored after login or from the cached access token so later Facebook pages can be fetched
     * without logging in again.
     */
    private String mFacebookToken = null;
    /**
     * Gate for infinite scroll: false until a page of at least ten users arrives, and cleared
     * again whenever the listener starts a fetch.
     */
    private boolean canLoadMore = false;
    /**
     * One-based page number; reset to 1 by setUpViews and pull-to-refresh, raised by the scroll
     * listener and lowered again by onLoadFailed.
     */
    private int mPage = 1;

    @Inject
    AuthenticationServiceInterface authenticationService;

    /**
     * Drops a user from the list when another screen broadcasts a block; a missing "user_id" extra
     * reads as 0.
     */
    private BroadcastReceiver mBlockUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long blockUserId = intent.getLongExtra("user_id", 0);
            for (int i = 0; i < mUsers.size(); i++) {
                // Returning right after the removal stops the loop before the shifted indices
                // could be misread; only the first matching row is removed.
                if (mUsers.get(i).getId() == blockUserId) {
                    mUsers.remove(i);
                    mScooperAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    };

    /**
     * Keeps follow state in step with other screens: the row with the broadcast "user_id" takes
     * the "is_follow" value, and a missing flag reads as false.
     */
    private BroadcastReceiver mFollowUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long followUserId = intent.getLongExtra("user_id", 0);
            boolean isFollow = intent.getBooleanExtra("is_follow", false);
            if (mUsers != null) {
                for (int i = 0; i < mUsers.size(); i++) {
                    if (followUserId == mUsers.get(i).getId()) {
                        mUsers.get(i).setFollow(isFollow);
                        if (mScooperAdapter != null) {
                            mScooperAdapter.notifyItemChanged(i);
                            // Rebinds from the changed row to the end; with ten rows and a match
                            // at index 3, positions 3 through 9 are rebound, a count of 7.
                            mScooperAdapter.notifyItemRangeChanged(i, mScooperAdapter.getItemCount() - i);
                        }
                        return;
                    }
                }
            }

        }
    };

    /**
     * Enables the follow-all text at full opacity when any user is not yet followed, else dims it
     * to half and disables clicks; an empty list ends up dimmed. A null followAllLayout means the
     * views are not bound, so nothing is touched.
     */
    private void checkFollowingAll(List<User> users) {
        if (followAllLayout == null) {
            return;
        }
        boolean isHaveUnFollower = false;
        for (int i = 0; i < users.size(); i++) {
            if (!users.get(i).isFollow()) {
                followAllText.setAlpha(1.0f);
                followAllText.setClickable(true);
                isHaveUnFollower = true;
                break;
            }
        }
        if (!isHaveUnFollower) {
            followAllText.setAlpha(0.5f);
            followAllText.setClickable(false);
        }
    }

    /**
     * Routes a page request to the loader for the current mode; the scroll listener calls it with
     * isLoadMore true and pull-to-refresh with false. Facebook pages reuse the stored token rather
     * than starting a login.
     */
    private void getDataMore(int page, boolean isLoadMore) {
        switch (discover_people_mode) {
            case SUGGESTED:
                getSuggestedPeople(page, isLoadMore);
                break;
            case FACEBOOK:
                loadFacebookFriends(new FacebookTokenInfo(mFacebookToken), page, isLoadMore);
                break;
            case SEARCH_SCOOPER:
                searchPeople(page, isLoadMore);
                break;
            case MY_FOLLOWER:
                getFollowersMe(page, isLoadMore);
                break;
            case MY_FOLLOWING:
                getFollowingMe(page, isLoadMore);
                break;
            case YOUR_FOLLOWER:
                getFollowersYou(page, isLoadMore);
                break;
            case YOUR_FOLLOWING:
                getFollowingYou(page, isLoadMore);
                break;
            case BLOCKED_USER:
                getBlockedUsers(page, isLoadMore);
                break;
            case SEND_EXCLUSIVE_SEPARATELY: {
                searchSuggestExclusiveScoopers(page, isLoadMore);
                break;
            }
            case DOWNLAODERS_USER:
                loadDownloaders(mPage, isLoadMore);
                break;
            case FAVORITED_BY:
                loadFavoritedByUsers(mPage, isLoadMore);
                break;
        }
    }

    private ScooperAdapter mScooperAdapter;

    /**
     * Inflates the placeholder that matches the mode into emptyLayout once, at setup; whether it
     * shows is decided later by showUsers, showEmptyState and the adapter listener.
     */
    private void initDiscoverPeopleEmptyLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = null;
        if (emptyLayout != null) {
            switch (discover_people_mode) {
                case SUGGESTED:
                case FACEBOOK:
                    view = inflater
                            .inflate(R.layout.discover_empty_layout, null, false);
                    break;
                case SEARCH_SCOOPER:
                case MY_FOLLOWER:
                case MY_FOLLOWING:
                case YOUR_FOLLOWER:
                case YOUR_FOLLOWING:
                case SEND_EXCLUSIVE_SEPARATELY:
                    view = inflater
                            .inflate(R.layout.search_empty_layout, null, false);
                    break;
                case BLOCKED_USER:
                    view = inflater
                            .inflate(R.layout.blocked_user_layout, null, false);
                    break;
                case DOWNLAODERS_USER:
                    view = inflater
                            .inflate(R.layout.downloaders_empty_layout, null, false);
                    break;
                case FAVORITED_BY:
                    view = inflater
                            .inflate(R.layout.favorited_empty_layout, null, false);
                    break;
            }
            // The view stays null for a mode with no case above, and then nothing is added.
            if (view != null) {
                emptyLayout.addView(view);
            }
        }
    }

    private CallbackManager mFacebookCallbackManager;

    /**
     * Uses the current Facebook access token when it exists and is not expired, loading page 1 at
     * once; otherwise it registers a login callback and starts a login whose result comes back
     * through onActivityResult.
     */
    private void initLoginFacebook() {
        FacebookSdk.sdkInitialize(getActivity());
        mFacebookCallbackManager = CallbackManager.Factory.create();
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            mFacebookToken = AccessToken.getCurrentAccessToken().getToken();
            loadFacebookFriends(new FacebookTokenInfo(mFacebookToken), 1, false);
        } else {
            // Handling Facebook results
            LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The refresh layout is made visible again before the fetch, so the list can
                    // be seen once friends arrive.
                    discoverPeopleSwipeLayout.setVisibility(View.VISIBLE);
                    mFacebookToken = loginResult.getAccessToken().getToken();
                    // A null or blank token skips the fetch, so no friends are requested.
                    if (mFacebookToken != null && !mFacebookToken.trim().equals("")) {
                        // mPage is still 1 here, since setUpViews set it before getData started
                        // the login.
                        loadFacebookFriends(new FacebookTokenInfo(mFacebookToken),mPage, false);
                    }

                }

                @Override
                public void onCancel() {
                    showEmptyState();
                }

                @Override
                public void onError(FacebookException e) {
                    showEmptyState();
                }

            });

            // Start a fresh Facebook login
            LoginManager.getInstance().logOut();
            // Passing this fragment makes the login result arrive in this fragment's
            // onActivityResult, which forwards it to the callback manager.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
        }
    }

    /**
     * Builds the adapter from the current mode and the injected services, so injection and the
     * mode setter must come first. The adapter's change listener recomputes the follow-all state
     * and shows the empty view when the list it reports is null or empty.
     */
    private void initScooperPeopleUI() {
        mScooperAdapter = new ScooperAdapter(mUsers, getActivity(), authenticationService, userController, settingsService, discover_people_mode);
        mScooperAdapter.setmOnDetectFolllowingChangeListener((list) -> {
            checkFollowingAll(list);
            if (emptyLayout != null) {
                emptyLayout.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Only in this mode does tapping a user finish the host activity with RESULT_OK and the
        // extras display_name, user_name, user_id and avatar_url.
        if (discover_people_mode == DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY) {
            mScooperAdapter.setOnSelectedScooperListener(selectedScooper -> {
                Intent intent = new Intent();
                intent.putExtra("display_name", Util.getDisplayNameUser(selectedScooper));
                intent.putExtra("user_name", selectedScooper.getUsername());
                intent.putExtra("user_id", selectedScooper.getId());
                intent.putExtra("avatar_url", selectedScooper.getProfile().getuAvatar());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            });
        }
        linearLayoutManager = new LinearLayoutManager(getActivity());
        peopleRecyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 off-screen rows bound so scrolling back does not rebind them.
        peopleRecyclerView.setItemViewCacheSize(20);
        peopleRecyclerView.setAdapter(mScooperAdapter);
    }

    /**
     * Registered in setUpViews and removed in onDetach, like the follow receiver.
     */
    private void registerBlockUserReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBlockUserReceiver, new IntentFilter("block_user_intent"));
    }

    private void registerFollowUser() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mFollowUserReceiver, new IntentFilter("follow_user_intent"));
    }

    private void unregisterBlockUserReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBlockUserReceiver);
    }

    /**
     * Injection runs first, because initScooperPeopleUI hands the injected services to the adapter
     * and getData calls them.
     */
    @AfterViews
    void setUpViews() {
        coreApplication.getApplicationComponent().inject(this);
        initDiscoverPeopleEmptyLayout();
        initScooperPeopleUI();
        initScrollListener();
        initRefreshListener();
        registerFollowUser();
        registerBlockUserReceiver();
        mPage = 1;
        // The spinner is shown even when no load starts here; showUsers or showEmptyState hide it.
        discoverProgressBar.setVisibility(View.VISIBLE);
        if (isCanLoadDataWhenInit) {
            getData();
        }
        // Sends the ids of every user not yet followed in one request, then disables the text;
        // only a later checkFollowingAll that finds an unfollowed user enables it again.
        followAllText.setOnClickListener(v -> {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < mUsers.size(); i++) {
                if (!mUsers.get(i).isFollow()) {
                    // The (int) cast keeps only the low 32 bits of each long id.
                    ids.add((int) mUsers.get(i).getId());
                }
            }
            Integer[] followArray = new Integer[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                followArray[i] = ids.get(i);
            }
            FollowAllInfo followAllInfo = new FollowAllInfo(followArray);
            followAll(followAllInfo);
            followAllText.setClickable(false);
        });
    }

    /**
     * Parses scoopId with Integer.valueOf, so a null or non-numeric id throws
     * NumberFormatException before any request; each page asks for 15 users.
     */
    @Background
    void loadFavoritedByUsers(int page, boolean isLoadMore) {
        // Every loader follows this shape. A faulted task shows the error on the host activity,
        // which must be a BaseActivity. A successful task passes the users to showUsers along with
        // the same isLoadMore flag.
        userController.getFavoritedByListUsers(Integer.valueOf(scoopId), page, 15).continueWith((task) -> {
            hideProgressDialog();
            if (task.isFaulted()) {
                onLoadFailed(isLoadMore);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                }
            } else {
                // Total is 0 because the count text is only filled in Facebook mode.
                showUsers(task.getResult(), 0, isLoadMore);
            }
            return null;
        });
    }

    /**
     * Stops both spinners after a failed page, on the UI thread. A failed next page is taken back,
     * so the next scroll asks for it again.
     */
    private void onLoadFailed(boolean isLoadMore) {
        // Captured in a local so the posted runnable uses the same layout that passed the null
        // check.
        SwipeRefreshLayout swipeLayout = discoverPeopleSwipeLayout;
        if (swipeLayout == null) return;
        swipeLayout.post(() -> {
            swipeLayout.setRefreshing(false);
            if (loadMoreProgressBar != null) {
                loadMoreProgressBar.setVisibility(View.GONE);
            }
            if (isLoadMore) {
                // Example: a scroll raised mPage from 2 to 3 and page 3 failed; mPage goes back to
                // 2 with canLoadMore true, so the next scroll to the bottom raises it to 3 again.
                mPage -= 1;
                canLoadMore = true;
            }
        });
    }

    /**
     * Sends one follow request for all collected ids; on success markAllFollowing updates the
     * rows, and on failure the host activity, cast to BaseActivity, shows the error.
     */
    @Background
    void followAll(FollowAllInfo followAll) {
        authenticationService.followAll(followAll).continueWith((task) -> {
            if (!task.isFaulted()) {
                markAllFollowing();
            } else {
                ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
            }
            return null;
        });
    }

    /**
     * The Facebook result carries both the users and a total count, and that total becomes the
     * friend count in showUsers.
     */
    @Background
    void loadFacebookFriends(FacebookTokenInfo facebookTokenInfo, int page, boolean isLoadMore) {
        settingsService.findFacebookFriends(facebookTokenInfo, page).continueWith((task) -> {

            if (task.isFaulted()) {
                onLoadFailed(isLoadMore);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                }
            } else {
                showUsers(task.getResult().getmUsers(), task.getResult().getmTotal(), isLoadMore);
            }
            return null;
        });
    }

    /**
     * Applies one fetched page on the main thread. When isLoadMore is true the page is
     * appended; the scroll listener passes true for the next page. When it is false the list is
     * replaced; pull-to-refresh and the first load pass false. A null result shows the empty state
     * and leaves mUsers untouched. If the fragment is not visible, the page is dropped and only
     * the spinners are stopped.
     */
    @UiThread
    void showUsers(List<User> result, int total, boolean isLoadMore) {
        // Set before any early return, so even a null or dropped page marks the first load as
        // done.
        isInitData = true;
        if (loadMoreProgressBar != null && loadMoreProgressBar.getVisibility() == View.VISIBLE) {
            loadMoreProgressBar.setVisibility(View.GONE);
        }
        if (discoverPeopleSwipeLayout != null) {
            discoverPeopleSwipeLayout.setRefreshing(false);
        }
        if (result == null) {
            showEmptyState();
            return;
        }
        // A big enough page means more may follow
        if (result.size() >= 10) {
            // Example: a page of 15 sets the flag; a page of 9 leaves it as the scroll listener
            // left it, false, so scrolling stops asking for more.
            canLoadMore = true;
        }

        // A null refresh layout means the views are gone, so the page is dropped after the
        // spinners are handled.
        if (discoverPeopleSwipeLayout == null)
            return;
        discoverProgressBar.setVisibility(View.GONE);
        // A hidden fragment drops the page, but canLoadMore may already have been set above.
        if (isVisible()) {
            if (isLoadMore) {
                mUsers.addAll(result);
            } else {
                mUsers.clear();
                mUsers.addAll(result);
                if (getActivity() != null) {
                    discoverPeopleSwipeLayout.isRefreshing();
                }
            }
            // Modes with no case here leave followAllLayout as it was.
            switch (discover_people_mode) {
                case SUGGESTED:
                case SEARCH_SCOOPER:
                case MY_FOLLOWER:
                case MY_FOLLOWING:
                case YOUR_FOLLOWER:
                case YOUR_FOLLOWING:
                case BLOCKED_USER:
                    followAllLayout.setVisibility(View.GONE);
                    break;
                case FACEBOOK:
                    followAllLayout.setVisibility(View.VISIBLE);
                    // The word follows the loaded count, not the total: total 120 with 15 rows
                    // loaded reads "120 Friends", and total 1 with one row reads "1 Friend".
                    numberUsersView
                            .setText(total + (mUsers.size() > 1 ? (" Friends") : " Friend"));
                    break;
            }
            checkFollowingAll(mUsers);
            // Rebinds everything, since the list was either appended to or replaced.
            mScooperAdapter.notifyDataSetChanged();
            if (mUsers.size() < 1) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (emptyLayout != null) {
                    // INVISIBLE here, while the adapter listener uses GONE; either way the
                    // placeholder is hidden.
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @UiThread
    void markAllFollowing() {
        for (int i = 0; i < mUsers.size(); i++) {
            if (!mUsers.get(i).isFollow()) {
                mUsers.get(i).setFollow(true);
                mScooperAdapter.notifyItemChanged(i);
            }
        }
        checkFollowingAll(mUsers);
    }

    @Background
    void loadDownloaders(int page, boolean isLoadMore) {
        // Unlike the favorited-by loader, the downloaders call takes scoopId as a string.
        scoopService.getDownloadersForScoop(scoopId, page).continueWith((task) -> {
            hideProgressDialog();
            if (task.isFaulted()) {
                onLoadFailed(isLoadMore);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                }
            } else {
                showUsers(task.getResult(), 0, isLoadMore);
            }

            return null;
        });
    }

    /**
     * Loads the next page when the last row comes into view on a downward scroll. Example: 5 rows
     * visible, first visible at position 10, 15 items in total; 5 + 10 >= 15, so page mPage + 1 is
     * requested as an append.
     */
    @UiThread
    void initScrollListener() {
        peopleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    {
                        if (canLoadMore) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                if (loadMoreProgressBar != null)
                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                // Cleared before the request so further scroll events during it do
                                // not start a second fetch; showUsers or onLoadFailed sets it
                                // again.
                                canLoadMore = false;
                                mPage += 1;
                                getDataMore(mPage, true);
                                Log.d("Follower", "Load more !");
                            }
                        }
                        Log.d("Follower", "Page: " + mPage);
                    }
                }
            }
        });
    }

    @UiThread
    void initRefreshListener() {
        // Pull-to-refresh reloads page 1 and replaces the list; canLoadMore is left as it was.
        discoverPeopleSwipeLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getDataMore(mPage, false);
            getActivity();
        });
    }

    /**
     * Stops the refresh spinner, hides the loading bar and shows the placeholder, but leaves
     * mUsers and the adapter unchanged.
     */
    @UiThread
    void showEmptyState() {
        if (discoverPeopleSwipeLayout != null) {
            discoverPeopleSwipeLayout.setRefreshing(false);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (discoverProgressBar != null) {
            discoverProgressBar.setVisibility(View.GONE);
        }
    }

    @Background
    public void getBlockedUsers(int page, boolean isLoadMore) {
        // The blocked-users result wraps the list, which is read through getmUsers.
        authenticationService.getBlockedUsers(page).continueWith((task) -> {
            hideProgressDialog();
            if (task.isFaulted()) {
                onLoadFailed(isLoadMore);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                }
            } else {
                showUsers(task.getResult().getmUsers(), 0, isLoadMore);
            }

            return null;
        });
    }

    /**
     * Starts the first load for the current mode at mPage with isLoadMore false; Facebook mode
     * goes through initLoginFacebook instead of fetching directly.
     */
    public void getData() {
        switch (discover_people_mode) {
            case SUGGESTED:
                getSuggestedPeople(mPage, false);
                break;
            case FACEBOOK:
                initLoginFacebook();
                break;

            case SEARCH_SCOOPER:
                searchPeople(mPage, false);
                break;
            case MY_FOLLOWER:
                getFollowersMe(mPage, false);
                break;
            case MY_FOLLOWING:
                getFollowingMe(mPage, false);
                break;
            case YOUR_FOLLOWER:
                getFollowersYou(mPage, false);
                break;
            case YOUR_FOLLOWING:
                getFollowingYou(mPage, false);
                break;
            case BLOCKED_USER:
                getBlockedUsers(mPage, false);
                break;
            case SEND_EXCLUSIVE_SEPARATELY: {
                searchSuggestExclusiveScoopers(mPage, false);
                break;
            }
            case DOWNLAODERS_USER:
                loadDownloaders(mPage, false);
                break;
            case FAVORITED_BY:
                loadFavoritedByUsers(mPage, false);
                break;
        }
    }

    /**
     * A non-empty search input switches to the follower search endpoint; otherwise the current
     * user's followers are fetched, 15 per page. Only the empty string counts as no input, so
     * spaces still search.
     */
    @Background
    public void getFollowersMe(int page, boolean isLoadMore) {
        if (mSearchInput != null && !mSearchInput.equalsIgnoreCase("")) {
            searchService.searchMyFollowers(mSearchInput, page).continueWith((task) -> {
                hideProgressDialog();
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        } else {
            userController.getFollower(authenticationService.getCurrentUser().getId(), page, 15).continueWith((task) -> {
                hideProgressDialog();
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        }
    }

    /**
     * mUserId is parsed with Long.parseLong; a null or non-numeric id throws, the catch prints it,
     * and neither showUsers nor onLoadFailed runs.
     */
    @Background
    public void getFollowersYou(int page, boolean isLoadMore) {
        try {
            if (mSearchInput != null && !mSearchInput.equalsIgnoreCase("")) {
                searchService.searchYourFollowers(mSearchInput, mUserId, page).continueWith((task) -> {
                    hideProgressDialog();
                    if (task.isFaulted()) {
                        onLoadFailed(isLoadMore);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                        }
                    } else {
                        showUsers(task.getResult(), 0, isLoadMore);
                    }
                    return null;
                });
            } else {
                userController.getFollower(Long.parseLong(mUserId), page, 15).continueWith((task) -> {
                    hideProgressDialog();
                    if (task.isFaulted()) {
                        onLoadFailed(isLoadMore);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                        }
                    } else {
                        showUsers(task.getResult(), 0, isLoadMore);
                    }
                    return null;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanLoadDataWhenInit() {
        return isCanLoadDataWhenInit;
    }

    /**
     * Must be called before setUpViews to take effect on the first load.
     */
    public void setCanLoadDataWhenInit(boolean canLoadDataWhenInit) {
        this.isCanLoadDataWhenInit = canLoadDataWhenInit;
    }

    /**
     * Must be called before setUpViews, since the adapter and empty layout are built from the mode
     * there.
     */
    public void setDiscover_people_mode(DISCOVER_PEOPLE_MODE discover_people_mode) {
        this.discover_people_mode = discover_people_mode;
    }

    /**
     * Id of the other user whose followers or followings are shown; the "you" loaders parse it as
     * a long.
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Search text for the search modes; in the follower and following modes a non-empty value
     * switches to their search endpoints.
     */
    public void setmSearchInput(String mSearchInput) {
        this.mSearchInput = mSearchInput;
    }

    /**
     * Same split as getFollowersMe: search when input is non-empty, otherwise the current user's
     * followings, 15 per page.
     */
    @Background
    public void getFollowingMe(int page, boolean isLoadMore) {
        if (mSearchInput != null && !mSearchInput.equalsIgnoreCase("")) {
            searchService.searchMyFollowings(mSearchInput, page).continueWith((task) -> {
                hideProgressDialog();
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        } else {
            userController.getFollowing(authenticationService.getCurrentUser().getId(), page, 15).continueWith((task) -> {
                hideProgressDialog();
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        }
    }


    /**
     * Same split as getFollowersYou, including the caught parse failure of mUserId that leaves the
     * UI unchanged.
     */
    @Background
    public void getFollowingYou(int page, boolean isLoadMore) {
        try {
            if (mSearchInput != null && !mSearchInput.equalsIgnoreCase("")) {
                searchService.searchYourFollowings(mSearchInput, mUserId, page).continueWith((task) -> {
                    hideProgressDialog();
                    if (task.isFaulted()) {
                        onLoadFailed(isLoadMore);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                        }
                    } else {
                        showUsers(task.getResult(), 0, isLoadMore);
                    }
                    return null;
                });
            } else {
                userController.getFollowing(Long.parseLong(mUserId), page, 15).continueWith((task) -> {
                    hideProgressDialog();
                    if (task.isFaulted()) {
                        onLoadFailed(isLoadMore);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                        }
                    } else {
                        showUsers(task.getResult(), 0, isLoadMore);
                    }
                    return null;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when injection has not run; on failure it both stops the spinners and shows the
     * empty state, and on success shows the page.
     */
    @Background
    public void getSuggestedPeople(int page, boolean isLoadMore) {
        if (userController != null) {
            userController.getSuggestScoopers(page, 15).continueWith((task) -> {
                hideProgressDialog();
                if (task == null || task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    showEmptyState();
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        }
    }

    /**
     * Read by the downloaders loader as a string and by the favorited-by loader as a parsed
     * integer.
     */
    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    /**
     * Lets a host that disabled the initial load tell whether any page has been applied yet.
     */
    public boolean isInitData() {
        return isInitData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook login started in initLoginFacebook reaches its
        // registered callback.
        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        // Both receivers registered in setUpViews are removed here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFollowUserReceiver);
        unregisterBlockUserReceiver();
        super.onDetach();
    }

    /**
     * Does nothing before the views are set up, since the layout manager is created there.
     */
    public void onScrollToTop() {
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * A null search input or controller skips the request entirely, leaving the spinner as it was;
     * results come 15 per page.
     */
    @Background
    public void searchPeople(int currentPage, boolean isLoadMore) {
        if (searchController != null && mSearchInput != null)
            searchController.searchPeople(currentPage, 15, mSearchInput, true, Constants.SEARCH_BOTH).continueWith((task) -> {
                hideProgressDialog();
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
    }

    /**
     * Search used when picking a single recipient; the chosen user is returned through the
     * listener set in initScooperPeopleUI.
     */
    @Background
    public void searchSuggestExclusiveScoopers(int currentPage, boolean isLoadMore) {
        if (searchService != null && mSearchInput != null) {
            searchService.searchUserExclusive(mSearchInput, currentPage).continueWith((task) -> {
                if (task.isFaulted()) {
                    onLoadFailed(isLoadMore);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                    }
                } else {
                    showUsers(task.getResult(), 0, isLoadMore);
                }
                return null;
            });
        }
    }
}
