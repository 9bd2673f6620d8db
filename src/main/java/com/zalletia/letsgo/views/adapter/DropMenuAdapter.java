/*
 * Supplies the drop-down filter menu. Each Filter becomes one tab, titled by its display name. A
 * tab's panel is a calendar when the filter is named "date", and a single-choice list of the
 * filter's items otherwise. Each choice, whether a list row, a calendar day or the all-dates
 * label, becomes a FilterItem. It is passed with the filter's index to notifyItemSelected, which
 * forwards it to the listener when one is set. getMenuTitle, getMenuCount and getView all read the
 * same filters list by index, so every index must stay below its size.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;

import com.zalletia.letsgo.views.calendar.EventDecorator;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;

import listener.FilterItemListener;

import logging.Logger;

import app.util.DateUtils;
import app.util.PostActions;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

  public final Context context;
  public FilterItemListener<FilterItem> listener;
  /**
   * Read by index on every call and stored by reference, so changing this list changes which
   * filter each menu index maps to.
   */
  public List<Filter> filters;

  public DropMenuAdapter(Context context, List<Filter> filters, FilterItemListener<FilterItem> listener) {
    this.context = context;
    this.filters = filters;
    this.listener = listener;
  }

  @Override
  public String getMenuTitle(int i) {
    return filters.get(i).getDisplayName();
  }

  @Override
  public int getMenuCount() {
    return filters.size();
  }

  @Override
  public View getView(int i, FrameLayout viewContainer) {
    
    // the date filter uses the filter_place_date layout, all others a single list
    Filter filter = filters.get(i);

    // Chosen by the filter's name, not its display name; any other name falls through to the list
    // view.
    if (filter.getName().equals("date")) {
      LayoutInflater inflater = (LayoutInflater)viewContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // attachToRoot is false, so the view is only returned for the menu to place and is not added
      // to viewContainer here.
      View view = inflater.inflate(R.layout.filter_place_date, viewContainer, false);
      DateFilterViewHolder holder = new DateFilterViewHolder(view);
      // The index i is captured by the holder's listeners, so calendar choices report under this
      // filter's position.
      holder.setUp(i, viewContainer.getContext());
      return view;
    }
    
    return createFilterView(filter, i);
  }

  @Override
  public int getBottomMargin(int i) {
    // Every menu index gets the same margin: 140 dp converted to pixels by PostActions.dpToPx, so
    // the pixel count depends on screen density.
    return (int)PostActions.dpToPx(140);
  }

  /**
   * Declared as an inner class so its callbacks can reach the enclosing adapter through
   * DropMenuAdapter.this.
   */
  public class DateFilterViewHolder {

    @BindView(R.id.widget) public MaterialCalendarView widget;
    @BindView(R.id.all_date_tv) public TextView allDateTv;

    public DateFilterViewHolder(View view) {
      // Fills widget and allDateTv through the binding class; both views are required, so setUp
      // can use them right after construction.
      ButterKnife.bind(this, view);
    }

    /**
     * Converts the tapped day to a string with DateUtils.formatCalendarDay. That one string serves
     * as the item's name, display name and selected name.
     */
    private void onDateChanged(int i, MaterialCalendarView widget, CalendarDay date, boolean selected) {
      
      Logger.log(date.toString());
      Logger.log(DateUtils.formatCalendarDay(date));

      String dateStr = DateUtils.formatCalendarDay(date);
      FilterItem item = new FilterItem().withName(dateStr).withDisplayName(dateStr).withSelectedName(dateStr);
      DropMenuAdapter.dispatchItemSelected(DropMenuAdapter.this, i, item);
    }

    private void onAllDatesClicked(int i, View v) {
      // The name "all" sets this choice apart from formatted day strings, while the display and
      // selected text is a fixed label.
      FilterItem item = new FilterItem().withName("all").withDisplayName("全部日期").withSelectedName("全部日期");
      DropMenuAdapter.dispatchItemSelected(DropMenuAdapter.this, i, item);
    }

    /**
     * Must run after the constructor has bound the views. Month titles and weekday labels come
     * from string arrays in resources.
     */
    public void setUp(int i, Context context) {
      // custom month title and weekday labels
      widget.setTitleFormatter(new MonthArrayTitleFormatter(context.getResources().getTextArray(R.array.custom_calendar_month)));
      widget.setWeekDayFormatter(new ArrayWeekDayFormatter(context.getResources().getTextArray(R.array.custom_calendar_weekday)));
      // The listener receives the calendar, the day and its selected state; i stays fixed for this
      // holder, so every change reports under the same filter index.
      widget.setOnDateChangedListener((wdt, date, selected) -> onDateChanged(i, wdt, date, selected));
      // highlight today
      final ArrayList<CalendarDay> todayDateList = new ArrayList<>();
      todayDateList.add(CalendarDay.today());
      // The list holds only today, so only that day gets the decoration, drawn in the app's
      // primary colour.
      widget.addDecorator(new EventDecorator(context.getResources().getColor(com.zalletia.letsgo.R.color.colorPrimary), todayDateList));
      // select all dates
      allDateTv.setOnClickListener((v) -> {onAllDatesClicked(i, v);});
    }
  }

  /**
   * Builds a single-choice list of the filter's items.
   */
  public final View createFilterView(Filter filter, int filterIndex) {
    
    // The adapter starts with null data and uses each item's display name as row text; the items
    // arrive afterwards through setList.
    SingleListView<FilterItem> view = new SingleListView<FilterItem>(context)
            .adapter(new SimpleTextAdapter<FilterItem>(null, context) {
              @Override
              public String provideText(FilterItem filterItem) {
                return filterItem.getDisplayName();
              }

              @Override
              public void initCheckedTextView(FilterCheckedTextView textView) {
                // 15 dp in pixels; left, top and bottom get this padding, while the right padding
                // stays 0.
                int dp15 = (int) PostActions.dpToPx(15);
                textView.setPadding(dp15, dp15, 0, dp15);
              }

            })
            .onItemClick(filterItem -> onItemChosen(filterIndex, filterItem));
    
    // The second argument is the checked position; -1 matches no row index.
    view.setList(filter.getItems(),-1);

    return view;
  }

  /**
   * Single exit for every selection; with a null listener the choice is dropped.
   */
  public final void notifyItemSelected(int i, FilterItem item) {
    if (listener != null) {
      listener.onItemChosen(i, item);
    }
  }

  /**
   * Runs on each list row click, with the index captured when createFilterView built that list.
   */
  private void onItemChosen(int filterIndex, FilterItem item) {
    
    notifyItemSelected(filterIndex, item);
  }

  // lets the date holder report a selection to the adapter's listener
  public static void dispatchItemSelected(DropMenuAdapter adapter, int filterIndex, FilterItem item) {
    // Goes through notifyItemSelected, so the null-listener check applies to date choices too.
    adapter.notifyItemSelected(filterIndex, item);
  }
}
