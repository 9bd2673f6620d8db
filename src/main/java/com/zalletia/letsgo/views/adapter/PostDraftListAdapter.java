/*
 * Lists saved post drafts in descending key order and opens the matching editor when one is
 * tapped. The constructor copies and sorts the drafts and records every key in draftKeys, which
 * appendItems checks so a key is never listed twice. Each PostDraftViewHolder reads the draft's
 * post type to choose label, colour, cover, title, summary and tap action, and reads the key as
 * seconds for the date line. A long press offers deletion, which removes the draft from
 * PostDraftStore, deletes a local video file when there is one, and posts a PostOperationEvent.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleNativeEditorActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.DateUtils;
import app.util.FileUtils;
import app.util.RxUtils;
import app.util.UrlUtils;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.bean.PostOperationEvent;

import app.im.PostDraftStore;

import com.bumptech.glide.Glide;

import logging.Logger;

public class PostDraftListAdapter extends RecyclerViewAppendAdapter<PostDraftListAdapter.PostDraftViewHolder, PostDraft> {

    /**
     * Keys of every listed draft, filled in the constructor and checked in appendItems.
     */
    public final Set<String> draftKeys;
    /**
     * Rows read from this list: the constructor's sorted drafts followed by appended drafts in
     * arrival order.
     */
    public List<PostDraft> drafts;

    /**
     * Compares keys as text, ignoring case, with o2 first so larger keys come earlier; numeric
     * keys of equal length end up newest first, while "9" sorts before "10".
     */
    public static int compareByKeyDesc(PostDraft o1, PostDraft o2) {
        return o2.getKey().compareToIgnoreCase(o1.getKey());
    }

    public PostDraftListAdapter(Activity activity, List<PostDraft> items) {
        super(items, activity);
        if (CommonUtils.isNotEmptyList(items)) {
            this.drafts = new ArrayList<>(items);
            Collections.sort(this.drafts, (o1, o2) -> compareByKeyDesc(o1, o2));
            this.draftKeys = new HashSet<>(items.size());
            for (PostDraft draft : items) {
                this.draftKeys.add(draft.getKey());
            }
        } else {
            this.drafts = new ArrayList<>();
            this.draftKeys = new HashSet<>();
        }
    }

    @Override
    public void appendItems(List<? extends PostDraft> items) {
        // Skips drafts whose key is already listed and appends the rest unsorted at the end; no
        // change is notified here.
        for (PostDraft draft: items) {
            if (!this.draftKeys.contains(draft.getKey())) {
                this.draftKeys.add(draft.getKey());
                this.drafts.add(draft);
            }
        }
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    @Override
    public void onBindViewHolder(PostDraftViewHolder holder, int position) {
        // The position is passed on so the article editor can be told which row it was opened
        // from.
        holder.bind(drafts.get(position), position, getActivity());
    }

    @Override
    public PostDraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        view = inflater.inflate(R.layout.post_draft_view, parent, false);
        return new PostDraftViewHolder(view);
    }

    public static class PostDraftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_coverIv)
        public ImageView postCoverIv;
        @BindView(R.id.post_typeTv)
        public TextView postTypeTv;
        @BindView(R.id.post_last_update_timeTv)
        public TextView postLastUpdateTimeTv;
        @BindView(R.id.post_titleTv)
        public TextView postTitleTv;
        @BindView(R.id.post_contentTv)
        public TextView postContentTv;
        @BindView(R.id.wholeView)
        public View wholeView;

        /**
         * The draft most recently bound to this holder.
         */
        public PostDraft draft;

        public PostDraftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(PostDraft draft, int position, Activity activity) {
            this.draft = draft;
            // The key must parse as a long; it is read as seconds and scaled to milliseconds, so
            // key "1000" becomes 1000000 ms.
            this.postLastUpdateTimeTv.setText(DateUtils.formatDotDateTime(Long.valueOf(draft.getKey()) * 1000L));

            int color;
            String typeStr;
            String coverUrl;
            String title;
            String summary;

            XMPost draftPost = draft.getPost();
            // getType must be non-null, since the comparisons below unbox it.
            Integer postType = draftPost.getType();
            // Type 4 is an article and 5 a video; every other type is treated as a picture share.
            if (postType == 4) {
                Article article = draftPost.getArticle();
                color = ContextCompat.getColor(activity, R.color.textOrange);
                typeStr = "攻略";
                coverUrl = article.getCoverUrl();
                title = article.getTitle();
                summary = buildArticleSummary(article);
                wholeView.setOnClickListener(v -> PostDraftViewHolder.openArticleEditor(activity, draft, position, v));
            } else if (postType == 5) {
                typeStr = "视频";
                coverUrl = CommonUtils.getFirstCoverUrl(draftPost.getPics());
                color = ContextCompat.getColor(activity, R.color.textBlue);
                title = draftPost.getTitle();
                // Video drafts show no summary text.
                summary = "";
                wholeView.setOnClickListener(v -> PostDraftViewHolder.openVideoEditor(activity, draft, v));
            } else {
                typeStr = "晒图";
                coverUrl = CommonUtils.getFirstCoverUrl(draftPost.getPics());
                color = ContextCompat.getColor(activity, R.color.textBlue);
                title = draftPost.getTitle();
                summary = draftPost.getContent();
                wholeView.setOnClickListener(v -> PostDraftViewHolder.openShareEditor(activity, draft, v));
            }
            // The long press is wired for every type, and the true it returns consumes the press
            // so no tap follows.
            wholeView.setOnLongClickListener(v -> PostDraftViewHolder.showDeleteDialog(activity, draft, draftPost, v));

            ((GradientDrawable)postTypeTv.getBackground()).setStroke(2, color);
            // The cast just before requires the label's background to be a GradientDrawable; its 2
            // px border and the text both take the type colour.
            postTypeTv.setTextColor(color);
            postTypeTv.setText(typeStr);
            postContentTv.setText(summary);
            // The title view is made visible again when a title exists, because a recycled view
            // may have been hidden by an earlier bind.
            if (CommonUtils.isEmpty(title)) {
                postTitleTv.setVisibility(View.GONE);
            } else {
                postTitleTv.setText(title);
                postTitleTv.setVisibility(View.VISIBLE);
            }
            // Glide shows the placeholder until the cover loads, then crops the image to fill the
            // view without a fade.
            Glide.with(activity)
                    .load(coverUrl)
                    .placeholder(R.drawable.place_holder_drawable)
                    .centerCrop()
                    .dontAnimate()
                    .into(postCoverIv);
        }

        /**
         * Joins each component's text, or a bracketed tag for image, activity and place
         * components, and stops once the text passes 150 characters. The check runs after each
         * append, so 140 characters followed by a 30-character text gives 170.
         */
        public final String buildArticleSummary(Article article) {
            StringBuilder summaryBuilder = new StringBuilder();
            for (ArticleComponent comp: article.getComponents()) {
                switch (comp.getType()) {
                    case 0:
                        summaryBuilder.append("[图片]");
                        break;
                    case 1:
                        summaryBuilder.append(comp.getText());
                        break;
                    case 2:
                        summaryBuilder.append("[活动]");
                        break;
                    case 3:
                        summaryBuilder.append("[地点]");
                        break;
                    default:
                        // An unknown component type adds nothing to the summary.
                        Logger.warn("unsupported component type");
                        break;
                }
                if (summaryBuilder.length() > 150) {
                    break;
                }
            }
            return summaryBuilder.toString();
        }

        public static void openArticleEditor(Activity activity, PostDraft draft, int position, View v) {
            ArticleNativeEditorActivity.launchWithDraft(activity, draft, position);
        }

        public static void openVideoEditor(Activity activity, PostDraft draft, View v) {
            PostEditActivity.launch(activity, draft);
        }

        public static void openShareEditor(Activity activity, PostDraft draft, View v) {
            PostEditActivity.launch(activity, draft);
        }

        /**
         * Returns true at once; the deletion runs later from the dialog callback.
         */
        public static boolean showDeleteDialog(Activity activity, PostDraft draft, XMPost draftPost, View v) {
            DialogFactory.showListDialog(activity,
                    Gravity.CENTER,
                    new ArrayAdapter<>(activity, R.layout.simple_menu_list_item_1, R.id.menu_titleTv, Arrays.asList("删除", "取消")),
                    (dialog, innerItem, innerView, innerPosition) -> {
                        // Item 0 is delete; any choice, including cancel, dismisses the dialog.
                        if (innerPosition == 0) {
                            PostDraftStore.getInstance().deleteDraft(draft);

                            // Removes the file only for a video whose URL UrlUtils does not see as
                            // an HTTP URL; the result is only logged, and failures go to logError.
                            if (draftPost.getType() == 5 && !UrlUtils.isHttpUrl(draftPost.getVideoUrl())) {
                                FileUtils.deleteFileObservable(draftPost.getVideoUrl())
                                        .compose(RxUtils.ioToMainTransformer())
                                        .subscribe(deleted -> {
                                            logDeleteVideo(draftPost, deleted);
                                        }, error -> {
                                            logError(error);
                                        });
                            }

                            // Posted without waiting for the video file deletion to finish.
                            EventBus.getDefault().post(new PostOperationEvent(draftPost, draft, 3));
                        }
                        dialog.dismiss();
                    });
            return true;
        }

        public static void logError(Throwable error) throws Exception {
            Logger.error(error);
        }

        /**
         * Logs the path whether or not the file was actually deleted.
         */
        public static void logDeleteVideo(XMPost draftPost, Boolean deleted) throws Exception {
            Logger.info("delete video file" + draftPost.getVideoUrl());
        }
    }
}
