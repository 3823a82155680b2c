/*
 * Dialog for rating one user: the user picks stars, types a comment and submits, then a listener
 * hears the outcome and the dialog closes. The rated user must be set before the views are built,
 * because initViews passes it on to fill the user section. Once the views exist, initViews injects
 * the authentication service and makes each star child clickable. Tapping a star stores a 1-based
 * rating and highlights stars up to it. Submit packs the user id, rating and comment into an
 * AddRatingInfo and sends it in the background, then handles the result on the UI thread.
 */
package app.com.myscoop.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.AddRatingInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.viewholder.UserViewHolder;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_rating)
public class RatingDialog extends BaseDialogFragment implements View.OnClickListener {

    @App
    CoreApplication application;
    @Inject
    AuthenticationServiceInterface authenticationService;

    /**
     * User being rated, set through setmRatedUser; while it is null, submit sends nothing.
     */
    User ratedUser;
    @ViewById(R.id.edtComment)
    TextView commentView;

    @ViewById(R.id.linStar)
    LinearLayout starLayout;

    private OnRatingResultListener onRatingResultListener;
    /**
     * Last submitted rating, kept so handleRatingResult can hand the same object to
     * onRatingSuccess.
     */
    private AddRatingInfo addRatingInfo;
    /**
     * Number of selected stars: 0 until a star is tapped, then the 1-based position of the tapped
     * star.
     */
    int rating = 0;
    /**
     * set this dialog as click listener of every star view
     */
    private void onInitOnClickListenerForAllStars() {
        // starLayout is null when the linStar view was not found, and then no star listeners are
        // attached.
        if (starLayout != null) {
            for (int i = 0; i < starLayout.getChildCount(); i++) {
                starLayout.getChildAt(i).setOnClickListener(this);
            }
        }

    }

    /**
     * call init data process
     */
    @AfterViews
    void initViews() {
        // Injection must come first, because authenticationService stays null until this call and
        // is used two lines below.
        application.getApplicationComponent().inject(this);
        onInitOnClickListenerForAllStars();
        // Binds the rated user into the dialog content area through a UserViewHolder, so ratedUser
        // should already be set here.
        new UserEventManager(new UserViewHolder(mDialogContentLin), ratedUser,authenticationService).onAddAllUserEvent();
    }

    /**
     * submit rating
     *
     * @param addRatingInfo
     */
    @Background
    void submitRating(final AddRatingInfo addRatingInfo) {
        // The continuation runs when the rating call completes and hands the task to
        // handleRatingResult, which does its work on the UI thread.
        authenticationService.onAddRating(addRatingInfo).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                handleRatingResult(task);
                return null;
            }
        });
    }

    /**
     * handle after rating done
     *
     * @param task
     */
    @UiThread
    void handleRatingResult(Task task) {
        // With no listener set, the result is dropped but the dialog still closes.
        if (onRatingResultListener != null) {
            if (!task.isFaulted()) {
                onRatingResultListener.onRatingSuccess(addRatingInfo);
            } else {
                onRatingResultListener.onRatingFailed((ApplicationException) task.getError());
            }
        }
        // Dismissal happens after success and after failure alike.
        dismiss();
    }

    /**
     * click submit
     */
    @Click(R.id.tvSubmit)
    void submit() {
        // Without a rated user nothing is sent; if no star was tapped, the rating goes out as 0.
        if (ratedUser != null) {
            addRatingInfo = new AddRatingInfo(ratedUser.getId(),rating,commentView.getText().toString());
            submitRating(addRatingInfo);
        }
    }

    @Override
    public void onClick(View view) {
        // Finds the tapped star's position by matching view ids; tapping the third child, for
        // example, sets rating to 3. If no child matches, rating keeps its previous value.
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            if (starLayout.getChildAt(i).getId() == view.getId()) {
                rating = i + 1;
                break;
            }
        }
        // Redraws every star: children 0 to rating-1 become selected, so with rating 3 the first
        // three are selected and the rest are cleared. Each child must be an ImageView for the
        // cast to succeed.
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            ImageView starView = (ImageView) starLayout.getChildAt(i);
            starView.setClickable(true);
            starView.setSelected(i <= rating - 1);
        }
    }


    public void setOnRatingResultListener(OnRatingResultListener onRatingResultListener) {
        this.onRatingResultListener = onRatingResultListener;
    }


    public void setmRatedUser(User rated_user) {
        this.ratedUser = rated_user;
    }

    /**
     * Listener after rating complete
     */
    public interface OnRatingResultListener {
        /**
         * event for mRating successfully
         *
         * @param addRatingInfo-rating info
         */
        void onRatingSuccess(AddRatingInfo addRatingInfo);

        /**
         * event for mRating failed
         *
         * @param applicationException -mRating exception
         */
        void onRatingFailed(ApplicationException applicationException);
    }
}
