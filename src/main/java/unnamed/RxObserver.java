/*
 * Observer callbacks in the RxJava shape: a subscription handle, each value, an error and
 * completion.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface RxObserver<T> {
    void onSubscribe(@NonNull DisposableResource disposable);

    void onNext(@NonNull T t);
    void onError(@NonNull Throwable e);
    void onComplete();
}
