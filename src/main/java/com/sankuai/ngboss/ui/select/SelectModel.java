/*
 * Common contract for single and multiple selection over SelectItem lists.
 */
package com.sankuai.ngboss.ui.select;

import java.util.List;

public interface SelectModel<T extends SelectItem> {
    List<T> getItems();

    boolean isSelected(T item);

    boolean isSingleSelect();

    void toggleItem(T item);

}
