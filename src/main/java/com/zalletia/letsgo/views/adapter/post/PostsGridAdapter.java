/*
 * Shows posts in grid cells with a cover thumbnail, picture count, like count and comment count,
 * and lets a post be deleted by long press when editable is set. appendItems adds only posts whose
 * id is not yet in postIds, keeping postIds and posts in step. removePost undoes both and reports
 * the change through listAdapter. Each bind makes a tap open the post's detail screen; a confirmed
 * delete sends the request and removes the cell without waiting for the reply.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.notification.PushSender;
import app.post.PostRepository;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

public class PostsGridAdapter extends RecyclerViewAppendAdapter<PostsGridAdapter.PostViewHolder, XMPost> {


    public static class PostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_wholeview)
        public LinearLayout wholeView;

        @BindView(R.id.post_avatar)
        public ImageView postAvatar;

        @BindView(R.id.post_user_name)
        public TextView postUserName;

        @BindView(R.id.post_cover)
        public ImageView postCover;

        @BindView(R.id.post_pic_num)
        public TextView postPicNum;

        @BindView(R.id.post_zan_num)
        public TextView postZanNum;

        @BindView(R.id.post_comment_num)
        public TextView postCommentNum;

        public PostViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("CheckResult")
        public void bind(Activity activity, XMPost post, PostRepository postApi, PostsGridAdapter pga) {

            wholeView.setOnClickListener(v -> PostDetailActivity.launch(activity, post));
            // Returns true in every case, so a long press is consumed even when editable is false.
            wholeView.setOnLongClickListener(v -> {
                if (pga.editable) {
                    DialogFactory.createMessageDialog(
                            activity,
                            activity.getString(R.string.title_is_del_post),
                            activity.getString(R.string.letsgo_ok), () -> {
                                // The activity must be an RxAppCompatActivity for this cast;
                                // bindToLifecycle ends the request with the activity's lifecycle,
                                // and the Disposable from subscribe is not kept.
                                postApi
                                .deletePost(post.getId())
                                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                                .subscribe(retInfo -> {
                                    PushSender.sendInfo(activity.getString(R.string.delete_post_success));
                                }, throwable -> {
                                    RxUtils.handleError(throwable, activity);
                                });
                        // Runs right after subscribing, so the cell is gone before the server
                        // answers and stays gone if the request fails; the error only reaches
                        // RxUtils.handleError.
                        pga.removePost(post, getAdapterPosition());
                    });
                }
                return true;
            });

            // With no pics, the cover image is cleared and the picture count shows zero.
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                Glide.with(activity)
                        .load(CommonUtils.getFirstCoverThumbnail(post.getPics()))
                        .into(postCover);

                postPicNum.setText(String.valueOf(post.getPics().size()));

            } else {
                Glide.with(activity).clear(postCover);
                postPicNum.setText(String.valueOf(0));
            }

            // toString is called on both counts, so a null like or comment count throws here.
            postZanNum.setText(post.getLikeCount().toString());
            postCommentNum.setText(post.getCommentCount().toString());

        }
    }

    public List<XMPost> posts;

    /**
     * Receives removePost's notifications, whose positions are one greater than indexes in posts.
     */
    public RecyclerView.Adapter listAdapter;

    /**
     * Ids of every post in posts, used by appendItems to drop duplicates across pages.
     */
    public Set<Integer> postIds;
    public boolean editable;
    public PostRepository postApi;

    @Override
    public void appendItems(List<? extends XMPost> pageItems) {
        for(XMPost p: pageItems) {
            // Example: appending ids 5 and 6 when 5 is already present adds only 6; an id repeated
            // within one page is kept once.
            if(!postIds.contains(p.getId())) {
                postIds.add(p.getId());
                posts.add(p);
            }
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        holder.bind(getActivity(), posts.get(position), postApi, this);
    }

    public void removePost(XMPost post, int position) {
        postIds.remove(post.getId());
        // The adapter position is taken as one past the index in posts, so position 3 removes
        // entry 2. With 10 posts before the call, 9 remain. Positions 3 onward are marked changed,
        // a count of 9 - 3 + 1 = 7.
        posts.remove(position - 1);
        listAdapter.notifyItemRemoved(position);
        listAdapter.notifyItemRangeChanged(position, posts.size() - position + 1);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.activity_public_post_grid_item,
                parent, false);

        return new PostViewHolder(view);
    }

    protected PostsGridAdapter() {
        // Passes nulls to the base class; posts, postIds, listAdapter and postApi must be assigned
        // by the creator before use.
        super((List) null, (Activity) null);
    }

}
