/*
 * A bottom menu about another user. It shows their avatar, display name and user name, taken from
 * the fragment arguments. It offers three actions: open the user's profile, send or discuss, and
 * cancel. The caller must set the accepted flag and the send callback before the views are bound,
 * because bindContent reads isAccepted only once. The three clicks open the user's wall, call back
 * and close, or just close.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_sent_mission_menu)
public class SentMissionMenuDialog extends BaseDialogFragment {

    @ViewById(R.id.image_view)
    ImageView imageView;

    @ViewById(R.id.display_name_tv)
    TextView displayNameView;

    @ViewById(R.id.user_name_tv)
    TextView userNameView;

    @ViewById(R.id.send_mission_tv)
    TextView sendMissionView;

    private OnSendClick mOnSendClick;

    private boolean isAccepted;

    private long userId;

    @AfterViews
    void bindContent() {
        // The label is chosen only here, so calling setAccepted after binding leaves the text
        // unchanged.
        sendMissionView.setText(isAccepted ? getString(R.string.discuss) : getString(R.string.send_this_mission));
        if (getArguments() != null) {
            // When the argument is absent the id defaults to 0, and a 0 id turns off the profile
            // action below.
            userId = getArguments().getLong("user_id", 0);
            String userName = getArguments().getString("user_name", "");
            String displayName = getArguments().getString("display_name", "");

            // An empty display name falls back to the user name.
            displayNameView.setText(displayName.isEmpty() ? userName : displayName);
            userNameView.setText(getString(R.string.user_name, userName));

            RequestOptions options = new RequestOptions()
                    .override(250, 250)
                    .circleCrop();
            String url = getArguments().getString("url", "");
            // With no url the placeholder avatar is shown. Otherwise Glide loads a 250 by 250
            // circle-cropped image with a 200 ms cross-fade.
            if (url.isEmpty()) {
                imageView.setImageResource(R.drawable.empty_avatar);
            } else {
                Glide.with(this).load(url).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(imageView);
            }
        }
    }

    @Click(R.id.check_profile_tv)
    void onProfileClicked() {
        // Needs a known user id and a live view, because the tapped view is looked up through
        // getView().
        if (userId != 0 && getView() != null) {
            ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.check_profile_tv));
            // The wall screen receives the id as a string.
            YourWallActivity_.intent(this).userId(userId + "").start();
        }
    }

    @Click(R.id.send_mission_tv)
    void onSendClicked() {
        // The callback is optional, and when it is set it runs before dismiss.
        if (mOnSendClick != null) {
            mOnSendClick.onClicked();
        }
        dismiss();
    }

    @Click(R.id.cancel_tv)
    void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            // Applies the MenuAnimation style to the dialog window.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    public void setAccepted(boolean accepted) {
        this.isAccepted = accepted;
    }

    public void setmOnSendClick(OnSendClick mOnSendClick) {
        this.mOnSendClick = mOnSendClick;
    }

    public interface OnSendClick {
        void onClicked();
    }
}
