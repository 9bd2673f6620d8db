// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner is not served): a horizontally paged banner of the given
// items, each page made by the holder creator (the app's holder.ViewHolderCreator); page dots in a row at the bottom
// (id dots_container when the app defines it), tap reports the page, startTurning advances pages on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import holder.ViewHolderCreator;

public class ConvenientBanner<T> extends RelativeLayout {
  public enum PageIndicatorAlign {
    ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
  }

  private final RecyclerView pager;
  private final LinearLayoutManager layoutManager;
  private final LinearLayout dots;
  private final List<T> items = new ArrayList<>();
  private ViewHolderCreator creator;
  private OnItemClickListener onItemClickListener;
  private int[] indicatorIds;
  private int current;
  private long turningInterval;
  private final Runnable turn = new Runnable() {
    @Override
    public void run() {
      // After the last page this smooth-scrolls back across every page to position 0, whereas the
      // library's looping banner moves on to the first page seamlessly.
      if (items.size() > 1) pager.smoothScrollToPosition((current + 1) % items.size());
      if (turningInterval > 0) postDelayed(this, turningInterval);
    }
  };

  public ConvenientBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
    pager = new RecyclerView(context);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    pager.setLayoutManager(layoutManager);
    new PagerSnapHelper().attachToRecyclerView(pager);
    pager.setAdapter(new Pages());
    pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
        int p = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (state == RecyclerView.SCROLL_STATE_IDLE && p != RecyclerView.NO_POSITION) select(p);
      }
    });
    addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    dots = new LinearLayout(context);
    dots.setGravity(Gravity.CENTER);
    int id = getResources().getIdentifier("dots_container", "id", context.getPackageName());
    dots.setId(id != 0 ? id : View.generateViewId());
    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.addRule(ALIGN_PARENT_BOTTOM);
    lp.addRule(CENTER_HORIZONTAL);
    addView(dots, lp);
  }

  public ConvenientBanner<T> setPages(ViewHolderCreator holderCreator, List<T> data) {
    creator = holderCreator;
    // The items are copied, so later changes to the caller's list never show, unlike the library,
    // which keeps the list itself and redraws on notifyDataSetChanged.
    items.clear();
    items.addAll(data);
    current = 0;
    pager.getAdapter().notifyDataSetChanged();
    if (indicatorIds != null) setPageIndicator(indicatorIds);
    return this;
  }

  public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
    indicatorIds = pageIndicatorIds;
    dots.removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      ImageView dot = new ImageView(getContext());
      int pad = (int) (3 * getResources().getDisplayMetrics().density);
      dot.setPadding(pad, pad, pad, pad);
      dots.addView(dot);
    }
    select(current);
    return this;
  }

  public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
    LayoutParams lp = (LayoutParams) dots.getLayoutParams();
    lp.removeRule(ALIGN_PARENT_LEFT);
    lp.removeRule(ALIGN_PARENT_RIGHT);
    lp.removeRule(CENTER_HORIZONTAL);
    lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
        : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
    dots.setLayoutParams(lp);
    return this;
  }

  public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
    return this;
  }

  /**
   * Touches do not pause this timer; the library's banner stops turning on touch-down and starts
   * again on release.
   */
  public ConvenientBanner<T> startTurning(long autoTurningTime) {
    stopTurning();
    turningInterval = autoTurningTime;
    postDelayed(turn, autoTurningTime);
    return this;
  }

  public void stopTurning() {
    turningInterval = 0;
    removeCallbacks(turn);
  }

  public int getCurrentItem() {
    return current;
  }

  private void select(int position) {
    current = position;
    if (indicatorIds == null) return;
    for (int i = 0; i < dots.getChildCount(); i++) {
      ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(turn);
    super.onDetachedFromWindow();
  }

  private class Pages extends RecyclerView.Adapter<Holder<T>> {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return (Holder<T>) creator.createHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
      holder.updateUI(items.get(position));
      holder.itemView.setOnClickListener(v -> {
        if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
      });
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
