// Stand-in for florent37's MaterialViewPagerHelper: ties a page's list to the activity's MaterialViewPager, whose
// header hides while the list is scrolled away from its top.
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MaterialViewPagerHelper {
  public static void registerRecyclerView(Activity activity, RecyclerView recyclerView) {
    MaterialViewPager pager = find(activity.getWindow().getDecorView());
    if (pager == null) return;
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        pager.setHeaderShown(!rv.canScrollVertically(-1));
      }
    });
  }

  private static MaterialViewPager find(View v) {
    if (v instanceof MaterialViewPager) return (MaterialViewPager) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        MaterialViewPager p = find(((ViewGroup) v).getChildAt(i));
        if (p != null) return p;
      }
    }
    return null;
  }
}
