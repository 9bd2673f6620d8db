/*
 * Connects the four view fields of LocationSelectFragment to views in its layout, and routes taps
 * on the clear icon to clearSearchInput through a debouncing listener. The constructor performs
 * every lookup after the base binding runs. unbind undoes these bindings and can be called only
 * once for each binding.
 */
package com.zalletia.letsgo.views.fragment.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment_ViewBinding;
import com.zalletia.letsgo.views.widget.SideLetterBar;

public class LocationSelectFragment_ViewBinding extends RecyclerViewListBaseFragment_ViewBinding {
    private LocationSelectFragment target;
    /**
     * Kept so that unbind can detach the click listener from the clear icon.
     */
    private View searchClearView;

    class ClearSearchInputListener extends DebouncingOnClickListener {
        final LocationSelectFragment target;

        ClearSearchInputListener(LocationSelectFragment locationSelectFragment) {
            this.target = locationSelectFragment;
        }

        @Override
        public void doClick(View v) {
            this.target.clearSearchInput();
        }
    }

    public LocationSelectFragment_ViewBinding(LocationSelectFragment target, View source) {
        super(target, source);
        this.target = target;
        target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
        target.letterOverlayTv = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'letterOverlayTv'", TextView.class);
        // One lookup serves both the field and the click listener, so the description names both
        // for the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'searchClearIv' and method 'clearSearchInput'");
        target.searchClearIv = Utils.castView(view, R.id.iv_search_clear, "field 'searchClearIv'", ImageView.class);
        this.searchClearView = view;
        view.setOnClickListener(new ClearSearchInputListener(target));
        target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchInputEt'", EditText.class);
    }

    @Override
    public void unbind() {
        LocationSelectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of repeating the teardown.
        this.target = null;
        target.sideLetterBar = null;
        target.letterOverlayTv = null;
        target.searchClearIv = null;
        target.searchInputEt = null;
        // Detaching the listener drops its reference to the fragment; super.unbind then releases
        // the base bindings last.
        this.searchClearView.setOnClickListener(null);
        this.searchClearView = null;
        super.unbind();
    }
}
