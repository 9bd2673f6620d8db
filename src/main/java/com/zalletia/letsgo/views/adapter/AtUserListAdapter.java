/*
 * Lists users to pick for an @ mention, either in two titled sections (recently mentioned users,
 * then followed users) or as one flat list of followed users. The constructor fixes the mode and,
 * in sectioned mode, the header positions. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read those positions to tell headers from user rows. Tapping a user row
 * posts an AtUserSelectedEvent on the default EventBus.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.StringUtils2;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bean.AtUserSelectedEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AtUserListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, UserInfo> {
    public List<UserInfo> recentUsers;
    public List<UserInfo> followUsers;

    public AtUserListAdapter(List<UserInfo> recentUsers, List<UserInfo> followUsers, Activity activity) {
        super(followUsers, activity);
        new ArrayList<>();
        this.recentUsers = recentUsers;
        this.followUsers = followUsers;
        // With recent users, the recent header is row 0 and the follow header comes right after
        // them, so 2 recent users put it at row 3. Without recent users, recentHeaderPos stays -1
        // and never matches a row.
        if(CommonUtils.isNotEmptyList(recentUsers)) {
            recentHeaderPos = 0;
            followHeaderPos = this.recentUsers.size() + 1;
        }
        else {
            followHeaderPos = 0;
        }

        flatMode = false;
    }

    public AtUserListAdapter(List<UserInfo> followUsers, Activity activity) {
        super(followUsers, activity);
        this.recentUsers = new ArrayList<>();
        this.followUsers = followUsers;
        flatMode = true;
    }

    @Override
    public void appendItems(List<? extends UserInfo> items) {
        // Appended users join the end of followUsers, the last section, so the header positions
        // stay valid.
        this.followUsers.addAll(items);
    }

    @Override
    public int getItemCount() {
        if(!flatMode) {
            // A section adds one header row only when it has users: 2 recent and 3 followed users
            // give 3 + 4 = 7 rows.
            return (recentUsers.size() > 0 ? recentUsers.size() + 1 : 0) +
                    (followUsers.size() > 0 ? followUsers.size() + 1 : 0);
        }
        else {
            return followUsers.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the recent header, 1 the follow header and 2 a user row; flat mode has no headers.
        if(flatMode) {
            return 2;
        }
        else if(position == recentHeaderPos) return 0;
        else if(position == followHeaderPos) return 1;
        else return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(!flatMode) {
            if (recentHeaderPos == position) {
                SectionHeaderViewHolder vh = (SectionHeaderViewHolder) holder;
                vh.setTitle("最近@过");
            } else if (followHeaderPos == position) {
                SectionHeaderViewHolder vh = (SectionHeaderViewHolder) holder;
                vh.setTitle("我的关注");
            } else if (position < followHeaderPos) {
                // Rows before the follow header are recent users, indexed by position minus header
                // minus one: row 2 is recent user 1, and with the follow header at 3, row 5 is
                // followed user 1.
                UserInfo user = recentUsers.get(position - recentHeaderPos - 1);
                AtUserViewHolder vh = (AtUserViewHolder) holder;
                vh.bindUser(user, activity);
            } else {
                UserInfo user = followUsers.get(position - followHeaderPos - 1);
                AtUserViewHolder vh = (AtUserViewHolder) holder;
                vh.bindUser(user, activity);
            }
        }
        else {
            // In flat mode, positions map directly to followUsers.
            UserInfo user = followUsers.get(position);
            AtUserViewHolder vh = (AtUserViewHolder) holder;
            vh.bindUser(user, activity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Header types get the header layout only in sectioned mode; everything else is a user
        // row.
        if(!flatMode && (viewType == 0 || viewType == 1)) {
            View view = inflater.inflate(R.layout.section_header, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        else {
            View view = inflater.inflate(R.layout.user_follow_item, parent, false);
            return new AtUserViewHolder(view);
        }
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_header_tv)
        public TextView sectionHeaderTv;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            sectionHeaderTv.setText(title);
        }
    }

    public static class AtUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar_iv)
        public ImageView avatarIV;
        @BindView(R.id.iv_user_badge)
        public ImageView badgeIv;
        @BindView(R.id.user_name_tv)
        public TextView userNameTV;
        @BindView(R.id.user_introduction_tv)
        public TextView userIntro;

        public AtUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindUser(UserInfo user, Activity activity) {
            // Replaced on every bind so a reused row reports its current user.
            itemView.setOnClickListener(v -> AtUserViewHolder.onUserClick(user, v));
            Glide.with(activity)
                    .load(user.getAvatarThumbnail())
                    .placeholder(R.drawable.avatar_cell_fish)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarIV);

            // The badge shows only when the account icon URL is present and is hidden otherwise,
            // since a reused row may still show an earlier user's badge.
            if (CommonUtils.isPresent(user.getAccountIconUrl())) {
                Glide.with(activity)
                        .load(user.getAccountIconUrl())
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(badgeIv);
                badgeIv.setVisibility(View.VISIBLE);
            } else {
                badgeIv.setVisibility(View.GONE);
            }

            userNameTV.setText(user.getName());

            // The introduction line is likewise hidden when empty.
            if (StringUtils2.isNotEmpty(user.getIntroduction())) {
                userIntro.setText(user.getIntroduction());
                userIntro.setVisibility(View.VISIBLE);
            } else {
                userIntro.setVisibility(View.GONE);
            }
        }

        public static void onUserClick(UserInfo userInfo, View view) {
            // Selection is only broadcast; whichever subscriber handles AtUserSelectedEvent acts
            // on it.
            EventBus.getDefault().post(new AtUserSelectedEvent(userInfo));
        }
    }


    public int recentHeaderPos = -1;
    public int followHeaderPos = -1;
    /**
     * Set by the chosen constructor: true for the flat list, false for the sectioned one.
     */
    public boolean flatMode;

}
