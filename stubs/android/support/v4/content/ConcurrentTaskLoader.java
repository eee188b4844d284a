// Stand-in for android.support.v4.content.ConcurrentTaskLoader (an addition of a support-v4 fork, not
// served here): a Loader that runs loadInBackground on the executor that dispatchExecutor() names and
// delivers the result on the main thread.
package android.support.v4.content;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class ConcurrentTaskLoader<D> extends Loader<D> {

    private LoadTask task;

    public ConcurrentTaskLoader(Context context) {
        super(context);
    }

    /**
     * The executor the background load runs on; the thread pool unless a subclass says otherwise.
     */
    protected Executor dispatchExecutor() {
        return ConcurrentTask.THREAD_POOL_EXECUTOR;
    }

    /**
     * Produces the data; runs on a background thread.
     */
    public abstract D loadInBackground();

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        cancelLoad();
        task = new LoadTask();
        task.executeOnExecutor(dispatchExecutor());
    }

    @Override
    protected boolean onCancelLoad() {
        if (task == null) {
            return false;
        }
        boolean cancelled = task.cancel(false);
        task = null;
        return cancelled;
    }

    private final class LoadTask extends ConcurrentTask<Void, Void, D> {
        @Override
        protected D doInBackground(Void... params) {
            return loadInBackground();
        }

        @Override
        protected void onPostExecute(D data) {
            if (task == this) {
                task = null;
                deliverResult(data);
            }
        }
    }
}
