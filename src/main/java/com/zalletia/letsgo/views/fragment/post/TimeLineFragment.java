/*
 * Shows a paged list of posts whose source depends on the type argument, and keeps that list in
 * step with post changes published on the EventBus. loadPage dispatches by type to one of three
 * loaders. The following loader pages through Link-header URLs remembered in nextPageLink, while
 * the other two pass the page number to the service. Every successful load ends in showPosts,
 * which creates the adapter on the first result and updates it afterwards. The fragment listens
 * for events while its view exists and adds a menu item that opens the post editor.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.events.DeletePostEvent;
import com.zalletia.letsgo.events.PostOpEvent;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.utils.HttpUtil;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import timber.log.Timber;

public class TimeLineFragment extends RecyclerViewListBaseFragment<PostListAdapter> {

    /**
     * Holds the next-page URL from the Link header of the latest following-timeline response; each
     * response overwrites it, and it is read only when a later page is requested.
     */
    private String nextPageLink;
    private PostService postService;

    /**
     * Read from the arguments in onCreate; 0, 1 and 2 select the three loaders in loadPage, and
     * any other value loads nothing.
     */
    private int type;
    private boolean isMarginToolbar;

    public static final String TYPE = "TimeLineFragment:type";
    public static final String IS_MARGIN_TOOLBAR = "TimeLineFragment:isMarginToolbar";



    public static Fragment newInstance(int type, boolean isMarginToolbar) {
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        args.putBoolean(IS_MARGIN_TOOLBAR,isMarginToolbar);
        TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to the layout with the toolbar margin.
     */
    public static Fragment newInstance(int type) {
        return newInstance(type,true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postService = APIManager.getPostService();
        type = getArguments().getInt(TYPE);
        isMarginToolbar = getArguments().getBoolean(IS_MARGIN_TOOLBAR);

        // Without this, onCreateOptionsMenu is not called and the post menu never appears.
        setHasOptionsMenu(true);
    }


    /**
     * 加载分页
     *
     * @param pageNumber 页码
     */
    @Override
    public void loadPage(int pageNumber) {
        // Page 1 is a refresh, so only it is reported as a refresh_post_list event.
        if (pageNumber == 1) {
            ReportUtil.reportEvent("refresh_post_list");
        }

        switch (type) {
            case 0:
                loadLatestPosts(pageNumber);
                break;
            case 1:
                loadFeaturedPosts(pageNumber);
                break;
            case 2:
                loadFollowingPosts(pageNumber);
                break;
            default:
                Timber.e("Unsupported type");
                break;
        }
    }

    private void loadFollowingPosts(int pageNumber) {
        Timber.i("page number is %d", pageNumber);

        // The first page comes from a fixed call, and later pages follow nextPageLink, so page 2
        // can only be fetched after page 1's response has set it. For example, page 1's Link
        // header yields the page 2 URL, and the page 2 response then replaces it with the page 3
        // URL.
        if (pageNumber == 1) {
            // load first page
            postService.loadTimeline()
                    .a(this.<Response<List<XMPost>>>lifecycleTransformer())
                    .d(this::parsePostsResponse)
                    .a(
                            posts -> onFollowingRefreshed(pageNumber, posts),
                            e -> onFollowingError(e)
                    );

        } else {
            // load next page
            postService.loadNextPageTimeline(nextPageLink)
                    .a(this.<Response<List<XMPost>>>lifecycleTransformer())
                    .d(this::parsePostsResponse)
                    .a(
                            posts -> onFollowingPageAppended(pageNumber, posts),
                            e -> onFollowingPageError(e)
                    );
        }
    }

    void onFollowingRefreshed(int pageNumber, List<XMPost> posts) {
        showPosts(pageNumber, posts);
    }

    void onFollowingError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }

    void onFollowingPageAppended(int pageNumber, List<XMPost> posts) {
        showPosts(pageNumber, posts);
    }

    void onFollowingPageError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }

    /**
     * 抽取返回帖子列表的头部分页链接地址字段值
     *
     * @param postResponse 帖子列表响应
     * @return 帖子列表
     */
    private List<XMPost> parsePostsResponse(Response<List<XMPost>> postResponse) {
        // The URL is stored as a side effect before the body is returned, so every response passed
        // through here updates nextPageLink.
        String nextPageUrl = HttpUtil.extractNextPageUrl(postResponse.headers().get("Link"));
        nextPageLink = nextPageUrl;

        return postResponse.body();
    }



    /**
     * 加载推荐贴
     *
     * @param pageNumber 页码
     */
    private void loadFeaturedPosts(int pageNumber) {
        postService.loadLatestPosts(pageNumber)
                .a(this.<List<XMPost>>lifecycleTransformer())
                .a(
                        posts -> onRecommendedLoaded(pageNumber, posts),
                        e -> onRecommendedError(e)
                );
    }

    void onRecommendedLoaded(int pageNumber, List<XMPost> posts) {
       showPosts(pageNumber, posts);
    }

    void onRecommendedError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }


    /**
     * 加载最新贴
     *
     * @param pageNumber 页码
     */
    private void loadLatestPosts(int pageNumber) {
        postService.loadHotPosts(pageNumber)
                .a(this.<List<XMPost>>lifecycleTransformer())
                .a(
                        posts -> onLatestLoaded(pageNumber, posts),
                        e -> onLatestError(e)
                );
    }

    void onLatestLoaded(int pageNumber, List<XMPost> posts) {
        showPosts(pageNumber, posts);
    }

    void onLatestError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }

    /**
     * The first result builds the adapter and attaches it. Later results, including refreshes,
     * hand the list and page number to updateData. The load-more progress is hidden in both cases.
     */
    private void showPosts(int pageNumber, List<XMPost> posts) {
        getRecyclerView().hideMoreProgress();
        if (adapter == null) {
            adapter = new PostListAdapter(this, posts);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.updateData(posts, pageNumber);
        }
    }

    /**
     * 注册事件分发总线
     *
     * @param inflater           布局渲染器
     * @param container          父容器
     * @param savedInstanceState 实例对象
     * @return View 视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView means events are received only
        // between these two calls, while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 取消注册事件分发总线
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 设置发贴菜单
     *
     * @param menu     菜单
     * @param inflater 布局渲染器
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only the post menu is left.
        menu.clear();
        inflater.inflate(R.menu.menu_post, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 按钮响应
     *
     * @param item 菜单子项
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.make_post:
                PostEditActivity.launch(getActivity());
                break;
            default:
                Timber.e("Unsupported type");
                break;
        }

        // True is returned for every item, including unsupported ones, so the selection always
        // counts as handled here.
        return true;
    }

    @Override
    public Integer getLayoutId() {
        return isMarginToolbar ? R.layout.fragment_posts_with_margin : R.layout.fragment_posts;
    }

    @Subscribe
    public void onEvent(DeletePostEvent event) {
        if (event.postId > 0 && adapter != null) {
            // Ids of zero or below are ignored, as are events before the adapter exists.
            adapter.removePost(event.postId);
        }
    }

    @Subscribe
    public void onEvent(PostOpEvent event) {
        // Operation 1 passes the post to adapter.updatePost when the adapter exists. Operation 2
        // is acted on only when type is 1, and then runs scrollAfterPostOp 600 ms later through a
        // Handler.
        switch (event.operation) {
            case 1:
                if (adapter != null) {
                    adapter.updatePost(event.post);
                }
                break;
            case 2:
                if (1 == type) {
                    new Handler().postDelayed(() -> scrollAfterPostOp(event), 600);
                }
                break;
            default:
                Timber.e("Unsupported type onEvent PostOpEvent");
                break;
        }
    }

    /**
     * Adds the post, then scrolls by minus the sum of the current scrollY and the measured height
     * of the first child view. For example, with scrollY 0 and a 200 px first child, the list
     * scrolls by -200, moving toward the top.
     */
    void scrollAfterPostOp(PostOpEvent event) {
        adapter.addPost(event.post);
        getRecyclerView().smoothScrollBy(0, -(getRecyclerView().getScrollY()
                + getRecyclerView().getChildAt(0).getMeasuredHeight()));
    }
}
