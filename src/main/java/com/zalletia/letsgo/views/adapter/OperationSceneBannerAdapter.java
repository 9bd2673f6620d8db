/*
 * Shows scene banners. Each holder combines a title, an optional cover, a rank tag background and
 * a group of feed items fetched for that banner. Binding starts a getRankItems request through the
 * feed service, tied to the activity lifecycle. On success the ranking goes to
 * FeedGroupViewHolder.bindItems, and errors go to RxUtils.handleError. The activity must be an
 * RxAppCompatActivity, because bindBanner casts it.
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

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.DeepLinkRouter;

import java.util.List;

import app.service.ServiceLocator;
import com.bumptech.glide.Glide;

import logging.Logger;

import io.reactivex.disposables.Disposable;

public class OperationSceneBannerAdapter extends RecyclerView.Adapter<OperationSceneBannerAdapter.OperationSceneItemViewHolder> {

    public List<Banner> banners;
    public Activity activity;
    /**
     * onBindViewHolder indexes this with position % 3, so rows 0 to 2 get the three tags and row 3
     * starts again at the first.
     */
    public static int[] rankTagIcons = new int[] {
        R.drawable.bg_rank_tag_1,
        R.drawable.bg_rank_tag_2,
        R.drawable.bg_rank_tag_3
    };

    public OperationSceneBannerAdapter(List<Banner> banners, Activity activity) {
        this.banners = banners;
        this.activity = activity;
    }

    @NonNull
    @Override
    public OperationSceneItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_operation_scene, parent, false);

        return new OperationSceneItemViewHolder(itemView);
    }


    public class OperationSceneItemViewHolder extends FeedGroupViewHolder {

        @BindView(R.id.scene_title_tv)
        public TextView sceneTitleTv;

        @BindView(R.id.iv_cover)
        public ImageView coverIv;

        @BindView(R.id.iv_rank_tag_bg)
        public ImageView bgRankTagIv;

        /**
         * Holds the subscription for the current banner's ranking request; it stays null until the
         * first bind.
         */
        public Disposable disposable = null;

        public OperationSceneItemViewHolder(@NonNull View itemView) {
            super(itemView);
            
        }

        public void bindBanner(Banner banner, int rankTagIcon, Activity activity) {
            // A rebound holder drops the load of its earlier banner and loads this one's.
            if (disposable != null) {
                disposable.dispose();
            }
            // bindToLifecycle ends the subscription with the activity's lifecycle, and the cast
            // throws ClassCastException if the activity is not an RxAppCompatActivity.
            disposable = ServiceLocator.getFeedService().getRankItems(banner.getId())
                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe(ranking -> onRankingLoaded(activity, ranking),
                    error -> onLoadError(activity, error)
                );

            Glide.with(activity)
                .load(rankTagIcon)
                .centerCrop()
                .dontAnimate()
                .into(bgRankTagIv);

            // Appending "" turns a null title into the text "null" instead of passing null to
            // setText.
            sceneTitleTv.setText(banner.getTitle() + "");

            // GONE lets the layout drop the cover's space. The visible branch sets VISIBLE again,
            // because a recycled holder may still have the cover hidden.
            if (CommonUtils.isPresent(banner.getCoverUrl())) {
                Glide.with(activity)
                        .load(banner.getCoverUrl())
                        .centerCrop()
                        .dontAnimate()
                        .into(coverIv);
                coverIv.setVisibility(View.VISIBLE);
            } else {
                coverIv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener( v-> openBanner(activity, banner, v) );
        }

        /**
         * Runs when the request emits: it logs the item count, then passes the list, the activity
         * and true to FeedGroupViewHolder.bindItems.
         */
        private void onRankingLoaded(Activity activity, List ranking) throws Exception {
            Logger.debug(ranking.size() + "");
            super.bindItems(ranking, activity,true);
        }

        public void onLoadError(Activity activity, Throwable error) throws Exception {
            RxUtils.handleError(error, activity);
        }

        public void openBanner(Activity activity, Banner banner, View v) {
            DeepLinkRouter.handleBanner(activity, banner);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OperationSceneItemViewHolder holder, int position) {
        // The tag is chosen here by position % 3, which keeps the index inside the three entries
        // of rankTagIcons.
        holder.bindBanner(banners.get(position), rankTagIcons[position % 3], activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
