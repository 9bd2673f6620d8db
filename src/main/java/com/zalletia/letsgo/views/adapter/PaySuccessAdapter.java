/*
 * Fills a payment-success list with three kinds of rows: banner images first, then one footer hint
 * row, then recommended products. getItemViewType maps each position to one of those kinds,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder turns the position back
 * into an index in banners or recGoLifeProducts for the holder to fill. Banner and product holders
 * load images through Glide with shared transforms and send taps to DeepLinkRouter. Product rows
 * can also fetch a coupon through the ticket service, which requires the activity to be an
 * RxAppCompatActivity.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.RecGoLifeProduct;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import com.bumptech.glide.Glide;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class PaySuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int PRODUCT_TYPE_BANNER = 1;
    private static final int PRODUCT_TYPE_GO_LIFE = 2;
    private static final int PRODUCT_TYPE_FOOTER = 3;
    /**
     * Every holder shares these transforms, so all covers get the same center crop and then 4 dp
     * rounded corners. The radius is converted to pixels once, when the class loads.
     */
    public static final BitmapTransformation centerCropTransform = new CenterCrop();
    public static final BitmapTransformation roundCornersTransform = new RoundedCorners((int) PostActions.dpToPx(4f));

    public List<Banner> banners;
    public List<RecGoLifeProduct> recGoLifeProducts;
    public Activity activity;

    public PaySuccessAdapter(List<Banner> banners,
                             List<RecGoLifeProduct> recGoLifeProducts,
                             Activity activity) {
        // An empty list is replaced with a new ArrayList. A non-empty list is kept by reference,
        // so the adapter reads the caller's list rather than a copy.
        this.banners = CommonUtils.isEmptyList(banners).booleanValue() ? new ArrayList<>() : banners;
        this.recGoLifeProducts = CommonUtils.isEmptyList(recGoLifeProducts).booleanValue() ? new ArrayList<>() : recGoLifeProducts;
        this.activity = activity;
    }

    /**
     * Example with 2 banners and 3 products: positions 0 and 1 are banners, 2 is the footer, and 3
     * to 5 are products.
     */
    @Override
    public int getItemViewType(int position) {
        // the footer hint sits between the banners and the products
        if (position < banners.size()) {
            return PRODUCT_TYPE_BANNER;
        } else if (position == banners.size()) {
            return PRODUCT_TYPE_FOOTER;
        }
        return PRODUCT_TYPE_GO_LIFE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case PRODUCT_TYPE_BANNER: {
                BannerItemViewHolder bannerItemViewHolder = (PaySuccessAdapter.BannerItemViewHolder) holder;
                Banner ban = banners.get(position);
                bannerItemViewHolder.bindBanner(ban, activity);
            }
            break;
            case PRODUCT_TYPE_GO_LIFE:
                RecGoLifeProductViewHolder lifeProductViewHolder = (RecGoLifeProductViewHolder) holder;
                // Skips the banner rows and the footer row: with 2 banners, position 3 maps to
                // product index 3 - 2 - 1 = 0.
                RecGoLifeProduct rp = recGoLifeProducts.get(position - banners.size() - 1);
                lifeProductViewHolder.bindProduct(rp, activity);
                break;
            case PRODUCT_TYPE_FOOTER:
                Logger.log("");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than banner or footer gets a product row.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (viewType == PRODUCT_TYPE_BANNER) {
            View view = inflater.inflate(R.layout.item_pay_success_banner, parent, false);
            holder = new BannerItemViewHolder(view);
        } else if (viewType == PRODUCT_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_pay_success_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_rec_go_life_product, parent, false);
            holder = new RecGoLifeProductViewHolder(view);
        }
        return holder;
    }

    /**
     * The footer is counted only when there is at least one product, so a list of banners alone
     * shows no footer. In that case the footer position equals the item count and is never asked
     * for.
     */
    @Override
    public int getItemCount() {
        int goLifeCount = 0;
        if (recGoLifeProducts.size() > 0) {
            goLifeCount = recGoLifeProducts.size() + 1;
        }
        return banners.size() + goLifeCount;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BannerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_iv)
        public ImageView bannerIv;

        public BannerItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Glide.with(activity) ties the image request to the activity's lifecycle. The click
         * listener is replaced on every bind, so a recycled row opens the banner it currently
         * shows.
         */
        public void bindBanner(Banner banner, final Activity activity) {
            Glide.with(activity).load(banner.getCoverUrl())
                    .transform(centerCropTransform, roundCornersTransform)
                    .dontAnimate()
                    .into(bannerIv);
            bannerIv.setOnClickListener(view -> onBannerClick(activity, banner, view));
        }

        public static void onBannerClick(final Activity activity, Banner banner, View view) {
            DeepLinkRouter.handleBanner(activity, banner);
        }
    }

    public static class RecGoLifeProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_reason_tv)
        public TextView recReasonTv;
        @BindView(R.id.coupon_tv)
        public TextView couponTv;
        @BindView(R.id.card_cover_iv)
        public ImageView coverIv;
        @BindView(R.id.product_title_tv)
        public TextView productTitleTv;
        @BindView(R.id.fee_tv)
        public TextView feeTv;
        @BindView(R.id.go_card_discount_price_tv)
        public TextView goCardDiscountFeeTv;
        @BindView(R.id.go_card_discount_price_fl)
        public View goCardDiscountFeeFl;
        @BindView(R.id.distance_tv)
        public TextView distanceTv;

        public RecGoLifeProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void onCouponError(Activity activity, Throwable t) throws Exception {
            RxUtils.handleError(t, activity);
        }

        /**
         * Marks the coupon button as taken by swapping its background and disabling it, so it no
         * longer accepts taps.
         */
        private void onCouponFetched(final Activity activity, FeedCoupon coupon) throws Exception {

            couponTv.setText("");
            couponTv.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_coupon_fetched));
            couponTv.setEnabled(false);
        }

        public void bindProduct(RecGoLifeProduct product, final Activity activity) {
            final LifeProduct p = product.getGoLifeProduct();
            // Both branches set the visibility, so a recycled row never keeps the coupon button of
            // the product it showed before.
            if (CommonUtils.isPresent(product.getCoupon())) {
                couponTv.setText(String.format("", product.getCoupon().getAmount()));
                couponTv.setOnClickListener(view -> fetchCoupon(product, activity, view));
                couponTv.setVisibility(View.VISIBLE);
            } else {
                couponTv.setVisibility(View.GONE);
            }

            Glide.with(activity).load(CoverUrlUtils.getFirstCoverUrl(p.getPics(), 500))
                    .transform(centerCropTransform, roundCornersTransform)
                    .dontAnimate()
                    .into(coverIv);
            productTitleTv.setText(p.getTitle());

            // The price counts as reduced when the high price is above it; for example, a high
            // price of 3000 against a price of 2500 gives true. The same flag is passed to
            // formatYuan for both the price and the saving.
            boolean crossedOut = p.getHighPrice().intValue() > p.getPrice().intValue();
            feeTv.setText(StringUtils2.formatYuan(p.getPrice().intValue(), crossedOut));

            // The Go card saving appears only when the card price is lower: a price of 2500 and a
            // card price of 2000 give a saving of 500. Otherwise the whole wrapper is hidden.
            if (p.getPrice().intValue() > p.getGoCardPrice().intValue()) {
                int fee = p.getPrice().intValue() - p.getGoCardPrice().intValue();
                goCardDiscountFeeTv.setText(String.format("", StringUtils2.formatYuan(fee, crossedOut)));
                goCardDiscountFeeFl.setVisibility(View.VISIBLE);
            } else {
                goCardDiscountFeeFl.setVisibility(View.GONE);
            }

            // The text always starts with "[quote]", so the first '[' is at index 0 and the first
            // ']' at index 6. The image span therefore covers indices 0 to 7 and draws the quote
            // icon in place of that marker.
            String reasonText = String.format("[quote] %s", product.getRecReasonText());
            ImageSpan i = new ImageSpan(activity, R.drawable.quote_icon,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss = new SpannableString(reasonText);
            int idx1 = reasonText.indexOf('[');
            int idx2 = reasonText.indexOf(']');
            ss.setSpan(i, idx1, idx2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            recReasonTv.setText(ss);

            distanceTv.setText(p.getDistance());

            // The lambda captures p, so each tap opens the jump URL of the product bound most
            // recently.
            itemView.setOnClickListener((View v) -> onProductClick(activity, p, v));
        }

        private void fetchCoupon(RecGoLifeProduct product, Activity activity, View view) {
            // The cast requires an RxAppCompatActivity. bindToLifecycle ends the subscription
            // along with the activity's lifecycle, so neither the success nor the error callback
            // runs after that.
            ServiceLocator.getTicketService().fetchGoLifeCoupon(product.getCoupon())
                    .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe((FeedCoupon feedCoupon) -> onCouponFetched(activity, feedCoupon),
                            throwable -> onCouponError(activity, throwable));
        }

        public static void onProductClick(final Activity activity, LifeProduct p, View view) {
            DeepLinkRouter.handleJumpUrl(activity, p.getJumpUrl());
        }
    }
}
