/*
 * Shows an article post. The first picture is center-cropped, passed through a shared
 * CoverTransformation and shown in imageView, and picCountTv shows the post's picture count.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CoverTransformation;

import com.bumptech.glide.Glide;

import logging.Logger;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class PostArticleViewHolder extends BasePostViewHolder {
    /**
     * Both transformations are static, so one instance serves every holder. Glide applies them in
     * the order given to transform(), center crop first.
     */
    public static final BitmapTransformation transformation = new CenterCrop();
    public static final CoverTransformation transformOptions = new CoverTransformation(76, 0, 0, 0);

    @BindView(R.id.image_1)
    public ImageView imageView;

    @BindView(R.id.marked_icon_img)
    public ImageView markedIconImg;

    @BindView(R.id.pic_count_ll)
    public View picCountLl;

    @BindView(R.id.pic_count_tv)
    public TextView picCountTv;


    public PostArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecific(RxAppCompatActivity activity, XMPost item, RecyclerViewAppendAdapter adapter) {
        if (item.getPics().size() >= 1) {
            Glide.with(adapter.getActivity())
                    .load(item.getPics().get(0).getUrl())
                    .placeholder(R.drawable.ic_ph_horizontal)
                    .dontAnimate()
                    .transform(transformation, transformOptions)
                    .into(imageView);

            // The count comes from getPicCount(), not from getPics().size(), so it may differ from
            // the number of pictures in the list.
            picCountTv.setText(String.valueOf(item.getPicCount()));
        } else {
            // With no pictures, neither the image nor the count is updated.
            Logger.error("Image size error");
        }
    }
}
