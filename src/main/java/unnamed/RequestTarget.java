/*
 * Base Target2 that only remembers the TaskHandle set on it; every load and lifecycle callback is
 * empty, so subclasses override only what they need.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class RequestTarget<Z> implements Target2<Z> {

    /**
     * Null until setRequest is called; getRequest returns whatever was stored last.
     */
    private TaskHandle request;

    @Override
    public TaskHandle getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception cause, Drawable placeholder) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void setRequest(TaskHandle request) {
        this.request = request;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

}
