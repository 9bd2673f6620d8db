// Stand-in for Yalantis Phoenix pull-to-refresh (com.yalantis:phoenix is not served): a pull-to-refresh container
// around one scrolling child, built on SwipeRefreshLayout; setOnRefreshListener and setRefreshing as the library.
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshView extends SwipeRefreshLayout {
  public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
  }

  public PullToRefreshView(Context context) {
    super(context);
  }

  public PullToRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
