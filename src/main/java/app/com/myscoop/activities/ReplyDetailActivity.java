/*
 * Shows one scoop's detail screen with a two-page pager below it: replies on page 0 and comments
 * on page 1. The shared detail-screen behaviour comes from ScoopDetailActivity. initViews injects
 * services, registers receivers, loads the scoop and then builds the pager from scoopId, and
 * showPost later fills the tab counters. Tab clicks and swipes both end in highlightTab, so the
 * selected tab stays opaque. Comment-editor results become Comment objects pushed into the comment
 * fragment. Turning the device to landscape hands the current media to a full-screen screen
 * through cacheService.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.CommentPagerAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.CommentFragment;
import app.com.myscoop.fragments.CommentFragment_;
import app.com.myscoop.fragments.ReplyFragment;
import app.com.myscoop.fragments.ReplyFragment_;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.utils.MyRichPreview;
import app.com.myscoop.utils.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reply_detail)
public class ReplyDetailActivity extends ScoopDetailActivity implements SensorOrientationChangeNotifier.Listener, IManageScoopsAdapter {

    @ViewById(R.id.coordinator_reply)
    CoordinatorLayout coordinatorLayout;

    @ViewById(R.id.linInfo)
    LinearLayout infoLayout;

    @ViewById(R.id.viewpager_comment)
    ViewPager commentViewPager;

    @ViewById(R.id.ll_comment_tab)
    LinearLayout commentTabLayout;

    @ViewById(R.id.ll_reply_tab)
    LinearLayout replyTabLayout;

    @ViewById(R.id.appbar_reply)
    AppBarLayout appBarLayout;

    @ViewById(R.id.tv_reply_count_tab)
    TextView replyCountTab;

    @ViewById(R.id.tv_reply_text_tab)
    TextView replyTextTab;

    @ViewById(R.id.tv_comment_count_tab)
    TextView commentCountTab;

    @ViewById(R.id.tv_comment_text_tab)
    TextView commentTextTab;

    @ViewById(R.id.lm_layout)
    LinearLayout learnMoreLayout;

    @ViewById(R.id.lm_image_view)
    ImageView learnMoreImageView;

    @ViewById(R.id.lm_link_tv)
    TextView learnMoreLinkText;

    @ViewById(R.id.lm_title_tv)
    TextView learnMoreTitleText;

    /**
     * Link behind the learn-more panel. Empty means there is no link, so onLearnMoreClick does
     * nothing; hideLearnMoreLayout resets it to empty.
     */
    private String lmLink = "";

    /**
     * Created only by initCommentViewPager. They stay null when that method skips setup.
     */
    ReplyFragment replyFragment;
    CommentFragment commentFragment;
    CommentPagerAdapter commentPagerAdapter;

    @Inject
    CommentServiceInterface commentServiceInterface;

    /**
     * Forwards the loaded post to the comment fragment, for the case where the post arrives after
     * the pager was already built.
     */
    public void passPostToCommentFragment() {
        if (post != null) {
            commentFragment.setPosts(post);
        }
    }

    /**
     * Builds the pager only for an id that parses to a positive long. Any exception, such as a
     * non-numeric id, is printed and leaves the pager with no adapter.
     */
    private void initCommentViewPager(String scoopID) {
        try {
            long scoopId = Long.parseLong(scoopID);
            if (scoopId > 0) {
                replyFragment = new ReplyFragment_();
                replyFragment.setScoopId(scoopId);

                commentFragment = new CommentFragment_();
                commentFragment.setCommentServiceInterface(commentServiceInterface);
                commentFragment.setScoopId(scoopId);
                if (post != null) {
                    commentFragment.setPosts(post);
                }

                // List order fixes the page indexes (0 replies, 1 comments) that showTab and
                // highlightTab rely on.
                List<Fragment> lstFrags = new ArrayList<>();
                lstFrags.add(replyFragment);
                lstFrags.add(commentFragment);

                commentPagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), lstFrags);

                // With only two pages, a limit of 2 keeps both fragments attached while the other
                // page is shown.
                commentViewPager.setOffscreenPageLimit(2);
                commentViewPager.setAdapter(commentPagerAdapter);

                commentViewPager.setNestedScrollingEnabled(false);
                commentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

                // fromExtra opens the screen directly on the comments page.
                if (fromExtra) {
                    commentViewPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 makes the reply tab fully opaque and dims the comment tab to 0.3. Every other
     * position is treated as the comments page.
     */
    private void highlightTab(int position) {
        if (position == 0) {
            replyTabLayout.setAlpha(1.0f);
            commentTabLayout.setAlpha(0.3f);
        } else {
            replyTabLayout.setAlpha(0.3f);
            commentTabLayout.setAlpha(1.0f);
        }
    }

    /**
     * The label is plural only above 1: 2 gives "2 Replies", while 1 and 0 give "1 Reply" and "0
     * Reply".
     */
    private void setReplyCount(int count) {
        replyCountTab.setText(count + "");
        replyTextTab.setText((count > 1) ? "Replies" : "Reply");
    }

    private void setCommentCount(int count) {
        commentCountTab.setText(count + "");
        commentTextTab.setText((count > 1) ? "Comments" : "Comment");
    }

    /**
     * When on is true, the bits are ORed into the window flags; otherwise they are cleared with
     * AND NOT. Example: flags 0b0101 with bits 0b0100 and on false gives 0b0001.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();

        winParams.flags = on ? winParams.flags | bits : winParams.flags & ~bits;

        win.setAttributes(winParams);
    }

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must run before initCommentViewPager, which hands commentServiceInterface to
        // the comment fragment.
        mCoreApplication.getApplicationComponent().inject(this);
        // This activity serves as its own IManageScoopsAdapter, so the delete and follow callbacks
        // below handle those events.
        scoopsAdapter = this;

        onRegisterInteractionBroadcastReceiver();
        registerDeleteReceiver();

        loadScoopData();

        // By this point the post may still be null, so the comment fragment may only receive it
        // later through passPostToCommentFragment.
        initCommentViewPager(scoopId);
    }

    @Override
    void showPost(Posts post) {
        // A null post leaves both counters unchanged.
        if (post != null) {
            setReplyCount(post.getReply());
            setCommentCount(post.getComment());
        }
    }

    @Override
    void showProgress(boolean isShown) {
        // INVISIBLE hides the info layout but keeps its space in the layout.
        infoLayout.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
    }

    @Click(R.id.ll_reply_tab)
    void onReplyTabClick() {
        showTab(0);
    }

    @Click(R.id.ll_comment_tab)
    void onCommentTabClick() {
        showTab(1);
    }

    /**
     * Re-derives the comment label from the new counter text. The text is parsed as an int.
     */
    @TextChange(R.id.tv_comment_count_tab)
    void onCommentCountTextChanged(CharSequence commentCount, TextView textView, int start, int before, int count) {
        setCommentCount(Integer.parseInt(commentCount.toString()));
    }

    @TextChange(R.id.tv_reply_count_tab)
    void onReplyCountTextChanged(CharSequence replyCount, TextView textView, int start, int before, int count) {
        setReplyCount(Integer.parseInt(replyCount.toString()));
    }

    @Click(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    /**
     * Clears the link, texts and image so a later panel never shows stale data.
     */
    @Click({R.id.lm_dismiss, R.id.lm_cancel})
    void hideLearnMoreLayout() {
        learnMoreLayout.setVisibility(View.GONE);

        lmLink = "";
        learnMoreTitleText.setText("");
        learnMoreLinkText.setText("");
        learnMoreImageView.setImageResource(android.R.color.transparent);
    }

    @Click(R.id.lm_proceed)
    void onLearnMoreClick() {
        if (!lmLink.isEmpty()) {
            ShowLinkActivity_.intent(ReplyDetailActivity.this).attachLink(lmLink).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1124 is handled for any result code. It opens a camera screen in comment mode
        // and stops there. The "use_default_camera" preference, which defaults to
        // Constants.USE_DEF_CAM, picks the camera screen.
        if (requestCode == 1124) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (preferences.getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(this).isComment(true).start();
            } else {
                CameraBlankActivity_.intent(this).isComment(true).start();
            }
            return;
        }

        if (requestCode == ScoopEventManager.COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String comment = data.getStringExtra(Constants.COMMENT_BODY);
            // A missing id extra becomes 0. The author is the current signed-in user.
            long id = data.getLongExtra("comment_id", 0);

            Comment cmt = new Comment();
            cmt.setId(id);
            cmt.setBody(comment);
            cmt.setUser(authService.getCurrentUser());

            // The pager switches to the comments page before the new comment is added.
            showTab(1);
            commentFragment.addComment(cmt);
        }

        if (requestCode == ScoopEventManager.EDIT_COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            long id = data.getLongExtra("comment_id", 0);
            String newCmtBody = data.getStringExtra(Constants.COMMENT_BODY);

            // Only the id and the new body are set on the Comment passed to editComment.
            Comment cmt = new Comment();
            cmt.setBody(newCmtBody);
            cmt.setId(id);
            commentFragment.editComment(cmt);
        }
    }

    /**
     * Stays false when the launching intent omits the extra.
     */
    @Extra
    boolean fromExtra = false;

    /**
     * Only positions 0 and 1 are acted on; any other value is ignored. The pager smooth-scrolls
     * only when the page actually changes, and the page listener then updates the tab highlight.
     */
    public void showTab(int position) {
        int currentItem = commentViewPager.getCurrentItem();
        switch (position) {
            case 0:
                if (currentItem != 0) {
                    commentViewPager.setCurrentItem(0, true);
                }
                break;
            case 1:
                if (currentItem != 1) {
                    commentViewPager.setCurrentItem(1, true);
                }
                break;
        }
    }

    /**
     * Any deletion closes the screen, whatever the id.
     */
    @Override
    public void onDeleteScoop(long id) {
        finish();
    }

    @Override
    public void onDeleteScoopOfUser(long id) {
        finish();
    }

    @Override
    public void onOrientationChange(int orientation) {
        // Nothing happens until both the post and its view holder exist, or when the app's
        // portrait-lock check is true.
        if (post == null || viewHolder == null) {
            return;
        }


        if (Util.isCheckLockedPortrait(this)) {
            return;
        }

        // onResume turns always-notify on. The first delivered reading turns it back off.
        if (SensorOrientationChangeNotifier.getInstance(this).isAlwaysNotify()) {
            SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
        }

        // 90 and 270 degrees are the landscape readings.
        if (orientation == 90 || orientation == 270) {
            // The first landscape reading after isResumed was set is consumed and then ignored.
            if (isResumed) {
                isResumed = false;
                return;
            }
            // isOpen blocks a second full-screen launch and is set before the launch. Media
            // without an id is skipped.
            if (FullScreenActivity.isOpen || mMediaId == null) {
                return;
            }
            FullScreenActivity.isOpen = true;

            // The thumbnail is the player's frame for video or a snapshot of the view otherwise.
            // It is stored as an immutable ARGB_8888 copy.
            Bitmap bm = null;
            if (isVideo) {
                bm = viewHolder.getBitmap();
            } else {
                bm = Util.getViewBitmap(viewHolder.getmRootView());
            }
            if (bm != null) {
                cacheService.setmFullScreenThumb(bm.copy(Bitmap.Config.ARGB_8888, false));
            }
            cacheService.setmFullScreenPost(post);

            // The live player is handed over only while the play-again overlay is hidden;
            // otherwise null is passed.
            if (viewHolder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                cacheService.setExoPlayerFullScreen(viewHolder.getPlayer());
            } else {
                cacheService.setExoPlayerFullScreen(null);
            }


            // The video length text is null when that view is missing.
            FullScreenActivity_.intent(this).
                    mInitVideoLenghtText(viewHolder.videoScoopHolder.tvVideoLenght != null ? viewHolder.videoScoopHolder.tvVideoLenght.getText().toString() : null).
                    mCurrentPosition(viewHolder.getCurrentPosition()).timeline_normal_type(TIMELINE_NORMAL_TYPE.UNKNOW).start();
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause so leaving slides the opposite way to the entry animation in
        // initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        // Stops orientation callbacks while paused. onResume adds the listener again.
        SensorOrientationChangeNotifier.getInstance(this).remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorOrientationChangeNotifier.getInstance(this).addListener(this);
        // Always-notify is turned on so the next reading is delivered once after resuming.
        SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(true);
    }

    @Override
    public void onUpdateUIFollowUserForScoops(long id, boolean isFollow) {
    }

    /**
     * Formats the count with Util.getRelativeNumber. It does nothing if the header views are not
     * bound.
     */
    public void setHeaderReplyCount(int replyCount) {
        if (viewHolder != null && viewHolder.scoopViewHolder != null && viewHolder.scoopViewHolder.tvReplies != null) {
            viewHolder.scoopViewHolder.tvReplies.setText(Util.getRelativeNumber(replyCount));
        }
    }

    /**
     * Shows one reply fewer in the header without changing the post's own count. Example: 3
     * replies shows 2, and 0 leaves the header as it is.
     */
    public void deleteCallback() {
        if (post.getReply() > 0) {
            setHeaderReplyCount(post.getReply() - 1);
        }
    }

    /**
     * The panel becomes visible at once, and onData fills it in later. On error the fields stay as
     * they were.
     */
    public void showLearnMoreLayout(String link) {
        lmLink = link;

        MyRichPreview myRichPreview = new MyRichPreview(new ResponseListener() {
            @Override
            public void onData(MetaData metaData) {
                // The image falls back from the favicon to the page image, then to a fixed logo
                // URL for pages whose URL contains "google".
                String preImageURL = metaData.getFavicon();
                if (preImageURL.isEmpty()) {
                    preImageURL = metaData.getImageurl();
                }
                if (preImageURL.isEmpty() && metaData.getUrl().contains("google")) {
                    preImageURL = "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_272x92dp.png";
                }
                // The image is loaded with corners rounded to a radius of 12 pixels.
                Glide.with(ReplyDetailActivity.this)
                        .load(preImageURL)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                        .into(learnMoreImageView);
                learnMoreTitleText.setText(metaData.getTitle());
                learnMoreLinkText.setText(metaData.getUrl());
            }

            @Override
            public void onError(Exception e) {

            }
        });
        myRichPreview.getPreview(link);

        learnMoreLayout.setVisibility(View.VISIBLE);
    }
}
