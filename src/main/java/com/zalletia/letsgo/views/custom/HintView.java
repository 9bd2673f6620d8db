/*
 * A RelativeLayout that shows one hint text with an optional close icon, both configured from XML
 * attributes. The constructor inflates hint_view, binds the text and icon, applies the attributes
 * and wires the icon to hide the whole view. setHintMessage replaces the text afterwards.
 */
package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class HintView extends RelativeLayout {

    @BindView(R.id.hint_tv)
    public TextView hintTv;
    @BindView(R.id.close_iv)
    public ImageView closeIv;

    public HintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.hint_view, this), this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HintView);
        // Index 0 is read as the hint text and index 1 as the close flag. The flag defaults to
        // true, so the close icon shows unless the attribute sets it to false.
        String hint = ta.getString(0);
        Boolean canClose = ta.getBoolean(1, true);

        hintTv.setText(hint);
        closeIv.setVisibility(canClose ? View.VISIBLE : View.GONE);

        // The hide handler is attached only when the icon is shown.
        if (closeIv.getVisibility() == View.VISIBLE) {
            closeIv.setOnClickListener(HintView.this::hide);
        }
        ta.recycle();
    }

    private void hide(View v) {
        setVisibility(View.GONE);
    }

    public void setHintMessage(String hint) {
        hintTv.setText(hint);
    }
}
