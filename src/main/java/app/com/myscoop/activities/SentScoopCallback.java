/*
 * Handles the sent-scoop dialog buttons. Dismissal clears the activity's isShowDialog flag so
 * UploadCompleteReceiver can show a later dialog, and OK opens ExclusiveActivity on its sent tab
 * only when missionId is 0.
 */
package app.com.myscoop.activities;

import app.com.myscoop.dialogs.SentScoopDialog;

class SentScoopCallback implements SentScoopDialog.onButtonClick {
    final UploadCompleteReceiver receiver;
    final long missionId;

    SentScoopCallback(UploadCompleteReceiver receiver, long missionId) {
        this.receiver = receiver;
        this.missionId = missionId;
    }

    @Override
    public void onDismiss() {
        receiver.activity.isShowDialog = false;
    }

    @Override
    public void onOKClick() {
        if (missionId == 0) {

            ExclusiveActivity_.intent(receiver.activity)
                    .isOpenSentTab(true).start();
        }

    }
}
