/*
 * Shared base for the app's fragments, with helpers for file and scoop sizes, reading a video's
 * first frame, hiding the keyboard, a blocking progress dialog, a press-fade effect on buttons,
 * and error dialogs built from an ApplicationException. cacheService supplies the photo names that
 * getScoopSize adds up. The fragment keeps one progress dialog, one information dialog and one
 * lazily made MediaMetadataRetriever, each reused across calls. onDestroyView cancels the progress
 * dialog and releases the retriever, so a later call makes a fresh one. showErrorMessage is marked
 * for the UI thread, and BaseFragment_ carries that out along with injecting cacheService.
 */
package app.com.myscoop.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.LandingActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.utils.CameraConstants;

import java.io.File;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class BaseFragment extends Fragment {

    /**
     * Injected during onCreate, before the parent's onCreate runs; getScoopSize reads the cached
     * photo names from it.
     */
    @Bean
    public CacheService cacheService;

    /**
     * Progress dialog: showProgressDialog replaces it, hideProgressDialog dismisses it, and
     * onDestroyView cancels it if it is still showing.
     */
    Dialog dialog;
    /**
     * Created on first use in getFirstFrameVideo and reused for later videos; released and set to
     * null in onDestroyView.
     */
    MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Information dialog held by showErrorMessage; the earlier one is dismissed before a new one
     * is assigned, so this field holds at most one.
     */
    SimpleInformDialog simpleInformDialog;

    public BaseActivity getBaseActivityParent() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null when the
        // fragment is not attached.
        return ((BaseActivity) getActivity());
    }

    /**
     * For get file size
     *
     * @param audioPath paths of audio/video files
     * @return size of the file in KB
     */
    public double getFileSize(String audioPath) {

        double file_size = 0;

        try {
            // File.length gives 0 for a missing path, so a missing file counts as 0 KB instead of
            // throwing; the catch covers a null path, which makes the File constructor throw.
            File file = new File(audioPath);
            // Get length of file in bytes
            long fileSizeInBytes = file.length();
            // Convert the bytes to KB
            long fileSizeInKB = fileSizeInBytes / 1024;
            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            long fileSizeInMB = fileSizeInKB / 1024;

            // Integer division truncates: 5000 bytes gives 4 KB, and anything under 1024 bytes
            // gives 0, which is then widened to double.
            return fileSizeInKB;
        } catch (Exception e) {
            return file_size;
        }
    }

    /**
     * @param selectedPath selected path of a video/ multiple image/ single image
     * @param templateMode which mode have been selected
     * @return size based on selected mode
     */
    public double getScoopSize(String selectedPath, TemplateMode templateMode) {

        String path;
        double scoopSize = 0.0;

        // For multiple shots the sizes of all cached photos are added up; every other mode
        // measures only selectedPath.
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {

            // An empty photo-name list gives a scoop size of 0.
            int photoNamesCount = cacheService.getPhotosName().size();

            // Photos are read from the draft folder under either the app-specific external files
            // directory or the shared external storage root, chosen by the global flag.
            if (CameraConstants.isInternal == true) {
                path = getActivity().getApplicationContext().getExternalFilesDir("") + Constants.DRAFT_PATH;
            } else {
                path = Environment.getExternalStorageDirectory() + Constants.DRAFT_PATH;
            }

            double mFileSize = 0.00;

            // Each file is truncated to whole KB before adding: 2048, 1536 and 1023 bytes give 2 +
            // 1 + 0 = 3 KB, not the 4 KB of their combined 4607 bytes.
            for (int i = 0; i < photoNamesCount; i++) {
                mFileSize += getFileSize(path + cacheService.getPhotosName().get(i));
            }

            scoopSize = mFileSize;

        } else {
            scoopSize = getFileSize(selectedPath);
        }

        return scoopSize;
    }

    /**
     * For get bitmap of first frame of video
     *
     * @param uri uri of audio/video files
     * @return bitmap of retrieve video
     */
    public Bitmap getFirstFrameVideo(String uri) {
        try {
            if (mediaMetadataRetriever == null) {
                mediaMetadataRetriever = new MediaMetadataRetriever();
            }
            // Any failure here, such as an unreadable path, makes the method return null instead
            // of throwing.
            mediaMetadataRetriever.setDataSource(uri);
            // Asks for the frame at 100 microseconds, which the retriever by default maps to a
            // nearby sync frame; the caller owns the returned bitmap.
            return mediaMetadataRetriever.getFrameAtTime(100);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For hiding keyboard
     */
    public void hideKeyboard() {
        // Hide soft keyboard
        View view = getActivity().getCurrentFocus();
        // Nothing happens when no view in the activity has focus; the fragment must be attached,
        // or getActivity is null and this throws.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * For hide progress dialog
     */
    public void hideProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * For checking landscape of video
     *
     * @param videoPath path of a video
     * @return true unless the first frame is taller than wide
     */
    public boolean isLandscapeVideo(String videoPath) {
        Bitmap bitmap = getFirstFrameVideo(videoPath);

        if (bitmap != null) {
            // Equal width and height count as landscape: a 720x720 frame gives true, a 720x1280
            // frame gives false.
            boolean isLandscape = bitmap.getWidth() < bitmap.getHeight() ? false : true;
            // The frame is needed only for its size, so it is recycled at once.
            bitmap.recycle();
            return isLandscape;
        }

        // A video whose frame cannot be read is treated as landscape.
        return true;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates to Fragment's default; subclasses supply their own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // cancel also fires any cancel listener set on the dialog before dismissing it.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // The retriever is created again lazily on the next use.
        if (mediaMetadataRetriever != null) {
            try {
                // A release failure is only logged; the field is cleared either way.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaMetadataRetriever = null;
        }
        super.onDestroyView();
    }

    /**
     * For setting alpha effects on buttons
     *
     * @param IdsArray of id
     * @param dialog   of Dialog
     */
    public void setButtonEffects(int[] IdsArray, Dialog dialog) {
        // IDs not found in the dialog are skipped.
        for (int i = 0; i < IdsArray.length; i++) {
            View view = dialog.findViewById(IdsArray[i]);
            if (view != null)
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A zero-length animation with fill-after drops the view to half
                                // opacity at once and holds it there until a release or cancel
                                // event restores full opacity.
                                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
                                fadeOut.setDuration(0);
                                fadeOut.setFillAfter(true);
                                view.startAnimation(fadeOut);
                                break;
                            case MotionEvent.ACTION_UP:
                                AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
                                fadeIn.setDuration(0);
                                fadeIn.setFillAfter(true);
                                view.startAnimation(fadeIn);
                                break;

                            case MotionEvent.ACTION_CANCEL: {
                                AlphaAnimation fadeIn2 = new AlphaAnimation(0.5f, 1.0f);
                                fadeIn2.setDuration(0);
                                fadeIn2.setFillAfter(true);
                                view.startAnimation(fadeIn2);
                            }
                        }
                        // Returning false leaves the event unconsumed, so the view's own click
                        // handling still runs.
                        return false;
                    }
                });
        }
    }

    /**
     * For setting alpha effects on buttons
     *
     * @param IdsArray of id and for view
     * @param view     by view
     */
    public void setButtonEffects(int[] IdsArray, View view) {
        // Same press effect as the Dialog overload, but IDs are looked up under the given view;
        // setOnTouchListener replaces any listener already set, such as one from
        // setupHideKeyboardWhenTouchOutside.
        for (int i = 0; i < IdsArray.length; i++) {
            View btn = view.findViewById(IdsArray[i]);
            if (btn != null)
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
                                fadeOut.setDuration(0);
                                fadeOut.setFillAfter(true);
                                view.startAnimation(fadeOut);
                                break;
                            case MotionEvent.ACTION_UP:
                                AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
                                fadeIn.setDuration(0);
                                fadeIn.setFillAfter(true);
                                view.startAnimation(fadeIn);
                                break;

                            case MotionEvent.ACTION_CANCEL: {
                                AlphaAnimation fadeIn2 = new AlphaAnimation(0.5f, 1.0f);
                                fadeIn2.setDuration(0);
                                fadeIn2.setFillAfter(true);
                                view.startAnimation(fadeIn2);
                            }
                        }
                        return false;
                    }
                });
        }
    }

    /**
     * For hiding the keyboard when a view other than an EditText is touched
     *
     * @param view by reference of view
     */
    public void setupHideKeyboardWhenTouchOutside(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Every view that is not an EditText, containers included, gets a listener that hides
            // the keyboard on any touch event and leaves the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks the whole hierarchy once, so it must run after the layout is inflated; views
            // added later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardWhenTouchOutside(innerView);
            }
        }
    }

    /**
     * For showing error message
     *
     * @param e by ApplicationException object
     */
    @UiThread
    public void showErrorMessage(ApplicationException e) {

        // Code 1005 always shows the fixed username-taken message, without reading the error list.
        if (e.getErrorCode() == 1005) {
            if (null != simpleInformDialog) {
                simpleInformDialog.dismiss();
                simpleInformDialog = null;
            }

            simpleInformDialog = new SimpleInformDialog_();
            simpleInformDialog.setmInformError(null, "The username has been taken");
            simpleInformDialog.show(getChildFragmentManager(), "SimpleInformDialog");

        } else
            try {
                // A null or empty error list shows nothing; only the first error is read below.
                if (e != null && e.getErrors() != null && e.getErrors().size() > 0)
                    synchronized (this) {
                        // Code 401, or a first message containing Unauthorized, is handled as a
                        // lost session.
                        if (e.getErrorCode() == 401 || (e.getErrors().get(0).getErrorMessage() != null && e.getErrors().get(0).getErrorMessage().contains("Unauthorized"))) {

                            try {
                                // This local dialog shadows the field, so on this path the field
                                // is neither dismissed nor replaced.
                                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                                simpleInformDialog.setmInformError(getResources().getString(R.string.oops), e.getErrors().get(0).getErrorMessage());
                                simpleInformDialog.setOnButtonClick(new SimpleInformDialog.OnButtonClick() {
                                    @Override
                                    public void onClick() {
                                        // Pressing the button clears the cached author data, opens
                                        // the landing screen and finishes the current activity.
                                        try {
                                            ((BaseActivity) getActivity()).clearAllAuthorCachedData();
                                            LandingActivity_.intent(getActivity()).start();
                                            getActivity().finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                simpleInformDialog.show(getChildFragmentManager(), "");
                            } catch (Exception e1) {
                                // If the dialog cannot be shown, the same sign-out steps run at
                                // once.
                                try {
                                    ((BaseActivity) getActivity()).clearAllAuthorCachedData();
                                    LandingActivity_.intent(getActivity()).start();
                                    getActivity().finish();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                        } else {

                            String description = null;

                            // A message containing Exception is shown under a cannot-connect
                            // heading; otherwise the error's own title is used.
                            if (e.getErrors().get(0).getErrorMessage() != null && e.getErrors().get(0).getErrorMessage().contains("Exception") && e.getErrorCode() != 1005)
                                description = getResources().getString(R.string.can_not_connect_to_server);
                            else
                                description = e.getErrors().get(0).getErrorTitle();

                            String message = e.getErrors().get(0).getErrorMessage();

                            if (simpleInformDialog != null) {
                                simpleInformDialog.dismiss();
                                simpleInformDialog = null;
                            }

                            // Text over 200 characters in either part, or a part equal to <html>
                            // ignoring case, is replaced by a generic message; for example, a
                            // 250-character message gives the generic text.
                            simpleInformDialog = new SimpleInformDialog_();

                            // make harcode message
                            if (message != null && message.length() > 200 || description != null && description.length() > 200 || "<html>".equalsIgnoreCase(message) || "<html>".equalsIgnoreCase(description))
                                simpleInformDialog.setmInformError(null, getResources().getString(R.string.opps_something_went_wrong));
                            else
                                simpleInformDialog.setmInformError(description, message);

                            // This dialog goes through getFragmentManager, while the other
                            // branches use the child fragment manager.
                            simpleInformDialog.show(getFragmentManager(), "SimpleInformDialog");

                        }
                    }
            } catch (Exception e1) {
                // Any exception while building or showing the dialogs falls back to a plain
                // cannot-connect message.
                try {
                    String message = getResources().getString(R.string.can_not_connect_to_server);
                    try {
                        if (simpleInformDialog != null)
                            simpleInformDialog.dismiss();
                    } catch (Exception ea) {
                        ea.printStackTrace();
                    }
                    // The field is overwritten whether or not the earlier dismiss succeeded; a
                    // failing dismiss is only logged.
                    simpleInformDialog = new SimpleInformDialog_();
                    simpleInformDialog.setmInformError(null, message);
                    simpleInformDialog.show(getChildFragmentManager(), "SimpleInformDialog");

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
    }

    /**
     * For display progress dialog
     */
    public void showProgressDialog() {
        try {
            // Only one progress dialog is kept: the previous one is dismissed before a new one
            // replaces it.
            if (dialog != null)
                dialog.dismiss();

            // With no attached activity, the old dialog is dismissed and no new one is made.
            if (getActivity() == null)
                return;

            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.progress_dialog);
            // Back presses and outside touches cannot close it, so hideProgressDialog or
            // onDestroyView must.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * For trim text
     *
     * @param et by editeText
     */
    public void trimText(EditText et) {
        String text = et.getText().toString();
        // Empty text is left untouched; text made only of spaces becomes empty.
        if (text.length() > 0) {
            text = text.trim();
            et.setText(text);
        }
    }
}
