// Stand-in for baiiu's DropDownMenu: a row of menu titles above the content laid out in the layout; a tap on a title
// opens that menu's view (from the MenuAdapter) over the content, with the adapter's bottom margin, a tap on the dim
// area or close() shuts it; setPositionIndicatorText retitles a menu.
package com.baiiu.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

public class DropDownMenu extends RelativeLayout {
  private final LinearLayout titles;
  private final FrameLayout menus;
  private int open = -1;

  public DropDownMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    titles = new LinearLayout(context);
    titles.setId(View.generateViewId());
    titles.setOrientation(LinearLayout.HORIZONTAL);
    menus = new FrameLayout(context);
    menus.setBackgroundColor(0x88000000);
    menus.setVisibility(GONE);
    menus.setOnClickListener(v -> close());
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    for (int i = 0; i < getChildCount(); i++) {
      LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
      lp.addRule(BELOW, titles.getId());
    }
    addView(titles, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    lp.addRule(BELOW, titles.getId());
    addView(menus, lp);
  }

  public void setMenuAdapter(MenuAdapter adapter) {
    titles.removeAllViews();
    menus.removeAllViews();
    open = -1;
    for (int i = 0; i < adapter.getMenuCount(); i++) {
      TextView title = new TextView(getContext());
      title.setText(adapter.getMenuTitle(i));
      title.setGravity(Gravity.CENTER);
      int pad = (int) (12 * getResources().getDisplayMetrics().density);
      title.setPadding(0, pad, 0, pad);
      final int position = i;
      title.setOnClickListener(v -> toggle(position));
      titles.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      View menu = adapter.getView(i, menus);
      FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      mlp.bottomMargin = adapter.getBottomMargin(i);
      menu.setClickable(true);
      menu.setVisibility(GONE);
      menus.addView(menu, mlp);
    }
  }

  private void toggle(int position) {
    if (open == position) {
      close();
      return;
    }
    for (int i = 0; i < menus.getChildCount(); i++) menus.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
    for (int i = 0; i < titles.getChildCount(); i++) titles.getChildAt(i).setSelected(i == position);
    menus.setVisibility(VISIBLE);
    open = position;
  }

  public void setPositionIndicatorText(int position, String text) {
    ((TextView) titles.getChildAt(position)).setText(text);
  }

  public void close() {
    // Hides at once, where the library's menu plays its closing animation.
    menus.setVisibility(GONE);
    for (int i = 0; i < titles.getChildCount(); i++) titles.getChildAt(i).setSelected(false);
    open = -1;
  }
}
