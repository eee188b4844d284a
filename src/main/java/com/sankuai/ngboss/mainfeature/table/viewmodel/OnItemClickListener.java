/*
 * Callback that receives the int position of a clicked item.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel;

public interface OnItemClickListener {
    void onItemClick(int pos);

}
