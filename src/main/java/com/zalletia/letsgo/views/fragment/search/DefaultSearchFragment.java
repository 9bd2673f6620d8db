/*
 * Shows the search landing page for a city: a row of hot-search tags, one promotion banner and the
 * locally stored search history. onCreateView inflates and binds the layout, then combines the
 * hot-search and banner requests from the search service so that onSearchDataLoaded receives both
 * lists together. It fills every section through bindSearchContent and then swaps the progress
 * placeholder for the content. A hot-search tag opens its jump URL through DeepLinkRouter or,
 * failing that, posts a SearchWordEvent on the default EventBus, as every history tag does; the
 * delete button clears the stored history after a confirm dialog.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.HotSearch;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.base.ProgressFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.PreferenceUtils;
import app.util.RxUtils;

import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.bean.SearchWordEvent;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import app.poi.SearchService;

import app.service.ServiceLocator;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class DefaultSearchFragment extends ProgressFragment {
    /**
     * Inflated in onCreateView and handed to setContentView in onActivityCreated, so onCreateView
     * must run first; the view returned to the framework comes from ProgressFragment.
     */
    public View rootView;
    @BindView(R.id.bannerIv)
    public ImageView bannerIv;
    @BindView(R.id.flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.historyFlowLayout)
    public TagFlowLayout historyFlowLayout;
    @BindView(R.id.history_header)
    public View historyHeaderView;
    @BindView(R.id.hot_search_view)
    public View hotSearchView;
    @BindView(R.id.bannerLl)
    public View bannerLl;

    /**
     * Stores the city under the same key onCreateView reads back; with a null city no request is
     * made, so the fragment stays in its progress state.
     */
    public static DefaultSearchFragment newInstance(CityInfo cityInfo) {
        Bundle args = new Bundle();
        args.putParcelable("DefaultSearchFragment:city", cityInfo);

        DefaultSearchFragment fragment = new DefaultSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_placeholder_view, container, false);
        // The unbinder kept here is released in onDestroyView; binding fills the @BindView fields
        // and wires the delete-history click.
        unbinder = ButterKnife.bind(this, rootView);

        CityInfo cityInfo = getArguments().getParcelable("DefaultSearchFragment:city");
        SearchService poiService = ServiceLocator.getSearchService();
        if (CommonUtils.isPresent(cityInfo)) {
            // combineLatest emits only after both sources have emitted at least once, pairing the
            // latest hot-search list with the latest banner list; bindToLifecycle stops the
            // subscription when the fragment's lifecycle ends.
            Observable.combineLatest(
                    poiService.getHotSearches(0, cityInfo.getName()),
                    poiService.getBanners(),
                    Pair::new
            ).compose(bindToLifecycle())
                    .subscribe(pair -> onSearchDataLoaded(pair), throwable -> onLoadError(throwable));
        }

        // The base ProgressFragment's view is returned; rootView is attached to it later in
        // onActivityCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onSearchDataLoaded(Pair<List<HotSearch>, List<Banner>> pair) throws Exception{
        List<HotSearch> hotSearches = pair.first;
        List<Banner> banners = pair.second;

        bindSearchContent(hotSearches, banners);
        // Called only after every section is bound, so the placeholder disappears when the content
        // is complete.
        setContentShown(true);
    }

    /**
     * Each of the three sections is shown or hidden on its own: an empty hot-search or banner
     * list, or a missing history string, sets that section GONE, so the page can show any mix of
     * them.
     */
    public final void bindSearchContent(List<HotSearch> hotSearches, List<Banner> banners) {
        // 热门搜索
        if (CommonUtils.isNotEmptyList(hotSearches)) {
            // The fixed topic tile is appended after the server's tags so it renders last; add
            // changes the list passed in by the caller.
            HotSearch subjectTile = new HotSearch()
                    .withTitle("热门话题")
                    .withJumpUrl("letsgo://v1/search_subject");
            hotSearches.add(subjectTile);
            flowLayout.setAdapter(new TagAdapter<HotSearch>(hotSearches) {
                @Override
                public View getView(FlowLayout parent, int position, HotSearch hotSearch) {
                    // The title alone, not the position, selects the topic layout, so any tag with
                    // this title gets it; that layout receives no text or icon binding.
                    if (hotSearch.getTitle().equals("热门话题")) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_subject_layout, parent, false);
                    }

                    View containerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_text_view, parent, false);
                    ImageView iconIv = containerView.findViewById(R.id.iconIv);
                    // Tags without an icon URL hide the ImageView; GONE rather than INVISIBLE
                    // removes its space so the text sits alone.
                    if (CommonUtils.isPresent(hotSearch.getIconUrl())) {
                        Glide.with(getContext())
                                .load(hotSearch.getIconUrl())
                                .centerCrop()
                                .dontAnimate()
                                .into(iconIv);
                        iconIv.setVisibility(View.VISIBLE);
                    } else {
                        iconIv.setVisibility(View.GONE);
                    }
                    TextView searhTextView = containerView.findViewById(R.id.tag_textView);
                    searhTextView.setText(hotSearch.getTitle());

                    return containerView;
                }
            });
            flowLayout.setOnTagClickListener(((view, position, parent) ->
                    onHotSearchTagClick(view, position, parent)
            ));

            hotSearchView.setVisibility(View.VISIBLE);
        } else {
            hotSearchView.setVisibility(View.GONE);
        }

        // 推广位
        if (CommonUtils.isNotEmptyList(banners)) {
            // Only the first banner is shown and the rest of the list is ignored; an animated GIF
            // URL takes priority over the static cover image.
            Banner adBanner = banners.get(0);
            if (CommonUtils.isPresent(adBanner.getGifUrl())) {
                // Both branches apply RoundedCorners with an 8 dp radius converted to pixels,
                // together with CenterCrop.
                Glide.with(getActivity())
                        .asGif()
                        .load(adBanner.getGifUrl())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new RoundedCorners((int) PostActions.dpToPx(8)), new CenterCrop())
                        .into(bannerIv);
            } else {
                Glide.with(getActivity())
                        .load(adBanner.getCoverUrl())
                        .transform(new RoundedCorners((int) PostActions.dpToPx(8)), new CenterCrop())
                        .dontAnimate()
                        .into(bannerIv);
            }
            // The listener captures the banner chosen here, so each rebind replaces it with the
            // current first banner.
            bannerIv.setOnClickListener(view -> onBannerClick(adBanner, view));
            bannerLl.setVisibility(View.VISIBLE);
        } else {
            bannerLl.setVisibility(View.GONE);
        }

        // 搜索历史
        String historyStr = PreferenceUtils.getString(PrefKeys.SEARCH_HISTORY);
        if (CommonUtils.isPresent(historyStr)) {
            // History is kept as one comma-separated string: a stored value "a,b,c" yields three
            // tags a, b and c in stored order, and Arrays.asList gives a fixed-size list.
            List<String> histories = Arrays.asList(historyStr.split(","));
            historyFlowLayout.setAdapter(new TagAdapter<String>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, String title) {
                    View containerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_text_view, parent, false);
                    TextView searhTextView = containerView.findViewById(R.id.tag_textView);
                    searhTextView.setText(title);

                    return containerView;
                }
            });
            // Unlike hot tags, history tags always post their text as a SearchWordEvent.
            historyFlowLayout.setOnTagClickListener((view, position, parent) ->
                    onHistoryTagClick(view, position, parent)
            );

            historyHeaderView.setVisibility(View.VISIBLE);
        } else {
            historyHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields are null, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView goes into the progress container and starts hidden until onSearchDataLoaded
        // calls setContentShown(true).
        setContentView(rootView);
        setContentShown(false);
    }

    private void onBannerClick(Banner adBanner, View view) {
        DeepLinkRouter.handleBanner(getActivity(), adBanner);
    }

    /**
     * An error from either request ends the combined stream, so the content stays hidden and
     * RxUtils.handleError reports the failure.
     */
    private void onLoadError(Throwable throwable) throws Exception{
        RxUtils.handleError(throwable, getContext());
    }

    private boolean onHotSearchTagClick(View view, int position, FlowLayout parent) {
        // The tapped item is read back from the adapter of the clicked layout at the given
        // position.
        HotSearch hotSearch = (HotSearch) ((TagFlowLayout) parent).getAdapter().getItem(position);
        // When DeepLinkRouter.handleJumpUrl returns false, the tag's title is posted as a search
        // word instead; returning true marks the click as handled.
        if (!DeepLinkRouter.handleJumpUrl(getActivity(), hotSearch.getJumpUrl())) {
            EventBus.getDefault().post(new SearchWordEvent(hotSearch.getTitle()));
        }
        return true;
    }

    /**
     * Static because it needs no fragment state, only the adapter held by the clicked
     * TagFlowLayout.
     */
    public static boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        String word = (String) ((TagFlowLayout) parent).getAdapter().getItem(position);
        EventBus.getDefault().post(new SearchWordEvent(word));
        return true;
    }

    @OnClick(R.id.delete_history_word)
    public void deleteHistoryWord() {
        // Clearing runs only in the confirm callback, so dismissing the dialog keeps the history.
        DialogFactory.showConfirmDialog(getActivity(), "布丁提醒", "确认删除所有搜索历史吗？", null, () -> clearSearchHistory());
    }

    /**
     * Removes the history key from the default MMKV store and hides both the header and the tag
     * layout; the next bindSearchContent reads the key again.
     */
    private void clearSearchHistory() {
        MMKV.defaultMMKV().remove(PrefKeys.SEARCH_HISTORY);
        historyHeaderView.setVisibility(View.GONE);
        historyFlowLayout.setVisibility(View.GONE);
    }
}
