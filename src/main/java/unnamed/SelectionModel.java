/*
 * Position-based selection contract for querying, replacing, clearing and counting selected
 * positions.
 */
package unnamed;

import java.util.List;

public interface SelectionModel {

    boolean isSelected(int position);

    void setSelection(List<Integer> positions);

    void clearSelection();

    int getSelectedCount();

}
