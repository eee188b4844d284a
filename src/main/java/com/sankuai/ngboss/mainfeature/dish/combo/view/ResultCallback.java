/*
 * Generic one-method callback that hands a result of type T to whoever registered it.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

public interface ResultCallback<T> {
    void onClicked(T data);
}
