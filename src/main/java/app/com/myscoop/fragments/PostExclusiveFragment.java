/*
 * Builds the exclusive-post screen, where the user picks one receiver and resends an exclusive
 * scoop. initialize runs after the views are bound. It injects services, sets the post type and a
 * price of 50, restores a cached receiver and builds a four-column grid of publishers loaded once
 * by loadPublishers. onPublishersLoaded then fills that grid on the UI thread. A receiver picked
 * in the grid, in SendExclusiveSeparately or restored from cache ends up in missionIds, the name
 * label, the avatar and isHaveScooper, and onPostDisableListener hears the inverse of whether one
 * is selected. repostExclusive broadcasts progress and calls resendExclusive, which broadcasts
 * whether the upload completed or failed.
 */
package app.com.myscoop.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.activities.SendExclusiveSeparately;
import app.com.myscoop.activities.SendExclusiveSeparately_;
import app.com.myscoop.adapters.PublisherRecycleAdapter;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_post_exclusive)
public class PostExclusiveFragment extends PostCommonFragment {


    @ViewById(R.id.receive_image)
    ImageView receiveImage;
    @ViewById(R.id.ivSentToUserRemove)
    ImageView sentToUserRemove;
    @ViewById(R.id.ivSentToUserNameNext)
    ImageView sentToUserNameNext;
    @ViewById(R.id.linSendToUserName)
    LinearLayout sendToUserNameLayout;
    @ViewById(R.id.rvAcceptedMission)
    RecyclerView acceptedMissionList;

    @Inject
    ScoopServiceInterface scoopService;
    private PublisherRecycleAdapter publisherRecycleAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Grid data; stays null until initialize creates it, which onShowMissionSelected treats as an
     * empty list.
     */
    private List<User> mPublishers;
    /**
     * Makes loadPublishers run only once per fragment instance.
     */
    private boolean isLoadedData = false;
    private boolean isCanLoadMore = false;
    private int page = 1;
    /**
     * True while a receiver is shown; read through isHaveScooper().
     */
    private boolean isHaveScooper = false;
    private PostScoopActivity1.OnPostDisableListener onPostDisableListener;

    //region == Publisher ==
    private void onShowMissionSelected(boolean isShow, User user) {
        // isChecked starts as isShow and is forced false when the list is empty or user is null.
        // Example: publishers with ids 3, 7, 9 and isShow true for id 7 mark only 7 selected and
        // clear 3 and 9. With isShow false, every entry is cleared.
        boolean isChecked = isShow;
        if (mPublishers == null || mPublishers.size() == 0) {
            isChecked = false;
        } else {
            if (user != null) {
                for (int i = 0; i < mPublishers.size(); i++) {
                    if (isChecked && user.getId() == mPublishers.get(i).getId()) {
                        mPublishers.get(i).setSelected(true);
                    } else {
                        mPublishers.get(i).setSelected(false);
                    }
                }
            } else {
                for (int i = 0; i < mPublishers.size(); i++) {
                    mPublishers.get(i).setSelected(false);
                }
                isChecked = false;
            }
        }

        // The adapter is still null when initialize calls this before creating it.
        if (publisherRecycleAdapter != null)
            publisherRecycleAdapter.notifyDataSetChanged();

        if (isChecked) {
            sentToUserRemove.setVisibility(View.VISIBLE);
            sentToUserNameNext.setVisibility(View.GONE);
            // A fresh one-element array holds the chosen publisher's id, replacing any earlier
            // receiver.
            missionIds = new long[1];
            missionIds[0] = user.getId();
            sendToUserNameView.setText("@" + user.getUsername());
            sendToUserNameView.setTextColor(getResources().getColor(R.color.blue));
            sendToUserNameView.setTypeface(sendToUserNameView.getTypeface(), Typeface.BOLD);
            receiverUsername = "@" + user.getUsername();
            receiveImage.setVisibility(View.VISIBLE);
            if (user.getProfile() != null && user.getProfile().getuAvatar() != null && !user.getProfile().getuAvatar().isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(receiveImage, user.getProfile().getuAvatar(), 200);
            } else {
                receiveImage.setImageResource(R.drawable.icon_avatar_empty_small);
            }
            isHaveScooper = true;
            // Passes false here, so posting is enabled once a receiver is chosen; the listener is
            // used without a null check.
            onPostDisableListener.onPostDisableListener(!isChecked);
        } else {
            sentToUserRemove.setVisibility(View.GONE);
            sentToUserNameNext.setVisibility(View.VISIBLE);
            // Clearing drops the cached mission and resets missionId; a price of 0 is raised to
            // the default 50, while any other price is kept.
            cacheService.setmMissionToSendExclusive(null);
            missionId = 0;
            sendToUserNameView.setText(getResources().getString(R.string.add_receiving_username));
            sendToUserNameView.setTextColor(getResources().getColor(R.color.color_a4a4a4));
            sendToUserNameView.setTypeface(null, Typeface.NORMAL);
            receiveImage.setVisibility(View.GONE);
            if (price == 0) {
                setPrice(50);
            }
            isHaveScooper = false;
            onPostDisableListener.onPostDisableListener(!isChecked);
        }
    }

    /**
     * Only toggles styling, visibility, isHaveScooper and the listener; missionIds and the label
     * text are left to the callers.
     */
    private void onShowScoopersResult(boolean isChecked) {

        if (isChecked) {
            isHaveScooper = true;
            sentToUserRemove.setVisibility(View.VISIBLE);
            sentToUserNameNext.setVisibility(View.GONE);
            if (onPostDisableListener != null) {
                onPostDisableListener.onPostDisableListener(!isChecked);
            }
            sendToUserNameView.setTextColor(getResources().getColor(R.color.blue));
            sendToUserNameView.setTypeface(sendToUserNameView.getTypeface(), Typeface.BOLD);
            receiveImage.setVisibility(View.VISIBLE);
        } else {
            isHaveScooper = false;
            sentToUserRemove.setVisibility(View.GONE);
            sentToUserNameNext.setVisibility(View.VISIBLE);
            if (onPostDisableListener != null) {
                onPostDisableListener.onPostDisableListener(!isChecked);
            }
            sendToUserNameView.setTextColor(getResources().getColor(R.color.color_a4a4a4));
            sendToUserNameView.setTypeface(null, Typeface.NORMAL);
            receiveImage.setVisibility(View.GONE);
        }
    }

    //endregion

    @UiThread
    void onPublishersLoaded(Task<List<User>> task) {
        try {
            if (!task.isFaulted()) {
                // Copies the result so the placeholder inserted below does not modify the task's
                // own list; isCanLoadMore becomes true only when the server returned at least one
                // user.
                List<User> result = new ArrayList<>(task.getResult());
                if (result.size() > 0) {
                    isCanLoadMore = true;
                }
                // first cell is an empty placeholder user
                result.add(0, new User());
                // Appends rather than replaces. Because the placeholder is always added, the list
                // is non-empty after any successful load, so the layout is shown even when no
                // publisher came back.
                mPublishers.addAll(result);
                publisherRecycleAdapter.notifyDataSetChanged();
                if (mPublishers.size() > 0) {
                    acceptedMissionLayout.setVisibility(View.VISIBLE);
                } else {
                    acceptedMissionLayout.setVisibility(View.GONE);
                }
            } else {
                acceptedMissionLayout.setVisibility(View.GONE);
                isCanLoadMore = false;
            }
        } catch (Exception e) {
            // Any exception, for example views already gone, hides the section if it still exists.
            e.printStackTrace();
            if (acceptedMissionLayout != null)
                acceptedMissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @AfterViews
    void initialize() {
        // Injection comes first so that scoopService is set before super.initialize and
        // loadPublishers use it.
        app.getApplicationComponent().inject(this);
        this.setPostType(PostType.EXCLUSIVE);
        price = 50;
        super.initialize();
        captionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (scoopInfoListener != null)
                    scoopInfoListener.onCaptionChangeListener(captionView.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A receiver already held in cacheServiceBean is restored as the selection. Otherwise the
        // picker starts cleared.
        if (cacheServiceBean.getmReceivedExclusiveUser() != null) {
            // The cached receiver becomes the single entry of missionIds, as a grid pick would.
            missionIds = new long[1];
            missionIds[0] = cacheServiceBean.getmReceivedExclusiveUser().getId();
            sendToUserNameView.setText(Util.getDisplayNameUser(cacheServiceBean.getmReceivedExclusiveUser()));
            if (cacheServiceBean.getmReceivedExclusiveUser().getProfile() != null && cacheServiceBean.getmReceivedExclusiveUser().getProfile().getuAvatar() != null && !cacheServiceBean.getmReceivedExclusiveUser().getProfile().getuAvatar().isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(receiveImage, cacheServiceBean.getmReceivedExclusiveUser().getProfile().getuAvatar(), 200);

            } else {
                receiveImage.setImageResource(R.drawable.icon_avatar_empty_small);

            }
            // onShowScoopersResult is used instead of onShowMissionSelected because mPublishers is
            // still null here, which would force the selection off.
            onShowScoopersResult(true);
        } else {
            // With no cached receiver, this runs the clearing path: it resets the cached mission,
            // missionId and the label, and calls onPostDisableListener with true.
            onShowMissionSelected(false, null);
        }
        mPublishers = new ArrayList<>();
        publisherRecycleAdapter = new PublisherRecycleAdapter(mPublishers, getActivity(), R.layout.item_publisher_post);
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // The tapped user's own selected flag decides whether the grid selects that user or clears
        // the selection.
        publisherRecycleAdapter.setOnPickedPublisherListener(user -> PostExclusiveFragment.this.onShowMissionSelected(user.isSelected(), user));
        acceptedMissionList.setLayoutManager(gridLayoutManager);
        acceptedMissionList.setAdapter(publisherRecycleAdapter);
        // Guards against a second load appending another placeholder and duplicate publishers.
        if (!isLoadedData) {
            isLoadedData = true;
            loadPublishers();
        }
    }

    public boolean isHaveScooper() {
        return this.isHaveScooper;

    }

    @Background
    void loadPublishers() {
        // Runs off the UI thread; the continuation passes the task to onPublishersLoaded, whose
        // @UiThread handling moves the view work back to the main thread.
        scoopService.getExclusivePublishers().continueWith(task -> {

            onPublishersLoaded(task);

            return null;
        });

    }

    @Click(R.id.ivSentToUserRemove)
    void onClearReceiverClicked() {
        // Clears every place the receiver lives: the ids, the label, the cached user, the styling
        // and the grid selection.
        missionIds = null;
        sendToUserNameView.setText(getResources().getString(R.string.add_receiving_username));
        cacheServiceBean.setmReceivedExclusiveUser(null);
        onShowScoopersResult(false);
        onShowMissionSelected(false, null);
    }

    @Background
    void resendExclusive() {
        // currentPrice is 0 with no cached scoop, the offer price when is_changed is set, and the
        // original price otherwise. Example: price 30 with is_changed and offer 45 gives 45.
        float currentPrice = cacheService.getmExclusiveScoop() == null ? 0.0F : cacheService.getmExclusiveScoop().isIs_changed() ? cacheService.getmExclusiveScoop().getOfferPrice().floatValue() : cacheService.getmExclusiveScoop().getPrice();
        if (cacheService.getmExclusiveScoop() == null) {
            // Without a cached scoop, the upload flags are reset and a failure is broadcast so the
            // UI leaves its uploading state.
            cacheService.setProcessingAndUploading(false, context);
            cacheService.setUploading(false, null);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("upload_media_failed"));
            return;
        }
        // With no receiver, a one-element array holding 0 is sent. The price is this form's price
        // unless isFree is set, in which case currentPrice is used; for example, isFree with an
        // unchanged cached price of 30 sends 30.
        ResendExclusiveInfo resendExclusiveInfo = new ResendExclusiveInfo((int) cacheService.getmExclusiveScoop().getId(), missionIds != null ? missionIds : new long[1], caption, location, latitude, longitude, !isFree ? price : currentPrice);

        scoopService.resendExclusive(resendExclusiveInfo).continueWith(task -> {
            // The upload flags are reset for both outcomes before the result is broadcast.
            cacheService.setProcessingAndUploading(false, context);
            cacheService.setUploading(false, null);
            Intent intent;
            if (!task.isFaulted()) {
                intent = new Intent("upload_media_complete");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // On success two broadcasts go out: "upload_media_complete" first, then
                // "repost_scoop_success" carrying the scoop id.
                intent = new Intent("repost_scoop_success");
                intent.putExtra("SCOOP_ID", cacheService.getmExclusiveScoop().getId());

            } else {
                intent = new Intent("upload_media_failed");
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            return null;
        });
    }

    @Override
    void repostPublic() {

    }

    @Override
    void repostExclusive() {
        // Reports 90 percent progress before the background resend starts.
        Intent intent = new Intent("in_progress_upload_media");
        intent.putExtra("progress", 90);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        resendExclusive();
    }

    @Click(R.id.btnSendSeparately)
    void onSendSeparatelyClicked() {
        SendExclusiveSeparately_.intent(getActivity()).startForResult(SendExclusiveSeparately.SEND_EXCLUSIVE_SEPARATELY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored.
        if (data == null) return;
        if (requestCode == SendExclusiveSeparately.SEND_EXCLUSIVE_SEPARATELY_REQUEST_CODE) {
            // The grid selection is cleared first, and that also resets the label and the cached
            // mission. The receiver styling is then applied, and the label is overwritten below
            // with the picked name.
            onShowMissionSelected(false, null);
            onShowScoopersResult(true);
            hideKeyboard();
            String uName = data.getStringExtra("user_name");
            String uAvatar = data.getStringExtra("avatar_url");
            // Falls back to 0 when the activity returned no user id.
            long uId = data.getLongExtra("user_id", 0L);
            // An existing array is reused, and only its first slot is overwritten.
            if (missionIds == null) {
                missionIds = new long[1];
            }
            missionIds[0] = uId;
            sendToUserNameView.setText("@" + uName);
            receiverUsername = "@" + uName;
            if (uAvatar != null && !uAvatar.isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(receiveImage, uAvatar, 200);
            } else {
                receiveImage.setImageResource(R.drawable.icon_avatar_empty_small);
            }
        }
    }

    @Override
    public void onEventInterestChange(long parentId, String mediaName, long categoryId, String mediaTitle) {
        // Stores the chosen category details in the inherited fields for the later post.
        this.parentId = parentId;
        this.mediaName = mediaName;
        this.categoryId = categoryId;
        this.mediaTitle = mediaTitle;
    }

    public void setOnPostDisableListener(PostScoopActivity1.OnPostDisableListener onPostDisableListener) {
        // onShowMissionSelected calls this listener without a null check, so it has to be set
        // before initialize when no receiver is cached.
        this.onPostDisableListener = onPostDisableListener;
    }
}
