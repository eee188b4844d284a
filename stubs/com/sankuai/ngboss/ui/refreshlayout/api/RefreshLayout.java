// Stand-in for RefreshLayout of the SmartRefreshLayout library (com.scwang.smart.refresh), kept in
// the tree under com.sankuai.ngboss.ui.refreshlayout: the refresh layout as its listeners see it.
// Only the member the code calls is here.
package com.sankuai.ngboss.ui.refreshlayout.api;

import android.support.annotation.Nullable;

public interface RefreshLayout {

    /**
     * The header shown above the content, or null when there is none.
     */
    @Nullable
    RefreshHeader getRefreshHeader();
}
