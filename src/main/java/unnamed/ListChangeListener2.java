/*
 * Callback interface that receives batches of list items as they are added or removed.
 */
package unnamed;

import java.util.List;

public interface ListChangeListener2 {

	public abstract void onItemsAdded(List<ListItem> addedItems);
	
	public abstract void onItemsRemoved(List<ListItem> removedItems);
}
