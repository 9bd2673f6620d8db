/*
 * Shows a horizontal strip of check-in user avatars, each with a repeat count when above one.
 * Tapping any item opens the list identified by listKey. The adapter reads the caller's list
 * directly and passes each item plus a position type to the holder. getItemViewType marks the
 * first, middle and last rows, and bind uses that type to add an outer margin at either end of the
 * strip.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CheckInListActivity;
import com.zalletia.letsgo.pojo.proto.CheckInUser;

import app.util.PostActions;

import java.util.List;

import com.bumptech.glide.Glide;

public class CheckInUserAdapter extends RecyclerView.Adapter<CheckInUserAdapter.UserViewHolder> {

    /**
     * The caller's list itself, not a copy; changes to it show up only after the caller notifies
     * the adapter.
     */
    public List<CheckInUser> users;
    public Activity activity;
    /**
     * Passed to every holder and used only to open the full list on tap.
     */
    public String listKey;

    public CheckInUserAdapter(List<CheckInUser> users, String listKey,  Activity activity) {
        this.users = users;
        this.activity = activity;
        this.listKey = listKey;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // The view type is recomputed here rather than read from the holder, but it matches the
        // type the holder was created for.
        holder.bind(users.get(position), getItemViewType(position), this.listKey, this.activity);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_in_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    // 0 = first item, 2 = last item, 1 = any item in between
    @Override
    public int getItemViewType(int position) {
        // With one user only position 0 exists and it gets type 0, so it receives just the left
        // margin. With two users, position 1 falls to type 2.
        if( position == 0){
            return 0;
        }else if( position < this.users.size() - 1){
            return 1;
        }else{
            return 2;
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_avatar_ll)
        public View itemAvatarLl;

        @BindView(R.id.check_in_count_tv)
        public TextView checkInCountTv;

        @BindView(R.id.avatar_iv)
        public ImageView avatarIv;

        @BindView(R.id.container_fl)
        public View containerFl;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void onContainerClick(Activity activity, String listKey, View view) {
            CheckInListActivity.launch(activity, listKey);
        }

        /**
         * RecyclerView reuses holders only within one view type, so the margin set on an end
         * item's layout params stays with holders of that type.
         */
        public void bind(CheckInUser user, int viewType, String listKey, Activity activity) {
            if( viewType == 0 ){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemAvatarLl.getLayoutParams();
                // 16 dp converted to pixels, applied to the left of the first item only.
                layoutParams.leftMargin = (int) PostActions.dpToPx(16f);
                itemAvatarLl.setLayoutParams(layoutParams);
            }else if( viewType == 2){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemAvatarLl.getLayoutParams();
                // The mirror of the first case: 16 dp on the right of the last item.
                layoutParams.rightMargin = (int) PostActions.dpToPx(16f);
                itemAvatarLl.setLayoutParams(layoutParams);
            }

            // Circular avatar with a placeholder while it loads.
            Glide.with(activity)
                    .load(user.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder)
                    .circleCrop()
                    .into(avatarIv);

            // Counts of one or less hide the badge; a count of 3 shows "3X".
            if (user.getCount() > 1) {
                checkInCountTv.setText(String.format("%dX", user.getCount()));
                checkInCountTv.setVisibility(View.VISIBLE);
            } else {
                checkInCountTv.setVisibility(View.GONE);
            }

            // Every item opens the same list, chosen by listKey, not by the tapped user.
            containerFl.setOnClickListener((view) -> {
                onContainerClick(activity, listKey, view);
            });
        }
    }
}
