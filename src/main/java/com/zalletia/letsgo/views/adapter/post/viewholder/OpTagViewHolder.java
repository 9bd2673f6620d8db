/*
 * Holds the views of a tag item: a banner, three preview images, the tag name, a post count and
 * the whole-item container, all bound by ButterKnife in the constructor.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class OpTagViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.banner_iv)
    public ImageView bannerIV;
    @BindView(R.id.image1_iv)
    public ImageView image1IV;
    @BindView(R.id.image2_iv)
    public ImageView image2IV;
    @BindView(R.id.image3_iv)
    public ImageView image3IV;
    @BindView(R.id.tag_name_tv)
    public TextView tagNameTV;
    @BindView(R.id.post_num_tv)
    public TextView postNumTV;
    @BindView(R.id.whole_view)
    public LinearLayout wholeView;

    /**
     * Protected, so only subclasses or classes in this package can create it. Binding needs every
     * listed id in the item layout.
     */
    protected OpTagViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
