/*
 * Shows a month calendar whose month and weekday titles come from string arrays, and marks today
 * with a primary-colour decorator. Selecting a date formats it with DateUtils and opens
 * CalendarFeedListActivity for that date string, which that screen shows as its subtitle and
 * passes to its feed requests.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import app.util.DateUtils;
import app.service.ServiceLocator;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.views.calendar.EventDecorator;

import logging.Logger;

import java.util.ArrayList;

public class FeedCalendarActivity extends BaseABarWithBackActivity {

    @BindView(R.id.calendarView)
    MaterialCalendarView widget;

    private FeedService feedService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("FeedCalendarUI");

        feedService = ServiceLocator.getFeedService();
        widget.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        widget.setWeekDayFormatter(new com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        // The selected flag is ignored, so every date-change callback opens the list screen.
        widget.setOnDateChangedListener((widget, date, selected) -> {
            Logger.debug(date.toString());
            Logger.debug(DateUtils.formatCalendarDay(date));
            CalendarFeedListActivity.launch(this, DateUtils.formatCalendarDay(date));
        });

        //Decorate
        final ArrayList<CalendarDay> datesOfWorkDays = new ArrayList<>();
        datesOfWorkDays.add(CalendarDay.today());
        widget.addDecorator(new EventDecorator(getResources().getColor(R.color.colorPrimary), datesOfWorkDays));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_calendar;
    }

    /**
     * No extras are passed; this screen needs nothing from its caller.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedCalendarActivity.class);
        activity.startActivity(intent);
    }
}
