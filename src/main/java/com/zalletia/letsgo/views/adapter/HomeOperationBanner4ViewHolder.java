/*
 * Extends the two-banner home holder with third and fourth cards. bindBanners needs at least four
 * banners. It lets the parent bind its part, then fills the cards from indices 2 and 3 with title,
 * subtitle, a Glide cover image using the inherited centerCrop and roundedCorners transformations,
 * and a click that routes that banner's jump URL.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import app.util.DeepLinkRouter;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.List;

public class HomeOperationBanner4ViewHolder extends HomeOperationBanner2ViewHolder {
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.sub_title3_tv)
    TextView subTitle3Tv;
    @BindView(R.id.image3_iv)
    ImageView image3Iv;
    @BindView(R.id.item_whole_view3)
    View itemWholeView3;
    @BindView(R.id.title4_tv)
    TextView title4Tv;
    @BindView(R.id.sub_title4_tv)
    TextView subTitle4Tv;
    @BindView(R.id.image4_iv)
    ImageView image4Iv;
    @BindView(R.id.item_whole_view4)
    View itemWholeView4;

    public HomeOperationBanner4ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindBanners(List<Banner> dataList, Activity activity) {
        // With fewer than four banners nothing is bound, the parent's part included, so a recycled
        // holder keeps its previous contents.
        if (dataList.size() < 4) {
            return;
        }
        super.bindBanners(dataList, activity);
        // Cards 3 and 4 map to list indices 2 and 3; indices 0 and 1 are left to the parent.
        Banner banner3 = dataList.get(2);
        title3Tv.setText(banner3.getTitle());
        subTitle3Tv.setText(banner3.getSubTitle());
        Glide.with(activity)
                .load(banner3.getCoverUrl())
                .T()
                .transform(centerCrop, roundedCorners)
                .into(image3Iv);
        // Each listener captures its own banner, so a rebind replaces both the target URL and the
        // listener.
        itemWholeView3.setOnClickListener(v -> DeepLinkRouter.handleJumpUrl(activity, banner3.getJumpUrl()));

        Banner banner4 = dataList.get(3);
        title4Tv.setText(banner4.getTitle());
        subTitle4Tv.setText(banner4.getSubTitle());
        Glide.with(activity)
                .load(banner4.getCoverUrl())
                .T()
                .transform(centerCrop, roundedCorners)
                .into(image4Iv);
        // The fourth card follows the same steps as the third, using banner4.
        itemWholeView4.setOnClickListener(v -> DeepLinkRouter.handleJumpUrl(activity, banner4.getJumpUrl()));
    }

}
