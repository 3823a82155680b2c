/*
 * Lets a partner pick an image from the device, checks its size, previews it and uploads it as
 * their logo. The import button opens a content picker whose result arrives in onActivityResult,
 * which stores the accepted Uri and swaps the skip button for confirm. Confirm passes that Uri to
 * uploadLogoToGCP, whose storage callback hands the stripped file name to uploadLogo on a
 * background thread. Its result reaches handleUploadResult on the main thread, which saves the
 * returned URL in the current user's profile and moves to the success screen.
 */
package app.com.myscoop.activities.partner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_upload_logo)
public class UploadLogoActivity extends BaseActivity {

    /**
     * Application instance whose component injects userController1 in setupViews.
     */
    @App
    CoreApplication coreApplication;

    @Inject
    UserControllerInterface userController1;

    @ViewById(R.id.import_tv)
    TextView importText;

    @ViewById(R.id.logo_image)
    ImageView logoImage;

    @ViewById(R.id.back_image)
    ImageView backImage;

    @ViewById(R.id.skip_tv)
    TextView skipText;

    @ViewById(R.id.confirm_tv)
    TextView confirmText;

    /**
     * Last picked image that passed the size check; it stays null until one does, and a rejected
     * pick leaves the previous value in place.
     */
    private Uri uri;

    /**
     * Runs each time a content view is set, after the views are bound. Because injection happens
     * here, userController1 stays null until the first setContentView.
     */
    @AfterViews
    void setupViews(){
        // Slides in from the right; onPause plays the reverse pair.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        coreApplication.getApplicationComponent().inject(this);

        UploadLogoActivity activity = this;

        importText.setOnClickListener(v -> {
            // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
            // the OpenableColumns.SIZE query in onActivityResult uses.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            try {
                // Request code 999 must match the check in onActivityResult, or the pick is
                // ignored.
                activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"),999);
            } catch (ActivityNotFoundException ex) {
                // Reached when no activity can handle the picker intent.
                Toast.makeText(activity, "Please install a File Manager.",
                        Toast.LENGTH_SHORT).show();
            }
        });


        backImage.setOnClickListener(v -> {
            activity.onBackPressed();
        });

        // Skip leaves the same way as back, without uploading.
        skipText.setOnClickListener(v -> {
            activity.onBackPressed();
        });

        // Confirm uploads whatever uri holds at this moment; onActivityResult shows this button
        // only after storing an accepted uri.
        confirmText.setOnClickListener(v -> {
            ViewUtils.onAddDelayTimeForClick(v);
            activity.showProgressDialog(false);
            activity.uploadLogoToGCP(activity.uri);
        });

        // The saved logo is shown only when the profile has a non-empty logo URL; a new pick
        // replaces the preview in onActivityResult.
        if (!mAuthenticationService.getCurrentUser().getProfile().getLogoUrl().isEmpty()){
            Glide.with(this).load(mAuthenticationService.getCurrentUser().getProfile().getLogoUrl()).into(logoImage);
        }

    }

    /**
     * The upload has two stages. The file goes to storage under fileName first, then the bare name
     * is registered through userController1. The progress dialog opened on confirm stays up until
     * uploadFailed or handleUploadResult hides it.
     */
    private void uploadLogoToGCP(Uri uri){
        String fileName = FileNameExtension.createFileNameLogo();

        UploadSuccessInterface callback = new UploadSuccessInterface() {
            @Override
            public void uploadStarted() {

            }

            @Override
            public void uploadSuccess() {
                // replace removes every "logo/" in the name, so a storage name such as
                // "logo/x.png" is registered as "x.png".
                String logoName = fileName.replace("logo/", "");
                // Runs off the main thread through the overriding uploadLogo, so the controller
                // call does not block the UI.
                uploadLogo(new UploadLogoInfo(logoName));
            }

            @Override
            public void uploadFailed() {
                hideProgressDialog();
                // Showing the dialog can throw, for example once the activity's state has been
                // saved; the exception is only printed.
                try {
                    DialogWithoutTitle dialog
                            = new DialogWithoutTitle_();
                    dialog.setMessage("Upload error, please try again later!", getString(R.string.got_it));
                    dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mGoogleService.uploadPartnerLogo(uri, fileName, this, callback);
    }

    @Background
    void uploadLogo(UploadLogoInfo uploadLogoInfo){
        // continueWith runs the handler whether the task succeeded or failed, and the handler
        // decides which; null is returned because the continuation's value is unused.
        userController1.uploadLogo(uploadLogoInfo)
                .continueWith(task -> {
                    handleUploadResult(task);
                    return null;
                });
    }

    @UiThread
    void handleUploadResult(Task<DataString> dataStringTask){
        try {

            // Hidden first so the dialog closes on both success and failure.
            this.hideProgressDialog();

            if (!dataStringTask.isFaulted()){
                User user = mAuthenticationService.getCurrentUser();
                // The URL from the response replaces the profile's logo URL, and the user is
                // stored again so later reads see it.
                user.getProfile().setLogoUrl(dataStringTask.getResult().getData());
                mAuthenticationService.setCurrentUser(user);

                UploadLogoSuccessActivity_.intent(this).start();

                // Finishing removes this screen, so back from the success screen does not return
                // here.
                this.finish();
            } else {
                // The error is cast to ApplicationException; if it has another type, the cast
                // throws and the catch below only prints it.
                this.showErrorMessage(((ApplicationException) dataStringTask.getError()));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker request with a completed pick is handled; a cancelled pick keeps the
        // current selection.
        if (requestCode == 999 && resultCode == RESULT_OK){
            if (data != null){
                Uri selectedUri = data.getData();
                if (selectedUri!=null) {
                    // Check file size photo
                    long fileSizeInMB = 0;
                    // query the "source" for the size of the content
                    try (Cursor returnCursor =
                                getContentResolver().query(selectedUri, null, null, null, null)) {
                        // If the query returns null or the size lookup fails, the exception is
                        // printed and fileSizeInMB stays 0, so the file passes the check.
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        long size = returnCursor.getLong(sizeIndex);
                        // Integer division truncates to whole mebibytes: 3,145,727 bytes gives
                        // 3071 then 2 and passes, while 3,145,728 bytes gives 3072 then 3 and is
                        // rejected.
                        fileSizeInMB = (size / 1024) / 1024;
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    if (fileSizeInMB >= 3) {
                        DialogWithoutTitle dialog
                                = new DialogWithoutTitle_();
                        dialog.setMessage(getString(R.string.image_size_limit), getString(R.string.got_it));
                        dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                        return;
                    }

                    // Only keep a file that passed the size limit
                    uri = selectedUri;
                    Glide.with(this).load(uri).into(logoImage);

                    // With skip hidden, confirm becomes the only way forward besides back.
                    skipText.setVisibility(View.GONE);
                    confirmText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
