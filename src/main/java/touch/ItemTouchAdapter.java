package touch;

/**
 * An adapter whose rows can be moved by dragging and removed by swiping.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
