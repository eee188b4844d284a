/*
 * Implements ControllerListener as a forwarder. Each of the six callbacks captures its arguments
 * in final parameters, builds a Runnable that calls the same method on the delegate, passes it
 * through Runnables.wrap and posts it through ServiceManager. The caller returns at once, and the
 * delegate is called later on the thread that ServiceManager runs the task on. Callbacks keep the
 * order of posting only as far as ServiceManager keeps it.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

/**
 * 包装 ControllerListener，把每一个 callback 投递到线程中执行
 */
public class PostingCallbackWrapper implements ControllerListener {

    /**
     * Not checked for null here; a null delegate fails only when a posted task runs.
     */
    private ControllerListener delegate;

    public PostingCallbackWrapper(ControllerListener listener) {
        delegate = listener;
    }

    private void postToThread(Runnable runnable) {
        // Every callback goes through this single call with the same fixed first argument, so they
        // all share one queue or target in ServiceManager.
        ServiceManager.getInstance()
                .post(12, runnable);
    }

    @Override
    public void onReceive(final int type, final byte[] data) {

        // The data array is handed on by reference, so the delegate sees its contents as they are
        // when the task runs, not when onReceive was called.
        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onReceive(type, data);
            }
        });

        postToThread(runnable);
    }

    @Override
    public void onRequest(final long seqid, final int cmd) {

        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onRequest(seqid, cmd);
            }
        });
        postToThread(runnable);
    }

    @Override
    public void onResult(final boolean isSuccess) {

        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onResult(isSuccess);
            }
        });
        postToThread(runnable);
    }

    @Override
    public void onMessage(final ConnectionMessage message) {

        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onMessage(message);
            }
        });
        postToThread(runnable);
    }

    @Override
    public void onStateChanged(final int code) {
        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onStateChanged(code);
            }
        });
        postToThread(runnable);
    }

    @Override
    public void onError(final int code) {
        Runnable runnable = Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                delegate.onError(code);
            }
        });
        postToThread(runnable);
    }
}
