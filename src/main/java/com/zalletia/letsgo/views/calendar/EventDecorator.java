/*
 * Marks the given calendar days with a coloured dot. The dates are copied into a hash set, so
 * shouldDecorate is a set lookup and later changes to the caller's collection have no effect.
 */
package com.zalletia.letsgo.views.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {
    private int color;
    private HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot has a radius of 5 and uses the colour given to the constructor.
        view.addSpan(new DotSpan(5, color));
    }
}
