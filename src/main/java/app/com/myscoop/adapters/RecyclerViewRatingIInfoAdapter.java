/*
 * Binds RatingInfo entries to rows that show the rater's user area, a star score, a relative time
 * and a comment that can be expanded. onBindViewHolder passes each item to onShowRatingInfo. That
 * method hands the user widgets to UserEventManager, the stars to ViewUtils and the timestamps to
 * CustomDateUtils, and calls onAddShowFullCaptionEvent for a non-blank comment. That helper waits
 * for the caption's layout to see whether its last line was cut short. Only then do the short and
 * full caption views swap on tap. Each section is skipped when its views are missing from the row
 * layout.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.UserViewHolder;

import java.util.List;

public class RecyclerViewRatingIInfoAdapter extends RecyclerView.Adapter<RecyclerViewRatingIInfoAdapter.RatingInfoViewHolder> {

    private Context context;
    private List<RatingInfo> mRatingInfos;
    /**
     * Layout inflated for every row; the holder looks up tvCaption, tvFullCaption, linStar and
     * tvTime in it.
     */
    private int mResouceId;
    private AuthenticationServiceInterface mAuthenticationServiceInterface;

    public RecyclerViewRatingIInfoAdapter(List<RatingInfo> list, Context context, int resouceid,
                                          AuthenticationServiceInterface authenticationServiceInterface) {
        mRatingInfos = list;
        this.context = context;
        mResouceId = resouceid;
        mAuthenticationServiceInterface = authenticationServiceInterface;
    }

    /**
     * The full text is placed in the second view at once, but the ellipsis check must wait for a
     * layout pass, because getLayout returns null until the caption has been measured.
     */
    private void onAddShowFullCaptionEvent(TextView tvCaption, TextView tvFullCaption, String fullCaption) {
        tvFullCaption.setText(fullCaption);
        tvCaption.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A null layout means the caption has not been laid out yet; the listener
                        // stays registered and runs again on the next pass.
                        Layout l = tvCaption.getLayout();
                        if (l != null) {
                            // The listener removes itself as soon as it has a layout, so each bind
                            // does the check once.
                            tvCaption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int lines = l.getLineCount();
                            if (lines > 0) {
                                // Only the last line is checked for ellipsis. For example, if 12
                                // characters were cut from the last visible line, the count is 12
                                // and tapping toggles between the two views.
                                int ellipsisCount = l.getEllipsisCount(lines - 1);
                                if (ellipsisCount > 0) {
                                    tvCaption.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            tvCaption.setVisibility(View.GONE);
                                            tvFullCaption.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    tvFullCaption.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            tvCaption.setVisibility(View.VISIBLE);
                                            tvFullCaption.setVisibility(View.GONE);
                                        }
                                    });
                                    // Returning here skips the reset below, which is meant for
                                    // captions that fit.
                                    return;
                                }
                            }
                            // Holders are recycled, so a row that earlier held a long caption
                            // could still carry toggle listeners or show the full view; this
                            // clears both.
                            tvCaption.setOnClickListener(null);
                            tvFullCaption.setOnClickListener(null);
                            tvCaption.setVisibility(View.VISIBLE);
                            tvFullCaption.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    private void onShowRatingInfo(RatingInfoViewHolder holder, RatingInfo ratingInfo) {
        // A new UserEventManager is created on every bind, wired to this row's user widgets and
        // the current rater.
        new UserEventManager(holder.userViewHolder, ratingInfo.getUser(), mAuthenticationServiceInterface).onAddAllUserEvent();

        if (holder.linStars != null) {
            ViewUtils.onShowStarForRatingScore(holder.linStars, ratingInfo.getScore());
        }

        if (holder.tvTime != null) {
            holder.tvTime.setText(CustomDateUtils.getRelativeTimeSpanString(context, ratingInfo.getCreatedAt(),
                    ratingInfo.getCurrent_time()));
        }

        if (holder.tvCaption != null && holder.tvFullCaption != null) {
            // A comment of only spaces trims to an empty string and is treated like a missing
            // comment.
            if (ratingInfo.getComment() != null && !ratingInfo.getComment().trim().equalsIgnoreCase("")) {
                holder.tvCaption.setText(ratingInfo.getComment());
                onAddShowFullCaptionEvent(holder.tvCaption, holder.tvFullCaption, ratingInfo.getComment());
            } else {
                // Listeners from an earlier bind of this holder are cleared, so tapping an empty
                // caption does nothing.
                holder.tvCaption.setOnClickListener(null);
                holder.tvFullCaption.setOnClickListener(null);
                holder.tvCaption.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRatingInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RatingInfoViewHolder holder, int position) {
        onShowRatingInfo(holder, mRatingInfos.get(position));
    }

    @NonNull
    @Override
    public RatingInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(mResouceId, parent, false);
        return new RatingInfoViewHolder(view);
    }

    class RatingInfoViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder userViewHolder;
        public TextView tvCaption, tvFullCaption, tvTime;
        public LinearLayout linStars;

        public RatingInfoViewHolder(View view) {
            super(view);
            // UserViewHolder reads its own widgets from the same row view.
            userViewHolder = new UserViewHolder(view);

            // findViewById returns null when the layout lacks an id, which is why onShowRatingInfo
            // null-checks each view.
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            tvFullCaption = (TextView) view.findViewById(R.id.tvFullCaption);
            linStars = (LinearLayout) view.findViewById(R.id.linStar);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
