/*
 * Shows a POI topic as a detail header plus a paged list of POIs, with pull-to-refresh and
 * load-more. Page 1 combines the POI page with the topic detail, and the first combined result
 * builds the adapter and the share menu. Later pages fetch only POIs and append them. Refresh
 * cancels any running load-more, drops the adapter and starts again from page 1. The topic id
 * arrives in the intent under the key written by buildIntent.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.post.PoiTopicDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.post.PoiTopicDetailAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import logging.Logger;

import app.service.ServiceLocator;

import app.util.PostActions;
import app.util.RxUtils;

public class PoiTopicDetailActivity extends BaseABarWithBackShareActivity {

    /**
     * Topic id from the intent; it is 0 when the extra is missing and is still used in the
     * requests.
     */
    public int subjectId;

    @BindView(R.id.recyclerview)
    public SuperRecyclerView recyclerView;

    public PoiTopicDetailAdapter adapter;

    public PoiService poiService;

    /**
     * Kept so a refresh can cancel an in-flight next-page request before restarting.
     */
    private Disposable loadMoreDisposable;

    @Override
    public int getContentLayout() {
        return R.layout.activity_poi_topic_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logPage("PoiTopicDetailDetailUI");

        subjectId = getIntent().getIntExtra("PoiTopicDetailActivity:subject", 0);
        poiService = ServiceLocator.getPoiService();

        // The layout manager is set before setupRecyclerView attaches listeners and starts the
        // first load.
        recyclerView.setLayoutManager(new LinearLayoutManager(PoiTopicDetailActivity.this));

        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // The share item, with id 1, is added only when shareInfo is non-null.
        if (shareInfo != null) {
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.share)
                    .setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    public void loadData(final int pageNo) {

        // The page request is built for every pageNo; only page 1 also asks for the topic detail.
        Observable<List<Poi>> listObservable = poiService.getPoisByTopicId(subjectId, pageNo);

        if (pageNo == 1) {
            // combineLatest emits only after both sources have emitted. If either emits again,
            // onDetailLoaded runs again, and with an adapter present it adds the list as a page.
            // The Boolean result only feeds logFetchSuccess.
            final Observable<Boolean> listComposedObservable = Observable.combineLatest(
                    listObservable,
                    poiService.getPoiTopicDetailById(subjectId),
                    (poiTopicSubjectPoiInfos, detail) -> onDetailLoaded(pageNo, poiTopicSubjectPoiInfos, detail)
            );

            // doOnTerminate stops the refresh and more spinners on both success and error.
            listComposedObservable.compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefreshing)
                    .subscribe(PoiTopicDetailActivity::logFetchSuccess,
                            this::onDetailError);
        } else {
            // Later pages go straight to appendItems; the disposable is stored so a refresh can
            // dispose it.
            loadMoreDisposable = listObservable.compose(bindToLifecycle())
                    .doOnTerminate(this::finishLoadingMore)
                    .subscribe(pagedList -> appendItems(pageNo, pagedList),
                            this::onListError);
        }
    }

    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView() {

        // The next page is currentPage + 1, so after page 2 it requests page 3. When there is no
        // adapter or no more data, the spinner is just hidden. The value 1 is passed as the
        // listener's item threshold.
        recyclerView.setupMoreListener((lastPos, adapterCount, numbers) -> {
            if (adapter != null && adapter.hasMore()) {
                loadData(adapter.getCurrentPage() + 1);
            } else {
                recyclerView.hideMoreProgress();
            }

        }, 1);

        recyclerView.setRefreshListener(() -> {
            // Disposing first stops a late next-page result from reaching appendItems after the
            // adapter is set to null.
            if (loadMoreDisposable != null) {
                loadMoreDisposable.dispose();
            }
            // With the adapter null, the next onDetailLoaded builds a new adapter and share menu
            // instead of appending.
            adapter = null;
            recyclerView.setLoadingMore(false);
            loadData(1);
        });

        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    /**
     * Called with each combined page-1 result. It returns true so the combined stream has a value
     * to emit.
     */
    private Boolean onDetailLoaded(int pageNo,
                                   List<Poi> poiTopicSubjectPoiInfos,
                                   PoiTopicDetail detail) throws Exception {

        if (adapter == null) {
            adapter = new PoiTopicDetailAdapter(detail, poiTopicSubjectPoiInfos, this);
            recyclerView.setAdapter(adapter);
            initShareMenu(detail.getShareInfo(), detail.getCoverUrl());
        } else {
            adapter.addPage(poiTopicSubjectPoiInfos, pageNo);
        }

        return true;
    }

    /**
     * Only reached for pages above 1, which load-more requests only while an adapter exists.
     */
    private void appendItems(int pageNo, List<Poi> poiTopicSubjectPoiInfos) throws Exception {
        adapter.addPage(poiTopicSubjectPoiInfos, pageNo);
    }

    public static void logFetchSuccess(Boolean success) throws Exception {
        Logger.infoFormatted("[PoiTopicDetailActivity] fetch success");
    }

    private void onDetailError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void finishLoadingMore() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * Both spinners are cleared because a refresh may have started while a load-more was showing.
     */
    private void finishRefreshing() throws Exception {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
            recyclerView.hideMoreProgress();
        }
    }

    private void onListError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public static void launch(Activity activity, int topicId) {
        activity.startActivity(buildIntent(activity, topicId));
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent buildIntent(Context context, int topicId) {
        Intent intent = new Intent(context, PoiTopicDetailActivity.class);
        intent.putExtra("PoiTopicDetailActivity:subject", topicId);
        return intent;
    }
}
