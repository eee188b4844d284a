/*
 * Observer2 subtype that redeclares onSubscribe2 with a non-null subscription parameter.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ReactiveObserver<T> extends Observer2<T> {

    @Override
    void onSubscribe2(@NonNull Subscription2 s);

}
