/*
 * Wraps the settings screen in a subclass that injects its services and launch extras, binds its
 * views and click handlers, and moves a set of inherited methods onto fixed threads. Startup runs
 * in a set order: onCreate injects the singletons and extras, runs the superclass onCreate, then
 * sets the layout, and that last step calls onViewChanged, which binds every view field, attaches
 * listeners and finishes with initViews. Each overridden worker method only forwards its arguments
 * to the superclass version, either on a BackgroundExecutor task or posted to the main thread
 * through UiThreadExecutor. IntentBuilder_ writes the same two extra keys that injectExtras_ reads
 * back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.PhoneNumberInfo;
import app.com.myscoop.services.settings.TwitterTokenInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_ extends SettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them,
     * so changing one string here changes both sides at once.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-instance notifier that setContentView fires; onCreate makes it the current notifier
     * while init_ runs so that this activity's registration lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Object store behind putBean and getBean, keyed by class, so it holds at most one object per
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Starts an intent builder that launches this activity from a plain context; the overloads
     * below do the same from a platform or support fragment so results can go back to that
     * fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * The order here matters: the current notifier is swapped for this activity's own before
     * init_, so the listener registered there attaches to onViewChangedNotifier_; init_ runs
     * before super.onCreate so the services and extras are already set when the superclass code
     * runs; the previous notifier is put back afterwards. The layout is set last, which is what
     * triggers onViewChanged, so view fields are still null while super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setting);
    }

    /**
     * Registers this activity for view-change callbacks, then fills the service fields from their
     * singleton accessors, passing this activity as context where the accessor takes one, and
     * finally copies the launch extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies launch extras into fields, but only for keys that are actually present, so a missing
     * key leaves the field at its previous value rather than resetting it. A null extras bundle
     * changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The orientation travels as a Serializable, so the value stored under this key
                // must be an Orientation or the cast fails.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = (extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras whenever a new intent replaces the current one, so scoopOrientation and
     * fromDefaultCam follow the latest intent and not only the launch intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Called through the notifier each time a content view is set; looks up every view by id,
     * stores the ones kept as fields, and wires click handlers to the superclass handler methods.
     * A lookup returns null when the current layout has no view with that id, so each listener is
     * attached only after a null check and a missing view is just skipped.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        btnLogOut = ((TextView) hasViews.internalFindViewById(R.id.activity_setting_btn_log_out));
        ivMobileDataAndWifiChecked = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_mobile_data_and_wifi_checked));
        ivWifiOnlyChecked = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_wifi_only_checked));
        swMention = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_mention));
        swReplies = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_replies));
        swComment = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_comment));
        swLikes = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_likes));
        swFollowers = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_followers));
        swMission = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_mission));
        swExclusive = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_exclusive));
        swChat = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_chat));
        swVideoAutoPlay = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_video_auto_play));
        swReceiveEmailUpdates = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_receive_email_updates));
        swReceiveExclusiveScoops = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_recieve_exclusive_scoops));
        swChatReceiveExclusiveScoops = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_chat_sw_recieve_exclusive_scoops));
        swMissionReceiveMissionsScoops = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_mission_sw_recieve_missions_scoops));
        linExclusiveManageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linExclusiveManageLayout));
        linMissionManageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linMissionManageLayout));
        linChatManageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linChatManageLayout));
        llMobileDataAndWifi = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_mobile_data_and_wifi));
        llWifiOnly = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_wifi_only));
        swLinkedWithFacebook = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_tv_linked_with_facebook));
        swLinkedWithTwitter = ((SwitchCompat) hasViews.internalFindViewById(R.id.activity_settings_sw_linked_with_twitter));
        tvChangePassword = ((TextView) hasViews.internalFindViewById(R.id.activity_settings_tv_change_password));
        llVerificationEmail = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_setting_ll_verification_email));
        tvChangeMail = ((TextView) hasViews.internalFindViewById(R.id.activity_settings_tv_change_mail));
        subscriptionTv = ((TextView) hasViews.internalFindViewById(R.id.subscription_tv));
        subscriptionArrow = ((ImageView) hasViews.internalFindViewById(R.id.subscription_arrow));
        accountTypeTv = ((TextView) hasViews.internalFindViewById(R.id.account_type_tv));
        llChangePassword = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_change_passowrd));
        // Kept as a plain View because only a generic view is needed here, so no cast is applied.
        lineViewPassword = hasViews.internalFindViewById(R.id.line_view_password);
        llVideoAutoLayoutContent = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_video_auto_layout_content));
        ivVideoAutoLayoutArrow = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_video_auto_layout_arrow));
        llNotificationsLayoutContent = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_notifications_layout_content));
        ivNotificationLayoutArrow = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_notification_layout_arrow));
        llMissionExclusiveChatLayoutContent = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_mission_exclusive_chat_layout_content));
        ivMissionExclusiveChatLayoutArrow = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_mission_exclusive_chat_layout_arrow));
        llPaymentLayoutContent = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_settings_ll_payment_layout_content));
        ivPaymentLayoutArrow = ((ImageView) hasViews.internalFindViewById(R.id.activity_settings_iv_payment_layout_arrow));
        linSwitchEnvironment = ((LinearLayout) hasViews.internalFindViewById(R.id.linSwitchEnviroment));
        swEnvironment = ((SwitchCompat) hasViews.internalFindViewById(R.id.swEnviroment));
        tvTheCurrentServer = ((TextView) hasViews.internalFindViewById(R.id.tvTheCurrentServer));
        tvSwitchToServer = ((TextView) hasViews.internalFindViewById(R.id.tvSwitchToServer));
        tvMissionsExclusiveChats = ((TextView) hasViews.internalFindViewById(R.id.tvMissionsExclusiveChats));
        tvVersion = ((TextView) hasViews.internalFindViewById(R.id.tvVersion));
        // These views are looked up only to receive click listeners and are not kept in fields
        // once this method returns.
        View view_subscription = hasViews.internalFindViewById(R.id.ll_subscription);
        View view_find_facebook = hasViews.internalFindViewById(R.id.ll_find_facebook);
        View view_invite_friend = hasViews.internalFindViewById(R.id.ll_invite_friend);
        View view_share_profile= hasViews.internalFindViewById(R.id.ll_share_profile);
        View view_link_with_facebook = hasViews.internalFindViewById(R.id.activity_setting_ll_link_with_facebook);
        View view_link_with_twitter = hasViews.internalFindViewById(R.id.activity_setting_ll_link_with_twitter);
        View view_mention = hasViews.internalFindViewById(R.id.activity_setting_lin_mention);
        View view_change_verification = hasViews.internalFindViewById(R.id.ll_change_verification);
        View view_block_users = hasViews.internalFindViewById(R.id.ll_block_users);
        View view_de_activate = hasViews.internalFindViewById(R.id.activity_settings_tv_de_activate_account);
        View view_mobile_data_and_wifi = hasViews.internalFindViewById(R.id.activity_settings_rl_mobile_data_and_wifi);
        View view_wifi_only = hasViews.internalFindViewById(R.id.activity_settings_rl_wifi_only);
        View view_clear_search = hasViews.internalFindViewById(R.id.activity_settings_tv_clear_search);
        View view_log_out_all = hasViews.internalFindViewById(R.id.fl_activity_setting_btn_log_out_all);
        View view_receive_email_updates = hasViews.internalFindViewById(R.id.activity_settings_tv_receive_email_updates);
        View view_terms_of_use = hasViews.internalFindViewById(R.id.activity_settings_tv_terms_of_use);
        View view_privacy_policy = hasViews.internalFindViewById(R.id.activity_settings_tv_privacy_policy);
        View view_like_on_facebook = hasViews.internalFindViewById(R.id.activity_settings_tv_like_on_fb);
        View view_follow_on_twitter = hasViews.internalFindViewById(R.id.activity_settings_tv_follow_on_tw);
        View view_feed_back = hasViews.internalFindViewById(R.id.activity_settings_tv_feed_back);
        View view_add_account = hasViews.internalFindViewById(R.id.activity_settings_tv_add_account);
        View view_video_auto_title = hasViews.internalFindViewById(R.id.activity_settings_ll_video_auto_layout_title);
        View view_notification_title = hasViews.internalFindViewById(R.id.activity_settings_ll_notifications_layout_title);
        View view_mission_exclusives_chat_title = hasViews.internalFindViewById(R.id.activity_settings_ll_mission_exclusive_chat_layout_title);
        View view_payment_title = hasViews.internalFindViewById(R.id.activity_settings_ll_payment_layout_title);
        View view_delete_account = hasViews.internalFindViewById(R.id.activity_setting_btn_delete_account);
        View view_back = hasViews.internalFindViewById(R.id.relBack);

        // The earning and paid-out rows lead to two different superclass handlers, one for
        // coming-soon and one for upcoming-feature clicks.
        View earning_layout = hasViews.internalFindViewById(R.id.earning_layout);
        View paidout_layout = hasViews.internalFindViewById(R.id.paidout_layout);
        if (earning_layout != null) {
            earning_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onComingSoonClick();
                }
            });
        }
        if (paidout_layout != null) {
            paidout_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUpcomingFeatureClick();
                }
            });
        }
        if (view_subscription != null) {
            view_subscription.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUpgradeClick();
                }
            });
        }
        if (view_find_facebook!= null) {
            view_find_facebook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFacebookPeopleClick();
                }
            });
        }
        if (view_invite_friend != null) {
            view_invite_friend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onInviteClick();
                }
            });
        }
        if (view_share_profile != null) {
            view_share_profile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onShareProfileClick();
                }
            });
        }
        if (view_link_with_facebook != null) {
            view_link_with_facebook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFacebookClick();
                }
            });
        }
        if (view_link_with_twitter != null) {
            view_link_with_twitter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTwitterClick();
                }
            });
        }
        if (view_mention != null) {
            view_mention.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMentionClick();
                }
            });
        }
        if (view_change_verification != null) {
            view_change_verification.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onChangeEmailClick();
                }
            });
        }
        // The change-password row reuses the field bound above instead of a local lookup, so the
        // listener goes onto the same object the superclass sees as llChangePassword.
        if (llChangePassword != null) {
            llChangePassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onChangePasswordClick();
                }
            });
        }
        if (view_block_users != null) {
            view_block_users.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBlockedUsersClick();
                }
            });
        }
        if (view_de_activate != null) {
            view_de_activate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDeactivateAccountClick();
                }
            });
        }
        // The two autoplay rows are clickable containers separate from the llMobileDataAndWifi and
        // llWifiOnly fields bound earlier; one click handler turns autoplay on and the other turns
        // it off.
        if (view_mobile_data_and_wifi != null) {
            view_mobile_data_and_wifi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAutoplayOnClick();
                }
            });
        }
        if (view_wifi_only != null) {
            view_wifi_only.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAutoplayOffClick();
                }
            });
        }
        if (view_clear_search != null) {
            view_clear_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClearSearchClick();
                }
            });
        }
        if (view_log_out_all != null) {
            view_log_out_all.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLogOutAllClick();
                }
            });
        }
        if (view_receive_email_updates != null) {
            view_receive_email_updates.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onReceiveEmailUpdatesClick();
                }
            });
        }
        if (view_terms_of_use != null) {
            view_terms_of_use.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTermsClick();
                }
            });
        }
        if (view_privacy_policy != null) {
            view_privacy_policy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPrivacyClick();
                }
            });
        }
        if (view_like_on_facebook != null) {
            view_like_on_facebook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLikeOnFacebookClick();
                }
            });
        }
        if (view_follow_on_twitter != null) {
            view_follow_on_twitter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFollowOnTwitterClick();
                }
            });
        }
        if (view_feed_back != null) {
            view_feed_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFeedbackClick();
                }
            });
        }
        if (view_add_account != null) {
            view_add_account.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAddAccountClick();
                }
            });
        }
        // The four section titles each toggle their own collapsible content layout and arrow,
        // which are bound to fields above.
        if (view_video_auto_title != null) {
            view_video_auto_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onToggleVideoAutoLayout();
                }
            });
        }
        if (view_notification_title != null) {
            view_notification_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onToggleNotificationsLayout();
                }
            });
        }
        if (view_mission_exclusives_chat_title != null) {
            view_mission_exclusives_chat_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onToggleMissionExclusiveChatLayout();
                }
            });
        }
        if (view_payment_title != null) {
            view_payment_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTogglePaymentLayout();
                }
            });
        }
        // The log-out listener goes on the btnLogOut field, so the same TextView object is both
        // stored and made clickable.
        if (btnLogOut != null) {
            btnLogOut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLogOutClick();
                }
            });
        }
        if (view_delete_account != null) {
            view_delete_account.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDeleteAccountClick();
                }
            });
        }
        // The back control goes through the save-and-finish handler and does not simply finish the
        // activity.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSaveAndFinishClick();
                }
            });
        }
        // Runs only after every field and listener above is set, so initViews can rely on the
        // views being bound, apart from any id missing from the layout.
        initViews();
    }

    /**
     * Every setContentView overload fires the notifier after the superclass sets the view, so
     * onViewChanged rebinds all fields and listeners whenever the layout is replaced, not only on
     * the first call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Lookup that onViewChanged uses for all its bindings; it searches the activity's current
     * content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Stores a bean under its class, replacing any earlier bean of that class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Returns null when no bean was stored for the class; the cast is unchecked but holds as long
     * as entries only go in through putBean, whose signature ties the key to the value's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Returns at once and runs the superclass log-out-and-navigate body on a BackgroundExecutor
     * task, so the caller gets no signal of when it finishes.
     */
    @Override
    void logOutAndNavigate() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                // Without this catch a throwable would end inside the executor with no report;
                // here it goes to the process-wide default uncaught-exception handler as if it had
                // escaped the worker thread.
                try {
                    SettingActivity_.super.logOutAndNavigate();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Posts the superclass body to the main thread with no delay, so it runs on a later pass of
     * the main loop even when called from the main thread, and any thread may call it.
     */
    @Override
    void navigateToLanding() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.navigateToLanding();
            }
        }
        , 0L);
    }

    /**
     * Runs the superclass body on a background task; throwables go to the default
     * uncaught-exception handler as in the other background wrappers.
     */
    @Override
    void logOutAndSwitchToNextAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.logOutAndSwitchToNextAccount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Queued on the main thread, so the account switch body runs there even when a background task
     * calls it.
     */
    @Override
    void switchToNextAccount() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.switchToNextAccount();
            }
        }
        , 0L);
    }

    /**
     * Queued on the main thread with no delay; the call returns before the superclass body has
     * run.
     */
    @Override
    void onUnusedUiUpdate() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onUnusedUiUpdate();
            }
        }
        , 0L);
    }

    /**
     * Runs logging out of all accounts on a background task, so the call itself never blocks the
     * main thread.
     */
    @Override
    void logOutAllAccounts() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.logOutAllAccounts();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Background task wrapper; any result handling inside the superclass body happens on the
     * worker thread unless that body posts it onward.
     */
    @Override
    void logOutAndHandleResult() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.logOutAndHandleResult();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Captures the mention setting as a final copy so the background task sees the value passed at
     * call time.
     */
    @Override
    void updateMentionSetting(final int mentionSetting) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateMentionSetting(mentionSetting);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Queued on the main thread; the type and user are captured at call time, so later changes to
     * the caller's variables do not affect the queued run, though changes made inside the user
     * object itself would.
     */
    @Override
    void applyAutoplaySetting(final int type, final User user) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.applyAutoplaySetting(type, user);
            }
        }
        , 0L);
    }

    /**
     * Main-thread wrapper that also carries the target layout, so the body that touches the layout
     * runs on the thread that owns the views.
     */
    @Override
    void applyScoopPrivacyLayout(final int type, final User user, final LinearLayout layout) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.applyScoopPrivacyLayout(type, user, layout);
            }
        }
        , 0L);
    }

    /**
     * Sends the alert setting change to a background task; the id and flag are captured when the
     * task is built.
     */
    @Override
    void updateAlertSetting(final int alertSettingId, final boolean isChecked) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateAlertSetting(alertSettingId, isChecked);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Both long arguments are captured and passed unchanged to the superclass body on a background
     * task.
     */
    @Override
    void updateGeneralSetting(final long type, final long value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateGeneralSetting(type, value);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Background task wrapper for the token update; the info object is passed by reference, not
     * copied.
     */
    @Override
    void updateTokenInfo(final UpdateTokenInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateTokenInfo(info);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Links the Facebook account on a background task; the returned flag state reaches the screen
     * only through setFacebookLinked, which is a main-thread wrapper.
     */
    @Override
    void linkFacebookAccount(final FacebookTokenInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.linkFacebookAccount(info);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Background task wrapper for changing the verification number; onPhoneNumberChanged and
     * updatePhoneNumber are the main-thread counterparts further down.
     */
    @Override
    void changeVerificationMobileNumber(final PhoneNumberInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.changeVerificationMobileNumber(info);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Links the Twitter account on a background task; setTwitterLinked below is the main-thread
     * wrapper for its result flag.
     */
    @Override
    void linkTwitterAccount(final TwitterTokenInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.linkTwitterAccount(info);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Receives a raw bolts Task and hands it to the superclass on the main thread, so reading the
     * task's outcome and updating views happen there.
     */
    @Override
    void onPhoneNumberChanged(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onPhoneNumberChanged(task);
            }
        }
        , 0L);
    }

    /**
     * Updates the default template on a background task with the id captured at call time.
     */
    @Override
    void updateDefaultTemplate(final String templateId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateDefaultTemplate(templateId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Queued on the main thread so the linked flag can be shown on the views whichever thread sets
     * it.
     */
    @Override
    void setFacebookLinked(final boolean isLinked) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.setFacebookLinked(isLinked);
            }
        }
        , 0L);
    }

    /**
     * Loads settings on a background task; onSettingsLoaded is the main-thread wrapper that pairs
     * with it.
     */
    @Override
    void loadSettings() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.loadSettings();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Hands the log-out task to the superclass on the main thread.
     */
    @Override
    void onLogOutResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onLogOutResult(task);
            }
        }
        , 0L);
    }

    /**
     * Main-thread wrapper for showing a phone number; the string is captured when the runnable is
     * built.
     */
    @Override
    void updatePhoneNumber(final String phoneNumber) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.updatePhoneNumber(phoneNumber);
            }
        }
        , 0L);
    }

    /**
     * Same main-thread pattern as setFacebookLinked, for the Twitter flag.
     */
    @Override
    void setTwitterLinked(final boolean isLinked) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.setTwitterLinked(isLinked);
            }
        }
        , 0L);
    }

    /**
     * Queued on the main thread with no delay, so it always runs after the current main-thread
     * message finishes, even when called there.
     */
    @Override
    void onSettingsLoaded() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onSettingsLoaded();
            }
        }
        , 0L);
    }

    /**
     * Passes the typed downgrade task to the superclass on the main thread.
     */
    @Override
    void onDowngradeResult(final Task<MessageReponse> task) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onDowngradeResult(task);
            }
        }
        , 0L);
    }

    /**
     * Runs the downgrade confirmation for the given plan on a background task; onDowngradeResult
     * is the main-thread wrapper for the outcome.
     */
    @Override
    void confirmDowngrade(final String currentPlan) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.confirmDowngrade(currentPlan);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Posts twice: the outer runnable only queues the inner one, so the superclass body runs two
     * passes of the main loop later, after any main-thread work queued between the two posts.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {

                    public void run() {
                        SettingActivity_.super.clearAllAuthorCachedData();
                    }
                }
                , 0L);
            }
        }
        , 0L);
    }

    /**
     * Runs the XMPP connect on a background task, so a slow connection does not hold the caller.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.connectXMPP();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Deletes the draft on the main thread, unlike deleteMediaByPath, which uses a background
     * task.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.deleteDraft(draftId);
            }
        }
        , 0L);
    }

    /**
     * Background task wrapper; the path string is captured at call time.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.deleteMediaByPath(path);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * All five posting arguments are captured as finals and passed in the same order to the
     * superclass body on a background task.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Passes both draftId and newDraftId through unchanged; the two are kept distinct all the way
     * to the superclass call.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * The isGallery flag is forwarded as given; this wrapper does not branch on it.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Forwards all fourteen arguments in their declared order to a single background call, so any
     * reordering in the signature has to match the superclass call inside.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Retries an exclusive post on a background task using the same info object the caller holds.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Background retry wrapper for public posts, matching the exclusive one above.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Delivers the share link result on the main thread; onGetShareLink is the background wrapper
     * that comes before it.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0L);
    }

    /**
     * Queued on the main thread so the progress dialog can be dismissed from background tasks.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.hideProgressDialog();
            }
        }
        , 0L);
    }

    /**
     * Fetches the share link on a background task with the id and scoop id captured at call time.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Two overloads of onHandleFailed, one for public and one for exclusive posts, both move the
     * failure handling onto the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0L);
    }

    /**
     * Sends the mail request on a background task; showResultSendMail is its main-thread partner.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.requestSendMail();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Saves the draft on a background task; the two boolean flags are forwarded unchanged for the
     * superclass body to act on.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Main-thread wrapper for the save-draft success message.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0L);
    }

    /**
     * Both showErrorMessage overloads are queued on the main thread; the second also forwards the
     * finishAfter flag.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.showErrorMessage(exception);
            }
        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0L);
    }

    /**
     * Queued on the main thread with the message string captured at call time.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.showResultSendMail(message);
            }
        }
        , 0L);
    }

    /**
     * Runs the single-account log-out body on the main thread, unlike logOutAndHandleResult and
     * logOutAllAccounts, which use background tasks.
     */
    @Override
    void logOutAccount() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.logOutAccount();
            }
        }
        , 0L);
    }

    /**
     * Both autoplay updates run on background tasks; the view side of autoplay goes through
     * applyAutoplaySetting on the main thread.
     */
    @Override
    void updateAutoPlay() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateAutoPlay();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    void updateAutoPlayType() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateAutoPlayType();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Clears the search history on a background task; onSearchHistoryCleared is the main-thread
     * wrapper for the follow-up.
     */
    @Override
    void clearSearchHistory() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.clearSearchHistory();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    void onSearchHistoryCleared() {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                SettingActivity_.super.onSearchHistoryCleared();
            }
        }
        , 0L);
    }

    /**
     * Background task wrapper for the email updates setting.
     */
    @Override
    void updateReceiveEmailUpdates() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.updateReceiveEmailUpdates();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Deactivates the account on a background task; exceptions go to the default
     * uncaught-exception handler.
     */
    @Override
    void deactivateAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    SettingActivity_.super.deactivateAccount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Builds the intent that starts the settings activity and remembers which fragment, if any, it
     * came from so a result can be sent back there.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        /**
         * The fragment must already be attached, since its activity is used as the builder's
         * context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Writes the boolean under the same key that injectExtras_ reads, so a launch through the
         * builder sets fromDefaultCam on the new activity.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored as a Serializable extra; injectExtras_ casts it back to Orientation.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * A support fragment takes priority over a platform fragment, and a platform fragment over
         * the context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context starts for a result through
                    // ActivityCompat; any other context only starts the activity and no request
                    // code is passed.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter always wraps the context, even when a fragment made the launch.
            return new PostActivityStarter(context);
        }

    }

}
