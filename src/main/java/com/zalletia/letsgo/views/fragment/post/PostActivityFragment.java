/*
 * Shows one user's posts as a two-column grid that loads page by page. onCreateView binds the
 * views and calls setupRecycler, which sets the span rules, hooks the load-more listener and
 * requests page 1. Each loaded page goes through showPosts, which decides which adapter to show.
 * The adapter field is shared by the span lookup, showPosts and onLoadMore, and onDestroyView
 * resets it so a recreated view starts again from page 1.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.manager.AccountManager;
import app.util.CommonUtils;
import app.util.RxUtils;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.EmptyStateAdapter;
import com.zalletia.letsgo.views.adapter.base.BaseListAdapter;
import com.zalletia.letsgo.views.adapter.base.PagedAdapterWrapper;
import com.zalletia.letsgo.views.adapter.post.PostsGridAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import java.util.List;

public class PostActivityFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    SuperRecyclerView listView;

    // User id
    private int uid;
    private UserService userService;


    /**
     * Null until the first page arrives; its page number and hasMore check drive onLoadMore.
     */
    private PagedAdapterWrapper<XMPost, BaseListAdapter> adapter;

    /**
     * The uid is stored in the arguments under the same key that onCreate reads, so the two
     * strings must stay equal.
     */
    public static PostActivityFragment newInstance(int uid) {
        Bundle bundle = new Bundle();
        PostActivityFragment fragment = new PostActivityFragment();
        bundle.putInt("PostActivityFragment:uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService = APIManager.getUserService();
        uid = getArguments().getInt("PostActivityFragment:uid");
    }

    /**
     * The subscription is tied to the fragment's lifecycle, and the requested page number is
     * carried along so showPosts can add the items under it.
     */
    private void loadPosts(int page) {
        userService.getUserPosts(uid, page).compose(bindToLifecycle())
                .subscribe(posts -> onPostsLoaded(page, posts), this::onLoadError);
    }

    void onPostsLoaded(int page, List posts) {
        showPosts(page, posts);
    }

    void onLoadError(Throwable e) {
        RxUtils.handleError(e, getActivity());
    }

    private void showPosts(int page, List<XMPost> posts) {
        if (listView == null) {
            return;
        }
        listView.hideMoreProgress();

        // An empty page shows the empty-state card only while nothing is shown yet; an empty later
        // page leaves the grid as it is.
        if (!CommonUtils.isNotEmptyList(posts)) {
            if (adapter == null) {
                adapter = new PagedAdapterWrapper(getActivity(),
                        new EmptyStateAdapter(R.layout.item_nothing_cardview, getActivity()));
                listView.setAdapter(adapter);
            }
            return;
        }


        // The first non-empty page, or one that arrives while the empty state is shown, gets a
        // fresh grid adapter, and the inner adapter is handed its wrapper; later pages are
        // appended with their page number.
        if (adapter == null) {
            PostsGridAdapter listAdapter = new PostsGridAdapter(getActivity(), posts,
                    AccountManager.getInstance().isCurrentUser(uid));
            adapter = new PagedAdapterWrapper<>(getActivity(), listAdapter);
            listAdapter.setWrapperAdapter(adapter);
            listView.setAdapter(adapter);
        } else if (adapter.getInnerAdapter() instanceof EmptyStateAdapter) {
            PostsGridAdapter listAdapter = new PostsGridAdapter(getActivity(), posts,
                    AccountManager.getInstance().isCurrentUser(uid));
            adapter = new PagedAdapterWrapper<>(getActivity(), listAdapter);
            listAdapter.setWrapperAdapter(adapter);
            listView.setAdapter(adapter);
        }else {
            adapter.addItems(posts, page);
        }
    }

    private void setupRecycler() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // While nothing or only the empty-state card is shown, every cell spans both
                // columns; otherwise position 0 fills the whole row and each later item takes one
                // column, so positions 1 and 2 share a row.
                if (adapter == null || adapter.getInnerAdapter() instanceof EmptyStateAdapter) {
                    return layoutManager.getSpanCount();
                }

                if (position == 0) return layoutManager.getSpanCount();

                return 1;
            }
        });
        listView.setLayoutManager(layoutManager);
        listView.getRecyclerView().setHasFixedSize(true);
        // onLoadMore ignores the page value the listener passes and works the page out from the
        // adapter.
        listView.setupMoreListener(this::onLoadMore, 1);
        loadPosts(1);
    }

    /**
     * After page 2 has been added, getPage() gives 2 and page 3 is requested; with no adapter or
     * no more pages, only the progress indicator is hidden.
     */
    void onLoadMore(int page, int perPage, int totalItemsCount) {
        if (adapter != null && adapter.hasMore()) {
            loadPosts(adapter.getPage() + 1);
        } else {
            listView.hideMoreProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_recyclerview_with_tranparent_bak, container,
                false);

        unbinder = ButterKnife.bind(this, v);

        setupRecycler();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing adapter makes the next view build a new one; removeMoreListener must run before
        // unbind, which sets listView to null.
        adapter = null;
        listView.removeMoreListener();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so listView is already bound here.
        MaterialViewPagerHelper.registerRecyclerView(getActivity(), listView.getRecyclerView());
    }
}
