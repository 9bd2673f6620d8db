/*
 * Builds one scrolling list for a place's detail page. A header comes first, then optional
 * sections for branches, products and feeds, and then a tab header followed by posts. Each
 * optional section takes a title row, its items and one trailing row, and appears only when its
 * list is non-empty. computePositions records where each section starts and ends, and
 * getItemViewType, getItemCount and onBindViewHolder all map a row position to its section through
 * those indices. Rows after the post header are handed to a nested PostListAdapter, shifted by
 * postStartPos, so that adapter's view types must not collide with the negative constants reserved
 * here.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.BusinessFeedListActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MapViewActivity;
import com.zalletia.letsgo.activities.PhotoWallActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.PostTabHeaderViewHolder;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.StringUtils2;
import app.im.UserSession;

import com.orhanobut.dialogplus.DialogPlus;

import com.bumptech.glide.Glide;

import logging.Logger;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 结构
 *
 * Header
 * 门店
 * 商品
 * 精选攻略
 * 最新笔记
 */
public class PoiDetailViewAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    /**
     * Negative ids keep these row kinds apart from whatever view types the nested post adapter
     * returns, because onCreateViewHolder checks these first.
     */
    private static final int VIEW_TYPE_POI_HEADER = -100;
    private static final int VIEW_TYPE_POI_BRANCH_HEADER = -101;
    private static final int VIEW_TYPE_POI_BRANCH = -102;
    private static final int VIEW_TYPE_POI_PRODUCT_HEADER = -103;
    private static final int VIEW_TYPE_POI_PRODUCT = -104;
    private static final int VIEW_TYPE_POI_FEED_HEADER = -105;
    private static final int VIEW_TYPE_POI_FEED = -106;
    private static final int VIEW_TYPE_POI_POST_COLUMN = -107;
    private static final int VIEW_TYPE_POI_POST_EMPTY = -109;
    private static final int VIEW_TYPE_POI_POST_RETRY = -110;

    public final Poi poi;
    public final List<LifeProduct> lifeProducts;
    public final List<FeedDetail> feeds;
    /**
     * Holds the posts shown after the post tab header. It is replaced in replacePosts and is asked
     * for its count on every layout pass.
     */
    public PostListAdapter postListAdapter;
    public Activity activity;
    /**
     * Forwarded to the post tab header when it is bound; the shorter constructor passes 0.
     */
    public int tabIndex = 0;

    /**
     * A section's start and end positions stay -1 when its list is empty, so none of the position
     * checks in getItemViewType match a real row.
     */
    public int branchHeaderPos = -1;
    public int branchEndPos = -1;
    public int productHeaderPos = -1;
    public int productEndPos = -1;
    public int feedHeaderPos = -1;
    public int feedEndPos = -1;

    /**
     * postStartPos is always one past postHeaderPos; the nested adapter's position 0 maps to it.
     */
    public int postHeaderPos = -1;
    public int postStartPos = -1;

    public PoiDetailViewAdapter(Poi poi,
                                List<FeedDetail> feeds,
                                List<LifeProduct> lifeProducts,
                                List<XMPost> posts,
                                Activity activity) {

        this(poi, feeds, lifeProducts, posts, 0, activity);
    }

    public PoiDetailViewAdapter(Poi poi,
                                List<FeedDetail> feeds,
                                List<LifeProduct> lifeProducts,
                                List<XMPost> posts,
                                int tabIndex,
                                Activity activity) {
        super(posts, activity);
        this.poi = poi;
        this.feeds = feeds;
        this.lifeProducts = lifeProducts;
        // Run once at construction, so the branch, product and feed lists are treated as fixed
        // afterwards; only the posts can change later.
        computePositions();
        // A missing or empty post list becomes an empty list, so the nested adapter always exists
        // after construction.
        this.postListAdapter = new PostListAdapter(activity, CommonUtils.isNotEmptyList(posts) ? posts : new ArrayList<XMPost>());
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    /**
     * Walks the sections in branch, product, feed order, starting at 1 because row 0 is the
     * header. Each non-empty section takes size + 2 rows. For example, with 2 branches, 3 products
     * and no feeds: branchHeaderPos=1, branchEndPos=5 (rows 2–3 are branches, row 4 trails);
     * productHeaderPos=5, productEndPos=10 (rows 6–8 products, 9 trails); postHeaderPos=10,
     * postStartPos=11.
     */
    public final void computePositions() {
        int curPos = 1;
        if (CommonUtils.isNotEmptyList(poi.getBranches())) {
            branchHeaderPos = curPos;
            curPos += (poi.getBranches().size() + 2);
            branchEndPos = curPos;
        }
        if (CommonUtils.isNotEmptyList(lifeProducts)) {
            productHeaderPos = curPos;
            curPos += (lifeProducts.size() + 2);
            productEndPos = curPos;
        }
        if (CommonUtils.isNotEmptyList(feeds)) {
            feedHeaderPos = curPos;
            curPos += (feeds.size() + 2);
            feedEndPos = curPos;
        }
        postHeaderPos = curPos;
        postStartPos = postHeaderPos + 1;
    }

    /**
     * Adds the items to the nested post adapter, or creates one from them if none exists yet; the
     * section positions are not recomputed.
     */
    @Override
    public void appendItems(List<? extends XMPost> items) {
        if (postListAdapter != null) {
            postListAdapter.appendItems(items);
        } else {
            postListAdapter = new PostListAdapter(activity, items);
        }
    }

    /**
     * Swaps the whole post list. When the old list is empty a single placeholder row occupies
     * postStartPos, so at least one row is reported removed and one inserted. For example, 0 old
     * posts and 3 new ones removes 1 row and inserts 3, while 4 old and 0 new removes 4 and
     * inserts 1.
     */
    public void replacePosts(List<? extends XMPost> items) {
        int postsCount = postListAdapter.getItemCount();
        // The count is read from the old adapter before it is replaced, so the removal matches
        // what the list currently shows.
        notifyItemRangeRemoved(postStartPos, Math.max(postsCount, 1));
        postListAdapter = new PostListAdapter(activity, items);

        if (CommonUtils.isEmptyList(items)) {
            notifyItemRangeInserted(postStartPos, 1);
        } else {
            notifyItemRangeInserted(postStartPos, items.size());
        }
    }

    /**
     * Checks the fixed rows in order: the header, then each section's title, items and trailing
     * row, then the post header. Any later position becomes either the empty row or a type from
     * the nested adapter.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_POI_HEADER;
        }
        // 门店
        if (position == branchHeaderPos) {
            return VIEW_TYPE_POI_BRANCH_HEADER;
        }
        // Strict bounds exclude the title row and the trailing row. With branchHeaderPos=1 and
        // branchEndPos=5, only positions 2 and 3 qualify.
        if (branchHeaderPos < position && position < branchEndPos - 1) {
            return VIEW_TYPE_POI_BRANCH;
        }

        // The trailing row of each section uses the retry type. When a section is absent its end
        // is -1, so this compares against -2, which no position reaches.
        if (position == branchEndPos - 1) {
            return VIEW_TYPE_POI_POST_RETRY;
        }
        // 商品
        if (position == productHeaderPos) {
            return VIEW_TYPE_POI_PRODUCT_HEADER;
        }

        if (productHeaderPos < position && position < productEndPos - 1) {
            return VIEW_TYPE_POI_PRODUCT;
        }

        if (position == productEndPos - 1) {
            return VIEW_TYPE_POI_POST_RETRY;
        }
        // feed

        if (position == feedHeaderPos) {
            return VIEW_TYPE_POI_FEED_HEADER;
        }

        if (feedHeaderPos < position && position < feedEndPos - 1) {
            return VIEW_TYPE_POI_FEED;
        }

        if (position == feedEndPos - 1) {
            return VIEW_TYPE_POI_POST_RETRY;
        }
        // posts

        if (position == postHeaderPos) {
            return VIEW_TYPE_POI_POST_COLUMN;
        }

        // With no posts the row after the post header shows the empty layout.
        if (postListAdapter == null || postListAdapter.getItemCount() == 0) {
            return VIEW_TYPE_POI_POST_EMPTY;
        }

        // Positions are shifted so that postStartPos becomes index 0 in the nested adapter.
        return postListAdapter.getItemViewType(position - postStartPos);
    }

    /**
     * Sections are summed in a different order than in computePositions, but only their sizes
     * matter here, so the total agrees with those positions.
     */
    @Override
    public int getItemCount() {
        int count = 1;

        if (CommonUtils.isNotEmptyList(feeds)) {
            count += (feeds.size() + 2);
        }

        if (CommonUtils.isNotEmptyList(lifeProducts)) {
            count += lifeProducts.size() + 2;
        }

        if (CommonUtils.isNotEmptyList(poi.getBranches())) {
            count += (poi.getBranches().size() + 2);
        }

        int postCount = postListAdapter.getItemCount();
        // With no posts, 2 rows are added (the tab header plus the empty row); otherwise the tab
        // header plus one row per post. Three posts add 4.
        count += postCount <= 0 ? 2 : postCount + 1;

        return count;
    }

    /**
     * Own row types get a layout inflated here. Any other type falls through to the nested
     * adapter's factory.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_POI_HEADER: {
                return new PoiHeaderViewHolder(inflater.inflate(R.layout.poi_header_item, parent, false));
            }

            case VIEW_TYPE_POI_BRANCH: {
                return new PoiBranchViewHolder(inflater.inflate(R.layout.poi_more_branch_item, parent, false));
            }

            // Branch and product titles share one layout and differ only in the text set during
            // binding.
            case VIEW_TYPE_POI_BRANCH_HEADER:
            case VIEW_TYPE_POI_PRODUCT_HEADER: {
                return new PoiSectionHeaderViewHolder(inflater.inflate(R.layout.poi_more_service_item, parent, false));
            }

            case VIEW_TYPE_POI_PRODUCT: {
                return new GoLifeProductViewHolder(inflater.inflate(R.layout.poi_go_life_product_item, parent, false));
            }

            case VIEW_TYPE_POI_FEED_HEADER: {
                return new PoiFeedHeaderViewHolder(inflater.inflate(R.layout.poi_all_feed_item, parent, false));
            }

            case VIEW_TYPE_POI_FEED: {
                return new PoiFeedViewHolder(inflater.inflate(R.layout.feed_item, parent, false));
            }

            case VIEW_TYPE_POI_POST_COLUMN: {
                return new PostTabHeaderViewHolder(inflater.inflate(R.layout.post_tab_container, parent, false));
            }

            case VIEW_TYPE_POI_POST_EMPTY: {
                return new PoiPostEmptyViewHolder(inflater.inflate(R.layout.caption_fragment_empty, parent, false));
            }
            case VIEW_TYPE_POI_POST_RETRY: {
                return new PoiPostEmptyViewHolder(inflater.inflate(R.layout.request_error_layout, parent, false));
            }

            default:
                break;
        }

        // Reached only for types this adapter does not define, which come from
        // postListAdapter.getItemViewType.
        return postListAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Recomputes the row type from the position and casts the holder to the class that
     * onCreateViewHolder made for that type. Item rows index their lists by position − header − 1,
     * so the first item after a title row is index 0.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Logger.i("onBindViewHolder %d type: %d", position, viewType);

        switch (viewType) {
            case VIEW_TYPE_POI_HEADER: {
                PoiHeaderViewHolder poiHeaderViewHolder = (PoiHeaderViewHolder) holder;
                poiHeaderViewHolder.bindHeader(poi, activity);
                break;
            }
            case VIEW_TYPE_POI_BRANCH: {
                PoiBranchViewHolder branchViewHolder = (PoiBranchViewHolder) holder;
                branchViewHolder.bindBranch(poi.getBranches().get(position - branchHeaderPos - 1), activity);
                break;
            }

            case VIEW_TYPE_POI_BRANCH_HEADER: {
                PoiSectionHeaderViewHolder sectionHeaderViewHolder = (PoiSectionHeaderViewHolder) holder;
                // The title includes the branch count.
                sectionHeaderViewHolder.setTitle(String.format("其他门店(%d)", poi.getBranches().size()));
                break;
            }

            case VIEW_TYPE_POI_PRODUCT_HEADER: {
                PoiSectionHeaderViewHolder sectionHeaderViewHolder = (PoiSectionHeaderViewHolder) holder;
                sectionHeaderViewHolder.setTitle("生活馆商品");
                break;
            }

            case VIEW_TYPE_POI_PRODUCT: {
                GoLifeProductViewHolder productViewHolder = (GoLifeProductViewHolder) holder;
                productViewHolder.bindProduct(lifeProducts.get(position - productHeaderPos - 1), activity);
                break;
            }

            case VIEW_TYPE_POI_FEED: {
                FeedDetail feed = feeds.get(position - feedHeaderPos - 1);
                PoiFeedViewHolder feedViewHolder = (PoiFeedViewHolder) holder;
                feedViewHolder.bindFeed(feed, activity);
                break;
            }

            case VIEW_TYPE_POI_FEED_HEADER: {
                PoiFeedHeaderViewHolder headerViewHolder = (PoiFeedHeaderViewHolder) holder;
                headerViewHolder.bindFeedHeader(poi.getId(), activity);
                break;
            }

            case VIEW_TYPE_POI_POST_COLUMN: {
                PostTabHeaderViewHolder tabHeaderViewHolder = (PostTabHeaderViewHolder) holder;
                tabHeaderViewHolder.bind(activity, tabIndex);
                break;
            }
            // The empty and trailing rows show only their static layout and get no data.
            case VIEW_TYPE_POI_POST_RETRY:
            case VIEW_TYPE_POI_POST_EMPTY: {
                return;
            }

            default: {
                // The holder came from postListAdapter.onCreateViewHolder, so binding is passed to
                // it with the shifted index.
                postListAdapter.onBindViewHolder(holder, position - postStartPos);
                break;
            }
        }
    }

    /**
     * Title-only row used for both the branch and product sections; its text is set on every bind
     * because the holder is reused.
     */
    public class PoiSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poi_more_service_title)
        public TextView titleTv;

        public PoiSectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            titleTv.setText(title);
        }
    }

    /**
     * Shows a branch's name and address and opens that branch's detail page when tapped.
     */
    public class PoiBranchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.go_life_branch_name)
        public TextView nameTv;

        @BindView(R.id.poi_address_tv)
        public TextView addressTv;

        public PoiBranchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBranch(Poi branch, Activity activity) {
            nameTv.setText(branch.getName());
            addressTv.setText(branch.getAddress());
            // The listener is replaced on each bind, so a recycled row opens the branch it
            // currently shows.
            itemView.setOnClickListener(v -> openBranchDetail(activity, branch, v));
        }

        public static void openBranchDetail(Activity activity, Poi branch, View v) {
            BusinessDetailActivity.launch(activity, branch.getId());
        }

    }

    /**
     * Holder with no bound fields, used for both the empty-post row and the section trailing rows.
     */
    public static class PoiPostEmptyViewHolder extends RecyclerView.ViewHolder {

        public PoiPostEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows one feed: a cover cropped to the center with 4 dp rounded corners, its title, a time
     * and view-count line, and the business name. Tapping it opens the feed detail.
     */
    public static class PoiFeedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both transformations are static, so all feed rows share them; the field named circleCrop
         * is a center crop.
         */
        public static final BitmapTransformation circleCrop = new CenterCrop();
        public static final BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(4.0F));

        @BindView(R.id.feed_cover_iv)
        public ImageView feedCoverIv;

        @BindView(R.id.feed_title_tv)
        public TextView feedTitleTv;

        @BindView(R.id.feed_time_tv)
        public TextView feedTimeTv;

        @BindView(R.id.feed_address_tv)
        public TextView feedAddressTv;

        public PoiFeedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The first cover URL is converted to its medium form before loading; dontAnimate shows
         * the image without a fade when it arrives.
         */
        public void bindFeed(FeedDetail feed, Activity activity) {
            Glide.with(activity)
                    .load(CoverUrlUtils.toMediumUrl(CommonUtils.getFirstCoverUrl(feed.getCovers())))
                    .transform(circleCrop, roundedCorners)
                    .dontAnimate()
                    .into(feedCoverIv);
            feedTitleTv.setText(feed.getTitle());
            // The time and the view count, formatted by StringUtils2.formatCountWan, are joined
            // with a middle dot before the viewed-count wording.
            feedTimeTv.setText(String.format("%s・%s人看过", feed.getTime(), StringUtils2.formatCountWan(feed.getViewCount())));
            feedAddressTv.setText(feed.getBusiness().getName());

            itemView.setOnClickListener(v -> openFeedDetail(activity, feed, v));
        }

        public static void openFeedDetail(Activity activity, FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
        }
    }

    /**
     * Feed section title row with no bound views. A tap opens the feed list for the business id it
     * was bound with.
     */
    public class PoiFeedHeaderViewHolder extends RecyclerView.ViewHolder {

        public PoiFeedHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindFeedHeader(int businessId, Activity activity) {
            itemView.setOnClickListener(v -> openFeedList(activity, businessId, v));
        }

        public static void openFeedList(Activity activity, int businessId, View v) {
            BusinessFeedListActivity.launch(activity, businessId);
        }
    }

    /**
     * Shows the place's name, address, optional average price, hours and picture count. It shows
     * either the cover with its uploader or an upload prompt, and wires the map, photo wall and
     * image-picking actions.
     */
    public static class PoiHeaderViewHolder extends RecyclerView.ViewHolder {

        public static final BitmapTransformation circleCrop = new CenterCrop();
        public static final BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(8.0F));

        @BindView(R.id.poi_title)
        public TextView titleTv;

        @BindView(R.id.poi_avg_price_tv)
        public TextView avgPriceTv;

        @BindView(R.id.poi_price_ll)
        public View priceLl;

        @BindView(R.id.poi_address_ll)
        public View addressLl;

        @BindView(R.id.poi_address_tv)
        public TextView addressTv;

        @BindView(R.id.poi_cover_iv)
        public ImageView coverImg;

        @BindView(R.id.poi_empty_cover_ll)
        public LinearLayout uploadCoverLl;

        @BindView(R.id.poi_cover_rl)
        public View coverRl;

        @BindView(R.id.poi_cover_avatar_iv)
        public ImageView avatarImg;

        @BindView(R.id.poi_cover_ll)
        public LinearLayout coverUserLl;

        @BindView(R.id.poi_upload_cover_btn)
        public Button uploadCoverBtn;

        @BindView(R.id.poi_pic_count_tv)
        public TextView picCountTv;

        @BindView(R.id.poi_pic_count_ll)
        public View picCountLl;

        @BindView(R.id.poi_time_ll)
        public View timeLl;

        @BindView(R.id.poi_time_tv)
        public TextView timeTv;

        @BindView(R.id.poi_upload_tv)
        public View uploadTv;

        public PoiHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every optional block sets both its visible and its gone state, so a recycled header
         * never keeps the state of an earlier bind.
         */
        public void bindHeader(Poi poi, Activity activity) {
            titleTv.setText(poi.getName());

            addressTv.setText(poi.getAddress());
            addressLl.setOnClickListener((v) -> openMap(poi, activity, v));


            // A price of 0 or less hides the price block.
            if (poi.getAvgPrice() > 0) {
                avgPriceTv.setText(String.format("人均￥%d", poi.getAvgPrice()));
                priceLl.setVisibility(View.VISIBLE);
            } else {
                priceLl.setVisibility(View.GONE);
            }
            if (CommonUtils.isPresent(poi.getHours())) {
                timeTv.setText(String.format("营业时间：%s", poi.getHours()));
                timeLl.setVisibility(View.VISIBLE);
            } else {
                timeLl.setVisibility(View.GONE);
            }

            if (poi.getPicCount() > 0) {
                picCountTv.setText(String.valueOf(poi.getPicCount()));
                picCountLl.setVisibility(View.VISIBLE);
            } else {
                picCountLl.setVisibility(View.GONE);
            }

            Cover cover = poi.getCover();
            // With no cover the cover area is hidden and the upload block is shown. The photo wall
            // and upload label listeners are then not set, but the upload button listener below is
            // set in both cases.
            if (CommonUtils.isEmpty(cover)) {
                coverRl.setVisibility(View.GONE);
                uploadCoverLl.setVisibility(View.VISIBLE);

            } else {
                coverRl.setVisibility(View.VISIBLE);
                uploadCoverLl.setVisibility(View.GONE);

                Glide.with(activity)
                        .load(CommonUtils.getCoverUrl(cover))
                        .placeholder(R.drawable.place_holder)
                        .transform(circleCrop, roundedCorners)
                        .dontAnimate()
                        .into(coverImg);

                UserInfo coverUser = poi.getCoverUser();
                // The uploader block appears only when a cover user exists and the icon form of
                // the avatar URL is present; the image loaded is the avatar thumbnail, cropped to
                // a circle.
                if (coverUser != null && CommonUtils.isPresent(CoverUrlUtils.toIconUrl(coverUser.getAvatar()))) {
                    coverUserLl.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(coverUser.getAvatarThumbnail())
                            .circleCrop()
                            .into(avatarImg);
                } else {
                    coverUserLl.setVisibility(View.GONE);
                }

                coverRl.setOnClickListener(v -> openPhotoWall(activity, poi, v));
                uploadTv.setOnClickListener(v -> showUploadOptions(activity, v));
            }

            // The button opens the image picker directly, without the login check that
            // showUploadOptions performs.
            uploadCoverBtn.setOnClickListener(v -> openUploadPage(activity, v));
        }

        /**
         * Opens the map only when both latitude and longitude are non-null; otherwise the tap does
         * nothing.
         */
        public static void openMap(Poi poi, Activity activity, View v) {
            if (poi.getLat() != null && poi.getLng() != null) {
                MapViewActivity.launch(activity, Double.valueOf(poi.getLat()), Double.valueOf(poi.getLng()),
                        poi.getName(), poi.getAddress());
            }
        }

        public static void openPhotoWall(Activity activity, Poi poi, View v) {
            PhotoWallActivity.launch(activity, poi.getId(), poi.getName());
        }

        /**
         * Without an auth token this sends the user to login and stops. Otherwise it shows a
         * centered two-entry list whose choice is handled by onUploadChoice.
         */
        public static void showUploadOptions(Activity activity, View v) {
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(activity, null);
                return;
            }

            DialogFactory.showListDialog(activity, Gravity.CENTER,
                    new ArrayAdapter<>(activity, R.layout.simple_account_dialog_title,
                            R.id.text_item, Arrays.asList(
                            new String[]{activity.getString(R.string.check_photo_wall), activity.getString(R.string.cancel)})),
                    (dialog, item, view, position) -> {
                        onUploadChoice(activity, dialog, item, view, position);
                    });
        }

        /**
         * Position 0 is the first list entry and starts the image picker; either choice dismisses
         * the dialog.
         */
        public static void onUploadChoice(Activity activity, DialogPlus dialog, Object item, View view, int position) {
            if (position == 0) {
                PostActions.pickImage(activity, 1);

            }
            dialog.dismiss();
        }

        public static void openUploadPage(Activity activity, View v) {
            PostActions.pickImage(activity, 1);
        }
    }

    /**
     * Shows a product's thumbnail, an optional tag image, its title, its price and the extra
     * saving with the card price. Tapping the row follows the product's jump URL.
     */
    public static class GoLifeProductViewHolder extends RecyclerView.ViewHolder {

        public static final BitmapTransformation circleCrop = new CenterCrop();
        public static final BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(4.0F));

        @BindView(R.id.product_cover)
        public ImageView coverIv;

        @BindView(R.id.product_name)
        public TextView titleTv;

        @BindView(R.id.product_fee)
        public TextView feeTv;

        @BindView(R.id.go_card_discount_fee)
        public TextView goCardDiscountFeeTv;

        @BindView(R.id.go_card_discount_fee_container)
        public View goCardDiscountFeeFl;

        @BindView(R.id.tag_img_iv)
        public ImageView tagImgIv;

        public GoLifeProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindProduct(LifeProduct product, Activity activity) {
            Glide.with(activity)
                    .load(CommonUtils.getFirstCoverThumbnail(product.getPics()))
                    .placeholder(R.drawable.place_holder)
                    .transform(circleCrop, roundedCorners)
                    .dontAnimate()
                    .into(coverIv);

            // The tag image is shown only when stock and locking count are both 0 or less and a
            // tag URL exists. In every other case it is hidden so a recycled row drops it.
            if (product.getStock() <= 0 && product.getLockingCount() <= 0 && CommonUtils.isPresent(product.getTagImageUrl())) {
                Glide.with(activity)
                        .load(product.getTagImageUrl())
                        .centerCrop()
                        .dontAnimate()
                        .into(tagImgIv);

                tagImgIv.setVisibility(View.VISIBLE);
            } else {
                tagImgIv.setVisibility(View.GONE);
            }
            titleTv.setText(product.getTitle());
            // True when the high price exceeds the price; it is passed to both formatYuan calls.
            boolean scRightRed = product.getHighPrice() > product.getPrice();
            feeTv.setText(StringUtils2.formatYuan(product.getPrice(), scRightRed));
            // The saving row appears only when the card price is below the price. For example,
            // price 100 and card price 80 pass 20 to formatYuan after the saving prefix; equal
            // prices hide the row.
            if (product.getPrice() > product.getGoCardPrice()) {

                goCardDiscountFeeTv.setText(String.format("再省%s", StringUtils2.formatYuan(product.getPrice() - product.getGoCardPrice(), scRightRed)));
                goCardDiscountFeeFl.setVisibility(View.VISIBLE);
            } else {
                goCardDiscountFeeFl.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> openProductUrl(activity, product, v));
        }

        /**
         * Routing of the jump URL is left to DeepLinkRouter.
         */
        public static void openProductUrl(Activity activity, LifeProduct product, View v) {
            DeepLinkRouter.handleJumpUrl(activity, product.getJumpUrl());
        }
    }
}
