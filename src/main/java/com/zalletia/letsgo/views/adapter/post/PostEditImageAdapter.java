/*
 * Backs an editable grid of up to nine image paths for a post, plus a trailing add slot while
 * there is room. The adapter owns the ordered list in imagePaths, and each bound position becomes
 * either the add slot or an image tile. The add slot asks once for album access, then opens a
 * photo picker whose results come back through addImages. An image tile previews on click, starts
 * a drag on touch-down through the OnStartDragListener, and posts an ImageDeleteEvent from its
 * delete icon. Reordering and swipe removal arrive through onItemMove and onItemDismiss.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;

import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import touch.ItemTouchAdapter;
import listener.OnStartDragListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bean.ImageDeleteEvent;

import app.media.MediaHelper;

import com.huantansheng.easyphotos.callback.SelectCallback;

import com.bumptech.glide.Glide;

public class PostEditImageAdapter extends RecyclerView.Adapter<PostEditImageAdapter.PostEditImageViewHolder> implements ItemTouchAdapter {

    /**
     * Index i of this list is adapter position i. It is a private copy of the constructor's list,
     * so later changes to the caller's list do not reach the grid.
     */
    public final ArrayList<String> imagePaths;

    public final Activity activity;

    public final OnStartDragListener dragStartListener;

    public PostEditImageAdapter(Activity act, OnStartDragListener dragStartListener, List<String> paths) {
        // When CommonUtils reports the input empty, the grid starts with only the add slot.
        if (CommonUtils.isNotEmptyList(paths)) {
            imagePaths = new ArrayList<>(paths);
        } else {
            imagePaths = new ArrayList<>();
        }
        this.activity = act;
        this.dragStartListener = dragStartListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Position size() is the add slot, so any move from or onto it is ignored and the add
        // button stays last. For example, with 3 images a drag to position 3 returns without
        // change.
        if ((fromPosition == imagePaths.size()) || (toPosition == imagePaths.size())) {
            return;
        }
        String imagePath = imagePaths.get(fromPosition);
        // Removing and then inserting at toPosition shifts the items in between. For example, [a,
        // b, c] moved from 0 to 2 becomes [b, c, a].
        imagePaths.remove(fromPosition);
        imagePaths.add(toPosition, imagePath);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void addImages(List<String> paths) {
        for (String path : paths) {
            // A path equal to one already held is skipped, and once 9 paths are held the rest are
            // silently dropped. For example, with 7 held and 4 new paths picked, only the first 2
            // are added.
            if (!imagePaths.contains(path) && imagePaths.size() < 9) {
                imagePaths.add(path);
            }
        }
        // A full refresh covers both the new tiles and the add slot, which disappears when the
        // count reaches 9.
        notifyDataSetChanged();
    }

    public void removeImage(String imagePath) {
        // Absent paths and paths not in the list leave the grid unchanged.
        if (CommonUtils.isPresent(imagePath)) {
            int pos = indexOfImage(imagePath);
            if (pos >= 0) {
                removeImageAt(pos);
            }

        }
    }

    public final void removeImageAt(int pos) {
        imagePaths.remove(pos);
        notifyItemRemoved(pos);
        // A full grid of 9 has no add slot; the removal brings it back at the end.
        if (imagePaths.size() == 8) {
            notifyItemInserted(imagePaths.size());
        }
        // Tiles after pos shift down by one, so they are rebound to refresh the pos captured by
        // their delete-icon listeners.
        notifyItemRangeChanged(pos, getItemCount() - pos + 1);
    }

    /**
     * Matching ignores case, unlike the exact equals check in addImages. The first match wins, and
     * -1 means not found.
     */
    public final int indexOfImage(String imagePath) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).equalsIgnoreCase(imagePath)) {
                return i;
            }
        }
        return -1;
    }

    // At most 9 images; below that, one extra slot shows the add button.
    @Override
    public int getItemCount() {
        if (imagePaths.size() >= 9) {
            return 9;
        }
        return imagePaths.size() + 1;
    }

    public final boolean isAddItemPosition(int position) {
        // At 9 images no position is the add slot. Below that, only the position equal to the
        // image count is.
        if (imagePaths.size() >= 9) {
            return false;
        }
        return imagePaths.size() == position;
    }

    @Override
    public void onBindViewHolder(PostEditImageViewHolder holder, int position) {
        if (isAddItemPosition(position)) {
            // The remaining room becomes the picker's selection cap. For example, 6 images leave
            // 3.
            holder.bindAddItem(this, 9 - imagePaths.size(), activity);
        } else {
            holder.bindImageItem(dragStartListener, imagePaths.get(position), position, activity);
        }
    }

    @Override
    public PostEditImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Both kinds of item share one layout and one holder type; only the bind call differs.
        return new PostEditImageViewHolder(inflater.inflate(R.layout.item_post_edit_image, viewGroup, false));
    }


    @Override
    public void onItemDismiss(int position) {
        // A swipe removes the tile immediately, without going through ImageDeleteEvent.
        removeImageAt(position);
    }

    public ArrayList<String> getImagePaths() {
        // Returns the live list rather than a copy, so changes made through it skip the adapter's
        // notifications.
        return imagePaths;
    }


    public static class PostEditImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_img)
        public ImageView image;

        @BindView(R.id.delete_iv)
        public ImageView deleteIv;

        @BindView(R.id.whole_view)
        public View wholeView;

        public PostEditImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private boolean handleDragTouch(OnStartDragListener dragListener,
                                        View view, MotionEvent motionEvent) {
            int action = MotionEventCompat.getActionMasked(motionEvent);
            if (action == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }
            // Returning false leaves the touch unconsumed, so the click listener on the same view
            // still receives the tap and opens the preview.
            return false;
        }

        public static void showImagePreview(String path, Activity activity, View view) {
            // The preview shows just this one image, starting at index 0.
            List<String> previewImages = new ArrayList<>(Arrays.asList(path));
            // The activity is cast to AppCompatActivity to reach its support fragment manager, so
            // this requires that activity type.
            ViewPagerDialogFragment
                    .newInstance(new ArrayList<>(previewImages), 0)
                    .show(((AppCompatActivity) activity).getSupportFragmentManager(), "viewpager");
        }

        public static void postDeleteImage(int pos, String path, View view) {
            // Only announces the position and path; nothing in this adapter's list changes here.
            EventBus.getDefault().post(new ImageDeleteEvent(pos, path));
        }

        private void acceptReadFileDialog(PostEditImageAdapter adapter, int allowMaxSelectCount,
                Activity context) {
            // Recording the answer makes later add taps skip the dialog and open the picker
            // directly.
            PreferenceUtils.putBoolean("has_show_read_file_dialog", Boolean.TRUE);
            pickPhotos(adapter, allowMaxSelectCount, context);
        }

        // Asks once for album access before opening the picker.
        private void onAddImageClicked(Activity context, PostEditImageAdapter adapter,
                int allowMaxSelectCount,
                View view) {
            boolean hadAsk = PreferenceUtils.getBoolean("has_show_read_file_dialog");
            if (!hadAsk) {
                // Only the confirm callback opens the picker, and it also records the answer.
                DialogFactory.showConfirmDialog(context, "允许“走起Go”使用您的相册？", "发送晒图需要选择相册中的图片",
                        null, () -> acceptReadFileDialog(adapter, allowMaxSelectCount, context));
            } else {
                pickPhotos(adapter, allowMaxSelectCount, context);
            }
        }

        public void bindAddItem(PostEditImageAdapter adapter, int allowMaxSelectCount,
                Activity context) {
            deleteIv.setVisibility(View.GONE);
            // Loading a null model makes Glide show the add icon placeholder. This also replaces
            // any photo left in a recycled holder.
            Glide.with(context).load((String) null)
                    .placeholder(R.drawable.ic_add_image)
                    .centerCrop()
                    .dontAnimate()
                    .into(image);

            wholeView.setOnClickListener(view -> onAddImageClicked(
                    context, adapter, allowMaxSelectCount, view));
        }

        public void bindImageItem(OnStartDragListener listener, String path, int pos,
                Activity context) {
            deleteIv.setVisibility(View.VISIBLE);
            // pos and path are captured at bind time, which is why removeImageAt rebinds the tiles
            // that shift.
            deleteIv.setOnClickListener(v -> PostEditImageViewHolder.postDeleteImage(pos, path, v));
            Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .dontAnimate()
                    .into(image);
            wholeView.setOnTouchListener((view, motionEvent) ->
                    PostEditImageViewHolder.this.handleDragTouch(listener, view, motionEvent));
            wholeView.setOnClickListener(view -> PostEditImageViewHolder.showImagePreview(path,
                    context, view));
        }

        public void pickPhotos(PostEditImageAdapter adapter, int allowMaxSelectCount,
                Activity context) {
            // The picker's selection is capped at allowMaxSelectCount, the room left in the grid.
            MediaHelper.launchPhotoPicker(
                    context,
                    false,
                    false,
                    GlideImageLoader.getInstance())
                    .setCount(allowMaxSelectCount)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                            // An empty result adds nothing. Otherwise each Photo's path goes
                            // through addImages, which still enforces the 9 limit and skips
                            // duplicates.
                            if (CommonUtils.isNotEmptyList(list)) {
                                List<String> paths = new ArrayList<>();
                                for (Photo p : list) {
                                    paths.add(p.path);
                                }
                                adapter.addImages(paths);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }
}
