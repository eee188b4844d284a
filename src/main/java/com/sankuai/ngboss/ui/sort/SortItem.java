/*
 * A selectable item that also exposes an identifier string.
 */
package com.sankuai.ngboss.ui.sort;

import com.sankuai.ngboss.ui.select.SelectItem;

public interface SortItem extends SelectItem {
    String getItemId();
}
