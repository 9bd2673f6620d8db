/*
 * Lists exactly two share targets, row 0 and row 1, each shown as a title string and an icon
 * drawable from resources, in a grid cell or a list row depending on the mode fixed at
 * construction. getView inflates a view only when none is recycled and caches its text and image
 * views in a holder stored as the view's tag.
 */
package com.zalletia.letsgo.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.letsgo.R;

public class ShareItemAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private boolean gridMode;

  /**
   * Stored in each row view's tag so a recycled view skips findViewById.
   */
  static class ViewHolder {
    TextView title;
    ImageView icon;
  }

  public ShareItemAdapter(Context context, boolean gridMode) {
    inflater = LayoutInflater.from(context);
    this.gridMode = gridMode;
  }

  @Override
  public int getCount() {
    // The row count is fixed at two and does not depend on any data.
    return 2;
  }

  @Override
  public Object getItem(int i) {
    // The item and its id are both the position, so callers tell the chosen target by its index.
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;
    // gridMode never changes after construction, so a recycled view always has the layout this
    // adapter inflated.
    if (view == null) {
      if (gridMode) {
        view = inflater.inflate(R.layout.simple_grid_item, viewGroup, false);
      } else {
        view = inflater.inflate(R.layout.simple_list_item, viewGroup, false);
      }
      viewHolder = new ViewHolder();
      viewHolder.title = (TextView) view.findViewById(R.id.text_view);
      viewHolder.icon = (ImageView) view.findViewById(R.id.image_view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    switch (i) {
      case 0:
        viewHolder.title.setText(R.string.wechat_moment);
        viewHolder.icon.setImageResource(R.drawable.icn_moment);
        break;
      case 1:
        viewHolder.title.setText(R.string.wechat_friend);
        viewHolder.icon.setImageResource(R.drawable.icn_wechat);
        break;
      default:
        viewHolder.title.setText(R.string.wechat_friend);
        viewHolder.icon.setImageResource(R.drawable.icn_wechat);
        break;
    }

    return view;
  }
}
