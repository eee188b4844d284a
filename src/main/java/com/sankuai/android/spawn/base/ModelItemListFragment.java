/*
 * Splits a finished load into two template callbacks. onLoadFinished, which subclasses cannot
 * override, takes any exception from an AbstractModelLoader and passes it to handleException. It
 * then calls onLoaderResult and then onDataReady with the same data and exception. For loaders of
 * any other type, the exception is null.
 */
package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sankuai.android.spawn.task.AbstractModelLoader;

import java.util.List;

public abstract class ModelItemListFragment<D, I> extends BaseListFragment implements LoaderManager.LoaderCallbacks<D> {

	@Override
	public final void onLoadFinished(Loader<D> loader, D data) {
		Exception exception = null;
		if (loader instanceof AbstractModelLoader) {
			AbstractModelLoader<D> modelLoader = (AbstractModelLoader<D>) loader;
			exception = modelLoader.getException();
			handleException(modelLoader.getException());
		}

		// Runs before onDataReady, so a subclass can consume the data before it reacts to success
		// or failure.
		onLoaderResult(loader, data, exception);

		onDataReady(exception, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onLoaderReset(Loader<D> loader) {

	}

	protected abstract void onLoaderResult(Loader<D> loader, D data, Exception exception);

	protected abstract List<I> extractItems(D data);

	protected abstract void onDataReady(Exception exception, D data);

}
