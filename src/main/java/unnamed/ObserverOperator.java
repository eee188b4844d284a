/*
 * Function that wraps a downstream observer into an observer for the upstream source.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ObserverOperator<Downstream, Upstream> {

    @NonNull
    RxObserver<? super Upstream> apply(@NonNull RxObserver<? super Downstream> observer) throws Exception;
}
