/*
 * Screen with a two-page pager whose pages can't be swiped, driven by a search box. Page 0 holds
 * SendExclusiveSeparatelyFragment and page 1 a DiscoverPeopleFragment in SEND_EXCLUSIVE_SEPARATELY
 * mode. Non-empty text runs a people search on page 1, either two seconds after typing stops or at
 * once on Done or Next. Empty text returns the pager to page 0. One Handler and one reused
 * MyRunnable act as the debounce: each text change cancels the pending run and stores the newest
 * text, and onDestroy cancels it as well.
 */
package app.com.myscoop.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_send_exclusive_separately)
public class SendExclusiveSeparately extends BaseActivity {
    public static final int SEND_EXCLUSIVE_SEPARATELY_REQUEST_CODE = 8230;

    @ViewById(R.id.vpSendExclusiveSeparately)
    NonSwipeableViewPager sendExclusiveViewPager;

    /**
     * The list index is the page index, so the 0 and 1 used with setCurrentItem depend on the add
     * order in initViewPager.
     */
    List<Fragment> fragments;
    SendExclusiveSeparatelyFragment sendExclusiveFragment;
    DiscoverPeopleFragment discoverPeopleFragment;

    @ViewById(R.id.edtSearch)
    EditText searchEditText;

    MyRunnable searchRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so the
     * posted search runs on that thread and can touch the pager.
     */
    Handler handler = new Handler();

    /**
     * The discover fragment's mode is set before the adapter is attached, so the page is
     * configured before the pager can show it.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        sendExclusiveFragment = new SendExclusiveSeparatelyFragment_();
        fragments.add(sendExclusiveFragment);
        discoverPeopleFragment = new DiscoverPeopleFragment_();
        discoverPeopleFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY);
        fragments.add(discoverPeopleFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        sendExclusiveViewPager.setAdapter(adapter);
    }

    @AfterViews
    void initViews() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        searchRunnable = new MyRunnable();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, so it resets to page 0
                // instead of searching.
                String contentSearch = searchEditText.getText().toString().trim();
                // Cancelling first gives the debounce. For example, typing "ab" and then "abc"
                // within two seconds drops the pending "ab" run, and only "abc" is searched two
                // seconds after the last key.
                handler.removeCallbacks(searchRunnable);
                searchRunnable.setContentSearch(contentSearch);
                if (!contentSearch.equalsIgnoreCase("")){
                    // Search once typing has paused for two seconds
                    handler.postDelayed(searchRunnable, 2 * 1000);
                } else {
                    // By this point the pending search was already removed above, so a cleared box
                    // never jumps back to page 1 later.
                    if (sendExclusiveViewPager.getCurrentItem() != 0){
                        sendExclusiveViewPager.setCurrentItem(0, false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Done or Next search at once with the same call as the delayed path, skipping the
                // two-second wait.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT))
                {
                    String text = searchEditText.getText().toString();
                    hideKeyboard();
                    if (text == null){
                        return true;
                    }

                    String contentSearch = searchEditText.getText().toString().trim();
                    if (!contentSearch.equalsIgnoreCase("")){
                        if (sendExclusiveViewPager.getCurrentItem() != 1){
                            sendExclusiveViewPager.setCurrentItem(1, false);
                        }
                        discoverPeopleFragment.setmSearchInput(contentSearch);
                        discoverPeopleFragment.searchSuggestExclusiveScoopers(1, false);
                    } else {
                        if (sendExclusiveViewPager.getCurrentItem() != 0){
                            sendExclusiveViewPager.setCurrentItem(0, false);
                        }
                    }
                }
                // Returns true for every action id, so the editor event is always consumed, even
                // for actions other than Done and Next.
                return true;
            }
        });
        initViewPager();
        // With swiping off, only the setCurrentItem calls here can change the page.
        sendExclusiveViewPager.setEnableSwipe(false);
    }

    @Click(R.id.ivBack)
    void onBackClick(){
        hideKeyboard();
        finish();
    }

    @Override
    protected void onPause() {
        // Plays the reverse slide of the one set in initViews when the screen leaves the
        // foreground.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes any queued search so run() can't touch the pager or fragment after the activity
        // is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    // Switches to the people search page and runs the search for the stored text
    class MyRunnable implements Runnable {
        /**
         * Holds the text captured at the most recent change; run() searches for this value rather
         * than re-reading the box.
         */
        String contentSearch;
        @Override
        public void run() {
            // Switches to page 1 without smooth scrolling before handing the text to the discover
            // fragment.
            if (sendExclusiveViewPager.getCurrentItem() != 1){
                sendExclusiveViewPager.setCurrentItem(1, false);
            }
            discoverPeopleFragment.setmSearchInput(contentSearch);
            discoverPeopleFragment.searchSuggestExclusiveScoopers(1, false);
        }

        public void setContentSearch(String str){
            this.contentSearch = str;
        }
    }
}
