/*
 * Shows an exclusive post's price and a horizontal strip of interests built from events followed
 * by categories. After the views are bound, initComponents injects dependencies, loads the scoop
 * and starts loadEvents. The UI callback for events appends them and only then calls
 * loadCategories, whose callback appends categories and builds the RecyclerView, so the two loads
 * run one after the other. The repost button caches the current post and opens the posting screen
 * in repost mode.
 */
package app.com.myscoop.activities;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.GroupSocialsRecyclerViewAdapter;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.GroupSocial;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.category.CategoryServiceInterface;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_post_exclusive)
public class PostExclusiveActivity extends ScoopDetailActivity {
    @ViewById(R.id.rvInterests)
    RecyclerView interestsRecyclerView;

    @ViewById(R.id.tvPricePost)
    TextView priceTextView;

    LinearLayoutManager interestsLayoutManager;
    GroupSocialsRecyclerViewAdapter interestsAdapter;
    List<GroupSocial> groupSocials;
    List<Category> categories;
    List<Event> events;
    private String mCategoryName;
    private long mCategoryId = 0;
    private String mEventTag;
    private long mEventId = 0;

    @Inject
    CategoryServiceInterface mCategoryServiceInterface;

    @AfterViews void initComponents(){
        // mCategoryServiceInterface is filled here, so loadEvents below would call a null service
        // if this line ran after it.
        mCoreApplication.getApplicationComponent().inject(this);
        loadScoopData(); //after intialize injection objects
        // groupSocials has to exist before the async callbacks append to it, so it is created
        // before loadEvents starts.
        groupSocials = new ArrayList<>();
        loadEvents();
    }

    @Background void loadCategories(){
        mCategoryServiceInterface.getCategories().continueWith(new Continuation<List<Category>, Object>() {
            @Override
            public Object then(Task<List<Category>> task) throws Exception {
                onCategoriesLoaded((Task)task);
                return null;
            }
        });
    }
    @UiThread void onCategoriesLoaded(Task task){
        // A null, faulted or result-less task stops the chain, so categories are not added and the
        // RecyclerView is not set up.
        if(task == null || task.getResult() == null || task.isFaulted() == true)
            return;

        categories = (List<Category>) task.getResult();
        groupSocials.addAll(categories);
        setupRecyclerView();
    }
    @UiThread void onEventsLoaded(Task task){
        // If events fail, loadCategories is not called, so the strip stays empty even if
        // categories would have loaded.
        if(task == null || task.getResult() == null || task.isFaulted() == true)
            return;

        events = (List<Event>) task.getResult();
        groupSocials.addAll(events);
        loadCategories();
    }
    @UiThread void setupRecyclerView(){
        // Skips setup when the view was not bound, so the adapter is never created.
        if(interestsRecyclerView == null)
            return;
        interestsLayoutManager = new LinearLayoutManager(PostExclusiveActivity.this, LinearLayoutManager.HORIZONTAL, false);
        interestsRecyclerView.setLayoutManager(interestsLayoutManager);
        interestsAdapter = new GroupSocialsRecyclerViewAdapter(groupSocials, this, R.layout.item_interest_for_post_exclusive);
        interestsRecyclerView.setAdapter(interestsAdapter);
    }

    @Override
    void showProgress(boolean b) {

    }

    @Override
    void showPost(Posts post) {
        if(priceTextView != null)
            priceTextView.setText("["+ post.getPrice() + " USD]");
    }

    @Background void loadEvents(){
        mCategoryServiceInterface.getEvents().continueWith(new Continuation<List<Event>, Object>() {
            @Override
            public Object then(Task<List<Event>> task) throws Exception {
                onEventsLoaded((Task)task);
                return null;
            }
        });
    }

    @Click(R.id.flRepost)
    void onRepostClicked(){
        // The post is stored in cacheService before the repost screen is launched, so it is
        // already in place when that screen starts.
        cacheService.setmExclusiveScoop(post);
        PostScoopActivity1_.intent(PostExclusiveActivity.this).isRepostExclusive(true).start();
    }
}
