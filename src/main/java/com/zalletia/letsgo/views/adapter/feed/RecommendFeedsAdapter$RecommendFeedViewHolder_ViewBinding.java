/*
 * Finds the seven views of a recommended-feed card in a given view tree and stores them in the
 * matching fields of the holder: image, like icon and area, title, price, container and like
 * count. The constructor binds. unbind sets every field to null and drops the holder, so calling
 * it twice throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class RecommendFeedsAdapter$RecommendFeedViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. It is null after unbind, which is what the guard in unbind checks.
     */
    public RecommendFeedsAdapter.RecommendFeedViewHolder target;

    @UiThread
    public RecommendFeedsAdapter$RecommendFeedViewHolder_ViewBinding(RecommendFeedsAdapter.RecommendFeedViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent or the
        // view has another class.
        target.feedImage = Utils.findRequiredViewAsType(source, R.id.feed_image, "field 'feedImage'", ImageView.class);
        target.cardLike = Utils.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", ImageView.class);
        target.cardLikeArea = Utils.findRequiredViewAsType(source, R.id.card_like_area, "field 'cardLikeArea'", LinearLayout.class);
        target.feedTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'", TextView.class);
        target.feedPrice = Utils.findRequiredViewAsType(source, R.id.feed_price, "field 'feedPrice'", TextView.class);
        target.feedLL = Utils.findRequiredViewAsType(source, R.id.feed_ll, "field 'feedLL'", LinearLayout.class);
        target.cardLikeNum = Utils.findRequiredViewAsType(source, R.id.card_like_num, "field 'cardLikeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFeedsAdapter.RecommendFeedViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // This is cleared before the fields, so a second unbind fails on the null check.
        this.target = null;

        target.feedImage = null;
        target.cardLike = null;
        target.cardLikeArea = null;
        target.feedTitle = null;
        target.feedPrice = null;
        target.feedLL = null;
        target.cardLikeNum = null;
    }
}
