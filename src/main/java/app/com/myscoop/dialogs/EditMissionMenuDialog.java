/*
 * Menu of mission actions: end, copy, share, edit caption and cancel. Each action except cancel
 * calls the optional ButtonClick listener and then dismisses the dialog. onActivityCreated sets
 * the window animation and, if setJustEndStyle was called beforehand, hides every action but end
 * and cancel.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_edit_mission_menu)
public class EditMissionMenuDialog extends BaseDialogFragment{

    public interface ButtonClick{
        void onEndMissionClick();
        void onCopyMissionClick();
        void onShareMissionClick();
        void onEditCaptionClick();
    }

    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;

    @ViewById(R.id.end_mission_tv)
    TextView endMissionView;

    @ViewById(R.id.copy_mission_tv)
    TextView copyMissionView;

    @ViewById(R.id.share_mission_tv)
    TextView shareMissionView;

    @ViewById(R.id.edit_caption_tv)
    TextView editCaptionView;

    @App
    CoreApplication application;

    private ButtonClick mButtonClick;


    /**
     * Set only by setJustEndStyle, never cleared and not saved with the instance state, so a
     * recreated dialog shows the full menu.
     */
    private boolean justEndStyle = false;

    @Click(R.id.end_mission_tv)
    void onEndMissionClicked(){
        // The callback runs before dismiss, the reverse of the order used in DialogWithoutTitle.
        if (mButtonClick != null){
            mButtonClick.onEndMissionClick();
        }
        dismiss();
    }
    @Click(R.id.copy_mission_tv)
    void onCopyMissionClicked(){
        if (mButtonClick != null){
            mButtonClick.onCopyMissionClick();
        }
        dismiss();
    }
    @Click(R.id.share_mission_tv)
    void onShareMissionClicked(){
        if (mButtonClick != null){
            mButtonClick.onShareMissionClick();
        }
        dismiss();
    }
    @Click(R.id.edit_caption_tv)
    void onEditCaptionClicked(){
        if (mButtonClick != null){
            mButtonClick.onEditCaptionClick();
        }
        dismiss();
    }
    @Click(R.id.cancel_tv)
    void onCancelClicked(){
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the views are bound in onViewCreated, so the fields are usable here; the
        // window check skips the animation when the dialog has no window.
        if(getDialog().getWindow() != null){
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
        if (justEndStyle){
            copyMissionView.setVisibility(View.GONE);
            shareMissionView.setVisibility(View.GONE);
            editCaptionView.setVisibility(View.GONE);
            // With the other rows hidden, the end row gets a different background.
            endMissionView.setBackgroundResource(R.drawable.bg_white_11dot5_no_opacity);
        }
    }

    public void setmButtonClick(ButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
    }

    /**
     * Must be called before onActivityCreated runs, since the flag is only read there.
     */
    public void setJustEndStyle() {
        this.justEndStyle = true;
    }
}
