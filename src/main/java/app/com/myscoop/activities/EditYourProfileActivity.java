/*
 * Lets the signed-in user edit profile text fields, location, avatar and cover photo, and saves
 * the edits as up to three server stages that run one after another: the profile text update, then
 * the avatar, then the cover. initialize fills the form from the stored user, and refreshUser
 * later overwrites the fields whose fresh server values differ. validateAndSave checks the input
 * and sends only changed fields. It tracks each stage with a passed flag and a finished flag, and
 * uses the pending flags to defer a stage until the one before it completes. Each stage's
 * completion calls finishUpdateIfDone, which writes image changes back, broadcasts them and closes
 * the screen once all stages have passed, or only hides the progress dialog once every stage has
 * returned but one failed. Images go through a permission check, a choose dialog, the gallery or
 * camera, and a crop screen; cacheService carries the bitmaps and paths between these steps.
 */
package app.com.myscoop.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.CropPhotoPortraitActivity_;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.TouchImageView;
import app.com.myscoop.dialogs.ChosePhotoDialog;
import app.com.myscoop.dialogs.ChosePhotoDialog_;
import app.com.myscoop.dialogs.SearchLocationDialog;
import app.com.myscoop.dialogs.SearchLocationDialog_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.listeners.PermissionResult;
import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.PhotoRequest;
import app.com.myscoop.models.Profile;
import app.com.myscoop.models.UploadPhotoResult;
import app.com.myscoop.models.User;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.services.UploadService.GoogleService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.FileUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_your_profile)
public class EditYourProfileActivity extends BaseActivity implements View.OnTouchListener, View.OnFocusChangeListener {

    public static String EDIT_PHONE_NUMBER = "edit_phone_number";

    /**
     * True when the profile text stage has succeeded or has nothing to send. validateAndSave
     * clears it before submitting, and submitProfileUpdate sets it back only on success. Together
     * with isPassUploadAvatar and isPassUploadCover it decides whether finishUpdateIfDone takes
     * the success branch.
     */
    private boolean isPasssUpdateInfo;
    /**
     * Passed flag for the avatar stage. Server success sets it true, and so does a failed storage
     * upload in uploadAvatar. finishUpdateIfDone sets it false again after acting on a changed or
     * removed avatar.
     */
    private boolean isPassUploadAvatar;

    /**
     * True once the profile update request has returned, whether it succeeded or failed. The three
     * finished flags let finishUpdateIfDone tell a stage that is still running from one that ended
     * with an error, so the progress dialog is hidden only when nothing is in flight.
     */
    private boolean isFinishRequestUpdateInfo;

    /**
     * Passed flag for the cover stage, with the same meaning as the avatar one. uploadCover also
     * sets it true when the storage upload fails.
     */
    private boolean isPassUploadCover;

    /**
     * Set by the remove choice in the avatar dialog and cleared when a new avatar is chosen. With
     * an empty mAvatarPath it makes validateAndSave send an avatar request with an empty image id,
     * and finishUpdateIfDone then clears the stored avatar.
     */
    private boolean isClickedRemoveAvatar;

    /**
     * Cover counterpart of isClickedRemoveAvatar, set by the cover dialog's remove choice and
     * cleared by a new crop result.
     */
    private boolean isClickedRemoveCover;

    /**
     * Finished flags for the two image stages. validateAndSave sets them false only when that
     * image actually has to be sent.
     */
    private boolean isFinishRequestingUploadAvatar;
    private boolean isFinishRequestingUploadCover;

    /**
     * Starts as the stored avatar URL. Picking or shooting an image replaces it with a local path
     * or URI string, and a remove sets it to null. validateAndSave treats a value equal to the
     * stored avatar, ignoring case, as unchanged, so that case uploads nothing.
     */
    private String mAvatarPath;
    /**
     * Starts as the stored cover URL, becomes the cropped file path after a new crop, and is null
     * after a remove. uploadCover replaces it again with the resized file path.
     */
    private String mCoverPath;

    /**
     * Holds every editable text field, and is used only to attach this activity as their touch
     * listener.
     */
    private List<EditText> mEditTexts;
    /**
     * The text field touched most recently, as recorded by onTouch.
     */
    private EditText mCurrentEdittext;

    /**
     * Location text that is sent with the coordinates when it differs from the stored location. It
     * is set from countryText at save time, and also by the location dialog and by populateFields.
     */
    private String mLocation;
    /**
     * Coordinates of the chosen place, stored as floats. They reach the server only together with
     * a changed location text.
     */
    private float mLatitude;

    /**
     * Paired with mLatitude and updated in the same places.
     */
    private float mLongitude;

    @ViewById(R.id.tvSave)
    TextView saveButton;

    @ViewById(R.id.sdvAvatar)
    ImageView avatarImage;

    @ViewById(R.id.activity_edit_profile_ed_name)
    EditText displayNameEdit;

    @ViewById(R.id.activity_edit_profile_ed_blo)
    EditText bioEdit;

    /**
     * Custom image view whose own touch handling is switched off in initialize. uploadCover
     * renders this view into the uploaded image, so the upload is what the view shows.
     */
    @ViewById(R.id.sdvBackground)
    TouchImageView coverImage;
    @ViewById(R.id.main_content)
    LinearLayout mainContent;
    @ViewById(R.id.activity_edit_profile_ed_website)
    EditText websiteEdit;
    @ViewById(R.id.activity_edit_profile_ed_email)
    EditText emailEdit;
    @ViewById(R.id.activity_edit_profile_ed_phone)
    EditText phoneEdit;
    @ViewById(R.id.activity_edit_profile_ed_device)
    EditText deviceEdit;
    @ViewById(R.id.activity_edit_profile_ed_language)
    EditText languageEdit;

    /**
     * Filled by the inject call in initialize, so it is null before that call. It supplies the
     * current user used as the baseline, registers avatar and cover ids with the server, and is
     * written back in finishUpdateIfDone.
     */
    @Inject
    AuthenticationServiceInterface authenticationService;

    /**
     * Sends the profile edit in submitProfileUpdate and fetches the fresh user in refreshUser.
     */
    @Inject
    UserControllerInterface userControllerInterface;

    /**
     * Receives the updated current user after a successful save.
     */
    @Inject
    SwitchAccountServiceInterface switchAccountService3;

    /**
     * Uploads image files to storage and reports the result through UploadSuccessInterface;
     * uploadSuccess leads to the server registration request.
     */
    @Bean
    GoogleService googleService;

    /**
     * Used here only to write the rendered cover bitmap to a file before it is uploaded.
     */
    @Bean
    ProcessVideoService processVideoService;

    @ViewById(R.id.activity_edit_profile_ll_content)
    LinearLayout contentLayout;

    /**
     * Shows the live bio counter in the form n/120.
     */
    @ViewById(R.id.activity_edit_profile_tv_length_bio)
    TextView bioLengthText;

    /**
     * initialize gives it a touch listener that returns true, so it consumes the touches it
     * receives.
     */
    @ViewById(R.id.ivWhitePararelBackground)
    ImageView whiteBackground;

    @ViewById(R.id.relTopMenu)
    RelativeLayout topMenu;

    /**
     * Shows the chosen location. Clicking it opens the location search dialog, and validateAndSave
     * reads it as both country and location.
     */
    @ViewById(R.id.activity_edit_profile_ed_country)
    TextView countryText;

    @ViewById(R.id.activity_edit_profile_ed_facebook_link)
    EditText facebookEdit;

    @ViewById(R.id.activity_edit_profile_ed_instagram_link)
    EditText instagramEdit;

    @ViewById(R.id.activity_edit_profile_ed_linkedin_link)
    EditText linkedinEdit;

    @ViewById(R.id.activity_edit_profile_ed_snapchat_link)
    EditText snapchatEdit;

    @ViewById(R.id.activity_edit_profile_ed_twitter_link)
    EditText twitterEdit;

    @ViewById(R.id.activity_edit_profile_ed_youtube_link)
    EditText youtubeEdit;

    /**
     * Fresh copy of the current user, set by refreshUser. While it is null, populateFields uses
     * its fill-from-local branch; finishUpdateIfDone also reuses this field.
     */
    private User user;
    /**
     * Snapshot of the current user taken in initialize. It is the baseline validateAndSave
     * compares against to decide which fields changed, and finishUpdateIfDone falls back to it.
     */
    private User mUserLocal;

    /**
     * Request codes that route results in onActivityResult. The crop screen uses the literal codes
     * 120 for the avatar and 117 for the cover.
     */
    private int REQUEST_GALLERY = 9999;
    private int REQUEST_TAKE_PHOTO = 9998;
    private int REQUEST_GALLERY_FOR_COVER = 9997;
    private int REQUEST_TAKE_PHOTO_FOR_COVER = 9996;
    /**
     * Storage file name without its avatars/ folder. It is sent in the PhotoRequest that links the
     * uploaded avatar to the profile, and it is empty after a remove.
     */
    private String imageAvatarId = "";
    /**
     * Storage file name without its covers/ folder, set in uploadCover and emptied by the cover
     * remove choice.
     */
    private String imageCoverId = "";
    /**
     * Set from countryText at save time and sent as registerCountry when it differs from the
     * stored location.
     */
    private String mCountry = "";

    // set when the cover / avatar upload has to wait for the profile update to finish
    boolean pendingCoverUpload = false;
    boolean pendingAvatarUpload = false;

    /**
     * Runs after the views are bound. The inject call must come before any use of the injected
     * services. It marks all stages as passed and finished, takes the starting image paths from
     * the stored profile, wires the listeners, fills the form and starts refreshUser. Any
     * exception is printed and reported to Crashlytics, which can leave the screen only partly set
     * up.
     */
    @AfterViews
    void initialize() {
        // Plays the slide-in animation when the screen opens; onPause plays the reverse.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        mCoreApplication.getApplicationComponent().inject(this);

        mUserLocal = authenticationService.getCurrentUser();

        try {
            setupHideKeyboardWhenTouchOutside(mainContent);

            // With every flag true, nothing counts as outstanding, so validateAndSave with no
            // changes closes at once and finishUpdateIfDone sees no pending work.
            isPasssUpdateInfo = true;
            isPassUploadAvatar = true;
            isPassUploadCover = true;

            isFinishRequestingUploadAvatar = true;
            isFinishRequestingUploadCover = true;
            isFinishRequestUpdateInfo = true;

            isClickedRemoveAvatar = false;
            isClickedRemoveCover = false;

            // Empty stored image values leave the paths null, so validateAndSave treats them as
            // having no image rather than an unchanged one.
            if (authenticationService.getCurrentUser() != null) {
                if (authenticationService.getCurrentUser().getProfile() != null) {
                    if (authenticationService.getCurrentUser().getProfile().getuAvatar() != null
                            && !authenticationService.getCurrentUser().getProfile().getuAvatar().equals("")) {
                        mAvatarPath = authenticationService.getCurrentUser().getProfile().getuAvatar();
                    }

                    if (authenticationService.getCurrentUser().getProfile().getuCover() != null
                            && !authenticationService.getCurrentUser().getProfile().getuCover().equals("")) {
                        mCoverPath = authenticationService.getCurrentUser().getProfile().getuCover();
                    }
                }
            }

            mEditTexts = new ArrayList<>();
            mEditTexts.add(bioEdit);
            mEditTexts.add(emailEdit);
            mEditTexts.add(facebookEdit);
            mEditTexts.add(displayNameEdit);
            mEditTexts.add(phoneEdit);
            mEditTexts.add(deviceEdit);
            mEditTexts.add(languageEdit);
            mEditTexts.add(instagramEdit);
            mEditTexts.add(websiteEdit);
            mEditTexts.add(linkedinEdit);
            mEditTexts.add(snapchatEdit);
            mEditTexts.add(twitterEdit);
            mEditTexts.add(youtubeEdit);


            // Registering the activity as touch listener lets onTouch remember the touched field
            // and add a focus listener to fields that have none.
            for (int i = 0; i < mEditTexts.size(); i++) {
                mEditTexts.get(i).setOnTouchListener(this);
            }

            bioEdit.setOnTouchListener(this);
            emailEdit.setOnTouchListener(this);
            facebookEdit.setOnTouchListener(this);
            displayNameEdit.setOnTouchListener(this);
            phoneEdit.setOnTouchListener(this);
            deviceEdit.setOnTouchListener(this);
            languageEdit.setOnTouchListener(this);
            instagramEdit.setOnTouchListener(this);
            websiteEdit.setOnTouchListener(this);
            linkedinEdit.setOnTouchListener(this);
            snapchatEdit.setOnTouchListener(this);
            twitterEdit.setOnTouchListener(this);
            youtubeEdit.setOnTouchListener(this);

            // Returning true consumes the touch, so it is not handled further by views under this
            // background.
            whiteBackground.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // With user still null, populateFields fills every field from mUserLocal.
            // onAddEditProfileEvent installs the focus validators before any touch, so onTouch
            // keeps them. refreshUser later sets user and triggers a second fill that rewrites
            // only the changed fields.
            populateFields();
            addBioEvent();
            addDisplayNameEvent();
            onAddEditProfileEvent();

            refreshUser();

            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {

                }
            });

            // The cover still takes clicks, which open the cover dialog, but setEnableTouch(false)
            // turns off the view's own touch handling.
            coverImage.setEnabled(true);
            coverImage.setEnableTouch(false);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Asks the server for a new Firebase token on a background thread and passes it, with the same
     * callback, to authenticateFirebaseSecurity. A faulted task reports its error message through
     * callback.onFailed instead.
     */
    @Background
    void authenticateFirebase(FirebaseAuthenticationInterface callback) {
        authenticationService.newFireBaseToken().continueWith((Continuation<NewFireBaseToken, Object>) task -> {
            if (task == null || task.isFaulted()) {
                callback.onFailed(task.getError().getMessage());

            } else {
                NewFireBaseToken result = task.getResult();
                authenticateFirebaseSecurity(result.getFirebase_token(), callback);
            }

            return null;
        });
    }

    /**
     * Sends the changed fields. The continuation runs on the UI thread, so it cannot run while
     * validateAndSave is still on that thread, and it always sees the pending flags that method
     * sets after this call.
     */
    @Background
    void submitProfileUpdate(EditProfileRequest request) {
        userControllerInterface.editProfile(request).continueWith(task -> {
            // Marked finished before the outcome check, so a failed update also counts as returned
            // when deciding whether to hide the progress dialog.
            isFinishRequestUpdateInfo = true;

            // On failure isPasssUpdateInfo stays false, so this save cannot succeed, but any
            // deferred image stage below still starts.
            if (task.isFaulted()) {

                ApplicationException error = (ApplicationException) task.getError();
                showErrorMessage(error);

            } else {

                // Screens listening for the edit_profile local broadcast are told the profile
                // changed.
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(new Intent("edit_profile"));

                isPasssUpdateInfo = true;
            }

            // Starts the deferred stage: the avatar if it waited, otherwise the cover. An empty
            // path means a removal, which needs only the server request with an empty id. A
            // non-empty path needs the file upload first. When both waited, the avatar's
            // completion later starts the cover.
            if (pendingAvatarUpload) {
                if (mAvatarPath == null || "".equalsIgnoreCase(mAvatarPath))
                    onPrepareUploadAvatar();
                else
                    uploadAvatar();
            } else if (pendingCoverUpload) {
                if (mCoverPath == null || "".equalsIgnoreCase(mCoverPath))
                    onPrepareUploadCover();
                else
                    uploadCover();
            }

            // If a stage was just started, its flags are false, so this call only re-enables the
            // save button.
            finishUpdateIfDone();

            return null;

        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Registers the avatar image id with the server, or an empty id after a remove. On the UI
     * thread it then records the outcome, starts a waiting cover stage and checks for completion.
     * A failure leaves isPassUploadAvatar false, so the save ends with only the progress dialog
     * hidden.
     */
    @Background
    void uploadAvatarRequest(PhotoRequest request) {
        authenticationService.uploadAvatar(request).continueWith((Continuation<UploadPhotoResult, Object>) task -> {
            isFinishRequestingUploadAvatar = true;

            if (!task.isFaulted()) {
                isPassUploadAvatar = true;
                // Restores the avatar view to full opacity once the server accepts the new image.
                avatarImage.setAlpha(1f);
            } else {

                ApplicationException error = (ApplicationException) task.getError();
                showErrorMessage(error);

            }

            // The cover is chained here because validateAndSave defers the cover while an avatar
            // stage is outstanding.
            if (pendingCoverUpload) {
                if (mCoverPath == null || "".equalsIgnoreCase(mCoverPath))
                    onPrepareUploadCover();
                else
                    uploadCover();
            }

            finishUpdateIfDone();

            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Cover version of uploadAvatarRequest. The cover is the last stage, so nothing is chained
     * after it.
     */
    @Background
    void uploadCoverRequest(PhotoRequest request) {
        authenticationService.uploadCover(request).continueWith((Continuation<UploadPhotoResult, Object>) task -> {
            isFinishRequestingUploadCover = true;

            if (!task.isFaulted()) {
                isPassUploadCover = true;
                coverImage.setAlpha(1f);

            } else {

                ApplicationException error = (ApplicationException) task.getError();
                showErrorMessage(error);

            }

            finishUpdateIfDone();

            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Click(R.id.tvClose)
    void onCloseClicked() {
        finish();
    }

    /**
     * Called when each stage ends. If all three passed flags are true, it writes image changes to
     * the stored user, broadcasts them, updates the account state, shows a success toast and
     * closes. If every stage returned but one failed, it only hides the progress dialog so the
     * user can retry. Otherwise a stage is still running and only the save button is re-enabled.
     */
    @UiThread
    void finishUpdateIfDone() {
        saveButton.setClickable(true);
        saveButton.setEnabled(true);

        if (isPasssUpdateInfo && isPassUploadAvatar && isPassUploadCover) {

            // A non-empty mCoverPath here is either the unchanged stored URL or, after
            // uploadCover, the resized local file path. That value goes into the stored profile,
            // but only if the profile already had a cover value, and the cover passed flag is
            // reset.
            if (mCoverPath != null && !mCoverPath.equalsIgnoreCase("")) {
                isPassUploadCover = false;

                // Prefers the service's current user and falls back to the snapshot from
                // initialize when the service returns none.
                user = authenticationService.getCurrentUser();

                if (user != null) {
                    if (user.getProfile() != null && user.getProfile().getuCover() != null) {
                        user.getProfile().setuCover(mCoverPath);
                    }

                    authenticationService.setCurrentUser(user);
                } else {
                    if (mUserLocal != null) {
                        if (mUserLocal.getProfile() != null && mUserLocal.getProfile().getuCover() != null) {
                            mUserLocal.getProfile().setuCover(mCoverPath);
                        }

                        authenticationService.setCurrentUser(mUserLocal);
                    }
                }

                sendChangeCoverIntent();
            } else if (isClickedRemoveCover) {
                isPassUploadCover = false;
                isClickedRemoveCover = false;
                user = authenticationService.getCurrentUser();

                if (user != null) {
                    if (user.getProfile() != null && user.getProfile().getuCover() != null) {
                        user.getProfile().setuCover(null);
                    }

                    authenticationService.setCurrentUser(user);
                } else {
                    if (mUserLocal != null) {
                        if (mUserLocal.getProfile() != null && mUserLocal.getProfile().getuCover() != null) {
                            mUserLocal.getProfile().setuCover(null);
                        }

                        authenticationService.setCurrentUser(mUserLocal);
                    }
                }

                sendChangeCoverIntent();
            }

            // For a kept or new avatar, the stored profile field is not rewritten. Only the
            // broadcast is sent, and cacheService receives a bitmap rendered from the avatar view.
            if (mAvatarPath != null && !mAvatarPath.equalsIgnoreCase("")) {
                isPassUploadAvatar = false;
                sendChangeAvatarIntent();

                cacheService.setmAvatarBitmap(Util.getViewBitmap(avatarImage));
            } else if (isClickedRemoveAvatar) {
                isPassUploadAvatar = false;
                isClickedRemoveAvatar = false;
                user = authenticationService.getCurrentUser();

                if (user != null) {
                    if (user.getProfile() != null && user.getProfile().getuAvatar() != null) {
                        user.getProfile().setuAvatar(null);
                    }

                    authenticationService.setCurrentUser(user);
                } else {
                    if (mUserLocal != null) {
                        if (mUserLocal.getProfile() != null && mUserLocal.getProfile().getuAvatar() != null) {
                            mUserLocal.getProfile().setuAvatar(null);
                        }

                        authenticationService.setCurrentUser(mUserLocal);
                    }
                }

                sendChangeAvatarIntent();
            }

            // Hands the updated current user to the account-switching service before the screen
            // closes.
            switchAccountService3.updateAccountStateOn(authenticationService.getCurrentUser());

            Toast toast = Toast.makeText(getApplicationContext(), "Your profile was updated successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            hideProgressDialog();
            finish();
        } else if (isFinishRequestUpdateInfo && isFinishRequestingUploadCover && isFinishRequestingUploadAvatar) {
            hideProgressDialog();
        }
    }

    /**
     * Resizes the cover file and renders the cover view into a bitmap. It saves that bitmap under
     * the generated name without its covers/ folder, uploads the saved file to the full generated
     * name, and on success registers it through onPrepareUploadCover. Runs on a background thread.
     */
    @Background
    void uploadCover() {
        String fileName = FileNameExtension.createFileNameCover();

        // The resized path replaces mCoverPath, and finishUpdateIfDone later stores that path in
        // the profile.
        mCoverPath = ProcessImageUtils.resizeAndCompressImageBeforeSend(this, mCoverPath);

        processVideoService.saveBitmap(getBitmapFromCacheView(coverImage), false, fileName.replace("covers/", ""), this, new IPathCallback() {
            @Override
            public void onPath(String path) {
                // A null or empty path starts no upload, so the cover flags stay as
                // validateAndSave set them.
                if (path != null && !path.isEmpty()) {
                    UploadSuccessInterface callback = new UploadSuccessInterface() {
                        @Override
                        public void uploadFailed() {
                            // A failed storage upload still marks the stage passed and finished,
                            // so finishUpdateIfDone can take its success branch without any cover
                            // request.
                            isPassUploadCover = true;
                            isFinishRequestingUploadCover = true;
                            finishUpdateIfDone();
                        }

                        @Override
                        public void uploadStarted() {

                        }

                        @Override
                        public void uploadSuccess() {
                            onPrepareUploadCover();
                        }
                    };

                    googleService.uploadAvatarOrCover(path, fileName, EditYourProfileActivity.this,
                            "" + authenticationService.getCurrentUser().getId(), authenticationService, callback, 0);

                    // onPrepareUploadCover reads this id, so uploadSuccess must arrive after this
                    // assignment for the request to carry it.
                    imageCoverId = fileName.replace("covers/", "");
                }
            }
        });
    }

    void uploadAvatar() {
        String fileName = FileNameExtension.createFileName(false, true);
        UploadSuccessInterface callback = new UploadSuccessInterface() {
            @Override
            public void uploadFailed() {
                isPassUploadAvatar = true;
                isFinishRequestingUploadAvatar = true;

                if (pendingCoverUpload) {
                    if (mCoverPath == null || "".equalsIgnoreCase(mCoverPath))
                        onPrepareUploadCover();
                    else
                        uploadCover();
                }

                finishUpdateIfDone();
            }

            @Override
            public void uploadStarted() {

            }

            @Override
            public void uploadSuccess() {
                onPrepareUploadAvatar();
            }
        };

        googleService.uploadAvatarOrCover(mAvatarPath, fileName, this, "" + authenticationService.getCurrentUser().getId(), authenticationService, callback, 0);

        // The same ordering rule as in uploadCover applies, because uploadSuccess reads this id.
        imageAvatarId = fileName.replace("avatars/", "");
    }

    /**
     * Builds the server request from imageAvatarId, which is empty after a remove; the request
     * itself then runs on a background thread.
     */
    private void onPrepareUploadAvatar() {
        PhotoRequest photoRequest = new PhotoRequest();
        photoRequest.setImageId(imageAvatarId);
        uploadAvatarRequest(photoRequest);
    }

    /**
     * Builds the cover registration request from imageCoverId, which is empty after the cover
     * remove choice.
     */
    private void onPrepareUploadCover() {
        PhotoRequest photoRequest = new PhotoRequest();
        photoRequest.setImageId(imageCoverId);
        uploadCoverRequest(photoRequest);
    }

    /**
     * Save button handler. It validates every field and marks bad ones with setError. If all are
     * valid, it fills an EditProfileRequest with only the fields whose trimmed text differs,
     * ignoring case, from the snapshot profile. It then plans the stages in the order text,
     * avatar, cover, flagging a stage pending while an earlier one is outstanding. With nothing
     * outstanding and valid input, the screen simply closes.
     */
    @Click(R.id.tvSave)
    void validateAndSave() {
        try {
            // Country and location come from the same text, so a changed location sends both
            // registerCountry and location.
            mCountry = countryText.getText().toString().trim();
            mLocation = countryText.getText().toString().trim();

            boolean isUpdateInfo = false;

            boolean isValidAllFields = true;

            String displayName = displayNameEdit.getText().toString().trim();
            if (!Util.checkValidName(displayName)) {
                displayNameEdit.setError("The display name you have chosen is not allowed");
                isValidAllFields = false;
            }

            // A name over 20 characters fails without a new message here; the display-name watcher
            // already shows one while the user types.
            if (displayName.length() > 20) {
                isValidAllFields = false;
            }

            String web_site = websiteEdit.getText().toString().trim();
            if (!web_site.equalsIgnoreCase("")) {
                if (!Patterns.WEB_URL.matcher(web_site).matches()) {
                    websiteEdit.setError("Website is not correct format");
                    isValidAllFields = false;
                }
            }

            String email = emailEdit.getText().toString().trim();
            if (!email.equalsIgnoreCase("")) {
                if (!IsEmail(email)) {
                    emailEdit.setError("Email is not correct format");
                    isValidAllFields = false;
                }
            }

            String phone = phoneEdit.getText().toString().trim();
            if (!phone.equals("")) {
                if (!isPhoneNumber(phone)) {
                    phoneEdit.setError("Phone number is not correct format");
                    isValidAllFields = false;
                }
            }

            String facebook = facebookEdit.getText().toString().trim();
            if (!facebook.equals("")) {
                if (!Patterns.WEB_URL.matcher(facebook).matches()) {
                    facebookEdit.setError("Facebook link is not correct format");
                    isValidAllFields = false;
                }
            }

            String twitter = twitterEdit.getText().toString().trim();
            if (!twitter.equals("")) {
                if (!Patterns.WEB_URL.matcher(twitter).matches()) {
                    twitterEdit.setError("Twitter link is not correct format");
                    isValidAllFields = false;
                }
            }

            String youtube = youtubeEdit.getText().toString().trim();
            if (!youtube.equals("")) {
                // YouTube, LinkedIn and Instagram links are checked with Util.IsWeb, while the
                // other links use Patterns.WEB_URL directly.
                if (!Util.IsWeb(youtube)) {
                    youtubeEdit.setError("Youtube link is not correct format");
                    isValidAllFields = false;
                }
            }

            String linkedin = linkedinEdit.getText().toString().trim();
            if (!linkedin.equals("")) {
                if (!Util.IsWeb(linkedin)) {
                    linkedinEdit.setError("LinkedIn link is not correct format");
                    isValidAllFields = false;
                }
            }

            String instagram = instagramEdit.getText().toString().trim();
            if (!instagram.equals("")) {
                if (!Util.IsWeb(instagram)) {
                    instagramEdit.setError("Instagram link is not correct format");
                    isValidAllFields = false;
                }
            }

            String snapchat = snapchatEdit.getText().toString().trim();
            if (!snapchat.equals("")) {
                if (!Patterns.WEB_URL.matcher(snapchat).matches()) {
                    snapchatEdit.setError("Snapchat link is not correct format");
                    isValidAllFields = false;
                }
            }

            EditProfileRequest request = new EditProfileRequest();

            // mUserLocal and its profile must be non-null here. Otherwise the exception is caught
            // below and nothing is sent.
            Profile profile = mUserLocal.getProfile();

            // With invalid input no field is added, so isUpdateInfo stays false and no text stage
            // runs.
            if (isValidAllFields) {

                // Each field uses the same change test: a null stored value with non-empty text,
                // or a stored value that differs after trimming, ignoring case. For example,
                // stored Ann and typed ann with a trailing space counts as unchanged and is not
                // sent. A null stored value with empty text also sends nothing.
                if (((profile.getDisplayName() == null) && !"".equalsIgnoreCase(displayNameEdit.getText().toString().trim()))
                        || (profile.getDisplayName() != null && !profile.getDisplayName().trim().equalsIgnoreCase(displayNameEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setName(displayNameEdit.getText().toString());
                    isUpdateInfo = true;
                }

                String bio = bioEdit.getText().toString().trim();
                if (((profile.getBiography() == null) && !"".equalsIgnoreCase(bioEdit.getText().toString().trim()))
                        || (profile.getBiography() != null && !profile.getBiography().trim().equalsIgnoreCase(bio.trim()))) {
                    // The bio is cut to at most 120 characters: 130 typed characters send the
                    // first 120, and 80 send all 80.
                    int maxLength = (bio.length() < 120) ? bio.length() : 120;
                    request.setBio(bio.substring(0, maxLength));
                    isUpdateInfo = true;
                }

                if (((profile.getLocation() == null) && !"".equalsIgnoreCase(mCountry.trim()))
                        || (profile.getLocation() != null && !profile.getLocation().trim().equalsIgnoreCase(mCountry.trim()))) {
                    request.setRegisterCountry(mCountry);
                    isUpdateInfo = true;
                }

                if (((profile.getWebsite() == null) && !"".equalsIgnoreCase(websiteEdit.getText().toString().trim()))
                        || (profile.getWebsite() != null && !profile.getWebsite().trim().equalsIgnoreCase(websiteEdit.getText().toString().trim()))) {
                    request.setWebsite(websiteEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getPublicEmail() == null) && !"".equalsIgnoreCase(emailEdit.getText().toString().trim()))
                        || profile.getPublicEmail() != null && !profile.getPublicEmail().trim().equalsIgnoreCase(emailEdit.getText()
                        .toString()
                        .trim())) {
                    request.setEmail(emailEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getPublicPhoneNumber() == null) && !"".equalsIgnoreCase(phoneEdit.getText().toString().trim()))
                        || (profile.getPublicPhoneNumber() != null && !profile.getPublicPhoneNumber().trim().equalsIgnoreCase(phoneEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setPhoneNumber(phoneEdit.getText().toString());
                    isUpdateInfo = true;
                }

                // Device and language use isEmpty instead of a null check, so both stored values
                // must be non-null.
                if ((profile.getDevice().isEmpty() && !deviceEdit.getText().toString().trim().isEmpty())
                        || (!profile.getDevice().isEmpty() && !profile.getDevice().trim().equalsIgnoreCase(deviceEdit.getText().toString().trim()))) {
                    request.setDevice(deviceEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if ((profile.getLanguage().isEmpty() && !languageEdit.getText().toString().trim().isEmpty())
                        || (!profile.getLanguage().isEmpty() && !profile.getLanguage().trim().equalsIgnoreCase(languageEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setLanguage(languageEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getFacebookLink() == null) && !"".equalsIgnoreCase(facebookEdit.getText().toString().trim()))
                        || (profile.getFacebookLink() != null && !profile.getFacebookLink().trim().equalsIgnoreCase(facebookEdit.getText().toString()
                        .trim()))) {
                    request.setFacebookLink(facebookEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getInstagramLink() == null) && !"".equalsIgnoreCase(instagramEdit.getText().toString().trim()))
                        || (profile.getInstagramLink() != null && !profile.getInstagramLink().trim().equalsIgnoreCase(instagramEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setInstagramLink(instagramEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getLinkedinLink() == null) && !"".equalsIgnoreCase(linkedinEdit.getText().toString().trim()))
                        || ((profile.getLinkedinLink() != null) && !profile.getLinkedinLink().trim().equalsIgnoreCase(linkedinEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setLinkedinLink(linkedinEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getSnapChatLink() == null) && !"".equalsIgnoreCase(snapchatEdit.getText().toString().trim()))
                        || ((profile.getSnapChatLink() != null) && !profile.getSnapChatLink().trim().equalsIgnoreCase(snapchatEdit.getText()
                        .toString()
                        .trim()))) {
                    request.setSnapChatLink(snapchatEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getTwitterLink() == null) && !"".equalsIgnoreCase(twitterEdit.getText().toString().trim()))
                        || ((profile.getTwitterLink() != null) && !profile.getTwitterLink().trim().equalsIgnoreCase(twitterEdit.getText().toString()
                        .trim()))) {
                    request.setTwitterLink(twitterEdit.getText().toString());
                    isUpdateInfo = true;
                }

                if (((profile.getYoutubeLink() == null) && !"".equalsIgnoreCase(youtubeEdit.getText().toString().trim()))
                        || ((profile.getYoutubeLink() != null) && !profile.getYoutubeLink().trim().equalsIgnoreCase(youtubeEdit.getText().toString()
                        .trim()))) {
                    request.setYoutubeLink(youtubeEdit.getText().toString());
                    isUpdateInfo = true;
                }

                // Uses the same test as registerCountry. Coordinates are sent only here, so
                // picking a place whose text matches the stored location sends no new coordinates.
                if (((profile.getLocation() == null) && !"".equalsIgnoreCase(mLocation.trim()))
                        || (profile.getLocation() != null && !profile.getLocation().trim().equalsIgnoreCase(mLocation
                        .trim()))) {
                    request.setLocation(mLocation);
                    request.setLatitude(mLatitude);
                    request.setLongitude(mLongitude);

                    isUpdateInfo = true;
                }
            }

            pendingAvatarUpload = false;

            // The text stage's flags go false before the request is sent, so the checks below
            // defer the image stages behind it.
            if (isUpdateInfo) {

                isPasssUpdateInfo = false;
                isFinishRequestUpdateInfo = false;

                submitProfileUpdate(request);

                // The button stays disabled until finishUpdateIfDone re-enables it.
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
            }

            // Cleared before planning, so flags left by an earlier save cannot start stages now.
            pendingAvatarUpload = false;
            pendingCoverUpload = false;

            if (isValidAllFields) {
                // An avatar path equal to the snapshot avatar, ignoring case, is unchanged, so the
                // stage is marked done without any request.
                if (mAvatarPath != null && !"".equalsIgnoreCase(mAvatarPath)) {

                    if (mUserLocal.getProfile().getuAvatar() != null
                            && mAvatarPath.equalsIgnoreCase(mUserLocal.getProfile().getuAvatar())) {
                        isPassUploadAvatar = true;
                        isFinishRequestingUploadAvatar = true;
                    } else {
                        isPassUploadAvatar = false;
                        isFinishRequestingUploadAvatar = false;

                        // The upload starts now only if no text update is in flight; otherwise
                        // submitProfileUpdate starts it.
                        if (isPasssUpdateInfo)
                            uploadAvatar();
                        else
                            pendingAvatarUpload = true;
                    }
                } else if (isClickedRemoveAvatar) {
                    isPassUploadAvatar = false;
                    isFinishRequestingUploadAvatar = false;

                    if (isPasssUpdateInfo)
                        onPrepareUploadAvatar();
                    else
                        pendingAvatarUpload = true;
                }

                if (mCoverPath != null && !"".equalsIgnoreCase(mCoverPath)) {

                    if (mUserLocal.getProfile().getuCover() != null &&
                            mCoverPath.equalsIgnoreCase(mUserLocal.getProfile().getuCover())) {
                        isPassUploadCover = true;
                        isFinishRequestingUploadCover = true;
                    } else {
                        isPassUploadCover = false;
                        isFinishRequestingUploadCover = false;

                        // The cover waits for both earlier stages. It is started by the avatar's
                        // completion, or by the text update's completion when no avatar stage
                        // waits.
                        if (isPassUploadAvatar && isPasssUpdateInfo)
                            uploadCover();
                        else
                            pendingCoverUpload = true;
                    }

                } else if (isClickedRemoveCover) {
                    isPassUploadCover = false;
                    isFinishRequestingUploadCover = false;

                    if (isPassUploadAvatar && isPasssUpdateInfo)
                        onPrepareUploadCover();
                    else
                        pendingCoverUpload = true;
                }

            }

            // If any stage is outstanding, the progress dialog is shown. With nothing to send and
            // valid input, the screen closes at once; invalid input keeps it open with the errors.
            if (!isPassUploadAvatar || !isPassUploadCover || !isPasssUpdateInfo) {
                showProgressDialog(true);
            } else {
                if (isValidAllFields)

                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The avatar image and its edit icon both lead to changeProfileImageAction, after
     * ViewUtils.onAddDelayTimeForClick is applied to the tapped view.
     */
    @Click(R.id.sdvAvatar)
    void onAvatarClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.sdvAvatar));

        changeProfileImageAction();
    }

    /**
     * The cover image and its edit icon both lead to changeCoverImageAction.
     */
    @Click(R.id.sdvBackground)
    void onCoverClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.sdvBackground));

        changeCoverImageAction();
    }

    @Click(R.id.ivEditBackground)
    void onEditCoverClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.ivEditBackground));

        changeCoverImageAction();
    }

    @Click(R.id.ivEditAvatar)
    void onEditAvatarClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.ivEditAvatar));

        changeProfileImageAction();
    }

    /**
     * Live bio counter and overflow marking. Each change shows the count out of 120. Past 120
     * characters the text is redrawn with the first 120 in black and the rest in red, and the full
     * text stays in the field; validateAndSave cuts it to 120 when saving.
     */
    private void addBioEvent() {
        bioEdit.addTextChangedListener(new TextWatcher() {
            // The last text that was recolored. setText below fires onTextChanged again with the
            // same string, and this match stops the second pass from recoloring again.
            private String check = "";

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = bioEdit.getText().toString();
                int length = str.length();
                if (length >= 0) {
                    bioLengthText.setText(String.valueOf(length) + "/120");
                }

                // With 125 characters, the first 120 stay black and the last 5 turn red.
                if (str.length() > 120) {
                    if (!check.equals(str)) {
                        check = bioEdit.getText().toString();

                        // characters beyond the limit are shown in red
                        bioEdit.setText(Html.fromHtml(
                                String.format("%s", "<font color='#000000'>" + str.substring(0, 120) + "</font>")
                                        + "<font color='#ff0000'>" + str.substring(120, str.length()) + "</font>"));

                        Log.d("onTextChanged", "Start : " + start);

                        try {
                            // setText moves the cursor, so it is put back just after the edit
                            // point, limited to the text length; an out-of-range index is ignored.
                            bioEdit.setSelection(start + 1 <= bioEdit.getText().toString().length() ? start + 1 : start);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * While the name is over 20 characters, this shows an error and keeps focus on the field;
     * otherwise it clears the error. Typing is not blocked, and validateAndSave rejects the long
     * name.
     */
    private void addDisplayNameEvent() {
        displayNameEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = displayNameEdit.getText().toString();
                int length = str.length();
                if (length > 20) {
                    displayNameEdit.setError("Display name can not exceed 20 characters");
                    displayNameEdit.requestFocus();
                } else {
                    displayNameEdit.setError(null);
                }
            }
        });
    }

    /**
     * Full match against Patterns.EMAIL_ADDRESS. Callers skip this check for empty text, so an
     * empty email is accepted.
     */
    private boolean IsEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Full match against Patterns.WEB_URL, used by the website focus check.
     */
    private boolean IsWeb(String web_link) {
        return Patterns.WEB_URL.matcher(web_link).matches();
    }

    /**
     * Checks email, website and phone when they lose focus. Non-empty text that fails its pattern
     * gets an error, and empty text is accepted. initialize installs these before any touch, so
     * onTouch finds an existing listener and does not replace it.
     */
    private void onAddEditProfileEvent() {
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String email = emailEdit.getText().toString();
                    if (!email.equalsIgnoreCase("")) {
                        if (!IsEmail(email)) {
                            emailEdit.setError("Email is not correct format");
                        }
                    }
                }
            }
        });

        websiteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String web_site = websiteEdit.getText().toString();
                    if (!web_site.equalsIgnoreCase("")) {
                        if (!IsWeb(web_site)) {
                            websiteEdit.setError("Website is not correct format");
                        }
                    }
                }
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String phone = phoneEdit.getText().toString();
                    if (!phone.equals("")) {
                        if (!isPhoneNumber(phone)) {
                            phoneEdit.setError("Phone number is not correct format");
                        }
                    }
                }
            }
        });
    }

    /**
     * Full match against Patterns.PHONE. Callers skip this check for empty text.
     */
    private boolean isPhoneNumber(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Returns false so the touch still reaches the field's own handling of focus and cursor. A
     * field without a focus listener gets this activity's empty onFocusChange, and the touched
     * field is remembered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof EditText) {
            if (((EditText) v).getOnFocusChangeListener() == null) {
                ((EditText) v).setOnFocusChangeListener(this);
            }
            mCurrentEdittext = (EditText) v;
        }

        return false;
    }

    /**
     * Empty on purpose: it is only installed on fields that had no focus listener of their own.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /////////////////////////////////////////// CHANGE PROFILE IMAGE ///////////////////////////////////////////
    private void galleryIntent() {
        // Asks any app that can open images to return one. The chooser title comes from
        // R.string.gallery, and the result arrives in onActivityResult under REQUEST_GALLERY. If
        // no app can handle the request, a toast is shown.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery))
                    , REQUEST_GALLERY);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void cameraIntent() {
        // When requestCameraPermissions returns true, the camera starts below; otherwise only
        // onPermissionAccepted starts it. Both paths open the same square, portrait avatar camera
        // and return under REQUEST_TAKE_PHOTO. A refusal does nothing.
        boolean shouldExecuteOnResume = requestCameraPermissions(new RequestPermissionInterface() {
            @Override
            public void onPermissionAccepted() {
                SquareCameraActivity_.intent(EditYourProfileActivity.this)
                        .isSquare(true)
                        .fromEditProfile(true)
                        .templateMode(TemplateMode.TAKE_AVATAR)
                        .enableRotate(true)
                        .scoopOrientation(Orientation.PORTRAIT)
                        .startForResult(REQUEST_TAKE_PHOTO);
            }

            @Override
            public void onPermissionNotAccepted() {

            }
        });

        if (shouldExecuteOnResume) {
            SquareCameraActivity_.intent(this)
                    .isSquare(true)
                    .fromEditProfile(true)
                    .templateMode(TemplateMode.TAKE_AVATAR)
                    .enableRotate(true)
                    .scoopOrientation(Orientation.PORTRAIT)
                    .startForResult(REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Same as galleryIntent, but the result is tagged REQUEST_GALLERY_FOR_COVER, which sends it to
     * the cover crop.
     */
    private void galleryIntentForCover() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery))
                    , REQUEST_GALLERY_FOR_COVER);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void cameraIntentForCover() {
        // Opens a non-square camera with no fixed orientation, returning under
        // REQUEST_TAKE_PHOTO_FOR_COVER. The photo then goes through the cover crop in
        // onActivityResult, and the start follows the same permission pattern as cameraIntent.
        boolean shouldExecuteOnResume = requestCameraPermissions(new RequestPermissionInterface() {
            @Override
            public void onPermissionAccepted() {
                SquareCameraActivity_.intent(EditYourProfileActivity.this)
                        .isSquare(false)
                        .templateMode(TemplateMode.TAKE_AVATAR)
                        .enableRotate(true)
                        .startForResult(REQUEST_TAKE_PHOTO_FOR_COVER);
            }

            @Override
            public void onPermissionNotAccepted() {

            }
        });

        if (shouldExecuteOnResume) {
            SquareCameraActivity_.intent(this)
                    .isSquare(false)
                    .templateMode(TemplateMode.TAKE_AVATAR)
                    .enableRotate(true)
                    .startForResult(REQUEST_TAKE_PHOTO_FOR_COVER);

        }
    }

    /**
     * Shows the photo circle-cropped and keeps the uncropped bitmap in cacheService. It sets
     * mAvatarPath to the string FileUtils.getImageUri returns, so validateAndSave sees a new
     * avatar, and it cancels any earlier remove choice.
     */
    private void onCaptureImageResult(Bitmap bitmap) {
        avatarImage.setImageBitmap(ProcessImageUtils.circleCrop(bitmap));
        cacheService.setMainBitmap(bitmap);

        mAvatarPath = FileUtils.getImageUri(getApplicationContext(), bitmap);

        isClickedRemoveAvatar = false;
    }

    private void changeCoverImageAction() {
        // Asks for storage read and write permissions and then shows the choose-photo dialog; a
        // refusal shows a toast. The dialog is told whether a non-empty cover path exists.
        askCompactPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                boolean alreadyUploadCoverImg = (mCoverPath != null && !mCoverPath.equalsIgnoreCase(""));

                ChosePhotoDialog choosePhotoDialog = new ChosePhotoDialog_();
                choosePhotoDialog.setAlreadyHasAvatar(alreadyUploadCoverImg);
                choosePhotoDialog.setChoosePhotoDialogInterface(new ChosePhotoDialog.ChoosePhotoDialogInterface() {
                    @Override
                    public void clickFromLibrary() {
                        galleryIntentForCover();
                    }

                    @Override
                    public void clickRemove() {

                        // A removal stays local until save. The path and id are cleared and a
                        // placeholder is drawn, and validateAndSave then sends the empty-id
                        // request.
                        isClickedRemoveCover = true;
                        mCoverPath = null;
                        imageCoverId = "";

                        // The placeholder is bg_my_wall drawn at the white_pararel_background
                        // width and height dimensions.
                        Bitmap bitmap_white = ProcessImageUtils.convertToBitmap(getResources().getDrawable(R.drawable.bg_my_wall),
                                (int) getResources().getDimension(R.dimen.white_pararel_background_width),
                                (int) getResources().getDimension(R.dimen.white_pararel_background_height));

                        coverImage.setImageBitmap(bitmap_white);

                        cacheService.setCoverBitmap(null);
                    }

                    @Override
                    public void clickTakePhoto() {
                        cameraIntentForCover();
                    }
                });

                choosePhotoDialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void permissionNotGranted() {
                Toast toast = Toast.makeText(EditYourProfileActivity.this, "Please allow get image", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    private void changeProfileImageAction() {
        // Avatar version of changeCoverImageAction, with the same permission request and dialog.
        askCompactPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                boolean alreadyUploadAvatar = (mAvatarPath != null && !mAvatarPath.equals(""));

                ChosePhotoDialog choosePhotoDialog = new ChosePhotoDialog_();
                choosePhotoDialog.setAlreadyHasAvatar(alreadyUploadAvatar);
                choosePhotoDialog.setChoosePhotoDialogInterface(new ChosePhotoDialog.ChoosePhotoDialogInterface() {
                    @Override
                    public void clickFromLibrary() {
                        galleryIntent();
                    }

                    @Override
                    public void clickRemove() {
                        // A removal stays local until save: path and id are cleared and the
                        // empty_avatar drawable is shown.
                        isClickedRemoveAvatar = true;
                        mAvatarPath = null;
                        imageAvatarId = "";

                        avatarImage.setImageResource(R.drawable.empty_avatar);

                        cacheService.setMainBitmap(null);
                    }

                    @Override
                    public void clickTakePhoto() {
                        cameraIntent();
                    }
                });

                choosePhotoDialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void permissionNotGranted() {
                Toast toast = Toast.makeText(EditYourProfileActivity.this, "Please allow get image", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    /**
     * Hands the picked image's URI string to the crop screen through cacheService. Avatars are
     * cropped 1:1 and return under 120. Covers are cropped 540:357 and return under 117; for
     * example, 1080 pixels wide gives 1080 × 357 / 540 = 714 pixels high.
     */
    private void onSelectFromGalleryResult(int requestCode, Uri filePath) {
        try {
            if (requestCode == REQUEST_GALLERY) {
                cacheService.setCroppedBitmapPath(filePath.toString());

                CropPhotoPortraitActivity_.intent(this)
                        .scoopOrientation(Orientation.PORTRAIT)
                        .fromAvatar(true)
                        .aspectRatioX(1)
                        .aspectRatioY(1)
                        .startForResult(120);

            } else if (requestCode == REQUEST_GALLERY_FOR_COVER) {
                cacheService.setCroppedBitmapPath(filePath.toString());

                CropPhotoPortraitActivity_.intent(this)
                        .scoopOrientation(Orientation.PORTRAIT)
                        .fromCoverBg(true)
                        .aspectRatioX(540)
                        .aspectRatioY(357)
                        .startForResult(117);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the results. Picked images go to cropping. Crop results (120 for the avatar, 117 for
     * the cover) are decoded from the cached cropped path and shown. Camera photos either go to
     * the cover crop or are used directly as the avatar. Only the camera branches check
     * resultCode; the gallery branches depend on data being present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == REQUEST_GALLERY || requestCode == REQUEST_GALLERY_FOR_COVER)) {
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    onSelectFromGalleryResult(requestCode, imageUri);
                }
            }
        } else if (requestCode == 120) {
            try {
                // The image is read from the path stored in cacheService, and that path becomes
                // the new mAvatarPath that validateAndSave compares and uploads.
                Bitmap bitmap = BitmapFactory.decodeFile(cacheService.getCroppedBitmapPath());

                avatarImage.setImageBitmap(ProcessImageUtils.circleCrop(bitmap));

                mAvatarPath = cacheService.getCroppedBitmapPath();
                isClickedRemoveAvatar = false;

                cacheService.setMainBitmap(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 117) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(cacheService.getCroppedBitmapPath());

                coverImage.setImageBitmap(bitmap);

                mCoverPath = cacheService.getCroppedBitmapPath();
                isClickedRemoveCover = false;

                cacheService.setCoverBitmap(bitmap);

                // Once the cropped cover is shown, the temporary camera photo is deleted and its
                // reference cleared.
                if (cacheService.getSmallBitmap() != null) {
                    deletePhotoFile(cacheService.getSmallBitmap());
                    cacheService.setSmallBitmap(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO_FOR_COVER && resultCode == RESULT_OK) {

            // The camera's small-photo path is reused as the crop input, so the cover crop runs
            // the same way as for a gallery pick.
            cacheService.setCroppedBitmapPath(cacheService.getSmallBitmap());

            CropPhotoPortraitActivity_.intent(this)
                    .scoopOrientation(Orientation.PORTRAIT)
                    .fromCoverBg(true)
                    .aspectRatioX(540)
                    .aspectRatioY(357)
                    .startForResult(117);
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Camera avatars skip the crop: the decoded photo is used directly and its temporary
            // file is deleted. A photo that fails to decode is ignored.
            Bitmap bitmap = BitmapFactory.decodeFile(cacheService.getSmallBitmap());
            if (bitmap != null) {
                onCaptureImageResult(bitmap);

                deletePhotoFile(cacheService.getSmallBitmap());
                cacheService.setSmallBitmap(null);
            }
        }
    }

    /**
     * Decodes an image from a content URI through a read-only descriptor and closes the descriptor
     * after decoding. A failure to open throws IOException to the caller.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();

        return image;
    }

    /**
     * When the screen is destroyed, the file at the cached cropped path is deleted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        deletePhotoFile(cacheService.getCroppedBitmapPath());
    }

    /**
     * Writes the bitmap into the photo folder, creating the folder if needed. The folder is under
     * the app's external files dir when CameraConstants.isInternal is true, otherwise under shared
     * external storage. Names containing .jpeg are written as JPEG at quality 90 and all others as
     * PNG, which ignores quality, so a.jpg gets PNG data. onFinish always gets the path from
     * finally, even when writing failed.
     */
    private void saveBitmap(Bitmap bitmap, String fileName, Events.IOnFinish onFinish) {

        String dirPath = (CameraConstants.isInternal == true ? this.getExternalFilesDir("") :
                Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
        File myDir = new File(dirPath);
        myDir.mkdirs();
        File file = new File(myDir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (fileName.toLowerCase().contains(".jpeg"))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            else
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (onFinish != null)
                onFinish.onFinish(file.getPath());
        }
    }

    /**
     * Fills the form on the UI thread in one of two ways. While user is null, it copies every
     * field from mUserLocal and shows its images or placeholders. Once refreshUser has set user,
     * it compares the fresh profile with the snapshot and rewrites only fields that differ
     * (trimmed, ignoring case) or were null in the snapshot, so edits to other fields survive.
     * Exceptions are printed and reported to Crashlytics.
     */
    @UiThread
    void populateFields() {
        try {
            Log.e("user null", user == null ? "true" : "false");
            Log.e("mUserLocal null", mUserLocal == null ? "true" : "false");

            if (user != null && mUserLocal != null) {
                Profile newprofile = user.getProfile();
                Profile loginProfile = mUserLocal.getProfile();

                if (newprofile != null && loginProfile != null) {
                    if (newprofile.getDisplayName() != null
                            && (loginProfile.getDisplayName() != null)) {
                        if (!newprofile.getDisplayName().trim().equalsIgnoreCase(loginProfile.getDisplayName().trim())) {
                            displayNameEdit.setText(newprofile.getDisplayName());
                        }
                    } else {
                        if (newprofile.getDisplayName() != null
                                && loginProfile.getDisplayName() == null) {
                            displayNameEdit.setText(newprofile.getDisplayName());
                        }
                    }

                    if (newprofile.getBiography() != null
                            && (loginProfile.getBiography() != null)) {
                        if (!newprofile.getBiography().trim().equalsIgnoreCase(loginProfile.getBiography().trim())) {
                            bioEdit.setText(newprofile.getBiography().trim());
                        }
                    } else {
                        if (newprofile.getBiography() != null
                                && loginProfile.getBiography() == null) {
                            bioEdit.setText(newprofile.getBiography().trim());
                        }
                    }

                    if (newprofile.getPublicEmail() != null
                            && (loginProfile.getPublicEmail() != null)) {
                        if (!newprofile.getPublicEmail().trim().equalsIgnoreCase(loginProfile.getPublicEmail().trim())) {
                            emailEdit.setText(newprofile.getPublicEmail());
                        }
                    } else {
                        if (newprofile.getPublicEmail() != null
                                && loginProfile.getPublicEmail() == null) {
                            emailEdit.setText(newprofile.getPublicEmail());
                        }
                    }

                    if (newprofile.getWebsite() != null
                            && (loginProfile.getWebsite() != null)) {
                        if (!newprofile.getWebsite().trim().equalsIgnoreCase(loginProfile.getWebsite().trim())) {
                            websiteEdit.setText(newprofile.getWebsite());
                        }
                    } else {
                        if (newprofile.getWebsite() != null
                                && loginProfile.getWebsite() == null) {
                            websiteEdit.setText(newprofile.getWebsite());
                        }
                    }

                    if (newprofile.getFacebookLink() != null
                            && (loginProfile.getFacebookLink() != null)) {
                        if (!newprofile.getFacebookLink().trim().equalsIgnoreCase(loginProfile.getFacebookLink().trim())) {
                            facebookEdit.setText(newprofile.getFacebookLink());
                        }
                    } else {
                        if (newprofile.getFacebookLink() != null
                                && loginProfile.getFacebookLink() == null) {
                            facebookEdit.setText(newprofile.getFacebookLink());
                        }
                    }

                    if (newprofile.getTwitterLink() != null
                            && (loginProfile.getTwitterLink() != null)) {
                        if (!newprofile.getTwitterLink().trim().equalsIgnoreCase(loginProfile.getTwitterLink().trim())) {
                            twitterEdit.setText(newprofile.getTwitterLink());
                        }
                    } else {
                        if (newprofile.getTwitterLink() != null
                                && loginProfile.getTwitterLink() == null) {
                            twitterEdit.setText(newprofile.getTwitterLink());
                        }
                    }

                    if (newprofile.getYoutubeLink() != null
                            && (loginProfile.getYoutubeLink() != null)) {
                        if (!newprofile.getYoutubeLink().trim().equalsIgnoreCase(loginProfile.getYoutubeLink().trim())) {
                            youtubeEdit.setText(newprofile.getYoutubeLink());
                        }
                    } else {
                        if (newprofile.getYoutubeLink() != null
                                && loginProfile.getYoutubeLink() == null) {
                            youtubeEdit.setText(newprofile.getYoutubeLink());
                        }
                    }

                    // Unlike the other links, LinkedIn is set in both branches, so the field
                    // always takes the fresh value, including null.
                    if (newprofile.getLinkedinLink() != null
                            && (loginProfile.getLinkedinLink() != null)
                            && !newprofile.getLinkedinLink().trim().equalsIgnoreCase(loginProfile.getLinkedinLink().trim())) {
                        linkedinEdit.setText(newprofile.getLinkedinLink());
                    } else {
                        linkedinEdit.setText(newprofile.getLinkedinLink());
                    }

                    if (newprofile.getInstagramLink() != null
                            && (loginProfile.getInstagramLink() != null)) {
                        if (!newprofile.getInstagramLink().trim().equalsIgnoreCase(loginProfile.getInstagramLink().trim())) {
                            instagramEdit.setText(newprofile.getInstagramLink());
                        }
                    } else {
                        if (newprofile.getInstagramLink() != null
                                && loginProfile.getInstagramLink() == null) {
                            instagramEdit.setText(newprofile.getInstagramLink());
                        }
                    }

                    if (newprofile.getSnapChatLink() != null
                            && (loginProfile.getSnapChatLink() != null)) {
                        if (!newprofile.getSnapChatLink().trim().equalsIgnoreCase(loginProfile.getSnapChatLink().trim())) {
                            snapchatEdit.setText(newprofile.getSnapChatLink());
                        }
                    } else {
                        if (newprofile.getSnapChatLink() != null
                                && loginProfile.getSnapChatLink() == null) {
                            snapchatEdit.setText(newprofile.getSnapChatLink());
                        }
                    }

                    if (newprofile.getPublicPhoneNumber() != null
                            && (loginProfile.getPublicPhoneNumber() != null)) {
                        if (!newprofile.getPublicPhoneNumber().trim().equalsIgnoreCase(loginProfile.getPublicPhoneNumber().trim())) {
                            phoneEdit.setText(newprofile.getPublicPhoneNumber());
                        }
                    } else {
                        if (newprofile.getPublicPhoneNumber() != null
                                && loginProfile.getPublicPhoneNumber() == null) {
                            phoneEdit.setText(newprofile.getPublicPhoneNumber());
                        }
                    }

                    // Device and language are compared without null checks, so both profiles must
                    // have non-null values.
                    if (!newprofile.getDevice().trim().equalsIgnoreCase(loginProfile.getDevice().trim())) {
                        deviceEdit.setText(newprofile.getDevice());
                    }

                    if (!newprofile.getLanguage().trim().equalsIgnoreCase(loginProfile.getLanguage().trim())) {
                        languageEdit.setText(newprofile.getLanguage());
                    }

                    // An empty fresh avatar shows the empty_avatar placeholder. A non-empty one is
                    // loaded through onLoadAvatarWithGlide with 300 passed as given.
                    if (newprofile.getuAvatar() != null
                            && (loginProfile.getuAvatar() != null)) {
                        if (!newprofile.getuAvatar().trim().equalsIgnoreCase(loginProfile.getuAvatar())) {
                            if (newprofile.getuAvatar().isEmpty()) {
                                avatarImage.setImageResource(R.drawable.empty_avatar);
                            } else {
                                ProcessImageUtils.onLoadAvatarWithGlide(avatarImage, newprofile.getuAvatar(), 300);
                            }
                        }
                    } else {
                        if (newprofile.getuAvatar() != null) {
                            if (newprofile.getuAvatar().isEmpty()) {
                                avatarImage.setImageResource(R.drawable.empty_avatar);
                            } else {
                                ProcessImageUtils.onLoadAvatarWithGlide(avatarImage, newprofile.getuAvatar(), 300);
                            }
                        }
                    }

                    // An empty fresh cover shows the bg_my_wall placeholder, and a non-empty one
                    // is loaded through loadCoverWithBitmap.
                    if (newprofile.getuCover() != null
                            && (loginProfile.getuCover() != null)) {
                        if (!newprofile.getuCover().trim().equalsIgnoreCase(loginProfile.getuCover().trim())) {
                            if ("".equals(newprofile.getuCover())) {
                                Bitmap bitmap_white = ProcessImageUtils.convertToBitmap(getResources().getDrawable(R.drawable.bg_my_wall),
                                        (int) getResources().getDimension(R.dimen.white_pararel_background_width),
                                        (int) getResources().getDimension(R.dimen.white_pararel_background_height));
                                coverImage.setImageBitmap(bitmap_white);
                            } else {
                                ProcessImageUtils.loadCoverWithBitmap(getApplicationContext(), newprofile.getuCover(), coverImage);
                            }
                        }
                    } else {
                        if (newprofile.getuCover() != null) {
                            if ("".equals(newprofile.getuCover())) {
                                Bitmap bitmap_white = ProcessImageUtils.convertToBitmap(getResources().getDrawable(R.drawable.bg_my_wall),
                                        (int) getResources().getDimension(R.dimen.white_pararel_background_width),
                                        (int) getResources().getDimension(R.dimen.white_pararel_background_height));
                                coverImage.setImageBitmap(bitmap_white);
                            } else {
                                ProcessImageUtils.loadCoverWithBitmap(getApplicationContext(), newprofile.getuCover(), coverImage);
                            }
                        }
                    }

                    coverImage.setVisibility(View.VISIBLE);

                    // A changed fresh location updates the shown text, mLocation and the
                    // coordinates from the fresh user's segment. When only the snapshot has a
                    // location, the snapshot's text and coordinates are used.
                    if (newprofile.getLocation() != null
                            && (loginProfile.getLocation() != null)) {
                        if (!newprofile.getLocation().equalsIgnoreCase(loginProfile.getLocation())) {
                            countryText.setText(newprofile.getLocation());
                            mLocation = newprofile.getLocation();

                            mLatitude = user.getSegment().getLatitude();
                            mLongitude = user.getSegment().getLongitude();
                        }
                    } else {
                        if (loginProfile.getLocation() != null
                                && newprofile.getLocation() == null) {
                            countryText.setText(loginProfile.getLocation());
                            mLocation = loginProfile.getLocation();

                            mLatitude = mUserLocal.getSegment().getLatitude();
                            mLongitude = mUserLocal.getSegment().getLongitude();
                        }
                    }

                }

            } else {
                // Without a fresh user, every field is copied from the snapshot, and empty or null
                // images get their placeholders.
                Profile newProfile = mUserLocal.getProfile();

                if (newProfile != null) {
                    displayNameEdit.setText(newProfile.getDisplayName());
                    bioEdit.setText(newProfile.getBiography().trim());
                    emailEdit.setText(newProfile.getPublicEmail());
                    websiteEdit.setText(newProfile.getWebsite());
                    facebookEdit.setText(newProfile.getFacebookLink());
                    twitterEdit.setText(newProfile.getTwitterLink());
                    youtubeEdit.setText(newProfile.getYoutubeLink());
                    linkedinEdit.setText(newProfile.getLinkedinLink());
                    instagramEdit.setText(newProfile.getInstagramLink());
                    snapchatEdit.setText(newProfile.getSnapChatLink());
                    phoneEdit.setText(newProfile.getPublicPhoneNumber());
                    deviceEdit.setText(newProfile.getDevice());
                    languageEdit.setText(newProfile.getLanguage());

                    if (newProfile.getuAvatar() != null && !newProfile.getuAvatar().isEmpty()) {
                        ProcessImageUtils.onLoadAvatarWithGlide(avatarImage, newProfile.getuAvatar(), 300);
                    } else {
                        avatarImage.setImageResource(R.drawable.empty_avatar);
                    }

                    if (newProfile.getuCover() != null && !newProfile.getuCover().isEmpty()) {

                        ProcessImageUtils.loadCoverWithBitmap(getApplicationContext(), newProfile.getuCover(), coverImage);
                    } else {
                        Bitmap bitmap_white = ProcessImageUtils.convertToBitmap(getResources().getDrawable(R.drawable.bg_my_wall),
                                (int) getResources().getDimension(R.dimen.white_pararel_background_width),
                                (int) getResources().getDimension(R.dimen.white_pararel_background_height));
                        coverImage.setImageBitmap(bitmap_white);
                    }

                    coverImage.setVisibility(View.VISIBLE);

                } else {
                    Log.e("local profile", "null");
                }

                // An empty or null location leaves countryText unchanged.
                if (newProfile != null && newProfile.getLocation() != null && !newProfile.getLocation().equalsIgnoreCase("")) {
                    countryText.setText(newProfile.getLocation());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Plays the slide-out animation, the reverse of the one set in initialize.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the location search. A result list uses its first entry's description, lat and lng
     * strings; otherwise a place gives its name and coordinates. With neither, the listener
     * returns and nothing changes. These values reach the server only when validateAndSave finds
     * the location text changed.
     */
    @Click(R.id.activity_edit_profile_ed_country)
    void onCountryClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.activity_edit_profile_ed_country));

        SearchLocationDialog dialog = new SearchLocationDialog_();
        dialog.setOnReceiveLocationListener((list, place) -> {
            if (list != null && list.get(0) != null) {
                countryText.setText(list.get(0).get("description"));

                // parseFloat throws if the entry has no numeric lat or lng value.
                mLatitude = Float.parseFloat(list.get(0).get("lat"));
                mLongitude = Float.parseFloat(list.get(0).get("lng"));
            } else if (place != null) {
                countryText.setText(place.getName());

                mLatitude = (float) place.getGoogleGeometry().getGoogleLocation().getLatitude();
                mLongitude = (float) place.getGoogleGeometry().getGoogleLocation().getLongitude();
            } else
                return;

            // mLocation follows the shown text after either branch, and validateAndSave reads the
            // text again when saving.
            mLocation = countryText.getText().toString().trim();
        });

        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    void refreshUser(){
        userControllerInterface.getUser(authenticationService.getCurrentUser().getId()).continueWith(task->{
            if(!task.isFaulted()){
                user = authenticationService.getCurrentUser();

                populateFields();
            }else{

                ApplicationException error = (ApplicationException) task.getError();
                showErrorMessage(error);

            }

            return null;
        });
    }

    /// send local broadcast to notify that the avatar changed
    private void sendChangeAvatarIntent() {
        Intent intent = new Intent("change_avatar");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Cover counterpart of sendChangeAvatarIntent. finishUpdateIfDone sends it after a cover
     * change or removal.
     */
    private void sendChangeCoverIntent() {
        Intent intent = new Intent("change_cover");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
