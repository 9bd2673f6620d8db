/*
 * Displays one comment in a post's comment list: the author's avatar, a text line with highlighted
 * user names, a relative time and a divider. bind wires each click either to an EventBus event (a
 * reply for a tap on the body, a CommentLongClickEvent for a long press) or to a direct action
 * (opening the author's personal center, showing the complaint sheet). It then calls bindContent
 * to build the styled text. The static handlers take the comment as an argument, so each listener
 * acts on the comment bound when it was set.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.DateUtils;
import app.util.PostActions;

import org.greenrobot.eventbus.EventBus;

import app.bean.CommentLongClickEvent;
import app.bean.CommentReplyEvent;

import com.bumptech.glide.Glide;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.post_comment_ll)
    public LinearLayout postCommentLL;
    @BindView(R.id.post_comment_avatar)
    public ImageView postCommentAvatar;
    @BindView(R.id.post_comment_container_view)
    public View postCommentContainerView;
    @BindView(R.id.post_comment_content)
    public TextView postCommentContent;
    @BindView(R.id.post_comment_time)
    public TextView postCommentTime;
    @BindView(R.id.report_btn)
    public View reportBtn;
    @BindView(R.id.divider_view)
    public View dividerView;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Posts a CommentReplyEvent for the comment's author on the default EventBus.
     */
    public static void onAvatarClick(Comment c, View view) {
        EventBus.getDefault().post(new CommentReplyEvent(c.getFromUser()));
    }

    /**
     * Posts the same event as onAvatarClick, so tapping the comment body starts a reply to its
     * author.
     */
    public static void onContainerClick(Comment c, View view) {
        EventBus.getDefault().post(new CommentReplyEvent(c.getFromUser()));
    }

    /**
     * Returning true consumes the long press, so only the CommentLongClickEvent handles it.
     */
    public static boolean onLongClick(Comment c, View view) {
        EventBus.getDefault().post(new CommentLongClickEvent(c));
        return true;
    }

    /**
     * The author's id is narrowed to an int for the launch.
     */
    public static void openPersonalCenter(Activity activity, Comment comment, View view) {
        PersonalCenterActivity.launch(activity, 0, comment.getFromUser().getId().intValue());
    }

    /**
     * The hosting activity must be an RxAppCompatActivity or this cast throws. The author id, the
     * comment id and the fixed type code 2 are passed to the complaint sheet.
     */
    public static void reportComment(Comment c, Activity activity, View view) {
        PostActions.showComplaintSheet(c.getFromUser().getId(), 2, c.getId(), (RxAppCompatActivity)activity);
    }

    public void bind(Activity activity, final Comment comment, final boolean isLastComment) {
        // The last comment in a section hides its divider and the others show it. Both branches
        // set visibility because holders are recycled.
        if (isLastComment) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        Context context = postCommentAvatar.getContext();

        postCommentAvatar.setOnClickListener(v -> CommentViewHolder.onAvatarClick(comment, v));
        postCommentContainerView.setOnClickListener(v -> CommentViewHolder.onContainerClick(comment, v));
        postCommentLL.setOnLongClickListener(v -> CommentViewHolder.onLongClick(comment, v));

        Glide.with(context).load(comment.getFromUser().getAvatarThumbnail())
                .placeholder(R.drawable.avatar_placeholder)
                .circleCrop()
                .dontAnimate()
                .into(postCommentAvatar);
        // Avatar taps open the author's personal center.
        postCommentAvatar.setOnClickListener(v -> CommentViewHolder.openPersonalCenter(activity, comment, v));
        reportBtn.setOnClickListener(v -> CommentViewHolder.reportComment(comment, activity, v));

        this.bindContent(activity, comment, comment.getFromUser(), comment.getToUser());
    }

    /**
     * When toUser has id 0, the text is "name: content", with the name and colon coloured.
     * Otherwise it is "from, reply text, target: content", with both names coloured. For example,
     * a plain comment "hi" from Ann becomes "Ann: hi", and the span from 0 to 4 covers "Ann:".
     */
    public final void bindContent(Activity activity, Comment comment, UserInfo fromUser, UserInfo toUser) {
        SpannableString content;

        if (toUser.getId().intValue() == 0) {
            content = new SpannableString(String.format("%s: %s", fromUser.getName(), comment.getContent()));
            ForegroundColorSpan fc_span1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.comment_user_name));

            content.setSpan(fc_span1, 0, fromUser.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            String to = activity.getString(R.string.reply_to);
            content = new SpannableString(String
                    .format("%s %s %s: %s", fromUser.getName(), to, toUser.getName(), comment.getContent()));
            ForegroundColorSpan fc_span1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.comment_user_name));

            content.setSpan(fc_span1, 0, fromUser.getName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // highlight the name of the user being replied to
            ForegroundColorSpan fc_span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.comment_user_name));
            // The target name starts after the from name, a space, the reply text and another
            // space, and the span's end takes in its colon. With from "Ann", a 5-character reply
            // text and target "Bob", the start is 3+5+2=10 and the end is 3+5+3+3=14, covering
            // "Bob:".
            content.setSpan(fc_span2,
                    fromUser.getName().length() + to.length() + 2,
                    fromUser.getName().length() + to.length() + toUser.getName().length() + 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        postCommentContent.setText(content);
        // The timestamp is multiplied by 1000 to get milliseconds, and the long literal keeps the
        // product in long arithmetic.
        postCommentTime.setText(DateUtils.getRelativeTime(comment.getTimestamp() * 1000L));
    }

}
