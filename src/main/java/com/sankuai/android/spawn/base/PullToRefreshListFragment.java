/*
 * Puts a pull-to-refresh view where the list goes and ties its gestures to reloading. A pull in
 * either direction sets a refreshing flag and calls refresh. Each loader result shows the list,
 * and onDataReady shows the error view exactly when an exception was reported.
 */
package com.sankuai.android.spawn.base;

import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class PullToRefreshListFragment<D, I> extends ModelItemListFragment<D, I> implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView pullToRefreshView;

	/**
	 * True only between a pull-started refresh and the next loader result.
	 */
	private boolean refreshing;

	protected View createListView() {
		PullToRefreshListView view = new PullToRefreshListView(getActivity());
		view.getRefreshableView().setDrawSelectorOnTop(true);
		return view;
	}

	/**
	 * 开始刷新
	 */
	protected void startRefresh() {
		refreshing = true;
		refresh();
	}

	@Override
	protected void ensureList() {
		super.ensureList();
		if (pullToRefreshView != null) {
			// The listener is attached only once a refresh view exists, so pulls reach
			// onPullDownToRefresh and onPullUpToRefresh.
			pullToRefreshView.setOnRefreshListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		pullToRefreshView = null;
	}


	@Override
	public void onLoaderResult(Loader<D> loader, D data, Exception exception) {
		// Only a pull-started load calls onRefreshComplete() on the refresh view; loads started elsewhere leave it
		// untouched.
		if (refreshing) {
			if (getPullToRefreshView() != null) {
				getPullToRefreshView().onRefreshComplete();
			}
			refreshing = false;
		}
		if (isAdded()) {
			setListShown(true);
		}
	}

	@Override
	protected void onDataReady(Exception exception, D data) {
		setErrorShown(exception != null);
	}

	public PullToRefreshListView getPullToRefreshView() {
		return pullToRefreshView;
	}

	@Override
	protected final View buildListView() {
		pullToRefreshView = (PullToRefreshListView) createListView();
		return pullToRefreshView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		startRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		startRefresh();
	}
}
