// Stand-in for RefreshState of the SmartRefreshLayout library (com.scwang.smart.refresh), kept in
// the tree under com.sankuai.ngboss.ui.refreshlayout: the states the stand-in refresh layout goes
// through (resting, pulled down, refreshing).
package com.sankuai.ngboss.ui.refreshlayout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing
}
