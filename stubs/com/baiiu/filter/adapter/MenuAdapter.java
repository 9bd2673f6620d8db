// Stand-in for baiiu DropDownMenu's MenuAdapter (com.github.baiiu:DropDownMenu is not served): the menus' count,
// titles, views and bottom margins.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
  int getMenuCount();

  String getMenuTitle(int position);

  int getBottomMargin(int position);

  View getView(int position, FrameLayout parentContainer);
}
