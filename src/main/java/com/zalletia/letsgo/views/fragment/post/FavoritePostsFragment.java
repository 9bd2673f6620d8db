/*
 * Shows the current user's favorite posts as a paged list. loadData requests one page from the
 * cache store, and onPostsLoaded creates the adapter on the first result and then appends each
 * later page. hideProgress runs when the request ends on either path, and errors are handed to
 * RxUtils.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostInSearchAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewAppendedListBaseFragment;

import app.util.RxUtils;

import java.util.List;

import app.service.ServiceLocator;

public class FavoritePostsFragment extends RecyclerViewAppendedListBaseFragment {

    public int uid;

    /**
     * The first delivered page creates and attaches the adapter. Every later delivery goes to
     * addPage with its page number.
     */
    private void onPostsLoaded(int page, List<XMPost> posts) throws Exception {
        if (adapter == null) {
            adapter = new PostInSearchAdapter(posts, getActivity());
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(posts, page);
        }
    }

    /**
     * Stores the uid under the same key that onCreate reads back.
     */
    public static FavoritePostsFragment newInstance(int uid) {

        Bundle args = new Bundle();
        args.putInt("FavoritePostsFragment:uid", uid);

        FavoritePostsFragment fragment = new FavoritePostsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadData(int page) {
        // doOnTerminate fires after either onNext-and-complete or an error, so the progress
        // indicator always clears.
        ServiceLocator.getCacheStore().getFavoritePosts(page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::hideProgress)
                .subscribe(posts -> onPostsLoaded(page, posts),
                        t -> onLoadError(t));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.uid = getArguments().getInt("FavoritePostsFragment:uid");
    }

    private void onLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }
}
