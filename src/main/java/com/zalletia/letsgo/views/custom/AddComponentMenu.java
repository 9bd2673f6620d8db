/*
 * A FrameLayout menu with one add button and five item rows (text, image, poi, feed, product) that
 * forwards their clicks to a MenuClickListener. The constructor inflates its layout and binds the
 * rows. expand() and collapse() then switch between showing only the add button and showing the
 * five rows spread out horizontally, and record the choice in folded, which getFoldState()
 * reports. Clicks do nothing until setOnMenuClickListener attaches the handlers.
 */
package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import app.util.PostActions;

public class AddComponentMenu extends FrameLayout {

    @BindView(R.id.add_ll)
    public LinearLayout addLl;
    @BindView(R.id.add_text_ll)
    public LinearLayout addTextLl;
    @BindView(R.id.add_image_ll)
    public LinearLayout addImageLl;
    @BindView(R.id.add_poi_ll)
    public LinearLayout addPoiLl;
    @BindView(R.id.add_feed_ll)
    public LinearLayout addFeedLl;
    @BindView(R.id.add_product_ll)
    public LinearLayout addProductLl;

    public boolean folded; // 表示menu是否是折叠状态
    public MenuClickListener listener;

    public AddComponentMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The rows are bound from the inflated root here, so they already exist when expand,
        // collapse or setOnMenuClickListener is first called.
        ButterKnife.bind(inflater.inflate(R.layout.add_component_menu, this), this);
    }

    public void expand() {
        // Sets folded to true, clears each row's horizontal offset and hides all five rows,
        // leaving only addLl on screen.
        folded = true;
        addTextLl.setTranslationX(0);
        addImageLl.setTranslationX(0);
        addPoiLl.setTranslationX(0);
        addFeedLl.setTranslationX(0);
        addProductLl.setTranslationX(0);

        addTextLl.setVisibility(View.GONE);
        addImageLl.setVisibility(View.GONE);
        addPoiLl.setVisibility(View.GONE);
        addFeedLl.setVisibility(View.GONE);
        addProductLl.setVisibility(View.GONE);

        addLl.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        folded = false;
        // offset is whatever PostActions.dpToPx returns for 30. The rows land at -4, -2, 0, 2 and
        // 4 offsets, two offsets apart and centred on the poi row, so an offset of 90 gives -360,
        // -180, 0, 180 and 360.
        float offset = PostActions.dpToPx(30.0F);
        addTextLl.setTranslationX(-4 * offset);
        addImageLl.setTranslationX(-2 * offset);
        addPoiLl.setTranslationX(0);
        addFeedLl.setTranslationX(2 * offset);
        addProductLl.setTranslationX(4 * offset);

        addTextLl.setVisibility(View.VISIBLE);
        addImageLl.setVisibility(View.VISIBLE);
        addPoiLl.setVisibility(View.VISIBLE);
        addFeedLl.setVisibility(View.VISIBLE);
        addProductLl.setVisibility(View.VISIBLE);

        addLl.setVisibility(View.GONE);
    }

    public boolean getFoldState() {
        return this.folded;
    }

    /**
     * Stores the listener, then wires each of the six views to the matching listener method,
     * passing the clicked view. The handlers read the field at click time, so a later call
     * replaces the listener for all six.
     */
    public void setOnMenuClickListener(final MenuClickListener listener) {
        this.listener = listener;

        addLl.setOnClickListener(AddComponentMenu.this::handleAddClick);
        addTextLl.setOnClickListener(AddComponentMenu.this::handleTextClick);
        addImageLl.setOnClickListener(AddComponentMenu.this::handleImageClick);
        addPoiLl.setOnClickListener(AddComponentMenu.this::handlePoiClick);
        addFeedLl.setOnClickListener(AddComponentMenu.this::handleFeedClick);
        addProductLl.setOnClickListener(AddComponentMenu.this::handleProductClick);
    }

    private void handleAddClick(View v) {
        listener.onAddClick(v);
    }

    private void handleTextClick(View v) {
        listener.onTextClick(v);
    }

    private void handleImageClick(View v) {
        listener.onImageClick(v);
    }

    private void handlePoiClick(View v) {
        listener.onPoiClick(v);
    }

    private void handleFeedClick(View v) {
        listener.onFeedClick(v);
    }

    private void handleProductClick(View v) {
        listener.onProductClick(v);
    }

    public interface MenuClickListener {
        void onAddClick(View v);
        void onTextClick(View v);
        void onImageClick(View v);
        void onPoiClick(View v);
        void onFeedClick(View v);
        void onProductClick(View v);
    }
}
