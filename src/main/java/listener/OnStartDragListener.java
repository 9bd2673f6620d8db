package listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched, so it can start dragging that row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
