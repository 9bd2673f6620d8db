// Stand-in for baiiu DropDownMenu's item click listener.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<DATA> {
  void onItemClick(DATA item);
}
