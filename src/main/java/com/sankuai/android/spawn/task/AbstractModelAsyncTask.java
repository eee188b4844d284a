/*
 * Runs compute on the background thread and stores either its value or its exception in fields.
 * onPostExecute then reads those fields and calls onSuccess or onError, and always calls onDone
 * last. The three hooks do nothing unless a subclass overrides them.
 */
package com.sankuai.android.spawn.task;

import android.support.v4.content.ConcurrentTask;

public abstract class AbstractModelAsyncTask<T> extends ConcurrentTask<Void, Integer, T> {

    private Exception exception;

    private T result;

    @Override
    protected void onPostExecute(T t) {
        try {
            if (exception == null) {
                onSuccess(t);
            } else {
                onError(exception);
            }
        } catch (Exception e) {
            // An exception from onSuccess or onError is printed instead of thrown; the finally
            // block still lets onDone run.
            e.printStackTrace();
        } finally {
            onDone();
        }
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            result = compute();
            exception = null;
        } catch (Exception e) {
            result = null;
            exception = e;
        }
        // After a failed compute this returns null, and onPostExecute picks the hook from the
        // exception field, not from the value.
        return getResult();
    }

    protected abstract T compute() throws Exception;

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void onError(Exception exception) {

    }

    public void onDone() {

    }

    public void onSuccess(T t) {

    }
}
