/*
 * Fills a user row with display name, @username, verify badge and avatar, and wires taps on those
 * views to open the user's wall. The window width is read once at construction. When a
 * ScoopViewHolder has been set, onAddAllUserEvent uses that width to shorten the username if the
 * whole name row would not fit. setScoopViewHolder and setDisableAvatarEvent affect only bind
 * calls made after them. onAddAllUserEvent2 is a variant without shortening that uses a different
 * avatar loader and placeholder. onJumpToWall opens another user's wall activity, or for the
 * signed-in user clears activities back to home and broadcasts "open_my_wall".
 */
package app.com.myscoop.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.ScoopViewHolder;
import app.com.myscoop.viewholder.UserViewHolder;

public class UserEventManager {
    AuthenticationServiceInterface authenticationService;
    UserViewHolder userViewHolder;
    ScoopViewHolder scoopViewHolder;
    User user;
    /**
     * Measured only in the constructor, so it is not refreshed if the window size changes later.
     */
    private int windowWidth;
    private boolean isDisableAvatarEvent = false;

    public UserEventManager(UserViewHolder userViewHolder, User user, AuthenticationServiceInterface authenticationService) {
        this.userViewHolder = userViewHolder;
        this.user = user;
        this.authenticationService = authenticationService;
        // Reads the context from the row view, so userViewHolder must be non-null.
        windowWidth = getWindowWidth(this.userViewHolder.itemView.getContext());
    }

    private void onHandleShowUserName(String displayName){
        // Any failure, such as no ScoopViewHolder or a null display name, leaves the username as
        // already set.
        try {
            // Row width is the sum of both measured texts, the category icon plus one margin when
            // visible, the avatar, and two more margins. With a 200 px username, a 300 px display
            // name, a 40 px icon plus a 16 px margin, a 120 px avatar and 32 px of margins, the
            // total is 708 px.
            int categoryWidth = scoopViewHolder.sdvCategoryIcon!=null && scoopViewHolder.sdvCategoryIcon.getVisibility() == View.VISIBLE ? scoopViewHolder.sdvCategoryIcon.getMeasuredWidth() + (int) userViewHolder.sdvAvatar.getContext().getResources().getDimension(R.dimen.discover_fragment_margin_top) : 0;
            int imageAvatarWidth = userViewHolder.sdvAvatar.getMeasuredWidth()  ;
            int horizantalOffset = (int) userViewHolder.sdvAvatar.getContext().getResources().getDimension(R.dimen.discover_fragment_margin_top) * 2;

            Rect displayNameBounds = new Rect();
            Rect usernameBounds = new Rect();
            Paint displayNamePaint = userViewHolder.tvDisplayName.getPaint();
            Paint usernamePaint = userViewHolder.tvUsername.getPaint();
            displayNamePaint.getTextBounds(displayName, 0, displayName.length(), displayNameBounds);
            usernamePaint.getTextBounds(user.getUsername(), 0, user.getUsername().length(), usernameBounds);
            int currentWidth = usernameBounds.width()  + displayNameBounds.width() + categoryWidth + imageAvatarWidth + horizantalOffset;
            String username = user.getUsername().toString();
            // In that example, a 700 px window turns "@abcdefg" into "@abc..."; names of 4
            // characters or fewer and the display name are never shortened.
            if(username.length() > 4 && currentWidth > windowWidth) {
                userViewHolder.tvUsername.setText("@" + username.substring(0, 3) + "...");
            }
        }catch (Exception e){

        }
    }

    int getWindowWidth(Context activityContext) {
        // size.x is the default display's width in pixels.
        Display display = ((WindowManager)activityContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
    public void onAddAllUserEvent() {
        String displayName = null;
        if (userViewHolder.tvDisplayName != null) {
            if (user != null) {
                if (user.getProfile() != null) {
                    displayName = user.getProfile().getDisplayName();
                    // A missing or blank display name falls back to the username, which is also
                    // what gets measured below.
                    if (displayName == null || displayName.trim().equalsIgnoreCase("")) {
                        displayName = user.getUsername();

                    }
                    userViewHolder.tvDisplayName.setText(displayName);
                } else {
                    displayName = user.getUsername();
                    userViewHolder.tvDisplayName.setText(displayName);
                }

            }
            // Listeners are only ever set, never cleared, so disabling after a bind leaves earlier
            // listeners in place.
            if (!isDisableAvatarEvent) {

                userViewHolder.tvDisplayName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onJumpToWall();
                    }
                });
            }
        }

        if (userViewHolder.tvUsername != null) {

            if (user != null) {
                userViewHolder.tvUsername.setText("@" + user.getUsername());
                if(scoopViewHolder != null) {
                    // A nonzero width means the avatar is already laid out, so measuring can
                    // happen now.
                    if(userViewHolder.sdvAvatar.getWidth() > 0) {
                        // displayName is still null here when tvDisplayName is absent. In that case the
                        // measurement throws, is caught, and no shortening happens.
                        onHandleShowUserName(displayName);
                    }
                    else {
                        final String pDisplayName = displayName;
                        // Waits for the avatar's layout pass before measuring.
                        userViewHolder.sdvAvatar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                onHandleShowUserName(pDisplayName);
                                // Removal needs API 16; below that, the listener stays and
                                // re-measures on every layout.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    userViewHolder.sdvAvatar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                        // Asks for a layout pass so the listener above gets a chance to run.
                        userViewHolder.sdvAvatar.requestLayout();
                    }
                }
            }
            if (!isDisableAvatarEvent) {

                userViewHolder.tvUsername.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onJumpToWall();
                    }
                });
            }
        }

        if (userViewHolder.ivVerify != null && user != null) {
            userViewHolder.ivVerify.setVisibility(user.getProfile() != null && user.getProfile().isIs_verified() ?
                    View.VISIBLE : View.GONE);
        }

        if (userViewHolder.sdvAvatar != null) {
            // A non-blank avatar URL is loaded through Glide; otherwise the small empty-avatar
            // image is shown.
            if (user != null && user.getProfile() != null && user.getProfile().getuAvatar() != null && user.getProfile().getuAvatar() != null && !user.getProfile().getuAvatar().trim().equalsIgnoreCase("") && userViewHolder.sdvAvatar != null) {
                ProcessImageUtils.onLoadAvatarWithGlide(userViewHolder.sdvAvatar, user.getProfile().getuAvatar(), 200);
            } else {
                userViewHolder.sdvAvatar.setImageResource(R.drawable.icon_avatar_empty_small);
            }

            if (!isDisableAvatarEvent) {
                userViewHolder.sdvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ViewUtils.onAddDelayTimeForClick(view);
                        onJumpToWall();
                    }
                });
            }

        }
    }



    /**
     * Same binding without username shortening, using a thumbnail loader and a different
     * placeholder.
     */
    public void onAddAllUserEvent2(){
        if (userViewHolder.tvDisplayName != null) {
            if (user!=null)
                if (user.getProfile()!=null)
                {
                    String displayName=user.getProfile().getDisplayName();
                    if (displayName==null || displayName.trim().equalsIgnoreCase(""))
                        displayName=user.getUsername();

                    userViewHolder.tvDisplayName.setText(displayName);
                }
                else
                    userViewHolder.tvDisplayName.setText(user.getUsername());

            if (!isDisableAvatarEvent) {

                userViewHolder.tvDisplayName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onJumpToWall();
                    }
                });
            }
        }

        if (userViewHolder.ivVerify != null&&user!=null)
        {
                userViewHolder.ivVerify.setVisibility( user.getProfile() != null && user.getProfile().isIs_verified() ?
                        View.VISIBLE : View.GONE);
        }

        if (userViewHolder.sdvAvatar != null) {
            // Loads a 200 by 200 thumbnail when the URL is non-blank; otherwise shows the
            // rectangular default avatar.
            if(user != null && user.getProfile() != null && user.getProfile().getuAvatar() != null && user.getProfile().getuAvatar() != null  && !user.getProfile().getuAvatar().trim().equalsIgnoreCase("") && userViewHolder.sdvAvatar != null)
                ProcessImageUtils.onLoadSmallThumbWithGlide(userViewHolder.sdvAvatar, user.getProfile().getuAvatar(),200, 200);
            else userViewHolder.sdvAvatar.setImageResource(R.drawable.ic_avatar_def_rec);

            if (!isDisableAvatarEvent) {
                userViewHolder.sdvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ViewUtils.onAddDelayTimeForClick(view);
                        onJumpToWall();
                    }
                });
            }

        }
    }


    public void onJumpToWall() {
        // The context is read before the null checks, so sdvAvatar must be non-null here.
        Context context = userViewHolder.sdvAvatar.getContext();
        if(authenticationService == null || user == null) return;
        // Requires a signed-in current user; ids are compared to tell another user's wall from
        // one's own.
        if (authenticationService.getCurrentUser().getId() != user.getId()) {
            // The wall activity receives the user id as a string.
            YourWallActivity_.intent(userViewHolder.sdvAvatar.getContext()).userId(user.getId() + "").start();
        } else {
            // Own wall: the back stack is cleared to home, and the "open_my_wall" broadcast asks
            // whoever listens to show it.
            BaseActivity.onClearActivitiesExceptHome();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("open_my_wall"));

        }
    }
    /**
     * Must be set before a bind call to stop click listeners from being attached.
     */
    public void setDisableAvatarEvent(boolean disableAvatarEvent) {
        isDisableAvatarEvent = disableAvatarEvent;
    }

    /**
     * Enables username shortening in onAddAllUserEvent; without it the width check is skipped.
     */
    public void setScoopViewHolder(ScoopViewHolder scoopViewHolder) {
        this.scoopViewHolder = scoopViewHolder;
    }
}
