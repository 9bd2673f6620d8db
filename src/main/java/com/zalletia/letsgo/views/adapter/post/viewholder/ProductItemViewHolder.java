/*
 * Fills a product card with a cover image, name and price, and makes kankanTv visible. A tap on
 * productView sends the product's jump URL to DeepLinkRouter, and each bind replaces the listener
 * so recycled holders follow their current product.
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
import com.zalletia.letsgo.pojo.proto.Product;

import app.util.DeepLinkRouter;

import com.bumptech.glide.Glide;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_view)
    public View productView;

    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.kankan_tv)
    public TextView kankanTv;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.price_tv)
    public TextView priceTv;

    public ProductItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Product product, Activity activity) {

        Glide.with(activity)
                .load(product.getCoverUrl())
                .placeholder(R.drawable.photo_placeholder_square)
                .centerCrop()
                .dontAnimate()
                .into(this.coverIv);

        // Made visible on every bind, which undoes any hiding from an earlier use of the holder.
        this.kankanTv.setVisibility(View.VISIBLE);
        this.titleTv.setText(product.getName());
        this.priceTv.setText(product.getPriceDesc());

        // The lambda captures this product, so the click always follows the latest bind.
        this.productView.setOnClickListener(v -> openJump(activity, product, v));
    }

    public static void openJump(Activity activity, Product product, View view) {

        DeepLinkRouter.handleJumpUrl(activity, product.getJumpUrl());
    }
}
