/*
 * Binds one user's profile header (cover, avatar, names, counters, badges) and a wall menu into a
 * host activity's layout, and handles clicks on them. The wall type (own wall or another user's
 * wall) and the contact-screen flag decide which menu layout is inflated and which buttons are
 * shown and wired. The constructor registers five local broadcast receivers and then looks up
 * every view, so the caller must call initUserInfoUI afterwards to fill those views from mUser,
 * and unregisterReceivers when done. Every click goes through one onClick switch on the view id,
 * which opens activities or dialogs, or flips follow state locally before sending a follow
 * request. On MY_WALL, several receivers replace mUser with the signed-in user before redrawing
 * their part of the header.
 */
package app.com.myscoop.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.AlertActivity_;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.EditYourProfileActivity_;
import app.com.myscoop.activities.ExclusiveActivity_;
import app.com.myscoop.activities.FollowerFollowingActivity_;
import app.com.myscoop.activities.InfoActivity_;
import app.com.myscoop.activities.SignUpByEmailActivity_;
import app.com.myscoop.activities.SuccessfulMissionsActivity_;
import app.com.myscoop.activities.UserInfoActivity_;
import app.com.myscoop.activities.mission.CreateMissionActivity_;
import app.com.myscoop.activities.mission.WalletActivity_;
import app.com.myscoop.customviews.BorderTextView;
import app.com.myscoop.customviews.TouchImageView;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.MaintenanceDialog;
import app.com.myscoop.dialogs.MaintenanceDialog_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.enums.WALL_TYPE;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.TextViewUtils;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Registered as the click listener for every clickable header and menu view it wires, so onClick
 * tells them apart only by view id.
 */
public class TopWallInfoManager implements View.OnClickListener {
    /**
     * Action strings for the avatar and cover local broadcasts; a sender must use exactly these
     * strings to reach the receivers registered below.
     */
    public static final String CHANGE_AVATAR_INTENT = "change_avatar";
    public static final String CHANGE_COVER_INTENT = "change_cover";
    /**
     * Overwritten by the constructor; it selects the menu layout, decides which receivers react,
     * and picks the branch in several click cases.
     */
    private WALL_TYPE mWallType = WALL_TYPE.MY_WALL;
    private CommonMenuRequestManager commonMenuRequestManager;
    /**
     * Shared by the receivers, the click handlers and initUserInfoUI; receivers on MY_WALL and
     * setmUser can replace it, and onFollowUserAction changes it in place.
     */
    private User mUser;
    private BaseActivity mBaseActivity;
    private CacheService mCacheService;
    private ImageView sdvAvatar;
    private RelativeLayout relYourWallAddFriend;
    private RelativeLayout relYourWallSendExclusive;
    private RelativeLayout relYourWallChat;
    private LinearLayout linYourWallCall;
    private RelativeLayout relMyWallExclusive, relMyWallAlert;
    private BorderTextView tvUserName;
    private TextView tvDisplayName;
    private TextView tvFollowers, tvFollowing;
    private TextView tvViews, tvMissionWalls;
    private TextView tvMissions, tvRatingScore;
    private LinearLayout linStars;
    private TextView tvSoldScoops;
    private TextView tvJoinedTime;
    private ImageView ivVerifyIcon;
    private TextView tvBio;
    private LinearLayout linUserInfo;
    private LinearLayout linContact;
    /**
     * When true, the business and normal info blocks, exclusive, mission and chat entries are
     * hidden, and the joined-time line may be shown.
     */
    private boolean isContactScreen = false;
    private NotificationServiceInterface notificationServiceInterface;
    private TextView tvYourWallFollow;
    private RelativeLayout relWallMenuOverlay;
    private RelativeLayout linTopWallLayout;
    private TextView tvHire;
    /**
     * Location values below are stored by setMission and are forwarded on the hire click only when
     * strLocation is non-empty.
     */
    private double latitude;
    private double longitude;
    private String strLocation = "";
    private LinearLayout linMissions;
    private String city = "";
    private String countryCode = "";
    private boolean doNotRestartIntent;
    private LinearLayout linBusinessInfoLayout;
    private LinearLayout linNormalInfoLayout;
    private TextView myscoopRuleTV;
    private LinearLayout suspendLayout;
    private TouchImageView sdvBackground;

    /**
     * On MY_WALL, every cover broadcast replaces mUser with the signed-in user from the
     * authentication service; other wall types ignore it. Later reads of mUser on this manager
     * then see that user.
     */
    private BroadcastReceiver mChangeCoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the signed-in user's own wall follows cover changes; other walls keep the user
            // they were built with.
            if (mWallType != WALL_TYPE.MY_WALL) return;
            mUser = mBaseActivity.mAuthenticationService.getCurrentUser();
            if (sdvBackground != null){

                // A cover counts only when the profile exists and its cover string is non-null and
                // non-empty; otherwise the bundled fallback image is drawn.
                if (mUser.getProfile() != null && mUser.getProfile().getuCover() != null && mUser.getProfile().getuCover() != null && !"".equalsIgnoreCase(mUser.getProfile().getuCover())){
                    // A bitmap already held by the cache service is used directly, which skips a
                    // network load.
                    if (mCacheService.getCoverBitmap() != null) {
                        sdvBackground.setImageBitmap(mCacheService.getCoverBitmap());
                    } else {
                        // Glide loads the cover asynchronously with the application context, so
                        // the bitmap is set later in onResourceReady, while the scale type below
                        // is applied right away.
                        Glide.with(mBaseActivity.getApplicationContext())
                                .asBitmap()
                                .load(mUser.getProfile().getuCover())
                                . into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        sdvBackground.setImageBitmap(bitmap);
                                    }
                                });
                    }

                    sdvBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    if (mBaseActivity != null){
                        // The fallback drawable is rasterized to the fixed width and height
                        // dimensions before being shown, and is skipped if the resource lookup
                        // returns null.
                        Drawable fallbackDrawable = ContextCompat.getDrawable(mBaseActivity, R.drawable.bg_my_wall);
                        if (fallbackDrawable != null){
                            Bitmap bitmap = ProcessImageUtils.convertToBitmap(fallbackDrawable, (int) mBaseActivity.getResources().getDimension(R.dimen.white_pararel_background_width),
                                    (int) mBaseActivity.getResources().getDimension(R.dimen.white_pararel_background_height));
                            sdvBackground.setImageBitmap(bitmap);
                            sdvBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                }
                sdvBackground.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Redraws the avatar on MY_WALL after re-reading the signed-in user, preferring the cached
     * avatar bitmap and falling back to a URL load or the empty-avatar image.
     */
    private BroadcastReceiver mChangeAvatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mWallType != WALL_TYPE.MY_WALL) return;
            mUser = mBaseActivity.mAuthenticationService.getCurrentUser();
            if (sdvAvatar != null) {
                if (mUser.getProfile() != null && mUser.getProfile().getuAvatar() != null && mUser.getProfile().getuAvatar() != null && !"".equalsIgnoreCase(mUser.getProfile().getuAvatar())) {

                    // A recycled bitmap cannot be drawn, so the cached avatar is used only while
                    // it is still live; otherwise the avatar is loaded again by URL.
                    if (mCacheService.getmAvatarBitmap() != null && !mCacheService.getmAvatarBitmap().isRecycled() && mWallType == WALL_TYPE.MY_WALL) {
                        sdvAvatar.setImageBitmap(mCacheService.getmAvatarBitmap());
                    } else {
                        String avatarUrl = mUser.getProfile().getuAvatar();
                        ProcessImageUtils.onLoadAvatarWithGlide(sdvAvatar, avatarUrl, 300);
                    }
                } else {
                    sdvAvatar.setImageResource(R.drawable.empty_avatar);
                }
            }
        }
    };

    /**
     * Handles "follow_user_intent" broadcasts. On YOUR_WALL it updates the follow button only for
     * the shown user; on other wall types it shifts the own following count.
     */
    private BroadcastReceiver mYourWallFollowButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "user_id" extra reads as 0 and a missing "is_follow" extra reads as false.
            long userId = intent.getLongExtra("user_id", 0);
            boolean isFollow = intent.getBooleanExtra("is_follow", false);
            if (mWallType == WALL_TYPE.YOUR_WALL) {
                // The broadcast may concern any user, so the shown user's follow flag changes only
                // when the ids match.
                if (mUser.getId() == userId) {
                    mUser.setFollow(isFollow);
                    onUpdateFollowButtonState();
                }
            } else {
                // The stored following count moves by one in the direction of the broadcast, with
                // no id check: a count of 10 becomes 11 when is_follow is true, and 9 when it is
                // false.
                mUser.getProfile().setFollowing(isFollow ? mUser.getProfile().getFollowing() + 1 : mUser.getProfile().getFollowing() - 1);
                tvFollowing.setText(Util.getRelativeNumber(mUser.getProfile().getFollowing()));
            }
        }
    };

    /**
     * Handles "change_follow_number" broadcasts on MY_WALL only; each boolean extra picks one
     * counter to refresh, and several may be set at once.
     */
    private BroadcastReceiver changeFollowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int total = intent.getIntExtra("total", 0);
            boolean isFollowing = intent.getBooleanExtra("is_following", false);
            boolean isFollower = intent.getBooleanExtra("is_follower", false);
            boolean isSale = intent.getBooleanExtra("is_sale", false);
            if (mWallType == WALL_TYPE.MY_WALL) {
                // The following and follower counts are read from the freshly fetched signed-in
                // user, not from the intent.
                mUser = mBaseActivity.mAuthenticationService.getCurrentUser();
                if (isFollowing && tvFollowing != null) {
                    tvFollowing.setText(Util.getRelativeNumber(mUser.getProfile().getFollowing()));
                }

                if (isFollower && tvFollowers != null) {
                    tvFollowers.setText(Util.getRelativeNumber(mUser.getProfile().getFollower()));
                }

                // The mission-walls counter takes its value from the intent's "total" extra
                // instead; for example total 5 with is_sale true shows the relative form of 5.
                if (isSale && tvMissionWalls != null) {
                    tvMissionWalls.setText(Util.getRelativeNumber(total));
                }

            }
        }
    };

    /**
     * Toggles the verified icon on MY_WALL from the signed-in user's verified flag.
     */
    private BroadcastReceiver mIsVerifyChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception in the lookup or the redraw is printed and dropped, so a failed update
            // leaves the icon as it was.
            try {
                if (mWallType != WALL_TYPE.MY_WALL) return;
                mUser = mBaseActivity.mAuthenticationService.getCurrentUser();
                if (ivVerifyIcon != null) {
                    ivVerifyIcon.setVisibility((mUser.getProfile() != null && mUser.getProfile().isIs_verified()) ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the collaborators and flags, registers the receivers, then binds the views; the
     * header stays empty until initUserInfoUI runs.
     */
    public TopWallInfoManager(WALL_TYPE type, User user, BaseActivity baseActivity,
                              CacheService cacheService, CommonMenuRequestManager commonMenuRequestManager,
                              RelativeLayout linTopWallLayout,
                              RelativeLayout relWallMenuOverlay,
                              boolean isContactScreen) {
        this.mWallType = type;
        this.mUser = user;
        this.mBaseActivity = baseActivity;
        this.mCacheService = cacheService;
        this.linTopWallLayout = linTopWallLayout;
        this.relWallMenuOverlay = relWallMenuOverlay;
        this.commonMenuRequestManager = commonMenuRequestManager;
        this.isContactScreen = isContactScreen;

        // Receivers are registered only when the activity and its application context are present.
        if (baseActivity != null && baseActivity.getApplicationContext() != null) {
            registerChangeAvatarReceiver();
            registerChangeCoverReceiver();
            registerYourWallFollowButtonReceiver();
            registerIsVerifyChangeReceiver();
            registerChangeFollowReceiver();
        }

        // View binding happens here so that initUserInfoUI and the receivers can rely on the
        // fields being set.
        onAddMenuForWall();
    }

    /**
     * Inflates the wall menu into the overlay, binds the header views from the top wall layout,
     * and sets visibility and click listeners according to wall type and the contact-screen flag.
     */
    private void onAddMenuForWall() {
        LayoutInflater inflater = LayoutInflater.from(mBaseActivity);
        View view = null;
        // Only MY_WALL and YOUR_WALL have a menu layout here.
        switch (mWallType) {
            case MY_WALL:
                view = inflater.inflate(R.layout.my_wall_top_menu_layout, null, false);
                break;
            case YOUR_WALL:
                view = inflater.inflate(R.layout.your_wall_top_menu_layout, null, false);
                break;
        }

        sdvBackground = (TouchImageView) linTopWallLayout.findViewById(R.id.sdvBackground);
        sdvBackground.setEnabled(false);
        tvDisplayName = (TextView) linTopWallLayout.findViewById(R.id.tvDisplayName);
        tvUserName = (BorderTextView) linTopWallLayout.findViewById(R.id.tvUserName);
        ivVerifyIcon = (ImageView) linTopWallLayout.findViewById(R.id.ivVerify);
        tvFollowers = (TextView) linTopWallLayout.findViewById(R.id.tvFollowers);
        tvFollowing = (TextView) linTopWallLayout.findViewById(R.id.tvFollowing);
        tvViews = (TextView) linTopWallLayout.findViewById(R.id.tvViews);
        tvMissionWalls = (TextView) linTopWallLayout.findViewById(R.id.tvMissionWalls);
        linMissions = (LinearLayout) linTopWallLayout.findViewById(R.id.linMissions);
        tvBio = (TextView) linTopWallLayout.findViewById(R.id.tvBio);
        linContact = (LinearLayout) linTopWallLayout.findViewById(R.id.linContact);
        suspendLayout = (LinearLayout) linTopWallLayout.findViewById(R.id.suspend_layout);
        myscoopRuleTV = (TextView) linTopWallLayout.findViewById(R.id.myscoop_rule_tv);

        linBusinessInfoLayout = (LinearLayout) linTopWallLayout.findViewById(R.id.linBusinessInfo);
        linNormalInfoLayout = (LinearLayout) linTopWallLayout.findViewById(R.id.linNormalInfo);
        linUserInfo = (LinearLayout) linTopWallLayout.findViewById(R.id.linUserInfo);
        // The overlay is emptied first, so repeated binding over the same overlay replaces the
        // menu instead of stacking menus.
        relWallMenuOverlay.removeAllViews();
        relWallMenuOverlay.addView(view);
        // These ids are looked up in the overlay after the chosen menu is added; an id missing
        // from that layout yields null, which is why later code null-checks these fields.
        sdvAvatar = (ImageView) relWallMenuOverlay.findViewById(R.id.sdvAvatar);
        relMyWallExclusive = (RelativeLayout) relWallMenuOverlay.findViewById(R.id.relExclusive);
        relMyWallAlert = (RelativeLayout) relWallMenuOverlay.findViewById(R.id.relAlert);

        relYourWallSendExclusive = (RelativeLayout) relWallMenuOverlay.findViewById(R.id.relYourWallSendExclusive);
        relYourWallChat = (RelativeLayout) relWallMenuOverlay.findViewById(R.id.relYourWallChat);
        // The joined-time view is searched inside linUserInfo, not in the whole top layout.
        tvJoinedTime = (TextView) linUserInfo.findViewById(R.id.tvJoinedTime);
        if (isContactScreen) {
            // On the contact screen, users whose business type is not 2 get the contact-screen top
            // margin on the user-info block.
            if (linUserInfo != null && !(mUser.getBusinessType() == 2)) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) linUserInfo.getLayoutParams();
                param.topMargin = (int) mBaseActivity.getResources().getDimension(R.dimen.user_info_contact_screen_margin_top);
                linUserInfo.setLayoutParams(param);
            }

            if (linContact != null) linContact.setVisibility(View.GONE);

            // The mission count, rating and star views are bound only inside this contact-screen
            // branch; outside it they stay null, so initUserInfoUI skips those fields.
            if (linBusinessInfoLayout != null) {
                linBusinessInfoLayout.setVisibility(View.GONE);
                tvMissions = (TextView) linBusinessInfoLayout.findViewById(R.id.tvMissions);
                tvRatingScore = (TextView) linBusinessInfoLayout.findViewById(R.id.tvRating);
                linStars = (LinearLayout) linBusinessInfoLayout.findViewById(R.id.linStar);
            }

            if (linNormalInfoLayout != null) linNormalInfoLayout.setVisibility(View.GONE);

            if (relMyWallExclusive != null) {
                relMyWallExclusive.setVisibility(View.GONE);
                relMyWallExclusive.setOnClickListener(null);
            }

            if (relMyWallAlert != null) {
                relMyWallAlert.setVisibility(View.GONE);
                relMyWallAlert.setOnClickListener(this);
            }

            if (relYourWallSendExclusive != null) {
                relYourWallSendExclusive.setVisibility(View.GONE);
                relYourWallSendExclusive.setOnClickListener(null);
            }

            if (linTopWallLayout.findViewById(R.id.relMission) != null) {
                linTopWallLayout.findViewById(R.id.relMission).setVisibility(View.GONE);
                linTopWallLayout.findViewById(R.id.relMission).setOnClickListener(null);
            }

            if (relYourWallChat != null) {
                relYourWallChat.setVisibility(View.GONE);
                relYourWallChat.setOnClickListener(null);
            }
        } else {
            if (relMyWallExclusive != null) {
                relMyWallExclusive.setVisibility(View.VISIBLE);
                relMyWallExclusive.setOnClickListener(this);
            }

            if (relMyWallAlert != null) {
                relMyWallAlert.setVisibility(View.VISIBLE);
                relMyWallAlert.setOnClickListener(this);
            }

            if (relYourWallSendExclusive != null) {
                // The send-exclusive entry is hidden for a shown user of business type 2 and is
                // given no listener in that case.
                if (!(mUser.getBusinessType() == 2)) {
                    relYourWallSendExclusive.setVisibility(View.VISIBLE);
                    relYourWallSendExclusive.setOnClickListener(this);
                } else {
                    relYourWallSendExclusive.setVisibility(View.GONE);
                }
            }

            if (linTopWallLayout.findViewById(R.id.relMission) != null) {
                linTopWallLayout.findViewById(R.id.relMission).setVisibility(View.VISIBLE);
                linTopWallLayout.findViewById(R.id.relMission).setOnClickListener(this);
            }
            if (relYourWallChat != null) {
                relYourWallChat.setVisibility(View.VISIBLE);
                relYourWallChat.setOnClickListener(this);
            }
        }

        // The contact area is emptied and refilled on each binding. MY_WALL gets a text layout,
        // and any other wall type gets a follow button whose clicks reach the tvFollow case.
        if (linTopWallLayout.findViewById(R.id.flContact) != null) {
            FrameLayout flContact = (FrameLayout) linTopWallLayout.findViewById(R.id.flContact);
            flContact.removeAllViews();
            FrameLayout.LayoutParams lpContact = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (mWallType == WALL_TYPE.MY_WALL) {
                View contactView = inflater.inflate(R.layout.my_wall_contact_tv_layout, null, false);
                flContact.addView(contactView, lpContact);
            } else {
                View contactView = inflater.inflate(R.layout.your_wall_contact_layout, null, false);
                flContact.addView(contactView, lpContact);
                tvYourWallFollow = (TextView) contactView.findViewById(R.id.tvFollow);
                tvYourWallFollow.setOnClickListener(this);
            }

            if (linTopWallLayout.findViewById(R.id.tvWallet) != null)
                linTopWallLayout.findViewById(R.id.tvWallet).setOnClickListener(this);

            tvHire = (TextView) linTopWallLayout.findViewById(R.id.tvHire);
            if (tvHire != null) {
                // A business type 2 user gets a clickable "Contact" label. Other users get "HIRE",
                // which is disabled with the dimmed background when the user does not show maps.
                if (mUser.getBusinessType() == 2) {
                    tvHire.setText("Contact");
                    tvHire.setOnClickListener(this);
                } else {
                    tvHire.setText("HIRE");
                    if (!mUser.isShow_maps()) {
                        tvHire.setOnClickListener(null);
                        tvHire.setBackground(mBaseActivity.getResources().getDrawable(R.drawable.bg_hire_your_wall_disable));
                    } else {
                        tvHire.setOnClickListener(this);
                    }
                }
            }

            if (linTopWallLayout.findViewById(R.id.tvDrafts) != null) {
                View draftsView = linTopWallLayout.findViewById(R.id.tvDrafts);
                draftsView.setOnClickListener(this);
            }


        }

        // These listeners are attached whether or not this is the contact screen, for every view
        // that exists.
        if (sdvAvatar != null) sdvAvatar.setOnClickListener(this);
        if (linMissions != null) linMissions.setOnClickListener(this);
        if (relYourWallAddFriend != null) relYourWallAddFriend.setOnClickListener(this);
        if (linYourWallCall != null) linYourWallCall.setOnClickListener(this);
        if (linBusinessInfoLayout != null && linBusinessInfoLayout.findViewById(R.id.linStar) != null) {
            linBusinessInfoLayout.findViewById(R.id.linStar).setOnClickListener(this);
        }
        if (linTopWallLayout.findViewById(R.id.linFollower) != null) {
            linTopWallLayout.findViewById(R.id.linFollower).setOnClickListener(this);
        }
        if (linTopWallLayout.findViewById(R.id.linFollowing) != null) {
            linTopWallLayout.findViewById(R.id.linFollowing).setOnClickListener(this);
        }
    }

    /**
     * Fills the bound views from mUser; call it after construction and again after setmUser to
     * redraw. It returns without changes when the user, activity or resources are missing.
     */
    public void initUserInfoUI() {
        if (mUser == null || mBaseActivity == null || mBaseActivity.getResources() == null) return;

        if (linTopWallLayout.findViewById(R.id.tvVerifiedPublisher) != null) {
            TextView tvVerifiedPublisher = (TextView) linTopWallLayout.findViewById(R.id.tvVerifiedPublisher);
            // On the own wall the badge needs a verified email, while on YOUR_WALL it is decided
            // by business type alone: 2 shows the verified-publisher text, 3 the business-account
            // text, and any other type hides it.
            if (mUser.getProfile().isIs_verified_email() || mWallType == WALL_TYPE.YOUR_WALL) {
                if (mUser.getBusinessType() == 2) {
                    tvVerifiedPublisher.setText(mBaseActivity.getResources().getString(R.string.veried_publisher));
                    tvVerifiedPublisher.setVisibility(View.VISIBLE);
                } else if (mUser.getBusinessType() == 3) {
                    tvVerifiedPublisher.setText(mBaseActivity.getResources().getString(R.string.business_account));
                    tvVerifiedPublisher.setVisibility(View.VISIBLE);
                } else tvVerifiedPublisher.setVisibility(View.GONE);
            } else tvVerifiedPublisher.setVisibility(View.GONE);
        }

        if (linTopWallLayout.findViewById(R.id.verify_tv) != null) {

            // The verify-email prompt appears only on a wall other than YOUR_WALL whose user has
            // not verified the email, and its click goes to the verify_tv case.
            if (mWallType != WALL_TYPE.YOUR_WALL && !mUser.getProfile().isIs_verified_email()) {
                linTopWallLayout.findViewById(R.id.verify_tv).setVisibility(View.VISIBLE);
                linTopWallLayout.findViewById(R.id.verify_tv).setOnClickListener(this);
            } else {
                linTopWallLayout.findViewById(R.id.verify_tv).setVisibility(View.GONE);
            }

        }
        if (mUser.getProfile() != null) {
            if (tvBio != null) {
                // The bio is shown trimmed when non-null and non-empty; otherwise its view is
                // hidden.
                if (mUser.getProfile().getBiography() != null && !mUser.getProfile().getBiography().equalsIgnoreCase("")) {
                    tvBio.setVisibility(View.VISIBLE);
                    tvBio.setText(mUser.getProfile().getBiography().trim());
                } else {
                    tvBio.setVisibility(View.GONE);
                }
            }
        }
        // The avatar is loaded by URL when the profile has a non-empty one; otherwise the
        // empty-avatar image is set.
        if (sdvAvatar != null) {
            if (mUser.getProfile() != null && mUser.getProfile().getuAvatar() != null && !"".equalsIgnoreCase(mUser.getProfile().getuAvatar())) {
                String avatarUrl = mUser.getProfile().getuAvatar();
                ProcessImageUtils.onLoadAvatarWithGlide(sdvAvatar, avatarUrl, 300);
            } else {
                sdvAvatar.setImageResource(R.drawable.empty_avatar);
            }
        }

        // Only YOUR_WALL has a follow button, so its state is set only there.
        if (mWallType == WALL_TYPE.YOUR_WALL) {
            onUpdateFollowButtonState();
        }

        if (sdvBackground != null) {
            if (mUser.getProfile() != null && mUser.getProfile().getuCover() != null && mUser.getProfile().getuCover() != null && !"".equalsIgnoreCase(mUser.getProfile().getuCover())) {

                // Unlike the cover receiver, this path does not consult the cached cover bitmap
                // and always loads through the utility.
                ProcessImageUtils.loadCoverWithBitmap(mBaseActivity.getApplicationContext(), mUser.getProfile().getuCover(), sdvBackground);
            } else {
                if (mBaseActivity != null) {
                    Drawable fallbackDrawable = ContextCompat.getDrawable(mBaseActivity, R.drawable.bg_my_wall);
                    if (fallbackDrawable != null) {
                        Bitmap bitmap = ProcessImageUtils.convertToBitmap(fallbackDrawable, (int) mBaseActivity.getResources().getDimension(R.dimen.white_pararel_background_width),
                                (int) mBaseActivity.getResources().getDimension(R.dimen.white_pararel_background_height));
                        sdvBackground.setImageBitmap(bitmap);
                        sdvBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
            sdvBackground.setVisibility(View.VISIBLE);
        }

        // The handle is the username prefixed with "@", so "scoop1" shows as "@scoop1".
        if (tvUserName != null) tvUserName.setText("@" + mUser.getUsername());

        if (tvDisplayName != null) {
            // Falls back to the username when the display name is null or empty.
            tvDisplayName.setText(mUser.getProfile() != null && mUser.getProfile().getDisplayName() != null && !mUser.getProfile().getDisplayName().equalsIgnoreCase("") ? mUser.getProfile().getDisplayName() : mUser.getUsername());
        }
        if (ivVerifyIcon != null) {
            ivVerifyIcon.setVisibility((mUser.getProfile() != null && mUser.getProfile().isIs_verified()) ? View.VISIBLE : View.GONE);
        }
        // The follower count goes through the same helper that onFollowUserAction uses after a
        // toggle.
        onUpdateFollowerUI();

        if (tvFollowing != null) tvFollowing.setText(Util.getRelativeNumber(mUser.getProfile().getFollowing()));

        if (tvViews != null) tvViews.setText(Util.getRelativeNumber(mUser.getProfile().getViews()));

        // The mission-walls counter shows the profile's sold-scoops count, in the same
        // relative-number format as the other counters.
        if (tvMissionWalls != null)
            tvMissionWalls.setText(Util.getRelativeNumber(mUser.getProfile().getSoldScoops()));

        if (tvMissions != null) {
            // The mission count is formatted into a string resource; the view exists only on the
            // contact screen.
            tvMissions.setText(String.format(mBaseActivity.getResources().getString(R.string.based_on_successful_misssions), Util.getRelativeNumber(mUser.getProfile().getMissions())));
        }

        // The rating is shown as plain text through string concatenation, without the
        // relative-number formatting.
        if (tvRatingScore != null) tvRatingScore.setText("" + mUser.getProfile().getRatingScore());

        if (tvJoinedTime != null) {
            // The joined time is shown only on the contact screen and only when a creation date
            // exists; otherwise the line is hidden.
            if (mUser.getCreatedAt() != null && isContactScreen) {
                tvJoinedTime.setText(CustomDateUtils.getJoinedTimeOfUser(mUser.getCreatedAt()));
            } else tvJoinedTime.setVisibility(View.GONE);
        }

        if (linStars != null)
            ViewUtils.onShowStarForRatingScore(linStars, mUser.getProfile().getRatingScore());

        if (tvSoldScoops != null)
            tvSoldScoops.setText(Util.getRelativeNumber(mUser.getProfile().getSoldScoops()));

        // Dim and disable the chat menu when the user can't receive chats
        if (relYourWallChat != null && relYourWallChat.getChildAt(0) != null) {
            if (!mUser.isCanReceiveChat()) {

                relYourWallChat.getChildAt(0).setAlpha(0.5f);
                relYourWallChat.setClickable(false);
            } else {
                relYourWallChat.getChildAt(0).setAlpha(1.0f);
                relYourWallChat.setClickable(true);
            }
        }

        // Runs last so that its hiding overrides the visibility set by the steps above.
        setupUISuspend();
    }

    /**
     * For a profile whose status is 2, hides the bio and the normal info block and shows the
     * suspend layout; on YOUR_WALL it also hides the send-exclusive, chat, follow and hire
     * controls. Its rule text opens the info screen with the TERM type.
     */
    private void setupUISuspend() {
        if (mUser.getProfile().getStatus() == 2) {
            tvBio.setVisibility(View.GONE);
            linNormalInfoLayout.setVisibility(View.GONE);
            if(mWallType == WALL_TYPE.YOUR_WALL) {
                relYourWallSendExclusive.setVisibility(View.GONE);
                relYourWallChat.setVisibility(View.GONE);
                tvYourWallFollow.setVisibility(View.GONE);
                tvHire.setVisibility(View.GONE);
            }
            suspendLayout.setVisibility(View.VISIBLE);

            myscoopRuleTV.setOnClickListener(v -> InfoActivity_.intent(mBaseActivity)
                    .mActivity_info_type(ACTIVITY_INFO_TYPE.TERM)
                    .start());
        }
    }

    /**
     * The follow button's look comes from mUser's follow flag; the method does nothing when no
     * follow button was inflated, as on MY_WALL.
     */
    private void onUpdateFollowButtonState() {
        if (tvYourWallFollow != null) {
            TextViewUtils.initFollowState(tvYourWallFollow, mUser.isFollow());
        }
    }

    /**
     * Restyles the drafts view with the given color, background and text, only when the top layout
     * contains that view.
     */
    public void updateDraftTV(int text_color, Drawable drawable, String text) {
        if (linTopWallLayout.findViewById(R.id.tvDrafts) != null) {
            TextView textView = (TextView) linTopWallLayout.findViewById(R.id.tvDrafts);
            textView.setTextColor(text_color);
            textView.setBackground(drawable);
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Applied to every clicked view before dispatching on its id.
        ViewUtils.onAddDelayTimeForClick(view);
        switch (view.getId()) {
            // Three outcomes. A shown user of type 2 opens the user-info screen. A signed-in user
            // of type 2 opens mission creation for result code 101. Anyone else sees the
            // limited-feature dialog, or the maintenance dialog when the "iap_open_maintenance"
            // preference is true.
            case R.id.tvHire: {
                if (mUser.getBusinessType() == 2) {
                    Intent userInfoIntent = new Intent(mBaseActivity, UserInfoActivity_.class);
                    Bundle bundle = new Bundle();
                    // The user is passed serialized in a bundle under "user", and the bundle
                    // travels as the "data" extra.
                    bundle.putSerializable("user", mUser);
                    userInfoIntent.putExtra("data", bundle);
                    mBaseActivity.startActivity(userInfoIntent);
                } else if (mBaseActivity.mAuthenticationService.getCurrentUser().getBusinessType() == 2) {
                    // If setMission was never called, strLocation is still "" and mission creation
                    // starts with only the user id and display name.
                    if (strLocation.isEmpty())
                        CreateMissionActivity_.intent(mBaseActivity)
                                .userId(mUser.getId())
                                .displayName(mUser.getProfile().getDisplayName())
                                .startForResult(101);
                    else
                        CreateMissionActivity_.intent(mBaseActivity)
                                .userId(mUser.getId())
                                .displayName(mUser.getProfile().getDisplayName())
                                .latitude(latitude)
                                .longitude(longitude)
                                .strLocation(strLocation)
                                .city(city)
                                .countryCode(countryCode)
                                .doNotRestartIntent(doNotRestartIntent)
                                .startForResult(101);
                } else {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mBaseActivity);
                    if (!settings.getBoolean("iap_open_maintenance", false)) {
                        DialogWithoutTitle dialog = new DialogWithoutTitle_();
                        dialog.setMessage(mBaseActivity.getString(R.string.this_feature_is_limited), "",
                                mBaseActivity.getString(R.string.learn_more), mBaseActivity.getString(R.string.cancel),
                                ContextCompat.getColor(mBaseActivity, R.color.color_007aff),
                                ContextCompat.getColor(mBaseActivity, R.color.color_ff3b30));
                        // The first button opens an external page through ACTION_VIEW and prints
                        // any exception from starting it, such as when no app can handle the
                        // intent; the second button has no action here.
                        dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                            @Override
                            public void onClickButton1() {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/partners"));
                                    mBaseActivity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onClickButton2() {

                            }
                        });
                        dialog.show(mBaseActivity.getSupportFragmentManager(), "SimpleInformDialog");
                    } else {
                        new MaintenanceDialog_().show(mBaseActivity.getSupportFragmentManager(), MaintenanceDialog.class.getSimpleName());
                    }
                }
            }
            break;
            // The own wall opens its follower list; another user's wall passes that user's id as a
            // string with the matching mode.
            case R.id.linFollower: {
                if (mWallType == WALL_TYPE.MY_WALL) {
                    FollowerFollowingActivity_.intent(mBaseActivity).discover_people_mode(DISCOVER_PEOPLE_MODE.MY_FOLLOWER).start();
                } else if (mWallType == WALL_TYPE.YOUR_WALL) {
                    FollowerFollowingActivity_.intent(mBaseActivity).mUserId(mUser.getId() + "").discover_people_mode(DISCOVER_PEOPLE_MODE.YOUR_FOLLOWER).start();
                }
            }
            break;
            case R.id.tvWallet: {
                WalletActivity_.intent(mBaseActivity).start();
            }
            break;
            case R.id.linFollowing: {
                if (mWallType == WALL_TYPE.MY_WALL) {
                    FollowerFollowingActivity_.intent(mBaseActivity).discover_people_mode(DISCOVER_PEOPLE_MODE.MY_FOLLOWING).start();
                } else if (mWallType == WALL_TYPE.YOUR_WALL) {
                    FollowerFollowingActivity_.intent(mBaseActivity).mUserId(mUser.getId() + "").discover_people_mode(DISCOVER_PEOPLE_MODE.YOUR_FOLLOWING).start();
                }
            }
            break;
            // Only walls other than YOUR_WALL open the profile editor from the avatar; both
            // YOUR_WALL paths do nothing.
            case R.id.sdvAvatar: {
                if (isContactScreen && mWallType == WALL_TYPE.YOUR_WALL) {
                    //do nothing
                } else {
                    if (mWallType == WALL_TYPE.YOUR_WALL) {
                        //do nothing
                    } else {
                        EditYourProfileActivity_.intent(mBaseActivity).start();
                    }
                }

            }
            break;
            // Builds the same user-info intent and bundle as the hire click for a type 2 user.
            case R.id.relYourWallSendExclusive: {
                Intent userInfoIntent = new Intent(mBaseActivity, UserInfoActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", mUser);
                userInfoIntent.putExtra("data", bundle);
                mBaseActivity.startActivity(userInfoIntent);
            }
            break;

            case R.id.relYourWallChat: {
                ToastUtils.onShowComingSoonToast(mBaseActivity);
            }
            break;

            // The alert highlight and its dot are cleared before the alert screen opens.
            case R.id.relAlert: {
                onHighlightAlertBox(false);
                AlertActivity_.intent(mBaseActivity).start();
            }
            break;
            case R.id.linMissions: {

                SuccessfulMissionsActivity_.intent(mBaseActivity).mUserId(mUser.getId()).start();

            }
            break;
            case R.id.relExclusive: {
                // The exclusive highlight and its dot are cleared before the exclusive screen
                // opens.
                onHighlightExclusiveBox(false);
                ExclusiveActivity_.intent(mBaseActivity).start();
            }
            break;
            // Unfollowing first asks for confirmation, and only the dialog's OK runs the toggle;
            // following toggles at once.
            case R.id.tvFollow: {
                if (mUser != null) {
                    if (mUser.isFollow()) {
                        ConfirmUnfollowDialog confirmUnfollowDialog = new ConfirmUnfollowDialog_();
                        confirmUnfollowDialog.setmUser(mUser);
                        confirmUnfollowDialog.setOnConfirmListener(new OnConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOK() {
                                onFollowUserAction();
                            }
                        });

                        confirmUnfollowDialog.show(mBaseActivity.getSupportFragmentManager(), "");
                    } else {
                        onFollowUserAction();
                    }
                }

            }
            break;
            case R.id.tvDrafts: {
                DraftActivity_.intent(mBaseActivity).start();
            }
            break;
            // A nonzero social platform opens sign-up in verify-only social mode; otherwise the
            // activity shows a progress dialog and requests the verification mail itself.
            case R.id.verify_tv: {
                if (mUser.getProfile().getSocialFlatform() != 0) {
                    SignUpByEmailActivity_.intent(mBaseActivity).justVerifyEmail(true).isSocialLogin(true).start();
                } else {
                    mBaseActivity.showProgressDialog(false);
                    mBaseActivity.requestSendMail();
                }
            }
            break;
        }
    }

    /**
     * Updates locally before the request: it flips the follow flag, shifts the follower count by
     * one, redraws, and then asks the menu request manager to send the follow. For example,
     * unfollowing at 7 followers shows 6.
     */
    private void onFollowUserAction() {
        mUser.setFollow(!mUser.isFollow());
        if (mUser.isFollow()) {
            mUser.getProfile().setFollower(mUser.getProfile().getFollower() + 1);
        } else {
            mUser.getProfile().setFollower(mUser.getProfile().getFollower() - 1);
        }

        onUpdateFollowerUI();
        onUpdateFollowButtonState();
        commonMenuRequestManager.onRequestFollowUser(mUser);
    }

    /**
     * Redraws only the follower counter from the current mUser profile.
     */
    private void onUpdateFollowerUI() {
        if (tvFollowers != null) {
            tvFollowers.setText(Util.getRelativeNumber(mUser.getProfile().getFollower()));
        }

    }

    /**
     * Sets the exclusive icon's selected state and its notification dot together; passing false
     * clears both.
     */
    public void onHighlightExclusiveBox(boolean isOn) {
        if (relMyWallExclusive != null && relMyWallExclusive.findViewById(R.id.ivExclusive) != null) {
            relMyWallExclusive.findViewById(R.id.ivExclusive).setSelected(isOn);
            if (relMyWallExclusive.findViewById(R.id.exclusiveNotificationPoint) != null) {
                relMyWallExclusive.findViewById(R.id.exclusiveNotificationPoint).setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Same pattern for the alert icon and its notification dot.
     */
    public void onHighlightAlertBox(boolean isOn) {
        if (relMyWallAlert != null && relMyWallAlert.findViewById(R.id.ivAlert) != null) {
            relMyWallAlert.findViewById(R.id.ivAlert).setSelected(isOn);
            if (relMyWallAlert.findViewById(R.id.alertNotificationPoint) != null) {
                relMyWallAlert.findViewById(R.id.alertNotificationPoint).setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void onHighlightMissionBox(boolean isOn) {

    }

    public void setNotificationServiceInterface(NotificationServiceInterface notificationServiceInterface) {
        this.notificationServiceInterface = notificationServiceInterface;
    }

    /**
     * Each receiver is registered for one action string; a broadcast sender must use the same
     * string.
     */
    private void registerChangeAvatarReceiver() {
        LocalBroadcastManager.getInstance(mBaseActivity).
                registerReceiver(mChangeAvatarReceiver, new IntentFilter(CHANGE_AVATAR_INTENT));
    }

    private void registerChangeCoverReceiver() {
        LocalBroadcastManager.getInstance(mBaseActivity).
                registerReceiver(mChangeCoverReceiver, new IntentFilter(CHANGE_COVER_INTENT));
    }

    private void registerIsVerifyChangeReceiver() {
        LocalBroadcastManager.getInstance(mBaseActivity).
                registerReceiver(mIsVerifyChangeReceiver, new IntentFilter("is_verify_change"));
    }

    private void registerYourWallFollowButtonReceiver() {
        LocalBroadcastManager.getInstance(mBaseActivity).
                registerReceiver(mYourWallFollowButtonReceiver, new IntentFilter("follow_user_intent"));
    }

    private void registerChangeFollowReceiver() {
        LocalBroadcastManager.getInstance(mBaseActivity).
                registerReceiver(changeFollowReceiver, new IntentFilter("change_follow_number"));
    }

    /**
     * LocalBroadcastManager keeps registered receivers, and through them this manager and its
     * views, until they are unregistered, so the owner calls this when the wall goes away; any
     * exception is printed and dropped.
     */
    public void unregisterReceivers() {
        try {
            LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(mChangeAvatarReceiver);
            LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(mChangeCoverReceiver);
            LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(mYourWallFollowButtonReceiver);
            LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(mIsVerifyChangeReceiver);
            LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(changeFollowReceiver);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the user without redrawing; call initUserInfoUI afterwards to show the new data.
     */
    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * Returns the displayed text, which is the relative-number form rather than a raw count.
     */
    public String getFollowingNumber() {
        return tvFollowing.getText().toString().trim();
    }

    /**
     * Hides the verify-email prompt when the top layout contains it.
     */
    public void hideVerifyAccountLayout() {
        if (linTopWallLayout.findViewById(R.id.verify_tv) != null) {
            linTopWallLayout.findViewById(R.id.verify_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Stores location data for the next hire click; the latlon argument becomes strLocation, whose
     * emptiness decides whether any of these values are sent.
     */
    public void setMission(double lat, double lon, String latlon, String city, String counrycode, boolean isTheNotRestaratIntent) {
        latitude = lat;
        longitude = lon;
        strLocation = latlon;
        this.city = city;
        countryCode = counrycode;
        doNotRestartIntent = isTheNotRestaratIntent;

    }
}
