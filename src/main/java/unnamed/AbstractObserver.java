package unnamed;

import io.reactivex.annotations.NonNull;

public abstract class AbstractObserver<T> implements RxObserver<T> {

    private o43 subscription;

    /**
     * Stores the subscription and calls onSubscribed only when SubscriptionUtils.checkSubscription
     * accepts it.
     */
    @Override
    public final void onSubscribe(@NonNull  o43 subscription) {
        if (SubscriptionUtils.checkSubscription(this.subscription, subscription, getClass())) {
            this.subscription = subscription;
            onSubscribed();
        }
    }

    protected void onSubscribed() {
    }
}
