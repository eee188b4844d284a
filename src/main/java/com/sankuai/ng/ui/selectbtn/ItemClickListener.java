/*
 * Callback that receives the RMSSelectButton and its clicked SelectItem, one variant also carrying
 * a View.
 */
package com.sankuai.ng.ui.selectbtn;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(RMSSelectButton buttonView, SelectItem item);

    void onItemClickView(RMSSelectButton buttonView, SelectItem item, View view);
}
