/*
 * Lists one user's locally cached post drafts and offers three buttons that start writing a post,
 * an article or a video. Drafts are read from an MMKV cache under a key built from userId, and
 * expired results are dropped. Posts of type 4 get their article rebuilt before the list is shown.
 * A DraftSavedEvent or PostOperationEvent from the EventBus schedules a delayed reload of page 1,
 * which replaces the adapter. Each publish action is handed to PostActions.runIfPhoneBound rather
 * than launched directly.
 */
package com.zalletia.letsgo.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bean.DraftSavedEvent;
import app.bean.PostOperationEvent;
import app.im.MmkvRxCache;
import app.util.ArticleConverter;
import app.util.CacheResult;
import app.util.PostActions;
import app.util.RxUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleNativeEditorActivity;
import com.zalletia.letsgo.activities.TransparentActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.PostDraftListAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import android.os.Handler;

public class PostDraftListFragment extends BaseFragment {
    public int userId;

    @BindView(R.id.superRecyclerView)
    public SuperRecyclerView superRecyclerView;

    @BindView(R.id.llPostComment)
    public View publishPostLL;
    @BindView(R.id.llArticleComment)
    public View publishArticleLL;
    @BindView(R.id.llVideoComment)
    public View publishVideoLL;

    public PostDraftListAdapter adapter;

    /**
     * A no-argument Handler uses the Looper of the thread that creates the fragment, normally the
     * main thread, so delayed reloads run there.
     */
    public Handler handler = new Handler();

    public static PostDraftListFragment newInstance(int userId) {
        Bundle args = new Bundle();
        PostDraftListFragment fragment = new PostDraftListFragment();
        args.putInt("PostDraftListFragment:userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument gives userId 0, and the cache key then becomes postDraft_0.
        userId = getArguments().getInt("PostDraftListFragment:userId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_postdraft_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        final Activity activity = getActivity();
        // The activity is captured once here, so the static click handlers need no reference back
        // to the fragment.
        publishArticleLL.setOnClickListener(clickedView -> PostDraftListFragment.onPublishArticleClick(activity, clickedView));
        publishPostLL.setOnClickListener(clickedView -> PostDraftListFragment.onPublishPostClick(activity, clickedView));
        publishVideoLL.setOnClickListener(clickedView -> PostDraftListFragment.onPublishVideoClick(activity, clickedView));

        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view and its bound widgets exist.
        EventBus.getDefault().register(this);

        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.getRecyclerView().setHasFixedSize(true);

        // The first load starts as soon as the view is built, with no user action needed.
        loadDrafts(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DraftSavedEvent event) {
        scheduleReload();
    }

    @Subscribe
    public void onEvent(PostOperationEvent event) {
        scheduleReload();
    }

    // reload the first page shortly after a draft changed
    public final void scheduleReload() {
        // Each event posts its own reload 500 ms later, so a burst of events leads to one reload
        // for each event.
        handler.postDelayed(this::reloadDrafts, 500);
    }

    private void reloadDrafts() {
        loadDrafts(1);
    }

    public static void openAdjustPost(Activity activity) {
        PostEditActivity.launch(activity);
    }

    /**
     * The editor launch is passed as a callback to PostActions.runIfPhoneBound together with the
     * activity. The article and video handlers below work the same way.
     */
    public static void onPublishPostClick(Activity activity, View clickedView) {
        PostActions.runIfPhoneBound(() -> {
            openAdjustPost(activity);
        }, activity);
    }

    public static void onPublishArticleClick(Activity activity, View clickedView) {
        PostActions.runIfPhoneBound(() -> {
            openAdjustArticle(activity);
        }, activity);
    }

    public static void onPublishVideoClick(Activity activity, View clickedView) {
        PostActions.runIfPhoneBound(() -> {
            openAdjustVideo(activity);
        }, activity);
    }

    public static void openAdjustArticle(Activity activity) {
        ArticleNativeEditorActivity.launch(activity);
    }

    public static void openAdjustVideo(Activity activity) {
        TransparentActivity.launch(activity);
    }

    public void loadDrafts(int page) {
        // drafts are cached per user
        String key = String.format("%s_%d", "postDraft", userId);
        // An expired cache result is filtered out, so nothing is emitted and the list on screen
        // stays as it was; stopRefresh still runs when the stream completes.
        MmkvRxCache.getInstance().
                getList(key, PostDraft.class)
                .filter(PostDraftListFragment::isValidResult)
                .map(PostDraftListFragment::extractList)
                .map(PostDraftListFragment::resolveArticles)
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindToLifecycle())
                .doOnTerminate(this::stopRefresh)
                .subscribe(drafts -> showDrafts(page, drafts),
                        this::onError);
    }

    public static boolean isValidResult(CacheResult result) throws Exception {
        return !result.isExpired();
    }

    public static List<PostDraft> extractList(CacheResult<List<PostDraft>> result) throws Exception {
        return result.getData();
    }

    /**
     * Changes the drafts in place: for each draft whose post type is 4, ArticleConverter builds an
     * article from the post and sets it back on that post. Drafts of other types pass through
     * unchanged, and the same list is returned.
     */
    public static List<PostDraft> resolveArticles(List<PostDraft> drafts) throws Exception {
        for (PostDraft draft : drafts) {
            XMPost post = draft.getPost();
            if (post.getType() == 4) {
                post.setArticle(ArticleConverter.toArticle(post));
            }
        }
        return drafts;
    }

    private void showDrafts(int page, List<PostDraft> drafts) throws Exception {
        // A page-1 load always builds a new adapter, which is why a reload replaces the whole
        // list; other pages are added to the existing adapter.
        if (adapter == null || page == 1) {
            adapter = new PostDraftListAdapter(getActivity(), drafts);
            superRecyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(drafts, page);
        }
    }

    private void stopRefresh() throws Exception {
        // After the bindings are cleared this field is null, so the check keeps a late stream
        // termination from touching a released view.
        if (superRecyclerView != null) {
            superRecyclerView.hideMoreProgress();
        }
    }

    private void onError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

}
