/*
 * Backs a RecyclerView list of nearby hot points. Each point is shown as one of three row kinds
 * chosen by its type: a feed entry, a place or a life product. The adapter keeps its own list of
 * points plus a set of their ids. The constructor copies the initial data into both, and
 * appendItems adds only points whose id is new and whose type is at most 2. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read the same items list, so the view type picked
 * for a position decides which holder is built and which part of the point it renders. Every row
 * shows three cover images through the shared base holder and handles taps through the deep link
 * router using the item's jump URL.
 */
package com.zalletia.letsgo.views;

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
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.NearbyHotPoint;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.DeepLinkRouter;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class NearbyFeedPoiListAdapter extends
        RecyclerViewAppendAdapter<NearbyFeedPoiListAdapter.NearbyBaseViewHolder, NearbyHotPoint> {

    public NearbyFeedPoiListAdapter(List<NearbyHotPoint> mDataSet, Activity activity) {
        super(mDataSet, activity);
        // The data is copied into a new ArrayList, so later changes to the caller's list do not
        // reach items; a null or empty list starts both collections empty.
        if (CommonUtils.isNotEmptyList(mDataSet)) {
            this.items = new ArrayList<>(mDataSet);
            this.pointIds = new HashSet<>(mDataSet.size());
            for(NearbyHotPoint point : mDataSet) {
                this.pointIds.add(point.getId());
            }
        } else {
            this.items = new ArrayList<>();
            this.pointIds = new HashSet<>();
        }
    }

    /**
     * items is the list every position-based method here reads, and getItemCount reports its size.
     */
    public final List<NearbyHotPoint> items;
    /**
     * Ids of the points in items, used by isPointAdded to reject repeats during appendItems.
     */
    public final Set<Integer> pointIds;

    @Override
    public void appendItems(List<? extends NearbyHotPoint> newItems) {
        // Each accepted id is recorded right away, so a repeated id later in the same batch is
        // also skipped. Example: a batch with id 7 (type 1), id 7 (type 0) and id 9 (type 3) adds
        // only the first id 7 point, and id 9 fails the type check.
        for(NearbyHotPoint point : newItems) {
            if (!isPointAdded(point) && point.getType() <= 2) {
                items.add(point);
                pointIds.add(point.getId());
            }
        }
    }

    public final boolean isPointAdded(NearbyHotPoint point) {
        // Points are compared by id only, so a point with a known id but different content still
        // counts as added.
        return pointIds.contains(point.getId());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 gives the feed row and type 1 the place row; any other type, for example 2, falls
        // through to view type 2, the life product row.
        NearbyHotPoint point = items.get(position);
        if (point.getType() == 0) {
            return 0;
        } else if (point.getType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyBaseViewHolder holder, int position) {
        // The three holder classes are siblings under NearbyBaseViewHolder, so for a holder built
        // by onCreateViewHolder exactly one of these checks matches.
        NearbyHotPoint point = items.get(position);

        if (holder instanceof  NearbyFeedPoiListAdapter.NearbyFeedViewHolder) {
            NearbyFeedPoiListAdapter.NearbyFeedViewHolder feedViewHolder = (NearbyFeedPoiListAdapter.NearbyFeedViewHolder) holder;
            feedViewHolder.bindData(point, activity);
        }

        if (holder instanceof NearbyFeedPoiListAdapter.NearbyPoiViewHolder) {
            NearbyFeedPoiListAdapter.NearbyPoiViewHolder poiViewHolder = (NearbyFeedPoiListAdapter.NearbyPoiViewHolder) holder;
            poiViewHolder.bindData(point, activity);
        }

        if (holder instanceof NearbyFeedPoiListAdapter.NearbyGoLifeProductViewHolder) {
            NearbyGoLifeProductViewHolder goLifeProductViewHolder = (NearbyGoLifeProductViewHolder) holder;
            goLifeProductViewHolder.bindData(point, activity);
        }

    }

    @NonNull
    @Override
    public NearbyBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Feed and place rows inflate the same layout and differ only in which part of the point
        // they read; every other view type inflates the product layout.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_nearby_feed_poi, viewGroup, false);
            return new NearbyFeedPoiListAdapter.NearbyFeedViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_nearby_feed_poi, viewGroup, false);
            return new NearbyFeedPoiListAdapter.NearbyPoiViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_nearby_life_products, viewGroup, false);
            return new NearbyGoLifeProductViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Base holder for all three row kinds, owning the three cover image views that each row layout
     * contains.
     */
    public static class NearbyBaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_p1)
        public ImageView imageView1;

        @BindView(R.id.iv_p2)
        public ImageView imageView2;

        @BindView(R.id.iv_p3)
        public ImageView imageView3;

        public NearbyBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind works on the runtime class of this, so when a subclass is built this single
            // call also fills the subclass's text fields; the subclass constructors only call
            // super.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Images load only when there are at least three covers. Only the first three are used,
         * each requested at 500x500. With fewer, the three views are cleared.
         */
        public void loadCovers(List<Cover> covers, Activity activity) {
            if (CommonUtils.isNotEmptyList(covers) && covers.size() >= 3) {
                // The array lets the loop pair cover i with image view i for i from 0 to 2.
                ImageView[] imageViews = new ImageView[] {
                        imageView1, imageView2, imageView3
                };
                for(int i = 0; i < 3; i++) {
                    // A failed load shows bg_item_loading_failed, and a successful one cross-fades
                    // in and is center-cropped to fill the view.
                    Glide.with(activity)
                            .load(CoverUrlUtils.resizeUrl(covers.get(i).getUrl(), 500, 500))
                            .error(R.drawable.bg_item_loading_failed)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(imageViews[i]);
                }
            } else {
                // Clearing cancels any request still running for a view and empties it, so a
                // recycled row with too few covers does not keep showing images from its previous
                // binding.
                Glide.with(activity).clear(imageView1);
                Glide.with(activity).clear(imageView2);
                Glide.with(activity).clear(imageView3);
            }
        }

    }

    public static class NearbyFeedViewHolder extends NearbyBaseViewHolder {
        @BindView(R.id.tv_title)
        public TextView titleTv;

        @BindView(R.id.tv_address)
        public TextView addressTv;

        @BindView(R.id.tv_distance)
        public TextView distanceTv;

        @BindView(R.id.tv_post_desc)
        public TextView postDescTv;

        public NearbyFeedViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(NearbyHotPoint point, Activity activity) {
            // Every value on a feed row comes from the point's feed part.
            FeedDetail feed = point.getFeed();
            super.loadCovers(feed.getCovers(), activity);
            // The listener captures this binding's feed, so rebinding replaces it with the new
            // row's target.
            itemView.setOnClickListener(v -> onItemClick(activity, feed, v));
            titleTv.setText(feed.getTitle());
            addressTv.setText(feed.getBusiness().getName());
            distanceTv.setText(feed.getDistance());
            // Example: 12 posts with 3 videos gives "12晒图·3视频". With no videos it gives "12晒图".
            // With no posts, the text is cleared.
            if (feed.getPostCount() > 0) {
                if (feed.getVideoPostCount() > 0) {
                    postDescTv.setText(String.format("%d晒图·%d视频", feed.getPostCount(), feed.getVideoPostCount()));
                } else {
                    postDescTv.setText(String.format("%d晒图", feed.getPostCount()));
                }
            } else {
                postDescTv.setText("");
            }
        }

        public static void onItemClick(Activity activity, FeedDetail feed, View view) {
            DeepLinkRouter.handleJumpUrl(activity, feed.getJumpUrl());
        }
    }

    public static class NearbyPoiViewHolder extends NearbyBaseViewHolder {
        @BindView(R.id.tv_title)
        public TextView titleTv;

        @BindView(R.id.tv_address)
        public TextView addressTv;

        @BindView(R.id.tv_distance)
        public TextView distanceTv;

        @BindView(R.id.tv_post_desc)
        public TextView postDescTv;

        public NearbyPoiViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(NearbyHotPoint point, Activity activity) {
            // Place rows read the point's business part and use its pics as covers.
            Poi poi = point.getBusiness();
            super.loadCovers(poi.getPics(), activity);
            // Like the feed row, a rebind replaces this listener with one for the new place.
            itemView.setOnClickListener(v -> onItemClick(activity, poi, v));
            titleTv.setText(poi.getName());
            addressTv.setText(poi.getAddress());
            distanceTv.setText(poi.getDistance());
            // Same count text as the feed row: for example 5 posts and 0 videos gives "5晒图", and 0
            // posts clears the text.
            if (poi.getPostCount() > 0) {
                if (poi.getVideoPostCount() > 0) {
                    postDescTv.setText(String.format("%d晒图·%d视频", poi.getPostCount(), poi.getVideoPostCount()));
                } else {
                    postDescTv.setText(String.format("%d晒图", poi.getPostCount()));
                }
            } else {
                postDescTv.setText("");
            }
        }

        public static void onItemClick(Activity activity, Poi poi, View view) {
            DeepLinkRouter.handleJumpUrl(activity, poi.getJumpUrl());
        }
    }

    public static class NearbyGoLifeProductViewHolder extends NearbyBaseViewHolder {

        @BindView(R.id.tv_title)
        public TextView titleTv;

        @BindView(R.id.tv_reason)
        public TextView reasonTv;

        @BindView(R.id.tv_fee)
        public TextView feeTv;

        @BindView(R.id.fl_lp_go_card_discount)
        public View goCardDiscountFeeFl;

        @BindView(R.id.tv_lp_go_card_discount_fee)
        public TextView goCardDiscountFeeTv;

        @BindView(R.id.tv_distance)
        public TextView distanceTv;

        public NearbyGoLifeProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(NearbyHotPoint point, Activity activity) {
            // Product rows read the point's goLifeProduct part for covers, text and the tap
            // target.
            LifeProduct lifeProduct = point.getGoLifeProduct();
            super.loadCovers(lifeProduct.getPics(), activity);
            itemView.setOnClickListener(v -> onItemClick(activity, lifeProduct, v));
            titleTv.setText(lifeProduct.getTitle());
            // Strike-through is requested when the high price exceeds the current price: high
            // price 5000 and price 3000 give true. The same flag is passed to both formatYuan
            // calls.
            boolean shouldStrikeThrough = lifeProduct.getHighPrice() > lifeProduct.getPrice();
            feeTv.setText(StringUtils2.formatYuan(lifeProduct.getPrice(), shouldStrikeThrough));

            // The discount box shows only when getGoCardPrice is below the price. Price 3000 and
            // card price 2500 give discountPrice 500, shown after the 再省 prefix. An equal or
            // higher card price hides the box with GONE.
            if (lifeProduct.getPrice() > lifeProduct.getGoCardPrice()) {
                int discountPrice = lifeProduct.getPrice() - lifeProduct.getGoCardPrice();
                goCardDiscountFeeTv.setText(String.format("再省%s",
                        StringUtils2.formatYuan(discountPrice, shouldStrikeThrough)));
                goCardDiscountFeeFl.setVisibility(View.VISIBLE);
            } else {
                goCardDiscountFeeFl.setVisibility(View.GONE);
            }

            reasonTv.setText(lifeProduct.getReasonText());
            distanceTv.setText(lifeProduct.getDistance());
        }

        public static void onItemClick(Activity activity, LifeProduct lifeProduct,  View view) {
            // The tap opens the product's jump URL through the router, like the other row kinds.
            DeepLinkRouter.handleJumpUrl(activity, lifeProduct.getJumpUrl());
        }
    }
}
