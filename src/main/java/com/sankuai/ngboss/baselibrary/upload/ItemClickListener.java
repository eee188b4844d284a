/*
 * Callback that reports which list position was clicked.
 */
package com.sankuai.ngboss.baselibrary.upload;

public interface ItemClickListener {
    void onclick(int position);
}
