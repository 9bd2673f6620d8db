/*
 * Shows a list of FeedDetail entries in a RecyclerView, with every row using the item_feed_in_poi
 * layout and a PoiFeedViewHolder. Each row shows the first cover image, the short title, the
 * formatted reason text, the time, a worth line built from the worth and unworth counts, and a
 * likes line. Tapping a row opens FeedDetailActivity with that feed's id. The list reference is
 * stored as given, so rows and the item count always reflect the caller's list.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.util.StringUtils;
import app.util.CommonUtils;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.List;

public class PoiFeedListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private LayoutInflater inflater;
  private Activity activity;
  private List<FeedDetail> feeds;

  public PoiFeedListAdpater(Activity activity, List<FeedDetail> feeds) {
    this.inflater = LayoutInflater.from(activity);
    this.activity = activity;
    this.feeds = feeds;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = inflater.inflate(R.layout.item_feed_in_poi, parent, false);
    PoiFeedViewHolder viewHolder = new PoiFeedViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because onCreateViewHolder creates only PoiFeedViewHolder instances,
    // whatever the viewType.
    PoiFeedViewHolder feedViewHolder = (PoiFeedViewHolder) holder;
    feedViewHolder.bind(feeds.get(position), activity);
  }

  @Override public int getItemCount() {
    // feeds must not be null, or this call throws.
    return feeds.size();
  }

  class PoiFeedViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_feed_image) ImageView coverImg;
    @BindView(R.id.item_feed_title) TextView titleTv;
    @BindView(R.id.item_feed_reason) TextView reasonTv;
    @BindView(R.id.item_feed_time) TextView timeTv;
    @BindView(R.id.item_feed_worth) TextView worthTv;
    @BindView(R.id.item_feed_wannago) TextView wannogoTv;
    @BindView(R.id.item_feed_ll) LinearLayout feedLl;

    public PoiFeedViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the @BindView fields through the generated
      // PoiFeedListAdpater$PoiFeedViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }

    public void bind(FeedDetail feedInfo, Activity activity) {
      Glide.with(activity)
          .load(CommonUtils.getFirstCoverUrl(feedInfo.getCovers()))
          .into(coverImg);
      titleTv.setText(feedInfo.getTinyTitle());
      reasonTv.setText(StringUtils.formatText(feedInfo.getReasonText()));
      timeTv.setText(feedInfo.getTime());
      // The string resource worth_percentage_desc1 needs one format argument for the value
      // returned by CityInfoUtils.percentage.
      worthTv.setText(String.format(activity.getString(R.string.worth_percentage_desc1),
        CityInfoUtils.percentage(feedInfo.getWorthCount(), feedInfo.getUnworthCount())));
      wannogoTv.setText(String.format(activity.getString(R.string.collect_desc), feedInfo.getLikes()));

      // The listener is set again on every bind, so a recycled row opens the feed it shows now,
      // not the one it showed before.
      feedLl.setOnClickListener((v) -> FeedDetailActivity.launch(activity, feedInfo.getId()));
    }
  }
}
