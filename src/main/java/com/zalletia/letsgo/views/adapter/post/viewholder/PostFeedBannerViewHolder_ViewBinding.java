/*
 * Sets and clears the five views of PostFeedBannerViewHolder. Unlike the post bindings, it
 * implements Unbinder directly, so there is no base binding to run first or last.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostFeedBannerViewHolder_ViewBinding implements Unbinder {
    public PostFeedBannerViewHolder target;

    @UiThread
    public PostFeedBannerViewHolder_ViewBinding(PostFeedBannerViewHolder target, View source) {
        this.target = target;

        // wholeView is a plain View, so the untyped lookup is enough; the other four are checked
        // against their declared widget types.
        target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostFeedBannerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind() throws at the check above.
        this.target = null;

        target.wholeView = null;
        target.coverIv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.buyTv = null;
    }
}
