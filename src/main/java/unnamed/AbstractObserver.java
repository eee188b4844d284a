/*
 * Accepts the Disposable given to onSubscribe only when SubscriptionUtils.checkSubscription
 * approves it against the one already held, keeps it, then runs onSubscribed; onSubscribe is
 * final, so subclasses react only through that hook.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class AbstractObserver<T> implements RxObserver<T> {

    private Disposable subscription;

    @Override
    public final void onSubscribe(@NonNull  Disposable subscription) {
        if (SubscriptionUtils.checkSubscription(this.subscription, subscription, getClass())) {
            this.subscription = subscription;
            onSubscribed();
        }
    }

    protected void onSubscribed() {
    }
}
