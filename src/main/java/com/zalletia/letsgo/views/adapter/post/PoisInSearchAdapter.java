/*
 * Shows points of interest from a search as list rows, choosing between a one-image layout and a
 * three-image layout per row. The adapter keeps its own copy of the list plus a set of ids, and
 * appendItems uses that set to skip duplicates. The RecyclerView asks getItemViewType for the row
 * kind, onCreateViewHolder inflates the layout that matches it, and onBindViewHolder passes the
 * same kind to bindData. bindData only ever shows the optional labels, and onViewRecycled hides
 * them again so reused rows start clean.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.materialicons.widget.IconTextView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticlesActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.Promotion;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.im.UserSession;
import app.notification.PushSender;
import app.util.CommonUtils;
import app.util.StringUtils2;
import app.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoisInSearchAdapter extends RecyclerViewAppendAdapter<PoisInSearchAdapter.SearchPoiViewHolder, Object> {
  /**
   * Own copy of the rows, separate from the list handed to the base class; every position lookup
   * in this adapter reads from it.
   */
  public final List<Poi> poiList;
  /**
   * Ids of every row in poiList, kept in step with it so a duplicate check is a set lookup rather
   * than a list scan.
   */
  public final Set<Integer> poiIds;
  public Activity activity;
  /**
   * Whether bindData may fill in the distance label.
   */
  public Boolean showDistance;
  public boolean showRank;
  /**
   * Taken from the user session once, when the adapter is built.
   */
  public CityInfo cityInfo;

  public PoisInSearchAdapter(List<Poi> poiList, Activity activity) {
    this(poiList, false, false, activity);
  }

  /**
   * A null or empty list gives empty collections. Otherwise the rows are copied and their ids
   * collected, so later changes to the caller's list do not reach this adapter.
   */
  public PoisInSearchAdapter(List<Poi> poiList, Boolean showDistance, boolean showRank, Activity activity) {
    super(poiList, activity);
    if (CommonUtils.isNotEmptyList(poiList)) {
      this.poiList = new ArrayList<>(poiList);
      this.poiIds = new HashSet<>(poiList.size());
      for (Poi poi : poiList) {
        this.poiIds.add(poi.getId());
      }
    } else {
      this.poiList = new ArrayList<>();
      this.poiIds = new HashSet<>();
    }
    this.activity = activity;
    this.showDistance = showDistance;
    this.cityInfo = UserSession.getInstance().getUserCity();
    this.showRank = showRank;
  }

  /**
   * Items that are not Poi are ignored, and a Poi whose id is already known is skipped. For
   * example, appending ids 7 and 9 when 7 is present adds only 9.
   */
  @Override
  public void appendItems(List<?> objects) {
    for (Object object : objects) {
      if (object instanceof Poi) {
        Poi poi = (Poi) object;
        // Both collections are updated together so containsPoi stays consistent with poiList.
        if (!containsPoi(poi)) {
          poiList.add(poi);
          poiIds.add(poi.getId());
        }
      }
    }
  }

  /**
   * Returns -10001 when the row has three or more pictures and -10000 otherwise. For example, two
   * pictures give -10000 and the single-cover layout.
   */
  @Override
  public int getItemViewType(int position) {
    Poi poi = poiList.get(position);
    if (CommonUtils.isNotEmptyList(poi.getPics())
        && poi.getPics().size() >= 3)
      return -10001;

    return -10000;
  }

  @Override
  public SearchPoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;

    LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

    // Any kind other than -10000 gets the three-cell layout, which is the layout that may hold
    // imageView2 and imageView3.
    if (viewType == -10000) {
      view = mInflater.inflate(R.layout.poi_pic_search_item, parent, false);
    } else {
      view = mInflater.inflate(R.layout.poi_pic_search_item_3_cell, parent, false);
    }
    return new SearchPoiViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return poiList.size();
  }

  @Override
  public void onBindViewHolder(SearchPoiViewHolder viewHolder, int position) {
    // The row kind is worked out again here so bindData picks the image path that matches the
    // inflated layout.
    viewHolder.bindData(poiList.get(position), getItemViewType(position), position, activity);
  }

  /**
   * bindData sets these four views to VISIBLE only when there is data for them. Hiding them here
   * keeps a reused holder from showing text left over from an earlier row.
   */
  @Override
  public void onViewRecycled(SearchPoiViewHolder holder) {
    holder.selectedArticleTv.setVisibility(View.GONE);
    holder.distanceTv.setVisibility(View.GONE);
    holder.reasonTv.setVisibility(View.GONE);
    holder.promotionLl.setVisibility(View.GONE);
  }

  /**
   * Duplicates are decided by id alone, not by other fields.
   */
  public final boolean containsPoi(Poi poi) {
    return poiIds.contains(poi.getId());
  }

  /**
   * An inner class rather than a static one, because bindData reads the adapter's showDistance and
   * isShowRank.
   */
  public class SearchPoiViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.poi_ll) public LinearLayout poiLl;
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.collect_tv) public TextView collectTv;
    @BindView(R.id.pics_tv) public TextView picsTv;
    @BindView(R.id.imageView1) public ImageView imageView1;
    @BindView(R.id.imageView2) @Nullable public ImageView imageView2;
    @BindView(R.id.imageView3) @Nullable public ImageView imageView3;
    @BindView(R.id.address_itv) public IconTextView addressItv;
    @BindView(R.id.distance_tv) public TextView distanceTv;
    @BindView(R.id.selected_article_tv) public TextView selectedArticleTv;
    @BindView(R.id.reason_tv) public TextView reasonTv;
    @BindView(R.id.promotion_ll) public LinearLayout promotionLl;
    @BindView(R.id.icon_tv) public TextView iconTv;
    @BindView(R.id.promotion_title_tv) public TextView promotionTitleTv;
    @BindView(R.id.rank_ll) @Nullable public LinearLayout rankLl;
    @BindView(R.id.rank_iv) @Nullable public ImageView rankIv;
    @BindView(R.id.rank_tv) @Nullable public TextView rankTv;

    public SearchPoiViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the row from poi. viewType must be the value getItemViewType gives for this row, and
     * position sets the rank number.
     */
    public void bindData(Poi poi, int viewType, int position, Activity activity) {
      titleTv.setText(poi.getName());
      collectTv.setText(String.format("%d人收藏", poi.getCollectCount()));
      picsTv.setText(String.format("%d张晒图", poi.getPicCount()));
      // The leading brace token is kept in the text as it stands, for the IconTextView to render.
      addressItv.setText("{zmdi-pin} " + poi.getAddress());

      // The distance is shown only when the adapter allows it and the text is non-empty; otherwise
      // it keeps the GONE state set on recycling.
      if (showDistance && StringUtils2.isNotEmpty(poi.getDistance())) {
        distanceTv.setText(poi.getDistance());
        distanceTv.setVisibility(View.VISIBLE);
      }

      // Only the first promotion is shown, and the recommend reason appears only when there is no
      // promotion, so the two never show together.
      List<Promotion> promotions = poi.getPromotions();
      if(CommonUtils.isNotEmptyList(promotions)){
        Promotion promotion = promotions.get(0);
        iconTv.setText(promotion.getIconText());
        promotionTitleTv.setText(promotion.getTitle());
        promotionLl.setVisibility(View.VISIBLE);
      }else{
        if (CommonUtils.isPresent(poi.getRecommendReason())) {
          reasonTv.setText(StringUtils2.quote(poi.getRecommendReason()));
          reasonTv.setVisibility(View.VISIBLE);
        }
      }

      // The icon text takes priority over the article count. Its listener is set to null so a
      // handler left by an earlier row cannot fire.
      if (CommonUtils.isPresent(poi.getIconText())) {
        selectedArticleTv.setText(poi.getIconText());
        selectedArticleTv.setVisibility(View.VISIBLE);
        selectedArticleTv.setOnClickListener(null);
      } else if (poi.getArticlePostCount() > 0) {
        selectedArticleTv.setText(String.format(activity.getString(R.string.text_poi_selected_article_info),
            poi.getArticlePostCount()));
        selectedArticleTv.setVisibility(View.VISIBLE);
        // navigator to articles list
        selectedArticleTv.setOnClickListener(v -> {
          openArticles(activity, poi, v);
        });
      }

      // The one-image layout shows the cover; a missing cover loads a null source so only the
      // placeholder appears.
      if (viewType == -10000) {
        Cover cover = poi.getCover();
        if(cover==null) {
          Glide.with(activity).load((String) null)
              .placeholder(R.drawable.default_poi_img)
              .centerCrop()
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView1);
        }else{
          Glide.with(activity)
              .load(cover.getUrl())
              .error(R.drawable.default_poi_img)
              .centerCrop()
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView1);
        }
      }
      else {
        // On the three-cell path the size checks stop an index error; with exactly three pictures
        // all three images load as thumbnails.
        if (poi.getPics().size() >= 1) {
          Cover cover = poi.getPics().get(0);
          Glide.with(activity)
              .load(UrlUtils.toThumbWebp(cover.getUrl()))
              .error(R.drawable.discovery_placeholder)
              .centerCrop()
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView1);
        }
        if (poi.getPics().size() >= 2) {
          Cover cover = poi.getPics().get(1);
          Glide.with(activity)
              .load(UrlUtils.toThumbWebp(cover.getUrl()))
              .error(R.drawable.discovery_placeholder)
              .centerCrop()
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView2);
        }
        if (poi.getPics().size() >= 3) {
          Cover cover = poi.getPics().get(2);
          Glide.with(activity)
              .load(UrlUtils.toThumbWebp(cover.getUrl()))
              .error(R.drawable.discovery_placeholder)
              .centerCrop()
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView3);
        }
      }

      // Set on every bind so a tap always opens the detail page of the poi now in this row.
      poiLl.setOnClickListener(v -> {
        //To Poi Detail activity
        openBusinessDetail(activity, poi, v);
      });

      // rank badge for the first 50 items, with an icon for the top three
      if (rankLl != null) {
        if (isShowRank()) {
          // Example: position 0 shows rank 1 with the icon, position 10 shows rank 11 without it,
          // and position 50 hides the badge.
          if(position >= 0 && position < 50) {
            rankLl.setVisibility(View.VISIBLE);
            if (position >= 0 && position <=2) {
              rankIv.setVisibility(View.VISIBLE);
            } else {
              rankIv.setVisibility(View.GONE);
            }
            rankTv.setText(String.valueOf(position + 1));
            rankLl.setOnClickListener(v -> {
              showTip(activity, v);
            });
          }else{
            rankLl.setVisibility(View.GONE);
          }
        } else {
          rankLl.setVisibility(View.GONE);
        }
      }
    }

    private void openBusinessDetail(Activity activity, Poi poi, View view) {
      BusinessDetailActivity.launch(activity, poi.getId());
    }

  /**
   * The view argument is unused; only the activity and poi id are passed on.
   */
  private void openArticles(Activity activity, Poi poi, View v) {
      //To Article post activity
      Logger.info("go to article post activity");
      ArticlesActivity.launchInPoi(activity, poi.getId());
    }

    /**
     * Posts the editors' recommendation message through PushSender when a rank badge is tapped.
     */
    private void showTip(Activity activity, View v) {
      PushSender.sendInfo(activity.getString(R.string.msg_editors_recommend_subject));
    }
  }

  /**
   * Read by the holder for each row, so a change to showRank applies at the next bind.
   */
  private boolean isShowRank() {
    return showRank;
  }

}
