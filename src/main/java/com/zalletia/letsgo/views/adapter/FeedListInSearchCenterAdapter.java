/*
 * Lists feed search results in a RecyclerView. Each row shows a cover, a title, the business name
 * with time, a like count and a picture count. onBindViewHolder tells each row whether it is the
 * last one, so the divider is hidden only there. Tapping a row posts a SearchResultClickEvent on
 * the default EventBus and then opens FeedDetailActivity for that feed.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.bean.SearchResultClickEvent;

import com.bumptech.glide.Glide;

public class FeedListInSearchCenterAdapter  extends RecyclerView.Adapter<FeedListInSearchCenterAdapter.FeedSearchItemViewHolder> {

  public List<FeedDetail> feeds;
  public Activity activity;

  public FeedListInSearchCenterAdapter(List<FeedDetail> feeds, Activity activity) {
    // The list is kept by reference; RecyclerView shows changes to it only after the adapter is
    // notified.
    this.feeds = feeds;
    this.activity = activity;
  }

  public static class FeedSearchItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover_iv) public ImageView coverIv;
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.info_tv) public TextView infoTv;
    @BindView(R.id.pic_tv) public TextView picTv;
    @BindView(R.id.like_tv) public TextView likeTv;
    @BindView(R.id.divisor_ll) public View divisorLl;
    
    public FeedSearchItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
    /**
     * The event is posted before the detail screen is launched.
     */
    public static void onItemClick(Activity activity, FeedDetail feed, View v) {
      EventBus.getDefault().post(new SearchResultClickEvent());
      FeedDetailActivity.launch(activity, feed);
    }

    public void bind(FeedDetail feed, boolean showDivisor, Activity activity) {
      divisorLl.setVisibility(showDivisor? View.VISIBLE: View.GONE);
      titleTv.setText(feed.getTitle());

      // Without a business the address part is empty, so the info line starts with the separator,
      // for example "·" followed by the time.
      String address = CommonUtils.isPresent(feed.getBusiness()) ? feed.getBusiness().getName() : "";
      likeTv.setText(String.valueOf(feed.getLikes()));
      picTv.setText(String.valueOf(feed.getPicCount()));
      infoTv.setText(String.format("%s·%s", address, feed.getTime()));

      // Shows the first cover URL from the feed's covers, center-cropped, with a placeholder while
      // it loads.
      Glide.with(activity).load(CommonUtils.getFirstCoverUrl(feed.getCovers()))
          .placeholder(R.drawable.corner_place_holder)
          .centerCrop()
          .dontAnimate()
          .into(coverIv);

      // Set on every bind, so a recycled row opens the feed it now shows rather than an earlier
      // one.
      itemView.setOnClickListener(v -> onItemClick(activity, feed, v));
    }
  }

  @NonNull
  @Override
  public FeedSearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.item_feed_in_search_center, parent, false);
    return new FeedSearchItemViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull FeedSearchItemViewHolder holder, int position) {
    FeedDetail feed = feeds.get(position);
    // showDivisor is false only at position feeds.size() - 1. With 5 feeds, rows 0 to 3 show the
    // divider and row 4 does not.
    holder.bind(feed, position != feeds.size() - 1, activity);
  }

  @Override
  public int getItemCount() {
    return feeds.size();
  }
}
