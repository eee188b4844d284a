/*
 * Callback contract receiving a DisposableResource on subscribe, plus completion and error
 * signals; it delivers no item values.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface CompletableObserver {
    void onSubscribe(@NonNull DisposableResource d);
    void onComplete();
    void onError(@NonNull Throwable e);
}
