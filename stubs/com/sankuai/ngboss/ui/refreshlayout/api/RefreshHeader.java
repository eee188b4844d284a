// Stand-in for RefreshHeader of the SmartRefreshLayout library (com.scwang.smart.refresh), kept in
// the tree under com.sankuai.ngboss.ui.refreshlayout: the header a refresh layout shows above its
// content. Only the member the code calls is here.
package com.sankuai.ngboss.ui.refreshlayout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshHeader {

    /**
     * The header's view, as laid out in the refresh layout.
     */
    @NonNull
    View getView();
}
