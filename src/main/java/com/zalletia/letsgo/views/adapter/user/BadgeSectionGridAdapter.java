/*
 * Lays out a user's badges as two grid sections, acquired then unacquired, each with a title
 * header and empty filler cells that complete its last row of three, ending in one footer cell
 * that opens a web page. The constructor computes every section boundary once from the two list
 * sizes, and getItemViewType, onBindViewHolder and getItemCount all depend on those fields
 * matching the lists. Types are header (0), badge (1), filler (2) and footer (3). Acquired badges
 * show at full opacity with a share dialog; unacquired ones are faded and open a locked-badge
 * dialog.
 */
package com.zalletia.letsgo.views.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.user.Badge;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import app.util.CommonUtils;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import java.util.List;

public class BadgeSectionGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Badge> acquiredBadges;

    private List<Badge> unacquiredBadges;

    private UserInfo userInfo;

    private Activity activity;

    /**
     * Set to -1 when there are no acquired badges, so no position matches it and the acquired
     * section has no header.
     */
    private int acquiredHeaderPosition;

    /**
     * First acquired badge position; acquiredEnd is one past the last. With the header at 0 and 4
     * badges they are 1 and 5.
     */
    private int acquiredStart;

    private int acquiredEnd;

    /**
     * Comes right after the acquired fillers; with 4 acquired badges and 2 fillers it is 5 + 2 =
     * 7.
     */
    private int unacquiredHeaderPosition;

    private int unacquiredStart;

    private int unacquiredEnd;

    /**
     * One past the unacquired fillers; continuing with 5 unacquired badges and 1 filler,
     * unacquiredStart is 8, unacquiredEnd 13 and the footer 14.
     */
    private int footerPosition;

    public BadgeSectionGridAdapter(Activity activity, List<Badge> acquiredBadges, List<Badge> unacquiredBadges, UserInfo userInfo) {
        super();
        this.activity = activity;
        this.acquiredBadges = acquiredBadges;
        this.userInfo = userInfo;
        this.unacquiredBadges = unacquiredBadges;

        if (acquiredBadges.size() > 0) {
            this.acquiredHeaderPosition = 0;
        } else {
            this.acquiredHeaderPosition = -1;
        }

        // each section is padded with empty cells to fill its last row of 3
        this.acquiredStart = acquiredHeaderPosition + 1;
        this.acquiredEnd = acquiredStart + acquiredBadges.size();
        this.unacquiredHeaderPosition = acquiredEnd + CommonUtils.fillerCount(acquiredBadges.size(), 3);
        this.unacquiredStart = unacquiredHeaderPosition + 1;
        this.unacquiredEnd = unacquiredStart + unacquiredBadges.size();
        this.footerPosition = unacquiredEnd + CommonUtils.fillerCount(unacquiredBadges.size(), 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View headerView = inflater.inflate(R.layout.badge_category_title, parent, false);
            holder = new HeaderViewHolder(headerView);
        } else if (viewType == 3) {
            View introView = inflater.inflate(R.layout.badge_introduction_view, parent, false);
            holder = new FooterViewHolder(introView);
        } else if (viewType == 2) {
            View emptyView = inflater.inflate(R.layout.item_badge, parent, false);
            // Fillers use the badge layout in a bare holder that is never bound, so they keep the
            // inflated layout's look.
            holder = new RecyclerView.ViewHolder(emptyView) {};
        } else {
            View itemView = inflater.inflate(R.layout.item_badge, parent, false);
            holder = new BadgeViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            Badge badge;
            boolean hasAcquired = false;
            // Any badge before unacquiredStart is acquired: in the example, position 3 reads
            // acquiredBadges index 2 and position 9 reads unacquiredBadges index 1.
            if (position < unacquiredStart) {
                badge = acquiredBadges.get(position - acquiredStart);
                hasAcquired = true;
            } else {
                badge = unacquiredBadges.get(position - unacquiredStart);
            }

            if (holder instanceof BadgeViewHolder) {
                ((BadgeViewHolder) holder).bindBadge(badge, userInfo, activity, hasAcquired);
            }
        } else if (getItemViewType(position) == 0) {
            if (holder instanceof HeaderViewHolder) {
                // The unacquired header gets its title set here; the acquired one gets the layout's title back.
                if (position == unacquiredHeaderPosition) {
                    ((HeaderViewHolder) holder).setTitle(activity.getString(R.string.unaquired_badge_title));
                } else {
                    HeaderViewHolder header = (HeaderViewHolder) holder;
                    // Holders are recycled between the two header positions, so the acquired
                    // header restores the title saved in the constructor instead of keeping the
                    // other section's text.
                    header.titleView.setText(header.defaultTitle);
                }
            }
        } else if (getItemViewType(position) == 3) {
            ((FooterViewHolder) holder).bindIntro(activity);
        }
    }

    @Override
    public int getItemCount() {
        // Adds the acquired header only when there are acquired badges, the unacquired header when
        // either list is non-empty, both filler counts, and the footer when anything precedes it;
        // the example gives 4 + 5 + 1 + 2 + 1 + 1 + 1 = 15, footerPosition 14 plus one.
        int result = acquiredBadges.size() + unacquiredBadges.size();
        if (acquiredBadges.size() > 0) {
            result += 1;
        }

        result += CommonUtils.fillerCount(acquiredBadges.size(), 3);

        if (unacquiredBadges.size() > 0 || acquiredBadges.size() > 0) {
            result += 1;
        }

        result += CommonUtils.fillerCount(unacquiredBadges.size(), 3);

        if (result > 0) {
            result += 1;
        }

        return result;
    }

    @Override
    public int getItemViewType(int i) {
        // Headers are tested first, so a header position is never taken for a filler or a badge.
        if (i == acquiredHeaderPosition || i == unacquiredHeaderPosition) {
            return 0;
        } else if (i == footerPosition) {
            return 3;
        } else if ((i >= acquiredEnd && i < unacquiredHeaderPosition) ||
                (i >= unacquiredEnd && i < footerPosition)) {
            // empty filler cell
            return 2;
        } else {
            // Anything not matched above is a badge cell inside one of the two start-to-end
            // ranges.
            return 1;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get_intro_desc)
        TextView getIntroDesc;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindIntro(Activity activity) {
            getIntroDesc.setOnClickListener(view -> WebBrowserActivity.launch(activity, "https://www.app.example/static/m/badge.html"));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_title)
        TextView titleView;

        private final CharSequence defaultTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saved after ButterKnife.bind fills titleView, so it holds the inflated layout's text
            // before any setTitle call.
            defaultTitle = titleView.getText();
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    public static class BadgeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_badge)
        RelativeLayout itemLayout;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.icon)
        ImageView icon;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBadge(Badge badge, UserInfo userInfo, Activity activity, Boolean hasAcquired) {
            title.setText(badge.getTitle());
            // Both branches set alpha and the click listener, so a recycled holder never keeps the
            // other state.
            if (hasAcquired) {
                icon.setAlpha(1.0f);
                // Decoded on each bind of an acquired badge and handed to the share dialog on
                // click.
                Bitmap bitmap  = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_barcode);
                itemLayout.setOnClickListener(view -> DialogFactory.showAcquiredBadgeDialog(activity, badge, userInfo, bitmap));
            } else {
                icon.setAlpha(0.2f);
                itemLayout.setOnClickListener(view -> DialogFactory.showLockedBadgeDialog(activity, badge));
            }

            Glide.with(activity)
                .load(badge.getImageUrl())
                .into(icon);
        }
    }
}
