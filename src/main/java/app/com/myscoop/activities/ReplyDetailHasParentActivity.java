package app.com.myscoop.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.CommentPagerAdapter;
import app.com.myscoop.adapters.TimelineRecyclerViewAdapter;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.DialogWithTitle;
import app.com.myscoop.dialogs.DialogWithTitle_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.CommentFragment;
import app.com.myscoop.fragments.CommentFragment_;
import app.com.myscoop.fragments.ReplyFragment;
import app.com.myscoop.fragments.ReplyFragment_;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.manager.RealTimeCountInteractionForPostsReceiver;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.MyRichPreview;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * show reply detail (scoop and reply). This screen has 2 tabs: Reply Tab, Comment Tab
 * - Reply Tab show list Replies of scoop
 * - Comment Tab show list Comments of scoop
 */
@SuppressWarnings("ALL")
@EActivity(R.layout.activity_reply_detail_has_parent)
public class ReplyDetailHasParentActivity extends ScoopDetailActivity {

    @ViewById(R.id.viewpager_comment)
    ViewPager viewPagerComment;

    @ViewById(R.id.ll_comment_tab)
    LinearLayout commentTab;

    @ViewById(R.id.ll_reply_tab)
    LinearLayout replyTab;

    @ViewById(R.id.tv_comment_count_tab)
    TextView commentCountTextView;

    @ViewById(R.id.tv_comment_text_tab)
    TextView commentTextView;

    @ViewById(R.id.tv_reply_text_tab)
    TextView replyTextView;

    @ViewById(R.id.tv_reply_count_tab)
    TextView replyCountTextView;

    CommentFragment commentFragment;

    ReplyFragment replyFragment;

    @ViewById(R.id.fl_tab)
    FrameLayout tabFrameLayout;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar2;

    // region Learn more view
    @ViewById(R.id.lm_layout)
    LinearLayout learnMoreLayout;

    @ViewById(R.id.lm_image_view)
    ImageView learnMoreImageView;

    @ViewById(R.id.lm_link_tv)
    TextView learnMoreLinkTextView;

    @ViewById(R.id.lm_title_tv)
    TextView learnMoreTitleTextView;
    private String lmLink = "";
    // endregion

    CommentPagerAdapter commentPagerAdapter;

    @Inject
    CommentServiceInterface commentServiceInterface;

    RealTimeCountInteractionForPostsReceiver interactionPostInfoReceiver;

    @ViewById(R.id.rvReplyDetail)
    AAH_CustomRecyclerView replyRecyclerView;

    TimelineRecyclerViewAdapter timelineAdapter;

    LinearLayoutManager replyLayoutManager;

    List<Posts> postList;

    @ViewById(R.id.linInfo)
    LinearLayout infoLayout;


    @ViewById(R.id.iv_comment_avatar)
    ImageView commentAvatarImageView;

    // whether we need open comment tab or not
    @Extra
    boolean openCommentTab = false;

    @Override
    void showProgress(boolean isShown) {
        // Runs one second later, so every view is null-checked. When isShown is false the info
        // layout becomes INVISIBLE, which keeps its space in the layout instead of collapsing it.
        new Handler().postDelayed(() -> {
            if (infoLayout != null) {
                infoLayout.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
            }

            if (tabFrameLayout != null) {
                tabFrameLayout.setVisibility(View.VISIBLE);
            }

            if (viewPagerComment != null) {
                viewPagerComment.setVisibility(View.VISIBLE);
            }

            if (progressBar2 != null) {
                progressBar2.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    void showPost(Posts curPost) {
        // postList is built as [parent, reply]. The clone is appended first as the bottom item,
        // and loadScoop later inserts the parent at index 0. setReplyCount and deleteCallback rely
        // on the reply being at index 1 once the list holds two items.
        if (curPost != null) {
            // here we need clone the post because the parent post and reply post will have different values in list comments and list replies
            Posts clonePost = curPost.clone();
            clonePost.setTimeline_item_type(TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT);
            postList.add(clonePost);
            loadScoop((int) clonePost.getParentId());

            // The tab counts come from the original post, not the clone shown in the list.
            setReplyCount(curPost.getReply());
            setCommentCount(curPost.getComment());

            if (commentFragment != null) {
                commentFragment.setPosts(curPost);
            }
        }
    }

    /**
     * Page 0 is the reply tab and any other position is the comment tab. This mapping depends on
     * the fragment order set in initCommentViewPager.
     */
    private void highlightTab(int position) {
        if (position == 0) {
            replyTab.setAlpha(1f);
            commentTab.setAlpha(0.3f);
        } else {
            replyTab.setAlpha(0.3f);
            commentTab.setAlpha(1f);
        }
    }

    /**
     * init the view pager for show Comments and Replies
     */
    private void initCommentViewPager(String scoopId) {
        try {
            // A non-numeric id throws and is swallowed below. A non-positive id builds nothing. In
            // both cases no pager is set up and both fragment fields stay null.
            long id = Long.parseLong(scoopId);
            if (id > 0) {
                replyFragment = new ReplyFragment_();
                replyFragment.setScoopId(id);

                commentFragment = new CommentFragment_();
                commentFragment.setCommentServiceInterface(commentServiceInterface);
                commentFragment.setScoopId(id);
                if(post != null) commentFragment.setPosts(post);

                // The order matters: the reply tab is at index 0 and the comment tab at index 1.
                // highlightTab, showTab, openCommentTab and onActivityResult all assume these
                // indexes.
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(replyFragment);
                fragments.add(commentFragment);

                commentPagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), fragments);

                // Keeps both fragments alive, so switching tabs does not rebuild the reply or
                // comment list.
                viewPagerComment.setOffscreenPageLimit(2);
                viewPagerComment.setAdapter(commentPagerAdapter);
                viewPagerComment.setNestedScrollingEnabled(false);
                viewPagerComment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        highlightTab(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // open the comment tab when requested by the caller
                if (openCommentTab) {
                    viewPagerComment.setCurrentItem(1);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadCommentAvatar() {
        if (commentAvatarImageView != null
                && authService != null
                && authService.getCurrentUser() != null
                && authService.getCurrentUser().getProfile() != null
                && authService.getCurrentUser().getProfile().getuAvatar() != null
                && !authService.getCurrentUser().getProfile().getuAvatar().isEmpty()
        ) {
            ProcessImageUtils.onLoadAvatarWithGlide(commentAvatarImageView, authService.getCurrentUser().getProfile().getuAvatar(), 200);
        }
    }

    private void pauseVideo() {
        if (replyRecyclerView != null &&
                replyRecyclerView.getmCurrentPlayingVideoHolder() != null &&
                replyRecyclerView.getmCurrentPlayingVideoHolder().isPlaying()) {
            replyRecyclerView.getmCurrentPlayingVideoHolder().pauseVideo();
        }
    }

    // region Event

    /**
     * set up the list, the tabs and the receivers after the views are bound
     */
    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection has to happen before initCommentViewPager, which hands commentServiceInterface to the
        // comment fragment.
        mCoreApplication.getApplicationComponent().inject(this);

        // The adapter keeps this same list instance. Later adds from showPost and loadScoop become
        // visible only after the adapter is notified.
        postList = new ArrayList<>();

        replyRecyclerView.setTurnOnSound(true);

        replyLayoutManager = new LinearLayoutManager(this);

        timelineAdapter = new TimelineRecyclerViewAdapter(
                postList,
                this,
                TIMELINE_NORMAL_TYPE.REPLY);

        timelineAdapter.setDisableRepleTextEvent(true);
        timelineAdapter.onSetService(authService, userController6, scoopService2, cacheService, notificationService3,scoopController3);
        replyRecyclerView.setLayoutManager(replyLayoutManager);
        replyRecyclerView.setAdapter(timelineAdapter);

        fetchScoop(scoopId);

        registerDeleteReceiver();

        loadCommentAvatar();

        initCommentViewPager(scoopId);

        // setup to receive new Live Interaction such as Reply Count, Comment Count
        this.registerInteractionPostInfoReceiver();
    }

    // this background function will load scoop by id
    @Background
    void loadScoop(int id) {
        scoopController3.getSimpleScoops(id).continueWith(task -> {
            // If the load fails, nothing is inserted and the list keeps only the reply item.
            if (task == null || task.isFaulted()) return null;
            Posts curPost = task.getResult();
            curPost.setTimeline_item_type(TIMELINE_ITEM_TYPE.TOP_LAYOUT);

            // The item is inserted and the adapter notified on the UI thread, since the
            // continuation may run on the background thread.
            runOnUiThread(() -> {
                postList.add(0, curPost);
                if (timelineAdapter != null) {
                    timelineAdapter.notifyDataSetChanged();
                }
            });

            return null;
        });
    }

    /**
     * Check current user can reply or not because current user can not reply if current owner has setting only followees can reply (other user not followee can not reply)
     */
    @Background
    void checkFollowingStatus(long userId) {
        userController6.userIsFollowingYou(userId).continueWith(task -> {
            onReplyPermissionResult(task);
            return null;
        });
    }

    /**
     * when call API checkFollowingStatus return result then this function will be executed
     */
    @UiThread
    void onReplyPermissionResult(Task<IsResult> task) {
        // A faulted call shows only a toast. The reply flow continues only when the result says
        // yes.
        if (!task.isFaulted()) {
            if (task.getResult().isYes()) {
                processClickReply();
            } else {
                DialogWithTitle whoCanReplyDialog = new DialogWithTitle_();
                whoCanReplyDialog.setData("Who can reply?", "People followed by scoop's owner can reply.", "", getString(R.string.got_it), 0,
                        R.color.color_ff3b30);
                whoCanReplyDialog.show(getSupportFragmentManager(),
                        DialogWithTitle.class.getSimpleName());
            }
        } else {
            Toast.makeText(this, "Can not connect to server!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * when user click the reply button
     */
    @Click(R.id.relReply)
    void onReplyClick() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relReply));
        // current user can not reply if current owner has setting only followees can reply
        if (post.getTypeOfReply() == 1 && post.getUser() != null && post.getUser().getId() != authService
                .getCurrentUser().getId()) {
            // Checked against the mention string, matching the whole username only.
            if (Pattern.compile("(?<![A-Za-z0-9_.])" + Pattern.quote(authService.getCurrentUser().getUsername()) + "(?![A-Za-z0-9_.])")
                    .matcher(post.getScoop_mention_username()).find()) { // current user is mentioned
                processClickReply();
            } else {
                checkFollowingStatus(post.getUser().getId());
            }
        } else {
            processClickReply();
        }
    }

    /**
     * when user click reply button (on bottom of screen)
     */
    private void processClickReply() {
        // A profile status of 2 gets the suspended dialog and returns before anything is written
        // to the cache.
        if (authService.getCurrentUser().getProfile().getStatus() == 2) {
            final DialogWithoutTitle dialog =
                    new DialogWithoutTitle_();
            dialog.setMessage(getString(R.string.feature_not_allow_cause_suspend),
                    getString(R.string.got_it));
            dialog.show(getSupportFragmentManager(),
                    "SimpleInformDialog");
            return;
        }

        // The parent id and the replied post are stored before any camera screen opens. A pending
        // upload can still stop the flow after they are set.
        cacheService.setParentCommentId(post.getId());

        cacheService.setmRepliedPost(post);

        // user is processing to create another scoop then we must show popup for him
        if (Util.isProcessingScoopAndShowPopUp(this, cacheService)) {
            return;
        }

        // Returns true when permission is already granted, and the camera is started directly
        // below. Otherwise it opens only from onPermissionAccepted. Both paths pick the camera
        // from the same preference.
        boolean isCameraGranted = requestCameraPermissions(new RequestPermissionInterface() {
            @Override
            public void onPermissionAccepted() {
                if (PreferenceManager.getDefaultSharedPreferences(ReplyDetailHasParentActivity.this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                    DefaultCameraActivity2_.intent(ReplyDetailHasParentActivity.this).isComment(true).start();
                } else {
                    CameraBlankActivity_.intent(ReplyDetailHasParentActivity.this).isComment(true).start();
                }
            }

            @Override
            public void onPermissionNotAccepted() {

            }
        });

        if (isCameraGranted) {
            if (PreferenceManager.getDefaultSharedPreferences(ReplyDetailHasParentActivity.this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(ReplyDetailHasParentActivity.this).isComment(true).start();
            } else {
                CameraBlankActivity_.intent(ReplyDetailHasParentActivity.this).isComment(true).start();
            }
        }
    }

    /**
     * when user click show Leave Comment Layout  (on bottom of screen)
     */
    @Click(R.id.ll_leave_comment)
    void onLeaveCommentClick() {
        try {
            ViewUtils.onAddDelayTimeForClick(findViewById(R.id.ll_leave_comment));
            // The cache is filled the same way as for a reply before the comment input opens. Any
            // failure is logged and the click is dropped.
            cacheService.setParentCommentId(post.getId());
            cacheService.setmRepliedPost(post);
            InputCommentActivity_.intent(this).startForResult(ScoopEventManager.COMMENT_REQUEST_CODE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * when user click button Comment (on top of screen)
     */
    @Click(R.id.ll_comment_tab)
    void onCommentTabClick() {
        showTab(1);
    }

    /**
     * when user click button Reply (on top of screen)
     */
    @Click(R.id.ll_reply_tab)
    void onReplyTabClick() {
        showTab(0);
    }

    /**
     * Hide Learn More Layout (on bottom of screen)
     */
    @Click({R.id.lm_close_ib, R.id.lm_layout})
    void hideLearnMoreLayout() {
        learnMoreLayout.setVisibility(View.GONE);

        // Clearing the link turns onLearnMoreClick into a no-op until showLearnMoreLayout runs
        // again.
        lmLink = "";
        learnMoreTitleTextView.setText("");
        learnMoreLinkTextView.setText("");
        learnMoreImageView.setImageResource(android.R.color.transparent);
    }

    /**
     * When user click Learn More Layout, we open LinK in web browser
     */
    @Click(R.id.lm_link_tv)
    void onLearnMoreClick() {
        // lmLink starts as "" and is reset to "", so this check never meets null.
        if (lmLink.isEmpty()) return;
        ShowLinkActivity_.intent(this).attachLink(lmLink).start();
    }

    /**
     * Show Learn More Layout with a preview (icon, title, url) of the link
     */
    public void showLearnMoreLayout(String lmLink) {
        // The layout becomes visible at once, but its image and texts fill in only when onData
        // arrives. On error it stays visible with whatever it held before.
        this.lmLink = lmLink;
        new MyRichPreview(new ResponseListener() {
            @Override
            public void onData(MetaData metaData) {
                String imageUrl = metaData.getFavicon();
                // Image priority is the favicon, then the page image, then a fixed logo when the
                // URL contains "google".
                if (imageUrl.isEmpty()) {
                    imageUrl = metaData.getImageurl();
                }
                if (imageUrl.isEmpty() && metaData.getUrl().contains("google")) {
                    imageUrl = "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_272x92dp.png";
                }
                Glide.with(ReplyDetailHasParentActivity.this).load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                        .into(learnMoreImageView);
                learnMoreTitleTextView.setText(metaData.getTitle());
                learnMoreLinkTextView.setText(metaData.getUrl());
            }

            @Override
            public void onError(Exception e) {

            }
        }).getPreview(lmLink);
        learnMoreLayout.setVisibility(View.VISIBLE);
    }

    // endregion

    // region Button Actions

    /**
     * when user click delete he will be navigate to current screen, we need handler call it here.
     */
    public void deleteCallback() {
        // This acts only when the list holds [parent, reply] and the count is positive, so the
        // count never goes below zero. For example, 3 becomes 2.
        if (postList.size() == 2 && postList.get(1).getReply() > 0) {
            setReplyCount(postList.get(1).getReply() - 1);
        }
    }

    /**
     * when the current post is edited. we need update data of the post .
     */
    public void editCaption(long postId, Intent data) {
        // Only the first item with a matching id is updated. Null entries are skipped, and missing
        // extras are stored as null.
        for (int i = 0; i < postList.size(); i++) {
            if (postList.get(i) != null && postId == postList.get(i).getId()) {
                Posts posts = postList.get(i);
                String updatedCaption = data.getStringExtra("Caption");
                String mention = data.getStringExtra("SCOOP_MENTION_USER_NAME");
                String hashTag = data.getStringExtra("SCOOP_HASHTAG_LIST");
                posts.setCaption(updatedCaption);
                posts.setScoop_mention_username(mention);
                posts.setScoop_hashtags(hashTag);

                timelineAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void setReplyCount(int replyCount) {
        replyCountTextView.setText(replyCount + "");
        // The plural label is used only above 1, so 0 and 1 both read "Reply".
        replyTextView.setText(replyCount > 1 ? "Replies" : "Reply");

        // The reply item is rebound only when its stored count differs, which avoids redundant
        // redraws from repeated live updates.
        if (postList.size() == 2 && postList.get(1).getReply() != replyCount) {
            postList.get(1).setReply(replyCount);
            timelineAdapter.notifyItemChanged(1);
        }
    }

    /**
     * live interaction
     */
    private void setCommentCount(int comment) {
        commentCountTextView.setText(comment + "");
        // Only the tab label changes here; list items are not touched.
        commentTextView.setText(comment > 1 ? "Comments" : "Comment");
    }

    // endregion

    /**
     * Show current page is (reply page or comment page)
     */
    public void showTab(int page) {

        int currentPage = viewPagerComment.getCurrentItem();
        // Pages other than 0 and 1 are ignored. The page is not changed when it is already
        // current.
        switch (page) {
            case 0:
                if (currentPage != 0) {
                    viewPagerComment.setCurrentItem(0, true);
                }
                break;

            case 1:
                if (currentPage != 1) {
                    viewPagerComment.setCurrentItem(1, true);
                }
                break;
        }
    }

    /**
     * handle results of the camera permission request, the comment input, the comment edit and the video screen
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1124) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(this).isComment(true).start();
            } else {
                CameraBlankActivity_.intent(this).isComment(true).start();
            }
        } else if (requestCode == ScoopEventManager.COMMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing comment id falls back to 0. The comment is built locally with the current
            // user as author. The comment tab is switched to before the comment is added.
            String commentContent = data.getStringExtra(Constants.COMMENT_BODY);
            long commentId = data.getLongExtra("comment_id", 0);

            Comment comment = new Comment();
            comment.setId(commentId);
            comment.setBody(commentContent);
            comment.setUser(authService.getCurrentUser());

            showTab(1);

            commentFragment.addComment(comment);
        } else if (requestCode == ScoopEventManager.EDIT_COMMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            long commentId = data.getLongExtra("comment_id", 0);
            String commentContent = data.getStringExtra(Constants.COMMENT_BODY);
            Comment comment = new Comment();
            comment.setBody(commentContent);
            comment.setId(commentId);
            commentFragment.editComment(comment);
        } else if (data != null) {
            // a video position came back: re-attach the texture view of the playing video
            long currentVideoPosition = data.getLongExtra("current_video_position", -1);
            if (currentVideoPosition != -1) {
                if (replyRecyclerView != null && replyRecyclerView.getmCurrentPlayingVideoHolder() != null) {
                    isReAddTextureView = true;
                    if (replyRecyclerView.getmCurrentPlayingVideoHolder().getPlayer() != null) {
                        replyRecyclerView.getmCurrentPlayingVideoHolder().getAAH_ImageView().setVisibility(View.INVISIBLE);
                    }
                    replyRecyclerView.getmCurrentPlayingVideoHolder().videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                    replyRecyclerView.getmCurrentPlayingVideoHolder().onReAddTextureView();
                    replyRecyclerView.getmCurrentPlayingVideoHolder().unmuteVideo();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if registration ran, because the field is set inside
        // setupViews.
        if (interactionPostInfoReceiver != null) {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(interactionPostInfoReceiver);
        }
    }

    // region Lifecycle
    @Override
    public void onPause() {
        // Plays the reverse of the slide used in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        // Stops the playing video so sound does not continue after the screen leaves the
        // foreground.
        pauseVideo();
    }

    private boolean isReAddTextureView = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once here. The following resumes go through the 300 ms delayed
        // resume and unmute.
        if (isReAddTextureView) {
            isReAddTextureView = false;
            return;
        }
        new Handler().postDelayed(() -> {
            if (replyRecyclerView != null && replyRecyclerView.getCurrentVideoViewHolderForResume() != null && replyRecyclerView.getCurrentVideoViewHolderForResume().isVideo) {
                if (replyRecyclerView.getCurrentVideoViewHolderForResume() != null) {
                    replyRecyclerView.getCurrentVideoViewHolderForResume().resumeVideo();
                    replyRecyclerView.getCurrentVideoViewHolderForResume().unmuteVideo();
                }
            }
        }, 300);
    }

    // endregion

    private void registerInteractionPostInfoReceiver() {
        interactionPostInfoReceiver = new RealTimeCountInteractionForPostsReceiver(this, replyRecyclerView, postList) {
            @Override
            public void onAddScoop(Posts scoop) {
                // this case we disable add new scoop for Reply Detail
            }

            @Override
            public void onRemoveScoop(long scoopId) {
                // Remove Scoop Event is ignored here
            }

            @Override
            public void onCommentCountChanged(long scoopId, int newCount) {
                // if the changed scoop is the current scoop then we will update its comment count
                if (post.getId() == scoopId) {
                    setCommentCount(newCount);
                }
            }

            @Override
            public void onReplyCountChanged(long scoopId, int newCount) {
                // if the changed scoop is the current scoop then we will update its reply count
                if (post.getId() == scoopId) {
                    setReplyCount(newCount);
                }
            }
        };

        // Live count changes arrive through local broadcasts with this action. Adding and removing
        // scoops are deliberately ignored above.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(
                        interactionPostInfoReceiver,
                        new IntentFilter("new_interaction_post_info"));
    }
}
