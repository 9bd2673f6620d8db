/*
 * Shows one post as a looping video page with the sender's profile, text, linked feed or business,
 * subjects, and like, collect, comment and follow actions. newInstance stores the post and page
 * index in the arguments, onCreate reads them back, and onCreateView binds the views and calls
 * bindPost to load the video through the application proxy and fill in the overlay. Between
 * onResume and onPause the fragment is registered on the default EventBus. A PostOperationEvent
 * sets currentPost and decides whether this page plays or pauses, and a CommentReplyEvent
 * retargets the comment input. playVideo starts a 500 ms timer that drives the seek bar, and the
 * comment sheet fills commentEt, commentAdapter and replyUser, which posting a comment then uses.
 */
package com.zalletia.letsgo.views.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.post.CommentListAdapter;
import com.zalletia.letsgo.views.adapter.post.PostDetailSubjectHorizontalAdapter;
import com.zalletia.letsgo.views.custom.TextureVideoView;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.im.UserSession;

import app.service.ServiceLocator;

import app.bean.PostOperationEvent;
import app.bean.CommentReplyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;

import logging.Logger;

import app.notification.PushSender;

import io.reactivex.disposables.Disposable;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.TextHighlighter;

import java.util.List;

/**
 * Page of a vertically scrolled video feed; the page whose post matches the latest PostOperationEvent
 * plays and every other page pauses.
 */
public class VideoPlayFragment extends BaseFragment implements MediaPlayer.OnPreparedListener {
    @BindView(R.id.video_player_standard)
    public TextureVideoView videoPlayerStandard;
    @BindView(R.id.like_iv)
    public ImageView likeIv;
    @BindView(R.id.like_count_tv)
    public TextView likeCountTv;
    @BindView(R.id.like_area_ll)
    public View likeAreaLl;
    @BindView(R.id.collect_iv)
    public ImageView collectIv;
    @BindView(R.id.collect_count_tv)
    public TextView collectCountTv;
    @BindView(R.id.collect_area_ll)
    public View collectAreaLl;
    @BindView(R.id.comment_iv)
    public ImageView commentIv;
    @BindView(R.id.comment_count_tv)
    public TextView commentCountTv;
    @BindView(R.id.comment_area_ll)
    public View commentAreaLl;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.badge)
    public ImageView badge;
    @BindView(R.id.user_name_tv)
    public TextView userNameTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.subject_recycler_view)
    public RecyclerView subjectRecyclerView;
    @BindView(R.id.feed_tv)
    public TextView feedTv;
    @BindView(R.id.feed_iv)
    public ImageView feedIv;
    @BindView(R.id.feed_ll)
    public LinearLayout feedLl;
    @BindView(R.id.follow_tv)
    public TextView followTv;
    @BindView(R.id.actions_ll)
    public LinearLayout actionsLl;
    @BindView(R.id.video_sb)
    public SeekBar videoSb;
    @BindView(R.id.play_iv)
    public ImageView playIv;
    @BindView(R.id.play_fl)
    public View playFl;

    /**
     * Input inside the most recently opened comment sheet; it stays null until showCommentDialog
     * runs, which onEvent checks before touching it.
     */
    public EditText commentEt;
    /**
     * Post shown by this page, read from the arguments in onCreate; its id is compared with
     * currentPost's id to decide playback.
     */
    public XMPost post;
    /**
     * Adapter of the opened comment sheet, set once comments load; onCommentPosted appends to it
     * only when it is non-null.
     */
    public CommentListAdapter commentAdapter;
    /**
     * Subscription of the progress timer; startProgressTimer replaces it and handleScrollPage
     * disposes it when another page becomes current.
     */
    public Disposable progressDisposable;
    /**
     * Recipient of the next comment, set by a CommentReplyEvent and reset to null after a
     * successful post; null makes the comment a plain one rather than a reply.
     */
    public UserInfo replyUser;
    /**
     * Post last announced as current; onResume and handleScrollPage play only when its id equals
     * post's id.
     */
    public XMPost currentPost;
    /**
     * Position of this page in the feed; index 0 starts playing as soon as bindPost runs.
     */
    public int index;

    /**
     * The argument keys written here must match the ones onCreate reads, so pages should be
     * created through this method.
     */
    public static VideoPlayFragment newInstance(int index, XMPost post) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ProgressFragment:post", post);
        arguments.putInt("ProgressFragment:index", index);
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance.
        post = getArguments().getParcelable("ProgressFragment:post");
        index = getArguments().getInt("ProgressFragment:index");
        // Only the first page counts as current at creation; the others wait for a
        // PostOperationEvent.
        if(index == 0) {
            currentPost = post;
        }
        Logger.debug("--->" + post.getId() + ": " + post.getVideoBakUrl());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_video_play, container, false);
        // The unbinder is kept for onDestroyView; bindPost must run after bind because it uses the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        bindPost();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so those views may be used only between onCreateView and
        // this call.
        unbinder.unbind();
    }

    @OnClick(R.id.video_player_standard)
    public void handleVideoClick() {
        // Pausing shows the play icon; playing hides it and restarts the progress timer.
        if(videoPlayerStandard.isPlaying()) {
            pauseVideo();
        } else {
            playVideo();
        }
    }

    @Subscribe
    public void onEvent(CommentReplyEvent event) {
        // Reacts only after a comment sheet has been opened and its input is visible; an event
        // with null userInfo still focuses the input but keeps the previous reply target.
        if(commentEt != null && commentEt.getVisibility() == View.VISIBLE) {
            if(event.userInfo != null) {
                commentEt.setHint(String.format(getString(R.string.reply_user), event.userInfo.getName()));
                replyUser = event.userInfo;
            }
            commentEt.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), commentEt);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("onPause --->" + post.getId() + ": " + post.getVideoBakUrl());
        // Pairs with the register call in onResume, so this page gets scroll and reply events only
        // while resumed.
        EventBus.getDefault().unregister(this);
        // Pauses only a playing video, so an idle page does not get the play icon shown.
        if(videoPlayerStandard.isPlaying()) {
            pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("onResume --->" + post.getId() + ": " + post.getVideoBakUrl());
        EventBus.getDefault().register(this);
        // Restarts playback on return only when this page's post is the current one; other pages
        // stay paused.
        if(CommonUtils.isPresent(currentPost) && currentPost.getId() == post.getId()) {
            playVideo();
        }
    }

    @Subscribe
    public void handleScrollPage(PostOperationEvent event) {
        // Every registered page stores the announced post, so all of them agree on which one is
        // current.
        currentPost = event.xmPost;
        if(currentPost.getId() == post.getId()) {
            // Any page, including the one at index 0, restarts here when scrolled back to.
            if(!videoPlayerStandard.isPlaying()) {
                playVideo();
            }
        } else {
            // Pauses the player directly rather than through pauseVideo, so the play icon stays
            // hidden on pages scrolled away from, and the progress timer is stopped.
            videoPlayerStandard.pause();
            if(progressDisposable != null) {
                progressDisposable.dispose();
            }
        }
    }

    public void bindPost() {
        String videoUrl = post.getVideoBakUrl();
        // The player streams from the application proxy's URL for the video, not from the raw URL.
        String proxyUrl = XmApplication.getProxy().getProxyUrl(videoUrl);
        videoPlayerStandard.setVideoURI(Uri.parse(proxyUrl));
        // onPrepared turns on looping once the player is ready.
        videoPlayerStandard.setOnPreparedListener(this);
        // Matches currentPost being set for index 0 in onCreate; start() is called directly here,
        // so the progress timer begins only when playVideo runs.
        if(index == 0) {
            videoPlayerStandard.start();
        }
        videoSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seek bar progress is a percentage of the video duration
                int realProgress = videoPlayerStandard.getDuration() * seekBar.getProgress() / 100;
                videoPlayerStandard.seekTo(realProgress);
            }
        });

        UserInfo sendUser = post.getSendUser();
        // Tapping the avatar opens the sender's personal page.
        Glide.with(getContext()).load(sendUser.getAvatarThumbnail())
                .circleCrop()
                .dontAnimate()
                .placeholder(R.drawable.placeholder)
                .into(avatar);
        avatar.setOnClickListener(v -> onAvatarClick(sendUser, v));
        // The badge is shown only when the sender has an account icon URL; otherwise the layout's
        // visibility is kept.
        if(CommonUtils.isPresent(sendUser.getAccountIconUrl())) {
            Glide.with(getContext()).load(sendUser.getAccountIconUrl())
                    .circleCrop()
                    .dontAnimate()
                    .into(badge);
            badge.setVisibility(View.VISIBLE);
        }

        userNameTv.setText(sendUser.getName());
        // An empty title leaves the title view as the layout defines it.
        if(CommonUtils.isPresent(post.getTitle())) {
            titleTv.setText(post.getTitle());
        }
        if(CommonUtils.isPresent(post.getContent())) {
            // The text is the content, two newlines, then the post's relative time.
            String contentAndTime = String.format("%s\n\n%s", post.getContent(), String.valueOf(DateUtils.getRelativeTimeFromSeconds(post.getTimestamp().intValue())));
            SpannableString contentSpan = new SpannableString(contentAndTime);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(contentTv.getContext(), R.color.grey_title));
            // shrink the blank line between content and time, then grey out the time
            contentSpan.setSpan(new AbsoluteSizeSpan(4, true), post.getContent().length() + 1, post.getContent().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentSpan.setSpan(colorSpan, post.getContent().length() + 2, contentAndTime.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentTv.setText(contentSpan);
            TextHighlighter.highlightAtUsers(contentTv, post, getActivity());
            // Tapping the content switches between two lines and unlimited lines.
            contentTv.setOnClickListener(this::toggleContentLines);
            contentTv.setVisibility(View.VISIBLE);
        }

        boolean isFollowing = sendUser.getIsFollowing();
        setFollowText(isFollowing);
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The follow button is hidden on the user's own posts; with no logged-in user it stays
        // visible.
        if(CommonUtils.isPresent(userInfo) && sendUser.getId().equals(userInfo.getId())) {
            followTv.setVisibility(View.GONE);
        }
        followTv.setOnClickListener((v) -> followUser(sendUser, v));

        // A linked feed takes precedence over a business; with neither, the row keeps the layout's
        // visibility.
        if(CommonUtils.isPresent(post.getFeed())) {
            feedTv.setText(post.getFeed().getTinyTitle());
            feedLl.setVisibility(View.VISIBLE);
            feedLl.setOnClickListener(this::onFeedClick);
        } else if(CommonUtils.isPresent(post.getBusiness())) {
            feedTv.setText(post.getBusiness().getName());
            // The business case reuses the feed row, adding a location icon.
            Glide.with(getContext()).load(R.drawable.ic_location_on_black)
                    .dontAnimate().fitCenter().into(feedIv);
            feedLl.setVisibility(View.VISIBLE);
            feedLl.setOnClickListener(this::onBusinessClick);
        }
        // Only the liked and collected states set a drawable; otherwise the layout's icons remain.
        if(post.getLiked()) {
            likeIv.setImageResource(R.drawable.ic_video_liked);
        }
        likeCountTv.setText(String.valueOf(post.getLikeCount()));
        likeAreaLl.setOnClickListener(this::onLikeClick);
        if(post.getIsCollected()) {
            collectIv.setImageResource(R.drawable.ic_video_collected);
        }
        collectAreaLl.setOnClickListener(this::onCollectClick);
        commentCountTv.setText(String.valueOf(post.getCommentCount()));
        commentAreaLl.setOnClickListener(this::onCommentAreaClick);
        // Subjects are shown in a horizontal list; with none, the list is hidden.
        if(CommonUtils.isNotEmptyList(post.getSubjects())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            subjectRecyclerView.setLayoutManager(layoutManager);
            subjectRecyclerView.setHasFixedSize(true);
            PostDetailSubjectHorizontalAdapter subjectAdapter = new PostDetailSubjectHorizontalAdapter(post.getSubjects(), PostDetailSubjectHorizontalAdapter.mainType, getActivity());
            subjectRecyclerView.setAdapter(subjectAdapter);
            subjectRecyclerView.setVisibility(View.VISIBLE);
        } else {
            subjectRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void playVideo() {
        if(playIv.getVisibility() == View.VISIBLE) {
            playIv.setVisibility(View.GONE);
        }
        videoPlayerStandard.start();
        // Each play restarts the timer, which disposes any earlier one first.
        startProgressTimer();
    }

    public final void pauseVideo() {
        // The progress timer keeps running, so the bar keeps reading the paused position.
        videoPlayerStandard.pause();
        playIv.setVisibility(View.VISIBLE);
    }

    private void onFeedClick(View view) {
        FeedDetailActivity.launch(getActivity(), post.getFeed());
    }

    private void onBusinessClick(View view) {
        BusinessDetailActivity.launch(getActivity(), post.getBusiness().getId());
    }

    private void onCommentAreaClick(View view) {
        showCommentDialog();
    }

    private void onAvatarClick(UserInfo info, View view) {
        // The user id is narrowed to int for the launch call.
        PersonalCenterActivity.launch(getActivity(), info.getId().intValue());
    }

    private void onLikeClick(View view) {
        // Like, collect and follow run through PostActions only when the host is an
        // RxAppCompatActivity; otherwise the tap does nothing.
        if(getActivity() instanceof RxAppCompatActivity) {
            PostActions.toggleLike((RxAppCompatActivity) getActivity(), post, likeIv, likeCountTv);
        }
    }

    private void onCollectClick(View view) {
        if(getActivity() instanceof RxAppCompatActivity) {
            PostActions.toggleCollect((RxAppCompatActivity) getActivity(), post, collectIv);
        }
    }

    private void followUser(UserInfo userInfo, View view) {
        if(getActivity() instanceof RxAppCompatActivity) {
            // The callbacks change the follow label only when the action succeeds.
            PostActions.toggleFollow((RxAppCompatActivity) getActivity(), userInfo, () -> onFollowSuccess(), () -> onUnfollowSuccess());
        }
    }

    private void onFollowSuccess() {
        setFollowText(true);
    }

    private void onUnfollowSuccess() {
        setFollowText(false);
    }

    public final void setFollowText(boolean isFollowing) {
        if(isFollowing) {
            followTv.setText(R.string.have_followed);
        } else {
            followTv.setText(R.string.follow_publisher);
        }
    }

    private void toggleContentLines(View view) {
        // Any limit other than 2, such as the layout's initial one, collapses to 2 on the next
        // tap.
        if(contentTv.getMaxLines() == 2) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
        } else {
            contentTv.setMaxLines(2);
        }
    }

    public final void showCommentDialog() {
        // Each call builds a new sheet and replaces commentEt; the sheet is shown only after the
        // first page of comments loads, so a load error leaves it hidden.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        final View view = getLayoutInflater().inflate(R.layout.sheet_comments, null);
        dialog.setContentView(view);
        view.findViewById(R.id.close_btn).setOnClickListener((v) -> dismissDialog(dialog, v));
        // This local view belongs to the sheet and shadows the page's comment count field.
        TextView commentCountTv = view.findViewById(R.id.comment_count_tv);
        commentCountTv.setText(String.format(getString(R.string.comment_count), post.getCommentCount()));
        commentEt = (EditText) view.findViewById(R.id.content_et);
        view.findViewById(R.id.send_comment_btn).setOnClickListener(this::onSendCommentClick);
        ServiceLocator.getPostRepository().getComments(post.getId(), 1)
                .compose(bindToLifecycle())
                .subscribe(comments -> showComments(view, dialog, comments), this::onCommentsError);
    }

    private void onSendCommentClick(View view) {
        String content = commentEt.getText().toString();
        // An empty input shows an info message and sends nothing.
        if(CommonUtils.isEmpty(content)) {
            PushSender.sendInfo("\u8bf7\u8f93\u5165\u8bc4\u8bba");
            return;
        }
        postComment(content, post, commentEt);
    }

    public final void postComment(String content, XMPost post, EditText commentEt) {
        // Without an auth token the comment is dropped silently.
        if(!UserSession.getInstance().hasAuthToken()) {
            return;
        }
        Comment comment = new Comment()
                .withContent(content)
                .withPostId(post.getId())
                .withFromUser(UserSession.getInstance().getUserInfo())
                .withToUser(replyUser);
        ServiceLocator.getPostRepository().postComment(post.getId(), comment)
                .compose(bindToLifecycle())
                .subscribe(postedComment -> onCommentPosted(commentEt, postedComment), this::onCommentError);
    }

    private void onCommentError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    /**
     * The view parameter is unused; it lets this serve as a click callback.
     */
    public static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onCommentPosted(EditText commentEt, Comment comment) throws Exception {
        // On success the input is cleared, the reply target reset and the comment appended to the
        // open sheet's list.
        PushSender.sendDebug(getString(R.string.comment_successfully));
        KeyboardUtils.hideKeyboard(getContext(), commentEt);
        commentEt.getText().clear();
        replyUser = null;
        if(commentAdapter != null) {
            commentAdapter.addComment(comment);
        }
    }

    private void onCommentsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    private void showComments(View view, BottomSheetDialog dialog, List<Comment> comments) throws Exception {
        // The list and adapter are built before show(), so the sheet appears already filled.
        SuperRecyclerView recyclerView = view.findViewById(R.id.snippet_comments);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        commentAdapter = new CommentListAdapter(comments, getActivity());
        recyclerView.setAdapter(commentAdapter);
        dialog.show();
    }

    public final void startProgressTimer() {
        // Disposing first keeps a single timer running when play is pressed repeatedly.
        if(progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        // Ticks every 500 ms and is bound to the fragment lifecycle.
        progressDisposable = RxUtils.interval(500)
                .compose(bindToLifecycle())
                .subscribe(tick -> updateProgress(tick), this::onProgressError);
    }

    private void updateProgress(Long tick) throws Exception {
        int position = videoPlayerStandard.getCurrentPosition();
        int duration = videoPlayerStandard.getDuration();
        // Example: position 30000 ms of 60000 ms gives 30000 * 100 / 60000 + 1 = 51.
        int progress = position * 100 / duration + 1;
        videoSb.setProgress(progress);
    }

    private void onProgressError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getContext());
    }

    @OnClick(R.id.post_info)
    public void handleClickPostInfo() {
        // Bound through the layout's post_info click; it only writes a debug log line.
        Logger.debug("foo bar");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping makes the video restart at its end instead of stopping.
        mp.setLooping(true);
    }

}
