/*
 * Rx Subscriber whose onCompleted does nothing; subclasses supply onNext and onError.
 */
package unnamed;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }
}
