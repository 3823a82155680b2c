/*
 * Shows a detail screen for one interest, which is a category, a hashtag or an event chosen by the
 * detailType extra, with a header, a timeline pager, a favorite toggle and a camera entry point.
 * After the views are bound, initializeScreen injects the services, fills the header, builds the
 * pager and registers an upload broadcast receiver, which onDestroy unregisters. Category details
 * and the hashtag favorite state load on background threads and are handed to @UiThread methods
 * that update the header. A favorite tap asks for confirmation, flips the cached flag and icon at
 * once, then calls the server. The draft badge is recounted from the local ORMLite tables on
 * resume and on each upload broadcast.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.FavoriteConfirmDialog;
import app.com.myscoop.dialogs.FavoriteConfirmDialog_;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.INTEREST_TAB_MODE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Topic;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import com.google.android.material.appbar.AppBarLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.interest_detail_activity)
public class InterestDetailActivity extends ScoopActivity {

    /**
     * Action of the local broadcast sent after a category's favorite flag is flipped; the intent
     * carries a Bundle under "data" holding the Category under "category".
     */
    public static final String FAVORITE_INTENT = "favorite_intent";

    /**
     * Group tag handed to the camera screens; kept in a field so that onActivityResult can reuse
     * the value computed by the last openCamera call.
     */
    String scoopHashTag = null;

    @ViewById(R.id.relTop)
    RelativeLayout topLayout;

    @ViewById(R.id.relTopInfo)
    RelativeLayout topInfoLayout;

    @ViewById(R.id.iconInterest)
    ImageView interestIcon;

    @ViewById(R.id.tvHashtagName)
    TextView hashtagNameText;

    @ViewById(R.id.llTopInterest)
    LinearLayout topInterestLayout;

    @ViewById(R.id.llTopHastag)
    LinearLayout topHashtagLayout;

    @Extra
    String hashTag;

    @Inject
    CategoryServiceInterface categoryService;

    @Inject
    NewCategoryControllerInterface newCategoryController;

    @Inject
    NewHashtagControllerInterface hashtagController;

    @Inject
    UserControllerInterface userController;

    @Inject
    AuthenticationServiceInterface authenticationService;

    @ViewById(R.id.appbar)
    AppBarLayout appBarLayout;

    @Extra
    INTEREST_DETAIL_TYPE detailType;

    @Extra
    String categoryId;

    @Extra
    String eventId;

    @Extra
    String eventName;

    @Extra
    String interestName;

    @ViewById(R.id.ivFavorite)
    ImageView favoriteIcon;

    @ViewById(R.id.ivListGrid)
    ImageView listGridIcon;

    private INTEREST_TAB_MODE interest_tab_mode;

    @ViewById(R.id.tvInterestName)
    TextView interestNameText;

    @ViewById(R.id.vpInterestDetailList)
    ViewPager detailViewPager;

    @ViewById(R.id.tvInterestAnyConcern)
    TextView anyConcernText;

    @ViewById(R.id.linInterestAnyConcern)
    LinearLayout anyConcernLayout;

    /**
     * Page last selected through onSwitchTabBarMode; onActivityResult forwards results to it, so
     * until a page is selected those results are dropped.
     */
    private TimelineNormalFragment mTimelineNormalFragment;

    /**
     * Both DAOs are fetched lazily on the first updateDraftStatus call and then reused.
     */
    private Dao<MyDraftItem, Long> myDraftDao;
    private Dao<MediaInfo, Long> mMediaInfoDao;

    @ViewById(R.id.camera_draft_layout)
    FrameLayout cameraDraftLayout;

    @ViewById(R.id.camera_draft_tv)
    TextView cameraDraftText;

    List<Fragment> fragments;
    private Category category;

    @ViewById(R.id.relFavorite)
    RelativeLayout favoriteLayout;

    private Topic topic;
    private Event event;

    /**
     * Fires on each local "upload_media_complete" broadcast and recounts drafts only when
     * "ServerDoneProcess" is false, which is also the result when the extra is missing.
     */
    private BroadcastReceiver mUploadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final boolean isServerDoneProcess = intent.getBooleanExtra("ServerDoneProcess", false);
            if (!isServerDoneProcess){
                updateDraftStatus();
            }
        }
    };

    /**
     * Used only for the hashtag header, which swaps the colored interest header for a white one.
     */
    private void changeStatusBarColorAndBackgroundToWhite(){
        setStatusBarColor("#ffffff");
        topLayout.setBackgroundColor(Color.WHITE);
        topInfoLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * The layout null check lets this be called safely before the views are bound; only
     * onShowCategoryDetail turns the button back on after initializeScreen hides it.
     */
    private void enableFavoriteButton(boolean enable){
        if (favoriteLayout != null){
            favoriteLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    private Category getCategoryInCache(){
        Category cate = null;
        if (cacheService.getmCategories() != null){
            for (int i = 0; i < cacheService.getmCategories().size(); i++){
                if (Integer.valueOf(categoryId.trim()) == cacheService.getmCategories().get(i).getId()){
                    cate = cacheService.getmCategories().get(i);
                    break;
                }
            }
        }
        return cate;
    }

    /**
     * Runs after updateInterestEvent has flipped the local flag; each follow call hides this
     * progress dialog in its continuation, whether or not the request failed.
     */
    private void goInterest() {
        showProgressDialog(false);
        switch (detailType) {
            case CATEGORY:
                followCategory();
                break;
            case HASHTAG:
                followHashtag();
                break;
            case EVENT:
                // EVENT has no break, but it only falls into default, which does nothing more.
                followEvent();
            default:
                break;
        }
    }

    /**
     * EVENT has no case here, so an event screen keeps whatever header the layout shows by
     * default.
     */
    private void initInterestInfo() {
        switch (detailType) {
            case CATEGORY: {
                if (categoryId != null) {
                    // Throws NumberFormatException if the trimmed id is not an integer, e.g. " 12
                    // " parses to 12 but "abc" fails.
                    loadCategoryDetail(Integer.valueOf(categoryId.trim()));
                }
                // A non-null interestName extra wins over the fetched category name;
                // onShowCategoryDetail only fills the name when this extra is null or empty.
                if (interestName != null) {
                    interestNameText.setText(interestName);
                }
                break;
            }
            case HASHTAG: {
                // Expects hashTag to be non-null for HASHTAG screens; replace strips every '#',
                // not only the leading one, so "#a#b" becomes "ab".
                if (hashTag.startsWith("#")) {
                    hashTag = hashTag.replace("#", "");
                }
                hashtagNameText.setText(hashTag);
                topInterestLayout.setVisibility(View.GONE);
                topHashtagLayout.setVisibility(View.VISIBLE);
                changeStatusBarColorAndBackgroundToWhite();
                // Runs in the background and later calls showTopicFavorite, which sets topic;
                // toggleFavorite ignores taps until then.
                checkHashtagFavorite(hashTag);
                break;
            }
        }
    }

    /**
     * Builds exactly one recent timeline page in grid mode for the current detail type, so its
     * grid state matches the unselected list/grid icon.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();

        TimelineNormalFragment timelineNormalFragment = null;
        switch (detailType) {
            case CATEGORY: {
                timelineNormalFragment = new TimelineNormalFragment_();
                timelineNormalFragment
                        .setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.CATEGORY_RECENT);
                timelineNormalFragment.setmCategoryId(categoryId);
                timelineNormalFragment.setGrid(true);
                fragments.add(timelineNormalFragment);
                break;
            }
            case HASHTAG: {
                timelineNormalFragment = new TimelineNormalFragment_();
                timelineNormalFragment
                        .setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.HASHTAG_RECENT);
                timelineNormalFragment.setmHashTag(hashTag);
                timelineNormalFragment.setGrid(true);
                fragments.add(timelineNormalFragment);
                break;
            }
            case EVENT: {
                timelineNormalFragment = new TimelineNormalFragment_();
                timelineNormalFragment
                        .setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.EVENT_RECENT);
                timelineNormalFragment.setmEventId(eventId);
                timelineNormalFragment.setGrid(true);
                fragments.add(timelineNormalFragment);
            }
            default:
                break;
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        detailViewPager.setAdapter(pagerAdapter);

        detailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index 0 maps to TRENDING and index 1 to RECENT; other indexes change
                // nothing.
                switch (position){
                    case 0:
                        onSwitchTabBarMode(INTEREST_TAB_MODE.TRENDING);
                        break;
                    case 1:
                        onSwitchTabBarMode(INTEREST_TAB_MODE.RECENT);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pauses video on the page being left, resumes it on the page shown, and records that page as
     * the target for activity results.
     */
    private void onSwitchTabBarMode(INTEREST_TAB_MODE mode) {
        interest_tab_mode = mode;
        switch (mode) {
            case TRENDING:
                detailViewPager.setCurrentItem(0);
                ((TimelineNormalFragment) fragments.get(1)).onPauseVideo();
                mTimelineNormalFragment = (TimelineNormalFragment) fragments.get(0);
                mTimelineNormalFragment.onResumeVideoWhenSwitchTab();
                break;
            case RECENT:
                detailViewPager.setCurrentItem(1);
                ((TimelineNormalFragment) fragments.get(0)).onPauseVideo();
                mTimelineNormalFragment = (TimelineNormalFragment) fragments.get(1);
                mTimelineNormalFragment.onResumeVideoWhenSwitchTab();
                break;
            default:
                break;
        }
    }

    private void registerUploadReceiver() {
        LocalBroadcastManager.getInstance(InterestDetailActivity.this).registerReceiver(
                mUploadCompleteReceiver, new IntentFilter("upload_media_complete"));
    }

    private void unregisterUploadReceiver() {
        LocalBroadcastManager.getInstance(InterestDetailActivity.this).unregisterReceiver(mUploadCompleteReceiver);
    }

    /**
     * Badge count is the number of MediaInfo rows plus MyDraftItem rows whose userId equals the
     * current user, e.g. 2 media rows and 1 draft give "3"; a zero total hides the badge.
     */
    private void updateDraftStatus() {
        try {
            if (mMediaInfoDao == null || myDraftDao == null) {
                mMediaInfoDao = OpenHelperManager.getHelper(InterestDetailActivity.this, DatabaseHelper.class).getDao(MediaInfo.class);
                myDraftDao = OpenHelperManager.getHelper(InterestDetailActivity.this, DatabaseHelper.class).getDao(MyDraftItem.class);
            }
            QueryBuilder<MediaInfo, Long> mediaInfoQueryBuilder = mMediaInfoDao.queryBuilder();
            mediaInfoQueryBuilder.where().eq("userId", authenticationService.getCurrentUser().getId());
            // setCountOf turns the prepared query into a SELECT COUNT, so countOf returns a number
            // without loading any rows.
            mediaInfoQueryBuilder.setCountOf(true);
            PreparedQuery<MediaInfo> preparedMediaQuery = mediaInfoQueryBuilder.prepare();

            QueryBuilder<MyDraftItem, Long> myScoopDraftItemQueryBuilder = myDraftDao.queryBuilder();
            myScoopDraftItemQueryBuilder.where().eq("userId", authenticationService.getCurrentUser().getId());
            myScoopDraftItemQueryBuilder.setCountOf(true);
            PreparedQuery<MyDraftItem> preparedMyScoopDraftQuery = myScoopDraftItemQueryBuilder.prepare();

            long draft_count = mMediaInfoDao.countOf(preparedMediaQuery) + myDraftDao.countOf(preparedMyScoopDraftQuery);

            if (draft_count > 0) {
                cameraDraftLayout.setVisibility(View.VISIBLE);
                cameraDraftText.setText(String.valueOf(draft_count));
            } else {
                cameraDraftLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the favorite flag of whichever model the detail type uses and mirrors it on the icon
     * before the server call; only the category change is broadcast, so other screens can refresh.
     */
    private void updateInterestEvent() {
        switch (detailType) {
            case CATEGORY: {
                if (category != null) {
                    category.setFavorite(!category.isFavorite());
                    favoriteIcon.setSelected(category.isFavorite());
                    Intent intent = new Intent(FAVORITE_INTENT);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category", category);
                    intent.putExtra("data", bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
            }

            case HASHTAG: {
                if (topic != null) {
                    topic.setFavorite(!topic.isFavorite());
                    favoriteIcon.setSelected(topic.isFavorite());
                }
                break;
            }
            case EVENT: {
                if (event != null) {
                    event.setFavorite(!event.isFavorite());
                    favoriteIcon.setSelected(event.isFavorite());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Injection must run before initInterestInfo, because that starts background calls using the
     * injected controllers; the receiver is registered last and paired with onDestroy.
     */
    @AfterViews
    void initializeScreen() {
        // Entry slide animation; onPause plays the mirrored animation on the way out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);

        enableFavoriteButton(false);
        initInterestInfo();
        initViewPager();

        if (detailType == INTEREST_DETAIL_TYPE.HASHTAG && anyConcernLayout != null) {
            anyConcernLayout.setVisibility(View.GONE);
        }

        registerUploadReceiver();
    }

    /**
     * On success, category is assigned on the continuation's thread, and onShowCategoryDetail then
     * posts the UI update to the main thread; a faulted task leaves category null, so the favorite
     * toggle stays inert.
     */
    @Background
    void loadCategoryDetail(int catId) {
        newCategoryController.getCategoryDetail(catId).continueWith(task -> {
            if (task != null && !task.isFaulted()) {
                category = task.getResult();
                onShowCategoryDetail(category);
            }
            return null;
        });
    }

    /**
     * Stores the topic so that toggleFavorite and updateInterestEvent can read and flip its flag;
     * a null topic is ignored.
     */
    @UiThread
    void showTopicFavorite(Topic topic) {
        if (topic != null) {
            this.topic = topic;
            favoriteIcon.setSelected(topic.isFavorite());
        }
    }

    /**
     * Builds a new Topic that carries only the server's yes/no favorite answer, since nothing else
     * about the hashtag is needed here.
     */
    @Background
    void checkHashtagFavorite(String hashtag) {
        hashtagController.isFavorited(hashtag).continueWith(task -> {
            if (task != null && !task.isFaulted()) {
                IsResult result = task.getResult();
                Topic favorite = new Topic();
                favorite.setFavorite(result.isYes());
                showTopicFavorite(favorite);
            }
            return null;
        });
    }

    /**
     * Missing ids are sent as -1, e.g. eventId null gives -1 and categoryId " 7" gives 7; the
     * event name comes from the loaded event's hashtag, else from the eventName extra.
     */
    @Click(R.id.relTrendTopScoopers)
    void openTopScoopers(){
        TopScoopersActivity_.IntentBuilder_ builder = TopScoopersActivity_.intent(this)
                .mHashTag(hashTag)
                .mEventId(eventId == null ? -1 :
                        Long.valueOf(eventId.trim())
                ).mEventName(event != null ? event.getHashTag() : eventName)
                .mCategoryId(categoryId != null ? Long.valueOf(categoryId.trim()) : -1)
                ;
        builder.start();
    }

    /**
     * The tag passed to the camera is chosen in order: the event's hashtag, then the category's
     * name as is, then the hashTag extra with a "#" added if absent, e.g. "food" becomes "#food".
     * With none of these set, the method does nothing.
     */
    @Click(R.id.btnCameraPopcornIntent)
    void openCamera() {
        // Clears the cached parent comment id, so that the capture is not linked to an earlier
        // comment.
        cacheService.setParentCommentId(0L);

        if (event != null) {
            scoopHashTag = event.getHashTag();
        } else if (category != null) {
            scoopHashTag = category.getName();
        } else if (hashTag != null && !hashTag.equalsIgnoreCase("")) {
            scoopHashTag = hashTag;
            if (!scoopHashTag.startsWith("#")) {
                scoopHashTag = "#" + scoopHashTag;
            }
        }

        if (scoopHashTag != null) {
            // status 2: the account is suspended
            if (authenticationService.getCurrentUser().getProfile().getStatus() == 2) {
                DialogWithoutTitle informDialog = new DialogWithoutTitle_();
                informDialog.setMessage(getString(R.string.feature_not_allow_cause_suspend), getString(R.string.got_it));
                informDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            } else {
                // Returns true when a scoop is still processing; in that case the helper shows its
                // own popup and the camera is not opened.
                boolean isProcessing = Util.isProcessingScoopAndShowPopUp(this, cacheService);
                if (!isProcessing) {
                    // When permission is granted later, the callback runs openCamera again from
                    // the start, which recomputes the tag and repeats the status checks.
                    boolean permission = requestCameraPermissions(new RequestPermissionInterface() {
                        @Override
                        public void onPermissionAccepted() {
                            openCamera();
                        }

                        @Override
                        public void onPermissionNotAccepted() {

                        }
                    });

                    if (permission) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        // The "use_default_camera" preference picks the camera screen, defaulting
                        // to Constants.USE_DEF_CAM when unset.
                        if (prefs.getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                            DefaultCameraActivity2_.intent(this)
                                    .mGroupSocial(scoopHashTag)
                                    .start();
                        } else {
                            CameraBlankActivity_.intent(this)
                                    .mGroupSocial(scoopHashTag)
                                    .start();
                        }
                    }
                }
            }
        }

    }

    @Click(R.id.ivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Reads the current flag only to label the confirmation dialog; the flip itself happens in
     * updateInterestEvent on OK. A tap before the model has loaded does nothing.
     */
    @Click(R.id.relFavorite)
    void toggleFavorite() {
        boolean mIsFavorite = false;
        switch (detailType){
            case CATEGORY: {
                if (category == null) {
                    return;
                }
                mIsFavorite = category.isFavorite();
                break;
            }
            case HASHTAG: {
                if (topic == null) {
                    return;
                }
                mIsFavorite = topic.isFavorite();
                break;
            }

            case EVENT:{
                if (event == null){
                    return;
                }
                mIsFavorite = event.isFavorite();
                break;
            }
        }

        FavoriteConfirmDialog dialog = new FavoriteConfirmDialog_();
        dialog.setFavorite(mIsFavorite);
        dialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onOK() {
                // Order matters: the local flag and icon change first, then goInterest sends the
                // server request and shows progress until it completes.
                updateInterestEvent();
                goInterest();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    void followCategory() {
        categoryService.interestCategory(categoryId)
                .continueWith(task -> {
                    hideProgressDialog();
                    return null;
                });
    }

    @Background
    void followEvent(){
        categoryService.interestEvent(eventId)
                .continueWith(task -> {
                    hideProgressDialog();
                    return null;
                });
    }

    @Background
    void followHashtag() {
        // No request is sent until checkHashtagFavorite has produced a topic; the "" concatenation
        // passes the literal "null" if hashTag is null.
        if (topic != null) {
            categoryService.interestTopics("" + hashTag)
                    .continueWith(task -> {
                        hideProgressDialog();
                        return null;
                    });
        }
    }

    /**
     * A selected icon means list mode, so grid is the inverse of the selection; each page is
     * marked uninitialized before switching, so that its recycler view rebuilds for the new
     * layout.
     */
    @Click(R.id.ivListGrid)
    void toggleGridList() {
        listGridIcon.setSelected(!listGridIcon.isSelected());

        for (int i = 0; i < fragments.size(); i++) {
            TimelineNormalFragment timelineNormalFragment = (TimelineNormalFragment) fragments.get(i);
            timelineNormalFragment.getmTimelineRecyclerView().setInitilized(false);
            boolean mIsGrid = !listGridIcon.isSelected();
            timelineNormalFragment.onSwitchGridListUI(mIsGrid);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1124 reopens the chosen camera screen with the tag saved by openCamera; any
        // other result goes to the current timeline page.
        if (requestCode == 1124) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            if (prefs.getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(this)
                        .mGroupSocial(scoopHashTag)
                        .start();
            } else {
                CameraBlankActivity_.intent(this)
                        .mGroupSocial(scoopHashTag)
                        .start();
            }
        } else {
            if (mTimelineNormalFragment != null) {
                mTimelineNormalFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerUploadReceiver in initializeScreen, so that the receiver does not
        // outlive the activity.
        unregisterUploadReceiver();
    }

    @Override
    protected void onPause() {
        // Called before super.onPause so that the exit slide mirrors the entry slide from
        // initializeScreen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts drafts on each return to the screen, since drafts may change while another
        // activity is in front.
        updateDraftStatus();
    }

    /**
     * Also called with null when nothing was loaded; the favorite button is still shown then, but
     * toggleFavorite ignores taps while category is null.
     */
    @UiThread
    public void onShowCategoryDetail(Category category) {
        if (category != null) {
            if (interestName == null || interestName.equalsIgnoreCase("")) {
                interestNameText.setText(category.getName());
            }
            favoriteIcon.setSelected(category.isFavorite());
            // The icon loads only when both the icon object and its path are present; otherwise
            // the layout's default image stays.
            if (category.getIcon() != null && category.getIcon().getPath() != null) {
                ProcessImageUtils.onLoadInterestIconWithGlide(interestIcon, category.getIcon().getPath());
            }

        }
        if (anyConcernText != null && category != null) {
            anyConcernText.setText(category.getDescription());
        }

        enableFavoriteButton(true);
    }
}
