/*
 * Shows a ranked list of hashtags. Each row has its 1-based rank, the hashtag without a leading
 * '#', and a horizontal strip of top scoops for that hashtag. Binding a row starts a background
 * request for those scoops. On the UI thread, the results are turned into Posts and handed to a
 * RepliesRecyclerViewAdapter inside the row. Tapping the header, a short tap on the strip, or
 * settling at the strip's right end twice in a row opens the hashtag detail screen. Touch down and
 * up on the strip are also reported to an optional listener.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.Profile;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.utils.ViewUtils;

import com.myscoopapp.sdklient.japiv2.TopScoop;

import java.util.ArrayList;
import java.util.List;

public class HotTopPicsRecyclerViewAdapter extends RecyclerView.Adapter<HotTopPicsRecyclerViewAdapter.HotTopPicsViewHolder> {

    private List<Topic> mTopics;
    Context context;
    private LayoutInflater mLayoutInflater;
    private int resourceId;
    /**
     * Optional. Every use checks it for null, so leaving it unset only skips the down and up
     * notifications.
     */
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;

    AuthenticationServiceInterface mAuthenticationServiceInterface;
    NewHashtagControllerInterface mHashtagControllerInterface;

    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener onHorizontalListInViewPagerTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = onHorizontalListInViewPagerTouchListener;
    }

    /**
     * context is later cast to BaseActivity to post work to the UI thread, so it must be that
     * activity type.
     */
    public HotTopPicsRecyclerViewAdapter(List<Topic> topics, Context context, int resourceId, AuthenticationServiceInterface mAuthenticationServiceInterface, NewHashtagControllerInterface mHashtagControllerInterface) {
        this.mTopics = topics;
        this.context = context;
        this.resourceId = resourceId;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mAuthenticationServiceInterface = mAuthenticationServiceInterface;
        this.mHashtagControllerInterface = mHashtagControllerInterface;
    }

    /**
     * A new thread starts the request each time a row is bound, so a holder bound repeatedly can
     * have several requests in flight. The position check inside drops replies for a hashtag the
     * holder no longer shows.
     */
    private void onLoadHotTopicsDetail(final HotTopPicsViewHolder holder, String hashTag) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                mHashtagControllerInterface.getHashTagTopScoops(hashTag, 1, 5).continueWith(task -> {
                    // Posts are only built when the task succeeded with at least one scoop. The
                    // views are touched only inside runOnUiThread.
                    if (task != null && !task.isFaulted() && task.getResult().size() > 0) {
                        ((BaseActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int boundPosition = holder.getAdapterPosition();
                                // While the request ran, the holder may have been recycled for
                                // another row or unbound. Comparing the hashtag at its current
                                // position with the requested one discards such stale results.
                                if (boundPosition == RecyclerView.NO_POSITION || !hashTag.equals(mTopics.get(boundPosition).getHashTag())) {
                                    return;
                                }
                                List<Posts> listPosts = new ArrayList<>();
                                List<TopScoop> listTopScoops = task.getResult();
                                for (int i = 0; i < listTopScoops.size(); i++) {
                                    Posts posts = new Posts();

                                    TopScoop topScoop = listTopScoops.get(i);

                                    User user = new User();
                                    Profile profile = new Profile();
                                    profile.setDisplayName(topScoop.getDisplayName());
                                    profile.setuAvatar(topScoop.getAvatarUrl());
                                    user.setProfile(profile);
                                    // A user id that does not parse as a long is ignored, so the
                                    // User has no id but the scoop is still kept.
                                    try {
                                        user.setId(Long.valueOf(topScoop.getUserId()));
                                    } catch (Exception e) {
                                    }

                                    posts.setUser(user);

                                    MediaFiles mediaFiles = new MediaFiles();
                                    // A thumbnail URL ending in .webp marks the scoop as video,
                                    // and any other ending marks it as image: 'x.webp' gives
                                    // video, 'x.jpg' gives image.
                                    mediaFiles.setType(topScoop.getThumbnailUrl().endsWith(".webp") ? "video" : "image");
                                    mediaFiles.setThumb_320(topScoop.getThumbnailUrl());
                                    posts.setMediaFiles(mediaFiles);

                                    posts.setAlbum(topScoop.isIsAlbum());

                                    listPosts.add(posts);
                                }
                                // Each successful load sets a fresh adapter and horizontal layout
                                // manager, replacing whatever strip the recycled holder showed
                                // before.
                                RepliesRecyclerViewAdapter repliesRecyclerViewAdapter = new RepliesRecyclerViewAdapter(
                                        false,
                                        listPosts,
                                        context,
                                        R.layout.item_thumb_topics_horizontal,
                                        mAuthenticationServiceInterface, null,
                                        null,
                                        null,
                                        null
                                );


                                LinearLayoutManager scoopsListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                holder.scoopsList.setLayoutManager(scoopsListLayoutManager);
                                holder.scoopsList.setAdapter(repliesRecyclerViewAdapter);

                                ((BaseActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // listPosts has as many entries as the non-empty result,
                                        // so this always makes the strip visible. It runs after
                                        // the new adapter has been set.
                                        holder.scoopsList.setVisibility(listPosts.size() == 0 ? View.GONE : View.VISIBLE);
                                    }
                                });
                            }
                        });
                    } else {
                        // When the task failed or returned nothing, the strip is hidden if the
                        // result list is empty. This branch has no position check.
                        if (task != null && task.getResult() != null) {
                            ((BaseActivity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    holder.scoopsList.setVisibility(task.getResult().size() == 0 ? View.GONE : View.VISIBLE);
                                }
                            });
                        }
                    }
                    return null;
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return mTopics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final HotTopPicsViewHolder holder, final int position) {
        try {
            // Only one leading '#' is stripped, and only for display; loading and the click
            // handlers use the raw hashtag from mTopics.
            String topicHashtag = mTopics.get(position).getHashTag().startsWith("#") ?
                    mTopics.get(position).getHashTag().substring(1) :
                    mTopics.get(position).getHashTag();

            holder.hashTagName.setText(topicHashtag);
            // The rank is the adapter position plus one, so the first row shows 1.
            holder.position.setText(String.valueOf(position + 1));
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    // Reads the holder's adapter position at click time, not the position captured
                    // at bind.
                    InterestDetailActivity_
                            .intent(context)
                            .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                            .hashtag(mTopics.get(holder.getAdapterPosition()).getHashTag())
                            .start();
                }
            });
            // A new listener replaces the old one on each bind, so lastTouchDown always belongs to
            // the current binding.
            holder.scoopsList.setOnTouchListener(new View.OnTouchListener() {

                private long lastTouchDown;
                private int CLICK_ACTION_THRESHHOLD = 100;

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnHorizontalListInViewPagerTouchListener != null) {
                                mOnHorizontalListInViewPagerTouchListener.onActionDown();
                            }
                            lastTouchDown = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnHorizontalListInViewPagerTouchListener != null) {
                                mOnHorizontalListInViewPagerTouchListener.onActionUp();
                            }
                            // An up within 100 ms of the down counts as a tap and opens the
                            // detail. A down at 0 ms and an up at 80 ms opens it; an up at 150 ms
                            // does not.
                            if (System.currentTimeMillis() - lastTouchDown < CLICK_ACTION_THRESHHOLD) {
                                InterestDetailActivity_
                                        .intent(context)
                                        .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                        .hashtag(mTopics.get(holder.getAdapterPosition()).getHashTag())
                                        .start();
                            }
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling and its
                    // children's clicks still work.
                    return false;
                }
            });
            // Scroll listeners are added rather than set, so the previous binding's listener is
            // removed first. Otherwise a recycled holder would pile up listeners that each open
            // the detail.
            if (holder.scrollListener != null) {
                holder.scoopsList.removeOnScrollListener(holder.scrollListener);
            }
            holder.scrollListener = new RecyclerView.OnScrollListener() {

                // Opens the hashtag detail on the second settle at the right end of the list
                int overscrollAttempts = 0;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollHorizontally(1) is false once the strip is at its right end.
                        // The first idle there sets the counter to 1. If the user drags again and
                        // nothing moves, the next idle opens the detail. Settling anywhere else
                        // resets the counter to 0. The counter is not reset after opening, so each
                        // later settle at the end opens the detail again.
                        if (!holder.scoopsList.canScrollHorizontally(1)) {
                            if (overscrollAttempts > 0) {
                                InterestDetailActivity_
                                        .intent(context)
                                        .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                        .hashtag(mTopics.get(holder.getAdapterPosition()).getHashTag())
                                        .start();
                            }
                            else {
                                overscrollAttempts = 1;
                            }
                        }
                        else {
                            overscrollAttempts = 0;
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            holder.scoopsList.addOnScrollListener(holder.scrollListener);

            // Loads with the raw hashtag, the same value the stale-result check compares against.
            onLoadHotTopicsDetail(holder, mTopics.get(position).getHashTag());

        } catch (Exception ex) {
            // Any exception while binding is only logged, leaving the row partly bound.
            ex.printStackTrace();
        }
    }

    /**
     * Every row inflates the same layout; viewType is ignored.
     */
    @Override
    public HotTopPicsViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View aView = mLayoutInflater.inflate(resourceId, group, false);

        return new HotTopPicsViewHolder(aView);
    }

    /**
     * Looks up the row views once per inflated layout.
     */
    class HotTopPicsViewHolder extends RecyclerView.ViewHolder {
        TextView hashTagName;
        RecyclerView scoopsList;
        TextView position;
        LinearLayout header;
        NestedScrollView scrollView;
        /**
         * Kept on the holder so the next bind can remove it before adding a new one.
         */
        RecyclerView.OnScrollListener scrollListener;

        public HotTopPicsViewHolder(View itemView) {
            super(itemView);
            hashTagName = itemView.findViewById(R.id.tvHashTagName);
            scoopsList = itemView.findViewById(R.id.rvHotTopicsScoops);
            position = itemView.findViewById(R.id.tvPositionHashTag);
            header = itemView.findViewById(R.id.ll_header);
            scrollView = itemView.findViewById(R.id.nested_scrollview);
        }
    }


}
