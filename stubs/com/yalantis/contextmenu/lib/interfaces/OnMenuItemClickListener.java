// Stand-in for Yalantis Context-Menu's item click listener (com.yalantis:contextmenu is not served).
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
  void onMenuItemClick(View clickedView, int position);
}
