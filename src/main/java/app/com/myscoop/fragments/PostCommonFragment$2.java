package app.com.myscoop.fragments;

import android.view.View;
import android.widget.CompoundButton;

import app.com.myscoop.R;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.utils.ViewUtils;

/**
 * Reacts to the sell switch. It enables or dims the price layout, toggles the price and free
 * labels, and updates the host's post button.
 */
class PostCommonFragment$2 implements CompoundButton.OnCheckedChangeListener {
    final PostCommonFragment this$0;

    PostCommonFragment$2(PostCommonFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When price setting is disabled, the switch may only be on for a mission. Without one, a
        // dialog is shown, and its button turns the switch back off. Returning early leaves the
        // price row unchanged.
        if (this.this$0.isDisableSetPrice) {
            if (isChecked && this.this$0.missionId == 0) {
                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                simpleInformDialog.setmInformError(null, this.this$0.getResources().getString(R.string.dear_scooper));
                simpleInformDialog.setOnButtonClick(() -> PostCommonFragment$2.this.this$0.sellOffSwitch.setChecked(false));
                simpleInformDialog.show(this.this$0.getChildFragmentManager(), "");
                return;
            } else {
                ViewUtils.onEnable(this.this$0.setUpPriceLayout, false);
                this.this$0.setUpPriceLayout.setAlpha(0.5f);
                this.this$0.updateDefaultPrice();
            }
        } else {
            ViewUtils.onEnable(this.this$0.setUpPriceLayout, isChecked);
            this.this$0.setUpPriceLayout.setAlpha(isChecked ? 1.0f : 0.5f);
        }
        if (isChecked) {
            this.this$0.exclusivePriceLayout.setVisibility(View.VISIBLE);
            this.this$0.freeScoopView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the row's space, unlike the GONE used by initialize.
            this.this$0.exclusivePriceLayout.setVisibility(View.INVISIBLE);
            this.this$0.freeScoopView.setVisibility(View.VISIBLE);
        }
        // The button gets the current price together with whether selling is on.
        if (this.this$0.getActivity() instanceof PostScoopActivity1) {
            ((PostScoopActivity1) this.this$0.getActivity()).setTvPost(this.this$0.price, isChecked);
        }
    }
}
