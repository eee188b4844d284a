/*
 * Wraps a TaskHandle, and each overridden method passes its call and result straight to the
 * wrapped handle, adding no state or logic of its own.
 */
package unnamed;

public final class ForwardingRequest implements TaskHandle {
    /**
     * Set only by the constructor; a null handle is accepted there and fails with
     * NullPointerException on the first forwarded call.
     */
    private TaskHandle delegate;

    public ForwardingRequest(TaskHandle taskHandle) {
        this.delegate = taskHandle;
    }

    @Override
    public void setCallback(TaskCallback callback) {
        this.delegate.setCallback(callback);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean isPending() {
        return this.delegate.isPending();
    }

    @Override
    public void resume() {
        this.delegate.resume();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isComplete() {
        return this.delegate.isComplete();
    }

    @Override
    public boolean isRunning() {
        return this.delegate.isRunning();
    }

    @Override
    public void pause() {
        this.delegate.pause();
    }

    @Override
    public void recycle() {
        this.delegate.recycle();
    }
}
