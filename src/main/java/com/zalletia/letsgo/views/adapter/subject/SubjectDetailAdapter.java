/*
 * Lays out a subject detail page as one list: a cover row, a description row, an optional banner
 * header with one row per banner, a post header with two tabs, then the posts or a single empty
 * row. The constructor fixes the row positions from the banner count. getItemViewType,
 * onCreateViewHolder and onBindViewHolder map each position to a negative code, or hand post rows
 * to the wrapped postListAdapter with the header rows subtracted. Tab taps and the description's
 * more link post EventBus events, while updatePosts and refreshDesc are the methods here that
 * notify the list of changes.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bean.SubjectTabEvent;
import app.bean.SubjectSelectedEvent;
import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import com.bumptech.glide.Glide;

import logging.Logger;

public class SubjectDetailAdapter extends BasePostsNestedAppendedAdapter {
    /**
     * Shared by every description holder. Once set, the description is no longer cut at 200
     * characters.
     */
    public boolean descExpanded;
    /**
     * These positions stay -1 when there are no banners. -1 never equals a real position, so the
     * banner checks in getItemViewType skip it.
     */
    public int bannerHeaderPos = -1;
    public int bannerStartPos = -1;
    public int bannerEndPos = -1;

    public int postHeaderPos = -1;
    public int postStartPos = -1;
    public int postEndPos = -1;

    public final Subject subject;
    /**
     * Selected post tab: 0 highlights recommendTv and 1 highlights latestTv. In this class it
     * changes only in the constructor and updatePosts.
     */
    public int tabIndex = 0;

    public SubjectDetailAdapter(Subject subject, List<XMPost> posts, int tabIndex, Activity activity) {
        super(posts, activity);

        this.subject = subject;
        // Rows 0 and 1 are the cover and description, so the next section starts at 2.
        int offset = 2;
        if (CommonUtils.isNotEmptyList(subject.getBanners())) {
            bannerHeaderPos = offset;
            bannerStartPos = offset + 1;
            // With 3 banners: header 2, banners 3 to 5, bannerEndPos 6 (exclusive), post header 6,
            // first post 7.
            offset += 1 + subject.getBanners().size();
            bannerEndPos = offset;
        }

        postHeaderPos = offset;
        postStartPos = offset + 1;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (subject.getBanners().size() > 0) {
            count += (1 + subject.getBanners().size());
        }
        count += 2;
        // Two fixed rows, the banner section, the post header, then the posts or one empty row. 3
        // banners and 5 posts give 4 + 2 + 1 + 5 = 12 rows; no banners and no posts give 2 + 1 + 1
        // = 4.
        return count + 1 + Math.max(postListAdapter.getItemCount(), 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Fixed rows are tested first and the post section last, so post rows need no range check
        // of their own.
        if (position == 0) {
            return 0; // cover
        }
        if (position == 1) {
            return -1; // desc
        }

        if (position == bannerHeaderPos) {
            return -3; // banner header
        }
        // bannerEndPos is exclusive, so with 3 banners positions 3, 4 and 5 are banner rows.
        if (position >= bannerStartPos && position < bannerEndPos) {
            return -4; // banner
        }

        if (position == postHeaderPos) {
            return -2; // post header
        }
        // Codes returned by the inner adapter must differ from 0 and -1 to -5, or
        // onCreateViewHolder and onBindViewHolder would take them for one of the rows above.
        if (postListAdapter != null && postListAdapter.getItemCount() > 0) {
            return postListAdapter.getItemViewType(position - postStartPos);
        } else {
            return -5; // empty post list
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        Logger.i("onBindViewHolder %d type: %d", position, itemType);
        switch (itemType) {
            case 0:
                CoverViewHolder cover = (CoverViewHolder) holder;
                cover.bindCover(subject, activity);
                break;
            case -1:
                DetailDescViewHolder desc = (DetailDescViewHolder) holder;
                desc.bindDesc(subject, activity);
                break;
            // The banner header and the empty row show only their layouts and take no data.
            case -3:
                break;
            case -4:
                SubjectBannerViewHolder banner = (SubjectBannerViewHolder) holder;
                // position - bannerStartPos is the banner index, so position 4 with bannerStartPos
                // 3 binds banner 1.
                banner.bindBanner(subject.getBanners().get(position - bannerStartPos), activity);
                break;
            case -2:
                SubjectPostHeaderViewHolder postHeader = (SubjectPostHeaderViewHolder) holder;
                postHeader.bindTabs(tabIndex);
                break;
            case -5:
                break;
            default:
                // getHeaderCount equals postStartPos, so the inner adapter gets the same post
                // index getItemViewType used. Position 7 with postStartPos 7 is post 0.
                postListAdapter.onBindViewHolder(holder, position - getHeaderCount());
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        switch (viewType) {
            case 0:
                View root = inflater.inflate(R.layout.item_subject_detail_cover, parent, false);
                vh = new CoverViewHolder(root);
                break;
            case -1:
                View root1 = inflater.inflate(R.layout.item_subject_detail_desc, parent, false);
                vh = new DetailDescViewHolder(root1);
                break;
            case -3:
                View root2 = inflater.inflate(R.layout.item_subject_banner_header, parent, false);
                vh = new SubjectBannerHeaderViewHolder(root2);
                break;
            case -4:
                View root3 = inflater.inflate(R.layout.item_subject_banner, parent, false);
                vh = new SubjectBannerViewHolder(root3);
                break;
            case -2:
                View root4 = inflater.inflate(R.layout.item_subject_post_header, parent, false);
                vh = new SubjectPostHeaderViewHolder(root4);
                break;
            case -5:
                View empty = inflater.inflate(R.layout.item_empty, parent, false);
                vh = new PostEmptyViewHolder(empty);
                break;
            default:
                // Any other code came from postListAdapter.getItemViewType, so that adapter
                // creates the matching holder.
                vh = postListAdapter.onCreateViewHolder(parent, viewType);
                break;
        }
        return vh;
    }


    public class CoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        public TextView titleTv;

        @BindView(R.id.sub_title_tv)
        public TextView subTitleTv;

        @BindView(R.id.cover_iv)
        public ImageView coverIv;

        public CoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCover(Subject subject, Activity activity) {
            titleTv.setText(subject.getTitle());
            // The subtitle shows the picture count as text.
            subTitleTv.setText(String.valueOf(subject.getPicCount()));
            // A fixed default image stands in when the subject has no blurred cover URL.
            String coverUrl = CommonUtils.isPresent(subject.getCoverBlurUrl()) ? subject.getCoverBlurUrl() : "https://pan1.media.example/b604965c-5be5-11e7-839f-0242ac13002b.png";
            Glide.with(activity)
                    .load(coverUrl)
                    .placeholder(R.drawable.default_toggle_square)
                    .dontAnimate()
                    .into(coverIv);
        }
    }

    public class DetailDescViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.desc_ll)
        public View descLl;

        @BindView(R.id.des_tv)
        public TextView desTv;

        @BindView(R.id.rule_btn)
        public Button ruleBtn;

        public DetailDescViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDesc(Subject subject, Activity activity) {
            if (CommonUtils.isPresent(subject.getDesc())) {
                String desc = subject.getDesc();
                StringBuilder sb = new StringBuilder();
                // Unless expanded, text of 200 or more characters is cut to 200 and gets the
                // ...More suffix. A 250-character text shows 207 characters; a 199-character text
                // shows whole.
                if (!descExpanded && desc.length() >= 200) {
                    sb.append(desc.substring(0, 200));
                    sb.append("...More");
                } else {
                    sb.append(desc);
                }

                desTv.setText(sb.toString());

                Link config = new Link("...More")
                        .setTextColor(ContextCompat.getColor(getActivity(), R.color.clickable_link_text_color))
                        .setUnderlined(false)
                        .setOnClickListener((Link.OnClickListener) text -> onMoreClick(subject, text));
                // The link config makes the ...More text in desTv tappable, in the link color and
                // without underline.
                LinkBuilder.on(desTv).addLink(config).build();

                desTv.setVisibility(View.VISIBLE);
            } else {
                // With no description the whole block is hidden, but the rule button below is
                // still set up.
                descLl.setVisibility(View.GONE);
            }

            if (CommonUtils.isPresent(subject.getRuleUrl())) {
                ruleBtn.setVisibility(View.VISIBLE);
                // The listener is set on each bind, so it opens this subject's rule URL in
                // WebBrowserActivity.
                ruleBtn.setOnClickListener(view -> onRuleClick(activity, subject, view));
            } else {
                ruleBtn.setVisibility(View.GONE);
            }
        }

        private void onMoreClick(Subject subject, String moreText) {
            // Sets the shared flag so the next bind of this row shows the full text. The row only
            // rebinds when notified, as refreshDesc does for position 1.
            descExpanded = true;
            EventBus.getDefault().post(new SubjectSelectedEvent(subject));
        }

        public void onRuleClick(Activity activity, Subject subject, View view) {
            WebBrowserActivity.launchWithUrl(activity, subject.getRuleUrl());
        }
    }

    public class SubjectBannerHeaderViewHolder extends RecyclerView.ViewHolder {
        public SubjectBannerHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SubjectBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_img)
        public ImageView bannerImg;

        @BindView(R.id.title_tv)
        public TextView titleTv;

        public SubjectBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBanner(Banner banner, Activity activity) {
            Glide
                    .with(activity)
                    .load(banner.getCoverUrl())
                    .centerCrop()
                    .into(bannerImg);
            titleTv.setText(banner.getTitle());

            itemView.setOnClickListener(view -> onBannerClick(banner, activity, view));
        }

        public void onBannerClick(Banner banner, Activity activity, View view) {
            BannerViewHolder.onBannerClick(banner, activity);
        }
    }

    /**
     * Holds the placeholder row shown when the post list is empty; it binds nothing.
     */
    public class PostEmptyViewHolder extends RecyclerView.ViewHolder {
        public PostEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SubjectPostHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors the tab last colored by updateTabColors. selectTab compares against it to ignore
         * taps on the current tab.
         */
        public int selectedTab = 0;

        @BindView(R.id.recommend_tv)
        public TextView recommendTv;

        @BindView(R.id.latest_tv)
        public TextView latestTv;

        public SubjectPostHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTabs(int tabIndex) {
            // Coloring from the adapter's tabIndex also resets selectedTab, so a recycled header
            // starts in step with the adapter.
            this.updateTabColors(tabIndex);
            recommendTv.setOnClickListener(this::onRecommendClick);
            latestTv.setOnClickListener(this::onLatestClick);
        }

        private void onRecommendClick(View v) {
            selectTab(0);
        }

        private void onLatestClick(View v) {
            selectTab(1);
        }

        /**
         * Posts SubjectTabEvent only when the tab actually changes.
         */
        public final void selectTab(int tab) {

            if (selectedTab == tab) {
                return;
            }
            updateTabColors(tab);

            // Only the colors and selectedTab change here; the adapter's tabIndex is left as it
            // is.
            EventBus.getDefault().post(new SubjectTabEvent(tab));
        }

        public final void updateTabColors(int tab) {
            // Set before coloring, so selectTab and later binds see this tab as current.
            selectedTab = tab;
            if (tab == 0) {
                recommendTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                latestTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            } else {
                recommendTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                latestTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }
        }
    }

    /**
     * Replaces the post section. The old post rows are removed, the adapter is swapped, then the
     * new rows are inserted starting at the first post position.
     */
    public void updatePosts(List<? extends XMPost> posts, int tabIndex) {
        // Stored for the next bind of the post header. This method does not notify the header row
        // itself.
        this.tabIndex = tabIndex;
        int deleteCount = postListAdapter.getItemCount();
        // Removal uses the old adapter's count, so it must run before postListAdapter is replaced.
        notifyItemRangeRemoved(getHeaderCount(), deleteCount);
        postListAdapter = new PostListAdapter(activity, posts);
        // An empty list still takes one row, matching the empty placeholder counted by
        // getItemCount.
        if (CommonUtils.isEmptyList(posts)) {
            notifyItemRangeInserted(getHeaderCount(), 1);
        } else {
            notifyItemRangeInserted(getHeaderCount(), posts.size());
        }
    }

    @Override
    public int getHeaderCount() {
        // Every row before the first post counts as a header: 3 with no banners, 7 with 3 banners.
        return postStartPos;
    }

    public void refreshDesc() {
        // Position 1 is always the description row, so this rebinds it with the current
        // descExpanded.
        notifyItemChanged(1);
    }
}
