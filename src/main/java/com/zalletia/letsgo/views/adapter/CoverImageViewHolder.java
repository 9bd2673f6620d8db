/*
 * Shows one cover in a banner page. It loads the image centre-cropped and shows a play button only
 * when the cover has a video URL, and the button opens the video player. The constructor only
 * hands the view to the base holder. The two fields are bound in initView, so updateUI depends on
 * initView having run first.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.VideoPlayerActivity;
import com.zalletia.letsgo.pojo.proto.Cover;

import app.util.CommonUtils;
import app.util.PostActions;

import com.bumptech.glide.Glide;

public class CoverImageViewHolder extends Holder<Cover> {
    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.play_iv)
    public ImageView playIv;

    public CoverImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public static void onPlayClick(Cover item, Activity activity, View view) {
        VideoPlayerActivity.launch(item.getVideoUrl(), activity);
    }

    @Override
    public void updateUI(Cover item) {
        // The activity is found from the image view's context, so no activity has to be passed in.
        Activity activity = PostActions.findActivity(coverIv);

        // Skips all updates when the activity is gone, because Glide.with rejects a destroyed
        // activity.
        if (PostActions.isActivityGone(activity)) {
            return;
        }

        Glide.with(activity)
                .load(CommonUtils.getCoverUrl(item))
                .centerCrop()
                .into(coverIv);

        // A present video URL shows the play button and attaches a listener for this item;
        // otherwise the button is hidden.
        if (CommonUtils.isPresent(item.getVideoUrl())) {
            playIv.setVisibility(View.VISIBLE);
            playIv.setOnClickListener((view) -> {
                onPlayClick(item, activity, view);
            });
        }else{
            playIv.setVisibility(View.GONE);
        }

    }
}
