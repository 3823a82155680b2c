/*
 * Screen that lists the followers or the followed users of a user, with a search box that filters
 * the list. After the views are bound it sets the title and hint from the mode extra, puts a
 * DiscoverPeopleFragment_ configured with the mode and userId into flContainer, and wires the
 * search field. Typing shows the cancel button, and clearing the text reruns the search with a
 * null query. The keyboard's done/next action searches for the typed text. performSearch stores
 * the query in the fragment and reloads page 1 through the fetch method that matches the mode.
 */
package app.com.myscoop.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_following_follower)
public class FollowerFollowingActivity extends BaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.edtSearch)
    EditText searchEdit;

    @ViewById(R.id.relCancel)
    RelativeLayout cancelLayout;

    @ViewById(R.id.rootView)
    LinearLayout rootLayout;

    @Extra
    String userId;

    @Extra
    DISCOVER_PEOPLE_MODE mode;


    DiscoverPeopleFragment peopleFragment;

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setupHideKeyboardWhenTouchOutside(rootLayout);
        // A mode outside the four values (or null) leaves the layout's default title and hint.
        if (mode == DISCOVER_PEOPLE_MODE.MY_FOLLOWING || mode == DISCOVER_PEOPLE_MODE.YOUR_FOLLOWING) {
            titleView.setText(getString(R.string.following));
            searchEdit.setHint(R.string.search_following_hint);
        } else if (mode == DISCOVER_PEOPLE_MODE.MY_FOLLOWER || mode == DISCOVER_PEOPLE_MODE.YOUR_FOLLOWER) {
            titleView.setText(getString(R.string.followers));
            searchEdit.setHint(R.string.search_followers_hint);
        }

        peopleFragment = new DiscoverPeopleFragment_();
        peopleFragment.setDiscover_people_mode(mode);
        peopleFragment.setmUserId(userId);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Without a back stack entry, Back closes the activity instead of removing the fragment.
        ft.replace(R.id.flContainer, peopleFragment).disallowAddToBackStack().commit();
        addSearchEvent();
    }

    @Click(R.id.relBack)
    void closeActivity() {
        finish();
    }

    @Click(R.id.relCancel)
    void clearSearch() {
        searchEdit.setText("");
        searchEdit.requestFocus();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    /**
     * The first onResume comes right after creation and is skipped; only later resumes hide the
     * cursor.
     */
    boolean resumedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        } else {
            searchEdit.setCursorVisible(false);
        }
    }

    /**
     * Add search event
     */
    private void addSearchEvent() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    FollowerFollowingActivity.this.hideKeyboard();
                    String s = searchEdit.getText().toString();
                    if (s == null) {
                        return true;
                    }
                    performSearch(s);
                }
                return true;
            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setCursorVisible(true);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, including through clearSearch, searches with a null query,
                // which reloads the unfiltered list.
                if (searchEdit.getText() != null && !searchEdit.getText().toString().equalsIgnoreCase("")) {
                    cancelLayout.setVisibility(View.VISIBLE);
                } else {
                    performSearch(null);
                    cancelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Perform searching
     */
    private void performSearch(String query) {
        searchEdit.setCursorVisible(false);
        // Text is rewritten only for a non-empty query, and the selection moves the cursor to its
        // end; the resulting text change only re-shows the cancel button.
        if (query != null && !query.equalsIgnoreCase("")) {
            searchEdit.setText(query);
            searchEdit.setSelection(query.length());
        }

        peopleFragment.setmSearchInput(query);

        // Every branch restarts from page 1 with the new query, so earlier pages are not kept
        // after a search.
        switch (mode) {
            case MY_FOLLOWING:
                peopleFragment.getFollowingMe(1, false);
                break;
            case MY_FOLLOWER:
                peopleFragment.getFollowersMe(1, false);
                break;
            case YOUR_FOLLOWING:
                peopleFragment.getFollowingYou(1, false);
                break;
            case YOUR_FOLLOWER:
                peopleFragment.getFollowersYou(1, false);
                break;
        }
    }
}
