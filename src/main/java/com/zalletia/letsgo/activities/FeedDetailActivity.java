/*
 * Shows one feed in a hosted fragment, with share and post actions in the action bar. onCreate
 * reads either a parcelable FeedDetail or a bare feed id from the intent. When the detail is
 * present it fills the title bar, and the fragment is created from the resulting feed id. Sharing
 * takes two steps: setShareInfo must first store the text, url and bitmap, and only then does the
 * share action open the context menu. A click in that menu hands the stored data to
 * ContextMenuFactory.shareContent.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.Utils;
import com.zalletia.letsgo.views.fragment.feed.NormalFeedDetailFragment;
import com.zalletia.letsgo.views.menu.ContextMenuFactory;
import com.zalletia.letsgo.views.notification.SnackBarFactory;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class FeedDetailActivity extends BaseABarActivity implements OnMenuItemClickListener {

    public static final String INTENT_FEED_SUMMARY = "FeedDetailActivity:feedDetail";
    public static final String INTENT_FEED_ID = "FeedDetailActivity:feedId";

    private ContextMenuDialogFragment contextMenuDialog; // 分享信息弹出菜单

    /**
     * Passed to the fragment and to PostEditActivity. It is 0 when the intent carries no id extra,
     * and it is replaced by the detail's own id when a FeedDetail extra is present.
     */
    private int feedId;
    private FeedDetail feedDetail;

    private ShareInfo shareInfo;
    /**
     * Stays null until setShareInfo supplies a bitmap, and while it is null the share action does
     * nothing.
     */
    private Bitmap shareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
        // LinkedHashMap keeps the two share entries in insertion order when iterated, unlike a
        // plain HashMap. The click listener later receives only the item position.
        contextMenuDialog = ContextMenuFactory.createMenuDialog(this, new LinkedHashMap<String, Integer>() {
            {
                put(getString(R.string.share_to_moment), R.drawable.icn_moment);
                put(getString(R.string.share_to_wechat), R.drawable.icn_wechat);
            }
        });
        contextMenuDialog.setItemClickListener(this);

        // Created before any setShareInfo call, so a menu click never passes a null ShareInfo.
        shareInfo = new ShareInfo();

        feedDetail = getIntent().getParcelableExtra(INTENT_FEED_SUMMARY);
        feedId = getIntent().getIntExtra(INTENT_FEED_ID, 0);

        // 如果 feedDetail 存在，则放开所有信息
        if (feedDetail != null) {
            setTitle(feedDetail.getTitle());
            // Guards against an empty address list. Only the first address name becomes the
            // subtitle.
            if (feedDetail.getAddresses().size() > 0) {
                setSubTitle(feedDetail.getAddresses().get(0).getName());
            }
            // The detail's id wins over any INTENT_FEED_ID extra, so two extras naming different
            // feeds resolve to the detail.
            feedId = feedDetail.getId();
        }

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second copy in R.id.fragment.
        if(savedInstanceState == null) {
            NormalFeedDetailFragment fragment = NormalFeedDetailFragment.newInstance(feedId);
            addFragment(R.id.fragment, fragment, getSimpleClassName(), false);
        }

        ReportUtil.reportEvent("feed_detail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (contextMenuDialog != null && contextMenuDialog.isAdded()) {
            contextMenuDialog.dismiss();
        }
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_feed_detail;
    }

    /**
     * Each extra is put only when Utils.isObjectNotEmpty accepts it. For whatever is left out,
     * onCreate falls back to id 0 and a null detail.
     */
    public static void launch(Activity activity, FeedDetail feedDetail, int feedId) {
        Intent intent = new Intent(activity, FeedDetailActivity.class);
        if(Utils.isObjectNotEmpty(feedId))
            intent.putExtra(INTENT_FEED_ID, feedId);
        if (Utils.isObjectNotEmpty(feedDetail))
            intent.putExtra(INTENT_FEED_SUMMARY, feedDetail);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int feedId) {
        launch(activity, null, feedId);
    }

    /**
     * Reports two events. A null or empty category or title is sent as the literal string "null",
     * so category "" is reported as sub_category=null rather than an empty value.
     */
    public void uploadUmengEvent(String feedTitle, String category) {
        Map<String,String> ctg = new HashMap<>();
        ctg.put("sub_category", StringUtil.isNotEmpty(category) ? category : "null");
        ReportUtil.reportEvent("category_heat", ctg);

        Map<String, String> title = new HashMap<>();
        title.put("title", StringUtil.isNotEmpty(feedTitle) ? feedTitle : "null");
        ReportUtil.reportEvent("feed_heat", title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feed_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Share stays a no-op until setShareInfo has stored a non-null bitmap.
                if (shareBitmap != null) {
                    contextMenuDialog.show(getSupportFragmentManager(), getSimpleClassName());
                }
                break;
            case R.id.action_send_post:
                PostEditActivity.launch(this, null, null, feedId);
                break;
            default:
                Timber.e("Unsupported onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1003 is expected to return chosen image paths under "select_result". A
            // non-empty list opens the post editor with those paths, and an empty or missing list
            // shows an error snackbar. A cancelled result, or one with no data, does nothing.
            case 1003:
            {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> images = data.getStringArrayListExtra("select_result");
                        if (Utils.isListNotEmpty(images)) {
                            PostEditActivity.launch(this, images, null, feedId);
                        } else {
                            SnackBarFactory.makeErrorSnackBar(this, getString(R.string.no_pic_wording));
                        }
                    }
                }
            }
            break;
            default:
                Timber.e("FeedDetailActivity onActivityResult requestCode: %d resultCode: %d", requestCode, resultCode);
        }
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        Timber.v("OnMenuItemClick: %d", position);
        ContextMenuFactory.shareContent(position, shareInfo, shareBitmap, this);
    }

    /**
     * Overwrites all four share fields at once. Passing a null bitmap turns the share action back
     * into a no-op.
     */
    public void setShareInfo(String title, String desc, String url, Bitmap bitmap) {
        shareInfo.setTitle(title);
        shareInfo.setDesc(desc);
        shareInfo.setUrl(url);

        shareBitmap = bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open share menu first and leaves the activity only when no menu is
        // showing.
        if (contextMenuDialog != null && contextMenuDialog.isAdded()) {
            contextMenuDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
