/*
 * Shows a paged list of users who accepted a mission and lets the current user follow them. After
 * views bind, initViews injects controllers, reads missionId and count from the launching intent,
 * sets the title and requests the first page. A scroll listener then requests each further page as
 * the end of the list is reached. Requests run in @Background methods and results come back
 * through @UiThread handlers, so views are touched only on the main thread. Follow changes go out
 * as a local "follow_user_intent" broadcast, which this activity's own receiver also picks up and
 * passes to its adapter.
 */
package app.com.myscoop.activities.mission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.AcceptedUserAdapter;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_accepted_user)
public class AcceptedUserActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.toolbar_back_image)
    ImageView backImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView titleText;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;

    @Inject
    MissionControllerInterface missionControllerInterface;
    @Inject
    UserControllerInterface    userControllerInterface;

    private LinearLayoutManager layoutManager;
    private AcceptedUserAdapter mAdapter;

    /**
     * page is the page number sent with the next request and starts at 1. loading gates paging: it
     * is cleared before each scroll-triggered request and set again from the size of the result.
     */
    private int              pastVisiblesItems, visibleItemCount, totalItemCount;
    private int              page        = 1;
    private boolean          loading     = true;
    private long             missionId   = 0;

    /**
     * Missing extras fall back to user id 0 and false. The null check covers a launch without
     * extras, where no adapter is ever made.
     */
    private BroadcastReceiver mFollowUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long userId = intent.getLongExtra("user_id", 0);
            boolean isFollow = intent.getBooleanExtra("is_follow", false);
            if (mAdapter !=null){
                mAdapter.updateData(userId,isFollow);
            }
        }
    };

    private void registerFollowUser(){
        LocalBroadcastManager.getInstance(this).registerReceiver(mFollowUserReceiver, new IntentFilter("follow_user_intent"));
    }

    private void unRegisterFollowUser(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFollowUserReceiver);
    }

    @AfterViews
    void initViews() {
        // Injection must happen before loadAcceptedUsers uses missionControllerInterface.
        mCoreApplication.getApplicationComponent().inject(this);
        // Registered here, before the bundle check, and removed only in onDestroy.
        registerFollowUser();

        backImage.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Without extras nothing is loaded, and no adapter or scroll listener is set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            missionId = bundle.getLong("missionId", 0);
            int count = bundle.getInt("count", 0);
            String text = getString(R.string.accepted_by, String.valueOf(count)) + " ";
            // A count of 2 or more picks R.string.scooper; 0 or 1 picks R.string.scooper_2.
            if (count > 1) {
                text += getString(R.string.scooper);
            } else {
                text += getString(R.string.scooper_2);
            }
            titleText.setText(text);
            // The first request passes isFirstPage false, so its result is appended through
            // addMoreData to the empty adapter made just below, not swapped in as a new adapter.
            loadAcceptedUsers(missionId,false);
            ArrayList<User> list = new ArrayList<>();
            mAdapter = new AcceptedUserAdapter(this,list);
            recyclerView.setAdapter(mAdapter);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        if (loading) {
                            // Example: with 5 rows on screen, first visible position 5 and 10
                            // items, 5 + 5 >= 10, so page goes from 1 to 2 and that page is
                            // requested. loading stays false until handleAcceptedUsers sets it
                            // again.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                                loading = false;
                                page++;
                                progressBar.setVisibility(View.VISIBLE);
                                loadAcceptedUsers(missionId,false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * page is read from the field when the request is built, not passed in. The page size of 10
     * matches the >= 10 check in handleAcceptedUsers.
     */
    @Background
    void loadAcceptedUsers(long missionId,boolean isFirstPage) {
        missionControllerInterface.getAcceptedScoopers(missionId,page,10).continueWith(task -> {
            handleAcceptedUsers(task,isFirstPage);
            return null;
        });
    }

    @Background
    void followUser(User user) {
        userControllerInterface.followUser(user.getId()).continueWith(task -> {
            // Only the success flag is passed on; the task's result is not used.
            broadcastFollowChange(user,!task.isFaulted());
            return null;
        });
    }

    @UiThread
    void broadcastFollowChange(User user,boolean hasSuccess){
        hideProgressDialog();
        if (hasSuccess){
            Intent intent = new Intent("follow_user_intent");
            intent.putExtra("user_id",user.getId());
            intent.putExtra("is_follow",user.isFollow());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @UiThread
    void handleAcceptedUsers(Task<List<User>> task,boolean isFirstPage){
        try {
            progressBar.setVisibility(View.GONE);
            startProgressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                // The result is copied into a new ArrayList before it reaches the adapter.
                ArrayList<User> list = new ArrayList<>(task.getResult());
                if (isFirstPage){
                    mAdapter = new AcceptedUserAdapter(this,list);
                    recyclerView.setAdapter(mAdapter);
                }else if (list.size() > 0){
                    loading = list.size() >= 10;
                    mAdapter.addMoreData(list);
                }
            } else {
                // After a failure, paging is allowed again, so the next scroll down makes another
                // request for the same page.
                loading = true;
                page--;
                // The cast expects an ApplicationException; any other error type throws here, and,
                // like any other exception in this block, it is caught below and only printed.
                showErrorMessage((ApplicationException) task.getError());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addRemoveFollow(User user) {
        // The dialog shown here is hidden in broadcastFollowChange once the follow request
        // finishes.
        showProgressDialog(false);
        followUser(user);
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back image is given this listener, in initViews.
        switch (view.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initViews, which is registered even when the intent
        // had no extras.
        unRegisterFollowUser();
    }
}
