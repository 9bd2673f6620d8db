/*
 * Binds the fragment's filter container to its field when constructed and clears the field on
 * unbind; calling unbind a second time throws IllegalStateException.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedFilterFragment_ViewBinding<T extends FeedFilterFragment> implements Unbinder {

    protected T target;

    public FeedFilterFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if filter_container is missing from the source view or is not a LinearLayout.
        target.filterContainerLl = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainerLl'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.filterContainerLl = null;
        this.target = null;
    }

}
