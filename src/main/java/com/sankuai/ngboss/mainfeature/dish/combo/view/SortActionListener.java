/*
 * Callback for a sort action that carries no data, so the receiver must read any state itself.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

public interface SortActionListener {
    void onAction();
}
