/*
 * Shows a list of banners, giving the first, middle and last positions different layouts and
 * loading each cover with Glide. getItemViewType turns a position into -10, -20 or -30, and
 * onCreateViewHolder turns that code into a layout. onBindViewHolder passes the banner and
 * activity to SubBannerViewHolder.bind, which sets the image and a click handler that forwards to
 * BannerViewHolder.onBannerClick. Callers must set banners and activity before the adapter is
 * attached.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class PostSubBannersAdapter extends RecyclerView.Adapter<PostSubBannersAdapter.SubBannerViewHolder> {

    /**
     * Must be non-null before RecyclerView asks for the item count, since getItemCount and
     * getItemViewType read it directly.
     */
    public List<Banner> banners;
    /**
     * Serves as both the Glide context and the context for banner clicks.
     */
    public Activity activity;

    @Override
    public PostSubBannersAdapter.SubBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // view types: -10 first item, -20 middle item, -30 last item
        switch (viewType) {
            case -10:
                view = inflater.inflate(R.layout.item_post_sub_banner_1, parent, false);
                break;
            case -20:
                view = inflater.inflate(R.layout.item_post_sub_banner, parent, false);
                break;
            case -30:
                view = inflater.inflate(R.layout.item_post_sub_banner_2, parent, false);
                break;
            // Unreachable for codes from getItemViewType, and falls back to the middle-item
            // layout.
            default:
                view = inflater.inflate(R.layout.item_post_sub_banner, parent, false);
                break;
        }

        return new SubBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostSubBannersAdapter.SubBannerViewHolder holder, int position) {
        holder.bind(banners.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first check wins. With 3 banners, positions 0, 1 and 2 give -10, -20 and -30, and a
        // single banner gets -10, not -30.
        if(position == 0) return -10;
        if(position == (banners.size() - 1)) return -30;
        return -20;
    }

    public static class SubBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_img)
        public ImageView bannerImg;

        public SubBannerViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Banner banner, Activity activity) {
            Glide.with(activity)
                    .load(banner.getCoverUrl())
                    .into(bannerImg);

            // bind open url actions
            this.bannerImg.setOnClickListener(view -> openBanner(banner, activity, view));

        }

        public static void openBanner(Banner banner, Activity activity, View view) {
            BannerViewHolder.onBannerClick(banner, activity);
        }
    }
}
