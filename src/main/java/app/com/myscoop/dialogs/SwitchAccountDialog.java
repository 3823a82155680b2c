/*
 * Shows a dialog listing the saved accounts and lets the user switch to one or start adding
 * another. On view setup it injects the services, reads the device id and push registration id,
 * and filters the stored accounts into the shared accounts list, deleting incomplete ones. It then
 * binds that list to the recycler adapter. Tapping an inactive account, when no upload or profile
 * load is running, marks it active and sends its token info and a Firebase token request on
 * background threads. It then clears the task and restarts at the splash screen. Adding an account
 * registers a receiver that refills the same list on an ADD_ACCOUNT broadcast, and onDetach
 * unregisters it.
 */
package app.com.myscoop.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.activities.LoginActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.adapters.SwitchAccountRecyclerViewAdapter;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.manager.SpeedyLinearLayoutManager;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.facebook.FacebookSdk;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_switch_account)
public class SwitchAccountDialog extends BaseDialogFragment {
    private SpeedyLinearLayoutManager speedyLinearLayoutManager;
    @App
    CoreApplication coreApplication;

    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    SwitchAccountServiceInterface switchAccountService;

    @ViewById(R.id.dialog_switch_account_gv_list_account)
    RecyclerView accountList;

    @ViewById(R.id.dialog_more_my_profile_btn_cancel)
    Button cancelButton;

    /**
     * Backing list passed by reference to the adapter; setupViews and accountReceiver change it in
     * place and then notify the adapter, so reassigning it would leave the adapter showing a stale
     * list.
     */
    List<Account> accounts;
    /**
     * Set only when the host is a HomeActivity (see onAttach); the click handler,
     * onAddAccountClick and onDetach all dereference it.
     */
    private HomeActivity mHomeActivity;
    private SwitchAccountRecyclerViewAdapter switchAccountRecyclerViewAdapter;
    public static final String SWITCH_ACCOUNT = "SWITCH_ACCOUNT";
    /**
     * Intent action that accountReceiver is registered for in onAddAccountClick.
     */
    public static final String ADD_ACCOUNT = "ADD_ACCOUNT";

    private String deviceID;
    /**
     * OneSignal registration id, filled asynchronously by the handler in setupViews and sent
     * inside UpdateTokenInfo when an account is switched.
     */
    private String deviceToken;
    /**
     * Activity captured at switch time because authenticateFirebase's callback runs later on
     * another thread, after finishAffinity and dismiss have already run.
     */
    private BaseActivity switchingActivity;

    /**
     * Creating the list here means the adapter built in setupViews always receives a non-null
     * list, even before any account is loaded.
     */
    public SwitchAccountDialog() {
        accounts = new ArrayList<>();
    }

    @AfterViews
    void setupViews() {
        // Injection must happen first: the filtering loop, the click listener and the receiver all
        // call both services.
        coreApplication.getApplicationComponent().inject(this);
        deviceID = Settings.Secure.getString(FacebookSdk.getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        // The handler may fire after setupViews returns; until it does, deviceToken keeps its
        // previous value, which is null on a freshly created dialog.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                deviceToken = registrationId;
            }
        });

        final List<Account> AllAccounts = switchAccountService.getAllAccounts();

        // The adapter gets this.accounts while it is still empty; the loop below fills it, and
        // notifyDataSetChanged after setAdapter makes the rows appear.
        switchAccountRecyclerViewAdapter = new SwitchAccountRecyclerViewAdapter(getActivity(),
                R.layout.switch_accounts_listview_item, this.accounts);
        speedyLinearLayoutManager = new SpeedyLinearLayoutManager(FacebookSdk.getApplicationContext());
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(FacebookSdk.getApplicationContext(),
                        DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.drawable_devider_switch_account);
        dividerItemDecoration.setDrawable(drawable);
        accountList.addItemDecoration(dividerItemDecoration);
        // Keep only complete accounts that still have a stored login; drop the rest
        for (Account item : AllAccounts) {
            // An entry stays only if userName and authuUniqueKey are both non-null and non-empty
            // and the auth service still returns a login for that key; for example an entry with
            // userName "" is deleted from storage, not merely hidden.
            if (item.userName != null && !item.userName.equalsIgnoreCase("")
                    && item.authuUniqueKey != null && !item.authuUniqueKey.equalsIgnoreCase("")
                    && authenticationService.getAddAccountUser(item.authuUniqueKey) != null) {
                this.accounts.add(item);
            } else {
                switchAccountService.removeAccount(item);
            }
        }

        // Adapter and layout manager are attached after filtering; the touch listener is added
        // last because createItemClickListener reads accountList.
        accountList.setAdapter(switchAccountRecyclerViewAdapter);
        accountList.setLayoutManager(speedyLinearLayoutManager);
        switchAccountRecyclerViewAdapter.notifyDataSetChanged();
        accountList.addOnItemTouchListener(createItemClickListener());
    }

    /**
     * Runs off the UI thread through the subclass override; the continuation switches back to the
     * UI thread only to hide the progress dialog, whether the request succeeded or failed.
     */
    @Background
    void sendTokenInfo(UpdateTokenInfo info) {
        try {
            authenticationService.updateTokenInfo(info).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    hideProgressDialog();

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     * Builds the tap handler for the list. The checks run in order: an active upload shows the
     * CREATE_SCOOP warning, then a profile load shows the LOADING_PROFILE warning, then a single
     * stored account or a tap on the already active account does nothing. Only after all of these
     * does the switch run.
     */
    RecyclerItemClickListener createItemClickListener() {
        return new RecyclerItemClickListener(getActivity(), accountList,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        ViewUtils.onAddDelayTimeForClick(view);
                        if (mHomeActivity.cacheService.isProcessingAndUploading()) {
                            AttentionLogoutWhenUploadingDialog attentionLogoutWhenUploadingDialog = new AttentionLogoutWhenUploadingDialog_();
                            attentionLogoutWhenUploadingDialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
                            attentionLogoutWhenUploadingDialog.show(getChildFragmentManager(), "");
                        } else if (mHomeActivity.cacheService.isLoadingProfile()) {
                            AttentionLogoutWhenUploadingDialog attentionLogoutWhenUploadingDialog = new AttentionLogoutWhenUploadingDialog_();
                            attentionLogoutWhenUploadingDialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.LOADING_PROFILE);
                            attentionLogoutWhenUploadingDialog.show(getChildFragmentManager(), "");
                        } else if (switchAccountService.getAllAccounts().size() == 1) {
                            // nothing to switch to with a single account
                            return;
                        } else {
                            // The single-account check above counts stored accounts, while
                            // position indexes the adapter's filtered list.
                            Account item = switchAccountRecyclerViewAdapter.getAccount(position);

                            if (item.stateOn) {
                                return;
                            } else {
                                // Cancel is disabled so the dialog cannot be closed partway
                                // through the switch.
                                cancelButton.setEnabled(false);
                                cancelButton.setClickable(false);

                                // All accounts are turned off first and then the chosen one is
                                // turned on and saved, leaving it as the active account.
                                switchAccountService.switchStateOffAllAccount();
                                item.stateOn = true;
                                switchAccountService.updateAccount(item);

                                authenticationService.switchAccount(item.authuUniqueKey);

                                // The access token is read from the login stored under the
                                // account's key, which the filter required to exist when the list
                                // was built; userId becomes a string by concatenation with "".
                                UpdateTokenInfo updateTokenInfo = new UpdateTokenInfo(item.userId + "",
                                        authenticationService.getAddAccountUser(item.authuUniqueKey)
                                                .getAccessToken(), deviceToken, "2");
                                sendTokenInfo(updateTokenInfo);
                                switchingActivity = (BaseActivity) getActivity();
                                authenticateFirebase();

                                // The cached avatar is cleared and the XMPP connection stopped
                                // before the task is torn down, so nothing from the old account
                                // carries over.
                                mHomeActivity.cacheService.setmAvatarBitmap(null);
                                mHomeActivity.stopXMPP();
                                // Every activity in the task is finished, then the splash screen
                                // starts in a new, cleared task so the app reloads under the
                                // chosen account; dismiss closes this dialog last.
                                ActivityCompat.finishAffinity(getActivity());
                                Intent starter = new Intent(getActivity(), SplashScreenActivity_.class);
                                starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(starter);
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
    }

    /**
     * Requests a new Firebase token; on a non-faulted result it passes the token and the
     * activity's authentication interface to switchingActivity. A null or faulted task is skipped
     * without any report.
     */
    @Background
    void authenticateFirebase() {
        authenticationService.newFireBaseToken().continueWith(new Continuation<NewFireBaseToken, Object>() {
            @Override
            public Object then(Task<NewFireBaseToken> task) throws Exception {
                if (task != null) {
                    if (!task.isFaulted()) {
                        NewFireBaseToken firebaseToken = task.getResult();
                        switchingActivity.authenticateFirebaseSecurity(firebaseToken.getFirebase_token(),
                                switchingActivity.firebaseAuthenticationInterface);
                    }
                }
                return null;
            }
        });
    }

    @Click(R.id.dialog_more_my_profile_btn_cancel)
    void onCancelClick() {
        dismiss();
    }

    /**
     * Registers the receiver on the home activity before opening the login screen in add-account
     * mode, so an ADD_ACCOUNT broadcast arriving afterwards is caught; any exception is only
     * printed.
     */
    @Click(R.id.dialog_switch_account_btn_add_account)
    void onAddAccountClick() {
        try {
            mHomeActivity.registerReceiver(accountReceiver, new IntentFilter(ADD_ACCOUNT));
            receiverRegistered = true;
            LoginActivity_.intent(getActivity()).isAddAccount(true).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared list in place with the same rule as setupViews, but leaves incomplete
     * entries in storage instead of deleting them, then refreshes the adapter.
     */
    BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            accounts.clear();
            List<Account> allAccounts = switchAccountService.getAllAccounts();
            for (Account allAccount : allAccounts) {
                if (allAccount.userName != null && !allAccount.userName.equalsIgnoreCase("")
                        && allAccount.authuUniqueKey != null && !allAccount.authuUniqueKey.equalsIgnoreCase("")
                        && authenticationService.getAddAccountUser(allAccount.authuUniqueKey) != null) {
                    accounts.add(allAccount);
                }
            }
            switchAccountRecyclerViewAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Checked in onDetach because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    boolean receiverRegistered = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog's window exists by this point in the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mHomeActivity null.
        if (context instanceof HomeActivity) {
            this.mHomeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onDetach() {
        if (receiverRegistered) mHomeActivity.unregisterReceiver(accountReceiver);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
