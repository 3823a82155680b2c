/*
 * Shows topics as hashtag rows, using a layout id chosen by the caller so one adapter can serve
 * several row designs. The view holder looks up optional child views, and each bind step checks
 * for null. A layout can therefore leave out the name, the count or either divider line. Tapping a
 * row opens InterestDetailActivity_ in hashtag mode with that topic's hashtag.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.models.Topic;
import app.com.myscoop.utils.ViewUtils;

import java.util.List;

public class TopicsRecyclerViewAdapter extends RecyclerView.Adapter<TopicsRecyclerViewAdapter.TopicsViewHolder> {
  private Context context;
  LayoutInflater inflater;
  private Activity activity;
  private List<Topic> mTopics;
  /**
   * Inflated for every row. Any of tvNumberScoops, tvHashTagName, topLine or bottomLine missing
   * from it becomes null in the holder.
   */
  private int mLayoutResId;

  public TopicsRecyclerViewAdapter(Context context, Activity activity, int mLayoutResId, List<Topic> mTopics) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.activity = activity;
    this.mLayoutResId = mLayoutResId;
    this.mTopics = mTopics;
  }

  @Override
  public int getItemCount() {
    return mTopics.size();
  }

  @Override
  public void onBindViewHolder(TopicsViewHolder holder, final int position) {
    final Topic topic = mTopics.get(position);
    if(holder.hashTagNameView != null){
      holder.hashTagNameView.setText(topic.getTitle());
    }
    if(holder.numberOfScoopsView != null){
      // Only counts above one get the plural: 1 gives "1 scoop", 2 gives "2 scoops", 0 gives "0
      // scoop".
      holder.numberOfScoopsView.setText(topic.getNumberOfPosts()+ (topic.getNumberOfPosts() > 1 ? " scoops": " scoop"));
    }
    if(holder.rootView != null){
      holder.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ViewUtils.onAddDelayTimeForClick(view);
          // The launch uses the adapter's context; the activity field is not used here.
          InterestDetailActivity_.intent(context)
              .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
              .hashtag(topic.getHashTag())
              .start();
        }
      });
    }
    if(holder.bottomLineView != null){
      // The last row hides its bottom divider and only the first row shows its top one. With 3
      // topics, row 0 shows both lines, row 1 only the bottom and row 2 neither. Both branches set
      // visibility because recycled holders keep the last value set.
      if(position == (mTopics.size() - 1)){
        holder.bottomLineView.setVisibility(View.GONE);
      } else{
        holder.bottomLineView.setVisibility(View.VISIBLE);
      }
    }
    if(holder.topLineView != null){
      if(position == 0){
        holder.topLineView.setVisibility(View.VISIBLE);
      } else{
        holder.topLineView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public TopicsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    final View view = inflater.inflate(mLayoutResId, viewGroup, false);
    return new TopicsViewHolder(view);
  }

  class TopicsViewHolder extends RecyclerView.ViewHolder {
    TextView numberOfScoopsView, hashTagNameView;
    View topLineView, bottomLineView;
    View rootView;

    public TopicsViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      numberOfScoopsView = itemView.findViewById(R.id.tvNumberScoops);
      hashTagNameView = itemView.findViewById(R.id.tvHashTagName);
      bottomLineView = itemView.findViewById(R.id.bottomLine);
      topLineView = itemView.findViewById(R.id.topLine);
    }
  }

}
