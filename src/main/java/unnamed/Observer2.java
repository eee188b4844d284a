/*
 * Consumer callbacks: a subscription handle, each item, completion, or an error.
 */
package unnamed;

public interface Observer2<T> {

    void onSubscribe2(Subscription2 s);

    void onComplete();

    void onError(Throwable t);

    void onNext(T t);
}
