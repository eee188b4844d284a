package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the SSO log-in presenters: each subscription's Disposable goes into {@code resource},
 * and {@link #detach()} disposes of the pending ones when the page goes away.
 */
public class BasePresenter3 {
    protected CompositeDisposable resource = new CompositeDisposable();

    public void detach() {
        if (resource != null) {
            resource.clear();
        }
    }
}
