/*
 * Shows XMPost search results as item_search_post rows, with at most one row added per post id by
 * addItems. The constructor and addItems keep posts and postIds in step; a returns the list size,
 * b inflates a row, and a fills it through SearchPostViewHolder.bind. bind picks a cover from the
 * post's pics or feed covers according to its type, shows either desc or content as the text,
 * shows a location when the Poi has a name or city, and attaches click listeners built by
 * PostClickListeners and BusinessClickListeners.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import app.util.CommonUtils;
import com.zalletia.letsgo.utils.TimeUtils;
import com.zalletia.letsgo.views.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostsInSeachAdapter extends BaseListAdapter {

    public final List<XMPost> posts;
    public final Set<Integer> postIds;
    private Activity activity;

    private LayoutInflater inflater;


    /**
     * The raw list must hold XMPost instances. Duplicates within this first list are all kept in
     * posts, while postIds records each id once.
     */
    public PostsInSeachAdapter(List posts, Activity activity) {
        super(posts, activity);
        if (CommonUtils.isNotEmptyList(posts)) {
            this.posts = new ArrayList<>(posts);
            postIds = new HashSet<>(posts.size());
            for (XMPost p : (List<XMPost>) posts) {
                postIds.add(p.getId());
            }
        } else {
            this.posts = new ArrayList<>();
            postIds = new HashSet<>();
        }

        this.activity = activity;
        // The inflater is fetched once here and reused for every row in createViewHolder.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private boolean containsPost(XMPost post) {
        return postIds.contains(post.getId());
    }

    @Override
    protected void addItems(List posts) {
        // With ids {1} held, adding posts with ids [1, 2] skips 1 and appends 2, then records 2 so
        // that later batches skip it too.
        for (XMPost p : (List<XMPost>) posts) {
            if (!containsPost(p)) {
                this.posts.add(p);
                postIds.add(p.getId());
            }
        }
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        bindViewHolder((SearchPostViewHolder) holder, position);
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public SearchPostViewHolder createViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_search_post, parent, false);

        return new SearchPostViewHolder(view);
    }

    public void bindViewHolder(SearchPostViewHolder holder, int position) {
        holder.bind(posts.get(position), activity);
    }

    @Override
    public int a() {
        return posts.size();
    }


    public class SearchPostViewHolder extends RecyclerView.u {

        @BindView(R.id.avatar_img)
        ImageView avatar;
        @BindView(R.id.sender_name)
        TextView senderName;
        @BindView(R.id.post_cover)
        ImageView postCover;
        @BindView(R.id.post_content)
        TextView postContent;
        @BindView(R.id.business)
        TextView business;
        @BindView(R.id.send_time)
        TextView sendTime;
        @BindView(R.id.item_search_post_container)
        RelativeLayout item;


        public SearchPostViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final XMPost post, Activity activity) {

            UserInfo sender = post.getSendUser();
            i_2.a(activity)
                    .a(sender.getAvatarThumbnail())
                    .a(new com.bumptech.glide.load.g[]{new jp.wasabeef.a.a.b_2(i_2.a((Context) activity).a())})
                    .a(avatar);
            senderName.setText(sender.getName());
            List<Cover> coverArr = new ArrayList<>();
            // Types 0 and 2 use pics, and type 1 uses the feed's covers when a feed exists. Any
            // other type, or type 1 without a feed, keeps the empty list, so the placeholder
            // branch runs below.
            if (post.getType() == 0) {
                coverArr = post.getPics();
            } else if (post.getType() == 1 && post.getFeed() != null) {
                coverArr = post.getFeed().getCovers();
            } else if (post.getType() == 2) {
                coverArr = post.getPics();
            }
            // The timestamp is in seconds and is turned into milliseconds after widening to long;
            // for example, 1500 becomes 1500000 ms.
            sendTime.setText(TimeUtils.formatTime(activity, post.getTimestamp().longValue() * 1000L));


            String cover = null;

            // Only the first cover's thumbnail is shown.
            if (CommonUtils.isNotEmptyList(coverArr)) {
                cover = coverArr.get(0).getThumbnail();
            }

            // Both branches load something into postCover, so a reused row never keeps the
            // previous post's cover.
            if (CommonUtils.isPresent((Object) cover)) {
                i_2.a(activity)
                        .a(cover)
                        .a(R.drawable.place_holder)
                        .a()
                        .d()
                        .a(postCover);
            } else {
                i_2.a(activity)
                        .a(Integer.valueOf(R.drawable.place_holder))
                        .a()
                        .d()
                        .a(postCover);
            }

            // Types 2 and 4 show the description; every other type shows the content.
            if (post.getType() == 2 || post.getType() == 4) {
                postContent.setText(post.getDesc());
            } else {
                postContent.setText(post.getContent());
            }

            String location = "";
            Poi poi = post.getBusiness();
            // The name wins over the city. A Poi with an empty name but a present city shows the
            // city, and a missing Poi or one with neither leaves location empty.
            if (CommonUtils.isPresent(poi)) {
                if (CommonUtils.isPresent((Object) poi.getName())) {
                    location = poi.getName();
                } else if (CommonUtils.isPresent((Object) poi.getCity())) {
                    location = poi.getCity();
                }
            }
            if (CommonUtils.isPresent((Object) location)) {
                business.setVisibility(View.VISIBLE);
                business.setText(location);
                // poi is non-null here, because location only becomes non-empty inside the
                // presence check on poi.
                business.setOnClickListener(BusinessClickListeners.create(activity, poi));
            } else {
                // GONE removes the business view's space as well, unlike INVISIBLE.
                business.setVisibility(View.GONE);
            }

            // The row listener is rebuilt on every bind, so a tap always acts on the post most
            // recently bound to this row.
            item.setOnClickListener(PostClickListeners.create(activity, post));
        }
    }
}
