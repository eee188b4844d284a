/*
 * Adds a string id to SelectItem for items that can be selected.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

public interface HasItemId extends SelectItem {

    String getItemId();
}
