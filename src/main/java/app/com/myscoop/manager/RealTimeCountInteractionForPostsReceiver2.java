/*
 * Applies live interaction updates to posts in a shared list, and to their rows when those rows
 * are on screen. The updates are views, replies, comments, favorite counts, downloads, the
 * favorite highlight and caption edits. onReceive reads the broadcast extras and finds the first
 * Posts entry with the matching id. It writes the new value into that model, then either edits the
 * bound ScoopViewHolder directly or asks the adapter to rebind the row. Subclasses supply four
 * callbacks: two for reply and comment count changes and two for removing or adding a scoop on the
 * favorites list. Caption edits are highlighted through Util and, in layouts with a full caption
 * view, get a short/full toggle from onAddShowFullCaptionEvent.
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
 * Abstract so each screen decides how reply and comment changes spread further and how the
 * favorites list gains or loses a scoop.
 */
public abstract class RealTimeCountInteractionForPostsReceiver2 extends BroadcastReceiver {
    /**
     * Values of the "type" extra, each matched by one case of the switch in onReceive; any other
     * value leaves interactionType null and changes nothing.
     */
    public static final String VIEW = "view";
    public static final String REPLY = "reply";
    public static final String FAVORITE = "favorite";
    public static final String DOWNLOAD = "download";
    public static final String COMMENT = "comment";
    public static final String EDIT_CAPTION = "edit_caption";
    public static final String FAVORITE_HIGHLIGHT="favorite_highlight";


    /**
     * Held by reference, so the caller's list is the one searched and edited; indices in it are
     * used directly as adapter positions.
     */
    List<Object> postItems;
    AAH_CustomRecyclerView recyclerView;
    /**
     * Reset at the start of every broadcast and set by the switch, so branch choices never depend
     * on an earlier broadcast.
     */
    InteractionPusherType interactionType;
    /**
     * Preferred over the broadcast context when highlighting captions; may be null, in which case
     * the receive context is used.
     */
    private BaseActivity activity;


    public RealTimeCountInteractionForPostsReceiver2(BaseActivity activity,
                                                    AAH_CustomRecyclerView recyclerView,
                                                    List<Object> postItems) {
        this.recyclerView = recyclerView;
        this.postItems = postItems;
        this.activity = activity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a list view there is nothing to update, and even the models are left untouched.
        if (recyclerView == null)
            return;
        interactionType = null;
        // Any failure is absorbed here; a missing "type" extra makes the string switch throw, so
        // nothing after it runs.
        try {
            // -1 marks a missing id or count; with no id the scan is skipped entirely.
            long scoop_id = intent.getLongExtra("scoop_id", -1);
            String type = intent.getStringExtra("type");
            int count = intent.getIntExtra("number", -1);
            boolean is_favorite = intent.getBooleanExtra("bool", false);
            boolean is_view = intent.getBooleanExtra("is_view", false);

            if (scoop_id != -1) {
                // Linear scan over mixed items; only the first Posts entry whose id matches is
                // handled, because the method returns after it.
                for (int i = 0; i < postItems.size(); i++) {
                    if (!(postItems.get(i) instanceof Posts))
                        continue;

                    Posts post = (Posts) postItems.get(i);
                    if (post == null)
                        continue;
                    if (scoop_id == post.getId()) {
                        TimelineViewHolder timelineViewHolder = null;
                        try {
                            // Children of the list view are only the laid-out rows, so the post's
                            // index minus the first visible position gives its child index. For
                            // example, a first visible position of 5 and a post at 7 give child 2.
                            // An off-screen index yields no child, and a failed cast is caught;
                            // both leave the holder null so the adapter path is taken.
                            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            View view = recyclerView.getChildAt(i - firstVisibleItemPosition);
                            if (view != null)
                                timelineViewHolder = (TimelineViewHolder) recyclerView.getChildViewHolder(view);
                        } catch (Exception e) {
                        }

                        // Updates the model first. Only REPLY and COMMENT return early when the
                        // count is unchanged, so they skip the subclass callback and the row
                        // update; the other cases go on to refresh the row even when nothing
                        // changed.
                        switch (type) {
                            case VIEW:
                                interactionType = InteractionPusherType.VIEWS;
                                if (post.getViews() != count) {
                                    post.setViews(count);
                                }
                                // The viewed flag is written on every VIEW broadcast, whether or
                                // not the count moved.
                                post.setView(is_view);
                                break;
                            case REPLY:
                                interactionType = InteractionPusherType.REPLIES;
                                if (post.getReply() != count) {
                                    post.setReply(count);
                                    // The subclass hears about the new reply count only after the
                                    // model holds it, and before the row is refreshed.
                                    onReplyCountChanged(scoop_id, count);
                                } else {
                                    return;
                                }
                                break;

                            case COMMENT:
                                interactionType = InteractionPusherType.COMMENT;
                                if (post.getComment() != count) {
                                    post.setComment(count);
                                    onCommentCountChanged(scoop_id, count);
                                } else {
                                    return;
                                }
                                break;

                            case FAVORITE:
                                interactionType = InteractionPusherType.FAVORITE;
                                if (post.getFavorite() != count) {
                                    post.setFavorite(count);
                                }
                                break;
                            case DOWNLOAD:
                                interactionType = InteractionPusherType.DOWNLOAD;
                                if (post.getDownload() != count) {
                                    post.setDownload(count);
                                }
                                break;
                            case FAVORITE_HIGHLIGHT:
                                interactionType = InteractionPusherType.FAVORITE_HIGHLIGHT;
                                // Updates both the favorited flag and the favorite count in one
                                // broadcast, using the boolean and int forms of setFavorite.
                                if (post.isFavorite() != is_favorite) {
                                    post.setFavorite(is_favorite);
                                }
                                if (post.getFavorite() != count) {
                                    post.setFavorite(count);
                                }
                                break;
                            case EDIT_CAPTION:
                                interactionType = InteractionPusherType.EDIT_CAPTION;
                                final String newCaption = intent.getStringExtra("Caption");
                                final String mentionUsername = intent.getStringExtra("SCOOP_MENTION_USER_NAME");
                                final String hashtagList = intent.getStringExtra("SCOOP_HASHTAG_LIST");
                                // Caption, mentions and hashtags are replaced as sent, including
                                // null when an extra is absent.
                                post.setCaption(newCaption);
                                post.setScoop_mention_username(mentionUsername);
                                post.setScoop_hashtags(hashtagList);
                                break;
                        }
                        // Row is bound and visible: its views are edited in place instead of
                        // rebinding.
                        if (timelineViewHolder != null) {
                            final ScoopViewHolder scoopViewHolder = timelineViewHolder.scoopViewHolder;
                            // A negative count, such as the -1 default, stops the row update;
                            // caption edits carry no count, so they are exempt.
                            if (count < 0 && interactionType != InteractionPusherType.EDIT_CAPTION) {
                                return;
                            }
                            // Formatted once by Util.getRelativeNumber and shared by the count
                            // branches below.
                            final String stringCount = Util.getRelativeNumber(count);

                            if (interactionType == InteractionPusherType.VIEWS) {
                                // The trimmed, case-insensitive comparison avoids resetting and
                                // re-animating identical text.
                                if (!scoopViewHolder.tvViews.getText().toString().trim().equalsIgnoreCase(stringCount)) {
                                    scoopViewHolder.tvViews.setText(stringCount);
                                    // The label is plural only above 1, so counts 0 and 1 show
                                    // "view" and 2 shows "views".
                                    scoopViewHolder.tvViewText.setText(count > 1 ? "views" : "view");
                                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvViews);
                                }

                            }
                            if (interactionType == InteractionPusherType.COMMENT) {
                                if (scoopViewHolder != null) {
                                    // Unlike views and favorites, the comment count is set and
                                    // animated on every change, and the label is forced visible.
                                    scoopViewHolder.tvComment.setText(stringCount);
                                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvComment);
                                    scoopViewHolder.tvComment.setVisibility(View.VISIBLE);
                                }
                            }
                            if (interactionType == InteractionPusherType.REPLIES) {
                                if (scoopViewHolder != null) {
                                    final String replies = Util.getRelativeNumber(count);
                                    scoopViewHolder.tvReplies.setText(replies);
                                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvReplies);
                                    scoopViewHolder.tvReplies.setVisibility(View.VISIBLE);
                                    // After the direct edit, the row is also rebound so the
                                    // adapter's own binding reflects the new reply count.
                                    recyclerView.getAdapter().notifyItemChanged(i);
                                }
                            }
                            if (interactionType == InteractionPusherType.DOWNLOAD) {
                                if (scoopViewHolder != null) {
                                    scoopViewHolder.tvDownload.setText(stringCount);
                                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvDownload);
                                    scoopViewHolder.tvDownload.setVisibility(View.VISIBLE);
                                }
                            }
                            if (interactionType == InteractionPusherType.FAVORITE_HIGHLIGHT) {
                                // On the my-wall favorites list, a favorite toggle changes
                                // membership rather than the row. An unfavorite removes the scoop
                                // and a favorite adds it. An unbound row is removed further down.
                                if (recyclerView.getmTimeline_item_type() == TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE) {
                                    if (!is_favorite) {
                                                        onRemoveScoop(scoop_id);
                                    } else {

                                            onAddScoop(post);
                                    }
                                    return;
                                }
                                if (scoopViewHolder != null) {
                                    // The heart's selected state changes only when it differs from
                                    // the broadcast flag.
                                    if (scoopViewHolder.ivFavorite.isSelected() != is_favorite) {
                                        scoopViewHolder.ivFavorite.setSelected(is_favorite);
                                    }
                                    if (!scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(stringCount)) {
                                        scoopViewHolder.tvFavorite.setText(stringCount);
                                        // A count of 0 replaces the text without the change
                                        // animation.
                                        if (count != 0) {
                                            TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                                        }
                                    }
                                }
                            }
                            if (interactionType == InteractionPusherType.FAVORITE) {
                                if (scoopViewHolder != null) {

                                    if (!scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(stringCount)) {
                                        scoopViewHolder.tvFavorite.setText(stringCount);
                                        if (count != 0) {
                                            TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                                        }
                                    }
                                }
                            }
                            if (interactionType == InteractionPusherType.EDIT_CAPTION) {
                                Context captionContext;
                                OnGeneratedCustomText onGeneratedCustomText;
                                // Two row layouts are handled: one with short caption, full
                                // caption and container, and the else branch for rows that have
                                // only the short caption.
                                if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null) {
                                    // A null or blank caption clears the click handlers, empties
                                    // the text and hides the container, skipping highlighting.
                                    if (post.getCaption() == null || post.getCaption().trim().equalsIgnoreCase("")) {
                                        scoopViewHolder.tvCaption.setOnClickListener(null);
                                        scoopViewHolder.tvCaptionFull.setOnClickListener(null);
                                        scoopViewHolder.tvCaption.setText("");
                                        scoopViewHolder.relCaption.setVisibility(View.GONE);
                                        return;
                                    }
                                    scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                                    // Callback for the highlighted caption; both views get touch
                                    // handling for the spans, then the short/full toggle is set
                                    // up.
                                    onGeneratedCustomText = new OnGeneratedCustomText() {
                                        @Override
                                        public void onGeneratedCustomText(SpannableString spannableString) {
                                            scoopViewHolder.tvCaption.setText(spannableString);
                                            scoopViewHolder.tvCaption.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                            scoopViewHolder.tvCaptionFull.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                            onAddShowFullCaptionEvent(scoopViewHolder.tvCaption, scoopViewHolder.tvCaptionFull, post, spannableString);


                                        }

                                        @Override
                                        public void onExistEvent(Event e) {

                                        }

                                    };

                                } else {
                                    // No caption view in this row, so there is nothing to show.
                                    if (scoopViewHolder.tvCaption == null)
                                        return;
                                    if (post.getCaption() == null || post.getCaption().trim().equalsIgnoreCase("")) {
                                        scoopViewHolder.tvCaption.setVisibility(View.GONE);
                                        scoopViewHolder.tvCaption.setText("");
                                        return;
                                    }
                                    // Layout without full caption view: only show the short caption
                                    onGeneratedCustomText = new OnGeneratedCustomText() {
                                        @Override
                                        public void onGeneratedCustomText(SpannableString spannableString) {
                                            scoopViewHolder.tvCaption.setVisibility(View.VISIBLE);
                                            scoopViewHolder.tvCaption.setText(spannableString);
                                        }

                                        @Override
                                        public void onExistEvent(Event e) {

                                        }

                                    };
                                }

                                // Highlighting uses the activity when one was given, otherwise the
                                // context the broadcast arrived with.
                                captionContext = activity == null ? context : activity;
                                // Util builds the highlighted text from the new caption and hands
                                // it to the callback chosen above.
                                Util.createHighlightedHashtagAndMention(post.getCaption(), captionContext, onGeneratedCustomText);
                            }

                        } else {
                            // Row not on screen: an unfavorite on the favorites list still removes
                            // the scoop; anything else rebinds the row from the updated model.
                            if (interactionType == InteractionPusherType.FAVORITE_HIGHLIGHT
                                    && recyclerView.getmTimeline_item_type() == TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE
                                    && !is_favorite) {
                                onRemoveScoop(scoop_id);
                                return;
                            }
                            // The list index is used as the adapter position, so the next bind of
                            // that row reads the new values.
                            recyclerView.getAdapter().notifyItemChanged(i);
                        }
                        // Stops after the first matching post; later entries with the same id are
                        // not touched.
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the highlighted caption into the full view, then waits for layout to learn whether the
     * short view is ellipsized. The listener removes itself once captionView has a layout, so the
     * check runs once.
     */
    private void onAddShowFullCaptionEvent(final TextView captionView, final TextView fullCaptionView,final Posts posts, SpannableString spannableString){
        // The short view was filled by the caller; the full view gets the same highlighted text
        // here.
        fullCaptionView.setText(spannableString);
        captionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLayout stays null until the view's first layout pass, so the listener keeps
                // waiting until then.
                Layout layout = captionView.getLayout();
                if (layout != null) {
                    captionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // An ellipsis on the last laid-out line means the short caption is cut off, so
                    // tapping either view swaps which one is visible.
                    int lines = layout.getLineCount();
                    if ( lines > 0)
                        if ( layout.getEllipsisCount(lines-1) > 0) {
                            captionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    captionView.setVisibility(View.GONE);
                                    fullCaptionView.setVisibility(View.VISIBLE);

                                }
                            });
                            fullCaptionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    captionView.setVisibility(View.VISIBLE);
                                    fullCaptionView.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                    // Not truncated: toggles left from an earlier caption on the same views are
                    // cleared and the short view is shown.
                    captionView.setOnClickListener(null);
                    fullCaptionView.setOnClickListener(null);
                    captionView.setVisibility(View.VISIBLE);
                    fullCaptionView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Called only when the reply count actually changed, after the model is updated.
     */
    public abstract void onReplyCountChanged(long scoop_id, int reply_number);

    /**
     * Called only when the comment count actually changed, after the model is updated.
     */
    public abstract void onCommentCountChanged(long scoop_id, int comment_number);

    /**
     * Called on the favorites list when a scoop is unfavorited, whether or not its row is on
     * screen.
     */
    public abstract void onRemoveScoop(long scoop_id);

    /**
     * Called on the favorites list when a scoop is favorited, but only while its row is bound;
     * otherwise the row is just rebound.
     */
    public abstract void onAddScoop(Posts posts);

}
