/*
 * Screen that posts a photo or video given as a content path. After layout, initViews injects
 * services, picks a draft id if none was passed, and shows a PostPublicFragment in
 * fragment_container. Tapping Post checks the network, shows a progress dialog, then runs
 * onPostAction. That method needs the fragment's image to be loaded and no other upload running.
 * For a non-draft post by a user whose profile status is not 2, it copies the media on a
 * background thread into a draft file with a MyDraftItem row, then hands posting to the fragment.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.PostPublicFragment;
import app.com.myscoop.fragments.PostPublicFragment_;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.Util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_post_scoop2)
public class PostScoopActivity2 extends BaseActivity {

    public static final String UPLOAD_COMPLETE_INTENT = "upload_media_complete";
    public static final String UPLOAD_FAILED_INTENT = "upload_media_failed";

    private static final int NEW_POST = -1;

    @Inject
    AuthenticationServiceInterface mAuthenticationService;

    @ViewById(R.id.linRoot)
    LinearLayout rootLayout;

    @ViewById(R.id.flPost)
    FrameLayout postContainer;

    /**
     * Parsed with Uri.parse and opened through the ContentResolver, so it must be a Uri string the
     * resolver can open.
     */
    @Extra
    public String path;
    @Extra
    public boolean isVideo;
    @Extra
    public boolean previousScreenIsLandscape = false;
    /**
     * Zero means no id was passed; initViews then uses the current time in milliseconds. The id
     * also names the draft file, e.g. 12345 gives 12345.mp4 or 12345.jpeg.
     */
    @Extra
    public long newDraftId;

    @Extra
    public boolean fromDraft;

    PostPublicFragment postFragment;

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must come before anything that reads mAuthenticationService, which is only filled by this
        // call.
        mCoreApplication.getApplicationComponent().inject(this);

        setupHideKeyboardWhenTouchOutside(rootLayout);

        if(newDraftId == 0){
            newDraftId = Calendar.getInstance().getTimeInMillis();
        }
        postFragment = new PostPublicFragment_();
        // Every callback is empty, so caption, location, event, interest and price changes made in
        // the fragment are not copied into this activity.
        postFragment.setOnScoopInfoChangeListener(new PostScoopActivity1.OnScoopInfoChangeListener() {
            @Override
            public void onCaptionChangeListener(String content) {

            }

            @Override
            public void onLearnMoreChangeListener() {

            }

            @Override
            public void onEventInterestChange(long eventId, String eventName, long interestId, String interestName) {

            }

            @Override
            public void onLocationChangeListener(String locationName, float latitude, float longitude) {

            }

            @Override
            public void onPriceOffOnChange(boolean priceOn) {

            }
        });
        postFragment.setPostGallery(true);
        postFragment.setFromDraft(fromDraft);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, postFragment, "PostPublicFragment");
        // commit() only schedules the transaction, so the fragment may not be ready at once;
        // onPostAction guards with checkImageLoaded before using it.
        ft.commit();
    }


    //region Actions
    private void onPostAction(){
        // Checked in order: image loaded, then no upload in progress. Each failure shows its own
        // toast and nothing is posted.
        if(postFragment.checkImageLoaded()) {
            if (!cacheService.isProcessingAndUploading()) {
                // A post started from an existing draft skips this step, so no second copy of its
                // media is written.
                if(mAuthenticationService.getCurrentUser().getProfile().getStatus() != 2 && !fromDraft){
                    // saveDraftMedia runs on a background thread and returns at once, so postClick
                    // below runs while the copy may still be in progress.
                    saveDraftMedia(Uri.parse(path));
                }

                postFragment.postClick();
                // Both exclusive fields on cacheService are cleared only after postClick has been
                // called.
                cacheService.setmMissionToSendExclusive(null);
                cacheService.setmReceivedExclusiveUser(null);
            } else {
                Toast.makeText(this, "Please wait for the previous scoop to finish uploading!", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "Please wait a bit for loading scoop!", Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

    //region Handle Draft Media
    @Background
    void saveDraftMedia(Uri uri) {
        try {
            // Uses either the app-specific external files dir or shared external storage, then
            // adds NEW_DRAFT_PATH by string concatenation of the File's path.
            String dir = (CameraConstants.isInternal ? getExternalFilesDir("") :
                    Environment.getExternalStorageDirectory()) + Constants.NEW_DRAFT_PATH;

            File directory = new File(dir);
            // The mkdirs result is ignored; if the folder cannot be made, opening the output
            // stream throws and the catch below handles it.
            directory.mkdirs();
            File draftFile;
            if (isVideo) {
                String fileName = newDraftId + ".mp4";
                draftFile = new File(directory, fileName);

                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(draftFile);

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1 at end of stream; with a non-empty
                // buffer, read never returns 0.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
                in.close();
            } else {
                String fileName = newDraftId + ".jpeg";
                draftFile = new File(directory, fileName);

                FileOutputStream out = new FileOutputStream(draftFile);
                InputStream photoIn = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it cannot decode; compress would then throw,
                // and the catch below skips the draft row.
                BitmapFactory.decodeStream(photoIn)
                        .compress(fileName.toLowerCase().contains(".jpeg")? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
                photoIn.close();
                out.close();
            }
            // ORMLite's createOrUpdate below updates the row whose id matches and inserts one
            // otherwise, so saving again under the same id replaces that row.
            MyDraftItem newDraft = new MyDraftItem(
                    newDraftId,
                    isVideo,
                    TemplateMode.GALLERY,
                    "",
                    postFragment.getGalleryOrien(),
                    "",
                    false,
                    "",
                    false,
                    null,
                    null,
                    draftFile.getPath(),
                    null,
                    mAuthenticationService.getCurrentUser().getId(),
                    "",
                    false,
                    postFragment.getGalleyRatio()
            );

            // getHelper is paired with releaseHelper in the finally block, so the helper's use
            // count stays balanced even if the write throws.
            DatabaseHelper databaseHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            try {
                databaseHelper.getDao(MyDraftItem.class).createOrUpdate(newDraft);
            } finally {
                OpenHelperManager.releaseHelper();
            }

        } catch (Exception e) {
            // Any failure is logged and sent to Crashlytics. The draft is lost, but the post
            // itself still goes ahead, since it does not wait on this method.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
    //endregion

    //region Button Clicks
    @Click(R.id.tvCancel)
    void onCancelClick(){
        finish();
    }

    @Click(R.id.tvPost)
    void onPostClick(){
        try {

            // The progress dialog appears only after the network check passes; offline, the user
            // sees a dialog instead.
            if(Util.isNetworkAvailable(this)){
                showProgressDialog(false);
                onPostAction();
            }else{
                DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                dialogWithoutTitle.setMessage("No internet!", getString(R.string.got_it));
                dialogWithoutTitle.show(getSupportFragmentManager(), "SimpleInformDialog");
            }
        }catch (Exception e){
            // Any exception raised while starting the post shows its message in a short toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    //endregion

    //region Getter
    public long getNewDraftId() {
        // Once initViews has run this is never zero, as a missing id was replaced there.
        return newDraftId;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing to super lets FragmentActivity route results to the hosted fragment for requests
        // it started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reverse slide, matching the slide-in set in initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy(){
        // Runs before super.onDestroy, while the activity's window still exists.
        hideKeyboard();
        super.onDestroy();
    }
}
