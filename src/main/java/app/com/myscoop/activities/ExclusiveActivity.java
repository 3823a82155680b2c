/*
 * Shows exclusive items in two swipeable tabs, inbox and sent, each a TimelineNormalFragment
 * inside a ViewPager with a MagicIndicator tab bar. Once the views are bound, setupViews injects
 * dependencies, builds the pager and starts loadExclusiveClicks. That method records the click
 * through the notification service on a background thread, then broadcasts
 * CLICKED_EXCLUSIVE_INTENT on the UI thread. Swiping pauses video in the tab being left and
 * resumes it in the tab being shown. currentFragment tracks the visible tab, and activity results
 * are forwarded to it.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.WalletActivity_;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.utils.TabUtils;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_exclusive)
public class ExclusiveActivity extends ScoopActivity {

    public static final String NEW_EXCLUSIVE_INTENT = "new_exclusive_intent";
    public static final String NEW_MESSAGE_INTENT = "new_message_intent";
    /**
     * Local broadcast action sent once the exclusive click has been recorded.
     */
    public static final String CLICKED_EXCLUSIVE_INTENT = "clicked_exclusive_intent";
    /*
    Global fields
     */
    @ViewById(R.id.vpExclusive)
    ViewPager viewPager;

    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Null until the first initViewPager call; afterwards index 0 is the inbox fragment and index
     * 1 the sent fragment, an order that onSwitchTabBarMode relies on.
     */
    private List<Fragment> fragments;
    /**
     * Intent extra; when true, the pager opens on page 1, the sent tab, instead of the inbox.
     */
    @Extra
    boolean showSentTab = false;
    /**
     * The tab currently shown; it starts as the inbox and receives forwarded activity results.
     */
    TimelineNormalFragment currentFragment = null;

    private void initViewPager() {
        // Builds the fragments and adapter only once, while the tab bar binding and the
        // showSentTab jump below run on every call.
        if (fragments == null) {
            fragments = new ArrayList<>();
            TimelineNormalFragment inboxFragment = new TimelineNormalFragment_();
            inboxFragment.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX);

            fragments.add(inboxFragment);
            TimelineNormalFragment sentFragment = new TimelineNormalFragment_();
            sentFragment.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);

            fragments.add(sentFragment);
            currentFragment = inboxFragment;
            // Create an adapter that knows which fragment should be shown on each page
            viewPager.setOffscreenPageLimit(2);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.timeline_tab_list));
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions map to the fragments list order: 0 is inbox and 1 is sent; any
                    // other position is ignored.
                    switch (position) {
                        case 0:
                            onSwitchTabBarMode(TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX);
                            break;
                        case 1:
                            onSwitchTabBarMode(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getExclusiveTabTitles(this), viewPager);
        TabUtils.bind(magicIndicator, viewPager);
        // The page listener is already attached, so moving to page 1 fires onPageSelected(1),
        // which pauses the inbox video and makes the sent fragment current.
        if (showSentTab) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * For example, switching to EXCLUSIVE_SENT pauses fragments[0], sets fragments[1] as current,
     * then resumes its video; the default case returns early, so no resume happens for other
     * types.
     */
    private void onSwitchTabBarMode(TIMELINE_NORMAL_TYPE timeline_normal_type) {
        switch (timeline_normal_type) {
            case EXCLUSIVE_INBOX:
                ((TimelineNormalFragment) fragments.get(1)).onPauseVideo();
                currentFragment = (TimelineNormalFragment) fragments.get(0);
                break;
            case EXCLUSIVE_SENT:
                ((TimelineNormalFragment) fragments.get(0)).onPauseVideo();
                currentFragment = (TimelineNormalFragment) fragments.get(1);
                break;
            default:
                return;
        }
        currentFragment.onResumeVideoWhenSwitchTab();
    }

    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come before loadExclusiveClicks, which dereferences the injected
        // notificationService4.
        mCoreApplication.getApplicationComponent().inject(this);
        initViewPager();
        loadExclusiveClicks();
    }

    @Background
    void loadExclusiveClicks() {
    // continueWith runs the continuation when the task finishes, whether it succeeded or failed,
    // so the broadcast is sent either way.
    notificationService4.clickExclusive().continueWith(new Continuation() {
        @Override
        public Object then(Task task) throws Exception {
            broadcastClickedExclusive();
            return null;
        }
    });
    }

    /**
     * The UiThread annotation hops back to the main thread before broadcasting, because the
     * continuation may run elsewhere.
     */
    @UiThread
    void broadcastClickedExclusive() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(CLICKED_EXCLUSIVE_INTENT));
    }
    /*
     * ================== ON CLICK METHODS =====================
    */
    @Click(R.id.imgBack)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.imgWallet)
    void onWalletClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relBussinessAccount));
        WalletActivity_.intent(this).start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results only to the visible tab; before initViewPager has run, currentFragment
        // is null and nothing is forwarded.
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions exist only from API 21, so the window feature and the non-overlay
        // shared-element setting are applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setSharedElementsUseOverlay(false);
        }
    }


    @Inject
    NotificationServiceInterface notificationService4;

    @Override
    protected void onPause() {
        // Plays the reverse of the slide animation used on entry in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
