/*
 * Fills the activity's recyclerView field from the feed_list_recyclerview view after the base
 * binding has done its own lookups, and clears it again on unbind. findRequiredViewAsType throws
 * if the view is missing or has another type.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CalendarFeedListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    private CalendarFeedListActivity target;

    public CalendarFeedListActivity_ViewBinding(CalendarFeedListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list_recyclerview, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        CalendarFeedListActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw. The base class's
        // unbind runs last, after this class's own field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
