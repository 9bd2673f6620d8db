// Stand-in for baiiu DropDownMenu's SimpleTextAdapter: one checkable text row per item, its text from provideText.
package com.baiiu.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleTextAdapter<T> extends BaseAdapter {
  private final Context context;
  private final List<T> list = new ArrayList<>();

  public SimpleTextAdapter(List<T> list, Context context) {
    this.context = context;
    setList(list);
  }

  public void setList(List<T> data) {
    list.clear();
    if (data != null) list.addAll(data);
    notifyDataSetChanged();
  }

  public abstract String provideText(T t);

  protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public T getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are bare CheckedTextViews with no check-mark drawable or padding, unlike the library's
    // inflated item layout; initCheckedTextView is the only styling hook.
    FilterCheckedTextView row = convertView instanceof FilterCheckedTextView ? (FilterCheckedTextView) convertView : null;
    if (row == null) {
      row = new FilterCheckedTextView(context);
      initCheckedTextView(row);
    }
    row.setText(provideText(list.get(position)));
    return row;
  }
}
