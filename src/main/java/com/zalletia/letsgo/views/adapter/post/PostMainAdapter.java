/*
 * Builds a home tab's single list from three stacked parts: the supported operation blocks, then
 * one category header row, then the picture posts of an inner PostListInWaterfallAdapter.
 * Positions below operations.size() map to operation view types, the position equal to it is the
 * header, and the remaining positions are shifted by headerOffset and handed to the inner adapter
 * for type, creation and binding. Every non-post row is made full-span in a
 * StaggeredGridLayoutManager. replacePosts swaps the inner adapter and notifies the changed range,
 * and appendItems forwards new pages to it.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.CategoryGridAdapter;
import com.zalletia.letsgo.views.adapter.HomeOperationBanner16ViewHolder;
import com.zalletia.letsgo.views.adapter.HomeOperationBanner17ViewHolder;
import com.zalletia.letsgo.views.adapter.HomeOperationBanner2ViewHolder;
import com.zalletia.letsgo.views.adapter.HomeOperationBanner9ViewHolder;
import com.zalletia.letsgo.views.adapter.HomeOperationBannerViewHolder;
import com.zalletia.letsgo.views.adapter.HomeOperationPostsAdapter;
import com.zalletia.letsgo.views.adapter.HomeOperationPostsViewHolder;
import com.zalletia.letsgo.views.adapter.OperationFourthBannerAdapter;
import com.zalletia.letsgo.views.adapter.OperationPostCategoryAdapter;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.HorizontalRecycleViewHolder;
import com.zalletia.letsgo.views.widget.GridDividerItemDecoration;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import com.zyyoona7.lib.EasyPopup;

public class PostMainAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
    /**
     * Owns the post rows; replacePosts swaps it for a new instance, so a copied reference can go
     * stale.
     */
    public PostListInWaterfallAdapter postAdapter;

    /**
     * Holds only the operations that pass isSupportedOperation, in input order; the list is not
     * changed after construction.
     */
    public List<HomeOperation> operations;
    public List<TabCategory> tabCategories;
    /**
     * Holds the category name the header matches against; replacePosts replaces it.
     */
    public String tabName;
    /**
     * Holds the first post position: the operation count plus one header row. For example, 3
     * operations put the header at 3 and the first post at 4.
     */
    public int headerOffset = 0;

    public PostMainAdapter(String tabName, List<HomeOperation> operations, List<TabCategory> tabCategories, List<XMPost> posts, Activity activity) {
        super(posts, activity);
        this.tabName = tabName;
        // Dropping unsupported operations here means every kept type has a case in
        // getItemViewType, onBindViewHolder and onCreateViewHolder.
        this.operations = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(operations)) {
            for (HomeOperation operation : operations) {
                if (isSupportedOperation(operation)) {
                    this.operations.add(operation);
                }
            }
        }
        // Computed once here; it stays valid because operations does not change afterwards.
        this.headerOffset = this.operations.size() + 1;
        if (CommonUtils.isEmptyList(tabCategories)) {
            this.tabCategories = new ArrayList<>();
        } else {
            this.tabCategories = tabCategories;
        }
        // The inner adapter drops posts without pictures, so its count can be lower than
        // posts.size().
        this.postAdapter = new PostListInWaterfallAdapter(posts, activity);
    }

    public static boolean isSupportedOperation(HomeOperation operation) {
        // Accepts only the types 0, 1, 2, 3, 9, 15, 16 and 17; any other type, or an absent
        // operation, is rejected.
        return CommonUtils.isPresent(operation) && (operation.getType() == 0 ||
                operation.getType() == 1 ||
                operation.getType() == 2 ||
                operation.getType() == 3 ||
                operation.getType() == 9 ||
                operation.getType() == 15 ||
                operation.getType() == 16 ||
                operation.getType() == 17
        );
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 splits on banner count: exactly one banner gives 9999, and any other count gives
        // 10000. The remaining accepted types map in order to 10001 through 10007.
        if (position < operations.size()) {
            int type = operations.get(position).getType();
            switch (type) {
                case 0:
                    if (operations.get(position).getBanners().size() == 1) {
                        return 9999;
                    } else {
                        return 10000;
                    }
                case 1:
                    return 10001;
                case 2:
                    return 10002;
                case 3:
                    return 10003;
                case 9:
                    return 10004;
                case 15:
                    return 10005;
                case 16:
                    return 10006;
                case 17:
                    return 10007;
                default:
                    return 10000;
            }
        } else if (position == operations.size()) {
            // -1000 marks the single header row.
            return -1000;
        } else {
            // Example: with headerOffset 4, position 6 asks the inner adapter about its position
            // 2.
            return postAdapter.getItemViewType(position - headerOffset);
        }
    }

    public final void replacePosts(String category, List<XMPost> posts) {
        // Removal is announced with the old adapter's count before the adapter is replaced. For
        // example, 10 old posts at headerOffset 4 remove positions 4 to 13.
        notifyItemRangeRemoved(headerOffset, this.postAdapter.getItemCount());
        tabName = category;
        // The header sits at headerOffset - 1 and is rebound so it shows the new category.
        notifyItemChanged(headerOffset - 1);
        this.postAdapter = new PostListInWaterfallAdapter(posts, activity);
        // Insertion starts at the same position and uses the new adapter's filtered count.
        notifyItemRangeInserted(headerOffset, this.postAdapter.getItemCount());
    }

    @Override
    public void appendItems(List<? extends XMPost> items) {
        // New pages go to the inner adapter, which drops posts without pictures.
        postAdapter.appendPosts(items);
    }

    @Override
    public int getItemCount() {
        // The total is filtered posts plus operations plus one header row; for example, 5 posts
        // and 2 operations give 8.
        return postAdapter.getItemCount() + operations.size() + 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position so each case knows which part of the list
        // it is binding.
        int type = getItemViewType(position);
        switch (type) {
            case 9999:
            case 10005:
                // Operation cases index operations by raw position, which works because operations
                // fill positions 0 to operations.size() - 1.
                HomeOperation operation = operations.get(position);
                ((HomeOperationBannerViewHolder) holder).bindOperation(operation, activity);
                break;
            case 10000:
                ((CheckInGroupViewHolder) holder).setBanners(operations.get(position).getBanners(), activity);
                break;
            case 10001:
                ((HomeOperationBanner2ViewHolder) holder).bindMarquee(operations.get(position).getBanners(), activity);
                break;
            case 10002:
                operation = operations.get(position);

                // The posts adapter starts with the first banner's posts and is then handed, along
                // with all banners, to the category adapter.
                HomeOperationPostsAdapter homeOperationPostsAdapter = new HomeOperationPostsAdapter(operation.getBanners().get(0).getPosts(), activity);
                OperationPostCategoryAdapter leftAdapter = new OperationPostCategoryAdapter(operation.getBanners(), homeOperationPostsAdapter, activity);
                ((HomeOperationPostsViewHolder) holder).setData(operation.getTitle(), leftAdapter, homeOperationPostsAdapter);

                break;
            case 10003:
                operation = operations.get(position);
                OperationFourthBannerAdapter bannerAdapter = new OperationFourthBannerAdapter(operation.getBanners(), activity);
                ((HorizontalRecycleViewHolder) holder).bind(operation.getTitle(), bannerAdapter);
                break;
            case 10004:
                operation = operations.get(position);
                ((HomeOperationBanner9ViewHolder) holder).bindBanners(operation.getBanners(), activity);
                break;
            case 10006:
                operation = operations.get(position);
                ((HomeOperationBanner16ViewHolder) holder).bind(operation.getBanners(), activity);
                break;
            case 10007:
                operation = operations.get(position);
                ((HomeOperationBanner17ViewHolder) holder).bindBanners(operation, activity);
                break;

            case -1000:
                ((PostHeaderViewHolder) holder).bind(tabName, tabCategories, activity);
                break;
            default:
                // Post rows are bound by the inner adapter, with the position shifted back by
                // headerOffset.
                postAdapter.onBindViewHolder((PostListInWaterfallAdapter.PostItemViewHolder) holder, position - headerOffset);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Stays false only on the default post path, so post cards keep a single column of the
        // waterfall.
        boolean fullSpan = false;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case -1000:
                fullSpan = true;

                holder = new PostHeaderViewHolder(inflater.inflate(R.layout.item_post_main_header, parent, false));
                break;
            case 9999:
                fullSpan = true;

                holder = new HomeOperationBannerViewHolder(inflater.inflate(R.layout.item_home_operation_banner, parent, false));
                break;
            case 10000:
                fullSpan = true;

                holder = new CheckInGroupViewHolder(inflater.inflate(R.layout.item_check_in_group, parent, false));
                break;
            case 10001:
                fullSpan = true;
                holder = new HomeOperationBanner2ViewHolder(inflater.inflate(R.layout.item_home_operation_banner2, parent, false));
                break;
            case 10002:
                fullSpan = true;
                holder = new HomeOperationPostsViewHolder(inflater.inflate(R.layout.item_home_operation_posts, parent, false));
                break;
            case 10003:
                fullSpan = true;
                holder = new HorizontalRecycleViewHolder(inflater.inflate(R.layout.item_horizontal_recycler, parent, false));
                break;
            case 10004:
                fullSpan = true;
                holder = new HomeOperationBanner9ViewHolder(inflater.inflate(R.layout.item_home_operation_banner9, parent, false));
                break;
            case 10005:
                fullSpan = true;
                holder = new HomeOperationBannerViewHolder(inflater.inflate(R.layout.item_home_operation_banner_big, parent, false));
                break;
            case 10006:
                fullSpan = true;
                holder = new HomeOperationBanner16ViewHolder(inflater.inflate(R.layout.item_check_in_group, parent, false));
                break;
            case 10007:
                fullSpan = true;
                holder = new HomeOperationBanner17ViewHolder(inflater.inflate(R.layout.item_home_operation_banner17, parent, false));
                break;
            default:
                // Any type not listed above is treated as a post type and created by the inner
                // adapter.
                holder = postAdapter.onCreateViewHolder(parent, viewType);
        }
        if (fullSpan) {
            //非帖子的条目占满瀑布流的整行
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        return holder;
    }


    /**
     * Shows the current category in the header row; tapping the row opens a popup grid of all
     * categories.
     */
    public static class PostHeaderViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.category_ll)
        public View categoryLl;
        @BindView(R.id.category_tv)
        public TextView categoryTv;

        public PostHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showCategoryDialog(Activity activity, List<TabCategory> categories, TabCategory tabCategory, View v) {
            // The popup content comes from popup_post_categories and holds the RecyclerView set up
            // below.
            EasyPopup dialog = new EasyPopup(activity)
                    .setContentView(R.layout.popup_post_categories)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
            RecyclerView rv = (RecyclerView) dialog.getView(R.id.recyclerView);
            rv.setHasFixedSize(true);
            // The grid has three columns, with the grid_horizontal_spacing dimension as the gap
            // between cells.
            int size = activity.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
            GridDividerItemDecoration dividerItem = new GridDividerItemDecoration(size, 3);
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
            rv.addItemDecoration(dividerItem);
            // CategoryGridAdapter receives the popup, every category and the one currently
            // matched.
            rv.setAdapter(new CategoryGridAdapter(dialog, categories, tabCategory));
            dialog.showAtAnchorView(categoryLl, 2, 0, 0, 0);
        }

        /**
         * With no categories, tabName is shown. When no name matches tabName (ignoring case), the
         * first category is shown.
         */
        public void bind(String tabName, List<TabCategory> categories, Activity activity) {
            if (categories.isEmpty()) {
                categoryTv.setText(tabName);
                // The listener is cleared so a reused header cannot open a popup with old
                // categories.
                categoryLl.setOnClickListener(null);
                return;
            }
            // Falls back to the first category when no name matches tabName.
            TabCategory category = categories.get(0);
            for (TabCategory tabCategory : categories) {
                if (tabCategory.getName().equalsIgnoreCase(tabName)) {
                    category = tabCategory;
                    break;
                }
            }
            categoryTv.setText(category.getDisplayName());
            // Copied into an effectively final local so the lambda can capture it.
            TabCategory finalCategory = category;
            categoryLl.setOnClickListener(view -> showCategoryDialog(activity, categories, finalCategory, view));
        }
    }

    public void updatePosts(String tabName, List<XMPost> posts) {
        // Same as replacePosts, with tabName used as the category.
        replacePosts(tabName, posts);
    }

}
