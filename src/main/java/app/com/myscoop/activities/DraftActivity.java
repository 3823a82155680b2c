/*
 * Shows the current user's drafts in a scrolling list by merging two local ORMLite tables,
 * MediaInfo rows and MyDraftItem rows, into one list with the newest first. setUpViews injects
 * dependencies, opens the DAOs and builds the adapter before registering four broadcast receivers.
 * setUpAdapter rebuilds the list and adapter, then calls loadDrafts, which queries on a background
 * thread and hands the result to showDrafts on the UI thread. The receivers trigger rebuilds,
 * reloads or the disabling of a row, and adapter delete callbacks arrive through onDelete.
 * onDestroy unregisters every receiver registered in setUpViews and releases the database helper.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.DraftRecyclerViewAdapter;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.listeners.OnDraftDeleteListener;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.utils.CameraConstants;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_draft)
public class DraftActivity extends BaseActivity implements OnDraftDeleteListener {
    /**
     * Action of the local broadcast that makes this screen rebuild its adapter, which also reloads
     * the drafts.
     */
    public static final String DELETE_DRAFT_INTENT = "delete_draft_intent";
    @ViewById(R.id.rvDraft) AAH_CustomRecyclerView draftList;
    /**
     * Passed unchanged into every adapter built by setUpAdapter.
     */
    @Extra public long mMissionId;
    @Inject AuthenticationServiceInterface mAuthenticationServiceInterface;
    /**
     * The adapter holds this exact list: setUpAdapter replaces it with a new instance, while
     * showDrafts and onDelete change it in place so the adapter sees the change.
     */
    List<MediaInfo> mediaInfos;
    /**
     * Created once in setUpViews; loadEvents refills this same instance, so adapters built earlier
     * keep seeing current events.
     */
    List<Event> events;
    DraftRecyclerViewAdapter adapter;
    @ViewById(R.id.relDraftEmptyLayout) LinearLayout emptyLayout;
    @ViewById(R.id.progress_bar) ProgressBar progressBar;
    @Extra boolean isComment;
    @Inject CategoryServiceInterface mCategoryServiceInterface;
    @Bean CacheService draftCacheService;
    private Dao<MediaInfo, Long> mMediaInfoDao;
    private Dao<MyDraftItem, Long> myDraftDao;

    private DatabaseHelper mDatabaseHelper;
    /**
     * Number of MyDraftItem rows at the last loadDrafts; it is written on the background thread
     * and compared by the reload receiver.
     */
    private int tempMyDraftCount = 0;
    /**
     * Set in onActivityResult; the next onPause or onResume resets it and skips its video pause or
     * resume.
     */
    private boolean isReAddTextureView = false;
    LinearLayoutManager layoutManager;
    private BroadcastReceiver mHasNewDraftItemBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so only broadcasts that explicitly set it trigger a
            // reload.
            boolean hasNewDraft = intent.getBooleanExtra("ADD_NEW_SCOOP_TO_DRAFT", false);
            if (hasNewDraft) {
                loadDrafts();
            }
        }
    };

    private BroadcastReceiver mDeleteDraftBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the adapter rather than just reloading, which resets the list and scroll
            // position.
            setUpAdapter();

        }
    };
    private BroadcastReceiver mProcessingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                // The draft_id extra defaults to -1 when it is absent; the adapter receives that
                // value as is.
                adapter.disablePostAndDeleteLayout(intent.getLongExtra("draft_id", -1));
            }
        }
    };


    private BroadcastReceiver mReloadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the MyDraftItem count is compared, so the rebuild runs only when that count
                // differs from the last load. The query runs inside onReceive on the main thread.
                List<MyDraftItem> myDraftItems = myDraftDao.queryForEq("userId", mAuthenticationServiceInterface.getCurrentUser().getId());
                if (myDraftItems.size() != tempMyDraftCount) {
                    setUpAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Deletes every file in the new-draft folder whose name begins with the id's decimal digits,
     * then removes the MyDraftItem row. The row is deleted even when the folder is missing. Any
     * exception is only logged, so onDelete still removes the row from the list.
     */
    private void deleteNewDraft(long id) {
        try {
            // The folder is the app's external files dir when CameraConstants.isInternal is set,
            // otherwise shared external storage, joined by string concatenation with
            // NEW_DRAFT_PATH.
            String path = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.NEW_DRAFT_PATH;
            File directory = new File(path);
            if (directory.exists() && directory.isDirectory()) {
                String[] files = directory.list();
                // list() returns null on an I/O error, which this guard skips.
                if (files != null)
                    for (String file : files) {
                        File temFile = new File(directory, file);
                        if (temFile.getName().startsWith(String.valueOf(id))) {
                            temFile.delete();
                        }
                    }
            }
            myDraftDao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Obtained lazily and at most once, so the single releaseHelper call in onDestroy balances it.
     */
    private DatabaseHelper getHelper() {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return mDatabaseHelper;
    }

    /**
     * A failure is only logged and leaves the DAOs null, so later queries would then throw.
     */
    private void initDao() {
        try {
            mMediaInfoDao = getHelper().getDao(MediaInfo.class);
            myDraftDao = getHelper().getDao(MyDraftItem.class);
        } catch (SQLException e) {
            e.printStackTrace();

        }
    }

    private void registerDeleteDraftBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteDraftBroadcastReceiver, new IntentFilter(DELETE_DRAFT_INTENT));
    }

    private void registerHasNewDraftBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHasNewDraftItemBroadcastReceiver, new IntentFilter("upload_media_complete"));
    }

    /**
     * Registered app-wide with the Context, unlike the two LocalBroadcastManager receivers, and
     * unregistered the same way in onDestroy.
     */
    private void registerProcessingBroadcastReceiver() {
        registerReceiver(mProcessingBroadcastReceiver, new IntentFilter(Constants.IS_PROCESSING_AND_UPLOADING));
    }

    private void registerReloadBroadcastReceiver() {
        registerReceiver(mReloadBroadcastReceiver, new IntentFilter(Constants.NEED_RELOAD_DRAFT));
    }

    private void unregisterDeleteDraftBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteDraftBroadcastReceiver);
    }

    private void unregisterHasNewDraftBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHasNewDraftItemBroadcastReceiver);
    }

    private void unregisterProcessingBroadcastReceiver() {
        unregisterReceiver(mProcessingBroadcastReceiver);
    }

    private void unregisterReloadBroadcastReceiver() {
        unregisterReceiver(mReloadBroadcastReceiver);
    }

    @AfterViews
    void setUpViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come before setUpAdapter, because the adapter and loadDrafts use
        // mAuthenticationServiceInterface.
        mCoreApplication.getApplicationComponent().inject(this);
        events = new ArrayList<>();
        initDao();
        setUpAdapter();
        registerDeleteDraftBroadcastReceiver();
        registerHasNewDraftBroadcastReceiver();
        registerProcessingBroadcastReceiver();
        registerReloadBroadcastReceiver();
        draftList.onRegisterTurnOnSoundReceiver();

    }

    /**
     * Hides the progress bar. On a null or empty list it clears the shown list and shows the empty
     * layout. Otherwise it replaces the list contents, scrolls to the top and sends a global
     * swipe_refresh_timeline broadcast.
     */
    @UiThread
    void showDrafts(List<MediaInfo> mediaInfos) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (mediaInfos == null || mediaInfos.size() == 0) {
            this.mediaInfos.clear();
            adapter.notifyDataSetChanged();
            setEmptyLayoutVisible(true);
            return;
        }

        this.mediaInfos.clear();
        this.mediaInfos.addAll(mediaInfos);
        adapter.notifyDataSetChanged();
        draftList.smoothScrollToPosition(0);
        sendBroadcast(new Intent("swipe_refresh_timeline"));

    }

    @UiThread
    void setEmptyLayoutVisible(boolean isVisible) {
        emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Load Event for Scoop object in Draft
     */
    @Background
    void loadEvents() {
        // On a failed task the old events stay in place; setUpAdapter runs either way, and its
        // UiThread annotation moves it onto the main thread.
        mCategoryServiceInterface.getEvents().continueWith(task -> {
            if (!task.isFaulted()) {
                events.clear();
                events.addAll(task.getResult());
            }
            setUpAdapter();
            return null;
        });
    }

    @UiThread
    void setUpAdapter() {
        // A fresh list and adapter on each call drop any row state the old adapter held.
        mediaInfos = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        // The activity is passed both as context and as the delete listener that routes to
        // onDelete.
        adapter = new DraftRecyclerViewAdapter(mediaInfos, events, this, mAuthenticationServiceInterface, this, mMissionId, isComment);
        draftList.setLayoutManager(layoutManager);
        draftList.setActivity(this);
        draftList.setAuthenticationServiceInterface(mAuthenticationServiceInterface);
        adapter.setmCacheService(draftCacheService);
        draftList.setAdapter(adapter);
        loadDrafts();

    }

    /**
     * Each MyDraftItem is wrapped in a type 1 MediaInfo whose id and createdTime are both the
     * draft's id. These are merged with the stored MediaInfo rows, sorted by createdTime ascending
     * and then reversed, so createdTimes 5, 9, 7 end up as 9, 7, 5. Only SQLException is caught
     * here.
     */
    @Background
    void loadDrafts() {
        try {
            List<MediaInfo> allDrafts = new ArrayList<>();
            List<MediaInfo> mediaInfos = mMediaInfoDao.queryForEq("userId", mAuthenticationServiceInterface.getCurrentUser().getId());
            List<MyDraftItem> myDraftItems = myDraftDao.queryForEq("userId", mAuthenticationServiceInterface.getCurrentUser().getId());
            tempMyDraftCount = myDraftItems.size();
            for (MyDraftItem myDraftItem : myDraftItems) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.id = myDraftItem.id;
                mediaInfo.setType(1);
                mediaInfo.setMyDraftItem(myDraftItem);
                mediaInfo.createdTime = myDraftItem.id;
                allDrafts.add(mediaInfo);
            }
            // Sets the empty layout directly as well, since showDrafts only touches it for an
            // empty list.
            if (mediaInfos.size() > 0 || allDrafts.size() > 0) {
                allDrafts.addAll(mediaInfos);
                Collections.sort(allDrafts, (lhs, rhs) -> Long.valueOf(lhs.createdTime).compareTo(Long.valueOf(rhs.createdTime)));
                Collections.reverse(allDrafts);
                setEmptyLayoutVisible(false);
            } else {
                setEmptyLayoutVisible(true);
            }
            showDrafts(allDrafts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.imgViewDraftBack)
    void onCloseClicked() {
        finish();
    }

    /**
     * When the returned intent carries a current_video_position other than -1, the playing holder
     * hides its thumbnail (only if it has a player) and its spinner, then reattaches its texture
     * view. It also sets the flag so the following onResume skips its delayed resume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (data.getLongExtra("current_video_position", -1) != -1) {
                if (draftList != null) {
                    if (draftList.getmCurrentPlayingVideoHolder() != null) {
                        if (draftList.getmCurrentPlayingVideoHolder() != null) {
                            if (draftList.getmCurrentPlayingVideoHolder().getPlayer() != null) {
                                draftList.getmCurrentPlayingVideoHolder().getAAH_ImageView().setVisibility(View.INVISIBLE);
                            }
                            draftList.getmCurrentPlayingVideoHolder().videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                            draftList.getmCurrentPlayingVideoHolder().onReAddTextureView();
                            isReAddTextureView = true;
                        }
                    }
                }
            }

        }
    }

    /**
     * Type 1 entries go to deleteNewDraft (files plus MyDraftItem row), others are deleted as
     * MediaInfo rows. Then the first list entry with the same id is removed and its position
     * notified. If a MediaInfo delete throws SQLException, the list is left untouched.
     */
    @Override
    public void onDelete(MediaInfo mediaInfo) {
        try {
            if (mediaInfo.getType() == 1) {
                deleteNewDraft(mediaInfo.id);
            } else {
                mMediaInfoDao.delete(mediaInfo);
            }
            for (int i = 0; i < mediaInfos.size(); i++) {
                if (mediaInfos.get(i).id == mediaInfo.id) {
                    mediaInfos.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
            // Only shows the empty layout; nothing here hides it again.
            if (mediaInfos.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        unregisterDeleteDraftBroadcastReceiver();
        unregisterHasNewDraftBroadcastReceiver();
        unregisterProcessingBroadcastReceiver();
        unregisterReloadBroadcastReceiver();
        draftList.onUnRegisterTurnOnSoundReceiver();
        // Released only if getHelper created it, then nulled so it is never released twice.
        if (mDatabaseHelper != null) {
            OpenHelperManager.releaseHelper();
            mDatabaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        // Consumes the flag set in onActivityResult and skips pausing the video this one time.
        if (isReAddTextureView) {
            isReAddTextureView = !isReAddTextureView;
            return;
        }
        if (draftList != null && draftList.getmCurrentPlayingVideoHolder() != null && draftList.getmCurrentPlayingVideoHolder().isPlaying()) {

            draftList.getmCurrentPlayingVideoHolder().pauseVideo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReAddTextureView) {
            isReAddTextureView = !isReAddTextureView;
            return;
        }
        // Resumes after 300 ms on the main looper; the holder is looked up when the delay ends, so
        // a null holder at that point means nothing resumes.
        new Handler().postDelayed(() -> {
            if (draftList != null && draftList.getCurrentVideoViewHolderForResume() != null) {
                draftList.getCurrentVideoViewHolderForResume().resumeVideo();
            }
        }, 300);

    }
}
