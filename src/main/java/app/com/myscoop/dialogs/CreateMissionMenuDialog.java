/*
 * Menu for choosing between a mission for yourself and a public mission, showing how many of each
 * remain. Counts come from the "mission_private" and "mission_public" arguments. When either is
 * missing or negative, publisher info is fetched on a background thread and both counts are filled
 * in on the UI thread. Tapping a row passes that kind's current count to the ButtonClick callback
 * and dismisses; cancel only dismisses.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * This dialog is used to select between "my mission" and "public mission"
 */
@EFragment(R.layout.dialog_create_mission_menu)
public class CreateMissionMenuDialog extends BaseDialogFragment {

    @ViewById(R.id.num_private_tv)
    TextView missionPrivateText;
    @ViewById(R.id.num_public_tv)
    TextView missionPublicText;
    /**
     * Counts passed to ButtonClick: 0 when there are no arguments, or -1 for a missing argument
     * until a successful fetch replaces it.
     */
    private int missionPrivate;
    private int missionPublic;

    @App
    CoreApplication coreApplication;
    @Inject
    AuthenticationServiceInterface authenticationServiceInterface ;

    @AfterViews
    void setupMissionCounts(){
        // Injection runs here, after the views are bound, so authenticationServiceInterface is null before
        // this point. It must come before loadPublisherInfo.
        coreApplication.getApplicationComponent().inject(this);
        // Without arguments nothing is shown or fetched, and both counts stay 0.
        if (getArguments() != null) {
            missionPrivate = getArguments().getInt("mission_private", -1);
            missionPublic = getArguments().getInt("mission_public", -1);
            // An absent key reads as -1, so passing only "mission_private"=3 still triggers a
            // fetch, and a successful fetch overwrites both counts.
            if (missionPrivate < 0 || missionPublic < 0){
                loadPublisherInfo();
            }else {
                missionPrivateText.setText(getString(R.string.mission_left, missionPrivate));
                missionPublicText.setText(getString(R.string.mission_left, missionPublic));
            }
        }
    }

    /**
     * Runs on the main thread because it sets view text. A faulted task leaves counts and texts
     * unchanged, and an exception while reading the result or setting text is printed, not thrown.
     */
    @UiThread
    void onPublisherInfoLoaded(Task<PublisherInfo> publisherInfoTask) {
        try{
            if (!publisherInfoTask.isFaulted()) {
                PublisherInfo publisherInfo = publisherInfoTask.getResult();
                missionPrivate = publisherInfo.getPrivate_mission_remains();
                missionPublic = publisherInfo.getPublic_mission_remains();

                missionPrivateText.setText(getString(R.string.mission_left, missionPrivate));
                missionPublicText.setText(getString(R.string.mission_left, missionPublic));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Background
    void loadPublisherInfo(){
        // The continuation runs on the thread that completes the task; onPublisherInfoLoaded moves
        // its work to the UI thread. It returns null because no value is produced.
        authenticationServiceInterface.getPublisherInfo().continueWith(publisherInfoTask -> {
            onPublisherInfoLoaded(publisherInfoTask);
            return null;
        });
    }

    @Click(R.id.rel_mission_you)
    void onCreateForYouClick2(){
        // Sends the count held right now, which is 0 or -1 if no value has been loaded yet.
        if (mButtonClick != null)
            mButtonClick.onCreateForYouClick(missionPrivate);
        dismiss();
    }

    @Click(R.id.rel_mission_public)
    void onCreateForAllClick2(){
        if (mButtonClick != null)
            mButtonClick.onCreateForAllClick(missionPublic);
        dismiss();
    }

    /**
     * Closes without calling ButtonClick.
     */
    @Click(2131296548)
    void onCancelClick(){
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window may be null, so the animation style is set only when it exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    /**
     * Optional; when null, the rows only dismiss.
     */
    private ButtonClick mButtonClick;

    public void setmButtonClick(ButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
    }

    public interface ButtonClick {
        void onCreateForYouClick(int number_of_free_mission_for_you);
        void onCreateForAllClick(int number_of_free_mission_for_all);
    }
}
