/*
 * Shows the bottom panel of a scoop detail screen and changes it according to whether the user has
 * already paid for the scoop. When the post arrives through showPost, a background server check
 * runs. onPriceChecked then copies the returned price data onto both the given scoop and the
 * shared post field, and swaps in either a purchase panel or a download/repost panel. Clicks are
 * routed through onClick to the payment invoice screen, the download flow (permission, then a
 * background request) or the repost screen. The two receivers registered in initialize are
 * released in onDestroy.
 */
package app.com.myscoop.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.dialogs.RatingDialog;
import app.com.myscoop.dialogs.RatingDialog_;
import app.com.myscoop.dialogs.TermOfUseDialog_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.scoop_controller.DataArrayString;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_purchase)
public class PurchaseActivity extends ScoopDetailActivity implements View.OnClickListener, RequestPermissionInterface {
    //this activity is opened based on PURCHASE_ACTION, it has two actions: 1. REPOST, 2. DOWNLOAD
    @Extra
    PURCHASE_ACTION purchaseAction;
    /**
     * Container that every bottom panel is swapped into; each update removes its previous children
     * first, so only one panel is ever shown.
     */
    @ViewById(R.id.flBottomLayout)
    FrameLayout bottomLayout;

    /**
     * Assigned in initialize; every panel inflation depends on it, so no update may run before
     * initialize.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Set to true only when the payment screen returns RESULT_OK for request 108.
     */
    private boolean isPurchased = false;
    /**
     * Obtained in initialize and used by the premium download continuation to enqueue one request
     * per returned URL.
     */
    private DownloadManager downloadManager = null;

    @AfterViews
    void initialize() {
        // Injection runs first, before the data load and receiver registration that follow in this
        // method.
        mCoreApplication.getApplicationComponent().inject(this);
        mLayoutInflater = LayoutInflater.from(this);
        loadScoopData();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Listens to the system-wide download-complete broadcast, so the toast appears for
        // downloads that finish while this activity is alive; it is unregistered in onDestroy.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        onRegisterScoopRepostedReceiver();
    }

    /**
     * Overridden with no body, so the parent's progress calls show nothing on this screen.
     */
    @Override
    void showProgress(boolean isShown) {
        //don't need to show loading icon
    }

    @Override
    void showPost(Posts scoops) {
        // The post is not rendered directly; rendering waits until the server reports its purchase
        // state and current price.
        checkPurchased(scoops);
    }

    @Background
    void checkPurchased(final Posts scoops) {
        // The continuation sends a successful result to onPriceChecked on the UI thread and a
        // faulted task to showErrorMessage, so the bottom panel stays empty on error.
        scoopController3.isPurchased((int) scoops.getId()).continueWith(new Continuation<CheckPriceChanged, Object>() {
            @Override
            public Object then(@NonNull Task<CheckPriceChanged> task) throws Exception {
                if (!task.isFaulted()) {
                    onPriceChecked(task.getResult(), scoops);
                } else {
                    showErrorMessage((ApplicationException) task.getError());
                }
                return null;
            }
        });
    }

    @UiThread
    void onPriceChecked(CheckPriceChanged priceChanged, Posts scoops) {
        // The same three values are written to both scoops and post, because the download, invoice
        // and repost paths read post rather than the object passed in here.
        scoops.setIs_changed(priceChanged.isIs_changed());
        scoops.setOfferPrice(priceChanged.getPrice());
        scoops.setScoop_type(priceChanged.getScoop_type());

        //update post
        post.setIs_changed(priceChanged.isIs_changed());
        post.setOfferPrice(priceChanged.getPrice());
        post.setScoop_type(priceChanged.getScoop_type());

        // isData true means the scoop is already purchased, so the download or repost panel is
        // shown; false shows the purchase panel with its price.
        if (priceChanged.isData()) {
            onUpdateUIAfterConfirmPayment(scoops);
        } else {
            onUpdateUIBeforeConfirmPayment(scoops);
        }

        // The lookup runs after the panel swap, so it finds the terms link in the newly inflated
        // panel when that panel has one.
        if (findViewById(R.id.tvLearnMoreBoutTermsOfUse) != null) {
            ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvLearnMoreBoutTermsOfUse));
            findViewById(R.id.tvLearnMoreBoutTermsOfUse).setOnClickListener(this);
        }
    }

    //update UI if post has been purchased.

    private void onUpdateUIAfterConfirmPayment(Posts scoops) {
        // Which purchased panel appears depends on purchaseAction; any value other than DOWNLOAD
        // or REPOST leaves the bottom area empty.
        bottomLayout.removeAllViews();
        if (purchaseAction == PURCHASE_ACTION.DOWNLOAD) {
            View downloadLayout = mLayoutInflater.inflate(R.layout.download_bottom_layout, null, false);
            bottomLayout.addView(downloadLayout);
            if (downloadLayout.findViewById(R.id.relDownload) != null) {
                downloadLayout.findViewById(R.id.relDownload).setOnClickListener(this);
            }
            // For a free scoop (price 0) the payment hint text is hidden on the download panel.
            if (downloadLayout.findViewById(R.id.upon_tv) != null && scoops.getPrice() == 0) {
                downloadLayout.findViewById(R.id.upon_tv).setVisibility(View.GONE);
            }
            // Scoop details are filled in only for the download panel; the repost panel gets just
            // its click listener.
            onUpdateScoopInfo(scoops);
        } else if (purchaseAction == PURCHASE_ACTION.REPOST) {
            View postLayout = mLayoutInflater.inflate(R.layout.repost_bottom_layout, null, false);
            bottomLayout.addView(postLayout);
            if (postLayout.findViewById(R.id.relPost) != null) {
                postLayout.findViewById(R.id.relPost).setOnClickListener(this);
            }
        }
    }

    /**
     * Builds the purchase panel, wires its buy and offer buttons, and writes the price label.
     */
    private void onUpdateUIBeforeConfirmPayment(Posts scoops) {
        bottomLayout.removeAllViews();
        View purchaseLayout = mLayoutInflater.inflate(R.layout.purchase_bottom_layout, null, false);
        bottomLayout.addView(purchaseLayout);
        if (purchaseLayout.findViewById(R.id.relPurchase) != null) {
            purchaseLayout.findViewById(R.id.relPurchase).setOnClickListener(this);
        }
        if (purchaseLayout.findViewById(R.id.offer_price_tv) != null) {
            purchaseLayout.findViewById(R.id.offer_price_tv).setOnClickListener(this);
        }
        TextView tvPricePurchase = (TextView) bottomLayout.findViewById(R.id.tvPricePurchase);
        if (tvPricePurchase != null) {
            // The label shows the changed offer price when is_changed is set, otherwise the base
            // price cast to int, which truncates: a price of 12.9 gives "($12)".
            StringBuilder priceBuilder = new StringBuilder().append("($");
            if (scoops.isIs_changed()) {
                priceBuilder.append(scoops.getOfferPrice());
            } else {
                priceBuilder.append((int) scoops.getPrice());
            }
            tvPricePurchase.setText(priceBuilder.append(")").toString());
        }
        // This is looked up through the whole activity rather than bottomLayout, and its text is
        // replaced only for the three exclusive timeline types.
        TextView tvUpon = (TextView) findViewById(R.id.tvUpon);
        if (tvUpon != null
                && (timelineType == TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX
                || timelineType == TIMELINE_NORMAL_TYPE.REPOST_EXCLUSIVE
                || timelineType == TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE)) {
            tvUpon.setText(getResources().getString(R.string.upon_successfully_payment_you_will_able_to_inbox));
        }

        onUpdateScoopInfo(scoops);
    }

    /**
     * Each field is looked up inside bottomLayout and skipped when absent, so the same method
     * serves panels that carry different rows.
     */
    private void onUpdateScoopInfo(Posts scoops) {
        TextView tvCaptureOn = (TextView) bottomLayout.findViewById(R.id.tvCaptureOn);
        TextView tvCity = (TextView) bottomLayout.findViewById(R.id.tvCity);
        TextView tvCountry = (TextView) bottomLayout.findViewById(R.id.tvCountry);
        TextView tvCategory = (TextView) bottomLayout.findViewById(R.id.tvCategory);
        TextView tvVideoRatioTitle = (TextView) bottomLayout.findViewById(R.id.tvVideoRatioTitle);
        TextView tvVideoRatio = (TextView) bottomLayout.findViewById(R.id.tvVideoRatio);
        TextView tvImageSizeTitle = (TextView) bottomLayout.findViewById(R.id.tvImageSizeTitle);
        TextView tvImageSize = (TextView) bottomLayout.findViewById(R.id.tvImageSize);
        TextView tvFileType = (TextView) bottomLayout.findViewById(R.id.tvFileType);
        TextView tvVideoLength = (TextView) bottomLayout.findViewById(R.id.tvVideoLength);
        TextView tvDeviceMode = (TextView) bottomLayout.findViewById(R.id.tvDeviceMode);
        TextView tvReference = (TextView) bottomLayout.findViewById(R.id.tvReference);
        TextView tvLicense = (TextView) bottomLayout.findViewById(R.id.tvLicense);
        TableRow tblVideo = (TableRow) bottomLayout.findViewById(R.id.tblRowVideoLenght);
        if (scoops.getMediaFiles() != null && scoops.getMediaFiles().isVideo()) {
            tvImageSizeTitle.setText("Video size");
            tvVideoRatioTitle.setText("Video ratio");
        }
        if (tvCaptureOn != null) {
            // Empty strings show "Not detected" instead of a blank cell; a missing category shows
            // "None".
            tvCaptureOn.setText(scoops.getTookAt().isEmpty() ? "Not detected" : scoops.getTookAt());
        }
        if (tvCity != null) {
            tvCity.setText(scoops.getCity().isEmpty() ? "Not detected" : scoops.getCity());
        }
        if (tvCountry != null) {
            tvCountry.setText(scoops.getCountry().isEmpty() ? "Not detected" : scoops.getCountry());
        }
        if (tvCategory != null) {
            tvCategory.setText(scoops.getCategory() == null ? "None" : scoops.getCategory().getName());
        }
        if (tvVideoRatio != null) {
            tvVideoRatio.setText(scoops.getMediaRatio());
        }
        if (tvImageSize != null) {
            tvImageSize.setText(scoops.getMediaSizeInMB());
        }
        if (tvDeviceMode != null) {
            tvDeviceMode.setText(scoops.getDevice().isEmpty() ? "Not detected" : scoops.getDevice());
        }
        if (tvReference != null) {
            tvReference.setText(String.valueOf(scoops.getId()));
        }
        // A media id containing the JPG constant is labelled JPG; anything else is labelled with
        // the video format constant.
        if (tvFileType != null && scoops.getMediaFiles() != null && scoops.getMediaFiles().getMedia_id() != null)
            tvFileType.setText(scoops.getMediaFiles().getMedia_id().contains(Constants.JPG) ? Constants.JPG : Constants.VIDEO_FORMAT);
        if (tblVideo != null) {
            // The length string is shortened by removing "0:0" and then "0:": "0:07" becomes "7s"
            // and "0:45" becomes "45s". For non-video media the row is hidden, though "0s" is
            // still written.
            String videoLength = "0s";
            if (scoops.getMediaFiles() != null && scoops.getMediaFiles().isVideo() && scoops.getLengthVideo() != null) {
                videoLength = scoops.getLengthVideo().replace("0:0", "").replace("0:", "") + "s";
            } else {
                tblVideo.setVisibility(View.GONE);
            }
            tvVideoLength.setText(videoLength);
        }
        if (tvLicense != null) {
            // The licence text depends only on whether the price is zero.
            tvLicense.setText(getResources().getString(scoops.getPrice() == 0 ? R.string.open_license : R.string.open_license_upon));
        }
    }

    /**
     * Shows a toast for each completed system download; any exception while showing it is printed
     * and ignored.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Toast.makeText(context, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When requestStoragePermissions returns false nothing happens here; onPermissionAccepted
     * later runs the same two steps.
     */
    void downloadWithPermission() {
        if (requestStoragePermissions(this)) {
            showProgressDialog(false);
            downloadScoop();
        }
    }

    @Background
    void downloadScoop() {
        Task<DataArrayString> downloadTask;
        // Free scoops are handed to the inherited onDownload on the UI thread, and the server
        // download call is still made but its result is ignored. Premium scoops rely on the
        // server's list of file URLs.
        if (post.getPrice() == 0) {
            //Download free file
            downloadFreeScoop();
            downloadTask = scoopController3.downloadScoop("" + post.getId());
            downloadTask.continueWith(new Continuation<DataArrayString, Void>() {
                @Override
                public Void then(@NonNull Task<DataArrayString> task) throws Exception {
                    return null;
                }
            });
        } else {
            //download premium file
            downloadTask = scoopController3.downloadScoop("" + post.getId());
            downloadTask.continueWith(new Continuation<DataArrayString, Void>() {
                @Override
                public Void then(@NonNull Task<DataArrayString> task) throws Exception {
                    try {
                        // The progress dialog is hidden first, so it closes on success and on a
                        // faulted task alike.
                        hideProgressDialog();
                        if (!task.isFaulted()) {
                            String[] data = task.getResult().getData();
                            if (data != null) {
                                // Each URL becomes one DownloadManager request saved in the public
                                // Downloads folder under its last path segment, allowed over
                                // mobile or Wi-Fi but not roaming, with a notification once
                                // complete.
                                for (String uri : data) {
                                    Uri fileUri = Uri.parse(uri);
                                    String fileName = fileUri.getLastPathSegment();
                                    downloadManager.enqueue(new DownloadManager.Request(fileUri)
                                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                            .setAllowedOverRoaming(false)
                                            .setMimeType(Util.getMimeFromFileName(fileName))
                                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                            .setTitle("MyScoop - " + fileName)
                                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName));
                                }
                                // Reached whenever data is non-null, even for an empty array, so
                                // the toast can appear with nothing enqueued; null data produces
                                // neither downloads nor toast.
                                showDownloadStartedMessage();
                            }
                        } else {
                            showErrorMessage((ApplicationException) task.getError());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Runs on the UI thread because it is called from the download continuation.
     */
    @UiThread
    void showDownloadStartedMessage() {
        try {
            Toast.makeText(this, getString(R.string.download_start), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread because downloadScoop calls it from a background method; errors are
     * printed and swallowed.
     */
    @UiThread
    void downloadFreeScoop() {
        try {
            hideProgressDialog();
            onDownload(post);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scoop reaches the repost screen through cacheService rather than as an intent extra, and
     * the repost flag is set on the intent.
     */
    void repostScoop() {
        cacheService.setmExclusiveScoop(post);
        PostScoopActivity1_.intent(this).isRepostExclusive(true).start();
    }

    /**
     * Scoop id, price and thumbnail are added only when the post and its media exist; type 3 is
     * always sent.
     */
    void openPaymentInvoice() {
        Intent intent = new Intent(this, PaymentInvoiceActivity_.class);
        if (post != null && post.getMediaFiles() != null) {
            intent.putExtra("scoop_id", post.getId());
            intent.putExtra("price", post.getPrice());
            intent.putExtra("url", post.getMediaFiles().getThumb());
        }
        intent.putExtra("type", 3);
        // 108: payment request code, handled in onActivityResult
        startActivityForResult(intent, 108);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment success returns result code 1008 with scoop_id to the caller and switches to the
        // purchased panel without asking the server again.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            //The post is purchased
            if (post != null) {
                finishedWithResult = true;
                Intent intent = new Intent();
                intent.putExtra("scoop_id", post.getId());
                setResult(1008, intent);
                isPurchased = true;
                onUpdateUIAfterConfirmPayment(post);
                // The rating dialog opens only when the post has a user and a non-zero mission id.
                if (post.getUser() != null && post.getMissionId() != 0) {
                    RatingDialog dialog = new RatingDialog_();
                    dialog.setmRatedUser(post.getUser());
                    dialog.show(getSupportFragmentManager(), "RatingDialog");
                }
            }
        } else if (requestCode == 113 && resultCode == RESULT_OK) {
            // Request 113 re-runs the server purchase check instead of trusting the result
            // locally.
            checkPurchased(post);
        }
    }

    /**
     * Dispatches clicks from the views wired in the panel builders and onPriceChecked by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relDownload:
                downloadWithPermission();
                break;
            case R.id.offer_price_tv:
                // The offer button only shows a coming-soon toast, and only when the post has a
                // user.
                if (post.getUser() != null) {
                    ToastUtils.onShowComingSoonToast(this);
                }
                break;
            case R.id.relPost:
                //if the cacheService is processing on uploading
                if (cacheService.isProcessingAndUploading()) {
                    AttentionLogoutWhenUploadingDialog dialog = new AttentionLogoutWhenUploadingDialog_();
                    dialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
                    dialog.show(getSupportFragmentManager(), "");
                    return;
                }
                repostScoop();
                break;
            case R.id.relPurchase:
                openPaymentInvoice();
                break;
            case R.id.tvLearnMoreBoutTermsOfUse:
                TermOfUseDialog_ termOfUseDialog = new TermOfUseDialog_();
                termOfUseDialog.show(getSupportFragmentManager(), "TermOfUseDialog");
                break;
            default:
                break;
        }
    }

    /**
     * A local "repost_scoop_success" broadcast closes this screen, so it finishes once a repost
     * completes.
     */
    private void onRegisterScoopRepostedReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mScoopRepostedReceiver,
                new IntentFilter("repost_scoop_success"));
    }

    private void onUnregisterScoopRepostedReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScoopRepostedReceiver);
    }

    private BroadcastReceiver mScoopRepostedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Releases both receivers registered in initialize, the system one and the local one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadCompleteReceiver);
        onUnregisterScoopRepostedReceiver();
    }

    /**
     * Same steps as downloadWithPermission once storage access is granted.
     */
    @Override
    public void onPermissionAccepted() {
        showProgressDialog(false);
        downloadScoop();
    }

    /**
     * On denial nothing happens and no message is shown.
     */
    @Override
    public void onPermissionNotAccepted() {

    }
}
