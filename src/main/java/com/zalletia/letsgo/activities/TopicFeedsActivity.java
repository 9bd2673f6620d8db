/*
 * Shows the feed list of one topic group under an action bar with back and share, titled from the
 * intent. onCreate reads the group id and title extras, sets the title if one is present, and adds
 * a TopicFeedListFragment for that id. Each resume reports a "topic_heat" event carrying the
 * title. The static launch methods build the intent. They also pass share data under the
 * "Share:shareInfo" and "Share:shareIconUrl" keys, which this class never reads itself.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.views.fragment.feed.TopicFeedListFragment;

import java.util.HashMap;

public class TopicFeedsActivity extends BaseABarWithBackShareActivity {

    public static final String INTENT_GROUP_ID = "TopicFeedsActivity:groupId";
    public static final String INTENT_GROUP_TITLE = "TopicFeedsActivity:groupTitle";

    private String groupTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        groupTitle = getIntent().getStringExtra(INTENT_GROUP_TITLE);
        // A missing id extra defaults to 0, which is passed to the fragment unchanged.
        int groupId = getIntent().getIntExtra(INTENT_GROUP_ID, 0);
        // An empty or missing title leaves the screen's default title in place.
        if (StringUtil.isNotEmpty(groupTitle)) {
            setTitle(groupTitle);
        }
        // The fragment goes into the R.id.fragment container, which the layout from
        // getContentLayout must provide.
        addFragment(R.id.fragment, TopicFeedListFragment.newInstance(groupId), getFragmentTag(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> eventValues = new HashMap<>(2);
        // Runs on every resume, so returning to this screen reports again; a missing title is sent
        // as the literal text "null".
        eventValues.put("title", StringUtil.isNotEmpty(groupTitle) ? groupTitle : "null");
        ReportUtil.reportEvent("topic_heat", eventValues);
    }

    @Override
    public int getContentLayout() {
        // Layout supplied to the base activity, which is expected to inflate it in its own
        // onCreate.
        return R.layout.activity_topic_feeds;
    }


    public static void launch(Activity activity, int groupId, String groupTitle, ShareInfo shareInfo, String shareIconUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, TopicFeedsActivity.class);
        intent.putExtra(INTENT_GROUP_ID, groupId);
        intent.putExtra(INTENT_GROUP_TITLE, groupTitle);
        // These keys sit outside this class's "TopicFeedsActivity:" prefix, so any reader of them
        // must use the exact same strings.
        intent.putExtra("Share:shareInfo", shareInfo);
        intent.putExtra("Share:shareIconUrl", shareIconUrl);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int groupId, String groupTitle) {
        // Without share data both share extras are null.
        launch(activity, groupId, groupTitle, null, null);
    }

}
