/*
 * Lets the user pick the people a scoop is shared with, showing picked people as "chips" in a
 * horizontal strip above two three-column grids (followers and recent users). Initial picks arrive
 * as intent extras, are loaded into a static id→name map, and are drawn as chips. When the grid
 * adapter reports a pick through the listener callbacks, the trailing editable chip is frozen into
 * a name chip and a new editable chip is added. Closing a chip removes it from the map and
 * unchecks that user in both grids. Done sends the map back as a joined name string and an id
 * array.
 */
package app.com.myscoop.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.IncludeSearchRecyclerViewAdapter;
import app.com.myscoop.customviews.ChipEditText;
import app.com.myscoop.listeners.OnIncludeSearchCheckedListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;

import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.ArrayUtils;

@EActivity(R.layout.activity_share_with)
public class ShareWithActivity extends BaseActivity implements
        OnIncludeSearchCheckedListener {

    /**
     * Extra keys used both for reading the initial picks from the launching intent and for writing
     * the result back.
     */
    public static final String FOLLOWERS = "followers";
    public static final String FOLLOWERS_ID = "followers_id";
    /**
     * Result code passed to setResult on Done, so the caller has to check for this value rather
     * than RESULT_OK.
     */
    public static final int SHARE_WITH_RESULT = 456;

    /**
     * The map lives in a static nested holder, so it is shared by every instance of this activity
     * and outlives any one of them; initInputSearchBox clears it on each launch.
     */
    private static class RemainReceiver {
        private static final Map<Long, String> SELECTED_SCOOPERS = new HashMap<>();
    }

    @Inject
    AuthenticationServiceInterface mAuthenticationService;
    @Inject
    ScoopServiceInterface mPostsService;

    @ViewById(R.id.activity_share_with_pb_loading)
    ProgressBar loadingProgressBar;
    @ViewById(R.id.activity_share_with_gv_follower)
    RecyclerView followerGridView;
    @ViewById(R.id.activity_share_with_gv_follower_recent)
    RecyclerView recentFollowerGridView;
    @ViewById(R.id.activity_share_with_fl_done)
    FrameLayout doneLayout;
    @ViewById(R.id.activity_share_with_hsv_receivers)
    HorizontalScrollView receiversScrollView;
    @ViewById(R.id.activity_share_with_recent_user_layout)
    LinearLayout recentUserLayout;
    @ViewById(R.id.activity_share_with_fl_prompt)
    FrameLayout promptLayout;
    @ViewById(R.id.tvSuggestion)
    TextView suggestionText;

    IncludeSearchRecyclerViewAdapter followerAdapter;
    IncludeSearchRecyclerViewAdapter recentAdapter;

    List<User> followers;
    List<User> recentUsers;
    GridLayoutManager followerLayoutManager;
    GridLayoutManager recentLayoutManager;

    private QuickAdapter<User> mGridViewAdapter;

    private int mPage = 1;
    private boolean isUserScrolled = false;
    private boolean canLoadMore = false;
    private String mCurrentSearchInput = "";
    private LayoutInflater mLayoutInflater;
    private LinearLayout mReceiversLayout;
    private Handler mRequestSearchHandler;

    @AfterViews
    void setupActivity() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setupHideKeyboardWhenTouchOutside(findViewById(R.id.activity_share_with_ll_root));
        mCoreApplication.getApplicationComponent().inject(this);
        initGridView();
        addGridViewEvent();
        initInputSearchBox();
        autoHideKeyBoard();
        prepareInBackground();
    }

    /**
     * Appends to recentUsers without clearing, so repeated calls accumulate. A null or empty
     * result hides the recent section and shows the prompt instead.
     */
    @UiThread
    void updateRecentUsers(List<User> results) {

         if (results != null && results.size() > 0) {
            recentUserLayout.setVisibility(View.VISIBLE);
            recentUsers.addAll(results);
            recentAdapter.notifyDataSetChanged();
            promptLayout.setVisibility(View.GONE);
        } else {
             recentUserLayout.setVisibility(View.GONE);
             promptLayout.setVisibility(View.VISIBLE);
         }
    }

    /**
     * When isReloading is true the results are appended to followers; when false they replace the
     * current contents.
     */
    @UiThread
    void updateFollowers(List<User> results, boolean isReloading) {

        // A null result leaves the list and canLoadMore untouched and only hides the progress bar.
        if (results == null) {

        } else if (results.size() > 0) {
            suggestionText.setVisibility(View.VISIBLE);
            canLoadMore = true;

            // Mark users that are already selected as receivers
            for (User user : results) {
                if (getReceivers().containsKey(user.getId())) {
                    user.setSelected(true);
                }
            }
        } else {
            suggestionText.setVisibility(View.GONE);
        }

        // Users already in the receiver map are marked selected before being added, so their grid
        // cells show as checked.
        if (results != null) {
            if (!isReloading) followers.clear();
            followers.addAll(results);
        }

        loadingProgressBar.setVisibility(View.GONE);
        followerAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorHandler() {
    }

    @Background
    void prepareInBackground() {
    }

    private void addGridViewEvent() {

        // Triggers a load-more step when the last visible grid position is the last follower, but
        // only after the user has dragged the list at least once.
        followerGridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastItem = followerLayoutManager.findLastVisibleItemPosition();

                // With 9 followers the trigger fires when position 8 becomes visible.
                if (isUserScrolled && followerGridView != null && lastItem == followers.size() - 1) {
                    if (canLoadMore) {
                        // Cleared first so further scroll events at the bottom do nothing until
                        // updateFollowers sets it true again for a non-empty page.
                        canLoadMore = false;
                        // Pending posts are dropped so only the most recent delayed request stays
                        // queued.
                        mRequestSearchHandler.removeCallbacksAndMessages(null);
                        mRequestSearchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 250);
                        Log.d("Follower", "Load more !");
                    }

                    Log.d("Follower", "Page: " + mPage);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Getting the scroll event.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    isUserScrolled = true;
            }
        });
    }

    /**
     * Both grids share the item layout and this activity as listener, and each adapter holds a
     * reference to the list it shows, so later changes to followers or recentUsers show after
     * notifyDataSetChanged.
     */
    private void initGridView() {
        followers = new ArrayList<>();
        recentUsers = new ArrayList<>();
        followerAdapter = new IncludeSearchRecyclerViewAdapter(this, this, R.layout.item_include_search_scooper, followers, this);
        followerLayoutManager = new GridLayoutManager(this, 3);
        followerGridView.setLayoutManager(followerLayoutManager);
        followerGridView.setAdapter(followerAdapter);
        recentAdapter=new IncludeSearchRecyclerViewAdapter(this, this, R.layout.item_include_search_scooper, recentUsers, this);
        recentLayoutManager=new GridLayoutManager(this, 3);
        recentFollowerGridView.setLayoutManager(recentLayoutManager);
        recentFollowerGridView.setAdapter(recentAdapter);
    }

    private void initInputSearchBox() {
        mRequestSearchHandler = new Handler();

        mLayoutInflater = getLayoutInflater();
        // Horizontal row that holds all chips; it is placed inside receiversScrollView at the end
        // of this method.
        mReceiversLayout = new LinearLayout(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mReceiversLayout.setOrientation(LinearLayout.HORIZONTAL);
        mReceiversLayout.setGravity(Gravity.CENTER_VERTICAL);
        mReceiversLayout.setLayoutParams(params);
        // The row always starts with one editable chip that takes search input.
        mReceiversLayout.addView(createChipName());

        Intent intent = getIntent();
        long[] ids = intent.getLongArrayExtra(FOLLOWERS_ID);
        String names = intent.getStringExtra(FOLLOWERS);

        // Reset receivers list
        if (getReceivers().size() > 0)
            getReceivers().clear();

        // Ids and names are paired by position. Names must have at least as many comma-separated
        // parts as there are ids. For example, ids {7, 9} with "Ann, Bob" gives {7:"Ann",
        // 9:"Bob"}.
        if (ids != null && ids.length > 0 && names != null && !names.trim().equalsIgnoreCase("")) {
            String[] nameArray = names.split(",");
            for (int i = 0; i < ids.length; i++)
                getReceivers().put(ids[i], nameArray[i].trim());
        }

        if (getReceivers().size() > 0) {
            addSelectedReceivers();
        }

        // Inject to ScrollView
        receiversScrollView.addView(mReceiversLayout);
    }

    /**
     * Each receiver freezes the current editable chip and appends a new one, so n receivers give n
     * name chips followed by one input chip.
     */
    private void addSelectedReceivers() {
        for (Map.Entry<Long, String> entry : getReceivers().entrySet()) {
            long userId = entry.getKey();
            addNewChipNameToSearchBox(userId);
        }
    }

    /**
     * toggleSoftInput flips the keyboard between shown and hidden, so the outcome depends on its
     * state when this runs.
     */
    private void autoHideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    private View createChipName() {
        // Inflated against mReceiversLayout without attaching, so the view gets
        // LinearLayout.LayoutParams; the cast before setMarginEnd relies on that.
        final View chipNameInput = mLayoutInflater.inflate(R.layout.item_chip_name, mReceiversLayout, false);

        ImageView closeChipName = (ImageView) chipNameInput.findViewById(R.id.item_chip_name_iv_close);
        ChipEditText searchEditText = (ChipEditText) chipNameInput.findViewById(R.id.item_chip_name_ed_search);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

            // The watcher is also handed to the ChipEditText so that removeTextWatcher can detach
            // it when the chip is frozen into a name.
            searchEditText.addTextChangedListener(textWatcher);
            searchEditText.setTextWatcher(textWatcher);

        closeChipName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto remove this view
                mReceiversLayout.removeView((View) v.getParent());

                // Remove on main collection
                if (((View)v.getParent()).getTag() instanceof Long) {
                    // Only frozen chips carry a Long user id tag. Closing an untagged input chip
                    // just removes the view. Each grid loop stops at the first user with a
                    // matching id.
                    long userId = (long)((View)v.getParent()).getTag();
                    getReceivers().remove(userId);

                    // Update checked status on gridview
                    for (int i = 0; i < followers.size(); i++) {
                        User follower = followers.get(i);
                        if (follower.getId() == userId) {
                            follower.setSelected(false);
                            followerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    for(int i=0; i< recentUsers.size(); i++){
                        User recentUser=recentUsers.get(i);
                        if(recentUser.getId() == userId){
                            recentUser.setSelected(false);
                            recentAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        // Apply margin
        LayoutParams childParam = (LinearLayout.LayoutParams) chipNameInput.getLayoutParams();
        childParam.setMarginEnd(10);
        chipNameInput.requestFocus();

        return chipNameInput;
    }


    /**
     * Public and static, so the selection map can be reached without an activity instance.
     */
    public static Map<Long, String> getReceivers() {
        return RemainReceiver.SELECTED_SCOOPERS;
    }

    /**
     * Uses the same map as getReceiversName. Without changes between the two calls, HashMap
     * iteration gives ids and names in the same order.
     */
    private long[] getReceiversId() {
        return getReceivers().size() > 0 ?
                ArrayUtils.toPrimitive(getReceivers().keySet().toArray(new Long[getReceivers().size()]))
                : new long[] {1};
    }


    /**
     * Joins the names with ", " and strips the trailing separator. For example, {"Ann","Bob"}
     * builds "Ann, Bob, " (length 10 > 2) and returns "Ann, Bob". An empty map gives "".
     */
    private String getReceiversName() {
        String receiver = "";
        StringBuilder receiverNameBuilder = new StringBuilder();
        for (Map.Entry<Long, String> entry : getReceivers().entrySet()) {
            receiverNameBuilder.append(entry.getValue());
            receiverNameBuilder.append(", ");
        }

        receiver = receiverNameBuilder.toString();
        if (receiver.length() > 2) {
            receiver = receiverNameBuilder.substring(0, receiverNameBuilder.length() - 2);
        } else {
            receiver = "";
        }

        return receiver;
    }

    @Click(R.id.activity_share_with_fl_cancel)
    void onCancelClick() {
        finish();
    }

    /**
     * The name string uses the same ", " separator that initInputSearchBox splits on, so the
     * result can be fed back in as extras.
     */
    @Click(R.id.activity_share_with_fl_done)
    void onDoneClick() {
        Intent returnedIntent = new Intent();
        returnedIntent.putExtra(FOLLOWERS, getReceiversName());
        returnedIntent.putExtra(FOLLOWERS_ID, getReceiversId());

        setResult(SHARE_WITH_RESULT, returnedIntent);
        finish();
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide animation set in setupActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        super.onPause();
    }

    @Override
    public void addNewChipNameToSearchBox(User user) {
        addNewChipNameToSearchBox(user.getId());
    }

    /**
     * The map must already hold a name for userId, because the chip text is read from it.
     */
    private void addNewChipNameToSearchBox(long userId) {
        for (int i = 0; i < mReceiversLayout.getChildCount(); i++) {
            View chipName = mReceiversLayout.getChildAt(i);
            LinearLayout chipNameLayout = (LinearLayout) chipName;

            ChipEditText editText = (ChipEditText) chipNameLayout.getChildAt(0);
            // Only the trailing input chip is still enabled. It is frozen: made read-only, its
            // watcher removed, given the receiver's name, restyled and tagged with the id.
            if (editText.isEnabled()) {
                editText.setEnabled(false);
                editText.removeTextWatcher();
                editText.setHint("");
                editText.setText(getReceivers().get(userId).trim());

                // Update style for this view
                LayoutParams chipNameParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                chipNameParam.setMarginEnd(10);
                chipName.setLayoutParams(chipNameParam);

                chipName.setBackgroundResource(R.drawable.bg_chip_name);
                editText.setBackgroundColor(Color.TRANSPARENT);
                editText.setTextColor(Color.WHITE);

                // The tag is autoboxed to Long, which the close handler and
                // removeScoopersInSearchBox test for.
                chipName.setTag(userId);
            }

            // Shows the close icon on every chip, including ones frozen earlier.
            if (chipNameLayout.getChildAt(1) != null) chipNameLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }

        // Appending a fresh input chip keeps one editable chip at the end of the row. For example,
        // [input] becomes [Ann(7), input].
        mReceiversLayout.addView(createChipName());
    }

    /**
     * Removes only the first chip tagged with the receiver's id. The receiver map itself is not
     * changed here.
     */
    @Override
    public void removeScoopersInSearchBox(User receiver) {
        for (int i = 0; i < mReceiversLayout.getChildCount(); i++) {
            final View scooper = mReceiversLayout.getChildAt(i);

            if (scooper.getTag() instanceof Long) {
                long userId = (long)scooper.getTag();
                if (userId == receiver.getId()) {
                    mReceiversLayout.removeView(scooper);
                    break;
                }
            }
        }
    }
}
