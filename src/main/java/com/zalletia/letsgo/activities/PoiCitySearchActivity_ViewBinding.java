/*
 * Binds the activity's view fields to layout views by id and wires the clear-search and back
 * clicks, then undoes all of it in unbind. The constructor looks up each required view in source
 * and stores it on target. It also keeps the two clicked views so their listeners can be detached
 * later. unbind can run only once, because a second call finds target already cleared and throws.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.SideLetterBar;

public class PoiCitySearchActivity_ViewBinding implements Unbinder {
    public PoiCitySearchActivity target;

    public View searchClearView;
    public View backView;

    @UiThread
    public PoiCitySearchActivity_ViewBinding(final PoiCitySearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SuperRecyclerView.class);
        target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
        target.letterOverlayTv = Utils.findRequiredViewAsType(source, R.id.text_letter_overlay, "field 'letterOverlayTv'", TextView.class);
        // The clear icon is fetched once as a plain View and then cast, because it serves both as
        // a field and as a click source.
        view = Utils.findRequiredView(source, R.id.img_search_clear, "field 'searchClearIv' and method 'clearSearchEdit'");
        target.searchClearIv = Utils.castView(view, R.id.img_search_clear, "field 'searchClearIv'", ImageView.class);
        searchClearView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap clears only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clearSearchEdit();
            }
        });
        target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.et_poi_search, "field 'searchInputEt'", EditText.class);
        target.domesticTv = Utils.findRequiredViewAsType(source, R.id.tv_domestic, "field 'domesticTv'", TextView.class);
        target.internationalTv = Utils.findRequiredViewAsType(source, R.id.tv_international, "field 'internationalTv'", TextView.class);
        // img_back has no field; only its view and click listener are kept.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onPressBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPressBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiCitySearchActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sideLetterBar = null;
        target.letterOverlayTv = null;
        target.searchClearIv = null;
        target.searchInputEt = null;
        target.domesticTv = null;
        target.internationalTv = null;

        // Listeners are detached so the views stop calling into the activity after unbinding.
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
