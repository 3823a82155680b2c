/*
 * Handles the sell switch on a post form. It enables or dims the price setup, swaps the exclusive
 * price area for the free scoop view and passes the state on to the post screen.
 */
package app.com.myscoop.fragments;

import android.view.View;
import android.widget.CompoundButton;

import app.com.myscoop.R;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.utils.ViewUtils;

class SellSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PostCommonFragment fragment;

    SellSwitchCheckedListener(PostCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.fragment.isDisableSetPrice) {
            // With price setting disabled, only a post with a mission (missionId other than 0) may
            // be sold. Otherwise the dialog's button turns the switch back off.
            if (isChecked && this.fragment.missionId == 0) {
                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                simpleInformDialog.setmInformError(null, this.fragment.getResources().getString(R.string.dear_scooper));
                // Unchecking the switch calls this listener again with isChecked false. That call
                // reaches the branch below, which dims the price setup and applies the default
                // price.
                simpleInformDialog.setOnButtonClick(() -> SellSwitchCheckedListener.this.fragment.sellOffSwitch.setChecked(false));
                simpleInformDialog.show(this.fragment.getChildFragmentManager(), "");
                // Returns early, so the layouts are not switched into selling mode.
                return;
            } else {
                ViewUtils.onEnable(this.fragment.setUpPriceLayout, false);
                this.fragment.setUpPriceLayout.setAlpha(0.5f);
                this.fragment.updateDefaultPrice();
            }
        } else {
            // When price setting is allowed, the price setup follows the switch: enabled at full
            // opacity, or disabled at half.
            ViewUtils.onEnable(this.fragment.setUpPriceLayout, isChecked);
            this.fragment.setUpPriceLayout.setAlpha(isChecked ? 1.0f : 0.5f);
        }
        if (isChecked) {
            this.fragment.exclusivePriceLayout.setVisibility(View.VISIBLE);
            this.fragment.freeScoopView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the price area's space in the layout, so the form does not shift.
            this.fragment.exclusivePriceLayout.setVisibility(View.INVISIBLE);
            this.fragment.freeScoopView.setVisibility(View.VISIBLE);
        }
        // Only a PostScoopActivity1 host hears of the price and the switch state.
        if (this.fragment.getActivity() instanceof PostScoopActivity1) {
            ((PostScoopActivity1) this.fragment.getActivity()).setTvPost(this.fragment.price, isChecked);
        }
    }
}
