/*
 * Fills a subject banner card. The title and subtitle come from the banner, and the cover, subject
 * title and picture count come from the banner's subject. A click anywhere on the card hands the
 * banner's jump URL to DeepLinkRouter.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.DeepLinkRouter;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;

public class PostSubjectBannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used as the cover when the subject has no cover value.
     */
    private static final String DEFAULT_COVER_URL = "https://images.example/default-cover.png";

    @BindView(R.id.whole_view)
    public View wholeView;

    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.subject_title_tv)
    public TextView subjectTitleTv;

    @BindView(R.id.sub_title_tv)
    public TextView subTitleTv;

    @BindView(R.id.desc_tv)
    public TextView descTv;

    public PostSubjectBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Banner banner, Activity activity) {
        // An absent title or subtitle leaves the view's existing text as is, which on a recycled
        // holder is whatever the previous bind set.
        if (CommonUtils.isPresent(banner.getTitle())) {
            this.titleTv.setText(banner.getTitle());
        }

        if (CommonUtils.isPresent(banner.getSubTitle())) {
            this.subTitleTv.setText(banner.getSubTitle());
        }

        Subject subject = banner.getSubject();

        String coverUrl = DEFAULT_COVER_URL;
        if (CommonUtils.isPresent(subject.getCover())) {
            // The stored cover value goes through CommonUtils.getCoverUrl, and that result is what
            // Glide loads.
            coverUrl = CommonUtils.getCoverUrl(subject.getCover());
        }

        this.subjectTitleTv.setText(subject.getTitle());
        // %d needs an integral picture count. For example, 12 yields "已产生12张图".
        this.descTv.setText(String.format("已产生%d张图", subject.getPicCount()));

        // The placeholder shows until the load finishes, centerCrop fills the view, and
        // dontAnimate swaps the image in without a transition.
        Glide.with(activity)
                .load(coverUrl)
                .placeholder(R.drawable.photo_placeholder_small)
                .centerCrop()
                .dontAnimate()
                .into(this.coverIv);

        // The lambda captures this banner, so rebinding points the click at the current jump URL.
        this.wholeView.setOnClickListener(view -> openJump(activity, banner, view));
    }

    public static void openJump(Activity activity, Banner banner, View view) {

        DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
    }
}
