/*
 * Shows the user's accepted missions in a paged list and lets an exclusive post go either to one
 * selected mission or to a recipient picked in a separate activity, whose result lands in
 * onActivityResult. initialize either loads one preset mission and locks selection, or requests
 * accepted missions page by page as the list scrolls. Choosing a mission through
 * onShowMissionSelected fills the inherited missionId, recipient ids, price and sell-off switch,
 * and pulls hashtags out of the mission description. updateMissionHashTag then appends those tags
 * to the displayed caption, while the caption field keeps only the user's own text. Resending a
 * cached exclusive scoop runs in the background and reports its outcome through local broadcasts.
 */
package app.com.myscoop.fragments;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.activities.SendExclusiveSeparately;
import app.com.myscoop.activities.SendExclusiveSeparately_;
import app.com.myscoop.adapters.mission.AcceptedMissionExclusiveAdapter;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.utils.Util;

import bolts.Task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_post_mission)
public class PostMissionFragment extends PostCommonFragment{

    @ViewById(R.id.tvSendToMissionYouAccepted)
    TextView missionAcceptedText;

    @ViewById(R.id.ivMissionRemove)
    ImageView missionRemoveIcon;

    @ViewById(R.id.ivSentToUserNameNext)
    ImageView sentToUserNameNextIcon;

    @ViewById(R.id.ivSentToUserRemove)
    ImageView sentToUserRemoveIcon;

    @ViewById(R.id.linSendToUserName)
    LinearLayout sendToUserNameLayout;

    @ViewById(R.id.ivAcceptedMissionPost)
    ImageView acceptedMissionPostIcon;

    @ViewById(R.id.rvAcceptedMission)
    RecyclerView acceptedMissionRecycler;

    @ViewById(R.id.tvEmptyMissions)
    TextView emptyMissionsText;

    /**
     * Stays null until initialize runs the component injection, so both loaders depend on
     * initialize having run first.
     */
    @Inject
    MissionControllerInterface missionControllerInterface;

    /**
     * Passed by reference to the adapter in initialize; every mutation here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<MissionResponse> missionResponses;
    private AcceptedMissionExclusiveAdapter acceptedMissionExclusiveAdapter;
    private PostScoopActivity1.OnPostDisableListener onPostDisableListener;

    /**
     * Ensures only the first initialize pass starts a load, so a second view setup on the same
     * instance does not append a duplicate batch.
     */
    private boolean isLoadedData = false;
    /**
     * Turned on only by a non-empty page and turned off before each further request, so a single
     * scroll burst starts at most one load.
     */
    private boolean isCanLoadMore = false;

    private LinearLayoutManager layoutManager;
    /**
     * One-based page index; the scroll listener increments it before each further request, and
     * onAcceptedMissionsLoaded treats page 1 specially.
     */
    private int page = 1;
    /**
     * Set only after the user drags the list, so onScrolled calls during layout cannot trigger
     * paging on their own.
     */
    boolean hasScrolled = false;
    /**
     * True when a mission id was preset before initialize; the selection then cannot be changed by
     * tapping items or the remove icon.
     */
    private boolean isDisableSelect = false;

    /**
     * Space-separated hashtags from the selected mission's description, shown after the caption
     * but never stored in the caption field.
     */
    private String missionHashTag = "";

    // Collects the hashtags contained in the mission description, separated by spaces.
    private void detectHastagMission(final String caption) {
        // The parsing runs on the io scheduler and the result is delivered on the main thread, so
        // the caption view is only touched from the UI thread.
        Observable.fromCallable(() -> {
            // Text before the first '#' is skipped because the loop starts at index 1; for
            // example, "Go #fire now" gives the pieces "Go " and "fire now".
            String[] stringArray = caption.split("#");
            String hashTags = "";
            int searchFromIndex = 0;
            int hashTagStartIndex = 0;
            try {
                if (stringArray.length > 1) {
                    for (int i = 1; i < stringArray.length; i++) {
                        String piece = stringArray[i];
                        int end = piece.length();
                        // The tag ends at the first character matching Util.CAPTION_REGEX, or at
                        // the end of the piece if none matches.
                        for (int j = 0; j < piece.length(); j++) {
                            if (Character.toString(piece.charAt(j)).matches(Util.CAPTION_REGEX)) {
                                end = j;
                                break;
                            }
                        }
                        if (!piece.isEmpty() && end > 0) {
                            // The search starts at searchFromIndex, so a repeated tag is matched
                            // at its next occurrence rather than at the first one again.
                            hashTagStartIndex = caption.indexOf("#" + piece, searchFromIndex);
                            if (!hashTags.isEmpty()) {
                                // The +1 keeps the leading '#': with the tag at index 3 and end 4,
                                // substring(3, 8) yields "#fire".
                                hashTags += " " + caption.substring(hashTagStartIndex, end + hashTagStartIndex + 1);
                            } else {
                                hashTags += caption.substring(hashTagStartIndex, end + hashTagStartIndex + 1);
                            }
                        }
                        // Moves past the '#' and the whole piece so the next indexOf starts after
                        // this tag.
                        searchFromIndex = piece.length() + hashTagStartIndex + 1;
                    }
                }
            } catch (Exception e) {
                // On any parsing error the tags collected so far are still returned.
                e.printStackTrace();
            }
            return hashTags;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missionHashTag -> {
                    // Written through the outer instance because the lambda parameter shadows the
                    // field.
                    PostMissionFragment.this.missionHashTag = missionHashTag;
                    updateMissionHashTag();
                });
    }

    /**
     * Passing null or isShow false clears the selection; a non-null mission with isShow true
     * selects only the item with that id and applies its recipient, price and hashtags to the
     * form.
     */
    private void onShowMissionSelected(boolean isShow,MissionResponse missionResponse){
        boolean isEnable = isShow;
        // With an empty list nothing can be selected, so even a request to show a mission ends in
        // the cleared state, and missionHashTag keeps its previous value.
        if(missionResponses == null || missionResponses.size() == 0){
            isEnable = false;
        }else{
            if(missionResponse == null){
                isEnable = false;
                for(int i = 0 ; i < missionResponses.size() ; i++){
                    missionResponses.get(i).setSelected(false);
                }
            }else{
                for(int i = 0 ; i < missionResponses.size() ; i++){
                    // Marks at most the matching item as selected and clears every other one, so
                    // at most one mission is highlighted.
                    if(isShow&&missionResponse.getId()==missionResponses.get(i).getId()){
                        missionResponses.get(i).setSelected(true);
                    }else {
                        missionResponses.get(i).setSelected(false);
                    }
                }
            }
            // isEnable can only still be true when the list is non-empty and missionResponse is
            // non-null, so the dereferences below cannot hit a null mission.
            if(isEnable == true){
                if(missionResponse.getDescription()!=null && !missionResponse.getDescription().isEmpty()){
                    String caption = missionResponse.getDescription();
                    detectHastagMission(caption);
                }else{
                    missionHashTag = "";
                    updateMissionHashTag();
                }
            }else{
                missionHashTag = "";
                updateMissionHashTag();
            }
        }

        acceptedMissionExclusiveAdapter.notifyDataSetChanged();

        if(isEnable){
            missionAcceptedText.setText(getResources().getString(R.string.mission_selected));
            missionAcceptedText.setTextColor(getResources().getColor(R.color.color_1599f7));
            missionAcceptedText.setTypeface(boldFont);
            missionRemoveIcon.setVisibility(View.VISIBLE);

            // These inherited fields are what the post later uses to target the mission.
            missionId = missionResponse.getId();
            missionType = missionResponse.getMissionType();
            if (missionResponse.getUser() != null) {
                // The mission owner becomes the sole recipient; without an owner, missionIds keeps
                // whatever it already held.
                missionIds = new long[1];
                missionIds[0] = missionResponse.getUser().getId();

                sendToUserNameView.setText(missionResponse.getUser().getUsername());
                sendToUserNameView.setTextColor(getResources().getColor(R.color.heavy_grey));
            }
            // The mission's maximum price replaces the price, and the sell-off switch is forced on
            // and locked while the mission stays selected.
            setPrice(missionResponse.getMaxPrice());
            isHaveScooper = true;
            // The listener is told posting is enabled (false means not disabled) only while a
            // mission is selected.
            onPostDisableListener.onPostDisableListener(false);
            sellOffSwitch.setChecked(true);
            sellOffSwitch.setEnabled(false);
        }else {
            missionAcceptedText.setText(getResources().getString(R.string.select_a_mission));
            missionAcceptedText.setTextColor(getResources().getColor(R.color.color_a4a4a4));
            missionAcceptedText.setTypeface(regularFont);
            missionRemoveIcon.setVisibility(View.GONE);
            // Clearing the cached mission ensures a later page load does not select it again.
            cacheService.setmMissionToSendExclusive(null);
            missionId = 0;
            sendToUserNameView.setText(getResources().getString(R.string.add_receiving_username));
            sendToUserNameView.setTextColor(getResources().getColor(R.color.color_a4a4a4));
            // The cleared state returns the price to 50 and unlocks the sell-off switch.
            setPrice(50);
            isHaveScooper = false;
            onPostDisableListener.onPostDisableListener(true);
            sellOffSwitch.setChecked(false);
            sellOffSwitch.setEnabled(true);
        }
        acceptedMissionPostIcon.setSelected(isEnable);
    }

    private void onShowScoopersResult(boolean isShow){
    }

    /**
     * Builds the displayed text from the user's caption plus the mission tags; for example, "Great
     * view" with "#fire #city" shows "Great view #fire #city".
     */
    private void updateMissionHashTag(){
        String caption = this.caption;
        if (missionHashTag!=null && !missionHashTag.isEmpty()) {
            if (caption!=null && !caption.isEmpty()){
                caption += " " + missionHashTag;
            } else {
                caption = missionHashTag;
            }
        }
        // The watcher is detached before setText so the programmatic change does not report the
        // tag-appended text as a user edit; it is attached again after the text is set.
        try{
            if (captionWatcher !=null){
                captionView.removeTextChangedListener(captionWatcher);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (caption!=null && !caption.isEmpty()) {
            Util.createHighlightedHashtagAndMention(caption,  getActivity(), new OnGeneratedCustomText() {
                @Override
                public void onExistEvent(Event event) {

                }

                @Override
                public void onGeneratedCustomText(SpannableString spannable) {
                    // The callback may arrive after the view is gone, so the watcher is re-added
                    // only when captionView still exists.
                    if(captionView!=null){
                        captionView.setText(spannable);
                        captionView.addTextChangedListener(captionWatcher);
                    }
                }
            });
        }else {
            captionView.setText(caption);
            captionView.addTextChangedListener(captionWatcher);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and leaves the current recipient unchanged.
        if (data == null){
            return;
        }
        switch (requestCode){
            // A picked user replaces any selected mission, so the mission is cleared first and
            // then the user becomes missionIds[0]; a missing user_id becomes 0.
            case SendExclusiveSeparately.SEND_EXCLUSIVE_SEPARATELY_REQUEST_CODE:
                onShowMissionSelected(false,null);
                onShowScoopersResult(true);
                hideKeyboard();
                String name = data.getStringExtra("display_name");
                long userId = data.getLongExtra("user_id", 0L);
                // Clearing the mission can leave missionIds null, so a one-element array is
                // allocated before it is written.
                if (missionIds == null) {
                    missionIds = new long[1];
                }
                missionIds[0] = userId;
                sendToUserNameView.setText(name);
        }
    }

    /**
     * Reports the full displayed text, mission tags included, on every change the user makes while
     * it is attached.
     */
    TextWatcher captionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(scoopInfoListener != null){
                scoopInfoListener.onCaptionChangeListener(captionView.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * True only while a mission is selected; the remove and picker paths reset it through
     * onShowMissionSelected.
     */
    private boolean isHaveScooper = false;

    public boolean isHaveScooper(){
        return isHaveScooper;
    }

    @Override
    public void onCaptionChangeListener(String caption) {
        // Stores the plain caption and redraws it, so the mission tags stay appended after the
        // caption changes.
        this.caption = caption;
        updateMissionHashTag();
    }

    /**
     * The user's own caption without mission hashtags; resendExclusive sends this value.
     */
    String caption = "";

    @Override
    public void onEventInterestChange(long parentId, String mediaName, long categoryId, String mediaTitle) {
        // Only stores the values in the inherited fields; nothing on screen changes here.
        this.parentId = parentId;
        this.mediaName = mediaName;
        this.categoryId = categoryId;
        this.mediaTitle = mediaTitle;
    }

    @Click(R.id.ivSentToUserRemove)
    void onSendToUserRemoveClicked() {
        // Clears the recipient, both here and in the cache, and then any selected mission, so the
        // form goes back to having no target.
        missionIds = null;
        sendToUserNameView.setText(getResources().getString(R.string.add_receiving_username));
        cacheServiceBean.setmReceivedExclusiveUser(null);
        onShowScoopersResult(false);
        onShowMissionSelected(false,null);
    }

    @Click(R.id.linSendToUserName)
    void openSendToUserPicker(){
        // The chosen user comes back in onActivityResult under the same request code.
        SendExclusiveSeparately_.intent(getActivity()).startForResult(SendExclusiveSeparately.SEND_EXCLUSIVE_SEPARATELY_REQUEST_CODE);
    }

    @Click(R.id.ivMissionRemove)
    void onMissionRemoveClicked(){

        // A preset mission cannot be removed while selection is locked.
        if(!isDisableSelect){
            onShowMissionSelected(false,null);
        }
    }

    @Background
    void loadDetailMission(long id){
        // The continuation hands the task to onDetailMissionLoaded, which runs on the UI thread,
        // so the callback thread does not matter.
        missionControllerInterface.getDetailMission(id).continueWith(task -> {
            onDetailMissionLoaded(task);
            return null;
        });
    }

    @UiThread
    void onDetailMissionLoaded(Task<MissionResponse> task){
        try{
            if(!task.isFaulted()){
                // A single preset mission means there is nothing more to page in.
                isCanLoadMore = false;
                MissionResponse missionResponse = task.getResult();
                missionResponses.add(missionResponse);
                // Selects the cached mission rather than the loaded one; if the cache is empty,
                // the form ends up in the cleared state.
                onShowMissionSelected(true,cacheService.getmMissionToSendExclusive());
            }else{
                showErrorMessage((ApplicationException) task.getError());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Background
    void loadAcceptedMissions(){
        // Requests the current page with 10 as the second argument; the result is handled on the
        // UI thread.
        missionControllerInterface.getAcceptedMissions(page,10).continueWith(task -> {
            onAcceptedMissionsLoaded(task);
            return null;
        });
    }

    @UiThread
    void onAcceptedMissionsLoaded(Task<List<MissionResponse>> task){
        try{
            if(!task.isFaulted()){
                List<MissionResponse> temp = task.getResult();
                // The result is copied into a new list before being appended to the shared list.
                temp = new ArrayList<>(temp);
                // An empty page leaves isCanLoadMore false, as the scroll listener set it, so
                // paging stops after the first empty page.
                if(temp.size()>0){
                    isCanLoadMore = true;
                }
                missionResponses.addAll(temp);
                acceptedMissionExclusiveAdapter.notifyDataSetChanged();

            }else{
                isCanLoadMore = false;
            }

            // A cached mission is applied again after every page, so it gets highlighted once its
            // item has been loaded.
            if(cacheService.getmMissionToSendExclusive()!=null){
                onShowMissionSelected(true,cacheService.getmMissionToSendExclusive());
            }else if(page == 1){
                onShowMissionSelected(false,null);
            }
            // Shows the empty-state text instead of the list when no missions exist.
            if (missionResponses == null || missionResponses.size() == 0) {
                acceptedMissionRecycler.setVisibility(View.INVISIBLE);
                emptyMissionsText.setVisibility(View.VISIBLE);
            } else {
                acceptedMissionRecycler.setVisibility(View.VISIBLE);
                emptyMissionsText.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            // On an unexpected error the whole accepted-mission section is hidden.
            if(acceptedMissionLayout!=null){
                acceptedMissionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @AfterViews
    void initialize() {
        // Injection must happen before either load below uses missionControllerInterface.
        app.getApplicationComponent().inject(this);

        // The exclusive post type is set before the shared initialization runs.
        setPostType(PostType.EXCLUSIVE);
        super.initialize();
        captionView.addTextChangedListener(captionWatcher);

        missionResponses = new ArrayList<>();

        // The adapter gets the same list object that the loaders fill.
        acceptedMissionExclusiveAdapter = new AcceptedMissionExclusiveAdapter(missionResponses,getActivity(), R.layout.item_accepted_mission_exclusive,authenticationService);
        layoutManager = new LinearLayoutManager(getActivity());
        // The tapped item's own selected flag decides whether it is shown as chosen or cleared;
        // taps are ignored while selection is locked.
        acceptedMissionExclusiveAdapter.setOnChooseMissionAcceptedListener(missionResponse -> {

            if(!isDisableSelect) {
                onShowMissionSelected(missionResponse.isSelected(), missionResponse);
            }

        });
        acceptedMissionRecycler.setLayoutManager(layoutManager);
        acceptedMissionRecycler.setAdapter(acceptedMissionExclusiveAdapter);

        // A missionId already set means the screen targets one fixed mission: only that mission is
        // loaded and selection is locked.
        if(missionId != 0){
            isDisableSelect = true;
            if(!isLoadedData) {
                isLoadedData = true;
                loadDetailMission(missionId);
            }
        }else{
            isDisableSelect = false;
            if(!isLoadedData) {
                isLoadedData = true;
                loadAcceptedMissions();
            }
        }


        // Loads the next page once the user has dragged the list, the last loaded item is visible
        // and more pages may exist; for example, with 10 items, seeing position 9 requests page 2.
        acceptedMissionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState== AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    hasScrolled = true;
                }
            }
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                if(hasScrolled && missionResponses!=null && layoutManager.findLastVisibleItemPosition()==missionResponses.size()-1 && isCanLoadMore) {
                    // Cleared before the request starts, so further scroll events cannot start a
                    // second load of the same page.
                    isCanLoadMore = false;
                    page++;
                    loadAcceptedMissions();
                    Log.d("Recent Searches","Load more !");
                }
            }
        });
    }

    public void setAlbumName(PostsExclusiveInfo postsExclusiveInfo) {
        // Copies the cached photo names into an array of the right size for the album name.
        String[] tmpArrays = new String[cacheService.getPhotosName().size()];
        postsExclusiveInfo.setAlbum_name(cacheService.getPhotosName().toArray(tmpArrays));
    }

    public void setOnPostDisableListener(PostScoopActivity1.OnPostDisableListener onPostDisableListener) {
        this.onPostDisableListener = onPostDisableListener;
    }

    @Override
    void repostExclusive() {
        // Announces 90 percent progress before the background resend starts.
        Intent uploadMedia = new Intent("in_progress_upload_media");
        uploadMedia.putExtra("progress", 90);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(uploadMedia);
        resendExclusive();
    }

    @Background
    void resendExclusive() {
        // With no cached exclusive scoop, processing ends at once and a failure broadcast is sent.
        if (cacheService.getmExclusiveScoop() == null) {
            cacheService.setProcessingAndUploading(false, context);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("upload_media_failed"));
            return;
        }
        // The scoop id is narrowed to int; without a recipient, a one-element array holding 0 is
        // sent.
        ResendExclusiveInfo resendExclusiveInfo = new ResendExclusiveInfo(
                (int) cacheService.getmExclusiveScoop().getId(),
                missionIds != null ? missionIds : new long[1],
                caption,
                location,
                latitude,
                longitude,
                price
        );
        scoopService.resendExclusive(resendExclusiveInfo).continueWith(task -> {
            // The processing flag is cleared whether the request fails or succeeds.
            cacheService.setProcessingAndUploading(false, context);
            Intent intent = null;
            if(!task.isFaulted()) {
                intent = new Intent("upload_media_complete");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                // A success sends two broadcasts: upload complete, then repost success carrying
                // the scoop id.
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

    @UiThread
    void onUploadMediaFailed(String jsonData, PostsExclusiveInfo scoop, ApplicationException e) {
        // Puts the failed scoop back in the cache before the failure is broadcast.
        cacheService.setPostsCommonInfo(scoop);
        Intent intent = new Intent("upload_media_failed");
        // Error code 401 adds a flag to the failure broadcast marking a banned account.
        if (e.getErrorCode() == 401) {
            intent.putExtra("BANNED_ACCOUNT_POSTING_ADULT_CONTENT", true);
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        showErrorMessage(e);
    }



}
