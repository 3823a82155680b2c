/*
 * Applies real-time interaction broadcasts to a list of posts shown in an AAH_CustomRecyclerView.
 * onReceive finds the first post with the broadcast's id, updates that model, and then looks for
 * the post's on-screen TimelineViewHolder. If the row is visible, its views are refreshed
 * directly. If it is not, the adapter is told to rebind that row from the updated model.
 * Subclasses supply four hooks: comment and reply count changes, and adding or removing posts on
 * the favorites wall.
 */
package app.com.myscoop.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.enums.InteractionPusherType;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.Posts;
import app.com.myscoop.utils.TextViewUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.viewholder.ScoopViewHolder;
import app.com.myscoop.viewholder.TimelineViewHolder;

import java.util.List;

/**
 * Concrete subclasses supply the four hooks below. The receiver itself only edits the shared
 * list's models and visible rows; it never adds items to the list or removes them.
 */
public abstract class RealTimeCountInteractionForPostsReceiver extends BroadcastReceiver {
    public static final String VIEW = "view";
    public static final String REPLY = "reply";
    public static final String COMMENT = "comment";
    public static final String FAVORITE_HIGHLIGHT = "favorite_highlight";
    public static final String FAVORITE = "favorite";
    public static final String DOWNLOAD = "download";
    public static final String EDIT_CAPTION = "edit_caption";

    AAH_CustomRecyclerView recyclerView;
    /**
     * The same list the adapter binds from, so model edits here show up on the next bind.
     */
    List<Posts> posts;
    private BaseActivity activity;

    InteractionPusherType pusherType;

    /**
     * Several steps assume the recycler's layout manager is a LinearLayoutManager and its holders
     * are TimelineViewHolder. If the cast fails, the code treats the row as off-screen.
     */
    public RealTimeCountInteractionForPostsReceiver(BaseActivity activity, AAH_CustomRecyclerView recyclerView, List<Posts> posts) {
        this.recyclerView = recyclerView;
        this.posts = posts;
        this.activity = activity;
    }

    /**
     * Measures the short caption after layout and, only when it is truncated, wires taps that
     * switch between the short and full caption views. The posts parameter is not read.
     */
    private void onAddShowFullCaptionEvent(final TextView tvCaption, final TextView tvCaptionFull, final Posts posts, SpannableString spannableString) {
        tvCaptionFull.setText(spannableString);
        tvCaption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tvCaption.getLayout();
                if (layout != null) {
                    // The listener removes itself once a layout exists, so the click wiring runs
                    // once for each caption applied.
                    tvCaption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        // The caption counts as truncated when the last visible line has
                        // ellipsized characters.
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);

                        if (ellipsisCount > 0) {
                            tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tvCaption.setVisibility(View.GONE);
                                    tvCaptionFull.setVisibility(View.VISIBLE);
                                }
                            });
                            tvCaptionFull.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tvCaption.setVisibility(View.VISIBLE);
                                    tvCaptionFull.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                    }

                    // When the caption is not truncated, old toggles from a recycled row are
                    // cleared and the short view is shown.
                    tvCaption.setOnClickListener(null);
                    tvCaptionFull.setOnClickListener(null);

                    tvCaption.setVisibility(View.VISIBLE);
                    tvCaptionFull.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a recycler nothing can be located or rebound, so the broadcast is dropped.
        if (recyclerView == null) {
            return;
        }

        pusherType = null;
        try {
            long scoopID = intent.getLongExtra("scoop_id", -1L);
            String type = intent.getStringExtra("type");
            int number = intent.getIntExtra("number", -1);
            boolean isFavorite = intent.getBooleanExtra("bool", false);
            boolean isView = intent.getBooleanExtra("is_view", false);

            if (scoopID == -1) {
                return;
            }

            // Linear scan by id; only the first match is handled, because of the break at the end
            // of the loop body.
            for (int index = 0; index < posts.size(); index++) {
                if (posts.get(index) == null || scoopID != posts.get(index).getId()) {
                    continue;
                }
                final Posts post = posts.get(index);

                TimelineViewHolder timelineViewHolder = null;

                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Child index = adapter position minus first visible position. If the first
                    // visible row is 10, the post at 12 is child 2. For the post at 5 the index is
                    // -5, getChildAt returns null, and the adapter path is used instead.
                    View view = recyclerView.getChildAt(index - layoutManager.findFirstVisibleItemPosition());
                    if (view != null) {
                        timelineViewHolder = (TimelineViewHolder) recyclerView.getChildViewHolder(view);
                    }
                } catch (Exception exception) {
                    // item is not on screen; the adapter is notified instead
                    timelineViewHolder = null;
                }

                switch (type) {
                    case VIEW:
                        pusherType = InteractionPusherType.VIEWS;
                        if (post.getViews() != number) {
                            posts.get(index).setViews(number);
                        }
                        post.setView(isView);
                        break;
                    // The subclass hook runs only when the count actually changes, and it runs
                    // whether or not the row is visible. An unchanged count returns at once, so
                    // nothing is rebound.
                    case REPLY:
                        pusherType = InteractionPusherType.REPLIES;
                        if (post.getReply() != number) {
                            posts.get(index).setReply(number);
                            onReplyCountChanged(scoopID, number);
                        } else {
                            return;
                        }
                        break;
                    case COMMENT:
                        pusherType = InteractionPusherType.COMMENT;
                        if (post.getComment() != number) {
                            posts.get(index).setComment(number);
                            onCommentCountChanged(scoopID, number);
                        } else {
                            return;
                        }
                        break;
                    case DOWNLOAD:
                        pusherType = InteractionPusherType.DOWNLOAD;
                        if (post.getDownload() != number) {
                            posts.get(index).setDownload(number);
                        }
                        break;
                    case FAVORITE_HIGHLIGHT:
                        // There is no time-window check here; every favorite push is written to
                        // the model.
                        pusherType = InteractionPusherType.FAVORITE_HIGHLIGHT;
                        if (post.isFavorite() != isFavorite) {
                            posts.get(index).setFavorite(isFavorite);
                        }
                        if (post.getFavorite() != number) {
                            posts.get(index).setFavorite(number);
                        }
                        break;
                    case FAVORITE:
                        pusherType = InteractionPusherType.FAVORITE;
                        if (post.getFavorite() != number) {
                            posts.get(index).setFavorite(number);
                        }
                        break;
                    case EDIT_CAPTION:
                        pusherType = InteractionPusherType.EDIT_CAPTION;
                        String caption = intent.getStringExtra("Caption");
                        String mentionUsername = intent.getStringExtra("SCOOP_MENTION_USER_NAME");
                        String hashtagList = intent.getStringExtra("SCOOP_HASHTAG_LIST");

                        post.setCaption(caption);
                        post.setScoop_mention_username(mentionUsername);
                        post.setScoop_hashtags(hashtagList);
                        break;
                }

                // Only a visible row reaches the negative-count check. An off-screen row is
                // rebound even when the count is the -1 default.
                if (timelineViewHolder != null) {
                    final ScoopViewHolder scoopViewHolder = timelineViewHolder.scoopViewHolder;
                    if (number < 0) {
                        if (pusherType != InteractionPusherType.EDIT_CAPTION) {
                            // Returning here ends onReceive entirely, not just this loop pass.
                            return;
                        }
                    }

                    String sNumber = Util.getRelativeNumber(number);
                    if (pusherType == InteractionPusherType.VIEWS && !scoopViewHolder.tvViews.getText().toString().trim().equalsIgnoreCase(sNumber)) {
                        scoopViewHolder.tvViews.setText(sNumber);
                        scoopViewHolder.tvViewText.setText(number > 1 ? "views" : "view");
                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvViews);
                    }
                    if (pusherType == InteractionPusherType.COMMENT && scoopViewHolder != null) {
                        scoopViewHolder.tvComment.setText(sNumber);
                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvComment);
                        scoopViewHolder.tvComment.setVisibility(View.VISIBLE);
                    }

                    if (pusherType == InteractionPusherType.REPLIES && scoopViewHolder != null) {
                        scoopViewHolder.tvReplies.setText(sNumber);
                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvReplies);
                        scoopViewHolder.tvReplies.setVisibility(View.VISIBLE);

                        // On top of updating the text directly, the reply path also rebinds the
                        // row, which redraws any part of the row that depends on the reply count.
                        recyclerView.getAdapter().notifyItemChanged(index);
                    }

                    if (pusherType == InteractionPusherType.DOWNLOAD && scoopViewHolder != null) {
                        scoopViewHolder.tvDownload.setText(sNumber);
                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvDownload);
                        scoopViewHolder.tvDownload.setVisibility(View.VISIBLE);
                    }

                    if (pusherType == InteractionPusherType.FAVORITE_HIGHLIGHT) {
                        // On the favorites wall, a favorite change adds or removes the item
                        // through the subclass hooks instead of updating the icon and count.
                        if (recyclerView.getmTimeline_item_type() == TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE) {
                            if (!isFavorite) {
                                onRemoveScoop(scoopID);
                             } else {
                                onAddScoop(post);
                            }
                        } else {
                            if (scoopViewHolder != null) {
                                if (scoopViewHolder.ivFavorite.isSelected() != isFavorite) {
                                    scoopViewHolder.ivFavorite.setSelected(isFavorite);
                                }
                                if (!scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber)) {
                                    scoopViewHolder.tvFavorite.setText(sNumber);
                                    if (number != 0) {
                                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                                    }
                                }
                            }
                        }
                    }

                    if (pusherType == InteractionPusherType.EDIT_CAPTION) {
                        // Chooses between the layout that has expandable caption views and the one
                        // with only tvCaption. Blank captions hide their views, and other captions
                        // are highlighted asynchronously through the callback.
                        if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null) {
                            if (post.getCaption() == null || post.getCaption().trim().equalsIgnoreCase("")) {
                                scoopViewHolder.tvCaption.setOnClickListener(null);
                                scoopViewHolder.tvCaptionFull.setOnClickListener(null);
                                scoopViewHolder.tvCaption.setText("");
                                scoopViewHolder.relCaption.setVisibility(View.GONE);
                            } else {
                                scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                                // Uses the activity as the Context if there is one, and falls back
                                // to the receiver's context otherwise.
                                Util.createHighlightedHashtagAndMention(post.getCaption(), (activity != null ? activity : context), new OnGeneratedCustomText() {
                                    @Override
                                    public void onGeneratedCustomText(SpannableString spannableString) {
                                        scoopViewHolder.tvCaption.setText(spannableString);
                                        scoopViewHolder.tvCaption.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                        scoopViewHolder.tvCaptionFull.setOnTouchListener(new CustomSpannableStringTouch(spannableString));

                                        onAddShowFullCaptionEvent(scoopViewHolder.tvCaption, scoopViewHolder.tvCaptionFull, post, spannableString);
                                    }

                                    @Override
                                    public void onExistEvent(Event event) {
                                    }
                                });
                            }
                        } else if (scoopViewHolder.tvCaption != null) {
                            if (post.getCaption() == null || post.getCaption().trim().equalsIgnoreCase("")) {
                                scoopViewHolder.tvCaption.setVisibility(View.GONE);
                                scoopViewHolder.tvCaption.setText("");
                            } else {
                                Util.createHighlightedHashtagAndMention(post.getCaption(), (activity != null ? activity : context), new OnGeneratedCustomText() {
                                    @Override
                                    public void onGeneratedCustomText(SpannableString spannableString) {
                                        scoopViewHolder.tvCaption.setVisibility(View.VISIBLE);
                                        scoopViewHolder.tvCaption.setText(spannableString);
                                    }

                                    @Override
                                    public void onExistEvent(Event event) {
                                    }
                                });
                            }
                        }
                    }

                    // Only the count text changes; the icon's selected state is left as it is for
                    // plain favorite updates.
                    if (pusherType == InteractionPusherType.FAVORITE && scoopViewHolder != null && !scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber)) {
                        scoopViewHolder.tvFavorite.setText(sNumber);
                        if (number != 0) {
                            TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                        }
                    }
                } else {
                    // Off-screen or unresolved rows are rebound from the already updated model the
                    // next time they are shown.
                    recyclerView.getAdapter().notifyItemChanged(index);
                }

                // Stops after the first matching post, so duplicate ids later in the list are
                // never updated.
                break;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Called on the favorites wall when a visible post is favorited.
     */
    public abstract void onAddScoop(Posts scoop);

    /**
     * Called with the new comment count whenever it differs from the model's, before any view
     * work.
     */
    public abstract void onCommentCountChanged(long scoopId, int number);

    /**
     * Called on the favorites wall with the post's id when a visible post is unfavorited.
     */
    public abstract void onRemoveScoop(long id);

    /**
     * Called with the new reply count whenever it differs from the model's, before any view work.
     */
    public abstract void onReplyCountChanged(long scoopId, int number);
}
