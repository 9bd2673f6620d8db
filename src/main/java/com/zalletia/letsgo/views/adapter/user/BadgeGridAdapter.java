/*
 * Lays out a user's badges as a grid in which the badge cells are followed by empty filler cells
 * that complete the last row of three, then one footer cell that opens a web page. The constructor
 * computes the filler count and footer position once; getItemViewType uses them to label each
 * position as badge (1), filler (2) or footer (3), and onCreateViewHolder and onBindViewHolder
 * both switch on that label.
 */
package com.zalletia.letsgo.views.adapter.user;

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

import com.bumptech.glide.Glide;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.user.Badge;
import app.util.CommonUtils;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import java.util.List;

public class BadgeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Badge> badges;

    private Activity activity;

    private int badgeCount;

    private int footerRows;

    /**
     * Index of the footer, right after the badges and fillers; for 7 badges and 2 fillers it is 9.
     */
    private int footerPosition;

    public BadgeGridAdapter(Activity activity, List<Badge> badges) {
        super();
        this.activity = activity;
        this.badges = badges;
        this.badgeCount = badges.size();
        // empty cells that pad the last row of the 3-column grid
        this.footerRows = CommonUtils.fillerCount(badges.size(), 3);
        this.footerPosition = badgeCount + footerRows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder;

        if (viewType == 3) {
            View introView = inflater.inflate(R.layout.badge_introduction_view, parent, false);
            holder = new FooterViewHolder(introView);
        } else if (viewType == 2) {
            View emptyView = inflater.inflate(R.layout.item_badge, parent, false);
            // Filler cells reuse the badge layout in a plain holder that onBindViewHolder never
            // binds, so they show the layout as inflated.
            holder = new RecyclerView.ViewHolder(emptyView) {};
        } else {
            View itemView = inflater.inflate(R.layout.item_badge, parent, false);
            holder = new BadgeViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Badges occupy positions 0 to badgeCount - 1, so the position is used directly as the
        // list index.
        if (getItemViewType(position) == 1) {
            Badge badge = badges.get(position);
            if (holder instanceof BadgeViewHolder) {
                ((BadgeViewHolder) holder).bindBadge(badge, activity);
            }
        } else if (getItemViewType(position) == 3) {
            ((FooterViewHolder) holder).bindIntro(activity);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per badge, the fillers and the footer: 7 badges with 2 fillers give 10 items.
        return badges.size() + footerRows + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // The footer test comes first; the filler range then runs from badgeCount up to but not
        // including footerPosition, and everything below badgeCount is a badge.
        if (i == footerPosition) {
            return 3;
        } else if (i >= badgeCount && i < footerPosition) {
            // empty filler cell
            return 2;
        } else {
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
            // Each bind sets a new listener that opens a fixed web page in WebBrowserActivity.
            getIntroDesc.setOnClickListener(view -> WebBrowserActivity.launch(activity, "https://www.app.example/static/m/badge.html"));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_title)
        TextView titleView;

        protected HeaderViewHolder() {
            super(null);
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

        public void bindBadge(Badge badge, Activity activity) {
            title.setText(badge.getTitle());
            // The listener captures this badge, so a recycled holder opens the dialog for the
            // badge it was last bound to.
            itemLayout.setOnClickListener(view -> DialogFactory.showBadgeDialog(activity, badge));
            Glide.with(activity)
                .load(badge.getImageUrl())
                .into(icon);
        }
    }
}
