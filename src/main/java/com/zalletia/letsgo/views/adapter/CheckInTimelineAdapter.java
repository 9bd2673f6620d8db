/*
 * Feeds a RecyclerView timeline of check-in posts. It keeps its own ordered, id-deduplicated list
 * and decides per row whether a year, month or day header shows. appendItems and addPost build the
 * list, and removeById and replacePost edit it in place with the matching change notifications. On
 * bind, each post is compared with the one before it through computeSeparators. The first row is
 * instead compared with the current time. displayMode picks one of two holder types in both
 * onCreateViewHolder and onBindViewHolder, so the two must agree for the casts to hold.
 * getItemViewType encodes the timeline marker's line type plus an offset, and onCreateViewHolder
 * subtracts it again before the holder initialises its marker.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CheckInDetailActivity;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.FeedTriple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

public class CheckInTimelineAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    /**
     * Added in getItemViewType and subtracted in onCreateViewHolder, so the holder receives the
     * raw TimelineView line type.
     */
    public final int viewTypeOffset = 10000;
    /**
     * Ids already in posts; addPost consults it so a post with a repeated id is dropped rather
     * than listed twice.
     */
    public final Set<Integer> seenIds = new HashSet<>();
    /**
     * The list every position in this adapter indexes into; getItemCount, binding and lookups all
     * read it rather than the list handed to the superclass.
     */
    public final List<XMPost> posts = new ArrayList<>();
    /**
     * 1 selects the activity layout with sender avatar and name; any other value uses the plain
     * check-in layout.
     */
    public int displayMode = 0;

    public CheckInTimelineAdapter(Activity activity, List<XMPost> checkInPosts) {
        super(checkInPosts, activity);
        // The same list also goes to the superclass, but rows appear only once appendItems has
        // copied its posts into this adapter's own list.
        appendItems(checkInPosts);
    }

    public CheckInTimelineAdapter(Activity activity, List<XMPost> posts, int displayMode) {
        super(posts, activity);
        // Set before appendItems so the mode is fixed before any row exists.
        this.displayMode = displayMode;
        appendItems(posts);
    }

    @Override
    public void appendItems(List<? extends XMPost> items) {
        // An empty or missing list adds nothing.
        if (CommonUtils.isEmptyList(items)) {
            return;
        }

        // No change notification is sent here, so callers appending after the first layout must
        // notify the view themselves.
        for (XMPost post : items) {
            this.addPost(post);
        }
    }

    /**
     * Appends at the end only if the id is new; ids are compared through the set, so list order is
     * insertion order of first appearance.
     */
    public final void addPost(XMPost post) {
        if (!this.seenIds.contains(post.getId())) {
            this.seenIds.add(post.getId());
            this.posts.add(post);
        }
    }

    /**
     * Does nothing when the id is absent. Otherwise the id is dropped from the set as well, so the
     * same post may be added again later.
     */
    public void removeById(int id) {
        int index = this.indexOfId(id);
        if (index >= 0) {
            this.seenIds.remove(id);
            this.posts.remove(index);
            this.notifyItemRemoved(index);
            // Rows after the removed one shift up by one, and their header flags depend on the new
            // previous row, so they are rebound. For example, removing index 2 of 5 rebinds
            // indices 2 to 3.
            this.notifyItemRangeChanged(index, this.posts.size() - index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every header shows by default. Only the comparison below can hide one.
        Boolean newMonth = true;
        Boolean newDay = true;
        Boolean newYear = true;
        if (position > 0) {
            // Headers depend on the row above. This assumes posts are in timeline order; the code
            // never sorts them.
            FeedTriple<Boolean, Boolean, Boolean> timeTriple = computeSeparators(posts.get(position - 1), posts.get(position));
            newYear = timeTriple.getFirst();
            newMonth = timeTriple.getSecond();
            newDay = timeTriple.getThird();
        } else {
            Calendar nowCalendar = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            // Timestamps are in seconds. The long cast on 1000 makes the product 64-bit. For
            // example, 1,600,000,000 seconds times 1000 would overflow an int.
            calendar.setTimeInMillis((long) 1000 * this.posts.get(position).getTimestamp().intValue());
            // The first row has nothing above it, so only the year header is dropped when it is
            // the current year; month and day always show.
            if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                newYear = false;
            }
        }

        // The cast relies on onCreateViewHolder having created the subtype for the same
        // displayMode.
        if( displayMode == 1){
            ((CheckInActivityViewHolder) holder).bind(posts.get(position), newYear, newMonth, newDay, activity);
        }else {
            ((CheckInViewHolder) holder).bind(posts.get(position), newYear, newMonth, newDay, activity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if( displayMode == 1 ){
            View view = layoutInflater.inflate(R.layout.item_check_in_activity, parent, false);
            // viewType - viewTypeOffset undoes the offset added in getItemViewType.
            return new CheckInActivityViewHolder(view, viewType - viewTypeOffset);
        }else {
            View view = layoutInflater.inflate(R.layout.item_check_in, parent, false);
            return new CheckInViewHolder(view, viewType - viewTypeOffset);
        }
    }

    /**
     * Linear scan by id; returns -1 when absent, which removeById and replacePost treat as no-op.
     */
    public final int indexOfId(int id) {
        for (int i = 0; i < this.posts.size(); i++) {
            // The int id is boxed to Integer, so equals compares values rather than references.
            if (this.posts.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // Year, month and day headers for nextPost; the year is hidden when it is the current one.
    public final FeedTriple<Boolean, Boolean, Boolean> computeSeparators(XMPost currPost, XMPost nextPost) {
        Calendar currCalendar = Calendar.getInstance();
        currCalendar.setTimeInMillis((long) 1000 * currPost.getTimestamp().intValue());
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTimeInMillis((long) 1000 * nextPost.getTimestamp().intValue());

        // Computed first because month and day only get compared when the years match.
        Boolean newYear = nextCalendar.get(Calendar.YEAR) != currCalendar.get(Calendar.YEAR);
        Boolean newMonth = true;
        Boolean newDay = true;
        // When the year changes, month and day stay true, so a new year always opens with a full
        // date header.
        if (!newYear) {
            newMonth = nextCalendar.get(Calendar.MONTH) != currCalendar.get(Calendar.MONTH);
            // Within one year, a month change implies a new day; otherwise DAY_OF_YEAR decides.
            // For example, two posts both on the 5th of March give false, false, false.
            newDay = newMonth || (nextCalendar.get(Calendar.DAY_OF_YEAR) != currCalendar.get(Calendar.DAY_OF_YEAR));
        }

        Calendar nowCalendar = Calendar.getInstance();
        // Only the shown year is suppressed for the current year. If the previous post is in an
        // earlier year, newMonth and newDay stay true while newYear becomes false.
        if (nowCalendar.get(Calendar.YEAR) == nextCalendar.get(Calendar.YEAR)) {
            newYear = false;
        }

        return new FeedTriple<>(newYear, newMonth, newDay);
    }

    /**
     * The id is unchanged, so seenIds needs no update and the row keeps its position.
     */
    public void replacePost(XMPost post) {
        int index = this.indexOfId(post.getId());
        if (index >= 0) {
            this.posts.remove(index);
            this.posts.add(index, post);
            this.notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The line type is derived from position and count, so it differs for the first and last
        // rows. That lets RecyclerView pool holders separately, because the marker is set up only
        // once, in the constructor.
        return TimelineView.getTimeLineViewType(position, this.getItemCount()) + viewTypeOffset;
    }

    /**
     * Adds the sender's circular avatar and name on top of everything the parent bind already
     * fills.
     */
    public class CheckInActivityViewHolder extends CheckInViewHolder{

        @BindView(R.id.senderName)
        public TextView senderName;
        @BindView(R.id.user_avatar_iv)
        public ImageView avatarIv;

        public CheckInActivityViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void bind(XMPost post, boolean newYear, boolean newMonth, boolean newDay, Activity activity) {
            // Parent bind runs first, so date headers, time, spot, content and cover are set
            // before the sender views.
            super.bind(post, newYear, newMonth, newDay, activity);

            UserInfo user = post.getSendUser();

            Glide.with(activity)
                    .load(user.getAvatarThumbnail())
                    .circleCrop()
                    .into(avatarIv);
            senderName.setText(user.getName());
        }
    }

    /**
     * Non-static inner holder; all header visibility is reset on each bind, so a recycled holder
     * never keeps the previous row's headers.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year)
        public TextView yearTv;

        @BindView(R.id.tv_month)
        public TextView monthTv;

        @BindView(R.id.tv_day)
        public TextView dayTv;

        @BindView(R.id.check_in_time)
        public TextView timeTv;

        @BindView(R.id.marker)
        public TimelineView timeMarker;

        @BindView(R.id.spot_name)
        public TextView spotNameTv;

        @BindView(R.id.cover_iv)
        public ImageView coverIv;

        @BindView(R.id.feed_check_content)
        public TextView checkContentTv;

        @BindView(R.id.rl_day)
        public View dayRl;

        @BindView(R.id.day_suffix_tv)
        public TextView daySuffixTv;

        @BindView(R.id.check_in_actionbar_card)
        public View checkInCardView;

        @BindView(R.id.line_iv2)
        public View daySupplementLine;

        @BindView(R.id.line_iv3)
        public View daySupplementLine2;

        public CheckInViewHolder(View itemView, int viewType) {
            super(itemView);
            // ButterKnife picks the binding class from the runtime class, so a
            // CheckInActivityViewHolder gets its own binding, which chains to the parent one.
            ButterKnife.bind(this, itemView);
            // Must follow the bind call, since timeMarker is null until then; the line type is
            // fixed for the holder's lifetime.
            timeMarker.initLine(viewType);
        }

        public static void onCardClick(Activity activity, XMPost post, View view) {
            CheckInDetailActivity.launch(activity, post.getId());
        }

        public void bind(XMPost post, boolean newYear, boolean newMonth, boolean newDay, Activity activity) {
            Calendar calendar = Calendar.getInstance();
            // The same seconds-to-milliseconds conversion as in the adapter, so every date part
            // below comes from one calendar.
            calendar.setTimeInMillis((long) 1000 * post.getTimestamp().intValue());

            if (newYear) {
                yearTv.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                yearTv.setVisibility(View.VISIBLE);
            } else {
                yearTv.setVisibility(View.GONE);
            }

            // With a month header the connecting lines are hidden; without one they show, linking
            // the row to the one above.
            if (newMonth) {
                monthTv.setText(CommonUtils.getMonthAbbr(calendar.get(Calendar.MONTH)));
                monthTv.setVisibility(View.VISIBLE);
                daySupplementLine.setVisibility(View.GONE);
                // INVISIBLE keeps the second line's space in the layout, whereas GONE on the first
                // removes it.
                daySupplementLine2.setVisibility(View.INVISIBLE);

            } else {
                monthTv.setVisibility(View.GONE);
                daySupplementLine.setVisibility(View.VISIBLE);
                daySupplementLine2.setVisibility(View.VISIBLE);

            }

            if (newDay) {
                // Day of month with its ordinal suffix from CommonUtils, shown together inside
                // dayRl.
                dayTv.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                daySuffixTv.setText(CommonUtils.getOrdinalSuffix(calendar.get(Calendar.DAY_OF_MONTH)));
                dayRl.setVisibility(View.VISIBLE);
            } else {
                dayRl.setVisibility(View.GONE);
            }

            CheckInSpot spot = post.getCheckinSpot();
            // 24-hour time, zero-padded; 9 h 5 min becomes "09:05".
            timeTv.setText(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            spotNameTv.setText(String.format("%s", spot.getName()));

            if (CommonUtils.isPresent(post.getContent())) {
                checkContentTv.setText(post.getContent());
                checkContentTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the card keeps its height when a post has no
                // text.
                checkContentTv.setVisibility(View.INVISIBLE);
            }

            if (CommonUtils.isNotEmptyList(post.getPics())) {
                // Only the first cover URL is shown, with a placeholder while it loads.
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverUrl(post.getPics()))
                        .placeholder(R.drawable.placeholder_large)
                        .centerCrop()
                        .fitCenter()
                        .into(coverIv);
                coverIv.setVisibility(View.VISIBLE);
            } else {
                coverIv.setVisibility(View.GONE);
            }

            // Replaced on every bind so a recycled holder opens the post it currently shows.
            checkInCardView.setOnClickListener((view) -> {
                onCardClick(activity, post, view);
            });
        }
    }
}
