/*
 * Shows a one-button information dialog whose title, message and button label come from a fixed
 * string set chosen by a FORGOT_PASSWPRD_INFORM_TYPE value, or from caller-supplied strings for
 * CUSTOM_ERROR. Callers set the type, texts and listeners through the setters before the views are
 * bound, because populateViews reads those fields once, when the layout's views are ready. Tapping
 * OK runs mOnButtonClick, then mOnButtonOKClick, then dismisses. Any other dismissal runs only
 * mOnButtonClick, and the okHandled flag stops it from running twice.
 */
package app.com.myscoop.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.LandingActivity_;
import app.com.myscoop.utils.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_inform_sent_email_reset_password)
public class SimpleInformDialog extends BaseDialogFragment {

    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvInform)
    TextView informView;
    @ViewById(R.id.tvOK)
    TextView okView;
    /**
     * Title and message used only for CUSTOM_ERROR. An empty title falls back to R.string.error,
     * and a null title hides the title view.
     */
    private String mErrorTitle;
    private String mErrorMessage;
    /**
     * Passed with the message to Util.setTextWithSpan. When null or empty, the message is set as
     * plain text instead.
     */
    private String boldErrorMessage;
    /**
     * Replaces the OK label only for CUSTOM_ERROR, and only when non-null. Other types keep the
     * layout's label or set their own.
     */
    private String mButtonText;
    /**
     * Defaults to CUSTOM_ERROR, so a dialog given only setmInformError needs no type set.
     */
    FORGOT_PASSWPRD_INFORM_TYPE informType = FORGOT_PASSWPRD_INFORM_TYPE.CUSTOM_ERROR;

    public enum FORGOT_PASSWPRD_INFORM_TYPE {
        SENT_EMAIL_RESET_PASSRWORD,
        BANNED_ACCOUNT_SO_POSTING,
        EMAIL_NO_ACCOUNT_FOUNT,
        INVALID_PASSWORD,
        INVALID_USERNAME,
        EMAIL_NOT_CORRECT,
        NOT_ENOUGHT_AGE,
        GUIDE_PIN,
        CUSTOM_ERROR;
    }

    private OnButtonClick mOnButtonClick;
    private OnButtonClick mOnButtonOKClick;
    /**
     * When true, the message size is set in pixels from R.dimen.text_size_15_4 whatever the type.
     */
    private boolean bigger=false;
    /**
     * Set by onOkClick and cleared again in onDismiss, so mOnButtonClick fires once per dismissal.
     */
    private boolean okHandled=false;
    @AfterViews
    void populateViews() {
        if(bigger){
            informView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_15_4));
        }
        // Types that don't touch okView keep whatever button label the layout defines.
        switch (informType) {
            case CUSTOM_ERROR:
                // Example: setmInformError("", "Try again") leaves both strings non-null, so the
                // title shows R.string.error and the message shows "Try again".
                if(mErrorTitle!=null&&mErrorMessage!=null) {
                    if (!mErrorTitle.equalsIgnoreCase("")) {
                        titleView.setText(mErrorTitle);
                    } else {
                        titleView.setText(getResources().getString(R.string.error));
                    }
                    if(boldErrorMessage!=null&&!boldErrorMessage.isEmpty()){
                        Util.setTextWithSpan(informView,mErrorMessage,boldErrorMessage);
                    }else {
                        informView.setText(mErrorMessage);
                    }
                }else if(mErrorTitle!=null){
                    // Only a title was given: show it as the message
                    titleView.setVisibility(View.GONE);
                    informView.setText(mErrorTitle);
                }
                else{
                    titleView.setVisibility(View.GONE);
                    if(boldErrorMessage!=null&&!boldErrorMessage.isEmpty()){
                        Util.setTextWithSpan(informView,mErrorMessage,boldErrorMessage);
                    }else {
                        informView.setText(mErrorMessage);
                    }                }
                if(mButtonText!=null)okView.setText(mButtonText);
                break;
            case BANNED_ACCOUNT_SO_POSTING:
                titleView.setVisibility(View.GONE);
                informView.setText(getResources().getString(R.string.you_are_banned_from_using_myscoop_because_of_adult_content));
                break;

            case SENT_EMAIL_RESET_PASSRWORD:
                titleView.setText(getResources().getString(R.string.check_your_mail));
                informView.setText(getResources().getString(R.string.inform_check_email_text));
                break;
            case EMAIL_NO_ACCOUNT_FOUNT:
                titleView.setText(getResources().getString(R.string.no_account_fount));
                informView.setText(getResources().getString(R.string.inform_email_no_account_found));
                break;
            case EMAIL_NOT_CORRECT:
                titleView.setText(getResources().getString(R.string.hint));
                informView.setText(getResources().getString(R.string.please_center_correct_email_address));
                break;
            case NOT_ENOUGHT_AGE:
                titleView.setText(getResources().getString(R.string.oops));
                informView.setText(getResources().getString(R.string.not_enough_age_inform));
                okView.setText(getResources().getString(R.string.got_it));
                break;
            case GUIDE_PIN:
                // Widens the dialog content for the pin guide. This relies on mDialogContentLin,
                // which the subclass binds before calling this method.
                mDialogContentLin.getLayoutParams().width = (int) getResources().getDimension(R.dimen.pin_here_your_scoops_dialog_width);
                titleView.setText(getResources().getString(R.string.pin_here_title));
                informView.setText(getResources().getString(R.string.pin_here_your_top_scoops));
                okView.setText(getResources().getString(R.string.got_it));
                break;
            case INVALID_PASSWORD:
                titleView.setText(getResources().getString(R.string.invalid_password));
                informView.setText(getResources().getString(R.string.invalid_password_inform));
                break;
            case INVALID_USERNAME:
                titleView.setText(getResources().getString(R.string.invalid_username));
                informView.setText(getResources().getString(R.string.invalid_username_inform));
                break;
        }
    }

    @Click(R.id.tvOK)
    void onOkClick() {
        // mOnButtonClick runs here, so onDismiss, which dismiss() below triggers, skips it.
        if (mOnButtonClick != null) {
            mOnButtonClick.onClick();
        }
        // Set before the second listener and dismiss(), so onDismiss sees the OK path as already
        // handled whenever it runs.
        okHandled = true;
        if(mOnButtonOKClick!=null){
            mOnButtonOKClick.onClick();
        }
        // A banned account goes back to the landing screen: the task's activities are finished,
        // cached author data is cleared, and LandingActivity_ is started from this fragment.
        if (informType == FORGOT_PASSWPRD_INFORM_TYPE.BANNED_ACCOUNT_SO_POSTING) {
            getActivity().finishAffinity();
            ((BaseActivity) getActivity()).clearAllAuthorCachedData();
            LandingActivity_.intent(this).start();
        }
        // Dismissal comes last, after every listener and the banned-account redirect have run.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including back press or a touch outside. The OK button has
        // already run it itself, so it is skipped then.
        if (mOnButtonClick != null && !okHandled) {
            mOnButtonClick.onClick();
        }
        // Cleared so that a later showing of the same instance again runs mOnButtonClick on a
        // non-OK dismissal.
        okHandled = false;
    }

    public interface OnButtonClick {
        public void onClick();
    }

    /**
     * This listener runs on every dismissal, whether by OK or otherwise.
     */
    public void setOnButtonClick(OnButtonClick onButtonClick) {

        this.mOnButtonClick = onButtonClick;
    }

    public void setmForgot_passwprd_inform_type(FORGOT_PASSWPRD_INFORM_TYPE forgot_passwprd_inform_type) {
        this.informType = forgot_passwprd_inform_type;
    }

    /**
     * Resets the bold part to empty, so bold text left by an earlier call isn't reused. The bigger
     * flag and button label keep their previous values.
     */
    public void setmInformError(String mErrorTitle, String mErrorMessage) {
        this.mErrorTitle = mErrorTitle;
        this.mErrorMessage = mErrorMessage;
        this.boldErrorMessage="";
    }
    /**
     * Leaves mButtonText as it was before the call.
     */
    public void setmInformError(String mErrorTitle, String mErrorMessage,String boldErrorMessage, boolean bigger){
        this.mErrorTitle = mErrorTitle;
        this.mErrorMessage = mErrorMessage;
        this.bigger=bigger;
        this.boldErrorMessage=boldErrorMessage;
    }
    public void setmInformError(String mErrorTitle, String mErrorMessage, String mButtonText,String boldErrorMessage,boolean bigger) {
        this.mErrorTitle = mErrorTitle;
        this.mErrorMessage = mErrorMessage;
        this.mButtonText = mButtonText;
        this.boldErrorMessage=boldErrorMessage;
        this.bigger=bigger;
    }

    /**
     * This second listener runs only from the OK button, after mOnButtonClick.
     */
    public void setmOnButtonOKClick(OnButtonClick mOnButtonOKClick) {
        this.mOnButtonOKClick = mOnButtonOKClick;
    }
}
