/*
 * Inflates a header layout into itself, binds its title text and its "more" view, and sets both
 * from XML attributes: a title string and a flag that shows or removes the more view.
 */
package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class SectionHeaderView extends FrameLayout {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.more_ll)
    public View moreLl;

    public SectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View header = LayoutInflater.from(context).inflate(R.layout.layout_discovery_header, this);
        ButterKnife.bind(header, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView);
        // Attribute index 1 holds the title, index 0 the "more" visibility flag
        final String title = a.getString(1);
        // With no flag given in XML the more view stays visible, because the default is true.
        final Boolean moreVisible = a.getBoolean(0, true);

        // A missing title attribute reads as null, which the TextView shows as empty text.
        titleTv.setText(title);
        // GONE rather than INVISIBLE, so a hidden more view takes no room in the header.
        moreLl.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
        // Recycled only after both values are read, since a recycled TypedArray must not be read
        // again.
        a.recycle();
    }

    public TextView getTitleTextView() {
        return titleTv;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
