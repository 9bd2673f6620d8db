/*
 * Feeds a RecyclerView with a mixed list of posts and other objects, optionally topped by one
 * banner-carousel header row. The constructors and appendItems filter incoming posts by type
 * range, by whether the id was already seen, and by required banners, then store accepted rows in
 * items and their ids in postIds. Those two structures must stay in step, and removePostById keeps
 * them so. getItemViewType turns each row into an integer code, onCreateViewHolder inflates the
 * layout and holder for that code, and onBindViewHolder fills it, with a payload path for partial
 * refreshes. Every index into items is the adapter position minus getHeaderCount.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.ADBannerViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.BasePostViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post1ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post2ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post3ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post4ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post5ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post6ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post7ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post8ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.Post9ViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostArticleViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostCheckInViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostFeedBannerViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostNoPicViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostSubjectBannerViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostVideoViewHolder;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public class PostListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Object> {

    /**
     * Carousel banners for the header row. This is never null, since the constructor swaps a null
     * or empty argument for a new empty list, and its emptiness alone decides whether the header
     * row exists.
     */
    public final List<Banner> banners;

    /**
     * Rows below the header in display order, mixing XMPost with other objects.
     */
    public final List<Object> items;

    /**
     * Ids of posts accepted into items, used to reject repeats; only posts that pass isValidPost
     * are recorded.
     */
    public final Set<Integer> postIds;

    /**
     * Holder created for view type 30, kept so refreshBanner can reach it. It is null until one is
     * created, and only the most recently created one is kept.
     */
    public BannerViewHolder bannerViewHolder;

    /**
     * Accepts only present posts whose type lies in 0 to 7 inclusive, so types -1 and 8 are both
     * rejected.
     */
    public static boolean isValidPost(XMPost post) {
        return CommonUtils.isPresent(post) && post.getType() >= 0 && post.getType() < 8;
    }

    /**
     * Reports true for any object that is not an XMPost, so it answers meaningfully only for
     * posts, which is how shouldAddPost calls it.
     */
    public final boolean isAlreadyAdded (Object object) {
        if(object instanceof XMPost) {
            return postIds.contains(((XMPost) object).getId());
        }
        return true;
    }

    /**
     * Removes the post from the data, then notifies at the adapter position (item index plus
     * header) and marks every row after it as changed. Example: with a header and 5 items,
     * removing index 1 gives adapter position 2 and a range of 4 - 1 = 3 rows, the ones that
     * shifted up.
     */
    public void removePost(int id) {
        int position = removePostById(id);
        if (position >= 0) {
            int adapterPosition = position + getHeaderCount();
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, items.size() - position);
        }
    }

    /**
     * Removes the first XMPost with this id from items, and its id from postIds, and returns its
     * item index, or -1 if absent. It sends no notification, so callers other than removePost must
     * notify themselves.
     */
    public int removePostById(int id) {
        int itemPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof XMPost) {
                if (((XMPost) items.get(i)).getId().equals(id)) {
                    itemPosition = i;
                    break;
                }
            }
        }
        if (itemPosition >= 0) { // valid
            // 1. remove from postIds;
            postIds.remove(id);
            // 2. remove from list
            items.remove(itemPosition);

        }
        return itemPosition;
    }

    /**
     * Looks up the post by id and, if found, requests a partial rebind with payload 0. The payload
     * overload of onBindViewHolder turns that into refreshContent instead of a full bind. The
     * argument is used only for its id; the stored item is the one refreshed.
     */
    public void refreshPost(XMPost post) {
        int itemPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof XMPost && ((XMPost) items.get(i)).getId().equals(post.getId())) {
                itemPosition = i;
                break;
            }
        }
        if (itemPosition < 0) {
            return;
        }
        // header 也需要加上
        notifyItemChanged(getHeaderCount() + itemPosition, 0);
    }

    /**
     * Returns the item index, not the adapter position, of the first post with this id, or -1; add
     * getHeaderCount before notifying.
     */
    public int indexOfPost(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof XMPost && ((XMPost) items.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The fragment constructors resolve the fragment's activity for delegation, then attach the
     * fragment through setFragment.
     */
    public PostListAdapter(BaseFragment context, List<?> values, List<Banner> banners) {
        this(context.getActivity(), values, banners);
        setFragment(context);
    }

    public PostListAdapter(BaseFragment context, List<?> values) {
        this(context.getActivity(), values, null);
        setFragment(context);
    }

    public PostListAdapter(Activity context, List<?> xmPosts) {
        this(context, xmPosts, null);
    }

    /**
     * All constructors end here. Starting values go through appendItems, so duplicates and invalid
     * posts are dropped before the first layout.
     */
    public PostListAdapter(Activity context, List<?> values, List<Banner> banners) {
        super(values, context);
        if (CommonUtils.isEmptyList(banners)) {
            this.banners = new ArrayList<>();
        } else {
            this.banners = banners;
        }
        this.items = new ArrayList<>();
        this.postIds = new HashSet<>();
        if (CommonUtils.isNotEmptyList(values)) {
            this.appendItems(values);
        }
    }

    /**
     * Appends without notifying the RecyclerView, so callers must notify after a change.
     */
    @Override
    public void appendItems(List<?> values) {
        // Other objects are always appended. Posts are appended only if valid, untracked and, for
        // types 3 and 7, carrying banners. Each id is tracked right after its add, so a repeated id later
        // in the same batch is dropped.
        for (Object object : values) {
            if (object instanceof XMPost) {
                if (shouldAddPost((XMPost) object)) {
                    items.add(object);
                    trackPostId(object);
                }
            } else {
                items.add(object);
            }
        }
    }

    /**
     * Maps each code from getItemViewType to a layout and holder. Codes 0 to 9 are picture counts,
     * and code 0 reuses the one-picture layout with its footer hidden; any unlisted code also
     * falls into that case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case 0:
            default:
                v = inflater.inflate(R.layout.item_post_1, parent, false);
                v.findViewById(R.id.js_post_footer).setVisibility(View.GONE);
                holder = new Post1ViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.item_post_1, parent, false);
                holder = new Post1ViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.item_post_2, parent, false);
                holder = new Post2ViewHolder(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.item_post_3, parent, false);
                holder = new Post3ViewHolder(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.item_post_4, parent, false);
                holder = new Post4ViewHolder(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.item_post_5, parent, false);
                holder = new Post5ViewHolder(v);
                break;
            case 6:
                v = inflater.inflate(R.layout.item_post_6, parent, false);
                holder = new Post6ViewHolder(v);
                break;
            case 7:
                v = inflater.inflate(R.layout.item_post_7, parent, false);
                holder = new Post7ViewHolder(v);
                break;
            case 8:
                v = inflater.inflate(R.layout.item_post_8, parent, false);
                holder = new Post8ViewHolder(v);
                break;
            case 9:
                v = inflater.inflate(R.layout.item_post_9, parent, false);
                holder = new Post9ViewHolder(v);
                break;
            case 10:
                // no pic
                v = inflater.inflate(R.layout.item_post_no_pic, parent, false);
                holder = new PostNoPicViewHolder(v);
                break;
            // Codes 11 and 12 (post types 2 and 4) share the article layout and holder.
            case 11:
            case 12:
                v = inflater.inflate(R.layout.item_post_article, parent, false);
                holder = new PostArticleViewHolder(v);
                break;
            case 13:
                v = inflater.inflate(R.layout.item_post_video, parent, false);
                holder = new PostVideoViewHolder(v);
                break;
            case 14:
                // checkin
                v = inflater.inflate(R.layout.item_post_check_in, parent, false);
                holder = new PostCheckInViewHolder(v);
                break;
            // Codes 15 to 17 share ADBannerViewHolder and differ only in the inflated layout.
            case 15:
                v = inflater.inflate(R.layout.item_ad_banner_single, parent, false);
                holder = new ADBannerViewHolder(v);
                break;
            case 16:
                v = inflater.inflate(R.layout.item_ad_banner_two, parent, false);
                holder = new ADBannerViewHolder(v);
                break;
            case 17:
                v = inflater.inflate(R.layout.item_ad_banner_four, parent, false);
                holder = new ADBannerViewHolder(v);
                break;
            case 18:
                v = inflater.inflate(R.layout.item_post_feed_banner, parent, false);
                holder = new PostFeedBannerViewHolder(v);
                break;
            case 19:
                v = inflater.inflate(R.layout.item_post_subject_banner, parent, false);
                holder = new PostSubjectBannerViewHolder(v);
                break;
            case 30:
                // 广告运营位轮播
                v = inflater.inflate(R.layout.item_main_banner, parent, false);
                holder = new BannerViewHolder(v);
                // Kept so refreshBanner can later stop this carousel.
                this.bannerViewHolder = (BannerViewHolder) holder;
                break;
        }
        return holder;
    }

    /**
     * Clears a post holder's views when it is recycled, before it is reused for another row.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BasePostViewHolder) {
            ((BasePostViewHolder) holder).clearViews();
        }
    }

    @Override
    public int getItemCount() {
        int count = getHeaderCount();
        if (CommonUtils.isNotEmptyList(items)) {
            count += items.size();
        }
        return count;
    }

    /**
     * Row 0 is the carousel whenever banners exist; every other position is shifted by the header
     * count to index items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && CommonUtils.isNotEmptyList(this.banners)) {
            // 广告运营位轮播
            return 30;
        }
        int i = position - getHeaderCount();
        Object item = items.get(i);
        if (item instanceof XMPost) {
            XMPost post = (XMPost) item;
            if (post.getType().equals(0)) {
                // Type 0 uses its picture count capped at 9 as the code, so 0 pictures give 0 and
                // 12 pictures give 9.
                return post.getPics().size() > 9 ? 9 : post.getPics().size();
            } else if (post.getType().equals(1)) {
                return 10;
            } else if (post.getType().equals(2)) {
                return 11;
            } else if (post.getType().equals(4)) {
                return 12;
            } else if (post.getType().equals(5)) {
                return 13;
            } else if (post.getType().equals(6)) {
                return 14;
            } else if (post.getType().equals(3)) {
                Banner banner = post.getBanners().get(0);
                if (banner.getSize() == 1) {
                    return 16;
                } else if (banner.getSize() == 2) {
                    return 15;
                } else {
                    return 17;
                }
            } else if(post.getType().equals(7)) {
                Banner banner = post.getBanners().get(0);
                if(banner.getType() == 1) {
                    return 18;
                }else if(banner.getType() == 2) {
                    return 19;
                }else if (banner.getSize() == 1) {
                    return 16;
                } else if (banner.getSize() == 2) {
                    return 15;
                } else {
                    return 17;
                }
            }
        }
        // Non-post items and posts of unlisted types get code 0.
        return 0;
    }

    /**
     * Full bind. Banner codes read the row post's banners directly, code 30 binds the header
     * carousel, and every other code binds the post through BasePostViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 16:
            case 15:
            case 17:
                int i = position - getHeaderCount();
                XMPost post = (XMPost) items.get(i);
                List<Banner> banners = post.getBanners();
                ((ADBannerViewHolder) viewHolder).bindBanner(banners, getActivity());
                return;
            case 30:
                // 广告运营位轮播
                ((BannerViewHolder) viewHolder).setBanners(this.banners, this.activity);
                return;
            case 18:
                int index = position - getHeaderCount();
                XMPost post2 = (XMPost) items.get(index);
                ((PostFeedBannerViewHolder)viewHolder).bindBanner(post2.getBanners().get(0),getActivity());
                return;
            case 19:
                int index2 = position - getHeaderCount();
                XMPost post3 = (XMPost) items.get(index2);
                ((PostSubjectBannerViewHolder) viewHolder).bind(post3.getBanners().get(0),getActivity());
                return;
            default:
                if (CommonUtils.isNotEmptyList(items) && getItemViewType(position) < 30) {
                    int i2 = position - getHeaderCount();
                    Object object = items.get(i2);
                    if (object instanceof XMPost) {
                        XMPost xmPost = (XMPost) object;
                        ((BasePostViewHolder) viewHolder).bindPost((RxAppCompatActivity) getActivity(), xmPost, this);
                        int type = xmPost.getType();
                    } else {
                        // A non-post row only logs an error here and leaves the holder unbound.
                        Logger.error("[onBindViewHOlder] Unsupported type %s", object.toString());
                    }
                }
                return;
        }
    }

    /**
     * With no payloads this defers to the superclass bind. Otherwise only the first payload is
     * read and cast to int: action 0, sent by refreshPost, refreshes the post content in place,
     * and any other action does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (CommonUtils.isEmptyList(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        int action = (int) payloads.get(0);
        switch (action) {
            case 0:
                BasePostViewHolder basePostViewHolder = (BasePostViewHolder) holder;
                int itemPosition = position - getHeaderCount();
                Object item = items.get(itemPosition);
                if (item instanceof XMPost) {
                    basePostViewHolder.refreshContent((XMPost) item, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One header row when banners is non-empty, else none; every conversion between positions and
     * item indexes depends on this.
     */
    public int getHeaderCount() {
        return CommonUtils.isNotEmptyList(banners) ? 1 : 0;
    }

    /**
     * Same as appendItems, again with no notification.
     */
    public void addItems(List<?> values) {
        this.appendItems(values);
    }

    public final boolean shouldAddPost(XMPost post) {
        // Evaluated left to right with short-circuiting, so the id and banner checks run only on
        // posts that passed isValidPost.
        return isValidPost(post) && !isAlreadyAdded(post) && hasValidBanners(post);
    }

    /**
     * Records the id only for valid posts, so postIds holds no ids of rows that were rejected.
     */
    public final void trackPostId(Object object) {
        if (object instanceof XMPost) {
            XMPost post = (XMPost) object;
            if (isValidPost(post)) {
                postIds.add(post.getId());
            }
        }
    }

    /**
     * getItemViewType and onBindViewHolder call getBanners().get(0) for these types, so this check
     * keeps them from indexing an empty list.
     */
    public final boolean hasValidBanners(XMPost post) {
        // Only types 3 and 7 must carry banners here.
        if (post.getType().equals(3) || post.getType().equals(7)) {
            return CommonUtils.isNotEmptyList(post.getBanners());
        } else {
            return true;
        }
    }

    /**
     * Builds a new adapter instead of changing this one. Accepted new posts go ahead of the
     * current items, and the combined list passes through the constructor, which filters it again
     * and rebuilds postIds. Returns this when nothing is new, so callers must check whether the
     * returned adapter differs before swapping it in. The banners argument replaces the current
     * header banners.
     */
    public PostListAdapter mergeNewPosts(List<XMPost> newPosts, List<Banner> banners) {
        if (CommonUtils.isEmptyList(newPosts)) {
            return this;
        }
        int size = 0;
        List<Object> newPostList = new ArrayList<>(this.items);
        // Walking backwards and inserting at index 0 keeps the new posts in their order: for [A,
        // B] it inserts B, then A, giving [A, B, old...]. postIds is not updated inside the loop,
        // so a repeated id within newPosts is inserted twice and left to the new adapter's
        // appendItems, which keeps the earlier one.
        for (int i = newPosts.size() - 1; i >= 0; i--) {
            XMPost currPost = newPosts.get(i);
            if (!postIds.contains(currPost.getId()) && shouldAddPost(currPost)) {
                newPostList.add(0, (Object) currPost);
                size++;
            }
        }
        if (size == 0) {
            return this;
        }
        return new PostListAdapter(this.activity, newPostList, banners);
    }


    /**
     * Stops the carousel turning on the kept holder; does nothing if no carousel holder was ever
     * created.
     */
    public void refreshBanner() {
        if (bannerViewHolder != null) {
            bannerViewHolder.stopTurning();
        }
    }
}
