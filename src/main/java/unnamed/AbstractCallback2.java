/*
 * Callback base that receives either a result or a NetworkException, plus a settable done flag.
 */
package unnamed;

public abstract class AbstractCallback2<T> {
    private boolean done = false;

    public abstract void onSuccess(T result);

    public abstract void onFailure(NetworkException error);

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
