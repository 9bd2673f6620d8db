/*
 * Runs the tag search page: newInstance stores three options in the arguments, and onCreate reads
 * them back along with the search and tag services and the hint text. Each loadPage call sends the
 * current keyword and page number to searchTags. showResults then replaces the list on page 1 or
 * appends to it on later pages. setKeyword has to be called before the first load, since the
 * keyword is both sent with the request and compared against each result title.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.search.SearchService;
import com.zalletia.letsgo.network.tag.TagService;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.views.adapter.tag.TagListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import java.util.List;

public class TagSearchFragment extends SearchBaseFragment<TagListAdapter> {

    private SearchService searchService;
    private TagService tagService;
    private String keyword;
    private Boolean canAddTag;
    private Integer resId;
    private Boolean jumpDetail;

    public static TagSearchFragment newDefaultInstance() {
        return newInstance(false, R.layout.fragment_base_search, true);
    }

    public static TagSearchFragment newInstance(Boolean canAddTag, int resId, Boolean jumpDetail) {
        Bundle args = new Bundle();
        TagSearchFragment fragment = new TagSearchFragment();
        args.putBoolean("TagSearchFragment:canAddTag", canAddTag);
        args.putInt("TagSearchFragment:resId", resId);
        args.putBoolean("TagSearchFragment:jumpDetail", jumpDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.searchService = APIManager.getSearchService();
        this.tagService = APIManager.getTagService();
        // Missing boolean keys read as false, and a missing layout id falls back to the base
        // search layout.
        this.canAddTag = getArguments().getBoolean("TagSearchFragment:canAddTag");
        this.jumpDetail = getArguments().getBoolean("TagSearchFragment:jumpDetail");
        this.resId = getArguments().getInt("TagSearchFragment:resId", R.layout.fragment_base_search);
        this.searchHint = getString(R.string.search_tag_wording);
    }

    @Override
    public void loadPage(int page) {
        // The request is bound to this fragment's lifecycle, and success and failure are routed to
        // showResults and onLoadError.
        searchService.searchTags(keyword, page)
                .compose(bindToLifecycle())
                .subscribe(results -> showResults(page, results), error -> onLoadError(error));
    }

    void showResults(int page, List<Topic> results) {
        getRecyclerView().hideProgress();

        // On the first page, offer to create a tag for a keyword that has no exact match
        if (!containsKeyword(results) && page == 1 && canAddTag) {
            addKeywordTopic(results);
        }

        // Page 1 installs a fresh adapter so a new search starts from an empty list; later pages
        // append to that adapter, so a page 1 load must come first.
        if (page == 1) {
            adapter = new TagListAdapter(getActivity(), results, jumpDetail);
            getRecyclerView().swapAdapter(adapter, false);
        } else {
            adapter.addItems(results, page);
        }
    }

    void onLoadError(Throwable error) {
        RxUtil.handleError(error, getActivity());
    }

    private boolean containsKeyword(List<Topic> results) {
        boolean result = false;
        for (Topic topic : results) {
            if (topic.getTitle().contentEquals(keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void addKeywordTopic(List<Topic> results) {
        Topic t = new Topic();
        t.setId(-9527);
        t.setTitle(getString(R.string.search_tag_add_prefix) + keyword);
        // Inserted in place at the front of the returned list, so that list must accept additions.
        results.add(0, t);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Integer getResId() {
        return resId;
    }
}
