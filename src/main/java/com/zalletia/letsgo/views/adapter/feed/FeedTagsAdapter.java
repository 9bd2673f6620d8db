/*
 * Shows feed tags as a row of chips, with one selected tag string held in the adapter. A click
 * first calls selectTag, which updates selectedTag and redraws only the affected chips. It then
 * posts a FeedTagEvent with the clicked tag and whether the click selected it. Binding passes the
 * current selectedTag to each holder, which picks active or default styling by comparing strings.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.bean.FeedTagEvent;

public class FeedTagsAdapter extends RecyclerView.Adapter<FeedTagsAdapter.TagViewHolder> {
    public List<String> tags;
    public Activity activity;
    /**
     * An empty string means no selection; a value that is not in tags also highlights nothing.
     */
    public String selectedTag;


    public FeedTagsAdapter(List<String> tags, String curTag, Activity activity) {
        this.tags = tags;
        this.activity = activity;
        this.selectedTag = curTag;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TagViewHolder(inflater.inflate(R.layout.feed_tag_item, parent, false));
    }

    // clicking the selected tag again clears the selection
    public final void selectTag(String tag) {
        // indexOf compares with equals and returns the first match, or -1 when the value is
        // absent.
        int oldTagIndex = tags.indexOf(selectedTag);
        int curSelectedIndex = tags.indexOf(tag);

        // With tags [a,b,c]: if b is selected, clicking b gives 1 == 1, so the selection clears
        // and row 1 redraws. If b is selected, clicking c selects c and redraws rows 1 and 2. With
        // nothing selected, clicking a redraws row 0 only. A tag not in the list changes nothing.
        if (oldTagIndex == curSelectedIndex && curSelectedIndex > -1) {
            selectedTag = "";
            notifyItemChanged(curSelectedIndex);
        } else if (curSelectedIndex > -1) {
            selectedTag = tag;
            if (oldTagIndex != curSelectedIndex) {
                if (oldTagIndex > -1) {
                    notifyItemChanged(oldTagIndex);
                }
                notifyItemChanged(curSelectedIndex);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // Binding reads selectedTag each time, so the notifyItemChanged calls in selectTag are
        // what refresh the styling.
        holder.bind(tags.get(position), selectedTag, this, activity);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_tv)
        public TextView tagTv;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String tag, String selectedTag, FeedTagsAdapter adapter, Activity activity) {
            // Shown with a leading hash, so a tag travel displays as #travel.
            tagTv.setText(String.format("#%s", tag));
            if (tag.equals(selectedTag)) {
                tagTv.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_feed_tag_active));
                tagTv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            } else {
                tagTv.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_feed_tag_default));
                tagTv.setTextColor(ContextCompat.getColor(activity, R.color.textGray));
            }
            // The lambda captures selectedTag as it was at this bind.
            this.itemView.setOnClickListener(v -> onTagClick(adapter, tag, selectedTag, v));
        }

        public static void onTagClick(FeedTagsAdapter adapter, String tag,  String selectedTag, View v) {
            adapter.selectTag(tag);
            // selectTag runs first, so subscribers see the adapter already updated. The flag is
            // true when the tag was not the one selected at bind time, meaning this click selects
            // it, and false when the click deselects it.
            EventBus.getDefault().post(new FeedTagEvent(tag, !tag.equals(selectedTag)));
        }
    }
}
