/*
 * Lets the user type a name, searches people of the scooper type once typing pauses for 300 ms,
 * and loads further pages as the list scrolls down. Choosing a user opens mission creation if
 * private missions remain, and otherwise a payment dialog. Searches go out through searchPeople on
 * a background thread and come back through onSearchResult on the UI thread. The scroll listener,
 * the text watcher and that callback all share page and loading. missionPrivate is read from the
 * launching intent, refreshed from publisher info, and decremented after each mission sent
 * successfully.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.SearchUserAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.PaymentDialog;
import app.com.myscoop.dialogs.PaymentDialog_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.utils.ToastUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_user)
public class SearchUserActivity extends BaseActivity implements View.OnClickListener{

    @Inject
    SearchServiceInterface searchServiceInterface;
    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;

    @ViewById(R.id.toolbar_back_image)
    ImageView backImage;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.search_et)
    EditText searchEt;
    @ViewById(R.id.clear_layout)
    FrameLayout clearLayout;

    /**
     * One-based page index sent with each search; reset to 1 on every text change and incremented
     * by the scroll listener.
     */
    private int page = 1;
    /**
     * Infinite-scroll gate: true means another page may be requested; it is cleared when a page
     * request starts, so one scroll burst asks only once.
     */
    private boolean loading = true;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Remaining private missions; -1 until set, and 0 when the intent has extras but no such key.
     * startCreateMission needs it above 0.
     */
    private int missionPrivate = -1;

    private LinearLayoutManager layoutManager;
    private SearchUserAdapter mAdapter;
    private Handler handler = new Handler();
    /**
     * Fresh-search callback held as a single instance so removeCallbacks can cancel the one still
     * pending.
     */
    private Runnable runnable = () -> searchClick(true);

    @AfterViews
    void setupViews() {
        // Injection must come before anything else so both service fields are set before a search
        // or publisher lookup can run.
        mCoreApplication.getApplicationComponent().inject(this);
        if (getIntent().getExtras() != null) {
            missionPrivate = getIntent().getExtras().getInt("mission_private", 0);
        }

        backImage.setOnClickListener(this);
        clearLayout.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<User> mList = new ArrayList<>();
        mAdapter = new SearchUserAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward scrolls and layout passes with
                // dy 0 are ignored.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires once the last item is on screen. For example, 3 visible children
                        // starting at position 7 of 10 items gives 10 >= 10, so page 2 is
                        // requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            page++;
                            searchClick(false);
                        }
                    }
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text.
                clearLayout.setVisibility(searchEt.getText().toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit starts a new result set, so paging restarts at page 1 and is reopened
                // before the delayed search runs.
                page = 1;
                loading = true;
                // debounce the search while the user is typing
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 300);
            }
        });
    }

    @Background
    void loadPublisherInfo() {
        // The continuation may run off the main thread, so the result is handed to
        // onPublisherInfoReceived, which switches to the UI thread.
        authenticationServiceInterface.getPublisherInfo()
                .continueWith(task -> {
                    onPublisherInfoReceived(task);
                    return null;
                });
    }

    @UiThread
    void onPublisherInfoReceived(Task<PublisherInfo> task) {
        try {
            if (!task.isFaulted()) {
                PublisherInfo publisherInfo = task.getResult();
                // Replaces the local count with the server's value, discarding any local
                // decrements.
                missionPrivate = publisherInfo.getPrivate_mission_remains();
                // RESULT_OK tells the launching screen that the mission count may have changed.
                setResult(RESULT_OK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used in startCreateMission. On success it shows a
        // confirmation dialog, reports RESULT_OK upward and spends one private mission locally.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
            simpleInformDialog.setmInformError(null, getString(R.string.send_mission_success));
            simpleInformDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            setResult(RESULT_OK);
            missionPrivate--;
        } else if (requestCode == 108 && resultCode == RESULT_OK) {
            // An OK result under request code 108 re-reads the remaining count from the server.
            loadPublisherInfo();
        }
    }

    @Background
    public void searchPeople(String searchText, int page, boolean newSearch) {
        // The page number counts from 1; the boolean and the search type are passed unchanged on
        // every call.
        searchServiceInterface.searchPeopleWithType(searchText, false, Constants.SEARCH_SCOOPER, page)
                .continueWith(task -> {
                    onSearchResult(task, newSearch);
                    return null;
                });
    }

    @UiThread
    void onSearchResult(Task<List<User>> task, boolean newSearch) {
        try {
            if (!task.isFaulted()) {
                // Copies the result so the adapter holds its own ArrayList.
                ArrayList<User> listUsers = new ArrayList<>(task.getResult());
                if (newSearch) {
                    // A new search replaces the adapter, dropping earlier pages; loading keeps the
                    // value the text watcher set.
                    mAdapter = new SearchUserAdapter(this, listUsers);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    if (listUsers.size() > 0) {
                        // A page of 10 or more keeps paging open; a short page, such as 7 users,
                        // closes it until the text changes. An empty page leaves loading false.
                        loading = listUsers.size() >= 10;
                        mAdapter.addMoreData(listUsers);
                    }
                }

            } else {
                // Reopens paging after a failure so a later scroll asks for the same page again.
                loading = true;
                // Undoes the scroll listener's increment so a retry asks for the same page; a
                // failed new search stays on page 1.
                if (!newSearch) page--;
                ApplicationException exception = (ApplicationException) task.getError();
                showErrorMessage(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_layout:
                // Clearing fires the text watcher, which hides the button and resets paging; the
                // delayed search then sees an empty keyword and sends nothing.
                searchEt.setText("");
                break;
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
        }
    }

    public void startCreateMission(long userId, String name) {
        // Both 0 and the initial -1 lead to the upgrade dialog instead of mission creation.
        if (missionPrivate > 0) {
            CreateMissionActivity_.intent(this)
                    .userId(userId)
                    .displayName(name)
                    .startForResult(101);
        } else {
            checkToUpgrade();
        }
    }

    private void checkToUpgrade() {
        mAuthenticationService.getCurrentUser();
        PaymentDialog dialog = new PaymentDialog_();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        dialog.setArguments(args);
        // The dialog's button only shows a coming-soon toast, whatever price or mission count it
        // reports.
        dialog.setmButtonClick((price, numMission) -> {
            ToastUtils.onShowComingSoonToast(SearchUserActivity.this);
        });
        dialog.show(getSupportFragmentManager(), PaymentDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops any pending delayed search so it cannot run after the activity is destroyed.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchClick(boolean refresh) {
        // Blank or whitespace-only text sends no request, so page and loading stay as they were.
        String keyword = searchEt.getText().toString().trim();
        if (!keyword.isEmpty()) searchPeople(keyword, page, refresh);
    }
}
