/*
 * Applies real-time interaction updates for a single post, received as broadcasts, to one held
 * Posts model and to the view holder it was built with. onReceive reads the scoop id, the "type"
 * string and the count and flag extras, and drops any broadcast whose id is not this post's. It
 * then maps the type to an InteractionPusherType, writes the new value into the model, and uses
 * that type to decide which text, icon or caption views to refresh. Caption edits are rendered
 * through Util.createHighlightedHashtagAndMention and onAddShowFullCaptionEvent. Any exception
 * raised inside onReceive is swallowed.
 */
package app.com.myscoop.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.enums.InteractionPusherType;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.Posts;
import app.com.myscoop.utils.TextViewUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.viewholder.InteractionViewHolder;
import app.com.myscoop.viewholder.ScoopViewHolder;
import app.com.myscoop.viewholder.TimelineViewHolder;

/**
 * Exactly one of timelineViewHolder and interactionViewHolder is set, depending on which
 * constructor was used, and onReceive refreshes whichever one it finds. The timeline holder is
 * checked first.
 */
public class RealTimeCountInteractionForAPostReceiver extends BroadcastReceiver {
    /**
     * The values accepted in the "type" extra and matched by the switch in onReceive; VIEW and
     * REPLY are private, while the others are public.
     */
    private static final String VIEW = "view";
    public static final String COMMENT = "comment";
    public static final String FAVORITE_HIGHLIGHT = "favorite_highlight";
    public static final String FAVORITE = "favorite";
    public static final String DOWNLOAD = "download";
    public static final String EDIT_CAPTION = "edit_caption";
    private static final String REPLY = "reply";
    /**
     * This model is mutated in place, so any other code holding the same Posts instance sees the
     * new counts and caption.
     */
    Posts post;
    private BaseActivity activity;

    /**
     * Reset to null on every broadcast; if the type string matches no case it stays null, and none
     * of the view-refresh branches runs.
     */
    InteractionPusherType pusherType;

    InteractionViewHolder interactionViewHolder;
    TimelineViewHolder timelineViewHolder;

    /**
     * Use this constructor for the interaction-bar layout; timelineViewHolder stays null, so
     * onReceive takes the interactionViewHolder branch.
     */
    public RealTimeCountInteractionForAPostReceiver(Posts post, InteractionViewHolder interactionViewHolder, BaseActivity activity) {
        this.post = post;
        this.interactionViewHolder = interactionViewHolder;
        this.activity = activity;
    }

    /**
     * Use this constructor for a timeline item; the ScoopViewHolder inside it is the one
     * refreshed.
     */
    public RealTimeCountInteractionForAPostReceiver(TimelineViewHolder timelineViewHolder, Posts post, BaseActivity activity) {
        this.timelineViewHolder = timelineViewHolder;
        this.post = post;
        this.activity = activity;
    }

    /**
     * Puts the full text in tvCaptionFull right away, then waits for tvCaption to be laid out,
     * because truncation can only be measured after layout. The posts parameter is not read.
     */
    private void onAddShowFullCaptionEvent(final TextView tvCaption, final TextView tvCaptionFull, final Posts posts, SpannableString spannableString) {
        tvCaptionFull.setText(spannableString);
        tvCaption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLayout() is null before the first layout pass, so the listener stays
                // registered and tries again on the next pass until a layout exists.
                Layout layout = tvCaption.getLayout();
                if (layout != null) {
                    // The listener is removed before it does any work, so the click wiring runs
                    // once per call and does not repeat on every later layout.
                    tvCaption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        // A nonzero ellipsis count on the last visible line means the short view
                        // cut the caption off.
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);

                        if (ellipsisCount > 0) {
                            // Tapping the truncated caption swaps it for the full one, and tapping
                            // the full one swaps back.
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

                    // The caption fits, or there are no lines. The toggles from an earlier caption
                    // are cleared, so a recycled view cannot open a stale full caption, and the
                    // short view is forced visible.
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
        pusherType = null;
        try {
            // -1 marks a missing id or count; the later checks rely on these defaults to skip
            // incomplete broadcasts.
            long scoopID = intent.getLongExtra("scoop_id", -1L);
            String type = intent.getStringExtra("type");
            int number = intent.getIntExtra("number", -1);
            boolean isFavorite = intent.getBooleanExtra("bool", false);
            boolean isView = intent.getBooleanExtra("is_view", false);

            // Broadcasts for other posts are ignored, and so is any broadcast received while no
            // model is attached.
            if (scoopID == -1 || post == null || scoopID != post.getId()) {
                return;
            }

            // If the "type" extra is missing, switching on a null String throws, and the catch at
            // the end drops the broadcast.
            switch (type) {
                case VIEW:
                    pusherType = InteractionPusherType.VIEWS;
                    if (post.getViews() != number) {
                        post.setViews(number);
                    }
                    // The viewed flag is written even when the count is unchanged.
                    post.setView(isView);
                    break;
                // If the reply or comment count is unchanged, onReceive returns before touching
                // any view, so no animation plays. View and download updates still go on to the
                // refresh code.
                case REPLY:
                    pusherType = InteractionPusherType.REPLIES;
                    if (post.getReply() != number) {
                        post.setReply(number);
                    } else {
                        return;
                    }
                    break;
                case COMMENT:
                    pusherType = InteractionPusherType.COMMENT;
                    Log.d("COMMENTS_RECEIVER", number + "");
                    if (post.getComment() != number) {
                        post.setComment(number);
                    } else {
                        return;
                    }
                    break;
                case DOWNLOAD:
                    pusherType = InteractionPusherType.DOWNLOAD;
                    if (post.getDownload() != number) {
                        post.setDownload(number);
                    }
                    break;
                case FAVORITE_HIGHLIGHT:
                    pusherType = InteractionPusherType.FAVORITE_HIGHLIGHT;
                    // Favorite pushes are ignored within 1000 ms of the post's last local favorite
                    // update. For example, an update at t=5000 and a push at t=5600 gives 600,
                    // which is not above 1000, so the push is dropped. This keeps a local tap from
                    // being undone by a push for the same change.
                    if (System.currentTimeMillis() - post.getTheLastTimeUpdatedFavorite() > 1000) {
                        if (post.isFavorite() != isFavorite) {
                            post.setFavorite(isFavorite);
                        }
                        if (number != post.getFavorite()) {
                            post.setFavorite(number);
                        }
                    } else {
                        return;
                    }
                    break;
                case FAVORITE:
                    pusherType = InteractionPusherType.FAVORITE;
                    if (System.currentTimeMillis() - post.getTheLastTimeUpdatedFavorite() > 1000) {
                        if (post.getFavorite() != number) {
                            post.setFavorite(number);
                        }
                    } else {
                        return;
                    }
                    break;
                case EDIT_CAPTION:
                    pusherType = InteractionPusherType.EDIT_CAPTION;
                    // A caption edit carries its data in its own extras; "number" is usually
                    // absent here, so it stays -1.
                    String caption = intent.getStringExtra("Caption");
                    String mentionUsername = intent.getStringExtra("SCOOP_MENTION_USER_NAME");
                    String hashtagList = intent.getStringExtra("SCOOP_HASHTAG_LIST");

                    post.setCaption(caption);
                    post.setScoop_mention_username(mentionUsername);
                    post.setScoop_hashtags(hashtagList);
                    break;
            }

            // Negative counts, including the -1 default, stop the refresh for every type except
            // caption edits, which do not use the number.
            if (number < 0) {
                if (pusherType != InteractionPusherType.EDIT_CAPTION) {
                    return;
                }
            }

            // The formatted string is compared with the text already shown, so an unchanged value
            // is not rewritten or animated again.
            String sNumber = Util.getRelativeNumber(number);
            if (timelineViewHolder != null) {
                final ScoopViewHolder scoopViewHolder = timelineViewHolder.scoopViewHolder;
                // The comparison trims the shown text and ignores case, so a value that is already
                // displayed does not restart the animation.
                if (pusherType == InteractionPusherType.VIEWS && !scoopViewHolder.tvViews.getText().toString().trim().equalsIgnoreCase(sNumber)) {
                    scoopViewHolder.tvViews.setText(sNumber);
                    // Only counts above 1 use the plural: 2 gives "views", while both 1 and 0 give
                    // "view".
                    scoopViewHolder.tvViewText.setText(number > 1 ? "views" : "view");
                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvViews);
                }
                if (pusherType == InteractionPusherType.COMMENT) {
                    scoopViewHolder.tvComment.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvComment);
                    // The comment and reply labels are forced visible, because a layout may hide
                    // them while the count is zero.
                    scoopViewHolder.tvComment.setVisibility(View.VISIBLE);
                }

                if (pusherType == InteractionPusherType.REPLIES) {
                    scoopViewHolder.tvReplies.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvReplies);
                    scoopViewHolder.tvReplies.setVisibility(View.VISIBLE);
                }

                if (pusherType == InteractionPusherType.DOWNLOAD && scoopViewHolder != null) {
                    scoopViewHolder.tvDownload.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvDownload);
                    scoopViewHolder.tvDownload.setVisibility(View.VISIBLE);
                }

                if (pusherType == InteractionPusherType.FAVORITE_HIGHLIGHT) {
                    // The selected state of the heart icon follows the pushed flag, and it is set
                    // only when it differs.
                    if (scoopViewHolder.ivFavorite.isSelected() != isFavorite) {
                        scoopViewHolder.ivFavorite.setSelected(isFavorite);
                    }
                    if (!scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber.trim())) {
                        scoopViewHolder.tvFavorite.setText(sNumber);
                        // A count of 0 updates the text without the change animation.
                        if (number != 0) {
                            TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                        }
                    }
                }

                if (pusherType == InteractionPusherType.EDIT_CAPTION) {
                    // Some timeline layouts have a short caption, a full caption and a container;
                    // others have only tvCaption. Each kind gets its own path.
                    if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null) {
                        // A null or blank caption hides the whole container and removes the expand
                        // toggles, so a tap on an empty area does nothing.
                        if (post.getCaption() == null || post.getCaption().trim().equalsIgnoreCase("")) {
                            scoopViewHolder.tvCaption.setOnClickListener(null);
                            scoopViewHolder.tvCaptionFull.setOnClickListener(null);
                            scoopViewHolder.tvCaption.setText("");
                            scoopViewHolder.relCaption.setVisibility(View.GONE);
                        } else {
                            scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                            // The activity is preferred as the Context, and the receiver's context
                            // is used when no activity was given. The highlighted text comes back
                            // through the callback, which sets the text, the span touch handlers
                            // and then the expand toggle, in that order.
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
                        // In the layout with only tvCaption there is no expand toggle; the view is
                        // just hidden when the caption is blank, or shown with the highlighted
                        // text.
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

                // A plain favorite update changes only the count text, never the icon state.
                if (pusherType == InteractionPusherType.FAVORITE && !scoopViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber.trim())) {
                    scoopViewHolder.tvFavorite.setText(sNumber);
                    if (number != 0) {
                        TextViewUtils.animationEmationTextChanged(scoopViewHolder.tvFavorite);
                    }
                }
            } else if (interactionViewHolder != null) {
                // The interaction holder path handles views, comments, replies and favorites.
                // Download and caption updates change only the model here, and the view label is
                // not pluralized.
                if (pusherType == InteractionPusherType.VIEWS && !interactionViewHolder.tvViews.getText().toString().trim().equalsIgnoreCase(sNumber)) {
                    interactionViewHolder.tvViews.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(interactionViewHolder.tvViews);
                }
                if (pusherType == InteractionPusherType.COMMENT) {
                    interactionViewHolder.tvComment.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(interactionViewHolder.tvComment);
                    interactionViewHolder.tvComment.setVisibility(View.VISIBLE);
                }

                if (pusherType == InteractionPusherType.REPLIES) {
                    interactionViewHolder.tvReplies.setText(sNumber);
                    TextViewUtils.animationEmationTextChanged(interactionViewHolder.tvReplies);
                    interactionViewHolder.tvReplies.setVisibility(View.VISIBLE);
                }

                if (pusherType == InteractionPusherType.FAVORITE_HIGHLIGHT) {
                    if (interactionViewHolder.ivFavorite.isSelected() != isFavorite) {
                        interactionViewHolder.ivFavorite.setSelected(isFavorite);
                    }
                    if (!interactionViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber.trim())) {
                        interactionViewHolder.tvFavorite.setText(sNumber);
                        if (number != 0) {
                            TextViewUtils.animationEmationTextChanged(interactionViewHolder.tvFavorite);
                        }
                    }
                }

                if (pusherType == InteractionPusherType.FAVORITE && !interactionViewHolder.tvFavorite.getText().toString().trim().equalsIgnoreCase(sNumber.trim())) {
                    interactionViewHolder.tvFavorite.setText(sNumber);
                    if (number != 0) {
                        TextViewUtils.animationEmationTextChanged(interactionViewHolder.tvFavorite);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }
}
