/*
 * Shows the posts a user has liked as a vertical list that loads page by page. onCreateView binds
 * the view, sets a linear layout, hooks the load-more listener and requests page 1. Results pass
 * through onPostsLoaded to showPosts, which either builds a fresh adapter, shows the empty-state
 * card or appends. The adapter field is shared with onLoadMore and reset in onDestroyView.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import app.util.CommonUtils;
import app.util.RxUtils;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.EmptyStateAdapter;
import com.zalletia.letsgo.views.adapter.base.BaseListAdapter;
import com.zalletia.letsgo.views.adapter.base.PagedAdapterWrapper;
import com.zalletia.letsgo.views.adapter.post.UserLikedPostsAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import java.util.List;

public class UserZanPostsFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    SuperRecyclerView listView;

    // User id
    private int uid;
    private UserService userService;

    /**
     * Null until the first result arrives; its page number and hasMore check drive onLoadMore.
     */
    private PagedAdapterWrapper<XMPost, BaseListAdapter> adapter;

    /**
     * The key must match the one onCreate reads back.
     */
    public static UserZanPostsFragment newInstance(int uid) {
        Bundle bundle = new Bundle();
        UserZanPostsFragment fragment = new UserZanPostsFragment();
        bundle.putInt("UserZanPostsFragment:uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService = APIManager.getUserService();
        uid = getArguments().getInt("UserZanPostsFragment:uid");
    }

    /**
     * Fetches one page of liked posts, with the subscription tied to the fragment's lifecycle, and
     * forwards the page number along with the result.
     */
    private void loadPosts(int page) {
        userService.getLikedPosts(uid, page).compose(bindToLifecycle())
                .subscribe(posts -> onPostsLoaded(page, posts), this::onLoadError);
    }

    void onPostsLoaded(int page, List posts) {
        // A result that arrives after the view was unbound finds listView null and is dropped.
        if (listView != null) {
            listView.hideMoreProgress();
            showPosts(page, posts);
        }
    }

    void onLoadError(Throwable e) {
        RxUtils.handleError(e, getActivity());
    }

    private void showPosts(int page, List<XMPost> posts) {
        // A non-empty page gets a new list adapter when none exists or the empty state is shown,
        // and is otherwise appended under its page number. An empty page shows the empty-state
        // card only while nothing is shown yet, so an empty later page changes nothing.
        if (CommonUtils.isNotEmptyList(posts)) {
            if (adapter == null) {
                adapter = new PagedAdapterWrapper<>(getActivity(), new UserLikedPostsAdapter(getActivity(), posts));
                listView.setAdapter(adapter);
            } else if (adapter.getInnerAdapter() instanceof EmptyStateAdapter) {
                adapter = new PagedAdapterWrapper<>(getActivity(), new UserLikedPostsAdapter(getActivity(), posts));
                listView.setAdapter(adapter);
            } else
                adapter.addItems(posts, page);
        } else if (adapter == null) {
            adapter = new PagedAdapterWrapper<>(getActivity(), new EmptyStateAdapter
                    (R.layout.item_nothing_cardview, getActivity()));
            listView.setAdapter(adapter);
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.getRecyclerView().setHasFixedSize(true);
        listView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_recyclerview_with_tranparent_bak, container,
                false);

        unbinder = ButterKnife.bind(this, v);

        setupRecycler();

        // onLoadMore ignores the page value the listener passes and works the page out from the
        // adapter.
        listView.setupMoreListener(this::onLoadMore, 1);
        loadPosts(1);

        return v;
    }

    /**
     * After page 1 is shown, getPage() + 1 requests page 2; the listView check avoids touching a
     * view that is already unbound.
     */
    void onLoadMore(int page, int perPage, int totalItemsCount) {
        if (adapter != null && adapter.hasMore()) {
            loadPosts(adapter.getPage() + 1);
        } else if (listView != null) {
            listView.hideMoreProgress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        // This must run before unbind, which sets listView to null.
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
