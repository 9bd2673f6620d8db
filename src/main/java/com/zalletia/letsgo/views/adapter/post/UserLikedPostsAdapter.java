/*
 * Lists the posts a user liked, one row per post, each showing the first picture, the sender's
 * avatar, a formatted title and the post time. Posts are held in an ordered list with a matching
 * id set. Both the constructor and later appends go through appendItems, so no id is shown twice.
 * Binding reads posts by position directly because there are no extra rows, and tapping a row
 * opens that post's detail screen.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.StringUtils2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserLikedPostsAdapter extends RecyclerViewAppendAdapter<UserLikedPostsAdapter.ZanViewHolder, XMPost> {

    /**
     * Initialised at declaration, these collections exist before the constructor body calls
     * appendItems.
     */
    public List<XMPost> posts = new ArrayList<>();
    public Set<Integer> postIds = new HashSet<>();

    @Override
    public void appendItems(List<? extends XMPost> posts) {
        for (XMPost post : posts) {
            // Only the first post with a given id is kept, including repeats within one batch. A
            // null list fails in the loop.
            if (!this.postIds.contains(post.getId())) {
                this.postIds.add(post.getId());
                this.posts.add(post);
            }
        }
    }

    @Override
    public void onBindViewHolder(ZanViewHolder holder, int position) {
        XMPost post = posts.get(position);
        holder.bind(getActivity(), post);
    }

    @Override
    public ZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.post_user_zan, parent, false);
        return new ZanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public UserLikedPostsAdapter(Activity activity, List<XMPost> posts) {
        super(posts, activity);
        // The initial posts pass through the same id check as later pages, so ids [7, 9, 7] leave
        // two rows.
        appendItems(posts);
    }

    public static class ZanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zan_avatar)
        public ImageView itemAvatar;
        @BindView(R.id.zan_cover)
        public ImageView itemCover;
        @BindView(R.id.zan_title)
        public TextView itemTitle;
        @BindView(R.id.zan_time)
        public TextView itemTime;
        @BindView(R.id.zan_whole)
        public LinearLayout itemArea;

        public ZanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Activity activity, final XMPost post) {
            // The listener is replaced on each bind, so a recycled row opens its current post.
            itemArea.setOnClickListener(view -> openPostDetail(activity, post, view));
            // The first cover thumbnail decides the cover. When it is empty, the image is cleared
            // and set to null so a recycled row shows no old cover.
            if (StringUtils2.isNotEmpty(CommonUtils.getFirstCoverThumbnail(post.getPics()))) {
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(post.getPics()))
                        .into(itemCover);
            } else {
                Glide.with(activity).clear(itemCover);
                itemCover.setImageDrawable(null);
            }
            UserInfo sendUser = post.getSendUser();
            // Without a sender, the avatar and title are blanked instead of being left from the
            // previous post.
            if (sendUser != null) {
                Glide.with(activity)
                        .load(sendUser.getAvatarThumbnail())
                        .circleCrop().into(itemAvatar);
                itemTitle.setText(String.format(activity.getString(R.string.user_zan_text), sendUser.getName()));
            } else {
                Glide.with(activity).clear(itemAvatar);
                itemAvatar.setImageDrawable(null);
                itemTitle.setText("");
            }
            itemTime.setText(post.getTime());
        }

        public static void openPostDetail(Activity activity, XMPost xmPost, View view) {
            PostDetailActivity.launch(activity, xmPost);
        }
    }
}
