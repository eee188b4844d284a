package unnamed;

import io.reactivex.Observer;

// Observer that only reacts to errors, after converting them with ErrorDispatcher
public abstract class ErrorOnlyObserver<T> implements Observer<T> {

    /**
     * Completion is a no-op, so subclasses see only converted errors.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        handleError(ErrorDispatcher.toApiError(e));
    }

    public abstract void handleError(ApiException3 e);
}
