package listener;

/**
 * Told which item was chosen in the filter menu at the given index.
 */
public interface FilterItemListener<T> {
    void onItemChosen(int index, T item);
}
