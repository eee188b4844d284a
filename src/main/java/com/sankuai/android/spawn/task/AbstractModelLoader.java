/*
 * A base loader that caches the last delivered data and records the last load failure instead of
 * throwing it. A failed load delivers null. Callers tell failure from a genuine null by calling
 * getException, which the next successful load clears.
 */
package com.sankuai.android.spawn.task;

import android.content.Context;
import android.support.v4.content.ConcurrentTaskLoader;
import android.util.Log;

import java.io.IOException;

abstract public class AbstractModelLoader<D> extends ConcurrentTaskLoader<D> {

    private Exception exception;
    protected D result;

    public AbstractModelLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset() == false) {
            result = data;
            super.deliverResult(data);
        }
    }

    protected abstract D loadData() throws IOException;

    @Override
    public D loadInBackground() {
        try {
            D data = loadData();
            exception = null;
            return data;
        } catch (RuntimeException e) {
            Log.e(getClass().getSimpleName(), e.toString());
            exception = e;
            return null;
        } catch (Throwable e) {
            if (e instanceof Exception) {
                exception = (Exception) e;
            } else {
                // A Throwable that is not an Exception, such as an Error, is wrapped so that
                // getException can still return it.
                exception = new Exception(e);
            }
            return null;
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Loading is stopped and the cached data dropped, so the next start must load again.
        onStopLoading();
        result = null;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // takeContentChanged is evaluated first, so the content-changed flag is cleared on every
        // start. Cached data is shown at once and refreshed only if the content changed.
        if (takeContentChanged() || (result == null)) {
            try {
                forceLoad();
            } catch (Exception e) {
            }
        }
    }

    public Exception getException() {
        return exception;
    }
}
