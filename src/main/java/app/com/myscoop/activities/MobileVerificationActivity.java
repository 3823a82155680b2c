/*
 * Mobile-verification screen built with AndroidAnnotations. The MobileVerificationActivity_
 * subclass binds rootLayout and the click listeners once the layout is set, then calls
 * applyButtonEffects.
 */
package app.com.myscoop.activities;

import android.widget.RelativeLayout;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mobile_verification)
public class MobileVerificationActivity extends BaseActivity {

    /**
     * Bound from R.id.relRoot in the subclass's onViewChanged; it stays null until the layout has
     * been set.
     */
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;

    /**
     * Hands the seven clickable view ids and the root layout to BaseActivity's setButtonEffects;
     * it runs only after the views are bound.
     */
    @AfterViews
    void applyButtonEffects() {
        setButtonEffects(new int[]{
                R.id.ivBack,
                R.id.tvContinue,
                R.id.tvTerm,
                R.id.tvDataPolicy,
                R.id.tvCookieUse,
                R.id.tvPrivacyPolicy,
                R.id.tvTermOfService
        }, rootLayout);
    }

    /**
     * The back arrow ends this activity and returns to whatever started it.
     */
    @Click(R.id.ivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvContinue)
    void onContinueClick() {
        // TODO: add click
    }

    @Click(R.id.tvTerm)
    void onTermClick() {
        // TODO: add click
    }

    @Click(R.id.tvDataPolicy)
    void onDataPolicyClick() {
        // TODO: add click
    }

    @Click(R.id.tvCookieUse)
    void onCookieUseClick() {
        // TODO: add click
    }

    @Click(R.id.tvPrivacyPolicy)
    void onPrivacyPolicyClick() {
        // TODO: add click
    }

    @Click(R.id.tvTermOfService)
    void onTermOfServiceClick() {
        // TODO: add click
    }
}
