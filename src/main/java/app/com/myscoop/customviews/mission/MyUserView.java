/*
 * Fills a user header with a poster's avatar, display name, username and verified badge, using
 * views found in a given root view or the host Activity. The User and MissionUser overloads of
 * init bind the same fields, and the MissionUser one can also make the avatar and names open that
 * user's wall. initPublicForMission replaces the avatar with an audience icon in a second image
 * and clears the names. init(User) reverses that swap by restoring the avatar's visibility. Every
 * binding method catches and prints exceptions, leaving the fields after the failure unset.
 */
package app.com.myscoop.customviews.mission;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.com.myscoop.R;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.utils.ProcessImageUtils;

public class MyUserView {
    private ImageView imageView;
    private ImageView imageView2;
    private ImageView verifyImage;
    private TextView displayNameTV;
    private TextView userNameTV;
    private Context context;

    public MyUserView(Context context, @Nullable View view) {
        this.context = context;
        // The root view takes priority; the Activity lookup applies only when no view is given and
        // the context is an Activity.
        if(view != null) {
            imageView = (ImageView) view.findViewById(R.id.image_view);
            imageView2 = (ImageView) view.findViewById(R.id.image_view_2);
            displayNameTV = (TextView) view.findViewById(R.id.display_name_tv);
            verifyImage = (ImageView) view.findViewById(R.id.verify_image);
            userNameTV = (TextView) view.findViewById(R.id.user_name_tv);
        } else if(context instanceof Activity) {
            Activity activity = (Activity) context;
            imageView = (ImageView) activity.findViewById(R.id.image_view);
            imageView2 = (ImageView) activity.findViewById(R.id.image_view_2);
            displayNameTV = (TextView) activity.findViewById(R.id.display_name_tv);
            verifyImage = (ImageView) activity.findViewById(R.id.verify_image);
            userNameTV = (TextView) activity.findViewById(R.id.user_name_tv);
        }
    }

    public void init(User posterModel) {
        if(posterModel != null) {
            try {
                // The second image is optional here and null-checked, but imageView is not: a
                // missing avatar view throws and the rest stays unbound.
                if(imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.VISIBLE);

                displayNameTV.setTextColor(ContextCompat.getColor(context, R.color.black));
                if (posterModel.getProfile() != null) {
                    // A non-empty avatar URL is loaded through the Glide helper with 200 passed as
                    // its size argument; a null or empty one gets the placeholder.
                    if (posterModel.getProfile().getuAvatar() != null && posterModel.getProfile().getuAvatar() != null && !posterModel.getProfile().getuAvatar().isEmpty()) {
                        ProcessImageUtils.onLoadAvatarWithGlide(imageView, posterModel.getProfile().getuAvatar(), 200);
                    } else {
                        imageView.setImageResource(R.drawable.empty_avatar);
                    }
                    // The display name falls back to the username when null or empty and goes
                    // through R.string.arabic_text. Without a profile, the raw username is set
                    // without that format.
                    displayNameTV.setText(context.getString(R.string.arabic_text, posterModel.getProfile().getDisplayName() != null && !posterModel.getProfile().getDisplayName().isEmpty() ? posterModel.getProfile().getDisplayName() : posterModel.getUsername()));
                } else {
                    imageView.setImageResource(R.drawable.empty_avatar);
                    displayNameTV.setText(posterModel.getUsername());
                }

                userNameTV.setText(context.getString(R.string.user_name, posterModel.getUsername()));
                // The badge shows only when a profile exists and its verified flag is true;
                // otherwise it is hidden so a previous user's badge does not remain.
                if (posterModel.getProfile() != null && posterModel.getProfile().isIs_verified()) {
                    verifyImage.setVisibility(View.VISIBLE);
                } else {
                    verifyImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike init(User), this overload leaves both images' visibility alone, so after
     * initPublicForMission the avatar stays hidden.
     */
    public void init(MissionUser posterModel, boolean isMove) {
        if(posterModel != null) {
            try {
                displayNameTV.setTextColor(ContextCompat.getColor(context, R.color.black));
                if (posterModel.getProfile() != null) {
                    if (posterModel.getProfile().getuAvatar() != null && posterModel.getProfile().getuAvatar() != null && !posterModel.getProfile().getuAvatar().isEmpty()) {
                        ProcessImageUtils.onLoadAvatarWithGlide(imageView, posterModel.getProfile().getuAvatar(), 200);
                    } else {
                        imageView.setImageResource(R.drawable.empty_avatar);
                    }
                    displayNameTV.setText(context.getString(R.string.arabic_text, posterModel.getProfile().getDisplayName() != null && !posterModel.getProfile().getDisplayName().isEmpty() ? posterModel.getProfile().getDisplayName() : posterModel.getUsername()));
                } else {
                    imageView.setImageResource(R.drawable.empty_avatar);
                    displayNameTV.setText(posterModel.getUsername());
                }

                userNameTV.setText(context.getString(R.string.user_name, posterModel.getUsername()));
                if (posterModel.getProfile() != null && posterModel.getProfile().isIs_verified()) {
                    verifyImage.setVisibility(View.VISIBLE);
                } else {
                    verifyImage.setVisibility(View.GONE);
                }

                // Listeners are attached only when isMove is true, so a false call keeps any
                // listeners set earlier on the same views. Each one opens YourWallActivity_ with
                // the poster id as a string.
                if(isMove) {
                    imageView.setOnClickListener(v -> YourWallActivity_.intent(context).userId(String.valueOf(posterModel.getId())).start());
                    userNameTV.setOnClickListener(v -> YourWallActivity_.intent(context).userId(String.valueOf(posterModel.getId())).start());
                    displayNameTV.setOnClickListener(v -> YourWallActivity_.intent(context).userId(String.valueOf(posterModel.getId())).start());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A forWho of 1 shows ic_for_whom_2, 3 shows ic_for_whom_3 and 2 shows ic_for_whom_4; other
     * values keep the previous image. imageView2 is not null-checked here, so a layout without it
     * throws at once and nothing changes.
     */
    public void initPublicForMission(int forWho) {
        try {
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            if (forWho == 1) {
                imageView2.setImageResource(R.drawable.ic_for_whom_2);
            } else if (forWho == 3) {
                imageView2.setImageResource(R.drawable.ic_for_whom_3);
            } else if (forWho == 2) {
                imageView2.setImageResource(R.drawable.ic_for_whom_4);
            }

            // Hiding the badge and clearing both names removes any earlier poster's details from
            // the header.
            verifyImage.setVisibility(View.GONE);
            userNameTV.setText("");
            displayNameTV.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
