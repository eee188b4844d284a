package com.sankuai.android.spawn.task;

import android.content.Context;

import java.io.IOException;

import unnamed.LoaderOwners;
import unnamed.PageDataSource;

/**
 * Loads a paged list one page at a time from its data source. A delivered page stays the
 * current one until the list marks it consumed; the next load then fetches the page after it.
 */
public class PageLoader<D> extends AbstractModelLoader<D> {
    private final PageDataSource<D> dataSource;
    private final LoaderOwners.Owner owner;
    private int pageIndex;
    private boolean pageConsumed;

    /**
     * @param firstPage    a page already at hand, delivered before anything is loaded; may be null
     * @param startPage    the index of the first page to load, or of firstPage; null for 0
     * @param pageConsumed whether that page has already been shown, so loading starts after it
     */
    public PageLoader(Context context, D firstPage, Integer startPage, boolean pageConsumed,
            PageDataSource<D> dataSource, LoaderOwners.Owner owner) {
        super(context);
        this.dataSource = dataSource;
        this.owner = owner;
        this.result = firstPage;
        this.pageConsumed = pageConsumed;
        this.pageIndex = startPage != null ? startPage : 0;
        if (firstPage != null && pageConsumed) {
            pageIndex++;
        }
    }

    /**
     * Marks the delivered page as shown, so that the next load fetches the page after it.
     */
    public void markPageConsumed() {
        if (!pageConsumed) {
            pageConsumed = true;
            pageIndex++;
        }
    }

    @Override
    protected D loadData() throws IOException {
        if (dataSource == null) {
            return null;
        }
        D page = dataSource.loadPage(pageIndex);
        pageConsumed = false;
        return page;
    }

    @Override
    public void deliverResult(D data) {
        // A result for an owner that is gone is kept, not handed on.
        if (owner != null && !owner.isActive()) {
            result = data;
            return;
        }
        super.deliverResult(data);
    }
}
