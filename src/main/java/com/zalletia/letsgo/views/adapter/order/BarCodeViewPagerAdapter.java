/*
 * Shows a list of barcodes as pages in a ViewPager, each page inflated from item_barcode with the
 * barcode image loaded from its URL by Glide, plus its description and code. Callers set barcodes,
 * inflater and context directly before the pager asks for pages. The page view is also the key
 * object, so isViewFromObject compares the two by identity.
 */
package com.zalletia.letsgo.views.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.ticket.Barcode;

import java.util.List;

import com.bumptech.glide.Glide;

public class BarCodeViewPagerAdapter extends PagerAdapter {
    public List<Barcode> barcodes;
    public LayoutInflater inflater;
    public Context context;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Barcode barcode = barcodes.get(position);
        View v = inflater.inflate(R.layout.item_barcode, container, false);
        ImageView qr = v.findViewById(R.id.image_code);
        Glide.with(context)
                .load(barcode.getUrl())
                .fitCenter()
                .into(qr);
        TextView tv_title = v.findViewById(R.id.title);
        tv_title.setText(barcode.getDesc());
        TextView tv_content = v.findViewById(R.id.content);
        // The code is put into the barcode_prefix format string as its argument.
        tv_content.setText(String.format(context.getString(R.string.barcode_prefix), barcode.getCode()));
        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach the view it returns.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(View container, int position, Object item) {
        ((ViewPager) container).removeView((View) item);
    }

    @Override
    public int getCount() {
        // When isNotEmptyList rejects the list, the count is zero, so no page tries to read
        // barcodes.
        if (CommonUtils.isNotEmptyList(barcodes)) {
            return barcodes.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
