/*
 * Binds the calendar view of a FeedCalendarActivity from its layout once the parent binding has
 * bound its own fields, and clears that field again on unbind.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class FeedCalendarActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    private FeedCalendarActivity target;

    public FeedCalendarActivity_ViewBinding(FeedCalendarActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no calendarView id or the view there is not a
        // MaterialCalendarView; the quoted text names the field in that error.
        target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    }

    @Override
    public void unbind() {
        FeedCalendarActivity target = this.target;
        // Because target is nulled before the field is cleared, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.widget = null;

        // The parent unbinds last, in the reverse order of binding.
        super.unbind();
    }
}
