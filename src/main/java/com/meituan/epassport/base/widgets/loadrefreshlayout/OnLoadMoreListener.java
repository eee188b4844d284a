/*
 * Single-method callback interface; implementers receive onLoadMore with no arguments and no
 * result.
 */
package com.meituan.epassport.base.widgets.loadrefreshlayout;

/**
 * Loadmore 监听器
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
