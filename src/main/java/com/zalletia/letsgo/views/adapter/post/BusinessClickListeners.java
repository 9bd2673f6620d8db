package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.View;

import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.Poi;

/**
 * A click on a post's place opens the business detail screen.
 */
public final class BusinessClickListeners {
    private BusinessClickListeners() {
    }

    public static View.OnClickListener create(Activity activity, Poi poi) {
        return view -> BusinessDetailActivity.launch(activity, poi.getId());
    }
}
