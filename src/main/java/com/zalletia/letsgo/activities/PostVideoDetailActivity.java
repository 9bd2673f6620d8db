/*
 * Plays video posts in a vertical pager, starting from one post and continuing through
 * recommendations. onCreate reads the post id, entry code and optional query from the intent, then
 * waits for both the post itself and the first recommendation page, and places the post in front
 * of them. Swiping updates currentPosition, which the operation, edit and share buttons use to
 * pick the post they act on, and reaching the second-to-last page loads more. page, hasMore and
 * loadingMore keep load-more to one request at a time and stop it after an empty page.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.VideoPlayFragmentPagerAdapter;

import app.bean.PostOperationEvent;
import app.im.UserSession;
import app.post.PostRepository;
import app.service.ServiceLocator;
import app.share.ShareDialogHelper;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;

public class PostVideoDetailActivity extends BaseActivity {
    public static final String INTENT_VIDEO_ENTRY = "PostVideoDetailActivity:video_entry";
    public static final String INTENT_POST_QUERY = "PostVideoDetailActivity:post_query";
    @BindView(R.id.video_vp)
    public UltraViewPager ultraViewPager;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.operation_tv)
    public TextView operationTv;

    public VideoPlayFragmentPagerAdapter adapter;

    public int postId;
    /**
     * Index of the page on screen; it stays 0 until the first swipe, which is where the opened
     * post sits.
     */
    public int currentPosition = 0;

    /**
     * Last recommendation page added; starts at 1 because onCreate fetches page 1.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Keeps a second load-more from starting while one is still running.
     */
    private boolean loadingMore = false;

    public PostRepository service;

    /**
     * Builds an intent with the id only, so the screen opens with entry 0 and a null query.
     */
    public static Intent buildIntent(Context context, int id) {
        Intent intent = new Intent(context, PostVideoDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", id);
        return intent;
    }

    public static void launch(Activity activity, int id, int entry, String postQuery) {
        Intent intent = new Intent(activity, PostVideoDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", id);
        intent.putExtra(INTENT_VIDEO_ENTRY, entry);
        // When the query is left out, onCreate reads null for it.
        if (CommonUtils.isPresent(postQuery)) {
            intent.putExtra(INTENT_POST_QUERY, postQuery);
        }
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int id) {
        Intent intent = new Intent(activity, PostVideoDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.operation_tv)
    public void checkePost() {
        // Clicks before the first load finishes do nothing, because the adapter is set only once
        // both initial requests have delivered.
        if (adapter == null) return;

        final XMPost post = adapter.getPost(currentPosition);
        if (CommonUtils.isEmpty(post)) { return; }

        PostActions.showHideSheet(this, post);
    }

    @OnClick(R.id.edit_ll)
    public void editMyPost() {
        if (adapter == null) return;

        final XMPost post = adapter.getPost(currentPosition);
        if (CommonUtils.isEmpty(post)) { return; }

        PostActions.showPostOptions(this, post);
    }

    @OnClick(R.id.share_ll)
    public void handleShare() {
        if (adapter == null) return;
        XMPost post = adapter.getPost(currentPosition);
        if (CommonUtils.isEmpty(post)) return;

        ShareDialogHelper.showPostShareSheet(2, post.getShareInfo(), this, post);
    }

    @OnClick(R.id.back_iv)
    public void clickBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    /**
     * Left empty; view setup happens in onCreate and setupViewPager.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before showOperationIfOwner, which touches operationTv.
        ButterKnife.bind(this);
        this.postId = getIntent().getIntExtra("BasePostDetailActivity:postId", 0);
        int entry = getIntent().getIntExtra(INTENT_VIDEO_ENTRY, 0);
        String postQuery = getIntent().getStringExtra(INTENT_POST_QUERY);
        service = ServiceLocator.getPostRepository();

        showOperationIfOwner();

        // combineLatest emits only after both sources have emitted, so the pager is built once the
        // post and page 1 of the recommendations are both in; an error from either source goes to
        // onInitialError.
        Observable.combineLatest(
                service.getPostById(postId),
                service.getRecommendationVideosFiltered(postId, entry, postQuery, 1),
                Pair::new)
                .compose(this.bindToLifecycle())
                .subscribe(
                        pair -> { onInitialLoaded(pair); },
                        thr -> { onInitialError(thr); }
                );
    }

    /**
     * Only ever makes the operation button visible, for a signed-in user whose id is in the preset
     * list; it never hides it.
     */
    public final void showOperationIfOwner() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            List<Integer> ids = CommonUtils.getPresetIds();
            if (ids.contains(userInfo.getId())) {
                operationTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onInitialLoaded(Pair<XMPost, List<XMPost>> pair) throws Exception {
        List<XMPost> posts = pair.second;
        // Puts the opened post first, so pager index 0 is the post the user tapped.
        posts.add(0, pair.first);
        setupViewPager(posts);
    }

    private void onInitialError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void setupViewPager(List<XMPost> posts) {
        adapter = new VideoPlayFragmentPagerAdapter(getSupportFragmentManager(), posts);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
        ultraViewPager.setAdapter(adapter);

        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;

                // Each selection posts an event on the default EventBus carrying the newly shown
                // post and the value 1.
                EventBus.getDefault().post(new PostOperationEvent(posts.get(i), 1));

                // load more if needed
                if (i == adapter.getCount()-2) {
                    // Fires on the second-to-last page: with 6 pages, reaching index 4 starts the
                    // next load.
                    loadMore();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public final void loadMore() {
        // Once hasMore is false, no later load-more runs.
        if (!hasMore || loadingMore) return;
        loadingMore = true;
        // Requests page+1, but page is raised only after a non-empty result, so a failed or empty
        // load does not skip a page; doFinally clears loadingMore whether the request succeeds,
        // fails or is disposed.
        service.getAliyunRecommendationPosts(postId, 5, page+1)
                .compose(this.bindToLifecycle())
                .doFinally(() -> loadingMore = false)
                .subscribe(
                        this::onMorePostsLoaded,
                        this::onMoreError
                );
    }

    private void onMorePostsLoaded(List<XMPost> posts) throws Exception {
        // An empty page ends paging for the rest of this screen's life.
        if (CommonUtils.isEmptyList(posts)) {
            hasMore = false;
            return;
        }

        page++;
        adapter.addPosts(posts);
        // Refreshes the pager so it shows the pages just added.
        ultraViewPager.refresh();
    }

    private void onMoreError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
}
