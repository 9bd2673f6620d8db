/*
 * Lays out an article detail screen as one RecyclerView. The article's component rows come first,
 * then an optional comment section with a header and footer, then an optional related-post section
 * with a header, and always one empty footer last. Component rows are delegated to an inner
 * ArticleComponentListAdapter for view types, holder creation and binding. recomputePositions
 * turns the list sizes into the boundary fields that getItemViewType and onBindViewHolder use, so
 * it must run after any change to the component adapter, comments or related posts. Related posts
 * are deduplicated by id as pages are appended.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.PostDetailAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.ArticleTopicItemViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.CommentSectionFooterViewHolder;
import com.zalletia.letsgo.views.adapter.post.viewholder.CommentViewHolder;

import app.util.ArticleConverter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleDetailViewAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {

    public final List<Comment> comments;
    public final List<XMPost> feedPosts;
    public final Set<Integer> postIds;
    public XMPost post;

    public ArticleDetailViewAdapter(Activity activity, XMPost post, List<Comment> comments, List<XMPost> feedPosts) {
        super(feedPosts, activity);
        // The component adapter is built before the boundaries are computed, because its item
        // count is where the comment section starts.
        Article article = ArticleConverter.toArticle(post);
        this.post = post;
        this.componentAdapter = new ArticleComponentListAdapter(
                article,
                post.getSendUser(),
                activity);
        if(CommonUtils.isNotEmptyList(comments)) {
            // A non-empty comment list is kept as given, while the related posts are copied below.
            this.comments = comments;
        }
        else {
            this.comments = new ArrayList<>();
        }
        if(CommonUtils.isNotEmptyList(feedPosts)) {
            this.feedPosts = new ArrayList<>(feedPosts);
            // Ids of the posts already shown, used by appendItems to skip duplicates.
            this.postIds = new HashSet<>(feedPosts.size());
            for(XMPost p : feedPosts) {
                this.postIds.add(p.getId());
            }
        }
        else {
            this.feedPosts = new ArrayList<>();
            this.postIds = new HashSet<>();
        }
        // Runs last, once both lists are set.
        recomputePositions();
    }

    public ArticleComponentListAdapter componentAdapter;

    /**
     * -1 marks a section boundary that has not been computed; these fields stay -1 while their
     * list is empty.
     */
    public int commentHeaderPos = -1;
    public int commentStart = -1;
    public int commentEnd = -1;
    public int commentFooterPos = -1;

    public int feedHeaderPos = -1;
    public int feedStart = -1;
    public int feedEnd = -1;

    @Override
    public void appendItems(List<? extends XMPost> items) {

        // Posts whose id is already present are dropped, including repeats within the same batch,
        // since each new id is added before the next item is checked.
        for(XMPost post : items) {
            if(!this.postIds.contains(post.getId())) {
                this.postIds.add(post.getId());
                this.feedPosts.add(post);
            }
        }
        recomputePositions();
    }

    @Override
    public int getItemCount() {
        // The count is the components, plus header, comments and footer when there is a comment,
        // plus header and posts when there is a related post, plus the empty footer: 3 components,
        // 2 comments and 4 posts give 3 + 4 + 5 + 1 = 13 rows.
        return componentAdapter.getItemCount() +
                (comments.size() > 0? comments.size() + 2 : 0) +
                (feedPosts.size() > 0 ? feedPosts.size() + 1: 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Section view types are these negative constants, matched by the literals in
        // onBindViewHolder and by the names in onCreateViewHolder.
        final int COMMENT_HEADER = -100;
        final int COMMENT = -101;
        final int COMMENT_FOOTER = -102;
        final int FEED_HEADER = -103;
        final int FEED = -104;
        final int EMPTY_FOOTER = -105;

        if(position < componentAdapter.getItemCount()) {
            return componentAdapter.getItemViewType(position);
        }

        if(position == commentHeaderPos) {
            return COMMENT_HEADER;
        }
        else if(position >= commentStart && position < commentEnd) {
            return COMMENT;
        }
        else if(position == commentFooterPos) {
            return COMMENT_FOOTER;
        }
        else if(position == feedHeaderPos) {
            return FEED_HEADER;
        }
        else if(position >= feedStart && position < feedEnd) {
            return FEED;
        }
        else {
            // Any position after the last section, that is the final row, is the empty footer.
            return EMPTY_FOOTER;
        }
    }

    public void addComment(Comment comment) {
        comments.add(comment);
        // Boundaries are recomputed before notifying so the notified positions include the new
        // comment; with 3 component rows the first comment yields header 3, comment 4 and footer
        // 5.
        recomputePositions();
        // The first comment brings its header and footer rows with it. A later one is inserted
        // after the others, and the header and earlier comments are rebound for the count title.
        if (comments.size() == 1) {
            notifyItemRangeInserted(commentHeaderPos, 3);
        } else {
            notifyItemInserted(commentEnd - 1);
            notifyItemRangeChanged(commentHeaderPos, comments.size());
        }
    }

    public RecyclerView.ViewHolder createCommentViewHolder(ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.comment_list_item,
                parent,
                false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        switch(type) {

            case -105:
                ((FooterViewHolder) holder).bind();
                break;

            case -104:
                ArticleTopicItemViewHolder vh1 = (ArticleTopicItemViewHolder)holder;
                // Related posts are indexed by offset from feedStart: in the 13-row example,
                // position 10 is post 2.
                vh1.bindPost(getActivity(), feedPosts.get(position - feedStart));
                break;

            case -103:
                PostDetailAdapter.PostSectionHeaderViewHolder vh2 =
                        (PostDetailAdapter.PostSectionHeaderViewHolder) holder;
                vh2.setSectionTitle(activity.getString(R.string.related_posts));
                break;

            case -102:
                CommentSectionFooterViewHolder vh = (CommentSectionFooterViewHolder) holder;
                vh.bind(post, getActivity());
                break;

            case -101:
                CommentViewHolder vh3 = (CommentViewHolder)holder;

                // The last flag is true only for the comment just above the footer.
                vh3.bind(getActivity(), comments.get(position - commentStart), position == commentEnd - 1);
                break;

            case -100:
                PostDetailAdapter.PostSectionHeaderViewHolder vh0 =
                        (PostDetailAdapter.PostSectionHeaderViewHolder) holder;
                // The title shows the post's own comment count, which need not equal the number of
                // loaded comments.
                vh0.setSectionTitle(String.format("评论（%d）", post.getCommentCount()));
                break;

            default:
                // Every other type came from the component adapter, which binds its own rows.
                componentAdapter.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final int COMMENT_HEADER = -100;
        final int COMMENT = -101;
        final int COMMENT_FOOTER = -102;
        final int FEED_HEADER = -103;
        final int FEED = -104;
        final int EMPTY_FOOTER = -105;

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        switch(viewType) {

            case COMMENT_FOOTER: {
                View commentFooter = mInflater.inflate(R.layout.comment_section_footer, parent, false);
                return new CommentSectionFooterViewHolder(commentFooter);
            }

            case COMMENT_HEADER: {
                return createSectionHeaderViewHolder(parent);
            }

            case COMMENT: {
                return createCommentViewHolder(parent);
            }

            case FEED: {
                View v = mInflater.inflate(R.layout.article_topic_list_item, parent, false);
                return new ArticleTopicItemViewHolder(v);
            }

            case FEED_HEADER: {
                return createSectionHeaderViewHolder(parent);
            }

            case EMPTY_FOOTER: {
                return createFooterViewHolder(parent);
            }

            default:
                // Unknown types belong to the component adapter.
                return componentAdapter.onCreateViewHolder(parent, viewType);
        }

    }

    public final RecyclerView.ViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.post_section_header, parent, false);
        return new PostDetailAdapter.PostSectionHeaderViewHolder(headerView);
    }

    public final RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_place_holder,
                parent,
                false);
        return new FooterViewHolder(view);
    }

    public void updatePost(XMPost post) {
        this.post = post;
        Article article = ArticleConverter.toArticle(post);
        // The component adapter is replaced because the new post may have a different number of
        // components, which moves every section below it.
        this.componentAdapter = new ArticleComponentListAdapter(
                article,
                post.getSendUser(),
                activity);
        recomputePositions();
        notifyDataSetChanged();
    }

    /**
     * With 3 component rows, 2 comments and 4 posts this gives comment header 3, comments 4 to 5,
     * footer 6, related header 7 and posts 8 to 11. commentEnd equals the footer position and
     * feedEnd is one past the last post, while a section whose list is empty keeps its earlier
     * values.
     */
    public final void recomputePositions() {
        int currentPos = componentAdapter.getItemCount();
        if(CommonUtils.isNotEmptyList(this.comments)) {
            commentHeaderPos = currentPos++;
            commentStart = currentPos;
            commentEnd = commentFooterPos = currentPos + this.comments.size();
            currentPos = commentEnd + 1;
        }
        if(CommonUtils.isNotEmptyList(this.feedPosts)) {
            feedHeaderPos = currentPos++;
            feedStart = currentPos;
            feedEnd = feedStart + this.feedPosts.size();
        }
    }


    /**
     * Holds the placeholder row that closes the list; bind sets nothing.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {

        }
    }

}
