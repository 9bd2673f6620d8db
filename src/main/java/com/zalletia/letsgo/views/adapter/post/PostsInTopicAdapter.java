/*
 * Feeds a RecyclerView with a topic's posts, optionally led by one banner row that holds every
 * banner. The constructor copies the banners and posts into its own lists and records post ids in
 * postIds, which appendItems checks so that a post whose id is already present is not added again.
 * When banners exist, position 0 is the banner row and every post index is the position minus one.
 * getItemViewType derives a layout type from a post's kind and picture count, onCreateViewHolder
 * turns that into a matching holder and gives post holders a click handler that opens the post's
 * detail screen, and onBindViewHolder passes the activity, post, service and this adapter to the
 * holder.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.base.BaseABarActivity;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.utils.Utils;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.BasePostViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post1ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post2ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post3ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post4ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post5ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post6ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostNoPicViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class PostsInTopicAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    private LayoutInflater inflater;

    private PostService postService;

    /**
     * Null rather than empty when no banners were given; hasBanner and getItemCount test it with
     * isListNotEmpty.
     */
    public final List<Banner> banners;

    public final List<XMPost> posts;
    public final Set<Integer> postIds;

    public PostsInTopicAdapter(BaseABarActivity context, List<XMPost> posts, List<Banner> banners) {
        // The base class gets the caller's list, while this class reads rows only from its own
        // copy in posts.
        super(posts, context);
        if (Utils.isListNotEmpty(banners)) {
            this.banners = new ArrayList<>(banners);
        } else {
            this.banners = null;
        }

        if (Utils.isListNotEmpty(posts)) {
            this.posts = new ArrayList<>(posts);
            // Seeded with the first page's ids so appendItems can skip posts that are already
            // shown.
            this.postIds = new HashSet<>(posts.size());
            for (XMPost post : posts) {
                postIds.add(post.getId());
            }
        } else {
            this.posts = new ArrayList<>();
            this.postIds = new HashSet<>();
        }

        this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.postService = APIManager.getPostService();
    }

    private boolean isPostAdded(XMPost post) {
        return postIds.contains(post.getId());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 covers any post kind other than 0 or 1, and onCreateViewHolder's default case
        // handles it.
        int type = 0;

        if (isBannerPosition(position)) {
            return 10;
        }

        // With a banner, position 1 reads posts.get(0); without one, it reads posts.get(1).
        int postPostion = hasBanner() ? position - 1 : position;
        XMPost post = posts.get(postPostion);
        if (post.getType().equals(0)) {
            // 多张图
            type = post.getPics().size() > 6 ? 6 : post.getPics().size();
        } else if (post.getType().equals(1)) {
            // 纯文字
            type = 7;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Type 10 is returned only for the banner row.
            case 10:
                View bannerView = inflater.inflate(R.layout.banner, parent, false);
                viewHolder = new BannerViewHolder(bannerView);
                break;

            case 1:
                View v1 = inflater.inflate(R.layout.item_post_iv1, parent, false);
                viewHolder = new Post1ViewHolder(v1);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.item_post_iv2, parent, false);
                viewHolder = new Post2ViewHolder(v2);
                break;
            case 3:
                View v3 = inflater.inflate(R.layout.item_post_iv3, parent, false);
                viewHolder = new Post3ViewHolder(v3);
                break;
            case 4:
                View v4 = inflater.inflate(R.layout.item_post_iv4, parent, false);
                viewHolder = new Post4ViewHolder(v4);
                break;
            case 5:
                View v5 = inflater.inflate(R.layout.item_post_iv5, parent, false);
                viewHolder = new Post5ViewHolder(v5);
                break;
            case 6:
                View v6 = inflater.inflate(R.layout.item_post_iv6, parent, false);
                viewHolder = new Post6ViewHolder(v6);
                break;
            case 7:
                View v7 = inflater.inflate(R.layout.item_post_no_pic, parent, false);
                viewHolder = new PostNoPicViewHolder(v7);
                break;
            // Type 0 reuses the one-picture layout with its image area hidden.
            default:
                View v = inflater.inflate(R.layout.item_post_iv1, parent, false);
                v.findViewById(R.id.images_ll).setVisibility(View.GONE);
                viewHolder = new Post1ViewHolder(v);
                break;
        }

        // The banner holder is not a post holder, so it gets no click handler.
        if(viewHolder instanceof BasePostViewHolder) {
            BasePostViewHolder holder = (BasePostViewHolder)viewHolder;
            // The handler reads the holder's post field when clicked, not when created, so a
            // recycled holder opens the post it currently shows.
            holder.wholeView.setOnClickListener(v -> onPostClick(holder, v));
        }

        return viewHolder;
    }

    void onPostClick(BasePostViewHolder basePostViewHolder, View v) {
        Timber.v("Post click");
        PostDetailActivity.launch(getActivity(), basePostViewHolder.post);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the banner row this is -1, but the banner case never uses it.
        int postPosition = hasBanner() ? position - 1 : position;
        switch (getItemViewType(position)) {
            case 10:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.setBanners(banners, getActivity());
                break;

            default:
                XMPost post = posts.get(postPosition);
                ((BasePostViewHolder) holder).bindPost(
                        (RxAppCompatActivity) getActivity(),
                        post,
                        postService,
                        this);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count = posts.size();
        // All banners share one row, so any non-empty banner list adds exactly 1.
        count += (Utils.isListNotEmpty(banners) ? 1 : 0);
        return count;
    }

    @Override
    protected void appendItems(List<? extends XMPost> items) {
        // If ids 1 and 2 are shown and ids 2 and 3 arrive, only post 3 is added.
        for (XMPost post : items) {
            if (!isPostAdded(post)) {
                posts.add(post);
                postIds.add(post.getId());
            }
        }
    }

    @Override
    public boolean isBannerPosition(int position) {
        return hasBanner() && (position == 0);
    }

    public boolean hasBanner() {
        return Utils.isListNotEmpty(banners);
    }
}
