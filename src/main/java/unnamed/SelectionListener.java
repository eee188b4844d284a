/*
 * Listener for item selection and deselection by position, and for header changes.
 */
package unnamed;

public interface SelectionListener {
    void onItemSelected(KeyValueFileStore.FileInfo item, int position);

    void onHeaderChanged(HeaderInfo header);

    void onItemDeselected(KeyValueFileStore.FileInfo item, int position);
}
