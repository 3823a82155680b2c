/*
 * Uploads media files to Firebase Storage, and deletes local draft files along with their
 * MediaInfo database rows. Each upload entry point that checks authentication first stores the
 * caller's authentication service, then compares the signed-in Firebase user with the app user. On
 * a mismatch it fetches a new custom token, signs in and calls itself again. Failed uploads
 * refresh the token and retry, counting attempts in againNumber, and report through an
 * UploadSuccessInterface and local progress broadcasts. Because the bean is a singleton, the
 * context, listener, file list, position and storage reference are shared fields that each upload
 * overwrites.
 */
package app.com.myscoop.services.UploadService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.extensions.DeviceHelper;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CameraConstants;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.jetbrains.annotations.NotNull;

@EBean(scope = EBean.Scope.Singleton)
public class GoogleService {
    /**
     * When true, the progress broadcasts from onUploadProgress and sendStartProgress are not sent;
     * setComment sets it.
     */
    private    boolean                       isComment                    = false;
    private    DatabaseHelper                mDatabaseHelper;
    /**
     * Assigned by uploadFile and uploadFiles. sendStartProgress, showAuthenticationFailed and
     * several storage callbacks read it, so an upload must have set it before they run.
     */
    Context                                  context;
    /**
     * Text shown in the authentication toast and wrapped in the exception passed to uploadFailure
     * when getting a token fails.
     */
    String                                   firebaseFailuredMessages     = "Firebase Authentication Failed";
    /**
     * isFirebaseAuthenticated dereferences this, so each upload entry point that checks
     * authentication assigns it first.
     */
    AuthenticationServiceInterface           mAuthenticationService;
    /**
     * Created lazily through initDao. A DAO access finding it null calls initDao first.
     */
    private Dao<MediaInfo, Long>             mMediaInfoDao;
    /**
     * Shared listener for uploadStarted, uploadSuccess and uploadFailed, set through
     * setUploadSuccessInterface.
     */
    private UploadSuccessInterface           mUploadSuccessInterface;
    /**
     * Each upload reassigns this just before calling putFile.
     */
    private StorageReference                 storageReference;
    /**
     * Index in listFileName of the file being uploaded. uploadFiles resets it to 0, and each
     * successful upload advances it by one.
     */
    private int                              currentPosition              = 0;
    /**
     * Names of the files in the current multi-file upload, relative to the draft folder.
     * uploadFiles replaces the list, and deleteMultipleShot later deletes the same names.
     */
    List<String>                             listFileName                 = new ArrayList<>();
    /**
     * Set only when the last file of a multi-file upload starts, so only that file broadcasts its
     * progress.
     */
    private boolean                          isSendProgressUploading      = false;

    /**
     * Deletes each draft file named in listFileName, then the MediaInfo rows whose album_name
     * matches the whole list rendered as text. Any exception is printed and swallowed, so a
     * partial deletion is not reported.
     */
    private void deleteMultipleShot(Context context) {
        try {
            if (listFileName != null && listFileName.size() > 0) {
                for (String name : listFileName) {
                    deleteFile(name, context);
                }
                if (mMediaInfoDao == null) {
                    initDao(context);
                }

                String[] strArray = new String[listFileName.size()];
                strArray = listFileName.toArray(strArray);
                // Arrays.toString renders names a.mp4 and b.mp4 as "[a.mp4, b.mp4]". The match is
                // on that exact string, so order and spacing matter.
                List<MediaInfo> mediaInfos = mMediaInfoDao.queryForEq("album_name", Arrays.toString(strArray));
                if (mediaInfos.size() > 0) {
                    for (MediaInfo mediaInfo : mediaInfos) {
                        mMediaInfoDao.delete(mediaInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the ORMLite helper on first use and reuses it afterwards.
     */
    private DatabaseHelper getHelper(Context context) {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }

        return mDatabaseHelper;
    }

    /**
     * True only when a Firebase user is signed in and its uid equals the app user's id as text;
     * for example, app id 42 must match uid "42".
     */
    private boolean isFirebaseAuthenticated() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            String userId = "" + mAuthenticationService.getCurrentUser().getId();
            return firebaseUser.getUid().equals(userId);
        } else {
            return false;
        }

    }

    /**
     * Handle Upload Progress
     */
    private void onUploadProgress(UploadTask.TaskSnapshot taskSnapshot, String fileName, Context context, boolean is_album) {

        // Percent of bytes sent, truncated: 250 of 1000 bytes gives 25.
        int progress = (int) (1.0f * taskSnapshot.getBytesTransferred() / (taskSnapshot.getTotalByteCount() * 1.0f) * 100);
        // A result of 0 is raised to 1, so a running upload never reports 0 here.
        if (progress == 0) {
            progress = 1;
        } else {
            progress = (int) (1.0f * taskSnapshot.getBytesTransferred() / (taskSnapshot.getTotalByteCount() * 1.0f) * 100);
        }
        // Capped at 90: 950 of 1000 bytes gives 95 but is sent as 90, so this method never reports
        // completion.
        if (progress >= 90) {
            progress = 90;
        }
        Intent intent = new Intent("in_progress_upload_media");
        intent.putExtra("progress", progress);
        intent.putExtra("file_name", fileName);
        intent.putExtra("IS_ALBUM", is_album);
        if (!isComment) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts progress 0 with IS_ALBUM true and no file_name at the start of a multi-file
     * upload, using the shared context field.
     */
    private void sendStartProgress() {
        Intent intent = new Intent("in_progress_upload_media");
        intent.putExtra("progress", 0);
        intent.putExtra("IS_ALBUM", true);
        Log.d("ISALBUM", "TRUE GoogleService 172");
        if (!isComment) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Gets a new token and, once signed in, repeats the public single-file upload with the given
     * againNumber. If getting the token fails, it shows a toast, reports the failure and logs a
     * Crashlytics message.
     */
    private void tryUploadAgainWithNewToken(final String filePath,
                                            final String fileName,
                                            final Context cont,
                                            final boolean isExclusive,
                                            final boolean isSendProgressUploading,
                                            final String userId,
                                            final int templateId,
                                            final boolean isGallery,
                                            final int againNumber,
                                            final int scoopType) {

        newFireBaseToken(new FirebaseAuthenticationInterface() {
            @Override
            public void onSucess() {
                uploadFile(filePath, fileName, cont, isExclusive, isSendProgressUploading, userId, templateId, mAuthenticationService, isGallery, againNumber, scoopType);
            }

            @Override
            public void onFailed(String msg) {
                showAuthenticationFailed();
                // uploadFailure notifies the shared listener and receives the context field, not
                // the cont argument.
                uploadFailure(context, new Exception(firebaseFailuredMessages));
                FirebaseCrashlytics.getInstance().log("get new firebase token failed!");
            }
        });
    }

    /**
     * Notifies the shared listener if one is set. This is the only success signal for both single
     * and multi-file uploads.
     */
    private void upLoadSuccess() {
        if (mUploadSuccessInterface != null) {
            mUploadSuccessInterface.uploadSuccess();
        }
    }

    /**
     * Notifies the listener that the upload failed.
     *
     * @param context context passed on to the error display
     * @param e       exception raised by the failed upload
     */
    final void uploadFailure(Context context, @NonNull Exception e) {
        // The listener is told first; the error display runs afterwards on the main thread.
        if (mUploadSuccessInterface != null) {
            mUploadSuccessInterface.uploadFailed();
        }
        showErrorUpload(context);
    }

    /**
     * Uploads listFileName[pos] and starts the next index from its success callback, so files go
     * one at a time in list order. With three files, positions 0, 1 and 2 upload in turn, and only
     * position 2 broadcasts progress. A failure below two retries restarts the whole list through
     * uploadFiles.
     */
    private void uploadFile(int pos,
                            boolean isExclusive,
                            IClickCallback iClickCallback,
                            String userId,
                            boolean isGallery,
                            int templateId,
                            int againNumber,
                            int scoop_type) {

        // This fires once per file, in addition to the call uploadFiles makes before the first
        // file.
        if (mUploadSuccessInterface != null) {
            mUploadSuccessInterface.uploadStarted();
        }
        final File baseDir;
        // With isInternal set, drafts live under the app-specific external files folder; otherwise
        // they live under the shared external storage root.
        if (CameraConstants.isInternal) {
            baseDir = context.getExternalFilesDir("");
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        // Reaching the last index turns progress broadcasting on for the rest of the chain.
        if (pos == listFileName.size() - 1) {
            isSendProgressUploading = true;
        }
        String name = listFileName.get(pos);
        // The local source is the base folder plus the draft path plus the listed name.
        String localFile = baseDir + Constants.DRAFT_PATH + name;
        // Any "scoops/" text in the name is removed, so the object lands under scoops/<userId>/
        // whether or not the name carried that prefix.
        String fileNaming = name.replace("scoops/", "");
        storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                .getReference("scoops/" + userId)
                .child(fileNaming);

        // Files are cached publicly for 604800 seconds, which is seven days. The custom fields tag
        // the object with its template, user id, scoop type and "@" plus the username.
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("public,max-age=604800")
                .setCustomMetadata("template_id", "" + templateId)
                .setCustomMetadata("user_id", userId)
                .setCustomMetadata("scoop_type", "" + scoop_type)
                .setCustomMetadata("username", "@" + mAuthenticationService.getCurrentUser().getUsername())
                .build();

        storageReference.putFile(Uri.fromFile(new File(localFile)), metadata)
                .addOnSuccessListener(taskSnapshot -> {
                    this.currentPosition++;
                    if (currentPosition < listFileName.size()) {
                        // Later files start again at againNumber 0, so the count carried by a
                        // restart applies only to the file at position 0.
                        this.uploadFile(currentPosition, isExclusive, iClickCallback, userId, isGallery, templateId, 0, scoop_type);
                    } else {

                        upLoadSuccess();
                    }
                })
                .addOnFailureListener(exception -> {
                    // With againNumber 0 or 1 the token is refreshed and the list retried; at 2
                    // the failure is final.
                    if (againNumber < 2) {
                        //newFireBaseToken
                        newFireBaseToken(new FirebaseAuthenticationInterface() {
                            @Override
                            public void onSucess() {
                                // uploadFiles resets currentPosition to 0, so files already
                                // uploaded are sent again.
                                uploadFiles(listFileName, context, isExclusive, userId, templateId, mAuthenticationService, againNumber + 1, scoop_type);
                            }

                            @Override
                            public void onFailed(String msg) {
                                showAuthenticationFailed();
                                uploadFailure(context, new Exception(firebaseFailuredMessages));
                            }
                        });
                    } else {
                        uploadFailure(context, exception);
                        Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }

                })
                .addOnProgressListener(taskSnapshot -> {
                    // Only the last file reports progress. Its IS_ALBUM flag comes from isGallery,
                    // which uploadFiles passes as true.
                    if (isSendProgressUploading) {
                        onUploadProgress(taskSnapshot, name, context, isGallery);
                    }

                });
    }

    /**
     * Signs in to Firebase with a custom token and reports to the listener. A null or empty token
     * does nothing, and the listener then gets no callback.
     */
    public void authenticateFirebaseSecurity(final String firebaseToken, final FirebaseAuthenticationInterface listener) {
        // Sign in with the custom token
        if (firebaseToken != null && !firebaseToken.isEmpty()) {
            FirebaseAuth.getInstance().signInWithCustomToken(firebaseToken)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Sign in success
                            Log.d("FirebaseAuthentication", "signInWithCustomToken:success");
                            DeviceHelper.appendLog("Firebase Authenticaiton successfully");
                            if (listener != null) {
                                listener.onSucess();
                            }


                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("FirebaseAuthentication", "signInWithCustomToken:failure", task.getException());
                            // The toast is wrapped so that a missing context or a toast error does
                            // not stop the logging and listener call below.
                            try {
                                Toast.makeText(context, "Firebase Authenticaiton Failured: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DeviceHelper.appendLog("Firebase Authenticaiton Failured: " + task.getException().toString());
                            // Logs the failure as a SELECT_CONTENT analytics event whose item id
                            // is the current time in milliseconds.
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + System.currentTimeMillis());
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Firebase Authenticaiton Failured");
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "error");
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                            if (listener != null) {
                                listener.onFailed(task.getException().getMessage());
                            }
                        }

                    });
        }
    }

    /**
     * Deletes every MediaInfo row with the given id. SQL errors are printed and otherwise ignored.
     */
    @Background
    void deleteDBDraftId(long id, Context context) {
        try {
            if (mMediaInfoDao == null) {
                initDao(context);
            }
            List<MediaInfo> mediaInfos = mMediaInfoDao.queryForEq("id", id);
            if (mediaInfos.size() > 0) {
                for (MediaInfo mediaInfo : mediaInfos) {
                    mMediaInfoDao.delete(mediaInfo);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes every MediaInfo row whose path column equals path. SQL errors are printed and
     * otherwise ignored.
     */
    @Background
    void deleteDBItem(String path, Context context) {
        try {
            if (mMediaInfoDao == null) {
                initDao(context);
            }
            List<MediaInfo> mediaInfos = mMediaInfoDao.queryForEq("path", path);
            if (mediaInfos.size() > 0) {
                for (MediaInfo mediaInfo : mediaInfos) {
                    String thumbPath = mediaInfo.videoThumbPath;
                    if (thumbPath != null && !thumbPath.isEmpty()) {
                    }
                    mMediaInfoDao.delete(mediaInfo);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * A path containing the app package name is treated as absolute. Any other path is treated as
     * a name in the draft folder and gets the storage base and draft path prefixed. A null context
     * returns without deleting anything.
     */
    @Background
    void deleteFile(String path, Context context) {
        if (context == null) {
            return;
        }
        final File baseDir;
        if (CameraConstants.isInternal) {
            baseDir = context.getExternalFilesDir("");
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        if (!path.contains(Constants.PACKAGE_NAME)) {
            path = baseDir + Constants.DRAFT_PATH + path;
        }

        File f = new File(path);
        if (f.exists()) {
            f.delete();
            Log.d(GoogleService.class.getSimpleName(), f.delete() ? "Delete failed: " + path : "Delete successful: " + path);
        }

    }

    /**
     * isAvatar is a Boolean that gets unboxed, so null throws. The result is the base address plus
     * "avatars/" or "scoops/" plus fileName.
     */
    public String getUrl(String fileName, Boolean isAvatar) {
        String urlServer = "http://media-cdn.example/";
        return urlServer + (isAvatar ? "avatars/" : "scoops/") + fileName;
    }

    /**
     * For "clip.mp4" the result is the base address switched to https, followed by
     * "scoops/hls/clip/hls400k/clip.m3u8". Every ".mp4" in the name is replaced, not only the
     * suffix.
     */
    public String getUrlAutoPlay(String fileName) {
        String urlServer = "http://media-cdn.example/";
        return urlServer.replace("http://", "https://") + "scoops/hls/" + fileName.replace(".mp4", "") + "/hls400k/" + fileName.replace(".mp4", ".m3u8");
    }

    /**
     * Gets the MediaInfo DAO from the shared helper. On SQLException the field keeps its previous
     * value, which may be null.
     */
    public void initDao(Context context) {
        try {
            mMediaInfoDao = getHelper(context).getDao(MediaInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the app backend for a new Firebase custom token, then signs in with it through
     * authenticateFirebaseSecurity, which reports to the listener.
     */
    @Background
    void newFireBaseToken(final FirebaseAuthenticationInterface listener) {
        //Get new firebase token
        mAuthenticationService.newFireBaseToken().continueWith(task -> {
            // A null task produces no callback at all.
            if (task != null) {
                if (!task.isFaulted()) {
                    NewFireBaseToken newFireBaseToken = task.getResult();
                    String firebaseToken = newFireBaseToken.getFirebase_token();
                    authenticateFirebaseSecurity(firebaseToken, listener);
                } else {
                    // onFailed is called without a null check here, so callers must pass a
                    // listener.
                    listener.onFailed(task.getError().getMessage());
                }
            }
            return null;
        });
    }

    /**
     * Removes a draft's file, its rows by path, the files and album rows of the last multi-file
     * upload, and its row by id. deleteFile, deleteDBItem and deleteDBDraftId run in the
     * background, while deleteMultipleShot runs on the caller's thread.
     */
    public void onDeleteScoopDataLocal(long id, String path, Context context) {
        deleteFile(path, context);
        deleteDBItem(path, context);
        deleteMultipleShot(context);
        deleteDBDraftId(id, context);

        // The delete_draft_intent broadcast goes out without waiting for the background deletions
        // to finish.
        Intent intent = new Intent("delete_draft_intent");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Switches comment mode, which silences upload progress broadcasts.
     */
    public void setComment(boolean comment) {
        isComment = comment;
    }

    /**
     * Replaces the shared listener used by uploadFile, uploadFiles and uploadFailure.
     */
    public void setUploadSuccessInterface(UploadSuccessInterface uploadSuccessInterface) {
        mUploadSuccessInterface = uploadSuccessInterface;
    }

    /**
     * Runs on the main thread because it shows a toast. Errors are printed, for example when
     * context is still null.
     */
    @UiThread
    void showAuthenticationFailed() {
        try {
            Toast.makeText(context, firebaseFailuredMessages, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logs; the context argument is not used.
     */
    @UiThread
    void showErrorUpload(Context context) {
        Log.d(GoogleService.class.getSimpleName(), "Upload failed");
    }

    /**
     * Upload an avatar or cover photo to Firebase Storage
     *
     * @param filePath photo path
     * @param fileName photo name
     */
    @Background
    public void uploadAvatarOrCover(final String filePath,
                                    final String fileName,
                                    final Context context,
                                    final String userId,
                                    final AuthenticationServiceInterface authenticationServiceInterface,
                                    final UploadSuccessInterface uploadSuccessInterface,
                                    final int againNumber) {
        // Stored before the authentication check, because isFirebaseAuthenticated reads the field.
        mAuthenticationService = authenticationServiceInterface;
        if (!isFirebaseAuthenticated()) {
            // After a fresh sign-in, the whole call repeats with againNumber 0.
            newFireBaseToken(new FirebaseAuthenticationInterface() {
                @Override
                public void onSucess() {
                    uploadAvatarOrCover(filePath, fileName, context, userId, authenticationServiceInterface, uploadSuccessInterface, 0);
                }

                @Override
                public void onFailed(String msg) {
                    showAuthenticationFailed();
                    uploadFailure(context, new Exception(firebaseFailuredMessages));
                }
            });
        } else {
            String fileN = "";
            initDao(context);
            // Names containing "avatars/" go under avatars/<userId>. Every other name goes under
            // covers/<userId> after any "covers/" text is removed.
            if (fileName.contains("avatars/")) {
                fileN = fileName.replace("avatars/", "");
                storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                        .getReference("avatars/" + userId)
                        .child(fileN);
            } else {
                fileN = fileName.replace("covers/", "");
                storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                        .getReference("covers/" + userId)
                        .child(fileN);
            }
            // Only cache control is set here; no custom metadata is attached to avatars or covers.
            StorageMetadata metadata = new StorageMetadata.Builder()
                    .setCacheControl("public,max-age=604800")
                    .build();
            storageReference.putFile(Uri.fromFile(new File(filePath)), metadata)
                    .addOnSuccessListener(taskSnapshot -> {
                        if (uploadSuccessInterface != null) {
                            uploadSuccessInterface.uploadSuccess();
                        }
                    }).addOnFailureListener(exception -> {
                // againNumber 0 and 1 refresh the token and retry, and 2 is final. A chain
                // starting at 0 therefore makes up to three attempts.
                if (againNumber < 2) {
                    //newFireBaseToken
                    newFireBaseToken(new FirebaseAuthenticationInterface() {
                        @Override
                        public void onSucess() {
                            uploadAvatarOrCover(filePath, fileName, context, userId, authenticationServiceInterface, uploadSuccessInterface, againNumber + 1);
                        }

                        @Override
                        public void onFailed(String msg) {
                            showAuthenticationFailed();
                            // uploadFailure notifies the listener held in the field, not the
                            // uploadSuccessInterface passed to this method.
                            uploadFailure(context, new Exception(firebaseFailuredMessages));
                        }
                    });
                } else {
                    // The final failure goes to the listener passed in, followed by a toast with
                    // the exception message.
                    if (uploadSuccessInterface != null) {
                        uploadSuccessInterface.uploadFailed();
                    }
                    Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
                }

            })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(@NotNull UploadTask.TaskSnapshot taskSnapshot) {

                        }
                    });
        }

    }

    @Background
    public void uploadFile(final String filePath,
                           final String fileName,
                           final Context appContext,
                           final boolean isExclusive,
                           final boolean isSendProgressUploading,
                           final String userId,
                           final int templateId,
                           final AuthenticationServiceInterface authenticationServiceInterface,
                           final boolean isGallery,
                           final int againNumber,
                           final int scoop_type) {
        // Stored in the shared field that the callbacks and failure display read later.
        context = appContext;
        // Sets the retry window on the default FirebaseStorage instance. The uploads below use the
        // instance named by the storage_bucket_server string.
        FirebaseStorage.getInstance().setMaxUploadRetryTimeMillis(5000);
        if (mUploadSuccessInterface != null) {
            mUploadSuccessInterface.uploadStarted();
        }
        mAuthenticationService = authenticationServiceInterface;
        // Not signed in as the current user: fetch a token first and upload with againNumber 0.
        if (!isFirebaseAuthenticated()) {
            tryUploadAgainWithNewToken(filePath, fileName, appContext, isExclusive, isSendProgressUploading, userId, templateId, isGallery, 0, scoop_type);
        } else {
            String fileN = "";
            initDao(context);
            // The prefix picks the folder under the user id. If fileName contains none of the
            // three prefixes, storageReference is not reassigned and the previous upload's
            // reference is reused.
            if (fileName.contains("avatars/")) {
                fileN = fileName.replace("avatars/", "");
                storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                        .getReference("avatars/" + userId)
                        .child(fileN);
            } else if (fileName.contains("covers/")) {
                fileN = fileName.replace("covers/", "");
                storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                        .getReference("covers/" + userId)
                        .child(fileN);
            } else if (fileName.contains("scoops/")) {
                fileN = fileName.replace("scoops/", "");
                storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server))
                        .getReference("scoops/" + userId)
                        .child(fileN);
            }
            // Same seven-day cache and the same custom fields as the multi-file upload.
            StorageMetadata metadata = new StorageMetadata.Builder()
                    .setCacheControl("public,max-age=604800")
                    .setCustomMetadata("template_id", "" + templateId)
                    .setCustomMetadata("user_id", userId)
                    .setCustomMetadata("scoop_type", "" + scoop_type)
                    .setCustomMetadata("username", "@" + mAuthenticationService.getCurrentUser().getUsername())
                    .build();
            (storageReference.putFile(isGallery ? Uri.parse(filePath) : Uri.fromFile(new File(filePath)), metadata))
                    .addOnSuccessListener(taskSnapshot -> upLoadSuccess())
                    .addOnFailureListener(exception -> {
                        // againNumber 0 and 1 trigger a token refresh and another attempt, and 2
                        // reports failure. A chain starting at 0 makes up to three uploads.
                        if (againNumber < 2) {
                            //newFireBaseToken
                            tryUploadAgainWithNewToken(filePath, fileName, appContext, isExclusive, isSendProgressUploading, userId, templateId, isGallery, againNumber + 1, scoop_type);

                        } else {
                            uploadFailure(context, exception);
                            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }

                    })
                    .addOnProgressListener(taskSnapshot -> {
                        // The caller decides whether progress is broadcast. IS_ALBUM is always
                        // false for single uploads.
                        if (isSendProgressUploading) {
                            onUploadProgress(taskSnapshot, fileName, context, false);
                        }

                    });
        }
    }

    @Background
    public void uploadFiles(final List<String> listFileName,
                            final Context cont,
                            final boolean isExclusive,
                            final String userId,
                            final int templateId,
                            final AuthenticationServiceInterface authenticationServiceInterface,
                            final int againNumber,
                            final int scoop_type) {
        // The context must be set before sendStartProgress and the chained uploads read it.
        context = cont;
        if (mUploadSuccessInterface != null) {
            mUploadSuccessInterface.uploadStarted();
        }
        mAuthenticationService = authenticationServiceInterface;
        // After a fresh sign-in, the whole call repeats with againNumber 0.
        if (!isFirebaseAuthenticated()) {
            newFireBaseToken(new FirebaseAuthenticationInterface() {
                @Override
                public void onSucess() {
                    uploadFiles(listFileName, cont, isExclusive, userId, templateId, mAuthenticationService, 0, scoop_type);
                }

                @Override
                public void onFailed(String msg) {
                    showAuthenticationFailed();
                    uploadFailure(context, new Exception(firebaseFailuredMessages));
                    FirebaseCrashlytics.getInstance().log("get new firebase token failed!");
                }
            });

        } else {
            // The list, position and progress flag are reset for a new chain. The deletion code
            // later reuses the same list.
            this.listFileName = listFileName;
            currentPosition = 0;
            isSendProgressUploading = false;
            initDao(context);
            sendStartProgress();
            // Root reference only; uploadFile replaces it with the per-file reference.
            storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server)).getReference();
            // Starts the chain at the first file and passes isGallery as true, so progress
            // broadcasts mark the upload as an album.
            uploadFile(currentPosition, isExclusive, new IClickCallback() {
                @Override
                public void onClick(int pos) {
                    //Nothing
                }
            }, userId, true, templateId, againNumber, scoop_type);
        }

    }

    /**
     * Uploads to missions/ in the second bucket, with no authentication check and no retry. The
     * passed listener receives the success or failure.
     */
    @Background
    public void uploadMissionHeader(String filePath
            , String fileName
            , Context context
            , UploadSuccessInterface uploadSuccessInterface) {
        String fileN = fileName.replace("missions/", "");
        storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server_2))
                .getReference("missions/").child(fileN);

        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("public,max-age=604800")
                .build();
        storageReference.putFile(Uri.fromFile(new File(filePath)), metadata)
                .addOnSuccessListener(taskSnapshot -> {
                    if (uploadSuccessInterface != null) {
                        uploadSuccessInterface.uploadSuccess();
                    }
                }).addOnFailureListener(exception -> {
            if (uploadSuccessInterface != null) {
                uploadSuccessInterface.uploadFailed();
            }
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
        }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(@NotNull UploadTask.TaskSnapshot taskSnapshot) {

            }
        });
    }

    @Background
    public void uploadPhoto(String filePath
            , String fileName
            , Context context) {

    }

    /**
     * Uploads an already-resolved Uri to logo/ in the second bucket, with no authentication check
     * or retry. A failure also shows a toast.
     */
    @Background
    public void uploadPartnerLogo(Uri filePath
            , String fileName
            , Context context, UploadSuccessInterface uploadSuccessInterface) {
        String fileN = fileName.replace("logo/", "");
        storageReference = FirebaseStorage.getInstance(context.getString(R.string.storage_bucket_server_2))
                .getReference("logo/").child(fileN);

        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("public,max-age=604800")
                .build();
        storageReference.putFile(filePath, metadata)
                .addOnSuccessListener(taskSnapshot -> {
                    if (uploadSuccessInterface != null) {
                        uploadSuccessInterface.uploadSuccess();
                    }
                }).addOnFailureListener(exception -> {
            if (uploadSuccessInterface != null) {
                uploadSuccessInterface.uploadFailed();
            }
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
        })
                .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(@NotNull UploadTask.TaskSnapshot taskSnapshot) {

                    }
                });
    }

}
