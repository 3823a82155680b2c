/*
 * Lists notifications in three row layouts chosen by notification type, which getItemViewType
 * returns directly, so each type constant also serves as a view type. Binding fills the icon, the
 * avatars, the styled content and the relative time, and it tints unseen rows. It also installs a
 * click handler that reports the notification as seen in the background and opens the screen for
 * its type: post detail, the follower list or mission detail. Which mission screen opens depends
 * on the current user's business type, read from the authentication service. The cache service
 * carries the chosen post to the detail screens, and any cached reply-detail player is cleared
 * before they open.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.FollowerFollowingActivity_;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Profile;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.NotificationViewHolder> {
    // type for notification
    public static final int MYSCOOP = 1;
    public static final int MENTION = 2;
    public static final int FAVORITE = 3;
    public static final int FOLLOW = 4;
    public static final int EXCLUSIVE = 5;
    public static final int REPLY = 6;
    public static final int MESSAGE = 7;
    public static final int VERIFY = 8;
    public static final int DOWNLOAD = 9;
    public static final int RECEIVE_MISSION = 10;
    public static final int ACCEPTED_MISSION = 11;
    public static final int REPOSTED_SCOOP = 12;
    public static final int ACCEPTED_PUBLISHER = 13;
    public static final int REJECT_PUBLISHER = 14;
    public static final int DECLINED_MISSION = 15;
    public static final int COMMENT = 16;

    /**
     * PROFILE has no case in binding or click handling here, so such rows use the generic layout
     * and open no screen on tap.
     */
    public static final int PROFILE = 18;

    List<Notification> notifications;
    Context context;
    Typeface typeface;

    CacheService cacheService;

    LayoutInflater inflater;

    private NotificationServiceInterface notificationServiceInterface;
    private AuthenticationServiceInterface authenticationServiceInterface;

    public NotificationRecyclerViewAdapter(List<Notification> notifications, Context context,
                                           NotificationServiceInterface notificationServiceInterface,
                                           AuthenticationServiceInterface authenticationServiceInterface,
                                           CacheService cacheService) {
        this.notifications = notifications;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.notificationServiceInterface = notificationServiceInterface;
        this.authenticationServiceInterface = authenticationServiceInterface;
        // The bold font is loaded once per adapter and passed to Util.createNotificationContent to
        // style each message.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        this.cacheService = cacheService;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;

        // check view type
        if (viewType == RECEIVE_MISSION) {
            view = inflater.inflate(R.layout.item_notification_mission, parent, false);
        } else if (viewType == MYSCOOP || viewType == ACCEPTED_PUBLISHER) {
            view = inflater.inflate(R.layout.item_notification_myscoop, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_notification, parent, false);
        }
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // get view type item
        return notifications.get(position).getType();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification noti = notifications.get(position);
        // icon is null when the inflated layout has no icon view. Types without a case set no
        // image here.
        if (holder.icon != null) {
            switch (noti.getType()) {
                case MENTION:
                    holder.icon.setImageResource(R.drawable.icon_notification_mention);
                    break;
                case COMMENT:
                    holder.icon.setImageResource(R.drawable.icon_notification_comment);
                    break;
                case FAVORITE:
                    holder.icon.setImageResource(R.drawable.icon_notification_favorite);
                    break;
                case REPLY:
                    holder.icon.setImageResource(R.drawable.icon_notification_reply);
                    break;
                case REPOSTED_SCOOP:
                    holder.icon.setImageResource(R.drawable.icon_notification_repost_scoop);
                    break;
                case FOLLOW:
                    holder.icon.setImageResource(R.drawable.icon_notification_add_friend);
                    break;
                case DOWNLOAD:
                    holder.icon.setImageResource(R.drawable.icon_notification_download);
                    break;
                case RECEIVE_MISSION:
                    holder.icon.setImageResource(R.drawable.icon_notification_received_mission);
                    break;
                case ACCEPTED_MISSION:
                    holder.icon.setImageResource(R.drawable.icon_notification_accepted_mission);
                    break;
                case DECLINED_MISSION:
                    holder.icon.setImageResource(R.drawable.icon_notification_declined_mission);
                    break;
            }
        }

        List<User> users = noti.getmUsers();
        // These two types show only a plain title and body, with no avatars, styled content or
        // time.
        if (noti.getType() == MYSCOOP || noti.getType() == ACCEPTED_PUBLISHER) {
            holder.titleText.setText(noti.getTitle());
            holder.contentText.setText(noti.getContext());
        } else {
            if (holder.avatarLayout != null) {
                // A null or empty user list clears the avatar row.
                if (users != null && users.size() > 0) {
                    onAddAvatarUsersToList(holder.avatarLayout, users);
                } else {
                    holder.avatarLayout.removeAllViews();
                }
            }

            //create content
            SpannableString contentText = Util.createNotificationContent(noti, context, typeface);
            // Mission invitations show the title and the text without the sender name instead of
            // the styled content. The touch listener below is still built from the styled text.
            if (noti.getType() != RECEIVE_MISSION) {
                holder.contentText.setText(contentText);
            } else {
                holder.titleText.setText(noti.getTitle());
                holder.contentText.setText(noti.getContext_without_name());
            }

            //set content onclick
            holder.contentText.setOnTouchListener(new CustomSpannableStringTouch(contentText));
            // Elapsed time is measured between the notification's created_at and its own
            // current-time value, not the device clock.
            holder.timeText.setText(
                    CustomDateUtils.getRelativeTimeSpanString(
                            context,
                            new DateTime(noti.getCreated_at()),
                            new DateTime(noti.getCurrentTime()))
                            .toString()
            );
        }
        // set item click
        onAddItemEventClick(holder.itemView, noti);

        // check seen
        holder.itemView.setBackgroundColor(noti.getUnseen() == 1 ? context.getResources().getColor(R.color.color_f5f7fb) : Color.WHITE);

        // check comment maxline text
        holder.contentText.setMaxLines(noti.getType() == COMMENT ? 2 : Integer.MAX_VALUE);

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Rebuilds the avatar row on each bind with at most five avatars. Each avatar is offset one
     * margin step further than the one before, and tapping it opens that user's wall.
     */
    private void onAddAvatarUsersToList(RelativeLayout relativeLayout, final List<User> users) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Removing the old views first keeps a recycled row from piling up avatars from earlier
        // notifications.
        relativeLayout.removeAllViews();
        for (int i = 0; i < users.size(); i++) {
            // limited max 5 users
            if (i == 5) {
                break;
            }
            final User user = users.get(i);

            // add view avatar user
            View itemView = inflater.inflate(R.layout.item_notification_avatar_user_layout, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.item_notification_avatar_user_size);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.item_notification_avatar_user_size);
            // Offsets grow linearly: the first avatar sits at 0 and the fourth at 3 times the
            // margin dimension.
            layoutParams.leftMargin = i * (int) context.getResources().getDimension(R.dimen.item_notification_avatar_user_margin_left);

            relativeLayout.addView(itemView, layoutParams);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.sdvAvatar);
            if (imageView != null && user != null) {
                Profile profile = user.getProfile();
                // A missing profile, a null avatar or an empty avatar string falls back to the
                // placeholder image.
                if (profile != null && profile.getuAvatar() != null && profile.getuAvatar() != null && !profile.getuAvatar().equalsIgnoreCase("")) {
                    ProcessImageUtils.onLoadAvatarWithGlide(imageView, profile.getuAvatar(), 60);
                } else {
                    imageView.setImageResource(R.drawable.empty_avatar);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wall screen takes the id as a string, built by appending an empty string
                    // to the numeric id.
                    YourWallActivity_.intent(context).userId(user.getId() + "").start();
                }
            });
        }
    }

    /**
     * Binds the tap for the whole row. The listener captures this notification, so each rebind
     * replaces it with the new row's notification.
     */
    private void onAddItemEventClick(View itemView, final Notification notification) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.onAddDelayTimeForClick(v);

                // The seen update is sent in the background while the row turns white at once.
                onUpdateSeen(notification);
                itemView.setBackgroundColor(Color.WHITE);

                switch (notification.getType()) {
                    case MENTION:
                    case COMMENT:
                    case REPLY:
                    case FAVORITE:
                    case DOWNLOAD:
                    case REPOSTED_SCOOP:
                        // clear exo player in reply detail cache
                        cacheService.setExoPlayerReplyDetail(null);

                        // go to reply detail
                        if (notification.getPosts() != null) {
                            // The post is cached before launch so the detail screen can read it. A
                            // parentId of 0 opens the top-level post screen and any other value
                            // opens the screen for posts with a parent. The comment tab opens only
                            // for COMMENT and MENTION.
                            cacheService.setmReplyDetailPost(notification.getPosts());
                            if (notification.getPosts().getParentId() == 0) {
                                ReplyDetailActivity_.intent(context)
                                        .isOpenFromAlertActivity(true)
                                        .mPostId(notification.getPosts().getId() + "")
                                        .isOpenCommentTab(notification.getType() == COMMENT || notification.getType() == MENTION)
                                        .start();
                            } else {
                                ReplyDetailHasParentActivity_.intent(context)
                                        .isOpenFromAlertActivity(true)
                                        .mPostId(notification.getPosts().getId() + "")
                                        .isOpenCommentTab(notification.getType() == COMMENT || notification.getType() == MENTION)
                                        .start();
                            }
                        }
                        break;
                    case FOLLOW:
                        // go to discover follower
                        FollowerFollowingActivity_.intent(context).discover_people_mode(DISCOVER_PEOPLE_MODE.MY_FOLLOWER).start();
                        break;
                    case RECEIVE_MISSION:
                        // A received mission opens only for users whose business type is not 2,
                        // while accepted and declined missions open only for type 2. Other users
                        // get no screen. Both screens are started for a result.
                        if (authenticationServiceInterface.getCurrentUser().getBusinessType() != 2) {
                            MissionDetailActivity_.intent(context)
                                    .missionId(notification.getMission_id())
                                    .startForResult(104);
                        }
                        break;
                    case ACCEPTED_MISSION:
                    case DECLINED_MISSION:
                        if (authenticationServiceInterface.getCurrentUser().getBusinessType() == 2) {
                            SentMissionDetailActivity_.intent(context)
                                    .missionId(notification.getMission_id())
                                    .startForResult(100);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // update seen for notification
    private void onUpdateSeen(final Notification notification) {
        // Runs the seen update off the main thread, sending the type and the post id as a string,
        // or "0" when there is no post. The continuation returns null and ignores the task's
        // outcome, so a failed update is not reported here.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                notificationServiceInterface.updateSeen(notification.getType(), notification.getPosts() != null ? notification.getPosts().getId() + "" : "0").continueWith(new Continuation<ResponseBody, Object>() {
                    @Override
                    public Object then(Task<ResponseBody> task) throws Exception {
                        return null;
                    }
                });
                return null;
            }

        }.execute();
    }

    /**
     * Each field is null when the inflated layout lacks that id. Binding checks only icon and
     * avatarLayout for null, so every other view must exist in each layout that uses it.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout avatarLayout;
        TextView contentText;
        TextView titleText;
        TextView timeText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
            avatarLayout = (RelativeLayout) itemView.findViewById(R.id.relListAvatar);
            contentText = (TextView) itemView.findViewById(R.id.tvNotificationContent);
            titleText = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

}
