/*
 * Runs a post's detail screen. onCreate reads the post id, wires the list, the send button and the
 * event bus, then calls loadData. loadData fetches the post and its first comment page together,
 * builds the subclass's adapter, and only then starts paging related posts. A sent comment reloads
 * everything through loadData. Bus events redraw the post's row or make the next comment a reply.
 * post and adapter are set only in buildAdapter, so until the first load succeeds, sending does
 * nothing and scrolling requests no related pages.
 */
package com.zalletia.letsgo.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.bean.CommentReplyEvent;
import app.bean.PostOperationEvent;
import app.im.UserSession;
import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one post (extra INTENT_POST_ID): the subclass's adapter shows the post, the first page
 * of its comments and, page by page, the posts related to it. The bar at the bottom sends a
 * comment, or a reply to the user whose comment was tapped.
 */
public abstract class BasePostDetailActivity extends BaseABarWithBackActivity {
    /**
     * A missing extra gives postId 0, and the requests are then made for id 0.
     */
    public static final String INTENT_POST_ID = "BasePostDetailActivity:postId";

    @BindView(R.id.post_detail_comment_edittext)
    public EditText postDetailCommentEdittext;
    @BindView(R.id.post_send_btn)
    public View postSendBtn;
    @BindView(R.id.post_detail_comment_area)
    public LinearLayout postDetailCommentArea;
    @BindView(R.id.post_comment_recyclerview)
    public SuperRecyclerView postCommentRecyclerview;

    public int postId;
    public XMPost post;
    public RecyclerViewAppendAdapter adapter;
    public PostRepository postRepository;
    /**
     * Null means a plain comment. A CommentReplyEvent sets it, and a successful send clears it.
     */
    public UserInfo replyToUser;

    /**
     * Called on each successful loadData, each time with an empty related-post list that paging
     * fills afterwards.
     */
    public abstract RecyclerViewAppendAdapter buildPostDetailAdapter(Activity activity, XMPost post, List<Comment> comments, List<XMPost> relatedPosts);

    @Override
    public int getContentLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getIntExtra(INTENT_POST_ID, 0);
        postRepository = ServiceLocator.getPostRepository();

        postCommentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        postCommentRecyclerview.setupMoreListener(this::onMoreAsked, 1);
        postSendBtn.setOnClickListener(this::sendComment);
        // Registered here and unregistered in onDestroy, so each screen instance registers once.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the post with its first page of comments and builds the adapter; the related posts
     * follow as the adapter's pages, starting with page 1.
     */
    public void loadData() {
        // zip waits for both the post and comment page 1, then calls buildAdapter once with both.
        // If either fails, onLoadError runs and no adapter is built. bindToLifecycle drops results
        // that arrive after the screen is gone.
        Observable.zip(postRepository.getPostById(postId), postRepository.getComments(postId, 1), this::buildAdapter)
                .compose(bindToLifecycle())
                .subscribe(built -> loadRelatedPosts(1), this::onLoadError);
    }

    private RecyclerViewAppendAdapter buildAdapter(XMPost post, List<Comment> comments) {
        // post must be set before loadRelatedPosts, which reads post.getType().
        this.post = post;
        // Replaces any earlier adapter, so a reload after sending a comment starts related paging
        // again from page 1.
        adapter = buildPostDetailAdapter(this, post, comments, new ArrayList<>());
        postCommentRecyclerview.setAdapter(adapter);
        return adapter;
    }

    public void loadRelatedPosts(int page) {
        // Reached only after buildAdapter has set post, either from loadData's success or from
        // onMoreAsked, which requires an adapter.
        postRepository.getAliyunRecommendationPosts(postId, post.getType(), page)
                .compose(bindToLifecycle())
                .subscribe(posts -> onRelatedPostsLoaded(page, posts), this::onLoadError);
    }

    private void onRelatedPostsLoaded(int page, List<XMPost> posts) {
        postCommentRecyclerview.hideMoreProgress();
        adapter.addPage(posts, page);
    }

    private void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // After page 2 the next request is page 3. With no adapter or no further pages, the
        // spinner is simply hidden so it does not keep spinning.
        if (adapter != null && adapter.hasMore()) {
            loadRelatedPosts(adapter.getCurrentPage() + 1);
        } else {
            postCommentRecyclerview.hideMoreProgress();
        }
    }

    /**
     * Without a logged-in user the login screen opens and nothing is sent. A sent comment shows
     * after the post and its comments are loaded again.
     */
    private void sendComment(View view) {
        String content = postDetailCommentEdittext.getText().toString();
        // Nothing is sent before the post has loaded, or when CommonUtils judges the text empty.
        if (post == null || CommonUtils.isEmpty(content)) {
            return;
        }
        UserInfo me = UserSession.getInstance().getUserOrLogin();
        if (me == null) {
            return;
        }
        // toUser stays null for a plain comment.
        Comment comment = new Comment()
                .withContent(content)
                .withPostId(post.getId())
                .withFromUser(me)
                .withToUser(replyToUser);
        // Disabled while the request runs so repeated taps do not post twice; both the success and
        // the error path enable it again.
        postSendBtn.setEnabled(false);
        postRepository.postComment(post.getId(), comment)
                .compose(bindToLifecycle())
                .subscribe(this::onCommentSent, this::onCommentError);
    }

    private void onCommentSent(Comment comment) {
        postSendBtn.setEnabled(true);
        postDetailCommentEdittext.setText("");
        replyToUser = null;
        // Swaps a "reply to" hint back to the default prompt.
        postDetailCommentEdittext.setHint(getString(R.string.action_write_something));
        loadData();
    }

    private void onCommentError(Throwable throwable) {
        postSendBtn.setEnabled(true);
        RxUtils.handleError(throwable, this);
    }

    private void onLoadError(Throwable throwable) {
        // Also hides the load-more spinner, so a failed page does not leave it spinning.
        postCommentRecyclerview.hideMoreProgress();
        RxUtils.handleError(throwable, this);
    }

    /**
     * A change to the shown post redraws its header row.
     */
    @Subscribe
    public void onEvent(PostOperationEvent event) {
        // Only an event about the shown post, matched by id, redraws anything; events for other
        // posts are ignored.
        if (adapter != null && post != null && event.xmPost != null && post.getId().equals(event.xmPost.getId())) {
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * A tapped comment makes the next comment a reply to its author.
     */
    @Subscribe
    public void onEvent(CommentReplyEvent holder) {
        if (holder.userInfo != null) {
            // The reply string is filled with the tapped comment author's name.
            postDetailCommentEdittext.setHint(String.format(getString(R.string.comment_reply_to_someone), holder.userInfo.getName()));
            replyToUser = holder.userInfo;
        }
        // Focus and keyboard come up even for an event without a user. The comment then stays
        // plain, or keeps an earlier reply target.
        postDetailCommentEdittext.requestFocus();
        KeyboardUtils.showKeyboard(this, postDetailCommentEdittext);
    }
}
