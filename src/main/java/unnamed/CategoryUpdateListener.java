package unnamed;

import java.util.List;

/**
 * Told about selection changes in one category select page; index is the page's group index
 * (CategorySelectFragment.setGroupIndex).
 */
public interface CategoryUpdateListener {

    /** Called when the select-all box of the page is checked or unchecked. */
    void onSelectAllChanged(int index, boolean checked);

    /** Called with the number of selected leaf categories. */
    void onSelectedCountChanged(int index, int count);

    /** Called with the selected leaf categories (selected children and selected childless groups). */
    void onLeafCategoriesChanged(int index, List<SimpleCategory> categories);

    /** Called with every selected category, selected parents included. */
    void onSelectedCategoriesChanged(int index, List<SimpleCategory> categories);
}
