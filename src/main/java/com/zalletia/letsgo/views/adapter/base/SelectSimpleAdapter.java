/*
 * Binds rows from a list of string maps, showing only the value under the first "from" key in the
 * view with the first "to" id, and lets single positions be disabled. getView reuses the recycled
 * view when one is given and inflates the layout otherwise. isEnabled reports false for any
 * position passed to disablePosition, and the shown code never removes one, so a disabled position
 * stays disabled.
 */
package com.zalletia.letsgo.views.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class SelectSimpleAdapter extends SimpleAdapter {
    private final List<? extends Map<String, String>> items;
    private final int layoutResId;
    private final String textKey;
    private final int textViewId;
    private final Activity activity;
    /**
     * Positions for which isEnabled returns false.
     */
    private final Set<Integer> disabledPositions;

    public SelectSimpleAdapter(Activity context, List<? extends HashMap<String, String>> items, int resource, String[] from, int[] to) {
        super(context, items, resource, from, to);
        // Rows are read from the caller's list, so later changes to it are shown once the
        // adapter is refreshed.
        this.items = items;
        this.layoutResId = resource;
        // Only the first key and the first view id are used; any further pairs are ignored, and
        // empty arrays throw here.
        this.textKey = from[0];
        this.textViewId = to[0];
        this.activity = context;
        this.disabledPositions = new HashSet<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, parent, false);
        }

        TextView textView = view.findViewById(this.textViewId);
        Map<String, String> item = items.get(position);
        textView.setText(item.get(this.textKey));

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return !disabledPositions.contains(position);
    }

    public void disablePosition(int position) {
        Timber.i("disable Index with: %d", position);
        // Adding a position twice leaves the set unchanged.
        disabledPositions.add(position);
    }
}
