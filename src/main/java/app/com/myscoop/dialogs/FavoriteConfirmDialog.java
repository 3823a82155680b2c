/*
 * Confirmation dialog for adding or removing a favorite category: its texts depend on the favorite
 * flag, and its OK and Cancel clicks are forwarded to an optional OnConfirmListener.
 */
package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.OnConfirmListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_favorite_confirm)
public class FavoriteConfirmDialog extends BaseDialogFragment {

    @ViewById(R.id.tvFavoriteConfirmContent)
    TextView contentText;
    @ViewById(R.id.tvOK)
    TextView okButton;

    OnConfirmListener confirmListener;
    /**
     * Read only once, in updateTexts when the views are bound, so setFavorite must be called
     * before the view is created.
     */
    boolean favorite;

    @AfterViews
    void updateTexts() {
        // When favorite is true, both the content text and the OK label change; otherwise only the
        // content text is set and OK keeps its layout text.
        if(favorite){
            contentText.setText(getResources().getString(R.string.unsubscribe_from_this_category));
            okButton.setText(getResources().getString(R.string.unsubscribe));
        }else{
            contentText.setText(getResources().getString(R.string.we_will_start_pushing_trending));
        }
    }

    @Click(R.id.tvOK)
    void onOkClicked()
    {
        // With no listener set, OK and Cancel clicks do nothing here.
        if(confirmListener != null)
        {
            confirmListener.onOK();
        }
    }
    @Click(R.id.tvCancel)
    void onCancelClicked()
    {
        if(confirmListener != null)
        {
            confirmListener.onCancel();
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setOnConfirmListener(OnConfirmListener listener){
        confirmListener = listener;
    }
}
