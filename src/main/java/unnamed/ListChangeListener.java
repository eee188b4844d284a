/*
 * Callback told which Header items were added to or removed from an area.
 */
package unnamed;

import java.util.List;

public interface ListChangeListener {

    void onItemsAdded(String area, List<Header> addedObjects);

    void onItemsRemoved(String area, List<Header> removedObjects);

}
