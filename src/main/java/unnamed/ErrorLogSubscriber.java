/*
 * Subscriber that ignores items and completion and only sends errors to ErrorReporter.report.
 */
package unnamed;

import rx.Subscriber;

public class ErrorLogSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onNext(T t) {

    }

}
