/*
 * Drives a paged pull-to-refresh list. Both a refresh and a next-page request restart loader 100,
 * and onPageLoaded appends each result to the adapter. A refresh passes a flag through to
 * createDataSource, and the footer view triggers loadNextPage. Scroll callbacks record how far the
 * user has seen and are forwarded to an optional extra listener. In mode 1 the list refreshes by
 * pulling up, and each page is shown in reverse order.
 */
package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sankuai.ngboss.R;
import com.sankuai.android.spawn.task.PageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.ListItemAdapter;
import unnamed.LoaderOwners;
import unnamed.PageDataSource;

public abstract class PagedItemListFragment<D, I> extends PullToRefreshListFragment<D, I> implements AbsListView.OnScrollListener {

	/**
	 * Snapshot from the last onScroll: mode 0 compares firstVisible + visibleCount, and mode 1
	 * compares firstVisible.
	 */
	protected int previousTotal, previousFirstVisible;

	/**
	 * Adapter item count when the current load started; mode 1 uses it to restore the scroll
	 * position.
	 */
	protected int countBeforeLoad;

	/** 循环加载动画 **/
	private PointsLoopView footerView;

	private AbsListView.OnScrollListener scrollListener;

	// 0：默认模式；1：上拉刷新，分页数据倒序显示
	private int mode = 0;

	/**
	 * Highest item position seen so far, not counting headers; -1 means none yet or just
	 * refreshed.
	 */
	protected int maxVisibleIndex = -1;

	protected int lastVisibleIndex = -1;

	private boolean loading, inflated;

	@Override
	protected View createListView() {
		PullToRefreshListView view = (PullToRefreshListView) super.createListView();
		if (mode == 1) {
			view.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
		return view;
	}

	protected void onPageLoaded(PageLoader<D> pageLoader, D data, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		pageLoader.markPageConsumed();
		hideProgress();
		loading = false;
		ensureListAdapter();
		// Copies the items into a fresh list, so reversing for mode 1 never reorders the loaded
		// data's own list; null items count as empty.
		List<I> items = new ArrayList<I>();
		if (extractItems(data) != null) {
			items.addAll(extractItems(data));
		}
		if (mode == 1 && !CollectionUtils.isEmpty(items)) {
			Collections.reverse(items);
		}
		this.appendItems(items);
		initPagingFooter();
        if (mode == 1) {
            // Keeps the earlier rows in view after the append: with 40 rows in the list and 20
            // before the load, the selection goes to 40 - 20 - 1 = 19.
            getListView().setSelection(getListView().getCount() - countBeforeLoad - 1);
        }
	}

	protected void appendItems(List<I> items) {
		if (!CollectionUtils.isEmpty(items)) {
			//noinspection unchecked
			((ListItemAdapter<I>) getListAdapter()).addItems(items);
		}
	}

    private void initPagingFooter() {
        throw null;
    }

    protected void loadNextPage() {
        // Saves the pre-load size for the mode 1 selection, disables the footer so it cannot fire
        // twice, and restarts the loader without the refresh flag.
        countBeforeLoad = getListAdapter().getCount();
        footerView.setText(R.string.page_footer_loading);
        footerView.startLoop();
        footerView.setEnabled(false);
        getLoaderManager().restartLoader(100, null, this);
    }

	protected void ensureListAdapter() {
		if (getListAdapter() == null) {
			setListAdapter(createAdapter());
		}
	}

	@Override
	protected void onDataReady(Exception exception, D data) {
		super.onDataReady(exception, data);
	}

	@Override
	public Loader<D> onCreateLoader(int id, Bundle args) {
		loading = true;
		showProgress();

		// Absent args, as from loadNextPage, mean a non-refresh data source.
		PageDataSource<D> dataSource = createDataSource(args != null && args.getBoolean("refresh"));
		return createPageLoader(dataSource);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Inflated against the list to get its layout params but not attached here, and it starts
        // disabled.
        footerView = (PointsLoopView) inflater.inflate(R.layout.list_footer_more, listView, false);
        footerView.setEnabled(false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        inflated = false;
        return view;
    }

    @Override
	public void onDestroyView() {
        this.getListView().setOnScrollListener(null);
		super.onDestroyView();
        footerView.stopLoop();
        footerView = null;
	}

    @Override
	public void onResume() {
		super.onResume();
		if (isVisible()) {
			// When a visible fragment resumes, the seen-so-far count is reset to the last position
			// actually on screen.
			this.maxVisibleIndex = this.lastVisibleIndex;
		}
	}

    @Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisible, visibleCount, totalCount);
		}

		ListView listView = getListView();
		if (listView != null) {
			//若到达了列表末端
			if ((firstVisible + visibleCount) > (totalCount - listView.getFooterViewsCount())) {
				this.maxVisibleIndex = totalCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
				this.lastVisibleIndex = this.maxVisibleIndex;
			} else {
				// Otherwise firstVisible 5, visibleCount 7 and 1 header give 11, which raises
				// maxVisibleIndex only if it is larger.
				if ((firstVisible + visibleCount - listView.getHeaderViewsCount()) > this.maxVisibleIndex) {
					this.maxVisibleIndex = firstVisible + visibleCount - listView.getHeaderViewsCount();
				}
				this.lastVisibleIndex = firstVisible + visibleCount - listView.getHeaderViewsCount();
			}
		}

		// The snapshot is updated only when the value tracked for the current mode has moved; any
		// other mode value updates both fields every time.
		if (!(this.mode == 0 && this.previousTotal == (firstVisible + visibleCount))
				&& !(this.mode == 1 && this.previousFirstVisible == firstVisible)) {
			this.previousTotal = firstVisible + visibleCount;
			this.previousFirstVisible = firstVisible;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnScrollListener(this);
	}

	@Override
	protected void refresh() {
		// Resets paging and visibility state, then restarts loader 100 with refresh set; when the
		// fragment is detached, the counters are reset but nothing loads.
		countBeforeLoad = 0;
        maxVisibleIndex = -1;
        lastVisibleIndex = -1;
		if (isAdded()) {
			Bundle args = new Bundle();
			args.putBoolean("refresh", true);
			getLoaderManager().restartLoader(100, args, this);
		}
	}

	@Override
	public void onLoaderResult(Loader<D> loader, D data, Exception exception) {
		super.onLoaderResult(loader, data, exception);
		onPageLoaded((PageLoader<D>) loader, data, exception);
	}

	/**
	 * 创建列表的适配器
	 * 
	 * @return list view的适配器
	 */
	protected abstract ListItemAdapter<I> createAdapter();

	protected abstract PageDataSource<D> createDataSource(boolean refresh);

	protected PageLoader<D> createPageLoader(PageDataSource<D> dataSource) {
		return new PageLoader<D>(getActivity(), null, null, false, dataSource, LoaderOwners.of(this));
	}

	protected void hideProgress() {
		setIndeterminateProgressVisible(false);
	}

	protected void showProgress() {
		setIndeterminateProgressVisible(true);
	}

}
