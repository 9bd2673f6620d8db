/*
 * Shows products in a list, inflating the same item layout for every row and handing each product
 * and the activity to ProductItemViewHolder.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.views.adapter.post.viewholder.ProductItemViewHolder;

import java.util.List;

public class PostGoodProductInDetailListAdapter extends RecyclerView.Adapter<ProductItemViewHolder> {
  /**
   * No constructor sets these fields, so products must be assigned before the list asks for its
   * item count; otherwise size() fails.
   */
  public List<Product> products;
  public Activity activity;

  @Override
  public ProductItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.product_item, parent, false);
    return new ProductItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ProductItemViewHolder holder, int position) {
    holder.bind(products.get(position), activity);
  }

  @Override
  public int getItemCount() {
    return products.size();
  }
}
