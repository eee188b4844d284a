/*
 * Coordinates two task handles, first and second, which setRequests supplies, and reports to an
 * optional parent coordinator. Only first may set an image, and only while no resource is set or
 * pending. Pause, resume, clear and recycle go to both handles. When a request other than second
 * succeeds, the parent is told and an unfinished second is cleared. setRequests must be called
 * before any method that touches the handles.
 */
package unnamed;

public class TwoRequestCoordinator implements RequestCoordinator, TaskHandle {
    private RequestStatusListener listener;
    private TaskHandle first;
    private TaskHandle second;
    private RequestCoordinator parent;

    public TwoRequestCoordinator(RequestCoordinator parent) {
        this.parent = parent;
    }

    @Override
    public void onRequestSuccess(TaskHandle request) {
        // Success of second is ignored: it does not notify the parent or change first.
        if (request.equals(second)) {
            return;
        }

        if (parent != null) {
            parent.onRequestSuccess(this);
        }

        if (!second.isComplete()) {
            second.clear();
        }
    }

    @Override
    public void clear() {
        second.clear();
        first.clear();
    }

    @Override
    public void resume() {
        if (!second.isRunning()) {
            second.resume();
        }
        if (!first.isRunning()) {
            first.resume();
        }
    }

    public void setRequests(TaskHandle first, TaskHandle second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void pause() {
        first.pause();
        second.pause();
    }

    @Override
    public void recycle() {
        first.recycle();
        second.recycle();
    }

    private boolean canSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    private boolean canNotifyCleared() {
        return parent == null || parent.canNotifyCleared(this);
    }

    private boolean isAnyResourceSet() {
        return parent != null && parent.isResourceSet();
    }

    @Override
    public boolean isResourceSet() {
        // True when the parent reports a resource, or when either handle is still pending.
        return isAnyResourceSet() || isPending();
    }

    @Override
    public void setCallback(RequestStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canSetImage(TaskHandle request) {
        return canSetImage() && request.equals(first) && !isResourceSet();
    }

    @Override
    public boolean isPending() {
        return first.isPending() || second.isPending();
    }

    @Override
    public boolean canNotifyCleared(TaskHandle request) {
        // Example: a clear reported by second is allowed only once first is no longer pending,
        // while first may always report its own clear if the parent allows it.
        return canNotifyCleared() && (request.equals(first) || !first.isPending());
    }

    @Override
    public boolean isCancelled() {
        // Cancelled and running state come from first alone, whereas isComplete counts either
        // handle.
        return first.isCancelled();
    }

    @Override
    public boolean isComplete() {
        return first.isComplete() || second.isComplete();
    }

    @Override
    public boolean isRunning() {
        return first.isRunning();
    }
}
