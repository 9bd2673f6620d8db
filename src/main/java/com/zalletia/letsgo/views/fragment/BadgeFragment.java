/*
 * Shows a user's badges in a three-column grid. Once the view is created, it requests the user's
 * badges and user info together and shows a progress overlay until the paired result or an error
 * arrives. It then picks a layout. The signed-in user's own profile lists acquired and
 * not-acquired badges in two sections, while another user's profile lists only acquired badges.
 * When the relevant lists are empty, an empty-state view replaces the grid. View fields are bound
 * by ButterKnife in onCreateView and cleared in onDestroyView, so late callbacks must check them
 * before use.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.manager.AccountManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.user.UserBadges;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import app.util.CommonUtils;
import app.util.RxUtils;
import com.zalletia.letsgo.views.adapter.user.BadgeGridAdapter;
import com.zalletia.letsgo.views.adapter.user.BadgeSectionGridAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import java.util.List;

public class BadgeFragment extends BaseFragment {
    /**
     * Id of the user whose badges are shown; it is compared with the signed-in user's id to choose
     * the layout.
     */
    private int uid;
    private UserService badgeService;

    @BindView(R.id.item_badge_empty)
    ObservableScrollView itemNothing;


    @BindView(R.id.recyclerview)
    RecyclerView listView;

    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.progressbar_container)
    RelativeLayout progressbarContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be set, since a null Bundle would throw here; a missing key yields
        // 0.
        uid = bundle.getInt("BadgeFragment:uid");
        badgeService = APIManager.getUserService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_badge, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, because it uses itemNothing, which stays null until ButterKnife
        // fills it.
        setupEmptyView();
        return rootView;
    }

    private void loadBadges() {
        progressbarContainer.setVisibility(View.VISIBLE);
        // The badge and user-info results are combined with Pair::create and handed to showBadges,
        // and any failure goes to showError. bindToLifecycle ties the request to this fragment's
        // lifecycle.
        badgeService.getUserBadges(uid)
                .a(badgeService.getUserInfo(uid), Pair::create)
                .a(bindToLifecycle())
                .a(this::showBadges, this::showError);
    }

    void showBadges(Pair<UserBadges, UserInfo> pair) {
        // listView is null after onDestroyView unbinds the views, so a result arriving later is
        // ignored.
        if (listView == null) {
            return;
        }
        progressbarContainer.setVisibility(View.GONE);
        UserBadges userBadges = pair.first;
        UserInfo userInfo = pair.second;
        final List acquired = userBadges.getAcquiredBadges();
        final List unacquired = userBadges.getNotAcquiredBadges();
        // Only the signed-in user's own profile shows unacquired badges. With no signed-in user,
        // the other-user branch is taken.
        if (AccountManager.getInstance().getUser() != null && uid == AccountManager.getInstance().getUser().getId()) {
            // Counts as empty only when both lists are empty; the early return leaves the grid
            // without a layout manager or adapter.
            if (CommonUtils.isEmptyList(acquired) && CommonUtils.isEmptyList(unacquired)) {
                itemNothing.setVisibility(View.VISIBLE);
                return;
            }
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Section titles and the footer take the whole row of three columns
                @Override
                public int getSpanSize(int position) {
                    // acquiredSize is 1 when there are acquired badges, which makes row 1 full
                    // width as well; with none it is 0 and only repeats the position 0 check.
                    int acquiredSize = acquired.size() > 0 ? 1 : 0;
                    // Worked example with 4 acquired and 2 unacquired: headtitle_2 = 1 + 4 +
                    // fillerCount(4, 3) + 1, and footer = headtitle_2 + 2 + fillerCount(2, 3) + 1.
                    // Every other position is a single cell. The sizes are recomputed from the
                    // final lists on each call.
                    int headtitle_2 = acquiredSize + acquired.size() + CommonUtils.fillerCount(acquired.size(), 3) + 1;
                    int unacquiredSize = unacquired.size();
                    int footer = headtitle_2 + unacquiredSize + CommonUtils.fillerCount(unacquiredSize, 3) + 1;
                    if (position == 0 || position == acquiredSize || position == headtitle_2 || position == footer) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            listView.setLayoutManager(gridLayoutManager);
            listView.setHasFixedSize(true);
            BadgeSectionGridAdapter grid = new BadgeSectionGridAdapter(getActivity(), acquired, unacquired, userInfo);
            listView.setAdapter(new com.github.florent37.materialviewpager.a.a_2(grid));
            com.github.florent37.materialviewpager.c_2.a(getActivity(), listView);
        } else {
            // For other users the screen counts as empty when they have no acquired badges,
            // whatever the unacquired list holds.
            if (CommonUtils.isEmptyList(acquired)) {
                itemNothing.setVisibility(View.VISIBLE);
                return;
            }
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // The title and the footer take the whole row of three columns
                @Override
                public int getSpanSize(int position) {
                    int acquiredSize = acquired.size();
                    // Row 0 is full width, then come the acquired cells and fillers, then the
                    // footer. With 5 acquired badges, footer = 5 + 1 + fillerCount(5, 3).
                    int footer = acquiredSize + 1 + CommonUtils.fillerCount(acquiredSize, 3);
                    if (position == 0 || position == footer) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            listView.setLayoutManager(gridLayoutManager);
            listView.setHasFixedSize(true);
            BadgeGridAdapter grid = new BadgeGridAdapter(getActivity(), acquired);
            listView.setAdapter(new com.github.florent37.materialviewpager.a.a_2(grid));
            com.github.florent37.materialviewpager.c_2.a(getActivity(), listView);

        }
    }

    @OnClick(R.id.get_intro_desc)
    public void gotoBadgeIntroduction(View view) {
        WebBrowserActivity.launch(getActivity(), "https://m.company.example/static/m/badge.html");
    }

    void showError(Throwable e) {
        // Hides the overlay before the error is handled, so the screen is not left in a loading
        // state.
        progressbarContainer.setVisibility(View.GONE);
        RxUtils.handleError(e, getActivity());
    }

    private void setupEmptyView() {
        // Stays hidden unless showBadges finds nothing to show.
        itemNothing.setVisibility(View.GONE);
        View intro = itemNothing.findViewById(R.id.get_intro_desc);
        // Installed after ButterKnife.bind. If this is the same view the binding looked up, this
        // listener replaces the debounced one; both open the same page.
        intro.setOnClickListener(this::onIntroClick);
    }

    void onIntroClick(View view) {
        WebBrowserActivity.launch(getActivity(), "https://m.company.example/static/m/badge.html");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, after the views are bound.
        loadBadges();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so results that arrive later hit the null check in showBadges.
        unbinder.unbind();
    }
}
