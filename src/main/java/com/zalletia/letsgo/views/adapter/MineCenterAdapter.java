/*
 * Lays out a profile page as two fixed header rows followed by a nested post list. When userInfo
 * is empty, the page shrinks to a login header and an empty tip. Otherwise row 0 is the user
 * header, row 1 is the post header with counts and tabs, and rows from 2 onward are handed to
 * postListAdapter with their position shifted by headerCount, or replaced by one empty tip when
 * that list is empty. tabIndex is shared state: the post header's tab clicks change it and the
 * empty tip reads it. Small updates to row 0 use notifyItemChanged with an Integer payload, so
 * only one part of the user header is redrawn.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDraftListViewActivity;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.HeaderLoginViewHolder;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;

import app.bean.UserPostTabEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.im.PostDraftStore;

import app.util.CommonUtils;
import app.util.PostActions;

// View types: 1000 user header, -1003 login header, -1001 post list header, -1002 empty tip.
// Payloads for position 0: 0 unread count, 1 background image.
public class MineCenterAdapter extends BasePostsNestedAppendedAdapter {
    public UserInfo userInfo;
    /**
     * Fixed at construction; decides whether the post header shows the draft row.
     */
    public final boolean isOwnProfile;
    public List<Banner> banners;

    /**
     * selectIndex is unboxed when it is passed to setTabIndex, so a null value throws
     * NullPointerException.
     */
    public MineCenterAdapter(UserInfo userInfo, List<Banner> banners,
                             Integer selectIndex,
                             boolean isOwnProfile, List<XMPost> initPosts, Activity activity) {
        super(initPosts, activity);
        this.userInfo = userInfo;
        this.isOwnProfile = isOwnProfile;
        this.banners = banners;

        setTabIndex(selectIndex);
    }

    /**
     * The offset between adapter positions and postListAdapter positions; getItemViewType and the
     * default bind case subtract it.
     */
    public static int headerCount = 2;

    @Override
    public int getItemCount() {
        // Logged out: only the login header and the empty tip, whatever the post list holds.
        if(CommonUtils.isEmpty(userInfo)) {
            return 2;
        }
        int itemCount = postListAdapter.getItemCount();
        // For example, 5 posts give 7 rows, and 0 posts give 3 rows, the third being the empty
        // tip.
        return (itemCount <= 0 ? 1 : itemCount) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            if(CommonUtils.isEmpty(userInfo)){
                return -1003;
            }
            return 1000;
        }
        else if(position == 1) {
            if(CommonUtils.isEmpty(userInfo)){
                return -1002;
            }
            return -1001;
        }
        else if(postListAdapter.getItemCount() == 0) {
            return -1002;
        }
        else {
            // Position 4, for example, asks the post list for the type of its item 2. The types it
            // returns must differ from the four header types, or onCreateViewHolder would build a
            // header for a post.
            return postListAdapter.getItemViewType(position - headerCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1000: {
                View mainView = inflater.inflate(R.layout.m_header_mine_vh, parent, false);
                return new HeaderMineViewHolder(mainView);
            }
            case -1003: {
                View mainView = inflater.inflate(R.layout.m_header_login_vh, parent, false);
                return new HeaderLoginViewHolder(mainView);
            }
            case -1001: {
                View mainView = inflater.inflate(R.layout.m_mine_center_header_vh, parent, false);
                return new PostHeaderViewHolder(mainView);
            }
            case -1002: {
                View mainView = inflater.inflate(R.layout.m_empty_tip_vh, parent, false);
                return new EmptyViewHolder(mainView);
            }
            default:
                // Any other type comes from postListAdapter, which builds its own holder.
                return postListAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The type is recomputed from the position, so the cast in each case matches the holder
        // that onCreateViewHolder made for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {

            case 1000: {
                HeaderMineViewHolder holder = (HeaderMineViewHolder) genericHolder;
                holder.bindUserInfo(userInfo, banners, this.activity);
                break;
            }
            case -1003: {
                HeaderLoginViewHolder vh = (HeaderLoginViewHolder) genericHolder;
                vh.bindData(banners, activity);
                break;
            }
            case -1001: {
                PostHeaderViewHolder holder = (PostHeaderViewHolder) genericHolder;

                // The draft count is read from the PostDraftStore singleton on every bind, so
                // refreshPostHeader is enough to show a new count.
                int draftCount = PostDraftStore.getInstance().getDraftCount();
                int allCount = 0;

                int videoCount = 0;
                int userId = 0;

                // The counts and the user id stay 0 when no user is present.
                if(CommonUtils.isPresent(userInfo)) {
                    allCount = userInfo.getPostCount();
                    videoCount = userInfo.getVideoPostCount();
                    userId = userInfo.getId();
                }
                holder.bindCounts(allCount, videoCount, isOwnProfile, userId, draftCount, this.activity);
                break;
            }
            case -1002: {
                EmptyViewHolder holder = (EmptyViewHolder) genericHolder;
                holder.showHint(tabIndex);
                break;
            }
            default:
                // Uses the same position shift as getItemViewType.
                postListAdapter.onBindViewHolder(genericHolder, position - headerCount);
        }
    }

    /**
     * Does nothing when userInfo is absent. Otherwise it updates the model and requests a
     * payload-0 partial rebind of row 0, which refreshes only the unread badge.
     */
    public void updateUnreadCount(int count) {
        if(CommonUtils.isPresent(userInfo)){
            userInfo.setUnreadMessageCount(count);
            notifyItemChanged(0, Integer.valueOf(0));
        }
    }

    /**
     * Does nothing when userInfo is absent. Otherwise the payload-1 partial rebind reloads only
     * the cover image.
     */
    public void updateBgImgUrl(String bgImgUrl) {
        if(CommonUtils.isPresent(userInfo)){
            userInfo.setBgImgUrl(bgImgUrl);
            notifyItemChanged(0, Integer.valueOf(1));
        }
    }

    /**
     * An empty payload list means a full rebind, which is handed to super. With payloads, only row
     * 0 is handled and only the first payload is read: 1 reloads the cover, 0 sets the unread
     * badge, and any other value does nothing. The cast to HeaderMineViewHolder holds because the
     * update methods above send payloads only while userInfo is present, which is when row 0 is
     * the user header.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if(CommonUtils.isEmptyList(payloads)) {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
        else if(position == 0) {
            Object obj = payloads.get(0);
            HeaderMineViewHolder mineHolder = (HeaderMineViewHolder)viewHolder;
            switch ((Integer)obj) {
                case 1: {
                    mineHolder.loadCoverImage(userInfo.getBgImgUrl(), getActivity());
                    break;
                }
                case 0: {
                    mineHolder.setUnreadCount(userInfo.getUnreadMessageCount());
                    break;
                }
            }
        }
    }

    /**
     * Starts at -1, but the constructor overwrites it. The header's count labels set 0 for all
     * posts and 1 for videos, and EmptyViewHolder.showHint picks its text from this value.
     */
    public int tabIndex = -1;
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.empty_tv);
        }

        public void showHint(int tabIndex){
            // Tab 1 (videos) says no video has been posted yet. Every other value, including -1,
            // shows the general invitation to share.
            if(tabIndex == 1) {
                emptyText.setText("你还没有发表过视频哦");
            } else {
                emptyText.setText("分享你的吃喝玩乐");
            }
        }
    }


    @Override
    public void appendItems(List<? extends XMPost> posts) {
        postListAdapter.appendItems(posts);
    }

    @Override
    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * A full rebind of row 1, which reads the draft count and the user's post counts again.
     */
    public void refreshPostHeader() {
        notifyItemChanged(1);
    }

    /**
     * An inner, non-static class, so its tab handlers can read and set the enclosing adapter's
     * tabIndex.
     */
    public class PostHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draft_tv)
        public TextView draftTv;
        @BindView(R.id.draft_ll)
        public View draftLl;
        @BindView(R.id.search_ll)
        public View searchLl;
        @BindView(R.id.all_count_show_tv)
        public TextView allCountShowTv;
        @BindView(R.id.video_count_show_tv)
        public TextView videoCountShowTv;

        public PostHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the owner's profile shows the draft row, with a label such as 草稿 (3) for three
         * drafts. The count labels render as, for example, 全部(12) |  and 视频(4).
         */
        public void bindCounts(int allCount, int videoCount, boolean isOwnProfile, int userId, int draftCount,
                               Activity activity){
            if(isOwnProfile) {
                draftTv.setText(String.format("草稿 (%d)", draftCount));
                draftLl.setVisibility(View.VISIBLE);
                draftLl.setOnClickListener(view -> onDraftClick(activity, userId,view));
            } else {
                draftLl.setVisibility(View.GONE);
            }

            searchLl.setVisibility(View.VISIBLE);
            searchLl.setOnClickListener(view -> onSearchClick(activity, view));

            allCountShowTv.setText(String.format("全部(%d) | ", allCount));
            allCountShowTv.setOnClickListener(view -> onAllCountClick(activity, view));
            videoCountShowTv.setText(String.format("视频(%d)", videoCount));
            videoCountShowTv.setOnClickListener(view -> onVideoCountClick(activity, view));
        }


        /**
         * Opening the draft list is wrapped in a Runnable and passed to PostActions.runIfLoggedIn
         * instead of being launched directly.
         */
        public static void onDraftClick(Activity activity, int userId, View view) {
            Runnable r = () -> openDraftList(activity, userId);
            PostActions.runIfLoggedIn(r, activity);
        }

        public static void onSearchClick(Activity activity, View view) {
            SearchActivity.launch(activity, 2);
        }

        private void onAllCountClick(Activity activity, View view) {
            // Clicking the tab that is already selected does nothing, so no duplicate
            // UserPostTabEvent is posted.
            if (getTabIndex() != 0) {
                setTabIndex(0);

                // The selected label takes textColor and the other label takes textColorSecondary.
                allCountShowTv.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                videoCountShowTv.setTextColor(ContextCompat.getColor(activity, R.color.textColorSecondary));
                // Subscribers receive 0 for the all-posts tab; the video handler below sends 1.
                EventBus.getDefault().post(new UserPostTabEvent(0));
            }
        }

        private void onVideoCountClick(Activity activity, View view) {
            if (getTabIndex() != 1) {
                setTabIndex(1);

                videoCountShowTv.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                allCountShowTv.setTextColor(ContextCompat.getColor(activity, R.color.textColorSecondary));
                EventBus.getDefault().post(new UserPostTabEvent(1));
            }
        }

        public static void openDraftList(Activity activity, int userId) {
            PostDraftListViewActivity.launch(activity, userId);
        }


    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
