/*
 * Shows a user's profile page: read-only contact fields, icons for whichever social links are
 * filled in, a top wall block handled by TopWallInfoManager, and a paged list of ratings.
 * setupAfterViews runs once the views are bound. It injects services, reads the User from the
 * launching intent, picks MY_WALL or YOUR_WALL by comparing ids with the signed-in user, and
 * builds the UI. Ratings are fetched page by page on a background thread and applied on the UI
 * thread into a list shared with the adapter, and reaching the bottom of the scroll view asks for
 * the next page. On the user's own wall the screen listens for an "edit_profile" local broadcast
 * and redraws from the current user.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.RecyclerViewRatingIInfoAdapter;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.WALL_TYPE;
import app.com.myscoop.manager.CommonMenuRequestManager;
import app.com.myscoop.manager.CommonMenuRequestResult;
import app.com.myscoop.manager.TopWallInfoManager;
import app.com.myscoop.models.Profile;
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /****** WIDGETS and other UI VARIABLE **********/
    @ViewById(R.id.svSocialInfo)
    HorizontalScrollView socialInfoScroll;
    @ViewById(R.id.linReview)
    LinearLayout reviewLayout;

    @ViewById(R.id.ll_no_review_yet)
    LinearLayout noReviewLayout;

    @ViewById(R.id.rvRatingInfo)
    RecyclerView ratingInfoList;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @ViewById(R.id.relEditMyWall)
    RelativeLayout editMyWallLayout;

    @ViewById(R.id.relBack)
    RelativeLayout backLayout;
    /**
     * Created in initReviewListUI. ratingInfos is the same list object the adapter renders, so
     * handleRatingInfoResult changes it in place and notifies the adapter rather than replacing
     * it.
     */
    LinearLayoutManager layoutManager;
    RecyclerViewRatingIInfoAdapter ratingAdapter;
    List<RatingInfo> ratingInfos;
    /**
     * TOP WALL INFO VARIABLES
     */
    TopWallInfoManager topWallInfoManager;

    /**
     * COMMON MENU WALL REQUEST VARIABLES
     */
    CommonMenuRequestManager commonMenuRequestManager;
    CommonMenuRequestResult commonMenuRequestResult;

    /********************* VARIABLES  ****************/
    User user;
    /**
     * Taken from user, and replaced when an edit_profile broadcast arrives; the social icon
     * listeners read this field when clicked, so they open the latest links.
     */
    Profile profile;
    /**
     * MY_WALL when the shown user is the signed-in user, otherwise YOUR_WALL; it decides whether
     * the edit button shows and whether profile edits are listened for.
     */
    WALL_TYPE wallType;

    @ViewById(R.id.svUserInfo)
    NestedScrollView userInfoScroll;
    @ViewById(R.id.activity_edit_profile_ed_website)
    EditText websiteEdit;

    @ViewById(R.id.activity_edit_profile_ed_email)
    EditText emailEdit;

    @ViewById(R.id.activity_edit_profile_ed_phone)
    EditText phoneEdit;

    @ViewById(R.id.activity_edit_profile_ed_device)
    EditText deviceEdit;

    @ViewById(R.id.activity_edit_profile_ed_language)
    EditText languageEdit;

    @ViewById(R.id.activity_edit_profile_ed_country)
    TextView countryText;

    @ViewById(R.id.linWallTopLayout)
    RelativeLayout wallTopLayout;

    @ViewById(R.id.relWallMenuOverlay)
    RelativeLayout wallMenuOverlay;


    @ViewById(R.id.ivFacebookLink)
    ImageView facebookLinkIcon;

    @ViewById(R.id.ivTwitterLink)
    ImageView twitterLinkIcon;

    @ViewById(R.id.ivYouTubeLink)
    ImageView youtubeLinkIcon;

    @ViewById(R.id.ivLinkedInLink)
    ImageView linkedinLinkIcon;

    @ViewById(R.id.ivInstagramLink)
    ImageView instagramLinkIcon;

    @ViewById(R.id.ivSnapchatLink)
    ImageView snapchatLinkIcon;

    /**
     * Gate for paging. It is cleared before a next-page request so repeated scroll events at the
     * bottom send only one, and set again when a page comes back non-empty or a next-page request
     * fails.
     */
    private boolean isCanLoadMore=false;
    /**
     * Last page requested; the scroll listener pre-increments it, and loadRatingInfo sends this
     * field.
     */
    protected int pageNumber=1;

    /******************** METHODS  ****************/
    private void initReviewListUI(){
        // The adapter and handleRatingInfoResult share this list. The first page is requested as
        // soon as the list is wired, with is_load_more false so any old rows are cleared.
        ratingInfos=new ArrayList<>();
        layoutManager=new LinearLayoutManager(this);
        ratingAdapter=new RecyclerViewRatingIInfoAdapter(ratingInfos,this,R.layout.item_rating_info,mAuthenticationService);
        ratingInfoList.setLayoutManager(layoutManager);
        ratingInfoList.setAdapter(ratingAdapter);
        loadRatingInfo(1, false);
    }

    /**
     * Fills the contact fields from profile and shows one icon per social link that is non-null
     * and not blank after trimming; for example, a link made only of spaces trims to empty, so its
     * icon is GONE.
     */
    private void onAddContactInfo() {
        // Disabled so the fields only display values; with a null profile they keep whatever text
        // the layout gives them.
        emailEdit.setEnabled(false);
        websiteEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        deviceEdit.setEnabled(false);
        languageEdit.setEnabled(false);
        if (profile != null) {
            emailEdit.setText(profile.getPublicEmail());
            websiteEdit.setText(profile.getWebsite());
            phoneEdit.setText(profile.getPublicPhoneNumber());
            deviceEdit.setText(profile.getDevice());
            languageEdit.setText(profile.getLanguage());
            countryText.setText(profile.getLocation());
        }

        // Becomes true as soon as any one link passes its check; at the end it decides whether
        // socialInfoScroll is shown or hidden.
        boolean isSocial = false;
        // facebook link
        if(facebookLinkIcon!=null){
            boolean facebookLink = false;
            if (profile != null && profile.getFacebookLink() != null && !"".equalsIgnoreCase(profile.getFacebookLink().trim())) {
                facebookLink = true;
                isSocial = true;
            }
            facebookLinkIcon.setVisibility(facebookLink? View.VISIBLE : View.GONE);
            // Attached even when the icon is GONE. It reads profile at click time, and calls
            // ViewUtils.onAddDelayTimeForClick on the tapped view before opening the link.
            facebookLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getFacebookLink());
                }
            });
        }

        // twitter link
        if(twitterLinkIcon!=null){
            boolean twitterLink = false;
            if (profile != null && profile.getTwitterLink() != null && !"".equalsIgnoreCase(profile.getTwitterLink().trim())) {
                twitterLink = true;
                isSocial = true;
            }
            twitterLinkIcon.setVisibility(twitterLink ? View.VISIBLE : View.GONE);
            twitterLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getTwitterLink());
                }
            });
        }

        // youtube link
        if(youtubeLinkIcon!=null) {
            boolean youtubeLink = false;
            if (profile != null && profile.getYoutubeLink() != null && !"".equalsIgnoreCase(profile.getYoutubeLink().trim())) {
                youtubeLink = true;
                isSocial = true;
            }
            youtubeLinkIcon.setVisibility(youtubeLink ? View.VISIBLE : View.GONE);
            youtubeLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getYoutubeLink());
                }
            });
        }

        // linked In link
        if(linkedinLinkIcon!=null) {
            boolean linkedInLink = false;
            if (profile != null && profile.getLinkedinLink() != null && !"".equalsIgnoreCase(profile.getLinkedinLink().trim())) {
                linkedInLink = true;
                isSocial = true;
            }
            linkedinLinkIcon.setVisibility(linkedInLink ? View.VISIBLE : View.GONE);
            linkedinLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getLinkedinLink());
                }
            });
        }

        // instagram link
        if(instagramLinkIcon!=null) {
            boolean instagramLink = false;
            if (profile != null && profile.getInstagramLink() != null && !"".equalsIgnoreCase(profile.getInstagramLink().trim())) {
                instagramLink = true;
                isSocial = true;
            }
            instagramLinkIcon.setVisibility(instagramLink ? View.VISIBLE : View.GONE);
            instagramLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getInstagramLink());
                }
            });
        }

        // snapchat link
        if(snapchatLinkIcon!=null) {
            boolean snapChatLink = false;
            if (profile != null && profile.getSnapChatLink() != null && !"".equalsIgnoreCase(profile.getSnapChatLink().trim())) {
                snapChatLink = true;
                isSocial = true;
            }
            snapchatLinkIcon.setVisibility(snapChatLink ? View.VISIBLE : View.GONE);
            snapchatLinkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    openBrowser(profile.getSnapChatLink());
                }
            });
        }

        if(!isSocial){
            if (socialInfoScroll != null) {
                socialInfoScroll.setVisibility(View.GONE);
            }
        }else if (socialInfoScroll != null) {
            socialInfoScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On listener load more data for list
     */
    private void onAddScrollViewListener(){
        /**
         * Add scroll bar listener for content
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(userInfoScroll!=null) {
                userInfoScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Pixels left below the visible window: bottom of the last child minus
                        // (view height + scroll offset). For a child bottom of 2000, height 800
                        // and scrollY 1200 this is 0, so the next page is requested; only an exact
                        // 0 triggers it.
                        int distanceToBottom = userInfoScroll.getChildAt(userInfoScroll.getChildCount() - 1).getBottom()
                                - (userInfoScroll.getHeight() + userInfoScroll.getScrollY());
                        if (distanceToBottom == 0) {
                            if (isCanLoadMore) {
                                // Cleared before the request so further scroll callbacks at the
                                // bottom do nothing until the result handler sets it again.
                                isCanLoadMore = false;
                                if(progressBar!=null){
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                // Prefix increment moves the field to the new page before the
                                // call, for example from 1 to 2, because loadRatingInfo sends the
                                // field.
                                loadRatingInfo(++pageNumber, true);
                            }
                        }
                    }
                });
            }
        } else {
            // View.setOnScrollChangeListener exists only from Android M, so older versions watch
            // scrolling through the view tree observer with the same bottom test.
            userInfoScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int distanceToBottom = userInfoScroll.getChildAt(userInfoScroll.getChildCount() - 1).getBottom()
                            - (userInfoScroll.getHeight() + userInfoScroll.getScrollY());
                    if (distanceToBottom == 0) {
                        if (isCanLoadMore) {
                            isCanLoadMore = false;
                            if(progressBar!=null){
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            loadRatingInfo(++pageNumber, true);
                        }
                    }
                }
            });
        }
    }

    private void openBrowser(String url) {
        // Opens InfoActivity in browser mode with the link exactly as stored in the profile.
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.AS_BROWSER).urlBrowser(url).start();
    }

    private void registerEditProfileReceiver(){
        // Called only for MY_WALL, so only the signed-in user's own page listens for profile
        // edits.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mEditProfileReceiver, new IntentFilter("edit_profile"));
    }
    /********************* BROADCAST RECEIVER ***********************/
    private BroadcastReceiver mEditProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the signed-in user, not the intent's user; registering only on MY_WALL makes
            // them the same person.
            user=mAuthenticationService.getCurrentUser();
            profile=user.getProfile();

            // The wall block is rebuilt with the fresh user, then the contact fields and icons are
            // refreshed below.
            topWallInfoManager=new TopWallInfoManager(wallType,user,UserInfoActivity.this,cacheService,commonMenuRequestManager,wallTopLayout,wallMenuOverlay,true);
            topWallInfoManager.initUserInfoUI();
            /**
             * Add contact info
             */
            onAddContactInfo();
        }
    };


    @AfterViews
    void setupAfterViews(  ) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Component injection must come before anything below uses mAuthenticationService or the
        // other injected services.
        mCoreApplication.getApplicationComponent().inject(this);
        // Expects a Bundle under "data" holding a Serializable under "user"; if the bundle is
        // missing, this line throws.
        user = (User) getIntent().getBundleExtra("data").getSerializable("user");
        if(user!=null){
            profile=user.getProfile();
        }
        // CommonMenuRequestManager reports back through commonMenuRequestResult; both must exist
        // before TopWallInfoManager, which takes the manager.
        commonMenuRequestResult=new CommonMenuRequestResult(this);
        commonMenuRequestManager=new CommonMenuRequestManager(mAuthenticationService,userControllerInterface,notificationInterface,mScoopService,commonMenuRequestResult);

        // Comparing the shown user's id with the signed-in user's id sets the wall type; the edit
        // button is shown only on the user's own wall.
        if(user.getId()== mAuthenticationService.getCurrentUser().getId()){
            wallType= WALL_TYPE.MY_WALL;
            editMyWallLayout.setVisibility(View.VISIBLE);
        }else
        {
            wallType=WALL_TYPE.YOUR_WALL;
            editMyWallLayout.setVisibility(View.GONE);
        }
        topWallInfoManager=new TopWallInfoManager(wallType,user,this,cacheService,commonMenuRequestManager,wallTopLayout,wallMenuOverlay,true);
        topWallInfoManager.initUserInfoUI();

        /**
         * Add Info
         */
        onAddContactInfo();

        if(wallType == WALL_TYPE.MY_WALL){
            registerEditProfileReceiver();
        }

        //rating init list ui
        initReviewListUI();

        // Added after the first load starts; isCanLoadMore stays false until that first page
        // arrives, so scrolling before then requests nothing.
        onAddScrollViewListener();
        backLayout.setOnClickListener(this);
        editMyWallLayout.setOnClickListener(this);
    }

    /**
     * AndroidAnnotations runs this off the UI thread. The page sent is the field this.pageNumber;
     * the first call passes 1 while the field also starts at 1. The continuation hands the
     * finished task to handleRatingInfoResult, which is posted to the UI thread.
     */
    @Background
    void loadRatingInfo(int pageNumber,final boolean is_load_more){
        mAuthenticationService.getRatingInfoList(this.pageNumber, user.getId()).continueWith(new Continuation<List<RatingInfo>, Object>() {
            @Override
            public Object then(final Task<List<RatingInfo>> task) throws Exception {
                handleRatingInfoResult(task,is_load_more);
                return null;
            }
        });
    }

    /**
     * On success it hides the spinner, clears the list on a first load and appends the page. An
     * empty first page shows the no-review layout; an empty later page leaves isCanLoadMore false,
     * which ends paging.
     */
    @UiThread
    void handleRatingInfoResult(Task task, final boolean is_load_more){
        if(!task.isFaulted()){
            if(progressBar!=null&&progressBar.getVisibility()==View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            if(!is_load_more){
                ratingInfos.clear();
            }
            List<RatingInfo> pageResults= (List<RatingInfo>) task.getResult();
            if(pageResults!=null&&pageResults.size()>0){
                reviewLayout.setVisibility(View.VISIBLE);
                isCanLoadMore=true;
                ratingInfos.addAll(pageResults);
                ratingAdapter.notifyDataSetChanged();
            }else{
                if(!is_load_more) {
                    reviewLayout.setVisibility(View.GONE);
                    noReviewLayout.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(progressBar!=null) {
                progressBar.setVisibility(View.GONE);
            }
            if(is_load_more){
                // Undoes the scroll listener's increment; for example, page 3 fails, the field
                // goes back to 2, and the next bottom scroll asks for 3 again. A failed first load
                // re-enables nothing.
                pageNumber--;
                isCanLoadMore=true;
            }
            // The error is cast to ApplicationException and shown through showErrorMessage.
            ApplicationException errorResponse=(ApplicationException)task.getError();
            showErrorMessage(errorResponse);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the edit and back layouts register this listener, in setupAfterViews.
        switch(view.getId()){
            case R.id.relEditMyWall:
                EditYourProfileActivity_.intent(this).start();
                break;
            case R.id.relBack:
                this.finish();
                break;
        }
    }

    /******************* LIFE CYCLE ACTIVITY **********************/
    @Override
    public void onDestroy() {
        // Called even on YOUR_WALL, where the receiver was never registered; TopWallInfoManager
        // then drops its own receivers.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEditProfileReceiver);
        if(topWallInfoManager!=null){
            topWallInfoManager.unregisterReceivers();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide set in setupAfterViews; it runs on every pause, not only
        // when the screen is finishing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
