/*
 * Turns clicks on one View into a stream of null onNext events. Subscribing must happen on the
 * main thread, which verifyMainThread enforces. The listener is installed only after the cleanup
 * is registered, and unsubscribing removes the view's click listener.
 */
package unnamed;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ClickObservable implements Observable.OnSubscribe<Void> {

    final View view;

    ClickObservable(View view) {
        this.view = view;
    }

    @Override public void call(final Subscriber<? super Void> subscriber) {
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // After unsubscribe, a click that is still delivered emits nothing.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };

        // setOnClickListener replaces any earlier listener, so one view serves one subscriber at a
        // time. This cleanup clears whatever listener the view holds at that moment.
        subscriber.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.setOnClickListener(null);
            }
        });

        view.setOnClickListener(listener);
    }
}
