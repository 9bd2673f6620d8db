/*
 * Shows a thumbnail for an explore post and opens the post's detail screen when tapped. bind()
 * first wipes whatever image the recycled view still shows. It then loads the first cover
 * thumbnail, taken from the post's own pictures or from its attached feed depending on the post's
 * type.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

import app.util.CommonUtils;

import java.util.List;

import com.bumptech.glide.Glide;

public class PostImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    public ImageView imageView;

    public PostImageViewHolder( View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final XMPost post, Activity activity) {
        imageView.setOnClickListener(v -> openPost(activity, post, v));
        // Clearing cancels any pending Glide load into this view, so an image requested for an
        // earlier post cannot arrive after this bind. Setting null blanks the view for posts that
        // end up with no cover.
        Glide.with(activity).clear(imageView);
        imageView.setImageDrawable(null);
        // type 0 shows the post's own pictures, type 1 the covers of the attached feed
        if (post.getType().equals(0)) {
            List<Cover> covers = post.getPics();
            // With no pictures the image stays blank; with several, only the first cover's
            // thumbnail is shown.
            if (covers.size() > 0) {
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(covers))
                        .into(imageView);
            }
        } else if (post.getType().equals(1)) {
            XMPost feed = post;
            FeedDetail feedDetail = feed.getFeed();
            // The feed's covers follow the same rule. A post whose type is neither 0 nor 1 leaves
            // the image blank.
            if (feedDetail.getCovers().size() > 0) {
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(feedDetail.getCovers()))
                        .into(imageView);
            }
        }
    }

    /**
     * Static, so the click lambda only needs to capture the activity and the post.
     */
    public static void openPost(Activity context, XMPost post, View v) {
        PostDetailActivity.launch(context, post);
    }
}
