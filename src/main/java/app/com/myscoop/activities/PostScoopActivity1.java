/*
 * Runs the last step of posting a captured scoop. It hosts a non-swipeable pager of posting
 * fragments: public, exclusive and mission when no mission id is given, otherwise only the mission
 * fragment. initialize builds the fragments and copies the intent extras into each one. It also
 * wires their listeners so that caption, location and learn-more edits made on the active tab are
 * mirrored into the other fragments. mPostType, set by onSwitchTabBarMode, is the shared state
 * that gates this mirroring and drives the post button's label and enabled state. Pressing post
 * first checks connectivity. requestServerTime then fetches the server clock in the background,
 * and handleServerTime checks the scoop time against it on the UI thread before the current
 * fragment's postClick runs.
 */
package app.com.myscoop.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.dialogs.PostingNoInternetDialog;
import app.com.myscoop.dialogs.PostingNoInternetDialog_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.PostCommonFragment;
import app.com.myscoop.fragments.PostExclusiveFragment;
import app.com.myscoop.fragments.PostExclusiveFragment_;
import app.com.myscoop.fragments.PostMissionFragment;
import app.com.myscoop.fragments.PostMissionFragment_;
import app.com.myscoop.fragments.PostPublicFragment;
import app.com.myscoop.fragments.PostPublicFragment_;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.setting.ServerTime;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.TabUtils;
import app.com.myscoop.utils.TextViewUtils;
import app.com.myscoop.utils.Util;

import bolts.Task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_post_scoop1)
public class PostScoopActivity1 extends BaseActivity {

    public static final String NEW_DRAFT_ID = "new_draft_id";
    public static final String DRAFT_ID = "draft_id";
    public static final String STORAGE_FAILED = "STORAGE_FAILED";
    public static final String UPLOAD_COMPLETE_INTENT = "upload_media_complete";
    public static final String UPLOAD_FAILED_INTENT = "upload_media_failed";
    public static final String INVALID_RECEIVER_NAMES_IN_MESSAGE = "invalid_receiver_names_in_message";
    private static final int NEW_POST = -1;
    /**
     * Injected at the start of initialize through the application component, so it is set before
     * any post click can reach requestServerTime.
     */
    @Inject
    NotificationInterface notificationInterface;
    @ViewById(R.id.linRoot)
    LinearLayout rootLayout;
    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @ViewById(R.id.flPost)
    FrameLayout postLayout;
    @ViewById(R.id.tvPost)
    TextView postText;
    @ViewById(R.id.vpPostScoop)
    NonSwipeableViewPager viewPager;
    @ViewById(R.id.linPostTabBar)
    LinearLayout postTabBar;
    @ViewById(R.id.linTabBar)
    LinearLayout tabBar;
    @ViewById(R.id.linReplies)
    LinearLayout repliesLayout;
    @Extra
    public boolean hasMusicItemFromEdit;
    @ViewById(R.id.choose_where_tv)
    TextView chooseWhereText;
    @Extra
    public boolean isAnonymousMode;
    @ViewById(R.id.tvUserName)
    TextView userNameText;
    /**
     * The reply-audience panel: hideReplyAudiencePanel slides it down by its own height and hides
     * it, and showReplyAudiencePanel slides it back to zero.
     */
    @ViewById(R.id.test_layout)
    LinearLayout testLayout;
    @ViewById(R.id.everyone_check_image)
    ImageView everyoneCheckImage;
    @ViewById(R.id.follow_only_check_image)
    ImageView followOnlyCheckImage;
    /**
     * Zero means a normal post with all three tabs; any other value builds only the mission
     * fragment and hides the tab bar.
     */
    @Extra
    public long mMissionId;
    @Extra
    boolean startExclusive;
    /**
     * Prefix of the files deleteNewDraft removes and id of the draft row it deletes;
     * handleServerTime also reads it as a millisecond time when draftId is -1.
     */
    @Extra
    long newDraftId;
    @Extra
    long scheduledTime;
    @Extra
    String groupSocial;
    @Extra
    String sourceRef;
    @Extra
    String sourceDraftKey;
    @Extra
    boolean isReply;
    @Extra
    public String photoPath;
    @Extra
    public String overlayPath;
    /**
     * Loaded from assets in initialize and handed to TextViewUtils, so they must be set before
     * onClearSelectedAllTabs first runs.
     */
    public Typeface mBoldTypeFace;
    public Typeface mRegularTypeFace;
    @Extra
    boolean repostExclusive;
    @Extra
    public int ratio;
    @ViewById(R.id.relDraft)
    RelativeLayout draftLayout;
    /**
     * 0 for everyone, 1 for followers only; set by the two check layouts and pushed into
     * publicFragment each time the panel hides.
     */
    private int typeOfReply = 0;

    @Extra
    boolean headPhonePlugged = false;
    @Extra
    TemplateMode templateMode = TemplateMode.CAMERA;
    /**
     * -1 means no existing draft was opened; handleServerTime then uses newDraftId, and
     * onBackClicked only restores landscape in this case.
     */
    @Extra
    long draftId = -1;
    /**
     * Order matches pager positions: public, exclusive, mission when mMissionId is zero, otherwise
     * only the mission fragment.
     */
    List<Fragment> fragments;
    PostPublicFragment publicFragment;
    PostExclusiveFragment exclusiveFragment;
    PostMissionFragment missionFragment;
    /**
     * Each relay listener forwards only when this equals its own tab. A change pushed into a
     * sibling fragment is therefore not forwarded back if that fragment reports it again.
     */
    private PostType mPostType;
    @Extra
    public boolean previousScreenIsLandscape = false;

    /**
     * A null or empty list does nothing. A name without the package name is treated as a bare file
     * name under DRAFT_PATH in the storage root; for example "a.jpg" becomes root + DRAFT_PATH +
     * "a.jpg". The root is the app's external files dir when CameraConstants.isInternal, else
     * shared external storage.
     */
    private void deleteMultipleShot(List<String> fNames) {
        if (fNames != null && fNames.size() > 0) {
            for (String pathName : fNames) {
                File mediaStorageDir;
                if (CameraConstants.isInternal) {
                    mediaStorageDir = getExternalFilesDir("");
                } else {
                    mediaStorageDir = Environment.getExternalStorageDirectory();
                }
                if (!pathName.contains(Constants.PACKAGE_NAME)) {
                    pathName = mediaStorageDir + Constants.DRAFT_PATH + pathName;
                }
                deletePhotoFile(pathName);
            }
        }
    }

    /**
     * Removes every file in the NEW_DRAFT_PATH folder whose name starts with the decimal digits of
     * newDraftId, then deletes the MyDraftItem row with that id. Any exception is printed and
     * swallowed, so the caller carries on.
     */
    final void deleteNewDraft() {
        try {
            File mediaStorageDir;
            if (CameraConstants.isInternal) {
                mediaStorageDir = getExternalFilesDir("");
            } else {
                mediaStorageDir = Environment.getExternalStorageDirectory();
            }
            String ouput = mediaStorageDir + Constants.NEW_DRAFT_PATH;

            File pathfile = new File(ouput);
            if (pathfile.exists() && pathfile.isDirectory()) {
                String[] filelist = pathfile.list();
                if (filelist != null) {
                    for (String filename : filelist) {
                        File tfile = new File(pathfile, filename);
                        if (tfile.getName().startsWith(String.valueOf(newDraftId))) {
                            tfile.delete();
                        }
                    }
                }
            }
            // OpenHelperManager counts helper users, so each getHelper is paired with
            // releaseHelper in the finally, even when getDao or deleteById throws.
            DatabaseHelper helper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            try {
                Dao<MyDraftItem, Long> dao = helper.getDao(MyDraftItem.class);
                dao.deleteById(newDraftId);
            } finally {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from onBackClicked for every template mode except multiple shot, whose photos live in
     * the cache service instead.
     */
    private void deleteOldFile() {
        deletePhotoFile(photoPath);
        deletePhotoFile(overlayPath);
    }

    /**
     * Deletes the photo and overlay when set, then the captured media. Video mode takes
     * precedence: every recorded segment path from the cache is deleted, and only outside video
     * mode are the multiple-shot photo names deleted.
     */
    final void deleteScoop() {
        if (photoPath != null) {
            deletePhotoFile(photoPath);
        }
        if (overlayPath != null) {
            deletePhotoFile(overlayPath);
        }
        if (cacheService.isVideoMode()) {
            List<VideoRecordInfo> lstVideoInfo = cacheService.getListPath();
            if (lstVideoInfo != null && lstVideoInfo.size() > 0) {
                for (VideoRecordInfo tempInfo : lstVideoInfo) {
                    deletePhotoFile(tempInfo.Path);
                }
            }
        } else if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            List<String> fNames = cacheService.getPhotosName();
            deleteMultipleShot(fNames);
        }
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees success; its only caller runs it 500 ms
     * after the scoop is deleted in the no-internet dialog.
     */
    final void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the " ($price)" suffix from the cached exclusive scoop: 0.0 when none is cached, the
     * offer price when is_changed, otherwise the original price. For example an offer price of
     * 12.5 gives " ($12.5)".
     */
    private String getPriceString() {
        return " ("
                + "$"
                + (cacheService.getmExclusiveScoop() == null ? 0.0f : (cacheService.getmExclusiveScoop().isIs_changed() ? cacheService.getmExclusiveScoop().getOfferPrice().floatValue() : cacheService.getmExclusiveScoop().getPrice()))
                + ")";
    }

    /**
     * Resets every TextView child of tabBar to the unselected style; non-text children are
     * skipped.
     */
    private void onClearSelectedAllTabs() {
        if (tabBar != null) {
            for (int i = 0; i < tabBar.getChildCount(); i++) {
                if (tabBar.getChildAt(i) instanceof TextView) {
                    TextView tabTextView = (TextView) tabBar.getChildAt(i);
                    TextViewUtils.onTimelineTabBarBackGround(tabTextView, this, false, mBoldTypeFace, mRegularTypeFace);
                }
            }
        }
    }

    /**
     * A disabled button shows at half alpha and its layout ignores input; re-enabling restores
     * full alpha.
     */
    private void onDisablePostButton(boolean isDisable) {
        if (isDisable) {
            this.postText.setAlpha(0.5f);
            this.postLayout.setEnabled(false);
        } else {
            this.postText.setAlpha(1);
            this.postLayout.setEnabled(true);
        }
    }

    /**
     * Delegates to whichever fragment sits at the current pager index, then clears the cached
     * mission and exclusive receiver once postClick returns.
     */
    private void onPostAction() {
        PostCommonFragment fragment = (PostCommonFragment) fragments.get(viewPager.getCurrentItem());
        fragment.postClick();
        cacheService.setmMissionToSendExclusive(null);
        cacheService.setmReceivedExclusiveUser(null);
    }

    /**
     * mPostType is recorded even when viewPager is null; the early return only skips the label
     * update. When repostExclusive is set, the price comes from the tab's own fragment if its
     * price is enabled, else from getPriceString. For example an exclusive repost whose fragment
     * price is 5 reads the send text followed by " ($5)". Outside a repost the public tab reads
     * post_now and the other two read send alone.
     */
    private void onSwitchTabBarMode(PostType postType) {
        this.mPostType = postType;
        if (viewPager == null) {
            return;
        }
        onClearSelectedAllTabs();
        switch (postType) {
            case PUBLIC:
                postText.setText(repostExclusive ? getResources().getText(R.string.post) + (publicFragment.isEnablePrice() ? " (" + "$" + publicFragment.getPrice() + ")" : getPriceString())
                        : getResources().getText(R.string.post_now));
                break;
            case MISSION:
                postText.setText(getResources().getText(R.string.send) + (repostExclusive ? (missionFragment.isEnablePrice() ? " (" + "$" + missionFragment.getPrice() + ")" : getPriceString()) : ""));
                break;
            case EXCLUSIVE:
                postText.setText(getResources().getText(R.string.send) + (repostExclusive ? (exclusiveFragment.isEnablePrice() ? " (" + "$" + exclusiveFragment.getPrice() + ")" : getPriceString()) : ""));
                break;
        }
    }

    /**
     * The order matters: dependencies are injected and fonts loaded before the fragments are
     * built, and onSwitchTabBarMode runs only after the adapter and tabs exist.
     */
    @AfterViews
    void initialize() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        setupHideKeyboardWhenTouchOutside(rootLayout);
        this.mBoldTypeFace = Typeface.createFromAsset(this.getAssets(),
                "fonts/OpenSans-Bold.ttf");
        this.mRegularTypeFace = Typeface.createFromAsset(this.getAssets(),
                "fonts/OpenSans-Regular.ttf");
        fragments = new ArrayList<>();
        // Public is added before exclusive and mission so the pager positions match the cases in
        // onPageSelected.
        if (mMissionId == 0) {
            //public fragment
            publicFragment = new PostPublicFragment_();
            fragments.add(publicFragment);
            // Caption, learn-more and location edits are relayed only while the public tab is
            // active, whereas event-interest and price on/off changes always reach the exclusive
            // fragment.
            publicFragment.setOnScoopInfoChangeListener(new OnScoopInfoChangeListener() {
                @Override
                public void onCaptionChangeListener(String caption) {
                    if (mPostType == PostType.PUBLIC) {
                        if (exclusiveFragment != null) {
                            exclusiveFragment.onCaptionChangeListener(caption);
                        }
                        if (missionFragment != null) {
                            missionFragment.onCaptionChangeListener(caption);
                        }
                    }
                }

                @Override
                public void onEventInterestChange(long eventId, String eventName, long interestId, String interestName) {
                    if (exclusiveFragment != null) {
                        exclusiveFragment.onEventInterestChange(eventId, eventName, interestId, interestName);
                    }
                }

                @Override
                public void onLearnMoreChangeListener() {
                    if (mPostType == PostType.PUBLIC) {
                        if (exclusiveFragment != null) {
                            exclusiveFragment.onLearnMoreChangeListener();
                        }
                        if (missionFragment != null) {
                            missionFragment.onLearnMoreChangeListener();
                        }
                    }
                }

                @Override
                public void onLocationChangeListener(String locationName, float longitude, float latitude) {
                    if (mPostType == PostType.PUBLIC) {
                        if (exclusiveFragment != null) {
                            exclusiveFragment.onLocationChangeListener(locationName, longitude, latitude);
                        }
                        if (missionFragment != null) {
                            missionFragment.onLocationChangeListener(locationName, longitude, latitude);
                        }
                    }
                }

                @Override
                public void onPriceOffOnChange(boolean isOn) {
                    if (exclusiveFragment != null) {
                        exclusiveFragment.onPriceOffOnChange(isOn);
                    }
                }
            });
            //exclusive fragment
            exclusiveFragment = new PostExclusiveFragment_();
            // Only the active tab may toggle the post button, so a background exclusive fragment
            // cannot disable it while another tab is shown.
            exclusiveFragment.setOnPostDisableListener(isDisable -> {
                if (mPostType == PostType.EXCLUSIVE) {
                    onDisablePostButton(isDisable);
                }
            });
            // Mirrors caption, learn-more and location to the public and mission fragments when
            // exclusive is active, and always relays the price toggle to the public fragment;
            // event-interest changes are ignored.
            exclusiveFragment.setOnScoopInfoChangeListener(new OnScoopInfoChangeListener() {
                @Override
                public void onCaptionChangeListener(String caption) {
                    if (mPostType == PostType.EXCLUSIVE) {
                        if (publicFragment != null) {
                            publicFragment.onCaptionChangeListener(caption);
                        }
                        if (missionFragment != null) {
                            missionFragment.onCaptionChangeListener(caption);
                        }
                    }
                }

                @Override
                public void onEventInterestChange(long eventId, String eventName, long interestId, String interestName) {
                }

                @Override
                public void onLearnMoreChangeListener() {
                    if (mPostType == PostType.EXCLUSIVE) {
                        if (publicFragment != null) {
                            publicFragment.onLearnMoreChangeListener();
                        }
                        if (missionFragment != null) {
                            missionFragment.onLearnMoreChangeListener();
                        }
                    }
                }

                @Override
                public void onLocationChangeListener(String locationName, float longitude, float latitude) {
                    if (mPostType == PostType.EXCLUSIVE) {
                        if (publicFragment != null) {
                            publicFragment.onLocationChangeListener(locationName, longitude, latitude);
                        }
                        if (missionFragment != null) {
                            missionFragment.onLocationChangeListener(locationName, longitude, latitude);
                        }
                    }
                }

                @Override
                public void onPriceOffOnChange(boolean isOn) {
                    if (publicFragment != null) {
                        publicFragment.onPriceOffOnChange(isOn);
                    }
                }
            });
            fragments.add(exclusiveFragment);
            // Deferred with post so that it runs after layout. hideReplyAudiencePanel slides by
            // getHeight, which would still be zero before measurement and would leave the panel in
            // place.
            testLayout.post(new Runnable() {
                @Override
                public void run() {
                    hideReplyAudiencePanel();
                }
            });
        }
        //mission fragment
        missionFragment = new PostMissionFragment_();
        // Relays caption, learn-more and location to the public and exclusive fragments while the
        // mission tab is active; event and price changes are not relayed.
        missionFragment.setOnScoopInfoChangeListener(new OnScoopInfoChangeListener() {
            @Override
            public void onCaptionChangeListener(String caption) {
                if (mPostType == PostType.MISSION) {
                    if (publicFragment != null) {
                        publicFragment.onCaptionChangeListener(caption);
                    }
                    if (exclusiveFragment != null) {
                        exclusiveFragment.onCaptionChangeListener(caption);
                    }
                }
            }

            @Override
            public void onEventInterestChange(long eventId, String eventName, long interestId, String interestName) {
            }

            @Override
            public void onLearnMoreChangeListener() {
                if (mPostType == PostType.MISSION) {
                    if (publicFragment != null) {
                        publicFragment.onLearnMoreChangeListener();
                    }
                    if (exclusiveFragment != null) {
                        exclusiveFragment.onLearnMoreChangeListener();
                    }
                }
            }

            @Override
            public void onLocationChangeListener(String locationName, float longitude, float latitude) {
                if (mPostType == PostType.MISSION) {
                    if (publicFragment != null) {
                        publicFragment.onLocationChangeListener(locationName, longitude, latitude);
                    }
                    if (exclusiveFragment != null) {
                        exclusiveFragment.onLocationChangeListener(locationName, longitude, latitude);
                    }
                }
            }

            @Override
            public void onPriceOffOnChange(boolean isOn) {
            }
        });
        // As with the exclusive fragment, the request is honored only while the mission tab is
        // shown.
        missionFragment.setOnPostDisableListener(isDisable -> {
            if (mPostType == PostType.MISSION) {
                onDisablePostButton(isDisable);
            }
        });
        fragments.add(missionFragment);
        // Each fragment receives the same intent extras before the list is handed to the adapter.
        for (int i = 0; i < fragments.size(); i++) {
            PostCommonFragment fragment = (PostCommonFragment) fragments.get(i);
            fragment.setDraftId(draftId);
            fragment.setNewDraftId(newDraftId);
            fragment.setRatio(ratio);
            fragment.setTemplateMode(templateMode);
            fragment.setReply(isReply);
            fragment.setmGroupSocial(groupSocial);
            fragment.setScoopOrientation(scoopOrientation);
            fragment.setRepostExclusive(repostExclusive);
            fragment.setMissionId(mMissionId);
            fragment.setHeadPhonePlugged(headPhonePlugged);
            fragment.setHasMusicItemFromEdit(hasMusicItemFromEdit);
        }
        // Keeping every page alive means the relayed listener calls and onActivityResult reach
        // fragments that are not on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                PostType tempType = PostType.PUBLIC;
                switch (position) {
                    case 0:
                        tempType = PostType.PUBLIC;
                        onDisablePostButton(false);
                        break;
                    case 1:
                        tempType = PostType.EXCLUSIVE;
                        if (exclusiveFragment.isHaveScooper()) {
                            onDisablePostButton(false);
                        } else {
                            onDisablePostButton(true);
                        }
                        break;
                    case 2:
                        tempType = PostType.MISSION;
                        if (missionFragment.isHaveScooper()) {
                            onDisablePostButton(false);
                        } else {
                            onDisablePostButton(true);
                        }
                        break;
                    default:
                        break;
                }
                onSwitchTabBarMode(tempType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With a mission id the tab strip is hidden; otherwise the tab titles are built and the
        // indicator is bound to the pager.
        if (mMissionId != 0) {
            postTabBar.setVisibility(View.GONE);
        } else {
            TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getPostTabTitles(this), viewPager);
            TabUtils.bind(magicIndicator, viewPager);
        }
        // Reply mode forces the public type, locks swiping, hides the tabs and shows "@username"
        // from the cached replied post.
        if (isReply) {
            onSwitchTabBarMode(PostType.PUBLIC);
            viewPager.setEnableSwipe(false);
            postTabBar.setVisibility(View.GONE);
            repliesLayout.setVisibility(View.VISIBLE);
            chooseWhereText.setVisibility(View.GONE);
            if (cacheService.getmRepliedPost() != null && cacheService.getmRepliedPost().getUser() != null) {
                try {
                    userNameText.setText("@" + cacheService.getmRepliedPost().getUser().getUsername());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            chooseWhereText.setVisibility(View.VISIBLE);
            repliesLayout.setVisibility(View.GONE);
            PostType postTab;
            // The starting page is 2 for a mission, 1 when startExclusive is set, else 0.
            if (mMissionId != 0) {
                viewPager.setCurrentItem(2);
                postTab = PostType.MISSION;
            } else {
                if (startExclusive) {
                    viewPager.setCurrentItem(1);
                    postTab = PostType.EXCLUSIVE;
                } else {
                    viewPager.setCurrentItem(0);
                    postTab = PostType.PUBLIC;
                }
            }
            onSwitchTabBarMode(postTab);
        }
        // Runs after onSwitchTabBarMode, so for a repost with a cached exclusive scoop it
        // overwrites the label with the uppercased post text plus getPriceString; the draft button
        // is hidden for reposts.
        if (draftLayout != null) {
            if (repostExclusive) {
                draftLayout.setVisibility(View.GONE);
                if (cacheService.getmExclusiveScoop() != null) {
                    postText.setText(getResources().getString(R.string.post).toUpperCase() + getPriceString());
                }
            } else {
                draftLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @UiThread
    void handleServerTime(Task<ServerTime> task) {
        hideProgressDialog();
        // On a failed request no post happens: a toast is shown and a Crashlytics log line is
        // written.
        if (task.isFaulted()) {
            Toast.makeText(this, "Server 502!", Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log("Server get time when posting failed!");
        } else {
            // Uses the existing draft's id when there is one, else newDraftId; zero or negative
            // falls back to the current time.
            long currentTime = draftId == -1 ? newDraftId : draftId;
            if (currentTime <= 0) {
                currentTime = System.currentTimeMillis();
            }
            try {
                // The quoted 'Z' is matched literally, so the GMT text is parsed as device-local
                // time. Subtracting the zone and DST offset below shifts the scoop time the same
                // way, putting both values on one scale. For example, at UTC+7 the offset is
                // 25,200 s and 25,200,000 ms is subtracted.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                Date date = dateFormat.parse(task.getResult().getCurrentGmtTime());
                Date scoopDate = new Date();
                scoopDate.setTime(currentTime);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(scoopDate);
                long timeZoneOffsetInSeconds = (mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET)) / 1000;
                currentTime = currentTime - (timeZoneOffsetInSeconds * 1000);
                // the scoop time must lie within the window the server allows around its current time
                if (currentTime <= date.getTime() + (task.getResult().getFutureMinutes() * 60 * 1000) &&
                        currentTime >= date.getTime() - (task.getResult().getPassMinutes() * 60 * 1000)) {
                    // Example: with getPassMinutes 60 and getFutureMinutes 5, a scoop stamped 30
                    // minutes before server time posts, while one stamped 10 minutes after shows
                    // the invalid-time dialog.
                    onPostAction();
                } else {
                    SimpleInformDialog dialog = new SimpleInformDialog_();
                    dialog.setmInformError(null, getString(R.string.invalid_time), "", true);
                    dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Click(R.id.imgActButtonBack)
    void onBackClicked() {
        if (previousScreenIsLandscape) {
            if (scoopOrientation == Orientation.LANDSCAPE && draftId == -1)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (templateMode != TemplateMode.MULTIPLE_SHOT) {
            deleteOldFile();
        }
        finish();
    }

    @Click(R.id.relDraft)
    void onSaveDraftClicked() {
        PostCommonFragment fragment = (PostCommonFragment) fragments.get(viewPager.getCurrentItem());
        fragment.saveDraftClick();
    }

    @Click(R.id.relPostCommon)
    void onPostClicked() {
        //check internet
        if (!Util.isNetworkAvailable(this)) {
            PostingNoInternetDialog dialog = new PostingNoInternetDialog_();
            dialog.setmOnPostingNoInternetInterface(new PostingNoInternetDialog.OnPostingNoInternetInterface() {
                @Override
                public void onDeleteScoop() {
                    deleteDraft(draftId);
                    deleteNewDraft();
                    deleteScoop();
                    // The Handler is created on the main thread, so finishActivity runs there 500
                    // ms later.
                    new Handler().postDelayed(PostScoopActivity1.this::finishActivity, 500);
                }

                @Override
                public void onSaveInDraft() {

                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            showProgressDialog(false);
            requestServerTime();
        }

    }

    @Click({R.id.iv_close, R.id.test_layout, R.id.choose_where_fl})
    void hideReplyAudiencePanel() {
        if (publicFragment != null && testLayout != null) {
            publicFragment.setTvWhoReply(typeOfReply);
            testLayout.animate().translationY(testLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (testLayout != null) {
                        testLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Click(R.id.everyone_check_layout)
    void onEveryoneClicked() {
        typeOfReply = 0;
        everyoneCheckImage.setVisibility(View.VISIBLE);
        followOnlyCheckImage.setVisibility(View.INVISIBLE);
    }

    public String getOverlayPath() {
        return overlayPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Click(R.id.follow_only_check_layout)
    void onFollowOnlyClicked() {
        typeOfReply = 1;
        everyoneCheckImage.setVisibility(View.INVISIBLE);
        followOnlyCheckImage.setVisibility(View.VISIBLE);
    }

    @Background
    void requestServerTime() {
        notificationInterface.getServerTime().continueWith(task -> {
            handleServerTime(task);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                PostCommonFragment fragment = (PostCommonFragment) fragments.get(i);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 105) {
            if (resultCode == 111 && data.getExtras() != null) {
                SimpleInformDialog dialog = new SimpleInformDialog_();
                dialog.setmInformError(getString(R.string.thank_you), data.getExtras().getString("message"), "", true);
                dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Uses the same "@" prefix as the reply header built in initialize.
     */
    public void setParentName(String userName) {
        userNameText.setText("@" + userName);
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Changes the label only for reposts: the given price is shown when isChanged, otherwise the
     * cached price from getPriceString. For example price 7.5 with isChanged gives " ($7.5)" after
     * the post or send text.
     */
    public void setTvPost(float price, boolean isChanged) {
        if (repostExclusive) {
            switch (mPostType) {
                case PUBLIC:
                    postText.setText(getResources().getString(R.string.post) + (isChanged ? (" ($" + price + ")") : getPriceString()));
                    break;
                case MISSION:
                case EXCLUSIVE:
                    postText.setText(getResources().getString(R.string.send) + (isChanged ? (" ($" + price + ")") : getPriceString()));
                    break;
            }
        }
    }

    /**
     * Reverses hideReplyAudiencePanel: the panel is made visible first, then slid back to zero
     * translation.
     */
    public void showReplyAudiencePanel() {
        testLayout.setVisibility(View.VISIBLE);
        testLayout.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Lets a fragment ask for the post button to be greyed out; the activity applies it only when
     * that fragment's tab is active.
     */
    public interface OnPostDisableListener {
        void onPostDisableListener(boolean isDisable);
    }


    /**
     * Fragments report scoop edits through this, and the activity relays them to the sibling
     * fragments according to mPostType.
     */
    public interface OnScoopInfoChangeListener {
        void onCaptionChangeListener(String caption);

        void onEventInterestChange(long eventId, String eventName, long interestId, String interestName);

        void onLearnMoreChangeListener();

        void onLocationChangeListener(String locationName, float longitude, float latitude);

        void onPriceOffOnChange(boolean isOn);
    }
}
