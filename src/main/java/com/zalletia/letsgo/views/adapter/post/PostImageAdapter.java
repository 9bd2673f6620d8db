/*
 * Backs a grid for editing a post's images, capped at 9. Each picked path gets an image cell with
 * a delete button. While fewer than 9 are picked, a final add cell opens the image picker for the
 * slots still free. The imagePaths list comes from the caller and is changed here when an image is
 * deleted, and each deletion is also posted on the default EventBus. getCount, getImagePath and
 * getItemViewType all branch on canAddMore, so they agree on where the add cell is.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import app.bean.ImageDeleteEvent;
import app.util.PostActions;
import com.bumptech.glide.Glide;
import app.notification.PushSender;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PostImageAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<String> imagePaths;

    public PostImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imagePaths = imagePaths;
    }

    private boolean canAddMore() {
        // 9 is the image cap used throughout this adapter.
        return imagePaths.size() < 9;
    }

    // While fewer than 9 images are picked, an extra "add" cell follows the images
    @Override
    public int getCount() {
        if (!canAddMore()) {
            // With 9 or more paths there is no add cell, and at most the first 9 paths are shown.
            return 9;
        }
        // For example, 4 paths give 5 cells: positions 0 to 3 are images and position 4 is the add
        // cell.
        return imagePaths.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getImagePath(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getImagePath(int i) {
        if (canAddMore()) {
            // The add cell's position, for example 3 when there are 3 paths, has no path and gets
            // an empty string.
            return i < imagePaths.size() ? imagePaths.get(i) : "";
        }

        return imagePaths.get(i);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the grid recycle image cells and add cells separately, so a
        // convertView passed in always comes from a cell of the same kind.
        return 2;
    }

    public int getItemViewType(int position) {
        if (canAddMore()) {
            // For example, with 2 paths, positions 0 and 1 are type 0 and position 2 is type 1.
            return position < imagePaths.size() ? 0 : 1;
        }

        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case 0:
                return createImageItemView(position, convertView, parent);
            case 1:
                return createAddItemView(position, convertView, parent);
            default:
                // getItemViewType returns only 0 or 1, so this branch logs and falls through to
                // return null.
                logging.Logger.error("unsupported type getView");
                break;
        }

        return null;
    }

    private View createImageItemView(final int position, View convertView, ViewGroup parent) {
        PostEditImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_post_edit_image, null);
            holder = new PostEditImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PostEditImageViewHolder) convertView.getTag();
        }
        // Image cells show the delete button and the add cell hides it, so both kinds set its
        // visibility explicitly.
        holder.imageDelete.setVisibility(View.VISIBLE);
        holder.imageDelete.setOnClickListener(v -> {
            // The path is read before the removal, because afterwards this index holds the next
            // image.
            String path = getImagePath(position);
            this.imagePaths.remove(position);
            // Rebuilding the cells gives every delete listener the shifted position. Otherwise a
            // listener would keep the index it had before the removal.
            this.notifyDataSetChanged();
            // The event carries the removed position and its path, so listeners learn which entry
            // was dropped after the list has already changed.
            EventBus.getDefault().post(
                    new ImageDeleteEvent(position, path)
            );
        });
        Glide.with(activity).load(imagePaths.get(position))
                .centerCrop()
                .fitCenter()
                .into(holder.image);
        return convertView;
    }

    private View createAddItemView(final int position, View convertView, ViewGroup parent) {
        PostEditImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_post_edit_image, null);
            holder = new PostEditImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PostEditImageViewHolder) convertView.getTag();
        }
        holder.imageDelete.setVisibility(View.GONE);
        Glide.with(activity).load(R.drawable.icon_add_img)
                .centerCrop()
                .fitCenter()
                .into(holder.image);

        // The picker is asked for only the free slots: with 6 paths it may return up to 3. At 9,
        // an info message is sent instead. The activity must be a BaseABarActivity for the cast.
        holder.wholeView.setOnClickListener(v -> {
            if (imagePaths.size() < 9) {
                PostActions.pickImage((BaseABarActivity) activity,
                        9 - imagePaths.size());
            } else {
                PushSender.sendInfo(activity.getString(R.string.max_image_wording));
            }
        });
        return convertView;
    }

    static class PostEditImageViewHolder {
        @BindView(R.id.post_image_delete)
        ImageView imageDelete;
        @BindView(R.id.post_image)
        ImageView image;
        @BindView(R.id.post_image_rl)
        View wholeView;

        public PostEditImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
