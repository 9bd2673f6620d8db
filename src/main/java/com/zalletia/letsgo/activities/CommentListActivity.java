/*
 * Lists the comments of one post, passed in as a parcelable, and lets the user add comments, reply
 * to a user, or delete a comment. initViews builds an empty adapter, wires paging and the send
 * button, and loads page 1. sendComment posts the typed text and appends the returned comment. Two
 * EventBus events drive the rest: CommentReplyEvent sets replyToUser, which the next sendComment
 * consumes, and CommentLongClickEvent opens a delete sheet for the post's author or the comment's
 * author. Deletion needs a bottom-sheet tap and then a confirm dialog before the request is sent.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.post.CommentListAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.bean.CommentLongClickEvent;
import app.bean.CommentReplyEvent;
import app.im.UserSession;
import app.notification.PushSender;
import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CommentListActivity extends BaseABarWithBackActivity {

  /**
   * Extra key written by launch and read in onCreate.
   */
  public static final String INTENT_POST = "CommentListActivity:post";

  @BindView(R.id.post_detail_comment_edittext)
  public EditText postDetailCommentEdittext;
  @BindView(R.id.post_send_btn)
  public View postSendBtn;
  @BindView(R.id.post_detail_comment_area)
  public LinearLayout postDetailCommentArea;
  @BindView(R.id.post_comment_recyclerview)
  public SuperRecyclerView postCommentRecyclerview;
  @BindView(R.id.actions_ll)
  public LinearLayout actionsLl;

  /**
   * Created empty in initViews before any load, so the callbacks can use it without a null check.
   */
  public CommentListAdapter commentAdapter;
  public XMPost post;
  public PostRepository commentService;
  /**
   * Reply target for the next sent comment; null means a plain comment.
   */
  public UserInfo replyToUser;

  public static void launch(XMPost post, Activity from) {
    // An absent post starts nothing, because the screen needs its id for every request.
    if (!CommonUtils.isPresent(post)) return;
    Intent intent = new Intent(from, CommentListActivity.class);
    intent.putExtra(INTENT_POST, post);
    from.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_comment_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    post = getIntent().getParcelableExtra(INTENT_POST);
    commentService = ServiceLocator.getPostRepository();
    // commentService must be set before initViews, since initViews ends by calling loadData.
    initViews();
    // Matched by EventBus.getDefault().unregister(this) in onDestroy.
    EventBus.getDefault().register(this);
  }

  public final void initViews() {
    // This screen hides the actions row and shows only the send button.
    actionsLl.setVisibility(View.GONE);
    postSendBtn.setVisibility(View.VISIBLE);
    commentAdapter = new CommentListAdapter(null, this);
    postCommentRecyclerview.setAdapter(commentAdapter);
    postCommentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    postCommentRecyclerview.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> {
      onLoadMore(numberOfItems, numberBeforeMore, currentItemPos);
    }, 1);
    // textChanges emits the current text on subscribe, so the send button starts disabled while
    // the box is empty.
    com.jakewharton.rxbinding2.widget.RxTextView.textChanges(postDetailCommentEdittext)
        .compose(bindToLifecycle())
        .subscribe(charSequence -> onCommentTextChanged(charSequence),
            throwable -> onTextWatchError(throwable));
    postSendBtn.setOnClickListener(this::sendComment);
    loadData(1);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
    if (commentAdapter != null && commentAdapter.hasMore()) {
      // e.g. the adapter at page 1 requests page 2.
      int page = commentAdapter.getCurrentPage() + 1;
      loadData(page);
    } else {
      postCommentRecyclerview.hideMoreProgress();
    }
  }

  public final void loadData(int page) {
    commentService.getComments(post.getId(), page)
        .compose(bindToLifecycle())
        .subscribe(comments -> onCommentsLoaded(page, comments),
            throwable -> onCommentsLoadError(throwable));
  }

  private void onCommentsLoaded(int page, List comments) throws Exception {
    // An empty page marks the adapter as having no more data instead of adding a page.
    postCommentRecyclerview.hideMoreProgress();
    if (CommonUtils.isEmptyList(comments)) {
      commentAdapter.setNoMoreData(true);
    } else {
      commentAdapter.addPage(comments, page);
    }
  }

  private void onCommentTextChanged(CharSequence charSequence) throws Exception {
    postSendBtn.setEnabled(charSequence.length() > 0);
  }

  private void onTextWatchError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  private void onCommentsLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  private void sendComment(View view) {
    // replyToUser is null for a plain comment and set only by a CommentReplyEvent.
    Comment comment = (new Comment())
        .withContent(postDetailCommentEdittext.getText().toString())
        .withPostId(post.getId())
        .withFromUser(UserSession.getInstance().getUserOrLogin())
        .withToUser(replyToUser);
    // The text has already been copied into the comment, so the box is cleared at once.
    postDetailCommentEdittext.setText("");
    commentService.postComment(post.getId(), comment)
        .compose(bindToLifecycle())
        .subscribe(c -> onCommentSent(c),
            throwable -> onCommentFailed(throwable));
    // The reply target and hint reset right after the request starts, whatever its outcome.
    replyToUser = null;
    postDetailCommentEdittext.setHint(getString(R.string.action_write_something));
  }

  private void onCommentSent(Comment comment) throws Exception {
    AnalyticsEvents.sendSimpleEvent("article_comment_successfully");
    PushSender.sendDebug(getString(R.string.notification_sent_successfully));
    // Appends the comment the server returned, then hides the keyboard.
    commentAdapter.addComment(comment);
    KeyboardUtils.hideKeyboard(this, postDetailCommentEdittext);
  }

  private void onCommentFailed(Throwable throwable) throws Exception {
    AnalyticsEvents.sendEvent("send_post_comment_failed");
    RxUtils.handleError(throwable, this);
  }

  @Subscribe
  public void onEvent(CommentLongClickEvent event) {
    final Comment comment = event.comment;
    final UserInfo owner = post.getSendUser();
    final UserInfo me = UserSession.getInstance().getUserInfo();
    final UserInfo sender = comment.getFromUser();
    // only the post's author or the comment's author may delete it
    if (!(CommonUtils.isPresent(me) && CommonUtils.isPresent(owner) && CommonUtils.isPresent(sender))
        || !(me.getId().equals(owner.getId())
        || me.getId().equals(sender.getId()))) {
      return;
    }
    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
    View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
    // Delete first closes the sheet and then asks for confirmation; cancel only closes the sheet.
    sheetView.findViewById(R.id.post_deletes).setOnClickListener(v -> confirmDeleteComment(bottomSheetDialog, event, v));
    sheetView.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog(bottomSheetDialog, v));
  }

  public static void dismissDialog(BottomSheetDialog bottomSheetDialog, View v) {
    bottomSheetDialog.dismiss();
  }

  private void confirmDeleteComment(BottomSheetDialog bottomSheetDialog, CommentLongClickEvent event, View v) {
    bottomSheetDialog.dismiss();
    // deleteComment runs only from the confirm callback.
    DialogFactory.showConfirmDialog(this, "温馨提醒", "是否删除当前评论？", null, () -> {
      deleteComment(event);
    });
  }

  private void deleteComment(CommentLongClickEvent event) {
    // On success the comment is removed from the adapter; the returned RetInfo is not read.
    commentService.deleteComment(post.getId(), event.comment.getId())
        .compose(bindToLifecycle())
        .subscribe(retInfo -> onCommentDeleted(event, retInfo), throwable -> onDeleteError(throwable));
  }

  private void onCommentDeleted(CommentLongClickEvent event, RetInfo retInfo) throws Exception {
    commentAdapter.removeComment(event.comment);
  }

  private void onDeleteError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  @Subscribe
  public void onEvent(CommentReplyEvent event) {
    // A null userInfo leaves the reply target and hint unchanged but still focuses the box and
    // shows the keyboard.
    if (event.userInfo != null) {
      this.postDetailCommentEdittext.setHint(String.format(getString(R.string.comment_reply_to_someone), event.userInfo.getName()));
      this.replyToUser = event.userInfo;
    }
    postDetailCommentEdittext.requestFocus();
    KeyboardUtils.showKeyboard(this, postDetailCommentEdittext);
  }
}
