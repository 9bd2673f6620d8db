/*
 * Shows the signed-in user's profile screen: a pull-to-refresh list whose adapter is built from
 * mine-center data plus a paged list of the user's posts. When the view is created,
 * initRecyclerView calls loadData(1). For a user present in UserSession, that call combines
 * getMineCenter and getUserPosts into a fresh adapter and wires the refresh and load-more
 * listeners; later pages are appended through addPage. EventBus events for login, drafts, posts,
 * tabs and unread messages either reload page 1 or patch the current adapter. A cover change runs
 * photo result → UCrop → decode → upload → user-info update, and userService and postRepository
 * must be set in onCreate before the view is built.
 */
package com.zalletia.letsgo.views.fragment.navi;

import app.user.UserInfoService;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.HeaderMineViewHolder;
import com.zalletia.letsgo.views.adapter.MineCenterAdapter;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.yalantis.ucrop.UCrop;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.PostActions;
import app.util.RxUtils;

import app.notification.PushSender;

import app.bean.LoginStateEvent;
import app.bean.UnreadRefreshEvent;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.UserPostTabEvent;
import com.zalletia.letsgo.events.DeletePostEvent;
import app.bean.DraftSavedEvent;
import app.bean.MessagesReadEvent;
import app.bean.PostOperationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.message.UnreadManager;

import app.im.UserSession;

import logging.Logger;

import app.service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.post.PostRepository;

public class MineFragment extends BaseFragment {

    @BindView(R.id.recycler_view) public SuperRecyclerView recyclerView;

    public UserInfoService userService;
    public PostRepository postRepository;
    public MineCenterAdapter mineCenterAdapter;

    /**
     * Post filter sent with every getUserPosts call. It is null for no filter and "video_post"
     * when the selected index is 1 (see the UserPostTabEvent handler).
     */
    public String postType = null;
    /**
     * Tab index from the last UserPostTabEvent, passed to every MineCenterAdapter built here;
     * starts at 0 and changes together with postType.
     */
    public int postTypeIndex = 0;

    private void onLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
    }

    /**
     * Used only by loadMineCenter, when the session has no user: the adapter gets null user info
     * and an empty post list, so only the mine-center cards show.
     */
    private void createAdapter(List mineCardProtos) throws Exception {
        mineCenterAdapter = new MineCenterAdapter(null, mineCardProtos, postTypeIndex, true, new ArrayList<>(), getActivity());
        recyclerView.setAdapter(mineCenterAdapter);
    }

    private void hideRefreshProgress() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    private void onCombinedLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
    }

    /**
     * combined.first is the mine-center result and combined.second the posts, matching the order
     * of the two sources given to combineLatest in loadData. The first load sets the adapter;
     * later page-1 loads build a new adapter and swap it in. Passing false to swapAdapter keeps
     * the current item views for reuse instead of removing and recycling them.
     */
    private void applyCombinedData(Pair combined) throws Exception {
        List userPostSummaries = (List) combined.second;

        if (mineCenterAdapter == null) {
            mineCenterAdapter = new MineCenterAdapter(UserSession.getInstance().getUserInfo(), (List) combined.first, postTypeIndex, true, userPostSummaries, getActivity());
            recyclerView.setAdapter(mineCenterAdapter);
        } else {
            MineCenterAdapter newMineCenterAdapter = new MineCenterAdapter(UserSession.getInstance().getUserInfo(), (List) combined.first, postTypeIndex, true, userPostSummaries, getActivity());
            recyclerView.swapAdapter(newMineCenterAdapter, false);
            mineCenterAdapter = newMineCenterAdapter;
        }
    }

    private void stopRefreshAfterLoad() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    private void onLoadMoreError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
    }

    /**
     * Hands one page of posts to the adapter, which records the page so that onLoadMore can ask
     * for getCurrentPage() + 1 next; a null adapter drops the page.
     */
    private void appendData(int page, List userPostSummaries) throws Exception {
        RecyclerViewAppendAdapter adapter = mineCenterAdapter;
        if (adapter != null) {
            adapter.addPage(userPostSummaries, page);
        }
    }

    private void stopRefreshAfterList() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * The fetched info is stored in UserSession before loadData(1), because loadData reads the
     * user from the session, not from this argument.
     */
    private void applyUserInfo(UserInfo userInfo) throws Exception {
        UserSession.getInstance().updateUserInfo(userInfo);
        loadData(1);
    }

    private void onUserSaveError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    /**
     * On login the refresh is skipped unless both an auth token and a non-empty user exist.
     * Otherwise own info is fetched, which reloads page 1 on success, and device ids are reported
     * in parallel. On logout page 1 is reloaded, and loadData picks its path from whatever user
     * the session then holds.
     */
    private void onLoginChanged(LoginStateEvent loginChangedEvent) {
        if (loginChangedEvent.value) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (!UserSession.getInstance().hasAuthToken() || CommonUtils.isEmpty(userInfo)) {
                return;
            }
            userService.getMyInfo()
                    .compose(this.bindToLifecycle())
                    .subscribe(this::applyUserInfo, this::onUserSaveError);
            reportDeviceInfo();
        } else {
            loadData(1);
        }
    }

    private void onRefreshUserInfoSuccess(UserInfo userInfo) throws Exception {
        UserSession.getInstance().updateUserInfo(userInfo);
        loadData(1);
    }

    private void onRefreshUserError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void dismissLoadingDialog2() throws Exception {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
    }

    /**
     * The new URL is shown in the adapter and a success message is sent before the server update,
     * so the screen changes even if the later save fails. The update sends a UserInfo carrying
     * only bgImgUrl, and the returned info is then written to the session through saveUserInfo.
     */
    private void saveCover(Cover cover) throws Exception {
        mineCenterAdapter.updateBgImgUrl(cover.getUrl());

        PushSender.sendInfo(getString(R.string.upload_cover_success));

        Observable<UserInfo> userInfoObservable = userService.updateUserInfo(new UserInfo().withBgImgUrl(cover.getUrl()));
        userInfoObservable.compose(this.bindToLifecycle())
                .flatMap(MineFragment::saveUserInfo)
                .subscribe(MineFragment::onCoverUploaded, this::onCoverSaveError);
    }

    /**
     * Static so it can serve as a flatMap method reference; returns the session's save stream for
     * the updated user.
     */
    public static ObservableSource<UserInfo> saveUserInfo(UserInfo userInfo) throws Exception {
        return UserSession.getInstance().saveUserInfo(userInfo);
    }

    public static void onCoverUploaded(UserInfo userInfo) throws Exception {
        Logger.debug("User cover url is %s", userInfo.getBgImgUrl());
        AnalyticsEvents.sendEvent("upload_user_profile_cover_successfully");
    }

    private void onCoverSaveError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void onCoverCreateError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    /**
     * Arguments are an empty Bundle; the fragment reads all its state from UserSession and
     * services.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Decodes the cropped image bounded by 750 by 560, the same ratio startImageCrop asks UCrop
     * for, then uploads it. A decode failure is logged and reported, and no upload starts.
     */
    public final void handleImageCrop(Uri imageUri) {
        try {
            Bitmap result = BitmapCompressor.decodeBitmap(imageUri, 750, 560);
            uploadCoverBitmap(result);
        } catch (IOException e) {
            Logger.error(e, "handleImageCrop Error");
            PushSender.sendException(e);
        }
    }

    /**
     * No user is available here, so 0 is passed in place of a user id; hideRefreshProgress runs
     * whether the call succeeds or fails.
     */
    public final void loadMineCenter() {
        userService.getMineCenter(0)
                .compose(this.bindToLifecycle())
                .doOnTerminate(this::hideRefreshProgress)
                .subscribe(this::createAdapter, this::onLoadError);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off on the list so it does not take part in nested scrolling
        // with enclosing views.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    /**
     * Page 1 reinstalls both listeners and rebuilds the whole adapter. Any other page fetches
     * posts only and appends them. For example, after page 1 has loaded, onLoadMore computes 1 + 1
     * = 2 and calls loadData(2), which runs only getUserPosts(id, 2, 0, postType). Without a user
     * in the session the page number is ignored and loadMineCenter runs.
     */
    public void loadData(int page) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            if (page == 1) {
                recyclerView.setRefreshListener(this::onRefresh);
                recyclerView.setupMoreListener((itemsCount, maxLastVisiblePosition, currentFirstVisiblePosition) -> {
                    onLoadMore(itemsCount, maxLastVisiblePosition, currentFirstVisiblePosition);

                }, 1);

                // combineLatest emits only after both requests have produced a value, so the
                // adapter is never built from just one of them; an error from either source goes
                // to onCombinedLoadError.
                Observable.combineLatest(
                        userService.getMineCenter(userInfo.getId()),
                        userService.getUserPosts(userInfo.getId(), page, 0, postType),
                        Pair::new)
                        .compose(this.bindToLifecycle())
                        .doOnTerminate(this::stopRefreshAfterLoad)
                        .subscribe(this::applyCombinedData, this::onCombinedLoadError);
            } else {
                userService.getUserPosts(userInfo.getId(), page, 0, postType)
                        .compose(this.bindToLifecycle())
                        .doOnTerminate(this::stopRefreshAfterList)
                        .subscribe(x -> appendData(page, x), this::onLoadMoreError);
            }
        } else {
            loadMineCenter();
        }
    }

    /**
     * Sends the device's utdid and the Umeng push token; the result is only logged, and failures
     * go to RxUtils.handleError.
     */
    public void reportDeviceInfo() {
        String deviceId = UTDevice.getUtdid(XmApplication.getInstance());
        String deviceToken = XmApplication.getInstance().getUmengDeviceToken();

        ServiceLocator.getDeviceService()
                .reportDeviceInfo(deviceId, deviceToken)
                .compose(this.bindToLifecycle())
                .subscribe(
                        MineFragment::onDeviceReported,
                        this::onDeviceReportError
                );
    }

    public static void onDeviceReported(RetInfo retInfo) throws Exception {
        Logger.debug("reportDeviceInfo");
    }

    private void onDeviceReportError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    /**
     * Only a logged-in user refetches; success stores the info and reloads page 1. Otherwise the
     * spinner is stopped and the load-more listener is removed, so the list cannot page until
     * loadData(1) installs the listener again.
     */
    public final void onRefresh() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (UserSession.getInstance().hasAuthToken() && !CommonUtils.isEmpty(userInfo)) {
            userService.getMyInfo()
                    .compose(this.bindToLifecycle())
                    .subscribe(this::onRefreshUserInfoSuccess, this::onRefreshUserError);
        } else {
            recyclerView.setRefreshing(false);
            recyclerView.removeMoreListener();
        }
    }

    /**
     * Paging is driven by the adapter's hasMore flag and current page. With no adapter or no more
     * pages, only the progress indicator is hidden.
     */
    private void onLoadMore(int itemsCount, int maxLastVisiblePosition, int currentFirstVisiblePosition) {
        RecyclerViewAppendAdapter adapter = mineCenterAdapter;
        if (adapter != null && adapter.hasMore()) {
            int nextPage = mineCenterAdapter.getCurrentPage() + 1;
            loadData(nextPage);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * If resolveUri fails, the URI as received is cropped instead. Every crop writes to the same
     * "cropped" file in the cache directory, replacing the last one. UCrop is started on the
     * hosting activity with a fixed 750:560 aspect ratio.
     */
    public final void startImageCrop(Uri photoUri) {
        Uri originImageUri = photoUri;
        try {
            originImageUri = BitmapCompressor.resolveUri(photoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File cacheDir = new File(FileUtils.getCacheDirPath());
        Uri destUri = Uri.fromFile(new File(cacheDir, "cropped"));
        UCrop uCrop = UCrop.of(originImageUri, destUri).withAspectRatio(750, 560);

        uCrop = PostActions.applyCropStyle(getContext(), uCrop);

        uCrop.start(getActivity());
    }

    /**
     * The loading dialog is shown before the upload and dismissed on either success or error
     * through doOnTerminate. The bitmap is first saved to a file because fetchCover takes a path.
     */
    public final void uploadCoverBitmap(Bitmap bitmap) {
        String path = BitmapCompressor.saveToFile(bitmap);
        ((BaseActivity) getActivity()).showLoadingDialog(getString(R.string.uploading_cover));
        postRepository.fetchCover(path)
                .doOnTerminate(this::dismissLoadingDialog2)
                .compose(this.bindToLifecycle())
                .subscribe(this::saveCover, this::onCoverCreateError);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The crop result goes straight to decoding and
        // upload. The photo-list result uses only the first photo, and an empty or missing list
        // shows a critical message instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    Uri result = UCrop.getOutput(data);
                    handleImageCrop(result);
                    break;
                case 1003:
                    List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CommonUtils.isNotEmptyList(resultPhotos)) {
                        Uri photoUri = resultPhotos.get(0).uri;
                        startImageCrop(photoUri);
                    } else {
                        PushSender.sendCritical(getString(R.string.no_photo_selected));
                    }
                    break;
                default:
                    Logger.warn("Unsupported");
            }
        } else {
            Logger.warn("error onActivityResult: %d", resultCode);
        }
    }

    /**
     * Services must be assigned here because onCreateView calls initRecyclerView, which loads data
     * through userService.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("MineFragment");
        userService = ServiceLocator.getUserService();
        postRepository = ServiceLocator.getPostRepository();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navi_mine, container, false);
        // unbinder is kept so onDestroyView can clear the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // Registration lasts from view creation to onDestroyView, so handlers that touch
        // recyclerView or the adapter run only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(LoginStateEvent h) {
        Logger.info("[onEvent] LoginStateEvent: %b", h.value);
        // EventBus may deliver on the posting thread, so the handling, which updates views, is
        // moved to the UI thread.
        getActivity().runOnUiThread(() -> onLoginChanged(h));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the permission request answered here with a first grant result of GRANTED opens the
        // image picker; a denial does nothing, and other codes go to the superclass.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PostActions.pickImage((BaseActivity) getActivity(), 9);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public void onStart() {
        super.onStart();
        Logger.debug("MineFragment onStart");
        // Position 0 holds the header; findViewHolderForAdapterPosition gives null when that row
        // is not laid out, and the instanceof check then fails, so nothing starts.
        RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0);
        if (UserSession.getInstance().hasAuthToken() && viewHolder instanceof HeaderMineViewHolder) {
            ((HeaderMineViewHolder) viewHolder).startTipCarousel();
        }
    }

    @Override public void onStop() {
        super.onStop();
        Logger.debug("MineFragment onStop");
        RecyclerView.ViewHolder viewHolder = recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0);
        // Unlike onStart, stopping does not check the auth token, so a carousel started before
        // logout is still stopped.
        if (viewHolder instanceof HeaderMineViewHolder) {
            ((HeaderMineViewHolder) viewHolder).stopTipCarousel();
        }
    }

    @Subscribe
    public void onEvent(SendToUserEvent h) {
        getActivity().runOnUiThread(this::refreshUserInfo);
    }

    /**
     * Same guard as onRefresh, but the user is fetched by id with getUserInfo(id, true), and
     * device info is also reported.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (UserSession.getInstance().hasAuthToken() && !CommonUtils.isEmpty(userInfo)) {
            userService.getUserInfo(userInfo.getId(), true)
                    .compose(this.bindToLifecycle())
                    .subscribe(this::onUserInfoUpdated, this::onUserRefreshError);
            reportDeviceInfo();
        }
    }

    private void onUserInfoUpdated(UserInfo userInfo) throws Exception {
        UserSession.getInstance().updateUserInfo(userInfo);
        loadData(1);
    }

    private void onUserRefreshError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    @Subscribe
    public void onEvent(DraftSavedEvent h) {
        // Drafts only change the post header, so the adapter is patched in place instead of
        // reloading data.
        if (mineCenterAdapter != null) {
            mineCenterAdapter.refreshPostHeader();
        }
    }

    @Subscribe
    public void onEvent(PostOperationEvent h) {
        // Only operations that carry a draft refresh the header; other post operations are
        // ignored.
        if (mineCenterAdapter != null && CommonUtils.isPresent(h.postDraft)) {
            mineCenterAdapter.refreshPostHeader();
        }
    }

    @Subscribe
    public void onEvent(DeletePostEvent h) {
        // Removes the deleted post from the loaded list in place, with no server reload.
        if (mineCenterAdapter != null && CommonUtils.isPresent(h.postId)) {
            mineCenterAdapter.removePostAt(h.postId);
        }
    }

    @Subscribe
    public void onEvent(UserPostTabEvent h) {
        // Tab changes are ignored until an adapter exists. Index 1 filters to "video_post", and
        // every other index clears the filter. Page 1 is then reloaded so a new adapter is built
        // with the new postTypeIndex.
        if (mineCenterAdapter != null) {
            switch (h.value) {
                case 1:
                    postType = "video_post";
                    break;
                case 0:
                case 2:
                default:
                    postType = null;
                    break;
            }
            postTypeIndex = h.value;
            loadData(1);
        }
    }

    @Subscribe
    public void onEvent(UnreadRefreshEvent empty) {
        updateMessageCount();
    }

    @Subscribe
    public void onEvent(MessagesReadEvent h) {
        updateMessageCount();
    }

    /**
     * Reads the count from UnreadManager and pushes it into the adapter; nothing happens when
     * logged out or before the adapter exists.
     */
    public final void updateMessageCount() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (UserSession.getInstance().hasAuthToken() && !CommonUtils.isEmpty(userInfo)) {
            if (!CommonUtils.isEmpty(mineCenterAdapter)) {
                int messageCount = UnreadManager.getInstance().getUnreadCount();
                mineCenterAdapter.updateUnreadCount(messageCount);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
    }
}
