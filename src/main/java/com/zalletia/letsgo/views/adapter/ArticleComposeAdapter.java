/*
 * Backs an editable RecyclerView of article components held in one shared list. The adapter
 * creates a holder per row and hands it the component, the adapter itself and the activity. The
 * holder chooses which of its image and text views to show from the component type and loads
 * images with Glide. Moves and removals change the list in place and then notify the view, whether
 * they come from the touch helper or from the holder's delete dialog.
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

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.CommonUtils;

import touch.ItemTouchAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

/**
 * Edit-time list of article components. Rows can be dragged to reorder and removed by a swipe or
 * by the delete icon. ItemTouchAdapter lets a touch helper drive both actions.
 */
public class ArticleComposeAdapter extends RecyclerView.Adapter<ArticleComposeAdapter.ComponentViewHolder> implements ItemTouchAdapter {

    /**
     * This is the list passed in, not a copy, so moves and removals here change the caller's list
     * too.
     */
    public List<ArticleComponent> components;
    public Activity activity;

    public ArticleComposeAdapter(List<ArticleComponent> components, Activity activity) {
        this.components = components;
        this.activity = activity;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the row at once, without the confirmation the delete icon asks for.
        removeComponent(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The item is taken out first and then inserted at the target index, which is counted
        // after the removal: moving 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
        ArticleComponent moved = components.get(fromPosition);
        components.remove(fromPosition);
        components.add(toPosition, moved);
        notifyItemMoved(fromPosition, toPosition);
    }

    public final void removeComponent(int position) {
        components.remove(position);
        // Rebinds every row instead of announcing one removal, so all rows show the shifted list.
        notifyDataSetChanged();
    }

    public static void removeComponentAt(ArticleComposeAdapter adapter, int position) {
        adapter.removeComponent(position);
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_list_item, parent, false);
        return new ComponentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        // The holder gets the adapter so its delete action can remove the row, and the activity
        // for dialogs and image loading.
        holder.bindComponent(components.get(position), this, activity);
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    public static class ComponentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.component_image_iv)
        public ImageView imageComponentIv;
        @BindView(R.id.component_text_tv)
        public TextView textComponentTv;
        @BindView(R.id.delete_iv)
        public ImageView deleteIv;

        public ComponentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView; bindComponent uses them, so this must
            // happen first.
            ButterKnife.bind(this, itemView);
        }

        private void removeFromAdapter(ArticleComposeAdapter adapter) {
            // The position is read when removal runs, not when the row was bound, so it follows
            // any moves made in between.
            ArticleComposeAdapter.removeComponentAt(adapter, getAdapterPosition());
        }

        private void confirmDelete(Activity activity, ArticleComposeAdapter adapter, View v) {
            // Nothing is removed when the icon is tapped; the last argument is the callback that
            // removes the row, run from the dialog.
            DialogFactory.showMonsterStyleDialog(activity,
                    activity.getString(R.string.ok),
                    activity.getString(R.string.confirm_delete_article),
                    activity.getString(com.zalletia.letsgo.R.string.cancel),
                    activity.getString(R.string.confirm),
                    0,
                    null,
                    () -> {
                        removeFromAdapter(adapter);
                    });
        }

        public void bindComponent(ArticleComponent component, ArticleComposeAdapter adapter, Activity activity) {
            int type = component.getType();
            // Set on each bind because holders are reused across rows; the listener looks up the
            // row's position only when removal runs.
            deleteIv.setOnClickListener((v) -> confirmDelete(activity, adapter, v));

            // Each case sets the visibility of both views because a reused holder may carry
            // settings from another type; a type outside 0 to 4 changes nothing and keeps the
            // previous row's content.
            switch (type) {
                case 0: { // image
                    textComponentTv.setVisibility(View.GONE);
                    imageComponentIv.setVisibility(View.VISIBLE);
                    String path = component.getImageLocalPath();
                    // A local file path is preferred, and an empty one falls back to the remote
                    // image URL.
                    if(CommonUtils.isEmpty(path)) {
                        path = component.getImageUrl();
                    }
                    Glide.with(activity)
                            .load(path)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageComponentIv);
                    break;
                }
                case 1: { // text
                    imageComponentIv.setVisibility(View.GONE);
                    textComponentTv.setVisibility(View.VISIBLE);
                    textComponentTv.setText(component.getText());
                    break;
                }
                case 2: { // feed
                    textComponentTv.setVisibility(View.VISIBLE);
                    // Feed rows show the feed's short title together with its first cover
                    // thumbnail.
                    textComponentTv.setText(component.getFeed().getTinyTitle());
                    imageComponentIv.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(CommonUtils.getFirstCoverThumbnail(component.getFeed().getCovers()))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageComponentIv);
                    break;
                }
                case 3: { // business
                    textComponentTv.setVisibility(View.VISIBLE);
                    textComponentTv.setText(component.getBusiness().getName());
                    imageComponentIv.setVisibility(View.VISIBLE);
                    String url = CommonUtils.getCoverThumbnail(component.getBusiness().getCover());
                    // Without a cover thumbnail the raw_portlet drawable is loaded, so the view
                    // does not keep an earlier row's picture.
                    if(CommonUtils.isPresent(url)) {
                        Glide.with(activity)
                                .load(url)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageComponentIv);
                    }
                    else {
                        Glide.with(activity)
                                .load(R.drawable.raw_portlet)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageComponentIv);
                    }
                    break;
                }
                case 4: { // product
                    // Product rows show only the cover image, and the text view is hidden.
                    textComponentTv.setVisibility(View.GONE);
                    imageComponentIv.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(component.getProduct().getCoverUrl())
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageComponentIv);
                    break;
                }
            }
        }

    }

}
