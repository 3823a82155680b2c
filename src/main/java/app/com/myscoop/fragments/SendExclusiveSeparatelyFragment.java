/*
 * Lets the user pick one person from a list of recent contacts or of suggestions and returns that
 * choice to the hosting activity. Once the views are bound, setUp injects the services, gives each
 * list its own ScooperAdapter and starts both loads. Each load asks searchService for data and
 * hands the resulting task to showRecentUsers or showSuggestedUsers. Those methods show or hide a
 * section and add the returned users to the list behind its adapter. The page field is shared
 * between onViewMoreClicked, which raises it, and loadSuggestedUsers, which reads it for the next
 * request. Tapping a user in either list ends the screen through onSetUserResult.
 */
package app.com.myscoop.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.adapters.ScooperAdapter;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.listeners.OnSelectedScooperListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.Util;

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

@EFragment(R.layout.fragment_send_exclusive_separately)
public class SendExclusiveSeparatelyFragment extends BaseFragment {

    @ViewById(R.id.linRecents)
    LinearLayout recentsLayout;
    @ViewById(R.id.linSuggestions)
    LinearLayout suggestionsLayout;
    @ViewById(R.id.rvSuggestionsScoopers)
    RecyclerView suggestionsRecyclerView;
    @ViewById(R.id.rvRecentScoopers)
    RecyclerView recentRecyclerView;

    @ViewById(R.id.viewLine)
    View viewLine;

    ScooperAdapter suggestedAdapter;
    ScooperAdapter recentAdapter;
    List<User> suggestedUsers;
    List<User> recentUsers;
    /**
     * Suggestion page for the next request: starts at 1, so the first load fetches page 1 and each
     * View more click asks for the page after it.
     */
    int page = 1;

    @App
    CoreApplication application;

    @Inject
    UserControllerInterface userController;

    @Inject
    SearchServiceInterface searchService;

    @Inject
    SettingsServiceInterface settingsService;

    @Inject
    AuthenticationServiceInterface authenticationService;

    @AfterViews
    void setUp() {
        // Must come before the adapters are built, since they receive the injected services; those
        // fields are null until the views are ready.
        application.getApplicationComponent().inject(this);

        recentUsers = new ArrayList<>();
        // recentUsers backs recentRecyclerView and is filled only by showRecentUsers.
        recentAdapter = new ScooperAdapter(recentUsers, getActivity(), authenticationService, userController, settingsService, DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentAdapter.setOnSelectedScooperListener(new OnSelectedScooperListener() {
            @Override
            public void onSelectedScooperListener(User user) {
                // Choosing a user in either list ends the screen the same way.
                onSetUserResult(user);
            }
        });
        recentRecyclerView.setAdapter(recentAdapter);
        loadRecentUsers();

        suggestedUsers = new ArrayList<>();
        // suggestedUsers backs suggestionsRecyclerView and is filled only by showSuggestedUsers.
        suggestedAdapter = new ScooperAdapter(suggestedUsers, getActivity(), authenticationService, userController, settingsService, DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY);
        suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestedAdapter.setOnSelectedScooperListener(new OnSelectedScooperListener() {
            @Override
            public void onSelectedScooperListener(User user) {
                onSetUserResult(user);
            }
        });
        suggestionsRecyclerView.setAdapter(suggestedAdapter);
        // false makes the first result replace the list rather than add to it.
        loadSuggestedUsers(false);
    }

    @UiThread
    void showRecentUsers(Task task) {
        // The subclass nulls this field in onDestroyView, so a result arriving after the view is
        // gone is dropped.
        if (recentsLayout == null) {
            return;
        }

        // A null task hides the recents section and leaves the list unchanged.
        if (task == null) {
            recentsLayout.setVisibility(View.GONE);
            return;
        }

        if (!task.isFaulted()) {
            List<User> users = (List<User>) task.getResult();
            if (users.size() <= 0) {
                recentsLayout.setVisibility(View.GONE);
            } else {
                recentsLayout.setVisibility(View.VISIBLE);
                // Rows are only added here and recentUsers is never cleared, so each call extends
                // the list.
                recentUsers.addAll(users);
                recentAdapter.notifyDataSetChanged();
            }
        } else {
            recentsLayout.setVisibility(View.GONE);
        }
    }

    @UiThread
    void showSuggestedUsers(Task task, boolean isAppendData) {
        if (suggestionsLayout == null) {
            return;
        }

        if (task == null) {
            suggestionsLayout.setVisibility(View.GONE);
            // viewLine hides with the section on a null or failed task, but not when a task
            // succeeds with no users.
            viewLine.setVisibility(View.GONE);
            return;
        }

        if (!task.isFaulted()) {
            List<User> users = (List<User>) task.getResult();
            // An empty page hides the section only when no earlier rows are kept in the list.
            if (users.size() <= 0 && (!isAppendData || suggestedUsers.isEmpty())) {
                suggestionsLayout.setVisibility(View.GONE);
            } else {
                suggestionsLayout.setVisibility(View.VISIBLE);
            }
            // Example: a first load (false) returning 10 users clears the list and shows 10; View
            // more (true) returning 5 keeps those and shows 15; a later empty page keeps the
            // section visible with 15.
            if (!isAppendData)
                suggestedUsers.clear();
            suggestedUsers.addAll(users);
            suggestedAdapter.notifyDataSetChanged();
        } else {
            suggestionsLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tvViewMore)
    void onViewMoreClicked() {
        // Raised before the request so that loadSuggestedUsers asks for the next page.
        page++;
        loadSuggestedUsers(true);
    }

    @Background
    void loadRecentUsers() {
        // continueWith runs on success and failure alike, so showRecentUsers also sees faulted
        // tasks; being a UI-thread method, it reaches the views on the main thread whichever
        // thread runs this callback.
        searchService.getRecentUsersExclusive().continueWith(new Continuation<List<User>, Object>() {
            @Override
            public Object then(Task<List<User>> task) throws Exception {
                showRecentUsers(task);
                return null;
            }
        });
    }

    @Background
    void loadSuggestedUsers(boolean isAppendData) {
        // page is read when this background body runs, not at the moment of the click.
        searchService.getSuggestionUsersExclusive(page).continueWith(new Continuation<List<User>, Object>() {
            @Override
            public Object then(Task<List<User>> task) throws Exception {
                showSuggestedUsers(task, isAppendData);
                return null;
            }
        });
    }

    private void onSetUserResult(User user) {
        Intent data = new Intent();
        // Extras are keyed by these four strings, so any reader must use the same keys; the avatar
        // lookup requires the user to have a non-null profile.
        data.putExtra("display_name", Util.getDisplayNameUser(user));
        data.putExtra("user_id", user.getId());
        data.putExtra("user_name", user.getUsername());
        data.putExtra("avatar_url", user.getProfile().getuAvatar());
        // Needs the fragment to be attached; the result is set before finish so it is in place
        // when the activity closes.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

}
