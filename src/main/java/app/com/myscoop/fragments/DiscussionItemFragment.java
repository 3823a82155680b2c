/*
 * Shows one discussion banner: it loads the banner image, fills an avatar, a user line or a
 * hashtag according to the banner type, and turns taps into navigation. The discussion and the
 * authentication service arrive through setters and are kept in fields. initUI reads the
 * discussion once views are bound, so setDiscussion must come before the view is created, or
 * initUI must be called again afterwards. A banner tap opens the screen that matches its type.
 * Avatar and name taps go through gotoUserWall, which opens another user's wall or, for the
 * current user, calls BaseActivity.onClearActivitiesExceptHome and broadcasts open_my_wall.
 */
package app.com.myscoop.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InfoActivity_;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import com.bumptech.glide.Glide;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_discussion_item)
public class DiscussionItemFragment extends BaseFragment {
    /**
     * Set only by setDiscussion. While it is null, initDiscussion draws nothing and gotoUserWall
     * returns at once.
     */
    Discussion discussion;

    @ViewById(R.id.image_view)
    ImageView imageView;

    @ViewById(R.id.avatar_img)
    ImageView avatarImg;

    @ViewById(R.id.user_name_tv)
    TextView userNameTv;

    @ViewById(R.id.relAvatar)
    RelativeLayout relAvatar;

    @ViewById(R.id.my_view)
    View myView;


    /**
     * Nothing in this class injects this field; it comes only from
     * setmAuthenticationServiceInterface. While it is null, every wall tap takes the my-wall
     * branch, because the other-user test needs it to be non-null.
     */
    AuthenticationServiceInterface authenticationService;

    /**
     * Picks whose wall to open. It starts from the discussion's own user id and replaces it with
     * the post author for type 1 or the mission author for type 2, when those objects are present.
     * Example: a type 1 banner with userId 5 whose post user has id 9 opens the wall of user 9. If
     * that post has no user, it falls back to 5.
     */
    private void gotoUserWall() {
        if (discussion == null) {
            return;
        }
        long userId = discussion.getUserId();

        // banner types: 0 hashtag, 1 post, 2 mission, 3 user, 4 link
        if (discussion.getBannerType() == 1) {
            if (this.discussion.getPosts() != null && this.discussion.getPosts().getUser() != null) {
                userId = discussion.getPosts().getUser().getId();
            }
        } else if (discussion.getBannerType() == 2) {
            if (discussion.getMissionResponse() != null && discussion.getMissionResponse().getUser() != null) {
                userId = discussion.getMissionResponse().getUser().getId();
            }
        }

        // An id of 0 or below means there is no user, so nothing opens. A detached fragment is
        // skipped as well, because the intents need the activity as their context.
        if (getActivity() != null && userId > 0) {
            // open other user wall
            if (authenticationService != null &&
                    authenticationService.getCurrentUser().getId() != userId) {
                // The wall screen takes the id as a string, so the long is concatenated with an
                // empty string; for example, 9 becomes "9".
                YourWallActivity_
                        .intent(getActivity())
                        .userId(userId + "")
                        .start();
            } else { // open my wall
                // Reached for the current user or when no authentication service was set. The
                // open_my_wall intent goes through LocalBroadcastManager, so only receivers
                // registered with that manager in this process get it.
                BaseActivity.onClearActivitiesExceptHome();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("open_my_wall"));
            }
        }
    }

    /**
     * Runs after views are bound. If setDiscussion is called later, nothing is drawn until initUI
     * is called directly.
     */
    @AfterViews
    void initDiscussion() {
        if (discussion != null)
            initUI(discussion);
    }

    /**
     * Routes by banner type: 0 opens the hashtag detail, 1 a post reply screen, 2 the mission
     * detail, 4 the link in the in-app browser, and 3 the user's wall. Other values do nothing.
     * Any exception thrown while routing is caught and only printed.
     */
    @Click(R.id.parent_layout)
    void onBannerClick() {
        try {
            if (discussion.getBannerType() == 0) {
                InterestDetailActivity_.intent(getActivity())
                        .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                        .hashtag(discussion.getHashtag())
                        .start();
            } else if (discussion.getBannerType() == 1) {
                Posts posts = discussion.getPosts();
                // A non-zero parent id sends the post to ReplyDetailHasParentActivity_; a parent
                // id of 0 sends it to ReplyDetailActivity_. Both take the media id and the post id
                // as a string.
                if (posts.getParentId() != 0) {
                    ReplyDetailHasParentActivity_.intent(getActivity())
                            .mMediaId(posts.getMediaId())
                            .mPostId(posts.getId() + "")
                            .start();
                } else {
                    ReplyDetailActivity_.intent(getActivity())
                            .mMediaId(posts.getMediaId())
                            .mPostId(posts.getId() + "")
                            .start();
                }

            } else if (discussion.getBannerType() == 2) {
                // A mission id of 0 or below opens nothing. The builder is given the activity
                // rather than this fragment, so the result for request code 104 goes to the
                // hosting activity's onActivityResult.
                if (discussion.getMissionId() > 0) {
                    MissionDetailActivity_.intent(getActivity()).missionId(discussion.getMissionId()).startForResult(104);
                }
            } else if (discussion.getBannerType() == 4) {
                // An empty link opens nothing, and the browser screen is started only for a
                // non-empty one.
                if (!discussion.getLink().isEmpty())
                    InfoActivity_
                            .intent(getActivity())
                            .mActivity_info_type(ACTIVITY_INFO_TYPE.AS_BROWSER)
                            .urlBrowser(discussion.getLink())
                            .start();
            } else if (discussion.getBannerType() == 3) {
                // Type 3 compares against the discussion's own user id directly; unlike
                // gotoUserWall, it never swaps in a post or mission author.
                if (authenticationService != null &&
                        authenticationService.getCurrentUser().getId() != discussion.getUserId()) {
                    YourWallActivity_
                            .intent(getActivity())
                            .userId(discussion.getUserId() + "")
                            .start();
                } else {
                    BaseActivity.onClearActivitiesExceptHome();
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("open_my_wall"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.relAvatar)
    void onAvatarClick() {
        gotoUserWall();
    }

    @Click(R.id.user_name_tv)
    void onUserNameClick() {
        gotoUserWall();
    }


    public Discussion getDiscussion() {
        return discussion;
    }

    /**
     * Loads the banner image for every type, then sets avatar, myView and the name line per type.
     * Type 0 shows the hashtag with myView visible and no avatar. Types 1 and 2 show the author's
     * avatar and by_user_name formatted with the username. Types 3 and 4 hide all three. Any other
     * type leaves the layout's visibility as it was. Nothing happens while detached, because Glide
     * is bound to the activity.
     */
    public void initUI(Discussion discussion) {
        try {
            if (getActivity() != null) {
                Glide.with(getActivity())
                        .load(discussion.getImageUrl())
                        .into(imageView);

                if (discussion.getBannerType() == 0) {
                    relAvatar.setVisibility(View.GONE);
                    myView.setVisibility(View.VISIBLE);

                    userNameTv.setVisibility(View.VISIBLE);
                    userNameTv.setText(discussion.getHashtag());
                } else if (discussion.getBannerType() == 1) {
                    relAvatar.setVisibility(View.VISIBLE);
                    myView.setVisibility(View.GONE);

                    userNameTv.setVisibility(View.VISIBLE);
                    // If the post, its user or the profile is missing, the name line stays visible
                    // but keeps whatever text it already had, and the avatar is not loaded.
                    if (discussion.getPosts() != null && discussion.getPosts().getUser() != null
                            && discussion.getPosts().getUser().getProfile() != null) {
                        Glide.with(getActivity())
                                .load(discussion.getPosts().getUser().getProfile().getuAvatar())
                                .into(avatarImg);

                        userNameTv.setText(getString(R.string.by_user_name, discussion.getPosts().getUser().getUsername()));
                    }

                } else if (discussion.getBannerType() == 2) {
                    relAvatar.setVisibility(View.VISIBLE);
                    myView.setVisibility(View.GONE);

                    userNameTv.setVisibility(View.VISIBLE);
                    if (discussion.getMissionResponse() != null && discussion.getMissionResponse().getUser() != null
                            && discussion.getMissionResponse().getUser().getProfile() != null) {
                        Glide.with(getActivity())
                                .load(discussion.getMissionResponse().getUser().getProfile().getuAvatar())
                                .into(avatarImg);

                        userNameTv.setText(getString(R.string.by_user_name, discussion.getMissionResponse().getUser().getUsername()));
                    }

                } else if (discussion.getBannerType() == 4 ||
                        discussion.getBannerType() == 3) {
                    relAvatar.setVisibility(View.GONE);
                    myView.setVisibility(View.GONE);

                    userNameTv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value and does not redraw. Once the views exist, initUI must also be called
     * to show the new discussion.
     */
    public void setDiscussion(Discussion discussion) {
        this.discussion = discussion;
    }

    public void setmAuthenticationServiceInterface(AuthenticationServiceInterface mAuthenticationService) {
        this.authenticationService = mAuthenticationService;
    }
}
