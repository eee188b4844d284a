package unnamed;

/**
 * Receives the item a user picked in a list or a chip row.
 */
public interface ItemSelectCallback<T> {

    /**
     * Called with the picked item.
     */
    void onItemSelected(T item);
}
