/*
 * Shows goods as list rows with a cover image, name, price and a delete button. The base class
 * gets null for its list and activity, so the goods list must be assigned before the list is
 * drawn. A delete tap posts an event on the default EventBus for other code to handle.
 */
package com.zalletia.letsgo.views.adapter.post;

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
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.bean.ProductDeleteEvent;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class PostGoodsListAdapter extends RecyclerViewAppendAdapter<PostGoodsListAdapter.GoodsItemViewHolder, Product> {
  /**
   * Assigned from outside; appendItems and getItemCount read it directly.
   */
  public List<Product> goods;

  @Override
  public void appendItems(List<? extends Product> objects) {
    for (Product p : objects) {
      goods.add(p);
    }
  }

  @Override
  public GoodsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.post_goods_item, parent, false);
    return new GoodsItemViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return goods.size();
  }

  @Override
  public void onBindViewHolder(GoodsItemViewHolder holder, int position) {
    // The activity comes from the base class; the protected constructor passes null for it.
    holder.bindData(goods.get(position), activity);
  }

  /**
   * Passes null for both the list and the activity, so callers must set goods before use.
   */
  protected PostGoodsListAdapter() {
    super(null, (Activity) null);
  }

  public static class GoodsItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cover_iv) public ImageView coverIv;
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.price_tv) public TextView priceTv;
    @BindView(R.id.delete_iv) public ImageView deleteIv;

    public GoodsItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindData(Product product, Activity activity) {
      Glide.with(activity)
          .load(product.getCoverUrl())
          .error(R.drawable.discovery_placeholder)
          .centerCrop()
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(coverIv);
      titleTv.setText(product.getName());
      priceTv.setText(product.getPriceDesc());
      // A delete tap wraps the product in a ProductDeleteEvent and posts it. The row is not removed
      // from goods here.
      deleteIv.setOnClickListener(v -> postDeleteEvent(product, v));
    }

    private void postDeleteEvent(Product product, View v) {
      // The event carries the same Product object that was bound to this row.
      EventBus.getDefault().post(new ProductDeleteEvent(product));
    }
  }
}
