/*
 * Shows a single photo from a file path in a full-screen dialog that has back and delete buttons.
 * The caller sets the path, the orientation and the callback before the dialog is shown, because
 * onCreateDialog reads them only once. In portrait mode the bitmap is rotated and an alternate
 * pair of buttons is shown. Delete is reported through IClickCallback with the value 0 and does
 * not close the dialog.
 */
package app.com.myscoop.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.IClickCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

public class PhotoViewerDialog extends BaseDialogFragment {

    IClickCallback callback;

    ImageView imageView;

    /**
     * Read only in onCreateDialog, so setPortrait has no effect once the dialog has been created.
     */
    boolean portrait = false;
    String photoPath;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // An alpha-zero ColorDrawable makes the window background fully transparent, leaving the
        // 0.5 dim behind it as the backdrop.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires requestFeature to be called before setContentView, so this call must
        // stay above the content line.
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.getWindow().setDimAmount(0.5f);
        progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog.setContentView(R.layout.dialog_photo_viewer);
        // Only the back buttons close the dialog. Tapping outside it does nothing.
        progressDialog.setCanceledOnTouchOutside(false);

        imageView = (ImageView) progressDialog.findViewById(R.id.imageView);
        FrameLayout back = (FrameLayout) progressDialog.findViewById(R.id.flBack);
        FrameLayout backRotate = (FrameLayout) progressDialog.findViewById(R.id.flBackPortrait);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        backRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout delete = (FrameLayout) progressDialog.findViewById(R.id.flDeletePhoto);
        FrameLayout deleteRotate = (FrameLayout) progressDialog.findViewById(R.id.flDeletePhotoPortrait);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only notifies the callback and leaves the dialog open. Closing it is left
                // to the callback's owner.
                if(callback != null){
                    callback.onClick(0);
                }
            }
        });
        deleteRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(callback != null){
                    callback.onClick(0);
                }
            }
        });

        // With no path set, nothing is loaded and the image view stays empty.
        if (photoPath != null) {
            if (portrait) {
                // The signature is the current time, so each load gets a new cache key and the
                // file is decoded again rather than served from Glide's cache for that path.
                Glide.with(getActivity()).asBitmap().load(photoPath).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Matrix matrix = new Matrix();
                        // A -90 degree rotation turns the image a quarter turn counter-clockwise
                        // and swaps its dimensions. For example, a 4000x3000 bitmap becomes
                        // 3000x4000.
                        matrix.postRotate(-90);
                        Bitmap rotated = Bitmap.createBitmap(resource,0,0,resource.getWidth(),resource.getHeight(), matrix, true);
                        imageView.setImageBitmap(rotated);
                    }
                });
            } else {
                Glide.with(getActivity()).load(photoPath).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(imageView);
            }
        }

        // In portrait mode the rotated button pair is shown. The default pair is set to INVISIBLE
        // rather than GONE, so it still keeps its layout space.
        if (portrait) {
            backRotate.setVisibility(View.VISIBLE);
            deleteRotate.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.INVISIBLE);
        }

        return progressDialog;
    }

    public void setCallback(IClickCallback callback) {
        this.callback = callback;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
